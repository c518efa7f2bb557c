package alleVel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

//Simple class to dispatch gamma changes to the main class
class GammaNumberFocusListener extends FocusAdapter {
    private final AccXESAlleVel applet;

    GammaNumberFocusListener(AccXESAlleVel applet) {
        this.applet=applet;
    }

    /**
     * Forwards focus loss so the typed gamma is parsed and applied.
     */
    public void focusLost(FocusEvent evt) {
        applet.gammaNumberFocusLost(evt);
    }
}
