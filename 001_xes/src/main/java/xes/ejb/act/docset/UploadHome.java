package xes.ejb.act.docset;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the bean that sends files and document sets to the printer.
 */
public interface UploadHome extends EJBHome {
    Upload create() throws CreateException, RemoteException;
}
