package xes.ejb.chinstrap;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the bean that reads and writes the controller's defaults pages.
 */
public interface ChinstrapDefaultsHome extends EJBHome {
    ChinstrapDefaults create() throws CreateException, RemoteException;
}
