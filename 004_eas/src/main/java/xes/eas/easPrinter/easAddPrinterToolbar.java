package xes.eas.easPrinter;

import xes.eas.EASSystem.EASToolbar;

/**
 * The toolbar of the dialog that adds printers: add to the list, remove from it, apply, help.
 */
public class easAddPrinterToolbar extends EASToolbar {
  public easAddPrinterToolbar(easAddPrinterPanel panel) {
    super(panel);
    addButtons();
  }
}
