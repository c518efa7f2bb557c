package xes.ejb.act.drt;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the scanner query bean (DrtBean).
 */
public interface DrtHome extends EJBHome {
    Drt create() throws CreateException, RemoteException;
}
