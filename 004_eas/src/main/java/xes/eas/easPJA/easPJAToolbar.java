package xes.eas.easPJA;

import java.awt.Frame;

import xes.eas.EASSystem.EASToolbar;

/**
 * The toolbar of the Printer Job Accounting tab: get the printers' data, view tally, view raw,
 * set authorization, purge, job options, tally, delete records, send the keep interval, export,
 * delete all raw data, page back and forward, help.
 */
public class easPJAToolbar extends EASToolbar {
  public easPJAToolbar(Frame frame, easPJAPanel panel) {
    super(panel);
    button("GetData", "getRawJAData");
    button("ViewTally", "viewTallied");
    button("ViewRaw", "viewRaw");
    button("SetAuthorization", "setPrinterAuthorization");
    button("Purge", "sendPurge");
    button("JobOptions", "setJobAccountOptions");
    button("Tally", "tallyRawJAData");
    button("Delete", "delRecords");
    button("KeepInterval", "setPrinterConfiguration");
    button("Export", "exportFile");
    button("DeleteAll", "delRawTables");
    button("Back", "back");
    button("Forward", "forward");
    button("Help", "OnHelp");
  }
}
