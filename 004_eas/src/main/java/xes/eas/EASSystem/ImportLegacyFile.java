/*
 * Imports a text file of account and user identifiers, and optionally per-line media usage
 * figures, into the database through static EASSystemPanel calls, with each step continued from a
 * DBEvent callback. importFile stores the options and asks for either the highest raw-record OID
 * or the existing accounts and users. The callbacks returnDBLongVal and returnDBRecords carry the
 * chain on until both lists are held, and then finishImportingFile parses the file. A file of
 * numeric account/user pairs goes through readNextAccountAndUser and addIfNew, and any other file
 * goes through the per-line tokenizers and checkForDups. The results are written to the database
 * and, when asked for, associated with all printers, and replies with record types 20, 21, 30 and
 * 31 finish by closing the database and restoring the display. The vectors, flags and failures
 * list are fields shared by every step of one run, and alerts are queued on the Swing event
 * thread.
 */
package xes.eas.EASSystem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import xes.eas.dbe.DBEvent;
import xes.eas.dbe.DBEventListener;
import xes.ejb.eas.dbe.AccountPK;
import xes.ejb.eas.dbe.RawMediaPJAPK;
import xes.ejb.eas.dbe.RawPJAPK;
import xes.ejb.eas.dbe.UserPK;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.FileChooser;
import xes.javalib.window.SwingAlert;
import xes.javalib.window.event.StatusBarEvent;

/**
 * Each database request made with this as the listener is answered through one of the return
 * callbacks below, and most of them remove the listener before they start the next request.
 */
public class ImportLegacyFile implements DBEventListener
{
	private static final String version = "$Revision: 1.4 $";

	/**
	 * Set as each of the two lists requested in importFile arrives; parsing starts only when both
	 * are true, and both are reset before it does.
	 */
	private boolean gotUsers = false;
	private boolean gotAccounts = false;

	/**
	 * Any non-null value of the app.spew system property turns on the extra console messages.
	 */
	private String spew = System.getProperty("app.spew");

	private EASSystemPanel sys = null;

	/**
	 * Scratch fields written by the parsers; readNextAccountAndUser hands back its pair through
	 * accountID and userID, and with importAsAccount it returns the combined ID in accountID and
	 * null in userID.
	 */
	private String accountID = null;
	/**
	 * The four fields read after a pair when data is imported.
	 */
	private String bond, film, vellum, scan;
	private String userID = null;
	private String dialogTitle = UtilI18N.getText("Title.AMT");


	/**
	 * A null name means the import was cancelled, and importFile then returns before any database
	 * call.
	 */
	private String importFileName = null;

	/**
	 * Filled by returnDBRecords: existingAccounts holds AccountPK and existingUsers holds UserPK,
	 * as the casts in addIfNew and checkForDups require.
	 */
	private Vector existingAccounts, existingUsers;
	/**
	 * newAccounts and newUsers hold ID strings from pair files, and parsedAccounts and parsedUsers
	 * hold those from other files; rawData and dataRecords each get three media records per data
	 * line.
	 */
	private Vector newUsers, newAccounts, rawData, parsedAccounts, parsedUsers, dataRecords, scanData;

	/**
	 * OID of the next media record to build; returnDBLongVal sets it one past the stored maximum,
	 * and every record built raises it by one.
	 */
	private long currentOID = 0;

	/**
	 * With importAsAccount, a pair becomes one account ID of the form account.user instead of a
	 * separate account and user.
	 */
	private boolean importAsAccount = true;
	/**
	 * Chooses the pair parser when true and the third-party tokenizers when false.
	 */
	private boolean accXESFile = true;
	private boolean importData = false;
	private boolean unitsInFt = false;
	private boolean userImport = false;
	/**
	 * Cleared partway through a run whenever an account, user or association limit would be
	 * exceeded, so later steps skip the association.
	 */
	private boolean addGlobal = false;

	/**
	 * Rejected lines or tokens shown to the user; a new list is made for each parse, and the alert
	 * runnables set the field to null after showing it.
	 */
	private Vector failures = null;
	/**
	 * Entries are added while the size is at most this value, so the list can reach 101 entries:
	 * at size 100 one more is still added.
	 */
	private int MAX_DISPLAYED_FAILURES = 100;

	/**
	 * The panel supplies display validation, the status bar, the cancel flag and the printer count
	 * used throughout the import.
	 */
	public ImportLegacyFile(EASSystemPanel sys)
	{
		initialize(sys);
	}

	/**
	 * The working vectors are created once here and cleared by each importFile; parsedAccounts,
	 * parsedUsers and failures are created later, by the parsers.
	 */
	private void initialize(EASSystemPanel sys)
	{
		this.gotUsers = false;
		this.gotAccounts = false;

		this.sys = sys;
		this.newUsers = new Vector();
		this.newAccounts = new Vector();
		this.dataRecords = new Vector();
		this.rawData = new Vector();
		this.scanData = new Vector();
	}

	/**
	 * Import an ACCXES Account file into the Acced-XES database.
	 * @param  String filename
	 */
	public void importFile(String filename, boolean importAsAccount, boolean AccXESFile, boolean impData, boolean addGlob, boolean usersOrunitFt)
	{
		// The options are kept in fields because the callbacks that finish the import run later
		// and read them from there.
		this.importFileName = filename;
		this.importAsAccount = importAsAccount;
		this.accXESFile = AccXESFile;
		this.importData = impData;
		this.addGlobal = addGlob;
		// the same flag selects square-feet units and user import
		this.unitsInFt =  usersOrunitFt;
		this.userImport =  usersOrunitFt;
		// Marks an import as running; the cancel path and some finishing paths in returnDBLongVal
		// set it back to false.
		EASSystemPanel.setFileImport(true);

		gotUsers = false;
		gotAccounts = false;

		// re-initialize vectors if necessary
		this.newUsers.clear();
		this.newAccounts.clear();
		this.dataRecords .clear();
		this.rawData.clear();
		this.scanData.clear();

		// test for cancel
		if (this.importFileName == null) return;

		// open the database
		EASSystemPanel.openTheDatabase();

		// With data import from a pair file, the highest raw OID is fetched first so that the new
		// record OIDs continue after it; the type 11 reply then requests accounts and users. In
		// every other case both lists are requested at once.
		if (importData && accXESFile)
		{
			EASSystemPanel.retrieveMaxRawRecordOID(this);
		}
		else
		{
			EASSystemPanel.retrieveAccountsDbRecords(this);
			EASSystemPanel.retrieveUsersDbRecords(this);
		}
	}

	/**
	 * Type 1 replies supply the existing accounts and type 2 replies the existing users; a second
	 * reply of a type already held is ignored. Once both are held, the file is parsed on the
	 * thread that delivered this callback. An InterruptedException from parsing, raised by a
	 * cancel, a thread interrupt or a read error, closes the database and restores the display.
	 */
	public void returnDBRecords(DBEvent e)
	{
		if ((e.getRecordType() == 1) && (!gotAccounts))
		{
		  synchronized (this)
		  {
			gotAccounts = true;
			this.existingAccounts = e.getDBRecords();
			 EASSystemPanel.removeDBEventListener(this);
		  }
		}
		else if ((e.getRecordType() == 2) && (!gotUsers))
		{
		  synchronized (this)
		  {
			gotUsers = true;
			this.existingUsers = e.getDBRecords();
			EASSystemPanel.removeDBEventListener(this);
		  }
		}

		if (gotUsers && gotAccounts)
		{
		  synchronized (this)
		  {
			gotUsers = false;
			gotAccounts = false;
		  }
		  // The display stays disabled while parsing and database work run; the finishing paths
		  // re-enable it with true.
		  sys.validateDisplay(false);
			try
			{
				finishImportingFile();
			}
			catch (InterruptedException iex)
			{
				System.err.println("CANCELLED: importLegacyFile");
				EASSystemPanel.closeTheDatabase();
				EASSystemPanel.setFileImport(false);
				sys.validateDisplay(true);
			}
		}
	}

	/**
	 * Handles a type 20 reply by writing whatever record lists are pending. Raw records are
	 * written after reopening the database with this as the listener, so a further reply can
	 * follow; media and scan records are then written, and the database is closed and the display
	 * restored only when there were raw records.
	 */
	public void returnDBIntVal(DBEvent e)
	{
		if (e.getRecordType() == 20)
		{
			EASSystemPanel.removeDBEventListener(this);

			boolean isDataListFilled = false;
			boolean isRawListFilled = false;
			boolean isScanListFilled = false;

			if (dataRecords != null)
			  if (dataRecords.size() > 0) isDataListFilled = true;
			if (rawData != null)
			  if (rawData.size() > 0) isRawListFilled = true;
			if (scanData != null)
			  if (scanData.size() > 0) isScanListFilled = true;

			if (isRawListFilled)
			{
				// open the database
				EASSystemPanel.openTheDatabase();
				EASSystemPanel.addImportedRawRecordsToDatabase(rawData, this);
			}
			if (isDataListFilled)
			{
				EASSystemPanel.addMediaRecordsToDatabase(dataRecords);
			}
			if (isScanListFilled)
			{
				EASSystemPanel.addImportedScanRecordsToDatabase(scanData);
			}
			if (isRawListFilled)
			{
				EASSystemPanel.closeTheDatabase();
				sys.validateDisplay(true);
			}
		}
	}

	/**
	 * Both fill flags come from the pair-file lists and are taken before any branch, so every
	 * record type below sees the state they had when the reply came in.
	 */
	public void returnDBLongVal(DBEvent e)
	{
		boolean isAccountListFilled = false;
		boolean isUserListFilled = false;

		if (newAccounts != null)
			if (newAccounts.size() > 0) isAccountListFilled = true;
		if (newUsers != null)
			if (newUsers.size() > 0) isUserListFilled = true;

		if ((e.getRecordType() == 11) && importData)
		{
			// Example: a stored maximum of 41 gives a first new OID of 42; a maximum of 0 or
			// below, as on an empty table, gives 1.
			currentOID = e.getLongVal();
			if (currentOID <= 0) currentOID = 1L;
				else
					currentOID = currentOID + 1L;	// increment by one

			EASSystemPanel.removeDBEventListener(this);

			// import the file
			EASSystemPanel.retrieveAccountsDbRecords(this);
			EASSystemPanel.retrieveUsersDbRecords(this);
		}
		else if (e.getRecordType() == 20)
		{
			// Type 20: pending raw records are written with this as the listener, so the chain
			// goes on in a later reply; otherwise the associations are made now if they were asked
			// for.
			EASSystemPanel.removeDBEventListener(this);

			boolean isRawListFilled = false;
			if (rawData != null)
			   if (rawData.size() > 0) isRawListFilled = true;

			System.err.println("Received the imported users event !");
			if (isRawListFilled)
			{
				// open the database
				EASSystemPanel.openTheDatabase();
				EASSystemPanel.addImportedRawRecordsToDatabase(rawData, this);
			}
			else
			{
				// assign the accounts or users to all printers
				if (addGlobal)
				{
					// open the database
					EASSystemPanel.openTheDatabase();

					// When only users are new, every user already in the database is appended to
					// newUsers so that the association covers them too; every other mix, both
					// lists empty included, associates newAccounts only.
					if (!isAccountListFilled && isUserListFilled)
					{
						// creage global assoc with users
						if (spew != null) System.out.println("-----------> prb 424");

						// add all users which reside in the database
						if (existingUsers.size() > 0)
						{
							Iterator iter = existingUsers.iterator();
							String existingValue = null;
							UserPK u = null;
							for (; iter.hasNext();)
							{
								 u = (UserPK) iter.next();
								existingValue = u.getUserId();
								newUsers.add(existingValue);
							}
						}
						createGlobalAssocUsersOnly(newUsers);
					}
					else
						createGlobalAssocAcctsOnly(newAccounts);
				}
			}
		}
		else if (e.getRecordType() == 21)
		{
			// Type 21 comes after raw records are written: the media and scan records go in next,
			// and then the association or the closing step follows.
			EASSystemPanel.removeDBEventListener(this);
			boolean isDataListFilled = false;
			boolean isScanListFilled = false;

			if (dataRecords != null)
			  if (dataRecords.size() > 0) isDataListFilled = true;
			if (scanData != null)
			  if (scanData.size() > 0) isScanListFilled = true;

			EASSystemPanel.removeDBEventListener(this);

			if (isDataListFilled)
			{
				EASSystemPanel.addMediaRecordsToDatabase(dataRecords);
			}
			if (isScanListFilled)
			{
				EASSystemPanel.addImportedScanRecordsToDatabase(scanData);
			}

			// assign the accounts or users to all printers
			if (addGlobal)
			{
				// Accounts alone are associated as accounts; users alone are associated together
				// with every existing user; when both are present only the accounts are
				// associated; when neither is present the database is closed, the import flag
				// cleared and the display restored.
				if (isAccountListFilled && !isUserListFilled)
				{
					createGlobalAssocAcctsOnly(newAccounts);
				}
				else if (!isAccountListFilled && isUserListFilled)
				{
					// creage global assoc with users
					if (spew != null) System.out.println("-----------> prb 424  DEUX!!!!!!");

					// add all users which reside in the database
					if (existingUsers.size() > 0)
					{
						Iterator iter = existingUsers.iterator();
						String existingValue = null;
						UserPK u = null;
						for (; iter.hasNext();)
						{
							 u = (UserPK) iter.next();
							 existingValue = u.getUserId();
							 newUsers.add(existingValue);
						}
					}

					createGlobalAssocUsersOnly(newUsers);
				}
				else if (isAccountListFilled && isUserListFilled)
				{
					createGlobalAssocAcctsOnly(newAccounts);
				}
				else if (isUserListFilled && userImport && !accXESFile)
				{
					createGlobalAssocUsersOnly(newUsers);
				}
				else
				{
					EASSystemPanel.closeTheDatabase();
					EASSystemPanel.setFileImport(false);
					sys.validateDisplay(true);
				}
			}
			else
			{
				EASSystemPanel.closeTheDatabase();
				EASSystemPanel.setFileImport(false);
				sys.validateDisplay(true);
			}
		}
		else if (e.getRecordType() == 31)
		{
			// assign the accounts or users to all printers
			if ((parsedAccounts != null) && !accXESFile && addGlobal)
			{
				// Accounts parsed from a non-pair file are associated with all printers, which
				// also closes the database; an empty list takes neither this path nor the closing
				// branch.
				if (parsedAccounts.size() > 0)
				{
					createGlobalAssocAcctsOnly(parsedAccounts);
				}
			}
			else
			{
				EASSystemPanel.closeTheDatabase();
				sys.validateDisplay(true);
			}
		}
		else if (e.getRecordType() == 30)
		{
			// Type 30 needs no further step: the database is closed and the display re-enabled.
			EASSystemPanel.closeTheDatabase();
			sys.validateDisplay(true);
		}
	}

	/**
	 * Runs after both existing lists are held, since addIfNew and checkForDups compare against
	 * them. A missing file shows an alert, reports an error on the status bar and closes the
	 * database. Otherwise the parser is chosen by accXESFile, and the reader is closed in finally
	 * even when parsing throws, so an InterruptedException still reaches returnDBRecords.
	 */
	private void finishImportingFile() throws InterruptedException
	{
		File importFile = new File(importFileName);

		BufferedReader reader = null;
		try
		{
			reader = new BufferedReader(new FileReader(importFile));
		}
		catch (FileNotFoundException fnfe)
		{
			SwingAlert.showAlert(UtilI18N.getText("Msg.FileNotFound.1", new String[] {importFileName}),
											 this.dialogTitle, 1, 4);
			sys.getStatusSupport().
				fireReportStatus(new StatusBarEvent(this, UtilI18N.getText("Msg.CompletionError")));

			// close the database
			EASSystemPanel.closeTheDatabase();
			return;
		}

		try
		{
			if (accXESFile)
			{
				importAccXESFile(reader);
			}
			else
			{
				importForFile(reader);
			}
		}
		finally
		{
			try
			{
				// An error on close is ignored, so it cannot replace an exception already thrown
				// by the parser.
				reader.close();
			}
			catch (IOException ioe)
			{
			}
		}
	}

	/*
	 * The import file is a standard AccXES upload file of AcctID - UserID pairs.
	 */
	private void importAccXESFile(BufferedReader reader) throws InterruptedException
	{
	  // initilaize the Vector to hold  invalid import file entries...
	  if (failures != null) failures = null;
	  // A fresh list for each pair-file run; readNextAccountAndUser appends to it and
	  // testForFailures shows it.
	  failures = new Vector();

	  while (readNextAccountAndUser(reader))
	  {
		importInterruptedCheck("importAccXESFile");

		addIfNew(accountID, newAccounts, existingAccounts, true);
		if (!importAsAccount)
		  addIfNew(userID, newUsers, existingUsers, false);
	  }

	  // Called only after the whole file is read, even when both lists are empty; that case is
	  // reported inside.
	  addAccountsAndUsersToDatabase(newAccounts, newUsers);
	}

	/**
	 * Reads the whole file at once, then checks in turn: empty result, association limit, account
	 * limit, user limit, and finally association or closing. Each limit failure queues an alert
	 * and skips only the step it applies to.
	 */
	private void importForFile(BufferedReader reader) throws InterruptedException
	{
		// initilaize the Vetors to hold the parsed accounts and/or users...
		parsedAccounts = new Vector();
		parsedUsers = new Vector();

		// get the number of records represented by each vector
		int acctsSize = 0;	// initialize to zero
		int userSize = 0;	//  "

		if ((parsedAccounts != null) && (parsedUsers != null))
		{
			readThirdPartyAccountsAndUsers(reader, parsedAccounts, parsedUsers);

			acctsSize = parsedAccounts.size();
			userSize = parsedUsers.size();

			// test to see if the files are empty
			if ((acctsSize <= 0) && (userSize <= 0))
			{
			    // The database is closed inside the runnable, so the close happens on the event
			    // thread after the alert is dismissed, not before this method returns.
			    SwingUtilities.invokeLater(
				new Runnable()
				{
				    public void run()
				    {
					SwingAlert.showAlert(UtilI18N.getText("Msg.EmptyImport"), dialogTitle,
								1, 4);
					// close the database
					EASSystemPanel.closeTheDatabase();
				    }
				});
				return;
			}

			// test to see if new users and accounts would exceed max associations
			if (addGlobal && (EASSystemPanel.isMaxAssociationsReached(acctsSize, userSize)) )
			{
				// Association is turned off for the rest of this run, but the records themselves
				// are still added by the steps below.
				addGlobal = false;

			    SwingUtilities.invokeLater(
				new Runnable()
				{
				    public void run()
				    {
					SwingAlert.showAlert(UtilI18N.getText("Msg.MaxAssocExceeded"), dialogTitle,
								1, 4);
				    }
				});
			}

			// test to see if there exceeds the max accounts
			boolean postError = false;
			// Accounts count only when importAsAccount is set. If they exceed the limit, none are
			// added; otherwise users are checked first, a user overflow turns association off, and
			// with both lists, userImport and addGlobal the users are associated here before the
			// accounts are written.
			if ((acctsSize > 0) && importAsAccount)
			{
			  postError = EASSystemPanel.isMaxAccountsReached(acctsSize);
			  if (postError)
			  {
				// The count is copied into a final object because the runnable reads it later, on
				// the event thread.
				final Integer size = new Integer(acctsSize);
				SwingUtilities.invokeLater(
				new Runnable() {
					public void run() {
						Vector msg = new Vector();
						msg.addElement(UtilI18N.getText("Msg.ErrorAddingAccounts"));
						msg.addElement(UtilI18N.getText("Msg.ExceedsMax.1",
									new Integer[] {size, new Integer(EASSystemPanel.getAvailableAccountSpace())}));
						SwingAlert.showAlert(msg, dialogTitle, 1, 4);
						}
					});
			  }
			  else
			  {
				if (userSize > 0)
				{
				  postError = EASSystemPanel.isMaxUsersReached(userSize);
				  if (postError)
					addGlobal = false;

				  // create the global associations
				  if ((acctsSize > 0) && (userSize > 0) && importAsAccount && userImport && addGlobal)
					EASSystemPanel.addUserGlobal(parsedUsers, this);
				}
				EASSystemPanel.addAccountRecordsToDatabase(parsedAccounts);
			  }
			}

			// test to see if there exceeds the max users
			if ((userSize > 0) && userImport)
			{
			  // Users are added only with userImport set and only when the whole list fits; there
			  // is no partial add.
			  if (EASSystemPanel.isMaxUsersReached(userSize))
			  {
				final Integer size = new Integer(userSize);
				SwingUtilities.invokeLater(
				new Runnable() {
					public void run() {
						Vector msg = new Vector();
						msg.addElement(UtilI18N.getText("Msg.ErrorAddingUsers"));
						msg.addElement(UtilI18N.getText("Msg.ExceedsMax.1",
									new Integer[] {size, new Integer(EASSystemPanel.getAvailableUserSpace())}));
						SwingAlert.showAlert(msg, dialogTitle, 1, 4);
						}
					});
			  }
			  else
			  {
				EASSystemPanel.addUserRecordsToDatabase(parsedUsers);
			  }
			}

			// Example: 3 accounts and 2 users with both flags set match neither inner test,
			// because those users were already associated in the account step above.
			if (addGlobal)
			{
				// assign the accounts or users to all printers

				if ((acctsSize > 0) && importAsAccount && !userImport)
				{
					// there are accounts but no users...so create global assoc...with accounts
					createGlobalAssocAcctsOnly(parsedAccounts);
				}
				else if ((userSize > 0) && userImport && !importAsAccount)
				{
					// there are users but no accounts...so create global assoc...with users
					createGlobalAssocUsersOnly(parsedUsers);
				}
				else if (importAsAccount && userImport)
				{
					if ((userSize <= 0) && (acctsSize > 0))
					{
						// there are accounts but no users...so create global assoc...with accounts
						createGlobalAssocAcctsOnly(parsedAccounts);
					}

					if ((userSize > 0) && (acctsSize <= 0))
					{
						// there are users but no accounts...so create global assoc...with users
						createGlobalAssocUsersOnly(parsedUsers);
					}
				}
			}
			else
			{
				// close the database
				EASSystemPanel.closeTheDatabase();

				// un-initialize the Vetors...memory clean up
				if (parsedUsers.size() > 0)
				{
					parsedUsers.clear();
					parsedUsers.removeAllElements();
				}
				if (parsedAccounts.size() > 0)
				{
					parsedAccounts.clear();
					parsedAccounts.removeAllElements();
				}

				// Only this path, with no association requested, restores the display here; on the
				// association path the helper methods take care of closing.
				sys.validateDisplay(true);
			}
		}
	}

	/* Add the idToAdd to newList, unless it's already in newList or alreadyInDBList.
	 */
	private void addIfNew(String idToAdd, Vector newList, Vector alreadyInDBList, boolean isAccount)
	  throws InterruptedException
	{
	  // Skips IDs already collected in this run, then scans the database list one element at a
	  // time and checks for cancel on every step. Example: "12.3" already in existingAccounts is
	  // not added; matching uses String.equals, so case counts.
	  if (newList.contains(idToAdd))
	  {
		if (spew != null) System.err.println("skipping, already added = " + idToAdd);
	  }
	  else
	  {
		Object apk;
		Object upk;
		String existingValue;
		boolean found = false;
		int j = 0;
		int listSize;

		listSize = alreadyInDBList.size();
		while ((!found) && (j < listSize) )
		{
		  importInterruptedCheck("addIfNew");

		  // Both variables take the same element, and only the cast chosen by isAccount is used.
		  apk = alreadyInDBList.elementAt(j);
		  upk = alreadyInDBList.elementAt(j);

		  if (isAccount)
		  {
			existingValue = ((AccountPK) apk).getAccountId();
		  }
		  else
		  {
			existingValue = ((UserPK) upk).getUserId();
		  }
		  if (idToAdd.equals(existingValue))
		  {
			found = true;
		  }
		  else
			j++;
		  }
		  if (!found)
			newList.addElement(idToAdd);
		} // else (newList.contains(idToAdd))
	  }

	/**
	 * The steps below run one after another and are not exclusive: empty check, data-only
	 * question, failure report, association limit, accounts, then users or raw records or account
	 * association. Only the all-empty case returns early, after closing the database and queuing
	 * an alert.
	 */
	private void addAccountsAndUsersToDatabase(Vector newAccounts, Vector newUsers) {
		boolean isAccountListFilled = false;
		boolean isUserListFilled = false;
		boolean isDataListFilled = false;
		boolean isRawListFilled = false;

		if (newAccounts != null)
			if (newAccounts.size() > 0)
				isAccountListFilled = true;
		if (newUsers != null)
			if (newUsers.size() > 0)
				isUserListFilled = true;
		if (dataRecords != null)
			if (dataRecords.size() > 0)
				isDataListFilled = true;
		if (rawData != null)
			if (rawData.size() > 0)
				isRawListFilled = true;

		if ((!isAccountListFilled && !isUserListFilled && !isDataListFilled && !isRawListFilled)) {
			// close the database
			EASSystemPanel.closeTheDatabase();

		    SwingUtilities.invokeLater(
			new Runnable()
			{
			    public void run()
			    {
				SwingAlert.showAlert(UtilI18N.getText("Msg.EmptyImport"), dialogTitle,
					1, 4);
			    }
			});
			return;
		}

		// only data records present
		if ((!isAccountListFilled && !isUserListFilled) && isRawListFilled && importData) {
			// importData is cleared before the question is queued, so the raw-record branches
			// further down are skipped and the records are written only if the dialog answers 8.
			importData = false;

			SwingUtilities.invokeLater(
			new Runnable()
			{
				public void run()
				{
					int answer = 8;

					answer = SwingAlert.showAlert(UtilI18N.getText("?.NoNewAcct"), dialogTitle,
									12, 2);

					// addJustData passes this as the listener, so the reply continues the import;
					// the failure list is shown only on this answer.
					if (answer == 8) {
						if ((rawData != null) && (rawData.size() > 0)) {
							// open the database
							EASSystemPanel.openTheDatabase();
							addJustData();
						}
						testForFailures();
					}
					else {
						EASSystemPanel.msgToListener(UtilI18N.getText("Msg.AccessingDatabase"));
						EASSystemPanel.closeTheDatabase();
					}
				}
			});
		}
		else {
			// Every path except the data-only question reports the collected failures at this
			// point.
			testForFailures();
		}

		if (addGlobal) {
		 	int newASize = newAccounts.size();
			int newUSize = newUsers.size();

		 	// The limit is checked against the counts of new IDs only, and an overflow turns
		 	// association off for the steps that follow.
		 	if ((newASize > 0) || (newUSize > 0)) {
		 		boolean maxExceeded = EASSystemPanel.isMaxAssociationsReached(newASize, newUSize);
		 		if (maxExceeded) {
	 				addGlobal = false;
					SwingUtilities.invokeLater(
					new Runnable()
					{
					 public void run()
					 {
						SwingAlert.showAlert(UtilI18N.getText("Msg.MaxAssocExceeded"), dialogTitle,
									1, 4);
					 }
					});
		 		}
			}
		}

		// An account overflow queues an alert and adds none of them. Otherwise the new users, if
		// association is on and they fit, are associated with the one-argument addUserGlobal, and
		// then the accounts are written.
		if (isAccountListFilled) {
			if (EASSystemPanel.isMaxAccountsReached(newAccounts.size())) {
				final Integer size = new Integer(newAccounts.size());
				SwingUtilities.invokeLater(
				new Runnable() {
					public void run() {
						Vector msg = new Vector();
						msg.addElement(UtilI18N.getText("Msg.ErrorAddingAccounts"));
						msg.addElement(UtilI18N.getText("Msg.ExceedsMax.1",
									new Integer[] {size, new Integer(EASSystemPanel.getAvailableAccountSpace())}));
						SwingAlert.showAlert(msg, dialogTitle, 1, 4);
					}
				});
			}
			else {
				// create the global associations
				if (isUserListFilled && addGlobal)
				  if (!EASSystemPanel.isMaxUsersReached(newUsers.size()))
				    EASSystemPanel.addUserGlobal(newUsers);
				EASSystemPanel.addAccountRecordsToDatabase(newAccounts);
			}

			  // The database is closed here only when no later step needs it: no users, no data
			  // and no association.
			  if (!isUserListFilled && !importData && !addGlobal)
			  {
				EASSystemPanel.closeTheDatabase();
				sys.validateDisplay(true);
			  }
		 }

		// Users are handled only when not importing as accounts; with importAsAccount userID is
		// returned as null and newUsers stays empty.
		if (isUserListFilled && !importAsAccount) {
			if (EASSystemPanel.isMaxUsersReached(newUsers.size())) {
				final Integer size = new Integer(newUsers.size());
				SwingUtilities.invokeLater(
				new Runnable() {
					public void run() {
						Vector msg = new Vector();
						msg.addElement(UtilI18N.getText("Msg.ErrorAddingUsers"));
						msg.addElement(UtilI18N.getText("Msg.ExceedsMax.1",
									new Integer[] {size, new Integer(EASSystemPanel.getAvailableUserSpace())}));
						SwingAlert.showAlert(msg, dialogTitle, 1, 4);
						}
				});

				if (isRawListFilled && importData) {
					EASSystemPanel.addImportedRawRecordsToDatabase(rawData, this);
				}
				else {
					EASSystemPanel.closeTheDatabase();
				}
			} else {
				// addImportedUsers gets this as the listener, yet the database is closed and the
				// display restored right away, without waiting for its reply.
				EASSystemPanel.addImportedUsers(newUsers, this);

				// close the database
				EASSystemPanel.closeTheDatabase();
				sys.validateDisplay(true);
			}
		} else if (isRawListFilled && importData) {
				EASSystemPanel.addImportedRawRecordsToDatabase(rawData, this);
		}
		else if (isAccountListFilled && addGlobal) {
			if (!EASSystemPanel.isMaxAccountsReached(newAccounts.size())) {
				createGlobalAssocAcctsOnly(newAccounts);
			}
			else {
				EASSystemPanel.closeTheDatabase();
			}
		}
	}

	/**
	 * Put up a dialog to select import file, validate it and return it as a string.
	 * @return  the name of the import file as a String, or null to cancel
	 */
	private String selectImportFile() {
		// Shows a single-file chooser that starts in the last used directory. The chosen path is
		// saved as the new last directory before it is validated, and an invalid choice or a
		// cancel is reported on the status bar with a null return.
		String importFile;
		String title = UtilI18N.getText("Title.ImportFile");
		String dir = UserPreferences.getLastReferencedDir();
		FileChooser ch =
			new FileChooser(title, dir, null, null, 1, false);

		ch.setFileSelectionMode(JFileChooser.FILES_ONLY);
		ch.setMultiSelectionEnabled(false);

		if (ch.showDialog(sys, UtilI18N.getText("OK")) == JFileChooser.APPROVE_OPTION) {
			importFile = ch.getFullPath();
			UserPreferences.setLastReferencedDir(ch.getFullPath());
			if (isValidImportFile(importFile)) {
				return importFile;
			}

			sys.getStatusSupport().
				fireReportStatus(new StatusBarEvent(this, UtilI18N.getText("Msg.CompletionError")));

			return null;
		}
		else {
			sys.getStatusSupport().
				fireReportStatus(new StatusBarEvent(this, UtilI18N.getText("Cancelled...Ready")));

			return null;
		}
	}

	/**
	 * Check the import file.  This method should check the validity of the import
	 * file by some simple test, such as verifying that it is readable.
	 * True if valid.
	 */
	public boolean isValidImportFile(String fileName) {
		// Null, empty and blank names are rejected with an alert before the file system is
		// touched.
		if ((fileName == null) || (fileName.length() == 0) || (fileName.trim().equals(""))) {
			SwingAlert.showAlert(UtilI18N.getText("Msg.NoFileSelected"), dialogTitle,
							1, 4);
			return false;
		}

		File f = new File(fileName);
		// Only an existing, readable regular file passes; a directory or a missing path shows the
		// not-found alert.
		if (f.isFile() && f.canRead()) {
			return true;
		}

		SwingAlert.showAlert(UtilI18N.getText("Msg.FileNotFound.1", new String[] {fileName}),
										this.dialogTitle, 1, 4);
		return false;
	}

	/**
	 * Writes the raw records with this as the listener, so the database reply comes back to the
	 * return callbacks.
	 */
	public void addJustData() {
		EASSystemPanel.addImportedRawRecordsToDatabase(rawData, this);
	}

	/**
	 * Reads on from where the previous call stopped until it finds a valid pair or the file ends;
	 * returns true with accountID and userID set. Tokens are split on tab, comma, space,
	 * apostrophe or double quote, and a run of these counts as one separator. Accounts must be
	 * whole numbers from 1 to 999999 and users from 0 to 9999.
	 */
	private boolean readNextAccountAndUser(BufferedReader reader) throws InterruptedException
	{
		String delimiters = "\t, '\"";
		boolean found = false;
		// Counts non-blank lines across the whole loop, so short lines are forgiven only among the
		// first two of them.
		int skip1st2 = 0;	// used to skip over the first 2 lines ( possibility)
		int remainingTokens = 0;	// number of rawData tokens remaining
		Timestamp ts = null;
		long sqA = 0;	// square area in millimeters
		Long sqArea = null;

		accountID = null;	/* return null if no valid pair found */
		userID = null;	/* return null if no valid pair found */

		try
		{
			String line;
			while ((!found) && ((line = reader.readLine()) != null))
			{
				importInterruptedCheck("readNextAccountAndUser");

				if (line.trim().length() == 0)
					continue;
				skip1st2++;

				StringTokenizer st = new StringTokenizer(line, delimiters);

				if (st.countTokens() < 2)
				{
					// Skip first two lines in case there are extra lines at top of file
					// (which may happen if report is written out several ways, and is
					//	saved in several different formats)
					if ((skip1st2 > 2) && (failures.size() <= MAX_DISPLAYED_FAILURES))
					{
						String result = line.trim().replace('\t', ' ');

						failures.add(result);
					}
					continue;
				}

				accountID = st.nextToken();
				userID = st.nextToken();
				remainingTokens = st.countTokens();

				// read the file for raw record data
				if (importData && isValidValue(accountID, 1, 999999) && (remainingTokens >= 4))
				{
					bond = st.nextToken();
					vellum = st.nextToken();
					film = st.nextToken();
					scan = st.nextToken();

					// take care of the bond
					try
					{
						// A field that is not a whole number, such as 2.5 or text, counts as an
						// area of 0.
						sqArea = new Long(bond.trim());
					}
					catch (NumberFormatException nfe)
					{
						sqArea = new Long(0);
					}
					sqA = sqArea.longValue();
					sqA = convertSqArea(sqA);	// convert square area to millimeters

					ts = createTimeStamp();

					RawPJAPK raw = new RawPJAPK();
					RawPJAPK raw1 = new RawPJAPK();
					RawPJAPK raw2 = new RawPJAPK();

					RawMediaPJAPK dr = new RawMediaPJAPK();
					RawMediaPJAPK dr2 = new RawMediaPJAPK();
					RawMediaPJAPK dr1 = new RawMediaPJAPK();

					// As accounts, the data is filed under account.user with an empty user;
					// otherwise account and user are stored separately.
					if (importAsAccount)
					{
						StringBuffer sb = new StringBuffer(accountID);
						sb.append(".");
						sb.append(userID);
						String dataAcct = sb.toString();

						raw.setAccountID(dataAcct);
						raw1.setAccountID(dataAcct);
						raw2.setAccountID(dataAcct);

						dr.setAccountId(dataAcct);
						dr1.setAccountId(dataAcct);
						dr2.setAccountId(dataAcct);

						raw.setUserID("");
						dr.setUserId("");
						dr1.setUserId("");
						dr2.setUserId("");
					}
					else
					{
						raw.setUserID(userID);
						raw1.setUserID(userID);
						raw2.setUserID(userID);

						dr.setUserId(userID);
						dr1.setUserId(userID);
						dr2.setUserId(userID);

						raw.setAccountID(accountID);
						raw1.setAccountID(accountID);
						raw2.setAccountID(accountID);

						dr.setAccountId(accountID);
						dr1.setAccountId(accountID);
						dr2.setAccountId(accountID);
					}

					// The three records of one line share one timestamp and take consecutive OIDs.
					// Example: currentOID 42 gives bond 42, vellum 43 and film 44, and the next
					// line starts at 45.
					raw.setRecOID(currentOID);
					raw.setPrinterName("unknown");
					raw.setMediaType("bond");
					raw.setMediaSqArea(sqA);
					raw.setTimeStamp(ts);
					rawData.add(raw);

					dr.setRecOID(currentOID);
					dr.setPrinterName("unknown");
					dr.setTimeStamp(ts);
					dr.setMediaSqArea(sqA);
					dr.setMediaType("bond");
					dataRecords.add(dr);

					currentOID++;

					// take care of the vellum
					try
					{
						sqArea = new Long(vellum.trim());
					}
					catch (NumberFormatException nfe)
					{
						sqArea = new Long(0);
					}
					sqA = sqArea.longValue();
					sqA = convertSqArea(sqA);	// convert square area to millimeters

					raw1.setRecOID(currentOID);
					raw1.setPrinterName("unknown");
					raw1.setMediaType("vellum");
					raw1.setMediaSqArea(sqA);
					raw1.setTimeStamp(ts);
					rawData.add(raw1);

					dr1.setMediaType("vellum");
					dr1.setMediaSqArea(sqA);
					dr1.setRecOID(currentOID);
					dr1.setPrinterName("unknown");
					dr1.setTimeStamp(ts);
					dataRecords.add(dr1);

					currentOID++;

					// take care of the film
					try
					{
						sqArea = new Long(film.trim());
					}
					catch (NumberFormatException nfe)
					{
						sqArea = new Long(0);
					}
					sqA = sqArea.longValue();
					sqA = convertSqArea(sqA);	// convert square area to millimeters

					raw2.setRecOID(currentOID);
					raw2.setPrinterName("unknown");
					raw2.setMediaType("film");
					raw2.setMediaSqArea(sqA);
					raw2.setTimeStamp(ts);
					rawData.add(raw2);

					dr2.setMediaType("film");
					dr2.setMediaSqArea(sqA);
					dr2.setRecOID(currentOID);
					dr2.setPrinterName("unknown");
					dr2.setTimeStamp(ts);
					dataRecords.add(dr2);

					currentOID++;
				}

				// remainingTokens was counted right after the pair. So, when data is imported, any
				// line without exactly four further fields is listed as a failure, whether or not
				// its pair is accepted.
				if (importData && (remainingTokens != 4))
				{
					if (failures.size() <= MAX_DISPLAYED_FAILURES)
					{
						String badTokens = line.trim().replace('\t', ' ');

						failures.add(badTokens);
					}
				}

				// The failure list checks the account against 0 to 999999, so an account of 0
				// fails the pair check yet is not listed; only the line itself is skipped.
				if (isValidValue(accountID, 1, 999999) && isValidValue(userID, 0, 9999))
				{
					found = true;
				}
				else
				{
					if (failures.size() <= MAX_DISPLAYED_FAILURES)
					{
						if (!isValidValue(accountID, 0, 999999))
							failures.add(accountID);
						if (!isValidValue(userID, 0, 9999))
							failures.add(userID);
					}
				}
			}

			// Example: account 123 and user 45 become the account 123.45, and userID becomes null.
			if (found && importAsAccount)
			{
				StringBuffer sb = new StringBuffer(accountID);

				sb.append(".");
				sb.append(userID);
				accountID = sb.toString();
				userID = null;
			}
			return found;
		}
		catch (IOException e)
		{
			// A read error is turned into an InterruptedException so that the caller's cancel path
			// closes the database and restores the display.
			sys.getStatusSupport().
				fireReportStatus(new StatusBarEvent(this, UtilI18N.getText("Msg.CompletionError")));
			throw new InterruptedException("readNextAccountAndUser");
		}
	}

	/**
	 * Sends each non-blank line to one of the three tokenizers chosen by importAsAccount and
	 * userImport; with neither flag set, every line is read and ignored. All failures are shown
	 * together in one alert after the whole file is read.
	 */
	private void readThirdPartyAccountsAndUsers(BufferedReader reader, Vector parsedAcct, Vector parsedUser)
		throws InterruptedException
	{
	  try
	  {
		if (failures != null) failures = null;
		failures = new Vector();

		String line;
		while ((line = reader.readLine()) != null)
		{
			importInterruptedCheck("readThirdPartyAccountsAndUsers");

			if (line.trim().length() == 0) continue;

			else if (importAsAccount && userImport)
			{
				importThirdPartyAcctsAndUsers(line, parsedAcct, parsedUser);
			}
			else if (importAsAccount && !userImport)
			{
				importThirdPartyAccts(line, parsedAcct);
			}
			else if (!importAsAccount && userImport)
			{
				importThirdPartyUsers(line, parsedUser);
			}
		}

		if (failures.size () > 0)
		{
			SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					StringBuffer buff = new StringBuffer();

					buff.append(UtilI18N.getText("Msg.InvalidNonAccXESdata")).append("\r\n");
					for (Iterator iter = failures.iterator(); iter.hasNext();)
					{
						String str = (String) iter.next();
						buff.append(str).append("\r\n");
					}
					String errMsg = buff.toString();
					SwingAlert.showAlert(errMsg, dialogTitle, 1, 4);
					failures.removeAllElements();
					failures.clear();
					failures = null;
				}
			});
		}
		}
		catch (IOException e)
		{
		  e.printStackTrace();
		  sys.getStatusSupport().
			fireReportStatus(new StatusBarEvent(this, UtilI18N.getText("Msg.CompletionError")));
		  throw new InterruptedException("readThirdPartyAccountsAndUsers");
		}
	}

	private boolean isValidThirdPartyValue(String acctOrUser)
	   throws InterruptedException
	{
	  int len = 0;

	  // Null and empty strings fail before the character scan runs.
	  if ((acctOrUser == null) || ((len = acctOrUser.length()) <= 0))
		return false;


	  for (int j = 0; j < len; ++j)
	  {
		importInterruptedCheck("isValidThirdPartyValue");

		char c = acctOrUser.charAt(j);
		// Character.isLetterOrDigit accepts letters and digits of any script. Example: AB-1.2
		// passes and A_B fails.
		if ((c == '.') || (c == '-') || (Character.isLetterOrDigit(c)))
			continue;
		return false;
	  }
	  return true;
	}

	/**
	 * Both bounds are inclusive. A null or non-numeric string makes parseInt throw
	 * NumberFormatException, which gives false; 007 parses as 7 and passes.
	 */
	private boolean isValidValue(String valueToValid, int min, int max)
	{
		int value;

		try
		{
			value = Integer.parseInt(valueToValid);
		}
		catch (NumberFormatException e)
		{
			return false;
		}
		if ((value < min) || (value > max))
			return false;
		return true;
	}

	/**
	 * Used once per data line, so the three records built from that line share the same time.
	 */
	private Timestamp createTimeStamp()
	{
		java.util.Calendar cal = java.util.Calendar.getInstance();
		long millis = cal.getTime().getTime();

		return new Timestamp(millis);
	}

	/**
	 * The result is cut off, not rounded. Example: 3 in feet gives 3 × 92903.04 = 278709.12,
	 * stored as 278709; without feet, 3 gives 30000.
	 */
	protected long convertSqArea(long item)
	{
		if (unitsInFt)
		{
			// convert square feet to square millimeters
			double conval = item * 92903.04;
			item = (long) conval;
		}
		else
		{
			item = item * 10000;
		}
		return item;
	}

	/**
	 * Tokens are read in pairs, account then user, uppercased, limited to 32 characters and
	 * limited to letters, digits, dots and hyphens. An account of 0 is dropped without a failure
	 * entry. With an odd token count the last account has no partner, and userID keeps the
	 * previous user, whom the contains check does not add twice. Example: a1,u1,a2,u2 gives the
	 * accounts A1 and A2 and the users U1 and U2.
	 */
	private void importThirdPartyAcctsAndUsers(String line, Vector accts, Vector users) throws InterruptedException
	{
		String delimiters = "\t, '\"";
		boolean found = false;
		int tokenCount = 0;	// number of tokens on the line

		accountID = null;	/* return null if no valid pair found */
		userID = null;	/* return null if no valid pair found */

		StringTokenizer st = new StringTokenizer(line, delimiters);

		tokenCount = st.countTokens();

		for (int i = 0; i < tokenCount; i++)
		{
			importInterruptedCheck("importThirdPartyAcctsAndUsers");

			accountID = st.nextToken();
			if (accountID != null)
			{
			  accountID.trim();
			  accountID = accountID.toUpperCase();
			  if ((accountID.length() <= 32) &&
									(isValidThirdPartyValue(accountID)))
			  {
				if ((!accts.contains(accountID)) && (!accountID.equals("0")))
				  accts.add(accountID);
			  }
			  else if (failures.size() <= MAX_DISPLAYED_FAILURES)
			  {
			      failures.add(accountID);
			  }

			}

			// increment the token count to read the user ID too
			i++;	// takes care of the user id
			if (st.hasMoreTokens())
			{
				userID = st.nextToken();
			}
			if (userID != null)
			{
				if (spew != null)
				System.err.println("USER ID READ IN: " + userID);
				userID.trim();
				userID = userID.toUpperCase();

			  if ((userID.length() <= 32) &&
									(isValidThirdPartyValue(userID)))
			  {
				if (!users.contains(userID)) users.add(userID);
			  }
			  else if (failures.size() <= MAX_DISPLAYED_FAILURES)
			  {
			      failures.add(userID);
			  }
			}
		}

		// IDs already in the database are removed after each line, so both lists only ever hold
		// new IDs.
		checkForDups(accts, true);
		checkForDups(users, false);
	}

	/**
	 * Every token on the line is taken as an account ID, under the same rules as in the pair
	 * tokenizer.
	 */
	private void importThirdPartyAccts(String line, Vector accts) throws InterruptedException
	{
		String delimiters = "\t, '\"";
		boolean found = false;

		accountID = null;	/* return null if no valid pair found */

		StringTokenizer st = new StringTokenizer(line, delimiters);

		int tokenCount = st.countTokens();

		for (int i = 0; i < tokenCount; i++)
		{
			importInterruptedCheck("importThirdPartyAccts");

			accountID = st.nextToken();
			if (accountID != null)
			{
			  accountID.trim();
			  accountID = accountID.toUpperCase();
			  if ((accountID.length() <= 32) &&
									(isValidThirdPartyValue(accountID)))
			  {
				if ((!accts.contains(accountID)) && (!accountID.equals("0")))
				  accts.add(accountID);
			  }
			  else if (failures.size() <= MAX_DISPLAYED_FAILURES)
			  {
			      failures.add(accountID);
			  }
			}
		}
		checkForDups(accts, true);
	}

	/**
	 * Every token on the line is taken as a user ID; unlike accounts, 0 is accepted.
	 */
	private void importThirdPartyUsers(String line, Vector users) throws InterruptedException
	{
		String delimiters = "\t, '\"";
		boolean found = false;

		userID = null;	/* return null if no valid pair found */

		StringTokenizer st = new StringTokenizer(line, delimiters);

		int tokenCount = st.countTokens();

		for (int i = 0; i < tokenCount; i++)
		{
			importInterruptedCheck("importThirdPartyUsers");

			userID = st.nextToken();
			if (userID != null)
			{
			  userID.trim();
			  userID = userID.toUpperCase();
			  if ((userID.length() <= 32) &&
							(isValidThirdPartyValue(userID)))
			  {
				if (!users.contains(userID)) users.add(userID);
			  }
			  else if (failures.size() <= MAX_DISPLAYED_FAILURES)
			  {
				failures.add(userID);
			  }
			}
		}
		checkForDups(users, false);
	}

	/**
	 * Removes from stringsToAdd every value equal to an existing database ID, checking for cancel
	 * on each comparison. Each value is in the list once, since the tokenizers add only absent
	 * values, so each existing ID can remove at most one entry.
	 */
	private void checkForDups(Vector stringsToAdd, boolean acctStrs) throws InterruptedException
	{
		AccountPK apk;
		UserPK upk;
		String existingValue;
		int listSize = 0;
		String value = null;

		if (acctStrs)
			listSize = existingAccounts.size();
		else
			listSize = existingUsers.size();

		for (int j = 0; j < listSize; j++)
		{
			importInterruptedCheck("checkForDups");

			// only the list that was sized above may be indexed
			if (acctStrs)
			{
				apk = (AccountPK) existingAccounts.elementAt(j);
				existingValue = apk.getAccountId();
			}
			else
			{
				upk = (UserPK) existingUsers.elementAt(j);
				existingValue = upk.getUserId();
			}
			for (int i = 0; i < stringsToAdd.size(); i++)
			{
				importInterruptedCheck("checkForDups");

				value = (String) stringsToAdd.elementAt(i);
				if (value.equals(existingValue))
				{
					stringsToAdd.removeElementAt(i);
				}
			}
		}
	}

	/*
	 * Create a global association between all printers and the passed-in accounts.
	 */
	private void createGlobalAssocAcctsOnly(Vector globAccts)
	{
		// With printers defined, the accounts are associated and then the database is closed and
		// the display restored; with none, an alert is queued and the same closing steps follow.
		int noPrt = sys.getNumPrinters();
		if (noPrt > 0)
		{
			EASSystemPanel.addAcctGlobal(globAccts);
				// close the database
			EASSystemPanel.closeTheDatabase();
			sys.validateDisplay(true);
		}
		else
		{
			SwingUtilities.invokeLater(
			new Runnable()
			{
		    	    public void run()
		    	    {
					SwingAlert.showAlert(UtilI18N.getText("Msg.DefinePrinters"),
						UtilI18N.getText("Title.ImportFile"), 1,
									4);
		    	    }
			});
			// close the database
			EASSystemPanel.closeTheDatabase();
			sys.validateDisplay(true);
		}
	}

	/*
	 * Create a global association between all printers and the passed-in users.
	 */
	private void createGlobalAssocUsersOnly(Vector globUser)
	{
		// Same printer check as for accounts; this no-printer path closes the database but does
		// not call validateDisplay.
		int noPrt = sys.getNumPrinters();
		if (noPrt > 0)
		{
			EASSystemPanel.addUserGlobal(globUser, this);
			// close the database
			EASSystemPanel.closeTheDatabase();
			sys.validateDisplay(true);
		}
		else
		{
			SwingUtilities.invokeLater(
			new Runnable()
			{
		    	    public void run()
		    	    {
					SwingAlert.showAlert(UtilI18N.getText("Msg.DefinePrinters"),
						UtilI18N.getText("Title.ImportFile"), 1,
									4);
		    	    }
			});
			// close the database
			EASSystemPanel.closeTheDatabase();
		}
	}

	/*
	 * Create a global association between all printers and the passed-in users.
	 */
	private void createGlobalAssocBoth(Vector globAccts, Vector globUser)
	{
		// With printers defined, globUser goes to addUserGlobal with this as the listener and the
		// database is left open for the reply; with none, an alert is queued and the database is
		// closed.
		int noPrt = sys.getNumPrinters();
		if (noPrt > 0)
		{
			EASSystemPanel.addUserGlobal(globUser, this);
		}
		else
		{
			SwingUtilities.invokeLater(
			new Runnable()
			{
		    	    public void run()
		    	    {
				SwingAlert.showAlert(UtilI18N.getText("Msg.DefinePrinters"),
						UtilI18N.getText("Title.ImportFile"), 1,
									4);
		    	    }
			});
			// close the database
			EASSystemPanel.closeTheDatabase();
		}
	}

	private void importInterruptedCheck(String name) throws InterruptedException
	{
	  // Thread.interrupted also clears the thread's interrupt flag. The check is called inside
	  // every parsing loop, so a cancel takes effect partway through a file.
	  if (Thread.interrupted() || sys.isCancelled())
	  {
		System.out.println("importLegacyFile: " + name + " interrupted");
		throw new InterruptedException(name);
	  }
	}

	/**
	 * Appends each UserPK from from that has no equal, by equals, in to; the order of from is
	 * kept, and the cost is the product of the two sizes.
	 */
	private void addToUserVector(final Vector from, final Vector to)
	{
		Iterator fromIter = from.iterator();
		UserPK userPKfrom = null;
		UserPK userPKto = null;
		boolean found = false;

		for (;fromIter.hasNext();)
		{
			found = false;
			userPKfrom = (UserPK) fromIter.next();
			Iterator toIter = to.iterator();
			for (;(!found) && (toIter.hasNext());)
			{
				userPKto = (UserPK) toIter.next();
				if (userPKfrom.equals(userPKto)) found = true;
			}
			if (!found)
				to.add(userPKfrom);
		}
	}

	/**
	 * A linear scan by String.equals that stops at the first match; an empty vector gives false.
	 */
	private boolean alreadyInTheVector(final Vector vec, final String str)
	{
		boolean found = false;
		// test to see if the value is already in the Vector
		Iterator iter = vec.iterator();
		for (;(!found) && (iter.hasNext());)
		{
			 String s = (String) iter.next();
			 if (s.equals(str))
			 	found = true;
		}
		return found;
	}

	/**
	 * Shows every collected failure in one alert on the event thread and then drops the list; when
	 * the list is empty, nothing is shown.
	 */
	private void testForFailures()
	{
	    if (failures.size() > 0)
	    {
		SwingUtilities.invokeLater(
				    new Runnable()
				    {
					public void run()
					{
					    StringBuffer buff = new StringBuffer();
					    buff.append(UtilI18N.getText("Msg.ImportValidationError")).append("\r\n");
					    for (Iterator iter = failures.iterator(); iter.hasNext();)
					    {
						String str = (String) iter.next();
						buff.append(str).append("\r\n");
					    }
					    String errMsg = buff.toString();
					    SwingAlert.showAlert(errMsg, dialogTitle, 1,
								4);
					    failures.removeAllElements();
					    failures.clear();
					    failures = null;
					}
				    });
	    }
	}
}
