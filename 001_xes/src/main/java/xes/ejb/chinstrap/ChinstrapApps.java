package xes.ejb.chinstrap;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import xes.rmi.chinstrap.transfer.Session;

/**
 * The controller's apps values for a session, read and written through the RMI server.
 */
public interface ChinstrapApps extends EJBObject {
    xes.rmi.chinstrap.transfer.ChinstrapApps getChinstrapApps(Session session) throws RemoteException;

    void setChinstrapApps(xes.rmi.chinstrap.transfer.ChinstrapApps vo) throws RemoteException;
}
