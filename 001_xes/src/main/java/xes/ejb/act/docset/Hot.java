package xes.ejb.act.docset;

import java.rmi.RemoteException;
import java.util.ResourceBundle;

import javax.ejb.EJBObject;

/**
 * The hot-folder spooler: starts and stops watching the hot folders, and tells whether it runs.
 */
public interface Hot extends EJBObject {
    void hotStart(long interval, ResourceBundle bundle, String addr, int dirNum) throws RemoteException;

    void hotStop() throws RemoteException;

    boolean isHot() throws RemoteException;
}
