package alleVel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

//Simple class to dispatch ink limit changes to the main class
class InkLimitNumberFocusListener extends FocusAdapter {
    private final AccXESAlleVel applet;

    InkLimitNumberFocusListener(AccXESAlleVel applet) {
        this.applet=applet;
    }

    /**
     * Forwards focus loss so the typed ink limit is parsed and applied.
     */
    public void focusLost(FocusEvent evt) {
        applet.inkLimitNumberFocusLost(evt);
    }
}
