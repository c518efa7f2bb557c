/*
 * Stand-in for the maker's device stack (xes.act): reads the printer's job queue.
 */
package xes.act.jcl;

import java.util.Vector;

import xes.act.device.FinessPrinter;
import xes.javalib.connection.Connection;
import xes.javalib.connection.ConnectionException;

public class FinessQueueInteractor {
    public void updateQueue(Connection c, Vector entries) throws ConnectionException {
        FinessPrinter.check(c.getSocketParameters());
        entries.addAll(FinessPrinter.queue());
    }
}
