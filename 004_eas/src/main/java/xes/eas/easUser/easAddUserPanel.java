package xes.eas.easUser;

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

/**
 * Collects user IDs in newUsers, mirrors them in the table, and on apply writes them through
 * easUserPanel's static database calls.
 */
public class easAddUserPanel extends JPanel implements CancelListener,
 StatusBarListener
{
	private final static String SOURCE_CODE_VERSION = "$Revision: 1.3 $";
	private final static int NO_ERROR = 0;
	private final static int DUPLICATE_ID_ERROR = -1;
	private final static int LIST_FULL_ERROR = -2;
	private final static int MISSING_ID_ERROR = -3;
	private final int INITIAL_ROW_COUNT = 10;
	private final int COLUMN_COUNT = 1;
	private final int USER_COL = 1;
	private final int MAX_USER_ID_LEN = 32;
	private final String[] userColumnNames = { UtilI18N.getText("UserToAdd")};
	private AlphaNumericTextField userIDField;
	private XesJTable addUsersTable;
	private easAddUserToolbar addToolbar;
	private StatusBar2 statusBar; 
	private genericTableModel usersModel;
	private JScrollPane usersScrollPane;
	private JButton btnClose;
	private JCheckBox addGlobal;
	private JLabel lblAddGlobal;
	private Vector newUsers = new Vector();
	private AddUsersDlg listener = null;
	private easUserPanel userPanel = null;
	/**
	 * Set only by isValidEntry and read by postErrorDialog. isValidEntry must run before
	 * postErrorDialog for the right message to appear.
	 */
	private int error = 0;

    public easAddUserPanel(Object listener, easUserPanel userPanel)
    {
    	this.userPanel = userPanel;
    	init(listener);
    }
    
    private void init(Object listener)
	{
		// remember the dialog that created all of this panel stuff
		this.listener = (AddUsersDlg) listener;
		addToolbar = new easAddUserToolbar(this);
		
		// set up the input fields
		JPanel userIDPanel = new JPanel();
		userIDField = new AlphaNumericTextField(MAX_USER_ID_LEN);
		userIDField.requestFocus();
		// add a listener to be notified when the text field
		// is being edited
		AddDocumentListener adl = new AddDocumentListener();
		userIDField.getDocument().addDocumentListener(adl);
		userIDField.addActionListener(new JEventListener(this, "addItemToList", "actionPerformed"));
		userIDPanel.setBorder(BorderFactory.createTitledBorder(UtilI18N.getText("UserID")));
		userIDPanel.add(userIDField);
		
		JPanel panel1 = new JPanel(new BorderLayout());
		panel1.add(userIDPanel, BorderLayout.CENTER);
				
		JPanel toolBarPanel = new JPanel(new BorderLayout());
		toolBarPanel.add(addToolbar, BorderLayout.NORTH);
		toolBarPanel.add(panel1, BorderLayout.SOUTH);
		
		// make the status bar panel
		JPanel statusPanel = new JPanel(new BorderLayout());
		statusBar = new StatusBar2(true, false);
		
		// remove the border from the status bar
		statusBar.setBorder(BorderFactory.createEmptyBorder());
		
		// set up the close button
		btnClose = new JButton(UtilI18N.getText("Close"));
		// The close button goes to the creating dialog, not this panel, so its close checks apply.
		btnClose.addActionListener(new JEventListener(listener, "closeButtonAction", "actionPerformed"));
		statusPanel.add(statusBar, BorderLayout.CENTER);
		statusPanel.add(btnClose, BorderLayout.EAST);
		
		statusPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		
		// set up the table
		JPanel userTablePanel = createUsersTable();
		setLayout(new BorderLayout());
		// do menu, tool bar stuff here
		add(toolBarPanel, BorderLayout.NORTH);
		add(userTablePanel, BorderLayout.CENTER);
		add(statusPanel, BorderLayout.SOUTH);
		enableComponents();
		// establish the commands as listeners to the status panel
		statusBar.addCancelListener(this);
		statusBar.enable(new StatusBarEvent(this, false));
	}

    
	public void cancel(CancelEvent event)
	{
		userPanel.cancel(event);
	}

    /**
     * Creates the panel holding the table of users to add and the
     * checkbox for adding them to the global user list.
     */
    private JPanel createUsersTable()
    {
    	int rowCount = INITIAL_ROW_COUNT;
		JPanel panel = new JPanel();
		// now create the jtable with its data
		usersModel = new genericTableModel(userColumnNames,new Object[0][COLUMN_COUNT]);
		// Viewport height is rowCount * (row height + vertical spacing). For example, 10 rows of
		// 16 px with 1 px spacing gives 170 px.
		addUsersTable = new XesJTable(this,INITIAL_ROW_COUNT, COLUMN_COUNT);
		addUsersTable.setModel(usersModel);
		// add table to scroll pane and make sure we have a visible header
		usersScrollPane = new JScrollPane(addUsersTable);
		// size the viewport to show the initial number of rows
		addUsersTable.setPreferredScrollableViewportSize(new Dimension(
			addUsersTable.getColumnModel().getTotalColumnWidth(),
			rowCount * (addUsersTable.getRowHeight() + addUsersTable.getIntercellSpacing().height)
			));
		// make it easy for the user to select by entire row
		addUsersTable.setRowSelectionAllowed(true);
		// user cannot reorder the columns
		addUsersTable.getTableHeader().setReorderingAllowed(false);
		
		lblAddGlobal = new JLabel(UtilI18N.getText("AddUsersGlobal"));
		addGlobal = new JCheckBox();
		
		JPanel addGlobalPanel = new JPanel();
		addGlobalPanel.setLayout(new BorderLayout());
		addGlobalPanel.add(lblAddGlobal, BorderLayout.CENTER);
		addGlobalPanel.add(addGlobal, BorderLayout.WEST);
		
		panel.setLayout (new BorderLayout ());
		panel.add(addGlobalPanel, BorderLayout.NORTH);
		panel.add(usersScrollPane, BorderLayout.CENTER);
				
		return panel;
	}


    
    public void tableKeyReleased(KeyEvent e)
    {  
        int keycode = e.getKeyCode();
          
        // Arrow keys move the selection, so the button states are recomputed.
        if (keycode == KeyEvent.VK_UP)
        {
            enableComponents();
        }
        else
        if (keycode == KeyEvent.VK_DOWN)
        {
			enableComponents();                                           
        }                                                                 
    }  
    
    /**
     * Enables the delete button when a row is selected.
     */
    public void tableMouseReleased(MouseEvent e)
	{
		addToolbar.enableDelButton(addUsersTable.getSelectedRow() != -1);
	}

	
	/**
	 * enables the toolbar buttons according to the current selection,
	 * the user ID field and the list contents.
	 */
	private void enableComponents()
	{
		//enable delete button if a row in the above table is selected
		addToolbar.enableDelButton(addUsersTable.getSelectedRow() != -1);
		addToolbar.enableAddButton(userIDField.getText().length() > 0);
		addToolbar.enableApplyButton(isTableNotEmpty());
	}

	private boolean isTableNotEmpty()
	{
		if(addUsersTable.getRowCount() > 0)
			return true;
		else
			return false; 
		
	}


	/**
	 * addItemsToDatabase adds the listed users to the database. If the add global
	 * checkbox is selected, the users are also added to the Global User List.
	 */
	public void addItemsToDatabase(ActionEvent e)
	{ 
		//verify to see if any text is left in the add field before the apply button
		//was hit in case user didn't hit the add button before hitting apply
		String entry = userIDField.getText();
		// This also overwrites error. Leftover text that is blank, duplicate or over the limit is
		// dropped silently here, with no prompt.
		if (isValidEntry(entry)){
			int answer = SwingAlert.showAlert(UtilI18N.getText("?.EntryNotAdded", new String[] {entry}),
			AddUsersDlg.DIALOG_TITLE, 12, 2);
			if(answer == 4)
				return;
		}
			
		//apply only when the list has entries
		if (isTableNotEmpty())
		{
			ui(-2, true, 0, 0);	// display a spinning icon
			easUserPanel.openTheDatabase();
			// Order matters: open, add, optional global add, commit, close. The global check reads
			// newUsers.size(), so resetDefaults, which empties newUsers, must stay last.
			easUserPanel.addUserRecordsToDatabase(newUsers);
			if (addGlobal.isSelected())
			{
				boolean maxExceeded = EASSystemPanel.isMaxAssociationsReached(0, newUsers.size());

				// When the limit would be exceeded, only the global add is skipped; the users
				// added above are still committed.
				if (maxExceeded)
				{
					SwingAlert.showAlert( UtilI18N.getText("Msg.MaxAssocExceeded"),
					AddUsersDlg.DIALOG_TITLE, 1, 4);
				}
				else
				{
					easUserPanel.addUserGlobal(newUsers, userPanel);
				}
			}
			easUserPanel.commitDBTransaction();
			easUserPanel.closeTheDatabase();
			userPanel.validateDisplay(true);
			resetDefaults();
		}
		else
			SwingAlert.showAlert(UtilI18N.getText("Msg.BlankUserNameList"),
			AddUsersDlg.DIALOG_TITLE, 1, 4);			
	}

	protected boolean isExitOk()
	{
		if(userIDField.getText().length() > 0)
		{
			String newUser = userIDField.getText();
			// Only leftover text that would pass validation triggers this prompt. Invalid text
			// falls through to the table check.
			if(isValidEntry(newUser))
			{
				int answer = SwingAlert.showAlert(UtilI18N.getText("?.LossOfDataIgnore"),
				AddUsersDlg.DIALOG_TITLE, 
				12, 
				2);
				if(answer == 4)
					userIDField.requestFocus();
				// Any answer other than 8 keeps the dialog open.
				if(answer == 8)
				{
					return true; 
				}
				else
					return false;
			}
		}
		// No valid leftover text and an empty table closes without asking.
		if(isTableNotEmpty())
		{
			int answer = SwingAlert.showAlert(UtilI18N.getText("?.LossOfDataIgnore"),
			AddUsersDlg.DIALOG_TITLE, 
			12, 
			2);
			if(answer == 8)
				return true;
			else
				return false;
		}
		else
			return true;
	}

	private boolean isValidEntry(String newUser)
	{

		// Checks run in this order: blank, already pending, already in the database, list full.
		// The text is not trimmed, and the pending check is case-sensitive.
		if (newUser == null || newUser.length() == 0)
		{
			error = MISSING_ID_ERROR;
			return false;
		}
		else if (newUsers.contains(newUser))
		{
			error = DUPLICATE_ID_ERROR;
			return false;
		}
		//check the data table to see if this entry already exist
		else if(userPanel.dbItemSearch(newUser) != -1)
		{
			error = DUPLICATE_ID_ERROR;
			return false;
		}
		else if (EASSystemPanel.isMaxUsersReached(newUsers.size()))
		{
			error = LIST_FULL_ERROR;
			return false;
		}
		else
		{
			error = NO_ERROR;
			return true;
		}
	}

	protected void postErrorDialog()
	{
		if (error == NO_ERROR)
			return;

		userIDField.requestFocus();
		statusBar.reportStatus(new StatusBarEvent(this, UtilI18N.getText("Msg.EntryInvalid")));

		if (error == MISSING_ID_ERROR)
		{
			SwingAlert.showAlert(UtilI18N.getText("Msg.BlankUserNameField"),
			AddUsersDlg.DIALOG_TITLE,
			1, 4);
		}
		else if (error == LIST_FULL_ERROR)
		{
			Vector msg = new Vector();
			msg.addElement(UtilI18N.getText("Msg.ErrorAddingUsers"));
			msg.addElement(UtilI18N.getText("Msg.ExceedsMax.1",
			new Integer[] { new Integer(newUsers.size()+1),
			new Integer(EASSystemPanel.getAvailableUserSpace())}));
			SwingAlert.showAlert(msg,
			AddUsersDlg.DIALOG_TITLE,
			1,
			4);
		}
		else if (error == DUPLICATE_ID_ERROR)
		{
			SwingAlert.showAlert(UtilI18N.getText("Msg.UniqueUser"),
			AddUsersDlg.DIALOG_TITLE,
			1,
			4);
		}
	}
	/**
	 * Check id field for data, if data is valid, enter the data into the table.
	 * Otherwise report the error to the user.
	 */
public void addItemToList(ActionEvent e)
{
	//create a list to store the users
	if (newUsers == null)
		newUsers = new Vector();

	String newUser = userIDField.getText();
	if (isValidEntry(newUser))
	{
		// newUsers order is the table row order, which removeItemFromList relies on.
		newUsers.addElement(newUser);
		displayUsers(newUsers);
		statusBar.reportStatus(new StatusBarEvent(this,
		UtilI18N.getText("Msg.EntryAddedToList")));
		userIDField.setText("");
		userIDField.requestFocus();
	}
	else
	{
		postErrorDialog();
	}
}
    
	public void removeItemFromList(ActionEvent e)
	{
		int userCount = addUsersTable.getSelectedRowCount();
		int[] positions;

		if (userCount > 0)
		{
			positions = addUsersTable.getSelectedRows();

			// remove the rows from the Vector of new users, last first
			for(int i=1; i<=userCount; i++)
			{
				newUsers.removeElementAt(positions[userCount-i]);
			}

			// we are changing the table
			displayUsers(newUsers);

			// record the fact that we removed entries
			statusBar.reportStatus
			(
				new StatusBarEvent(this, 
				UtilI18N.getText("Msg.EntriesRemovedFromList")
				)
			);
		}
	}
	public void OnHelp(ActionEvent e)
	{
		try
		{
			// A failure is logged and shown to the user; it does not propagate.
			HelpViewer.showHelp("users.htm");
		}
		catch(Exception ex)
		{
			AppException appException = new AppException(4);
			appException.appendMsg(UtilI18N.getText("Msg.HelpURL"));
			appException.logStackTrace(SOURCE_CODE_VERSION);
			SwingAlert.showAlert(UtilI18N.getText("Msg.HelpURL"), null,
			1, 4);
		}
	}

	protected void resetDefaults()
	{
		userIDField.setText("");
		userIDField.requestFocus();
		if (newUsers != null)
			newUsers.removeAllElements();
		// Table and Vector are cleared together to keep rows and indices aligned.
		usersModel.clearTableData();
		enableComponents();
		statusBar.reportStatus(new StatusBarEvent(this, ""));
	}
	
	private void displayUsers(Vector newUsers)
	{
		//copy vector into new 2dim array 
		Object [][] queueData = 
		new Object[newUsers.size()][COLUMN_COUNT];
		for (int j=0;j<newUsers.size();j++)	
		{	
			String element = (String) newUsers.elementAt(j);
			// USER_COL counts from 1, so it is shifted to a 0-based array index.
			queueData[j][USER_COL-1] = element;
		}
		// The whole table is rebuilt from the Vector on every change.
		usersModel.setData(queueData);
		enableComponents();
	}
	
	/**
	 * Listener for text changes in the user ID field.
	 * Only two methods do anything: insertUpdate and removeUpdate.
	 */
	protected class AddDocumentListener 
		implements DocumentListener
	{
		/**
		 * called when text is being inserted into document
		 */
		public void insertUpdate(DocumentEvent e)
		{
			// Keeps the Add button in step with the field while typing; enableComponents applies
			// the same rule on demand.
			addToolbar.enableAddButton(e.getDocument().getLength() > 0);
		}

		/**
		 * called when text is being removed from document.
		 */
		public void removeUpdate(DocumentEvent e)
		{
			addToolbar.enableAddButton(e.getDocument().getLength() > 0);
		}

		/**
		 * The changedUpdate() method isn't applicable to text
		 * fields, we don't do anything.
		 */
		public void changedUpdate(DocumentEvent e)
		{
		}
	}
	
	public void enable(StatusBarEvent sbe)
	{
		statusBar.enable(sbe);
	}

	public void reportStatus(StatusBarEvent sbe)
	{
		statusBar.reportStatus(sbe);
	}

	/**
	 * reportSupportStatus forwards a support status event to the status bar.
	 */
	public void reportSupportStatus(StatusBarEvent sbe)
	{
		statusBar.reportSupportStatus(sbe);
	}

/**
 * opened=true locks the input, close button and checkbox. addUserBusy reads the close button's
 * state, so both must change together.
 */
public void ui(int state, boolean opened, int openCount, int closeCount)
{
	userIDField.setEditable(!opened);
	userIDField.setEnabled(!opened);
	btnClose.setEnabled(!opened);
	addGlobal.setEnabled(!opened);

	//give the user ID field focus back once the panel is usable again
	if(!opened)
	{
		userIDField.requestFocus();
	}

	// Only state -2 starts the spinner and only -6 stops it; -3 and -5 leave it as it is.
	if (state == -2)
	{
		//adding users: show the status bar as busy
				statusBar.reportStatus(
					new StatusBarEvent(this,
					UtilI18N.getText("Msg.AddingUsers")));
		statusBar.startSpinning();
	}
	else if (state == -3)
	{
		//idle
		userPanel.displayNumTypes(2, statusBar);
	}
	else if (state == -5)
	{
		//cancelled
		statusBar.reportStatus(
		new StatusBarEvent(this,
			UtilI18N.getText("Cancelled...Ready")));
		userIDField.requestFocus();
	}
	else if (state == -6)
	{
		//stasis
		userPanel.displayNumTypes(2, statusBar);
		statusBar.stopSpinning();
		System.err.println("Add Users Dialog: state = STASIS");
	}
}
	public boolean addUserBusy()
	{
		return (!btnClose.isEnabled());
	}
}
