/*
 * Replacement for the maker's base library (xes.javalib): told when the user cancels a task.
 */
package xes.javalib.window.event;

public interface CancelListener extends java.util.EventListener {
    void cancel(CancelEvent e);
}
