/*
 * Stand-in for the maker's device stack (xes.act): one simulated printer. It answers at the
 * address and port of the settings printer.host and printer.port (default 127.0.0.1, 2000); a
 * connection to any other address fails as an unreachable printer would. Jobs it receives wait in
 * its queue and print one after the other, each taking printer.printSeconds seconds (default 5).
 * Its rolls are the comma-separated media of printer.rolls (an empty entry is a missing roll).
 */
package xes.act.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import xes.act.jcl.QueueEntry;
import xes.javalib.connection.Connection;
import xes.javalib.connection.ConnectionException;
import xes.javalib.connection.SocketParameters;

public class FinessPrinter {
    private static final List<QueueEntry> queue = new ArrayList<QueueEntry>();
    private static long printingSince;

    private final FinessPrinterProperties properties = new FinessPrinterProperties();
    private boolean valid;

    public void setValidPrinter(boolean valid) { this.valid = valid; }

    public FinessPrinterProperties getProperties() { return properties; }

    /** A connection to the printer these properties name. */
    public Connection getConnection() {
        return new Connection(properties.getSocketParameters()) {
            public void open() throws ConnectionException {
                check(getSocketParameters());
            }

            public void close() {
            }
        };
    }

    /** Throws unless the parameters name the simulated printer. */
    public static void check(SocketParameters p) throws ConnectionException {
        String host = System.getProperty("printer.host", "127.0.0.1");
        int port = Integer.getInteger("printer.port", 2000);
        if (p == null || !host.equals(p.getHost()) || p.getPort() != port) {
            throw new ConnectionException("No printer answers at " + (p == null ? "?" : p.getHost() + ":" + p.getPort()));
        }
    }

    /** Takes a job into the queue. */
    public static void receive(QueueEntry job) {
        synchronized (queue) {
            advance();
            queue.add(job);
            advance();
        }
    }

    /** The jobs that have not printed yet, the printing one first. */
    public static List<QueueEntry> queue() {
        synchronized (queue) {
            advance();
            return new ArrayList<QueueEntry>(queue);
        }
    }

    public static boolean printed(QueueEntry job) {
        return !queue().contains(job);
    }

    /** The media on roll 1 to 4, or null where the printer has no roll. */
    public static String roll(int n) {
        String[] rolls = System.getProperty("printer.rolls", "bond,vellum,film,").split(",", -1);
        return n >= 1 && n <= rolls.length && rolls[n - 1].trim().length() > 0 ? rolls[n - 1].trim() : null;
    }

    private static void advance() {
        long now = System.currentTimeMillis();
        long each = 1000L * Integer.getInteger("printer.printSeconds", 5);
        for (Iterator<QueueEntry> it = queue.iterator(); it.hasNext();) {
            QueueEntry job = it.next();
            if (job.getState().equals("pending")) {
                job.setState("printing");
                printingSince = now;
            }
            if (now - printingSince < each) break;
            it.remove();
            printingSince += each;
        }
    }
}
