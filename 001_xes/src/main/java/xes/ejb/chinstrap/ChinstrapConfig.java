package xes.ejb.chinstrap;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import xes.rmi.chinstrap.transfer.Session;

/**
 * The controller's configuration values for a session and its single settings values, read and
 * written through the RMI server.
 */
public interface ChinstrapConfig extends EJBObject {
    xes.rmi.chinstrap.transfer.ChinstrapConfig getChinstrapVO(Session session) throws RemoteException;

    void setChinstrapVO(xes.rmi.chinstrap.transfer.ChinstrapConfig vo) throws RemoteException;

    String getChinstrapValue(String name) throws RemoteException;
}
