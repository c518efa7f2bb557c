package xes.rmi.chinstrap.transfer;

import java.io.Serializable;

/**
 *	VO to carry status information from printer
 */
public class ChinstrapStatus extends JsJobAdvInfo
	implements Serializable, JobStatusValues, JobQueueValues, JobActiveValues
{
    private static final long serialVersionUID = 7526472295622777712L;	// standard

	// attributes
	public String	pmtRefresh	= null;
	public String	deviceName	= null;
	public String	printerVarStr = null;
	public int		numIOTRolls	= 0;
	/**
	 * Holds four roll sections separated by "!!!!!" markers. getRoll1 to getRoll4 split it up on
	 * every call.
	 */
	public String	allRolls	= "";		// This is a combinded string of all IOT Rolls info
	public boolean	finError	= false;
	public String	finType		= null;
	public String	finState	= null;
	// our helpers to handle our combined string of rolls
	private int end1 = 0;
	private int end2 = 0;
	private int end3 = 0;

	// methods
	public ChinstrapStatus()
	{	// default constructor
		super();
	}
	public ChinstrapStatus(ChinstrapStatus vo)
	{	// helper
		super(vo);
		vo.copyTo(this);
	}

	// JobStatusValues interface methods
	public	void		setPmtRefresh(String s)		{ pmtRefresh = s; }
	public	void		setDeviceName(String s)		{ deviceName = s; }
	public	void		setPrinterVarStr(String s)	{ printerVarStr = s; }
	public	void		setNumIOTRolls(int n)		{ numIOTRolls = n; }
	public	void		setFinError(boolean b)		{ finError = b; }
	public	void		setFinType(String s)		{ finType = s; }
	public	void		setFinState(String s)		{ finState = s; }
	public	String		getPmtRefresh()				{ return pmtRefresh; }
	public	String		getDeviceName()				{ return deviceName; }
	public	String		getPrinterVarStr()			{ return printerVarStr; }
	public	int			getNumIOTRolls()			{ return numIOTRolls; }
	public	String		getAllRolls()				{ return allRolls; }
	// set our string to this
	public	void setAllRolls(String s)				{ allRolls = new String(s); }
	// these methods parse our long string into the proper parts
	private void parseRolls()
	{	// this a pain - this finds end1,2,3
		// Each marker is five characters, so each search starts five past the previous marker.
		// Example: "A!!!!!B!!!!!C!!!!!D" gives end1=1, end2=7 and end3=13, and the rolls "A", "B",
		// "C" and "D".
		end1 = allRolls.indexOf("!!!!!");
		end2 = allRolls.indexOf("!!!!!",end1+5);
		end3 = allRolls.indexOf("!!!!!",end2+5);

		// A missing marker is stored as 0, and the getters keep their start at or before their end.
		if(end1 == -1)
			end1 = 0;
		if(end2 == -1)
			end2 = 0;
		if(end3 == -1)
			end3 = 0;
	}
	public String	getRoll1()
	{
		// This parses again on every call because setAllRolls can replace the string at any time.
		parseRolls();
		return allRolls.substring(0,end1);
	}
	public String	getRoll2()
	{
		parseRolls();
		return allRolls.substring(Math.min(end1+5,end2),end2);
	}
	public String		getRoll3()
	{	// third long string
		parseRolls();
		return allRolls.substring(Math.min(end2+5,end3),end3);
	}
	public  String		getRoll4()
	{	// fourth and final long string
		parseRolls();
		return allRolls.substring(Math.min(end3+5,allRolls.length()));
	}
	public	boolean		getFinError()				{ return finError; }
	public	String		getFinType()				{ return finType; }
	public	String		getFinState()				{ return finState; }

	/**
	 *	helper to copy to us
	 */
	public void copyTo(ChinstrapStatus co)
	{	// copy to ValueObject
		if(this == co || co == null)
			return;		// we don't need to copy to ourself!  Duh...

		super.copyTo(co);		// let's do the parent first

		// co is declared as ChinstrapStatus, which implements JobStatusValues, so this branch
		// always runs.
		if(co instanceof JobStatusValues)
		{	// update job status
			co.setDeviceName(deviceName);
			co.setPmtRefresh(pmtRefresh);
			co.setPrinterVarStr(printerVarStr);
			co.setNumIOTRolls(numIOTRolls);
			co.setAllRolls(allRolls);
			co.setFinError(finError);
			co.setFinType(finType);
			co.setFinState(finState);
		}

		if(co instanceof JobActiveValues)
		{
		}
	}

	public Object clone()
	{
		ChinstrapStatus go = new ChinstrapStatus();
		copyTo(go);	// let's do the copy

		return go;
	}

} // end of ChinstrapStatus.java
