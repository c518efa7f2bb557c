/*
 * Stand-in for the maker's device stack (xes.act): reads the printer's state.
 */
package xes.act.jcl;

import xes.act.device.FinessPrinter;
import xes.javalib.connection.Connection;
import xes.javalib.connection.ConnectionException;

public class FinessStatusInteractor {
    public void updateStatus(Connection c, PrinterStatusEntry status) throws ConnectionException {
        FinessPrinter.check(c.getSocketParameters());
        status.setState(FinessPrinter.queue().isEmpty() ? "idle" : "printing");
    }
}
