package xes.ejb.chinstrap;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the bean that reads and writes the controller's configuration pages.
 */
public interface ChinstrapConfigHome extends EJBHome {
    ChinstrapConfig create() throws CreateException, RemoteException;
}
