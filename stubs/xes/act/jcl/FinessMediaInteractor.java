/*
 * Stand-in for the maker's device stack (xes.act): reads the media loaded on the printer's rolls.
 */
package xes.act.jcl;

import java.util.Vector;

import xes.act.device.FinessPrinter;
import xes.javalib.connection.Connection;
import xes.javalib.connection.ConnectionException;

public class FinessMediaInteractor {
    /** Adds one entry per roll, for the first nRolls rolls present. */
    public void updateMedia(Connection c, int nRolls, Vector media) throws ConnectionException {
        FinessPrinter.check(c.getSocketParameters());
        for (int n = 1; n <= 4 && media.size() < nRolls; n++) {
            if (FinessPrinter.roll(n) != null) media.add("roll " + n + ": " + FinessPrinter.roll(n));
        }
    }
}
