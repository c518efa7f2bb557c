package xes.eas.dbe;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import xes.ejb.eas.dbe.RawPJAPK;
import xes.ejb.eas.dbe.TallyPJAPK;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.event.CancelListener;
import xes.javalib.window.event.ProgressProducer;

/**
 * Both end markers are static, so every JDBEngine instance reads and moves the same raw and tally
 * positions.
 */
public class JDBEngine implements CancelListener, ProgressProducer
{
	private static long endRawRECOID;
	private static long endTallyRECOID;
	private Connection conn = null;

/*-------------------------------------------------
|* Native SQL Query Functions
|*-------------------------------------------------*/
	public int countTallies() throws Exception, SQLException, InterruptedException
	{
		int num = 0;

		try
		{
			JDBEngine.dbInterruptedCheck("countTallies");
			Statement stmt = this.conn.createStatement();
			// count(*) returns exactly one row, so the loop adds a single value.
			ResultSet rs = stmt.executeQuery("select count(*) from TALLYPJA");
			while (rs.next())
                num += rs.getInt(1);
			rs.close();
			stmt.close();
			stmt = null;
		}
		catch (SQLException ex)
		{
			// The trace is printed and the same exception is rethrown, so callers still see the
			// original SQLException.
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
        RawPJAPK pjaListEntry = null;
        PreparedStatement stmt;

        try
        {
            JDBEngine.dbInterruptedCheck("retrieveRangeRawPJAFromDatabase");

			// Both bounds are inclusive, so a range of 5 to 5 returns at most the single record 5.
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

	/**
	 * Counts how many RECOIDs directly after recoid carry the same printer, account and user,
	 * stopping at the first mismatch or past maxoid. For example, with recoid 10, rows 11 and 12
	 * matching and row 13 differing, the result is 2.
	 */
	public int lookAheadRaw(long recoid, String printer, String account, String user, long maxoid) throws Exception, SQLException, InterruptedException
	{
		try
		{
			JDBEngine.dbInterruptedCheck("lookAheadRaw");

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
				// A new statement is prepared for each RECOID, so each step of the look-ahead
				// costs one query.
				stmt = conn.prepareStatement(" select * from RAWMediaBlk " +
					" where RECOID = ?");
				stmt.setLong(1, nextRecoid);
				rs = stmt.executeQuery();
				while (rs.next())
				{
					// Columns 2 to 4 are read by position, so the column order of RAWMediaBlk must
					// stay printer, account, user.
					printerName = rs.getString(2);
					accountId = rs.getString(3);
					userId = rs.getString(4);
				}

				if (printerName.equals(printer) &&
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


	/**
	 * On an empty table max() yields SQL NULL, which getLong reads as 0, so 0 means there are no
	 * media rows.
	 */
	public long retrieveMaxMediaRawDataOID() throws Exception, SQLException, InterruptedException
	{
        ResultSet rs;
        ResultSetMetaData rsmd;
        PreparedStatement stmt;
        int rowCount=1, cols;
        long maxOID = 0;

		try
		{

			stmt = this.conn.prepareStatement("select max(RECOID) from RAWMediaBlk");

			rs = stmt.executeQuery();
            rsmd = rs.getMetaData();
            cols = rsmd.getColumnCount();
            while (rs.next())
            {
				// This check runs only after the query has returned, so it cannot stop the query
				// itself.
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

	/**
	 * Returns the number of tally rows for this printer, account and user; 0 means none.
	 * Parameters are compared with =, so a null value matches no row.
	 */
	private int alreadyInTallyTable(String printer, String accountId, String userId) throws Exception, SQLException, InterruptedException
	{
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

	/**
	 * Same rule as moreRawRecords, applied to the tally count and the tally end marker.
	 */
	public boolean moreTallyRecords()
	{
		long maxrec;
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

	/**
	 * Looks up the text under the key "Comspec." plus the trimmed value. An empty value skips the
	 * lookup and returns "".
	 */
	private String translateComspec(String comspec)
	{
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
