package xes.eas.easUser;

import java.awt.Frame;

import xes.eas.EASSystem.EASToolbar;

/**
 * The toolbar of the Users tab: view, add, delete, find, help.
 */
public class EasUserToolbar extends EASToolbar {
  public EasUserToolbar(Frame frame, easUserPanel panel) {
    super(panel);
    button("View", "viewUsers");
    button("Add", "addUsers");
    button("Delete", "delUsers");
    button("Find", "findUsers");
    button("Help", "OnHelp");
  }
}
