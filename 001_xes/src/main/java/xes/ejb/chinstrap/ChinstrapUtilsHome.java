package xes.ejb.chinstrap;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the bean that reads and writes the controller's utils pages.
 */
public interface ChinstrapUtilsHome extends EJBHome {
    ChinstrapUtils create() throws CreateException, RemoteException;
}
