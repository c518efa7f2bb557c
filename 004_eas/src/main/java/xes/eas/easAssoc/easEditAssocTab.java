/*
 * Shows every printer, account and user association in a table, and lets the user refresh it, edit
 * the associations of chosen accounts and push authorisation lists to printers. Database work is
 * asynchronous. viewAssoc and editAssoc open the database and request records. returnDBRecords
 * then runs on the Swing event thread, fills the table or opens the edit dialog, and closes the
 * database, so each request is paired with one close. The db callback runs the refresh pending in
 * viewEvent when the database next goes idle, and ui enables toolbar buttons and updates the
 * status bar as the database state changes.
 */
package xes.eas.easAssoc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import xes.eas.EASSystem.EASSystemDBListener;
import xes.eas.EASSystem.EASSystemMenuBar;
import xes.eas.EASSystem.EASSystemPanel;
import xes.eas.EASSystem.EASToolbar;
import xes.eas.EASSystem.ImportLegacyDialog;
import xes.eas.EASSystem.ImportLegacyFile;
import xes.eas.dbe.DBEvent;
import xes.eas.dbe.DBEventListener;
import xes.eas.easAcct.easEditAssocDlg;
import xes.eas.easPrinter.easPrinterPanel;
import xes.ejb.eas.dbe.AccountPK;
import xes.ejb.eas.dbe.AuthPK;
import xes.javalib.help.HelpViewer;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.util.genericTableModel;
import xes.javalib.window.StatusBar2;
import xes.javalib.window.SwingAlert;
import xes.javalib.window.event.StatusBarEvent;
import xes.javalib.window.event.StatusBarListener;

/**
 * The associations tab: the table of every association of a printer, an account and a user. Edit
 * opens the association dialog for the accounts of the selected rows, or for every account when
 * no row is selected; Set Authorization sends the printers their authorisation lists, as the
 * Printers tab does.
 */
public class easEditAssocTab extends EASSystemPanel implements DBEventListener, StatusBarListener, EASSystemDBListener {

  /**
   * Owner window of the association dialog and of a newly made import dialog.
   */
  private final JFrame frame;
  private final StatusBar2 statusBar = new StatusBar2(true, false);
  private final EASToolbar toolbar;
  private final genericTableModel assocModel;
  private final JTable assocTable;
  /**
   * Made on the first showEditDialog and reused after that; ui passes database states to it while
   * it is visible.
   */
  private easEditAssocDlg editAssocDlg = null;
  /** A refresh to run when the database is idle */
  private ActionEvent viewEvent = new ActionEvent(this, 0, "Initialize Associations");

  public easEditAssocTab(JFrame frame, EASSystemMenuBar menuBar) {
    this.frame = frame;
    // The import dialog is made and stored only when getImportDialog returns null; otherwise this
    // tab's page is added to the one already there.
    ImportLegacyDialog importDialog = getImportDialog();
    if (importDialog == null)
      setImportDialog(importDialog = new ImportLegacyDialog(frame));
    importDialog.setImportLegacyTab(ImportLegacyDialog.ASSOC_INDEX, new ImportLegacyFile(this));
    addSystemDBListener(this);
    // The database is opened just long enough to create the table and is closed again before any
    // view is requested.
    openTheDatabase();
    createAccountsAuthDbTable();
    closeTheDatabase();

    // The buttons are added in an instance initializer of an anonymous subclass, and ui leaves the
    // last toolbar component out of its enabling loop.
    toolbar = new EASToolbar(this) {
      {
        button("View", "viewAssoc");
        button("Edit", "editAssoc");
        button("SetAuthorization", "setPrinterAuthorization");
        button("Help", "OnHelp");
      }
    };
    // Starts with no rows; column 1 holds the account id that editAssoc reads back.
    assocModel = new genericTableModel(new String[] {UtilI18N.getText("PrinterName"), UtilI18N.getText("AccountID"),
        UtilI18N.getText("UserID")}, new Object[0][3]);
    assocTable = new JTable(assocModel);
    assocTable.getTableHeader().setReorderingAllowed(false);
    assocTable.addMouseListener(this);
    assocTable.addKeyListener(this);
    actionListener = new easAssocActionListener(this);
    statusSupport.addStatusBarListener(this);
    statusBar.addCancelListener(this);

    setLayout(new BorderLayout());
    add(toolbar, BorderLayout.NORTH);
    add(new JScrollPane(assocTable), BorderLayout.CENTER);
    add(statusBar, BorderLayout.SOUTH);
    // The busy message stays until the first ui call replaces it.
    displayBusyMessage(statusBar);
  }

  /**
   * Null filters ask for every association; the reply reaches returnDBRecords, which fills the
   * table and closes the database.
   */
  public void viewAssoc(ActionEvent e) {
    openTheDatabase();
    retrieveAssocDbRecords(this, null, null);
  }

  /** Opens the association dialog: for the accounts of the selected rows, or for every account. */
  public void editAssoc(ActionEvent e) {
    int[] rows = assocTable.getSelectedRows();
    // With no selection every account is fetched instead; the reply comes back with record type 1,
    // and returnDBRecords opens the dialog from it.
    if (rows.length == 0) {
      openTheDatabase();
      retrieveAccountsDbRecords(this);
      return;
    }
    // Duplicates are dropped, so rows (P1,A,U1), (P2,A,U2) and (P1,B,U1) give the accounts [A, B].
    Vector accounts = new Vector();
    for (int i = 0; i < rows.length; i++) {
      Object account = assocTable.getValueAt(rows[i], 1);
      if (!accounts.contains(account))
        accounts.add(account);
    }
    showEditDialog(accounts);
  }

  /**
   * The first call builds the dialog at 600 by 250 and hooks its panel to the status events; later
   * calls pass only the new accounts to it. Each call then forces a refresh, which is deferred if
   * the database is busy.
   */
  private void showEditDialog(Vector accounts) {
    if (editAssocDlg == null) {
      editAssocDlg = new easEditAssocDlg(frame, this, accounts);
      statusSupport.addStatusBarListener(editAssocDlg.getAssocPanel());
      editAssocDlg.setSize(600, 250);
      editAssocDlg.showDialog();
    } else {
      editAssocDlg.showDialog(accounts);
    }
    validateDisplay(true);
  }

  /** The Printers tab sends the authorisation lists. */
  public void setPrinterAuthorization(ActionEvent e) {
    // Does nothing unless the tab sits directly in a JTabbedPane; each easPrinterPanel found there
    // gets the event.
    Component tabs = getParent();
    if (tabs instanceof JTabbedPane) {
      Component[] c = ((JTabbedPane) tabs).getComponents();
      for (int i = 0; i < c.length; i++)
        if (c[i] instanceof easPrinterPanel)
          ((easPrinterPanel) c[i]).setPrinterAuthorization(e);
    }
  }

  public void importAccXESFile(ActionEvent e) {
    getImportDialog().setImportLegacyFile(ImportLegacyDialog.ASSOC_INDEX);
    getImportDialog().showDialog();
  }

  public void OnHelp(ActionEvent e) {
    try {
      HelpViewer.showHelp("assoc.htm");
    } catch (Exception ex) {
      SwingAlert.showAlert(UtilI18N.getText("Msg.HelpURL"), null, 1, 4);
    }
  }

  public void OnChangePassword(ActionEvent e) {
    SwingAlert.showAlert("This should pop up the change password dialog", "AccXES EAS");
  }

  /**
   * The table and the dialog are changed only on the Swing event thread. Both branches close the
   * database opened by viewAssoc or editAssoc.
   */
  public void returnDBRecords(final DBEvent e) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        Vector records = e.getDBRecords();
        if (e.getRecordType() == 1) {
          Vector accounts = new Vector();
          for (int i = 0; i < records.size(); i++)
            accounts.add(((AccountPK) records.get(i)).getAccountId());
          closeTheDatabase();
          showEditDialog(accounts);
          return;
        }
        // Every record type other than 1 is read as AuthPK rows.
        Object[][] rows = new Object[records.size()][3];
        for (int i = 0; i < rows.length; i++) {
          AuthPK a = (AuthPK) records.get(i);
          rows[i] = new Object[] {a.getPrinterName(), a.getAccountId(), a.getUserId()};
        }
        assocModel.setData(rows);
        closeTheDatabase();
      }
    });
  }

  public void returnDBIntVal(DBEvent e) {
  }

  public void returnDBLongVal(DBEvent e) {
  }

  /**
   * viewEvent is cleared before viewAssoc runs, so one pending refresh runs once and not on every
   * later idle.
   */
  public void db(int state, boolean opened, int openCount, int closeCount) {
    if (state == STATE_IDLE && viewEvent != null) {
      viewEvent = null;
      viewAssoc(null);
    }
  }

  public void ui(int state, boolean opened, int openCount, int closeCount) {
    // During an import only the import message is shown; the toolbar and the dialog are left as
    // they are.
    if (dbUIBusy(state)) {
      sendImportMsg(statusBar);
      return;
    }
    // Every toolbar component but the last is disabled while the database is open.
    Component[] c = toolbar.getComponents();
    for (int i = 0; i < c.length - 1; i++)
      c[i].setEnabled(!opened);
    if (state == STATE_BUSY) {
      displayBusyMessage(statusBar);
      statusBar.startSpinning();
    } else if (state == STATE_IDLE) {
      statusBar.stopSpinning();
      displayNumTypes(6, statusBar);
    } else if (state == STATE_CANCELLED) {
      statusBar.reportStatus(new StatusBarEvent(this, UtilI18N.getText("Cancelled...Ready")));
    }
    if (editAssocDlg != null && editAssocDlg.isVisible())
      editAssocDlg.getAssocPanel().ui(state, opened, openCount, closeCount);
  }

  public void validateDisplay(boolean alwaysUpdate) {
    // A busy database leaves a pending refresh for db to run; an idle one refreshes when forced or
    // when the row count differs from numAssocs.
    if (getCurrentDBState() != STATE_IDLE)
      viewEvent = new ActionEvent(this, 0, "validateDisplay");
    else if (alwaysUpdate || assocTable.getRowCount() != numAssocs)
      viewAssoc(null);
  }

  public void doTabChange() {
    validateDisplay(false);
    displayNumTypes(6, statusBar);
  }

  public void updateDisplay() {
    revalidate();
    repaint();
  }

  public void exit() {
    // Reports 2 when the database is busy, and 0 otherwise.
    if (asyncTaskListener != null)
      asyncTaskListener.asyncTaskExit(dbBusy(getCurrentDBState()) ? 2 : 0);
  }

  /**
   * These three StatusBarListener methods pass the events from statusSupport straight to this
   * tab's status bar.
   */
  public void enable(StatusBarEvent sbe) {
    statusBar.enable(sbe);
  }

  public void reportStatus(StatusBarEvent sbe) {
    statusBar.reportStatus(sbe);
  }

  public void reportSupportStatus(StatusBarEvent sbe) {
    statusBar.reportSupportStatus(sbe);
  }
}
