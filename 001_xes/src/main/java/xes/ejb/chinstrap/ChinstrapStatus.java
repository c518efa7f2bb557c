package xes.ejb.chinstrap;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import xes.rmi.chinstrap.transfer.Session;

/**
 * The controller's status values for a session, read and written through the RMI server.
 */
public interface ChinstrapStatus extends EJBObject {
    xes.rmi.chinstrap.transfer.ChinstrapStatus getChinstrapStatus(Session session) throws RemoteException;

    void setChinstrapStatus(xes.rmi.chinstrap.transfer.ChinstrapStatus vo) throws RemoteException;
}
