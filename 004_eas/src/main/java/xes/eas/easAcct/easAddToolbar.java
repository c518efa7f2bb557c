package xes.eas.easAcct;

import xes.eas.EASSystem.EASToolbar;

/**
 * The toolbar of the dialog that adds accounts: add to the list, remove from it, apply, help.
 */
public class easAddToolbar extends EASToolbar {
  public easAddToolbar(easAddPanel panel) {
    super(panel);
    addButtons();
  }
}
