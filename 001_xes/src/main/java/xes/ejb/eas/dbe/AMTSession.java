package xes.ejb.eas.dbe;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * The account management session: the first printer of the database as XML.
 */
public interface AMTSession extends EJBObject {
    String getPrinterXML() throws RemoteException;
}
