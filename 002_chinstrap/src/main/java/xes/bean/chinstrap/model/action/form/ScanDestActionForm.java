/*
 * Edits settings for four scan destinations, each with an address, user, password, directory,
 * prefix and count, on top of the table and message state inherited from RowsForm. Each setter
 * compares the incoming value with the current one and raises a dirty flag when they differ. Count
 * changes raise a per-destination flag, and those count-flag setters also rewrite the form-wide
 * dirtyScanDest flag. Count text from the page goes through the setDestNCount methods, which turn
 * out-of-range or non-numeric text into fixed sentinel numbers. copyTo pushes every value and flag
 * into a ScanDestValues target, and clone builds a fresh form through it.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.ScanDestValues;

public class ScanDestActionForm extends RowsForm implements Serializable , ScanDestValues {
	private static final long serialVersionUID = 7526472295622777712L;
	/**
	 * Sentinel stored as a count when the entered text cannot be parsed as an int; the matching
	 * getDestNCount then returns "-65535".
	 */
	private static final int nonNumericEntry = -65535;
	
	/**
	 * Four parallel sets of destination settings, numbered 1 to 4; all start as empty strings and
	 * zero counts, so the change checks in the setters have a non-null value to compare against.
	 */
	protected String dest1IPsym = "";
	protected String dest2IPsym = "";
	protected String dest3IPsym = "";
	protected String dest4IPsym = "";
	protected String dest1Usersym = "";
	protected String dest2Usersym = "";
	protected String dest3Usersym = "";
	protected String dest4Usersym = "";
	protected String dest1Passwordsym = "";
	protected String dest2Passwordsym = "";
	protected String dest3Passwordsym = "";
	protected String dest4Passwordsym = "";
	protected String dest1Dirsym = "";
	protected String dest2Dirsym = "";
	protected String dest3Dirsym = "";
	protected String dest4Dirsym = "";
	protected String dest1Prefixsym = "";
	protected String dest2Prefixsym = "";
	protected String dest3Prefixsym = "";
	protected String dest4Prefixsym = "";
	protected int dest1Countsym = 0;
	protected int dest2Countsym = 0;
	protected int dest3Countsym = 0;
	protected int dest4Countsym = 0;
	/**
	 * Raw value from setAllowLocalFile; allowLocalFileChg is true only while this is 1, and copyTo
	 * sends 1 or 0 based on that flag.
	 */
	protected int allowLocalFile = 0;
	protected boolean allowLocalFileChg = false;
	/**
	 * Form-wide change flag, raised by a changed string value or allowLocalFile and overwritten,
	 * in either direction, by each setDirtyScanCnt call.
	 */
	protected boolean dirtyScanDest = false;
	protected boolean dirtyScanCnt1 = false;
	protected boolean dirtyScanCnt2 = false;
	protected boolean dirtyScanCnt3 = false;
	protected boolean dirtyScanCnt4 = false;
    
    /**
     * Always returns an empty ActionErrors, so no input is rejected here; unusable counts are kept
     * as sentinel values instead.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) 
	{
		ActionErrors errors = new ActionErrors();
	    return errors;
    }
    public void setDirtyScanDest( boolean dirty) {
    	dirtyScanDest = dirty;
    }
    public boolean isDirtyScanDest( ) {
    	return dirtyScanDest;
    }
    /**
     * Passing the same value on means setDirtyScanCnt1(false) also clears dirtyScanDest, even if
     * another field had raised it; the other three count-flag setters behave alike.
     */
    public void setDirtyScanCnt1( boolean dirty) {
    	dirtyScanCnt1 = dirty;
    	setDirtyScanDest(dirty);
    }
    public boolean isDirtyScanCnt1( ) {
    	return dirtyScanCnt1;
    }
    public void setDirtyScanCnt2( boolean dirty) {
    	dirtyScanCnt2 = dirty;
    	setDirtyScanDest(dirty);
    }
    public boolean isDirtyScanCnt2( ) {
    	return dirtyScanCnt2;
    }
    public void setDirtyScanCnt3( boolean dirty) {
    	dirtyScanCnt3 = dirty;
    	setDirtyScanDest(dirty);
    }
    public boolean isDirtyScanCnt3( ) {
    	return dirtyScanCnt3;
    }
    public void setDirtyScanCnt4( boolean dirty) {
    	dirtyScanCnt4 = dirty;
    	setDirtyScanDest(dirty);
    }
    public boolean isDirtyScanCnt4( ) {
    	return dirtyScanCnt4;
    }
    
    public void setAllowLocalFile(int allowLocal) 	{
    	// Marks the form dirty only on a real change. Example: going from 0 to 1 sets dirty and
    	// allowLocalFileChg true, while 2 sets dirty but leaves allowLocalFileChg false, so copyTo
    	// would send 0.
    	if( allowLocal != allowLocalFile) {
    		setDirtyScanDest(true);
    	}
    	setAllowLocalFileChg(allowLocal == 1);
    	allowLocalFile= allowLocal;
    }
    public int getAllowLocalFile() {
    	return allowLocalFile;
    }
    public void setAllowLocalFileChg(boolean changed) {
    	allowLocalFileChg= changed;
    }
    public boolean isAllowLocalFileChg() {
    	return allowLocalFileChg;
    }
    
	
	public void setDest1IPsym(String dest1IPsym) 	{
		// Dirty only when old and new are both non-null and differ. A null argument passes this
		// check but then throws NullPointerException from new String(null), so callers must pass
		// non-null values; every string setter below follows this pattern.
		if( dest1IPsym != null && this.dest1IPsym != null && !dest1IPsym.equals(this.dest1IPsym)) {
			setDirtyScanDest(true);
		}
		this.dest1IPsym = new String(dest1IPsym);
	}
	public String getDest1IPsym() {
		return dest1IPsym;
	}

	public void setDest2IPsym(String dest2IPsym) {
		if( dest2IPsym != null && this.dest2IPsym != null && !dest2IPsym.equals(this.dest2IPsym)) {
			setDirtyScanDest(true);
		}
		this.dest2IPsym = new String(dest2IPsym);
	}
	public String getDest2IPsym() {
		return dest2IPsym;
	}

	public void setDest3IPsym(String dest3IPsym) {
		if( dest3IPsym != null && this.dest3IPsym != null && !dest3IPsym.equals(this.dest3IPsym)) {
			setDirtyScanDest(true);
		}
		this.dest3IPsym = new String(dest3IPsym);
	}
	public String getDest3IPsym() {
		return dest3IPsym;
	}

	public void setDest4IPsym(String dest4IPsym) {
		if( dest4IPsym != null && this.dest4IPsym != null && !dest4IPsym.equals(this.dest4IPsym)) {
			setDirtyScanDest(true);
		}
		this.dest4IPsym = new String(dest4IPsym);
	}
	public String getDest4IPsym() {
		return dest4IPsym;
	}

	
	public void setDest1Usersym(String dest1Usersym) {
		if( dest1Usersym != null && this.dest1Usersym != null && !dest1Usersym.equals(this.dest1Usersym)) {
			setDirtyScanDest(true);
		}
		this.dest1Usersym = new String(dest1Usersym);
	}
	public String getDest1Usersym() {
		return dest1Usersym;
	}

	public void setDest2Usersym(String dest2Usersym) {
		if( dest2Usersym != null && this.dest2Usersym != null && !dest2Usersym.equals(this.dest2Usersym)) {
			setDirtyScanDest(true);
		}
		this.dest2Usersym = new String(dest2Usersym);
	}
	public String getDest2Usersym() {
		return dest2Usersym;
	}

	public void setDest3Usersym(String dest3Usersym) {
		if( dest3Usersym != null && this.dest3Usersym != null && !dest3Usersym.equals(this.dest3Usersym)) {
			setDirtyScanDest(true);
		}
		this.dest3Usersym = new String(dest3Usersym);
	}
	public String getDest3Usersym() {
		return dest3Usersym;
	}

	public void setDest4Usersym(String dest4Usersym) {
		if( dest4Usersym != null && this.dest4Usersym != null && !dest4Usersym.equals(this.dest4Usersym)) {
			setDirtyScanDest(true);
		}
		this.dest4Usersym = new String(dest4Usersym);
	}
	public String getDest4Usersym() {
		return dest4Usersym;
	}

	public void setDest1Passwordsym(String dest1Passwordsym) {
		if( dest1Passwordsym != null && this.dest1Passwordsym != null && !dest1Passwordsym.equals(this.dest1Passwordsym)) {
			setDirtyScanDest(true);
		}		
		this.dest1Passwordsym = new String(dest1Passwordsym);
	}
	public String getDest1Passwordsym() {
		return dest1Passwordsym;
	}

	public void setDest2Passwordsym(String dest2Passwordsym) {
		if( dest2Passwordsym != null && this.dest2Passwordsym != null && !dest2Passwordsym.equals(this.dest2Passwordsym)) {
			setDirtyScanDest(true);
		}		
		this.dest2Passwordsym = new String(dest2Passwordsym);
	}
	public String getDest2Passwordsym() {
		return dest2Passwordsym;
	}

	
	public void setDest3Passwordsym(String dest3Passwordsym) {
		if( dest3Passwordsym != null && this.dest3Passwordsym != null && !dest3Passwordsym.equals(this.dest3Passwordsym)) {
			setDirtyScanDest(true);
		}		
		this.dest3Passwordsym = new String(dest3Passwordsym);
	}
	public String getDest3Passwordsym() {
		return dest3Passwordsym;
	}

	public void setDest4Passwordsym(String dest4Passwordsym) {
		if( dest4Passwordsym != null && this.dest4Passwordsym != null && !dest4Passwordsym.equals(this.dest4Passwordsym)) {
			setDirtyScanDest(true);
		}		
		this.dest4Passwordsym = new String(dest4Passwordsym);
	}
	public String getDest4Passwordsym() {
		return dest4Passwordsym;
	}

	
	public void setDest1Dirsym(String dest1Dirsym) 	{
		if( dest1Dirsym != null && this.dest1Dirsym != null && !dest1Dirsym.equals(this.dest1Dirsym)) {
			setDirtyScanDest(true);
		}
		this.dest1Dirsym = new String(dest1Dirsym);
	}
	public String getDest1Dirsym() {
		return dest1Dirsym;
	}

	public void setDest2Dirsym(String dest2Dirsym) 	{
		if( dest2Dirsym != null && this.dest2Dirsym != null && !dest2Dirsym.equals(this.dest2Dirsym)) {
			setDirtyScanDest(true);
		}
		this.dest2Dirsym = new String(dest2Dirsym);
	}
	public String getDest2Dirsym() 	{
		return dest2Dirsym;
	}

	public void setDest3Dirsym(String dest3Dirsym) 	{
		if( dest3Dirsym != null && this.dest3Dirsym != null && !dest3Dirsym.equals(this.dest3Dirsym)) {
			setDirtyScanDest(true);
		}
		this.dest3Dirsym = new String(dest3Dirsym);
	}
	public String getDest3Dirsym() 	{
		return dest3Dirsym;
	}

	public void setDest4Dirsym(String dest4Dirsym) 	{
		if( dest4Dirsym != null && this.dest4Dirsym != null && !dest4Dirsym.equals(this.dest4Dirsym)) {
			setDirtyScanDest(true);
		}
		this.dest4Dirsym = new String(dest4Dirsym);
	}
	public String getDest4Dirsym() 	{
		return dest4Dirsym;
	}

	public void setDest1Prefixsym(String dest1Prefixsym) 	{
		if( dest1Prefixsym != null && this.dest1Prefixsym != null && !dest1Prefixsym.equals(this.dest1Prefixsym)) {
			setDirtyScanDest(true);
		}
		this.dest1Prefixsym = new String(dest1Prefixsym);
	}
	public String getDest1Prefixsym() 	{
		return dest1Prefixsym;
	}

	public void setDest2Prefixsym(String dest2Prefixsym) 	{
		if( dest2Prefixsym != null && this.dest2Prefixsym != null && !dest2Prefixsym.equals(this.dest2Prefixsym)) {
			setDirtyScanDest(true);
		}
		this.dest2Prefixsym = new String(dest2Prefixsym);
	}
	public String getDest2Prefixsym() 	{
		return dest2Prefixsym;
	}

	public void setDest3Prefixsym(String dest3Prefixsym) 	{
		if( dest3Prefixsym != null && this.dest3Prefixsym != null && !dest3Prefixsym.equals(this.dest3Prefixsym)) {
			setDirtyScanDest(true);
		}
		this.dest3Prefixsym = new String(dest3Prefixsym);
	}
	public String getDest3Prefixsym() 	{
		return dest3Prefixsym;
	}

	public void setDest4Prefixsym(String dest4Prefixsym) 	{
		if( dest4Prefixsym != null && this.dest4Prefixsym != null && !dest4Prefixsym.equals(this.dest4Prefixsym)) {
			setDirtyScanDest(true);
		}
		this.dest4Prefixsym = new String(dest4Prefixsym);
	}
	public String getDest4Prefixsym() 	{
		return dest4Prefixsym;
	}
	
	
	public void setDest1Countsym(int dest1Countsym) 	{
		// Any change raises dirtyScanCnt1 and with it dirtyScanDest; setting the same number
		// leaves both flags as they were.
		if( this.dest1Countsym != dest1Countsym ) {
			setDirtyScanCnt1(true);
		}
		this.dest1Countsym = dest1Countsym;
	}
	public int getDest1Countsym() 	{
		return dest1Countsym;
	}
	/**
	 * Text form of the stored count, so after bad input it shows the sentinel number.
	 */
	public String getDest1Count() 	{
		return (new Integer(dest1Countsym)).toString();
	}
	/**
	 * Parses as a long first so that text too large for an int is told apart from text that is not
	 * a number at all.
	 */
	public void setDest1Count( String sScanCount) {
		int iScanCount ;
		try {
            long lScanCount = Long.parseLong(sScanCount);
            // Above Integer.MAX_VALUE the count becomes Integer.MIN_VALUE + 1, that is
            // -2147483647, and is marked dirty. Text below Integer.MIN_VALUE passes this test but
            // fails Integer.parseInt, so "-3000000000" ends up as nonNumericEntry.
            if( lScanCount > Integer.MAX_VALUE) {
            	iScanCount = Integer.MIN_VALUE + 1;
            	setDirtyScanCnt1(true);
            }
            else {
            	iScanCount = Integer.parseInt(sScanCount);
            }
        } catch (Exception ex){ 
        	// Null, empty or non-numeric text such as "abc" lands here and stores -65535; "12"
        	// instead stores 12 and is marked dirty only if the previous count differed.
        	iScanCount = nonNumericEntry;
        	setDirtyScanCnt1(true);
        }
		// Goes through the int setter so that valid numbers still get the usual change check.
		setDest1Countsym(iScanCount);
	}

	/**
	 * Same change check as setDest1Countsym, raising dirtyScanCnt2.
	 */
	public void setDest2Countsym(int dest2Countsym) 	{
		if( this.dest2Countsym != dest2Countsym ) {
			setDirtyScanCnt2(true);
		}
		this.dest2Countsym = dest2Countsym;
	}
	public String getDest2Count() 	{
		return (new Integer(dest2Countsym)).toString();
	}

	public int getDest2Countsym() 	{
		return dest2Countsym;
	}
	/**
	 * Same parsing and sentinels as setDest1Count, flagging destination 2.
	 */
	public void setDest2Count( String sScanCount) {
		int iScanCount ;
		try {
            long lScanCount = Long.parseLong(sScanCount);
            if( lScanCount > Integer.MAX_VALUE) {
            	iScanCount = Integer.MIN_VALUE + 1;
            	setDirtyScanCnt2(true);
             }
            else {
            	iScanCount = Integer.parseInt(sScanCount);
            }
        } catch (Exception ex){ 
        	iScanCount = nonNumericEntry;
        	setDirtyScanCnt2(true);
        }
		setDest2Countsym(iScanCount);
	}
	
	
	/**
	 * Same change check as setDest1Countsym, raising dirtyScanCnt3.
	 */
	public void setDest3Countsym(int dest3Countsym) 	{
		if( this.dest3Countsym != dest3Countsym ) {
			setDirtyScanCnt3(true);
		}
		this.dest3Countsym = dest3Countsym;
	}
	public String getDest3Count() 	{
		return (new Integer(dest3Countsym)).toString();
	}
	public int getDest3Countsym() 	{
		return dest3Countsym;
	}
	/**
	 * Same parsing and sentinels as setDest1Count, flagging destination 3.
	 */
	public void setDest3Count( String sScanCount) {
		int iScanCount ;
		try {
            long lScanCount = Long.parseLong(sScanCount);
            if( lScanCount > Integer.MAX_VALUE) {
            	iScanCount = Integer.MIN_VALUE + 1;
            	setDirtyScanCnt3(true);
            }
            else {
            	iScanCount = Integer.parseInt(sScanCount);
            }
        } catch (Exception ex){ 
        	iScanCount = nonNumericEntry;
        	setDirtyScanCnt3(true);
        }
		setDest3Countsym(iScanCount);
	}

	
	/**
	 * Same change check as setDest1Countsym, raising dirtyScanCnt4.
	 */
	public void setDest4Countsym(int dest4Countsym) 	{
		if( this.dest4Countsym != dest4Countsym ) {
			setDirtyScanCnt4(true);
		}
		this.dest4Countsym = dest4Countsym;
	}
	public String getDest4Count() 	{
		return (new Integer(dest4Countsym)).toString();
	}
	public int getDest4Countsym() 	{
		return dest4Countsym;
	}
	/**
	 * Same parsing and sentinels as setDest1Count, flagging destination 4.
	 */
	public void setDest4Count( String sScanCount) {
		int iScanCount ;
		try {
            long lScanCount = Long.parseLong(sScanCount);
            if( lScanCount > Integer.MAX_VALUE) {
            	iScanCount = Integer.MIN_VALUE + 1;
            	setDirtyScanCnt4(true);
            }
            else {
            	iScanCount = Integer.parseInt(sScanCount);
            }
        } catch (Exception ex){ 
        	iScanCount = nonNumericEntry;
        	setDirtyScanCnt4(true);
        }
		setDest4Countsym(iScanCount);
	}
	
	public void copyTo(ScanDestValues pLVals) 	{
		// Copying into itself or into null does nothing.
		if( this == pLVals || pLVals == null) {
			return;
		}
		else {
			// Only the 1 or 0 derived from allowLocalFileChg is passed on, not the raw
			// allowLocalFile value.
			if( allowLocalFileChg == true) {
				pLVals.setAllowLocalFile(1);
			}
			else {
				pLVals.setAllowLocalFile(0);
			}
			// Each string passed here is a field of this form; on a ScanDestActionForm target the
			// setters throw on null, so all these fields must be non-null at this point.
			pLVals.setDest1IPsym( dest1IPsym );
			pLVals.setDest2IPsym( dest2IPsym );
			pLVals.setDest3IPsym( dest3IPsym );
			pLVals.setDest4IPsym( dest4IPsym );
			pLVals.setDest1Usersym( dest1Usersym );
			pLVals.setDest2Usersym( dest2Usersym );
			pLVals.setDest3Usersym( dest3Usersym );
			pLVals.setDest4Usersym( dest4Usersym );
			pLVals.setDest1Passwordsym( dest1Passwordsym );
			pLVals.setDest2Passwordsym( dest2Passwordsym );
			pLVals.setDest3Passwordsym( dest3Passwordsym );
			pLVals.setDest4Passwordsym( dest4Passwordsym );
			pLVals.setDest1Dirsym( dest1Dirsym );
			pLVals.setDest2Dirsym( dest2Dirsym );
			pLVals.setDest3Dirsym( dest3Dirsym );
			pLVals.setDest4Dirsym( dest4Dirsym );
			pLVals.setDest1Prefixsym( dest1Prefixsym );
			pLVals.setDest2Prefixsym( dest2Prefixsym );
			pLVals.setDest3Prefixsym( dest3Prefixsym );
			pLVals.setDest4Prefixsym( dest4Prefixsym );
			// Counts are copied as stored, sentinels for bad input included.
			pLVals.setDest1Countsym( dest1Countsym );
			pLVals.setDest2Countsym( dest2Countsym );
			pLVals.setDest3Countsym( dest3Countsym );
			pLVals.setDest4Countsym( dest4Countsym );
			// Dirty flags are copied after the values, so they override any flags the value
			// setters raised on the target. On a ScanDestActionForm target, each setDirtyScanCnt
			// call also rewrites the form-wide flag, so that flag is copied last.
			pLVals.setDirtyScanCnt1(dirtyScanCnt1);
			pLVals.setDirtyScanCnt2(dirtyScanCnt2);
			pLVals.setDirtyScanCnt3(dirtyScanCnt3);
			pLVals.setDirtyScanCnt4(dirtyScanCnt4);
			pLVals.setDirtyScanDest(dirtyScanDest);
		}
	}


	/**
	 * Builds a default form and fills it through copyTo, so only the ScanDestValues fields and
	 * dirty flags carry over. RowsForm state such as rows and messages starts fresh, and the
	 * copy's allowLocalFile is 1 or 0 even if the source held another value.
	 */
	public Object clone() 	{
		ScanDestActionForm clone = new ScanDestActionForm();
		copyTo(clone);
		return clone;		
	}

	
}
