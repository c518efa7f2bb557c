/*
 * Replacement for the maker's base library (xes.javalib): told how a file and a job progress (a job progress of -1 means the job is done).
 */
package xes.javalib.window.event;

public interface ProgressListener extends java.util.EventListener {
    void fileBoundsChange(ProgressEvent e);
    void fileProgressChange(ProgressEvent e);
    void jobBoundsChange(ProgressEvent e);
    void jobProgressChange(ProgressEvent e);
}
