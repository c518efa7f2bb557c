/*
 * Replacement for the maker's base library (xes.javalib): modal message boxes. The message is a
 * String or a Vector of lines; buttons are flags (1 OK, 2 Cancel, 4 No, 8 Yes, 32 none) and the
 * answer is the flag of the pressed button. Severity: 1 information, 2 question, 4 error. With
 * auto-drop set, an alert is shown without waiting and the call returns at once.
 */
package xes.javalib.window;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class SwingAlert {
    private static Frame parent;
    private static boolean autoDrop;

    public static void init(Frame owner) { parent = owner; }

    public static void setAutoDrop(boolean drop) { autoDrop = drop; }

    public static int showAlert(String msg, String title) {
        return showAlert(msg, title, 1, 1);
    }

    public static int showAlert(Object msg, String title, int buttons, int severity) {
        String text = msg instanceof Vector ? String.join("\n", (Vector<String>) msg) : String.valueOf(msg);
        int type = severity == 4 ? JOptionPane.ERROR_MESSAGE
                : severity == 2 ? JOptionPane.QUESTION_MESSAGE : JOptionPane.INFORMATION_MESSAGE;
        final List<Integer> flags = new ArrayList<Integer>();
        List<String> labels = new ArrayList<String>();
        int[] order = { 8, 4, 1, 2 };
        String[] names = { "Yes", "No", "OK", "Cancel" };
        for (int i = 0; i < order.length; i++) {
            if ((buttons & order[i]) != 0) {
                flags.add(order[i]);
                labels.add(xes.javalib.i18n.UtilI18N.getText(names[i]));
            }
        }
        JOptionPane pane = new JOptionPane(text, type, JOptionPane.DEFAULT_OPTION, null, labels.toArray(), labels.isEmpty() ? null : labels.get(0));
        JDialog dialog = pane.createDialog(parent, title);
        if (autoDrop || flags.isEmpty()) {
            dialog.setModal(false);
            dialog.setVisible(true);
            return flags.isEmpty() ? 0 : flags.get(0);
        }
        dialog.setVisible(true);
        dialog.dispose();
        int index = labels.indexOf(pane.getValue());
        if (index >= 0) return flags.get(index);
        return flags.contains(2) ? 2 : flags.contains(4) ? 4 : flags.get(0);
    }
}
