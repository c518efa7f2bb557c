/*
 * Stores printer accounting data in a local HSQLDB database, reached through one JDBC connection
 * with autocommit turned off, and holds the SQL for its tables. The tables cover accounts, users,
 * logins, printer-account-user associations, printers, raw job records with their media, scan and
 * network blocks, per-user tallies and per-printer job options. Callers open the database, then
 * create tables, where an existing table counts as success. After that they add, edit, query and
 * delete rows through Vectors of record objects. Some methods commit each row and others leave
 * their changes pending. Tallying sums raw rows into TALLYPJA, and both tables can be exported as
 * delimited text or paged through static RECOID windows.
 */
package xes.eas.dbe;
import xes.javalib.window.event.CancelListener;
import xes.javalib.window.event.ProgressProducer;
import java.io.File;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import xes.ejb.eas.dbe.AccountPK;
import xes.ejb.eas.dbe.AuthPK;
import xes.ejb.eas.dbe.PrinterPK;
import xes.ejb.eas.dbe.UserPK;
import xes.rmi.chinstrap.transfer.Memory;
import xes.javalib.window.event.ProgressListener;
import xes.javalib.window.event.ProgressProducerSupport;
import java.sql.Timestamp;
import xes.ejb.eas.dbe.editPrntPK;
import java.util.Calendar;
import xes.ejb.eas.dbe.RawMediaPJAPK;
import xes.ejb.eas.dbe.RawNetPJAPK;
import xes.ejb.eas.dbe.RawPJAPK;
import xes.ejb.eas.dbe.RawScanPJAPK;
import xes.ejb.eas.dbe.TallyPJAPK;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import xes.ejb.eas.dbe.JobOptPK;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.util.Format;
import xes.eas.easHttp.UserAccts;
import java.text.DateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import xes.javalib.window.event.CancelEvent;
import xes.javalib.window.event.ProgressEvent;

/**
 * Database engine holding the SQL used for the account, user, login,
 * auth, printer, raw job, tally and job option tables.
**/

public class JDBEngine implements CancelListener, ProgressProducer   {
  /**
   * Version response to indicate the version number of the code
  **/
  private static final String SOURCE_CODE_VERSION =
    "$Revision: 1.9 $";

  /**
   * Debug switch read once when the class loads. Any value of the app.spew system property turns
   * on the diagnostic prints to standard error and standard output throughout the class. Only
   * whether the property is set matters; its content is never examined.
   */
  private static String spew = System.getProperty( "app.spew" );

  /**
   * System property line separator
  **/
  private static final String ls = System.getProperty( "line.separator" );

  /**
   * Pragmatic... Set the shape of the tables to streamline the
   * code development.  If there are changes to a table the
   * relative depth member will need to change.  Looks like
   * its a lot of code to pay attention to, but tis worth it...
  **/
  private static final int ACCOUNT_COL = 1;
  private static final int USER_COL = 1;

  private static final int DATE_COL = 2;

  private static final int PRINTER_ID = 2;
  private static final int ACCT_ID = 3;

  // Table dependent column IDs
  private static final int MED_SQ_AREA = 15;
  private static final int NUMCOLPT80 = 12;
  private static final int MEDOVHD = 15;

  /**
   * Size of one paging step for the raw and tally RECOID windows below. backupRaw, forwardRaw,
   * backupTally, forwardTally and resetNavigation move or reset the windows by this amount. It is
   * public, static and not final, so a change made by any caller applies to every engine at once.
   */
  public static long NAV_INCREMENT = 1000;
  /**
   * Start of the raw paging window. It is static, so every JDBEngine shares one window, and each
   * constructor call resets it through resetNavigation. retrieveAllRawPJAFromDatabase binds this
   * value as the number of rows to skip, so moving it selects which block of rows the next page
   * returns.
   */
  private static long startRawRECOID;
  /**
   * End of the raw paging window. forwardRaw and moreRawRecords compare it with the RAWPJA row
   * count to tell whether rows remain past the window.
   */
  private static long endRawRECOID;
  /**
   * Start of the tally paging window. retrieveAllTallyFromDatabase binds it as the rows to skip,
   * in the same way the raw start is used for RAWPJA pages.
   */
  private static long startTallyRECOID;
  /**
   * End of the tally paging window, compared with the TALLYPJA row count by forwardTally and
   * moreTallyRecords.
   */
  private static long endTallyRECOID;

//=====================================================
/**
  * The table creation string for accounts table.  This is a
  * simpler table so we do it first as a example
 **/

  private static final String createAcctString =
     "create cached table ACCOUNTS " +
     "(" +
     "ACCT_ID varchar(32), " +
     "CREATE_DATE date, " +
     "UNIQUE(ACCT_ID), " +
     "PRIMARY KEY(ACCT_ID)" +
     ")";

  /**
   * Same shape as the accounts table. The user id is both unique and the primary key, so inserting
   * an id that already exists fails with an SQLException on that row.
   */
  private static final String createUserString =
     "create cached table USERS " +
     "(" +
     "USER_ID varchar(32), " +
     "ADD_DATE date, " +
     "UNIQUE(USER_ID), " +
     "PRIMARY KEY(USER_ID)" +
     ")";

     /* Insert an account */

  private static final String insertAccount =
    "INSERT INTO ACCOUNTS " +
    "(ACCT_ID, CREATE_DATE )" +
    " values (?, ?)";

  /**
   * Parameter 1 is the user id and parameter 2 the add date, matching the order in which the user
   * insert methods bind them.
   */
  private static final String insertUser =
    "INSERT INTO USERS " +
    "(USER_ID, ADD_DATE )" +
    " values (?, ?)";
    /* Delete an account */

  private static final String deleteAccount =
    "DELETE FROM ACCOUNTS WHERE ACCT_ID = ? ";

  /**
   * Deletes by exact user id. An id that is not present deletes nothing and raises no error.
   */
  private static final String deleteUser =
    "DELETE FROM USERS WHERE USER_ID = ? ";
    /* Query dump for ACCOUNTS  */

  private static final String queryAllAccts =
    "select * from ACCOUNTS ORDER BY ACCT_ID";

  /**
   * Result column 1 is USER_ID and column 2 is ADD_DATE. retrieveUsersFromDatabase reads them by
   * these positions, so the select * depends on the table's column order.
   */
  private static final String queryAllUsers =
    "select * from USERS ORDER BY USER_ID";
    /**
     * Auth depths
    **/

private static final int NONE = 0;
private static final int ALL = 1;
private static final int PASSWORD_ONLY = 2;
private static final int READ = 3;
private static final int READ_WRITE = 4;

/**
 * This is the create table string for the login table
**/

private static final String createLogInAuth =
    "create cached table LOGIN " +
    "(" +
    "PASSOID bigint, " +
    "LOGIN_ID varchar(32), " +
    "PASSWORD varchar(12), " +
    "RIGHTS integer, " +
    "ADD_DATE date, " +
    "UNIQUE(LOGIN_ID), " +
    "PRIMARY KEY(PASSOID)" +
    ")";

/**
 *  This query gets the highest auth id
**/

private static final String queryMaxAuthOID =
    "select max(AUTH_OID) from AUTH_TABLE";
    /* Insert a login record */

private static final String insertLogin =
    "INSERT INTO LOGIN " +
    "(PASSOID, LOGIN_ID, PASSWORD, RIGHTS, ADD_DATE )" +
    " values (?, ?, ?, ?, ?)";

/**
 * Returns the RIGHTS of the row whose login id and password both match. No matching row means no
 * rights, which retrievePasswordRightsFromDatabase reports as 0.
 */
private static final String getLoginData =
    "SELECT RIGHTS FROM LOGIN WHERE LOGIN_ID = ? AND PASSWORD = ?";

/**
 * Bound with the new password first and the login id second. An unknown login id updates no row
 * and raises no error.
 */
private static final String setPassword =
    "UPDATE LOGIN SET PASSWORD = ? WHERE LOGIN_ID = ?";

    /**
     *   Authorization table
     *
     *   AUTH_OID : auth_oid dependent table ID
     *   PRINTER_NAME : varchar(20) printer name for section
     *   ACCT_NAME : varchar(32) account name or notification
     *   USER_NAME : varchar(32) selected user name for account or
     *               recipient for notify
     *   ADD_DATE : date: timestamp value for auth or notify
     *   PRT_NOT : bit for printer switched on/off
    **/

    /**
     * This is the create table string for the auth table
    **/

  private static final String createAuthTable =
     "create cached table AUTH_TABLE " +
     "( " +
     "AUTH_OID bigint, " +
     "PRINTER_NAME varchar(20), " +
     "ACCT_NAME varchar(32),  " +
     "USER_NAME varchar(32), " +
     "ADD_DATE date, " +
     "PRT_NOT bit,  " +
     "PRIMARY KEY(AUTH_OID)" +
     ")";

     /* Insert an auth record */

  private static final String insertAuth =
     "INSERT INTO AUTH_TABLE " +
     "(AUTH_OID, PRINTER_NAME, ACCT_NAME, USER_NAME, ADD_DATE, PRT_NOT "  +
     ") values (?, ?, ?, ?, ?, ?)";

  /* Delete an auth record */

  private static final String deleteAuth =
     "DELETE FROM AUTH_TABLE WHERE ACCT_NAME = ? AND PRINTER_NAME = ? " +
     "AND USER_NAME = ? ";

  /**
    * Delete records that point to a particular account
    **/

  private static final String deleteAccountAuth =
     "DELETE FROM AUTH_TABLE WHERE ACCT_NAME = ?  ";

  /**
    * Delete records that point to a particular user
    **/

  private static final String deleteUserAuth =
     "DELETE FROM AUTH_TABLE WHERE USER_NAME = ?  ";

  /**
    * Delete the auth records of one printer
    **/

   private static final String deletePrinterAuth =
      "DELETE FROM AUTH_TABLE WHERE PRINTER_NAME = ?  ";


   /**
    * Bound with one printer name. Rows come back sorted by account, so the loaded list groups each
    * account's users together.
    */
   private static final String getPtrAuth =
      "SELECT * FROM AUTH_TABLE WHERE PRINTER_NAME = ? ORDER BY ACCT_NAME";


    /**
     * Search strings for core functions
    **/

  private static final String retrievePrinterRecords =
   " SELECT *  " +
   "FROM AUTH_TABLE WHERE ACCT_NAME = ? AND PRINTER_NAME = ? " +
   "ORDER BY USER_NAME";

  /**
   * All associations of one account, sorted by printer and then by user within each printer.
   */
  private static final String retrieveAccountAuths =
    " SELECT *  " +
    "FROM AUTH_TABLE WHERE ACCT_NAME = ? " +
    "ORDER BY PRINTER_NAME, USER_NAME";

  /**
   * All associations of one user, sorted by printer only, so the order among accounts of the same
   * printer is whatever the database returns.
   */
  private static final String retrieveUserAuths =
    " SELECT *  " +
    "FROM AUTH_TABLE WHERE USER_NAME = ? " +
    "ORDER BY PRINTER_NAME";

   /**
    * Filters on the PRT_NOT bit as well as the printer name, returning only that printer's
    * associations in the requested notification state.
    */
   private static final String retrieveAuthRecords =
   " SELECT *  " +
   "FROM AUTH_TABLE WHERE PRT_NOT = ? AND PRINTER_NAME = ? "+
   "ORDER BY PRINTER_NAME";

   /**
    * Sets PRT_NOT on every association of one printer at once; setAuthPrtNoteState runs this same
    * text.
    */
   private static final String flipPrinterNot =
    "UPDATE AUTH_TABLE SET PRT_NOT = ? " +
    "WHERE PRINTER_NAME = ?";

   /**
    * Renames a printer inside AUTH_TABLE. editPrintersInDB runs it right after the PRINTERS rename
    * so the two tables keep the same printer name.
    */
   private static final String editPrinterNameInAuth =
    "UPDATE AUTH_TABLE SET PRINTER_NAME = ? " +
    "WHERE PRINTER_NAME = ?";

    /* Query dump for AUTH  */

  private static final String queryAllAuths =
    "select * from AUTH_TABLE ORDER BY PRINTER_NAME";

  /**
   * Printer table creation and tools.
  **/

  /**
   * This is the create table string for the printers table
  **/

  private static final String createPrinterTable =
     "create cached table PRINTERS " +
     "(" +
     "PRTOID bigint, " +       // Primary access key
     "PRINTER_ID varchar(20), " +
     "DESC varchar(80), " +
     "IPADD varchar(16), " +
     "ED_DATE date, " +        // Edit date
     "CFG_DATE timestamp, " +  // Config date/time
     "AUTH_DATE timestamp, " + // Auth data date/time
     "DATA_DATE timestamp, " + // Timestamp for new data
     "CONFIG bit, " +          // Printer needs configuration
     "AUTH bit, " +            // Printer needs auth update
     "PURGE bit, " +           // Purge data for printer
     "JOBOPTS bit, "  +        // Report setup information
     "UNIQUE(PRINTER_ID)," +
     "UNIQUE(IPADD), " +
     "PRIMARY KEY(PRTOID)" +
     ")";


   /* Insert a printer record */

  private static final String insertPrinter =
     "INSERT INTO PRINTERS " +
     "(PRTOID, PRINTER_ID, DESC, IPADD, ED_DATE, CFG_DATE, AUTH_DATE, " +
     "DATA_DATE," +
     "CONFIG, AUTH, PURGE, JOBOPTS)" +
     "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

   /* Drop the printers table.  CAUTION */

   private static final String dropPrintersTable =
     "drop table PRINTERS";

  /* Delete an printer */

  private static final String deletePrinter =
    "DELETE FROM PRINTERS WHERE PRINTER_ID = ? ";
    /* Query dump for Printers table */

  private static final String queryAllPrinters =
    "select * from PRINTERS ORDER BY PRINTER_ID";

  /**
   *  This query gets the highest printer OID value
  **/

  private static final String queryMaxPrinterOID =
    "select max(PRTOID) from PRINTERS";

    /**
     * Get the IP address given a printer name
    **/

  private static final String getPrinterIPAdd =
    "select IPADD from PRINTERS WHERE PRINTER_ID = ?";

  /**
   * Get the printer info given another query data value
  **/

  private static final String findPrinterByName =
    "select * from PRINTERS WHERE PRINTER_ID = ? ORDER BY PRINTER_ID";

  /**
   * Get printer(s) with matching IP address
  **/

  private static final String findPrinterByIPAdd =
    "select * from PRINTERS WHERE IPADD = ? ORDER BY PRINTER_ID";

    /**
     * query which gets the printers where the printer needs
     * a configuration update.
    **/

  private static final String getNeedConfig =
    "select * from PRINTERS WHERE CONFIG = TRUE ORDER BY PRINTER_ID";

  /**
   * Get the configured printers.
  **/

  private static final String getConfigured =
    "select * from PRINTERS WHERE CONFIG = FALSE ORDER BY PRINTER_ID";

  /**
   * Printers with both CONFIG and PURGE false, used by retrievePrintersConfiguredAndPurged.
   */
  private static final String getConfiguredAndPurged =
    "select * from PRINTERS WHERE CONFIG = FALSE AND PURGE = FALSE" +
      " ORDER BY PRINTER_ID";

   /**
    * Only configured printers (CONFIG false) are reported as needing auth, so a printer still
    * flagged for configuration is left out even when its AUTH bit is true.
    */
   private static final String queryNeedAuth =
   "select * from PRINTERS WHERE AUTH = TRUE AND CONFIG = FALSE" +
   " ORDER BY PRINTER_ID";

   /**
    * Same rule as the auth query: a purge request is reported only for printers whose CONFIG bit
    * is false.
    */
   private static final String queryNeedPurge =
   "select * from PRINTERS WHERE PURGE = TRUE AND " +
    "CONFIG = FALSE ORDER BY PRINTER_ID";

    /**
     * Flip states for printer
    **/

   private static final String flipConfigState =
     "UPDATE PRINTERS SET CONFIG = ? WHERE PRINTER_ID = ?";

   /**
    * The AUTH bit is set TRUE by the association methods whenever associations change, and cleared
    * by clearPrinterAuthState and clearSinglePrinterAuthState.
    */
   private static final String flipAuthState =
     "UPDATE PRINTERS SET AUTH = ? WHERE PRINTER_ID = ?";

   /**
    * PURGE bit per printer, written from each PrinterPK's getNeedsPurge by setPrinterPurgeState.
    */
   private static final String flipPurgeState =
     "UPDATE PRINTERS SET PURGE = ? WHERE PRINTER_ID = ?";

   /**
    * JOBOPTS bit per printer, written from each PrinterPK's getNeedsJobOpts by
    * setPrinterJobOptState.
    */
   private static final String flipJobOptState =
     "UPDATE PRINTERS SET JOBOPTS = ? WHERE PRINTER_ID = ?";

    /**
     * Edit printer fields for a given printer name and IP address
    **/

   private static final String editIPAdd =
    "UPDATE PRINTERS SET IPADD = ? " +
    "WHERE PRINTER_ID = ? AND IPADD = ?";

   /**
    * Matches on both the old name and the IP address, so a request carrying an address that is out
    * of date changes no row.
    */
   private static final String editPrtName =
    "UPDATE PRINTERS SET PRINTER_ID = ? " +
    "WHERE PRINTER_ID = ? AND IPADD = ?";

   /**
    * Description update keyed by name and address; editPrintersInDB runs it before any rename so
    * the old pair still matches.
    */
   private static final String editPrtDesc =
    "UPDATE PRINTERS SET DESC = ? " +
    "WHERE PRINTER_ID = ? AND IPADD = ?";

   /**
    * Each Mod*Date statement here updates one date column of the single row matching both name and
    * IP address.
    */
   private static final String ModEditDate =
    "UPDATE PRINTERS SET ED_DATE = ? " +
    "WHERE PRINTER_ID = ? AND IPADD = ?";

   /**
    * CFG_DATE is a timestamp column, so modPrtConfigDate stores the time of day as well as the
    * date.
    */
   private static final String ModConfigDate =
    "UPDATE PRINTERS SET CFG_DATE = ? " +
    "WHERE PRINTER_ID = ? AND IPADD = ?";

   /**
    * AUTH_DATE is likewise a timestamp, set to the current time by modPrtAuthDate.
    */
   private static final String ModAuthDate =
    "UPDATE PRINTERS SET AUTH_DATE = ? " +
    "WHERE PRINTER_ID = ? AND IPADD = ?";

   /**
    * DATA_DATE is set to now by modPrtDCDate or to a zero timestamp by modPrtDCDateZero.
    */
   private static final String ModDataDate =
    "UPDATE PRINTERS SET DATA_DATE = ? " +
    "WHERE PRINTER_ID = ? AND IPADD = ?";


   /**
    *  The media block is for when a job has extended
    * pages or multiple media will result in handling there
   **/

   private static final String createRawPJAMediaBlockTable =
     "create cached table RAWMediaBlk " +
     "( RECOID bigint, " +
     "PRINTER_ID varchar(20),  " +
     "ACCT_ID varchar(32), " +
     "USER_ID varchar(32),  " +
     "MED_TYPE varchar(32), " +
     "MED_WIDTH integer, " +
     "MED_LENGTH integer,  " +
     "MED_SHEETS integer, " +
     "MED_SQ_AREA bigint, " +
     "TS timestamp )";


   /**
    * Counts RAWMediaBlk rows, not distinct media types, for one printer, account and user.
    * loadTheTallyTable uses this count to decide when it can stop querying media types.
    */
   private static final String countAcctUser =
     "select count(*) from RAWMediaBlk " +
     "where " +
     " PRINTER_ID = ? " +
     "and ACCT_ID = ? " +
     "and USER_ID = ?";

   /**
    * Total TALLYPJA rows; countTallies uses it as the top of the tally paging range.
    */
   private static final String countTally =
     "select count(*) from TALLYPJA";

   /**
    * Total RAWPJA rows; countRaws uses it as the top of the raw paging range.
    */
   private static final String countRaw =
     "select count(*) from RAWPJA";

   /**
    * Total RAWMediaBlk rows; several of these can belong to one RAWPJA record.
    */
   private static final String countRawMedia =
     "select count(*) from RAWMediaBlk";

   /**
    * Total association rows, returned by countAuths.
    */
   private static final String countAuth =
     "select count(*) from AUTH_TABLE";


   /**
     * Image block for scanner jobs
    **/
        // Consider adding selected destination printer name.

   private static final String createRawPJAImageBlockTable =
     "create table RAWImageBlk( RECOID bigint, PRINTER_ID varchar(20),  " +
     "ACCT_ID varchar(32), " +
     "USER_ID varchar(32),  " +
     "SCAN_WIDTH integer, " +
     "SCAN_LENGTH integer, " +
     "SCAN_SHEETS integer,  " +
     "SCAN_TIME integer, " +
     "SCAN_FS bigint, " +
     "TS timestamp )";


   /**
    * Network block per job: destination text and scan count, keyed by the RECOID of its raw record
    * with no primary key of its own.
    */
   private static final String createRawPJANetBlockTable =
     "create table RAWNetBlk( RECOID bigint, PRINTER_ID varchar(20),  " +
     "ACCT_ID varchar(32), " +
     "USER_ID varchar(32),  " +
     "NET_DEST varchar(256), " +
     "SCAN_CNT integer, " +
     "TS timestamp )";


   /**
     * RawPJA query strings and tools go here.
     * DON'T forget to modify the subsequent strings
     * and routines to keep any variable changes
     * in sync...
   **/

   private static final String createRawPJA =
     "create cached table RAWPJA " +
     "(" +
     "RECOID bigint, " +
     "PRINTER_ID varchar(20), " +
     "ACCT_ID varchar(32), " +
     "USER_ID varchar(32)," +
     "JOB_NAME varchar(256), " +
     "JOB_ID varchar(256), " +
     "JOB_TYPE varchar(32),  " +
     "JOB_STATE varchar(32), " +
     "JOB_SETS integer, " +
     "COMP_TIME varchar(32), " +
     "MED_TYPE varchar(32), " +
     "MED_WIDTH integer, " +
     "MED_LENGTH integer,  " +
     "MED_SHEETS integer, " +
     "MED_SQ_AREA bigint, " +
     "SCAN_WIDTH integer, " +
     "SCAN_LENGTH integer,  " +
     "SCAN_SHEETS integer, " +
     "SCAN_TIME integer, " +
     "SCAN_FS bigint, " +
     "NET_DEST varchar(256),  " +
     "SCAN_CNT integer, " +
     "FINISH varchar(256), " +
     "TS timestamp, " +
     "UNIQUE(RECOID), " +
     "PRIMARY KEY(RECOID)" +
     ")";


    /**
      * This query gets the highest raw table value
    **/

   private static final String queryMaxRawDataOID =
     "select max(RECOID) from RAWPJA";


   /**
    * This query stores a record into the media block table.
  **/
   private static final String insertMediaPJARecord =
     "INSERT INTO RAWMediaBlk " +
     "(RECOID, PRINTER_ID, ACCT_ID, USER_ID, MED_TYPE, MED_WIDTH, MED_LENGTH, " +
     " MED_SHEETS , MED_SQ_AREA , TS )" +
     "  values (?,?,?,?,?,?,?,?,?,?)";

   /**
    * Highest RECOID among the media blocks, or SQL NULL for an empty table, which getLong reads as
    * 0.
    */
   private static final String queryMaxMediaRawDataOID =
     "select max(RECOID) from RAWMediaBlk";

   /**
    * This query stores an image block record to the image buffer
  **/
   private static final String insertImagePJARecord =
     "INSERT INTO RAWImageBlk " +
     "(RECOID, PRINTER_ID, ACCT_ID, USER_ID, SCAN_WIDTH, SCAN_LENGTH, SCAN_SHEETS, " +
     " SCAN_TIME, SCAN_FS, TS )" +
     "  values (?,?,?,?,?,?,?,?,?,?)";

   /**
    * This query stores an network block record to the net buffer
  **/
   private static final String insertNetPJARecord =
     "INSERT INTO RAWNetBlk " +
     "(RECOID, PRINTER_ID, ACCT_ID, USER_ID, NET_DEST, SCAN_CNT, TS )" +
     "  values (?,?,?,?,?,?,?)";



    /**
     * This query stores a pjarecord to the database
     * add new variables to tail end of insert
   **/
   private static final String insertPJARecord =
     "INSERT INTO RAWPJA " +
     "(RECOID, PRINTER_ID, ACCT_ID, USER_ID, JOB_NAME, JOB_ID, JOB_TYPE, JOB_STATE," +
     "JOB_SETS, COMP_TIME, MED_TYPE, MED_WIDTH, MED_LENGTH, MED_SHEETS, MED_SQ_AREA, " +
     " SCAN_WIDTH, SCAN_LENGTH, SCAN_SHEETS, SCAN_TIME, SCAN_FS, NET_DEST, SCAN_CNT, " +
     " FINISH, TS)" +
     "  values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * These get strings pull records for a printer from the table
     * select * from raw_table when printer_name = var_name
    **/

   private static final String getPJARawDB =
     "select * from RAWPJA WHERE PRINTER_ID = ?  " +
     "ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC";


   /**
    * Every RAWPJA row, grouped by printer, account and user with the newest first inside each
    * group.
    */
   private static final String getPJARawAllDB =
    "select * from RAWPJA  " +
    "ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC";

   /**
    * Uses HSQLDB's LIMIT offset count form. The bound value is the number of rows to skip, and at
    * most 1000 rows follow. Rows are ordered by RECOID first, so successive offsets walk the table
    * in record order.
    */
   private static final String mss1 =
    "select LIMIT ? 1000 * from RAWPJA " +
    " ORDER BY RECOID, PRINTER_ID, ACCT_ID, USER_ID, TS DESC";

   /**
    * Inclusive on both ends: start 1 and end 1000 return RECOIDs 1 through 1000, sorted by
    * printer, account, user and newest first.
    */
   private static final String getPJARawRange =
    "select * from RAWPJA " +
    " WHERE RECOID >= ? and RECOID <= ? " +
    " ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC";

   // TODO fix the naming space for these tables.  They don't match in display


   private static final String getMediaPJARawDB =
    "select * from RAWMediaBlk WHERE RECOID = ? ";

   /**
    * All media blocks, with the media type added to the grouping so blocks of one user are listed
    * type by type.
    */
   private static final String getMediaPJARawAllDB =
    "select * from RAWMediaBlk  " +
    "ORDER BY PRINTER_ID, ACCT_ID, USER_ID, MED_TYPE, TS DESC";

   /**
    * Narrows to one raw record's media blocks by RECOID and also requires the printer, account and
    * user to match.
    */
   private static final String getMediaPJARawSelect =
    "select * from RAWMediaBlk  " +
  "WHERE PRINTER_ID = ? AND ACCT_ID = ? AND USER_ID = ? AND RECOID = ? " +
    "ORDER BY PRINTER_ID, ACCT_ID, USER_ID, MED_TYPE, TS DESC";

   /**
    * All network blocks, grouped like the RAWPJA listing.
    */
   private static final String getNetPJARawAllDB =
    "select * from RAWNetBlk  " +
    "ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC";

   /**
    * Scan blocks for one RECOID, with no check of printer, account or user.
    */
   private static final String getScanPJARawDB =
    "select * from RAWImageBlk WHERE RECOID = ? ";

   /**
    * Scan blocks for one raw record, matched on all four identifying fields.
    */
   private static final String getScanPJARawSelect =
    "select * from RAWImageBlk  " +
    "WHERE PRINTER_ID = ? AND ACCT_ID = ? AND USER_ID = ? AND RECOID = ? " +
    "ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC";

   /**
    * Network blocks for one RECOID only.
    */
   private static final String getNetPJARawDB =
    "select * from RAWNetBlk WHERE RECOID = ? ";

   /**
    * Network blocks matched on printer, account, user and RECOID together.
    */
   private static final String getNetPJARawSelect =
    "select * from RAWNetBlk  " +
    "WHERE PRINTER_ID = ? AND ACCT_ID = ? AND USER_ID = ? AND RECOID = ? " +
    "ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC";

   /**
    * A drop fails with an SQLException when the table does not exist, so the drop methods that run
    * these in sequence stop at the first missing table.
    */
   private static final String dropMediaPJARawDB =
    "drop table RAWMediaBlk";

   private static final String dropScanPJARawDB =
    "drop table RAWImageBlk";

   private static final String dropNetPJARawDB =
    "drop table RAWNetBlk";

   /**
    * Dropping RAWPJA removes every raw job record; the block tables are separate and must be
    * dropped on their own.
    */
   private static final String dropPJARawDB =
    "drop table RAWPJA";


   /**
    * Removes the whole tally table, not only old rows.
    */
   private static final String dropTallyPJADB =
    "drop table TALLYPJA";


   /**
    * Drops PRINTERS; the table rebuild in checkPrintersTableFor80Complience runs the same text
    * before recreating it.
    */
   private static final String dropPrinters =
    "drop table PRINTERS";

   /**
    * Drops the job options table, including the MEDOVHD flag the export methods read.
    */
   private static final String dropOptions =
    "drop table JOBOPT";

   // query the DB and build the info into tally

   private static final String procMediaTally =
     " select sum(MED_SQ_AREA) " +
     " from RAWMediaBlk where (MED_TYPE = ? or MED_TYPE = ?) " +
     " and ACCT_ID = ? and USER_ID = ? " +
     " and PRINTER_ID = ?";

   /**
    * Each sum is SQL NULL when no row matches; getLong then reads it as 0, so a user with no scans
    * gets zero totals.
    */
   private static final String procScanTally =
     " select sum(SCAN_TIME), sum(SCAN_SHEETS), sum(SCAN_FS) " +
     " from RAWImageBlk where ACCT_ID = ? and USER_ID = ? " +
     " and PRINTER_ID = ?";

   /**
    * Sum of scan counts over every network block of the account, user and printer, across all
    * RECOIDs.
    */
   private static final String procNetTally =
     " select sum(SCAN_CNT) " +
     " from RAWNetBlk where ACCT_ID = ? and USER_ID = ? " +
     " and PRINTER_ID = ?";


   // This will yield a list of unique printer, acct and user names
   // within a RECOID range

   private static final String getAcctUserFromRaw =
    " select PRINTER_ID, ACCT_ID, USER_ID from RAWPJA " +
    " where RECOID >= ? and RECOID <= ? " +
    " group by PRINTER_ID,ACCT_ID,USER_ID";


   /**
    * Reads RAWMediaBlk, returning all block columns for one RECOID.
    */
   private static final String getRawByRecOid =
    " select * from RAWMediaBlk " +
    " where RECOID = ?";


  // Delete single records by RECOID

  private static final String delTallyPJARecord =
    "DELETE FROM TALLYPJA WHERE RECOID = ? ";

  /**
   * Deletes one raw record by key; its media, scan and network blocks stay until deleted from
   * their own tables.
   */
  private static final String delPJARecord =
    "DELETE FROM RAWPJA WHERE RECOID = ? ";

  /**
   * Deletes every media block sharing the RECOID, since the block table has no key.
   */
  private static final String delMediaPJARecord =
    "DELETE FROM RAWMediaBlk WHERE RECOID = ? ";

  /**
   * Deletes every scan block with this RECOID.
   */
  private static final String delScanPJARecord =
    "DELETE FROM RAWImageBlk WHERE RECOID = ? ";

  /**
   * Deletes every network block with this RECOID.
   */
  private static final String delNetPJARecord =
    "DELETE FROM RAWNetBlk WHERE RECOID = ? ";


   /**
    *  This is a delete by time tool
   **/

   private static final String delOldPJARecords =
     "DELETE FROM RAWPJA WHERE TS < ?";

   /**
    * The comparison is strict: a media block stamped exactly at the cut-off is kept.
    */
   private static final String delOldMediaPJARecords =
     "DELETE FROM RAWMediaBlk WHERE TS < ?";

   /**
    * Strict cut-off for scan blocks, as for media blocks.
    */
   private static final String delOldScanPJARecords =
     "DELETE FROM RAWImageBlk WHERE TS < ?";

   /**
    * Strict cut-off for network blocks.
    */
   private static final String delOldNetPJARecords =
     "DELETE FROM RAWNetBlk WHERE TS < ?";

    /**
      * Get the media records for a printer and media type,
      * sorted by account and user
    **/

   private static final String retrieveMediaRecords =
    "SELECT " +
    "PRINTER_ID,  ACCT_ID, USER_ID, MED_SQ_AREA " +
    "from RAWPJA " +
    "WHERE PRINTER_ID = ? AND MED_TYPE = ? " +
    "ORDER BY ACCT_ID, USER_ID";

   /**
    * Media columns of one raw record's blocks, one row per block.
    */
   private static final String retrieveRawMediaRecords =
    "SELECT " +
    "MED_TYPE,  MED_WIDTH, MED_LENGTH, MED_SHEETS, MED_SQ_AREA " +
    "from RAWMediaBlk " +
    "WHERE RECOID = ?";


   /**
    * Scan sizes, sheets, time and file size for one RECOID.
    */
   private static final String retrieveRawScanRecords =
    "SELECT " +
    "SCAN_WIDTH,  SCAN_LENGTH, SCAN_SHEETS, SCAN_TIME, SCAN_FS " +
    "from RAWImageBlk " +
    "WHERE RECOID = ?";


   /**
    * Destination and count of each network block with this RECOID.
    */
   private static final String retrieveRawNetRecords =
    "SELECT " +
    "NET_DEST,  SCAN_CNT " +
    "from RAWNetBlk " +
    "WHERE RECOID = ?";


    /**
     * Tally table tools
     * The period for the tally is identified by
     * the TALLY_PER value
    **/

   private static final String createTallyPJATable =
     "create cached table TALLYPJA " +
     "(" +
     "RECOID bigint, " +
     "PRINTER_ID varchar(20), " +
     "ACCT_ID varchar(32), " +
     "USER_ID varchar(32), " +
     "BOND bigint, " +
     "VELL bigint, " +
     "FILM bigint, " +
     "PRES360 bigint, " +
     "PRES720 bigint, " +
     " PROD360 bigint, " +
     "REINFORCE bigint, " +
     "WHITEMATTE bigint, " +
     "BACKLIT bigint, " +
     " BACKLIT360 bigint, " +
     "BACKLIT720 bigint, " +
     "LINEART360 bigint, " +
     "GMGAHIWHITE bigint, " +
     "GM160PRES360 bigint, " +
     "POLYCLOTH bigint, " +
     "POLYCANVAS bigint, " +
     "PRESVINYL bigint, " +
     "PHOTOGLOSSY bigint, " +
     " GMGAPAPER bigint, " +
     "OUTDOOR bigint, " +
     "DISPLAY bigint, " +
     " SCAN_TIME bigint, " +
     "SCAN_FS bigint, " +
     "SCAN_CNT bigint, " +
     "TALLY_PER varchar(1), " +
     "TS timestamp)";

      /**
        * This query gets the highest tally table value
      **/

     private static final String queryMaxTallyOID =
       "select max(RECOID) from TALLYPJA";

     /**
       * Query to determine whether a record exists
      **/

      private static final String locateTallyRecord =
        "select count(*) from TALLYPJA " +
        "where " +
        " PRINTER_ID = ? " +
        "and ACCT_ID = ? " +
        "and USER_ID = ?";


   /**
     * This query stores a tally record to the database
   **/

   private static final String insertTallyRecord =
     "INSERT INTO TALLYPJA " +
     "(RECOID, PRINTER_ID, ACCT_ID, USER_ID, BOND, VELL, FILM, PRES360, PRES720, PROD360, " +
     "REINFORCE, WHITEMATTE, BACKLIT, " +
     " BACKLIT360, BACKLIT720, LINEART360, GMGAHIWHITE, GM160PRES360, " +
     " POLYCLOTH, POLYCANVAS, PRESVINYL, PHOTOGLOSSY, GMGAPAPER, OUTDOOR, DISPLAY, " +
     " SCAN_TIME, SCAN_FS, SCAN_CNT, TALLY_PER, TS)" +
     "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

   /**
     * These get strings pull records for a printer from the table
     * select * from raw_table when printer_name = var_name
    **/

   private static final String getTallyDB =
     "select * from TALLYPJA WHERE PRINTER_ID = ?  " +
     "ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC";


   /**
    * Every tally row, grouped by printer, account and user, newest first.
    */
   private static final String getTallyAllDB =
    "select * from TALLYPJA  " +
    "ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC";

   /**
    * HSQLDB LIMIT offset count form again: skip the bound number of tally rows and return up to
    * 1000, ordered by RECOID first.
    */
   private static final String mss2 =
    "select LIMIT ? 1000 * from TALLYPJA " +
    " ORDER BY RECOID, PRINTER_ID, ACCT_ID, USER_ID, TS DESC";

   /**
    * Inclusive tally range by RECOID, for example 1 to 1000, used by the export and range readers.
    */
   private static final String getTallyRange =
    "select * from TALLYPJA " +
    " WHERE RECOID >= ? AND RECOID <= ? " +
    " ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC";


    /**
     *  These are basic prunecall that will force
     * removal of the records up to a given timestamp.
    **/

   private static final String delOldTallyRecords =
     "DELETE FROM TALLYPJA WHERE TS < ?";

   /**
    * Removes one tally row by RECOID; TALLYPJA has no key, so every row with that number goes.
    */
   private static final String delTallyRecord =
     "DELETE FROM TALLYPJA WHERE RECOID = ? ";

   /**
    *  Job Options table exists to record the configuration of
    * the printer, and to precondition the parsing/archive/analysis
    * for future incoming raw data.
   **/

   private static final String createJobOptTable =
     "create cached table JOBOPT " +
     "(RECOID bigint, " +
     "PRINTER_ID varchar(20), " +
     "FIN_DAT bit, " +
     "COMP_TIME bit, " +
     "COMPST bit, " +
     "JOBSETS bit, " +
     "SCANIMG bit, " +
     "IMGDEST bit, " +
     "HALT bit, " +
     "AUTOPOLL bit, " +
     "MAXLOG integer, " +
     "POLLINT integer, " +
     "KEEPRAW integer, " +
     "KEEPTALLY integer, " +
     " MEDOVHD bit, " +
     "TS timestamp)";

      /**
        * This query gets the highest options value
      **/

     private static final String queryMaxJobOptOID =
       "select max(RECOID) from JOBOPT";



   /**
     * This query stores a options  record
   **/

   private static final String insertJobOptRecord =
     "INSERT INTO JOBOPT " +
     "(RECOID, PRINTER_ID, FIN_DAT, COMP_TIME, COMPST, JOBSETS," +
     " SCANIMG, IMGDEST, HALT, AUTOPOLL, MAXLOG, POLLINT, KEEPRAW," +
     " KEEPTALLY, MEDOVHD, TS)" +
     "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  /**
   * Updates ten option columns for every JOBOPT row of a printer, but leaves AUTOPOLL, POLLINT,
   * KEEPTALLY and TS alone; those columns have their own set statements.
   */
  private static final String updateJobOptRecord =
	"UPDATE JOBOPT SET FIN_DAT = ?, COMP_TIME = ?, COMPST = ?, JOBSETS = ?, SCANIMG = ?, IMGDEST = ?, HALT = ?, MEDOVHD = ?, MAXLOG = ?, KEEPRAW = ? WHERE PRINTER_ID = ?";
  /**
   * Returns every column of a printer's JOBOPT rows. retrieveJobOptMediaOverhead reads only
   * PRINTER_ID and MEDOVHD from them.
   */
  private static final String getJobOptMedOvd =
	"SELECT * from JOBOPT WHERE PRINTER_ID = ?";
  /**
   * All job option rows sorted by printer id.
   */
  private static final String getJobOptions =
	"select * from JOBOPT  ORDER BY PRINTER_ID";
  /**
   * Each single-column set statement below updates that column in every JOBOPT row of the printer.
   */
  private static final String setFinishState =
	"UPDATE JOBOPT SET FIN_DAT = ? WHERE PRINTER_ID = ?";
  private static final String setJobCompState =
	"UPDATE JOBOPT SET COMPST = ? WHERE PRINTER_ID = ?";
  private static final String setJobCompTime =
	"UPDATE JOBOPT SET COMP_TIME = ? WHERE PRINTER_ID = ?";
  private static final String setJobSets =
	"UPDATE JOBOPT SET JOBSETS = ? WHERE PRINTER_ID = ?";
  private static final String setTrkScanImage =
	"UPDATE JOBOPT SET SCANIMG = ? WHERE PRINTER_ID = ?";
  private static final String setHaltPrt =
	"UPDATE JOBOPT SET HALT = ? WHERE PRINTER_ID = ?";
  private static final String setAutopoll =
	"UPDATE JOBOPT SET AUTOPOLL = ? WHERE PRINTER_ID = ?";
  /**
   * MAXLOG is an integer column, bound with setInt by setJobOptMaxLogSize.
   */
  private static final String setMaxLogSize =
	"UPDATE JOBOPT SET MAXLOG = ? WHERE PRINTER_ID = ?";
  /**
   * POLLINT is an integer column, bound with setInt by setJobOptPollInt.
   */
  private static final String setPollInt =
	"UPDATE JOBOPT SET POLLINT = ? WHERE PRINTER_ID = ?";
  /**
   * KEEPRAW is an integer column, bound with setInt by setJobOptRawKeepInt.
   */
  private static final String setRawKeepInt =
	"UPDATE JOBOPT SET KEEPRAW = ? WHERE PRINTER_ID = ?";
  /**
   * KEEPTALLY is an integer column, bound with setInt by setJobOptTallyKeepInt.
   */
  private static final String setTallyKeepInt =
	"UPDATE JOBOPT SET KEEPTALLY = ? WHERE PRINTER_ID = ?";
  /**
   * MEDOVHD is the flag the export methods read to choose between metric and imperial units.
   */
  private static final String setTrkMedOvhd =
	"UPDATE JOBOPT SET MEDOVHD = ? WHERE PRINTER_ID = ?";
  /**
   * Deletes only when both RECOID and PRINTER_ID match, so a record number paired with the wrong
   * printer removes nothing.
   */
  private static final String delJobOptRecord =
	"DELETE FROM JOBOPT WHERE RECOID = ?  AND PRINTER_ID = ?";

// Class variables
  //
  private static final String dbClassName = "org.hsqldb.jdbcDriver";
  /**
   * One Memory instance shared by all engines. The bulk insert and tally loops call its showMem
   * method between batches and at the end of large operations.
   */
  protected static Memory memory = new Memory();

  /**
   * Created in the constructor with this engine as the event source. loadTheTallyTable fires file
   * progress events through it to listeners registered with addProgressListener.
   */
  private ProgressProducerSupport progressSupport = null;
  /**
   * Shared by every engine and every thread. It is volatile so a cancel set on one thread is seen
   * by a loop running on another. Once true, every dbInterruptedCheck throws until cancel(false)
   * resets it.
   */
  private static volatile boolean cancelled = false;
  /**
   * Null until openDatabase succeeds. The other methods dereference it directly, so openDatabase
   * must run first. Autocommit is off on this connection, so changes stay pending until a commit.
   */
  private Connection conn = null;

  /**
  * Builds the JDBC URL of the local HSQLDB database,
  * creating the <code>AMTdatabase</code> directory
  * if it does not exist yet.
  *
  */
	private static final String getdbDriverName()
	{
    // jdbc:hsqldb:dir/dbname

    // Define the directory in which the AccXESjadb database
    // may exist
    File f = new File("AMTdatabase");
    // The database directory AMTdatabase is resolved against the process's working directory.
    // mkdir creates that single directory if it is missing, and its boolean result is not checked.
    if (!f.exists())
    {
      f.mkdir();
    }

    // Builds a URL of the form jdbc:hsqldb:<directory><separator><name>, using the platform file
    // separator. HSQLDB keeps the database's files under that directory.
    StringBuffer sb = new StringBuffer("jdbc:hsqldb:AMTdatabase");
    sb.append(System.getProperty("file.separator")).append("AccXESjadb");
    return sb.toString();
	}

  /**
  * Ctor for our Class.
  *
  */
  public JDBEngine() {
    super();
    // Each new engine resets the static paging windows. Creating an engine while another is paging
    // therefore moves the other engine's window back to the start as well.
    progressSupport = new ProgressProducerSupport(this);
		resetNavigation();
  }

  /**
  * Add the presenter of the listener to the list of
  * <code>ProgressListener</code>s that receive our
  * events.
  *
  * @param   listener the <code>ProgressListener</code>
  *         to receive our events.
  */
  public void addProgressListener(ProgressListener listener) {
    progressSupport.addProgressListener(listener);
  }

  /**
  * Remove the presenter from the list of
  * <code>ProgressListener</code>s.
  *
  * @param   listener the <code>ProgressListener</code>
  *         to receive our ProgressEvents.
  */
  public void removeProgressListener(ProgressListener listener) {
    progressSupport.removeProgressListener(listener);
  }

  /**
   * Loads the HSQLDB driver and connects once; a second call returns at once while a connection is
   * held. Autocommit is then switched off, so every later change belongs to a transaction that
   * commitTransaction or rollbackTransaction ends. Any failure is printed and rethrown.
   */
  public void openDatabase()
  throws Exception {

    // Repeated calls reuse the existing connection instead of opening another.
    if (conn != null) {
      return;
    }
    try {

      // Registers the driver by loading its class; without the HSQLDB library on the class path
      // this throws ClassNotFoundException, which the catch below rethrows.
      Class.forName(dbClassName);
      if ((conn = DriverManager.getConnection(getdbDriverName(),"sa","")) == null)
      {
        String msg = "Error Connecting to database";
        if (spew != null) System.err.println(msg);
      } else {
        if (spew != null) System.err.println("Successfully loaded driver and connected to db!");
        // turn off autocommit
        if (spew != null) System.err.println("Turning off autocommit");
        // With autocommit off, the per-row commitTransaction calls in the add methods decide which
        // rows survive a later rollback.
        conn.setAutoCommit(false);
      }
    } catch (Exception e) {
      if (spew != null) System.err.println("Exception generated loading driver or connecting to db");
      e.printStackTrace();
      throw e;
    }

  }

  /**
   * Has no body, so the connection stays open until shutdownDatabase.
   */
  public void closeDatabase()
  throws SQLException {
  }

  /**
   * Turns autocommit back on before closing. Under JDBC, switching autocommit on in the middle of
   * a transaction commits that transaction, so pending work is kept rather than lost.
   */
  public void shutdownDatabase()
  throws SQLException {
    if (conn != null) {
      conn.setAutoCommit(true);
      conn.close();
    }
  }

  /**
   * Creates ACCOUNTS as a cached table, which HSQLDB keeps on disk rather than wholly in memory.
   * An error whose message starts with "Table already exists" before the first colon counts as
   * success, so the method can run at every start-up. Any other error in the chain is rethrown.
   */
  public void createAccountsDBTable()
  throws SQLException {

    Statement stmt = null;
    SQLException sqle;

    try
    {
      stmt = conn.createStatement();
      stmt.executeUpdate(
		  "create cached table ACCOUNTS (ACCT_ID varchar(32), CREATE_DATE date, UNIQUE(ACCT_ID), PRIMARY KEY(ACCT_ID))");

    } catch (SQLException e)
    {
      sqle = e;
      // Jumps down to retrieve the errors
      while (sqle != null)
      {
	String errStr = sqle.getMessage();

		// Keeps the text before the first colon. A message such as "Table already exists:
		// ACCOUNTS" gives "Table already exists". A message with no colon is compared whole.
		int k = errStr.indexOf(":");
		String tempStr = (k < 0) ? errStr : errStr.substring(0,k);

		if (!(tempStr.equals("Table already exists"))) {
			throw sqle;
		} else {

			if (spew != null) {
				System.err.println("Table already exists in the database");
			}
		}

		// Walks the chained exceptions, so every error in the chain must be the existing-table
		// case before the method returns normally.
		sqle = sqle.getNextException();
      }
      // Reaching here means every chained error was an existing table, which is treated as a
      // finished create.
      return;
    } finally {
      // This executes regardless of exceptions.
      //
      stmt.close();
      stmt = null;
    }
  }

  /**
   * Same existing-table handling as createAccountsDBTable. Here the message is cut directly at its
   * first colon, without the whole-message fallback used there.
   */
  public void createUsersDBTable()
  throws SQLException {

    Statement stmt = null;
    SQLException sqle;

    try
    {
      stmt = conn.createStatement();
      stmt.executeUpdate(
		  "create cached table USERS (USER_ID varchar(32), ADD_DATE date, UNIQUE(USER_ID), PRIMARY KEY(USER_ID))");

    } catch (SQLException e)
    {
      sqle = e;
      // Jumps down to retrieve the errors
      while (sqle != null)
      {
		String errStr = sqle.getMessage();

		int k = errStr.indexOf(":");
		String tempStr = errStr.substring(0,k);

		if (!(tempStr.equals("Table already exists"))) {
			throw sqle;
		}
		sqle = sqle.getNextException();
      }
      return;
    } finally {
      // This executes regardless of exceptions.
      //
      stmt.close();
      stmt = null;
    }
  }

  /**
   * Inserts each account id from a Vector of Strings with today's date. Every row is committed on
   * its own, so if the fifth row fails the first four stay and only the failing row is rolled
   * back. A duplicate id fails on the primary key.
   */
  public void addAccountsToDatabase(Vector accounts)
  throws SQLException, InterruptedException {
    PreparedStatement stmt = null;
    SQLException sqle;
    try {
      stmt = conn.prepareStatement(
        "INSERT INTO ACCOUNTS (ACCT_ID, CREATE_DATE ) values (?, ?)");

        String accountID;
        // One date for the whole batch, taken once before the loop.
        Date date = new Date((new java.util.Date()).getTime());
        for (int j=0; j < accounts.size(); j++) {
          // Checked before each row; a cancel here rolls back only the current uncommitted row,
          // since earlier rows are already committed.
          dbInterruptedCheck("addAccountsToDatabase");
          accountID = (String)accounts.elementAt(j);

          stmt.setDate(2, date);
          stmt.setString(1, accountID);
          stmt.execute();
          // Per-row commit. commitTransaction also checks for cancellation, so a cancel can
          // surface here as an InterruptedException after the row was executed but before it was
          // committed.
          commitTransaction();
        }
        date = null;
        // Final commit, which also runs for an empty Vector where the loop never executed.
        commitTransaction();
    } catch (SQLException e) {
      sqle = e;
      // Undoes the row that failed; rows committed in earlier iterations stay in the table.
      rollbackTransaction();
      if (spew != null) {
        System.err.println("SQL Exception adding accounts !");
      }

      // Jumps down to retrieve the errors
      while (sqle != null) {
        String errStr = sqle.getMessage();
        if (spew != null)
        	System.err.println("Exception Message: " + errStr);
        sqle = sqle.getNextException();
      }
      throw e;
    } catch (InterruptedException iex) {
      rollbackTransaction();
      iex.printStackTrace();
      throw iex;
    } finally {
      // This executes regardless of exceptions.
      //
      stmt.close();
      stmt = null;
    }
  }

  /**
   * Same per-row insert and commit as addAccountsToDatabase, but into USERS, with the date taken
   * anew for each row.
   */
  public void addUsersToDatabase(Vector users)
  throws SQLException, InterruptedException {
    PreparedStatement stmt = null;
    SQLException sqle;
    try {
      stmt = conn.prepareStatement(
        "INSERT INTO USERS (USER_ID, ADD_DATE ) values (?, ?)");
        String userID;
        for (int j=0; j < users.size(); j++){
          dbInterruptedCheck("addUsersToDatabase");
          userID = (String)users.elementAt(j);
          Date date = new Date((new java.util.Date()).getTime());
          stmt.setDate(2, date);
          stmt.setString(1, userID);
          stmt.execute();
          commitTransaction();
        }
    } catch (SQLException e) {
      sqle = e;
      rollbackTransaction();
      // Jumps down to retrieve the errors
      while (sqle!= null) {
        String errStr = sqle.getMessage();
        if (spew != null) System.err.println("Exception Message: " + errStr);
        sqle = sqle.getNextException();
      }
      throw e;
    } catch (InterruptedException iex) {
      rollbackTransaction();
      iex.printStackTrace();
      throw iex;
    } finally {
      // This executes regardless of exceptions.
      //
      stmt.close();
      stmt = null;
    }
  }

  /**
   * Like addUsersToDatabase, but returns 1 once at least one row was inserted and -1 for an empty
   * Vector. After a full success it empties the caller's Vector.
   */
  public int addImportedUsersToDatabase(Vector users)
  throws SQLException, InterruptedException {

    PreparedStatement stmt = null;
    int done = -1;
    SQLException sqle;
    try {
      stmt = conn.prepareStatement(
        "INSERT INTO USERS (USER_ID, ADD_DATE ) values (?, ?)");
        String userID;
        Date date = new Date((new java.util.Date()).getTime());
        for (int j=0; j < users.size(); j++) {
          dbInterruptedCheck("addImportedUsersToDatabase");
          userID = (String)users.elementAt(j);
          stmt.setDate(2, date);
          stmt.setString(1, userID);
          stmt.execute();
          commitTransaction();
          // done becomes 1 after the first committed row; an empty Vector leaves it at -1.
          done = 1;
        }
        date = null;
        // The caller's Vector is emptied only on success; after an exception it keeps all its
        // elements, including the rows already committed.
        users.removeAllElements();
        users.clear();
        memory.showMem(true);
    } catch (SQLException e) {
      sqle = e;
      rollbackTransaction();
      // Jumps down to retrieve the errors
      while (sqle!= null) {
        String errStr = sqle.getMessage();
        if (spew != null) System.err.println("Exception Message: " + errStr);
        sqle = sqle.getNextException();
      }
      throw e;
    } catch (InterruptedException iex) {
      rollbackTransaction();
      throw iex;
    } finally {
      stmt.close();
      stmt = null;
    }
    return done;
  }

  /**
  * Manually commit the current transaction.
  *
  */
  public void commitTransaction()
  throws SQLException, InterruptedException {
    // Checks for cancellation before committing. A pending cancel rolls back the whole open
    // transaction instead of committing it, and a failed commit is also rolled back before the
    // error is rethrown.
    SQLException ex;
    try {
      dbInterruptedCheck("commitTransaction");
      conn.commit();
    } catch (SQLException e) {
      ex = e;
      conn.rollback();
      // Jumps down to retrieve the errors
      while (ex!= null) {
        String errStr = ex.getMessage();
        if (spew != null) System.err.println("Exception Message: " + errStr);
        ex = ex.getNextException();
      }
      throw e;
    } catch (InterruptedException iex) {
      conn.rollback();
      throw iex;
    }
  }

  /**
  * Manually rollback the current transaction.
  *
  */
  public void rollbackTransaction()
  throws SQLException {
    conn.rollback();
  }

  /**
   * Appends one AccountPK per ACCOUNTS row, in id order, to the caller's Vector without clearing
   * it first. The stored date is read as text, parsed with Date.valueOf and reformatted for the
   * app locale by setLocalDate. A NullPointerException while reading sets the shared cancelled
   * flag and surfaces as an InterruptedException.
   */
  public void retrieveAccountsFromDatabase(Vector acctList)
  throws InterruptedException, SQLException {
    AccountPK acctListEntry = null;
    try {
      Statement stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery("select * from ACCOUNTS ORDER BY ACCT_ID");
      ResultSetMetaData rsmd = rs.getMetaData();
      rsmd.getColumnCount();

      int rowCount = 1;
      String dateStr;

      while (rs.next()) {
        dbInterruptedCheck("retrieveAccountsFromDatabase");
        acctListEntry = new AccountPK();
        acctListEntry.setAccountId(rs.getString(1));
        // Date.valueOf expects the yyyy-[m]m-[d]d text that the database returns for a date
        // column.
        Date localDate = Date.valueOf(rs.getString(2));
        dateStr = setLocalDate(localDate);
        acctListEntry.setCreationDate(dateStr);
        rowCount++;
        if (acctListEntry != null) {
          acctList.addElement(acctListEntry);
          acctListEntry = null;
        }
      }
      rs.close();
      stmt.close();
      stmt = null;
    } catch (InterruptedException iex) {
        // rollbackTransaction discards any uncommitted work in the connection's transaction, not
        // only this read.
        rollbackTransaction();
        throw iex;
    } catch (NullPointerException npe) {
      // Turns an unexpected null into a cancellation. Setting the shared flag makes the following
      // check throw InterruptedException, and the flag stays set for every engine until
      // cancel(false).
      cancelled = true;
      dbInterruptedCheck("retrieveAccountsFromDatabase");
    } catch (SQLException ex) {
        ex.printStackTrace();
        throw ex;
    }
  }

  /**
   * Appends one UserPK per USERS row in id order, with the date localized through setLocalDate. It
   * handles SQL errors, cancellation and NullPointerException the same way as
   * retrieveAccountsFromDatabase.
   */
  public void retrieveUsersFromDatabase(Vector userList)
  throws InterruptedException, SQLException {
    UserPK userListEntry = null;
    try {
      Statement stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery("select * from USERS ORDER BY USER_ID");
      ResultSetMetaData rsmd = rs.getMetaData();
      rsmd.getColumnCount();

      int rowCount = 1;
      String dateStr;

      while (rs.next()) {
        dbInterruptedCheck("retrieveUsersFromDatabase");
        userListEntry = new UserPK();
        userListEntry.setUserId(rs.getString(1));
        Date localDate = Date.valueOf(rs.getString(2));
        dateStr = setLocalDate(localDate);
        userListEntry.setAdditionDate(dateStr);
        rowCount++;
        if (userListEntry != null) {
          userList.addElement(userListEntry);
          userListEntry = null;
        }
      }
      rs.close();
      stmt.close();
      stmt = null;

    } catch (SQLException ex) {
        ex.printStackTrace();
        throw ex;
    } catch (InterruptedException iex) {
        rollbackTransaction();
        throw iex;
    } catch (NullPointerException npe) {
      // Same conversion of a null into a shared cancel as in the accounts reader.
      cancelled = true;
      dbInterruptedCheck("retrieveUsersFromDatabase");
    }
  }

  /**
   * Deletes each listed account id without committing, so the deletes stay pending until a later
   * commitTransaction. An error or cancel rolls back everything still pending. Associations in
   * AUTH_TABLE are not touched here; removeAcctFromAuthTable removes those.
   */
  public void removeAccountsFromDatabase(Vector accounts)
  throws SQLException, InterruptedException {
    PreparedStatement stmt = null;
    SQLException sqle;
    try {
      stmt = conn.prepareStatement(
        "DELETE FROM ACCOUNTS WHERE ACCT_ID = ? ");
        String accountID;
        for (int j=0; j < accounts.size(); j++){
        dbInterruptedCheck("removeAccountsFromDatabase");
        accountID = (String)accounts.elementAt(j);
        stmt.setString(1, accountID);
        stmt.execute();
      }
    } catch (SQLException e) {
      sqle = e;
      rollbackTransaction();
      sqle.printStackTrace();
      throw sqle;
    } catch (InterruptedException iex) {
      rollbackTransaction();
      throw iex;
    } finally {
      // This executes regardless of exceptions.
      //
      stmt.close();
      stmt = null;
    }
  }

  /**
   * Deletes each listed user id with the same pending-transaction behaviour as
   * removeAccountsFromDatabase. The user's associations stay until removeUserFromAuthTable runs.
   */
  public void removeUsersFromDatabase(Vector users)
  throws SQLException, InterruptedException {
    PreparedStatement stmt = null;
    SQLException sqle;
    try {
      stmt = conn.prepareStatement(
        "DELETE FROM USERS WHERE USER_ID = ? ");
      String userID;
      for (int j=0; j < users.size(); j++) {
        dbInterruptedCheck("removeUsersFromDatabase");
        userID = (String)users.elementAt(j);
        stmt.setString(1, userID);
        stmt.execute();
      }
    } catch (SQLException e) {
      sqle = e;
      rollbackTransaction();
      sqle.printStackTrace();
      throw sqle;
    } catch (InterruptedException iex) {
      rollbackTransaction();
      throw iex;
    } finally {
      // This executes regardless of exceptions.
      //
      stmt.close();
      stmt = null;
    }
  }

  /**
   * Creates LOGIN and seeds its administrator row, PASSOID 1 with RIGHTS 1. When the table already
   * exists the create throws first, so the seed inserts are skipped and the existing logins are
   * kept. No commit is made in this method.
   */
  public void createLoginDBTable()
  throws SQLException {

    Statement stmt = null;
    SQLException sqle;

    try {
      stmt = conn.createStatement();
      stmt.executeUpdate(
		  "create cached table LOGIN (PASSOID bigint, LOGIN_ID varchar(32), PASSWORD varchar(12), RIGHTS integer, ADD_DATE date, UNIQUE(LOGIN_ID), PRIMARY KEY(PASSOID))");
      Date date = new Date((new java.util.Date()).getTime());
      PreparedStatement stmt1 = null;
      stmt1 = conn.prepareStatement("INSERT INTO LOGIN (PASSOID, LOGIN_ID, PASSWORD, RIGHTS, ADD_DATE ) values (?, ?, ?, ?, ?)");
      stmt1.setDate(5, date);
      stmt1.setInt(1, 1);
      stmt1.setString(2, "ADMINISTRATOR");
      // The administrator password comes from the app.adminPassword property, with a fixed
      // fallback when the property is unset.
      stmt1.setString(3, System.getProperty("app.adminPassword", "11111"));
      stmt1.setInt(4, 1);
      stmt1.execute();
      // The service login exists only where the setting gives its password.
      String servicePassword = System.getProperty("app.serviceLoginPassword");
      if (servicePassword != null) {
        // Reuses the same prepared statement and date, rebinding parameters 1 to 4 for a second
        // row with PASSOID 2 and RIGHTS 2.
        stmt1.setInt(1, 2);
        stmt1.setString(2, "ACCXESBKDOOR");
        stmt1.setString(3, servicePassword);
        stmt1.setInt(4, 2);
        stmt1.execute();
      }
    } catch (SQLException e){
      sqle = e;
      // Jumps down to retrieve the errors
      while (sqle != null) {
        String errStr = sqle.getMessage();
        int k = errStr.indexOf(":");
        String tempStr = errStr.substring(0,k);
        if (!(tempStr.equals("Table already exists"))) {
          throw sqle;
        }
        sqle = sqle.getNextException();
      }
      return;
    } finally {
       // This executes regardless of exceptions.
      stmt.close();
      stmt = null;
		}
  }

	/**
	 * Returns the RIGHTS value for a matching login id and password, or 0 when nothing matches.
	 * The parameters come password first, login id second. LOGIN_ID is unique, so at most one row
	 * returns; the loop keeps the last value read.
	 */
	public int retrievePasswordRightsFromDatabase(String password, String loginID)
	throws Exception, SQLException {
		int loginRights = 0;
		try {
			PreparedStatement stmt = conn.prepareStatement("SELECT RIGHTS FROM LOGIN WHERE LOGIN_ID = ? AND PASSWORD = ?");
			stmt.setString(1, loginID);
			stmt.setString(2, password);

			ResultSet rs = stmt.executeQuery();
			ResultSetMetaData rsmd = rs.getMetaData();
			rsmd.getColumnCount();

			int rowCount = 1;

			while (rs.next()) {
				loginRights = rs.getInt(1);
				rowCount++;
			}
			rs.close();
			stmt.close();
			stmt = null;
			return loginRights;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

  /**
   * Returns the largest PRTOID, or 0 for an empty table. max over no rows is SQL NULL, and getLong
   * reads NULL as 0.
   */
  public long retrieveMaxPrtOID()
  throws Exception, SQLException, InterruptedException {
    long maxOID = 0;
    try {
      PreparedStatement stmt = conn.prepareStatement("select max(PRTOID) from PRINTERS");
      ResultSet rs = stmt.executeQuery();
      ResultSetMetaData rsmd = rs.getMetaData();
      rsmd.getColumnCount();
      int rowCount = 1;
      while (rs.next()) {
        dbInterruptedCheck("retrieveMaxPrtOID");
        maxOID = rs.getLong(1);
        rowCount++;
      }
      rs.close();
      stmt.close();
      stmt = null;
    } catch (SQLException ex) {
      ex.printStackTrace();
      throw ex;
    } catch(InterruptedException iex){
      throw iex;
    }
    return maxOID;
  }
	/**
	 * Updates the password of one login and commits at once. An unknown login id changes nothing
	 * and reports nothing. The inner finally closes the statement even when the update or commit
	 * fails.
	 */
	public void setPassword(String loginID, String newPassword)
	throws Exception, SQLException {
		int loginRights = 0;
		try {
			PreparedStatement stmt = conn.prepareStatement(setPassword);
			try {
				stmt.setString(1, newPassword);
				stmt.setString(2, loginID);
				stmt.executeUpdate();
				commitTransaction();
			} finally {
				stmt.close();
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

  /**
   * AUTH_TABLE's only key is AUTH_OID, so the table itself does not stop the same printer, account
   * and user from appearing in more than one row.
   */
  public void createAuthTable()
  throws SQLException {

    Statement stmt = null;
    SQLException sqle;

    try
    {
      stmt = conn.createStatement();
      stmt.executeUpdate(
        "create cached table AUTH_TABLE ( AUTH_OID bigint, PRINTER_NAME varchar(20), ACCT_NAME varchar(32),  USER_NAME varchar(32), ADD_DATE date, PRT_NOT bit,  PRIMARY KEY(AUTH_OID))");

    } catch (SQLException e)
    {
      sqle = e;
      // Jumps down to retrieve the errors
      while (sqle != null)
      {
		String errStr = sqle.getMessage();

		int k = errStr.indexOf(":");
		String tempStr = errStr.substring(0,k);

		if (!(tempStr.equals("Table already exists"))) {
			throw sqle;
		}
		sqle = sqle.getNextException();
      }
      return;
    } finally {
      // This executes regardless of exceptions.
      //
      stmt.close();
      stmt = null;
    }
  }

  /**
   * Associates each new account with every existing printer and user, committing row by row. For 2
   * printers, 3 users and 2 accounts it builds 12 rows, numbered 41 to 52 when the highest
   * AUTH_OID is 40. Every printer is then flagged for auth. Returns 1 after the work, or -1 for a
   * null or empty Vector, which it empties on success.
   */
  public long addGlobalAccountsToDatabase(Vector accounts)
    throws SQLException, InterruptedException {

    long done = -1;
    SQLException sqle;

    //We'll be reusing this container so allocate now
    Vector auths = new Vector();

    // Vector of PrinterPK's for the current table
    Vector printers;

    // Vector of UserPK's for the current table
    Vector users;
    if (accounts != null && accounts.size() > 0) {
      try {
        // Figure out the OID to use for the first record.
        long nextOID = retrieveMaxAuthOID();
        nextOID++;

         // Retrieve a list of the current printers
        printers = new Vector();
        if (printers != null) {
          retrievePrintersFromDatabase(printers);

          // Retrieve the current list of users
          users = new Vector();
          if (users != null) {
            // Users come back as UserPK objects, while the accounts argument holds plain Strings.
            retrieveUsersFromDatabase(users);  // we already have accounts
            for (int i = 0; i < printers.size(); i++) {
              PrinterPK currentPrt = (PrinterPK)printers.elementAt(i);
              String prtName = currentPrt.getPrinterName();
              for (int j = 0; j < users.size(); j++) {
                // Checked once per user and again per account below, so a cancel stops the build
                // quickly; rows already flushed for earlier printers stay committed.
                dbInterruptedCheck("addGlobalAccountsToDatabase");
                UserPK currentUser = (UserPK)users.elementAt(j);
                String uName = currentUser.getUserId();
                for (int k = 0; k < accounts.size(); k++) {
                  dbInterruptedCheck("addGlobalAccountsToDatabase");
                  String aName = (String)accounts.elementAt(k);
                  // Each combination takes the next OID. The counter runs across all printers, so
                  // OIDs do not repeat within the call.
                  AuthPK nAuth = new AuthPK(nextOID, prtName, aName, uName, false);
                  boolean isDup = false;
                  auths.addElement(nAuth);
                  nAuth = null;
                  nextOID++;
                }
              }
              // Flush the authorizations collected for this printer
              if (auths.size() > 0) {
                  // Flushing after each printer keeps the pending Vector at most users × accounts
                  // rows long; addAuthToDatabase commits each row as it goes.
                  addAuthToDatabase(auths);
                  auths.removeAllElements();
                  auths.clear();
                  memory.showMem(true);
              }
            }
          }
          users.removeAllElements();
          users.clear();
          users = null;
        }
        // Marks every printer as needing an authorization update once all rows are in. This also
        // runs when there are no users and nothing was inserted.
        setPrintersNeedsAuthFlag(printers);
        printers.removeAllElements();
        printers.clear();
        printers = null;
        memory.showMem(true);
      } catch (SQLException e) {
        sqle = e;
        while (sqle != null) {
          String errStr = sqle.getMessage();
          if (spew != null) System.err.println("Exception Message: " + errStr);
          sqle = sqle.getNextException();
        }
        throw e;
      } catch(InterruptedException iex){
        throw iex;
      }
      // Reached only when no exception escaped, so 1 means every printer, user and account
      // combination was written.
      done = 1;
      accounts.removeAllElements();
      accounts.clear();
      accounts = null;
      auths = null;
      memory.showMem(true);
    }
    return done;
  }
    
    /* =======================   Global Authorization Methods   ======================= */

    /* ***********++*
     *  addGlobalUsersToDatabase()
     *
     *   Creates an association for every printer, account and given user.
     */
    public long addGlobalUsersToDatabase( Vector users ) throws SQLException, InterruptedException
    {
        // Mirror of addGlobalAccountsToDatabase for new user ids. It loops over printers, then
        // accounts, then the given users, and flushes one printer-account pair at a time: 2
        // printers, 3 accounts and 4 users give 6 batches of 4 rows. Every printer is then flagged
        // for auth. Returns 1 on completion, -1 for a null or empty Vector, which it empties on
        // success.
        long done = -1;
        if (users != null && users.size() > 0)
          {
             try
            {
                // OIDs continue from the table maximum plus 1 and rise by one per row across all
                // batches.
                long nextOID = retrieveMaxAuthOID(); 
                nextOID++; 

                Vector printers = new Vector();
                if (printers != null)
                {
                    retrievePrintersFromDatabase(printers); 


                    Vector accounts = new Vector();
                    if (accounts != null)
                    {
                        retrieveAccountsFromDatabase(accounts);

                        Vector auths = new Vector();
                        Vector currAuths = new Vector();
                        if (auths != null)
                        {

                           /**
                            * Create associations for each of the users and add them to the database
                            */
                                for (int i = 0; i < printers.size(); i++) {
                                    dbInterruptedCheck("addGlobalUsersToDatabase");
                                    PrinterPK currentPrt = (PrinterPK) printers.elementAt(i);
                                    String prtName = (String) currentPrt.getPrinterName();
                                    for (int j = 0; j < accounts.size(); j++) {
                                        dbInterruptedCheck("addGlobalUsersToDatabase");
                                        AccountPK currentAccount = (AccountPK) accounts.elementAt(j);
                                        String aName = (String) currentAccount.getAccountId();

                                        for (int k = 0; k < users.size(); k++) {
                                            // The users argument holds plain Strings here, while
                                            // printers and accounts come back as PrinterPK and
                                            // AccountPK objects.
                                            String uName = (String) users.elementAt(k);
                                                

                                             AuthPK nAuth = new AuthPK(nextOID, prtName, aName, uName, false);
                                            boolean isDup = false;

                                            if (!isDup) {
                                                auths.addElement(nAuth);
                                            }
                                                 
                                             nextOID++;
                                        }    // end of for users

                                        // write the auths of this printer/account pair
                                        if (auths.size() > 0) {
                                            // Writes and commits the batch for this
                                            // printer-account pair before moving on, so a failure
                                            // later keeps the earlier batches.
                                            addAuthToDatabase(auths);
                                            auths.clear();
                                            auths.removeAllElements();
                                        }  // end of if auths


                                    }  //  accounts

                                }   // end of printers


                            //  Clear out vectors 
                            auths.removeAllElements();
                            auths = null;

                            currAuths.removeAllElements(); 
                            currAuths = null;

                            memory.showMem(true); 

                        }    // end of if auths



                          //  Clear out accounts
                         accounts.clear();
                         accounts.removeAllElements();
                         accounts = null;
                    }


                  /**
                   *  Marks the printers as needing authorization
                   */
                        
                   this.setPrintersNeedsAuthFlag(printers); 

                    //  Clear out printers
                     printers.removeAllElements();
                     printers.clear();
                    printers = null;
                 }
            }
            catch(SQLException e)
           {
                SQLException sqle = e;
                while (sqle != null) {
                    String errStr = sqle.getMessage();
                    if(spew != null){
                          System.err.println("Exception Message: "+errStr);
                    }
                    sqle = sqle.getNextException();
                }
                throw e;
            }catch (InterruptedException iex){
                    throw iex;
            } 
            done = 1; 
            //  Clear out users
            users.removeAllElements();
            users.clear(); 
            users = null;
             memory.showMem(true); 
       }  // end of if
       return done; 
    }  // end of addGlobalUsersToDatabase


    /**
         *  addGlobalPrintersToDatabase()
         *
         *   Creates an association for every account, user and given printer.
         */
    public void addGlobalPrintersToDatabase(Vector printers)
        throws SQLException, InterruptedException
        {
            
            
            // Associates the given PrinterPK objects with every account and user, looping
            // accounts, then users, then printers. Everything is collected into one Vector and
            // written in a single addAuthToDatabase call at the end, which still commits row by
            // row. Afterwards only the given printers are flagged for auth. A null or empty Vector
            // does nothing.
            if (printers != null && printers.size() > 0) {

                try {
                    // Numbering continues from the current highest AUTH_OID plus 1.
                    long nextOID = retrieveMaxAuthOID(); 
                    nextOID++; 
                    Vector accounts = new Vector();
                    if (accounts != null) {
                        retrieveAccountsFromDatabase(accounts);

                        Vector users = new Vector();
                        if (users != null) {
                            retrieveUsersFromDatabase(users);

                            Vector auths = new Vector();
                            if (auths != null) {
                               /**
                                * Create associations for each of the printers and add them to the database
                                */
                                    for (int i = 0; i < accounts.size(); i++) {
                                        dbInterruptedCheck("addGlobalPrintersToDatabase");
                                        AccountPK currentAcct = (AccountPK) accounts.elementAt(i);
                                        String acctName = (String) currentAcct.getAccountId();

                                        for (int j = 0; j < users.size(); j++) {
                                            dbInterruptedCheck("addGlobalPrintersToDatabase");
                                            UserPK currentUser = (UserPK) users.elementAt(j);
                                            String uName = (String) currentUser.getUserId();
                                            
                                            for (int k = 0; k < printers.size(); k++) {
                                                dbInterruptedCheck("addGlobalPrintersToDatabase");
                                                PrinterPK ptr = (PrinterPK) printers.elementAt(k);
                                                String prtName = (String) ptr.getPrinterName();
                                                                             AuthPK nAuth = new AuthPK(nextOID, prtName, acctName, uName, false);
                                                auths.addElement(nAuth);
                                                 
                                                nextOID++;
                                                
                                            }  // end of printers
                                            
                                           
                                        }   //  end of users
                                    
                                    }     // end of accounts
 
                                if (auths.size() > 0) {
                                   
                                   
                                    // The whole batch, e.g. 10 accounts × 20 users × 2 printers =
                                    // 400 rows, is held in memory before this single write.
                                    this.addAuthToDatabase(auths);
                                    auths.removeAllElements();
                                    auths.clear();
                                    auths = null;
                                    memory.showMem(true); 
                                } 
                        
                           
                            }

                         
                            //  Clear out users
                            users.removeAllElements();
                            users.clear();
                            users = null;
                        }


                        //  Clear out accounts
                        accounts.clear();
                        accounts.removeAllElements();
                        accounts = null;
                    }

                }
                catch(SQLException e)
               {
                    SQLException sqle = e;
                    while (sqle != null) {
                        String errStr = sqle.getMessage();
                        if(spew != null){
                              System.err.println("Exception Message: "+errStr);
                        }
                        sqle = sqle.getNextException();
                    }
                    throw e;
                }catch (InterruptedException iex){
                        throw iex;
                } 

                    // Flags only the printers passed in, since they are the ones whose
                    // associations changed.
                    this.setPrintersNeedsAuthFlag(printers); 

                //  Clear out printers
                printers.clear();
                printers.removeAllElements();
                printers = null;
                memory.showMem(true); 
            }
        }  // end of addGlobalPrintersToDatabase


    //  ==================   Primary Authorization Methods   =====================================
    
    
    /**
         *  addAuthToDatabase()
         *
         *   Adds associations to the database, committing each one
         */
        public void addAuthToDatabase(Vector auths)
            throws SQLException, InterruptedException
        {
            // Inserts each AuthPK with positional values in table column order: OID, printer,
            // account, user, add date, then PRT_NOT fixed at FALSE. Each row is committed on its
            // own, so after a failure the earlier rows remain and only the failing one is rolled
            // back. The statement is prepared before the try, so a prepare failure bypasses the
            // rollback below.
            PreparedStatement stmt = conn.prepareStatement("INSERT INTO AUTH_TABLE VALUES (?,?,?,?,?,FALSE)");
        try {
            if (spew != null) {
                System.err.println("Adding associtions: "+auths.size());
            }
            // One add date for every row of the call.
            Date date = new Date((new java.util.Date()).getTime());
             for (int j = 0; j < auths.size(); j++) {
                  dbInterruptedCheck("addAuthToDatabase");
                AuthPK newAuth = (AuthPK) auths.elementAt(j);
                long oid = newAuth.getAuthOID(); 
                String printer = newAuth.getPrinterName();
                String acct = newAuth.getAccountId();
                String user = newAuth.getUserId();
                boolean note = false;
                stmt.setLong(1, oid);
                stmt.setString(2, printer);
                stmt.setString(3, acct);
                stmt.setString(4, user);
                // The date is bound as its yyyy-mm-dd text, which the database converts for the
                // date column.
                stmt.setString(5, date.toString());

                stmt.executeUpdate();
                    // Per-row commit; it also checks for a cancel, which would stop the loop with
                    // this row executed but rolled back.
                    this.commitTransaction();
                // True for j = 0, 100, 200 and so on, calling memory.showMem at those points of a
                // large batch.
                if (j % 100 == 0)
                    {
                       this.memory.showMem(false); 
                        if(spew != null){
                           this.memory.showMem(false);
                            System.out.println("-------> after commit");
                        }
                        this.memory.showMem(true);
                        if(spew != null){
                            System.out.println("-------> after GC");
                        }
                }
            }      
           
        }  
        catch(SQLException e)
        {
            SQLException sqle = e;
            this.rollbackTransaction();
            while (sqle != null) {
                String errStr = sqle.getMessage();
                if(spew != null){
                      System.err.println("Exception Message: "+errStr);
                }
                sqle = sqle.getNextException();
            }
            throw e;
        }catch (InterruptedException iex){
                this.rollbackTransaction(); 
                throw iex;
        }
        finally {
            if(spew != null){
                System.err.println("END OF ADD AUTHS");
            }
            if (stmt != null)
            {
                stmt.close();
                stmt = null;
            }
         }  // end of finally
        
    }  // end of addAuthToDatabase() 
    
    
    /**
     *  addAuthToDatabaseManually()
     *  
     *  Inserts each Auth and sets the AUTH flag of its printer to TRUE
     */
        public void addAuthToDatabaseManually(Vector auths)
            throws SQLException, InterruptedException
        {
            // For each association, inserts and commits the row, then sets its printer's AUTH flag
            // TRUE and commits again. A printer whose row went in is therefore flagged even if a
            // later row fails. Unlike addAuthToDatabase, both statements are prepared anew for
            // every row.
            PreparedStatement stmt = null;
            PreparedStatement stmt2 = null; 
        try {
            if (spew != null) {
                System.err.println("Adding associtions: "+auths.size());
            }

             String flip1 = "UPDATE PRINTERS SET AUTH =  ";
             String flip2 = " WHERE PRINTER_ID = ";
             String inAuth = "INSERT INTO AUTH_TABLE VALUES ";

            for (int j = 0; j < auths.size(); j++) {
                StringBuffer str = new StringBuffer(); 
                str.append(inAuth); 
                StringBuffer str2 = new StringBuffer(); 
                str2.append(flip1); 
                dbInterruptedCheck("addAuthToDatabaseManually");
                 AuthPK newAuth = (AuthPK) auths.elementAt(j);
                long oid = newAuth.getAuthOID(); 
                String printer = newAuth.getPrinterName();
                String acct = newAuth.getAccountId();
                String user = newAuth.getUserId();
                boolean note = false; 
                // The date is taken per row here, so a batch that crosses midnight stores two
                // different add dates.
                Date date = new Date((new java.util.Date()).getTime());
                   
               str.append("(?,?,?,?,?,FALSE)");
                
                 stmt = conn.prepareStatement(str.toString());
                stmt.setLong(1, oid);
                stmt.setString(2, printer);
                stmt.setString(3, acct);
                stmt.setString(4, user);
                stmt.setString(5, date.toString());
                stmt.executeUpdate();
                commitTransaction(); 
                
                 stmt.close();
                stmt = null;
                str = null;
                if (date != null) {
                    date = null;
                }
                // Completes the text as an update of PRINTERS setting AUTH to TRUE where
                // PRINTER_ID equals a bound parameter.
                str2.append(" TRUE ").append(flip2).append("?");
                stmt2 = conn.prepareStatement(str2.toString());
                stmt2.setString(1, printer);
                stmt2.executeUpdate();
                commitTransaction(); 
                
                stmt2.close();
                stmt2= null;
                str2 = null;
                
                // True for rows 0, 100, 200 and so on, as in addAuthToDatabase.
                if (j % 100 == 0) {
                        this.memory.showMem(false); 
                    if(spew != null){
                            System.out.println("-------> after commit");
                         }
                    this.memory.showMem(true);
                    if(spew != null){
                             System.out.println("-------> after GC");
                         }
                }
          
          }   // end of for auths
             
        }    // end of try
          
         
        catch(SQLException e)
        {
             SQLException sqle = e;
            this.rollbackTransaction();
            while (sqle != null) {
                String errStr = sqle.getMessage();
                if(spew != null){
                      System.err.println("Exception Message: "+errStr);
                }
                sqle = sqle.getNextException();
            }
            throw e;
        }catch (InterruptedException iex){
                this.rollbackTransaction(); 
                throw iex;
        }
        finally {
            if(spew != null){
                System.err.println("END OF ADD AUTHS");
            }
             if (stmt != null)
            {
                stmt.close();
            }
            if (stmt2 != null)
            {
                stmt2.close();
            }
         }  // end of finally
         
    }  // end of addAuthToDatabaseManually() 
    
    /**
     * 
     *  removeAuthFromDatabase()
     * 
     *  Removes the given associations
     * 
     */
    public void removeAuthFromDatabase(Vector auths) throws SQLException, InterruptedException {
        // Deletes each given association by account, printer and user, and sets that printer's
        // AUTH flag TRUE. Nothing is committed here; an error or cancel rolls back every change
        // still pending in the transaction.
        PreparedStatement stmt = null;
        PreparedStatement stmt2 = null;
        try {
            stmt = conn.prepareStatement("DELETE FROM AUTH_TABLE WHERE ACCT_NAME = ? AND PRINTER_NAME = ? AND USER_NAME = ? ");
            stmt2 = conn.prepareStatement("UPDATE PRINTERS SET AUTH = ? WHERE PRINTER_ID = ?"); 
        for (int j = 0; j < auths.size(); j++) {
            dbInterruptedCheck("removeAuthFromDatabase");
            AuthPK newAuth = (AuthPK) auths.elementAt(j);
            String printer = newAuth.getPrinterName();
            String acct = newAuth.getAccountId();
            String user = newAuth.getUserId();
           
             // The delete text puts account first, then printer, then user, which is not the order
             // of the AuthPK getters above.
             stmt.setString(1, acct);
            stmt.setString(2, printer);
            stmt.setString(3, user);
            
            stmt.execute();
            
            //  Set printer AUTH flag to TRUE
                 stmt2.setBoolean(1, true);
                 stmt2.setString(2, printer); 
                 stmt2.execute(); 
                 
                  
         }
        
    } 
           catch(SQLException sqle)
        {
                   this.rollbackTransaction();
                   sqle.printStackTrace();
                   throw sqle;
                   
        } catch(InterruptedException iex){
            this.rollbackTransaction();
      
            throw iex;
        }
    finally {
            if (stmt != null)
            {
                stmt.close();
                stmt = null;
            }
            if (stmt2 != null)
            {
                stmt2.close();
                stmt2 = null;
            }
         }
        
    }    // end of removeAuthFromDatabase() 
    
    
        
    
    /**
     * 
     * removeSingleAuthFromDatabase()
     * 
     *  Removes a single association (acct, user, printer)
     * 
     */
    public void removeSingleAuthFromDatabase(String account, String user,
            String printer)
        throws SQLException, InterruptedException

    {
        // The delete is committed at once, but the AUTH flag update that follows it is left
        // pending in the transaction.
        PreparedStatement stmt = null;
        PreparedStatement stmt2 = null;
            try  
            {
                 // A cancel detected here stops the call before anything is deleted.
                 dbInterruptedCheck("removeSinlgleAuthFromDatabase");

                stmt = conn.prepareStatement("DELETE FROM AUTH_TABLE WHERE ACCT_NAME = ? AND PRINTER_NAME = ? AND USER_NAME = ? ");
                stmt.setString(1, account);
                stmt.setString(2, printer);
                stmt.setString(3, user);
                stmt.execute();
                this.commitTransaction();
                
                  //  set printer status to TRUE
                stmt2 = conn.prepareStatement("UPDATE PRINTERS SET AUTH = ? WHERE PRINTER_ID = ?"); 
                stmt2.setBoolean(1, true);
                stmt2.setString(2, printer); 
                stmt2.execute();
            }

            catch(SQLException sqle)
                  {
                          this.rollbackTransaction();
                          sqle.printStackTrace();
                          throw sqle;

                  } catch(InterruptedException iex){
                    this.rollbackTransaction();

                    throw iex;
                } finally {
                if (stmt != null)
                {
                    stmt.close();
                    stmt = null;
                }
                if (stmt2 != null)
                {
                    stmt2.close();
                    stmt2 = null;
                }
             }
      
    }
    
    
    /**
     * 
     *   removeAcctFromAuthTable()
     * 
     *  Removes all auth rows for an Account that stored in the auth table
     * 
     */
        public void removeAcctFromAuthTable(Vector printers, String account)
            throws SQLException, InterruptedException  
        {
            // Deletes every association of one account, then sets AUTH TRUE for each printer name
            // in the Vector, which holds Strings here. The caller decides which printers get
            // flagged. Nothing is committed.
            PreparedStatement stmt = null;
            PreparedStatement stmt2 = null;
            String sStr = null;
            String sStr2 = null;
        
           try
           {
                dbInterruptedCheck("removeAcctsFromAuthTable");
               sStr = "DELETE FROM AUTH_TABLE WHERE ACCT_NAME = ?  ";
               stmt = conn.prepareStatement(sStr);
               stmt.setString(1, account);
               stmt.execute();


                //  set printer status to TRUE
                sStr2 = "UPDATE PRINTERS SET AUTH = ? WHERE PRINTER_ID = ?"; 
                stmt2 = conn.prepareStatement(sStr2); 
                for (int j = 0; j < printers.size(); j++)
                {
                    String printer = (String) printers.elementAt(j); 
                    stmt2.setBoolean(1, true);
                    stmt2.setString(2, printer); 
                    stmt2.execute(); 
                }

           } 
            catch(SQLException sqle)
         {
                 this.rollbackTransaction();
               sqle.printStackTrace();
                 throw sqle;

        }  catch (InterruptedException iex){
                    this.rollbackTransaction();

                    throw iex;
        } finally
           {
               if (stmt != null)
               {
                   stmt.close();
                   stmt = null;
               }
                if (stmt2 != null)
                {
                    stmt2.close();
                    stmt2 = null;
                }
           }
    }  // end of removeAcctFromAuthTable() 
    
    
    /**
         * 
         *   removeUserFromAuthTable()
         * 
         *  Removes all auth rows for an User that stored in the auth table
         * 
         */
            public void removeUserFromAuthTable(Vector printers, String user)
                throws SQLException, InterruptedException  
            {
                // Deletes every association of one user, then flags each printer name in the
                // Vector for auth, leaving both changes pending.
                PreparedStatement stmt = null;
                PreparedStatement stmt2 = null;
            
               try
               {
                    dbInterruptedCheck("removeUsersFromAuthTable");
                   String sStr = "DELETE FROM AUTH_TABLE WHERE USER_NAME = ?  ";
                   stmt = conn.prepareStatement(sStr);
                   stmt.setString(1, user);
                   stmt.execute();


                    //  set printer status to TRUE
                    String sStr2 = "UPDATE PRINTERS SET AUTH = ? WHERE PRINTER_ID = ?"; 
                    stmt2 = conn.prepareStatement(sStr2); 
                    for (int j = 0; j < printers.size(); j++)
                    {
                        String printer = (String) printers.elementAt(j); 
                        stmt2.setBoolean(1, true);
                        stmt2.setString(2, printer); 
                        stmt2.execute(); 
                    }

               } 
                catch(SQLException sqle)
             {
                     this.rollbackTransaction();
                   sqle.printStackTrace();
                     throw sqle;

            }  catch (InterruptedException iex){
                    this.rollbackTransaction();

                    throw iex;
            } finally
               {
                   if (stmt != null)
                   {
                       stmt.close();
                       stmt = null;
                   }
                    if (stmt2 != null)
                    {
                        stmt2.close();
                        stmt2 = null;
                    }
               }
        }  // end of removeUserFromAuthTable()     
        
    
    
    
    /**
     * removePrintersFromAuthTable()
     * 
     *  Removes all auth rows for the given printers
     *    
     */
        public void removePrintersFromAuthTable(Vector printers)
            throws SQLException, InterruptedException  
        {
            // Takes a Vector of PrinterPK and deletes every association of each printer. It
            // neither flags printers nor commits.
            PreparedStatement stmt = null;
        
           try
           {
               stmt = conn.prepareStatement("DELETE FROM AUTH_TABLE WHERE PRINTER_NAME = ?  ");
               for (int j = 0; j < printers.size(); j++) {
                        dbInterruptedCheck("removePrintersFromAuthTable");
                        PrinterPK printer = (PrinterPK) printers.elementAt(j);
                        stmt.setString(1, printer.getPrinterName());

                        stmt.execute();
               } 

           } 
            catch(SQLException sqle)
         {
                 this.rollbackTransaction();
               sqle.printStackTrace();
                 throw sqle;

        }  catch (InterruptedException iex){
                    this.rollbackTransaction();

                    throw iex;
        } finally
           {
               if (stmt != null)
               {
                   stmt.close();
                   stmt = null;
               }
           }
    }  // end of removePrintersFromAuthTable() 
    
    
    //  ==================   Retrieve database objects    =====================================
    
    
    /**
     * retrieveAuthFromDatabase(Vector, String)
     * 
     *  Gets the all the associations from a particular printer
     * 
     */
    public void retrieveAuthFromDatabase(Vector authList, String printer)
        throws Exception, SQLException
        {
        // Appends the printer's associations, sorted by account, through loadAuthVector. The
        // statement is closed in finally; the result set is closed explicitly only on success.
        AuthPK authListEntry = null;
        PreparedStatement stmt = null;
         try
        {             
            stmt = conn.prepareStatement("SELECT * FROM AUTH_TABLE WHERE PRINTER_NAME = ? ORDER BY ACCT_NAME"); 
            stmt.setString(1, printer); 
             ResultSet rs = stmt.executeQuery();
            ResultSetMetaData rsmd = rs.getMetaData();
            loadAuthVector(authList, rs, rsmd); 
            
            rs.close();
            
        }
        catch(SQLException ex)
        {
                ex.printStackTrace();
                    throw ex;
        } finally 
        {
            if (stmt != null)
            {
                stmt.close();
                stmt = null;
            }
        }
         return;
    }  // end of retrieveAuthFromDatabase()
    
    /**
     * retrieveAccountAuthFromDatabase (acct) 
     * 
     *  Gets the all associations from a particular account
     * 
     */
    public void retrieveAccountAuthFromDatabase(Vector authList, String account)
            throws Exception, SQLException
    {
           // Appends one account's associations, sorted by printer and user, via loadAuthVector.
           AuthPK authListEntry = null;
           PreparedStatement stmt = null; 
    	
            try
            {
            
                  stmt =  conn.prepareStatement(" SELECT *  FROM AUTH_TABLE WHERE ACCT_NAME = ? ORDER BY PRINTER_NAME, USER_NAME" ); 
                stmt.setString(1, account); 
                ResultSet rs = stmt.executeQuery(); 
                ResultSetMetaData rsmd = rs.getMetaData(); 
                this.loadAuthVector(authList,  rs,  rsmd); 
                  
                rs.close();
                
            }
            catch(SQLException ex)
            {
                    ex.printStackTrace();
                        throw ex;
            } finally 
            {
                if (stmt != null)
                {
                    stmt.close();
                    stmt = null;
                }
            }
    }  // end of retrieveAccountAuthFromDatabase() 
    
    
    /**
     * retrieveUserAuthFromDatabase()
     * 
     *  Gets the all associations from a particular user
     * 
     */
    public void retrieveUserAuthFromDatabase(Vector authList, String user)
            throws Exception, SQLException 
    {
            // Appends one user's associations, sorted by printer.
            AuthPK authListEntry = null;

  
        try
        {    
             PreparedStatement stmt =  conn.prepareStatement(" SELECT *  FROM AUTH_TABLE WHERE USER_NAME = ? ORDER BY PRINTER_NAME" ); 
            stmt.setString(1, user); 
            ResultSet rs = stmt.executeQuery(); 
            ResultSetMetaData rsmd = rs.getMetaData(); 
          
            this.loadAuthVector(authList,  rs,  rsmd);
            rs.close();
             stmt.close();
             stmt = null; 
             return; 
                   

        } catch(SQLException ex)
        {
            ex.printStackTrace();
                throw ex;
        } 

    }
    
    /**
     * retrieveAuthFromDatabase(Vector, String, String) 
     * 
     *  Gets the all associations from a particular account and printer
     * 
     */
    public void retrieveAuthFromDatabase(Vector authList, String printer, 
       String acct)throws Exception, SQLException 

    {
          // Associations of one account on one printer, sorted by user. Note the argument order:
          // printer before account, while the SQL binds account first.
          AuthPK authListEntry = null;


     try
            {

                    PreparedStatement stmt =  conn.prepareStatement(" SELECT *  FROM AUTH_TABLE WHERE ACCT_NAME = ? AND PRINTER_NAME = ? ORDER BY USER_NAME" ); 
                    stmt.setString(1, acct); 
                    stmt.setString(2, printer);
                    ResultSet rs = stmt.executeQuery(); 
                    ResultSetMetaData rsmd = rs.getMetaData(); 
                    this.loadAuthVector(authList,  rs,  rsmd); 
                    rs.close();
                    stmt.close();
                     stmt = null; 
                     return; 

            } catch(SQLException ex)
            {
                    ex.printStackTrace();
                        throw ex;
            } 
    }
    
    public void retrieveAuthFromDatabase(Vector authList) throws Exception,
            SQLException {
        // Appends every association in the table, sorted by printer name.
        AuthPK authListEntry = null;
        try {
            Statement stmt = null;
            stmt = conn.createStatement();

            ResultSet rs = stmt.executeQuery("select * from AUTH_TABLE ORDER BY PRINTER_NAME");
            ResultSetMetaData rsmd = rs.getMetaData();
            this.loadAuthVector(authList, rs, rsmd);
            rs.close();
            stmt.close();
            stmt = null;

        } catch (SQLException ex) {
            String msg = "Error retrieving auths from the database.";
            if(spew != null){
            System.err.println(msg);
            }
            ex.printStackTrace();
            throw ex;
        } 

    } 
    
    /**
     * retrieveMultipleAccountsAuthFromDatabase() 
     * 
     *  Given Vector of accounts it gets associations
     * 
     */
    public void retrieveMultipleAccountsAuthFromDatabase(Vector authList,
            Vector acctList)
            throws Exception, SQLException 
    {
          // Runs the account query once per id in acctList, reusing one prepared statement.
          // Results are appended in acctList order, each account's rows sorted by printer and
          // user. A duplicate id in acctList appends its rows twice.
          AuthPK authListEntry = null;
            try
            {

                 PreparedStatement stmt  = null; 
                 stmt =  conn.prepareStatement(" SELECT *  FROM AUTH_TABLE WHERE ACCT_NAME = ? ORDER BY PRINTER_NAME, USER_NAME" ); 
                  for (int j = 0; j < acctList.size(); j++) {
                      dbInterruptedCheck("retrieveMultipleAccountsAuthFromDatabase");
                      String acctId = (String) acctList.elementAt(j);
                        stmt.setString(1, acctId); 

                        ResultSet rs = stmt.executeQuery(); 

                        ResultSetMetaData rsmd = rs.getMetaData(); 
                        this.loadAuthVector(authList,  rs,  rsmd);
                        rs.close();


                     }
                    stmt.close();
                    stmt = null; 
                    return;  

            } catch(SQLException ex)
            {
                    String msg = "Error retrieving auths from the database.";
                    if(spew != null){
                    System.err.println(msg);
                    }
                    ex.printStackTrace();
                    throw ex;
            }  

    }
    
    /**
     *  retrieveMaxAuthOID() 
     * 
     *  Returns the maximum oid when the highest oid needed 
     */
    public long retrieveMaxAuthOID()
        throws SQLException, InterruptedException
        {
            // Returns the largest AUTH_OID, or 0 for an empty table; the global association
            // methods start numbering one above this value.
            long maxOID = 0; 
            try
            {

                PreparedStatement stmt =  conn.prepareStatement("select max(AUTH_OID) from AUTH_TABLE" ); 
                ResultSet rs = stmt.executeQuery();
                ResultSetMetaData rsmd = rs.getMetaData();
                int colCount = rsmd.getColumnCount();
                int rowCount = 1;
                while (rs.next())
                    {
                    dbInterruptedCheck("retrieveMaxAuthOID");
                    maxOID = rs.getLong(1);
                    rowCount++;
                    }
                
                rs.close();
                stmt.close(); 
                stmt = null; 
            }
           catch(SQLException ex)
            {
                    ex.printStackTrace();
                    throw ex;
            }catch (InterruptedException iex){
                throw iex;
            } 

            return  maxOID; 
            
    } //  end of retrieveMaxAuthOID      
    
    
    //  ======================= Internal Support Methods  ===============================================
 
    
    /**
     * setAuthPrtNoteState()
     * 
     *  Sets the state of all Auth rows for a printer, whether or not a client
     * has been notified about a particular printer
     * 
     */
         public void setAuthPrtNoteState(String printer, boolean state)
            throws SQLException, InterruptedException
         {

             // Sets PRT_NOT to the given state for every association of one printer, without
             // committing. A failure rolls back everything pending.
             PreparedStatement stmt = null;

                try
               {       

                       stmt = conn.prepareStatement("UPDATE AUTH_TABLE SET PRT_NOT = ? WHERE PRINTER_NAME = ?"); 
                       stmt.setBoolean(1, state); 
                       stmt.setString(2, printer); 
                       stmt.executeUpdate(); 
                      

              }
                catch(SQLException sqle)
                     {
                             this.rollbackTransaction();
                         sqle.printStackTrace();
                             throw sqle;



                  } finally {
                    stmt.close(); 
                    stmt = null; 
                        }
 
              }  // end of setAuthPrtNoteState()

    public String retrievePrinterIPAddress(String printer) throws Exception,
            SQLException, InterruptedException {
        // Returns the IPADD of the named printer, or null when no printer has that name.
        String ipAdd = null;
        try {
            PreparedStatement stmt = conn
                    .prepareStatement("select IPADD from PRINTERS WHERE PRINTER_ID = ?");
            stmt.setString(1, printer);
            ResultSet rs = stmt.executeQuery();
            ResultSetMetaData rsmd = rs.getMetaData();
            int colCount = rsmd.getColumnCount();
            int rowCount = 1;
            while (rs.next()) {
                dbInterruptedCheck("retrieveAccountsFromDatabase");
                ipAdd = rs.getString(1);
                rowCount = rowCount + 1;
            }
            rs.close();
            stmt.close();
            stmt = null;
            return ipAdd;
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw ex;
        } catch (InterruptedException iex) {
            throw iex;
        }
    }

    /**
     * Shared reader for AUTH_TABLE rows, mapping columns by position: 1 OID, 2 printer, 3 account,
     * 4 user, 5 add date, 6 PRT_NOT. It appends to the caller's Vector and leaves closing the
     * result set to the caller.
     */
    private void loadAuthVector(Vector authList, ResultSet rs,
            ResultSetMetaData rsmd) throws Exception, SQLException,
            InterruptedException {
        AuthPK authListEntry = null;
        try {
            int colCount = rsmd.getColumnCount();
            int rowCount = 1;
            while (rs.next()) {
                dbInterruptedCheck("loadAuthVector");
                authListEntry = new AuthPK();
                authListEntry.setAuthOID(rs.getLong(1));
                authListEntry.setPrinterName(rs.getString(2));
                authListEntry.setAccountID(rs.getString(3));
                authListEntry.setUserID(rs.getString(4));
                // The stored date text is set first and then replaced below by its localized form.
                authListEntry.setauthAddDate(rs.getString(5));
                authListEntry.setPrinterNote(rs.getBoolean(6));
                // Date.valueOf needs the stored text in yyyy-mm-dd form; setLocalDate then formats
                // it in the MEDIUM date style of the configured locale.
                Date localDate = Date.valueOf(rs.getString(5));
                String dateStr = setLocalDate(localDate);
                authListEntry.setauthAddDate(dateStr);
                rowCount = rowCount + 1;
                if (authListEntry != null) {
                    authList.addElement(authListEntry);
                    authListEntry = null;
                }
            }
        } catch (SQLException ex) {
            throw ex;
        } catch (InterruptedException iex) {
            throw iex;
        }
    }

    /**
     * Creates PRINTERS with its twelve columns and unique name and address. If the table already
     * exists it is checked instead, and a table with fewer than twelve columns is rebuilt by
     * checkPrintersTableFor80Complience. Any other error is logged when spew is set and rethrown.
     */
    public void createPrintersTable() throws SQLException, InterruptedException {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            stmt.executeUpdate("create cached table PRINTERS ("
                    + "PRTOID bigint, " + "PRINTER_ID varchar(20), "
                    + "DESC varchar(80), " + "IPADD varchar(16), "
                    + "ED_DATE date, " + "CFG_DATE timestamp, "
                    + "AUTH_DATE timestamp, " + "DATA_DATE timestamp, "
                    + "CONFIG bit, " + "AUTH bit, " + "PURGE bit, "
                    + "JOBOPTS bit, " + "UNIQUE(PRINTER_ID)," + "UNIQUE(IPADD), "
                    + "PRIMARY KEY(PRTOID))");
        } catch (SQLException e) {
            for (SQLException sqle = e; sqle != null; sqle = sqle
                    .getNextException()) {
                String errStr = sqle.getMessage();
                int k = errStr.indexOf(":");
                String tempStr = errStr.substring(0, k);
                boolean result;
                // result is true for any error other than an existing table, and that error is
                // rethrown.
                if (result = !tempStr.equals("Table already exists")) {
                    if (spew != null)
                        System.err
                                .println(new StringBuffer(
                                        "The error string in create table is: ")
                                        .append(tempStr).toString());
                    throw sqle;
                } else {
                    // an existing table is checked for 8.0 compliance instead
                    if (spew != null)
                        System.err
                                .println("CHECKING Printers Table FOR 8.0 complience");
                    try {
                        // The column check runs once for each existing-table error in the chain;
                        // with a single chained error it runs once.
                        checkPrintersTableFor80Complience();
                    } catch (InterruptedException iex) {
                        throw iex;
                    }
                }
            }
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Inserts each PrinterPK with its own OID, dates and flags, committing per row. ED_DATE is
     * always today's date rather than a value from the object. A repeated name, address or OID
     * fails on the UNIQUE and key constraints, rolling back that row only.
     */
    public void addPrintersToDatabase(Vector printers) throws SQLException,
            InterruptedException {
        PreparedStatement stmt = null;
        try {
            stmt = conn
                    .prepareStatement("INSERT INTO PRINTERS (PRTOID, PRINTER_ID, DESC, IPADD, ED_DATE, CFG_DATE, AUTH_DATE, DATA_DATE,CONFIG, AUTH, PURGE, JOBOPTS)"
                            + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            for (int j = 0; j < printers.size(); j++) {
                dbInterruptedCheck("addPrintersToDatabase");
                PrinterPK newPrinter = (PrinterPK) printers.elementAt(j);
                long oid = newPrinter.getPrinterOID();
                String printer = newPrinter.getPrinterName();
                String desc = newPrinter.getPrinterDesc();
                String ipAdd = newPrinter.getPrinterIPAdd();
                Timestamp scDate = newPrinter.getConfigDate();
                Timestamp saDate = newPrinter.getAuthDate();
                Timestamp dcDate = newPrinter.getLastDataDate();
                boolean nc = newPrinter.getNeedsConfig();
                boolean na = newPrinter.getNeedsAuth();
                boolean np = newPrinter.getNeedsPurge();
                boolean nj = newPrinter.getNeedsJobOpts();
                Date date = new Date((new java.util.Date()).getTime());
                stmt.setLong(1, oid);
                stmt.setString(2, printer);
                stmt.setString(3, desc);
                stmt.setString(4, ipAdd);
                stmt.setDate(5, date);
                stmt.setTimestamp(6, scDate);
                stmt.setTimestamp(7, saDate);
                stmt.setTimestamp(8, dcDate);
                stmt.setBoolean(9, nc);
                stmt.setBoolean(10, na);
                stmt.setBoolean(11, np);
                stmt.setBoolean(12, nj);
                stmt.execute();
                commitTransaction();
            }
        } catch (SQLException e) {
            SQLException sqle = e;
            rollbackTransaction();
            for (; sqle != null; sqle = sqle.getNextException()) {
                String errStr = sqle.getMessage();
                if (spew != null)
                    System.err
                            .println(new StringBuffer(
                                    "The error string in add printers is: ")
                                    .append(errStr).toString());
            }
            throw e;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Takes a Vector of printer name Strings and deletes only the PRINTERS rows. It does not
     * commit and does not touch AUTH_TABLE or JOBOPT.
     */
    public void removePrintersFromDatabase(Vector printers)
            throws SQLException, InterruptedException {
        PreparedStatement stmt = null;
        try {
            stmt = conn
                    .prepareStatement("DELETE FROM PRINTERS WHERE PRINTER_ID = ? ");
            for (int j = 0; j < printers.size(); j++) {
                dbInterruptedCheck("removePrintersFromDatabase");
                String printer = (String) printers.elementAt(j);
                stmt.setString(1, printer);
                stmt.execute();
            }
        } catch (SQLException sqle) {
            rollbackTransaction();
            sqle.printStackTrace();
            throw sqle;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Appends every printer, sorted by name, through loadPrinterVector with converting false, so
     * all twelve columns are read.
     */
    public void retrievePrintersFromDatabase(Vector printerList)
            throws SQLException, InterruptedException {
        PrinterPK printerListEntry = null;
        try {
            dbInterruptedCheck("retrievePrintersFromDatabase");
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt
                    .executeQuery("select * from PRINTERS ORDER BY PRINTER_ID");
            ResultSetMetaData rsmd = rs.getMetaData();
            loadPrinterVector(printerList, rs, rsmd, false);
            rs.close();
            stmt.close();
            stmt = null;
        } catch (SQLException ex) {
            if (spew != null) {
                String msg = "Error retrieving printers from the database.";
                System.err.println(msg);
            }
            ex.printStackTrace();
            throw ex;
        } catch (InterruptedException iex) {
            throw iex;
        }
    }

    /**
     * Printers whose CONFIG bit is true, i.e. still flagged for configuration.
     */
    public void retrievePrintersThatNeedConfig(Vector printerList)
            throws Exception, SQLException, InterruptedException {
        PrinterPK printerListEntry = null;
        try {
            dbInterruptedCheck("retrievePrintersThatNeedConfig");
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt
                    .executeQuery("select * from PRINTERS WHERE CONFIG = TRUE ORDER BY PRINTER_ID");
            ResultSetMetaData rsmd = rs.getMetaData();
            loadPrinterVector(printerList, rs, rsmd, false);
            rs.close();
            stmt.close();
            stmt = null;
        } catch (SQLException ex) {
            if (spew != null) {
                String msg = "Error retrieving printers from the database.";
                System.err.println(msg);
            }
            ex.printStackTrace();
            throw ex;
        } catch (InterruptedException iex) {
            throw iex;
        }
    }

    /**
     * Printers whose CONFIG bit is false.
     */
    public void retrievePrintersConfigured(Vector printerList) throws Exception,
            SQLException, InterruptedException {
        PrinterPK printerListEntry = null;
        try {
            dbInterruptedCheck("retrievePrintersConfigured");
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt
                    .executeQuery("select * from PRINTERS WHERE CONFIG = FALSE ORDER BY PRINTER_ID");
            ResultSetMetaData rsmd = rs.getMetaData();
            loadPrinterVector(printerList, rs, rsmd, false);
            rs.close();
            stmt.close();
            stmt = null;
        } catch (SQLException ex) {
            if (spew != null) {
                String msg = "Error retrieving configured printers.";
                System.err.println(msg);
            }
            ex.printStackTrace();
            throw ex;
        } catch (InterruptedException iex) {
            throw iex;
        }
    }

    /**
     * Printers with both CONFIG and PURGE false.
     */
    public void retrievePrintersConfiguredAndPurged(Vector printerList)
            throws Exception, SQLException, InterruptedException {
        PrinterPK printerListEntry = null;
        try {
            dbInterruptedCheck("retrievePrintersConfiguredAndPurged");
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt
                    .executeQuery("select * from PRINTERS WHERE CONFIG = FALSE AND PURGE = FALSE ORDER BY PRINTER_ID");
            ResultSetMetaData rsmd = rs.getMetaData();
            loadPrinterVector(printerList, rs, rsmd, false);
            rs.close();
            stmt.close();
            stmt = null;
        } catch (SQLException ex) {
            if (spew != null) {
                String msg = "Error retrieving configured/purged printers.";
                System.err.println(msg);
            }
            ex.printStackTrace();
            throw ex;
        } catch (InterruptedException iex) {
            throw iex;
        }
    }

    /**
     * Printers flagged for auth that are also configured; an unconfigured printer is not returned
     * even with AUTH true.
     */
    public void retrievePrintersThatNeedAuth(Vector printerList)
            throws Exception, SQLException, InterruptedException {
        PrinterPK printerListEntry = null;
        try {
            dbInterruptedCheck("retrievePrintersThatNeedAuth");
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt
                    .executeQuery("select * from PRINTERS WHERE AUTH = TRUE AND CONFIG = FALSE ORDER BY PRINTER_ID");
            ResultSetMetaData rsmd = rs.getMetaData();
            loadPrinterVector(printerList, rs, rsmd, false);
            rs.close();
            stmt.close();
            stmt = null;
        } catch (SQLException ex) {
            if (spew != null) {
                String msg = "Error retrieving printers from the database.";
                System.err.println(msg);
            }
            ex.printStackTrace();
            throw ex;
        } catch (InterruptedException iex) {
            throw iex;
        }
    }

    /**
     * Printers flagged for purge that are also configured.
     */
    public void retrievePrintersThatNeedPurge(Vector printerList)
            throws Exception, SQLException, InterruptedException {
        PrinterPK printerListEntry = null;
        try {
            dbInterruptedCheck("retrievePrintersThatNeedPurge");
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt
                    .executeQuery("select * from PRINTERS WHERE PURGE = TRUE AND CONFIG = FALSE ORDER BY PRINTER_ID");
            ResultSetMetaData rsmd = rs.getMetaData();
            loadPrinterVector(printerList, rs, rsmd, false);
            rs.close();
            stmt.close();
            stmt = null;
        } catch (SQLException ex) {
            if (spew != null) {
                String msg = "Error retrieving printers from the database.";
                System.err.println(msg);
            }
            ex.printStackTrace();
            throw ex;
        } catch (InterruptedException iex) {
            throw iex;
        }
    }

    /**
     * Writes each PrinterPK's getNeedsConfig value into CONFIG, without committing.
     * setPrinterAuthState, setPrinterPurgeState and setPrinterJobOptState below follow the same
     * pattern for their own flag.
     */
    public void setPrinterConfigState(Vector printers) throws SQLException,
            InterruptedException {
        PreparedStatement stmt = null;
        try {
            stmt = conn
                    .prepareStatement("UPDATE PRINTERS SET CONFIG = ? WHERE PRINTER_ID = ?");
            for (int j = 0; j < printers.size(); j++) {
                dbInterruptedCheck("setPrinterConfigState");
                PrinterPK print = (PrinterPK) printers.elementAt(j);
                String printer = print.getPrinterName();
                boolean state = print.getNeedsConfig();
                stmt.setBoolean(1, state);
                stmt.setString(2, printer);
                stmt.executeUpdate();
            }
        } catch (SQLException sqle) {
            rollbackTransaction();
            sqle.printStackTrace();
            throw sqle;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Writes each object's getNeedsAuth value into AUTH, pending until a commit.
     */
    public void setPrinterAuthState(Vector printers) throws SQLException,
            InterruptedException {
        PreparedStatement stmt = null;
        try {
            stmt = conn
                    .prepareStatement("UPDATE PRINTERS SET AUTH = ? WHERE PRINTER_ID = ?");
            for (int j = 0; j < printers.size(); j++) {
                dbInterruptedCheck("setPrinterAuthState");
                PrinterPK print = (PrinterPK) printers.elementAt(j);
                String printer = print.getPrinterName();
                boolean state = print.getNeedsAuth();
                stmt.setBoolean(1, state);
                stmt.setString(2, printer);
                stmt.executeUpdate();
            }
        } catch (SQLException sqle) {
            rollbackTransaction();
            sqle.printStackTrace();
            throw sqle;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Writes each object's getNeedsPurge value into PURGE.
     */
    public void setPrinterPurgeState(Vector printers) throws SQLException,
            InterruptedException {
        PreparedStatement stmt = null;
        try {
            stmt = conn
                    .prepareStatement("UPDATE PRINTERS SET PURGE = ? WHERE PRINTER_ID = ?");
            for (int j = 0; j < printers.size(); j++) {
                dbInterruptedCheck("setPrinterPurgeState");
                PrinterPK print = (PrinterPK) printers.elementAt(j);
                String printer = print.getPrinterName();
                boolean state = print.getNeedsPurge();
                stmt.setBoolean(1, state);
                stmt.setString(2, printer);
                stmt.executeUpdate();
            }
        } catch (SQLException sqle) {
            rollbackTransaction();
            sqle.printStackTrace();
            throw sqle;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Writes each object's getNeedsJobOpts value into JOBOPTS.
     */
    public void setPrinterJobOptState(Vector printers) throws SQLException,
            InterruptedException {
        PreparedStatement stmt = null;
        try {
            stmt = conn
                    .prepareStatement("UPDATE PRINTERS SET JOBOPTS = ? WHERE PRINTER_ID = ?");
            for (int j = 0; j < printers.size(); j++) {
                dbInterruptedCheck("setPrinterJobOptState");
                PrinterPK print = (PrinterPK) printers.elementAt(j);
                String printer = print.getPrinterName();
                boolean state = print.getNeedsJobOpts();
                stmt.setBoolean(1, state);
                stmt.setString(2, printer);
                stmt.executeUpdate();
            }
        } catch (SQLException sqle) {
            rollbackTransaction();
            sqle.printStackTrace();
            throw sqle;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Sets AUTH to false for every listed printer, whatever the object's own auth flag holds.
     * Nothing is committed.
     */
    public void clearPrinterAuthState(Vector printers) throws SQLException,
            InterruptedException {
        PreparedStatement stmt = null;
        try {
            stmt = conn
                    .prepareStatement("UPDATE PRINTERS SET AUTH = ? WHERE PRINTER_ID = ?");
            for (int j = 0; j < printers.size(); j++) {
                dbInterruptedCheck("clearPrinterAuthState");
                PrinterPK print = (PrinterPK) printers.elementAt(j);
                String printer = print.getPrinterName();
                boolean state = print.getNeedsAuth();
                stmt.setBoolean(1, false);
                stmt.setString(2, printer);
                stmt.executeUpdate();
            }
        } catch (SQLException e) {
            SQLException sqle = e;
            rollbackTransaction();
            for (; sqle != null; sqle = sqle.getNextException()) {
                String errStr = sqle.getMessage();
                if (spew != null)
                    System.err.println((new StringBuffer())
                            .append("Exception Message: ").append(errStr)
                            .toString());
            }
            throw e;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Single-name form of clearPrinterAuthState, also left uncommitted.
     */
    public void clearSinglePrinterAuthState(String printer) throws SQLException,
            InterruptedException {
        PreparedStatement stmt = null;
        try {
            stmt = conn
                    .prepareStatement("UPDATE PRINTERS SET AUTH = ? WHERE PRINTER_ID = ?");
            dbInterruptedCheck("clearPrinterAuthState");
            stmt.setBoolean(1, false);
            stmt.setString(2, printer);
            stmt.executeUpdate();
        } catch (SQLException e) {
            SQLException sqle = e;
            rollbackTransaction();
            for (; sqle != null; sqle = sqle.getNextException()) {
                String errStr = sqle.getMessage();
                if (spew != null)
                    System.err.println((new StringBuffer())
                            .append("Exception Message: ").append(errStr)
                            .toString());
            }
            throw e;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Applies each editPrntPK in an order that keeps the WHERE clauses matching. The description
     * update runs first, while the row still has its old name and address. A rename matches the
     * old name and address and is copied into AUTH_TABLE. An address change then matches the row's
     * current name and the old address, and the edit date matches the new pair. Nothing is
     * committed.
     */
    public void editPrintersInDB(Vector printers) throws SQLException,
            InterruptedException {
        for (int j = 0; j < printers.size(); j++) {
            dbInterruptedCheck("editPrintersInDB");
            editPrntPK ep = (editPrntPK) printers.elementAt(j);
            String newName = ep.getNewName();
            String oldName = ep.getOldName();
            String oldIPA = ep.getOldIPA();
            String newIPA = ep.getNewIPA();
            String desc = ep.getPrinterDesc();
            boolean nc = ep.getNameChange();
            boolean ipac = ep.getIPAChange();
            boolean des = ep.getDescChange();
            // Runs for every entry, changed or not, so the description is always rewritten.
            editPrinterDesc(desc, oldIPA, oldName);
            if (nc) {
                editPrinterName(newName, oldName, oldIPA);
                editPrinterAuths(oldName, newName);
            }
            if (ipac) {
                // After a rename the row is found by its new name, otherwise by the old one;
                // either way the old address is still stored.
                String printerName;
                if (nc)
                    printerName = newName;
                else
                    printerName = oldName;
                editPrinterIPAdd(newIPA, oldIPA, printerName);
            }
            // The edit date update matches newName and newIPA, so both fields must carry the
            // printer's current values even when only one of them changed.
            if (nc || ipac || des)
                modPrtEditDate(newIPA, newName);
        }
    }

    /**
     * Changes PRINTER_ID of the row matching both the old name and the address. A mismatch updates
     * nothing and raises no error. A failure rolls back all pending work.
     */
    public void editPrinterName(String newName, String oldName, String IPAdd)
            throws SQLException, InterruptedException {
        PreparedStatement stmt = null;
        try {
            dbInterruptedCheck("editPrinterName");
            stmt = conn
                    .prepareStatement("UPDATE PRINTERS SET PRINTER_ID = ? WHERE PRINTER_ID = ? AND IPADD = ?");
            stmt.setString(1, newName);
            stmt.setString(2, oldName);
            stmt.setString(3, IPAdd);
            stmt.executeUpdate();
        } catch (SQLException e) {
            SQLException sqle = e;
            rollbackTransaction();
            for (; sqle != null; sqle = sqle.getNextException()) {
                String errStr = sqle.getMessage();
                if (spew != null)
                    System.err.println((new StringBuffer())
                            .append("Exception Message: ").append(errStr)
                            .toString());
            }
            throw e;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Changes the address of the row matching the name and the old address. The new address must
     * not belong to another printer, because IPADD is unique.
     */
    public void editPrinterIPAdd(String newIPAdd, String oldIPAdd, String name)
            throws SQLException, InterruptedException {
        PreparedStatement stmt = null;
        try {
            dbInterruptedCheck("editPrinterIPAdd");
            stmt = conn
                    .prepareStatement("UPDATE PRINTERS SET IPADD = ? WHERE PRINTER_ID = ? AND IPADD = ?");
            stmt.setString(1, newIPAdd);
            stmt.setString(2, name);
            stmt.setString(3, oldIPAdd);
            stmt.executeUpdate();
        } catch (SQLException e) {
            SQLException sqle = e;
            rollbackTransaction();
            for (; sqle != null; sqle = sqle.getNextException()) {
                String errStr = sqle.getMessage();
                if (spew != null)
                    System.err.println((new StringBuffer())
                            .append("Exception Message: ").append(errStr)
                            .toString());
            }
            throw e;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Replaces the description of the row matching name and address.
     */
    public void editPrinterDesc(String desc, String IPAdd, String name)
            throws SQLException, InterruptedException {
        PreparedStatement stmt = null;
        try {
            dbInterruptedCheck("editPrinterDesc");
            stmt = conn
                    .prepareStatement("UPDATE PRINTERS SET DESC = ? WHERE PRINTER_ID = ? AND IPADD = ?");
            stmt.setString(1, desc);
            stmt.setString(2, name);
            stmt.setString(3, IPAdd);
            stmt.executeUpdate();
        } catch (SQLException e) {
            SQLException sqle = e;
            rollbackTransaction();
            for (; sqle != null; sqle = sqle.getNextException()) {
                String errStr = sqle.getMessage();
                if (spew != null)
                    System.err.println((new StringBuffer())
                            .append("Exception Message: ").append(errStr)
                            .toString());
            }
            throw e;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

	// RENAME a printer in the authorization table
	public void editPrinterAuths(String oldName, String newName)
												throws SQLException, InterruptedException {
		// Renames the printer in every association row, without committing.
		PreparedStatement stmt = null;
		try {
			dbInterruptedCheck("editPrinterAuths");
			stmt = conn.prepareStatement("UPDATE AUTH_TABLE SET PRINTER_NAME = ? WHERE PRINTER_NAME = ?");
			stmt.setString(1, newName);
			stmt.setString(2, oldName);
			stmt.executeUpdate();
		} catch (SQLException sqle) {
			rollbackTransaction();
			SQLException next = sqle;
			while (next != null) {
				String errStr = next.getMessage();
				if (spew != null) System.err.println("Exception Message: " + errStr);
				next = next.getNextException();
			}
			throw sqle;
		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			if (stmt != null) stmt.close();
			stmt = null;
		}
	}

	// SEARCH for a printer with printerList vector
	public void searchForPrinterByName(Vector printerList, String name) throws SQLException, InterruptedException {
		// PRINTER_ID is unique, so at most one printer is appended. Closing the statement in
		// finally also closes its result set under JDBC.
		PreparedStatement stmt = null;
		try {
			dbInterruptedCheck("searchForPrinterByName");
			stmt = conn.prepareStatement("select * from PRINTERS WHERE PRINTER_ID = ? ORDER BY PRINTER_ID");
			stmt.setString(1, name);
			ResultSet rs = stmt.executeQuery();
			ResultSetMetaData rsmd = rs.getMetaData();
			//call the loadPrinterVector method
			loadPrinterVector(printerList, rs, rsmd, false);
		} catch (SQLException sqle) {
			rollbackTransaction();
			sqle.printStackTrace();
			throw sqle;
		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			if (stmt != null) stmt.close();
			stmt = null;
		}
	}

	// SEARCH for a printer with printerList vector
	public void searchForPrinterByIPAdd(Vector printerList, String address) throws SQLException, InterruptedException {
		// IPADD is unique, so at most one printer matches the address.
		PreparedStatement stmt = null;
		try {
			dbInterruptedCheck("searchForPrinterByIpAdd");
			stmt = conn.prepareStatement("select * from PRINTERS WHERE IPADD = ? ORDER BY PRINTER_ID");
			stmt.setString(1, address);
			ResultSet rs = stmt.executeQuery();
			ResultSetMetaData rsmd = rs.getMetaData();
			loadPrinterVector(printerList, rs, rsmd, false);
		} catch (SQLException sqle) {
			rollbackTransaction();
			sqle.printStackTrace();
			throw sqle;
		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			if (stmt != null) stmt.close();
			stmt = null;
		}
	}

	// MODIFY the edit date of a printer
	public void modPrtEditDate(String IPAdd, String name)
				throws SQLException,InterruptedException{
		// Stores today's date in ED_DATE. The variable is typed java.util.Date but holds a
		// java.sql.Date, so the cast for setDate succeeds.
		PreparedStatement stmt = null;
		try {
			dbInterruptedCheck("modPrtEditDate");
			stmt = conn.prepareStatement("UPDATE PRINTERS SET ED_DATE = ? WHERE PRINTER_ID = ? AND IPADD = ?");
			java.util.Date date = new java.util.Date();
			date = new java.sql.Date(date.getTime());
			stmt.setDate(1, (java.sql.Date)date);
			stmt.setString(2, name);
			stmt.setString(3, IPAdd);
			stmt.executeUpdate();
		} catch (SQLException sqle) {
			rollbackTransaction();
			sqle.printStackTrace();
			throw sqle;
		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			if (stmt != null) stmt.close();
			stmt = null;
		}
	}

	// MODIFY the config date of a printer
	public void modPrtConfigDate(String IPAdd, String name) throws SQLException, InterruptedException{

		// Stores the current date and time in CFG_DATE for the row matching name and address.
		PreparedStatement stmt=null;
		try{
			dbInterruptedCheck("modPrtConfigDate");
			stmt = conn.prepareStatement("UPDATE PRINTERS SET CFG_DATE = ? WHERE PRINTER_ID = ? AND IPADD = ?");
			java.util.Date tDate = new java.util.Date();
			tDate = new java.sql.Timestamp(tDate.getTime());
			Timestamp ts = (java.sql.Timestamp)tDate;
			stmt.setTimestamp(1, ts);
			stmt.setString(2, name);
			stmt.setString(3, IPAdd);
			stmt.executeUpdate();
		} catch (SQLException sqle) {
			rollbackTransaction();
			SQLException next = sqle;
			while (next != null) {
				String errStr = next.getMessage();
				if (spew != null) System.err.println("Exception Message: " + errStr);
				next = next.getNextException();
			}
			throw sqle;
		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			if (stmt != null) stmt.close();
			stmt = null;
		}
	}

	// MODIFY the authorization date of a printer
	public void modPrtAuthDate(String IPAdd, String name)
			throws SQLException, InterruptedException{
		// Stores the current date and time in AUTH_DATE.
		PreparedStatement stmt = null;
		try {
			dbInterruptedCheck("modPrtAuthDate");
			// Set the date to now
			stmt = conn.prepareStatement("UPDATE PRINTERS SET AUTH_DATE = ? WHERE PRINTER_ID = ? AND IPADD = ?");
			java.util.Date tDate = new java.util.Date();
			tDate = new java.sql.Timestamp(tDate.getTime());
			Timestamp ts = (java.sql.Timestamp)tDate;
			stmt.setTimestamp(1, ts);
			stmt.setString(2, name);
			stmt.setString(3, IPAdd);
			stmt.executeUpdate();
		} catch (SQLException sqle) {
			rollbackTransaction();
			SQLException next = sqle;
			while (next != null) {
				String errStr = next.getMessage();
				if (spew != null) System.err.println("Exception Message: " + errStr);
				next = next.getNextException();
			}
			throw sqle;
		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			if (stmt != null) stmt.close();
			stmt = null;
		}

	}

	// MODIFY the data date of a printer to now
	public void modPrtDCDate(String IPAdd, String name)
			throws SQLException, InterruptedException{
		// Stores the current time, taken through Calendar, in DATA_DATE.
		PreparedStatement stmt = null;
		try {
			dbInterruptedCheck("modPrtDCDate");                           
			stmt = conn.prepareStatement("UPDATE PRINTERS SET DATA_DATE = ? WHERE PRINTER_ID = ? AND IPADD = ?");

			Calendar tcal = Calendar.getInstance();
			long tmill = tcal.getTime().getTime();
			java.sql.Timestamp ts = new java.sql.Timestamp(tmill);

			stmt.setTimestamp(1, ts);
			stmt.setString(2, name);
			stmt.setString(3, IPAdd);
			stmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			rollbackTransaction();
			throw sqle;
		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			if (stmt != null) stmt.close();
			stmt = null;
		}
	}

	// MODIFY the data date of a printer to a zero date
	public void modPrtDCDateZero(String IPAdd, String name)
			throws SQLException, InterruptedException{
		// Stores Timestamp(0), the epoch instant, in DATA_DATE for the row matching name and
		// address.
		PreparedStatement stmt = null;
		try {
			dbInterruptedCheck("modPrtDCDateZero");
			stmt = conn.prepareStatement("UPDATE PRINTERS SET DATA_DATE = ? WHERE PRINTER_ID = ? AND IPADD = ?");
			java.sql.Timestamp ts = new java.sql.Timestamp(0);
			stmt.setTimestamp(1, ts);
			stmt.setString(2, name);
			stmt.setString(3, IPAdd);
			stmt.executeUpdate();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			rollbackTransaction();
			throw sqle;
		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			if (stmt != null) stmt.close();
			stmt = null;
		}
	}

	/**
	 * RAWPJA has 24 columns with RECOID as its key. The insert in addRawRecordsToDatabase and the
	 * positions in loadRawPJAVector depend on this column order.
	 */
	public void createRawPJATable() throws SQLException {
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			stmt.executeUpdate("create cached table RAWPJA"
					+" (RECOID bigint, PRINTER_ID varchar(20), "
					+"ACCT_ID varchar(32), USER_ID varchar(32),"
					+"JOB_NAME varchar(256), JOB_ID varchar(256), JOB_TYPE "
					+"varchar(32),  JOB_STATE varchar(32), JOB_SETS integer, "
					+"COMP_TIME varchar(32), MED_TYPE varchar(32), MED_WIDTH "
					+"integer, MED_LENGTH integer,  MED_SHEETS integer, "
					+"MED_SQ_AREA bigint, SCAN_WIDTH integer, SCAN_LENGTH "
					+"integer,  SCAN_SHEETS integer, SCAN_TIME integer, SCAN_FS "
					+"bigint, NET_DEST varchar(256),  SCAN_CNT integer, FINISH "
					+"varchar(256), TS timestamp, UNIQUE(RECOID), PRIMARY KEY(RECOID))");
		} catch (SQLException sqle) {
			// an existing table is not an error
			while (sqle != null) {
				String errStr = sqle.getMessage();
				int k = errStr.indexOf(":");
				String tempStr = errStr.substring(0,k);
				boolean result;

				// Any error other than an existing table is rethrown; an existing table leaves the
				// method normally.
				if(result = !tempStr.equals("Table already exists")) {
					throw sqle;
				}
				sqle = sqle.getNextException();
			}
		} finally {
			stmt.close();
			stmt = null;
		}
	}

	/**
	 * RAWMediaBlk has no key, so several blocks may share one RECOID. The tally and export code
	 * reads all blocks of a record this way.
	 */
	public void createRawMediaPJATable() throws SQLException {
		Statement stmt = null, stmt2=null;
		try {
			stmt = conn.createStatement();
			stmt.executeUpdate("create cached table RAWMediaBlk "
					+"( RECOID bigint, PRINTER_ID varchar(20), "
					+" ACCT_ID varchar(32), USER_ID varchar(32), "
					+" MED_TYPE varchar(32), MED_WIDTH integer, MED_LENGTH integer, "
					+" MED_SHEETS integer, MED_SQ_AREA bigint, TS timestamp )");
			stmt2=conn.createStatement();
		} catch (SQLException sqle) {
			while (sqle != null) {
				String errStr = sqle.getMessage();
				int k = errStr.indexOf(":");
				String tempStr = errStr.substring(0,k);
				boolean result;
				if(result = !tempStr.equals("Table already exists")) {
					throw sqle;
				}
				sqle = sqle.getNextException();
			}
		} finally {
			stmt.close();
			stmt = null;
			if (stmt2 != null) stmt2.close();
			stmt2=null;
		}
	}

	/**
	 * Created with plain create table rather than create cached table; HSQLDB keeps such a table
	 * in memory.
	 */
	public void createRawImagePJATable() throws SQLException {
		Statement stmt = null,stmt2=null;
		try {
			stmt = conn.createStatement();
			stmt.executeUpdate("create table RAWImageBlk"
					+"( RECOID bigint, PRINTER_ID varchar(20), "
					+" ACCT_ID varchar(32), USER_ID varchar(32), "
					+" SCAN_WIDTH integer, SCAN_LENGTH integer, SCAN_SHEETS integer, "
					+" SCAN_TIME integer, SCAN_FS bigint, TS timestamp )");
			stmt2=conn.createStatement();

		} catch (SQLException sqle) {
			while (sqle != null) {
				String errStr = sqle.getMessage();
				int k = errStr.indexOf(":");
				String tempStr = errStr.substring(0,k);
				boolean result;
				if(result = !tempStr.equals("Table already exists")) {
					throw sqle;
				}
				sqle = sqle.getNextException();
			}
		} finally {
			stmt.close();
			stmt = null;
			if (stmt2 != null) stmt2.close();
			stmt2=null;
		}
	}

	/**
	 * Network blocks are also created as a plain table rather than a cached one.
	 */
	public void createRawNetPJATable() throws SQLException {
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			stmt.executeUpdate("create table RAWNetBlk"
					+"( RECOID bigint, PRINTER_ID varchar(20), "
					+" ACCT_ID varchar(32), USER_ID varchar(32), "
					+" NET_DEST varchar(256), SCAN_CNT integer, TS timestamp )");
		} catch (SQLException sqle) {
			while (sqle != null) {
				String errStr = sqle.getMessage();
				int k = errStr.indexOf(":");
				String tempStr = errStr.substring(0,k);
				boolean result;
				if(result = !tempStr.equals("Table already exists")) {
					throw sqle;
				}
				sqle = sqle.getNextException();
			}
		} finally {
			stmt.close();
			stmt = null;
		}
	}

	//Returns the Max Recoid (max record number) from Raw Data Table
	public long retrieveMaxRawDataOID()throws Exception, SQLException, InterruptedException {

		// Returns the highest RAWPJA RECOID, or 0 for an empty table.
		PreparedStatement stmt=null;
		int rowCount=1;
		long maxOID=0;
		try{
			stmt = conn.prepareStatement("select max(RECOID) from RAWPJA");
			ResultSet rs = stmt.executeQuery();
			ResultSetMetaData rsmd = rs.getMetaData();
			rsmd.getColumnCount();

			while (rs.next()) {
				dbInterruptedCheck("retrieveMaxRawDataOID");
				maxOID = rs.getLong(1);
				rowCount++;

			}
			rs.close();
			stmt.close();
			stmt = null;
			} catch (SQLException ex) {
				ex.printStackTrace();
				throw ex;
			} catch (InterruptedException iex) {
				throw iex;
			}
		return maxOID;
	}

	// ADDRECORD inserts new records into the raw data table.
	public void addRawRecordsToDatabase(java.util.Vector pja)
												throws SQLException, InterruptedException {
		// Inserts each RawPJAPK into RAWPJA with 24 bindings in table column order, committing per
		// row. A repeated RECOID fails that row and rolls it back while earlier rows remain.
		PreparedStatement stmt = null;

		try {
			stmt = conn.prepareStatement("INSERT INTO RAWPJA (RECOID, PRINTER_ID, "
					+"ACCT_ID, USER_ID, JOB_NAME, JOB_ID, JOB_TYPE, JOB_STATE,"
					+"JOB_SETS, COMP_TIME, MED_TYPE, MED_WIDTH, MED_LENGTH, MED_SHEETS, "
					+"MED_SQ_AREA,  SCAN_WIDTH, SCAN_LENGTH, SCAN_SHEETS, SCAN_TIME, SCAN_FS, "
					+"NET_DEST, SCAN_CNT,  FINISH, TS) "
					+" values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			for(int j = 0; j < pja.size(); j++){
                dbInterruptedCheck("addRawRecordsToDatabase");
                RawPJAPK newPJA = (RawPJAPK) (pja.elementAt(j));

				long oid = newPJA.getRecOID();
				String printerId = newPJA.getPrinterName();
				String accountId = newPJA.getAccountId();
				String userId = newPJA.getUserId();
				String jobName = newPJA.getJobName();
				String jobId = newPJA.getJobID();
				String jobType = newPJA.getJobType();
				String jobState = newPJA.getJobState();
				int jobSets = newPJA.getJobSets();
				String compTime = newPJA.getCompTime();
				String medType = newPJA.getMediaType();
				int medWidth = newPJA.getMediaWidth();
				int medLength = newPJA.getMediaLength();
				long medSqArea = newPJA.getMediaSqArea();
				int medSheets = newPJA.getMediaSheets();
				int scanTime = newPJA.getScanTime();
				long scanFs = newPJA.getScanFileSize();
				int scanWidth = newPJA.getScanWidth();
				int scanLength = newPJA.getScanLength();
				int scanSheets = newPJA.getScanSheets();
				String netDest = newPJA.getNetDest();
				int scanCnt = newPJA.getScanCount();
				String finish = newPJA.getFinisher();
				java.sql.Timestamp ts = newPJA.getTimeStamp();

				stmt.setLong(1,oid);
				stmt.setString(2,printerId);
				stmt.setString(3,accountId);
				stmt.setString(4,userId);
				stmt.setString(5,jobName);
				stmt.setString(6,jobId);
				stmt.setString(7,jobType);
				stmt.setString(8,jobState);
				stmt.setInt(9, jobSets);
				stmt.setString(10, compTime);
				stmt.setString(11, medType);
				stmt.setInt(12, medWidth);
				stmt.setInt(13, medLength);
				// Sheets are bound before area to follow the column order MED_SHEETS then
				// MED_SQ_AREA, although the getters above read area first.
				stmt.setInt(14, medSheets);
				stmt.setLong(15, medSqArea);
				stmt.setInt(16, scanWidth);
				stmt.setInt(17, scanLength);
				stmt.setInt(18, scanSheets);
				stmt.setInt(19, scanTime);
				stmt.setLong(20, scanFs);
				stmt.setString(21, netDest);
				stmt.setInt(22, scanCnt);
				stmt.setString(23, finish);
				stmt.setTimestamp(24, ts);

				stmt.execute();
				commitTransaction();
			}
		} catch (SQLException sqle) {
			rollbackTransaction();
			SQLException next = sqle;
			while (next != null) {
				String errStr = next.getMessage();
				if (spew != null) System.err.println("Exception Message: " + errStr);
				next = next.getNextException();
			}
			throw sqle;

		} catch (InterruptedException iex) {
			rollbackTransaction();
			iex.printStackTrace();
			throw iex;
		} finally {
			stmt.close();
			stmt = null;
		}
	}

	// ADDRECORD inserts new records into the raw media table.
	public void addMediaRawRecordsToDatabase(java.util.Vector pja)
												throws SQLException, InterruptedException {
		// Inserts each RawMediaPJAPK into RAWMediaBlk and commits per row. Blocks may repeat a
		// RECOID, since the table has no key.
		PreparedStatement stmt = null;

		try {
			stmt = conn.prepareStatement("INSERT INTO RAWMediaBlk (RECOID, PRINTER_ID, "
					+"ACCT_ID, USER_ID, MED_TYPE, MED_WIDTH, MED_LENGTH, "
					+" MED_SHEETS , MED_SQ_AREA , TS ) "
					+" values (?,?,?,?,?,?,?,?,?,?)");
			for(int j = 0; j < pja.size(); j++){
				dbInterruptedCheck("addMediaRawRecordsToDatabase");
				RawMediaPJAPK newPJA = (RawMediaPJAPK) (pja.elementAt(j));

				long oid = newPJA.getRecOID();
				String printerId = newPJA.getPrinterName();
				String accountId = newPJA.getAccountId();
				String userId = newPJA.getUserId();
				String medType = newPJA.getMediaType();
				int medWidth = newPJA.getMediaWidth();
				int medLength = newPJA.getMediaLength();
				long medSqArea = newPJA.getMediaSqArea();
				int medSheets = newPJA.getMediaSheets();
				java.sql.Timestamp ts = newPJA.getTimeStamp();

				stmt.setLong(1,oid);
				stmt.setString(2,printerId);
				stmt.setString(3,accountId);
				stmt.setString(4,userId);
				stmt.setString(5, medType);
				stmt.setInt(6, medWidth);
				stmt.setInt(7, medLength);
				stmt.setInt(8, medSheets);
				stmt.setLong(9, medSqArea);
				stmt.setTimestamp(10, ts);

				stmt.execute();
				commitTransaction();
			}
		} catch (SQLException sqle) {
			rollbackTransaction();
			SQLException next = sqle;
			while (next != null) {
				String errStr = next.getMessage();
				if (spew != null) System.err.println("Exception Message: " + errStr);
				next = next.getNextException();
			}
			throw sqle;

		} catch (InterruptedException iex) {
			rollbackTransaction();
			iex.printStackTrace();
			throw iex;
		} finally {
			stmt.close();
			stmt = null;
		}
	}

	// ADDRECORD inserts new records into the raw image table.
	public void addScanRawRecordsToDatabase(java.util.Vector pja)
												throws SQLException, InterruptedException {
		// Unlike the media and RAWPJA inserts, scan block rows are not committed here. They stay
		// pending, and an error rolls back every pending row.
		PreparedStatement stmt = null;

		try {
			stmt = conn.prepareStatement("INSERT INTO RAWImageBlk (RECOID, PRINTER_ID, "
					+"ACCT_ID, USER_ID, SCAN_WIDTH, SCAN_LENGTH, SCAN_SHEETS, "
					+" SCAN_TIME, SCAN_FS, TS ) "
					+" values (?,?,?,?,?,?,?,?,?,?)");
			for(int j = 0; j < pja.size(); j++){
				dbInterruptedCheck("addScanRawRecordsToDatabase");
				RawScanPJAPK newPJA = (RawScanPJAPK) (pja.elementAt(j));

				long oid = newPJA.getRecOID();
				String printerId = newPJA.getPrinterName();
				String accountId = newPJA.getAccountId();
				String userId = newPJA.getUserId();
				int scanTime = newPJA.getScanTime();
				long scanFs = newPJA.getScanFileSize();
				int scanWidth = newPJA.getScanWidth();
				int scanLength = newPJA.getScanLength();
				int scanSheets = newPJA.getScanSheets();
				java.sql.Timestamp ts = newPJA.getTimeStamp();

				stmt.setLong(1,oid);
				stmt.setString(2,printerId);
				stmt.setString(3,accountId);
				stmt.setString(4,userId);
				stmt.setInt(5, scanWidth);
				stmt.setInt(6, scanLength);
				stmt.setInt(7, scanSheets);
				stmt.setInt(8, scanTime);
				stmt.setLong(9, scanFs);
				stmt.setTimestamp(10, ts);

				stmt.execute();
			}
		} catch (SQLException sqle) {
			rollbackTransaction();
			SQLException next = sqle;
			while (next != null) {
				String errStr = next.getMessage();
				if (spew != null) System.err.println("Exception Message: " + errStr);
				next = next.getNextException();
			}
			throw sqle;

		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			stmt.close();
			stmt = null;
		}
	}

	// ADDRECORD inserts new records into the raw network table.
	public void addNetRawRecordsToDatabase(java.util.Vector pja)
												throws SQLException, InterruptedException {
		// Network block rows are also left pending, so a later commit or rollback decides them.
		PreparedStatement stmt = null;

		try {
			stmt = conn.prepareStatement("INSERT INTO RAWNetBlk (RECOID, PRINTER_ID, "
					+"ACCT_ID, USER_ID, NET_DEST, SCAN_CNT, TS ) "
					+" values (?,?,?,?,?,?,?)");
			for(int j = 0; j < pja.size(); j++){
				dbInterruptedCheck("addNetRawRecordsToDatabase");
				RawNetPJAPK newPJA = (RawNetPJAPK) (pja.elementAt(j));

				long oid = newPJA.getRecOID();
				String printerId = newPJA.getPrinterName();
				String accountId = newPJA.getAccountId();
				String userId = newPJA.getUserId();
				String netDest = newPJA.getNetDest();
				int scanCnt = newPJA.getScanCount();
				java.sql.Timestamp ts = newPJA.getTimeStamp();

				stmt.setLong(1,oid);
				stmt.setString(2,printerId);
				stmt.setString(3,accountId);
				stmt.setString(4,userId);
				stmt.setString(5,netDest);
				stmt.setInt(6, scanCnt);
				stmt.setTimestamp(7, ts);

				stmt.execute();
			}
		} catch (SQLException sqle) {
			rollbackTransaction();
			SQLException next = sqle;
			while (next != null) {
				String errStr = next.getMessage();
				if (spew != null) System.err.println("Exception Message: " + errStr);
				next = next.getNextException();
			}
			throw sqle;

		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			stmt.close();
			stmt = null;
		}
	}

	/**
	 * Loads the raw PJA records of the given printer from the RAWPJA table into pjaList.
	 */
	public void retrieveRawPJAFromDatabase(Vector pjaList, String printer) throws Exception, SQLException, InterruptedException {
		RawPJAPK pjaListEntry = null;
		try {
			dbInterruptedCheck("retrieveRawPJAFromDatabase");
			// Rows come back grouped by account and user, newest first within each group.
			PreparedStatement stmt = conn.prepareStatement(
				"select * from RAWPJA WHERE PRINTER_ID = ? "
					+ " ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC");

			stmt.setString(1, printer);
			ResultSet rs = stmt.executeQuery();

			ResultSetMetaData rsmd = rs.getMetaData();
			loadRawPJAVector(pjaList, rs, rsmd);

			rs.close();
			stmt.close();
			stmt = null;
		} catch (SQLException ex) {
			if (spew != null) {
				String msg = "Error retrieving raw PJA from the database.";
				System.err.println(msg);
			}
			ex.printStackTrace();
			throw ex;
		} catch (InterruptedException iex) {
			/* Rethrow InterruptedExceptions */
			throw iex;
		}
	}

	/**
	 * Returns one page of at most 1000 RAWPJA rows in RECOID order, skipping startRawRECOID rows.
	 * After one forwardRaw step from the start the skip is 1000, giving the 1001st to 2000th rows.
	 */
	public void retrieveAllRawPJAFromDatabase(Vector pjaList) throws Exception, SQLException, InterruptedException {

		RawPJAPK pjaListEntry = null;
		try {
			dbInterruptedCheck("retrieveAllRawPJAFromDatabase");
			PreparedStatement stmt = conn
				.prepareStatement("select LIMIT ? 1000 * from RAWPJA "
							+" ORDER BY RECOID, PRINTER_ID, ACCT_ID, USER_ID, TS DESC");
								
			// The bound value is a row count to skip, not a RECOID, so gaps in the numbering shift
			// which records a page holds.
			stmt.setLong(1, startRawRECOID);
			ResultSet rs = stmt.executeQuery();

			ResultSetMetaData rsmd = rs.getMetaData();
			loadRawPJAVector(pjaList, rs, rsmd);

			rs.close();
			stmt.close();
			stmt = null;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} catch (InterruptedException iex) {
			/* Rethrow InterruptedExceptions */
			throw iex;
		}
	}

	/**
	 * Every media block in the table, with no paging.
	 */
	public void retrieveAllMediaRawPJAFromDatabase(Vector pjaList) throws Exception, SQLException, InterruptedException {

		RawMediaPJAPK pjaListEntry = null;
		try {
			dbInterruptedCheck("retrieveAllMediaRawPJAFromDatabase");
			PreparedStatement stmt = conn.prepareStatement("select * from RAWMediaBlk "
			+" ORDER BY PRINTER_ID, ACCT_ID, USER_ID, MED_TYPE, TS DESC");

			ResultSet rs = stmt.executeQuery();

			ResultSetMetaData rsmd = rs.getMetaData();
			loadMediaRawPJAVector(pjaList, rs, rsmd);

			rs.close();
			stmt.close();
			stmt = null;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} catch (InterruptedException iex) {
			/* Rethrow InterruptedExceptions */
			throw iex;
		}
	}

	/**
	 * Every network block in the table, with no paging.
	 */
	public void retrieveAllNetRawPJAFromDatabase(Vector pjaList) throws Exception, SQLException, InterruptedException {

		RawNetPJAPK pjaListEntry = null;
		try {
			dbInterruptedCheck("retrieveAllNetRawPJAFromDatabase");
			PreparedStatement stmt = conn.prepareStatement("select * from RAWNetBlk "
								+" ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC");

			ResultSet rs = stmt.executeQuery();

			ResultSetMetaData rsmd = rs.getMetaData();
			loadNetRawPJAVector(pjaList, rs, rsmd);

			rs.close();
			stmt.close();
			stmt = null;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} catch (InterruptedException iex) {
			/* Rethrow InterruptedExceptions */
			throw iex;
		}
	}

	/**
	 * Media blocks for one raw record, matched on printer, account, user and RECOID.
	 * writeRawDataToFile writes one line per block returned.
	 */
	public void retrieveMediaRawPJASelectFromDatabase(Vector pjaList, String printer, String account, String user, long recoid) throws Exception,
		SQLException, InterruptedException {
		RawMediaPJAPK pjaListEntry = null;
		try {
			dbInterruptedCheck("retrieveMediaRawPJASelectFromDatabase");
			PreparedStatement stmt = conn.prepareStatement("select * from RAWMediaBlk "
								+" WHERE PRINTER_ID = ? AND ACCT_ID = ? AND USER_ID = ? AND RECOID = ? "
							+" ORDER BY PRINTER_ID, ACCT_ID, USER_ID, MED_TYPE, TS DESC");

			stmt.setString(1, printer);
			stmt.setString(2, account);
			stmt.setString(3, user);
			stmt.setLong(4, recoid);

			ResultSet rs = stmt.executeQuery();

			ResultSetMetaData rsmd = rs.getMetaData();
			loadMediaRawPJAVector(pjaList, rs, rsmd);

			rs.close();
			stmt.close();
			stmt = null;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} catch (InterruptedException iex) {
			/* Rethrow InterruptedExceptions */
			throw iex;
		}
	}
	
	/**
	 * All media blocks carrying the RECOID, whatever their printer, account or user.
	 */
	public void retrieveMediaRawPJAFromDatabase(Vector pjaList, long recoid) throws Exception, SQLException, InterruptedException {
		RawMediaPJAPK pjaListEntry = null;
		try {
			dbInterruptedCheck("retrieveMediaRawPJAFromDatabase");
			PreparedStatement stmt = conn.prepareStatement("select * from RAWMediaBlk WHERE RECOID = ? ");
			stmt.setLong(1, recoid);

			ResultSet rs = stmt.executeQuery();

			ResultSetMetaData rsmd = rs.getMetaData();
			loadMediaRawPJAVector(pjaList, rs, rsmd);

			rs.close();
			stmt.close();
			stmt = null;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} catch (InterruptedException iex) {
			/* Rethrow InterruptedExceptions */
			throw iex;
		}
	}

	/**
	 * All scan blocks carrying the RECOID.
	 */
	public void retrieveScanRawPJAFromDatabase(Vector pjaList, long recoid) throws Exception, SQLException, InterruptedException {
		RawScanPJAPK pjaListEntry = null;
		try {
			dbInterruptedCheck("retrieveScanRawPJAFromDatabase");
			PreparedStatement stmt = conn.prepareStatement("select * from RAWImageBlk WHERE RECOID = ? ");

			stmt.setLong(1, recoid);
			ResultSet rs = stmt.executeQuery();

			ResultSetMetaData rsmd = rs.getMetaData();
			loadScanRawPJAVector(pjaList, rs, rsmd);

			rs.close();
			stmt.close();
			stmt = null;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} catch (InterruptedException iex) {
			/* Rethrow InterruptedExceptions */
			throw iex;
		}
	}

	/**
	 * Scan blocks of one raw record, matched on all four identifying fields.
	 */
	public void retrieveScanRawPJASelectFromDatabase(Vector pjaList, String printer, String account, String user, long recoid)
		throws Exception, SQLException, InterruptedException {
		RawScanPJAPK pjaListEntry = null;
		try {
			dbInterruptedCheck("retrieveScanRawPJASelectFromDatabase");
			PreparedStatement stmt = conn.prepareStatement("select * from RAWImageBlk "
								+" WHERE PRINTER_ID = ? AND ACCT_ID = ? AND USER_ID = ? AND RECOID = ? "
							+" ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC");

			stmt.setString(1, printer);
			stmt.setString(2, account);
			stmt.setString(3, user);
			stmt.setLong(4, recoid);

			ResultSet rs = stmt.executeQuery();

			ResultSetMetaData rsmd = rs.getMetaData();
			loadScanRawPJAVector(pjaList, rs, rsmd);

			rs.close();
			stmt.close();
			stmt = null;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} catch (InterruptedException iex) {
			/* Rethrow InterruptedExceptions */
			throw iex;
		}
	}

	/**
	 * All network blocks carrying the RECOID.
	 */
	public void retrieveNetRawPJAFromDatabase(Vector pjaList, long recoid) throws Exception, SQLException, InterruptedException {
		RawNetPJAPK pjaListEntry = null;
		try {
			dbInterruptedCheck("retrieveNetRawPJAFromDatabase");
			PreparedStatement stmt = conn.prepareStatement("select * from RAWNetBlk WHERE RECOID = ? ");

			stmt.setLong(1, recoid);
			ResultSet rs = stmt.executeQuery();

			ResultSetMetaData rsmd = rs.getMetaData();
			loadNetRawPJAVector(pjaList, rs, rsmd);

			rs.close();
			stmt.close();
			stmt = null;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} catch (InterruptedException iex) {
			/* Rethrow InterruptedExceptions */
			throw iex;
		}
	}

	/**
	 * Network blocks of one raw record, matched on all four identifying fields.
	 */
	public void retrieveNetRawPJASelectFromDatabase(Vector pjaList, String printer, String account, String user, long recoid)
		throws Exception, SQLException, InterruptedException {
		RawNetPJAPK pjaListEntry = null;
		try {
			dbInterruptedCheck("retrieveNetRawPJASelectFromDatabase");
			PreparedStatement stmt = conn.prepareStatement("select * from RAWNetBlk "
								+" WHERE PRINTER_ID = ? AND ACCT_ID = ? AND USER_ID = ? AND RECOID = ? "
							+" ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC");

			stmt.setString(1, printer);
			stmt.setString(2, account);
			stmt.setString(3, user);
			stmt.setLong(4, recoid);

			ResultSet rs = stmt.executeQuery();

			ResultSetMetaData rsmd = rs.getMetaData();
			loadNetRawPJAVector(pjaList, rs, rsmd);

			rs.close();
			stmt.close();
			stmt = null;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} catch (InterruptedException iex) {
			/* Rethrow InterruptedExceptions */
			throw iex;
		}
	}

	/**
	 * Deletes by RECOID and commits once after the loop, so the batch is all or nothing: an error
	 * or cancel rolls back every delete of the call.
	 */
	public void removeRawPJARecordsFromDatabase(Vector pja) throws SQLException, InterruptedException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM RAWPJA WHERE RECOID = ? ");

			for (int j = 0; j < pja.size(); j++) {

				dbInterruptedCheck("removeRawPJARecordsFromDatabase");

				RawPJAPK newPJA = (RawPJAPK) (pja.elementAt(j));

				long oid = newPJA.getRecOID();
				stmt.setLong(1, oid);
				stmt.execute();
			}
			commitTransaction();
		} catch (SQLException sqle) {
			rollbackTransaction();
			sqle.printStackTrace();
			throw sqle;
		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			stmt.close();
			stmt = null;
		}
	}

	/**
	 * Same single-commit batch delete for TALLYPJA rows.
	 */
	public void removeTallyPJARecordsFromDatabase(Vector pja) throws SQLException, InterruptedException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM TALLYPJA WHERE RECOID = ? ");

			for (int j = 0; j < pja.size(); j++) {

				dbInterruptedCheck("removeTallyPJARecordsFromDatabase");

				TallyPJAPK newPJA = (TallyPJAPK) (pja.elementAt(j));

				long oid = newPJA.getRecOID();
				stmt.setLong(1, oid);
				stmt.execute();
			}
			commitTransaction();
		} catch (SQLException sqle) {
			rollbackTransaction();
			sqle.printStackTrace();
			throw sqle;
		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			stmt.close();
			stmt = null;
		}
	}

	/**
	 * Same single-commit batch delete for media blocks; every block sharing a listed RECOID goes.
	 */
	public void removeMediaRawPJARecordsFromDatabase(Vector pja) throws SQLException, InterruptedException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM RAWMediaBlk WHERE RECOID = ? ");

			for (int j = 0; j < pja.size(); j++) {
				dbInterruptedCheck("removeMediaRawPJARecordsFromDatabase");

				RawMediaPJAPK newPJA = (RawMediaPJAPK) (pja.elementAt(j));

				long oid = newPJA.getRecOID();
				stmt.setLong(1, oid);
				stmt.execute();
			}
			commitTransaction();
		} catch (SQLException sqle) {
			rollbackTransaction();
			sqle.printStackTrace();
			throw sqle;
		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			stmt.close();
			stmt = null;
		}
	}

	/**
	 * Same single-commit batch delete for scan blocks.
	 */
	public void removeScanRawPJARecordsFromDatabase(Vector pja) throws SQLException, InterruptedException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM RAWImageBlk WHERE RECOID = ? ");

			for (int j = 0; j < pja.size(); j++) {

				dbInterruptedCheck("removeScanRawPJARecordsFromDatabase");
				
				RawScanPJAPK newPJA = (RawScanPJAPK) (pja.elementAt(j));
				long oid = newPJA.getRecOID();
				stmt.setLong(1, oid);
				stmt.execute();
			}

			commitTransaction();
		} catch (SQLException sqle) {
			rollbackTransaction();
			sqle.printStackTrace();
			throw sqle;
		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			stmt.close();
			stmt = null;
		}
	}

	/**
	 * Same single-commit batch delete for network blocks.
	 */
	public void removeNetRawPJARecordsFromDatabase(Vector pja) throws SQLException, InterruptedException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM RAWNetBlk WHERE RECOID = ? ");

			for (int j = 0; j < pja.size(); j++) {

				dbInterruptedCheck("removeNetRawPJARecordsFromDatabase");

				RawNetPJAPK newPJA = (RawNetPJAPK) (pja.elementAt(j));

				long oid = newPJA.getRecOID();
				stmt.setLong(1, oid);
				stmt.execute();
			}
			commitTransaction();
		} catch (SQLException sqle) {
			rollbackTransaction();
			sqle.printStackTrace();
			throw sqle;
		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			stmt.close();
			stmt = null;
		}
	}

	/**
	 * Each element's timestamp acts as a cut-off. Each delete removes all older rows, so the
	 * result equals one delete with the latest timestamp in the Vector. The batch commits once at
	 * the end.
	 */
	public void removeOldRawPJARecordsFromDatabase(Vector pja) throws SQLException, InterruptedException {

		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM RAWPJA WHERE TS < ?");

			for (int j = 0; j < pja.size(); j++) {

				dbInterruptedCheck("removeOldRawPJARecordsFromDatabase");

				RawPJAPK newPJA = (RawPJAPK) (pja.elementAt(j));

				Timestamp timestamp = newPJA.getTimeStamp();
				stmt.setTimestamp(1, timestamp);
				stmt.execute();
			}
			commitTransaction();
		} catch (SQLException sqle) {
			rollbackTransaction();
			sqle.printStackTrace();
			throw sqle;
		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			stmt.close();
			stmt = null;
		}
	}

	/**
	 * Same cut-off deletes for media blocks, committed once.
	 */
	public void removeOldMediaRawPJARecordsFromDatabase(Vector pja) throws SQLException, InterruptedException {

		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM RAWMediaBlk WHERE TS < ?");

			for (int j = 0; j < pja.size(); j++) {

				dbInterruptedCheck("removeOldMediaRawPJARecordsFromDatabase");

				RawMediaPJAPK newPJA = (RawMediaPJAPK) (pja.elementAt(j));

				Timestamp timestamp = newPJA.getTimeStamp();
				stmt.setTimestamp(1, timestamp);
				stmt.execute();
			}
			commitTransaction();
		} catch (SQLException sqle) {
			rollbackTransaction();
			sqle.printStackTrace();
			throw sqle;
		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			stmt.close();
			stmt = null;
		}
	}

	/**
	 * Same cut-off deletes for scan blocks, committed once.
	 */
	public void removeOldScanRawPJARecordsFromDatabase(Vector pja) throws SQLException, InterruptedException {

		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM RAWImageBlk WHERE TS < ?");

			for (int j = 0; j < pja.size(); j++) {

				dbInterruptedCheck("removeOldScanRawPJARecordsFromDatabase");

				RawScanPJAPK newPJA = (RawScanPJAPK) (pja.elementAt(j));

				Timestamp timestamp = newPJA.getTimeStamp();
				stmt.setTimestamp(1, timestamp);
				stmt.execute();
			}

			commitTransaction();
		} catch (SQLException sqle) {
			rollbackTransaction();
			sqle.printStackTrace();
			throw sqle;
		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			stmt.close();
			stmt = null;
		}
	}

	/**
	 * Same cut-off deletes for network blocks, committed once.
	 */
	public void removeOldNetRawPJARecordsFromDatabase(Vector pja) throws SQLException, InterruptedException {

		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM RAWNetBlk WHERE TS < ?");

			for (int j = 0; j < pja.size(); j++) {

				dbInterruptedCheck("removeOldNetRawPJARecordsFromDatabase");

				RawNetPJAPK newPJA = (RawNetPJAPK) (pja.elementAt(j));

				Timestamp timestamp = newPJA.getTimeStamp();
				stmt.setTimestamp(1, timestamp);
				stmt.execute();
			}
			commitTransaction();
		} catch (SQLException sqle) {
			rollbackTransaction();
			sqle.printStackTrace();
			throw sqle;
		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			stmt.close();
			stmt = null;
		}
	}

	/**
	 * This method is used in tallying. It loops through all raw PJA records of a particular printer that use the given media. It returns only the
	 * printer name, account name, and amount of media used by that account
	 */
	public void retrieveMediaFromDatabase(Vector pjaList, String printer, String media) throws Exception, SQLException, InterruptedException {
		// Appends a RawPJAPK per matching row with printer, account and area set. The USER_ID
		// column is selected but not copied into the entry.
		RawPJAPK pjaListEntry = null;

		try {
			PreparedStatement stmt = conn.prepareStatement(
				"SELECT PRINTER_ID,  ACCT_ID, USER_ID, MED_SQ_AREA from RAWPJA WHERE PRINTER_ID = ? AND MED_TYPE = ? ORDER BY ACCT_ID, USER_ID");

			stmt.setString(1, printer);
			stmt.setString(2, media);
			ResultSet rs = stmt.executeQuery();

			rs.getMetaData();

			while (rs.next()) {

				dbInterruptedCheck("retrieveMediaFromDatabase");
				pjaListEntry = new RawPJAPK();

				pjaListEntry.setPrinterName(rs.getString(1));
				pjaListEntry.setAccountID(rs.getString(2));
				pjaListEntry.setMediaSqArea(rs.getLong(4));
				if (pjaListEntry != null) {
					pjaList.addElement(pjaListEntry);
					pjaListEntry = null;
				}
			}
			rs.close();
			stmt.close();
			stmt = null;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} catch (InterruptedException iex) {
			/* Rethrow InterruptedExceptions */
			throw iex;
		}
	}

	/**
	 * Creates the TALLYPJA table if it doesn't already exist.
	 */
	public void createTallyPJATable() throws SQLException {

		// TALLYPJA has 30 columns: four identifying fields, 21 media area totals, three scan
		// totals, TALLY_PER and TS. It has no key, so duplicates are kept out only by
		// alreadyInTallyTable in loadTheTallyTable.
		Statement stmt = null;
		try {
			stmt = conn.createStatement();

			stmt.executeUpdate(
				"create cached table TALLYPJA (RECOID bigint, PRINTER_ID varchar(20), ACCT_ID varchar(32), USER_ID varchar(32), BOND bigint, "
					+ "VELL bigint, FILM bigint, PRES360 bigint, PRES720 bigint,  PROD360 bigint, REINFORCE bigint, WHITEMATTE bigint, "
					+ "BACKLIT bigint,  BACKLIT360 bigint, BACKLIT720 bigint, LINEART360 bigint, "
					+ "GMGAHIWHITE bigint, GM160PRES360 bigint, POLYCLOTH bigint, POLYCANVAS bigint, PRESVINYL bigint, PHOTOGLOSSY bigint,  "
					+ "GMGAPAPER bigint, OUTDOOR bigint, DISPLAY bigint,  "
					+ "SCAN_TIME bigint, SCAN_FS bigint, SCAN_CNT bigint, TALLY_PER varchar(1), TS timestamp)");

		} catch (SQLException e) {

			// An existing table is not an error; anything else is rethrown
			for (SQLException sqle = e; sqle != null; sqle = sqle.getNextException()) {
				String errStr = sqle.getMessage();
				int k = errStr.indexOf(":");

				// Cut at the first colon to compare against the existing-table text.
				String tempStr = errStr.substring(0, k);

				boolean result;
				if (result = !tempStr.equals("Table already exists")) {
					throw sqle;
				}
			}
		} finally {
			stmt.close();
			stmt = null;
		}
	}

	////////////////////////////////////// TALLY METHODS ///////////////////////////////////////////////

	/**
	 * This method is responsible for adding tally records
	 * into the database
	 * @param pja - Vector of TallyPJA objects (from Spooler)
	 * @throws SQLException - Database exception.
	 * @throws InterruptedException - Operation interrupted.
	 */
	public void addTallyRecordsToDatabase(Vector pja) throws SQLException, InterruptedException {
		// Inserts each TallyPJAPK with 30 bindings in column order and commits per row.
		// loadTheTallyTable calls it with a Vector holding a single record.
		PreparedStatement stmt = null;
		try {
			// set up the SQL statement
			String theSqlText;

			theSqlText = "INSERT INTO TALLYPJA " +
					"(RECOID, PRINTER_ID, ACCT_ID, USER_ID, " +
					"BOND, VELL, FILM, " +
					"PRES360, PRES720, PROD360, REINFORCE, WHITEMATTE, " +
					"BACKLIT,  BACKLIT360, BACKLIT720, " +
					"LINEART360, GMGAHIWHITE, GM160PRES360, " +
					" POLYCLOTH, POLYCANVAS, PRESVINYL, PHOTOGLOSSY, GMGAPAPER, OUTDOOR, DISPLAY, " +
					" SCAN_TIME, SCAN_FS, SCAN_CNT, TALLY_PER, TS)" +
					"values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

			stmt = (conn.prepareStatement(theSqlText));
			for(int j = 0; j < pja.size(); j++) {
				dbInterruptedCheck("addTallyRecordsToDatabase");
				// get the values from the Vector of TallyPJA objects
				TallyPJAPK newPJA = (TallyPJAPK)pja.elementAt(j);
				long oid = newPJA.getRecOID();
				String printerId = newPJA.getPrinterId();
				String accountId = newPJA.getAccountId();
				String userId = newPJA.getUserId();

				long bond = newPJA.getBond();
				long vell = newPJA.getVellum();
				long film = newPJA.getFilm();
				long pres360 = newPJA.getPres360();
				long pres720 = newPJA.getPres720();
				long prod360 = newPJA.getProd360();
				long reinforce = newPJA.getReinforcedPaper360();
				long whitematte = newPJA.getWhiteMatteFilm360();
				long backlit = newPJA.getBacklitFilm();
				long backlit360 = newPJA.getBacklitFilm360();
				long backlit720 = newPJA.getBacklitFilm720();
				long lineArt = newPJA.getLineArt360();
				long gm90 = newPJA.getGm90HighWhite();
				long gm160 = newPJA.getGm160Pres360();
				long polycloth = newPJA.getPolyCloth360();
				long polycanvas = newPJA.getPolyCanvas360();
				long presvinyl = newPJA.getPressureSensitiveVinyl();
				long photoglossy = newPJA.getPhotoGlossy360();
				long gmgapaper = newPJA.getGmGAPaper360();
				long outdoor = newPJA.getOutdoorPaper360();
				long display = newPJA.getDisplayPaper720();

				long scanTime = newPJA.getScanTime();
				long scanFileSize = newPJA.getScanFileSize();
				long scanCount = newPJA.getScanCount();

				String tallyPer = newPJA.getTallyPer();
				Timestamp ts = newPJA.getTimeStamp();

				//RECOID, PRINTER_ID, ACCT_ID, USER_ID,
				stmt.setLong(1, oid);
				stmt.setString(2, printerId);
				stmt.setString(3, accountId);
				stmt.setString(4, userId);
				// BOND, VELL, FILM,
				stmt.setLong(5, bond);
				stmt.setLong(6, vell);
				stmt.setLong(7, film);
				// PRES360, PRES720, PROD360, REINFORCE, WHITEMATTE, BACKLIT, BACKLIT360, BACKLIT720
				stmt.setLong(8, pres360);
				stmt.setLong(9, pres720);
				stmt.setLong(10, prod360);
				stmt.setLong(11, reinforce);
				stmt.setLong(12, whitematte);
				stmt.setLong(13, backlit);
				stmt.setLong(14, backlit360);
				stmt.setLong(15, backlit720);
				//LINEART360, GMGAHIWHITE, GM160PRES360,
				stmt.setLong(16, lineArt);
				stmt.setLong(17, gm90);
				stmt.setLong(18, gm160);
				//POLYCLOTH, POLYCANVAS, PRESVINYL, PHOTOGLOSSY, GMGAPAPER, OUTDOOR, DISPLAY
				stmt.setLong(19, polycloth);
				stmt.setLong(20, polycanvas);
				stmt.setLong(21, presvinyl);
				stmt.setLong(22, photoglossy);
				stmt.setLong(23, gmgapaper);
				stmt.setLong(24, outdoor);
				stmt.setLong(25, display);

				// SCAN_TIME, SCAN_FS, SCAN_CNT,
				stmt.setLong(26, scanTime);
				stmt.setLong(27, scanFileSize);
				stmt.setLong(28, scanCount);

				//TALLY_PER, TS
				stmt.setString(29, tallyPer);
				stmt.setTimestamp(30, ts);

				// execute the statement
				stmt.execute();
				// commit the transaction
				commitTransaction();
			}
		} catch (SQLException e) {
			SQLException sqle = e;
			// roll back the transaction
			rollbackTransaction();
			while (sqle != null) {
				// print the error
				String errStr = sqle.getMessage();
				if(spew != null) System.err.println("Exception Message: " + errStr);

				sqle = sqle.getNextException();
			}
			throw e;
		} catch(InterruptedException iex) {
			// roll back the transaction
			rollbackTransaction();
			throw iex;
		} finally {
			if (stmt != null) {
				stmt.close();
			}
			stmt = null;
		}
	} // addTallyRecordsToDatabase

	/**
	 * This method is responsible for retrieving the maximum
	 * OID from the tally table
	 * @return the max OID from the tally table
	 * @throws Exception - General failure.
	 * @throws SQLException - Database exception.
	 * @throws InterruptedException - Operation interrupted.
	 */
	public long retrieveMaxTallyOID() throws Exception, SQLException, InterruptedException {
		// Returns the highest tally RECOID, or 0 for an empty table.
		long maxOID =0;
		try {
			// get the highest record OID
			PreparedStatement stmt =
					(conn.prepareStatement("select max(RECOID) from TALLYPJA"));
			// execute the prepared statement
			ResultSet rs = stmt.executeQuery();
			// get the result set's meta data
			ResultSetMetaData rsmd = rs.getMetaData();
			// iterate through the result set
			int rowCount =1;
			while(rs.next()) {
				dbInterruptedCheck("retrieveMaxTallyOID");
				// get the needed value
				maxOID = rs.getLong(1);
				// increment count
				rowCount++;
			}
			rs.close();
			stmt.close();
			stmt = null;

		} catch(SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} catch(InterruptedException iex) {
			throw iex;
		}

		return maxOID;

	}// retrieveMaxTallyOID

	/**
	 * This method is responsible for getting the currently stored tally records
	 * of one printer from the database.
	 * @param tallyList - Vector to hold the tally information
	 * @param printer - The printer ID
	 * @throws Exception - General failure.
	 * @throws SQLException - Database exception.
	 * @throws InterruptedException - Operation interrupted.
	 */
	public void retrieveTallyFromDatabase(Vector tallyList, String printer) throws Exception, SQLException, InterruptedException {
		// Appends one printer's tally rows, grouped by account and user, newest first.
		TallyPJAPK tallyListEntry = null;
		try {
			dbInterruptedCheck("retrieveTallyFromDatabase");
			PreparedStatement stmt = (conn.prepareStatement("select * from TALLYPJA WHERE PRINTER_ID = ?  ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC"));
			stmt.setString(1, printer);

			// execute the prepared statement to get the Tally Entry
			ResultSet rs = stmt.executeQuery();

			// get the result set's meta data
			ResultSetMetaData rsmd = rs.getMetaData();
			loadTallyPJAVector(tallyList, rs, rsmd);

			rs.close();
			stmt.close();
			stmt = null;
		} catch(SQLException ex){
			ex.printStackTrace();
			throw ex;
		} catch(InterruptedException iex) {
			throw iex;
		}
	} // retrieveTallyFromDatabase

	/**
	 * This method is responsible for getting all currently stored tally records
	 * from the database.
	 * @param tallyList - Vector to hold the tally information
	 * @throws Exception - General failure.
	 * @throws SQLException - Database exception.
	 * @throws InterruptedException - Operation interrupted.
	 */
	public void retrieveAllTallyFromDatabase(Vector tallyList) throws Exception, SQLException, InterruptedException {
		// One page of at most 1000 tally rows in RECOID order, skipping startTallyRECOID rows.
		TallyPJAPK tallyListEntry = null;
		try {
			dbInterruptedCheck("retrieveAllTallyFromDatabase");
			PreparedStatement stmt = (conn.prepareStatement("select LIMIT ? 1000 * from TALLYPJA  ORDER BY RECOID, PRINTER_ID, ACCT_ID, USER_ID, TS DESC"));

			stmt.setLong(1, startTallyRECOID);
			// execute the prepared statement to get the Tally Entry
			ResultSet rs = stmt.executeQuery();

			// get the result set's meta data
			ResultSetMetaData rsmd = rs.getMetaData();
			loadTallyPJAVector(tallyList, rs, rsmd);

			rs.close();
			stmt.close();
			stmt = null;
		} catch(SQLException ex){
			ex.printStackTrace();
			throw ex;
		} catch(InterruptedException iex) {
			throw iex;
		}

	}

	/**
	 * This method is responsible for removing tally records
	 * from the database.
	 * @param tally - Vector of TallyPJA objects (from Spooler)
	 * @throws SQLException - Database exception.
	 * @throws InterruptedException - Operation interrupted.
	 */
	public void removeTallyRecordsFromDatabase(Vector tally) throws SQLException, InterruptedException {
		// Deletes the tally rows by RECOID without committing; removeTallyPJARecordsFromDatabase
		// runs the same delete and commits.
		PreparedStatement stmt = null;
		try {
			// set up the SQL statement
			String theSqlText;

			theSqlText = "DELETE FROM TALLYPJA " +
					"WHERE RECOID = ? ";
			stmt = (conn.prepareStatement(theSqlText));
			for(int j = 0; j < tally.size(); j++) {
				dbInterruptedCheck("removeTallyRecordsFromDatabase");
				// get the values from the Vector of TallyPJA objects
				TallyPJAPK newPJA = (TallyPJAPK)tally.elementAt(j);
				long oid = newPJA.getRecOID();

				stmt.setLong(1, oid);
				// execute the statement
				stmt.execute();
			}
		} catch (SQLException sqle) {
			// roll back the transaction
			rollbackTransaction();
			sqle.printStackTrace();
			throw sqle;
		} catch (InterruptedException iex) {
			// roll back the transaction
			rollbackTransaction();
			throw iex;
		} finally {
			if (stmt != null) {
				stmt.close();
			}
			stmt = null;
		}
	}

	/**
	 * This method is responsible for removing old tally records
	 * from the database.
	 * @param tally - Vector of TallyPJA objects (from Spooler)
	 * @throws SQLException - Database exception.
	 * @throws InterruptedException - Operation interrupted.
	 */
	public void removeOldTallyRecordsFromDatabase(Vector tally) throws SQLException, InterruptedException {
		// Cut-off deletes of tally rows, one per element, left uncommitted.
		PreparedStatement stmt = null;
		try {
			String theSqlText;

			theSqlText = "DELETE FROM TALLYPJA " +
					"WHERE TS < ?";

			stmt = (conn.prepareStatement(theSqlText));

			for(int j = 0; j < tally.size(); j++) {
				dbInterruptedCheck("removeOldTallyRecordsFromDatabase");
				// get the values from the Vector of TallyPJA objects
				TallyPJAPK newPJA = (TallyPJAPK)tally.elementAt(j);
				Timestamp timestamp = newPJA.getTimeStamp();

				stmt.setTimestamp(1, timestamp);
				// execute the statement
				stmt.execute();
			}
		} catch (SQLException sqle) {
			// roll back the transaction
			rollbackTransaction();
			sqle.printStackTrace();
			throw sqle;
		} catch (InterruptedException iex) {
			// roll back the transaction
			rollbackTransaction();
			throw iex;
		} finally {
			if (stmt != null) {
				stmt.close();
			}
			stmt = null;
		}
	}

	/**
	 * This method is used to write tally data out to a file.
	 * It obtains a Vector of tally information from the database
	 * and writes it to the file specified by the FileOutputStream
	 * that is passed in.
	 * @param outStream - The file to which the data will be written.
	 * @param quoteStr - character used to wrap strings
	 * @param delimiterStr - character used to separate values
	 * @param start - start time of range to get
	 * @param end - end time of range to get
	 * @param tallyResultsVector - The data vector.
	 * @param count - The column headers are written when this is 1.
	 * @throws InterruptedException - Operation interrupted.
	 * @throws IOException - General I/O failure.
	 * @throws SQLException - Database exception.
	 * @throws Exception - General failure.
	 */
	public void writeTallyDataToFile(FileOutputStream outStream, String quoteStr, String delimiterStr,
			long start, long end, Vector tallyResultsVector, int count) throws InterruptedException,
	IOException, SQLException, Exception {
		StringBuffer iobuf;
		String outStr;
		long bond;
		long vellum;
		long film;
		long pres360;
		long pres720;
		long prod360;
		long paper360;
		long matteFilm;
		long backlitFilm;
		long backlit360;
		long backlit720;
		long lineart;
		long gm90;
		long gm160;
		long cloth360;
		long canvas360;
		long vinyl;
		long glossy;
		long gmGaPaper;
		long outdoor;
		long display;

		// Units come from the MEDOVHD flag of the JOBOPT row whose PRINTER_ID is the fixed name
		// forRawKeep. With no such row the output stays metric.
		Vector jobOptVector = new Vector();
		String printer = "forRawKeep";

		try {

			// Retrieve the job option table and get the media overhead
			retrieveJobOptMediaOverhead(jobOptVector, printer);
			// indicate whether the type of media that should be used for tally
			// to be of type SQFT_UNITS (false) or MM_SQUNITS (true)
			// default is (true)
			boolean metric = true;

			// Only the first matching row counts.
			if(jobOptVector.size() > 0) {
				JobOptPK j = (JobOptPK)jobOptVector.elementAt(0);
				metric = j.getMediaOvhd();
			}

			// A null stream writes nothing and skips the tally read.
			if(outStream != null) {
				// write the column headers
				if(count == 1) {
					// The header line has printers, accounts and users, then the 21 media names
					// from the resource bundle, then the three scan totals. Each is wrapped in
					// quoteStr and separated by delimiterStr, ending with the platform line
					// separator.
					iobuf = new StringBuffer();

					iobuf.append(quoteStr).append(UtilI18N.getText("Printers"))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("Accounts"))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("Users"))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"BOND\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"VELLUM\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"FILM\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"PRESENTATION_360\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"PRESENTATION_720\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"PRODUCTION_360\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"REINFORCED_PAPER_360\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"WHITE_MATTE_FILM_360\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"BACKLIT_FILM_360/720\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"BACKLIT_FILM_360\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"BACKLIT_FILM_720\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"LINE_ART_PAPER_360\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"90_GM_HIGH_WHITE_360\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"160_GM_PRESENTATION_360\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"POLY_CLOTH_360\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"POLY_CANVAS_360\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"PSV_360\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"PHOTOGLOSSY_PAPER_360\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"90_GM_GA_PAPER_360\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"OUTDOOR_PAPER_360\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("PJL.MediaType.\"DISPLAY_PAPER_720\""))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("ScanTimeNoSpace"))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("ScanFileSizeNoSpace"))
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(UtilI18N.getText("TotalScanCountNoSpace"))
					.append(quoteStr)
					.append(ls);

					outStr = iobuf.toString();
					// getBytes uses the platform default charset.
					byte[] outBytes = outStr.getBytes();
					outStream.write(outBytes, 0, outBytes.length);
				}

				// Rows with RECOID from start to end inclusive are appended to tallyResultsVector,
				// which is not cleared first. Pass an empty Vector unless rows already in it
				// should be written again.
				retrieveRangeTallyFromDatabase(tallyResultsVector, start, end);
				tallyResultsVector.size();
				Iterator theTallyData = tallyResultsVector.iterator();
				while(theTallyData.hasNext()) {
					iobuf = new StringBuffer();
					TallyPJAPK p = (TallyPJAPK) theTallyData.next();

					bond = p.getBond();
					vellum = p.getVellum();
					film = p.getFilm();
					pres360 = p.getPres360();
					pres720 = p.getPres720();
					prod360 = p.getProd360();
					paper360 = p.getReinforcedPaper360();
					matteFilm = p.getWhiteMatteFilm360();
					backlitFilm = p.getBacklitFilm();
					backlit360 = p.getBacklitFilm360();
					backlit720 = p.getBacklitFilm720();
					lineart = p.getLineArt360();
					gm90 = p.getGm90HighWhite();
					gm160 = p.getGm160Pres360();
					cloth360 = p.getPolyCloth360();
					canvas360 = p.getPolyCanvas360();
					vinyl = p.getPressureSensitiveVinyl();
					glossy = p.getPhotoGlossy360();
					gmGaPaper = p.getGmGAPaper360();
					outdoor = p.getOutdoorPaper360();
					display = p.getDisplayPaper720();
					// Imperial output converts square millimetres to whole square inches, then to
					// whole square feet, rounding at each step. For example 1,000,000 sq mm gives
					// 1550 sq in and then 11 sq ft.
					if(!metric){
						bond = convertSqInchesToSqFeet(convertSqMMToSqIn(bond));
						vellum = convertSqInchesToSqFeet(convertSqMMToSqIn(vellum));
						film = convertSqInchesToSqFeet(convertSqMMToSqIn(film));
						pres360 = convertSqInchesToSqFeet(convertSqMMToSqIn(pres360));
						pres720 = convertSqInchesToSqFeet(convertSqMMToSqIn(pres720));
						prod360 = convertSqInchesToSqFeet(convertSqMMToSqIn(prod360));
						paper360 = convertSqInchesToSqFeet(convertSqMMToSqIn(paper360));
						matteFilm = convertSqInchesToSqFeet(convertSqMMToSqIn(matteFilm));
						backlitFilm = convertSqInchesToSqFeet(convertSqMMToSqIn(backlitFilm));
						backlit360 = convertSqInchesToSqFeet(convertSqMMToSqIn(backlit360));
						backlit720 = convertSqInchesToSqFeet(convertSqMMToSqIn(backlit720));
						lineart = convertSqInchesToSqFeet(convertSqMMToSqIn(lineart));
						gm90 = convertSqInchesToSqFeet(convertSqMMToSqIn(gm90));
						gm160 = convertSqInchesToSqFeet(convertSqMMToSqIn(gm160));
						cloth360 = convertSqInchesToSqFeet(convertSqMMToSqIn(cloth360));
						canvas360 = convertSqInchesToSqFeet(convertSqMMToSqIn(canvas360));
						vinyl = convertSqInchesToSqFeet(convertSqMMToSqIn(vinyl));
						glossy = convertSqInchesToSqFeet(convertSqMMToSqIn(glossy));
						gmGaPaper = convertSqInchesToSqFeet(convertSqMMToSqIn(gmGaPaper));
						outdoor = convertSqInchesToSqFeet(convertSqMMToSqIn(outdoor));
						display = convertSqInchesToSqFeet(convertSqMMToSqIn(display));
					} else {
						// Metric output is square decimetres: 1,000,000 sq mm / 10,000 = 100.
						bond = convertSqMMToSqDM(bond);
						vellum = convertSqMMToSqDM(vellum);
						film = convertSqMMToSqDM(film);
						pres360 = convertSqMMToSqDM(pres360);
						pres720 = convertSqMMToSqDM(pres720);
						prod360 = convertSqMMToSqDM(prod360);
						paper360 = convertSqMMToSqDM(paper360);
						matteFilm = convertSqMMToSqDM(matteFilm);
						backlitFilm = convertSqMMToSqDM(backlitFilm);
						backlit360 = convertSqMMToSqDM(backlit360);
						backlit720 = convertSqMMToSqDM(backlit720);
						lineart = convertSqMMToSqDM(lineart);
						gm90 = convertSqMMToSqDM(gm90);
						gm160 = convertSqMMToSqDM(gm160);
						cloth360 = convertSqMMToSqDM(cloth360);
						canvas360 = convertSqMMToSqDM(canvas360);
						vinyl = convertSqMMToSqDM(vinyl);
						glossy = convertSqMMToSqDM(glossy);
						gmGaPaper = convertSqMMToSqDM(gmGaPaper);
						outdoor = convertSqMMToSqDM(outdoor);
						display = convertSqMMToSqDM(display);
					}

					// Scan time, file size and count are written as stored, with no unit
					// conversion.
					iobuf.append(quoteStr).append(p.getPrinterId())
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(p.getAccountId())
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(p.getUserId())
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(bond)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(vellum)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(film)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(pres360)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(pres720)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(prod360)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(paper360)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(matteFilm)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(backlitFilm)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(backlit360)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(backlit720)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(lineart)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(gm90)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(gm160)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(cloth360)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(canvas360)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(vinyl)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(glossy)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(gmGaPaper)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(outdoor)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(display)
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(p.getScanTime())
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(p.getScanFileSize())
					.append(quoteStr).append(delimiterStr)
					.append(quoteStr).append(p.getScanCount())

					.append(quoteStr)
					.append(ls);

					outStr = iobuf.toString();
					outStream.write(outStr.getBytes(), 0, outStr.length());
				}
			}
		} catch(IOException ioe) {
			throw ioe;
		} catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch(Exception e) {
			throw e;
		}
	} // writeTallyDataToFile
    
	/**
	 * Writes raw job rows from RECOID start to end as delimited text, adding a dated header when
	 * count is 1. Each RAWPJA record becomes one line per media block, or if it has none one line
	 * per scan block, or else one line per network block. A record with no blocks writes nothing.
	 * Units follow the same forRawKeep MEDOVHD switch as the tally export.
	 */
	public void writeRawDataToFile(FileOutputStream outStream, String quoteStr, String delimiterStr, long start, long end, Vector rawResultsVector, int count) throws InterruptedException, IOException, SQLException, Exception {
		
		Vector jobOptVector = new Vector();
		String printer = "forRawKeep";
		try {
			retrieveJobOptMediaOverhead(jobOptVector, printer);
			boolean metric = true;
			if (jobOptVector.size() > 0) {
				JobOptPK j = (JobOptPK) jobOptVector.elementAt(0);
				metric = j.getMediaOvhd();
			} 
			if (outStream != null) {
			 if (count == 1) {
			 	/******************
				 * create column header labels
				 ******************/
				 
        		StringBuffer iobuf = new StringBuffer();
				
				// The header starts with the current date and time in the app locale, on its own
				// line above the column names.
				String date = getDate();

				iobuf.append(date).append(ls)
					 .append(quoteStr).append(UtilI18N.getText("RecordID") ) .append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("Printer_Name")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("AccountIDNoColon")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("UserIDNoColon")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("JobName")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("JobID")).append(quoteStr).append(delimiterStr)					 
					 .append(quoteStr).append(UtilI18N.getText("JobType")).append(quoteStr).append(delimiterStr)	
					 .append(quoteStr).append(UtilI18N.getText("JobState")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("JobSets")).append(quoteStr).append(delimiterStr)					 
					 .append(quoteStr).append(UtilI18N.getText("JobCompletionTime")).append(quoteStr).append(delimiterStr)					 
					 .append(quoteStr).append(UtilI18N.getText("MediaTypeNoSpace")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("MediaWidthNoSpace")).append(quoteStr).append(delimiterStr)	
					 .append(quoteStr).append(UtilI18N.getText("MediaLengthNoSpace")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("MediaAreaNoSpace")).append(quoteStr).append(delimiterStr)	
					 .append(quoteStr).append(UtilI18N.getText("MediaSheetsNoSpace")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("ScanTimeNoSpace")).append(quoteStr).append(delimiterStr)	
					 .append(quoteStr).append(UtilI18N.getText("ScanFileSizeNoSpace")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("ScanMediaWidthNoSpace")).append(quoteStr).append(delimiterStr)	
					 .append(quoteStr).append(UtilI18N.getText("ScanMediaLengthNoSpace")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("ScanSheetsNoSpace")).append(quoteStr).append(delimiterStr)	
					 .append(quoteStr).append(UtilI18N.getText("ScanToNetDestinationNoSpace")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("ScanToNetCountNoSpace")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("Finishing")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("TimeStampNoSpace")).append(quoteStr)       
					 .append(ls);
			
		     	String outStr = iobuf.toString();
		     	outStream.write(outStr.getBytes(), 0, outStr.length());			 	
			 }
			 
				// rawResultsVector is appended to, not cleared, in the same way as in the tally
				// export.
				retrieveRangeRawPJAFromDatabase(rawResultsVector, start, end);
				int rsLength = rawResultsVector.size();
				
				/**********************
				 * process raw PJA data results
				 **********************/
				Iterator theRawData = rawResultsVector.iterator();
				while (theRawData.hasNext()) {
					RawPJAPK p = (RawPJAPK)theRawData.next();
										
					/**********************
					 * pull media block data for Raw PJA record 
					 **********************/					
		    		Vector mediaBlockVector = new Vector();
					// Three block queries run for every raw record, so a range of 1000 records
					// issues 3000 extra selects.
					retrieveMediaRawPJASelectFromDatabase(mediaBlockVector,
				        								p.getPrinterName(), p.getAccountId(),
				        								p.getUserId(), p.getRecOID());
					int mediaBlockSize = mediaBlockVector.size();
				
					/**********************
					 * pull scan block data for Raw PJA record 
					 **********************/
		    		Vector scanBlockVector = new Vector();
					retrieveScanRawPJASelectFromDatabase(scanBlockVector,
				        								p.getPrinterName(), p.getAccountId(),
				        								p.getUserId(), p.getRecOID());
					int scanBlockSize = scanBlockVector.size();
				
					/**********************
					 * pull net block data for Raw PJA record 
					 **********************/
		    		Vector netBlockVector = new Vector();
					retrieveNetRawPJASelectFromDatabase(netBlockVector,
				        								p.getPrinterName(), p.getAccountId(),
				        								p.getUserId(), p.getRecOID());
					int netBlockSize = netBlockVector.size();
					
					/*************************
					 * initialize the size strings written for media block rows
					 *************************/
					String mediaLengthStr = "";
					String mediaWidthStr = "";
					String scanWidthStr = "";
					String scanLengthStr = "";
					String mediaSqAreaStr = "";

					// Media blocks take precedence. A record with both media and scan blocks is
					// written only through its media blocks, with its scan fields taken from the
					// RAWPJA row.
					if (mediaBlockSize > 0) {
						Iterator theMediaData = mediaBlockVector.iterator();
						while (theMediaData.hasNext()) {
							RawMediaPJAPK mp = (RawMediaPJAPK)theMediaData.next();
							long mediaWidth = mp.getMediaWidth();
							long mediaLength = mp.getMediaLength();
							long mediaSqArea = mp.getMediaSqArea();
							long scanWidth = p.getScanWidth();
							long scanLength = p.getScanLength();
							
						
						/************
						* if display is English Units then convert all the values from mm and mm^2 to in and in^2
						************/
							if (!metric) {
								// Imperial sizes keep one decimal: a 914 mm width is 914 / 25.4 =
								// 35.98 inches before formatting to one place.
								double mw = convertToInchesDouble(mediaWidth);
								mediaWidthStr = Format.toString(mw,1);

								double ml = convertToInchesDouble(mediaLength);
								mediaLengthStr = Format.toString(ml,1);

								// Area is divided by 645.2 square millimetres per square inch and
								// also kept to one decimal.
								double msqa = convertSqMMToSqInDouble(mediaSqArea);
								mediaSqAreaStr = Format.toString(msqa,1);

								double sw = convertToInchesDouble(scanWidth);
								scanWidthStr = Format.toString(sw,1);

								double sl = convertToInchesDouble(scanLength);
								scanLengthStr = Format.toString(sl,1);
											   									
							} else {
								// Metric values are written as the stored integers in millimetres
								// and square millimetres.
								mediaWidthStr = new StringBuffer().append(mediaWidth).toString();
								mediaLengthStr = new StringBuffer().append(mediaLength).toString();
								scanWidthStr = new StringBuffer().append(scanWidth).toString();
								scanLengthStr = new StringBuffer().append(scanLength).toString();
								mediaSqAreaStr = new StringBuffer().append(mediaSqArea).toString();  
							}

							StringBuffer iobuf = new StringBuffer();

								// Job type, state, media type and finisher are translated through
								// Comspec resource keys, so each must be non-null.
								String jobType = translateComspec(p.getJobType());
								String jobState = translateComspec(p.getJobState());
								String mediaType = translateComspec(mp.getMediaType());
								String finishing = translateComspec(p.getFinisher());		

								iobuf.append(quoteStr).append(new StringBuffer().append(p.getRecOID()).toString()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getPrinterName()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getAccountId()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getUserId()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getJobName()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getJobID()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(jobType).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(jobState).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(new StringBuffer().append(p.getJobSets()).toString()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(new StringBuffer().append(p.getCompTime()).toString()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaType).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaWidthStr).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaLengthStr).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaSqAreaStr).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mp.getMediaSheets()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getScanTime()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getScanFileSize()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(scanWidthStr).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(scanLengthStr).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getScanSheets()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getNetDest()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getScanCount()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(finishing).append(quoteStr).append(delimiterStr)									 
									 .append(quoteStr).append(p.getTimeStamp().toString()).append(quoteStr)       
									 .append(ls);

						   
						   String outStr = iobuf.toString();
						   outStream.write(outStr.getBytes(), 0, outStr.length());
						}
						
					} else if (scanBlockSize > 0) {
						// Scan branch: one line per scan block, with scan values from the block
						// and media values from the RAWPJA row.
						Iterator theScanData = scanBlockVector.iterator();
						while (theScanData.hasNext()) {
							RawScanPJAPK sp = (RawScanPJAPK)theScanData.next();
							long mediaWidth = p.getMediaWidth();
							long mediaLength = p.getMediaLength();
							long mediaSqArea = p.getMediaSqArea();
							long scanWidth = sp.getScanWidth();
							long scanLength = sp.getScanLength();
							
						
						/************
						* if display is English Units then convert the values from mm to inches
						************/
							if (!metric) {
								// Here imperial values are rounded to whole inches, so 914 mm
								// becomes 36.
								mediaWidth = convertToInches(mediaWidth);
								mediaLength = convertToInches(mediaLength);
								mediaSqArea = convertSqMMToSqIn(mediaSqArea);
								scanWidth = convertToInches(scanWidth);
								scanLength = convertToInches(scanLength);
							} 
							
							StringBuffer iobuf = new StringBuffer();

								String jobType = translateComspec(p.getJobType());
								String jobState = translateComspec(p.getJobState());
								String mediaType = translateComspec(p.getMediaType());
								String finishing = translateComspec(p.getFinisher());		

								iobuf.append(quoteStr).append(new StringBuffer().append(p.getRecOID()).toString()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getPrinterName()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getAccountId()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getUserId()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getJobName()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getJobID()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(jobType).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(jobState).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(new StringBuffer().append(p.getJobSets()).toString()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(new StringBuffer().append(p.getCompTime()).toString()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaType).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaWidth).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaLength).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaSqArea).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getMediaSheets()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(sp.getScanTime()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(sp.getScanFileSize()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(scanWidth).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(scanLength).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(sp.getScanSheets()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getNetDest()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getScanCount()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(finishing).append(quoteStr).append(delimiterStr)									 
									 .append(quoteStr).append(p.getTimeStamp().toString()).append(quoteStr)       
									 .append(ls);

						   
						   String outStr = iobuf.toString();
						   outStream.write(outStr.getBytes(), 0, outStr.length());
						}
					} else if (netBlockSize > 0) {
						// Network branch: the destination and count come from the block, and job
						// type, state, media type and finisher are written untranslated.
						Iterator theNetData = netBlockVector.iterator();
						while (theNetData.hasNext()) {
							RawNetPJAPK np = (RawNetPJAPK)theNetData.next();
							long mediaWidth = p.getMediaWidth();
							long mediaLength = p.getMediaLength();
							long mediaSqArea = p.getMediaSqArea();
							long scanWidth = p.getScanWidth();
							long scanLength = p.getScanLength();
							
						
						/************
						* if display is English Units then convert the values from mm to inches
						************/
							if (!metric) {
								mediaWidth = convertToInches(mediaWidth);
								mediaLength = convertToInches(mediaLength);
								mediaSqArea = convertSqMMToSqIn(mediaSqArea);
								scanWidth = convertToInches(scanWidth);
								scanLength = convertToInches(scanLength);
							} 
							
							StringBuffer iobuf = new StringBuffer();


								iobuf.append(quoteStr).append(new StringBuffer().append(p.getRecOID()).toString()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getPrinterName()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getAccountId()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getUserId()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getJobName()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getJobID()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getJobType()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getJobState()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(new StringBuffer().append(p.getJobSets()).toString()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(new StringBuffer().append(p.getCompTime()).toString()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getMediaType()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaWidth).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaLength).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaSqArea).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getMediaSheets()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getScanTime()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getScanFileSize()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(scanWidth).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(scanLength).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getScanSheets()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(np.getNetDest()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(np.getScanCount()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getFinisher()).append(quoteStr).append(delimiterStr)									 
									 .append(quoteStr).append(p.getTimeStamp().toString()).append(quoteStr)       
									 .append(ls);

						   
						   String outStr = iobuf.toString();
						   outStream.write(outStr.getBytes(), 0, outStr.length());
						}
						
					}
					if (mediaBlockVector != null) {
						mediaBlockVector.removeAllElements();
						mediaBlockVector.clear();
						mediaBlockVector = null;
					}

					if (scanBlockVector != null) {
						scanBlockVector.removeAllElements();
						scanBlockVector.clear();
						scanBlockVector = null;
					}

					if (netBlockVector != null) {
						netBlockVector.removeAllElements();
						netBlockVector.clear();
						netBlockVector = null;
					}
					
					
				}
			}
		} catch (IOException ioe) {
			throw ioe;	
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			throw e;
		}
		
	}
	
	/**
	 * JOBOPT has 16 columns. loadJobOptionsVector and retrieveJobOptMediaOverhead read them by
	 * position, with MEDOVHD at 15.
	 */
	public void createJobOptionsTable() throws SQLException {
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			stmt.executeUpdate(
				 "create cached table JOBOPT ("
				+ "RECOID bigint, "
				+ "PRINTER_ID varchar(20), "
				+ "FIN_DAT bit, "
				+ "COMP_TIME bit, "
				+ "COMPST bit, "				
				+ "JOBSETS bit, "
				+ "SCANIMG bit, "
				+ "IMGDEST bit, "
				+ "HALT bit, "				
				+ "AUTOPOLL bit, "
				+ "MAXLOG integer, "
				+ "POLLINT integer, "
				+ "KEEPRAW integer, "
				+ "KEEPTALLY integer, "			
				+ " MEDOVHD bit, "					
				+ "TS timestamp)"				 
				);
		} catch (SQLException e) {
			for (SQLException sqle = e; sqle != null; sqle = sqle.getNextException() ) {		
				String errStr = sqle.getMessage();
				int k = errStr.indexOf(":");
				String tempStr = errStr.substring(0,k);

				boolean result;
				if (result = !tempStr.equals("Table already exists")) {
					throw sqle;
				}
			}
		} finally {
			stmt.close();
			stmt = null;
		}
	}			
			
	/**
	 * Inserts each JobOptPK with 16 bindings in column order. No commit is made, so the rows wait
	 * for a later commitTransaction.
	 */
	public void addJobOptionsRecordsToDatabase(Vector jobopt) throws SQLException, InterruptedException {
		PreparedStatement stmt = null;		

		try {
			stmt = conn.prepareStatement(
				 "INSERT INTO JOBOPT ("
				+ "RECOID, "
				+ "PRINTER_ID, "
				+ "FIN_DAT, "
				+ "COMP_TIME, "
				+ "COMPST, "							
				+ "JOBSETS, "
				+ "SCANIMG, "
				+ "IMGDEST, "
				+ "HALT, "
				+ "AUTOPOLL, "
				+ "MAXLOG, "
				+ "POLLINT, "
				+ "KEEPRAW, "
				+ "KEEPTALLY, "
				+ "MEDOVHD, "				
				+ "TS)"				
				+ "values ("
				+ "?, "
				+ "?, "
				+ "?, "
				+ "?, "
				+ "?, "
				+ "?, "
				+ "?, "				
				+ "?, "
				+ "?, "
				+ "?, "
				+ "?, "
				+ "?, "
				+ "?, "
				+ "?, "
				+ "?, "				
				+ "?)"				
				);

			for (int j = 0; j < jobopt.size(); j++) {
				dbInterruptedCheck("addJobOptionsRecordsToDatabase");
				
				JobOptPK newjob = (JobOptPK)jobopt.elementAt(j);
				long oid = newjob.getRecOID();
				String printerId = newjob.getPrinterId();
				boolean finDat = newjob.getFinDat();
				boolean compTime = newjob.getCompTime();
				boolean compSt = newjob.getCompSt();				
				boolean jobSets = newjob.getJobSets();	
				boolean scanImg = newjob.getScanImg();
				boolean imgDest = newjob.getImgDest();
				boolean halt = newjob.getHalt();
				boolean autoPoll = newjob.getAutopoll();
				int maxLog = newjob.getMaxLog();
				int pollInt = newjob.getPollInt();
				int keepRaw = newjob.getRawKeepInt();
				int keepTally = newjob.getTallyKeepInt();		
				boolean medOvhd = newjob.getMediaOvhd();

				Timestamp ts = newjob.getTimeStamp();

			    stmt.setLong(1,oid);
			    stmt.setString(2,printerId);
			    stmt.setBoolean(3,finDat);
			    stmt.setBoolean(4,compTime);
			    stmt.setBoolean(5,compSt);
			    stmt.setBoolean(6,jobSets);	
			    stmt.setBoolean(7,scanImg);				
			    stmt.setBoolean(8,imgDest);			    			    
			    stmt.setBoolean(9,halt);			    			    				    			    
			    stmt.setBoolean(10,autoPoll);
			    stmt.setInt(11,maxLog);
			    stmt.setInt(12,pollInt);
			    stmt.setInt(13,keepRaw);
			    stmt.setInt(14,keepTally);			    
			    stmt.setBoolean(15,medOvhd);	
			    stmt.setTimestamp(16,ts);
				
				stmt.execute();
			}
				
		} catch (SQLException e) {
			SQLException sqle = e;
			rollbackTransaction();
			for (; sqle != null; sqle = sqle.getNextException() ) {		
				String errStr = sqle.getMessage();
				if (spew != null) {System.err.println("Exception Message: " + errStr);}
			}
			throw e;      
		} catch (InterruptedException iex) {
			rollbackTransaction();
			throw iex;
		} finally {
			stmt.close();
			stmt = null;
		}
		
	} 
	
	/**
	 * Appends one JobOptPK per JOBOPT row of the printer, carrying only the printer id and the
	 * MEDOVHD flag. The export methods ask for the fixed name forRawKeep and use the first row.
	 */
	public void retrieveJobOptMediaOverhead(Vector pjaList, 
                                             String printer
                                            )
            throws
                Exception,
                SQLException,
                InterruptedException
            {
            JobOptPK pjaListEntry = null;
            
            try
                {
                PreparedStatement stmt = conn.prepareStatement("SELECT * from JOBOPT WHERE PRINTER_ID = ?");
                stmt.setString(1, printer);
                ResultSet rs = stmt.executeQuery(); 
                ResultSetMetaData rsmd = rs.getMetaData();
            
                while(rs.next())
                    {
                    dbInterruptedCheck("retrieveJobOptMediaOverhead");
                    pjaListEntry = new JobOptPK();
                    pjaListEntry.setPrinterId(rs.getString(2));
                    pjaListEntry.setMediaOvhd(rs.getBoolean(15));

                    if(pjaListEntry != null)
                        {
                        pjaList.addElement(pjaListEntry);
                        pjaListEntry = null;
                        }
                    }
                
                rs.close();
                stmt.close();
                stmt=null;
                }
            catch (SQLException ex)
                {
                ex.printStackTrace();
                throw ex;
                }
            catch(InterruptedException iex)
                {
                throw iex;
                }                    
            }
            
    /**
     * Returns the highest JOBOPT RECOID, or 0 for an empty table.
     */
    public long retrieveMaxJobOptionsOID()
            throws
                Exception,
                SQLException,
                InterruptedException
            {
            long maxOID = 0;
            
            try
                {
                PreparedStatement stmt = conn.prepareStatement("select max(RECOID) from JOBOPT");
                ResultSet rs = stmt.executeQuery();
                ResultSetMetaData rsmd = rs.getMetaData();

                int rowCount = 1;
                while(rs.next())
                    {
                    dbInterruptedCheck("retrieveMaxJobOptionsOID");
                    maxOID = rs.getLong(1);
                    rowCount++;
                    }
                
                rs.close();
                stmt.close();
                stmt=null;
                }
            catch (SQLException ex)
                {
                ex.printStackTrace();
                throw ex;
                }
            catch(InterruptedException iex)
                {
                throw iex;
                }                    
            
            return(maxOID);
            }        
            
    /**
     * Appends every job option row, sorted by printer, with all 16 columns read.
     */
    public void retrieveJobOptionsFromDatabase(Vector jobList)
            throws
                Exception,
                SQLException,
                InterruptedException
            {
            JobOptPK jobListEntry = null;
            
            try
                {
                dbInterruptedCheck("retrieveJobOptionsFromDatabase");
                Statement stmt = conn.createStatement();
                ResultSet rs = stmt.executeQuery("select * from JOBOPT  ORDER BY PRINTER_ID");
                ResultSetMetaData rsmd = rs.getMetaData();

                loadJobOptionsVector(jobList, rs, rsmd);
            
                rs.close();
                stmt.close();
                stmt=null;
                }
            catch (SQLException ex)
                {
                ex.printStackTrace();
                throw ex;
                }
            catch(InterruptedException iex)
                {
                throw iex;
                }                    
            }            
                    
    /**
     * Deletes rows matching both RECOID and printer id, without committing.
     */
    public void removeJobOptionsRecordsFromDatabase(Vector job)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("DELETE FROM JOBOPT WHERE RECOID = ?  AND PRINTER_ID = ?");
                            
                for (int j=0; j<job.size(); j++)
                    {
                    dbInterruptedCheck("removeJobOptionsRecordsFromDatabase");
                    JobOptPK newjob = (JobOptPK)job.elementAt(j);
                    long oid = (long)newjob.getRecOID();
                    String printerId = (String) newjob.getPrinterId();
                    stmt.setLong(1,oid);  
                    stmt.setString(2,printerId);                                  
                    stmt.execute();
                    }    
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }
            
    /**
     * Writes each object's FIN_DAT into every JOBOPT row of its printer, without committing. The
     * set methods that follow repeat this pattern for one column each, rolling back pending work
     * on error or cancel.
     */
    public void setJobOptFinishState(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {            
                stmt = conn.prepareStatement("UPDATE JOBOPT SET FIN_DAT = ? WHERE PRINTER_ID = ?");
                            
                for (int j = 0; j < jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptFinishState");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    boolean finDat = (boolean) job.getFinDat();
                    stmt.setBoolean(1, finDat);
                    stmt.setString(2, printer);
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
    /**
     * COMPST from each object's getCompSt, per printer.
     */
    public void setJobOptCompletionState(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("UPDATE JOBOPT SET COMPST = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptCompletionState");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    boolean compSt = (boolean)job.getCompSt();
                    stmt.setBoolean(1, compSt);
                    stmt.setString(2, printer);
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
        
    /**
     * COMP_TIME from each object's getCompTime, per printer.
     */
    public void setJobOptCompletionTime(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("UPDATE JOBOPT SET COMP_TIME = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptCompletionTime");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    boolean compTime = (boolean)job.getCompTime();
                    stmt.setBoolean(1, compTime);
                    stmt.setString(2, printer);
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
                
    /**
     * JOBSETS from each object's getJobSets, per printer.
     */
    public void setJobOptSets(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("UPDATE JOBOPT SET JOBSETS = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptSets");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    boolean jobSets = (boolean) job.getJobSets();
                    stmt.setBoolean(1, jobSets);
                    stmt.setString(2, printer);
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
        
    /**
     * SCANIMG from each object's getScanImg, per printer.
     */
    public void setJobOptTrackScan(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("UPDATE JOBOPT SET SCANIMG = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptTrackScan");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    boolean scanImg = (boolean) job.getScanImg();
                    stmt.setBoolean(1, scanImg);
                    stmt.setString(2, printer);
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
        
    /**
     * HALT from each object's getHalt, per printer.
     */
    public void setJobOptHaltPrt(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("UPDATE JOBOPT SET HALT = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptHaltPrt");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    boolean halt = (boolean) job.getHalt();
                    stmt.setBoolean(1, halt);
                    stmt.setString(2, printer);
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
        
        
    /**
     * AUTOPOLL from each object's getAutopoll, per printer.
     */
    public void setJobOptAutopoll(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("UPDATE JOBOPT SET AUTOPOLL = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptAutopoll");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    boolean autopoll = (boolean) job.getAutopoll();
                    stmt.setBoolean(1, autopoll);
                    stmt.setString(2, printer);
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
        
    /**
     * MAXLOG from each object's getMaxLog, per printer.
     */
    public void setJobOptMaxLogSize(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("UPDATE JOBOPT SET MAXLOG = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptMaxLogSize");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    int maxLogSize = (int) job.getMaxLog();
                    stmt.setInt(1, maxLogSize);
                    stmt.setString(2, printer);
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
        
    /**
     * POLLINT from each object's getPollInt, per printer.
     */
    public void setJobOptPollInt(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("UPDATE JOBOPT SET POLLINT = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptPollInt");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    int pollInt = (int) job.getPollInt();
                    stmt.setInt(1, pollInt);
                    stmt.setString(2, printer);                    
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
    
    /**
     * KEEPRAW from each object's getRawKeepInt, per printer.
     */
    public void setJobOptRawKeepInt(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("UPDATE JOBOPT SET KEEPRAW = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptRawKeepInt");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    int keepInt = (int) job.getRawKeepInt();
                    stmt.setInt(1, keepInt);
                    stmt.setString(2, printer);                    
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
        
            
    /**
     * Updates ten columns in one statement per printer. The bindings follow the SET list: FIN_DAT,
     * COMP_TIME, COMPST, JOBSETS, SCANIMG, IMGDEST, HALT, MEDOVHD, MAXLOG, KEEPRAW, then the
     * printer. AUTOPOLL, POLLINT, KEEPTALLY and TS keep their stored values. No commit is made.
     */
    public void updateJobOptions(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("UPDATE JOBOPT SET FIN_DAT = ?, " 
                                                              +"COMP_TIME = ?, " 
                                                              +"COMPST = ?, " 
                                                              +"JOBSETS = ?, " 
                                                              +"SCANIMG = ?, "
                                                              +"IMGDEST = ?, "
                                                              +"HALT = ?, "
                                                              +"MEDOVHD = ?, "
                                                              +"MAXLOG = ?, "
                                                              +"KEEPRAW = ? "
                                                              +"WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("updateJobOptions");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    boolean finDat = (boolean) job.getFinDat();
                    boolean compTime = (boolean) job.getCompTime();
                    boolean compSt = (boolean) job.getCompSt();
                    boolean jobSets = (boolean) job.getJobSets();
                    boolean scanImg = (boolean) job.getScanImg();
                    boolean imgDest = (boolean) job.getImgDest();
                    boolean halt = (boolean) job.getHalt();
                    boolean metOvhd = (boolean) job.getMediaOvhd();
                    int maxlog = (int) job.getMaxLog();
                    int keepInt = (int) job.getRawKeepInt();                    
                    stmt.setBoolean(1, finDat);         
                    stmt.setBoolean(2, compTime);
                    stmt.setBoolean(3, compSt);
                    stmt.setBoolean(4, jobSets);
                    stmt.setBoolean(5, scanImg);
                    stmt.setBoolean(6, imgDest);
                    stmt.setBoolean(7, halt);
                    stmt.setBoolean(8, metOvhd);
                    stmt.setInt(9, maxlog);
                    stmt.setInt(10, keepInt);                    
                    stmt.setString(11, printer);  
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }     
     
     /**
      * KEEPTALLY from each object's getTallyKeepInt, per printer.
      */
     public void setJobOptTallyKeepInt(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {

                stmt = conn.prepareStatement("UPDATE JOBOPT SET KEEPTALLY = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptTallyKeepInt");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    int tallyInt = (int) job.getTallyKeepInt();
                    stmt.setInt(1, tallyInt);
                    stmt.setString(2, printer);                    
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }    
            
    /**
     * MEDOVHD from each object's getMediaOvhd, which decides the units of later exports.
     */
    public void setJobOptTrkMedOvhd(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                
                stmt = conn.prepareStatement("UPDATE JOBOPT SET MEDOVHD = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptTrkMedOvhd");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    boolean medOvhd = (boolean) job.getMediaOvhd();
                    stmt.setBoolean(1, medOvhd);
                    stmt.setString(2, printer);                    
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }              
            }          
                        
    /**
     * Rebuilds PRINTERS when it has fewer than 12 columns. Old rows are read with converting true,
     * the table is dropped and recreated with all 12 columns, and the rows are reinserted through
     * addPrintersToDatabase, which commits each and gives them today's edit date. A table with 12
     * or more columns is left alone.
     */
    private void checkPrintersTableFor80Complience()
            throws
                SQLException,
                InterruptedException
            {
            Statement stmt = null;
            
            try
                {
                stmt = conn.createStatement();
                ResultSet rs = stmt.executeQuery("select * from PRINTERS ORDER BY PRINTER_ID");
                ResultSetMetaData rsmd = rs.getMetaData();
                
                int numberOfColumns = rsmd.getColumnCount();
                
                if(spew != null)System.err.println("NUMBER OF COLUMNS IN PRINTERS TABLE: " + numberOfColumns);
                
                // The current layout has 12 columns, ending with JOBOPTS.
                if(numberOfColumns < 12)
                    {                
                    // Old rows are held only in this Vector between the drop and the reinsert.
                    Vector oldPrinters = new Vector();
                
                    //retrieve the old printers from the old table.
                    loadPrinterVector(oldPrinters, rs, rsmd, true);
                
                    //drop the old table.
                    PreparedStatement stmt1 = conn.prepareStatement("drop table PRINTERS");
                    stmt1.executeQuery();

                    //create a new table.
                    Statement stmt2 = conn.createStatement();
                    stmt2.executeUpdate("create cached table PRINTERS "
                                         + "(PRTOID bigint, "
                                         + "PRINTER_ID varchar(20), " 
                                         + "DESC varchar(80), "
                                         + "IPADD varchar(16), " 
                                         + "ED_DATE date, " 
                                         + "CFG_DATE timestamp, " 
                                         + "AUTH_DATE timestamp, " 
                                         + "DATA_DATE timestamp, "
                                         + "CONFIG bit, " 
                                         + "AUTH bit, "
                                         + "PURGE bit, "
                                         + "JOBOPTS bit, "
                                         + "UNIQUE(PRINTER_ID)," 
                                         + "UNIQUE(IPADD), "
                                         + "PRIMARY KEY(PRTOID))"
                                       );

                    //add the old printers in.
                    addPrintersToDatabase(oldPrinters);
                    
                    if(spew != null)System.err.println("JDBENGINE: Successfully converted printers table!");
                    
                    if(stmt1 != null)
                        {
                        stmt1.close();
                        stmt1 = null;
                        }
                    if(stmt2 != null)
                        {
                        stmt2.close();
                        stmt2= null;
                        }
                    }                    
                }
            catch(SQLException sqle)
                {
                throw sqle;    
                }
            catch(InterruptedException iex)
                {
                throw iex;
                }                
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }
            }
            
    /**
     * Maps TALLYPJA columns by position, 1 to 30, in the order of the create statement, appending
     * each row to the caller's Vector.
     */
    private void loadTallyPJAVector(Vector tallyList,
                                    ResultSet rs,
                                    ResultSetMetaData rsmd
                                   )
            throws
                Exception,
                SQLException,
                InterruptedException
            {
            TallyPJAPK tallyListEntry;
            tallyListEntry = null;
                
            try
                {
                while (rs.next())
                    {
                    dbInterruptedCheck("loadTallyPJAVector");
                    tallyListEntry = new TallyPJAPK();
                
                    tallyListEntry.setRecOID(rs.getLong(1));
                    tallyListEntry.setPrinterId(rs.getString(2));
                    tallyListEntry.setAccountID(rs.getString(3));
                    tallyListEntry.setUserID(rs.getString(4));
                    tallyListEntry.setBond(rs.getLong(5));
                    tallyListEntry.setVellum(rs.getLong(6));
                    tallyListEntry.setFilm(rs.getLong(7));
                    tallyListEntry.setPres360(rs.getLong(8));
                    tallyListEntry.setPres720(rs.getLong(9));
                    tallyListEntry.setProd360(rs.getLong(10));
                    tallyListEntry.setReinforcedPaper360(rs.getLong(11));
                    tallyListEntry.setWhiteMatteFilm360(rs.getLong(12));
                    tallyListEntry.setBacklitFilm(rs.getLong(13));
                    tallyListEntry.setBacklitFilm360(rs.getLong(14));
                    tallyListEntry.setBacklitFilm720(rs.getLong(15));
                    tallyListEntry.setLineArt360(rs.getLong(16));                    
                    tallyListEntry.setGm90HighWhite(rs.getLong(17));
                    tallyListEntry.setGm160Pres360(rs.getLong(18));
                    tallyListEntry.setPolyCloth360(rs.getLong(19));
                    tallyListEntry.setPolyCanvas360(rs.getLong(20));
                    tallyListEntry.setPressureSensitiveVinyl(rs.getLong(21));
                    tallyListEntry.setPhotoGlossy360(rs.getLong(22));
                    tallyListEntry.setGmGAPaper360(rs.getLong(23));
                    tallyListEntry.setOutdoorPaper360(rs.getLong(24));
                    tallyListEntry.setDisplayPaper720(rs.getLong(25));
                    tallyListEntry.setScanTime(rs.getLong(26));
                    tallyListEntry.setScanFileSize(rs.getLong(27));
                    tallyListEntry.setScanCount(rs.getLong(28));  
                    tallyListEntry.setTallyPer(rs.getString(29));
                    tallyListEntry.setTimeStamp(rs.getTimestamp(30));
                
                    if(tallyListEntry != null)
                        {
                        tallyList.addElement(tallyListEntry);
                        tallyListEntry = null;
                        }
                    }
                }
            catch(SQLException ex)
                {
                throw ex;
                }
            catch(InterruptedException iex)
                {
                throw iex;
                }               
            }

    /**
	 * Method added to load RawPJAPK Vector
	 *
     * @param rawList Vector
     * @param rs ResultSet
     * @param rsmd ResultSetMetaData
     */

    private void loadRawPJAVector(Vector rawList,
                                  java.sql.ResultSet rs,
                                  java.sql.ResultSetMetaData rsmd) throws
												Exception,SQLException,InterruptedException {

        // Maps the 24 RAWPJA columns by position, so a change to the table's column order needs
        // these indexes changed too.
        RawPJAPK rawListEntry = null;
	    try {
		    while(rs.next()){
			    dbInterruptedCheck("loadRawPJAVector");

			    rawListEntry = new RawPJAPK();
			    rawListEntry.setRecOID(rs.getLong(1));
			    rawListEntry.setPrinterName(rs.getString(2));
			    rawListEntry.setAccountID(rs.getString(3));
			    rawListEntry.setUserID(rs.getString(4));
			    rawListEntry.setJobName(rs.getString(5));
			    rawListEntry.setJobID(rs.getString(6));
			    rawListEntry.setJobType(rs.getString(7));
			    rawListEntry.setJobState(rs.getString(8));
			    rawListEntry.setJobSets(rs.getInt(9));
			    rawListEntry.setCompTime(rs.getString(10));
			    rawListEntry.setMediaType(rs.getString(11));
			    rawListEntry.setMediaWidth(rs.getInt(12));
			    rawListEntry.setMediaLength(rs.getInt(13));
			    rawListEntry.setMediaSheets(rs.getInt(14));
			    rawListEntry.setMediaSqArea(rs.getLong(15));
			    rawListEntry.setScanWidth(rs.getInt(16));
			    rawListEntry.setScanLength(rs.getInt(17));
			    rawListEntry.setScanSheets(rs.getInt(18));
			    rawListEntry.setScanTime(rs.getInt(19));
			    rawListEntry.setScanFileSize(rs.getInt(20));
			    rawListEntry.setNetDest(rs.getString(21));
			    rawListEntry.setScanCount(rs.getInt(22));
			    rawListEntry.setFinish(rs.getString(23));
			    rawListEntry.setTimeStamp(rs.getTimestamp(24));

			    if(rawListEntry != null){
				    rawList.addElement(rawListEntry);
				    rawListEntry = null;
			    }
		    }	// end while

	    }
	    catch (SQLException ex){
		    throw ex;
	    }
	    catch(InterruptedException iex){
		    throw iex;
	    }
    }

    /**
     *	Method added to load MediaRawPJAPK Vector
     *
     * @param rawList Vector
     * @param rs java.sql.ResultSet
     * @param rsmd java.sql.ResultSetMetaData
     */

    private void loadMediaRawPJAVector(Vector rawList,
                                       java.sql.ResultSet rs,
                                       java.sql.ResultSetMetaData rsmd) throws
        Exception, SQLException, InterruptedException {

        // Maps the ten RAWMediaBlk columns by position.
        RawMediaPJAPK rawListEntry = null;
        try {
            while (rs.next()) {
                dbInterruptedCheck("loadMediaRawPJAVector");

                rawListEntry = new RawMediaPJAPK();
                rawListEntry.setRecOID(rs.getLong(1));
                rawListEntry.setPrinterName(rs.getString(2));
                rawListEntry.setAccountId(rs.getString(3));
                rawListEntry.setUserId(rs.getString(4));
                rawListEntry.setMediaType(rs.getString(5));
                rawListEntry.setMediaWidth(rs.getInt(6));
                rawListEntry.setMediaLength(rs.getInt(7));
                rawListEntry.setMediaSheets(rs.getInt(8));
                rawListEntry.setMediaSqArea(rs.getLong(9));
                rawListEntry.setTimeStamp(rs.getTimestamp(10));

                if (rawListEntry != null) {
                    rawList.addElement(rawListEntry);
                    rawListEntry = null;
                }
            } // end while
        }
        catch (SQLException ex) {
            throw ex;
        }
        catch (InterruptedException iex) {
            throw iex;
        }
    }

    /**
     *	Method added to load ScanRawPJAPK Vector
     *
     * @param rawList Vector
     * @param rs java.sql.ResultSet
     * @param rsmd java.sql.ResultSetMetaData
     */

    private void loadScanRawPJAVector(Vector rawList,
                                      java.sql.ResultSet rs,
                                      java.sql.ResultSetMetaData rsmd) throws Exception,SQLException, InterruptedException {

        // Maps the ten RAWImageBlk columns by position.
        RawScanPJAPK rawListEntry = null;
	    try{
		    while(rs.next()){
			    dbInterruptedCheck("loadScanRawPJAVector");

			    rawListEntry = new RawScanPJAPK();
			    rawListEntry.setRecOID(rs.getLong(1));
			    rawListEntry.setPrinterName(rs.getString(2));
			    rawListEntry.setAccountId(rs.getString(3));
			    rawListEntry.setUserId(rs.getString(4));
			    rawListEntry.setScanWidth(rs.getInt(5));
			    rawListEntry.setScanLength(rs.getInt(6));
			    rawListEntry.setScanSheets(rs.getInt(7));
			    rawListEntry.setScanTime(rs.getInt(8));
			    rawListEntry.setScanFileSize(rs.getInt(9));
			    rawListEntry.setTimeStamp(rs.getTimestamp(10));

			    if(rawListEntry != null){
				    rawList.addElement(rawListEntry);
				    rawListEntry = null;
			    }
		    } // end while
	    }
	    catch (SQLException ex){
		    throw ex;
	    }
	    catch (InterruptedException iex){
		    throw iex;
	    }
    }

    /**
     *	Method added to load NetRawPJAPK Vector
     *
     * @param rawList Vector
     * @param rs java.sql.ResultSet
     * @param rsmd java.sql.ResultSetMetaData
     */

    private void loadNetRawPJAVector(Vector rawList,
                                     java.sql.ResultSet rs,
                                     java.sql.ResultSetMetaData rsmd) throws
        Exception, SQLException, InterruptedException {

        // Maps the seven RAWNetBlk columns by position.
        RawNetPJAPK rawListEntry = null;
        try {
            while (rs.next()) {
                dbInterruptedCheck("loadNetRawPJAVector");

                rawListEntry = new RawNetPJAPK();
                rawListEntry.setRecOID(rs.getLong(1));
                rawListEntry.setPrinterName(rs.getString(2));
                rawListEntry.setAccountId(rs.getString(3));
                rawListEntry.setUserId(rs.getString(4));
                rawListEntry.setNetDest(rs.getString(5));
                rawListEntry.setScanCount(rs.getInt(6));
                rawListEntry.setTimeStamp(rs.getTimestamp(7));

                if (rawListEntry != null) {
                    rawList.addElement(rawListEntry);
                    rawListEntry = null;
                }
            } // end while
        }
        catch (SQLException ex) {
            throw ex;
        }
        catch (InterruptedException iex) {
            throw iex;
        }
    }

    /**
     *	Method added to load JobOptions Vector
     *
     * @param jobList Vector
     * @param rs java.sql.ResultSet
     * @param rsmd java.sql.ResultSetMetaData
     */

    private void loadJobOptionsVector(Vector jobList,
                                      java.sql.ResultSet rs,
                                      java.sql.ResultSetMetaData rsmd) throws Exception,SQLException, InterruptedException {

        // Maps the 16 JOBOPT columns by position, with MEDOVHD at 15 and TS at 16.
        JobOptPK jobListEntry = null;
	    try{
		    while(rs.next()){
			    dbInterruptedCheck("loadJobOptionsVector");

			    jobListEntry = new JobOptPK();
			    jobListEntry.setRecOID(rs.getLong(1));
			    jobListEntry.setPrinterId(rs.getString(2));
			    jobListEntry.setFinDat(rs.getBoolean(3));
			    jobListEntry.setCompTime(rs.getBoolean(4));
			    jobListEntry.setCompSt(rs.getBoolean(5));
			    jobListEntry.setJobSets(rs.getBoolean(6));
			    jobListEntry.setScanImg(rs.getBoolean(7));
			    jobListEntry.setImgDest(rs.getBoolean(8));
			    jobListEntry.setHalt(rs.getBoolean(9));
			    jobListEntry.setAutopoll(rs.getBoolean(10));
			    jobListEntry.setMaxLog(rs.getInt(11));
			    jobListEntry.setPollInt(rs.getInt(12));
			    jobListEntry.setRawKeepInt(rs.getInt(13));
			    jobListEntry.setTallyKeepInt(rs.getInt(14));
			    jobListEntry.setMediaOvhd(rs.getBoolean(15)); //MediaOvhd
			    jobListEntry.setTimeStamp(rs.getTimestamp(16));

			    if(jobListEntry != null){
				    jobList.addElement(jobListEntry);
				    jobListEntry = null;
			    }
		    } // end while
	    }
	    catch (SQLException ex){
		    throw ex;
	    }
	    catch (InterruptedException iex){
		    throw iex;
	    }// end Catch
    }

    /**
     *	Method added to load PrinterPK Vector
     *
     * @param printerList Vector
     * @param rs java.sql.ResultSet
     * @param rsmd java.sql.ResultSetMetadata
	 * @param converting boolean
     */

    private void loadPrinterVector(Vector printerList,
                                   java.sql.ResultSet rs,
                                   java.sql.ResultSetMetaData rsmd, boolean converting) throws SQLException, InterruptedException {

        // Maps PRINTERS columns by position. ED_DATE is read as text, parsed with Date.valueOf and
        // stored in localized form. With converting true column 12 is not read, so a table that
        // lacks it can be loaded, and the job-options flag is set false instead.
        PrinterPK printerListEntry = null;

	    try{
		    int columnCount = rsmd.getColumnCount();
		    int rowCount = 1;

		    while(rs.next()){
			    dbInterruptedCheck("loadPrinterVector");

			    printerListEntry = new PrinterPK();
			    printerListEntry.setPrinterOID(rs.getLong(1));
			    printerListEntry.setPrinterName(rs.getString(2));
			    printerListEntry.setPrinterDesc(rs.getString(3));
			    printerListEntry.setPrinterIPAddress(rs.getString(4));
			    java.sql.Date localDate = Date.valueOf(rs.getString(5));
			    String dateStr = setLocalDate(localDate);
			    printerListEntry.seteditDate(dateStr);
			    printerListEntry.setConfigDate(rs.getTimestamp(6));
			    printerListEntry.setAuthDate(rs.getTimestamp(7));
			    printerListEntry.setLastDataDate(rs.getTimestamp(8));
			    printerListEntry.setNeedsConfig(rs.getBoolean(9));
			    printerListEntry.setNeedsAuth(rs.getBoolean(10));
			    printerListEntry.setNeedsPurge(rs.getBoolean(11));
				// converting is true only during the table rebuild, where column 12 may not exist.
				if(converting){
			    	printerListEntry.setNeedsJobOpts(false);
				}else{
					printerListEntry.setNeedsJobOpts(rs.getBoolean(12));
				}
				rowCount++;
			    if(printerListEntry != null){
		    	    printerList.addElement(printerListEntry);
    	            printerListEntry = null;
			    }
		    } // end while
		}
	    catch(SQLException ex){
		    throw ex;
	    }
	    catch(InterruptedException iex){
		    throw iex;
	    }
    }

    /**
     *	Drop the raw data tables.
     */

    public void dropRawTables() throws
        Exception, SQLException, InterruptedException {

        // Drops media, image and network blocks, then RAWPJA, then TALLYPJA. The first failure,
        // such as a missing table, stops the sequence and leaves the later tables in place.
        java.sql.PreparedStatement stmt = null;
        java.sql.PreparedStatement stmt2 = null;
        java.sql.PreparedStatement stmt3 = null;
        java.sql.PreparedStatement stmt4 = null;
        java.sql.PreparedStatement stmt5 = null;
        try {
            dbInterruptedCheck("dropRawTables");
	        stmt = conn.prepareStatement(
								"drop table RAWMediaBlk");
	        stmt.executeQuery();
	        stmt2 = conn.prepareStatement(
                				"drop table RAWImageBlk");
	        stmt2.executeQuery();
	        stmt3 = conn.prepareStatement(
                				"drop table RAWNetBlk");
	        stmt3.executeQuery();
	        stmt4 = conn.prepareStatement(
                				"drop table RAWPJA");
	        stmt4.executeQuery();
	        stmt5 = conn.prepareStatement(
                				"drop table TALLYPJA");
	        stmt5.executeQuery();
        } catch (SQLException e) {
            for (SQLException ex = e; ex != null; ex = ex.getNextException()) {
                String errStr = ex.getMessage();
                if (spew != null)
                    System.err.println("Exception Message: " + errStr);
            } // end for

            throw e;
        }
        catch (InterruptedException iex) {
            throw iex;
        }
        finally {
            if (stmt != null) {
                stmt.close();
                stmt = null;
            }
            if (stmt2 != null) {
                stmt2.close();
                stmt2 = null;
            }
            if (stmt3 != null) {
                stmt3.close();
                stmt3 = null;
            }
            if (stmt4 != null) {
                stmt4.close();
                stmt4 = null;
            }
            if (stmt5 != null) {
                stmt5.close();
                stmt5 = null;
            }
        } // end finally()
    }

    /**
     * Drop only the raw data tables.
     */
    public void dropRawTablesOnly() throws Exception,
        SQLException,
        InterruptedException {

        // Drops the four raw tables and leaves TALLYPJA, then commits.
        java.sql.PreparedStatement stmt = null;
        java.sql.PreparedStatement stmt2 = null;
        java.sql.PreparedStatement stmt3 = null;
        java.sql.PreparedStatement stmt4 = null;

        try {
            dbInterruptedCheck("dropRawTablesOnly");
            stmt = conn.prepareStatement(
                "drop table RAWMediaBlk");
            stmt.executeQuery();
            stmt2 = conn.prepareStatement(
                "drop table RAWImageBlk");
            stmt2.executeQuery();
            stmt3 = conn.prepareStatement(
                "drop table RAWNetBlk");
            stmt3.executeQuery();
            stmt4 = conn.prepareStatement(
                "drop table RAWPJA");
            stmt4.executeQuery();

            commitTransaction();

        } catch (SQLException e) {
            for (SQLException ex = e; ex != null; ex = ex.getNextException()) {
                String errStr = ex.getMessage();
                if (spew != null)
                    System.err.println("Exception Message: " + errStr);
            } // end for

            throw e;
        }
        catch (InterruptedException iex) {
            throw iex;
        }
        finally {
            if (stmt != null) {
                stmt.close();
                stmt = null;
            }
            if (stmt2 != null) {
                stmt2.close();
                stmt2 = null;
            }
            if (stmt3 != null) {
                stmt3.close();
                stmt3 = null;
            }
            if (stmt4 != null) {
                stmt4.close();
                stmt4 = null;
            }
        } // end finally()
    }


    /**
     *	Drop the tally data table.
     */

    public void dropTallyTable() throws
        Exception, SQLException, InterruptedException {

        // Drops only TALLYPJA.
        java.sql.PreparedStatement stmt5 = null;
        try {
        	dbInterruptedCheck("dropTallyTable");

    		stmt5 = conn.prepareStatement(
            					"drop table TALLYPJA");
    		stmt5.executeQuery();

           
        } catch (SQLException e) {
            for (SQLException ex = e; ex != null; ex = ex.getNextException()) {
                String errStr = ex.getMessage();
                if (spew != null)
                    System.err.println("Exception Message: " + errStr);
            } // end for

            throw e;
        }
        catch (InterruptedException iex) {
            throw iex;
        }
        finally {

            if (stmt5 != null) {
                stmt5.close();
                stmt5 = null;
            }
            
        } // end finally()
    }

    /**
     *	Drop the job options table.
     */

    public void dropJobOptionsTable() throws
                    Exception, SQLException, InterruptedException {

			// Drops only JOBOPT, so the units switch read by the exports falls back to metric once
			// it is gone.
			java.sql.PreparedStatement stmt5 = null;
			try {
				dbInterruptedCheck("dropOptions");

				stmt5 = conn.prepareStatement(
							"drop table JOBOPT");
				stmt5.executeQuery();
				
			} catch (SQLException e) {
				for (SQLException ex = e; ex != null; ex = ex.getNextException()) {
				   String errStr = ex.getMessage();
				   if (spew != null)
					   System.err.println("Exception Message: " + errStr);
				} // end for

				throw e;
			}
			catch (InterruptedException iex) {
				throw iex;
			}
			finally {

				if (stmt5 != null) {
					stmt5.close();
					stmt5 = null;
				}		
			} // end finally()
    }
    /**
     *	This method is used to Sum the total scans from the RAWNetBlk table for a specific accountid, userid and printerid.
     *  After the Sum of the total scans identified by the printerid, accountid and userid is found, the
     *  RawNetPJAPK is updated with the total scan count for that record.
     *
     * @param net RawNetPJAPK
     * @param account String
     * @param user String
     * @param printer String
     */

    public void procedureNetTally(RawNetPJAPK net, String account, String user,
                                  String printer) throws
        Exception, SQLException, InterruptedException {

        // Sums SCAN_CNT over all RAWNetBlk rows of the account, user and printer, with no RECOID
        // range, and stores the total in the given object. With no rows the sum is NULL and is
        // stored as 0.
        try {
            dbInterruptedCheck("procedureNetTally");

            // get scan tally for every record
            java.sql.PreparedStatement stmt = conn.
                prepareStatement(
                    " select sum(SCAN_CNT) " +
                    " from RAWNetBlk where ACCT_ID = ? and USER_ID = ? " +
                    " and PRINTER_ID = ?");

            stmt.setString(1, account);
            stmt.setString(2, user);
            stmt.setString(3, printer);

            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                net.setTotalScanCount(rs.getLong(1));
            }

            rs.close();
            stmt.close();
            stmt = null;
        }
        catch (SQLException ex) {
            ex.printStackTrace();
            throw ex;
        }
        catch (InterruptedException iex) {
            throw iex;
        }
    }

    /**
     *	This method is used to Sum the scan time, scan sheets and scan file size from the RAWImageBlk table
     *  for a specific accountid, userid and printerid.
     *  After the Sums identified by the printerid, accountid and userid are found, the
     *  RawScanPJAPK is updated with those totals for that record.
     *
     * @param scan RawScanPJAPK
     * @param account String
     * @param user String
     * @param printer String
     */

    public void procedureScanTally(RawScanPJAPK scan, String account,
                                   String user, String printer) throws
        Exception, SQLException, InterruptedException {

        // Stores the sums of scan time, sheets and file size for the triple in the given object,
        // each 0 when no row matches.
        try {
            dbInterruptedCheck("procedureScanTally");

            // get scan tally for every record
            java.sql.PreparedStatement stmt = conn.
                prepareStatement(
                    " select sum(SCAN_TIME), sum(SCAN_SHEETS), sum(SCAN_FS) " +
                    " from RAWImageBlk where ACCT_ID = ? and USER_ID = ? " +
                    " and PRINTER_ID = ?");

            stmt.setString(1, account);
            stmt.setString(2, user);
            stmt.setString(3, printer);

            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                scan.setTotalScanTime(rs.getLong(1));
                scan.setTotalScanSheets(rs.getLong(2));
                scan.setTotalScanFileSize(rs.getLong(3));
            }

            rs.close();
            stmt.close();
            stmt = null;
        }
        catch (SQLException ex) {
            ex.printStackTrace();
            throw ex;
        }
        catch (InterruptedException iex) {
            throw iex;
        }
    }

    /**
     *	This method is used to Sum the media square area from the RAWMediaBlk table for either of two
     *  media types and a specific accountid, userid and printerid.
     *
	 * @param mediaTypeA String
	 * @param mediaTypeB String
     * @param account String
     * @param user String
     * @param printer String
     * @return the total media square area
     */

    public long procedureMediaTally(String mediaTypeA, String mediaTypeB,String account,
                                   			String user, String printer) throws Exception,SQLException,InterruptedException {

	    // Sums MED_SQ_AREA for blocks whose media type equals either given string.
	    // loadTheTallyTable passes a name and the same name with a leading space, so both stored
	    // forms count. Returns 0 when nothing matches.
	    long result = 0L;
	    try{
		    dbInterruptedCheck("procedureMediaTally");

    		// get media area tally
		    java.sql.PreparedStatement stmt = conn.prepareStatement(
						    " select sum(MED_SQ_AREA) " +
						    " from RAWMediaBlk where (MED_TYPE = ? or MED_TYPE = ?) " +
						    " and ACCT_ID = ? and USER_ID = ? " +
						    " and PRINTER_ID = ?");
					    
    		stmt.setString(1, mediaTypeA);
		    stmt.setString(2,mediaTypeB);
		    stmt.setString(3, account);
		    stmt.setString(4, user);
		    stmt.setString(5, printer);
		    
		    ResultSet rs = stmt.executeQuery();
		    while(rs.next()){
			    // The aggregate gives one row, so this adds that single sum to 0.
			    result = result + rs.getLong(1);
		    }
				    
		    rs.close();
		    stmt.close();
		    stmt = null;
		    
		} catch (SQLException ex) {
		    ex.printStackTrace();
			throw ex;
	    } catch (InterruptedException iex) {
			throw iex;
    	}

	    return(result);
    }

    /**
     *	This method is used to grab all unique account, user and printer id combinations
     *  from the RAWPJA records within the given RecOID range.
     *
     * @param v Vector
     * @param start RecOID
     * @param end RecOID
     */

    public void procedureAcctUser(Vector v, long start, long end) throws Exception,SQLException, InterruptedException {

        // Groups RAWPJA rows between start and end inclusive into distinct printer, account and
        // user triples. It appends one UserAccts per triple, with one-element user and account
        // arrays. There is no ORDER BY, so the order is whatever the grouping returns.
        try {
            dbInterruptedCheck("procedureAcctUser");

    		java.sql.PreparedStatement stmt = conn.
    		prepareStatement(
    						" select PRINTER_ID, ACCT_ID, USER_ID" +
    						" from RAWPJA " +
    						" where RECOID >= ? and" +
    						" RECOID <= ? " +
    						" group by PRINTER_ID,ACCT_ID,USER_ID");

		    stmt.setLong(1, start);
		    stmt.setLong(2, end);

    	    ResultSet rs = stmt.executeQuery();
    
			UserAccts ua = null;

    		while(rs.next()) {
    			String printerId = rs.getString(1);
    			String accts[] = {rs.getString(2)};
    			String users[] = {rs.getString(3)};
    					
    			ua = new UserAccts(users,accts);
    						
    			if(ua != null){
					ua.setPrinterId(printerId);
    				v.addElement(ua);
    				ua = null;
    			}
    		}// end while

    		rs.close();
    		stmt.close();
    		stmt = null;

        } catch (SQLException ex) {
            ex.printStackTrace();
            throw ex;
        } catch (InterruptedException iex) {
            throw iex;
        }

    }
	
	
 /** Loads one TALLYPJA record for every (printer, account, user) combination
  * returned for the start..end range, skipping combinations that are
  * already tallied. Records are numbered starting after 'offset'; a
  * positive 'sbInit' scales the initial file progress maximum.
  *
  * Returns the last record number used.
  */
  public long loadTheTallyTable(long start, long end, long offset, long sbInit)
  throws SQLException, Exception, InterruptedException
  {

	ProgressEvent pe = null;

	// Holds the triples to tally; emptied in finally whatever happens.
	Vector userAcctVector = new Vector();
	Vector tallyVector = new Vector();

	// These three holders are created once and reused for every triple; each scan, net and
	// setAllFields call overwrites their values.
	RawScanPJAPK scanTally = new RawScanPJAPK();
	RawNetPJAPK netTally = new RawNetPJAPK();
    TallyPJAPK tally = new TallyPJAPK();

	try
	{
		// A cancel before any work returns nothing and leaves the tally table untouched.
		dbInterruptedCheck("loadTheTallyTable");
		//get all the user/acct entries in the given range
		procedureAcctUser(userAcctVector, start, end);

		if( spew != null )
		{
			System.out.println("=========================>> size of userAcctVector=" + userAcctVector.size());
			memory.showMem(false);
		}
		//make some iterators for user-acct vector
		Iterator uaI = userAcctVector.iterator();

		// Record numbers continue after offset; count ends as the last number used and is
		// returned.
		long count = offset;

	    // current date/time based on current system
	    Calendar cal = Calendar.getInstance();
	    // All tally rows of one run share this timestamp.
	    long millis = cal.getTime().getTime(); //current time in milis since 01-01-70

	    // use this value to get the time in a way sql can stored it in the db
	    Timestamp ts = new Timestamp(millis);

		// For example, 250 triples with sbInit 40 give a file maximum of 250 × 40 / 1000 = 10. Ten
		// triples give 0, which is raised to 1.
		if (sbInit > 0)
		{
			// Initial file progress event with the scaled maximum.
			int fileMax = (int)((userAcctVector.size() * sbInit) / 1000);
			fileMax = fileMax > 0 ? fileMax : 1;
			pe = new ProgressEvent(this, 0, 0, 0, fileMax);
			progressSupport.fireFileProgressChange(pe);
		}

		// One event object is reused and fired before each triple.
		pe = new ProgressEvent(this, 1, 1);
		pe.setFileMaximum(0);
		pe.setJobMaximum(0);
		while(uaI.hasNext())
		{
			progressSupport.fireFileProgressChange(pe);
			//set all the defaults
			long totalBond = 0;
			long totalVellum = 0;
			long totalFilm = 0;
			long totalPresentation360 = 0;
			long totalPresentation720 = 0;
			long totalProduction360 = 0;
			long totalPhotoGlossy360 = 0;
			long totalReinforcedPaper360 = 0;
			long totalWhiteMatteFilm360 = 0;
			long totalBacklitFilm = 0;
			long totalBacklit360 = 0;
			long totalBacklit720 = 0;
			long totalLineArt = 0;
			long totalGm90 = 0;
			long totalGm160 = 0;
			long totalPolyCloth360 = 0;
			long totalPolyCanvas360 = 0;
			long totalGmGAPaper360 = 0;
			long totalPressureSensitiveVinyl = 0;
			long totalOutdoorPaper360 = 0;
			long totalDisplayPaper720 = 0;

			// Checked before count is incremented. With offset 0 it fires on the first triple and
			// then whenever a hundredth record has been written.
			if ((count % 100) == 0)
			{
				memory.showMem(true);
				if( spew != null )
				{
					System.out.println("==================> numTallys done=" + count);
				}
			}
			UserAccts ua = (UserAccts) uaI.next();

			String [] users = ua.getUsers();
			String [] accts = ua.getAccounts();
			String printer = ua.getPrinterId();
			// count media types received for this account/user
			int numMediaReported = countAccountUser(printer, accts[0], users[0]);
			int numDone = 0; //media types tallied so far

			// see if this printer account user has already been tallied
			// if so, don't tally it again
			boolean done = false, alreadyTallied = false;
			// The while body runs at most once. It either skips an already tallied triple, breaks
			// once enough types are found, or ends after the last type.
			while (!done)
			{
				// A triple that already has any TALLYPJA row is skipped entirely: no new record
				// and no count increase.
				if (alreadyInTallyTable(ua.getPrinterId(), accts[0], users[0]) != 0)
				{
					done = true;
					alreadyTallied = true;
					continue;
				}

				// get all bond
				totalBond = procedureMediaTally("bond", " bond", accts[0], users[0], printer);
				if (totalBond != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				// get all vellum
				totalVellum = procedureMediaTally("vellum", " vellum", accts[0], users[0], printer);
				if (totalVellum != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				// get all film
				totalFilm = procedureMediaTally("film", " film", accts[0], users[0],  printer);
				if (totalFilm != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				totalProduction360 = procedureMediaTally("production-360", " production-360", accts[0], users[0], printer);
				if (totalProduction360 != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				totalPresentation360 = procedureMediaTally("presentation-360", " presentation-360", accts[0], users[0], printer);
				if (totalPresentation360 != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				totalPresentation720 = procedureMediaTally("presentation-720", " presentation-720", accts[0], users[0], printer);
				if (totalPresentation720 != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				totalPhotoGlossy360 = procedureMediaTally("photoglossy-paper-360", " photoglossy-paper-360", accts[0], users[0], printer);
				if (totalPhotoGlossy360 != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				totalReinforcedPaper360 = procedureMediaTally("reinforced-paper-360", " reinforced-paper-360", accts[0], users[0], printer);
				if (totalReinforcedPaper360 != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				totalWhiteMatteFilm360 = procedureMediaTally("white-matte-film-360", " white-matte-film-360", accts[0], users[0], printer);
				if (totalWhiteMatteFilm360 != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				totalBacklitFilm = procedureMediaTally("backlit-film-360/720", " backlit-film-360/720", accts[0], users[0], printer);
				if (totalBacklitFilm != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				totalBacklit360 = procedureMediaTally("backlit-film-360", " backlit-film-360", accts[0], users[0], printer);
				if (totalBacklit360 != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				totalBacklit720 = procedureMediaTally("backlit-film-720", " backlit-film-720", accts[0], users[0], printer);
				if (totalBacklit720 != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				totalLineArt = procedureMediaTally("line-art-paper-360", " line-art-paper-360", accts[0], users[0], printer);
				if (totalLineArt != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				totalGm90 = procedureMediaTally("90-gm-high-white-360", " 90-gm-high-white-360", accts[0], users[0], printer);
				if (totalGm90 != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				totalGm160 = procedureMediaTally("160-gm-presentation-360", " 160-gm-presentation-360", accts[0], users[0], printer);
				if (totalGm160 != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				totalPolyCloth360 = procedureMediaTally("poly-cloth-360", " poly-cloth-360", accts[0], users[0], printer);
				if (totalPolyCloth360 != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				totalPolyCanvas360 = procedureMediaTally("poly-canvas-360", " poly-canvas-360", accts[0], users[0], printer);
				if (totalPolyCanvas360 != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				totalGmGAPaper360 = procedureMediaTally("90-gm-ga-paper-360", " 90-gm-ga-paper-360", accts[0], users[0], printer);
				if (totalGmGAPaper360 != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				totalPressureSensitiveVinyl = procedureMediaTally("psv-360", " psv-360", accts[0], users[0], printer);
				if (totalPressureSensitiveVinyl != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				totalOutdoorPaper360 = procedureMediaTally("outdoor-paper-360", " outdoor-paper-360", accts[0], users[0], printer);
				if (totalOutdoorPaper360 != 0) numDone++;
				if (numDone == numMediaReported)
				{
					break;
				}

				// The last type is queried without being counted and ends the loop.
				totalDisplayPaper720 = procedureMediaTally("display-paper-720", " display-paper-720", accts[0], users[0], printer);
				done = true;
			}

			// do not update Tally Totals for scan tallies which already exist for a particular
			// account and user

			if (alreadyTallied == false)
			{
				//get scan totals
				procedureScanTally(scanTally, accts[0], users[0], printer);
				//get net totals
				procedureNetTally(netTally, accts[0], users[0], printer);

				// For example, offset 500 with three triples, one already tallied, writes records
				// 501 and 502 and returns 502.
				count++;

				tally.setAllFields(count, ua.getPrinterId(), accts[0], users[0], totalBond, totalVellum, totalFilm, totalPresentation360, totalPresentation720,
								   totalProduction360, totalPhotoGlossy360, totalReinforcedPaper360, totalWhiteMatteFilm360,
								   totalBacklitFilm, totalBacklit360, totalBacklit720, totalLineArt, totalGm90, totalGm160,
								   totalPolyCloth360, totalPolyCanvas360, totalGmGAPaper360, totalPressureSensitiveVinyl,
								   totalOutdoorPaper360, totalDisplayPaper720, scanTally.getTotalScanTime(), scanTally.getTotalScanFileSize(),
 								   netTally.getTotalScanCount(), ts);
				tallyVector.addElement(tally);
				// Inserted and committed at once, so a later failure keeps the records already
				// written.
				addTallyRecordsToDatabase(tallyVector);

				// after adding tally to database, remove all the other entries which aren't
				// needed anymore
				tallyVector.removeAllElements();
				tallyVector.clear();
			}
		} //end while

        return count;
    }
    catch(SQLException e)
    {

		SQLException ex = e;
		String errStr;
		while(ex != null)
		{
			errStr = ex.getMessage();
			if( spew != null )
			{
				System.err.println("Exception Message: "+errStr);
			}

			ex = ex.getNextException();
		}
		throw e;
	}
    catch(InterruptedException iex)
    {
		throw iex;
    }
    catch(Exception ex)
    {
		throw ex;
    }
    finally
    {
		tally = null;
		netTally = null;
		scanTally = null;

		if( tallyVector != null )
		{
			if( tallyVector.size() > 0 )
			{
				tallyVector.removeAllElements();
				tallyVector.clear();
			}
			tallyVector = null;
		}

        // Runs on success and failure alike, so the triples are discarded even when an exception
        // propagates.
        userAcctVector.removeAllElements();
		userAcctVector.clear();
        userAcctVector = null;

        memory.showMem(true);
    }
  }//loadTheTallyTable

/** Removes all entries from the raw tables (RAWPJA, RAWMediaBlk,
 * RAWImageBlk, RAWNetBlk) that are older than 'keepInterval'
 * milliseconds before the current system time.
 */
public void removeRawUsingKeepInterval(long keepInterval) throws SQLException
{
   // The cut-off is now minus keepInterval: 86,400,000 ms removes rows stamped more than one day
   // before the call. All four deletes share that cut-off, and nothing is committed here.
   PreparedStatement stmt = null;
   try
   {
	   stmt = conn.prepareStatement("DELETE FROM RAWPJA WHERE TS < ?");

       // current date/time based on current system
	   Calendar cal = Calendar.getInstance();
	   long millis = cal.getTime().getTime(); //current time in milis since 01-01-70

	   // cut-off time: current time minus the keep interval
	   Timestamp ts = new Timestamp(millis - keepInterval);

	   stmt.setTimestamp(1, ts);
	   stmt.execute();

	   // Each statement is closed before the next is prepared into the same variable; the finally
	   // closes the last one.
	   stmt.close();
	   stmt = conn.prepareStatement("DELETE FROM RAWMediaBlk WHERE TS < ?");
	   stmt.setTimestamp(1, ts);
	   stmt.execute();

	   stmt.close();
	   stmt = conn.prepareStatement("DELETE FROM RAWImageBlk WHERE TS < ?");
	   stmt.setTimestamp(1, ts);
	   stmt.execute();

	   stmt.close();
	   stmt = conn.prepareStatement("DELETE FROM RAWNetBlk WHERE TS < ?");
	   stmt.setTimestamp(1, ts);
	   stmt.execute();
   }
   catch(SQLException sqle)
   {
	   rollbackTransaction();
	   sqle.printStackTrace();
       throw sqle;
   }
   finally
   {
	   stmt.close();
	   stmt = null;
   }
}

/** Removes all entries from the TALLYPJA table that are older than
 * 'keepInterval' milliseconds before the current system time.
 *
 * Parameter: keepInterval -- the maximum age, in milliseconds, of the
 *			  entries that are kept in the database.
 */
public void removeTallyUsingKeepInterval(long keepInterval) throws SQLException
{
   // Same cut-off rule for TALLYPJA: rows older than now minus keepInterval are deleted,
   // uncommitted.
   PreparedStatement stmt = null;
   try
   {
	   stmt = conn.prepareStatement("DELETE FROM TALLYPJA WHERE TS < ?");

       // current date/time based on current system
	   Calendar cal = Calendar.getInstance();
	   long millis = cal.getTime().getTime(); //current time in milis since 01-01-70

	   // cut-off time: current time minus the keep interval
	   Timestamp ts = new Timestamp(millis - keepInterval);

	   stmt.setTimestamp(1, ts);
	   stmt.execute();
   }
   catch(SQLException sqle)
   {
	   rollbackTransaction();
	   sqle.printStackTrace();
       throw sqle;
   }
   finally
   {
	   stmt.close();
	   stmt = null;
   }
}

private static void dbInterruptedCheck(String name) throws InterruptedException
{
	// Thread.interrupted clears the thread's interrupt status as it reads it, so one interrupt
	// makes one check throw. The shared cancelled flag keeps every check throwing until it is
	// reset. The name only becomes the exception message.
	if (Thread.interrupted() || cancelled) throw new InterruptedException(name);
}

/** Sets the cancelled flag.
  */
public static synchronized void cancel(boolean status)
{
	// Static, so it cancels or re-enables every engine at once; cancel(false) is the only reset of
	// the flag.
	cancelled = status;
}

/** Implementation of CancelListener
  */
public synchronized void cancel (CancelEvent ce)
{
	// CancelListener entry point; it sets the flag but never clears it.
	cancelled = true;
}

//=========================================================

	private String getDate()
	{
       // Get the language and country values, default to localized versions of English
	   String language = (String)System.getProperty("app.language");
	   String country = (String)System.getProperty("app.country");
	   String variant = (String)System.getProperty("app.variant");

	   // The locale comes from app.language, app.country and app.variant, defaulting to English
	   // with no country or variant.
	   if (language == null)
	   {
		   language = "en";
	   }

	   if (country == null)
	   {
		   country = "";
	   }

	   if (variant == null)
	   {
		   variant = "";
	   }

	   // Get the Locale object
	   Locale locale = new Locale(language, country, variant);


	   Calendar cal = new GregorianCalendar();
	   java.util.Date  d = cal.getTime();

	   // LONG date style with MEDIUM time style in that locale, for the header of the raw export.
	   DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM, locale);
	   String s = df.format(d);
	   return s;
	}

	private String setLocalDate(java.sql.Date storedDate)
	{
       // Get the language and country values, default to localized versions of English
	   String language = (String)System.getProperty("app.language");
	   String country = (String)System.getProperty("app.country");
	   String variant = (String)System.getProperty("app.variant");

	   if (language == null)
	   {
		   language = "en";
	   }

	   if (country == null)
	   {
		   country = "";
	   }

	   if (variant == null)
	   {
		   variant = "";
	   }

	   // Get the Locale object
	   Locale locale = new Locale(language, country, variant);

	   // MEDIUM date style in the same locale, used for account, user, association and printer
	   // edit dates.
	   DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
	   String s = df.format(storedDate);
	   return s;
	}

	private String setLocalTime(java.sql.Timestamp storedDate)
	{
       // Get the language and country values, default to localized versions of English
	   String language = (String)System.getProperty("app.language");
	   String country = (String)System.getProperty("app.country");
	   String variant = (String)System.getProperty("app.variant");

	   if (language == null)
	   {
		   language = "en";
	   }

	   if (country == null)
	   {
		   country = "";
	   }

	   if (variant == null)
	   {
		   variant = "";
	   }

	   // Get the Locale object
	   Locale locale = new Locale(language, country, variant);

	   // Same LONG date and MEDIUM time styles as getDate, applied to a stored timestamp.
	   DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM, locale);
	   String s = df.format(storedDate);
	   return s;
	}

	private int convertToInches(int mmVal)
	{
		// Rounds to the nearest inch: 914 mm is 35.98 and returns 36; 12 mm is 0.47 and returns 0.
		double val = mmVal/25.4;
		int intval = (int) Math.round(val);
		return intval;
	}

	private double convertToInchesDouble(long mmVal)
	{
		// No rounding, for callers that format the decimals themselves.
		double val = mmVal/25.4;
		return val;
	}

	private long convertToInches(long mmVal)
	{
		// Long form of the rounding conversion, used in the scan and network export branches.
		double val = mmVal/25.4;
		long longval = Math.round(val);
		return longval;
	}

	private long convertSqInchesToSqFeet(long sqInches)
	{
		// 144 square inches make a square foot, rounded: 1550 gives 10.76 and returns 11.
		double val = sqInches/144.0;
		long result = Math.round(val);
		return result;
	}

	private long convertSqMMToSqDM(long sqMM)
	{
		// Rounded to whole square decimetres: 24,999 gives 2 and 4,999 gives 0.
		double val = sqMM/10000.0; //10000 sq mm in a sq dm
		long sqDM = Math.round(val);
		return sqDM;
	}

	private long convertSqMMToSqIn(long sqmm)
	{
		// 645.2 square millimetres per square inch, rounded: 1,000,000 gives 1549.9 and returns
		// 1550.
		double val = sqmm/645.2;
		long sqin = Math.round(val);
		return sqin;
	}

	private double convertSqMMToSqInDouble(long sqmm)
	{
		// Unrounded square inches for the one-decimal media area in the raw export.
		double val = sqmm/645.2;
		return val;
	}
	//=========================================================

	private boolean checkForDupAuth(AuthPK nAuth, Vector currAssoc)
	{
		// Linear scan comparing printer, account and user exactly, stopping at the first match.
		// The stored entries must have non-null fields, since equals is called on them.
		boolean isDuplicate = false;
		int vecSize = currAssoc.size();

        String printer = nAuth.getPrinterName();
        String acct = nAuth.getAccountId();
        String user = nAuth.getUserId();

		for(int i=0; i<vecSize; i++)
		{
            AuthPK old = (AuthPK) currAssoc.elementAt(i);

			String oldPrinter = old.getPrinterName();
			String oldAcct = old.getAccountId();
			String oldUser = old.getUserId();

			if ((oldPrinter.equals(printer)) && (oldAcct.equals(acct)) && (oldUser.equals(user)))
		   	{
				isDuplicate = true;
				if( spew != null )
				{
					System.err.println("THIS ASSOCIATION ALREADY EXISTS: "+printer+" "+acct+" "+user);
				}
				break;
			}

		}
		return isDuplicate;
	}

	private void setPrintersNeedsAuthFlag(Vector printers)
	throws SQLException, InterruptedException
	{
		PrinterPK currentPrt;
		String prtName;

	   	// Sets AUTH TRUE for each PrinterPK and commits per printer, so printers already flagged
	   	// stay flagged if a later one fails.
	   	String flip1 = "UPDATE PRINTERS SET AUTH =  ";
	   	String flip2 = " WHERE PRINTER_ID = ";

		// the printer name is bound as a parameter
		PreparedStatement stmt2 = conn.prepareStatement(flip1 + " TRUE " + flip2 + "?");

		   try
		   {
				if( spew != null )
				{
					System.err.println("setPrintersNeedsAuthFlag: "+printers.size());
				}
				for(int i=0; i<printers.size(); i++)
				{
					dbInterruptedCheck("setPrintersNeedsAuthFlag");

					currentPrt = (PrinterPK) printers.elementAt(i);
					prtName = currentPrt.getPrinterName();

				if( spew != null )
				{
					System.out.println("in setPrintersNeedsAuthFlag() check: "+ prtName);
				}

					stmt2.setString(1, prtName);
					stmt2.executeUpdate();
					commitTransaction();
				}
		   }
		   catch(SQLException e)
		   {
			   SQLException sqle = e;
			   rollbackTransaction();
			   String errStr;
			   while(sqle != null)
			   {

				if( spew != null )
				{
					errStr = sqle.getMessage();
					System.err.println("Exception Message: "+errStr);
				}
				sqle = sqle.getNextException();
			   }
			   throw e;
		   }
		   catch (InterruptedException iex)
		   {
			   rollbackTransaction();
			   throw iex;
		   }
		   finally
		   {
			   if( spew != null )
			   {
				   System.err.println("END OF ADD AUTHS");
			   }
			   if (stmt2 != null)
			   {
				   stmt2.close();
				   stmt2 = null;
			   }
		   }
	}

  public long backupRaw()
  {
	  // Steps the raw window back by NAV_INCREMENT: start 2000 and end 3000 become 1000 and 2000,
	  // and 999 is returned. With start below the step, start becomes 0, end keeps its value and
	  // -1 is returned.
	  if(startRawRECOID >= NAV_INCREMENT)
	  {
		startRawRECOID-=NAV_INCREMENT;
		endRawRECOID-=NAV_INCREMENT;
	  }
		else
		  startRawRECOID = 0;

    return startRawRECOID-1;
  }

  public long backupTally()
  {
	  if(startTallyRECOID >= NAV_INCREMENT)
	  {
		startTallyRECOID-=NAV_INCREMENT;
		endTallyRECOID-=NAV_INCREMENT;
	  }
		else
		  startTallyRECOID = 0;

    return startTallyRECOID-1;
  }


  public long forwardRaw()
  {
    // Steps the raw window forward only when at least a full NAV_INCREMENT of rows lies past its
    // start. The RAWPJA row count acts as the highest record; a failed count leaves it 0, so the
    // window stays put. Returns the rows remaining past the new end, negative when the end is past
    // the count.
    long maxrec = 0;
    long navinc = 0;
    try
    {
      maxrec = countRaws();
    }
    catch(Exception e)
    {
		if( spew != null )
		{
			e.printStackTrace();
		}
    }

    //calculate forward.
    if( (navinc = (maxrec-startRawRECOID)) > 0)
    {
      // With 2500 rows from the window 0 to 1000, navinc 2500 is capped to 1000, the window
      // becomes 1000 to 2000 and 500 is returned. The next call moves to 2000 to 3000 and returns
      // -500. A third finds only 500 rows past the start and stays put.
      if( navinc >= NAV_INCREMENT)
        navinc = NAV_INCREMENT;
    }
    else
      navinc = 0L;

    // Moves only on a full step; a partial step leaves both ends as they were.
    if(navinc == NAV_INCREMENT)
    {
      startRawRECOID = endRawRECOID;
      endRawRECOID+=navinc;
    }

    return(maxrec - endRawRECOID);
  }

  public long forwardTally()
  {
    // Tally counterpart of forwardRaw, using the TALLYPJA row count and the tally window.
    long maxrec = 0;
    long navinc = 0;
    try
    {
      maxrec = countTallies();
    }
    catch(Exception e)
    {
		if( spew != null )
		{
			e.printStackTrace();
		}
    }

    //calculate forward.
    if( (navinc = (maxrec - startTallyRECOID)) > 0)
    {
      if( navinc >= NAV_INCREMENT)
        navinc = NAV_INCREMENT;
    }
    else
      navinc = 0L;

    // Same full-step rule as the raw window.
    if(navinc == NAV_INCREMENT)
    {
      startTallyRECOID = endTallyRECOID;
      endTallyRECOID+=navinc;
    }
    return(maxrec - endTallyRECOID);
  }



  public static void resetNavigation()
  {
    // Both windows go back to 0 through NAV_INCREMENT, e.g. 0 to 1000.
    startRawRECOID = 0;
	 endRawRECOID = NAV_INCREMENT;
	 startTallyRECOID = 0;
	 endTallyRECOID = NAV_INCREMENT;
  }

	private int countAccountUser(String printer, String accountId, String userId)
		throws Exception, SQLException, InterruptedException
	{
		// Counts media block rows for the triple; loadTheTallyTable compares non-zero type totals
		// against it.
		int num = 0;
		try
		{
			dbInterruptedCheck("countAccountUser");

			PreparedStatement stmt = conn.prepareStatement("select count(*) from RAWMediaBlk where  PRINTER_ID = ? and ACCT_ID = ? and USER_ID = ?");
			stmt.setString(1, printer);
			stmt.setString(2, accountId);
			stmt.setString(3, userId);

			ResultSet rs = stmt.executeQuery();
			while(rs.next()){
				num = num + rs.getInt(1);
			}
			rs.close();
			stmt.close();
			stmt = null;
			return num;
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch(InterruptedException iex)
		{
			throw iex;
		}
	}

/*-------------------------------------------------
|* Native SQL Query Functions
|*-------------------------------------------------*/
	public int countTallies() throws Exception, SQLException, InterruptedException
	{
		// Counts every TALLYPJA row; forwardTally and moreTallyRecords treat the count as the
		// highest position.
		int num = 0;

		try
		{
			JDBEngine.dbInterruptedCheck("countTallies");
			Statement stmt = this.conn.createStatement();
			ResultSet rs = stmt.executeQuery("select count(*) from TALLYPJA");
			while (rs.next())
                num += rs.getInt(1);
			rs.close();
			stmt.close();
			stmt = null;
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (InterruptedException iex)
		{
			throw iex;
		}

	    // return the count of tallies
	    return num;
	}

	public int countRaws() throws Exception, SQLException, InterruptedException
	{
		// Counts every RAWPJA row; forwardRaw and moreRawRecords treat the count as the highest
		// position.
		int num = 0;

		try
		{
			JDBEngine.dbInterruptedCheck("countRaws");
			Statement stmt = this.conn.createStatement();
			ResultSet rs = stmt.executeQuery("select count(*) from RAWPJA");
			while (rs.next())
                num += rs.getInt(1);
			rs.close();
			stmt.close();
			stmt = null;
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (InterruptedException iex)
		{
			throw iex;
		}

		// return the count of raw data objects
		return num;
	}

	public int countRawMedias() throws Exception, SQLException, InterruptedException
	{
		// Counts every media block row.
		int num = 0;

		try
		{
			JDBEngine.dbInterruptedCheck("countRawMedia");
			Statement stmt = this.conn.createStatement();
			ResultSet rs = stmt.executeQuery("select count(*) from RAWMediaBlk");
			while (rs.next())
                num += rs.getInt(1);
			rs.close();
			stmt.close();
			stmt = null;
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (InterruptedException iex)
		{
			throw iex;
		}

	    // return the count of raw data media objects
	    return num;
	}



    /**
     * This method will retrieve all raw PJA records between startRecOid
     * and endRecOid and add them to the Vector, ordered by printer,
     * account, user and descending timestamp
     * @throws java.lang.Exception
     */
    public void retrieveRangeRawPJAFromDatabase(Vector pjaList, long startRecOid, long endRecOid) throws Exception, SQLException, InterruptedException
    {
        // Appends RAWPJA rows with RECOID from start to end inclusive, grouped by printer, account
        // and user, newest first.
        RawPJAPK pjaListEntry = null;
        PreparedStatement stmt;

        try
        {
            JDBEngine.dbInterruptedCheck("retrieveRangeRawPJAFromDatabase");

			stmt = this.conn.prepareStatement("select * from RAWPJA " +
				" WHERE RECOID >= ? and RECOID <= ? " +
				" ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC");
			stmt.setLong(1, startRecOid);
			stmt.setLong(2, endRecOid);


            ResultSet rs = stmt.executeQuery();
            ResultSetMetaData rsmd = rs.getMetaData();

			// load the pja entries vector
			this.loadRawPJAVector(pjaList, rs, rsmd);
            rs.close();
			stmt.close();

			stmt = null;
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (InterruptedException iex)
		{
			throw iex;
		}
	}
	
	public void retrieveRangeTallyFromDatabase(Vector tallyList, long start, long end) throws Exception, SQLException, InterruptedException
    {
        // Appends tally rows with RECOID from start to end inclusive, in the same grouping as the
        // raw range reader.
        TallyPJAPK tallyListEntry = null;
        PreparedStatement stmt;
		try
		{
			JDBEngine.dbInterruptedCheck("retrieveRangeTallyFromDatabase");
			stmt = this.conn.prepareStatement("select * from TALLYPJA " +
				" WHERE RECOID >= ? AND RECOID <= ? " +
				" ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC");
			stmt.setLong(1, start);
			stmt.setLong(2, end);
			ResultSet rs = stmt.executeQuery();
			ResultSetMetaData rsmd = rs.getMetaData();
			this.loadTallyPJAVector(tallyList, rs, rsmd);
			rs.close();
			stmt.close();
			stmt = null;
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (InterruptedException iex)
		{
			throw iex;
		}
	}

	public int lookAheadRaw(long recoid, String printer, String account, String user, long maxoid) throws Exception, SQLException, InterruptedException
	{
		try
		{
			JDBEngine.dbInterruptedCheck("lookAheadRaw");

			// Counts how many RAWMediaBlk RECOIDs directly after recoid belong to the same
			// printer, account and user. It stops at the first different, missing or beyond-maxoid
			// record. For recoid 10 with matching 11 and 12 and another user at 13 it returns 2.
			int lookAhead = 0;
			boolean done = false;
			long nextRecoid = recoid+1;
			String printerName = null;
			String accountId = null;
			String userId = null;
			PreparedStatement stmt;
			ResultSet rs;

			while (!done && (nextRecoid <= maxoid))
			{
				// A new statement is prepared for each RECOID probed.
				stmt = conn.prepareStatement(" select * from RAWMediaBlk " +
					" where RECOID = ?");
				stmt.setLong(1, nextRecoid);
				printerName = null;
				accountId = null;
				userId = null;
				rs = stmt.executeQuery();
				// When several blocks share a RECOID, the last one read decides the match.
				while (rs.next())
				{
					printerName = rs.getString(2);
					accountId = rs.getString(3);
					userId = rs.getString(4);
				}

				if (printerName != null && printerName.equals(printer) &&
					accountId.equals(account) &&
					userId.equals(user))
				{
					lookAhead++;
					nextRecoid++;
				}
				else
				{
					done = true;
				}
				rs.close();
				stmt.close();
				stmt = null;
			}
			return lookAhead;
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (InterruptedException iex)
		{
			throw iex;
		}
	}

    public void retrieveRawByRecOid(long recoid, Vector result) throws Exception, SQLException, InterruptedException
	{
		try
		{
			// Fills RawPJAPK objects from RAWMediaBlk rows, copying only RECOID, printer, account
			// and user of each block.
			JDBEngine.dbInterruptedCheck("retrieveRawByRecOid");

			PreparedStatement stmt = conn.prepareStatement(" select * from RAWMediaBlk " +
					" where RECOID = ?"
			);
			stmt.setLong(1, recoid);
			ResultSet rs = stmt.executeQuery();
			RawPJAPK raw;
			while (rs.next())
			{
				raw = new RawPJAPK();
				raw.setRecOID(rs.getLong(1));
				raw.setPrinterName(rs.getString(2));
				raw.setAccountID(rs.getString(3));
				raw.setUserID(rs.getString(4));
				result.add(raw);
			}
			rs.close();
			stmt.close();
			stmt = null;
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (InterruptedException iex)
		{
			throw iex;
		}
	}


	public long retrieveMaxMediaRawDataOID() throws Exception, SQLException, InterruptedException
	{
        ResultSet rs;
        ResultSetMetaData rsmd;
        PreparedStatement stmt;
        int rowCount=1, cols;
        long maxOID = 0;

		try
		{

			// Returns the highest media block RECOID, or 0 when the table is empty.
			stmt = this.conn.prepareStatement("select max(RECOID) from RAWMediaBlk");

			rs = stmt.executeQuery();
            rsmd = rs.getMetaData();
            cols = rsmd.getColumnCount();
            while (rs.next())
            {
				JDBEngine.dbInterruptedCheck("retrieveMaxMediaRawDataOID");
                maxOID = rs.getLong(1);
                rowCount++;
            }

			rs.close();
            stmt.close();

            stmt = null;
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (InterruptedException iex)
		{
			throw iex;
		}

		// return the highest raw media record id
			return maxOID;
	}

	private int alreadyInTallyTable(String printer, String accountId, String userId) throws Exception, SQLException, InterruptedException
	{
		// Returns the number of TALLYPJA rows for the triple; loadTheTallyTable treats any
		// non-zero value as already tallied.
		int num = 0;

		try
		{
			JDBEngine.dbInterruptedCheck("alreadiInTallyTable");
			PreparedStatement stmt = this.conn.prepareStatement("select count(*) from TALLYPJA " +
				"where  PRINTER_ID = ? and ACCT_ID = ? and USER_ID = ?");
			stmt.setString(1, printer);
			stmt.setString(2, accountId);
			stmt.setString(3, userId);
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
				num += rs.getInt(1);
			rs.close();
			stmt.close();
			stmt = null;
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (InterruptedException iex)
		{
			throw iex;
		}

	    // return the count of tallies
	    return num;
	}


/*-------------------------------------------------
|* Simple Helper Functions
|*-------------------------------------------------*/
	public boolean moreRawRecords()
	{
		long maxrec;
		// True while the row count is past the end of the raw window: 2500 rows with end 1000
		// gives true, with end 3000 false. A failed count leaves val true.
		boolean val = true;
		try
		{
			maxrec = countRaws();
			if (maxrec - endRawRECOID <= 0)
				val = false;
			else
				val = true;
		}
		catch (Exception e) {}
		return val;
	}

	public boolean moreTallyRecords()
	{
		long maxrec;
		// Same test against the tally window and TALLYPJA count, also true when the count fails.
		boolean val = true;
		try
		{
			maxrec = countTallies();
			if (maxrec - endTallyRECOID <= 0)
				val = false;
			else
				val = true;
		}
		catch (Exception e) {}
		return val;
	}

	private String translateComspec(String comspec)
	{
		// Builds a resource key from the trimmed value, so " bond" becomes Comspec.bond, and
		// returns its text from UtilI18N; an empty string returns empty. The argument must not be
		// null, because length is called on it first.
		if (comspec.length() > 0)
		{
			String translate = new StringBuffer("Comspec.").append(comspec.trim()).toString();
			return UtilI18N.getText(translate);
		}
		else
			return "";
	}

	public int countAuths() throws Exception, SQLException, InterruptedException
	{
		// Counts every association row in AUTH_TABLE.
		int num = 0;

		try
		{
			JDBEngine.dbInterruptedCheck("countAuths");
			Statement stmt = this.conn.createStatement();
			ResultSet rs = stmt.executeQuery("select count(*) from AUTH_TABLE");
			while (rs.next())
				num += rs.getInt(1);
			rs.close();
			stmt.close();
			stmt = null;
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (InterruptedException iex)
		{
			throw iex;
		}

		// return the count of auths
			return num;
	}
}
