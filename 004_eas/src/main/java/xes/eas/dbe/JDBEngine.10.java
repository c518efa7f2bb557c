package xes.eas.dbe;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import xes.eas.easHttp.UserAccts;
import xes.ejb.eas.dbe.JobOptPK;
import xes.ejb.eas.dbe.PrinterPK;
import xes.ejb.eas.dbe.RawMediaPJAPK;
import xes.ejb.eas.dbe.RawNetPJAPK;
import xes.ejb.eas.dbe.RawPJAPK;
import xes.ejb.eas.dbe.RawScanPJAPK;
import xes.javalib.window.event.CancelListener;
import xes.javalib.window.event.ProgressProducer;

public class JDBEngine implements CancelListener, ProgressProducer{

    /**
     * Read once when the class loads. Any value, including an empty string, turns on the extra
     * error printing; later changes to the property have no effect.
     */
    private static String spew = System.getProperty("app.spew");
    /**
     * Every public method dereferences conn, so it must be set before any of them is called.
     */
    private java.sql.Connection conn = null;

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

        RawPJAPK rawListEntry = null;
	    try {
		    while(rs.next()){
			    // The cancel check runs once per row. An interruption ends the load partway, and
			    // rows already appended stay in rawList, so callers must not treat the vector as
			    // complete after an InterruptedException.
			    dbInterruptedCheck("loadRawPJAVector");

			    rawListEntry = new RawPJAPK();
			    // Columns are read by position, not by name, and rsmd is not used. The query that
			    // produced rs must list exactly these 24 columns in this order, or values land in
			    // the wrong fields with no error.
			    rawListEntry.setRecOID(rs.getLong(1));
			    rawListEntry.setPrinterName(rs.getString(2));
			    rawListEntry.setAccountID(rs.getString(3));
			    rawListEntry.setUserID(rs.getString(4));
			    rawListEntry.setJobName(rs.getString(5));
			    rawListEntry.setJobID(rs.getString(6));
			    rawListEntry.setJobType(rs.getString(7));
			    rawListEntry.setJobState(rs.getString(8));
			    // For SQL NULL, getInt and getLong return 0 and getString and getTimestamp return
			    // null, so a missing number here cannot be told apart from a real zero.
			    rawListEntry.setJobSets(rs.getInt(9));
			    rawListEntry.setCompTime(rs.getString(10));
			    rawListEntry.setMediaType(rs.getString(11));
			    rawListEntry.setMediaWidth(rs.getInt(12));
			    rawListEntry.setMediaLength(rs.getInt(13));
			    rawListEntry.setMediaSheets(rs.getInt(14));
			    // Square area is read as a long, while width and length are ints.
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

        JobOptPK jobListEntry = null;
	    try{
		    while(rs.next()){
			    dbInterruptedCheck("loadJobOptionsVector");

			    jobListEntry = new JobOptPK();
			    jobListEntry.setRecOID(rs.getLong(1));
			    jobListEntry.setPrinterId(rs.getString(2));
			    // Columns 3 to 10 and 15 are read as flags through getBoolean, not as the values
			    // RawPJAPK stores under similar names.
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

        PrinterPK printerListEntry = null;

	    try{
		    // Column 12 exists only when not converting, so the query must return at least 12
		    // columns in the normal case.
		    int columnCount = rsmd.getColumnCount();
		    int rowCount = 1;

		    while(rs.next()){
			    dbInterruptedCheck("loadPrinterVector");

			    printerListEntry = new PrinterPK();
			    printerListEntry.setPrinterOID(rs.getLong(1));
			    printerListEntry.setPrinterName(rs.getString(2));
			    printerListEntry.setPrinterDesc(rs.getString(3));
			    printerListEntry.setPrinterIPAddress(rs.getString(4));
			    // Column 5 is read as text and parsed with Date.valueOf, so it must hold a date in
			    // yyyy-[m]m-[d]d form. A NULL or differently formatted value throws
			    // IllegalArgumentException, which neither catch below handles, so the load stops
			    // and earlier rows stay in printerList.
			    java.sql.Date localDate = Date.valueOf(rs.getString(5));
			    String dateStr = setLocalDate(localDate);
			    printerListEntry.seteditDate(dateStr);
			    printerListEntry.setConfigDate(rs.getTimestamp(6));
			    printerListEntry.setAuthDate(rs.getTimestamp(7));
			    printerListEntry.setLastDataDate(rs.getTimestamp(8));
			    printerListEntry.setNeedsConfig(rs.getBoolean(9));
			    printerListEntry.setNeedsAuth(rs.getBoolean(10));
			    printerListEntry.setNeedsPurge(rs.getBoolean(11));
				// During conversion the job-options flag is forced to false and column 12 is never
				// read, so the source query may then return only eleven columns.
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
            // A SQLException may carry a chain of further exceptions. Each message in the chain is
            // printed only when app.spew is set, and the first exception is always rethrown.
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

        java.sql.PreparedStatement stmt = null;
        java.sql.PreparedStatement stmt2 = null;
        java.sql.PreparedStatement stmt3 = null;
        java.sql.PreparedStatement stmt4 = null;

        try {
            dbInterruptedCheck("dropRawTablesOnly");
            // Drops the same four raw tables as dropRawTables but leaves TALLYPJA in place.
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

            // The commit runs only after all four drops succeed. A failure on any drop skips it.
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

        java.sql.PreparedStatement stmt5 = null;
        try {
        	dbInterruptedCheck("dropTallyTable");

    		// Unlike dropRawTablesOnly, no commit is issued after this drop.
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

			java.sql.PreparedStatement stmt5 = null;
			try {
				dbInterruptedCheck("dropOptions");

				// As with dropTallyTable, no commit is issued after this drop.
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

        try {
            dbInterruptedCheck("procedureNetTally");

            // get scan tally for every record
            java.sql.PreparedStatement stmt = conn.
                prepareStatement(
                    " select sum(SCAN_CNT) " +
                    " from RAWNetBlk where ACCT_ID = ? and USER_ID = ? " +
                    " and PRINTER_ID = ?");

            // Only the account, user and printer arguments select the rows. Nothing is read from
            // net itself.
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
			    // The single aggregate row is added to result, which starts at 0. If no rows
			    // match, 0 is returned.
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
    			// Each UserAccts gets one-element user and account arrays holding this row's
    			// values. A NULL column becomes a null element.
    			String accts[] = {rs.getString(2)};
    			String users[] = {rs.getString(3)};
    					
    			ua = new UserAccts(users,accts);
    						
    			if(ua != null){
					ua.setPrinterId(printerId);
    				// Entries are appended to v. Anything already in it is kept, so repeated calls
    				// can add the same combination again.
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
}// end class
