/*
 * Replacement for the maker's base library (xes.javalib): a dialog's button bar (OK, Cancel, and
 * optionally Reset and Help). Each button calls okHocBarAction, cancelHocBarAction,
 * resetHocBarAction or helpHocBarAction (ActionEvent) on the target.
 */
package xes.javalib.window;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.i18n.UtilI18N;

public class XesHocBar extends JPanel {
    public XesHocBar(Object target, boolean reset, boolean help, String okLabel) {
        super(new FlowLayout(FlowLayout.RIGHT));
        add(button(target, okLabel, "okHocBarAction"));
        add(button(target, UtilI18N.getText("Cancel"), "cancelHocBarAction"));
        if (reset) add(button(target, UtilI18N.getText("Reset"), "resetHocBarAction"));
        if (help) add(button(target, UtilI18N.getText("Help"), "helpHocBarAction"));
    }

    private static JButton button(Object target, String label, String method) {
        JButton b = new JButton(label);
        b.addActionListener(new JEventListener(target, method, "actionPerformed"));
        return b;
    }
}
