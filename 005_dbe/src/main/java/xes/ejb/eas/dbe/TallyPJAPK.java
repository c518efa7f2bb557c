/*
 * Carries one record's printer, account and user ids, a tally period, a long counter per media
 * type, scan time, size and count, and a java.sql.Timestamp. Fields are filled either one at a
 * time through the setters or in a single setAllFields call, which leaves tallyPer untouched, so a
 * caller using it sets the period separately. The constructor starts strings at "", numbers at 0
 * and the timestamp at null. Several accessors use shorter names than their fields, such as
 * getVellum for vell and getPres360 for presentation360.
 */
package xes.ejb.eas.dbe;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Serializable holder of one record's media counters and scan totals. Identity and the hash
 * rest on recOID alone.
 */
public class TallyPJAPK implements Serializable {
	// private Variables
	private long 	recOID,
						bond,
						presentation360,
						vell,
						film,
						presentation720,
						production360,
						photoGlossy360,
						reinforcedPaper360,
						whiteMatteFilm360,
						backlitFilm,
						polyCloth360,
						polyCanvas360,
						gmGAPaper360,
						pressureSensitiveVinyl,
						outdoorPaper360,
						displayPaper720,
                        backlitFilm360,
						backlitFilm720,
						lineArt360,
						gm90HighWhite,
						gm160Pres360,
						scanTime,
						scanFileSize,
						scanCount;
	/**
	 * These begin as "" from the constructor, but their setters store null as given.
	 */
	private String 	printerId,
					accountID,
					userID,
					tallyPer;
	
	/**
	 * Stays null until setTimeStamp or setAllFields supplies a value, so readers of getTimeStamp
	 * must handle null.
	 */
	private Timestamp 	timeStamp;
	
	public TallyPJAPK(){
			recOID = 0;
			printerId = "";
			accountID = "";
			userID = "";
			bond = 0;
			presentation360 = 0;
			vell = 0;
			film = 0;
			presentation720 = 0;
			production360 = 0;
			photoGlossy360 = 0;
			reinforcedPaper360 = 0;
			whiteMatteFilm360 = 0;
			backlitFilm = 0;
			polyCloth360 = 0;
			polyCanvas360 = 0;
			gmGAPaper360 = 0;
			pressureSensitiveVinyl = 0;
			outdoorPaper360 = 0;
			displayPaper720 = 0;
			backlitFilm360 = 0;
			backlitFilm720 = 0;
			lineArt360 = 0;
			gm90HighWhite = 0;
			gm160Pres360 = 0;
			scanTime = 0;
			scanFileSize = 0;
			scanCount = 0;
			tallyPer = "";
			timeStamp = null;
	}

	//getters

    public long 	getRecOID() 	    {	return recOID;	}
    public String 	getPrinterId()	    {	return printerId;	}
    public String 	getAccountId()	    {	return accountID;	}
    public String 	getUserId()		    {	return userID;	}
    public long 	getBond()			{	return bond;	}
	/**
	 * Reads presentation360; the matching setter is setPres360.
	 */
	public long 	getPres360()        {	return presentation360;	}
	/**
	 * Reads vell, the field written by setVellum and by the totalVellum argument of setAllFields.
	 */
	public long     getVellum()			{	return vell;	}
	public long     getFilm()		    {	return film;	}
    /**
     * Reads production360, written by setProd360 or the productn360 argument of setAllFields.
     */
    public long     getProd360()        {	return production360;	}
    /**
     * Reads presentation720, which setAllFields takes from the preszn720 argument placed right
     * after preszn360.
     */
    public long     getPres720()        {   return presentation720;   }
    public long     getPhotoGlossy360()	{	return photoGlossy360;	}
    public long     getReinforcedPaper360()	{	return reinforcedPaper360;	}
    public long     getWhiteMatteFilm360()	{	return whiteMatteFilm360;	}
    /**
     * backlitFilm is a counter separate from backlitFilm360 and backlitFilm720; each has its own
     * setter and its own setAllFields argument.
     */
    public long     getBacklitFilm()	{	return backlitFilm;	}
    public long     getPolyCloth360()	{	return polyCloth360;	}
    public long     getPolyCanvas360()	{	return polyCanvas360;	}
    public long     getGmGAPaper360()	{	return gmGAPaper360;	}
    public long     getPressureSensitiveVinyl()	{	return pressureSensitiveVinyl;	}
    public long     getOutdoorPaper360()	{	return outdoorPaper360;	}
    public long     getDisplayPaper720()	{	return displayPaper720;	}
    public long     getBacklitFilm360()	{	return backlitFilm360;	}
    public long     getBacklitFilm720()	{	return backlitFilm720;	}
    public long     getLineArt360()     {	return lineArt360;	}
    public long     getGm90HighWhite()	{	return gm90HighWhite;	}
    public long     getGm160Pres360()	{	return gm160Pres360;	}
    public long 	getScanTime()       {	return scanTime;	}
	public long 	getScanFileSize()	{	return scanFileSize;	}
	public long 	getScanCount()		{	return scanCount;	}
	/**
	 * Returns "" unless setTallyPer has been called, since setAllFields never writes this field.
	 */
	public String 	getTallyPer()		{	return tallyPer;	}
	/**
	 * May return null; see the timeStamp field.
	 */
	public Timestamp   getTimeStamp()	{   return timeStamp;   }

	//setters

	public void setRecOID(long value)           {	recOID = value;	}
	public void setPrinterId(String value)      {printerId = value;}
	public void setAccountID(String value)      {accountID = value;}
	public void setUserID(String value)         {userID = value;}
	public void setBond(long value)             {bond = value;}
	public void setVellum(long value)           {vell = value;}
	public void setFilm(long value)             {film = value;}
	public void setScanTime(long value)         {scanTime = value;}
	public void setScanFileSize(long value)     {scanFileSize = value;}
	public void setScanCount(long value)        {scanCount = value;}
	public void setTallyPer(String value)       {tallyPer = value;}
	/**
	 * Accepts null, which returns the field to its constructor state.
	 */
	public void setTimeStamp(Timestamp value)         {timeStamp = value;}
	public void setPres360(long value)          {presentation360 = value;}
	public void setProd360(long value)          {production360 = value;}
	public void setPres720(long value)          {presentation720 = value;}
	public void setPhotoGlossy360(long value)   {photoGlossy360 = value;}
	public void setReinforcedPaper360(long value){reinforcedPaper360 = value;}
	public void setWhiteMatteFilm360(long value) {whiteMatteFilm360 = value;}
	public void setBacklitFilm(long value)       {backlitFilm = value;}
	public void setPolyCloth360(long value)      {polyCloth360 = value;}
	public void setPolyCanvas360(long value)     {polyCanvas360 = value;}
	public void setGmGAPaper360(long value)      {gmGAPaper360 = value;}
	public void setPressureSensitiveVinyl(long value) {pressureSensitiveVinyl = value;}
	public void setOutdoorPaper360(long value)        {outdoorPaper360 = value;}
	public void setDisplayPaper720(long value)        {displayPaper720 = value;}
	public void setBacklitFilm360(long value)         {backlitFilm360 = value;}
	public void setBacklitFilm720(long value)         {backlitFilm720 = value;}
	public void setLineArt360(long value)             {lineArt360 = value;}
	public void setGm90HighWhite(long value)          {gm90HighWhite = value;}
	public void setGm160Pres360(long value)           {gm160Pres360 = value;}

	//sets every field except tallyPer
	public void setAllFields(long recordID, String printer, String acctID, String uID, long bondPapr,
							 long totalVellum, long totFilm, long preszn360, long preszn720, long productn360,
							 long ptoGl360, long rfPaper360, long whGlFilm360, long bcklFilm, long bcklFilm360,
							 long bcklFilm720, long lnArt360, long gm90HighWht, long gm160Prs360, long plyCloth360,
							 long plyCanvas360, long gmGaPapr360, long preSnsVnyl, long outdrPaper360,
							 long dispyPaper720, long scantime, long scanfs, long scanct, Timestamp timestmp) {
		
		// All 29 parameters are positional and nearly all are long, so swapped arguments still
		// compile. Their order differs from the field order: preszn720 comes right after
		// preszn360, and the backlit, line art and gm counts come before the poly ones. Strings
		// are stored as given.
		recOID = recordID;
		printerId = printer;
		accountID = acctID;
		userID = uID;
		// Counts are not checked for sign or range; any long, including a negative value, is
		// stored.
		bond = bondPapr;
		vell = totalVellum;
		film = totFilm;
		presentation360 = preszn360;
		presentation720 = preszn720;
		production360 = productn360;
		photoGlossy360 = ptoGl360;
		reinforcedPaper360 = rfPaper360;
		whiteMatteFilm360 = whGlFilm360;
		backlitFilm = bcklFilm;
        backlitFilm360 = bcklFilm360;
		backlitFilm720 = bcklFilm720;
		lineArt360 = lnArt360;
		gm90HighWhite = gm90HighWht;
		gm160Pres360 = gm160Prs360;
		polyCloth360 = plyCloth360;
		polyCanvas360 = plyCanvas360;
		gmGAPaper360 = gmGaPapr360;
		pressureSensitiveVinyl = preSnsVnyl;
		outdoorPaper360 = outdrPaper360;
		displayPaper720 = dispyPaper720;
		// The scan totals are the last three long arguments, just before the Timestamp.
		scanTime = scantime;
		scanFileSize = scanfs;
		scanCount = scanct;
		// A null timestmp is stored as is, putting the timestamp back to its constructor default.
		timeStamp = timestmp;
	}
	public boolean equals(Object obj) {
		if(obj instanceof TallyPJAPK){
			TallyPJAPK pk = (TallyPJAPK) obj;
			// Only recOID decides equality: records with recOID 7 and bond 10 or bond 20 are
			// equal, so a HashSet keeps just the first one added.
			if(pk.recOID == recOID)
				return true;
			else
				return false;
		}else
			return false;
	}

	/**
	 * Example: recOID 4294967297 has high half 1 and low half 1, whose XOR is 0, so it hashes like
	 * recOID 0.
	 */
	public int hashCode() {
		// Built from recOID alone, the same field that equals compares.
		return (int) (recOID ^ (recOID >>> 32));
	}

}
