/*
 * Serializable holder of one record: a numeric record id, printer, account and user strings, long
 * counters for media and scans, and a period and timestamp kept as plain strings. The constructor
 * starts every string at "" and every number at 0, and the getters and setters read and write
 * fields directly with no checks. Identity rests on userID, accountID and recOID together, and
 * hashCode mixes the same three, so the counters never affect equality.
 */
package xes.ejb.eas.dbe;

import java.io.Serializable;

public class TallyJARPK implements Serializable{

	//private variables
	private long 	recOID, bond, cBond, Vellum, film, inkjet, scanTime, scanFileSize, scanCount;
	private String 	printerID, accountID, userID, tallyPeriod, timeStamp;
	
	public TallyJARPK() {
		recOID = 0;
		printerID = "";
		accountID = "";
		userID = "";
		bond = 0;
		cBond = 0;
		Vellum = 0;
		film = 0;
		inkjet = 0;
		scanTime = 0;
		scanFileSize = 0;
		scanCount = 0;
		tallyPeriod = "";
		timeStamp = "";
	}
	
	//getters
	public long 	getRecOID() 		{	return recOID;	}
	public String 	getPrinterID()		{	return printerID;	}
	public String 	getAccountId()		{	return accountID;	}
	public String 	getUserId()			{	return userID;	}
	/**
	 * Reads the value written by setBond.
	 */
	public long 	getBondJamesBond()	{	return bond;	}
	public long 	getcBond()			{	return cBond;	}
	public long 	getVellum()			{	return Vellum;	}
	public long 	getFilm()			{	return film;	}
	public long 	getInkjet()			{	return inkjet;	}
	public long 	getScanTime()		{	return scanTime;	}
	public long 	getScanFileSize()	{	return scanFileSize;	}
	public long 	getScanCount()		{	return scanCount;	}
	public String   getTallyPeriod()	{	return tallyPeriod;	}
	public String   getTS()				{   return timeStamp;   }
	
	//setters
	public void setRecOID(long value) {	recOID = value;	}
	public void setPrinterID(String value) {printerID = value;}
	public void setAccountID(String value) {accountID = value;}
	public void setUserID(String value) {userID = value;}
	public void setBond(long value) {bond = value;}
	public void setCBond(long value) {cBond = value;}
	public void setVellum(long value) {Vellum = value;}
	public void setFilm(long value) {film = value;}
	public void setInkjet(long value) {inkjet = value;}
	public void setScanTime(long value) {scanTime = value;}
	public void setScanFileSize(long value) {scanFileSize = value;}
	public void setScanCount(long value) {scanCount = value;}
	public void setTallyPeriod(String value) {tallyPeriod = value;}
	public void setTimeStamp(String value) {timeStamp = value;}

	public boolean equals(Object obj) {
		if(obj instanceof TallyJARPK){
			TallyJARPK pk = (TallyJARPK) obj;
			
			// pk's userID and accountID must be non-null or this throws NullPointerException; a
			// null in this object's own fields just gives false.
			if(pk.userID.equals(userID) && pk.accountID.equals(accountID) && pk.recOID == recOID)
				return true;
			else
				return false;
		} else {
			return false;
		}
	}

	public int hashCode() {
		int result = (userID == null) ? 0 : userID.hashCode();
		result = 31 * result + ((accountID == null) ? 0 : accountID.hashCode());
		// Folds the 64-bit recOID into 32 bits by XOR of its halves; with both strings null and
		// recOID 5, result goes 0, then 0, then 5.
		result = 31 * result + (int) (recOID ^ (recOID >>> 32));
		return result;
	}

}
