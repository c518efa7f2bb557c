package xes.ejb.eas.dbe;

import java.io.File;
import java.io.FileOutputStream;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import xes.eas.dbe.JDBEngine;
import xes.eas.easHttp.JbaHttp;
import xes.eas.easHttp.JbaHttpConfig;

/**
 * <p>Title: Account Management Tool Database Manager Session Bean</p>
 * <p>Description: Does the database work of the accounting entity beans through the
 * accounting database engine. Every DBMgr works on the one database of this server:
 * the pages open and commit it through the Account bean only.</p>
 */

public class DBMgrBean implements SessionBean {

	private static final long serialVersionUID = 7526472295622777712L;

	/** JBA printers answer on the web server port */
	private static final int JBA_PORT = 80;

	/** The database of this server, shared by every DBMgr */
	private static final JDBEngine engine = new JDBEngine();

	private SessionContext ctx = null;

	/** One piece of database work; its failure reaches the caller as a RemoteException. */
	private interface Work {
		Object run(Vector v) throws Exception;
	}

	/** Runs the work on a new vector, one work at a time, and answers what the work answers. */
	private static Object call(Work work) throws RemoteException {
		try {
			synchronized (engine) {
				return work.run(new Vector());
			}
		} catch (Exception e) {
			throw new RemoteException(e.toString(), e);
		}
	}

	private static Vector vector(Collection c) {
		return new Vector(c);
	}

	public void openEASDatabse() throws RemoteException {
		call(v -> { engine.openDatabase(); return v; });
	}

	public void closeEASDatabase() throws RemoteException {
		call(v -> { engine.closeDatabase(); return v; });
	}

	public void commitTransaction() throws RemoteException {
		call(v -> { engine.commitTransaction(); return v; });
	}

	public void rollbackTransaction() throws RemoteException {
		call(v -> { engine.rollbackTransaction(); return v; });
	}

	// Accounts

	public long getNumAccounts() throws RemoteException {
		return getAllAccounts().size();
	}

	public void createAccountsDBTable() throws RemoteException {
		call(v -> { engine.createAccountsDBTable(); return v; });
	}

	public Collection getAllAccounts() throws RemoteException {
		return (Collection) call(v -> { engine.retrieveAccountsFromDatabase(v); return v; });
	}

	public void addMultipleAccounts(Collection c) throws RemoteException {
		call(v -> { engine.addAccountsToDatabase(vector(c)); return v; });
	}

	public void addSingleAccount(String accountID) throws RemoteException {
		Vector one = new Vector();
		one.add(accountID);
		addMultipleAccounts(one);
	}

	/** The account of that id, or null. */
	public AccountPK getSingleAccount(String accountID) throws RemoteException {
		for (Iterator i = getAllAccounts().iterator(); i.hasNext();) {
			AccountPK acct = (AccountPK) i.next();
			if (acct.getAccountId().equals(accountID))
				return acct;
		}
		return null;
	}

	public void deleteAccounts(Collection c) throws RemoteException {
		call(v -> { engine.removeAccountsFromDatabase(vector(c)); return v; });
	}

	// Associations of printers, accounts and users

	public void addPrinterAssoc(Collection c) throws RemoteException {
		call(v -> { engine.addAuthToDatabase(vector(c)); return v; });
	}

	public long getNumAuths() throws RemoteException {
		return ((Integer) call(v -> engine.countAuths())).longValue();
	}

	/** The ids of the accounts associated with the printer, each once. */
	public Collection getAccountsFromAuth(String printerName) throws RemoteException {
		Vector accounts = new Vector();
		for (Iterator i = getThisPrintersAssoc(printerName).iterator(); i.hasNext();) {
			String acct = ((AuthPK) i.next()).getAccountId();
			if (!accounts.contains(acct))
				accounts.add(acct);
		}
		return accounts;
	}

	public Collection getAccountAssoc(String printerName, String acct) throws RemoteException {
		return (Collection) call(v -> { engine.retrieveAuthFromDatabase(v, printerName, acct); return v; });
	}

	public Collection getThisAccountsAssoc(String accountName) throws RemoteException {
		return (Collection) call(v -> { engine.retrieveAccountAuthFromDatabase(v, accountName); return v; });
	}

	public Collection getThisUsersAssoc(String userName) throws RemoteException {
		return (Collection) call(v -> { engine.retrieveUserAuthFromDatabase(v, userName); return v; });
	}

	public Collection getThisPrintersAssoc(String printerName) throws RemoteException {
		return (Collection) call(v -> { engine.retrieveAuthFromDatabase(v, printerName); return v; });
	}

	public long getMaxAssocOID() throws RemoteException {
		return ((Long) call(v -> engine.retrieveMaxAuthOID())).longValue();
	}

	public void deleteAssoc(Collection c) throws RemoteException {
		call(v -> { engine.removeAuthFromDatabase(vector(c)); return v; });
	}

	public void createAuthDBTable() throws RemoteException {
		call(v -> { engine.createAuthTable(); return v; });
	}

	// Users

	public void createUsersDBTable() throws RemoteException {
		call(v -> { engine.createUsersDBTable(); return v; });
	}

	public Collection getAllUsers() throws RemoteException {
		return (Collection) call(v -> { engine.retrieveUsersFromDatabase(v); return v; });
	}

	public long getNumUsers() throws RemoteException {
		return getAllUsers().size();
	}

	public void addMultipleUsers(Collection users) throws RemoteException {
		call(v -> { engine.addUsersToDatabase(vector(users)); return v; });
	}

	public void deleteUsers(Collection users) throws RemoteException {
		call(v -> { engine.removeUsersFromDatabase(vector(users)); return v; });
	}

	// Printers

	public void createPrintersDBTable() throws RemoteException {
		call(v -> { engine.createPrintersTable(); return v; });
	}

	public Collection getAllPrinters() throws RemoteException {
		return (Collection) call(v -> { engine.retrievePrintersFromDatabase(v); return v; });
	}

	/**
	 * Asks each printer whether it keeps JBA accounting; one that does not, or does not answer,
	 * still needs its configuration validated. Answers the same printers.
	 */
	public Collection validateJbaAccounting(Collection printers) {
		for (Iterator i = printers.iterator(); i.hasNext();) {
			PrinterPK p = (PrinterPK) i.next();
			boolean jba = false;
			try {
				jba = new JbaHttp(p.getPrinterIPAdd(), JBA_PORT).isJbaAccounting();
			} catch (Exception e) {
				System.out.println("validateJbaAccounting " + p.getPrinterIPAdd() + ": " + e.getMessage());
			}
			p.setNeedsConfig(!jba);
		}
		return printers;
	}

	/**
	 * Sends each validated printer its accounting configuration, rewritten from the job options,
	 * and records which printers still need one.
	 */
	public void setPrinterConfig(Collection printers) throws RemoteException {
		call(v -> {
			engine.createJobOptionsTable();
			Vector jobOptions = new Vector();
			engine.retrieveJobOptionsFromDatabase(jobOptions);
			for (Iterator i = printers.iterator(); i.hasNext();) {
				PrinterPK p = (PrinterPK) i.next();
				if (!p.getNeedsConfig()) {
					JbaHttp jba = new JbaHttp(p.getPrinterIPAdd(), JBA_PORT);
					p.setNeedsConfig(!jba.setConfiguration(new JbaHttpConfig(jba.getConfiguration(), jobOptions).setConfiguration()));
				}
			}
			engine.setPrinterConfigState(vector(printers));
			return v;
		});
	}

	public void deletePrinters(Collection printerNames) throws RemoteException {
		call(v -> { engine.removePrintersFromDatabase(vector(printerNames)); return v; });
	}

	public long getMaxPrtOID() throws RemoteException {
		return ((Long) call(v -> engine.retrieveMaxPrtOID())).longValue();
	}

	public void addMultiplePrinters(Collection printers) throws RemoteException {
		call(v -> { engine.addPrintersToDatabase(vector(printers)); return v; });
	}

	// Raw job accounting data

	public Collection getAllRawData() throws RemoteException {
		return (Collection) call(v -> { engine.retrieveRangeRawPJAFromDatabase(v, 1, engine.retrieveMaxRawDataOID()); return v; });
	}

	/** The current page of raw records. */
	public Collection getRawFromDB() throws RemoteException {
		return (Collection) call(v -> { engine.retrieveAllRawPJAFromDatabase(v); return v; });
	}

	public void deleteRaw(Collection rawData) throws RemoteException {
		call(v -> { engine.removeRawPJARecordsFromDatabase(vector(rawData)); return v; });
	}

	public void createRawDBTable() throws RemoteException {
		call(v -> { engine.createRawPJATable(); return v; });
	}

	/** The media blocks of the given raw records. */
	public Collection getMediaRawFromDB(Collection rawData) throws RemoteException {
		return (Collection) call(v -> {
			for (Iterator i = rawData.iterator(); i.hasNext();)
				engine.retrieveMediaRawPJAFromDatabase(v, ((RawPJAPK) i.next()).getRecOID());
			return v;
		});
	}

	public void deleteRawMedia(Collection rawData) throws RemoteException {
		call(v -> { engine.removeMediaRawPJARecordsFromDatabase(vector(rawData)); return v; });
	}

	public void createRawMediaDBTable() throws RemoteException {
		call(v -> { engine.createRawMediaPJATable(); return v; });
	}

	/** The scan blocks of the given raw records. */
	public Collection getScanRawFromDB(Collection rawData) throws RemoteException {
		return (Collection) call(v -> {
			for (Iterator i = rawData.iterator(); i.hasNext();)
				engine.retrieveScanRawPJAFromDatabase(v, ((RawPJAPK) i.next()).getRecOID());
			return v;
		});
	}

	public void deleteRawScan(Collection rawData) throws RemoteException {
		call(v -> { engine.removeScanRawPJARecordsFromDatabase(vector(rawData)); return v; });
	}

	public void createRawScanDBTable() throws RemoteException {
		call(v -> { engine.createRawImagePJATable(); return v; });
	}

	/** The network destination blocks of the given raw records. */
	public Collection getNetRawFromDB(Collection rawData) throws RemoteException {
		return (Collection) call(v -> {
			for (Iterator i = rawData.iterator(); i.hasNext();)
				engine.retrieveNetRawPJAFromDatabase(v, ((RawPJAPK) i.next()).getRecOID());
			return v;
		});
	}

	public void deleteRawNet(Collection rawData) throws RemoteException {
		call(v -> { engine.removeNetRawPJARecordsFromDatabase(vector(rawData)); return v; });
	}

	public void createRawNetDBTable() throws RemoteException {
		call(v -> { engine.createRawNetPJATable(); return v; });
	}

	// Tally data

	/** Writes every tally row, with its header line, to the file. */
	public void writeTally(File f, String qualifier, String delimiter) throws RemoteException {
		call(v -> {
			try (FileOutputStream out = new FileOutputStream(f)) {
				engine.writeTallyDataToFile(out, qualifier, delimiter, 1, engine.retrieveMaxTallyOID(), v, 1);
			}
			return v;
		});
	}

	/** The current page of tally rows. */
	public Collection getTallyFromDB() throws RemoteException {
		return (Collection) call(v -> { engine.retrieveAllTallyFromDatabase(v); return v; });
	}

	public Collection getTallyData() throws RemoteException {
		return (Collection) call(v -> { engine.retrieveRangeTallyFromDatabase(v, 1, engine.retrieveMaxTallyOID()); return v; });
	}

	public void createTallyDBTable() throws RemoteException {
		call(v -> { engine.createTallyPJATable(); return v; });
	}

	public void ejbCreate() {
	}

	public void ejbRemove() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void setSessionContext(SessionContext ctx) {
		this.ctx = ctx;
	}
}
