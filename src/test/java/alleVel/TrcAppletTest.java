/*
 * Starts the applet through BrowserHost.open with name=value parameter strings and checks the
 * per-colour data it builds. It covers parsed gammas, ink limits and curve points, and how
 * out-of-range or unparsable values come back. It also covers the gamma and ink-limit text fields
 * reacting to Enter, the conversion between raw and displayed curve values, and the alert raised
 * by the update-printer button when nothing answers. Each test gets a fresh applet from start, and
 * the field helper reaches the applet's private text fields by reflection so the tests can type
 * into them.
 */
package alleVel;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.lang.reflect.Field;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.Test;

/** The TRC applet as its browser stand-in starts it. */
public class TrcAppletTest {

    /**
     * Every test builds its applet here, and the parameter strings are handed to BrowserHost.open
     * unchanged.
     */
    private static AccXESAlleVel start(String... params) throws Exception {
        return BrowserHost.open(params);
    }

    @Test
    public void parametersAreParsedWithDefaultsAndClamps() throws Exception {
        // The assertions use the index order c=0, m=1, y=2, k=3 in currentColorData. Traced:
        // gamma_y=9 comes back as 2.2, inkl_y=0 as 1, the unparsable gamma_k as the default 1.0,
        // and the unparsable kY2 as 0.
        AccXESAlleVel applet=start("gamma_c=1.5","inkl_m=80","cY1=40","medianame=BOND",
                "gamma_y=9","inkl_y=0","gamma_k=abc","kY2=xyz");
        assertEquals(1.5,applet.currentColorData[0].gamma,0);
        assertEquals(80,applet.currentColorData[1].inkLimit,0);
        // data[j][1] holds the Y of point j, so cY1=40 lands in cyan's data[1][1], just as kY2
        // would land in data[2][1] of black.
        assertEquals(40,applet.currentColorData[0].data[1][1],0);
        assertEquals(2.2,applet.currentColorData[2].gamma,0);
        assertEquals(1,applet.currentColorData[2].inkLimit,0);
        assertEquals(1.0,applet.currentColorData[3].gamma,0);
        assertEquals(0,applet.currentColorData[3].data[2][1],0);
        // Defaults: X0=0, Xj=16j-1, Y0=-1, gamma 1.0, ink limit 100.
        assertEquals(0,applet.currentColorData[1].data[0][0],0);
        assertEquals(31,applet.currentColorData[1].data[2][0],0);
        assertEquals(-1,applet.currentColorData[1].data[0][1],0);
        assertEquals(1.0,applet.currentColorData[1].gamma,0);
        assertEquals(100,applet.currentColorData[0].inkLimit,0);
        // The text field shows the parsed gamma with a leading space, " 1.5".
        assertEquals(" 1.5",field(applet,"gammaNumber").getText());
        // hundredths are kept, though the slider shows tenths
        assertEquals(1.25,start("gamma_c=1.25").currentColorData[0].gamma,0);
    }

    @Test
    public void gammaFieldIsClampedAndFallsBackToDefault() throws Exception {
        final AccXESAlleVel applet=start();
        final JTextField gamma=field(applet,"gammaNumber");
        final JTextField ink=field(applet,"inkLimitNumber");
        // invokeAndWait runs the edit on the Swing thread and returns only after the field's
        // action handling has run, so the assertion after it sees the stored value.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                gamma.setText("9");
                gamma.postActionEvent();
            }
        });
        // 9 ends as 2.2, the same top value the gamma_y=9 parameter gives.
        assertEquals(2.2,applet.currentColorData[0].gamma,0);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                gamma.setText("1.75");
                gamma.postActionEvent();
            }
        });
        assertEquals(1.75,applet.currentColorData[0].gamma,0);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // An unparsable gamma falls back to 1.0, and an ink limit of 250 ends as 100.
                gamma.setText("abc");
                gamma.postActionEvent();
                ink.setText("250");
                ink.postActionEvent();
            }
        });
        assertEquals(1.0,applet.currentColorData[0].gamma,0);
        assertEquals(100,applet.currentColorData[0].inkLimit,0);
    }

    @Test
    public void displayedCurveAndItsInverse() throws Exception {
        AccXESAlleVel applet=start("gamma_c=2.0","inkl_c=50","cY3=127.5");
        AccXESAlleVel.colorData cyan=applet.currentColorData[0];
        // With gamma 2.0 and ink limit 50, the raw Y 127.5 of point 3 is shown as about 90.15.
        assertEquals(90.15,cyan.displayedData[3][1],0.01);
        // The second argument is point 3's default X (16*3-1=47). Feeding the displayed 90.15 back
        // gives a raw value within 0.05 of 127.5.
        cyan.computeRawDataFromDisplayed(3,47,90.15);
        assertEquals(127.5,cyan.data[3][1],0.05);
        cyan.computeRawDataFromDisplayed(4,63,300);              // above the ink limit
        assertEquals(255,cyan.data[4][1],0);
        // A displayed 0 at point 5 (X 79) maps back to raw 0.
        cyan.computeRawDataFromDisplayed(5,79,0);
        assertEquals(0,cyan.data[5][1],0);
        // point 0's default raw -1 with a gamma other than 1.0 shows at 0
        assertEquals(0,start("gamma_c=1.5").currentColorData[0].displayedData[0][1],0);
    }

    @Test
    public void updatePrinterWithNobodyAnsweringSaysItFailed() throws Exception {
        // The codebase points at a loopback address so the update gets no answer. The property is
        // cleared in finally so it cannot leak into later tests, even if start throws.
        System.setProperty("applet.codebase","http://127.0.0.2/");
        final AccXESAlleVel applet;
        try {
            applet=start("printerUpdateFailedString=No printer");
        } finally {
            System.clearProperty("applet.codebase");
        }
        Field button=AccXESAlleVel.class.getDeclaredField("updatePrinterButton");
        button.setAccessible(true);
        final JButton update=(JButton)button.get(applet);
        // invokeLater lets the test thread go on polling for the dialog while the click is handled
        // on the Swing thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                update.doClick();
            }
        });
        JDialog shown=null;
        // Polls up to 100 times, 100 ms apart (about 10 seconds), for any showing JDialog. If none
        // appears, shown stays null and the cast below throws a NullPointerException.
        for(int i=0;i<100&&shown==null;i++) {
            Thread.sleep(100);
            for(Window w : Window.getWindows())
                if(w instanceof JDialog&&w.isShowing())
                    shown=(JDialog)w;
        }
        // The JOptionPane is taken from index 0 of the content pane, and its message must be the
        // text given by the printerUpdateFailedString parameter.
        JOptionPane pane=(JOptionPane)shown.getContentPane().getComponent(0);
        assertEquals("No printer",pane.getMessage());
        shown.dispose();
    }

    /**
     * A misspelt name throws NoSuchFieldException, and a field that is not a JTextField throws
     * ClassCastException.
     */
    private static JTextField field(AccXESAlleVel applet,String name) throws Exception {
        Field f=AccXESAlleVel.class.getDeclaredField(name);
        f.setAccessible(true);
        return (JTextField)f.get(applet);
    }
}
