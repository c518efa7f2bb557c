package xes.ejb.chinstrap;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import xes.rmi.chinstrap.transfer.Session;

/**
 * The controller's emul values for a session, read and written through the RMI server.
 */
public interface ChinstrapEmul extends EJBObject {
    xes.rmi.chinstrap.transfer.ChinstrapEmul getChinstrapEmul(Session session) throws RemoteException;

    void setChinstrapEmul(xes.rmi.chinstrap.transfer.ChinstrapEmul vo) throws RemoteException;
}
