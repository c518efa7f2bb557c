/*
 * Holds the utility settings a client edits and sends as one serializable value object: remote
 * queue addresses, reboot and shutdown choices, test print choices, a reset value and password
 * fields. Each group carries its own dirty flag, which can be read as a boolean through its
 * isDirty getter or as an int through the inherited testTrue, so a receiver can tell which groups
 * were changed. Numeric choices are stored as strings, and paired Int accessors convert them both
 * ways. copyTo pushes every field into another instance after the parent's copy, and both the copy
 * constructor and clone build on it.
 */
package xes.rmi.chinstrap.transfer;

import java.io.Serializable;

/**
 *  This is the Value Object for utilities Settings
 */
public class ChinstrapUtils extends ValueObject
	implements Serializable, UploadValues, TestPrintValues, ResetValues, RemoteValues, PasswordValues, ShutdownValues
{
    private static final long serialVersionUID = 7526472295622777712L;	// standard

	// attributes
	protected String	remoteIp1	= "";
	protected String	remoteIp2	= "";
	protected String	remoteIp3	= "";
	protected String	remoteIp4	= "";
	protected String	remoteQ		= "";
	protected String	remoteQExt	= "";
	protected int remoteLinkDown	= 0;
	protected boolean	dirtyRemote	= false;

	/**
	 * The reboot and shutdown option strings default to "0", "1" and "2", and shutdownType starts
	 * at "0", the same value as rebootApp.
	 */
	protected String rebootApp			= "0";
	protected String rebootController	= "1";
	protected String shutdownController	= "2";
	protected String shutdownType		= "0";
	protected boolean dirtyShutdown		= false;

	/**
	 * The four test print option strings default to "0" through "3", and testPrintType starts at
	 * "0", matching small.
	 */
	protected String small	= "0";
	protected String medium	= "1";
	protected String large	= "2";
	protected String ps		= "3";
	protected String testPrintType = "0";
	protected boolean dirtyTestPrint = false;

	protected String reset = "";
	protected boolean dirtyReset = false;

	protected String oldPassword		= "";
	protected String newPassword		= "";
	protected String confirmPassword	= "";
	/**
	 * printerPassword starts at -1, while the string password fields start empty.
	 */
	protected int printerPassword = -1;
	protected boolean dirtyPassword = false;

	// methods
	public ChinstrapUtils()
	{	// default constructor
		super();
	}

	/**
	 * Runs the parent copy constructor, then copyTo fills in this class's fields from vo.
	 */
	public ChinstrapUtils(ChinstrapUtils vo)
	{	// helper
		super(vo);
		vo.copyTo(this);
	}

	public void setDirtyTestPrint(boolean b)
	{
		dirtyTestPrint = b;
	}
	public boolean isDirtyTestPrint()
	{	// our dirty state
		return dirtyTestPrint;
	}
	/**
	 * Returns the dirty flag as an int through the inherited testTrue, for callers that take the
	 * flag as a number rather than a boolean; the other dirty groups offer the same pair.
	 */
	public int dirtyTestPrint()
	{	// our dirty state, AsUShort
		return testTrue(dirtyTestPrint);
	}
	public void setSmall(String i)
	{
		small = i;
	}
	public String getSmall()
	{
		return small;
	}
	/**
	 * Stores the int as its decimal string, for example 2 becomes "2", so getSmall and getSmallInt
	 * see the same value.
	 */
	public void setSmallInt(int i)
	{
		small = new Integer(i).toString();
	}
	/**
	 * Parses the stored string, so any value that is not a decimal integer, such as the empty
	 * string, throws NumberFormatException; every other Int getter here behaves the same way.
	 */
	public int getSmallInt()
	{
		return new Integer(small).intValue();
	}
	public void setMedium(String i)
	{
		medium = i;
	}
	public String getMedium()
	{
		return medium;
	}
	public void setMediumInt(int i)
	{
		medium = new Integer(i).toString();
	}
	public int getMediumInt()
	{
		return new Integer(medium).intValue();
	}
	public void setLarge(String i)
	{
		large = i;
	}
	public String getLarge()
	{
		return large;
	}
	public void setLargeInt(int i)
	{
		large = new Integer(i).toString();
	}
	public int getLargeInt()
	{
		return new Integer(large).intValue();
	}
	public void setPs(String i)
	{
		ps = i;
	}
	public String getPs()
	{
		return ps;
	}
	public void setPsInt(int i)
	{
		ps = new Integer(i).toString();
	}
	public int getPsInt()
	{
		return new Integer(ps).intValue();
	}
	public void setTestPrintType(String i)
	{	// what is selected
		testPrintType = i;
	}
	public String getTestPrintType()
	{	// what is selected
		return testPrintType;
	}
	public void setTestPrintTypeInt(int i)
	{
		testPrintType = new Integer(i).toString();
	}
	public int getTestPrintTypeInt()
	{
		return new Integer(testPrintType).intValue();
	}

	// RemoteValues interface methods and support
	public void setDirtyRemote(boolean b)
	{
		dirtyRemote = b;
	}
	public boolean isDirtyRemote()
	{	// our dirty state
		return dirtyRemote;
	}
	public int dirtyRemote()
	{
		return testTrue(dirtyRemote);
	}
	public void setRemoteIp1(String i)
	{
		remoteIp1 = i;
	}
	public String getRemoteIp1()
	{
		return remoteIp1;
	}
	public void setRemoteIp2(String i)
	{
		remoteIp2 = i;
	}
	public String getRemoteIp2()
	{
		return remoteIp2;
	}
	public void setRemoteIp3(String i)
	{
		remoteIp3 = i;
	}
	public String	getRemoteIp3()				{ return remoteIp3; }
	public void		setRemoteIp4(String i)		{ remoteIp4 = i; }
	public String	getRemoteIp4()				{ return remoteIp4; }
	public void		setRemoteQ(String i)		{ remoteQ = i; }
	public String	getRemoteQ()				{ return remoteQ; }
	public void		setRemoteQExt(String i)		{ remoteQExt = i; }
	public String	getRemoteQExt()				{ return remoteQExt; }
	public String	getRemoteQNum()
	{	// the queue number part of remoteQ, starting at index 3
		String s = "";
		// Takes the two characters at index 3 and 4 when remoteQ has at least five characters:
		// "ABC12X" gives "12" through the first branch, and a five-character "ABC12" also gives
		// "12" through the second; null, or four characters or fewer, give "".
		if(remoteQ != null && remoteQ.length() > 5)
			s = remoteQ.substring(3,5);
		else if(remoteQ != null && remoteQ.length() > 4)
			s = remoteQ.substring(3);
		return s;
	}
	public int  getRemoteLinkDown()
	{
		return remoteLinkDown;
	}
	public void setRemoteLinkDown(int down)
	{
		remoteLinkDown = down;
	}

	// ShutdownValues interface methods
	public void setDirtyShutdown(boolean b)
	{
		dirtyShutdown = b;
	}
	public boolean isDirtyShutdown()
	{	// our dirty state
		return dirtyShutdown;
	}
	public int dirtyShutdown()
	{	// our dirty state, AsUShort
		return testTrue(dirtyShutdown);
	}
	public void setRebootApp(String i)
	{
		rebootApp = i;
	}
	public String getRebootApp()
	{
		return rebootApp;
	}
	public void setRebootAppInt(int i)
	{
		rebootApp = new Integer(i).toString();
	}
	public int getRebootAppInt()
	{
		return new Integer(rebootApp).intValue();
	}
	public void setRebootController(String i)
	{
		rebootController = i;
	}
	public String getRebootController()
	{
		return rebootController;
	}
	public void setRebootControllerInt(int i)
	{
		rebootController = new Integer(i).toString();
	}
	public int getRebootControllerInt()
	{
		return new Integer(rebootController).intValue();
	}
	public void setShutdownController(String i)
	{
		shutdownController = i;
	}
	public String getShutdownController()
	{
		return shutdownController;
	}
	public void setShutdownControllerInt(int i)
	{
		shutdownController = new Integer(i).toString();
	}
	public int getShutdownControllerInt()
	{
		return new Integer(shutdownController).intValue();
	}
	public void setShutdownType(String i)
	{
		shutdownType = i;
	}
	public String getShutdownType()
	{
		return shutdownType;
	}
	public void setShutdownTypeInt(int i)
	{
		shutdownType = new Integer(i).toString();
	}
	public int getShutdownTypeInt()
	{
		return new Integer(shutdownType).intValue();
	}

	// ResetValues interface methods
	public void setDirtyReset(boolean b)
	{
		dirtyReset = b;
	}
	public boolean isDirtyReset()
	{
		return dirtyReset;
	}
	public void setReset(String i)
	{
		reset = i;
	}
	public int dirtyReset()
	{	// our dirty state, AsUShort
		return testTrue(dirtyReset);
	}
	public String getReset()
	{
		return reset;
	}

	// PasswordValues methods
	public void setDirtyPassword(boolean b)
	{
		dirtyPassword = b;
	}
	public boolean isDirtyPassword()
	{
		return dirtyPassword;
	}
	public int dirtyPassword()
	{	// our dirty state, AsUShort
		return testTrue(dirtyPassword);
	}
	public void setPrinterPassword(int i)
	{
		printerPassword = i;
	}
	public int getPrinterPassword()
	{
		return printerPassword;
	}
	public void setOldPassword(String i)
	{
		oldPassword = i;
	}
	public String getOldPassword()
	{
		return oldPassword;
	}
	public void setNewPassword(String i)
	{
		newPassword = i;
	}
	public String getNewPassword()
	{
		return newPassword;
	}
	public void setConfirmPassword(String i)
	{
		confirmPassword = i;
	}
	public String getConfirmPassword()
	{
		return confirmPassword;
	}

	/**
	 *	Copies our data into the passed in object
	 */
	public void copyTo(ChinstrapUtils co)
	{	// copy to ValueObject
		// A null or identical target is ignored, so copying onto itself leaves every field
		// unchanged.
		if(this == co || co == null)
			return;		// we don't need to copy to ourself!  Duh...

		// The parent's fields go first, then every field of this class, including all four dirty
		// flags, so the target reports the same pending changes.
		super.copyTo(co);				// let's try parent

		co.setRemoteIp1(remoteIp1);
		co.setRemoteIp2(remoteIp2);
		co.setRemoteIp3(remoteIp3);
		co.setRemoteIp4(remoteIp4);
		co.setRemoteQ(remoteQ);
		co.setRemoteQExt(remoteQExt);
		co.setRemoteLinkDown(remoteLinkDown);
		co.setDirtyRemote(dirtyRemote);
		co.setRebootApp(rebootApp);
		co.setRebootController(rebootController);
		co.setShutdownController(shutdownController);
		co.setShutdownType(shutdownType);
		co.setDirtyShutdown(dirtyShutdown);

		co.setSmall(small);
		co.setMedium(medium);
		co.setLarge(large);
		co.setPs(ps);
		co.setTestPrintType(testPrintType);
		co.setDirtyTestPrint(dirtyTestPrint);
		co.setReset(reset);
		co.setDirtyReset(dirtyReset);

		co.setOldPassword(oldPassword);
		co.setNewPassword(newPassword);
		co.setConfirmPassword(confirmPassword);
		co.setPrinterPassword(printerPassword);
		co.setDirtyPassword(dirtyPassword);
	}

	/**
	 * Builds a fresh instance with the default values and overwrites them all through copyTo, so
	 * the clone matches this object field by field.
	 */
	public Object clone()
	{
		ChinstrapUtils go = new ChinstrapUtils();
		copyTo(go);				// let's do the copy

		return go;
	}

} // end of ChinstrapUtils.java
