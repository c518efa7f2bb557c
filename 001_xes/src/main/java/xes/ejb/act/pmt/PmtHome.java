package xes.ejb.act.pmt;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the printer queue query bean (PmtBean).
 */
public interface PmtHome extends EJBHome {
    Pmt create() throws CreateException, RemoteException;
}
