/*
 * Remote interface of the printer entity. PrinterBean implements each method by passing the call
 * on to its DBMgr and returning DBMgr's result unchanged, so these calls carry no logic of their
 * own.
 */
package xes.ejb.eas.dbe;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * A printer entity: the printers of the accounting database and their JBA accounting, through the bean's DBMgr.
 */
public interface Printer extends EJBObject {
    /**
     * Opens the accounting database through DBMgr. PrinterBean adds nothing to DBMgr's own
     * behaviour.
     */
    void openEASDatabse() throws RemoteException;

    void closeEASDatabase() throws RemoteException;

    void commitTransaction() throws RemoteException;

    void rollbackTransaction() throws RemoteException;

    void createPrintersDBTable() throws RemoteException;

    Collection getAllPrinters() throws RemoteException;

    /**
     * Takes a collection of printers and returns whatever collection DBMgr.validateJbaAccounting
     * returns.
     */
    Collection validateJbaAccounting(Collection printers) throws RemoteException;

    void setPrinterConfig(Collection printers) throws RemoteException;

    /**
     * Takes printer names, not printer objects.
     */
    void deletePrinters(Collection printerNames) throws RemoteException;

    /**
     * A long, passed straight through from DBMgr.getMaxPrtOID.
     */
    long getMaxPrtOID() throws RemoteException;

    void addMultiplePrinters(Collection printers) throws RemoteException;
}
