package xes.ejb.eas.dbe;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the account entity bean (AccountBean).
 */
public interface AccountHome extends EJBHome {
    Account create(String custID, String acctType) throws CreateException, RemoteException;
}
