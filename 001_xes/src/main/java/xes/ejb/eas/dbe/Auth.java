/*
 * Remote view of the association entity: opening, committing, rolling back and closing the
 * database, plus adding, listing, counting and deleting the links between printers, accounts and
 * users, all with DBMgr's signatures for the same operations.
 */
package xes.ejb.eas.dbe;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * An association entity: the printer, account and user associations, through the bean's DBMgr.
 */
public interface Auth extends EJBObject {
    void openEASDatabse() throws RemoteException;

    void closeEASDatabase() throws RemoteException;

    void commitTransaction() throws RemoteException;

    void rollbackTransaction() throws RemoteException;

    void addPrinterAssoc(Collection c) throws RemoteException;

    long getNumAuths() throws RemoteException;

    Collection getAccountsFromAuth(String printerName) throws RemoteException;

    /**
     * Narrows the result to one printer and one account, where getThisPrintersAssoc takes the
     * printer alone.
     */
    Collection getAccountAssoc(String printerName, String acct) throws RemoteException;

    Collection getThisAccountsAssoc(String accountName) throws RemoteException;

    Collection getThisUsersAssoc(String userName) throws RemoteException;

    Collection getThisPrintersAssoc(String printerName) throws RemoteException;

    /**
     * Highest association OID in the table.
     */
    long getMaxAssocOID() throws RemoteException;

    void deleteAssoc(Collection c) throws RemoteException;

    void createAuthDBTable() throws RemoteException;
}
