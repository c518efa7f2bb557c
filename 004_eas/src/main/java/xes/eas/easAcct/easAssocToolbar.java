package xes.eas.easAcct;

import javax.swing.JButton;

import xes.eas.EASSystem.EASToolbar;

/**
 * The toolbar of the associations panel: add the chosen associations to the list, delete the
 * selected ones, apply the changes, set the printers' authorisation lists, help.
 */
public class easAssocToolbar extends EASToolbar {
  public JButton btnApply;

  public easAssocToolbar(easAssocPanel panel) {
    super(panel);
    button("Add", "addAssocToList");
    button("Delete", "removeAssocFromDB");
    btnApply = button("Apply", "applyChangesToDatabase");
    button("SetAuthorization", "setPrinterAuthorization");
    button("Help", "OnHelp");
  }

  public void enableDelButton(boolean enable) {
    getComponent(1).setEnabled(enable);
  }

  public void enableAuthButton(boolean enable) {
    getComponent(3).setEnabled(enable);
  }
}
