/*
 * Replacement for the maker's base library (xes.javalib): how far a file and a job have got.
 */
package xes.javalib.window.event;

import java.util.EventObject;

public class ProgressEvent extends EventObject {
    private int fileProgress;
    private int jobProgress;
    private int jobMaximum;
    private int fileMaximum;

    public ProgressEvent(Object source, int fileProgress, int jobProgress) {
        this(source, fileProgress, jobProgress, 0, 0);
    }

    public ProgressEvent(Object source, int fileProgress, int jobProgress, int jobMaximum, int fileMaximum) {
        super(source);
        this.fileProgress = fileProgress;
        this.jobProgress = jobProgress;
        this.jobMaximum = jobMaximum;
        this.fileMaximum = fileMaximum;
    }

    public int getFileProgress() { return fileProgress; }
    public int getJobProgress() { return jobProgress; }
    public void setFileMaximum(int max) { fileMaximum = max; }
    public void setJobMaximum(int max) { jobMaximum = max; }
}
