package xes.ejb.chinstrap;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import xes.rmi.chinstrap.transfer.Session;

/**
 * The controller's utils values for a session, read and written through the RMI server.
 */
public interface ChinstrapUtils extends EJBObject {
    xes.rmi.chinstrap.transfer.ChinstrapUtils getChinstrapUtils(Session session) throws RemoteException;

    void setChinstrapUtils(xes.rmi.chinstrap.transfer.ChinstrapUtils vo) throws RemoteException;
}
