package xes.eas.dbe;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Vector;
import xes.ejb.eas.dbe.JobOptPK;
import xes.ejb.eas.dbe.TallyPJAPK;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.event.CancelListener;
import xes.javalib.window.event.ProgressProducer;

/**
 * Database access for the tally table TALLYPJA. Every method works through conn, which starts null
 * and is used without a check, so it must be set before any call is made.
 */
public class JDBEngine implements CancelListener, ProgressProducer {

	/**
	 * Read once when the class loads. Any value, even an empty one, turns on stderr output; stderr
	 * stays silent only when the property is absent.
	 */
	private static String spew = System.getProperty("app.spew");    // enable/disable output to stderr
	private static final String ls = System.getProperty("line.separator");
	/**
	 * Static, so every instance shares it. It is bound as the single parameter of the query in
	 * retrieveAllTallyFromDatabase.
	 */
	private static long startTallyRECOID;

	private Connection conn = null;

	////////////////////////////////////// TALLY METHODS ///////////////////////////////////////////////

	/**
	 * This method is responsible for adding tally records
	 * into the database
	 * @param pja - Vector of TallyPJA objects (from Spooler)
	 * @throws SQLException - Database exception.
	 * @throws InterruptedException - Operation interrupted.
	 */
	public void addTallyRecordsToDatabase(Vector pja) throws SQLException, InterruptedException {
		PreparedStatement stmt = null;
		try {
			// set up the SQL statement
			String theSqlText;

			// There are 30 columns and 30 placeholders. The setter indexes below follow this
			// column order, so adding, removing or reordering a column means renumbering every
			// later setter.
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
			// An empty vector inserts nothing and commits nothing.
			for(int j = 0; j < pja.size(); j++) {
				// Checked before each record is bound. An interrupt therefore stops the loop
				// between records, and the rows already inserted stay committed.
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
			// Each row is committed on its own. The rollback here only undoes the row that failed,
			// not the earlier ones.
			SQLException sqle = e;
			// roll back the transaction
			rollbackTransaction();
			// Walks the whole chain of exceptions, because a driver may attach further exceptions
			// behind the first one. The original exception e is the one rethrown, not the last in
			// the chain.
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
		// Stays 0 if no row comes back.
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
			// An aggregate query returns exactly one row, so this runs once. On an empty table MAX
			// gives SQL NULL, and getLong returns 0 for NULL, so the method returns 0.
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
		TallyPJAPK tallyListEntry = null;
		try {
			// Checked only once, before the query. A long load afterwards is not interrupted here.
			dbInterruptedCheck("retrieveTallyFromDatabase");
			// Rows are limited to one printer. Within it they are grouped by account, then user,
			// with the newest timestamp first in each group. Because the printer is bound as a
			// parameter, it is never pasted into the SQL text.
			PreparedStatement stmt = (conn.prepareStatement("select * from TALLYPJA WHERE PRINTER_ID = ?  ORDER BY PRINTER_ID, ACCT_ID, USER_ID, TS DESC"));
			stmt.setString(1, printer);

			// execute the prepared statement to get the Tally Entry
			ResultSet rs = stmt.executeQuery();

			// get the result set's meta data
			ResultSetMetaData rsmd = rs.getMetaData();
			// The rows go into the caller's vector, not a new one.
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
		TallyPJAPK tallyListEntry = null;
		try {
			dbInterruptedCheck("retrieveAllTallyFromDatabase");
			// The one placeholder is filled from startTallyRECOID. The ORDER BY puts RECOID first,
			// so rows come back in record-ID order.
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
		PreparedStatement stmt = null;
		try {
			// set up the SQL statement
			String theSqlText;

			// Deletes by record ID only. An ID with no matching row deletes nothing and raises no
			// error.
			theSqlText = "DELETE FROM TALLYPJA " +
					"WHERE RECOID = ? ";
			stmt = (conn.prepareStatement(theSqlText));
			// This method never commits. The deletes stay in the connection's current transaction,
			// and the caller decides when they take effect.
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
		PreparedStatement stmt = null;
		try {
			String theSqlText;

			// Every row whose timestamp is strictly earlier than the bound one is deleted. A row
			// with exactly that timestamp is kept.
			theSqlText = "DELETE FROM TALLYPJA " +
					"WHERE TS < ?";

			stmt = (conn.prepareStatement(theSqlText));

			// Each element runs its own delete with its own cutoff. The net effect equals one
			// delete using the latest timestamp in the vector; for example, cutoffs of the 1st and
			// the 5th together remove everything before the 5th. An empty vector deletes nothing.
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

		Vector jobOptVector = new Vector();
		// Fixed key for looking up the job option row that holds the media overhead flag. It is
		// not a printer taken from the tally data.
		String printer = "forRawKeep";

		try {

			// Retrieve the job option table and get the media overhead
			retrieveJobOptMediaOverhead(jobOptVector, printer);
			// indicate whether the type of media that should be used for tally
			// to be of type SQFT_UNITS (false) or MM_SQUNITS (true)
			// default is (true)
			boolean metric = true;

			// Without a job option row, metric stays true and areas are written in square
			// decimetres. Only the first row found is used.
			if(jobOptVector.size() > 0) {
				JobOptPK j = (JobOptPK)jobOptVector.elementAt(0);
				metric = j.getMediaOvhd();
			}

			// A null stream skips both the header and the range query. The job option lookup above
			// still runs.
			if(outStream != null) {
				// write the column headers
				if(count == 1) {
					iobuf = new StringBuffer();

					// 27 columns: printer, account, user, 21 media types, then three scan values.
					// This order must match the data row built below, column for column.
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
					// getBytes() encodes with the platform default charset.
					outStream.write(outStr.getBytes(), 0, outStr.length());
				}

				// The time range start to end is applied by this call. The rows written are
				// whatever the vector holds after it.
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
					// Stored areas are in square millimetres. The non-metric path goes through
					// square inches to square feet. For example, 1 sq in is 645.16 sq mm and 1 sq
					// ft is 144 sq in, so about 92,903 sq mm comes out near 1 sq ft.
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
						// 1 sq dm is 10,000 sq mm, so 1,000,000 sq mm is 100 sq dm.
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

					// Numeric values are wrapped in quoteStr too, exactly like the text fields.
					// The values are written in the same order as the header above.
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
} // JDBEngine
