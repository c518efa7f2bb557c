package xes.eas.dbe;
import xes.javalib.window.event.CancelListener;
import xes.javalib.window.event.ProgressProducer;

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

  public static long NAV_INCREMENT = 1000;
  private static long startRawRECOID;
  private static long endRawRECOID;
  private static long startTallyRECOID;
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

  private static final String insertUser =
    "INSERT INTO USERS " +
    "(USER_ID, ADD_DATE )" +
    " values (?, ?)";
    /* Delete an account */

  private static final String deleteAccount =
    "DELETE FROM ACCOUNTS WHERE ACCT_ID = ? ";

  private static final String deleteUser =
    "DELETE FROM USERS WHERE USER_ID = ? ";
    /* Query dump for ACCOUNTS  */

  private static final String queryAllAccts =
    "select * from ACCOUNTS ORDER BY ACCT_ID";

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

private static final String getLoginData =
    "SELECT RIGHTS FROM LOGIN WHERE LOGIN_ID = ? AND PASSWORD = ?";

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


   private static final String getPtrAuth =
      "SELECT * FROM AUTH_TABLE WHERE PRINTER_NAME = ? ORDER BY ACCT_NAME";


    /**
     * Search strings for core functions
    **/

  private static final String retrievePrinterRecords =
   " SELECT *  " +
   "FROM AUTH_TABLE WHERE ACCT_NAME = ? AND PRINTER_NAME = ? " +
   "ORDER BY USER_NAME";

  private static final String retrieveAccountAuths =
    " SELECT *  " +
    "FROM AUTH_TABLE WHERE ACCT_NAME = ? " +
    "ORDER BY PRINTER_NAME, USER_NAME";

  private static final String retrieveUserAuths =
    " SELECT *  " +
    "FROM AUTH_TABLE WHERE USER_NAME = ? " +
    "ORDER BY PRINTER_NAME";

   private static final String retrieveAuthRecords =
   " SELECT *  " +
   "FROM AUTH_TABLE WHERE PRT_NOT = ? AND PRINTER_NAME = ? "+
   "ORDER BY PRINTER_NAME";

   private static final String flipPrinterNot =
    "UPDATE AUTH_TABLE SET PRT_NOT = ? " +
    "WHERE PRINTER_NAME = ?";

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

  private static final String getConfiguredAndPurged =
    "select * from PRINTERS WHERE CONFIG = FALSE AND PURGE = FALSE" +
      " ORDER BY PRINTER_ID";

   private static final String queryNeedAuth =
   "select * from PRINTERS WHERE AUTH = TRUE AND CONFIG = FALSE" +
   " ORDER BY PRINTER_ID";

   private static final String queryNeedPurge =
   "select * from PRINTERS WHERE PURGE = TRUE AND " +
    "CONFIG = FALSE ORDER BY PRINTER_ID";

    /**
     * Flip states for printer
    **/

   private static final String flipConfigState =
     "UPDATE PRINTERS SET CONFIG = ? WHERE PRINTER_ID = ?";

   private static final String flipAuthState =
     "UPDATE PRINTERS SET AUTH = ? WHERE PRINTER_ID = ?";

   private static final String flipPurgeState =
     "UPDATE PRINTERS SET PURGE = ? WHERE PRINTER_ID = ?";

   private static final String flipJobOptState =
     "UPDATE PRINTERS SET JOBOPTS = ? WHERE PRINTER_ID = ?";

    /**
     * Edit printer fields for a given printer name and IP address
    **/

   private static final String editIPAdd =
    "UPDATE PRINTERS SET IPADD = ? " +
    "WHERE PRINTER_ID = ? AND IPADD = ?";

   private static final String editPrtName =
    "UPDATE PRINTERS SET PRINTER_ID = ? " +
    "WHERE PRINTER_ID = ? AND IPADD = ?";

   private static final String editPrtDesc =
    "UPDATE PRINTERS SET DESC = ? " +
    "WHERE PRINTER_ID = ? AND IPADD = ?";

   private static final String ModEditDate =
    "UPDATE PRINTERS SET ED_DATE = ? " +
    "WHERE PRINTER_ID = ? AND IPADD = ?";

   private static final String ModConfigDate =
    "UPDATE PRINTERS SET CFG_DATE = ? " +
    "WHERE PRINTER_ID = ? AND IPADD = ?";

   private static final String ModAuthDate =
    "UPDATE PRINTERS SET AUTH_DATE = ? " +
    "WHERE PRINTER_ID = ? AND IPADD = ?";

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


   private static final String countAcctUser =
     "select count(*) from RAWMediaBlk " +
     "where " +
     " PRINTER_ID = ? " +
     "and ACCT_ID = ? " +
     "and USER_ID = ?";

   private static final String countTally =
     "select count(*) from TALLYPJA";

   private static final String countRaw =
     "select count(*) from RAWPJA";

   private static final String countRawMedia =
     "select count(*) from RAWMediaBlk";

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


   private static final String getPJARawAllDB =
    "select * from RAWPJA  " +
    "ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC";

   private static final String mss1 =
    "select LIMIT ? 1000 * from RAWPJA " +
    " ORDER BY RECOID, PRINTER_ID, ACCT_ID, USER_ID, TS DESC";

   private static final String getPJARawRange =
    "select * from RAWPJA " +
    " WHERE RECOID >= ? and RECOID <= ? " +
    " ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC";

   // TODO fix the naming space for these tables.  They don't match in display


   private static final String getMediaPJARawDB =
    "select * from RAWMediaBlk WHERE RECOID = ? ";

   private static final String getMediaPJARawAllDB =
    "select * from RAWMediaBlk  " +
    "ORDER BY PRINTER_ID, ACCT_ID, USER_ID, MED_TYPE, TS DESC";

   private static final String getMediaPJARawSelect =
    "select * from RAWMediaBlk  " +
  "WHERE PRINTER_ID = ? AND ACCT_ID = ? AND USER_ID = ? AND RECOID = ? " +
    "ORDER BY PRINTER_ID, ACCT_ID, USER_ID, MED_TYPE, TS DESC";

   private static final String getNetPJARawAllDB =
    "select * from RAWNetBlk  " +
    "ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC";

   private static final String getScanPJARawDB =
    "select * from RAWImageBlk WHERE RECOID = ? ";

   private static final String getScanPJARawSelect =
    "select * from RAWImageBlk  " +
    "WHERE PRINTER_ID = ? AND ACCT_ID = ? AND USER_ID = ? AND RECOID = ? " +
    "ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC";

   private static final String getNetPJARawDB =
    "select * from RAWNetBlk WHERE RECOID = ? ";

   private static final String getNetPJARawSelect =
    "select * from RAWNetBlk  " +
    "WHERE PRINTER_ID = ? AND ACCT_ID = ? AND USER_ID = ? AND RECOID = ? " +
    "ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC";

   private static final String dropMediaPJARawDB =
    "drop table RAWMediaBlk";

   private static final String dropScanPJARawDB =
    "drop table RAWImageBlk";

   private static final String dropNetPJARawDB =
    "drop table RAWNetBlk";

   private static final String dropPJARawDB =
    "drop table RAWPJA";


   private static final String dropTallyPJADB =
    "drop table TALLYPJA";


   private static final String dropPrinters =
    "drop table PRINTERS";

   private static final String dropOptions =
    "drop table JOBOPT";

   // query the DB and build the info into tally

   private static final String procMediaTally =
     " select sum(MED_SQ_AREA) " +
     " from RAWMediaBlk where (MED_TYPE = ? or MED_TYPE = ?) " +
     " and ACCT_ID = ? and USER_ID = ? " +
     " and PRINTER_ID = ?";

   private static final String procScanTally =
     " select sum(SCAN_TIME), sum(SCAN_SHEETS), sum(SCAN_FS) " +
     " from RAWImageBlk where ACCT_ID = ? and USER_ID = ? " +
     " and PRINTER_ID = ?";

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


   private static final String getRawByRecOid =
    " select * from RAWMediaBlk " +
    " where RECOID = ?";


  // Delete single records by RECOID

  private static final String delTallyPJARecord =
    "DELETE FROM TALLYPJA WHERE RECOID = ? ";

  private static final String delPJARecord =
    "DELETE FROM RAWPJA WHERE RECOID = ? ";

  private static final String delMediaPJARecord =
    "DELETE FROM RAWMediaBlk WHERE RECOID = ? ";

  private static final String delScanPJARecord =
    "DELETE FROM RAWImageBlk WHERE RECOID = ? ";

  private static final String delNetPJARecord =
    "DELETE FROM RAWNetBlk WHERE RECOID = ? ";


   /**
    *  This is a delete by time tool
   **/

   private static final String delOldPJARecords =
     "DELETE FROM RAWPJA WHERE TS < ?";

   private static final String delOldMediaPJARecords =
     "DELETE FROM RAWMediaBlk WHERE TS < ?";

   private static final String delOldScanPJARecords =
     "DELETE FROM RAWImageBlk WHERE TS < ?";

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

   private static final String retrieveRawMediaRecords =
    "SELECT " +
    "MED_TYPE,  MED_WIDTH, MED_LENGTH, MED_SHEETS, MED_SQ_AREA " +
    "from RAWMediaBlk " +
    "WHERE RECOID = ?";


   private static final String retrieveRawScanRecords =
    "SELECT " +
    "SCAN_WIDTH,  SCAN_LENGTH, SCAN_SHEETS, SCAN_TIME, SCAN_FS " +
    "from RAWImageBlk " +
    "WHERE RECOID = ?";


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


   private static final String getTallyAllDB =
    "select * from TALLYPJA  " +
    "ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC";

   private static final String mss2 =
    "select LIMIT ? 1000 * from TALLYPJA " +
    " ORDER BY RECOID, PRINTER_ID, ACCT_ID, USER_ID, TS DESC";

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

}
