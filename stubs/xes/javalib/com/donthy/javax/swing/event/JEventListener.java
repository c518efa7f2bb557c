/*
 * Replacement for the maker's base library (xes.javalib): one listener for actions, windows,
 * table selections and component changes. When the listener method named listenerMethod fires,
 * it calls the public method targetMethod of the target by reflection, with the event if the
 * target takes it, else with no argument.
 */
package xes.javalib.com.donthy.javax.swing.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.EventObject;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JEventListener implements ActionListener, WindowListener, ListSelectionListener, ComponentListener {
    private final Object target;
    private final String targetMethod;
    private final String listenerMethod;

    public JEventListener(Object target, String targetMethod, String listenerMethod) {
        this.target = target;
        this.targetMethod = targetMethod;
        this.listenerMethod = listenerMethod;
    }

    private void fire(String method, EventObject e) {
        if (!method.equals(listenerMethod)) return;
        try {
            for (Method m : target.getClass().getMethods()) {
                if (!m.getName().equals(targetMethod)) continue;
                Class[] types = m.getParameterTypes();
                if (types.length == 1 && types[0].isInstance(e)) {
                    m.invoke(target, e);
                    return;
                }
            }
            target.getClass().getMethod(targetMethod).invoke(target);
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(target.getClass().getName() + "." + targetMethod, ex);
        }
    }

    public void actionPerformed(ActionEvent e) { fire("actionPerformed", e); }
    public void valueChanged(ListSelectionEvent e) { fire("valueChanged", e); }
    public void windowOpened(WindowEvent e) { fire("windowOpened", e); }
    public void windowClosing(WindowEvent e) { fire("windowClosing", e); }
    public void windowClosed(WindowEvent e) { fire("windowClosed", e); }
    public void windowIconified(WindowEvent e) { fire("windowIconified", e); }
    public void windowDeiconified(WindowEvent e) { fire("windowDeiconified", e); }
    public void windowActivated(WindowEvent e) { fire("windowActivated", e); }
    public void windowDeactivated(WindowEvent e) { fire("windowDeactivated", e); }
    public void componentResized(ComponentEvent e) { fire("componentResized", e); }
    public void componentMoved(ComponentEvent e) { fire("componentMoved", e); }
    public void componentShown(ComponentEvent e) { fire("componentShown", e); }
    public void componentHidden(ComponentEvent e) { fire("componentHidden", e); }
}
