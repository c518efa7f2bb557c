package xes.eas.dbe;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Vector;
import xes.ejb.eas.dbe.RawMediaPJAPK;
import xes.ejb.eas.dbe.RawNetPJAPK;
import xes.ejb.eas.dbe.RawPJAPK;
import xes.ejb.eas.dbe.RawScanPJAPK;
import xes.javalib.window.event.CancelListener;
import xes.javalib.window.event.ProgressProducer;

/*This class contains several database queries that use JDBC.*/
public class JDBEngine implements CancelListener, ProgressProducer {
	/**
	 * Read once when the class loads. Any value, even an empty one, turns on the extra error
	 * output; only an unset property leaves it off.
	 */
	private static String spew=System.getProperty("app.spew");  // enables debug output when set

	/**
	 * Every method uses conn without a null check, so it must be set before any method is called.
	 */
	private Connection conn = null;

	// RENAME a printer in the authorization table
	public void editPrinterAuths(String oldName, String newName)
												throws SQLException, InterruptedException {
		PreparedStatement stmt = null;
		try {
			// Checked before any SQL is prepared, so a cancelled operation issues no statement and
			// still rolls back.
			dbInterruptedCheck("editPrinterAuths");
			// Renames every authorization row that has the old printer name; PRINTERS itself is
			// left unchanged.
			stmt = conn.prepareStatement("UPDATE AUTH_TABLE SET PRINTER_NAME = ? WHERE PRINTER_NAME = ?");
			stmt.setString(1, newName);
			stmt.setString(2, oldName);
			stmt.executeUpdate();
		} catch (SQLException sqle) {
			rollbackTransaction();
			SQLException next = sqle;
			// Drivers can chain several errors behind the first one. All are logged, but only the
			// first is rethrown.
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
			// Closing the statement also closes any result set it produced.
			if (stmt != null) stmt.close();
			stmt = null;
		}
	}

	// SEARCH for a printer with printerList vector
	public void searchForPrinterByName(Vector printerList, String name) throws SQLException, InterruptedException {
		PreparedStatement stmt = null;
		try {
			dbInterruptedCheck("searchForPrinterByName");
			stmt = conn.prepareStatement("select * from PRINTERS WHERE PRINTER_ID = ? ORDER BY PRINTER_ID");
			stmt.setString(1, name);
			// The result set is never closed here; it closes together with stmt in the finally
			// block.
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
		PreparedStatement stmt = null;
		try {
			dbInterruptedCheck("modPrtEditDate");
			// Matches on both PRINTER_ID and IPADD. If either differs, no row changes and no error
			// is raised, because the update count is ignored.
			stmt = conn.prepareStatement("UPDATE PRINTERS SET ED_DATE = ? WHERE PRINTER_ID = ? AND IPADD = ?");
			java.util.Date date = new java.util.Date();
			// The variable now holds a java.sql.Date, so the cast below succeeds. ED_DATE is bound
			// with setDate, a date value, unlike the timestamps written to CFG_DATE, AUTH_DATE and
			// DATA_DATE.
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

		PreparedStatement stmt=null;
		try{
			dbInterruptedCheck("modPrtConfigDate");
			stmt = conn.prepareStatement("UPDATE PRINTERS SET CFG_DATE = ? WHERE PRINTER_ID = ? AND IPADD = ?");
			java.util.Date tDate = new java.util.Date();
			// Current time with milliseconds, bound as a timestamp.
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
		PreparedStatement stmt = null;
		try {
			dbInterruptedCheck("modPrtDCDate");                           
			stmt = conn.prepareStatement("UPDATE PRINTERS SET DATA_DATE = ? WHERE PRINTER_ID = ? AND IPADD = ?");

			Calendar tcal = Calendar.getInstance();
			// Current time in milliseconds, the same value new java.util.Date().getTime() would
			// give.
			long tmill = tcal.getTime().getTime();
			java.sql.Timestamp ts = new java.sql.Timestamp(tmill);

			stmt.setTimestamp(1, ts);
			stmt.setString(2, name);
			stmt.setString(3, IPAdd);
			stmt.executeUpdate();
		} catch (SQLException sqle) {
			// Stack trace is printed before the rollback, so it is logged even if the rollback
			// itself throws.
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
		PreparedStatement stmt = null;
		try {
			dbInterruptedCheck("modPrtDCDateZero");
			stmt = conn.prepareStatement("UPDATE PRINTERS SET DATA_DATE = ? WHERE PRINTER_ID = ? AND IPADD = ?");
			// Writes the epoch instant (0 ms) instead of NULL to mark the data date as reset.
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

	public void createRawPJATable() throws SQLException {
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			// RECOID is the primary key, so inserting a record whose RECOID is already present
			// fails.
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
				// A failure is ignored only when the text before the first colon is exactly "Table
				// already exists". This lets the create methods run on every start; any other
				// error in the chain is rethrown.
				String errStr = sqle.getMessage();
				int k = errStr.indexOf(":");
				String tempStr = errStr.substring(0,k);
				boolean result;

				if(result = !tempStr.equals("Table already exists")) {
					throw sqle;
				}
				// Every exception chained to the first must also be the already-exists error, or
				// it is thrown.
				sqle = sqle.getNextException();
			}
		} finally {
			stmt.close();
			stmt = null;
		}
	}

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

		PreparedStatement stmt=null;
		int rowCount=1;
		long maxOID=0;
		try{
			// MAX over an empty table yields one row holding SQL NULL, and getLong turns that NULL
			// into 0, so an empty RAWPJA gives 0.
			stmt = conn.prepareStatement("select max(RECOID) from RAWPJA");
			ResultSet rs = stmt.executeQuery();
			ResultSetMetaData rsmd = rs.getMetaData();
			rsmd.getColumnCount();

			// An aggregate query without GROUP BY returns exactly one row, so this loop body runs
			// once.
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
		PreparedStatement stmt = null;

		try {
			// Each row is committed as soon as it is inserted, so a failure at row j rolls back
			// only row j. Rows 0 to j-1 stay in RAWPJA, and calling again with the same vector
			// repeats their RECOIDs.
			stmt = conn.prepareStatement("INSERT INTO RAWPJA (RECOID, PRINTER_ID, "
					+"ACCT_ID, USER_ID, JOB_NAME, JOB_ID, JOB_TYPE, JOB_STATE,"
					+"JOB_SETS, COMP_TIME, MED_TYPE, MED_WIDTH, MED_LENGTH, MED_SHEETS, "
					+"MED_SQ_AREA,  SCAN_WIDTH, SCAN_LENGTH, SCAN_SHEETS, SCAN_TIME, SCAN_FS, "
					+"NET_DEST, SCAN_CNT,  FINISH, TS) "
					+" values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			// Every element must be a RawPJAPK; any other type stops the loop with a
			// ClassCastException, which neither catch clause handles, so nothing is rolled back.
			for(int j = 0; j < pja.size(); j++){
                // Checked once per row, so a cancel stops the batch between rows; the rollback
                // then affects only the uncommitted current row.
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

				// Parameter indexes follow the INSERT column list, not the order the getters were
				// called. MED_SHEETS is 14 and MED_SQ_AREA is 15.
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
			// Rows committed before the cancel are kept.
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
		PreparedStatement stmt = null;

		try {
			// Commits after each row, so a failure rolls back only the failing row; earlier rows
			// stay in RAWMediaBlk.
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
		PreparedStatement stmt = null;

		try {
			// This loop never commits, so all inserted rows stay in the open transaction. A
			// failure at any row rolls back every row written since the last commit.
			stmt = conn.prepareStatement("INSERT INTO RAWImageBlk (RECOID, PRINTER_ID, "
					+"ACCT_ID, USER_ID, SCAN_WIDTH, SCAN_LENGTH, SCAN_SHEETS, "
					+" SCAN_TIME, SCAN_FS, TS ) "
					+" values (?,?,?,?,?,?,?,?,?,?)");
			for(int j = 0; j < pja.size(); j++){
				// A cancel here rolls back every row this call has inserted so far, since none was
				// committed.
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
		PreparedStatement stmt = null;

		try {
			// Like the image insert, nothing is committed here; the rollback on failure discards
			// every row inserted since the last commit.
			stmt = conn.prepareStatement("INSERT INTO RAWNetBlk (RECOID, PRINTER_ID, "
					+"ACCT_ID, USER_ID, NET_DEST, SCAN_CNT, TS ) "
					+" values (?,?,?,?,?,?,?)");
			for(int j = 0; j < pja.size(); j++){
				// A cancel here rolls back every row this call has inserted so far, since none was
				// committed.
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
}
