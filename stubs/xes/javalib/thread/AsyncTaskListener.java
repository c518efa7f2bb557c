/*
 * Replacement for the maker's base library (xes.javalib): told when a background task ends
 * (0 idle, 2 database busy).
 */
package xes.javalib.thread;

public interface AsyncTaskListener {
    void asyncTaskExit(int status);
}
