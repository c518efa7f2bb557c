package xes.ejb.eas.dbe;

import java.io.File;
import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * The raw job accounting data of one printer: its rows in the database, and the printer's own log as an HTML table.
 */
public interface RawPJA extends EJBObject {
    void openEASDatabse() throws RemoteException;

    void closeEASDatabase() throws RemoteException;

    void commitTransaction() throws RemoteException;

    void rollbackTransaction() throws RemoteException;

    Collection getAllRawData() throws RemoteException;

    Collection getRawFromDB() throws RemoteException;

    void deleteRaw(Collection rawData) throws RemoteException;

    void createRawDBTable() throws RemoteException;

    boolean httpServerOK() throws RemoteException;

    File getRawData() throws RemoteException;
}
