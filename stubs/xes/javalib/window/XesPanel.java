/*
 * Replacement for the maker's base library (xes.javalib): a panel with an empty border of the
 * given insets (top, left, bottom, right).
 */
package xes.javalib.window;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class XesPanel extends JPanel {
    public XesPanel(int top, int left, int bottom, int right, LayoutManager layout) {
        super(layout);
        setBorder(BorderFactory.createEmptyBorder(top, left, bottom, right));
    }
}
