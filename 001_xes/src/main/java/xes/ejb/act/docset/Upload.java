package xes.ejb.act.docset;

import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ResourceBundle;

import javax.ejb.EJBObject;

import xes.act.docset.DocSetData;
import xes.javalib.window.event.ProgressListener;

/**
 * Sends a file, a document set or a stamp to the printer at an address; each answers a status.
 */
public interface Upload extends EJBObject {
    int upload(InputStream is, String ip, ResourceBundle rb) throws RemoteException;

    int uploadJob(DocSetData docset, String ip, ResourceBundle rb, ProgressListener pl) throws RemoteException;

    int uploadStamp(InputStream is, String ip, ResourceBundle rb, String name, int password) throws RemoteException;
}
