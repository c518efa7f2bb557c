/*
 * Exercises the printer accounting client from the command line, end to end. go builds
 * user-to-account and account-to-user lists and connects with JbaHttp to the printer named by the
 * jba.printer property on port 80. It sends those lists as authorization settings, fetches the
 * accounting log, and has JbaParser2 turn the spool file into an XML file. testRaw then loads that
 * XML into freshly created raw tables through ExtractXML and JDBEngine and prints the stored rows
 * back. The process ends through System.exit: status 2 when parsing yields no file, and 0 from the
 * finally block once the connection part finishes or fails.
 */
package xes.eas.easHttp;

import java.io.File;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import xes.eas.dbe.JDBEngine;
import xes.eas.easHttp.parser.JbaParser2;
import xes.ejb.eas.dbe.RawMediaPJAPK;
import xes.ejb.eas.dbe.RawNetPJAPK;
import xes.ejb.eas.dbe.RawPJAPK;

public class Client
{

	/**
	 * Command-line arguments are ignored; all settings come from the jba.printer system property
	 * or from constants in go.
	 */
	public static void main(final String[] args)
	{

		final Client c = new Client();
		c.go();

	}
	
	/**
	 * The steps run in a fixed order: authorization is set before the log is fetched, the spool
	 * file is parsed after getAccounts, and the database test runs on the parser's output.
	 */
	public void go()
	{

		//-------- setup some users and accounts	
		final String []user1 = {"testuser1"};
		final String []acct1 = {"acct1", "acct7", "acct100"};
		
		final String []user2 = {"testuser2"};
		final String []acct2 = {"acct1", "acct6"};
		
		final String []superUser = {"super"};
		final String []acct3 = {"*"};

		// Each UserAccts here pairs one user with its accounts and is added with addUser; the set
		// further down does the reverse, one account with several users, and is added with
		// addAccount.
		final UserAccts u1 = new UserAccts(user1, acct1);
		final UserAccts u2 = new UserAccts(user2, acct2);
		final UserAccts u3 = new UserAccts(superUser, acct3);
		
		final JbaHttpUsersAccounts tt = new JbaHttpUsersAccounts();
		tt.addUser(u1);
		tt.addUser(u2);
		tt.addUser(u3);
		
		// Prints every entry of tt through its toString, so the setup can be checked before
		// anything is sent.
		final Enumeration theUsers = tt.elements();
		while (theUsers.hasMoreElements())
			System.out.println(theUsers.nextElement());
		//-------- done setup some users and accounts

		//-------- set up accounts
		final String[] account1 = {"acct1001"};
		final String[] users1 = {"user99", "user66"};
		final UserAccts a1 = new UserAccts(users1, account1);
		
		final JbaHttpUsersAccounts tt2 = new JbaHttpUsersAccounts();
		tt2.addAccount(a1);
		
		// Plain HTTP on port 80 to the printer the setting jba.printer names.
		final String ipAddress = System.getProperty("jba.printer", "203.0.113.54");
		final int port = 80;
		//-------- done setup accounts
		
		try{
			final JbaHttp h = new JbaHttp(ipAddress, port);
			// Logging is switched on before the first request so that it covers every request
			// below.
			h.setLogging(true);
			//------verify JBA is supported
			if (h.isJbaAccounting())
				System.out.println("--------> JBA is supported! -------");
			else
				System.out.println("--------> JBA is NOT supported! -------");
			//------ done verify JBA is supported
    	
			h.setAuthAddUserToAccounts(tt);
			// tt goes through the user-to-accounts call and tt2 through the account-to-users call,
			// matching how each set was filled.
			h.setAuthAddAccountAndUsers(tt2);
    	
			final String[] accounts = {"acct1001", "acct1001"};
			h.setAuthAddAccounts(accounts);
    	
			//this attempts to get the accounts
			if (h.getAccounts()) {
			       	System.out.println("job log data extracted successfully!"); //it was a success!
    		}
    		else 
        	    System.out.println("job log data extraction FAILED!"); //that didn't go well 
    	
			//parse the log data file
			File xmlOutputFile=null;
			// Any parser failure is printed and leaves xmlOutputFile null, which the check below
			// turns into exit status 2.
			try {
				final JbaParser2 jbaparser = new JbaParser2(h.getAcctSpoolFile());
				xmlOutputFile = jbaparser.parse ();
			} catch (final Exception ex) {
			    ex.printStackTrace ();
			}

			if (xmlOutputFile != null) {
				testRaw(xmlOutputFile);			
			} else {
				System.out.println("xmlOuputFile = null!");
				System.exit(2);
			}
			//done parse of log data file

			final HttpResponse response = h.getConfiguration();
			final Enumeration responses = response.elements();
			while (responses.hasMoreElements())
				System.out.println("--->> " + responses.nextElement());
		
		} catch (final HttpJbaConnectionException e) {
			// The connection and timeout cases are caught ahead of the general HttpJbaException so
			// that each gets its own message.
			final String err = "the Http connection failed with: " + e.getMessage();
			System.out.println(err);	
		} catch (final HttpJbaTimeoutException e) {
			System.out.println("timeout: " + e.getMessage());
		} catch (final HttpJbaException e3) {
			System.out.println("unknown exception: " + e3.getMessage());
		} finally {
			// Runs after the try body or any of the catches, so the process ends with status 0 on
			// these paths, including after a reported connection failure.
			System.exit(0);
		}
	
	}
	



	//------------ TESTING DATA FEEDERS ---------------- 

	public void testRaw(final File xmlfile){

		// All failures are caught at the bottom and printed. closeDatabase runs whenever the
		// database was opened.
		try {

			//-------------
			//this creates a JDBEngine and loads in files
			//	dumps the records
			//-------------

			final JDBEngine jdbe = new JDBEngine();
			// Opening sits outside the inner try, so a failure to open goes straight to the outer
			// catch without a close.
			System.out.println("opening db...");
			jdbe.openDatabase();
			try {
	
			try {
				// Dropping first gives every run empty raw tables, so the rows printed below come
				// only from this XML file.
				jdbe.dropRawTables();
			} catch (final java.sql.SQLException e) {
				// a new database has no raw tables to drop yet
			}

			// All five tables are created before ExtractXML loads, since loadRawPJATable writes
			// rows through the engine right after.
			System.out.println("creating Raw table...");
			jdbe.createRawPJATable();
			System.out.println("creating Raw Media table...");
			jdbe.createRawMediaPJATable();
			System.out.println("creating Raw Image table...");
			jdbe.createRawImagePJATable();
			System.out.println("creating Raw Net table...");
			jdbe.createRawNetPJATable();
			System.out.println("creating Tally table...");
			jdbe.createTallyPJATable();
		
			System.out.println("reading xml file...");
			// The constructor parses the whole file at once, so a malformed file fails here before
			// any row is written.
			final ExtractXML extractXML = new ExtractXML(xmlfile);
		
			System.out.println("loading Raw tables from xml file...");
			extractXML.loadRawPJATable(jdbe);
	
			//test it out!
			final Vector v = new Vector();
		
			System.out.println("retreiving data from Raw table...");
			// Each retrieve call fills the vector passed in; the casts below rely on the vectors
			// holding RawPJAPK, RawMediaPJAPK and RawNetPJAPK objects respectively.
			jdbe.retrieveAllRawPJAFromDatabase(v);
		
			final Iterator theData = v.iterator();
			System.out.println("size of raw table vector is: " + v.size());
			// Prints every field of each job row, including the media, scan and net values that
			// ExtractXML copied from the first block of each kind.
			while (theData.hasNext()){
				final RawPJAPK p = (RawPJAPK) theData.next();
		
				System.out.println("Raw PrinterName: " + p.getPrinterName());
				System.out.println("Raw Account: " + p.getAccountId());
				System.out.println("Raw User: " + p.getUserId());
				System.out.println("Raw Job Name: " + p.getJobName());
				System.out.println("Raw Job ID: " + p.getJobID());
				System.out.println("Raw Job Type: " + p.getJobType());
				System.out.println("Raw Job State: " + p.getJobState());
				System.out.println("Raw Job Sets: " + p.getJobSets());
				System.out.println("Raw Job Comp Time: " + p.getCompTime());
			
				System.out.println("Raw Media Type: " + p.getMediaType());
				System.out.println("Raw Media Width: " + p.getMediaWidth());
				System.out.println("Raw Media Length: " + p.getMediaLength());
				System.out.println("Raw Media Sq Area: " + p.getMediaSqArea());
				System.out.println("Raw Media Sheets: " + p.getMediaSheets());
		
				System.out.println("Raw Scan Time: " + p.getScanTime());
				System.out.println("Raw Scan FileSize: " + p.getScanFileSize());
				System.out.println("Raw Scan Width: " + p.getScanWidth());
				System.out.println("Raw Scan Length: " + p.getScanLength());
				System.out.println("Raw Scan Sheets: " + p.getScanSheets());
		
				System.out.println("Raw Net Dest: " + p.getNetDest());
				System.out.println("Raw Scan Count: " + p.getScanCount());
		
				System.out.println("Raw Finisher: " + p.getFinisher());
			}
		

			System.out.println("-------------------------");
			final Vector v2 = new Vector();
		
			// A job can have several media rows, one per media block, all sharing the job's
			// RECOID.
			jdbe.retrieveAllMediaRawPJAFromDatabase(v2);
		
			final Iterator theMediaData = v2.iterator();
			while (theMediaData.hasNext()){
				final RawMediaPJAPK q = (RawMediaPJAPK) theMediaData.next();
				System.out.println("Media RECOID: " + q.getRecOID());
				System.out.println("Media PrinterName: " + q.getPrinterName());
				System.out.println("Media Account: " + q.getAccountId());
				System.out.println("Media User: " + q.getUserId());
				System.out.println("Media Type: " + q.getMediaType());
				System.out.println("Media Sq Area: " + q.getMediaSqArea());
			}	
		
			System.out.println("-*-*-*-*-*-*-*-*-*-*-*-*-");
			final Vector v3 = new Vector();
		
			// Net rows follow the same pattern: one per net-dest block, each carrying its job's
			// RECOID.
			jdbe.retrieveAllNetRawPJAFromDatabase(v3);
		
			final Iterator theNetData = v3.iterator();
			while (theNetData.hasNext()){
				final RawNetPJAPK u = (RawNetPJAPK) theNetData.next();
				
				System.out.println("Net RECOID: " + u.getRecOID());
				System.out.println("Net PrinterName: " + u.getPrinterName());
				System.out.println("Net Account: " + u.getAccountId());
				System.out.println("Net User: " + u.getUserId());
				System.out.println("Net Dest: " + u.getNetDest());
				System.out.println("Net Scan Count: " + u.getScanCount());	
			}	

			final File algFile = new File("/home/tester/Tally.dat");
		
			final String quoteStr = "\"";
			final String delimiterStr = ",";

			} finally {
				// Closes even when a create, load or retrieve step throws; the exception then
				// continues to the outer catch and is printed.
				jdbe.closeDatabase();
			}
		
		}catch (final Exception e){
			e.printStackTrace();
			}
	}
}
