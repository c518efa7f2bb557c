package xes.eas.EASSystem;

import javax.swing.JButton;
import javax.swing.JToolBar;

import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.i18n.UtilI18N;

/**
 * A toolbar of the accounting program: each button calls a method of the panel it serves. The
 * panels switch the buttons on and off by their position.
 */
public class EASToolbar extends JToolBar {
  private final Object target;

  public EASToolbar(Object target) {
    this.target = target;
    setFloatable(false);
  }

  /** Adds a button labelled by the text Tool.key that calls the target's method. */
  protected JButton button(String key, String method) {
    JButton b = new JButton(UtilI18N.getText("Tool." + key));
    b.setName(key);
    b.addActionListener(new JEventListener(target, method, "actionPerformed"));
    add(b);
    return b;
  }

  /** The buttons of the add dialogs: add to the list, remove from it, apply the list, help. */
  protected void addButtons() {
    button("AddToList", "addItemToList");
    button("Remove", "removeItemFromList");
    button("Apply", "addItemsToDatabase");
    button("Help", "OnHelp");
  }

  public void enableAddButton(boolean enable) {
    getComponent(0).setEnabled(enable);
  }

  public void enableDelButton(boolean enable) {
    getComponent(1).setEnabled(enable);
  }

  public void enableApplyButton(boolean enable) {
    getComponent(2).setEnabled(enable);
  }
}
