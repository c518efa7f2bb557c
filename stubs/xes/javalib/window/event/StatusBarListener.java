/*
 * Replacement for the maker's base library (xes.javalib): shows status messages and the enabled state of a status bar.
 */
package xes.javalib.window.event;

public interface StatusBarListener extends java.util.EventListener {
    void enable(StatusBarEvent e);
    void reportStatus(StatusBarEvent e);
    void reportSupportStatus(StatusBarEvent e);
}
