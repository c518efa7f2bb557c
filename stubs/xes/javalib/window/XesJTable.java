/*
 * Replacement for the maker's base library (xes.javalib): a table that hands its key and mouse
 * releases to its owner's tableKeyReleased(KeyEvent) and tableMouseReleased(MouseEvent).
 */
package xes.javalib.window;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

public class XesJTable extends JTable {
    private final Object owner;

    public XesJTable(Object owner, int rows, int cols) {
        super(rows, cols);
        this.owner = owner;
        addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) { call("tableKeyReleased", KeyEvent.class, e); }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) { call("tableMouseReleased", MouseEvent.class, e); }
        });
    }

    private void call(String method, Class type, Object event) {
        try {
            owner.getClass().getMethod(method, type).invoke(owner, event);
        } catch (NoSuchMethodException e) {
            // the owner does not listen for this
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(method, e);
        }
    }
}
