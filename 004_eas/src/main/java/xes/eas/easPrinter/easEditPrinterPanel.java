/*
 * Edits a printer's name, description and IP address, and keeps the original values as the
 * baseline for spotting changes. A save runs as a chain of asynchronous database requests, each
 * sending this panel as the listener. returnDBRecords picks up each answer on the Swing thread and
 * decides the next step from the record type. The change flags and the new and old values are
 * shared fields, so they carry the state from one callback to the next. The last steps write the
 * edit and the printer states, push authorizations to each printer over HTTP, and then close the
 * dialog.
 */
package xes.eas.easPrinter;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import xes.eas.EASSystem.EASSystemPanel;
import xes.eas.dbe.DBEvent;
import xes.eas.dbe.DBEventListener;
import xes.eas.easHttp.HttpJbaConnectionException;
import xes.eas.easHttp.HttpJbaException;
import xes.eas.easHttp.HttpJbaTimeoutException;
import xes.eas.easHttp.JbaHttp;
import xes.eas.easHttp.JbaHttpUsersAccounts;
import xes.ejb.eas.dbe.PrinterPK;
import xes.ejb.eas.dbe.editPrntPK;
import xes.javalib.connection.IPAddress;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.AlphaNumTextField;
import xes.javalib.window.SwingAlert;

public class easEditPrinterPanel extends JPanel implements DBEventListener {
    
    private static final String version = "$Revision: 1.3 $";
    private static final String DIALOG_TITLE = UtilI18N.getText("Title.EditPrinter");
    private static String spew = System.getProperty("app.spew");
    /**
     * Limits passed to the name field and to the description's document.
     */
    private final int MAX_PRINTER_ID_LEN = 20;
    private final int MAX_PRT_DESC_LEN = 80;
    private JLabel lblName;
    private JLabel lblDesc;
    private JLabel lblIPAdd;
    
    private EASSystemPanel sys = null;
    private AlphaNumTextField printerNameField;
    private PrinterDescField printerDesc;
    private IPAddress ipAddress;
    
    /**
     * Set by the three setters, which must run before savePrinterEdits or closeEditDialog, because
     * both methods call compareTo or trim on these values.
     */
    private String oldName, oldAddress, currentDesc;
    private String newPrinterName, newIPAddress, newDesc;
    private easEditPrinterDlg editDlg;
    
    /**
     * Reset at the start of each save. changeName and changeAddress are set only after a lookup
     * finds no duplicate; changeDesc is set directly in savePrinterEdits.
     */
    boolean changeName, changeAddress, changeDesc;
    private Vector printerAuth = null;
    
    public easEditPrinterPanel(Object listener, EASSystemPanel easSys) {
	sys = easSys;
	init (listener);
    }
    
    private void init(Object listener) {
	setLayout(new BorderLayout());
	
	printerNameField = new AlphaNumTextField(MAX_PRINTER_ID_LEN);
	printerDesc = new PrinterDescField(this, MAX_PRT_DESC_LEN);
	printerDesc.setEditable(true);
	printerDesc.setLineWrap(true);
	printerDesc.setWrapStyleWord(true);
	JScrollPane scrollPanePrinterDesc = new JScrollPane(printerDesc);
	
	JPanel printerIDPanel = new JPanel();
	printerIDPanel.setBorder(BorderFactory.createTitledBorder(UtilI18N.getText("Printer_Name")));
	printerIDPanel.add(printerNameField);
	
	JPanel printerDescPanel = new JPanel();
	printerDescPanel.setBorder(BorderFactory.createTitledBorder(UtilI18N.getText("PrinterDesc")));
	printerDescPanel.add(scrollPanePrinterDesc);
	
	
	JPanel printerIPPanel = new JPanel();
	ipAddress = new IPAddress();
	printerIPPanel.setBorder(BorderFactory.createTitledBorder(UtilI18N.getText("IPaddress")));
	printerIPPanel.add(ipAddress);
	
	setLayout(new BorderLayout());
	add(printerIDPanel, BorderLayout.NORTH);
	add(printerDescPanel, BorderLayout.CENTER);
	add(printerIPPanel, BorderLayout.SOUTH);
	
	// Pass back the display
	editDlg = (easEditPrinterDlg)listener;	
	
    }
    
    public void setPrinterName(String printerName) {
		oldName = printerName;
		printerNameField.setText(printerName);
    }
    
    public void setPrinterDesc(String printerDescription){
		currentDesc = printerDescription;
		// Clearing and then inserting routes the text through PrinterDescDocument.insertString, so
		// the 80-character cap applies here too.
		printerDesc.setText("");
		printerDesc.insert(printerDescription, 0);
    }
    
    public void setIPAddress(String ipAdd) {
		oldAddress = ipAdd;
		ipAddress.updateIPAddress(ipAdd);
    }	
    
    /**
     * Requests the printer authorizations; the records come back
     * through returnDBRecords().
     */
    public void sendAssociations() {
	EASSystemPanel.openTheDatabase();
	EASSystemPanel.sendSetAuthToPrinters(this);
    }
    
    /**
     * The checks run in this order: blank name, then invalid IP, then a changed IP (the IP
     * lookup), then a changed name (the name lookup), then a changed description (written at
     * once). If nothing changed, the dialog just closes. For example, a new IP together with a new
     * name triggers the IP lookup first, and case 19 then checks the name.
     */
    public void savePrinterEdits()
    {
	boolean validAddress;
	newPrinterName = printerNameField.getText();
	changeName = false;
	changeAddress = false;
	changeDesc = false;
	
	// Validation of new Name
	if (newPrinterName.equals(""))
	{
	    // onSave disabled the controls, so every early exit has to re-enable both the dialog and
	    // the panel.
	    editDlg.ui(-4, false, 0, 0);		
	    ui(-4, false, 0, 0);
	    
	    SwingAlert.showAlert(UtilI18N.getText("Msg.PrntNameBlank"), DIALOG_TITLE, 
	    1, 4);
	    return;
	}
	
	// Validate the IP Address
	validAddress = ipAddress.isValidAddress();	
	if(validAddress == true) {
	    newIPAddress = ipAddress.extractIPAddress();
	    // This comparison is exact: "abc" against "ABC" counts as a change here, while
	    // closeEditDialog ignores case and surrounding spaces.
	    if(newIPAddress.compareTo(oldAddress) != 0) {
		EASSystemPanel.openTheDatabase();
		EASSystemPanel.findPrinterByIPAdd(this, newIPAddress);
		// changeAddress will be set to true in returnDBRecords
		// after the db tells us there is no duplicate
	    } else {
		if(newPrinterName.compareTo(oldName) != 0) {
		    EASSystemPanel.openTheDatabase();
		    EASSystemPanel.findPrinterByName(this, newPrinterName);
		} else {
		    // check printer desc
		    String editDesc = printerDesc.getText();
		    String oldDesc = currentDesc;
		    
		    if(!editDesc.equals(oldDesc)) {
			changeDesc = true;
			editPrinterDatabaseEntry();
		    } else {
			editDlg.closeDialog();
			
		    }
		}
	    }
	} else
        {
	    editDlg.ui(-4, false, 0, 0);		
	    ui(-4, false, 0, 0);
	    SwingAlert.showAlert(UtilI18N.getText("Msg.InvalidIPAdd"), DIALOG_TITLE, 
	    1, 4);
	}
    }
    
    /**
     * Returns true when the dialog may close. Names and descriptions are compared trimmed and
     * upper-cased, and the IP is compared exactly, so "prn1 " against "PRN1" is no change. When
     * something did change, an answer of 8 disables the controls, starts a save and returns false.
     * Any other answer returns true and drops the edits.
     */
    public boolean closeEditDialog() {
	boolean closeDialog = true;
	
	newPrinterName = printerNameField.getText();
	String trimString = newPrinterName.trim();
	String upperCasePrinter = trimString.toUpperCase();
	
	String oldTrimmed = oldName.trim();
	String oldUpper = oldTrimmed.toUpperCase();
	
	newIPAddress = ipAddress.extractIPAddress();
	
	String editDesc = printerDesc.getText();
	String trimDesc = editDesc.trim();
	String upperCaseDesc = trimDesc.toUpperCase();
	String oldDesc = currentDesc.trim();
	String upperOldDesc = oldDesc.toUpperCase();
	
	
	if(upperCasePrinter.compareTo(oldUpper) != 0 ||
	newIPAddress.compareTo(oldAddress) != 0 || upperCaseDesc.compareTo(upperOldDesc) != 0)
	{
	    int answer = SwingAlert.showAlert(UtilI18N.getText("?.SaveOnExit"), DIALOG_TITLE, 12,
	    2);
	    if(answer == 8)
	    {
		editDlg.ui(-2, true, 0, 0);
		ui(-2, true, 0, 0);
		closeDialog = false;
		savePrinterEdits();
	    } 
	}
	return closeDialog;
    }  
    
    /**
     * Compares case-insensitively without trimming; it is used in case 19 to decide whether a name
     * lookup must follow.
     */
    private boolean compareNames() {
	boolean changed = false;
	String newPrinterName = printerNameField.getText();
	String trimString = newPrinterName.trim();
	String upperCasePrinter = newPrinterName.toUpperCase();
	
	String oldNameTrimmed = oldName.trim();
	String oldUpper = oldName.toUpperCase();
	
	if(upperCasePrinter.compareTo(oldUpper) != 0) {
	    changed = true;
	}	
	return changed;
    }
    
    
    
    /**
     * The upper-cased name is looked up, and the answer comes back as record type 18.
     */
    private void isNameUnique() {
	String newPrinterName = printerNameField.getText();
	String trimString = newPrinterName.trim();
	String upperCasePrinter = newPrinterName.toUpperCase();
	
	EASSystemPanel.openTheDatabase();
	EASSystemPanel.findPrinterByName(this, upperCasePrinter);
	
    }
    
    /**
     * Unchanged values fall back to the old name and IP, so the edit record always carries a
     * complete name and address.
     */
    private void editPrinterDatabaseEntry() {
	editPrntPK prntEdits = new editPrntPK();
	prntEdits.setIPAChange(changeAddress);
	prntEdits.setNameChange(changeName);
	prntEdits.setDescChange(changeDesc);
	
	if(changeName) {
	    prntEdits.setNewName(newPrinterName);
	} else {
	    prntEdits.setNewName(oldName);
	}
	
	if(changeAddress) {
	    prntEdits.setNewIPAdd(newIPAddress);
	} else {
	    prntEdits.setNewIPAdd(oldAddress);
	}
	
	prntEdits.setOldIPAdd(oldAddress);
	prntEdits.setOldName(oldName);
	prntEdits.setPrinterDesc(printerDesc.getText()); 
	
	Vector edits = new Vector();
	if(edits != null) {
	    
	    edits.addElement(prntEdits);
	}
	
	EASSystemPanel.openTheDatabase();
	EASSystemPanel.editPrinterRecords(edits);
	
	
	// Now edit associations vector using the PrinterPK
	PrinterPK pk = new PrinterPK();
	// The PrinterPK takes the new name and IP, which on every path here were read from the fields
	// earlier in this save. It is flagged as needing authorization and job options.
	pk.setPrinterName(newPrinterName);
	pk.setPrinterIPAddress(newIPAddress);
	pk.setNeedsAuth(true);
	pk.setNeedsJobOpts(true);
	
	Vector printers = new Vector();
	if(printers != null) printers.addElement(pk);
	
	EASSystemPanel.closeTheDatabase();
	// If we changed the name of the printer we have to set the state to update the correct
	//   tables in the database
	if(spew != null) {
	    System.err.println("Saving name changes for associations vector " + changeName);
	}
	
	// The association table is keyed by name, so a rename has to be carried over to it.
	if(changeName) {
	    EASSystemPanel.updatePrinterNameInAssocTab(newPrinterName, oldName);
	}
	edits.removeAllElements();
	edits.clear();
	
	
	
	EASSystemPanel.openTheDatabase();
	EASSystemPanel.setPrinterJobOptState(printers);
	EASSystemPanel.setPrinterAuthState(printers);
	EASSystemPanel.closeTheDatabase();
	
	// This database connection is closed inside returnDBRecords when the answer arrives.
	EASSystemPanel.openTheDatabase();
	EASSystemPanel.setPrinterConfiguration(this, printers);
	
	
	
	printers.removeAllElements();
	printers.clear();
	
	
	
    }
    
    public void returnDBIntVal(DBEvent e) {
    }
    
    public void returnDBLongVal(DBEvent e) {
    }
    
    /**
     * The listener is removed first. The processing is then moved onto the Swing event thread with
     * invokeLater, because it touches components, and it closes the connection that the request
     * opened.
     */
    public void returnDBRecords(DBEvent e) {
	final  DBEvent dbEvent = e;
	EASSystemPanel.removeDBEventListener(this);
	
	Runnable doProcessing = new Runnable() {
	    public void run() {
		EASSystemPanel.closeTheDatabase();
		
		int recType = dbEvent.getRecordType();
		Vector v = dbEvent.getDBRecords();
		
		switch(recType) {
		    case 18:
			// result of the printer name lookup
			if(v.size() <= 0) {
			    changeName = true;
			    editPrinterDatabaseEntry();
				
			} else {
			    printerNameField.requestFocus();
			    editDlg.ui(-4, false, 0, 0);				
			    
			    ui(-4, false, 0, 0);
			    SwingAlert.showAlert(UtilI18N.getText("Msg.PrntNameDup"), DIALOG_TITLE, 
			    1, 4);
			}
			break;
			
		    case 19:
			// result of the IP address lookup
			if(v.size() <= 0) {
			    changeAddress = true;
				
			    boolean nameChanged = false;
			    nameChanged = compareNames();
			    if(nameChanged) {
				isNameUnique();
			    } else {
				editPrinterDatabaseEntry();
			    }
			} else {
			    ipAddress.requestFocus();
			    editDlg.ui(-4, false, 0, 0);				
			    
			    ui(-4, false, 0, 0);
			    SwingAlert.showAlert(UtilI18N.getText("Msg.IPAddDup"), DIALOG_TITLE, 
			    1, 4);
			}
			break;
			
		    case 17:
			sendAssociations();
			break;
			
		    case 9:
			// runs through all the printers and creates a new JbaHttp
			// object for them as it sets associations/auth in the printer
			printerAuth = new Vector();
			// processAuths fills printerAuth, so the vector must exist before the call.
			processAuths(v);
			printerNameField.setText("");
			setIPAddress("");
			setPrinterDesc("");
			// The fields are blanked and the dialog is closed, and the list view is validated
			// again.
			editDlg.invokeViewEvent();
			
			break;
		}
	    }
	};
	
	SwingUtilities.invokeLater(doProcessing);  
	
    }
    
    public void ui(int state, boolean opened, int openCount, int closeCount) {
	printerNameField.setEnabled( !opened );
	printerDesc.setEnabled(!opened);
	ipAddress.setEnabled(!opened);
	
    }
    
    /**
     * cols is the maximum number of characters, not a width: super(2,20) sets the visible size.
     */
    protected static class PrinterDescField extends JTextArea {
	
	public int cols;
	
	final easEditPrinterPanel owner;
	
	public PrinterDescField(easEditPrinterPanel panel, int cols) {
	    super(2,20);	    
	    owner = panel;
	    this.cols = cols;
	}
	
	
	
	/** Create a default PlainDocument with a custom content */
	protected Document createDefaultModel() {
	    return new PrinterDescDocument(this);
	}
	
	/** Define PlainDocument with a customized insertString method
	 *
	 */
	public static class PrinterDescDocument extends PlainDocument {
	    final PrinterDescField descField;
	    
	    public PrinterDescDocument(PrinterDescField field) {
		descField = field;
	    }
	    /** customized to only allow the entry of up to cols characters */
	    public void insertString(int offs, String str, AttributeSet a)
	    throws BadLocationException {
		
		if (str == null) {
		    return;
		}
		
		char[] upper = str.toCharArray();
		if(getLength() + str.length() <= descField.cols) {
		    super.insertString(offs, new String(upper), a);
		}
	    }
	}
    }	
    
    /**
     * Only printers whose commands succeeded end up in printerAuth and get their authorization
     * state cleared and a last-authorization date set. The passed vector, which is the event's
     * record list, is emptied.
     */
    private void processAuths(Vector v) {
	Iterator iter;
	Vector userAssoc = v;
	
	for(iter = userAssoc.iterator(); iter.hasNext(); ) {
	    JbaHttpUsersAccounts p = (JbaHttpUsersAccounts) iter.next();
	    
	    sendAuthCommandToPrinter(p);
	}
	
	
	// Need to clear the vectors
	if(printerAuth.size() > 0) {
	    EASSystemPanel.openTheDatabase();
	    EASSystemPanel.clearPrinterAuthState(printerAuth);
	    EASSystemPanel.setPrinterLastAuthDate(printerAuth);
	    EASSystemPanel.closeTheDatabase();
	}
	
	printerAuth.removeAllElements();
	printerAuth.clear();
	printerAuth = null;
	
	userAssoc.removeAllElements();
	userAssoc.clear();	
	userAssoc = null;
	
    }
    /**
     * Sends the auth data to the printer
     */
    private void sendAuthCommandToPrinter(JbaHttpUsersAccounts jbaUA) {
	try {
	    // Every printer is contacted on port 80. Only printers that report isJbaAccounting get a
	    // purge followed by the account and user upload.
	    int port = 80;
	    JbaHttp jbaHttpConnection = new JbaHttp(jbaUA.getIpAddress(), port);
	    if(jbaHttpConnection.isJbaAccounting()) {
		jbaHttpConnection.setAuthPurge();
		jbaHttpConnection.setAuthAddAccountAndUsers(jbaUA);
		PrinterPK p = new PrinterPK();
		p.setPrinterName(jbaUA.getPrinterName());
		p.setNeedsAuth(false);
		p.setPrinterIPAddress(jbaUA.getIpAddress());
		
		printerAuth.add(p);
	    } 
	} catch(HttpJbaConnectionException e) {
	    if(spew != null) {
		System.out.println("sendAuthCommandToPrinter - the Http connection failed with: "+e.getMessage());						 
	    }
	} catch(HttpJbaTimeoutException e) {
	    if(spew != null) {
		System.out.println("sendAuthCommandToPrinter - timeout: " + e.getMessage());
	    }
	} catch(HttpJbaException e) {
	    if(spew != null) {
		System.out.println("sendAuthCommandToPrinter - unknown exception: " + e.getMessage());
	    }
	}	
    }
    
}
