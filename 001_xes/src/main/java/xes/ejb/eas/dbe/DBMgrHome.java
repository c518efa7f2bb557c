package xes.ejb.eas.dbe;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the accounting database manager (DBMgrBean).
 */
public interface DBMgrHome extends EJBHome {
    DBMgr create() throws CreateException, RemoteException;
}
