package xes.eas.easAcct;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import xes.eas.EASSystem.EASSystemDBListener;
import xes.eas.EASSystem.EASSystemMenuBar;
import xes.eas.EASSystem.EASSystemPanel;
import xes.eas.EASSystem.ImportLegacyDialog;
import xes.eas.EASSystem.ImportLegacyFile;
import xes.eas.dbe.DBEvent;
import xes.eas.dbe.DBEventListener;
import xes.ejb.eas.dbe.AccountPK;
import xes.javalib.error.AppException;
import xes.javalib.help.HelpViewer;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.util.genericTableModel;
import xes.javalib.window.StatusBar2;
import xes.javalib.window.SwingAlert;
import xes.javalib.window.event.StatusBarEvent;
import xes.javalib.window.event.StatusBarListener;

/**
 * Accounts tab. It shows a table of account ID and creation date that is loaded through database
 * callbacks. Toolbar, menu and tab enabling follow the states passed to ui().
 */
public class easAcctPanel extends EASSystemPanel implements DBEventListener, StatusBarListener, EASSystemDBListener
{
//Private Constants
  private static final String SOURCE_CODE_VERSION = "$Revision: 1.3 $";

  private final int INITIAL_ROW_COUNT = 10;
  private final int COLUMN_COUNT = 2;
  private final int ACCOUNT_COL = 1;
  private final int DATE_COL = 2;

  private final String DIALOG_TITLE = UtilI18N.getText("Title.Accounts");

//Private Variables
  private final String[] acctgColumnNames = {UtilI18N.getText("AccountID"),UtilI18N.getText("CreationDate")};

  private StatusBar2 statusBar;
  private easAcctToolbar acctsToolbar;

  private JTable acctsTable;
  private genericTableModel acctsModel;
  private JScrollPane acctsScrollPane;
  private addAcctsDlg addAccountsDlg;
  private findAcctDlg findDlg;
  private easEditAssocDlg editAssocDlg;

  private Frame frame;
  /**
   * The first ui() call uses this flag to queue the initial load through viewEvent, and then
   * clears it.
   */
  private boolean initDisplay=true;

  private EASSystemMenuBar menuBar=null;

  /**
   * Pending table refresh. delAccounts, validateDisplay and the first ui() set it. db() runs it
   * once at state -6 and then clears it.
   */
  private ActionEvent viewEvent=null;

  /**
   * Set by status reports and cleared at state -2. While set, state -3 does not overwrite the
   * status bar with the account count. It is volatile so ui() sees writes made by the status
   * callbacks.
   */
  private volatile boolean supportMsg = false;

  private ImportLegacyDialog importDialog=null;

//=============================================================================
//Constructor taking the parent frame
//=============================================================================
  public easAcctPanel(Frame frame)
  {
    this.frame = frame;
    init(frame);
  }
//=============================================================================
//Constructor taking the parent frame and a menubar; the menubar is not used
//=============================================================================
  public easAcctPanel(JFrame frame, EASSystemMenuBar systemMenuBar )
  {
    this.frame = frame;


    init(frame);
  }
//=============================================================================
//Build the panel and initialize the database tables
//=============================================================================
  private void init(Frame frame)
  {

    // The import dialog is shared. It is only created when none is registered yet. Tab 0 is then
    // pointed at this panel's importer either way.
    importDialog = getImportDialog();
    if(importDialog ==null)
    {
      importDialog = new ImportLegacyDialog(frame);
      setImportDialog(importDialog);
    }

    importDialog.setImportLegacyTab(0,new ImportLegacyFile(this));

    // This registration is what delivers db() and ui() state callbacks to this panel.
    addSystemDBListener(this);

    // The tables are created inside their own open/close pair, before any retrieval opens the
    // database again.
    openTheDatabase();
    createAccountsDbTable();
    createAccountsAuthDbTable();
    closeTheDatabase();

    //Create toolbar and pass in reference to calling class
    acctsToolbar = new easAcctToolbar(frame, this);
    JPanel toolBarPanel = new JPanel(new BorderLayout());
    toolBarPanel.add(acctsToolbar, BorderLayout.NORTH);

    statusBar = new StatusBar2(true,false);

    //Create table panel
    JPanel tablePanel = createAcctsTable();

    //Install the menu action listener
    actionListener = new easAcctActionListener(this);

    //Layout components of accounts panel
    setLayout(new BorderLayout());
    add(toolBarPanel, BorderLayout.NORTH);
    add(tablePanel, BorderLayout.CENTER);
    add(statusBar, BorderLayout.SOUTH);

   // Set status bar to busy until db is finished initializing
    displayBusyMessage(statusBar);
    // With opened true this switches off toolbar buttons, menus and tabs until a later state
    // re-enables them. addAccountsDlg does not exist yet, so nothing is forwarded to it.
    ui(0,true,0,0);

    // Built once. Its add panel is registered so status bar events reach it while it is open.
    if (addAccountsDlg == null)
    {
      addAccountsDlg = new addAcctsDlg(frame, this);
      statusSupport.addStatusBarListener(addAccountsDlg.getAddPanel());
    }

    // Add this panel as listener for status events
    statusSupport.addStatusBarListener(this);

    // Listen for cancel events from the status bar
    statusBar.addCancelListener(this);

    // Set status bar to disabled until active database callers initialize
    statusBar.enable(new StatusBarEvent(this,false));

    // Start the agony...the spin begins!!
    statusBar.startSpinning();
 }
//=============================================================================
//Create the Main View Panel
//=============================================================================
  private JPanel createAcctsTable()
  {
    JPanel panel = new JPanel();

    //Create table and table model
    acctsModel = new genericTableModel(acctgColumnNames, new Object[0][COLUMN_COUNT]);
    // The model is replaced at once. INITIAL_ROW_COUNT only sizes the viewport: 10 * (row height +
    // spacing height), e.g. 10 * (16 + 1) = 170 pixels.
    acctsTable = new JTable(INITIAL_ROW_COUNT, COLUMN_COUNT);
    acctsTable.setModel(acctsModel);

    //Create scroll bars for table
    acctsScrollPane = new JScrollPane(acctsTable);

    //Set size of table
    acctsTable.setPreferredScrollableViewportSize(new Dimension(acctsTable.getColumnModel().getTotalColumnWidth(),INITIAL_ROW_COUNT*(acctsTable.getRowHeight()+acctsTable.getIntercellSpacing().height)));

    //Customize table settings
    acctsTable.setRowSelectionAllowed(true);
    // Column 0 must stay the account ID column, because edit, delete and search read IDs with
    // getValueAt(row, 0).
    acctsTable.getTableHeader().setReorderingAllowed(false);
    acctsTable.addMouseListener(this);
    acctsTable.addKeyListener(this);

    //Add only scroll pane to panel
    panel.setLayout(new BorderLayout());
    panel.add( acctsScrollPane, BorderLayout.CENTER);

    return(panel);
  }
//=============================================================================
//Generic method to pass to superclass for import of XES formated files to the EAS ImportLegacyFile.class
//=============================================================================
  public void importAccXESFile(ActionEvent e)
  {
    // Tab 0 was set to this panel's ImportLegacyFile in init.
    importDialog.setImportLegacyFile(0);
    importDialog.showDialog();
  }
//=============================================================================
//Clear the table and reload accounts from the database
//=============================================================================
  public void viewAccounts(ActionEvent e)
  {
     // Retrieval is asynchronous, so the table stays empty until returnDBRecords fills it.
     acctsModel.clearTableData();
     retrieveAccountsFromDb();
  }//End viewAccounts
//=============================================================================
//=============================================================================
  private void retrieveAccountsFromDb()
  {
    // Retrieve accounts from database
    openTheDatabase();
    // The database is left open here. returnDBRecords closes it after the rows are shown.
    retrieveAccountsDbRecords(this);
  }
//=============================================================================
//XES Acctg dialog call
//=============================================================================
  public void addAccounts(ActionEvent e)
  {
    // A count of -1 means the number of accounts is unknown. The add dialog opens only when the
    // count is known and below MAX_ACCOUNTS.
    if (numAccounts != -1 && numAccounts < MAX_ACCOUNTS)
    {
      // The size is reset on every open. The resize listener still raises it to the preferred size
      // if that is larger.
      addAccountsDlg.setSize(575,250);
      addAccountsDlg.showDialog();
    }
    else if(numAccounts == -1)
    {
      SwingAlert.showAlert(UtilI18N.getText("Msg.UnknownAccounts"),DIALOG_TITLE,1,4);
    }
    else
    {
      SwingAlert.showAlert(UtilI18N.getText("Msg.MaxAccounts"),DIALOG_TITLE,1,4);
    }
  }
//=============================================================================
//=============================================================================
  public void findAccounts(ActionEvent e)
  {
    // Created on first use and reused after that.
    if (findDlg == null)
    {
      findDlg = new findAcctDlg(frame, this);
    }

    findDlg.setSize(600,300);
    findDlg.showDialog();
  }//End of FindAccounts

//=============================================================================
//Pop the Edit Dialog to edit existing Accounts and Attributes
//=============================================================================
  public void editAcctAssoc(ActionEvent e)
  {
    // With no selection the call does nothing.
    int acctCount = acctsTable.getSelectedRowCount();
    if(acctCount <= 0)
      return;

    int[] positions = acctsTable.getSelectedRows();

    String accountID = null;
    Vector accountIDs = new Vector();

    for(int i=0; i<acctCount; i++)
    {
      // displayAccounts stores the account ID in column 0.
      accountID = (String)acctsTable.getValueAt(positions[i],0);
      accountIDs.addElement(accountID);
    }
    // The first call builds the dialog with these IDs and registers its panel for status events.
    // Later calls reuse it and pass the new IDs to showDialog.
    if (editAssocDlg == null)
    {
      // Create a new dialog for Account Editing
      editAssocDlg = new easEditAssocDlg(frame, this, accountIDs);
      statusSupport.addStatusBarListener(editAssocDlg.getAssocPanel());
      editAssocDlg.setSize(600,250);
      editAssocDlg.showDialog();
    }
    else
    {
      // Initialize existing dialog with attribute selection for accounts
      editAssocDlg.showDialog(accountIDs);
    }
  }

//=============================================================================
//Delete the selected accounts after confirmation
//=============================================================================

  public void delAccounts(ActionEvent e)
  {
    // Get user confirmation for delete operation
    int retVal = SwingAlert.showAlert(UtilI18N.getText("?.ConfirmAccountDelete"),DIALOG_TITLE,12,2);

    // Any answer other than 8 from the confirmation leaves the accounts untouched.
    if(retVal != 8)
    {
      return;
    }//End if

    // Get selected account rows
    int acctCount = acctsTable.getSelectedRowCount();
    // With no rows selected, nothing is deleted even after confirmation.
    if (acctCount > 0)
    {
       Vector accountIDs = new Vector();
       String accountID = null;

       //Collect the account id of each selected row
       int[] positions = acctsTable.getSelectedRows();
       for(int i=0; i<acctCount; i++)
       {
         accountID = (String)acctsTable.getValueAt(positions[i],0);
         accountIDs.addElement(accountID);
       }
       // Send accounts to delete method
       openTheDatabase();
       // No reload here. viewEvent hands the refresh to db(), which runs it when state -6 is
       // reported.
       deleteAccountsDbRecords(accountIDs);
       closeTheDatabase();
       // Refresh the view once the db returns to stasis
       viewEvent=e;

    }//End if
  }

//=============================================================================
//DB Event Listener passes back all queue entries
//=============================================================================
  public void returnDBRecords(DBEvent e)
  {
    // The table is filled on the event thread, as Swing models require. The database is closed
    // there after display. This panel stops listening as soon as one batch arrives.
    final DBEvent dbEvent = e;

    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
         displayAccounts(dbEvent.getDBRecords());
         // Close db connection
         closeTheDatabase();
      }
    });

    // Remove db event listener
    removeDBEventListener(this);
  }

  /**
   * Integer and long results are not used by this panel.
   */
  public void returnDBIntVal(DBEvent e){ }
  public void returnDBLongVal(DBEvent e){ }
//=============================================================================
//Run a pending view refresh when the db reaches stasis
//=============================================================================
  public void db(int state,boolean opened,int openedCount,int closedCount)
  {
    // Busy states are ignored, so a pending refresh waits for a later call.
    if(dbBusy(state))
    {
      return;
    }

    // -6 is the state the ui() handler logs as STASIS. The pending refresh runs once and is then
    // cleared.
    if(state == -6 && viewEvent != null)
    {
      viewAccounts(viewEvent);
      viewEvent = null;
    }
  }
//=============================================================================
// Method to let dbListener receive information from EAS System DB Listener
//=============================================================================
  public void ui(int state,boolean opened,int openCount, int closeCount)
  {
    // While busy, only the import message is updated and control states are left as they are.
    if(dbUIBusy(state))
    {
      sendImportMsg(statusBar);

      return;
    }
    Component[] c = acctsToolbar.getComponents();
    // The last toolbar component is never toggled by the loop. With 6 components, indices 0 to 4
    // change; with none, the loop is skipped.
    int size = c.length>0?c.length - 1:0;

    // Set toolbar buttons
    for (int i=0; i<size; i++)
    {
      c[i].setEnabled(!opened);
    }

    // Enable submenus
    EASSystemMenuBar.enableEASMenu(0, !opened);
    EASSystemMenuBar.enableEASMenu(1, !opened);
    EASSystemMenuBar.enableEASMenu(2, !opened);

    // Enable menu items
    EASSystemMenuBar.enableEASMenuItem(0, !opened);
    EASSystemMenuBar.enableEASMenuItem(7, !opened);
    EASSystemMenuBar.enableEASMenuItem(4, !opened);

    // Enable tabs
    enableTabs(!opened);

    // Disable delete, edit and table buttons if row not selected
    if (acctsTable.getSelectedRowCount() == 0)
    {
      // Direct indexing of c[2], c[3] and c[4] needs the toolbar to hold at least five components.
      c[2].setEnabled(false);
      c[4].setEnabled(false);
      EASSystemMenuBar.enableEASMenuItem(0, false);
      EASSystemMenuBar.enableEASMenuItem(7, false);
    }

    // Disable FindAccounts button and menu item
    if (acctsTable.getRowCount() == 0)
    {
      c[3].setEnabled(false);
      EASSystemMenuBar.enableEASMenuItem(4, false);
    }

    // -2 starts a new busy period and drops any support message. -3 shows the count only when no
    // support message is showing. -5 reports a cancel. -6 stops the spinner.
    if(state == -2)
    {
      supportMsg = false;
      displayBusyMessage(statusBar);
      statusBar.startSpinning();
    }
    else if(state == -3 && !supportMsg)
     displayNumTypes(1,statusBar);
    else
    if(state == -5)
    {
      statusBar.enable(new StatusBarEvent(this,false));
      statusSupport.fireReportStatus(new StatusBarEvent(this,UtilI18N.getText("Cancelled...Ready")));
    }
    else
    {
      if(state == -6)
      {
        statusSupport.fireEnable(new StatusBarEvent(dbe,false));
        statusBar.stopSpinning();
        displayNumTypes(1,statusBar);
        System.err.println("Accounts Tab: state = STASIS");
      }
    }

    // Set dialog
    if (addAccountsDlg != null && addAccountsDlg.isVisible())
      addAccountsDlg.getAddPanel().ui(state,opened,openCount,closeCount);
    // Open dialogs receive the same state so their controls track the database.
    if (editAssocDlg != null && editAssocDlg.isVisible())
      editAssocDlg.getAssocPanel().ui(state,opened,openCount,closeCount);

    // Initialize display with retrieved db entries
    if(initDisplay)
    {
      // This is only reached on a non-busy call. The initial load runs when db() next sees state
      // -6.
      viewEvent = new ActionEvent(this,0,"Initialize Accounts");
      initDisplay = false;
    }//end if
  }//End of ui
//=============================================================================
//=============================================================================
  public void OnHelp(ActionEvent e)
  {
    try
    {
      // A help failure is logged and shown as an alert rather than thrown.
      HelpViewer.showHelp("accounts.htm");
    }
    catch(Exception ex)
    {
      AppException appException = new AppException(4);
      appException.appendMsg(UtilI18N.getText("Msg.HelpURL"));
      appException.logStackTrace(SOURCE_CODE_VERSION);
      SwingAlert.showAlert(UtilI18N.getText("Msg.HelpURL"),null,1,4);
    }
  }
//=============================================================================
//=============================================================================
  public void OnChangePassword(ActionEvent e)
  {
    SwingAlert.showAlert("This should pop up the change password dialog","AccXES EAS");
  }
//=============================================================================
//Method to find the item in the table
//=============================================================================
  public int dbItemSearch(String findItem)
  {
    String account;
    int j = 0;
    int foundRow = -1;

    // Exact, case-sensitive match on column 0. The first match wins, because setting i to the row
    // count ends the loop. Returns -1 when nothing matches.
    for(int i=0; i<acctsModel.getRowCount(); i++)
    {
      account = (String) acctsTable.getValueAt(i,j);

      if(account.equals(findItem))
      {
       foundRow = i;
       i = acctsModel.getRowCount();
      }
    }
    if(foundRow != -1)
    {
      // Passing opened false re-enables the controls that depend on the new selection.
      scrollToRow(foundRow,acctsTable,acctsModel);
      // Update the toolbuttons and menuitems for the new selection
      ui(0,false,0,0);
    }

    return(foundRow);
  }
//=============================================================================
//=============================================================================
  private void displayAccounts(Vector dbEntries)
  {
     // An empty result clears the table. Otherwise each row becomes [account ID, creation date].
     if (dbEntries.size() > 0)
     {
       // Initialize table
       AccountPK queueEntry;
       Object[][] queueData = new Object[dbEntries.size()][2];
       for (int j=0; j < dbEntries.size(); j++)
       {
         queueEntry = (AccountPK)dbEntries.elementAt(j);
         queueData[j][0] = queueEntry.getAccountId();
         queueData[j][1] = queueEntry.getCreationDate();
       }
       acctsModel.setData(queueData);
     }
     else
     {
       // Clear table for no queue entries
       acctsModel.clearTableData();
     }
  }
//=============================================================================
//=============================================================================
  protected void updateDisplay()
  {
     revalidate();
     repaint();
  }
//=============================================================================
//=============================================================================
  protected void exit()
  {
     // Without an asyncTaskListener nothing is reported. Otherwise it reports 2 when the database
     // is busy and 0 when it is not.
     if (asyncTaskListener != null)
     {
       // Report busy if db agent is not available
       if (dbBusy(this.getCurrentDBState()))
       {
         asyncTaskListener.asyncTaskExit(2);
       }
       else
       {
         asyncTaskListener.asyncTaskExit(0);
       }
     }
  }
//=============================================================================
// Listener for tab change event
//=============================================================================
  public void doTabChange()
  {
    // Retrieve updated accounts when tab activated
    validateDisplay(false);

    // Reset message for current selected tab
    displayNumTypes(1,statusBar);

    // Refreshes control states for the newly active tab.
    ui(-4,false,0,0);
  }

//=============================================================================
//Event listener calls validateDisplay() to determine if view is out of sync with db
//=============================================================================
  public void validateDisplay(boolean alwaysUpdate)
  {
    // While busy, retrieval is deferred through viewEvent. Otherwise it reloads when forced or
    // when the row count differs from numAccounts. For example, 12 rows against 13 accounts
    // triggers a reload.
    if(dbBusy(getCurrentDBState()))
    {
     // Defer retrieval until the db is no longer busy
     viewEvent = new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"validateDisplay");

     return;
    }
    else if(alwaysUpdate || (acctsTable.getRowCount() != numAccounts))
    {
      retrieveAccountsFromDb();
    }
  }
//=============================================================================
//=============================================================================
  public void enable(StatusBarEvent sbe)
  {
    statusBar.enable(sbe);
  }
//=============================================================================
//=============================================================================
  public void reportStatus(StatusBarEvent sbe)
  {
    // Keeps a following state -3 from replacing this message with the account count.
    supportMsg = true;
    statusBar.reportStatus(sbe);
  }
//=============================================================================
//=============================================================================
  public void reportSupportStatus(StatusBarEvent sbe)
  {
    supportMsg = true;
    statusBar.reportSupportStatus(sbe);
  }
//=============================================================================
//=============================================================================
  public void displayMessage(String msg)
  {
    statusBar.reportStatus(new StatusBarEvent(this,msg));
  }
}//end easAcctPanel class
