package xes.ejb.chinstrap;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the bean that reads and writes the controller's status pages.
 */
public interface ChinstrapStatusHome extends EJBHome {
    ChinstrapStatus create() throws CreateException, RemoteException;
}
