/*
 * Stand-in for the maker's device stack (xes.act): the outcome of a printer request: its queue,
 * its media per roll and its state, or a failure code (-1 connection, -2 device error, -5 other).
 */
package xes.act.jcl;

import java.util.EventObject;
import java.util.Vector;

public class PrinterStatusEvent extends EventObject {
    private final Vector queueEntry;
    private final Vector mediaEntry;
    private final PrinterStatusEntry printerStatusEntry;
    private final int code;

    public PrinterStatusEvent(Object source, Vector queueEntry, Vector mediaEntry, PrinterStatusEntry status, int code) {
        super(source);
        this.queueEntry = queueEntry;
        this.mediaEntry = mediaEntry;
        this.printerStatusEntry = status;
        this.code = code;
    }

    public PrinterStatusEvent(Object source, int code) {
        this(source, null, null, null, code);
    }

    public Vector getQueueEntry() { return queueEntry; }
    public Vector getMediaEntry() { return mediaEntry; }
    public PrinterStatusEntry getPrinterStatusEntry() { return printerStatusEntry; }
}
