/*
 * Replacement for the maker's base library (xes.javalib): a status bar with a message line, a
 * support message, a spinner for busy work and a Cancel button that tells its cancel listeners.
 */
package xes.javalib.window;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.event.CancelEvent;
import xes.javalib.window.event.CancelListener;
import xes.javalib.window.event.StatusBarEvent;
import xes.javalib.window.event.StatusBarListener;

public class StatusBar2 extends JPanel implements StatusBarListener {
    private final JLabel message = new JLabel(" ");
    private final JLabel support = new JLabel(" ");
    private final JProgressBar spinner = new JProgressBar();
    private final JButton cancel = new JButton(UtilI18N.getText("Cancel"));
    private final CopyOnWriteArrayList<CancelListener> cancelListeners = new CopyOnWriteArrayList<CancelListener>();

    public StatusBar2(boolean showSpinner, boolean showSupport) {
        super(new BorderLayout());
        add(message, BorderLayout.CENTER);
        JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
        if (showSupport) right.add(support);
        spinner.setVisible(false);
        if (showSpinner) right.add(spinner);
        right.add(cancel);
        add(right, BorderLayout.EAST);
        cancel.setEnabled(false);
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (CancelListener l : cancelListeners) l.cancel(new CancelEvent(StatusBar2.this));
            }
        });
    }

    public void addCancelListener(CancelListener l) { cancelListeners.addIfAbsent(l); }

    public void reportStatus(StatusBarEvent e) { message.setText(e.getText()); }

    public void reportSupportStatus(StatusBarEvent e) { support.setText(e.getText()); }

    public void enable(StatusBarEvent e) {
        message.setEnabled(e.isEnabled());
        cancel.setEnabled(e.isEnabled() && spinner.isVisible());
    }

    public void startSpinning() {
        spinner.setIndeterminate(true);
        spinner.setVisible(true);
        cancel.setEnabled(true);
    }

    public void stopSpinning() {
        spinner.setIndeterminate(false);
        spinner.setVisible(false);
        cancel.setEnabled(false);
    }
}
