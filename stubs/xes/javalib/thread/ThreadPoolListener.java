/*
 * Replacement for the maker's base library (xes.javalib): told when a pooled task ends.
 */
package xes.javalib.thread;

public interface ThreadPoolListener {
    void exit(String name, long status);

    void exit(String name, Exception e);
}
