/*
 * Holds one snapshot of a device's settings, split into printer, accounts, time/country, security,
 * network, scan destination, configuration and feature/license groups, each reached through the
 * getters and setters of the interface it implements. Each group carries its own dirty flag, read
 * as a boolean or, through the inherited testTrue, as an int. Several numeric settings are stored
 * as strings, and their Int accessors format or parse them. Menu lists are filled one entry at a
 * time by setters that clear the list when given index 0. copyTo(ChinstrapConfig) copies the
 * superclass state and then every group in turn, and the copy constructor, init and clone all
 * build on it, passing the lists by reference.
 */
package xes.rmi.chinstrap.transfer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Declaring Serializable makes every instance field below part of the serialized form, including
 * the four ArrayList fields and their elements, so anything stored in those lists has to be
 * serializable for writing to succeed.
 */
public class ChinstrapConfig extends ValueObject implements Serializable,
		ScanDestValues, ConfigValues, FeatureValues, SecurityValues,
		NetworkValues, PrinterValues, GenericValues, AccountValues{

	/**
	 * A fixed value stops Java serialization from deriving one from the class shape, so adding a
	 * field does not by itself make older serialized instances unreadable.
	 */
	private static final long serialVersionUID = 7526472295622777712L;

	/**
	 * These four octet fields hold the pieces that setTcpIpAddr splits out of the dotted text,
	 * while tcpIpAddr keeps the text exactly as given; the pieces change only when that text
	 * contains at least three dots.
	 */
	protected String tcpIpAddr1 = "";
	protected String tcpIpAddr2 = "";
	protected String tcpIpAddr3 = "";
	protected String tcpIpAddr4 = "";
	protected String tcpIpAddr = "";
	/**
	 * The gateway pieces and whole string follow the same rule as the address: setTcpIpGate
	 * rewrites the pieces only when it finds three dots.
	 */
	protected String tcpIpGate1 = "";
	protected String tcpIpGate2 = "";
	protected String tcpIpGate3 = "";
	protected String tcpIpGate4 = "";
	protected String tcpIpGate = "";
	/**
	 * The mask pieces and whole string follow the same rule: setTcpIpMask rewrites the pieces only
	 * when it finds three dots.
	 */
	protected String tcpIpMask1 = "";
	protected String tcpIpMask2 = "";
	protected String tcpIpMask3 = "";
	protected String tcpIpMask4 = "";
	protected String tcpIpMask = "";
	/**
	 * The DHCP and RARP switches are kept as strings, so with the empty default getTcpIpDhcpInt
	 * and getTcpIpRarpInt throw NumberFormatException until a number has been stored.
	 */
	protected String tcpIpDhcp = "";
	protected String tcpIpRarp = "";
	protected String currentConnection = "";
	/**
	 * Current duplex/speed choice as a string, paired with the menu list below that offers the
	 * possible values.
	 */
	protected String tcpDuplexSpeed = "";
	/**
	 * Menu of DDMenu entries built by setTcpDuplexSpeeds(String, int); the raw ArrayList does not
	 * check element types.
	 */
	protected ArrayList tcpDuplexSpeeds = new ArrayList();
	/**
	 * This class changes the flag only through setDirtyNetwork and copyTo; no setter in the
	 * network group marks it on its own.
	 */
	protected boolean dirtyNetwork = false;

	/**
	 * Four numbered scan destinations share one layout of address, user, password, directory,
	 * prefix and count; every string setter stores new String(s), so a null argument throws
	 * NullPointerException.
	 */
	public String dest1IPsym = "";
	public String dest2IPsym = "";
	public String dest3IPsym = "";
	public String dest4IPsym = "";

	public String dest1Usersym = "";
	public String dest2Usersym = "";
	public String dest3Usersym = "";
	public String dest4Usersym = "";

	public String dest1Passwordsym = "";
	public String dest2Passwordsym = "";
	public String dest3Passwordsym = "";
	public String dest4Passwordsym = "";

	public String dest1Dirsym = "";
	public String dest2Dirsym = "";
	public String dest3Dirsym = "";
	public String dest4Dirsym = "";

	public String dest1Prefixsym = "";
	public String dest2Prefixsym = "";
	public String dest3Prefixsym = "";
	public String dest4Prefixsym = "";

	/**
	 * Counts are plain ints; getDestNCount turns each into its decimal text, so a count of 12 is
	 * returned as "12".
	 */
	public int dest1Countsym = 0;
	public int dest2Countsym = 0;
	public int dest3Countsym = 0;
	public int dest4Countsym = 0;
	/**
	 * Copied first by copyTo(ScanDestValues), ahead of the destination fields.
	 */
	public int allowLocalFile = 0;

	/**
	 * One flag covers the scan destination group and four more go one per destination count;
	 * copyTo(ScanDestValues) carries all five across, so a copy keeps the same pending state.
	 */
	protected boolean dirtyScanDest = false;
	protected boolean dirtyScanCnt1 = false;
	protected boolean dirtyScanCnt2 = false;
	protected boolean dirtyScanCnt3 = false;
	protected boolean dirtyScanCnt4 = false;



	/**
	 * Configuration values are all strings, and each setter stores a new String copy of its
	 * argument, so passing null throws NullPointerException instead of clearing the field.
	 */
	public String prtrev = "";
	public String bsprev = "";
	public String active_user = "";
	public String hd_present = "";
	public String fd_present = "";
	public String mem_size = "";
	public String nicswrev = "";
	public String nichwaddr = "";
	public String adv_addr = "";
	public String adv_status = "";
	public String kik_number = "";
	public String scantype = "";
	public String scanaddr = "";
	public String scanrev = "";
	public String iotrev = "";
	public String iotaddr = "";
	public String flash_size = "";

	/**
	 * Most features come as a license code, an enabled state and a remaining count; ja uses an int
	 * mode in place of a boolean, the gry and turbo entries have no remaining count, and
	 * color_license is a boolean instead of a code. getLicenseState and getEnableState turn these
	 * into string codes.
	 */
	public int scannerType = 0;
	public int ps_license = 0;
	public boolean ps_state = false;
	public int ps_remain = 0;
	public int ja_license = 0;
	public int ja_mode = 0;
	public int ja_remain = 0;
	public int vrf_license = 0;
	public boolean vrf_state = false;
	public int vrf_remain = 0;
	public int vcgl_license = 0;
	public boolean vcgl_state = false;
	public int vcgl_remain = 0;
	public int cgm_license = 0;
	public boolean cgm_state = false;
	public int cgm_remain = 0;
	public int stp_license = 0;
	public boolean stp_state = false;
	public int stp_remain = 0;
	public int stn_license = 0;
	public boolean stn_state = false;
	public int stn_remain = 0;
	public int print_license = 0;
	public boolean print_state = false;
	public int print_remain = 0;
	public int copy_license = 0;
	public boolean copy_state = false;
	public int copy_remain = 0;
	public int dow_license = 0;
	public boolean dow_state = false;
	public int dow_remain = 0;
	public int gry7d_license = 0;
	public boolean gry7d_state = false;
	public int gry10d_license = 0;
	public boolean gry10d_state = false;
	public int gry2dwr_license = 0;
	public boolean gry2dwr_state = false;
	public int gry3dwr_license = 0;
	public boolean gry3dwr_state = false;
	public int turbo2_license = 0;
	public boolean turbo2_state = false;
	public int turbo3_license = 0;
	public boolean turbo3_state = false;
	public boolean color_license = false;
	public int os_license = 0;
	public boolean os_state = false;
	public int os_remain = 0;
	public int acad_license = 0;
	public boolean acad_state = false;
	public int acad_remain = 0;
	public int ocad_license = 0;
	public boolean ocad_state = false;
	public int ocad_remain = 0;
	public int rast_license = 0;
	public boolean rast_state = false;
	public int rast_remain = 0;
	public int fx6204_5d_license = 0;
	public boolean fx6204_5d_state = false;
	public int fx6204_5d_remain = 0;
	public int fx6050A_9d_license = 0;
	public boolean fx6050A_9d_state = false;
	public int fx6050A_9d_remain = 0;

	// Security Composite Fields
	protected boolean immediateEnabled = false;
	/**
	 * The security fields are plain values with no checks in their setters; copyTo(SecurityValues)
	 * copies them all along with dirtySecurity.
	 */
	protected int errorNum = 0;
	protected String actionStr = "";
	/**
	 * Starts at -1 while every other int field starts at 0, so an object whose mode was never set
	 * can be told apart from one set to 0.
	 */
	protected int dowMode = -1;
	protected int dowIIO = 0;
	protected int dowOD = 0;
	protected int dowError = 0;
	protected boolean dirtySecurity = false;
	// end Security

	// Time/Country Fields
	protected int month = 0;
	protected int day = 0;
	protected int year = 0;
	protected int hour = 0;
	protected int minute = 0;
	protected int second = 0;
	protected int dateFormat = 0;
	protected int displayUnits = 0;
	protected int unitsOverride = 0;
	protected String pmtRefresh = "";
	/**
	 * Stored as a string; getDebugToDiskInt parses it and throws NumberFormatException while it is
	 * still the empty default.
	 */
	protected String debugToDisk = "";
	protected String activeParm = "";
	protected boolean international = false;
	protected boolean dirtyGeneric = false;
	protected boolean dirtyTime = false;
	/**
	 * Date format menu filled by setDataFormats, with the selected entry kept separately in
	 * dateFormat.
	 */
	protected ArrayList dateFormats = new ArrayList();
	// end Time/Country

	protected String machineName = "";
	protected String accountMode = "";
	protected String easLinked = "";
	protected String dbStatus = "";
	protected String dbDate = "";
	protected String backupStatus = "";
	protected String backupDate = "";
	protected int diskUsed = 0;
	protected int recordsLimit = 0;
	protected int recordsCount = 0;
	protected boolean dirtyAccounts = false;

	// Printer Fields
	protected String areaUsage = null;
	protected String linearUsage = "";
	protected String tonerDensity = "";
	protected String language = "";
	/**
	 * Kept as a string like toner density and language; getDdsEnableInt parses it.
	 */
	protected String ddsEnable = "";
	protected boolean dirtyPrinter = false;
	/**
	 * Language and font lists are replaced wholesale by the ArrayList setters or grown one entry
	 * at a time by the other overloads.
	 */
	protected ArrayList languages = new ArrayList();
	protected ArrayList fonts = new ArrayList();
	// end Printer

	public ChinstrapConfig(){
		// empty constructor
	}

	/**
	 * Builds the copy through init; a null argument throws NullPointerException because init calls
	 * copyTo on it.
	 */
	public ChinstrapConfig(ChinstrapConfig vo){
		init(vo);
	}

	/**
	 * Copies in the direction vo into this, so this object takes every field vo holds, including
	 * its dirty flags and, by reference, its lists.
	 */
	public void init(ChinstrapConfig vo){
		vo.copyTo(this);
	}

	// Printer getters and setters
	public void setDirtyPrinter(boolean dirty){
		dirtyPrinter = dirty;
	}

	public boolean isDirtyPrinter(){
		return dirtyPrinter;
	}

	/**
	 * Reports the same flag as isDirtyPrinter but passed through the inherited testTrue for
	 * callers that want an int; every other dirtyX() method in this class works the same way.
	 */
	public int dirtyPrinter(){
		return testTrue(dirtyPrinter);
	}

	/**
	 * Clears the list in place, so any other object holding the same list, such as one filled by
	 * copyTo or clone, loses its fonts as well.
	 */
	public void clearFonts(){
		fonts.clear();
	}

	/**
	 * Appends one font instead of replacing the list, so a full rebuild needs clearFonts first.
	 */
	public void setFonts(String s){
		fonts.add(s);
	}

	/**
	 * Takes the caller's list object itself, so later changes the caller makes to that list show
	 * up here.
	 */
	public void setFonts(ArrayList al){
		fonts = al;
	}

	public ArrayList getFonts(){
		return fonts;
	}

	/**
	 * Accepts null, which is also this field's starting value.
	 */
	public void setAreaUsage(String usage){
		areaUsage = usage;
	}

	public String getAreaUsage(){
		return areaUsage;
	}
	public void setLinearUsage(String usage){
		linearUsage = usage;
	}
	public String getLinearUsage(){

		return linearUsage;
	}
	public void setTonerDensity(String density){
		tonerDensity = density;
	}
	public String getTonerDensity(){

		return tonerDensity;
	}
	/**
	 * Stores the decimal form, so 5 becomes "5" and -1 becomes "-1".
	 */
	public void setTonerDensityInt(int density){
		tonerDensity = new Integer(density).toString();
	}
	/**
	 * Parses the stored text and unboxes it; the empty default, any non-numeric text such as
	 * "dark", or a null passed to setTonerDensity all throw NumberFormatException here.
	 */
	public int getTonerDensityInt(){

		return new Integer(tonerDensity);
	}
	public void setLanguage(String lang){
		language = lang;
	}
	public String getLanguage(){

		return language;
	}
	/**
	 * Stores the decimal form of the language code, which getLanguageInt parses back.
	 */
	public void setLanguageInt(int lang){
		language = new Integer(lang).toString();
	}
	/**
	 * Throws NumberFormatException while language is empty or non-numeric, as with the other Int
	 * getters.
	 */
	public int getLanguageInt(){

		return new Integer(language);
	}
	public ArrayList getLanguages(){
		return languages;
	}
	/**
	 * Takes the caller's list object itself rather than a copy.
	 */
	public void setLanguages(ArrayList langs){
		languages = langs;
	}
	/**
	 * Builds the language menu one entry at a time: an index i of 0 clears the list first, so the
	 * first call of a pass uses 0 and later calls any other index. The label goes through toI18N
	 * and is stored with val in a DDMenu. Calls with i 0, 1, 2 leave three entries, and a later
	 * call with i 0 starts a new list.
	 */
	public void setLanguages(String s, int val, int i){
		if(i == 0)
			languages.clear();
		languages.add(new DDMenu(toI18N(s), val));
	}
	public String getDdsEnable(){
		return ddsEnable;
	}
	public void setDdsEnable(String enable){
		ddsEnable = enable;
	}
	public void setDdsEnableInt(int enable){
		ddsEnable = new Integer(enable).toString();
	}
	/**
	 * Same parsing rule as getTonerDensityInt: empty or non-numeric text throws
	 * NumberFormatException.
	 */
	public int getDdsEnableInt(){

		return new Integer(ddsEnable);
	}
	// end of printer getters & setters

	// Accounts getters and setters
	public void setDirtyAccounts(boolean dirty){
		dirtyAccounts = dirty;
	}

	public boolean isDirtyAccounts(){
		return dirtyAccounts;
	}

	public int dirtyAccounts(){
		return testTrue(dirtyAccounts);
	}

	public void setMachineName(String name){
		machineName = name;
	}

	public String getMachineName(){
		return machineName;
	}
	public void setAccountMode(String mode){
		accountMode = mode;
	}
	public String getAccountMode(){
		return accountMode;
	}
	public void setEasLinked(String linked){
		easLinked = linked;
	}
	public String getEasLinked(){
		return easLinked;
	}
	public void setDbStatus(String status){
		dbStatus = status;
	}
	public String getDbStatus(){
		return dbStatus;
	}
	public void setDbDate(String date){
		dbDate = date;
	}
	public String getDbDate(){
		return dbDate;
	}
	public void setBackupStatus(String status){
		backupStatus = status;
	}
	public String getBackupStatus(){
		return backupStatus;
	}
	public void setBackupDate(String date){
		backupDate = date;
	}
	public String getBackupDate(){
		return backupDate;
	}
	public void setDiskUsed(int disk){
		diskUsed = disk;
	}
	public int getDiskUsed(){
		return diskUsed;
	}
	public void setRecordsLimit(int limit){
		recordsLimit = limit;
	}
	public int getRecordsLimit(){
		return recordsLimit;
	}
	public void setRecordsCount(int count){
		recordsCount = count;
	}
	public int getRecordsCount(){
		return recordsCount;
	}
	// end of Accounts getters & setters

	// Generic getters and setters	(Time/Country)
	public void setDirtyGeneric(boolean b){
		dirtyGeneric = b;
	}

	public boolean isDirtyGeneric(){
		return dirtyGeneric;
	}
	public int dirtyGeneric(){
		return testTrue(dirtyGeneric);
	}
	/**
	 * Kept apart from dirtyGeneric, so a change to the date and time fields can be flagged on its
	 * own.
	 */
	public void setDirtyTime(boolean b){
		dirtyTime = b;
	}

	public boolean isDirtyTime(){
		return dirtyTime;
	}
	public int dirtyTime(){
		return testTrue(dirtyTime);
	}

	public void setActiveParm(String parm){
		activeParm = parm;
	}
	public String getActiveParm(){
		return activeParm;
	}
	public String getDebugToDisk(){
		return debugToDisk;
	}
	public void setDebugToDisk(String debug){
		debugToDisk = debug;
	}
	/**
	 * Stores the decimal form, so 1 becomes "1".
	 */
	public void setDebugToDiskInt(int debug){
		debugToDisk = new Integer(debug).toString();
	}
	/**
	 * Throws NumberFormatException until debugToDisk holds a number, since it starts as the empty
	 * string.
	 */
	public int getDebugToDiskInt(){

		return new Integer(debugToDisk);
	}
	public void setPmtRefresh(String refresh){
		pmtRefresh = refresh;
	}
	public String getPmtRefresh(){
		return pmtRefresh;
	}
	public void setDisplayUnits(int units){
		displayUnits = units;
	}
	public int getDisplayUnits(){
		return displayUnits;
	}
	public void setUnitsOverride(int override){
		unitsOverride = override;
	}
	public int getUnitsOverride(){
		return unitsOverride;
	}
	/**
	 * No range check on any of the date or time setters; the value is stored as given.
	 */
	public void setMonth(int m){
		month = m;
	}
	public int getMonth(){
		return month;
	}
	public void setDay(int d){
		day = d;
	}
	public int getDay(){
		return day;
	}
	public void setYear(int y){
		year = y;
	}
	public int getYear(){
		return year;
	}
	public void setHour(int h){
		hour = h;
	}
	public int getHour(){
		return hour;
	}
	public void setMinute(int m){
		minute = m;
	}
	public int getMinute(){
		return minute;
	}
	public void setSecond(int s){
		second = s;
	}
	public int getSecond(){
		return second;
	}
	/**
	 * Holds the chosen format as an int; it is stored apart from the dateFormats menu, and nothing
	 * here checks it against that menu.
	 */
	public void setDateFormat(int df){
		dateFormat = df;
	}
	public int getDateFormat(){
		return dateFormat;
	}
	public ArrayList getDateFormats(){
		return dateFormats;
	}

	/**
	 * Takes the caller's list object itself rather than a copy.
	 */
	public void setDateFormats(ArrayList formats){
		dateFormats = formats;
	}

	/**
	 * Fills dateFormats by the same rule as setLanguages: index i of 0 clears the list first, and
	 * each call adds a DDMenu of the translated label and val.
	 */
	public void setDataFormats(String s, int val, int i){
		if(i == 0)
			dateFormats.clear();
		dateFormats.add(new DDMenu(toI18N(s), val));
	}

	public boolean isInternational() {
		return international;
	}

	public void setInternational(boolean i) {
		international = i;
	}
	// end of Generic (Time/Country)

	// Security getters and setters
	public void setImmediateEnabled(boolean b) {
		immediateEnabled = b;
	}

	public boolean isImmediateEnabled() {
		return immediateEnabled;
	}

	public void setErrorNum(int num) {
		errorNum = num;
	}

	public int getErrorNum() {
		return errorNum;
	}

	public void setActionStr(String s) {
		actionStr = s;
	}

	public String getActionStr() {
		return actionStr;
	}

	public void setDowIIO(int iio){
		dowIIO = iio;
	}

	public int getDowIIO(){
		return dowIIO;
	}

	public void setDowOD(int od) {
		dowOD = od;
	}

	public int getDowOD() {
		return dowOD;
	}

	public void setDowError(int error) {
		dowError = error;
	}

	public int getDowError() {
		return dowError;
	}

	/**
	 * Any int is accepted, including the -1 the field starts with.
	 */
	public void setDowMode(int mode) {
		dowMode = mode;
	}

	public int getDowMode() {
		return dowMode;
	}

	public void setDirtySecurity(boolean b){
		dirtySecurity = b;
	}

	public boolean isDirtySecurity(){
		return dirtySecurity;
	}

	public int dirtySecurity(){
		return testTrue(dirtySecurity);
	}
	// end of Security getters and setters

	// Network getters and setters

	public void setTcpIpRarp(String rarp){
		tcpIpRarp = rarp;
	}

	public String getTcpIpRarp(){

		return tcpIpRarp;
	}

	/**
	 * Stores the decimal form, so 0 becomes "0".
	 */
	public void setTcpIpRarpInt(int rarp){
		tcpIpRarp = new Integer(rarp).toString();
	}

	/**
	 * Parses the stored text and throws NumberFormatException while it is empty or non-numeric.
	 */
	public int getTcpIpRarpInt(){

		return new Integer(tcpIpRarp);
	}

	public void setTcpIpDhcp(String dhcp){
		tcpIpDhcp = dhcp;
	}

	public String getTcpIpDhcp(){

		return tcpIpDhcp;
	}

	public void setTcpIpDhcpInt(int dhcp){
		tcpIpDhcp = new Integer(dhcp).toString();
	}

	/**
	 * Same parsing rule as getTcpIpRarpInt.
	 */
	public int getTcpIpDhcpInt(){

		return new Integer(tcpIpDhcp);
	}

	public String getTcpIpMask() {
		return tcpIpMask;
	}

	public void setTcpIpMask(String mask) {
		int end1 = -1;
		int end2 = -1;
		int end3 = -1;
		end1 = mask.indexOf(".");
		if(end1 !=-1)
		end2 = mask.indexOf(".", end1+1);
		// Runs even when end1 is -1; end2 is then -1 too, so the search starts at index 0, but its
		// result never matters because the test below needs all three dots.
		end3 = mask.indexOf(".", end2+1);
		if(end1 != -1 && end2 != -1 && end3 != -1){
		setTcpIpMask1(mask.substring(0,end1));
		setTcpIpMask2(mask.substring(end1+1,end2));
		setTcpIpMask3(mask.substring(end2+1,end3));
		setTcpIpMask4(mask.substring(end3+1));
		}
		// Stored last and without any check, so malformed text is kept as the whole value even
		// when the parts were left alone.
		tcpIpMask = mask;
	}

	public String getTcpIpMask1() {
		return tcpIpMask1;
	}

	public void setTcpIpMask1(String mask1) {
		tcpIpMask1 = mask1;
	}

	public String getTcpIpMask2() {
		return tcpIpMask2;
	}

	public void setTcpIpMask2(String mask2) {
		tcpIpMask2 = mask2;
	}

	public String getTcpIpMask3() {
		return tcpIpMask3;
	}

	public void setTcpIpMask3(String mask3) {
		tcpIpMask3 = mask3;
	}

	public String getTcpIpMask4() {
		return tcpIpMask4;
	}

	public void setTcpIpMask4(String mask4) {
		tcpIpMask4 = mask4;
	}

	public String getTcpIpGate() {
		return tcpIpGate;
	}

	public void setTcpIpGate(String gate) {
		int end1 = -1;
		int end2 = -1;
		int end3 = -1;
		end1 = gate.indexOf(".");
		if(end1 !=-1)
		end2 = gate.indexOf(".", end1+1);
		end3 = gate.indexOf(".", end2+1);
		if(end1 != -1 && end2 != -1 && end3 != -1){
		setTcpIpGate1(gate.substring(0,end1));
		setTcpIpGate2(gate.substring(end1+1,end2));
		setTcpIpGate3(gate.substring(end2+1,end3));
		setTcpIpGate4(gate.substring(end3+1));
		}
		tcpIpGate = gate;
	}

	public String getTcpIpGate1() {
		return tcpIpGate1;
	}

	public void setTcpIpGate1(String gate1) {
		tcpIpGate1 = gate1;
	}

	public String getTcpIpGate2() {
		return tcpIpGate2;
	}

	public void setTcpIpGate2(String gate2) {
		tcpIpGate2 = gate2;
	}

	public String getTcpIpGate3() {
		return tcpIpGate3;
	}

	public void setTcpIpGate3(String gate3) {
		tcpIpGate3 = gate3;
	}

	public String getTcpIpGate4() {
		return tcpIpGate4;
	}

	public void setTcpIpGate4(String gate4) {
		tcpIpGate4 = gate4;
	}

	public String getTcpIpAddr() {
		return tcpIpAddr;
	}

	public void setTcpIpAddr(String addr) {
		int end1 = -1;
		int end2 = -1;
		int end3 = -1;
		end1 = addr.indexOf(".");
		if(end1 !=-1)
		end2 = addr.indexOf(".", end1+1);
		end3 = addr.indexOf(".", end2+1);
		if(end1 != -1 && end2 != -1 && end3 != -1){
		setTcpIpAddr1(addr.substring(0,end1));
		setTcpIpAddr2(addr.substring(end1+1,end2));
		setTcpIpAddr3(addr.substring(end2+1,end3));
		setTcpIpAddr4(addr.substring(end3+1));
		}
		tcpIpAddr = addr;
	}

	public String getTcpIpAddr1() {
		return tcpIpAddr1;
	}

	public void setTcpIpAddr1(String addr1) {
		tcpIpAddr1 = addr1;
	}

	public String getTcpIpAddr2() {
		return tcpIpAddr2;
	}

	public void setTcpIpAddr2(String addr2) {
		tcpIpAddr2 = addr2;
	}

	public String getTcpIpAddr3() {
		return tcpIpAddr3;
	}

	public void setTcpIpAddr3(String addr3) {
		tcpIpAddr3 = addr3;
	}

	public String getTcpIpAddr4() {
		return tcpIpAddr4;
	}

	public void setTcpIpAddr4(String addr4) {
		tcpIpAddr4 = addr4;
	}

	public void setCurrentConnection(String connect){
		currentConnection = connect;
	}

	public String getCurrentConnection(){

		return currentConnection;
	}

	public void setTcpDuplexSpeed(String speed){
		tcpDuplexSpeed = speed;
	}

	public String getTcpDuplexSpeed(){

		return tcpDuplexSpeed;
	}

	public void setTcpDuplexSpeedInt(int speed){
		tcpDuplexSpeed = new Integer(speed).toString();
	}

	/**
	 * Throws NumberFormatException while tcpDuplexSpeed is empty or non-numeric.
	 */
	public int getTcpDuplexSpeedInt(){

		return new Integer(tcpDuplexSpeed);
	}

	public ArrayList getTcpDuplexSpeeds(){
		return tcpDuplexSpeeds;
	}
	/**
	 * Takes the caller's list object itself rather than a copy.
	 */
	public void setTcpDuplexSpeeds(ArrayList speeds){
		tcpDuplexSpeeds = speeds;
	}
	/**
	 * Here one int is both the reset trigger and the entry's value, so the list is cleared only
	 * when the entry with value 0 is added; calls with 0, 1, 2 give entries valued 0, 1 and 2, and
	 * a list built without a 0 entry keeps growing.
	 */
	public void setTcpDuplexSpeeds(String s, int i){
		if(i == 0)
			tcpDuplexSpeeds.clear();
		tcpDuplexSpeeds.add(new DDMenu(toI18N(s), i));
	}

	public void setDirtyNetwork(boolean dirty){
		dirtyNetwork = dirty;
	}

	public boolean isDirtyNetwork(){
		return dirtyNetwork;
	}

	public int dirtyNetwork(){
		return testTrue(dirtyNetwork);
	}

	// end of Network getters and setters

	// Scan Destination getters and setters
	public void setDirtyScanDest(boolean b){
		dirtyScanDest = b;
	}

	public boolean isDirtyScanDest(){
		return dirtyScanDest;
	}

	public int dirtyScanDest(){
		return testTrue(dirtyScanDest);
	}

	public void setDirtyScanCnt1(boolean b){
		dirtyScanCnt1 = b;
	}

	public boolean isDirtyScanCnt1(){
		return dirtyScanCnt1;
	}

	public int dirtyScanCnt1(){
		return testTrue(dirtyScanCnt1);
	}

	public void setDirtyScanCnt2(boolean b){
		dirtyScanCnt2 = b;
	}

	public boolean isDirtyScanCnt2(){
		return dirtyScanCnt2;
	}

	public int dirtyScanCnt2(){
		return testTrue(dirtyScanCnt2);
	}

	public void setDirtyScanCnt3(boolean b){
		dirtyScanCnt3 = b;
	}

	public boolean isDirtyScanCnt3(){
		return dirtyScanCnt3;
	}

	public int dirtyScanCnt3(){
		return testTrue(dirtyScanCnt3);
	}

	public void setDirtyScanCnt4(boolean b){
		dirtyScanCnt4 = b;
	}

	public boolean isDirtyScanCnt4(){
		return dirtyScanCnt4;
	}

	public int dirtyScanCnt4(){
		return testTrue(dirtyScanCnt4);
	}

	/**
	 * Stored as an int with no range check.
	 */
	public void setAllowLocalFile(int i){
		allowLocalFile = i;
	}

	public int getAllowLocalFile(){
		return allowLocalFile;
	}

	/**
	 * Stores a new String copy of s; a null argument throws NullPointerException. The other
	 * destination string setters do the same.
	 */
	public void setDest1IPsym(String s){
		dest1IPsym = new String(s);
	}

	public String getDest1IPsym(){
		return dest1IPsym;
	}

	public void setDest2IPsym(String s){
		dest2IPsym = new String(s);
	}

	public String getDest2IPsym(){
		return dest2IPsym;
	}

	public void setDest3IPsym(String s){
		dest3IPsym = new String(s);
	}

	public String getDest3IPsym(){
		return dest3IPsym;
	}

	public void setDest4IPsym(String s){
		dest4IPsym = new String(s);
	}

	public String getDest4IPsym(){
		return dest4IPsym;
	}

	public void setDest1Usersym(String s){
		dest1Usersym = new String(s);
	}

	public String getDest1Usersym(){
		return dest1Usersym;
	}

	public void setDest2Usersym(String s){
		dest2Usersym = new String(s);
	}

	public String getDest2Usersym(){
		return dest2Usersym;
	}

	public void setDest3Usersym(String s){
		dest3Usersym = new String(s);
	}

	public String getDest3Usersym(){
		return dest3Usersym;
	}

	public void setDest4Usersym(String s){
		dest4Usersym = new String(s);
	}

	public String getDest4Usersym(){
		return dest4Usersym;
	}

	public void setDest1Passwordsym(String s){
		dest1Passwordsym = new String(s);
	}

	public String getDest1Passwordsym(){
		return dest1Passwordsym;
	}

	public void setDest2Passwordsym(String s){
		dest2Passwordsym = new String(s);
	}

	public String getDest2Passwordsym(){
		return dest2Passwordsym;
	}

	public void setDest3Passwordsym(String s){
		dest3Passwordsym = new String(s);
	}

	public String getDest3Passwordsym(){
		return dest3Passwordsym;
	}

	public void setDest4Passwordsym(String s){
		dest4Passwordsym = new String(s);
	}

	public String getDest4Passwordsym(){
		return dest4Passwordsym;
	}

	public void setDest1Dirsym(String s){
		dest1Dirsym = new String(s);
	}

	public String getDest1Dirsym(){
		return dest1Dirsym;
	}

	public void setDest2Dirsym(String s){
		dest2Dirsym = new String(s);
	}

	public String getDest2Dirsym(){
		return dest2Dirsym;
	}

	public void setDest3Dirsym(String s){
		dest3Dirsym = new String(s);
	}

	public String getDest3Dirsym(){
		return dest3Dirsym;
	}

	public void setDest4Dirsym(String s){
		dest4Dirsym = new String(s);
	}

	public String getDest4Dirsym(){
		return dest4Dirsym;
	}

	public void setDest1Prefixsym(String s){
		dest1Prefixsym = new String(s);
	}

	public String getDest1Prefixsym(){
		return dest1Prefixsym;
	}

	public void setDest2Prefixsym(String s){
		dest2Prefixsym = new String(s);
	}

	public String getDest2Prefixsym(){
		return dest2Prefixsym;
	}

	public void setDest3Prefixsym(String s){
		dest3Prefixsym = new String(s);
	}

	public String getDest3Prefixsym(){
		return dest3Prefixsym;
	}

	public void setDest4Prefixsym(String s){
		dest4Prefixsym = new String(s);
	}

	public String getDest4Prefixsym(){
		return dest4Prefixsym;
	}

	/**
	 * Stored unchecked, so negative counts are kept and getDest1Count returns them with a minus
	 * sign.
	 */
	public void setDest1Countsym(int i){
		dest1Countsym = i;
	}

	public int getDest1Countsym(){
		return dest1Countsym;
	}

	/**
	 * Formats the count as decimal text with no padding, so 7 becomes "7".
	 */
	public String getDest1Count(){
		return new Integer(dest1Countsym).toString();
	}

	public void setDest2Countsym(int i){
		dest2Countsym = i;
	}

	public int getDest2Countsym(){
		return dest2Countsym;
	}

	public String getDest2Count(){
		return new Integer(dest2Countsym).toString();
	}
	public void setDest3Countsym(int i){
		dest3Countsym = i;
	}

	public int getDest3Countsym(){
		return dest3Countsym;
	}

	public String getDest3Count(){
		return new Integer(dest3Countsym).toString();
	}
	public void setDest4Countsym(int i){
		dest4Countsym = i;
	}

	public int getDest4Countsym(){
		return dest4Countsym;
	}

	public String getDest4Count(){
		return new Integer(dest4Countsym).toString();
	}
	// end of scan destination getters and setters

	// Configuration getters and setters
	public void setPrtrev(String s){
		prtrev = new String(s);
	}

	public String getPrtrev(){
		return prtrev;
	}

	public void setBsprev(String s){
		bsprev = new String(s);
	}

	public String getBsprev(){
		return bsprev;
	}

	public void setActive_user(String s){
		active_user = new String(s);
	}

	public String getActive_user(){
		return active_user;
	}

	public void setHd_present(String s){
		hd_present = new String(s);
	}

	public String getHd_present(){
		return hd_present;
	}

	public void setFd_present(String s){
		fd_present = new String(s);
	}

	public String getFd_present(){
		return fd_present;
	}

	public void setMem_size(String s){
		mem_size = new String(s);
	}

	public String getMem_size(){
		return mem_size;
	}

	public void setNicswrev(String s){
		nicswrev = new String(s);
	}

	public String getNicswrev(){
		return nicswrev;
	}


	public void setNichwaddr(String s){
		nichwaddr = new String(s);
	}

	public String getNichwaddr(){
		return nichwaddr;
	}

	public void setAdv_addr(String s){
		adv_addr = new String(s);
	}

	public String getAdv_addr(){
		return adv_addr;
	}

	public void setAdv_status(String s){
		adv_status = new String(s);
	}

	public String getAdv_status(){
		return adv_status;
	}

	public void setKik_number(String s){
		kik_number = new String(s);
	}

	public String getKik_number(){
		return kik_number;
	}

	public void setScantype(String s){
		scantype = new String(s);
	}

	public String getScantype(){
		return scantype;
	}

	public void setScanaddr(String s){
		scanaddr = new String(s);
	}

	public String getScanaddr(){
		return scanaddr;
	}

	public void setScanrev(String s){
		scanrev = new String(s);
	}

	public String getScanrev(){
		return scanrev;
	}

	public void setIotrev(String s){
		iotrev = new String(s);
	}

	public String getIotrev(){
		return iotrev;
	}

	public void setIotaddr(String s){
		iotaddr = new String(s);
	}

	public String getIotaddr(){
		return iotaddr;
	}

	public void setFlash_size(String s){
		flash_size = new String(s);
	}

	public String getFlash_size(){
		return flash_size;
	}

	// end of Configuration getters and setters

	// Feature value getters and setters
	public String getEnableState(boolean state){
		if(state)
			return "W_ENABLED";
		else
			return "W_DISABLED";
	}

	/**
	 * Maps the three JBA mode constants to their codes; any other value also gives W_DISABLED, so
	 * an unknown mode reads the same as a disabled one.
	 */
	public String getEnableState(int mode){
		if(mode == VAL_JBA_ENABLED)
			return "W_ENABLED";
		else if(mode == VAL_JBA_OPTIONAL)
			return "W_OPTIONAL";
		else if(mode == VAL_JBA_DISABLED)
			return "W_DISABLED";
		else
			return "W_DISABLED";
	}

	/**
	 * Present and standard licenses both give W_PRESENT; NA, not present and any unrecognised code
	 * share W_JBA_NO_BAK; only the temporary code gives W_TEMPORARY. If two constants ever shared
	 * a value, the earlier test would win.
	 */
	public String getLicenseState(int license){
		if((license == VAL_LICENSE_PRESENT) || (license == VAL_LICENSE_STANDARD))
			return "W_PRESENT";
		else if((license == VAL_LICENSE_NA) || (license == VAL_LICENSE_NOT_PRESENT))
			return "W_JBA_NO_BAK";
		else if(license == VAL_LICENSE_TEMP)
			return "W_TEMPORARY";
		else
			return "W_JBA_NO_BAK";
	}

	/**
	 * The feature setters store values unchecked and leave every dirty flag alone.
	 */
	public void setScannerType(int i){
		scannerType = i;
	}

	public int getScannerType(){
		return scannerType;
	}

	public void setPs_license(int i){
		ps_license = i;
	}

	public int getPs_license(){
		return ps_license;
	}

	public void setPs_state(boolean b){
		ps_state = b;
	}

	public boolean isPs_state(){
		return ps_state;
	}

	public void setPs_remain(int i){
		ps_remain = i;
	}

	public int getPs_remain(){
		return ps_remain;
	}

	public void setJa_license(int i){
		ja_license = i;
	}

	public int getJa_license(){
		return ja_license;
	}

	/**
	 * ja has an int mode rather than a boolean state; getEnableState(int) is the overload that
	 * reads it.
	 */
	public void setJa_mode(int i){
		ja_mode = i;
	}

	public int getJa_mode(){
		return ja_mode;
	}

	public void setJa_remain(int i){
		ja_remain = i;
	}

	public int getJa_remain(){
		return ja_remain;
	}

	public void setVrf_license(int i){
		vrf_license = i;
	}

	public int getVrf_license(){
		return vrf_license;
	}

	public void setVrf_state(boolean b){
		vrf_state = b;
	}

	public boolean isVrf_state(){
		return vrf_state;
	}

	public void setVrf_remain(int i){
		vrf_remain = i;
	}

	public int getVrf_remain(){
		return vrf_remain;
	}

	public void setVcgl_license(int i){
		vcgl_license = i;
	}

	public int getVcgl_license(){
		return vcgl_license;
	}

	public void setVcgl_state(boolean b){
		vcgl_state = b;
	}

	public boolean isVcgl_state(){
		return vcgl_state;
	}

	public void setVcgl_remain(int i){
		vcgl_remain = i;
	}

	public int getVcgl_remain(){
		return vcgl_remain;
	}

	public void setCgm_license(int i){
		cgm_license = i;
	}

	public int getCgm_license(){
		return cgm_license;
	}

	public void setCgm_state(boolean b){
		cgm_state = b;
	}

	public boolean isCgm_state(){
		return cgm_state;
	}

	public void setCgm_remain(int i){
		cgm_remain = i;
	}

	public int getCgm_remain(){
		return cgm_remain;
	}

	public void setStp_license(int i){
		stp_license = i;
	}

	public int getStp_license(){
		return stp_license;
	}

	public void setStp_state(boolean b){
		stp_state = b;
	}

	public boolean isStp_state(){
		return stp_state;
	}

	public void setStp_remain(int i){
		stp_remain = i;
	}

	public int getStp_remain(){
		return stp_remain;
	}

	public void setStn_license(int i){
		stn_license = i;
	}

	public int getStn_license(){
		return stn_license;
	}

	public void setStn_state(boolean b){
		stn_state = b;
	}

	public boolean isStn_state(){
		return stn_state;
	}

	public void setStn_remain(int i){
		stn_remain = i;
	}

	public int getStn_remain(){
		return stn_remain;
	}

	public void setPrint_license(int i){
		print_license = i;
	}

	public int getPrint_license(){
		return print_license;
	}

	public void setPrint_state(boolean b){
		print_state = b;
	}

	public boolean isPrint_state(){
		return print_state;
	}

	public void setPrint_remain(int i){
		print_remain = i;
	}

	public int getPrint_remain(){
		return print_remain;
	}

	public void setCopy_license(int i){
		copy_license = i;
	}

	public int getCopy_license(){
		return copy_license;
	}

	public void setCopy_state(boolean b){
		copy_state = b;
	}

	public boolean isCopy_state(){
		return copy_state;
	}

	public void setCopy_remain(int i){
		copy_remain = i;
	}

	public int getCopy_remain(){
		return copy_remain;
	}

	public void setDow_license(int i){
		dow_license = i;
	}

	public int getDow_license(){
		return dow_license;
	}

	public void setDow_state(boolean b){
		dow_state = b;
	}

	public boolean isDow_state(){
		return dow_state;
	}

	public void setDow_remain(int i){
		dow_remain = i;
	}

	public int getDow_remain(){
		return dow_remain;
	}

	public void setGry7d_license(int i){
		gry7d_license = i;
	}

	public int getGry7d_license(){
		return gry7d_license;
	}

	public void setGry7d_state(boolean b){
		gry7d_state = b;
	}

	public boolean isGry7d_state(){
		return gry7d_state;
	}

	public void setGry10d_license(int i){
		gry10d_license = i;
	}

	public int getGry10d_license(){
		return gry10d_license;
	}

	public void setGry10d_state(boolean b){
		gry10d_state = b;
	}

	public boolean isGry10d_state(){
		return gry10d_state;
	}

	public void setGry2dwr_license(int i){
		gry2dwr_license = i;
	}

	public int getGry2dwr_license(){
		return gry2dwr_license;
	}

	public void setGry2dwr_state(boolean b){
		gry2dwr_state = b;
	}

	public boolean isGry2dwr_state(){
		return gry2dwr_state;
	}

	public void setGry3dwr_license(int i){
		gry3dwr_license = i;
	}

	public int getGry3dwr_license(){
		return gry3dwr_license;
	}

	public void setGry3dwr_state(boolean b){
		gry3dwr_state = b;
	}

	public boolean isGry3dwr_state(){
		return gry3dwr_state;
	}

	public void setTurbo2_license(int i){
		turbo2_license = i;
	}

	public int getTurbo2_license(){
		return turbo2_license;
	}

	public void setTurbo2_state(boolean b){
		turbo2_state = b;
	}

	public boolean isTurbo2_state(){
		return turbo2_state;
	}

	public void setTurbo3_license(int i){
		turbo3_license = i;
	}

	public int getTurbo3_license(){
		return turbo3_license;
	}

	public void setTurbo3_state(boolean b){
		turbo3_state = b;
	}

	public boolean isTurbo3_state(){
		return turbo3_state;
	}

	/**
	 * Unlike the other features, color has a boolean license and no state or remaining count.
	 */
	public void setColor_license(boolean b){
		color_license = b;
	}

	public boolean isColor_license(){
		return color_license;
	}

	public void setOs_license(int i){
		os_license = i;
	}

	public int getOs_license(){
		return os_license;
	}

	public void setOs_state(boolean b){
		os_state = b;
	}

	public boolean isOs_state(){
		return os_state;
	}

	public void setOs_remain(int i){
		os_remain = i;
	}

	public int getOs_remain(){
		return os_remain;
	}

	public void setAcad_license(int i){
		acad_license = i;
	}

	public int getAcad_license(){
		return acad_license;
	}

	public void setAcad_state(boolean b){
		acad_state = b;
	}

	public boolean isAcad_state(){
		return acad_state;
	}

	public void setAcad_remain(int i){
		acad_remain = i;
	}

	public int getAcad_remain(){
		return acad_remain;
	}

	public void setOcad_license(int i){
		ocad_license = i;
	}

	public int getOcad_license(){
		return ocad_license;
	}

	public void setOcad_state(boolean b){
		ocad_state = b;
	}

	public boolean isOcad_state(){
		return ocad_state;
	}

	public void setOcad_remain(int i){
		ocad_remain = i;
	}

	public int getOcad_remain(){
		return ocad_remain;
	}

	public void setRast_license(int i){
		rast_license = i;
	}

	public int getRast_license(){
		return rast_license;
	}

	public void setRast_state(boolean b){
		rast_state = b;
	}

	public boolean isRast_state(){
		return rast_state;
	}

	public void setRast_remain(int i){
		rast_remain = i;
	}

	public int getRast_remain(){
		return rast_remain;
	}

	public void setFx6204_5d_license(int i){
		fx6204_5d_license = i;
	}

	public int getFx6204_5d_license(){
		return fx6204_5d_license;
	}

	public void setFx6204_5d_state(boolean b){
		fx6204_5d_state = b;
	}

	public boolean isFx6204_5d_state(){
		return fx6204_5d_state;
	}

	public void setFx6204_5d_remain(int i){
		fx6204_5d_remain = i;
	}

	public int getFx6204_5d_remain(){
		return fx6204_5d_remain;
	}

	public void setFx6050A_9d_license(int i){
		fx6050A_9d_license = i;
	}

	public int getFx6050A_9d_license(){
		return fx6050A_9d_license;
	}

	public void setFx6050A_9d_state(boolean b){
		fx6050A_9d_state = b;
	}

	public boolean isFx6050A_9d_state(){
		return fx6050A_9d_state;
	}

	public void setFx6050A_9d_remain(int i){
		fx6050A_9d_remain = i;
	}

	public int getFx6050A_9d_remain(){
		return fx6050A_9d_remain;
	}
	// end of Feature value getters and setters

	public void copyTo(ChinstrapConfig destination){
		super.copyTo(destination);
		copyTo((PrinterValues)destination);
		copyTo((AccountValues)destination);
		copyTo((GenericValues)destination);
		copyTo((SecurityValues)destination);
		copyTo((NetworkValues)destination);
		copyTo((ScanDestValues)destination);
		copyTo((ConfigValues)destination);
		copyTo((FeatureValues)destination);
	}

	public void copyTo(PrinterValues destination){
		// Returns at once when copying onto itself or onto null; every group overload below begins
		// with the same check.
		if(this == destination || destination == null){
			return;
		}
		if(destination instanceof PrinterValues){
			destination.setAreaUsage(areaUsage);
			destination.setLinearUsage(linearUsage);
			destination.setTonerDensity(tonerDensity);
			destination.setLanguage(language);
			destination.setDdsEnable(ddsEnable);
			// The dirty flag goes across as well, so a copy still reports pending printer changes.
			destination.setDirtyPrinter(dirtyPrinter);
			// Passes the list objects themselves, so when the destination is a ChinstrapConfig
			// both objects end up sharing the same language and font lists, and a change made
			// through either is seen by both.
			destination.setLanguages(languages);
			destination.setFonts(fonts);
		}
	}

	/**
	 * Copies every account field and the accounts dirty flag through the destination's setters.
	 */
	public void copyTo(AccountValues destination){
		if(this == destination || destination == null){
			return;
		}
		if(destination instanceof AccountValues){
			destination.setMachineName(machineName);
			destination.setAccountMode(accountMode);
			destination.setEasLinked(easLinked);
			destination.setDbStatus(dbStatus);
			destination.setDbDate(dbDate);
			destination.setBackupStatus(backupStatus);
			destination.setBackupDate(backupDate);
			destination.setDiskUsed(diskUsed);
			destination.setRecordsLimit(recordsLimit);
			destination.setRecordsCount(recordsCount);
			destination.setDirtyAccounts(dirtyAccounts);
		}
	}

	/**
	 * Copies the date and time parts one by one, then shares the dateFormats list by reference and
	 * copies both time/country flags.
	 */
	public void copyTo(GenericValues destination){
		if(this == destination || destination == null){
			return;
		}
		if(destination instanceof GenericValues){
			destination.setDisplayUnits(displayUnits);
			destination.setUnitsOverride(unitsOverride);
			destination.setPmtRefresh(pmtRefresh);
			destination.setActiveParm(activeParm);
			destination.setDebugToDisk(debugToDisk);
			destination.setMonth(month);
			destination.setDay(day);
			destination.setYear(year);
			destination.setHour(hour);
			destination.setMinute(minute);
			destination.setSecond(second);
			destination.setDateFormat(dateFormat);
			destination.setDateFormats(dateFormats);
			destination.setInternational(international);
			destination.setDirtyGeneric(dirtyGeneric);
			destination.setDirtyTime(dirtyTime);
		}
	}
	/**
	 * dowMode is copied like the rest, so a copy of a fresh object also starts at -1.
	 */
	public void copyTo(SecurityValues destination){
		if(this == destination || destination == null){
			return;
		}
		if(destination instanceof SecurityValues){
			destination.setDowOD(dowOD);
			destination.setDowIIO(dowIIO);
			destination.setDowError(dowError);
			destination.setImmediateEnabled(immediateEnabled);
			destination.setErrorNum(errorNum);
			destination.setActionStr(actionStr);
			destination.setDowMode(dowMode);
			destination.setDirtySecurity(dirtySecurity);
		}
	}

	/**
	 * Copies the pieces first and the whole strings after them, then the duplex values and the
	 * network flag.
	 */
	public void copyTo(NetworkValues destination){
 		if(this == destination || destination == null){
			return;
		}
		if(destination instanceof NetworkValues){
			destination.setTcpIpAddr1(tcpIpAddr1);
			destination.setTcpIpAddr2(tcpIpAddr2);
			destination.setTcpIpAddr3(tcpIpAddr3);
			destination.setTcpIpAddr4(tcpIpAddr4);
			destination.setTcpIpGate1(tcpIpGate1);
			destination.setTcpIpGate2(tcpIpGate2);
			destination.setTcpIpGate3(tcpIpGate3);
			destination.setTcpIpGate4(tcpIpGate4);
			destination.setTcpIpMask1(tcpIpMask1);
			destination.setTcpIpMask2(tcpIpMask2);
			destination.setTcpIpMask3(tcpIpMask3);
			destination.setTcpIpMask4(tcpIpMask4);
			destination.setTcpIpDhcp(tcpIpDhcp);
			destination.setTcpIpRarp(tcpIpRarp);
			// On a ChinstrapConfig destination setTcpIpAddr, setTcpIpGate and setTcpIpMask split
			// the whole strings again, so their pieces overwrite the ones just copied; when a
			// whole string has fewer than three dots the copied pieces stay.
			destination.setTcpIpAddr(tcpIpAddr);
			destination.setTcpIpGate(tcpIpGate);
			destination.setTcpIpMask(tcpIpMask);
			destination.setCurrentConnection(currentConnection);
			destination.setTcpDuplexSpeed(tcpDuplexSpeed);
			// Shares the duplex menu list by reference, as the printer and generic copies do with
			// theirs.
			destination.setTcpDuplexSpeeds(tcpDuplexSpeeds);
			destination.setDirtyNetwork(dirtyNetwork);
		}
	}

	/**
	 * Copies every stored feature field; getEnableState and getLicenseState are computed on
	 * demand, so they have nothing to copy.
	 */
	public void copyTo(FeatureValues destination){
		if(this == destination || destination == null){
			return;
		}
		if(destination instanceof FeatureValues){
			destination.setScannerType(scannerType);
			destination.setPs_license(ps_license);
			destination.setPs_state(ps_state);
			destination.setPs_remain(ps_remain);
			destination.setJa_license(ja_license);
			destination.setJa_mode(ja_mode);
			destination.setJa_remain(ja_remain);
			destination.setVrf_license(vrf_license);
			destination.setVrf_state(vrf_state);
			destination.setVrf_remain(vrf_remain);
			destination.setVcgl_license(vcgl_license);
			destination.setVcgl_state(vcgl_state);
			destination.setVcgl_remain(vcgl_remain);
			destination.setCgm_license(cgm_license);
			destination.setCgm_state(cgm_state);
			destination.setCgm_remain(cgm_remain);
			destination.setStp_license(stp_license);
			destination.setStp_state(stp_state);
			destination.setStp_remain(stp_remain);
			destination.setStn_license(stn_license);
			destination.setStn_state(stn_state);
			destination.setStn_remain(stn_remain);
			destination.setPrint_license(print_license);
			destination.setPrint_state(print_state);
			destination.setPrint_remain(print_remain);
			destination.setCopy_license(copy_license);
			destination.setCopy_state(copy_state);
			destination.setCopy_remain(copy_remain);
			destination.setDow_license(dow_license);
			destination.setDow_state(dow_state);
			destination.setDow_remain(dow_remain);
			destination.setGry7d_license(gry7d_license);
			destination.setGry7d_state(gry7d_state);
			destination.setGry10d_license(gry10d_license);
			destination.setGry10d_state(gry10d_state);
			destination.setGry2dwr_license(gry2dwr_license);
			destination.setGry2dwr_state(gry2dwr_state);
			destination.setGry3dwr_license(gry3dwr_license);
			destination.setGry3dwr_state(gry3dwr_state);
			destination.setTurbo2_license(turbo2_license);
			destination.setTurbo2_state(turbo2_state);
			destination.setTurbo3_license(turbo3_license);
			destination.setTurbo3_state(turbo3_state);
			destination.setColor_license(color_license);
			destination.setOs_license(os_license);
			destination.setOs_state(os_state);
			destination.setOs_remain(os_remain);
			destination.setAcad_license(acad_license);
			destination.setAcad_state(acad_state);
			destination.setAcad_remain(acad_remain);
			destination.setOcad_license(ocad_license);
			destination.setOcad_state(ocad_state);
			destination.setOcad_remain(ocad_remain);
			destination.setRast_license(rast_license);
			destination.setRast_state(rast_state);
			destination.setRast_remain(rast_remain);
			destination.setFx6204_5d_license(fx6204_5d_license);
			destination.setFx6204_5d_state(fx6204_5d_state);
			destination.setFx6204_5d_remain(fx6204_5d_remain);
			destination.setFx6050A_9d_license(fx6050A_9d_license);
			destination.setFx6050A_9d_state(fx6050A_9d_state);
			destination.setFx6050A_9d_remain(fx6050A_9d_remain);
		}
	}

	/**
	 * On a ChinstrapConfig destination each value passes through a setter that stores a new String
	 * copy; a field holding null would throw NullPointerException there.
	 */
	public void copyTo(ConfigValues destination){
		if(this == destination || destination == null){
			return;
		}
		if(destination instanceof ConfigValues){
			destination.setPrtrev(prtrev);
			destination.setBsprev(bsprev);
			destination.setActive_user(active_user);
			destination.setHd_present(hd_present);
			destination.setFd_present(fd_present);
			destination.setMem_size(mem_size);
			destination.setNicswrev(nicswrev);
			destination.setNichwaddr(nichwaddr);
			destination.setAdv_addr(adv_addr);
			destination.setAdv_status(adv_status);
			destination.setKik_number(kik_number);
			destination.setScantype(scantype);
			destination.setScanaddr(scanaddr);
			destination.setScanrev(scanrev);
			destination.setIotrev(iotrev);
			destination.setIotaddr(iotaddr);
			destination.setFlash_size(flash_size);
		}
	}

	/**
	 * Copies allowLocalFile, the twenty destination strings, the four counts and all five scan
	 * flags, in that order.
	 */
	public void copyTo(ScanDestValues destination){
		if(this == destination || destination == null){
			return;
		}
		if(destination instanceof ScanDestValues){
			destination.setAllowLocalFile(allowLocalFile);
			destination.setDest1IPsym(dest1IPsym);
			destination.setDest2IPsym(dest2IPsym);
			destination.setDest3IPsym(dest3IPsym);
			destination.setDest4IPsym(dest4IPsym);
			destination.setDest1Usersym(dest1Usersym);
			destination.setDest2Usersym(dest2Usersym);
			destination.setDest3Usersym(dest3Usersym);
			destination.setDest4Usersym(dest4Usersym);
			destination.setDest1Passwordsym(dest1Passwordsym);
			destination.setDest2Passwordsym(dest2Passwordsym);
			destination.setDest3Passwordsym(dest3Passwordsym);
			destination.setDest4Passwordsym(dest4Passwordsym);
			destination.setDest1Dirsym(dest1Dirsym);
			destination.setDest2Dirsym(dest2Dirsym);
			destination.setDest3Dirsym(dest3Dirsym);
			destination.setDest4Dirsym(dest4Dirsym);
			destination.setDest1Prefixsym(dest1Prefixsym);
			destination.setDest2Prefixsym(dest2Prefixsym);
			destination.setDest3Prefixsym(dest3Prefixsym);
			destination.setDest4Prefixsym(dest4Prefixsym);
			destination.setDest1Countsym(dest1Countsym);
			destination.setDest2Countsym(dest2Countsym);
			destination.setDest3Countsym(dest3Countsym);
			destination.setDest4Countsym(dest4Countsym);
			destination.setDirtyScanDest(dirtyScanDest);
			destination.setDirtyScanCnt1(dirtyScanCnt1);
			destination.setDirtyScanCnt2(dirtyScanCnt2);
			destination.setDirtyScanCnt3(dirtyScanCnt3);
			destination.setDirtyScanCnt4(dirtyScanCnt4);
		}
	}

	/**
	 * Builds the copy with the no-argument constructor and copyTo rather than super.clone, so no
	 * CloneNotSupportedException is involved. Numbers, booleans and strings are copied, but the
	 * four lists end up shared with this object.
	 */
	public Object clone()
	{
		ChinstrapConfig	clone = new ChinstrapConfig();
		copyTo(clone);
		return clone;
	}
}
