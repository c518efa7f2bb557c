/*
 * Replacement for the maker's base library (xes.javalib): an IPv4 address entered in four fields.
 */
package xes.javalib.connection;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IPAddress extends JPanel {
    private final JTextField[] parts = new JTextField[4];

    public IPAddress() {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) add(new JLabel("."));
            parts[i] = new JTextField(3);
            add(parts[i]);
        }
    }

    /** Shows the address; "" clears the fields. */
    public void updateIPAddress(String address) {
        String[] p = address == null ? new String[0] : address.split("\\.", -1);
        for (int i = 0; i < parts.length; i++) parts[i].setText(i < p.length ? p[i].trim() : "");
    }

    /** The entered address as a.b.c.d, or "" when nothing is entered. */
    public String extractIPAddress() {
        StringBuilder sb = new StringBuilder();
        boolean empty = true;
        for (int i = 0; i < parts.length; i++) {
            String t = parts[i].getText().trim();
            if (t.length() > 0) empty = false;
            if (i > 0) sb.append('.');
            sb.append(t);
        }
        return empty ? "" : sb.toString();
    }

    public boolean isValidAddress() {
        for (JTextField part : parts) {
            try {
                int n = Integer.parseInt(part.getText().trim());
                if (n < 0 || n > 255) return false;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (JTextField part : parts) part.setEnabled(enabled);
    }

    public void requestFocus() { parts[0].requestFocus(); }
}
