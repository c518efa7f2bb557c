package xes.ejb.chinstrap;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the bean that reads and writes the controller's emul pages.
 */
public interface ChinstrapEmulHome extends EJBHome {
    ChinstrapEmul create() throws CreateException, RemoteException;
}
