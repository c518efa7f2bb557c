package xes.ejb.eas.dbe;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the raw job accounting entity bean (RawPJABean), for the printer at an address and port.
 */
public interface RawPJAHome extends EJBHome {
    RawPJA create(String ipAddr, int portNum) throws CreateException, RemoteException;
}
