package xes.ejb.act.pmt;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * The printer queue query: five strings per queued job (name, format, priority, state, owner), or
 * null when the printer could not be queried.
 */
public interface Pmt extends EJBObject {
    Collection queryPrinter() throws RemoteException;
}
