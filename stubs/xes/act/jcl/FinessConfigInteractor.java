/*
 * Stand-in for the maker's device stack (xes.act): reads which rolls the printer has.
 */
package xes.act.jcl;

import xes.act.device.FinessPrinter;
import xes.javalib.connection.Connection;
import xes.javalib.connection.ConnectionException;

public class FinessConfigInteractor {
    private static final boolean[] rolls = new boolean[5];

    public void updateConfig(Connection c) throws ConnectionException {
        FinessPrinter.check(c.getSocketParameters());
        synchronized (rolls) {
            for (int n = 1; n <= 4; n++) rolls[n] = FinessPrinter.roll(n) != null;
        }
    }

    /** Whether the printer read by the last updateConfig has roll n (1 to 4). */
    public static boolean hasRoll(int n) {
        synchronized (rolls) {
            return n >= 1 && n <= 4 && rolls[n];
        }
    }
}
