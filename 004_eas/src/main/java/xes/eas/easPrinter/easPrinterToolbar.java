package xes.eas.easPrinter;

import java.awt.Frame;

import xes.eas.EASSystem.EASToolbar;

/**
 * The toolbar of the Printers tab: view, add, delete, edit, find, validate, send job options,
 * set authorization, purge, help.
 */
public class easPrinterToolbar extends EASToolbar {
  public easPrinterToolbar(Frame frame, easPrinterPanel panel) {
    super(panel);
    button("View", "viewPrinters");
    button("Add", "addPrinters");
    button("Delete", "delPrinters");
    button("Edit", "editPrinters");
    button("Find", "findPrinters");
    button("Validate", "validatePrinters");
    button("JobOptions", "setPrinterConfiguration");
    button("SetAuthorization", "setPrinterAuthorization");
    button("Purge", "sendPurge");
    button("Help", "OnHelp");
  }
}
