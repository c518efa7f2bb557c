/*
 * Remote interface of a user entity: database open, close and transaction calls, plus creating the
 * users table and reading, counting, adding and deleting users.
 */
package xes.ejb.eas.dbe;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * A user entity: the users of the accounting database, through the bean's DBMgr.
 */
public interface User extends EJBObject {
    void openEASDatabse() throws RemoteException;

    void closeEASDatabase() throws RemoteException;

    void commitTransaction() throws RemoteException;

    void rollbackTransaction() throws RemoteException;

    void createUsersDBTable() throws RemoteException;

    Collection getAllUsers() throws RemoteException;

    /**
     * Gives a long count rather than a collection.
     */
    long getNumUsers() throws RemoteException;

    void addMultipleUsers(Collection users) throws RemoteException;

    /**
     * Takes a collection of users, while Printer.deletePrinters takes names.
     */
    void deleteUsers(Collection users) throws RemoteException;
}
