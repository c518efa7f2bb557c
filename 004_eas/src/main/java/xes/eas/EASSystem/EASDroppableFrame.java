package xes.eas.EASSystem;

import java.awt.KeyboardFocusManager;
import java.awt.KeyEventPostProcessor;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The main window of the accounting program. Key events go to the component that has the focus;
 * those it leaves unconsumed reach the window's own key listeners too (F1 opens the tab's help).
 */
public class EASDroppableFrame extends JFrame {

  public EASDroppableFrame() {
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(new KeyEventPostProcessor() {
      public boolean postProcessKeyEvent(KeyEvent e) {
        if (!e.isConsumed() && e.getComponent() != EASDroppableFrame.this
            && SwingUtilities.getWindowAncestor(e.getComponent()) == EASDroppableFrame.this)
          processKeyEvent(e);
        return false;
      }
    });
  }
}
