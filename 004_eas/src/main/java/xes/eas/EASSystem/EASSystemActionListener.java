package xes.eas.EASSystem;

import java.awt.event.ActionEvent;


/**
 * The menu commands of a tab. The menu bar hands each command to the action listener of the
 * selected tab; a command the tab does not offer does nothing. A handler answers 0, or -1 from
 * doFileExit to keep the program open.
 */
public abstract class EASSystemActionListener {
  /** Brings the tab's view up to date when the tab is shown. */
  public abstract void init();

  public int doFileExit(ActionEvent e) { return 0; }
  public int doHelp(ActionEvent e) { return 0; }
  public int doChangePassword(ActionEvent e) { return 0; }
  /** The help viewer changed between the built-in viewer and the web browser. */
  public int doBrowser(ActionEvent e) { return 0; }
  public int doViewAccounts(ActionEvent e) { return 0; }
  public int doViewUsers(ActionEvent e) { return 0; }
  public int doViewPrinters(ActionEvent e) { return 0; }
  public int doViewAssoc(ActionEvent e) { return 0; }
  public int doViewRawJBA(ActionEvent e) { return 0; }
  public int doViewTallyJBA(ActionEvent e) { return 0; }
  public int doAddAccounts(ActionEvent e) { return 0; }
  public int doAddUsers(ActionEvent e) { return 0; }
  public int doAddPrinters(ActionEvent e) { return 0; }
  public int dodelAccounts(ActionEvent e) { return 0; }
  public int dodelUsers(ActionEvent e) { return 0; }
  public int dodelPrinters(ActionEvent e) { return 0; }
  public int doFindAccounts(ActionEvent e) { return 0; }
  public int doFindUsers(ActionEvent e) { return 0; }
  public int doFindPrinters(ActionEvent e) { return 0; }
  public int doConfigEditAssoc(ActionEvent e) { return 0; }
  public int doConfigEditPrinter(ActionEvent e) { return 0; }
  public int doConfigJobOptions(ActionEvent e) { return 0; }
  public int doTransImport(ActionEvent e) { return 0; }
  public int doTransExport(ActionEvent e) { return 0; }
  public int doTransExportRaw(ActionEvent e) { return 0; }
  public int doTransGetJBA(ActionEvent e) { return 0; }
  public int doTransUpdateAccXES(ActionEvent e) { return 0; }
  public int doTransUpdateJBA(ActionEvent e) { return 0; }
  public int doTransPurgeJBA(ActionEvent e) { return 0; }
  public int doTransTallyJBA(ActionEvent e) { return 0; }
  public int doDeleteRecords(ActionEvent e) { return 0; }
  public int doDeleteAllRaw(ActionEvent e) { return 0; }
}
