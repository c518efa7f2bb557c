/*
 * Stages new printers in a Swing panel and then writes them to the database through
 * easPrinterPanel. Add checks the typed name, description and IP locally with isValidEntry, then
 * passes a one-element vector to validateJbaAccounting with this panel as listener. The answer
 * comes back in returnDBRecords, which appends the printer to newPrinters and rebuilds the table
 * from that vector, so table row j always shows vector element j. Apply locks the inputs through
 * ui(-2, ...) and either starts numbering at OID 0 or asks for the current max OID, which arrives
 * in returnDBLongVal. addPrintersToDB then gives each staged printer a sequential OID, hands the
 * vector to printerPanel and clears the panel. The error field carries isValidEntry's verdict to
 * postErrorDialog, so validation must run before the dialog is posted.
 */
package xes.eas.easPrinter;

import java.awt.BorderLayout;
import java.awt.Component;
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
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import xes.eas.EASSystem.EASSystemPanel;
import xes.eas.dbe.DBEvent;
import xes.eas.dbe.DBEventListener;
import xes.ejb.eas.dbe.PrinterPK;
import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.connection.IPAddress;
import xes.javalib.error.AppException;
import xes.javalib.help.HelpViewer;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.util.genericTableModel;
import xes.javalib.window.AlphaNumTextField;
import xes.javalib.window.StatusBar2;
import xes.javalib.window.SwingAlert;
import xes.javalib.window.XesJTable;
import xes.javalib.window.event.CancelEvent;
import xes.javalib.window.event.CancelListener;
import xes.javalib.window.event.StatusBarEvent;
import xes.javalib.window.event.StatusBarListener;

public class easAddPrinterPanel extends JPanel implements DBEventListener, CancelListener, StatusBarListener {

    /**
     * Passed to logStackTrace when the help page cannot be shown.
     */
    private static final String SOURCE_CODE_VERSION = "$Revision: 1.3 $";
    private String spew = System.getProperty("app.spew");

    /**
     * Codes that isValidEntry leaves in error; postErrorDialog maps each negative code to a
     * message and to the field that gets focus.
     */
    private static final int NO_ERROR = 0;
    private static final int DUPLICATE_NAME_ERROR = -1;
    private static final int DUPLICATE_IP_ERROR = -2;
    private static final int LIST_FULL_ERROR = -3;
    private static final int MISSING_NAME_ERROR = -4;
    private static final int INVALID_IP_ERROR = -5;

    /**
     * The table's visible height is INITIAL_ROW_COUNT rows of row height plus intercell spacing.
     * COLUMN_COUNT matches the three names in printerColumnNames. PRINTER_COL is counted from one,
     * so isValidEntry subtracts one to read model column 0.
     */
    private static final int INITIAL_ROW_COUNT = 10;
    private static final int COLUMN_COUNT = 3;
    private static final int PRINTER_COL = 1;

    /**
     * The name length goes to AlphaNumTextField. The description length becomes
     * PrinterDescField.cols, which PrinterDescDocument enforces as a character cap.
     */
    private static final int MAX_PRINTER_ID_LEN = 20;
    private static final int MAX_PRT_DESC_LEN = 80;
    private static final int MAX_NUM_PRINTERS = 999;
    //Columns displayed in the Printers Table
    private static final String[] printerColumnNames = {
        UtilI18N.getText("Printer_Name"),
        UtilI18N.getText("PrinterDesc"),
        UtilI18N.getText("IPaddress"),};

    private AlphaNumTextField printerNameField;
    private PrinterDescField printerDesc;
    private IPAddress ipAddress;
    private XesJTable addPrintersTable;
    private easAddPrinterToolbar addToolbar;
    private StatusBar2 statusBar;
    private genericTableModel printersModel;
    private JScrollPane printersScrollPane;
    private JButton btnClose;
    /**
     * Holds the validated PrinterPK objects that are waiting for Apply. Its element order is the
     * table's row order, and removeItemFromList depends on that match.
     */
    private Vector newPrinters = new Vector();
    private easPrinterPanel printerPanel = null;
    private javax.swing.JCheckBox addGlobal;
    /**
     * Static, so every instance shares it. It is taken from the checkbox only when Apply starts
     * and is read through getAddGlobal.
     */
    private static boolean globalSelect = false;
    private javax.swing.JLabel lblAddGlobal;
    /**
     * Result of the last isValidEntry call, read by postErrorDialog.
     */
    private int error = NO_ERROR;


    private long delay = 0;

    /**
     * The listener receives the Close button's action. printerPanel performs the database lookups,
     * validation and final insert.
     */
    public easAddPrinterPanel(Object listener, easPrinterPanel printerPanel) {

	this.printerPanel = printerPanel;
        init(listener);

    }


    private void init(Object listener) {

	// The toolbar gets this panel so its buttons can call back into the public action methods
	// below.
	addToolbar = new easAddPrinterToolbar(this);

	// Printer name stuff
	JPanel printerIDPanel = new JPanel();
	printerNameField = new AlphaNumTextField(MAX_PRINTER_ID_LEN);
	// Re-evaluates the Add button on every insert into or removal from the name field, so Add is
	// enabled only while a name is present.
	AddDocumentListener adl = new AddDocumentListener();
	printerNameField.getDocument().addDocumentListener(adl);
	printerIDPanel.setBorder(BorderFactory.createTitledBorder(UtilI18N.getText("Printer_Name")));
	printerIDPanel.add(printerNameField);

	// Printer  description field
	JPanel printerDescPanel = new JPanel();
        // The description cap is the 80-character limit, separate from the 60-column visual width
        // that the field's constructor sets.
        printerDesc = new PrinterDescField(this,MAX_PRT_DESC_LEN);
	printerDesc.setEditable( true );
	printerDesc.setLineWrap( true );
	printerDesc.setWrapStyleWord( true );
	JScrollPane scrollPanePrinterDesc = new JScrollPane( printerDesc );
	printerDescPanel.setBorder(BorderFactory.createTitledBorder(UtilI18N.getText("PrinterDesc")));
	printerDescPanel.add( scrollPanePrinterDesc );

	// Printer IP address field
	JPanel printerIPPanel = new JPanel();
	ipAddress = new IPAddress();
        printerIPPanel.setBorder(BorderFactory.createTitledBorder(UtilI18N.getText("IPaddress")));
	printerIPPanel.add(ipAddress);

	// Combined Panel that houses name, desc, and IP ( next to toolbar )
	JPanel printerInputPanel = new JPanel(new BorderLayout());
	printerInputPanel.add(printerIDPanel, BorderLayout.NORTH);
	printerInputPanel.add(printerDescPanel, BorderLayout.CENTER);
	printerInputPanel.add(printerIPPanel, BorderLayout.SOUTH);

	JPanel panel1 = new JPanel(new BorderLayout());
        panel1.add(printerInputPanel, BorderLayout.CENTER);

	JPanel toolBarPanel = new JPanel(new BorderLayout());
	toolBarPanel.add(addToolbar, BorderLayout.NORTH);
	toolBarPanel.add(panel1, BorderLayout.SOUTH);

	// New StatusBar
	JPanel statusPanel = new JPanel(new BorderLayout());
	statusBar = new StatusBar2(true,false);
        statusBar.setBorder(BorderFactory.createEmptyBorder());
        btnClose = new JButton(UtilI18N.getText("Close"));
        // Routes the Close button through JEventListener to a method named closeButtonAction on
        // the supplied listener object.
        btnClose.addActionListener(new JEventListener(listener,"closeButtonAction",
                                                    "actionPerformed"));
        statusPanel.add(statusBar, BorderLayout.CENTER);
	statusPanel.add(btnClose, BorderLayout.EAST);
        statusPanel.setBorder(BorderFactory.createRaisedBevelBorder());
	// Create table to hold new printers before they are added
	JPanel printerTablePanel = createPrintersTable();

	// Build main UI
	setLayout(new BorderLayout());
	add(toolBarPanel,BorderLayout.NORTH);
	add(printerTablePanel,BorderLayout.CENTER);
	add(statusPanel,BorderLayout.SOUTH);

	// Initialize component state
	enableComponents();
        // Registering as cancel listener makes the status bar's cancel action reach cancel(),
        // which forwards it to printerPanel.
        statusBar.addCancelListener(this);
        statusBar.enable(new StatusBarEvent(this, false));
    }

    /**
     * Reports the cancel, disables the status bar and passes the event to printerPanel, which owns
     * the running database work.
     */
    public void cancel(CancelEvent event) {
        statusBar.reportStatus(new StatusBarEvent(this,UtilI18N.getText("Cancelling...")));
        statusBar.enable(new StatusBarEvent(this, false));
        printerPanel.cancel(event);
    }
    private JPanel createPrintersTable() {

	JPanel panel = new JPanel();

	// The model starts empty. displayPrinters later replaces its data wholesale.
	printersModel = new genericTableModel(printerColumnNames,new Object[][] {});
	addPrintersTable = new XesJTable(this,INITIAL_ROW_COUNT,COLUMN_COUNT);
	// Use our own table model
	addPrintersTable.setModel(printersModel);
	// Create a Scroller Pane to put table into
        printersScrollPane = new JScrollPane(addPrintersTable);
        // Set the size or else we won't see any rows
        addPrintersTable.setPreferredScrollableViewportSize(
			new Dimension( addPrintersTable.getColumnModel().getTotalColumnWidth(),
			INITIAL_ROW_COUNT*(addPrintersTable.getRowHeight()+addPrintersTable.getIntercellSpacing().height) ));

	addPrintersTable.setRowSelectionAllowed(true);
        // Column moves are blocked because isValidEntry and displayPrinters address columns by
        // fixed index: 0 for name and 2 for IP.
        addPrintersTable.getTableHeader().setReorderingAllowed(false);

	lblAddGlobal = new JLabel(UtilI18N.getText("AddPrinterGlobal"));
	// The checkbox's state matters only at Apply time, when addItemsToDatabase copies it into
	// globalSelect.
	addGlobal = new JCheckBox();
        JPanel addGlobalPanel = new JPanel();
        addGlobalPanel.setLayout(new BorderLayout());
        addGlobalPanel.add(lblAddGlobal,BorderLayout.CENTER);
        addGlobalPanel.add(addGlobal,BorderLayout.WEST);

        panel.setLayout(new BorderLayout());
        panel.add(addGlobalPanel,BorderLayout.NORTH);
        panel.add(printersScrollPane,BorderLayout.CENTER);
        return panel;
    }

    /**
     * Arrow keys move the row selection, so the Delete button's state is recomputed.
     */
    public void tableKeyReleased(KeyEvent e) {
	int keycode = e.getKeyCode();
        if (keycode == KeyEvent.VK_UP) {
	    enableComponents();
        } else if ( keycode == KeyEvent.VK_DOWN) {
	    enableComponents();
	}
    }


    //--------------------------------------------------------------------------
    // Method : tableMouseReleased
    //
    // Description:
    //    Mouse released on Table.
    //    EnableComponents on current printer selections.
    //--------------------------------------------------------------------------
    public void tableMouseReleased(MouseEvent e) {

	enableComponents();
    }


    //--------------------------------------------------------------------------
    // Method : enableComponents
    //
    // Description:
    //    Method to enable or disable buttons based on current selections.
    //--------------------------------------------------------------------------
    private void enableComponents() {

        // While the database is busy, or its state is -2 (the state addItemsToDatabase passes to
        // ui when it starts adding), Add, Apply and Delete are all off. Otherwise Delete needs a
        // selected row, Apply needs at least one staged row and Add needs a non-empty name.
        if ( (EASSystemPanel.dbBusy(easPrinterPanel.getCurrentDBState())) ||
				(easPrinterPanel.getCurrentDBState() == -2)) {
                addToolbar.enableDelButton(false);
                addToolbar.enableApplyButton(false);
                addToolbar.enableAddButton(false);
        } else {
                addToolbar.enableDelButton( addPrintersTable.getSelectedRow() != -1);
                addToolbar.enableApplyButton(isTableNotEmpty());
                addToolbar.enableAddButton(printerNameField.getText().length()>0);
        }

    }
    //--------------------------------------------------------------------------
    // Method : isTableNotEmpty
    //
    // Description:
    //    Method to return true if printer table has one or more entries.
    //--------------------------------------------------------------------------
    private boolean isTableNotEmpty(){
        // Counts the table's rows, which displayPrinters keeps equal to newPrinters.size().
        if ( addPrintersTable.getRowCount() > 0 ) {
            return true;
        }
        return false;
    }
    //--------------------------------------------------------------------------
    // Method : addItemsToDatabase
    //
    // Description:
    //    apply button hit
    //    confirm a valid entry not yet added to the list, then
    //    get the max printer OID and add the listed printers.
    //--------------------------------------------------------------------------
    public void addItemsToDatabase(ActionEvent e) {
        // A valid entry still sitting in the fields would be lost, so the user is asked first. An
        // answer of 4 returns without applying anything.
        if (isValidEntry()) {
	    int answer = SwingAlert.showAlert(UtilI18N.getText("?.EntryNotAdded",
								new String[] {
                        printerNameField.getText()}),addPrintersDlg.DIALOG_TITLE,
                        12,2);
            if ( answer == 4) {
                return;
            }
        }

        if (isTableNotEmpty()) {
            // Disables the inputs and Close, then starts the status-bar spinner until the add
            // completes.
            ui(-2,true,0,0);
	    easPrinterPanel.openTheDatabase();
	    // Taken here so getAddGlobal reports the choice made for this batch.
	    globalSelect = addGlobal.isSelected();
	    // With no printers yet, start numbering from the first OID;
	    // otherwise the max OID arrives in returnDBLongVal
            int numPrinters = printerPanel.getNumPrinters();
            // With no existing printers the base OID is 0, so the first staged printer gets OID 1.
            // Otherwise the max OID is requested, and the work continues in returnDBLongVal.
            if (numPrinters <= 0) {
                long oid = 0;
		addPrintersToDB(oid);
                return;
            }
	    easPrinterPanel.retrieveMaxPrtOID(this);
        }
    }
    //--------------------------------------------------------------------------
    // Method : addPrintersToDB
    //
    // Description:
    //    add selected printers to the database.
    //--------------------------------------------------------------------------
    public void addPrintersToDB(long prtOID) {

        // If possible printers exist then add to them to database
	if ( newPrinters != null ) {
            if ( newPrinters.size() > 0) {
                // prtOID is incremented before each assignment, so the printers get base+1, base+2
                // and so on. For example, a max of 7 with three staged printers gives OIDs 8, 9
                // and 10. The three flags are cleared on every printer.
                for ( int j = 0; j < newPrinters.size(); j++ ) {
                    // Find next available spot in database
                    prtOID++;
                    PrinterPK pk = (PrinterPK) newPrinters.elementAt(j);
                    pk.setPrinterOID(prtOID);
                    pk.setNeedsAuth(false);
                    pk.setNeedsPurge(false);
                    pk.setNeedsJobOpts(false);
                }

		// Hands the whole staged vector over in one call, with this panel as the caller.
		printerPanel.addAndUpdateDisplay(this,newPrinters);
            }
        }
        // Clearing is queued on the event dispatch thread and runs even when nothing was staged.
        // It empties the same vector that was just handed to printerPanel.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                resetDefaults();

            }
        });
    }
    //--------------------------------------------------------------------------
    // Method : addItemToList
    //
    // Description:
    //    add button hit
    //    verify the current field then have the printer validated.
    //--------------------------------------------------------------------------
    public void addItemToList(ActionEvent e) {

	// Recreates the vector if it was set to null, so the size checks below have something to read.
	if ( newPrinters == null ) {
	    newPrinters = new Vector();
        }

	// Nothing is added to the list here. Validation uses a throwaway one-element vector, and the
	// printer is staged only when returnDBRecords receives the reply for record type 15.
	if (isValidEntry()) {
            PrinterPK pk =  new PrinterPK();
	    pk.setPrinterName(printerNameField.getText());
            pk.setPrinterIPAddress(ipAddress.extractIPAddress());
            pk.setPrinterDesc(printerDesc.getText());
            Vector printers = new Vector();
            printers.addElement(pk);
            easPrinterPanel.openTheDatabase();
            easPrinterPanel.validateJbaAccounting(this,printers);
            easPrinterPanel.closeTheDatabase();
	} else {
	   // Shows the message for whichever check in isValidEntry failed.
	   postErrorDialog();
	}
    }

    //--------------------------------------------------------------------------
    // Method : resetFieldsForNewPrinterAdd
    //
    // Description:
    //    reset the fields for adding a new printer
    //--------------------------------------------------------------------------
    private void resetFieldsForNewPrinterAdd() {
	// Reset the fields for adding a new printer
        printerNameField.setText("");
	// Focus returns to the name so the next printer can be typed at once.
	printerNameField.requestFocus();
        printerDesc.setText("");
	ipAddress.updateIPAddress("");
    }

    /**
     * Returns true when nothing would be lost. A valid unadded entry or any staged row triggers a
     * confirmation, and only an answer of 8 allows exit. When the entry is valid, the first branch
     * decides alone and the table is not checked.
     */
    protected boolean isExitOk() {
	if (isValidEntry()) {
	    int answer = SwingAlert.showAlert(UtilI18N.getText("?.LossOfDataIgnore"),addPrintersDlg.DIALOG_TITLE,
                       12, 2);
	    if ( answer == 8)
		return true;
	    else
		return false;
	}

        if (isTableNotEmpty()) {
	    int answer = SwingAlert.showAlert(UtilI18N.getText("?.LossOfDataIgnore"),addPrintersDlg.DIALOG_TITLE,
                       12, 2);
	    if ( answer == 8)
		return true;
	    else
		return false;
	}
	return true;
    }

    //--------------------------------------------------------------------------
    // Method : isValidEntry
    //
    // Description:
    //    Method to Check for a valid printer entry.
    //    Return true/false for Valid/not valid.
    //    Sets Error accordingly at exit.
    //--------------------------------------------------------------------------
    private boolean isValidEntry() {
	String newPrinterName;
	String newAddress;
        String printerEntry;
        String upperCasePrinter;
        String upperEntry;
        String ipEntry;

	// Checks run in this order and the first failure wins: blank name, bad IP, name already
	// staged, IP already staged, name in the database, IP in the database, list full. For example,
	// typing lp1 while LP1 is staged gives DUPLICATE_NAME_ERROR, because names are compared
	// upper-cased.
	newPrinterName = printerNameField.getText();
	newAddress = ipAddress.extractIPAddress();

	// Check for blank field
	if ( (newPrinterName == null) || (newPrinterName.length() == 0) ) {
	    error = MISSING_NAME_ERROR;
	    return false;
	}
        newPrinterName.trim();
        // Upper-casing both sides makes the name comparison case-insensitive, for both the staged
        // list and the database search.
        upperCasePrinter = newPrinterName.toUpperCase();
	// Check IP address
        if (!ipAddress.isValidAddress()) {
	    error = INVALID_IP_ERROR;
	    return false;
	}

	// Reads staged rows from the model, whose columns are fixed at name 0, description 1 and IP 2.
	int rows = printersModel.getRowCount();
	// Check printer address against currently listed printers
	for (int i = 0; i < rows; i++) {
	    // Check printer Name
	    printerEntry = ( String )printersModel.getValueAt(i,PRINTER_COL-1);
            upperEntry = printerEntry.toUpperCase();
	    if (upperEntry.equals(upperCasePrinter)) {
		error = DUPLICATE_NAME_ERROR;
		return false;
	    }
	    // Check IP Address
	    ipEntry = ( String )printersModel.getValueAt(i,2);
	    // Unlike names, IP strings are compared exactly as extractIPAddress returns them.
	    if (ipEntry.equals(newAddress)) {
		error =DUPLICATE_IP_ERROR;
		return false;
	    }
	}
	// Check against printers already in the database
        if ( printerPanel.dbItemSearch(upperCasePrinter,null) != -1) {
	    error = DUPLICATE_NAME_ERROR;
	    return false;
        } else if ( printerPanel.dbItemSearch(null,newAddress) != -1) {
	    error = DUPLICATE_IP_ERROR;
	    return false;
        } else if ( EASSystemPanel.isMaxPrintersReached(newPrinters.size()) ) {
	    error = LIST_FULL_ERROR;
	    return false;
	}
	error =NO_ERROR;
	return true;
    }

    //--------------------------------------------------------------------------
    // Method : postErrorDialog
    //
    // Description:
    //    Method to post appropriate error dialog based on last error set.
    //--------------------------------------------------------------------------
    protected void postErrorDialog() {

	// Nothing is shown after a successful validation. Otherwise the status bar reports an invalid
	// entry, and for name and IP errors focus moves to the offending field.
	if (error == NO_ERROR) {
	    return;
	}
	statusBar.reportStatus(new StatusBarEvent(this,UtilI18N.getText("Msg.EntryInvalid")));
	if (error == MISSING_NAME_ERROR) {
	    printerNameField.requestFocus();
	    SwingAlert.showAlert(UtilI18N.getText("Msg.PrntNameBlank"),addPrintersDlg.DIALOG_TITLE,
                        1, 4);
	} else if (error == LIST_FULL_ERROR){
	    Vector msg = new Vector();
	    // If the printers already added to the list bring the number
	    // of total added printers to the max.
	    msg.addElement(UtilI18N.getText("Msg.ErrorAddingPrinters"));
	    // The message shows the count including the rejected printer (staged plus one) next to the
	    // remaining space reported by EASSystemPanel.
	    msg.addElement(UtilI18N.getText("Msg.ExceedsMax.1",
						new Integer[] {
                        new Integer(newPrinters.size()+1),
                        new Integer(EASSystemPanel.getAvailablePrinterSpace()) }));
	    SwingAlert.showAlert(msg,addPrintersDlg.DIALOG_TITLE,1,4);
	} else if (error == DUPLICATE_NAME_ERROR) {
	    printerNameField.requestFocus();
	    SwingAlert.showAlert(UtilI18N.getText("Msg.PrntNameDup"),addPrintersDlg.DIALOG_TITLE,1,4);
	} else if (error == INVALID_IP_ERROR) {
	    ipAddress.requestFocus();
	    SwingAlert.showAlert(UtilI18N.getText("Msg.InvalidIPAdd"),addPrintersDlg.DIALOG_TITLE,1,4);
	} else if (error == DUPLICATE_IP_ERROR) {
	    ipAddress.requestFocus();
	    SwingAlert.showAlert(UtilI18N.getText("Msg.IPAddDup"),addPrintersDlg.DIALOG_TITLE,1,4);
	}
    }

    //--------------------------------------------------------------------------
    // Method : removeItemFromList
    //
    // Description:
    //    Remove one or more selected printers from the user modifiable list.
    //    The printers will not be added to the actual Printer List Table.
    //--------------------------------------------------------------------------
    public void removeItemFromList(ActionEvent e) {

	// Removes selections from the vector and then rebuilds the table from it, so the vector stays
	// the single source of the rows.
	int count = addPrintersTable.getSelectedRowCount();

	if (count > 0) {
	    int[] positions = addPrintersTable.getSelectedRows();
            // The selected indices are walked from last to first so earlier indices stay valid.
            // With rows 1 and 3 selected, element 3 goes first and then element 1.
            for (int i = 1; i <= count; i ++){
		newPrinters.removeElementAt(positions[count-i]);
	    }
	    displayPrinters(newPrinters);
            statusBar.reportStatus(new StatusBarEvent(this,UtilI18N.getText("Msg.EntriesRemovedFromList")));
        }
    }


    /**
     * Static accessor for the choice captured at the last Apply, usable without a reference to
     * this panel.
     */
    public static boolean getAddGlobal() {
	return globalSelect;
    }
    //--------------------------------------------------------------------------
    // Method : OnHelp
    //
    // Description:
    //   On button pressed for online help
    //--------------------------------------------------------------------------
    public void OnHelp(ActionEvent e) {
	// Call Online Help here
	try {
            HelpViewer.showHelp("printers.htm");
	} catch (Exception ex) {
            // A help failure is logged with a stack trace and reported to the user instead of
            // being thrown.
            AppException appException = new AppException(4);
                appException.appendMsg(UtilI18N.getText("Msg.HelpURL"));
                appException.logStackTrace(SOURCE_CODE_VERSION);

                SwingAlert.showAlert(UtilI18N.getText("Msg.HelpURL"),null,1,4);

	}
    }
    /**
     * Clear all that was accumulated by the dialog.
     */
    protected void resetDefaults() {

	// Empties the fields, the staged vector and the table model together, so that rows and vector
	// elements stay matched.
	resetFieldsForNewPrinterAdd();
	if ( newPrinters != null ) {
	    newPrinters.removeAllElements();
	}
	printersModel.clearTableData();

	// Now update button sensitivities
	enableComponents();
	statusBar.reportStatus(new StatusBarEvent(this,""));
    }
    /**
     * Builds a fresh array from the vector on each call, with name, description and IP in columns
     * 0, 1 and 2 matching printerColumnNames. It ends by refreshing the button states.
     */
    private void displayPrinters(Vector newPrinters) {
	Object[][] queueData = new Object[newPrinters.size()][COLUMN_COUNT];

	for (int j = 0; j < newPrinters.size(); j++ ) {
	    PrinterPK queueEntry = (PrinterPK) newPrinters.elementAt(j);
	    queueData[j][0] = queueEntry.getPrinterName();
	    queueData[j][1] = queueEntry.getPrinterDesc();
	    queueData[j][2] = queueEntry.getPrinterIPAdd();
	}
	printersModel.setData(queueData);
	enableComponents();
    }
    /**
     * Only record type 15 is handled, and this panel stops listening once it arrives. An empty
     * result clears the fields and reports the entry as added without appending anything.
     * Otherwise only the first record is used.
     */
    public void returnDBRecords(DBEvent e) {
        if (e.getRecordType() == 15) {
	    easPrinterPanel.removeDBEventListener(this);
            Vector v = e.getDBRecords();
            if (v.size() <= 0 ) {
                SwingUtilities.invokeLater(new Runnable() {
			public synchronized void run() {
                            resetFieldsForNewPrinterAdd();
                            statusBar.reportStatus(new StatusBarEvent(this,UtilI18N.getText("Msg.EntryAddedToList")));
                        }
                    });
                return;
            }
            // Is a printer vector. Take printer list and display it
            final PrinterPK pk = (PrinterPK) e.getDBRecords().elementAt(0);
            SwingUtilities.invokeLater(new Runnable() {
                public synchronized void run() {
                    // A printer flagged as needing configuration is offered to the user. An answer
                    // of 4 discards it and reports Ready, and any other answer continues with the
                    // add below.
                    if ( pk.getNeedsConfig() ) {
                        // Cannot install printer, give JBA Error msg
                        // and allow the option to install printer anyway
                        int answer = SwingAlert.showAlert(UtilI18N.getText("?.UnvalidatedAddAnyway"),
                                                addPrintersDlg.DIALOG_TITLE,
                                                12,
                                                2);
                        // if they hit not to ignore unknown entry.
                        if ( answer == 4) {
                            resetFieldsForNewPrinterAdd();
                            statusBar.reportStatus(new StatusBarEvent(this,UtilI18N.getText("Ready")));
                            return;
                        }
                    }
                    // Else add printer to new printers vector, and to display list
                    newPrinters.addElement(pk);
                    displayPrinters(newPrinters);
                    // Reset fields for new printer and report it to the status bar
                    resetFieldsForNewPrinterAdd();
                    statusBar.reportStatus(new StatusBarEvent(this,
						UtilI18N.getText("Msg.EntryAddedToList")));
		}
            });
        }
    }
    public void returnDBIntVal(DBEvent e) {
    }
    /**
     * Second half of Apply when printers already exist: the max OID becomes the base that
     * addPrintersToDB counts up from.
     */
    public void returnDBLongVal(DBEvent e) {
        long prtOID = e.getLongVal();
	easPrinterPanel.removeDBEventListener(this);
	// Add/Update all validated printers into the database
	addPrintersToDB(prtOID);
    }

    //Listener to enable Add or not
    protected class AddDocumentListener implements DocumentListener {


	/**
	 * Insert and remove events both re-evaluate Add from the current name length.
	 */
	public void insertUpdate(DocumentEvent e) {
	    addToolbar.enableAddButton(printerNameField.getText().length()>0);
	}


	public void removeUpdate(DocumentEvent e) {
	    addToolbar.enableAddButton(printerNameField.getText().length()>0);
	}

	/**
	 * Attribute changes do not alter the text, so Add needs no update.
	 */
	public void changedUpdate(DocumentEvent e) {
	}
    }

    /*
        * PrinterDescField
        */
    protected static class PrinterDescField extends JTextArea {

        /**
         * Maximum character count for the description, read by PrinterDescDocument on each insert.
         * It is separate from the 60 visual columns passed to the superclass.
         */
        public int cols;
        final easAddPrinterPanel owner;

        public PrinterDescField(easAddPrinterPanel panel, int cols) {

            super(2, 60);
            owner = panel;
            this.cols = cols;
        }

        /**
         * JTextArea calls this from its own constructor, before cols is assigned. The document
         * therefore keeps the field reference and reads cols only at insert time.
         */
        protected Document createDefaultModel() {
            return new PrinterDescDocument(this);
        }

        /*
         * PrinterDescDocument
         */
        public static class PrinterDescDocument extends PlainDocument {

            final PrinterDescField field;

            public PrinterDescDocument(PrinterDescField field) {

                this.field = field;
            }

            /**
             * A whole insert is either accepted or dropped, never truncated. With 78 characters
             * present and a cap of 80, pasting 5 characters inserts nothing. Any text containing a
             * tab or newline is dropped as well.
             */
            public void insertString(int offs, String text, AttributeSet attrs)
                throws BadLocationException {

                if (text == null || text.length() <= 0) {
                    return;
                }
                // Tabs and newlines are not allowed
                if (text.indexOf('\t') >= 0 || text.indexOf('\n') >= 0) {
                    return;
                }

                char[] upper = text.toCharArray();
                // Only insert while within the maximum length
                if (getLength() + text.length() <= field.cols) {
		    super.insertString(offs, new String(upper), attrs);
		}
            }
        }
    }

    /**
     * StatusBarListener calls are forwarded unchanged to this panel's status bar.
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

    /**
     * When opened is true, this disables the name field, Close, the global checkbox and every
     * toolbar component except the last. With five components, the first four are toggled. The
     * state value then picks the status text: -2 adding with spinner, -3 printer counts, -5
     * cancelled, -6 counts with spinner stopped.
     */
    public void ui(int state, boolean opened, int openCount, int closeCount) {

	printerNameField.setEditable(!opened);
	printerNameField.setEnabled(!opened);
	btnClose.setEnabled(!opened);
        addGlobal.setEnabled(!opened);

        Component[] c = addToolbar.getComponents();
        int size = c.length > 0 ? c.length-1:0;
        for (int i=0; i<size; i++) {
            c[i].setEnabled(!opened);
        }
        // Runs after the loop so Add, Apply and Delete reflect the database state and selection
        // instead of the blanket setting.
        enableComponents();
        if(state == -2) {
            statusBar.reportStatus(new StatusBarEvent(this,UtilI18N.getText("Msg.AddingPrinters")));
            statusBar.startSpinning();
	} else if (state == -3) {
            printerPanel.displayNumTypes(3,statusBar);
	} else if (state == -5) {
            statusBar.reportStatus(new StatusBarEvent(this,UtilI18N.getText("Cancelled...Ready")));
	    printerNameField.requestFocus();
	} else if (state == -6) {
            printerPanel.displayNumTypes(3,statusBar);
            statusBar.stopSpinning();
	    // Yes, set the focus everywhere to make sure one sticks.
	    printerDesc.requestFocus();
	    printerNameField.requestFocus();
	    System.err.println("Add Printers Dialog: state = STASIS");
	}

    }

    /**
     * Same toggling as ui without the state handling. When enabling, it also puts focus on the
     * name field.
     */
    private void enableUI(boolean enable) {
        printerNameField.setEditable(enable);
	printerNameField.setEnabled(enable);
	btnClose.setEnabled(enable);
                // Cycle through each button
        Component[] c = addToolbar.getComponents();
        int size = c.length > 0 ? c.length-1:0;
        for (int i=0; i<size; i++) {
            c[i].setEnabled(enable);
        }
	// Enable Add/Apply/Delete buttons if items exist
        enableComponents();
	if (enable) {
	    printerNameField.requestFocus();
	}
    }



    /**
     * Close is disabled exactly while ui has the panel opened for database work, so its state
     * doubles as the busy flag.
     */
    public boolean addPrinterBusy() {

        // If the close button is not enabled, we are busy.
        return !this.btnClose.isEnabled();
    }

}
