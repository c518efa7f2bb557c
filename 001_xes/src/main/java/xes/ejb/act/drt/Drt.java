package xes.ejb.act.drt;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * The scanner query: the names of the scanned images, and the retrieval of one image to the
 * server's image folder (answering its path there).
 */
public interface Drt extends EJBObject {
    Collection getScanList() throws RemoteException;

    String queryScanner(String image) throws RemoteException;
}
