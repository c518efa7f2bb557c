package xes.ejb.chinstrap;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the bean that reads and writes the controller's apps pages.
 */
public interface ChinstrapAppsHome extends EJBHome {
    ChinstrapApps create() throws CreateException, RemoteException;
}
