/*
 * Manages a pending list of new account IDs in a Swing panel. Each ID typed into the field is
 * checked against the pending list, against the database search of accountPanel and against a
 * system maximum before it is appended. Apply then writes the whole list to the database in one
 * transaction and, if the check box is ticked, also adds global associations. The newAccounts
 * vector is the shared state: addItemToList appends to it, removeItemFromList deletes the selected
 * rows, displayAccounts rebuilds the table from it, and resetDefaults empties it. isValidEntry
 * stores an error code that postErrorDialog reads afterwards, so the two must be called in that
 * order.
 */
package xes.eas.easAcct;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import xes.eas.EASSystem.EASSystemPanel;
import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.error.AppException;
import xes.javalib.help.HelpViewer;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.util.genericTableModel;
import xes.javalib.window.AlphaNumericTextField;
import xes.javalib.window.StatusBar2;
import xes.javalib.window.SwingAlert;
import xes.javalib.window.XesJTable;
import xes.javalib.window.event.CancelEvent;
import xes.javalib.window.event.CancelListener;
import xes.javalib.window.event.StatusBarEvent;
import xes.javalib.window.event.StatusBarListener;

//*****************************************************************************
public class easAddPanel
  extends JPanel
  implements CancelListener, StatusBarListener
{
  private static final String SOURCE_CODE_VERSION = "$Revision: 1.4 $";
  /**
   * These codes are stored in error by isValidEntry; NO_ERROR makes postErrorDialog return without
   * showing anything.
   */
  private static final int NO_ERROR = 0;
  private static final int DUPLICATE_ID_ERROR = -1;
  private static final int LIST_FULL_ERROR = -2;
  private static final int MISSING_ID_ERROR = -3;
  private final int INITIAL_ROW_COUNT = 10;
  private final int COLUMN_COUNT = 1;
  private final int ACCOUNT_COL = 1;
  private final int MAX_ACCOUNT_ID_LEN = 32;

  private final String[] acctgColumnNames =
  {
    UtilI18N.getText("AccountToAdd")
  };

  private AlphaNumericTextField accountIDField;
  private XesJTable addAcctsTable;
  private easAddToolbar addToolbar;
  private StatusBar2 statusBar;
  private genericTableModel acctsModel;
  private JScrollPane acctsScrollPane;
  private JButton btnClose;
  private JCheckBox addGlobal;
  private JLabel lblAddGlobal;

  /**
   * Holds the pending IDs in entry order, and row i of the table always shows element i;
   * removeItemFromList depends on this when it deletes by selected row index.
   */
  private Vector newAccounts = new Vector();
  private addAcctsDlg listener = null;
  private easAcctPanel accountPanel = null;

  /**
   * Holds the result of the most recent isValidEntry call and is read only by postErrorDialog, so
   * any later isValidEntry call overwrites it.
   */
  private int error = NO_ERROR;

  public easAddPanel(Object listener, easAcctPanel accountPanel)
  {
    this.accountPanel = accountPanel;
    init(listener);
  }

  private void init(Object listener)
  {
    // The listener must be an addAcctsDlg or this cast throws ClassCastException; the close button
    // below is bound to the same object through its closeButtonAction method.
    this.listener = (addAcctsDlg) listener;

    //Create a panel with the toolbar and selection mode;
    addToolbar = new easAddToolbar(this);

    //Create the account ID entry panel
    JPanel accountIDPanel = new JPanel();

    accountIDField = new AlphaNumericTextField(MAX_ACCOUNT_ID_LEN);
    accountIDField.requestFocus();

    AddDocumentListener adl = new AddDocumentListener();
    accountIDField.getDocument().addDocumentListener(adl);
    // Binds the field's action event, normally Enter, to addItemToList, so typing an ID and
    // pressing Enter queues it.
    accountIDField.addActionListener(
      new JEventListener(this, "addItemToList", "actionPerformed"));

    accountIDPanel.setBorder(BorderFactory.createTitledBorder(UtilI18N.getText("AccountID")));
    accountIDPanel.add(accountIDField);

    //Create and add a panel to hold the toolbars and the account ID panel
    JPanel toolBarPanel = new JPanel(new BorderLayout());
    toolBarPanel.add(addToolbar, BorderLayout.NORTH);
    JPanel panel1 = new JPanel(new BorderLayout());
    panel1.add(accountIDPanel, BorderLayout.CENTER);

    toolBarPanel.add(panel1, BorderLayout.SOUTH);

    JPanel statusPanel = new JPanel(new BorderLayout());
    statusBar = new StatusBar2(true,false);
    statusBar.setBorder(BorderFactory.createEmptyBorder());
    btnClose = new JButton(UtilI18N.getText("Close"));
    btnClose.addActionListener(
      new JEventListener(listener, "closeButtonAction", "actionPerformed"));
    statusPanel.add(statusBar, BorderLayout.CENTER);
    statusPanel.add(btnClose, BorderLayout.EAST);
    statusPanel.setBorder(BorderFactory.createRaisedBevelBorder());
    //Create the add accounts table panel and add it to this panel
    JPanel  acctTablePanel = createAcctsTable();

    //Build the tool bar panel and add that panel to this panel.
    setLayout(new BorderLayout());
    add(toolBarPanel, BorderLayout.NORTH);
    add(acctTablePanel, BorderLayout.CENTER);
    add(statusPanel, BorderLayout.SOUTH);
    // This call needs both the toolbar and the table, so it must come after createAcctsTable; with
    // an empty field and table, add and apply start disabled.
    enableComponents();
    statusBar.addCancelListener(this);
    statusBar.enable(new StatusBarEvent(this, false));
    resetDefaults();
  }

  public void cancel(CancelEvent event)
  {
    accountPanel.cancel(event);
  }


  private JPanel createAcctsTable()
  {
    JPanel panel = new JPanel();

    // Starts as a model with zero rows and one column; rows appear only through setData in
    // displayAccounts.
    acctsModel = new genericTableModel(acctgColumnNames, new Object[0][COLUMN_COUNT]);

    addAcctsTable = new XesJTable(this, INITIAL_ROW_COUNT, COLUMN_COUNT);
    addAcctsTable.setModel(acctsModel);
    acctsScrollPane = new JScrollPane(addAcctsTable);
    // The viewport is sized to show INITIAL_ROW_COUNT rows, for example 10 rows of height 16 plus
    // spacing 1 give a height of 170 pixels.
    addAcctsTable.setPreferredScrollableViewportSize(
      new Dimension(addAcctsTable.getColumnModel().getTotalColumnWidth(),
                    (INITIAL_ROW_COUNT *
                    (addAcctsTable.getRowHeight() +
                     addAcctsTable.getIntercellSpacing().height))));

    addAcctsTable.setRowSelectionAllowed(true);
   /*
  *   Do not allow the columns to be re-ordered.
  */
    addAcctsTable.getTableHeader().setReorderingAllowed(false);

    lblAddGlobal = new JLabel(UtilI18N.getText("AddAcctsGlobal"));
    addGlobal = new JCheckBox();
    JPanel addGlobalPanel = new JPanel();
    addGlobalPanel.setLayout(new BorderLayout());
    addGlobalPanel.add(lblAddGlobal, BorderLayout.CENTER);
    addGlobalPanel.add(addGlobal, BorderLayout.WEST);
    panel.setLayout(new BorderLayout());
    panel.add(addGlobalPanel, BorderLayout.NORTH);
    panel.add(acctsScrollPane, BorderLayout.CENTER);

    return panel;
  }

  public void tableKeyReleased(KeyEvent e)
  {
    int keycode = e.getKeyCode();
    // Only up and down arrows move the selection, so only they need the buttons re-evaluated.
    if (keycode == e.VK_UP)
    {
      enableComponents();
    }
    else if (keycode == e.VK_DOWN)
    {
      enableComponents();
    }
  }

  public void tableMouseReleased(MouseEvent e)
  {
    // A click can change only the selection, so only the delete button is refreshed.
    addToolbar.enableDelButton(addAcctsTable.getSelectedRow() != -1);
  }

  private void enableComponents()
  {
    addToolbar.enableDelButton(addAcctsTable.getSelectedRow() != -1);
    addToolbar.enableAddButton(accountIDField.getText().length() > 0);
    addToolbar.enableApplyButton(isTableNotEmpty());
  }

  private boolean isTableNotEmpty()
  {
  //Check for table not empty first.
    if (addAcctsTable.getRowCount() > 0)
    {
      return true;
    }
    return false;
  }

  /**
   * Returns true when the panel may close. If the field holds an ID that would pass validation, or
   * the table has rows, the user is asked to confirm, and only answer 8 allows the exit. An
   * invalid field entry, such as a duplicate, falls through to the table check.
   */
  protected boolean isExitOk()
  {
    if (accountIDField.getText().length() > 0)
    {
      String newAccount = accountIDField.getText();
      if (isValidEntry(newAccount))
      {
      //The value in the field is not in the list and is valid
        int answer = SwingAlert.showAlert
          (UtilI18N.getText("?.LossOfDataIgnore"), addAcctsDlg.DIALOG_TITLE,
           12, 2);
        // Answer 4 returns the focus to the field and then returns false, the same result as any
        // other answer except 8.
        if (answer == 4)
        {
          accountIDField.requestFocus();
        }
        if (answer == 8)
        {
          return true;
        }
        else
        {
          return false;
        }
      }
    }
  //Check for table not empty last.
    if (isTableNotEmpty())
    {
      int answer = SwingAlert.showAlert
                   (UtilI18N.getText("?.LossOfDataIgnore"), addAcctsDlg.DIALOG_TITLE,
                    12, 2);
      if (answer == 8)
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    return true;
  }

  /**
   * The checks run in this order: blank, already pending, already in the database, list full. The
   * first failure sets its code, so an ID already pending reports DUPLICATE_ID_ERROR without any
   * database search.
   */
  public boolean isValidEntry(String newAccount)
  {
    if ((newAccount == null) || (newAccount.length() == 0))
    {
      error = MISSING_ID_ERROR;
      return false;
    }
    if (newAccounts.contains(newAccount))
    {
      error = DUPLICATE_ID_ERROR;
      return false;
    }
    //Check EAS System if account ID already exists.
    if (accountPanel.dbItemSearch(newAccount) != -1)
    {
      error = DUPLICATE_ID_ERROR;
      return false;
    }
    // The check uses the pending count before the new entry is added, so the entry would become
    // number size+1.
    if (EASSystemPanel.isMaxAccountsReached(newAccounts.size()))
    {
      error = LIST_FULL_ERROR;
      return false;
    }
    error = NO_ERROR;
    return true;
  }

  protected void postErrorDialog()
  {
    if (error == NO_ERROR)
    {
      return;
    }
    accountIDField.requestFocus();
    statusBar.reportStatus(
      new StatusBarEvent(this, UtilI18N.getText("Msg.EntryInvalid")));
    if (error == easAddPanel.MISSING_ID_ERROR)
    {
      SwingAlert.showAlert(UtilI18N.getText("Msg.BlankAcctNameField"), addAcctsDlg.DIALOG_TITLE,
                           1,
                           4);
    }
    else if (error == easAddPanel.LIST_FULL_ERROR)
    {
      Vector msg = new Vector();
      msg.addElement(UtilI18N.getText("Msg.ErrorAddingAccounts"));
      // The message arguments are the count the list would reach and the available space; for
      // example, 5 pending IDs give a count of 6.
      msg.addElement(
            UtilI18N.getText("Msg.ExceedsMax.1",
                             new Integer[] {new Integer(newAccounts.size() + 1),
                             new Integer(EASSystemPanel.getAvailableUserSpace())}));
      SwingAlert.showAlert(msg, addAcctsDlg.DIALOG_TITLE,
                           1, 4);
    }
    else if (error == easAddPanel.DUPLICATE_ID_ERROR)
    {
      SwingAlert.showAlert(UtilI18N.getText("Msg.UniqueAcct"), addAcctsDlg.DIALOG_TITLE,
                           1,
                           4);
    }
  }

  public void addItemsToDatabase(ActionEvent e)
  {
  //Warn if the edit field still holds a valid entry that was not added to the list.
    String entry = accountIDField.getText();
    // A blank or otherwise invalid field skips this prompt. If the prompt is shown, answer 4
    // cancels the whole apply, and any other answer applies the table without the typed entry.
    if (isValidEntry(entry))
    {
      int answer = SwingAlert.showAlert
                   (UtilI18N.getText("?.EntryNotAdded", new String[]
                                 {
                                   entry
                                 }), addAcctsDlg.DIALOG_TITLE,
                    12, 2);
      if (answer == 4)
        return;
    }
    if (isTableNotEmpty())
    {
      // Disables the field, close button and check box and starts the spinner, so addAccountsBusy
      // now returns true.
      ui(-2, true, 0, 0);
      easAcctPanel.openTheDatabase();

      // The account records are written whether or not the global associations below succeed; if
      // the association limit is exceeded, only an alert is shown and the commit still follows.
      easAcctPanel.addAccountRecordsToDatabase(newAccounts);
      if (addGlobal.isSelected())
      {
        boolean maxExceeded = EASSystemPanel.isMaxAssociationsReached(newAccounts.size(), 0);
        if (maxExceeded)
        {
          SwingAlert.showAlert(
            UtilI18N.getText("Msg.MaxAssocExceeded"), addAcctsDlg.DIALOG_TITLE,
              1,
              4);
        }
        else
        {
          easAcctPanel.addAcctGlobal(newAccounts);
        }
      }
      easAcctPanel.commitDBTransaction();
      easAcctPanel.closeTheDatabase();
      // The owning panel is refreshed before resetDefaults empties the pending list and the table.
      accountPanel.validateDisplay(true);
      resetDefaults();
    }
    else
    {
      SwingAlert.showAlert(UtilI18N.getText("Msg.BlankAcctNameList"),
                           addAcctsDlg.DIALOG_TITLE,
                           1, 4);
    }
  }

  public void addItemToList(ActionEvent e)
  {
    // resetDefaults also guards against a null vector, so one is created here rather than failing
    // on addElement.
    if (newAccounts == null)
    {
      newAccounts = new Vector();
    }
    String newAccount = accountIDField.getText();
    if (isValidEntry(newAccount))
    {
      newAccounts.addElement(newAccount);
      displayAccounts(newAccounts);
      statusBar.reportStatus(new StatusBarEvent(this, UtilI18N.getText("Msg.EntryAddedToList")));
      // Clearing the field fires removeUpdate in AddDocumentListener, which disables the add
      // button again.
      accountIDField.setText("");
      accountIDField.requestFocus();
    }
    else
    {
      postErrorDialog();
    }
  }

  public void removeItemFromList(ActionEvent e)
  {
  //Get all selected accounts
    int acctCount = addAcctsTable.getSelectedRowCount();
  //Remove selected accounts from the list.
    if (acctCount > 0)
    {
      int[] positions = addAcctsTable.getSelectedRows();
   // delete from the last selected position down so earlier positions stay valid
      for (int i = 1; i <= acctCount; i++)
      {
        // Selected rows 1 and 3 of [a,b,c,d] remove index 3 first and then index 1, leaving [a,c].
        newAccounts.removeElementAt(positions[acctCount - i]);
      }
 // update the display
      displayAccounts(newAccounts);
      statusBar.reportStatus(new StatusBarEvent(this, UtilI18N.getText("Msg.EntriesRemovedFromList")));
    }
    return;
  }

  public void OnHelp(ActionEvent e)
  {
    try
    {
      HelpViewer.showHelp("accounts.htm");
    }
    catch (Exception ex)
    {
      // A failure to open help is logged with the revision tag and reported to the user; it is not
      // rethrown.
      AppException appException = new AppException
        (4);
      appException.appendMsg(UtilI18N.getText("Msg.HelpURL"));
      appException.logStackTrace(SOURCE_CODE_VERSION);
      SwingAlert.showAlert(UtilI18N.getText("Msg.HelpURL"), null, 1, 4);
    }
  }

  //Reset the entry field and the table to their default values
  protected void resetDefaults()
  {
    accountIDField.setText("");
    accountIDField.requestFocus();
    // removeAllElements and clear each empty the vector; the null check matches the guard in
    // addItemToList.
    if (newAccounts != null)
    {
      newAccounts.removeAllElements();
      newAccounts.clear();
    }
    // After the model is cleared, enableComponents disables delete and apply because the table has
    // no rows.
    acctsModel.clearTableData();
    enableComponents();
    statusBar.reportStatus(new StatusBarEvent(this, ""));
  }

  private void displayAccounts(Vector newAccounts)
  {
    // Every element of newAccounts must be a String, or the cast below throws ClassCastException.
    Object[][] queueData = new Object[newAccounts.size()][COLUMN_COUNT];

    for (int j = 0; j < newAccounts.size(); j++)
    {
      String queueEntry = (String) newAccounts.elementAt(j);
    //Local account data is one dimensional
      queueData[j][0] = queueEntry;
    }
    acctsModel.setData(queueData);
    enableComponents();
  }

  /*
  *  Inner class for handling document events
  *
  */
  protected class AddDocumentListener
    implements DocumentListener
  {
    public void insertUpdate(DocumentEvent e)
    {
      // Only the add button follows the field length; delete and apply depend on the table
      // instead.
      addToolbar.enableAddButton(e.getDocument().getLength() > 0);
    }

    public void removeUpdate(DocumentEvent e)
    {
      addToolbar.enableAddButton(e.getDocument().getLength() > 0);
    }

    public void changedUpdate(DocumentEvent e)
    {
    }
  }
  /**
   * These three listener methods forward status events unchanged to the panel's status bar.
   */
  public void enable(StatusBarEvent sbe)
  {
    statusBar.enable(sbe);
  }

  public void reportStatus(StatusBarEvent sbe)
  {
    statusBar.reportStatus(sbe);
  }

  public void reportSupportStatus(StatusBarEvent sbe)
  {
    statusBar.reportSupportStatus(sbe);
  }

  /**
   * When opened is true, editing, closing and the global box are disabled; when it is false, they
   * are enabled and the field gets the focus. State -2 shows the adding message and starts the
   * spinner, -3 shows counts, -5 reports a cancel, and -6 shows counts and stops the spinner. Any
   * other state only toggles the controls.
   */
  public void ui(int state, boolean opened, int openCount, int closeCount)
  {
  //Always disable accountIDField and close button if opened.
    accountIDField.setEditable(!opened);
    accountIDField.setEnabled(!opened);
    btnClose.setEnabled(!opened);
    addGlobal.setEnabled(!opened);

    if (!opened)
    {
      accountIDField.requestFocus();
    }

    if (state == -2)
    {
      statusBar.reportStatus(new StatusBarEvent(this, UtilI18N.getText("Msg.AddingAccounts")));
      statusBar.startSpinning();
    }
    else if (state == -3)
    {
      accountPanel.displayNumTypes(1, statusBar);
    }
    else if (state == -5)
    {
      statusBar.reportStatus(new StatusBarEvent(this, UtilI18N.getText("Cancelled...Ready")));
      accountIDField.requestFocus();
    }
    else if (state == -6)
    {
      accountPanel.displayNumTypes(1, statusBar);
      statusBar.stopSpinning();
      System.err.println("Add Accounts Dialog: state = STASIS");
    }
  }

  public void setFocus()
  {
    accountIDField.requestFocus();
  }

  public boolean addAccountsBusy()
  {
    // The close button is disabled only by ui with opened set to true, so its enabled state serves
    // as the busy flag.
    if (btnClose.isEnabled())
    {
      return false;
    }
    return true;
  }
}
