/*
 * Replacement for the maker's base library (xes.javalib): a request to cancel a task.
 */
package xes.javalib.window.event;

import java.util.EventObject;

public class CancelEvent extends EventObject {
    public CancelEvent(Object source) {
        super(source);
    }
}
