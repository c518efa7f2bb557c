package xes.ejb.eas.dbe;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the user entity bean (UserBean).
 */
public interface UserHome extends EJBHome {
    User create(String userID) throws CreateException, RemoteException;
}
