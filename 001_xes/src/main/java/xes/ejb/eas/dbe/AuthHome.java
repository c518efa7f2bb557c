package xes.ejb.eas.dbe;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the association entity bean (AuthBean).
 */
public interface AuthHome extends EJBHome {
    Auth create() throws CreateException, RemoteException;
}
