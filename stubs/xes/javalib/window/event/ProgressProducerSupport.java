/*
 * Replacement for the maker's base library (xes.javalib): keeps a producer's progress listeners
 * and hands events to them.
 */
package xes.javalib.window.event;

import java.util.concurrent.CopyOnWriteArrayList;

public class ProgressProducerSupport implements ProgressProducer {
    private final Object source;
    private final CopyOnWriteArrayList<ProgressListener> listeners = new CopyOnWriteArrayList<ProgressListener>();

    public ProgressProducerSupport(Object source) {
        this.source = source;
    }

    public void addProgressListener(ProgressListener l) { listeners.addIfAbsent(l); }

    public void removeProgressListener(ProgressListener l) { listeners.remove(l); }


    public void fireFileProgressChange(ProgressEvent e) { for (ProgressListener l : listeners) l.fileProgressChange(e); }


    public void fireJobProgressChange(ProgressEvent e) { for (ProgressListener l : listeners) l.jobProgressChange(e); }
}
