package xes.eas.easAcct;

import java.awt.Frame;

import xes.eas.EASSystem.EASToolbar;

/**
 * The toolbar of the Accounts tab: view, add, delete, find, edit associations, help.
 */
public class easAcctToolbar extends EASToolbar {
  public easAcctToolbar(Frame frame, easAcctPanel panel) {
    super(panel);
    button("View", "viewAccounts");
    button("Add", "addAccounts");
    button("Delete", "delAccounts");
    button("Find", "findAccounts");
    button("EditAssoc", "editAcctAssoc");
    button("Help", "OnHelp");
  }
}
