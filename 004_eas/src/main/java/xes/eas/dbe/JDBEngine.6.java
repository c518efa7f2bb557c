package xes.eas.dbe;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;
import xes.ejb.eas.dbe.RawMediaPJAPK;
import xes.ejb.eas.dbe.RawNetPJAPK;
import xes.ejb.eas.dbe.RawPJAPK;
import xes.ejb.eas.dbe.RawScanPJAPK;
import xes.ejb.eas.dbe.TallyPJAPK;
import xes.javalib.window.event.CancelListener;
import xes.javalib.window.event.ProgressProducer;

public class JDBEngine implements CancelListener, ProgressProducer {

	/**
	 * Read once when the class loads. Any value enables the extra error message in
	 * retrieveRawPJAFromDatabase.
	 */
	private static String spew = System.getProperty("app.spew");

	/**
	 * Static, so it is shared by every JDBEngine; it is the row offset bound into the LIMIT clause
	 * of retrieveAllRawPJAFromDatabase.
	 */
	private static long startRawRECOID; // Starting RECOID for RawPJA

	/**
	 * Every method dereferences conn, so it must be set before any call.
	 */
	private Connection conn = null;

	/**
	 * Loads the raw PJA records of the given printer from the RAWPJA table into pjaList.
	 */
	public void retrieveRawPJAFromDatabase(Vector pjaList, String printer) throws Exception, SQLException, InterruptedException {
		RawPJAPK pjaListEntry = null;
		try {
			// The interrupt check runs once, before the query, not per row.
			dbInterruptedCheck("retrieveRawPJAFromDatabase");
			// Rows arrive grouped by printer, account and user, with the newest first within each
			// group.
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
			// The stack trace and the rethrow happen whether or not app.spew is set.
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
	 * Loads at most one page of RAWPJA rows from all printers into pjaList.
	 */
	public void retrieveAllRawPJAFromDatabase(Vector pjaList) throws Exception, SQLException, InterruptedException {

		RawPJAPK pjaListEntry = null;
		try {
			dbInterruptedCheck("retrieveAllRawPJAFromDatabase");
			// LIMIT ? 1000 is HSQLDB syntax. The bound value is the number of rows skipped and
			// 1000 is the most rows returned, both in RECOID order. For example, a value of 2000
			// returns rows 2001 to 3000.
			PreparedStatement stmt = conn
				.prepareStatement("select LIMIT ? 1000 * from RAWPJA "
							+" ORDER BY RECOID, PRINTER_ID, ACCT_ID, USER_ID, TS DESC");
								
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
	 * Loads every RAWMediaBlk row into pjaList.
	 */
	public void retrieveAllMediaRawPJAFromDatabase(Vector pjaList) throws Exception, SQLException, InterruptedException {

		RawMediaPJAPK pjaListEntry = null;
		try {
			dbInterruptedCheck("retrieveAllMediaRawPJAFromDatabase");
			// MED_TYPE in the sort keeps each user's rows grouped by media type, with the newest
			// first within each.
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
	 * Loads every RAWNetBlk row into pjaList, grouped by printer, account and user, newest first.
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
	 * Loads the RAWMediaBlk rows that match all four keys. With the keys fixed, the ORDER BY only
	 * sorts by MED_TYPE and then TS.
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
	 * Loads the RAWMediaBlk rows with the given RECOID. There is no ORDER BY, so the row order is
	 * whatever the database returns.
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
	 * Loads the RAWImageBlk rows with the given RECOID, in no set order.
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
	 * Loads the RAWImageBlk rows that match all four keys, newest first.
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
	 * Loads the RAWNetBlk rows with the given RECOID, in no set order.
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
	 * Loads the RAWNetBlk rows that match all four keys, newest first.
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
	 * Deletes the RAWPJA row of each entry by RECOID. Every element must be a RawPJAPK.
	 */
	public void removeRawPJARecordsFromDatabase(Vector pja) throws SQLException, InterruptedException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM RAWPJA WHERE RECOID = ? ");

			// The interrupt check runs before every delete, and commitTransaction is reached only
			// after the whole list is done. An SQLException or an interruption calls
			// rollbackTransaction instead, so the list is handled as one unit. An empty list runs
			// no delete but still commits.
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
	 * Deletes TALLYPJA rows by RECOID. Every element must be a TallyPJAPK; the commit and rollback
	 * rules are the same as for RAWPJA.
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
	 * Deletes RAWMediaBlk rows by RECOID. Every element must be a RawMediaPJAPK; the commit and
	 * rollback rules are the same as for RAWPJA.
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
	 * Deletes RAWImageBlk rows by RECOID. Every element must be a RawScanPJAPK; the commit and
	 * rollback rules are the same as for RAWPJA.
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
	 * Deletes RAWNetBlk rows by RECOID. Every element must be a RawNetPJAPK; the commit and
	 * rollback rules are the same as for RAWPJA.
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
	 * Each entry's timestamp is applied as its own cutoff, removing rows strictly older than it;
	 * rows with an equal TS stay. With entries stamped 10:00 and 12:00, everything before 12:00 is
	 * gone, so only the latest timestamp in the list decides the result.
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
	 * Same cutoff rule as removeOldRawPJARecordsFromDatabase, applied to RAWMediaBlk. Every
	 * element must be a RawMediaPJAPK.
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
	 * Same cutoff rule as removeOldRawPJARecordsFromDatabase, applied to RAWImageBlk. Every
	 * element must be a RawScanPJAPK.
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
	 * Same cutoff rule as removeOldRawPJARecordsFromDatabase, applied to RAWNetBlk. Every element
	 * must be a RawNetPJAPK.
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
		RawPJAPK pjaListEntry = null;

		// Unlike the other readers, this one checks for interruption inside the row loop rather
		// than before the query.
		try {
			// Rows come grouped by account and then user, which keeps one account's media usage
			// together for tallying.
			PreparedStatement stmt = conn.prepareStatement(
				"SELECT PRINTER_ID,  ACCT_ID, USER_ID, MED_SQ_AREA from RAWPJA WHERE PRINTER_ID = ? AND MED_TYPE = ? ORDER BY ACCT_ID, USER_ID");

			stmt.setString(1, printer);
			stmt.setString(2, media);
			ResultSet rs = stmt.executeQuery();

			rs.getMetaData();

			while (rs.next()) {

				// Checked once per row, so a cancel stops the scan between rows, and entries
				// already added to pjaList stay there when the exception is rethrown.
				dbInterruptedCheck("retrieveMediaFromDatabase");
				pjaListEntry = new RawPJAPK();

				pjaListEntry.setPrinterName(rs.getString(1));
				pjaListEntry.setAccountID(rs.getString(2));
				// Only printer, account and MED_SQ_AREA are copied; USER_ID, column 3, is selected
				// but not set on the entry.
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

		Statement stmt = null;
		try {
			stmt = conn.createStatement();

			// "cached table" is HSQLDB syntax for a table whose rows are kept on disk rather than
			// wholly in memory.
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
				// Every exception in the getNextException chain must be the already-exists case;
				// the first one that is not is rethrown.
				String errStr = sqle.getMessage();
				// Only the text before the first colon is compared, and it must match exactly. For
				// example, "Table already exists: TALLYPJA" gives "Table already exists"; any
				// other wording is rethrown.
				int k = errStr.indexOf(":");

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

}
