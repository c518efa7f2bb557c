/*
 * Holds a Struts form's table as parallel string arrays, one per column, and converts between
 * those arrays and lists of RowForm objects. populateForm fills the arrays from a Vector of rows
 * and getRows rebuilds a fresh list from them, so the two form a round trip that relies on arrays
 * of equal length. The form also carries job and device values for a page and splits the allRolls
 * string into up to four segments for display. It accumulates error and status messages until
 * clearMsgs empties them. Roll and finisher strings pass through jsJobAdvInfo.toI18N, so that
 * object must be set before they are used.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

import xes.rmi.chinstrap.transfer.JobActiveValues;
import xes.rmi.chinstrap.transfer.JobQueueValues;
import xes.rmi.chinstrap.transfer.JobStatusValues;
import xes.rmi.chinstrap.transfer.JsJobAdvInfo;

public class RowsForm extends ActionForm implements Serializable, JobStatusValues, JobActiveValues, JobQueueValues {
	private static final long serialVersionUID = 7526472295622777712L;
     
    /**
     * Always returns a new, empty ActionErrors, so Struts validation never rejects this form; it
     * neither returns nor touches the errors field below.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) 
	{
		ActionErrors errors = new ActionErrors();
	    return errors;
    }
	/**
	 * Error messages added through setEMsg; they persist across calls until clearMsgs, and are
	 * separate from what validate returns.
	 */
	protected ActionMessages errors = new ActionErrors();
	protected ActionMessages messages = new ActionMessages();
    protected String pageUri = "";
    protected String pageParam = "";
	/**
	 * Starts as one empty id so getRows has a length to read before populateForm runs; the
	 * property arrays start null, so on a fresh form getRows stops at the first property and
	 * returns an empty list.
	 */
	protected String[] rowId = {""};
	protected String[] rowProperty1 = null;
	protected String[] rowProperty2 = null;
	protected String[] rowProperty3 = null;
	protected String[] rowProperty4 = null;
	protected String[] rowProperty5 = null;
	protected String[] rowProperty6 = null;
	protected String[] rowProperty7 = null;
	protected String[] rowProperty8 = null;
	protected String[] rowProperty9 = null;
	protected String[] rowProperty10 = null;
	protected ArrayList rows = null;
	public JsJobAdvInfo jsJobAdvInfo = null;
	public String pmtRefresh= null;
	public String deviceName = null;
	public String printerVarStr = null;
	public int numIOTRolls = 0;
	public String allRolls = null;
	public boolean finError = false;
	public String finType = null;
	public String finState = null;
    /**
     * Positions of the first, second and third separator in allRolls, or -1; parseRolls recomputes
     * all three on every getRoll call, so they follow any change to allRolls.
     */
    protected int end3 = 0;
    protected int end2 = 0;
    protected int end1 = 0;
	private boolean mismatchQ = false;
	
	public void setPageURI(String pageUri)
    {
        this.pageUri = pageUri;
    }
    public String getPageURI()
    {
        return this.pageUri;
    }
	public void setPageParam(String pageParam)
	{
		this.pageParam = pageParam;
	}

	public String getPageParam()
	{
		return this.pageParam;
	}

	public void setJsJobAdvInfo(JsJobAdvInfo jsJobAdvInfo){
		this.jsJobAdvInfo = jsJobAdvInfo;
	}	
	public void setPmtRefresh(String pmtRefresh)
	{
		this.pmtRefresh = pmtRefresh;
	}	
	public void setDeviceName(String deviceName)
	{
		this.deviceName = deviceName;
	}
	public void setPrinterVarStr (String printerVarStr)
	{
		this.printerVarStr = printerVarStr;
	}
	public void setNumIOTRolls(int numIOTRolls)
	{
		this.numIOTRolls = numIOTRolls;
	}
	public void setAllRolls(String allRolls)
	{
		this.allRolls = allRolls;
	}
	public void setFinError(boolean finError)
	{
		this.finError = finError;
	}
	public void setFinType(String finType)
	{
		// jsJobAdvInfo is dereferenced here, so setJsJobAdvInfo must run before setFinType,
		// setFinState and the getRoll methods.
		this.finType = jsJobAdvInfo.toI18N(finType);
	}
	public void setFinState(String finState)
	{
		this.finState = jsJobAdvInfo.toI18N(finState);
	}
	
	public boolean getFinError()
	{
		return this.finError;
	}
	public String getFinType()
	{
		return this.finType;
	}
	public String getFinState()
	{
		return this.finState;
	}

	public JsJobAdvInfo getJsJobAdvInfo(){
		return this.jsJobAdvInfo;
	}	
	public String getPmtRefresh()
	{
		return this.pmtRefresh;
	}
	public String getDeviceName()
	{
		return this.deviceName;
	}
	public String getPrinterVarStr()
	{
		return this.printerVarStr ;
	}
	public int getNumIOTRolls()
	{
		return this.numIOTRolls;
	}
	public String getAllRolls()
	{
		return this.allRolls;
	}
	/**
	 * Strips leading zeros one at a time but always keeps the last character: "0070" becomes "70"
	 * and "000" becomes "0". A null argument throws from the StringBuffer constructor.
	 */
	public static String leadingZ(String aString)
	{
		StringBuffer myBuffer = new StringBuffer(aString);
		while (myBuffer.length() > 1 && myBuffer.toString().startsWith("0"))
		{
			myBuffer.replace(0,1,"");
		}
		return myBuffer.toString();		
	}
	
	// Locates the "!!!!!" separators between the rolls in allRolls.
	private void parseRolls() {
		   // Reset to -1 first so that a null allRolls makes every getRoll return an empty string.
		   end3 = -1;
		   end2 = -1;
		   end1 = -1;
		   	if (allRolls != null) {
		    	end1 = allRolls.indexOf("!!!!!");
		    	// Searching from end1+5 skips the five separator characters; if end1 is -1 there
		    	// is no separator at all, so this is -1 too. Example: for "A!!!!!B!!!!!C!!!!!D",
		    	// end1=1, end2=7 and end3=13.
		    	end2 = allRolls.indexOf("!!!!!",end1+5);
		    	end3 = (end2 == -1) ? -1 : allRolls.indexOf("!!!!!",end2+5);
		    }
	   }
	
	public String getRoll1() 
	{
		// Roll 1 is the text before the first "!!!!!", rolls 2 and 3 lie between consecutive
		// separators, and roll 4 follows the third. With the example above the getters pass A, B,
		// C and D to toI18N; with one separator, as in "A!!!!!B", only getRoll1 returns text.
		parseRolls();
		if (end1 != -1)
			return jsJobAdvInfo.toI18N(allRolls.substring(0, end1 ));
		return "";
	}
	public String getRoll2() {
		parseRolls();
		if (end1 != -1 && end2 != -1 )	
			return jsJobAdvInfo.toI18N(allRolls.substring(end1+5, end2 ));
		return "";
	}
	public String getRoll3() {
		parseRolls();	
		if (end2 != -1 && end3 != -1 )	
			return jsJobAdvInfo.toI18N(allRolls.substring(end2+5, end3 ));
		return "";
	}
	public String getRoll4() {
		parseRolls();
		if (end3 != -1 )
			return jsJobAdvInfo.toI18N(allRolls.substring(end3+5));
		return "";
	}
	public String[] getRowId()
	{
		return this.rowId;
	}
	public void setRowId(String[] rowId)
	{
		this.rowId = rowId;
	}
	public String[] getRowProperty1()
	{
		return this.rowProperty1;
	}
	public void setRowProperty1(String[] rowProperty1)
	{
		this.rowProperty1 = rowProperty1;
	}
	public String[] getRowProperty2()
	{
		return this.rowProperty2;
	}
	public void setRowProperty2(String[] rowProperty2)
	{
		this.rowProperty2 = rowProperty2;
	}
	public String[] getRowProperty3()
	{
		return this.rowProperty3;
	}
	public void setRowProperty3(String[] rowProperty3)
	{
		this.rowProperty3 = rowProperty3;
	}
	public String[] getRowProperty4()
	{
		return this.rowProperty4;
	}
	public void setRowProperty4(String[] rowProperty4)
	{
		this.rowProperty4 = rowProperty4;
	}
	public String[] getRowProperty5()
	{
		return this.rowProperty5;
	}
	public void setRowProperty5(String[] rowProperty5)
	{
		this.rowProperty5 = rowProperty5;
	}
	public String[] getRowProperty6()
	{
		return this.rowProperty6;
	}
	public void setRowProperty6(String[] rowProperty6)
	{
		this.rowProperty6 = rowProperty6;
	}
	public String[] getRowProperty7()
	{
		return this.rowProperty7;
	}
	public void setRowProperty7(String[] rowProperty7)
	{
		this.rowProperty7 = rowProperty7;
	}
	public String[] getRowProperty8()
	{
		return this.rowProperty8;
	}
	public void setRowProperty8(String[] rowProperty8)
	{
		this.rowProperty8 = rowProperty8;
	}
	public String[] getRowProperty9()
	{
		return this.rowProperty9;
	}
	public void setRowProperty9(String[] rowProperty9)
	{
		this.rowProperty9 = rowProperty9;
	}
	public String[] getRowProperty10()
	{
		return this.rowProperty10;
	}
	public void setRowProperty10(String[] rowProperty10)
	{
		this.rowProperty10 = rowProperty10;
	}
	public ArrayList getRows()
	{
		try
		{
			// Rows are rebuilt from the arrays on every call; rowId's length sets the row count,
			// so each property array needs at least that many entries.
			int totalRows = this.rowId.length;
			rows = new ArrayList();
			for (int i = 0; i < totalRows; i++)
			{
				RowForm tRow = new RowForm();
				tRow.setRowId(this.rowId[i]);
				tRow.setRowProperty1(this.rowProperty1[i]);
				tRow.setRowProperty2(this.rowProperty2[i]);
				tRow.setRowProperty3(this.rowProperty3[i]);
				tRow.setRowProperty4(this.rowProperty4[i]);
                tRow.setRowProperty5(this.rowProperty5[i]);
                tRow.setRowProperty6(this.rowProperty6[i]);
                tRow.setRowProperty7(this.rowProperty7[i]);
                tRow.setRowProperty8(this.rowProperty8[i]);
                tRow.setRowProperty9(this.rowProperty9[i]);
                tRow.setRowProperty10(this.rowProperty10[i]);
				rows.add(tRow);
			}
		}
		catch (Exception ex)
		{
			// On any failure, such as a null or shorter property array, the trace is printed and
			// the rows added so far are returned; if rowId itself is null, rows is never
			// reassigned and the previous list, or null, comes back.
			ex.printStackTrace();
		}
		return rows;
	}

	public void populateForm(Vector rowData)
	{
		// Inverse of getRows: every array is reallocated to the Vector's size and filled index by
		// index, so all eleven arrays match in length afterwards. Each element must be a RowForm,
		// or the cast throws partway with the arrays partly filled.
		int rSize = rowData.size();
		rowId = new String[rSize];
		rowProperty1 = new String[rSize];
		rowProperty2 = new String[rSize];
		rowProperty3 = new String[rSize];
		rowProperty4 = new String[rSize];
        rowProperty5 = new String[rSize];
        rowProperty6 = new String[rSize];
        rowProperty7 = new String[rSize];
        rowProperty8 = new String[rSize];
        rowProperty9 = new String[rSize];
        rowProperty10 = new String[rSize];
		RowForm element ;
		Enumeration enm = rowData.elements();
		for (int i = 0; i < rSize; i++ )
		{
			element = (RowForm)enm.nextElement();
			rowId[i] = String.valueOf(element.getRowId());
			rowProperty1[i] = element.getRowProperty1();
			rowProperty2[i] = element.getRowProperty2();
			rowProperty3[i] = element.getRowProperty3();
			rowProperty4[i] = element.getRowProperty4();
            rowProperty5[i] = element.getRowProperty5();
            rowProperty6[i] = element.getRowProperty6();
            rowProperty7[i] = element.getRowProperty7(); 
            rowProperty8[i] = element.getRowProperty8();
            rowProperty9[i] = element.getRowProperty9();
            rowProperty10[i] = element.getRowProperty10();
		}
	}	
	public ActionMessages getEMsgs() {
		return errors;
	}

	public void setEMsg(String property, ActionMessage eMsg) {
		errors.add(property, eMsg);
	}
	
	public ActionMessages getSMsgs() {
		return messages;
	}

	public void setSMsg(String property, ActionMessage sMsg) {
		messages.add(property, sMsg);
	}
	/**
	 * Empties both message lists; without this, messages added earlier stay in the form.
	 */
	public void clearMsgs() {
		errors.clear();
		messages.clear();
	}
	
	public boolean isMismatchQ() {
		return mismatchQ;
	}
    
	public void setMismatchQ(boolean b) {
		mismatchQ = b;
	}
}
