/*
 * Remote interface of the database manager whose work DBMgrBean carries out. Every method runs
 * against one engine shared by all bean instances, one call at a time, and any engine failure
 * becomes a RemoteException. Printer setup takes two steps: validateJbaAccounting marks the
 * printers, and setPrinterConfig then configures them and records the result.
 */
package xes.ejb.eas.dbe;

import java.io.File;
import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * The accounting database manager that every accounting entity bean works through: accounts,
 * users, associations, printers, raw and tally data, on the one database of the web server.
 */
public interface DBMgr extends EJBObject {
    void openEASDatabse() throws RemoteException;

    void closeEASDatabase() throws RemoteException;

    void commitTransaction() throws RemoteException;

    void rollbackTransaction() throws RemoteException;

    /**
     * Counts by fetching every account and taking the size, so it costs a full read.
     */
    long getNumAccounts() throws RemoteException;

    void createAccountsDBTable() throws RemoteException;

    Collection getAllAccounts() throws RemoteException;

    void addMultipleAccounts(Collection c) throws RemoteException;

    void addSingleAccount(String accountID) throws RemoteException;

    /**
     * Scans all accounts for an exact id match and answers null when none matches.
     */
    AccountPK getSingleAccount(String accountID) throws RemoteException;

    void deleteAccounts(Collection c) throws RemoteException;

    void addPrinterAssoc(Collection c) throws RemoteException;

    long getNumAuths() throws RemoteException;

    /**
     * Account ids of the printer's associations, with duplicates dropped in first-seen order; a
     * printer with no associations gives an empty collection.
     */
    Collection getAccountsFromAuth(String printerName) throws RemoteException;

    Collection getAccountAssoc(String printerName, String acct) throws RemoteException;

    Collection getThisAccountsAssoc(String accountName) throws RemoteException;

    Collection getThisUsersAssoc(String userName) throws RemoteException;

    Collection getThisPrintersAssoc(String printerName) throws RemoteException;

    long getMaxAssocOID() throws RemoteException;

    void deleteAssoc(Collection c) throws RemoteException;

    void createAuthDBTable() throws RemoteException;

    void createUsersDBTable() throws RemoteException;

    Collection getAllUsers() throws RemoteException;

    long getNumUsers() throws RemoteException;

    void addMultipleUsers(Collection users) throws RemoteException;

    void deleteUsers(Collection users) throws RemoteException;

    void createPrintersDBTable() throws RemoteException;

    Collection getAllPrinters() throws RemoteException;

    /**
     * Sets needsConfig to true on each printer that does not report JBA accounting or fails to
     * answer on port 80, and to false otherwise. It answers the same collection and does not fail
     * on an unreachable printer.
     */
    Collection validateJbaAccounting(Collection printers) throws RemoteException;

    /**
     * Configures only printers whose needsConfig is false, so validateJbaAccounting must run
     * first. A printer that refuses its new configuration gets needsConfig true, and then every
     * printer's state is stored.
     */
    void setPrinterConfig(Collection printers) throws RemoteException;

    void deletePrinters(Collection printerNames) throws RemoteException;

    long getMaxPrtOID() throws RemoteException;

    void addMultiplePrinters(Collection printers) throws RemoteException;

    /**
     * Reads the raw records with OIDs from 1 through the current maximum, not just the current
     * page.
     */
    Collection getAllRawData() throws RemoteException;

    Collection getRawFromDB() throws RemoteException;

    void deleteRaw(Collection rawData) throws RemoteException;

    void createRawDBTable() throws RemoteException;

    Collection getMediaRawFromDB(Collection rawData) throws RemoteException;

    void deleteRawMedia(Collection rawData) throws RemoteException;

    void createRawMediaDBTable() throws RemoteException;

    Collection getScanRawFromDB(Collection rawData) throws RemoteException;

    void deleteRawScan(Collection rawData) throws RemoteException;

    void createRawScanDBTable() throws RemoteException;

    Collection getNetRawFromDB(Collection rawData) throws RemoteException;

    void deleteRawNet(Collection rawData) throws RemoteException;

    void createRawNetDBTable() throws RemoteException;

    void writeTally(File f, String qualifier, String delimiter) throws RemoteException;

    Collection getTallyFromDB() throws RemoteException;

    Collection getTallyData() throws RemoteException;

    void createTallyDBTable() throws RemoteException;
}
