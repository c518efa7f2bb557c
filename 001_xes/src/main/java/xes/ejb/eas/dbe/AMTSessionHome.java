package xes.ejb.eas.dbe;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the account management session bean (AMTSessionBean).
 */
public interface AMTSessionHome extends EJBHome {
    AMTSession create() throws CreateException, RemoteException;
}
