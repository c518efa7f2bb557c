/*
 * Remote view of an account entity: opening, committing and closing the accounting database, and
 * counting, listing, adding, fetching and deleting accounts, with the same signatures as DBMgr's
 * account methods.
 */
package xes.ejb.eas.dbe;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * An account entity: the accounts of the accounting database, through the bean's DBMgr.
 */
public interface Account extends EJBObject {
    /**
     * The spelling openEASDatabse matches DBMgr's method of the same name.
     */
    void openEASDatabse() throws RemoteException;

    void closeEASDatabase() throws RemoteException;

    void commitTransaction() throws RemoteException;

    void rollbackTransaction() throws RemoteException;

    long getNumAccounts() throws RemoteException;

    void createAccountsDBTable() throws RemoteException;

    Collection getAllAccounts() throws RemoteException;

    void addMultipleAccounts(Collection c) throws RemoteException;

    void addSingleAccount(String accountID) throws RemoteException;

    AccountPK getSingleAccount(String accountID) throws RemoteException;

    void deleteAccounts(Collection c) throws RemoteException;
}
