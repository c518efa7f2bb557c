package xes.eas.dbe;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import xes.eas.easHttp.UserAccts;
import xes.ejb.eas.dbe.AuthPK;
import xes.ejb.eas.dbe.PrinterPK;
import xes.ejb.eas.dbe.RawNetPJAPK;
import xes.ejb.eas.dbe.RawScanPJAPK;
import xes.ejb.eas.dbe.TallyPJAPK;
import xes.rmi.chinstrap.transfer.Memory;
import xes.javalib.window.event.CancelEvent;
import xes.javalib.window.event.CancelListener;
import xes.javalib.window.event.ProgressEvent;
import xes.javalib.window.event.ProgressProducer;
import xes.javalib.window.event.ProgressProducerSupport;

public class JDBEngine implements CancelListener, ProgressProducer
{

	/**
	 * Any value, even an empty one, turns on the diagnostic output.
	 */
	private static String spew = System.getProperty("app.spew");

	//Navigation vars
	public static long NAV_INCREMENT = 1000;
	/**
	 * These window bounds are static and shared by all instances.
	 */
	private static long startRawRECOID;
	private static long endRawRECOID;
	private static long startTallyRECOID;
	private static long endTallyRECOID;

	static protected Memory memory = new Memory();

	private ProgressProducerSupport progressSupport = null;

	private static volatile boolean cancelled = false;

	private Connection conn = null;
	
	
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

	Vector userAcctVector = new Vector();
	Vector tallyVector = new Vector();

	RawScanPJAPK scanTally = new RawScanPJAPK();
	RawNetPJAPK netTally = new RawNetPJAPK();
    TallyPJAPK tally = new TallyPJAPK();

	try
	{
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

		long count = offset;

	    // current date/time based on current system
	    Calendar cal = Calendar.getInstance();
	    // The timestamp is taken once, so every record written by this call carries the same time.
	    long millis = cal.getTime().getTime(); //current time in milis since 01-01-70

	    // use this value to get the time in a way sql can stored it in the db
	    Timestamp ts = new Timestamp(millis);

		if (sbInit > 0)
		{
			// Initial file progress event with the scaled maximum.
			int fileMax = (int)((userAcctVector.size() * sbInit) / 1000);
			fileMax = fileMax > 0 ? fileMax : 1;
			pe = new ProgressEvent(this, 0, 0, 0, fileMax);
			progressSupport.fireFileProgressChange(pe);
		}

		// One event with zero maximums is fired again for each entry in the loop below.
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

			// count moves only when a record is added. Skipped entries can therefore show memory
			// again while count sits on a multiple of 100.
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
			while (!done)
			{
				// The loop body runs at most once. An entry already in the tally table sets done
				// and skips to the loop test, which then exits; such entries add no record and
				// leave count unchanged.
				if (alreadyInTallyTable(ua.getPrinterId(), accts[0], users[0]) != 0)
				{
					done = true;
					alreadyTallied = true;
					continue;
				}

				// get all bond
				totalBond = procedureMediaTally("bond", " bond", accts[0], users[0], printer);
				// numDone counts media types with a non-zero total. Once it equals the count from
				// countAccountUser, the remaining queries are skipped and their totals stay 0.
				// With a count of 0, this check breaks right after the bond query.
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

				// The last media type is queried without a count check, and this ends the single
				// pass.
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

				// Numbering begins at offset + 1, so the returned count is the last number used,
				// or offset itself when nothing was added.
				count++;

				tally.setAllFields(count, ua.getPrinterId(), accts[0], users[0], totalBond, totalVellum, totalFilm, totalPresentation360, totalPresentation720,
								   totalProduction360, totalPhotoGlossy360, totalReinforcedPaper360, totalWhiteMatteFilm360,
								   totalBacklitFilm, totalBacklit360, totalBacklit720, totalLineArt, totalGm90, totalGm160,
								   totalPolyCloth360, totalPolyCanvas360, totalGmGAPaper360, totalPressureSensitiveVinyl,
								   totalOutdoorPaper360, totalDisplayPaper720, scanTally.getTotalScanTime(), scanTally.getTotalScanFileSize(),
 								   netTally.getTotalScanCount(), ts);
				// The vector holds one record at a time. It is emptied after each write, so each
				// addTallyRecordsToDatabase call gets exactly one record.
				tallyVector.addElement(tally);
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

		// Walks the chain of linked exceptions, printing each message only when spew is set, then
		// rethrows the first one.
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

	   stmt = conn.prepareStatement("DELETE FROM RAWMediaBlk WHERE TS < ?");
	   stmt.setTimestamp(1, ts);
	   stmt.execute();

	   stmt = conn.prepareStatement("DELETE FROM RAWImageBlk WHERE TS < ?");
	   stmt.setTimestamp(1, ts);
	   stmt.execute();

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
	// Thread.interrupted() also clears the thread's interrupt flag. The cancelled flag stays set
	// until cancel(false) is called.
	if (Thread.interrupted() || cancelled) throw new InterruptedException(name);
}

/** Sets the cancelled flag.
  */
public static synchronized void cancel(boolean status)
{
	// The flag is static, so it cancels work in every engine, not only this one.
	cancelled = status;
}

/** Implementation of CancelListener
  */
public synchronized void cancel (CancelEvent ce)
{
	// This sets the shared static flag, so one cancel event stops all engines.
	cancelled = true;
}

//=========================================================

	private String getDate()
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


	   Calendar cal = new GregorianCalendar();
	   java.util.Date  d = cal.getTime();

	   // Formats the current time with a long date and a medium time.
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

	   // Shows only the date part, in medium style.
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

	   DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM, locale);
	   String s = df.format(storedDate);
	   return s;
	}

	private int convertToInches(int mmVal)
	{
		// For example, 100 mm gives 3.937 and rounds to 4.
		double val = mmVal/25.4;
		int intval = (int) Math.round(val);
		return intval;
	}

	private double convertToInchesDouble(long mmVal)
	{
		// Unrounded, for callers that need fractions of an inch.
		double val = mmVal/25.4;
		return val;
	}

	private long convertToInches(long mmVal)
	{
		double val = mmVal/25.4;
		long longval = Math.round(val);
		return longval;
	}

	private long convertSqInchesToSqFeet(long sqInches)
	{
		// There are 144 square inches in a square foot, so 216 gives 1.5, which rounds to 2.
		double val = sqInches/144.0;
		long result = Math.round(val);
		return result;
	}

	private long convertSqMMToSqDM(long sqMM)
	{
		// For example, 15000 square mm gives 1.5 and rounds to 2.
		double val = sqMM/10000.0; //10000 sq mm in a sq dm
		long sqDM = Math.round(val);
		return sqDM;
	}

	private long convertSqMMToSqIn(long sqmm)
	{
		// 645.2 is close to 25.4 squared (645.16). For example, 1290 gives about 2.
		double val = sqmm/645.2;
		long sqin = Math.round(val);
		return sqin;
	}

	private double convertSqMMToSqInDouble(long sqmm)
	{
		double val = sqmm/645.2;
		return val;
	}
	//=========================================================

	private boolean checkForDupAuth(AuthPK nAuth, Vector currAssoc)
	{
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

			// A duplicate must match on all three of printer, account and user. An empty vector
			// always yields false.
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
					// commitTransaction runs after every printer, so a rollback after a failure or
					// cancel covers at most the work since the last such call.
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
	  // Moves the window back one increment. Near the start, only the start is reset to 0 and the
	  // end stays where it was. For example, start 2500 and end 3500 become 1500 and 2500, and
	  // 1499 is returned. At the beginning, -1 is returned.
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
    long maxrec = 0;
    long navinc = 0;
    try
    {
      // If counting fails, maxrec stays 0 and the window does not move.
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
      if( navinc >= NAV_INCREMENT)
        navinc = NAV_INCREMENT;
    }
    else
      navinc = 0L;

    // The window advances only when a full increment remains past the start. For example, maxrec
    // 2300, start 1000 and end 2000 give navinc 1000; the window becomes 2000..3000, and -700 is
    // returned.
    if(navinc == NAV_INCREMENT)
    {
      startRawRECOID = endRawRECOID;
      endRawRECOID+=navinc;
    }

    // The number of records beyond the window end. It is negative when the window passes the last
    // record.
    return(maxrec - endRawRECOID);
  }

  public long forwardTally()
  {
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

    // Same rule as forwardRaw: the window moves only by a full increment.
    if(navinc == NAV_INCREMENT)
    {
      startTallyRECOID = endTallyRECOID;
      endTallyRECOID+=navinc;
    }
    return(maxrec - endTallyRECOID);
  }



  /**
   * Sets both windows to 0..NAV_INCREMENT. The navigation fields are static, so this affects every
   * instance.
   */
  public static void resetNavigation()
  {
    startRawRECOID = 0;
	 endRawRECOID = NAV_INCREMENT;
	 startTallyRECOID = 0;
	 endTallyRECOID = NAV_INCREMENT;
  }

	private int countAccountUser(String printer, String accountId, String userId)
		throws Exception, SQLException, InterruptedException
	{
		int num = 0;
		try
		{
			// Checks for cancellation before each query, so a long tally run can stop between
			// entries.
			dbInterruptedCheck("countAccountUser");

			PreparedStatement stmt = conn.prepareStatement("select count(*) from RAWMediaBlk where  PRINTER_ID = ? and ACCT_ID = ? and USER_ID = ?");
			stmt.setString(1, printer);
			stmt.setString(2, accountId);
			stmt.setString(3, userId);

			ResultSet rs = stmt.executeQuery();
			// count(*) yields one row, so the sum is just that row's value.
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

}
