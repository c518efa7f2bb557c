package xes.eas.easAcct;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

import xes.eas.EASSystem.EASSystemPanel;
import xes.eas.dbe.DBEvent;
import xes.eas.dbe.DBEventListener;
import xes.eas.easHttp.HttpJbaConnectionException;
import xes.eas.easHttp.HttpJbaException;
import xes.eas.easHttp.HttpJbaTimeoutException;
import xes.eas.easHttp.JbaHttp;
import xes.eas.easHttp.JbaHttpUsersAccounts;
import xes.ejb.eas.dbe.AuthPK;
import xes.ejb.eas.dbe.PrinterPK;
import xes.ejb.eas.dbe.UserPK;
import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.error.AppException;
import xes.javalib.help.HelpViewer;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.util.genericTableModel;
import xes.javalib.window.AlphaNumTextField;
import xes.javalib.window.AlphaNumericTextField;
import xes.javalib.window.StatusBar2;
import xes.javalib.window.SwingAlert;
import xes.javalib.window.XesPanel;
import xes.javalib.window.event.CancelEvent;
import xes.javalib.window.event.CancelListener;
import xes.javalib.window.event.StatusBarEvent;
import xes.javalib.window.event.StatusBarListener;

/**
 * This is the panel that allows printers, accounts and users to be
 * associated with each other in the database.
 */

public class easAssocPanel extends JPanel implements DBEventListener, CancelListener, StatusBarListener {
    //**********************************************************************
    // Member variables and constants for easAssocPanel class
    private static final String SOURCE_CODE_VERSION = "$Revision: 1.3 $";
    private static String spew = System.getProperty("app.spew");
    private static final String DIALOG_TITLE = UtilI18N.getText("Title.EditAssoc");
    private static final int INITIAL_ROW_COUNT = 10;
    private static final int SINGLE_COLUMN_COUNT = 1;
    private static final int ASSOC_COLUMN_COUNT = 3;
    private static final int ACCOUNT_COL = 1; // zero based
    private static final int MAX_ACCOUNT_ID_LEN = 32;
    private static final int MAX_PRINTER_ID_LEN = 20;

    // Record types reported back by the database events.
    public static final int UNKNOWN = 0;
    public static final int ACCOUNTS = 1;
    public static final int USERS = 2;
    public static final int PRINTERS = 3;
    public static final int RAW_DATA = 4;
    public static final int TALLIED_DATA = 5;
    public static final int ASSOC = 6;
    public static final int NUMASSOC = 7;
    public static final int PJA_PURGE = 8;
    public static final int PJA_AUTH = 9;
    public static final int PJA_TALLY = 10;
    public static final int PJA_RAW = 11;
    public static final int PJA_MEDIA = 12;
    public static final int PJA_SCAN = 13;
    public static final int PJA_NET = 14;
    public static final int ACCTG_VALIDATOR = 15;
    public static final int DB_ERROR = 99;

    //**************************************
    // LABELS for TABLES, etc.
    private static final String[] acctgColumnNames = { UtilI18N.getText("Accounts") };
    private static final String[] userNames = { UtilI18N.getText("Users") };
    private static final String[] printerNames = { UtilI18N.getText("Printers") };
    private static final String[] Assoc = { UtilI18N.getText("PrinterName"), UtilI18N.getText("AccountID"),
                                            UtilI18N.getText("UserID") };



    //**************************************
    // Text Fields
    private AlphaNumericTextField accountIDField;
    private AlphaNumTextField printerIDField;
    //**************************************

    //**************************************
    // TABLES
    private JTable acctsTable;
    private JTable usersTable;
    private JTable printersTable;
    private JTable assocTable;
    //**************************************

    //**************************************
    // Toolbar and status bar
    private easAssocToolbar assocToolbar;
    private StatusBar2 statusBar;
    //**************************************

    //**************************************
    // Table models for the tables
    private genericTableModel acctsModel;
    private genericTableModel usersModel;
    private genericTableModel printersModel;
    private genericTableModel assocModel;
    //**************************************

    //**************************************
    // Scrollable panes for the tables
    private JScrollPane acctsScrollPane;
    private JScrollPane usersScrollPane;
    private JScrollPane printersScrollPane;
    private JScrollPane assocScrollPane;
    private JButton btnClose;
    private Vector addAssoc = null;
    private Vector delAssoc = null;
    private Vector currentAssoc = null;
    private Vector printAddAssoc = null;
    private Vector printerAuth = null;
    private Vector printers = null;
    private Vector accounts = null;
    private Vector users = null;
    private Vector userAssoc = null;
    private Vector printersSetAuthFailed = null;
    private easEditAssocDlg listener = null;
    private JLabel lblAccountID;
    private JLabel lblPrinterID;
    private ListSelectionModel acctsSM;
    private ListSelectionModel printSM;
    private ListSelectionModel userSM;
    private ListSelectionModel assocSM;
    private EASSystemPanel sys = null;
    //**************************************

    private boolean dirtyAssocs = false;
    private boolean dirtyPrinters = false;
    private boolean wasDirty = false;
    private boolean prevAssoc = false;
    private int currentAssocSize = 0;
    private long authOID = 0;
    private long authNum = 0;
    private volatile boolean supportMsg = false;

    //**********************************************************************
    // Constructor for easAssocPanel


    public easAssocPanel(Object listener, Vector accounts, EASSystemPanel sys) {
        this.sys = sys;
        init(listener, accounts);
    }

    /**
     * Cancel requests from the status bar are handed to the system panel.
     */
    public void cancel(CancelEvent event) {
        sys.cancel(event);
    }


    /**
     * The dialog passed in must be an easEditAssocDlg, or the cast throws ClassCastException. The
     * Close button is given the dialog and the method name closeButtonAction.
     */
    private void init(Object listener, Vector accounts) {
        this.listener = (easEditAssocDlg)listener;
        assocToolbar = new easAssocToolbar(this);
        lblAccountID = new JLabel(UtilI18N.getText("AccountID"));
        lblPrinterID = new JLabel(UtilI18N.getText("PrinterName"));
        accountIDField = new AlphaNumericTextField(MAX_ACCOUNT_ID_LEN);
        accountIDField.setEditable(false);
        printerIDField = new AlphaNumTextField(MAX_PRINTER_ID_LEN);
        printerIDField.setEditable(false);

        //**************************************
        GridBagConstraints constraints = new GridBagConstraints();
        // Set consistent constraints for the project pane
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = 0.25;
        constraints.weighty = 0.25;
        // Add the account label
        constraints.gridx = 0;
        constraints.gridy = 0;
        JPanel panel1 = new XesPanel(3, 3, 3, 3, new GridBagLayout());
        panel1.add(lblAccountID, constraints);
        // Add the account ID field
        constraints.gridx = 1;
        constraints.gridy = 0;
        panel1.add(accountIDField, constraints);
        // Add the printer label
        constraints.gridx = 0;
        constraints.gridy = 1;
        panel1.add(lblPrinterID, constraints);
        // Add the printer name field
        constraints.gridx = 1;
        constraints.gridy = 1;
        panel1.add(printerIDField, constraints);
        //**************************************
        JPanel toolBarPanel = new JPanel(new BorderLayout());
        toolBarPanel.add(assocToolbar, BorderLayout.NORTH);
        toolBarPanel.add(panel1, BorderLayout.CENTER);
        //**************************************
        JPanel statusPanel = new JPanel(new BorderLayout());
        statusBar = new StatusBar2(true, false);
        statusBar.setBorder(BorderFactory.createEmptyBorder());
        btnClose = new JButton(UtilI18N.getText("Close"));
        btnClose.addActionListener(new JEventListener(listener, "closeButtonAction", "actionPerformed"));

        statusPanel.add(statusBar, BorderLayout.CENTER);
        statusPanel.add(btnClose, BorderLayout.EAST);
        statusPanel.setBorder(BorderFactory.createRaisedBevelBorder());
        //**************************************
        // Create internal panels and tables and set table characteristics
        JPanel singleTables = new JPanel(new GridLayout(1, 3));
        singleTables.setBorder(BorderFactory.createTitledBorder(UtilI18N.getText("CreateAssoc")));
        // The panel for the accounts table
        JPanel acctTablePanel = createAcctsTable();
        displayAccounts(accounts);
        acctsSM = acctsTable.getSelectionModel();
        acctsSM.addListSelectionListener(new JEventListener(this, "acctTableSelect", "valueChanged"));
        // The panel for the users table
        JPanel usersTablePanel = createUsersTable();
        userSM = usersTable.getSelectionModel();
        userSM.addListSelectionListener(new JEventListener(this, "userTableSelect", "valueChanged"));
        // Create the panels for the printers
        JPanel printersTablePanel = createPrintersTable();
        printSM = printersTable.getSelectionModel();
        printSM.addListSelectionListener(new JEventListener(this, "printerTableSelect", "valueChanged"));
        // Create the view of the associations, which is the table
        // and a label for it !
        JPanel assocTablePanel = createAssocTable();
        assocSM = assocTable.getSelectionModel();
        assocSM.addListSelectionListener(new JEventListener(this, "assocTableSelect", "valueChanged"));
        //**************************************
        // Add the table panels to the holder panel.
        singleTables.add(acctTablePanel);
        singleTables.add(usersTablePanel);
        singleTables.add(printersTablePanel);
        // Add it all to the bigger pane which is not scrollable, but will
        // contain the scrollable table panel.
        JPanel compTablePanel = new JPanel(new BorderLayout());
        // Add them to the main window panel
        compTablePanel.add(singleTables, BorderLayout.NORTH);
        compTablePanel.add(assocTablePanel, BorderLayout.CENTER);
        // Add everything to the main window
        setLayout(new BorderLayout());
        add(toolBarPanel, BorderLayout.NORTH);
        add(compTablePanel, BorderLayout.CENTER);
        add(statusPanel, BorderLayout.SOUTH);
        // Disable the action buttons
        assocToolbar.enableApplyButton(false);
        assocToolbar.enableDelButton(false);
        assocToolbar.enableAuthButton(false);
        statusBar.addCancelListener(this);
        statusBar.enable(new StatusBarEvent(this, false));
    }

    //**********************************************************************
    private JPanel createAcctsTable() {
        JPanel panel = new JPanel();
        acctsModel = new genericTableModel(acctgColumnNames, new Object[][] {});
        acctsTable = new JTable(INITIAL_ROW_COUNT, SINGLE_COLUMN_COUNT);
        acctsTable.setModel(acctsModel);
        // create the scroll pane and add the table to it
        acctsScrollPane = new JScrollPane(acctsTable);
        // set the scrollable viewport size
        acctsTable.setPreferredScrollableViewportSize(new Dimension(acctsTable.getColumnModel().getTotalColumnWidth(),
                                                                   (INITIAL_ROW_COUNT *
                                                                    (acctsTable.getRowHeight() + acctsTable.getIntercellSpacing().height))));
        acctsTable.setRowSelectionAllowed(true);
        acctsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // panel to hold our table
        panel.setLayout(new BorderLayout());
        panel.add(acctsScrollPane, BorderLayout.CENTER);
        return panel;
    }

    //**********************************************************************
    // Creates the panel for the available user table
    //**********************************************************************
    private JPanel createUsersTable() {
        JPanel panel = new JPanel();
        usersModel = new genericTableModel(userNames, new Object[][] {});
        usersTable = new JTable(INITIAL_ROW_COUNT, SINGLE_COLUMN_COUNT);
        usersTable.setModel(usersModel);
        // create the scroll pane and add the table to it
        usersScrollPane = new JScrollPane(usersTable);
        // set the scrollable viewport size
        usersTable.setPreferredScrollableViewportSize(new Dimension(usersTable.getColumnModel().getTotalColumnWidth(),
                                                                    (INITIAL_ROW_COUNT *
                                                                     (usersTable.getRowHeight() + usersTable.getIntercellSpacing().height))));
        usersTable.setRowSelectionAllowed(true);
        usersTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        //****************************
        // panel to hold our table
        panel.setLayout(new BorderLayout());
        panel.add(usersScrollPane, BorderLayout.CENTER);
        if (users == null) {
            users = new Vector();
        }
        return panel;
    }

    //**********************************************************************
    // Sets up all the things we need for the printer table,
    //**********************************************************************

    private JPanel createPrintersTable() {
        JPanel panel = new JPanel();
        printersModel = new genericTableModel(printerNames, new Object[][] {});
        printersTable = new JTable(INITIAL_ROW_COUNT, SINGLE_COLUMN_COUNT);
        printersTable.setModel(printersModel);
        // create the scroll pane and add the table to it
        printersScrollPane = new JScrollPane(printersTable);
        // set the scrollable viewport size
        printersTable.setPreferredScrollableViewportSize(new Dimension(printersTable.getColumnModel().getTotalColumnWidth(),
                                                                       (INITIAL_ROW_COUNT *
                                                                        (printersTable.getRowHeight() + printersTable.getIntercellSpacing().height))));
        printersTable.setRowSelectionAllowed(true);
        printersTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // panel to hold our table
        panel.setLayout(new BorderLayout());
        panel.add(printersScrollPane, BorderLayout.CENTER);
        populateTables();
        return panel;
    }

    //**********************************************************************
    // Creates the panel for the table of current associations.
    //**********************************************************************
    private JPanel createAssocTable() {
        JPanel panel = new JPanel();
        assocModel = new genericTableModel(Assoc, new Object[][] {});
        assocTable = new JTable(INITIAL_ROW_COUNT, ASSOC_COLUMN_COUNT);
        assocTable.setModel(assocModel);
        // create the scroll pane and add the table to it
        assocScrollPane = new JScrollPane(assocTable);
        // set the scrollable viewport size
        assocTable.setPreferredScrollableViewportSize(new Dimension(assocTable.getColumnModel().getTotalColumnWidth(),
                                                                    (INITIAL_ROW_COUNT *
                                                                     (assocTable.getRowHeight() + assocTable.getIntercellSpacing().height))));
        assocTable.setRowSelectionAllowed(true);
        // Removal in removeAssocFromDB walks the selection row by row, which needs the rows to be
        // next to each other.
        assocTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        assocTable.getTableHeader().setReorderingAllowed(false);
        // panel to hold our table
        panel.setLayout(new BorderLayout());
        panel.setBorder(BorderFactory.createTitledBorder(UtilI18N.getText("CurrentAssoc")));
        panel.add(assocScrollPane, BorderLayout.CENTER);
        return panel;
    }

    //**********************************************************************
    // Starts populating the tables from the database with the printers.
    //**********************************************************************
    public void populateTables() {
        populatePrintersTable();
    }

    //**********************************************************************
    // This populates the user table from the database
    //**********************************************************************
    private void populateUserTable() {
        EASSystemPanel.openTheDatabase();
        EASSystemPanel.retrieveUsersDbRecords(this);
    }

    //**********************************************************************
    // This populates the printers table from the database
    //**********************************************************************
    private void populatePrintersTable() {
        EASSystemPanel.openTheDatabase();
        EASSystemPanel.retrievePrintersDbRecords(this);
    }

    //**********************************************************************
    // This populates the Assoc table from the database with printer name,
    // account name and user name
    //**********************************************************************
    private void populateAssocTable(String printerName, String account) {
        EASSystemPanel.openTheDatabase();
        EASSystemPanel.retrieveAssocDbRecords(this, printerName, account);
    }

    //**********************************************************************
    // If associations already exist, queries the highest association object
    // ID from the database; otherwise the new associations start at 1.
    //**********************************************************************
    private void getNextAuthOID(long authNum) {
        if (authNum > 0) {
            EASSystemPanel.openTheDatabase();
            EASSystemPanel.retrieveMaxAssocOID(this);
        } else {
            // Sets the field, not only the argument, because convertAssoc numbers from the field
            // authOID.
            authOID = 1;
            addAuthsToDB(authOID);
        }
    }

    //**********************************************************************
    // Adds our list of account associations to the database after we
    // get our authorization object ID, converting the addAssoc vector to an
    // AuthPK vector first.
    //**********************************************************************
    private void addAuthsToDB(long authOID) {
        convertAssoc();
        EASSystemPanel.openTheDatabase();
        if (spew != null) {
            System.err.println(new StringBuffer("EASASSOCPANEL: Adding Num associations to DB:").append(printAddAssoc.size()).toString());
        }
        EASSystemPanel.addAssocRecordsToDatabase(printAddAssoc);
        EASSystemPanel.commitDBTransaction();
        EASSystemPanel.closeTheDatabase();
        clearAssocTable();
        // Clear our array list of added authorizations and current ones
        if (addAssoc != null) {
            addAssoc.removeAllElements();
            addAssoc.clear();
            addAssoc = null;
        }
        if (printAddAssoc != null) {
            printAddAssoc.removeAllElements();
            printAddAssoc.clear();
            printAddAssoc = null;
        }
        currentAssocSize = 0;
        if (currentAssoc != null) {
            currentAssoc.removeAllElements();
            currentAssoc = null;
        }
        updateAssocTable();
        // We have to mark the printer table as dirty here because we know
        // that printer authorization database has changed and needs to be
        // updated on the devices.
        dirtyAssocs = false;
        dirtyPrinters = true;
        EASSystemPanel.setPrinterChanged(true);
        // Copying dirtyPrinters into wasDirty stops the "command finished" state in ui() from
        // clearing the flags, so Set Authorization stays available after the write.
        wasDirty = dirtyPrinters;
    }

    /**
     * Turns each pending NewAssoc into an AuthPK with consecutive object IDs in list order. It
     * reads and advances the field authOID, so the field must hold the first free ID before the
     * call and ends one past the last ID used. With an empty or null addAssoc nothing is added and
     * printAddAssoc is left empty.
     */
    private void convertAssoc() {
        // Convert the addAssoc vector to an AuthPK vector of
        // associations, numbering them from authOID on.
        int k = 0;
        NewAssoc newAssoc = null;
        AuthPK newAuth = null;
        long oid = 0;
        if (printAddAssoc == null) {
            printAddAssoc = new Vector();
        }
        if (printAddAssoc != null && addAssoc != null) {
            for (k = 0; k < addAssoc.size(); k++) {
                newAssoc = (NewAssoc)addAssoc.elementAt(k);
                String prntName = newAssoc.getPrinterName();
                String acctID = newAssoc.getAccount();
                String userID = newAssoc.getUser();
                // Post-increment: the current value is used for this entry and the field moves on
                // for the next one.
                oid = authOID++;
                newAuth = new AuthPK(oid, prntName, acctID, userID, false);
                printAddAssoc.addElement(newAuth);
            }
        }
    }

    //**********************************************************************
    // Deletes the marked associations from the database and flags the
    // printers as needing their authorization set again.
    //**********************************************************************
    private void removeAuthsFromDB() {
        for (int i = 0;i < delAssoc.size();i++) {
            AuthPK auth = (AuthPK)delAssoc.elementAt(i);
            String printer = auth.getPrinterName();
            String account = auth.getAccountId();
            String user = auth.getUserId();
            long oid = auth.getAuthOID();
        }
        EASSystemPanel.openTheDatabase();
        EASSystemPanel.deleteAssocDbRecords(delAssoc);
        EASSystemPanel.closeTheDatabase();
        // Marks the printers as dirty here because we know the database
        // has changed and that we really need to update the printers
        // associated to the database changes.
        dirtyPrinters = true;
        // Enable the printer authorization button
        assocToolbar.enableAuthButton(true);
        if (delAssoc != null) {
            delAssoc.removeAllElements();
            delAssoc.clear();
            delAssoc = null;
        }
        if (addAssoc != null && addAssoc.size() > 0) {
            dirtyAssocs = true;
        } else {
            dirtyAssocs = false;
        }
    }

    public void applyChangesToDatabase(ActionEvent e) {
        assocToolbar.enableApplyButton(false);
        assocToolbar.enableDelButton(false);
        if (addAssoc != null && addAssoc.size() > 0) {
            // Ask the db for the number of associations; the reply
            // continues with getting the next object ID and posting
            // the new associations.
            EASSystemPanel.openTheDatabase();
            // Apply is a chain of replies rather than one call. The association count arrives in
            // returnDBIntVal or returnDBLongVal (NUMASSOC), which call getNextAuthOID. That either
            // starts at 1 or asks for the highest stored OID (returnDBLongVal, ASSOC). Then
            // addAuthsToDB writes the pending list and queries the table again.
            EASSystemPanel.getNumAssocs(this);
        } else {
            dirtyAssocs = false;
            assocToolbar.enableApplyButton(false);
        }
    }

    //**********************************************************************
    // This adds an association into our list of possible authorization
    // associations of the printer to account to user association.
    //**********************************************************************
    public void addAssocToList(ActionEvent e) {
        boolean validAssoc = true;
        String printerName = printerIDField.getText();
        String account = accountIDField.getText();
        // getSelectedRow gives the lowest selected index, or -1 when none is selected. Each pass
        // reads that row and then deselects it, so the loop walks every selected user from top to
        // bottom. The user table allows multiple intervals, so these rows need not be next to each
        // other.
        int position = usersTable.getSelectedRow();
        int userCount = usersTable.getSelectedRowCount();
        Vector addUsers = new Vector();
        int dupCount = 0;
        if (printerName.equals("")) {
            SwingAlert.showAlert(UtilI18N.getText("Msg.PrntNameBlank"),
                                 DIALOG_TITLE, 1, 4);
            validAssoc = false;
        }
        if (account.equals("")) {
            SwingAlert.showAlert(UtilI18N.getText("Msg.BlankAcctNameField"),
                                 DIALOG_TITLE, 1, 4);
            validAssoc = false;
        }
        if (!validAssoc) {
            return;
        }
        // We need to check to see if this association has already been
        // added by searching for its presence in the association table
        // and only return it as a valid association request if it is not in
        // the association list !!
        if (userCount > 0) {
            for (int i = 0;i < userCount;i++) {
                String userId = (String)usersTable.getValueAt(position, 0);
                // Get the assocTable and see if the printer, account and user are in the table
                int assocCount = assocTable.getRowCount();
                if (assocCount > 0) {
                    for (int j = 0;j < assocCount;j++) {
                        String printer = (String)assocModel.getValueAt(j, 0);
                        String accountID = (String)assocModel.getValueAt(j, 1);
                        String userAuth = (String)assocModel.getValueAt(j, 2);
                        // validAssoc is set again for every table row and the loop stops at the
                        // first match. After the loop it is true only when no row matched.
                        if (userAuth.equals(userId) && printer.equals(printerName) && accountID.equals(account)) {
                            validAssoc = false;
                            if (spew != null) {
                                System.err.println("Invalid account association");
                            }
                            break;
                        } else {
                            validAssoc = true;
                        }
                    }
                    // The combination is not in the table yet, so it
                    // gets added to the addUsers vector.
                    if (validAssoc) {
                        addUsers.addElement(userId);
                        // Reset after use, so the next selected user starts its own check.
                        validAssoc = false;
                        if (spew != null) {
                            System.err.println(new StringBuffer("Added assoc to list: ").append(userId).toString());
                        }
                    } else {
                        dupCount += 1;
                    }
                } else {
                    // If we are here, there are no rows in the table, so no
                    // checking is needed to see if the combination is in the
                    // table. Whatever is chosen, add it to our vector.
                    addUsers.addElement(userId);
                }
                // Deselect the handled row so that the next selected row
                // is picked up on the next pass.
                usersTable.changeSelection(position, 0, true, false);
                position = usersTable.getSelectedRow();
            }
        } else {
            SwingAlert.showAlert(UtilI18N.getText("Msg.SelectUserToAssoc"),
                                 DIALOG_TITLE, 1, 4);
            validAssoc = false;
        }
        if (dupCount > 0) {
            SwingAlert.showAlert(UtilI18N.getText("Msg.UserAssocDup"),
                                 DIALOG_TITLE, 1, 4);
        }
        // Pending triples are only kept in memory as NewAssoc objects. They reach the database
        // only through Apply, and clearAssocTable throws them away.
        if (addUsers != null && addUsers.size() > 0) {
            // Add the elements to the list of NewAssoc objects; they are
            // written to the database when the Apply button is chosen.
            if (addAssoc == null) {
                addAssoc = new Vector();
            }
            for (int k = 0;k < addUsers.size();k++) {
                String user = (String)addUsers.elementAt(k);
                NewAssoc newAuth = new NewAssoc(printerName, account, user);
                addAssoc.addElement(newAuth);
            }
            displayNewAssoc(addAssoc);
            addUsers.removeAllElements();
            addUsers = null;
            assocToolbar.enableApplyButton(true);
            dirtyAssocs = true;
        }
    }

    //**********************************************************************
    // This removes an association from the database or from the add list,
    // if it has not yet been posted to the database.
    //**********************************************************************
    public void removeAssocFromDB(ActionEvent e) {
        int delCount = assocTable.getSelectedRowCount();
        if (delCount > 0) {
            int answer = SwingAlert.showAlert(UtilI18N.getText("?.DeleteAssoc"),
                                              DIALOG_TITLE, 12, 2);
            if (answer == 8) {
                if (spew != null) {
                    System.err.println(new StringBuffer("Number of associations to delete: ").append(delCount).toString());
                }
                // The association table only allows a single interval (see createAssocTable), so
                // the selected rows are next to each other. Starting at the lowest one and adding
                // one each pass covers them all. The table is not redrawn until after the loop, so
                // the positions stay valid while it runs.
                int position = assocTable.getSelectedRow();
                for (int i = 0;i < delCount;i++) {
                    boolean matchFound = false;
                    if (spew != null) {
                        System.err.println(new StringBuffer("EASASSOCPANEL: selected position to delete is: ").append(position).toString());
                    }
                    NewAssoc matchAssoc = null;
                    AuthPK matchCurrent = null;
                    int addSize = 0;
                    if (addAssoc != null) {
                        addSize = addAssoc.size();
                    }
                    if (position >= 0) {
                        String printerName = (String)assocTable.getValueAt(position, 0);
                        String account = (String)assocTable.getValueAt(position, 1);
                        String userId = (String)assocTable.getValueAt(position, 2);
                        if (spew != null) {
                            System.err.println(new StringBuffer("Looking for association to delete ").append(userId).toString());
                        }
                        // CHECK: We need to see if this association has been
                        // selected to delete only from the new addAssoc list
                        // or from the current association list.
                        if (addAssoc != null) {
                            for (int j = 0;j < addSize;j++) {
                                matchAssoc = (NewAssoc)addAssoc.elementAt(j);
                                String printer = matchAssoc.getPrinterName();
                                String accountID = matchAssoc.getAccount();
                                String user = matchAssoc.getUser();
                                if (user.equals(userId) && printer.equals(printerName) && accountID.equals(account)) {
                                    matchFound = true;
                                    if (spew != null) {
                                        System.err.println("FOUND IT !!!");
                                    }
                                    addAssoc.removeElementAt(j);
                                    addSize = addAssoc.size();
                                    // Setting the index to the new size ends the scan, so at most
                                    // one pending copy is removed for each selected row.
                                    j = addSize;
                                }
                            }
                        }
                        // If the match isn't found in the add list, continue on and search within the
                        // current associations.
                        if (matchFound == false && currentAssoc != null) {
                            for (int k = 0;k < currentAssocSize;k++) {
                                if (spew != null) {
                                    System.err.println(new StringBuffer(" The size of the current associations is: ").append(currentAssocSize).toString());
                                }
                                matchCurrent = (AuthPK)currentAssoc.elementAt(k);
                                String printer = matchCurrent.getPrinterName();
                                String accountID = matchCurrent.getAccountId();
                                String user = matchCurrent.getUserId();
                                if (user.equals(userId) && printer.equals(printerName) && accountID.equals(account)) {
                                    matchFound = true;
                                    // Mark that this has to be deleted from
                                    // the database.
                                    if (spew != null) {
                                        System.err.println("EASASSOCPANEL: found association to delete.");
                                    }
                                    if (delAssoc == null) {
                                        delAssoc = new Vector();
                                    }
                                    AuthPK delAuth = (AuthPK)currentAssoc.elementAt(k);
                                    delAssoc.addElement(delAuth);
                                    dirtyAssocs = true;
                                    currentAssoc.removeElementAt(k);
                                    // currentAssocSize is kept equal to the length of
                                    // currentAssoc, because displayNewAssoc and displayAssoc use
                                    // it as the row count. Setting k to it ends the scan after the
                                    // first match.
                                    currentAssocSize -= 1;
                                    k = currentAssocSize;
                                }
                            }
                        }
                        if (spew != null) {
                            System.err.println(new StringBuffer("DELETED ASSOCIATION At table position ").append(position).toString());
                        }
                        // Incrementation of the position counter.
                        position++;
                    }
                }
            }
        }
        // Associations that were found on the current list are removed
        // from the database here.
        if (delAssoc != null && delAssoc.size() > 0) {
            removeAuthsFromDB();
            // Mark that the printer table is dirty and needs to be updated.
            EASSystemPanel.setPrinterChanged(true);
            assocToolbar.enableDelButton(false);
        }
        // prevAssoc follows whether any stored associations are left, so the redraw below counts
        // the rows correctly.
        if (currentAssocSize > 0) {
            prevAssoc = true;
        } else {
            prevAssoc = false;
        }
        // Redraws from what is left: pending plus stored when there are pending rows, stored alone
        // otherwise, or an empty table.
        if (addAssoc != null && addAssoc.size() > 0) {
            assocToolbar.enableApplyButton(true);
            displayNewAssoc(addAssoc);
        } else if (currentAssocSize > 0) {
            displayAssoc(currentAssoc);
        } else {
            clearAssocTable();
        }
    }

    //**********************************************************************
    // Sends the current authorizations to the printers.
    //**********************************************************************
    public void setPrinterAuthorization( ActionEvent e )
    {
        // The cancel override is set before the request is sent, and this panel is passed as the
        // listener for the reply.
        EASSystemPanel.setCancelOverride( true );
        EASSystemPanel.openTheDatabase();
        EASSystemPanel.sendSetAuthToPrinters( this );
        EASSystemPanel.closeTheDatabase();
    }

    //**********************************************************************
    // Shows the help page for associations.
    //**********************************************************************
    public void OnHelp(ActionEvent e) {
        try {
            HelpViewer.showHelp( "assoc.htm" );
        } catch (Exception ex) {
            AppException appException = new AppException(4);
            appException.appendMsg(UtilI18N.getText("Msg.HelpURL"));
            appException.logStackTrace(SOURCE_CODE_VERSION);
            SwingAlert.showAlert(UtilI18N.getText("Msg.HelpURL"), null, 1, 4);
        }
    }

    //**********************************************************************
    // Routine to perform closeout activities and clear all vectors
    //**********************************************************************
    public void cleanUp() {
        if (spew != null) {
            System.err.println("EASASSOCPANEL: cleaning up association dialog !!");
        }
        setAccountName("");
        setPrinterName("");
        clearPrintersTable();
        clearAccountsTable();
        clearUsersTable();
        clearAssocTable();
        dirtyAssocs = false;
        dirtyPrinters = false;
        wasDirty = false;
        if (spew != null) {
            if (addAssoc != null) {
                System.err.println(new StringBuffer("addAssoc = ").append(addAssoc.size()).toString());
            }
            if (delAssoc != null) {
                System.err.println(new StringBuffer("delAssoc = ").append(delAssoc.size()).toString());
            }
            if (currentAssoc != null) {
                System.err.println(new StringBuffer("currentAssoc = ").append(currentAssoc.size()).toString());
            }
            if (printAddAssoc != null) {
                System.err.println(new StringBuffer("printAddAssoc = ").append(printAddAssoc.size()).toString());
            }
            if (printerAuth != null) {
                System.err.println(new StringBuffer("printerAuth = ").append(printerAuth.size()).toString());
            }
            if (printers != null) {
                System.err.println(new StringBuffer("printers = ").append(printers.size()).toString());
            }
            if (accounts != null) {
                System.err.println(new StringBuffer("accounts = ").append(accounts.size()).toString());
            }
            if (users != null) {
                System.err.println(new StringBuffer("users = ").append(users.size()).toString());
            }
            if (userAssoc != null) {
                System.err.println(new StringBuffer("userAssoc = ").append(userAssoc.size()).toString());
            }
            if (printersSetAuthFailed != null) {
                System.err.println(new StringBuffer("printersSetAuthFailed = ").append(printersSetAuthFailed.size()).toString());
            }
        }
        if (currentAssoc != null) {
            currentAssoc.clear();
            currentAssoc = null;
        }
    }

    //**********************************************************************
    // Clear the association table
    //**********************************************************************
    public void clearAssocTable() {
        if (addAssoc != null) {
            if (spew != null) {
                System.err.println("EASASSOCPANEL: clearing the association table");
            }
            addAssoc.removeAllElements();
            addAssoc.clear();
            addAssoc = null;
        }
        assocModel.clearTableData();
        if (dirtyAssocs == false) {
            assocToolbar.enableApplyButton(false);
        }
        assocToolbar.enableDelButton(false);
    }

    //**********************************************************************
    // clears the accounts table
    //**********************************************************************
    public void clearAccountsTable() {
        if (accounts != null) {
            accounts.removeAllElements();
            accounts.clear();
            accounts = null;
            acctsModel.clearTableData();
        }
    }

    //**********************************************************************
    // clears the table of userids
    //**********************************************************************
    public void clearUsersTable() {
        if (spew != null) {
            if (users != null) {
                System.err.println(new StringBuffer("EASAssocPanel: clearing the user table of numusers: ").append(users.size()).toString());
            }
        }
        if (users != null) {
            users.removeAllElements();
            users.clear();
            users = null;
        }
        usersModel.clearTableData();
    }

    //**********************************************************************
    // clears the printers table
    //**********************************************************************
    public void clearPrintersTable() {
        if (printers != null) {
            printers.removeAllElements();
            printers.clear();
            printers = null;
            printersModel.clearTableData();
        }
    }

    //**********************************************************************
    // The selected account name
    //**********************************************************************
    public void setAccountName(String acctString) {
        accountIDField.setText(acctString);
    }

    //**********************************************************************
    // The selected printer name
    //**********************************************************************
    public void setPrinterName(String printerName) {
        printerIDField.setText(printerName);
    }

    //**********************************************************************
    // This fills the accounts table and shows the first account as the
    // selected one.
    //**********************************************************************
    public void displayAccounts(Vector accounts) {
        accountIDField.setText((String)accounts.elementAt(0));
        Object[][] queueData = new Object[accounts.size()][SINGLE_COLUMN_COUNT];
        // account listing is single column
        for (int j = 0;j < accounts.size();j++) {
            String queueEntry = (String)accounts.elementAt(j);
            queueData[j][0] = queueEntry;
        }
        acctsModel.setData(queueData);
        // With toggle true, row 0 is selected only if it is not selected yet. This relies on the
        // freshly filled table having no selection.
        acctsTable.changeSelection(0, 0, true, false);
    }

    //**********************************************************************
    // This fills the printers table with the printer names from the
    // database and then requests the users.
    //**********************************************************************
    private void displayPrinters(Vector printers) {
        if (printers.size() > 0) {
            Object[][] tableData = new Object[printers.size()][SINGLE_COLUMN_COUNT];
            // printer listing is single column
            for (int j = 0;j < printers.size();j++) {
                PrinterPK queueEntry = (PrinterPK)printers.elementAt(j);
                tableData[j][0] = queueEntry.getPrinterName();
            }
            printersModel.setData(tableData);
            populateUserTable();
        } else {
            SwingAlert.showAlert(UtilI18N.getText("Msg.DefinePrinters"),
                                 DIALOG_TITLE, 1, 4);
        }
    }

    //**********************************************************************
    // This fills the users table with the user IDs from the database.
    //**********************************************************************
    private void displayUsers(Vector users) {
        Object[][] queueData = new Object[users.size()][SINGLE_COLUMN_COUNT];
        if (users.size() > 0) {
            for (int j = 0;j < users.size();j++) {
                UserPK queueEntry = (UserPK)users.elementAt(j);
                queueData[j][0] = queueEntry.getUserId();
            }
            usersModel.setData(queueData);
        } else {
            SwingAlert.showAlert(UtilI18N.getText("Msg.DefineUsers"),
                                 DIALOG_TITLE, 1, 4);
        }
    }

    //**********************************************************************
    // This displays the associations defined for the selected account
    // and printer, and keeps them as the current associations.
    //**********************************************************************
    private void displayAssoc(Vector assoc) {
        if (spew != null) {
            System.err.println(new StringBuffer("EASAsscoPanel:The number of defined associations for this account and printer is:  ").append(assoc.size()).toString());
            System.err.println(new StringBuffer("The size of current associations is: ").append(currentAssocSize).toString());
        }
        if (currentAssocSize == 0) {
            if (assoc != null) {
                currentAssocSize = assoc.size();
            }
        }
        if (spew != null) {
            System.err.println(new StringBuffer("The size of current associations is: ").append(currentAssocSize).toString());
        }
        if (currentAssocSize > 0) {
            // prevAssoc tells displayNewAssoc to put these stored rows ahead of the pending ones.
            prevAssoc = true;
            Object[][] queueData = new Object[currentAssocSize][ASSOC_COLUMN_COUNT];
            for (int j = 0;j < currentAssocSize;j++) {
                AuthPK queueEntry = (AuthPK)assoc.elementAt(j);
                if (currentAssoc == null) {
                    currentAssoc = new Vector();
                }
                currentAssoc.addElement(queueEntry);
                queueData[j][0] = queueEntry.getPrinterName();
                queueData[j][1] = queueEntry.getAccountId();
                queueData[j][2] = queueEntry.getUserId();
            }
            assocModel.clearTableData();
            assocModel.setData(queueData);
        } else {
            statusBar.reportStatus(new StatusBarEvent(this, UtilI18N.getText("Msg.NoCurrentAssoc")));
            clearAssocTable();
        }
    }

    //**********************************************************************
    // This displays the current associations followed by the new
    // associations in the add list. The vector passed here is the
    // addAssoc vector.
    //**********************************************************************
    private void displayNewAssoc(Vector newAssoc) {
        int numRows = 0;
        if (newAssoc != null && spew != null) {
            System.err.println(new StringBuffer("EASAsscoPanel: The number of new associations added for this account is: ").append(newAssoc.size()).toString());
        }
        int assocSize;
        if (newAssoc != null) {
            assocSize = newAssoc.size();
        } else {
            assocSize = 0;
        }
        if (spew != null) {
            System.err.println(new StringBuffer("EASAsscoPanel: prevAssoc value: ").append(prevAssoc).toString());
            System.err.println(new StringBuffer("EASAsscoPanel: CURRENT ASSOC SIZE: ").append(currentAssocSize).toString());
        }
        // The stored rows are only counted when prevAssoc is set. When it is clear, the table
        // holds the pending rows alone.
        if (prevAssoc == true) {
            numRows = currentAssocSize + assocSize;
        } else {
            numRows = assocSize;
        }
        if (numRows > 0) {
            Object[][] queueData = new Object[numRows][ASSOC_COLUMN_COUNT];
            if (currentAssoc != null) {
                for (int i = 0;i < currentAssocSize;i++) {
                    AuthPK queueEntry = (AuthPK)currentAssoc.elementAt(i);
                    queueData[i][0] = queueEntry.getPrinterName();
                    queueData[i][1] = queueEntry.getAccountId();
                    queueData[i][2] = queueEntry.getUserId();
                    if (spew != null) {
                        String pN = queueEntry.getPrinterName();
                        String aN = queueEntry.getAccountId();
                        String uN = queueEntry.getUserId();
                        System.err.println(new StringBuffer("EASAsscoPanel: queueEntry No: ").append(i).toString());
                        System.err.println(new StringBuffer("EASAsscoPanel: printer ").append(pN).toString());
                        System.err.println(new StringBuffer("EASAsscoPanel: account ").append(aN).toString());
                        System.err.println(new StringBuffer("EASAsscoPanel: user ").append(uN).toString());
                    }
                }
            }
            int j = 0;
            for (int i = currentAssocSize;i < numRows;i++) {
                // make sure an array element exists here !!!!!
                if (j < assocSize) {
                    if (newAssoc != null) {
                        NewAssoc queueEntry = (NewAssoc)newAssoc.elementAt(j);
                        queueData[i][0] = queueEntry.getPrinterName();
                        queueData[i][1] = queueEntry.getAccount();
                        queueData[i][2] = queueEntry.getUser();
                        if (spew != null) {
                            String pN = queueEntry.getPrinterName();
                            String aN = queueEntry.getAccount();
                            String uN = queueEntry.getUser();
                            System.err.println(new StringBuffer("EASAsscoPanel: queueEntry No: ").append(i).toString());
                            System.err.println(new StringBuffer("EASAsscoPanel: printer ").append(pN).toString());
                            System.err.println(new StringBuffer("EASAsscoPanel: account ").append(aN).toString());
                            System.err.println(new StringBuffer("EASAsscoPanel: user ").append(uN).toString());
                        }
                        j++;
                    }
                }
            }
            assocModel.clearTableData();
            assocModel.setData(queueData);
            if (newAssoc != null) {
                assocToolbar.enableApplyButton(true);
            }
        } else {
            SwingAlert.showAlert(UtilI18N.getText("Msg.NoCurrentAssoc"),
                                 DIALOG_TITLE, 1, 1);
        }
    }

    //**********************************************************************
    // get and display the account and printer currently selected if they
    // have associations defined for them
    //**********************************************************************
    private void getAccountAssociations(String printerID, String accountID) {
        EASSystemPanel.openTheDatabase();
        EASSystemPanel.retrieveAssocDbRecords(this, printerID, accountID);
    }

    //**********************************************************************
    // Schedule an update of the association table by running a query for it
    // against the db.
    //**********************************************************************
    private void updateAssocTable() {
        String printer = printerIDField.getText();
        String account = accountIDField.getText();
        if (printer != null && account != null) {
            getAccountAssociations(printer, account);
        }
    }

//**********************************************************************
// START EVENT MANAGMENT AREA !!!
//**********************************************************************
// Callback which should be called when a row in the account table is selected
//**********************************************************************
    public void acctTableSelect(ListSelectionEvent e) {
        //Ignore extra messages.
        if (e.getValueIsAdjusting()) {
            return;
        }
        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        // Clearing a selection also fires an event; with nothing selected there is nothing to
        // show.
        if (lsm.isSelectionEmpty()) {
            return;
        }
        int acctCount = acctsTable.getSelectedRowCount();
        boolean updateTable = true;
        if (acctCount > 0) {
            int position = acctsTable.getSelectedRow();
            String oldAcctId = accountIDField.getText();
            String accountId = (String)acctsTable.getValueAt(position, 0);
            String printerID = printerIDField.getText();
            // Check to see if the user has selected not to put the account
            // associations to a printer into the database before moving
            // on.
            if (dirtyAssocs == true) {
                int answer = SwingAlert.showAlert(UtilI18N.getText("?.SaveAcctAssoc", new String[] { oldAcctId }),
                                                  DIALOG_TITLE, 12, 1);
                if (answer == 8) {
                    accountIDField.setText(accountId);
                    updateTable = false;
                    // Update the new changes to the database.
                    assocToolbar.btnApply.doClick();
                } else {
                    // Clear all the vectors that have changed and mark that
                    // the database really shouldn't be updated in any case.
                    dirtyAssocs = false;
                    accountIDField.setText(accountId);
                    if (addAssoc != null) {
                        addAssoc.removeAllElements();
                        addAssoc.clear();
                        addAssoc = null;
                    }
                    if (currentAssoc != null) {
                        currentAssoc.removeAllElements();
                        currentAssoc.clear();
                        currentAssoc = null;
                    }
                    currentAssocSize = 0;
                    prevAssoc = false;
                    clearAssocTable();
                }
            }
            else { // we are not dirty
                accountIDField.setText(accountId);
                // remove the current association list that was in place for the
                // former user set.
                if (currentAssoc != null) {
                    currentAssoc.removeAllElements();
                    currentAssoc.clear();
                    currentAssoc = null;
                }
                currentAssocSize = 0;
                prevAssoc = false;
                clearAssocTable();
            }
            // Associations are only queried when both a printer and an account are chosen.
            if (printerID.length() > 0 && updateTable == true) {
                getAccountAssociations(printerID, accountId);
            }
        }
    }

    //**********************************************************************
    // Callback to be called when a row in the printer table is selected
    //**********************************************************************
    public void printerTableSelect(ListSelectionEvent e) {
        //Ignore extra messages.
        if (e.getValueIsAdjusting()) {
            return;
        }
        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        if (lsm.isSelectionEmpty()) {
            return;
        }
        int printerCount = printersTable.getSelectedRowCount();
        boolean updateTable = true;
        if (printerCount > 0) {
            int position = printersTable.getSelectedRow();
            String printerId = (String)printersTable.getValueAt(position, 0);
            // The old name is read before the field is overwritten, so the save prompt names the
            // printer being left.
            String oldPrinter = printerIDField.getText();
            printerIDField.setText(printerId);
            // Because of this, currentAssoc is never null when the else branch below starts, so
            // its reset of currentAssocSize and prevAssoc always runs there.
            if (currentAssoc == null) {
                currentAssoc = new Vector();
            }
            // If the dirty flag is on, the user has not posted the
            // updates to the database, so ask about applying them before
            // moving on. If they choose no, the pending changes are
            // discarded.
            if (dirtyAssocs == true) {
                int answer = SwingAlert.showAlert(UtilI18N.getText("?.SaveAcctAssoc", new String[] { oldPrinter }),
                                                  DIALOG_TITLE, 12, 1);
                // Same rule as for accounts: the field already holds the new printer, so the
                // refresh after Apply queries the new printer, and no query is made here.
                if (answer == 8) {
                    printerIDField.setText(printerId);
                    updateTable = false;
                    // Update the new changes to the database.
                    assocToolbar.btnApply.doClick();
                } else {
                    // Clear all the vectors that have changed and mark that
                    // the database really shouldn't be updated in any case.
                    dirtyAssocs = false;
                    printerIDField.setText(printerId);
                    if (addAssoc != null) {
                        addAssoc.removeAllElements();
                        addAssoc.clear();
                        addAssoc = null;
                    }
                    if (currentAssoc != null) {
                        currentAssoc.removeAllElements();
                        currentAssoc.clear();
                        currentAssoc = null;
                    }
                    currentAssocSize = 0;
                    prevAssoc = false;
                    clearAssocTable();
                    assocToolbar.enableApplyButton(false);
                    assocToolbar.enableAuthButton(false);
                    assocToolbar.enableDelButton(false);
                }
            }
            else {
                // We are here if the dirty flag has been turned off and the
                // user has selected a new printer. Clear all existing stuff first.
                printerIDField.setText(printerId);
                // remove the current association list that was in place for the
                // former user set.
                if (currentAssoc != null) {
                    currentAssoc.removeAllElements();
                    currentAssoc.clear();
                    currentAssoc = null;
                    currentAssocSize = 0;
                    prevAssoc = false;
                }
                assocToolbar.enableApplyButton(false);
                assocToolbar.enableAuthButton(false);
                assocToolbar.enableDelButton(false);
                clearAssocTable();
            }
            String accountID = accountIDField.getText();
            // Associations are only queried once an account is also chosen.
            if (accountID.length() > 0 && updateTable == true) {
                getAccountAssociations(printerId, accountID);
            }
        }
    }

    //**********************************************************************
    // Callback to be called when a row in the user table is selected
    //**********************************************************************
    public void userTableSelect(ListSelectionEvent e) {
        //Ignore extra messages.
        if (e.getValueIsAdjusting()) {
            return;
        }
        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        if (lsm.isSelectionEmpty()) {
            return;
        }
        int userCount = usersTable.getSelectedRowCount();
        if (userCount > 0) {
            int position = usersTable.getSelectedRow();
            String valueAt = (String)usersTable.getValueAt(position, 0);
        }
    }

    //**********************************************************************
    // Callback to be called when a row in the association table is selected
    //**********************************************************************
    public void assocTableSelect(ListSelectionEvent e) {
        //Ignore extra messages.
        if (e.getValueIsAdjusting()) {
            return;
        }
        // Deselecting rows, for example in addAssocToList, fires empty events; these are ignored.
        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        if (lsm.isSelectionEmpty()) {
            return;
        }
        // A selected association can be deleted
        assocToolbar.enableDelButton(true);
        if (spew != null) {
            System.err.println(new StringBuffer("Current association size: ").append(currentAssocSize).toString());
        }
    }

//**********************************************************************
// Begin the Database related methods !!!!!
//**********************************************************************

    /**
     * Called by dbBroker to return the requested database records to
     * the object.
     *
     * @param e
     */
    public void returnDBRecords(DBEvent e) {
        final DBEvent dbEvent = e;
        // The reply is handled later on the event dispatch thread, because it touches the tables,
        // the toolbar and the dialogs. The listener removal at the end of this method runs first,
        // on the calling thread, before the queued work has started.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Every request from this panel opens the database before it starts; this close at
                // the top of each reply handler is the matching step, so the two must stay paired.
                EASSystemPanel.closeTheDatabase();
                int recType = dbEvent.getRecordType();
                switch (recType) {
                case RAW_DATA:
                case TALLIED_DATA:
                case ACCOUNTS:
                case NUMASSOC:
                case ACCTG_VALIDATOR:
                    break;
                case USERS: {
                    displayUsers(dbEvent.getDBRecords());
                    break;
                }
                case PRINTERS: {
                    displayPrinters(dbEvent.getDBRecords());
                    break;
                }
                case ASSOC: {
                    displayAssoc(dbEvent.getDBRecords());
                    break;
                }
                // Each record stands for one printer with its accounts and users, and each printer
                // is contacted in turn on this thread. The success and failure lists must exist
                // before sendAuthCommandToPrinter runs, because it adds to both.
                case PJA_AUTH:
                    userAssoc = dbEvent.getDBRecords();
                    if (spew != null) {
                        System.out.println(new StringBuffer("returnDBRecords() size of jbavector=").append(userAssoc.size()).toString());
                    }
                    Iterator iter = userAssoc.iterator();
                    printerAuth = new Vector();
                    printersSetAuthFailed = new Vector();
                    while (iter.hasNext()) {
                        JbaHttpUsersAccounts p = (JbaHttpUsersAccounts)iter.next();
                        sendAuthCommandToPrinter(p);
                    }
                    // The printer flags are cleared only when every printer was set. For example,
                    // with five records and four successes the sizes are 5 and 4, so Set
                    // Authorization stays available.
                    if (userAssoc.size() == printerAuth.size()) {
                        dirtyPrinters = false;
                        wasDirty = false;
                    }
                    if (spew != null) {
                        System.out.println(new StringBuffer("==========>>--->> printersSetAuth size=").append(printerAuth.size()).toString());
                    }
                    // update the auth entries for the printers set
                    if (printerAuth.size() > 0) {
                        EASSystemPanel.openTheDatabase();
                        EASSystemPanel.clearPrinterAuthState(printerAuth);
                        EASSystemPanel.setPrinterLastAuthDate(printerAuth);
                        EASSystemPanel.closeTheDatabase();
                        EASSystemPanel.setPrinterChanged(true);
                    }
                    printerAuth.removeAllElements();
                    printerAuth.clear();
                    printerAuth = null;
                    userAssoc.removeAllElements();
                    userAssoc.clear();
                    userAssoc = null;
                    // The failed printers are listed one per line, each as name and IP address, in
                    // a single alert. Success is reported in the status bar instead.
                    if (printersSetAuthFailed.size() > 0) {
                        StringBuffer buff = new StringBuffer();
                        buff.append(UtilI18N.getText("Msg.SetAuthFailedPrt")).append("\r\n");
                        // Got some printer failing to set authorization.
                        // Display in a dialog the name or names for user
                        // to inspect.
                        Iterator failIter = printersSetAuthFailed.iterator();
                        while (failIter.hasNext()) {
                            String str = (String)failIter.next();
                            buff.append(str).append("\r\n");
                        }
                        String errMsg = buff.toString();
                        SwingAlert.showAlert(errMsg, UtilI18N.getText("SetAuthorization"), 1, 4);
                        printersSetAuthFailed.clear();
                    } else {
                        statusBar.reportStatus(new StatusBarEvent(this, UtilI18N.getText("Msg.SetAuthSuccessful")));
                    }
                    printersSetAuthFailed = null;
                    break;
                }
            }
        });
        // This panel stops listening as soon as the reply is queued, so every database request
        // made from here has to register it again through the EASSystemPanel call that starts it.
        EASSystemPanel.removeDBEventListener(this);
    }


    /**
     * Called by dbBroker to return the number of association records
     * to the object; the next association object ID is then determined
     * from it.
     *
     * @param e
     */
    public void returnDBIntVal(DBEvent e) {
        final DBEvent dbEvent = e;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                EASSystemPanel.closeTheDatabase();
                // The count arrives as an int here, or as a long in returnDBLongVal under
                // NUMASSOC; both lead into getNextAuthOID.
                authNum = dbEvent.getIntVal();
                if (spew != null) {
                    System.err.println(new StringBuffer("EASASSOCPANEL: number of Authorizations for this account and printer: ").append(authNum).toString());
                }
                getNextAuthOID(authNum);
            }
        });
        // Removed right after queuing, as in returnDBRecords; the next request has to register
        // this panel again.
        EASSystemPanel.removeDBEventListener(this);
    }

    /**
     * Called by dbBroker to return a long value to the object; depending
     * on the record type it is the highest association object ID or the
     * number of association records.
     *
     * @param e
     */
    public void returnDBLongVal(DBEvent e) {
        final DBEvent dbEvent = e;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                EASSystemPanel.closeTheDatabase();
                int recType = dbEvent.getRecordType();
                switch (recType) {
                case ASSOC: {
                    authOID = dbEvent.getLongVal();
                    if (spew != null) {
                        System.err.println(new StringBuffer("EASASSOCPANEL: Got the authorization Object ID: ").append(authOID).toString());
                    }
                    // The next ID is one past the highest stored one. For example, a highest OID
                    // of 41 with three pending associations gives them 42, 43 and 44 in
                    // convertAssoc.
                    authOID += 1;
                    addAuthsToDB(authOID);
                    break;
                }
                case NUMASSOC: {
                    authNum = dbEvent.getLongVal();
                    if (spew != null) {
                        System.err.println(new StringBuffer("EASASSOCPANEL: number of Authorizations currently defined in DB: ").append(authNum).toString());
                    }
                    getNextAuthOID(authNum);
                    break;
                }

                case ACCOUNTS:
                case USERS:
                case PRINTERS:
                case RAW_DATA:
                case TALLIED_DATA:
                case PJA_AUTH:
                case ACCTG_VALIDATOR:
                case DB_ERROR: {
                    break;
                }
                }
            }
        });
        // Removed right after queuing, as in returnDBRecords; the next request has to register
        // this panel again.
        EASSystemPanel.removeDBEventListener(this);
    }

    //**********************************************************************
    // Sends the authorizations of one printer to that printer. Printers
    // that were set are collected in printerAuth so that the database
    // can be updated; failures are collected in printersSetAuthFailed.
    //**********************************************************************
    private void sendAuthCommandToPrinter(JbaHttpUsersAccounts jbaUA) {
        try {
            int port = 80;
            JbaHttp jbaHttpConnection = new JbaHttp(jbaUA.getIpAddress(), port);
            if (jbaHttpConnection.isJbaAccounting()) {
                // The purge is sent before the add, so the add follows it on the printer. A
                // printer is recorded as set only when both calls return without an exception.
                jbaHttpConnection.setAuthPurge();
                jbaHttpConnection.setAuthAddAccountAndUsers(jbaUA);
                PrinterPK p = new PrinterPK();
                p.setPrinterName(jbaUA.getPrinterName());
                p.setNeedsAuth(false);
                p.setPrinterIPAddress(jbaUA.getIpAddress());
                printerAuth.add(p);
            } else {
                // String.valueOf shows a null printer name as "null" rather than throwing.
                printersSetAuthFailed.add(new StringBuffer(String.valueOf(jbaUA.getPrinterName())).append(" ").append(jbaUA.getIpAddress()).toString());
                dirtyPrinters = true;
            }
        } catch (HttpJbaConnectionException e) {
            printersSetAuthFailed.add(new StringBuffer(String.valueOf(jbaUA.getPrinterName())).append(" ").append(jbaUA.getIpAddress()).toString());
            if (spew != null) {
                System.out.println(new StringBuffer("sendAuthCommandToPrinter - the Http connection failed with: ").append(e.getMessage()).toString());
            }
        } catch (HttpJbaTimeoutException e) {
            printersSetAuthFailed.add(new StringBuffer(String.valueOf(jbaUA.getPrinterName())).append(" ").append(jbaUA.getIpAddress()).toString());
            if (spew != null) {
                System.out.println(new StringBuffer("sendAuthCommandToPrinter - timeout: ").append(e.getMessage()).toString());
            }
        } catch (HttpJbaException e) {
            printersSetAuthFailed.add(new StringBuffer(String.valueOf(jbaUA.getPrinterName())).append(" ").append(jbaUA.getIpAddress()).toString());
            if (spew != null) {
                System.out.println(new StringBuffer("sendAuthCommandToPrinter - unknown exception: ").append(e.getMessage()).toString());
            }
        }
    }

    /**
     * A pending association that has no object ID yet. convertAssoc gives it one when the
     * additions are written.
     */
    protected class NewAssoc {
        public String printerName = null;
        public String accountID = null;
        public String userID = null;

        public NewAssoc() {}

        public NewAssoc(String name, String account, String user) {
            this.printerName = name;
            this.accountID = account;
            this.userID = user;
        }

        public String getPrinterName() {
            return printerName;
        }

        public String getAccount() {
            return accountID;
        }

        public String getUser() {
            return userID;
        }
    }

    /****************************************************************************
     * EVENT listener area
     ****************************************************************************/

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

    /**
     * Sets the toolbar buttons by index and assumes at least four components. The last component
     * is never changed by the loops, because size leaves it out. The general rules run first; the
     * state branches at the end then override them, so this order matters.
     */
    public void ui(int state, boolean opened, int openCount, int closeCount) {
        Component[] c = assocToolbar.getComponents();
        // For example, six components give size 5, so the loops touch indices 0 to 4.
        int size = (c.length > 0 ? c.length - 1 : 0);

        for (int i = 0;i < size;i++) {
            c[i].setEnabled(!opened);
        }
        btnClose.setEnabled(!opened);
        /////// Without a selected printer none of the buttons apply
        if (printersTable.getSelectedRowCount() == 0) {
            for (int i = 0;i < size;i++) {
                c[i].setEnabled(false);
            }
        } else {
            // Only the first button depends on the printer selection alone.
            c[0].setEnabled(!opened);
        }
        if (assocTable.getSelectedRowCount() == 0) {
            c[1].setEnabled(false); // Delete
        } else {
            c[1].setEnabled(!opened);
        }
        if (assocTable.getRowCount() == 0) {
            c[2].setEnabled(false);
            c[3].setEnabled(false);
        }
        if (dirtyAssocs) { // Apply
            c[2].setEnabled(!opened);
        } else {
            c[2].setEnabled(false);
            c[3].setEnabled(false);
        }
        // btnClose was set to !opened just above, so Set Authorization can be enabled only when
        // opened is false.
        boolean busyDlg = btnClose.isEnabled();
        if (dirtyPrinters && busyDlg) { // SetAuth
            c[3].setEnabled(!opened);
        } else {
            c[3].setEnabled(false);
        }

        // /////// Busy: lock the tables and buttons while the query runs
        if (state == -2) {
            supportMsg = false;
            acctsTable.setEnabled(false);
            usersTable.setEnabled(false);
            assocTable.setEnabled(false);
            printersTable.setEnabled(false);
            for (int i = 0;i < size;i++) {
                c[i].setEnabled(false);
            }
            statusBar.reportStatus(new StatusBarEvent(this, UtilI18N.getText("Msg.QueryAssoc")));
        } // /////// Ready: show the counts and unlock the tables
        else if (state == -4 && !supportMsg) {
            sys.displayNumTypes(easAssocPanel.ASSOC, statusBar);
            acctsTable.setEnabled(true);
            usersTable.setEnabled(true);
            assocTable.setEnabled(true);
            printersTable.setEnabled(true);
        } // ////// Command finished
        else if (state == -5) {
            // The dirty flags are kept when the last database write set wasDirty, so Set
            // Authorization remains possible after Apply.
            if (!wasDirty) {
                dirtyPrinters = false;
                dirtyAssocs = false;
                c[2].setEnabled(false);
                c[3].setEnabled(false);
            }
            acctsTable.setEnabled(true);
            usersTable.setEnabled(true);
            assocTable.setEnabled(true);
            printersTable.setEnabled(true);
        }
    }

    /**
     * Close is disabled exactly while a command is open (see ui), so that serves as the busy test.
     */
    public boolean editAssocBusy() {
        return !btnClose.isEnabled();
    }

    /**
     * Returns 8 when nothing is unsaved. With unapplied associations only the loss-of-data
     * question is asked and its answer returned; the printer question is asked only when the
     * associations are clean but the printers still need authorizing.
     */
    protected int isExitOk() {
        int answer = 8;
        if (dirtyAssocs) {
            if (spew != null) {
                System.err.println("Checking for dirty associations.");
            }
            answer = SwingAlert.showAlert(UtilI18N.getText("?.LossOfDataIgnore"),
                                          DIALOG_TITLE, 12, 2);
            return answer;
        }
        if (dirtyPrinters) {
            answer = SwingAlert.showAlert(UtilI18N.getText("?.UpdateAuths"),
                                          DIALOG_TITLE, 12,
                                          2);
        }
        return answer;
    }
}
