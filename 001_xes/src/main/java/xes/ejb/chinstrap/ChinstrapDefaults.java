package xes.ejb.chinstrap;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import xes.rmi.chinstrap.transfer.Session;

/**
 * The controller's defaults values for a session, read and written through the RMI server.
 */
public interface ChinstrapDefaults extends EJBObject {
    xes.rmi.chinstrap.transfer.ChinstrapDefaults getChinstrapDefaults(Session session) throws RemoteException;

    void setChinstrapDefaults(xes.rmi.chinstrap.transfer.ChinstrapDefaults vo) throws RemoteException;
}
