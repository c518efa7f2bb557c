/*
 * Replacement for the maker's base library (xes.javalib): a status message, or the enabled state
 * of a status bar.
 */
package xes.javalib.window.event;

import java.util.EventObject;

public class StatusBarEvent extends EventObject {
    private final String text;
    private final boolean enabled;

    public StatusBarEvent(Object source, String text) {
        super(source);
        this.text = text;
        this.enabled = true;
    }

    public StatusBarEvent(Object source, boolean enabled) {
        super(source);
        this.text = null;
        this.enabled = enabled;
    }

    public String getText() { return text; }
    public boolean isEnabled() { return enabled; }
}
