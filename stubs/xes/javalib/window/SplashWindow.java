/*
 * Replacement for the maker's base library (xes.javalib): the start-up window with the program's
 * picture and a message line; cancel closes it.
 */
package xes.javalib.window;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;

import xes.javalib.window.event.CancelEvent;

public class SplashWindow extends JWindow {
    private final JLabel message;

    public SplashWindow(String image, String text) {
        JLabel picture = new JLabel(ImageFactory.createImageIcon(image));
        message = new JLabel(text);
        message.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        getContentPane().add(picture, BorderLayout.CENTER);
        getContentPane().add(message, BorderLayout.SOUTH);
    }

    public void start() {
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    public void addMessage(String text) { message.setText(text); }

    public void cancel(CancelEvent e) { dispose(); }
}
