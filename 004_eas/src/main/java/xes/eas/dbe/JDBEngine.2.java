package xes.eas.dbe;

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
import xes.javalib.window.event.CancelListener;
import xes.javalib.window.event.ProgressListener;
import xes.javalib.window.event.ProgressProducer;
import xes.javalib.window.event.ProgressProducerSupport;

public class JDBEngine implements CancelListener, ProgressProducer {
  // Database specific constants
  private static final String setPassword =
    "UPDATE LOGIN SET PASSWORD = ? WHERE LOGIN_ID = ?";
  private static final String createAuthTable =
	"create cached table AUTH_TABLE ( AUTH_OID bigint, PRINTER_NAME varchar(20), ACCT_NAME varchar(32),  USER_NAME varchar(32), ADD_DATE date, PRT_NOT bit,  PRIMARY KEY(AUTH_OID))";
  private static final String updateJobOptRecord =
	"UPDATE JOBOPT SET FIN_DAT = ?, COMP_TIME = ?, COMPST = ?, JOBSETS = ?, SCANIMG = ?, IMGDEST = ?, HALT = ?, MEDOVHD = ?, MAXLOG = ?, KEEPRAW = ? WHERE PRINTER_ID = ?";
  private static final String getJobOptMedOvd =
	"SELECT * from JOBOPT WHERE PRINTER_ID = ?";
  private static final String getJobOptions =
	"select * from JOBOPT  ORDER BY PRINTER_ID";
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
  private static final String setMaxLogSize =
	"UPDATE JOBOPT SET MAXLOG = ? WHERE PRINTER_ID = ?";
  private static final String setPollInt =
	"UPDATE JOBOPT SET POLLINT = ? WHERE PRINTER_ID = ?";
  private static final String setRawKeepInt =
	"UPDATE JOBOPT SET KEEPRAW = ? WHERE PRINTER_ID = ?";
  private static final String setTallyKeepInt =
	"UPDATE JOBOPT SET KEEPTALLY = ? WHERE PRINTER_ID = ?";
  private static final String setTrkMedOvhd =
	"UPDATE JOBOPT SET MEDOVHD = ? WHERE PRINTER_ID = ?";
  private static final String delJobOptRecord =
	"DELETE FROM JOBOPT WHERE RECOID = ?  AND PRINTER_ID = ?";

// Class variables
  //
  private static final String dbClassName = "org.hsqldb.jdbcDriver";
  private static String spew = System.getProperty("app.spew");
  protected static Memory memory = new Memory();

  private ProgressProducerSupport progressSupport = null;
  private static volatile boolean cancelled = false;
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
    if (!f.exists())
    {
      f.mkdir();
    }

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

  public void openDatabase()
  throws Exception {

    if (conn != null) {
      return;
    }
    try {

      Class.forName(dbClassName);
      if ((conn = DriverManager.getConnection(getdbDriverName(),"sa","")) == null)
      {
        String msg = "Error Connecting to database";
        if (spew != null) System.err.println(msg);
      } else {
        if (spew != null) System.err.println("Successfully loaded driver and connected to db!");
        // turn off autocommit
        if (spew != null) System.err.println("Turning off autocommit");
        conn.setAutoCommit(false);
      }
    } catch (Exception e) {
      if (spew != null) System.err.println("Exception generated loading driver or connecting to db");
      e.printStackTrace();
      throw e;
    }

  }

  public void closeDatabase()
  throws SQLException {
  }

  public void shutdownDatabase()
  throws SQLException {
    if (conn != null) {
      conn.setAutoCommit(true);
      conn.close();
    }
  }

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

		int k = errStr.indexOf(":");
		String tempStr = errStr.substring(0,k);

		if (!(tempStr.equals("Table already exists"))) {
			throw sqle;
		} else {

			if (spew != null) {
				System.err.println("Table already exists in the database");
			}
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

  public void addAccountsToDatabase(Vector accounts)
  throws SQLException, InterruptedException {
    PreparedStatement stmt = null;
    SQLException sqle;
    try {
      stmt = conn.prepareStatement(
        "INSERT INTO ACCOUNTS (ACCT_ID, CREATE_DATE ) values (?, ?)");

        String accountID;
        Date date = new Date((new java.util.Date()).getTime());
        for (int j=0; j < accounts.size(); j++) {
          dbInterruptedCheck("addAccountsToDatabase");
          accountID = (String)accounts.elementAt(j);

          stmt.setDate(2, date);
          stmt.setString(1, accountID);
          stmt.execute();
          commitTransaction();
        }
        date = null;
        commitTransaction();
    } catch (SQLException e) {
      sqle = e;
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
      throw sqle;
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
      throw sqle;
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
          done = 1;
        }
        date = null;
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
      throw sqle;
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
      throw ex;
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
        rollbackTransaction();
        throw iex;
    } catch (NullPointerException npe) {
      cancelled = true;
      dbInterruptedCheck("retrieveAccountsFromDatabase");
    } catch (SQLException ex) {
        ex.printStackTrace();
        throw ex;
    }
  }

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
      cancelled = true;
      dbInterruptedCheck("retrieveUsersFromDatabase");
    }
  }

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
      stmt1.setString(3, "11111");
      stmt1.setInt(4, 1);
      stmt1.execute();
      stmt1.setInt(1, 2);
      stmt1.setString(2, "ACCXESBKDOOR");
      stmt1.setString(3, "CHANGE_ME");
      stmt1.setInt(4, 2);
      stmt1.execute();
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
	public void setPassword(String loginID, String newPassword)
	throws Exception, SQLException {
		int loginRights = 0;
		try {
			PreparedStatement stmt = conn.prepareStatement(setPassword);
			stmt.setString(1, newPassword);
			stmt.setString(2, loginID);
			stmt.executeQuery();
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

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
            retrieveUsersFromDatabase(users);  // we already have accounts
            for (int i = 0; i < printers.size(); i++) {
              PrinterPK currentPrt = (PrinterPK)printers.elementAt(i);
              String prtName = currentPrt.getPrinterName();
              for (int j = 0; j < users.size(); j++) {
                dbInterruptedCheck("addGlobalAccountsToDatabase");
                UserPK currentUser = (UserPK)users.elementAt(j);
                String uName = currentUser.getUserId();
                for (int k = 0; k < accounts.size(); k++) {
                  dbInterruptedCheck("addGlobalAccountsToDatabase");
                  String aName = (String)accounts.elementAt(k);
                  AuthPK nAuth = new AuthPK(nextOID, prtName, aName, uName, false);
                  boolean isDup = false;
                  auths.addElement(nAuth);
                  nAuth = null;
                  nextOID++;
                }
              }
              // Flush the authorizations collected for this printer
              if (auths.size() > 0) {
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
        throw sqle;
      } catch(InterruptedException iex){
        throw iex;
      }
      accounts.removeAllElements();
      accounts.clear();
      accounts = null;
      auths = null;
      memory.showMem(true);
    }
    return done;
  }
}
