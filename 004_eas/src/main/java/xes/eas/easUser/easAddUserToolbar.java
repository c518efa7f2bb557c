package xes.eas.easUser;

import xes.eas.EASSystem.EASToolbar;

/**
 * The toolbar of the dialog that adds users: add to the list, remove from it, apply, help.
 */
public class easAddUserToolbar extends EASToolbar {
  public easAddUserToolbar(easAddUserPanel panel) {
    super(panel);
    addButtons();
  }
}
