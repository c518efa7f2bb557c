/*
 * Replacement for the maker's base library (xes.javalib): a source of progress events.
 */
package xes.javalib.window.event;

public interface ProgressProducer extends java.util.EventListener {
    void addProgressListener(ProgressListener l);
    void removeProgressListener(ProgressListener l);
}
