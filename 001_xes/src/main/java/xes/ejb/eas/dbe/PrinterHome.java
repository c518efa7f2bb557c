package xes.ejb.eas.dbe;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the printer entity bean (PrinterBean).
 */
public interface PrinterHome extends EJBHome {
    Printer create() throws CreateException, RemoteException;
}
