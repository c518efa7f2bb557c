package xes.rmi.chinstrap.transfer;

/**
 * This is like JobStatusValues but lacks getRoll1 to getRoll4, so it exposes only the combined
 * roll string.
 */
public interface JobQueueValues
{
	// for printer state
	public void		setPmtRefresh(String s);
	public void		setDeviceName(String s);
	public void		setPrinterVarStr(String s);
	public void		setNumIOTRolls(int n);
	public void		setAllRolls(String s);
	public void		setFinError(boolean b);
	public void		setFinType(String s);
	public void		setFinState(String s);
	public	String		getPmtRefresh();
	public	String		getDeviceName();
	public 	String 		getPrinterVarStr();
	public	int			getNumIOTRolls();		// Number of valid rolls, eg 1,2,3, or 4
	public	String		getAllRolls();			// This is all memebers of RollINfo and Finisher info combined into a string
	public	boolean		getFinError();
	public	String		getFinType();			// Will be COLOR FINISHER, etc
	public	String		getFinState();			// Will be INIT FIN, etc

}
