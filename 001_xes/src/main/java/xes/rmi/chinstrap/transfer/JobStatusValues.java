package xes.rmi.chinstrap.transfer;

/**
 * ChinstrapStatus.copyTo tests for this type before it copies the printer-state fields. getRoll1
 * to getRoll4 each return one of the four sections of getAllRolls.
 */
public interface JobStatusValues
{
	// for printer state
	public String	getRoll1();
	public String	getRoll2();
	public String	getRoll3();
	public String	getRoll4();
	// setters
	public void		setPmtRefresh(String s);
	public void		setDeviceName(String s);
	public void		setPrinterVarStr(String s);
	public void		setNumIOTRolls(int n);
	public void		setAllRolls(String s);
	public void		setFinError(boolean b);
	public void		setFinType(String s);
	public void		setFinState(String s);
	// getters
	public	String		getPmtRefresh();
	public	String		getDeviceName();
	public 	String 		getPrinterVarStr();
	public	int			getNumIOTRolls();		// Number of valid rolls, eg 1,2,3, or 4
	public	String		getAllRolls();			// This is all memebers of RollINfo and Finisher info combined into a string
	public	boolean		getFinError();
	public	String		getFinType();			// Will be COLOR FINISHER, etc
	public	String		getFinState();			// Will be INIT FIN, etc
}
