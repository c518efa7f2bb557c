package xes.eas.easUser;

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
import xes.ejb.eas.dbe.UserPK;
import xes.javalib.error.AppException;
import xes.javalib.help.HelpViewer;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.util.genericTableModel;
import xes.javalib.window.StatusBar2;
import xes.javalib.window.SwingAlert;
import xes.javalib.window.event.StatusBarEvent;
import xes.javalib.window.event.StatusBarListener;

/**
 * <P>This class is the panel for EAS user accounts.  Search and action buttons
 *               are added to <code>EASSystemPanel</code>.
  * </P>
 *
 * @see xes.eas.EASSystem.EASSystemPanel
 *
 */
public class easUserPanel extends EASSystemPanel implements DBEventListener, 
        StatusBarListener, EASSystemDBListener {

	private final static String SOURCE_CODE_VERSION = 
		"$Revision: 1.3 $";

    private final static String DIALOG_TITLE =
            UtilI18N.getText("Title.UCUSERS");

    private  final int INITIAL_ROW_COUNT = 10;
    private  final int COLUMN_COUNT = 2;

    private  final int DATE_COL = 2;

    private  final String[] userColumnNames =
    {
        UtilI18N.getText("UserID"),
        UtilI18N.getText("UserAddDate") };

    private StatusBar2 statusBar;
    private EasUserToolbar usersToolbar;

    private JTable usersTable;
    private genericTableModel usersModel;
    private JScrollPane usersScrollPane;

    private AddUsersDlg addUsersDlg;
    private findUserDlg findDlg;
    private Frame frame;
    private volatile boolean supportMsg = false;
    private ActionEvent viewEvent = null;
	private ImportLegacyDialog importDialog = null;

    /**
    * Constructor method to create an instance of <code>easUserPanel</code>
    * with no EAS menu bar.
    */
    public easUserPanel(Frame frame) {
        this.frame = frame;
        this.init(frame, null);
    }

    /**
    * Constructor method to create an instance of <code>easUserPanel</code>
    * with EAS menu bar.
    *
 	 * @param		frame			 - reference to the parent <code>JFrame</code>
 	 * @param		menuBar		 - handles to various EAS menu items
    */
 	public easUserPanel(JFrame frame, EASSystemMenuBar menuBar) {
 		this.frame = frame;
 		this.init(frame, menuBar);
 	}

    /**
        * This method initializes <code>easUserPanel</code>.
     *
     */
    private void init(Frame frame, EASSystemMenuBar menuBar) {
		// Set up the import legacy dialog
		importDialog = getImportDialog();
		// The import dialog is shared through the getter and setter and created only if none
		// exists yet. Each panel still registers its own tab.
		if ( importDialog == null ) {
			importDialog = new ImportLegacyDialog(frame);
			setImportDialog(importDialog);
		}
		// Tab index 3 gets an importer bound to this panel. importAccXESFile selects the same
		// index, so the two must stay equal.
		importDialog.setImportLegacyTab(3, new ImportLegacyFile(this));	
	
	    addSystemDBListener(this);

        // Open the database
        openTheDatabase();

        // Make sure we have a structure to hold users
        createUsersDbTable();

        // The database is opened only long enough to make sure the users table exists. Later reads
        // open it again.
        closeTheDatabase();

        // Build up the toolbar
        usersToolbar =  new EasUserToolbar( frame, this );
        JPanel toolBarPanel = new JPanel(new BorderLayout());
        toolBarPanel.add(usersToolbar, BorderLayout.NORTH);

        // Initialize panels
        statusBar = new StatusBar2(true, false);
        JPanel tablePanel = createUsersTable();

        // Set up the action listener
        actionListener = new easUserActionListener(this);

        // Assemble the panels
        this.setLayout(new BorderLayout());
        this.add(toolBarPanel, BorderLayout.NORTH);
        this.add(tablePanel, BorderLayout.CENTER);
        this.add(statusBar, BorderLayout.SOUTH);

        statusSupport.addStatusBarListener(this);
        statusBar.addCancelListener(this);
        statusBar.enable(new StatusBarEvent(this, false));
    }

    /**
        * This method creates the panel holding the users table.
     *
     */
    private JPanel createUsersTable() {
        JPanel panel = new JPanel();
        usersModel = new genericTableModel( userColumnNames,
                                                new Object[0][2] );

        usersTable = new JTable (INITIAL_ROW_COUNT, COLUMN_COUNT);
        usersTable.setModel(usersModel);
        usersScrollPane = new JScrollPane(usersTable);
        // The viewport is sized for ten rows. With the default 16-pixel row height and 1-pixel
        // spacing this is 10 * (16 + 1) = 170 pixels high.
        usersTable.setPreferredScrollableViewportSize( new Dimension(
                usersTable.getColumnModel().getTotalColumnWidth(),
                INITIAL_ROW_COUNT * (usersTable.getRowHeight() +
                usersTable.getIntercellSpacing().height)) );

        // Allow row selection
        usersTable.setRowSelectionAllowed(true);

        // Keep columns from being reordered
        usersTable.getTableHeader().setReorderingAllowed(false);

        // Think of listeners
        usersTable.addMouseListener(this);
        usersTable.addKeyListener(this);

        panel.setLayout(new BorderLayout());
        panel.add(usersScrollPane, BorderLayout.CENTER);

        return panel;
    }

	/**
	 * This method kicks off importing legacy account data.
	 *
	 * @param e		Pertinent action event to perform the operation
	 */	
	public void importAccXESFile(ActionEvent e) {
		importDialog.setImportLegacyFile(3);
		importDialog.showDialog();			
	}

    /**
     * This method calls for retrieval of EAS user accounts.  The operation is applicable to the database.
     *
     * @param e       	<code>ActionEvent</code> which shows the definition of the action.
     */
    public void viewUsers(ActionEvent e) {
        // Clear the current view
        usersModel.clearTableData();

        // Retrieve users from the database
        retrieveUsersFromDb();
    }

    /**
     * Opens the database and requests the user records.
     */
    private void retrieveUsersFromDb() {
        // Retrieve users from the database
        openTheDatabase();
        // Retrieval is asynchronous. The database opened here stays open until returnDBRecords
        // closes it, so this method never closes it itself.
        retrieveUsersDbRecords(this);
    }

    /**
     * <P>This method calls for addition of an EAS user account.  The operation is applicable to the
	 * database of the EAS.
     * </P>
     *
     * @param e 	Action event parameter settings for this method of adding
     *              an EAS user
     */
    public void addUsers(ActionEvent e) {
        // A count of -1 is treated as unknown and blocks adding, as does reaching MAX_USERS. Each
        // case shows its own message.
        if ((numUsers != -1) && (numUsers < MAX_USERS))  {
            if(addUsersDlg == null) {
                addUsersDlg = new AddUsersDlg( frame, this);
                // The add panel is registered for status events only once, because the dialog is
                // created only once.
                statusSupport.addStatusBarListener( addUsersDlg.getAddPanel() );
            }

            addUsersDlg.setSize(675,300);
            addUsersDlg.showDialog();
        } else {
            if (numUsers == -1) {
                SwingAlert.showAlert(UtilI18N.getText("Msg.UnknownUsers"),
                                        DIALOG_TITLE, 1, 1);
            } else {
                SwingAlert.showAlert(UtilI18N.getText("Msg.MaxUsers"), DIALOG_TITLE,
                                        1, 1);
            }                                    
        }
    }

    public void findUsers(ActionEvent e) {
        // pop-up the find user dialog
        if(findDlg == null) {
            findDlg = new findUserDlg( frame, this);
        }

        findDlg.setSize(600, 300);
        findDlg.showDialog();
    }

    /** 
     * This method calls for deletion of an EAS user account.  The operation is applicable to the
	 * database of EAS.
     *
     * @param e 	action event parameter settings for this method of deleting
     *              an EAS user.
     */
    public void delUsers(ActionEvent e) {
        // Get confirmation from the user before you proceed
        int result = SwingAlert.showAlert(UtilI18N.getText("?.ConfirmUserDelete"),
                                              DIALOG_TITLE, 
											12, 2);
        
        // Only result 8 goes on to delete; any other answer returns without touching the database.
        if(result != 8) {
            return;
        }

        // Now check how many users are selected
        int userCount = usersTable.getSelectedRowCount();

        // You have a candidate to delete
        if(userCount > 0) {
            // Shuttle 'em over to a vector
            Vector userIDs = new Vector();
            // IDs are read from the first column of the selected view rows before the database is
            // opened.
            int[] positions = usersTable.getSelectedRows();

            for(int i=0; i<userCount; i++) {
                String userId = (String)usersTable.getValueAt(positions[i], 0);
                userIDs.addElement(userId);
            }

            // Talk to the db to delete
            openTheDatabase();
            deleteUsersDbRecords(userIDs);
            closeTheDatabase();

            // Storing the event makes db() reload the table once the database leaves its busy
            // states, so the deleted rows disappear without a manual refresh.
            viewEvent = e;
        }
    }

	/**
	 * <P>This method opens the EAS help system in the default browser.
	 * </P>
	 *
	 * @param		e		<code>ActionEvent</code> that kicks off the help system
	 */
	public void OnHelp(ActionEvent e) {
		try {
            HelpViewer.showHelp("users.htm");
		}
		catch (Exception ex) {
            // A help failure is logged with the source revision and shown to the user. It is not
            // passed on to the caller.
            AppException appException = new AppException(4);
            appException.appendMsg(UtilI18N.getText("Msg.HelpURL"));
            appException.logStackTrace(SOURCE_CODE_VERSION);
            SwingAlert.showAlert(UtilI18N.getText("Msg.HelpURL"), null,
			                         1, 4);
		}
	}

	/**
	 * <P>This method calls up EAS utility to change a user password.  The operation is applicable to the
	 * database of EAS.
	 * </P>
	 *
	 * @param		e		<code>ActionEvent</code> that kicks off the change password feature
	 */
	public void OnChangePassword(ActionEvent e) {
		// $TODO Add code to set enabling of some buttons
		// $TODO Add code to hook up interface to EASP service
		SwingAlert.showAlert("This should pop up the change password dialog",
			                     "AccXES EAS");
	}		

    /**
     * <P>This method searches an EAS user record by user ID.
     * </P>
     *
     * @param 	userID 			character string that represents an EAS user identification.
     * @return 	the row of the matching table entry, or -1 if none matches.
     */
    public int dbItemSearch(String userID) {
        // Search through the users to widdle it down
        int foundRow = -1;
        String user;

        for(int j=0; j<usersModel.getRowCount(); j++) {
            user = (String)usersTable.getValueAt(j,0);
            if(user.equals(userID)) {
                foundRow = j;
                // Setting j to the row count ends the loop, so the first matching row wins when
                // IDs repeat.
                j = usersModel.getRowCount();
            }
        }

        // If the entry is found then scroll to it and refresh the UI state
        if(foundRow != -1) {
            scrollToRow( foundRow, usersTable, usersModel);
            // The UI is refreshed after scrolling so the enabling rules see the new selection.
            ui(0, false, 0,0);
        }

        return foundRow;
    }

    /**
     * <P>This method calls for posting a database message event(<code>DBEvent</code>),
     * to retrieve the results of a database operation.
     * </P>
     *
     * @param e 	<code>DBEvent</code> that shows the definition of this event
     */
    public void returnDBRecords(final DBEvent e) {
        final DBEvent dbEvent = e;
        // Results may arrive off the event thread, so the table update and the database close are
        // queued onto the Swing thread. The close happens there, after the rows are shown.
        SwingUtilities.invokeLater (new Runnable() {
        public void run() {
            displayUsers(dbEvent.getDBRecords());
            closeTheDatabase();
        }
        });

        // This runs at once, before the queued display has run.
        removeDBEventListener(this);

    }

    public void returnDBIntVal(DBEvent e) {
    }

    public void returnDBLongVal(DBEvent e) {
    }

    /**
     * <P>This method displays result of a database query - allEntries
     * </P>
     *
     * @param dbEntries 	<code>Vector</code> of user records to be displayed
     */
    private void displayUsers(Vector dbEntries) {
        // An empty result clears the table instead of setting a zero-row array.
        if(dbEntries.size() > 0) {
            // Every element must be a UserPK. Each row holds the user ID and then the addition
            // date, matching userColumnNames.
            Object[][] queueData = new Object[dbEntries.size()][2];

            for(int j=0; j<dbEntries.size(); j++) {
                // Get the entry
                UserPK queueEntry = (UserPK)dbEntries.elementAt(j);

                // Fill the row with the user ID and addition date
                queueData[j][0] = queueEntry.getUserId();
                queueData[j][1] = queueEntry.getAdditionDate();
            }

            usersModel.setData(queueData);
        } else {
            usersModel.clearTableData();
        }
    }

	/**
	 * <P>
	 * This method updates the <code>easUserPanel</code> if it encounters changes.
	 * </P>
	 */
	protected void updateDisplay(){
		revalidate();
		repaint();
	}

    protected void exit() {
        if(asyncTaskListener != null) {
            // Exit code 2 is reported while the database is busy, 0 otherwise.
            if(dbBusy(getCurrentDBState())) {
                asyncTaskListener.asyncTaskExit(2);
            } else {
                asyncTaskListener.asyncTaskExit(0);
            }
        }
    } 

    public void db(int state, boolean opened, int openedCount, int closedCount) {
        if(dbBusy(state)) {
            return;
        } else {
            // A refresh deferred while the database was busy is replayed here, only in state -6,
            // and cleared so it runs just once.
            if( (state == -6) && (viewEvent != null) ) {
                this.viewUsers(viewEvent);
                viewEvent = null;
            }
        }
    }

    public void ui(int state, boolean opened, int openCount, int closeCount) {
        if(dbUIBusy(state)) {
			// While busy, only the import message is posted. Button and menu enabling stay as they
			// were.
			sendImportMsg(statusBar);
            return;
        } 

        Component[] c = usersToolbar.getComponents();

        // The last toolbar component is left out of the open/closed toggle. With no components
        // nothing is toggled, but the c[2] and c[3] lookups below still need at least four
        // components.
        int size = (c.length > 0) ? c.length -1: 0;
        for(int i=0; i<size; i++) {
            c[i].setEnabled(!opened);
        }
        
        // Toggle the menu which depends on whether a database connection
        // is open or not
        EASSystemMenuBar.enableEASMenu(0, !opened);
        EASSystemMenuBar.enableEASMenu(1, !opened);
        EASSystemMenuBar.enableEASMenu(2, !opened);
        EASSystemMenuBar.enableEASMenuItem(1, !opened);

        EASSystemMenuBar.enableEASMenuItem(5, !opened);

        // Turn on/off tab panels...disable tabs when database is open
        enableTabs(!opened);

        // These forced disables must come after the general toggle above, or they would be
        // overridden. Deleting needs a selection, and the item at c[3] needs at least one row.
        if(usersTable.getSelectedRowCount() == 0) {
            c[2].setEnabled(false);
            EASSystemMenuBar.enableEASMenuItem(1, false);
        }

        if(usersTable.getRowCount() == 0) {
            c[3].setEnabled(false);
            EASSystemMenuBar.enableEASMenuItem(5, false);
        }

        if(state == -2) {
            // A busy state clears supportMsg. reportStatus and reportSupportStatus set it again,
            // so state -3 shows the user count only when no status or support message has arrived
            // since.
            supportMsg = false;
            displayBusyMessage(statusBar);
            statusBar.startSpinning();
        } else if(state == -3 && !supportMsg) {
            displayNumTypes(2, statusBar);
        } else if (state == -5) {
            statusBar.enable(new StatusBarEvent(this, false));
            statusSupport.fireReportStatus(new StatusBarEvent(this, UtilI18N.getText("Cancelled...Ready")));
        } else if (state == -6) {
            statusSupport.fireEnable(new StatusBarEvent(dbe, false));
            statusBar.stopSpinning();
            displayNumTypes(2, statusBar);
            System.err.println("Users Tab: state = STASIS");
        }

        if(addUsersDlg != null) {
           if(addUsersDlg.isVisible()) {
                // The state is forwarded to the add dialog only while it is visible.
                addUsersDlg.getAddPanel().ui(state, opened, openCount, closeCount);
           }
        }
    }

    /**
        * This method refreshes the panel after a tab change.
     */
    public void doTabChange() {
        this.validateDisplay(false);
        displayNumTypes(2, statusBar);
        ui(-4, false, 0, 0);
    }

    /**
     * This method updates the UI if changes in status are apparent.
     *
     * @param alwaysUpdate		<code>true</code> to refresh even if the row count matches the number of users
     */
    public void validateDisplay(boolean alwaysUpdate) {
        if(dbBusy(getCurrentDBState())) {
            // While the database is busy the refresh is not dropped: this synthetic event is
            // stored, and db() replays it when the state reaches -6.
            viewEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                                        "validateDisplay");
            return;
        }

        // If always update is true, or the users table size doesn't 
		// equal the number of users then refresh the contents
        if(alwaysUpdate || (usersTable.getRowCount() != numUsers)) {
            // Retrieve users from the database
            retrieveUsersFromDb();
        }
    }

    public void enable(StatusBarEvent sbe) {
        statusBar.enable(sbe);
    }

    public void reportStatus(StatusBarEvent sbe) {
        supportMsg = true;
        statusBar.reportStatus(sbe);
    }

    public void reportSupportStatus(StatusBarEvent sbe) {
        supportMsg = true;
        statusBar.reportSupportStatus(sbe);
    }

    public void displayMessage(String msg) {
        statusBar.reportStatus(new StatusBarEvent(this, msg));
    }
}
