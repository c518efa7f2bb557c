package xes.eas.easPrinter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import xes.eas.EASSystem.EASSystemDBListener;
import xes.eas.EASSystem.EASSystemMenuBar;
import xes.eas.EASSystem.EASSystemPanel;
import xes.eas.EASSystem.ImportLegacyDialog;
import xes.eas.EASSystem.ImportLegacyFile;
import xes.eas.dbe.DBEvent;
import xes.eas.dbe.DBEventListener;
import xes.eas.easHttp.HttpJbaConnectionException;
import xes.eas.easHttp.HttpJbaException;
import xes.eas.easHttp.HttpJbaTimeoutException;
import xes.eas.easHttp.HttpResponse;
import xes.eas.easHttp.JbaHttp;
import xes.eas.easHttp.JbaHttpUsersAccounts;
import xes.ejb.eas.dbe.JobOptPK;
import xes.ejb.eas.dbe.PrinterPK;
import xes.javalib.error.AppException;
import xes.javalib.help.HelpViewer;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.StatusBar2;
import xes.javalib.window.SwingAlert;
import xes.javalib.window.event.StatusBarEvent;
import xes.javalib.window.event.StatusBarListener;

/**
 * This class displays a table of printers found on the network.  Also provides
 * capability of finding a specific printer or group of printers, and storing those
 * printers in the database.
 */

public class easPrinterPanel extends EASSystemPanel implements DBEventListener, StatusBarListener, EASSystemDBListener
    {

    private static final String SOURCE_CODE_VERSION = "$Revision: 1.3 $";
    
  	/**
  	 * Any value of app.spew turns the debug output on; when it is unset nothing extra is printed.
  	 */
  	private static String spew = System.getProperty("app.spew");
    // constants pertinent for this display
    private static final String DIALOG_TITLE = UtilI18N.getText("Title.Printers");

    private final int NAME_COL = 0, DESCRIPTION_COL = 1, IPADDRESS_COL = 2;

    
    private final int INITIAL_ROW_COUNT = 10;
    private final int COLUMN_COUNT = 11;
    
    private final int MAX_PRINTERS = 999;
    private final int PORT_NO = 80;
  
    
    private StatusBar2 statusBar;

    private easPrinterToolbar printersToolbar;

    private JTable printersTable;

    private easTableModel printersModel;

    private JScrollPane printersScrollPane;
    
    private addPrintersDlg addPrintersDlg;
    private findPrinterDlg findDlg;
    
    private Frame frame;
    
    private easEditPrinterDlg editPrtDlg;
    
    private ActionEvent viewEvent = null;

    private int foundRow = -1;

    /**
     * Flag set when a message relating to DB support is displayed in status bar.
     */
    private volatile boolean supportMsg = false;
    
    private ImportLegacyDialog importDialog=null;
    
    private Vector userAssoc = null;
    private Vector printerAuth = null;
    private Vector printersSetAuthFailed =null;
    private Vector printersVector;
    private Vector printersPurge = null;
    private Vector printersPurgeFailed=null;
    
    private JobOptPK currentJobOptions = null;
    
    private Vector printersConfig = null;
    private Vector printersConfigFailed = null;
    
  private Vector thePrinters = null;
    
        
    /**
     * Constructor:method that initializes the panel.
     */
    
    public easPrinterPanel(Frame frame, EASSystemMenuBar menuBar)
        {
        this.frame = frame;
        init(frame, menuBar);
        }
        
    public easPrinterPanel(JFrame frame, EASSystemMenuBar menuBar)
        {
        this.frame = frame;
        init(frame, menuBar);
        }
    
    /**
     * The DB listener is registered before the database is opened, so the open and close
     * notifications reach this panel. The printers table is created in the database before any UI
     * is built. Slot 2 of the shared import dialog belongs to this tab, and importAccXESFile
     * selects the same slot.
     */
    private void init(final Frame frame, EASSystemMenuBar menuBar)
        {
        //Get the import dialog that is in common with all tabs.
        //The common one is found on easSystemPanel and is used by all tabs.
        importDialog = getImportDialog();
        
        if(importDialog==null){
            importDialog = new ImportLegacyDialog(frame);
            //Set the common importDialog found on easSystemPanel.
            //This will allow all tabs to use the same one instance of this
            //dialog.
            setImportDialog(importDialog);
        }
        //Set the import action that is specific for this tab.
        importDialog.setImportLegacyTab(2,new ImportLegacyFile(this));
        
        //Add listener for notification of db opened and closed.
        addSystemDBListener(this);
        //Open the db, create the printers table and then close the db.
        openTheDatabase();
        createPrintersDbTable();
        closeTheDatabase();
        	
        // Create the toolbar.
        printersToolbar = new easPrinterToolbar(frame, this);

        // Create a sub-panel for the top panel and anchor the toolbar.
        final JPanel toolBarPanel = new JPanel(new BorderLayout());
        toolBarPanel.add(printersToolbar, BorderLayout.NORTH);
        
        // create the status bar
        statusBar = new StatusBar2(true, false);
        
        // Create a table listing the printers found on the network.
        final JPanel tablePanel = createPrintersTable();
         
        // Add tool tip text to headers of table
        setTableTips();
        
        // Add the action listeners
        actionListener = new easPrinterActionListener(this);
    
        // Set the layout
        setLayout(new BorderLayout());
        
        // Add the components
        add(toolBarPanel, BorderLayout.NORTH);
        add(tablePanel, BorderLayout.CENTER);
        add(statusBar, BorderLayout.SOUTH);
        
         if (addPrintersDlg == null)
            {
            addPrintersDlg = new addPrintersDlg(frame, this);
            // The add panel receives the same status reports as this panel.
            statusSupport.addStatusBarListener(addPrintersDlg.getAddPanel());
            }
        
        //create the JDBC Current Job Options primary key object
        currentJobOptions = new JobOptPK();
        
        statusSupport.addStatusBarListener(this);
        statusBar.addCancelListener(this);
        // The cancel button starts out disabled.
        statusBar.enable(new StatusBarEvent(this, false)); // Cancel button is disabled
        }
    
    /**
     * This method creates a table that will store the printers found on
     * the network and displays those printers in a table
     */
    private JPanel createPrintersTable()
        {
        // Create a panel used to hold the table
        final JPanel panel = new JPanel();
        
        // Create the model before the table that displays it.
        printersModel = new easTableModel(this);
        printersTable = new JTable(printersModel);
        printersScrollPane = new JScrollPane(printersTable);
        
        // The viewport is sized for 10 rows and is as wide as all columns together. For example,
        // with a row height of 16 and an intercell height of 1, it is 10 × 17 = 170 pixels high.
        printersTable.setPreferredScrollableViewportSize(new Dimension(printersTable.getColumnModel().getTotalColumnWidth(), 10 * (printersTable.getRowHeight() + printersTable.getIntercellSpacing().height)));
        // Allow row selection only
        printersTable.setRowSelectionAllowed(true);
        
        // Disable drag and drop columns
        printersTable.getTableHeader().setReorderingAllowed(false);
        
        // Add a mouse listener
        printersTable.addMouseListener(this);
        
        // Add a key listener
        printersTable.addKeyListener(this);
        
        // display the table in data panel
        panel.setLayout(new BorderLayout());
        
        panel.add(printersScrollPane, BorderLayout.CENTER);

        // Return the panel
        return panel;
        }
        
    /**
     * Imports xes files
     * @param e ActionEvent
     */
     public void importAccXESFile(ActionEvent e)
        {
        //Import printers.
        //Ask which xes files to import. This will set the display the appropriate filechooser.
        importDialog.setImportLegacyFile(2);
        //Show the common import dialog.
        importDialog.showDialog();
        }
    
    public void viewPrinters(ActionEvent e)
        {
        // delete all the records currently in the table. The table will now be
        // empty.
        printersModel.clearTableData();
      
        // Add all the printers that are in the database
        retrievePrintersFromDb();
        }
        
    private void retrievePrintersFromDb()
        {
        // Open the database
        openTheDatabase();
        
        // Retrieve the printers from the database
        retrievePrintersDbRecords(easPrinterPanel.this);
        }
        
    /**
     * Opens the add printers dialog unless the number of printers in the
     * database is unknown or the maximum of 999 printers has been reached.
     */
    public void addPrinters(ActionEvent e)
        {
        //-1 means there is no information about the number of printers in the database yet.
        if (numPrinters != -1 && numPrinters < MAX_PRINTERS)
            {
            addPrintersDlg.setSize(350,300);
            addPrintersDlg.showDialog();
            }
        else if(numPrinters==-1)
            {
            //There is no information about the database. Can not tell if max reached.
            //Inform user.
            SwingAlert.showAlert(UtilI18N.getText("Msg.UnknownPrinters"), DIALOG_TITLE, 1, 4);
            }
        else{
            //Max reached. Inform user.
            SwingAlert.showAlert(UtilI18N.getText("Msg.MaxPrinters"), DIALOG_TITLE, 1, 4);
            }
        }//end method addPrinters
        
    //Called by the add printers dialog with the new printers. Writes them to the database,
    //refreshes the display and sends out the configuration.
    protected void addAndUpdateDisplay(Object source, Vector printers){
        
        //populate the data panel. We want it refreshed with the new addition
        viewEvent=new ActionEvent(source,ActionEvent.ACTION_PERFORMED,"btnAdd");
        //write the printers to the database.
        addPrinterRecordsToDatabase(printers);
        
         //Get the add global flag.
        boolean addGlobal=easAddPrinterPanel.getAddGlobal();
        
        // The refresh event is set before the write, so db() reloads the table at the next idle
        // state after the records are added. With the global flag set, configuration waits for the
        // reply to addPrinterGlobal, so the new printers are copied into thePrinters for
        // returnDBLongVal. Without the flag they are configured right away.
        if (addGlobal){
        	//Save this for use by setPrinterConfiguration.
        	thePrinters=new Vector();
            Iterator iter=printers.iterator();
            while(iter.hasNext()){
                PrinterPK p=(PrinterPK)iter.next();
                thePrinters.add(p);
            }
           
           //before adding printers to groups make sure the max group connections are not exceeded.  
           boolean maxExceeded = isMaxPrinterAssociationsReached(printers.size());
           
    		
           // When the association limit would be exceeded, nothing is added to groups and no
           // configuration is sent. The alert and the database close run on the event thread, and
           // thePrinters stays filled.
           if (maxExceeded){
               //A max has been reached. Report this to the user on the event thread.
              SwingUtilities.invokeLater(new Runnable() {
                 public void run() {
                        SwingAlert.showAlert(UtilI18N.getText("Msg.MaxAssocExceeded"),DIALOG_TITLE, 1, 4);
                        //Close the database before returning.
                        closeTheDatabase();
                 }
               });
           
                
                    //Do nothing since we have hit the max. 
                }else{
    		
                    addPrinterGlobal(this, printers);
                }
            
        }else{
        	setPrinterConfiguration(this, printers);
        	
        }
        
    }
        
    public void editPrinters(ActionEvent e)
        {
        // Only the first selected row is edited. The dialog is created once and then reused, with
        // its fields reset for each printer.
        int printerCount = printersTable.getSelectedRowCount();
        if(printerCount < 1)
            return;
        // Get the selected row index
        int position = printersTable.getSelectedRow();
            
        // Get the name, description and IP address of the printer in the 
        // selected row
        String printerName = (String)printersTable.getValueAt(position, 0);
        String printerDesc = (String)printersTable.getValueAt(position, 1);
        String ipAdd = (String)printersTable.getValueAt(position, 2);
            
        // open the the edit dialog passing the selected printer, description
        // and IP address
        if (editPrtDlg == null)
            editPrtDlg = new easEditPrinterDlg(frame, this, printerName, printerDesc, ipAdd, this);
        else
            {
            editPrtDlg.setPrinterName(printerName);
            editPrtDlg.setPrinterDesc(printerDesc);
            editPrtDlg.setIPAddress(ipAdd);
            }
        editPrtDlg.showDialog();           
            
        }//end editPrinters
        
    /**
     * This method allows a single printer or a group of printers to be
     * found.  This method opens the find printer dialog
     */        
    public void findPrinters(ActionEvent e)
        {
        if (findDlg == null)
            findDlg = new findPrinterDlg(frame, this);
        findDlg.setSize(200,200);
        findDlg.showDialog();
        }// end findPrinters
        
    //Need to verify the jba printers.
    public void validatePrinters(ActionEvent e)
        {
        //get the selected items in the printers table
        int printerCount = printersTable.getSelectedRowCount();
        int[] rows = printersTable.getSelectedRows();
            
    if (printerCount <= 0){
    	return;
    }
    
    Vector printers = new Vector();
    for (int i = 0; i < printerCount; i++){
            	
    	int position = rows[i];
    	PrinterPK pk = new PrinterPK();            
    	pk.setPrinterName((String)printersTable.getValueAt(position, 0));            
    	pk.setPrinterIPAddress((String)printersTable.getValueAt(position, 2));            
    	printers.addElement(pk);
    }//end for loop
        
    //we will need to open the database and validate what is in it.
    openTheDatabase();
    
    validateJbaAccounting(this, printers);
    	
        }//end method validate printers                                         
        
    /**
     * This method deletes the selected printer(s) from the database
     */
    public void delPrinters(ActionEvent e)
        {
        // confirm the delete of the printer(s)
        int printerCount = printersTable.getSelectedRowCount();        
        int[] rows = printersTable.getSelectedRows();
            
        if(printerCount <= 0)
            return;
            
        Vector msg = new Vector();
        msg.addElement(UtilI18N.getText("?.ConfirmPrinterDelete"));
        msg.addElement("");
        msg.addElement(UtilI18N.getText("Msg.DelPtrCollectWarning"));
                
        int answer=SwingAlert.showAlert(msg,DIALOG_TITLE, 12, 2);
        
        // A reply of 4 from the alert ends the delete with nothing changed; any other reply
        // proceeds.
        if (answer==4){
        	return;
        }
             
        Vector printerIDs = new Vector();    
        // Get the printer ID of each printer in the selected rows
        for(int i = 0; i < printerCount; i ++)
            {
            // Index of one of selected row
            int position = rows[i];
                
            // Get the ID (name) of the printer being deleted.
            String printerId = (String)printersTable.getValueAt(position, 0);
                
            // Store the printer ID in the printerIDs vector
            printerIDs.addElement(printerId);
            
            } //end for loop
            
        // Open the database file
        openTheDatabase();
        
        // Printers are deleted by name alone, taken from column 0 of each selected row.
        deletePrintersDbRecords(printerIDs);
        
        // commit the changes to the database
        commitDBTransaction();
        
        // close the database
        closeTheDatabase();
        
        // regenerate the data for the printers table once the db is idle
         viewEvent=new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"btnDel");
        }//end method deletePrinters
        
    public void setPrinterConfiguration(ActionEvent e)
        {
        // Send the job options to the selected printers.
        sendPrintersJobOptions();
        }//end method setPrinterConfiguration
        
    //Sends printers out. These printers must be selected in the printers tab of the GUI.
    private void sendPrintersJobOptions(){
    	//Don't allow cancel.
    	
    	setCancelOverride(true);
    	//Open the db and retrieve the currently selected printers.
    	openTheDatabase();
    	
        int printerCount=printersTable.getSelectedRowCount();
        	
        int[] rows = printersTable.getSelectedRows();
        
    	// With nothing selected, the database opened above is closed again.
    	if (printerCount<= 0){
    		closeTheDatabase();
    		return;
    	}
    	
    	Vector printers=new Vector();
    	for (int i=0; i<printerCount; i++){
        		
    		int position=rows[i];
    		PrinterPK pk=new PrinterPK();            
        	pk.setPrinterName((String)printersTable.getValueAt(position, 0));            
        	pk.setPrinterIPAddress((String)printersTable.getValueAt(position, 2));
        	printers.addElement(pk);
    	}//end for loop
    	
    	setPrinterConfiguration(this, printers);		
    }//end sendPrinters
        
    public void setPrinterAuthorization(ActionEvent e)
        {
        	// Cancel is blocked before the database is opened, so the send cannot be interrupted
        	// part way. The database is left open for the request.
        	setCancelOverride(true);
        	openTheDatabase();
        	//Send the auth and purge contents to printers.
        	sendSetAuthToPrinters(this);
        }//end method setPrinterAuthorization
        
    public void sendPurge ( ActionEvent e ){
    	setCancelOverride(true);
        openTheDatabase();
    	retrievePrintersForPurge (this);
    }
        
     /**
     * Display the Help Contents dialog
     */
    public void OnHelp(ActionEvent e)
        {
        try
            {
            HelpViewer.showHelp("printers.htm");
            }
        catch (Exception ex)
            {
            AppException appException = new AppException(4);
            appException.appendMsg(UtilI18N.getText("Msg.HelpURL"));
            appException.logStackTrace(SOURCE_CODE_VERSION);
            SwingAlert.showAlert(UtilI18N.getText("Msg.HelpURL"),
                    null, 1, 4);

            }  		
        }
    public void OnChangePassword(ActionEvent e)
        {
        SwingAlert.showAlert("This should pop up the change password dialog", "AccXES EAS");
        }
        
    //This method looks for the presence of a printer name or IP address in the JTable
    public int dbItemSearch(String printerID, String ipAddress){
        int foundRow = -1;
        
        for(int j=0; j<printersModel.getRowCount(); j++)
            {
            //look through all printer names in table
            String printer = (String)printersTable.getValueAt(j,NAME_COL);
            // compare the printer name in upper case
            String printerName = printer.toUpperCase();
            // The table name is upper-cased before comparing, so printerID must already be upper
            // case to match. In each row the name is checked before the IP address, and the first
            // row matching either test stops the search. A null argument skips that test.
            if (printerID!=null && printerName.equals(printerID))
                {
                //record the row at which the printer ID was found & quit searching
                foundRow = j;
                break;
                }
            String ip = (String)printersTable.getValueAt(j, IPADDRESS_COL);
            if(ipAddress!=null && ip.equals(ipAddress)){
                foundRow = j;
                break;
            }
    	}//end for loop
            

        if (foundRow != -1)
            {
            //make the row at which the printer is found visible		
            Rectangle r = printersTable.getCellRect(foundRow, 0, true);
            printersTable.scrollRectToVisible(r);
            //make the found row highlighted
            printersTable.setRowSelectionInterval (foundRow, foundRow);
            // Re-applies the toolbar and menu rules for the new selection, treating the database
            // as closed.
            ui(0,false,0,0);
            }
            
        return foundRow;
        }//end findRecord method
    
    /* Used when this tab is selected from a different tab and this tab is already loaded.
     * May need to regen the table.
     */
    public void doTabChange(){
         	
    	validateDisplay(isPrinterChanged());
    	
        displayNumTypes(3,statusBar);   
        
        // State -4 shows the printer count unless a support message is currently showing.
        ui(-4,false,0,0);
    }
    
    /*
     * Validates if we are busy. Always returns if the db is busy, leaving the
     * refresh to be run when the process completes.
     * If printers has changed or the number of rows in the panel doesn't match
     *     the db, the printers are retrieved from the database.
     * Otherwise the table is cleared and regenerated.
     */
    public void validateDisplay( boolean alwaysUpdate){
         	
        // While the database is busy no refresh is started. The request is parked in viewEvent,
        // and db() replays it through viewPrinters once the state reaches -6.
        if(dbBusy(getCurrentDBState())){
    	    //Just set the event to be run when the process completes.
    	    viewEvent=new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"validateDisplay");
    	    return;
        }
         
        // A forced update, or a row count that no longer matches numPrinters, reloads from the
        // database directly. Otherwise the table is emptied first and then reloaded. Both paths
        // open the database and end in a fresh read.
        if (alwaysUpdate || printersTable.getRowCount() != numPrinters){
        	retrievePrintersFromDb();
        }
        else{
        	viewPrinters(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"validateDisplay"));
        }
    }//end view printers
    
    private void sendConfigToPrinters() 
        {
        // Open database and retrieve the verified printers.
        openTheDatabase();
        retrieveVerifiedPrinters (this);
        
    }//end method sendConfigToPrinters

    
    private void displayPrinters(Vector dbEntries)
    	{
    	
         // If there is at least one printer in the database, create an object[][]
         // with enough rows for all the printers in the database and display the
         // printers in the data panel
    	 
         if (dbEntries.size() > 0)
             {
             // Column order is: 0 name, 1 description, 2 IP address, 3 edit date, 4 config date, 5
             // auth date, 6 last collection date, and 7 to 10 flags. It must match
             // printerColumnNames and printerTips, which are both indexed by model column.
             Object queueData[][] = new Object[dbEntries.size()][COLUMN_COUNT];
                
             // Go through the vector of printer information and add each to the data panel
             for (int j = 0; j < dbEntries.size(); j++)
                 {
                 // Get the information from the vector element
                 PrinterPK queueEntry = (PrinterPK)dbEntries.elementAt(j);
                    
                 // Storing the Printer name
                 queueData[j][0] = queueEntry.getPrinterName();
                    
                 // Storing Printer description
                 queueData[j][1] = queueEntry.getPrinterDesc();
                    
                 // Storing Printer IP address
                 queueData[j][2] = queueEntry.getPrinterIPAdd();
                 
                 String editDate=queueEntry.getEditDate();
                 if(editDate!=null){
                     queueData[j][3] = editDate;
                 }else{
                     // Blank strings keep these columns String-typed, since getColumnClass reads
                     // each column's type from row 0.
                     queueData[j][3] = "";
                 }
                 
                 //Set the Configure date.
                 Timestamp timestamp = queueEntry.getConfigDate();
                 if( timestamp != null )
                 	{
                 	queueData[j][4] = setLocalTime(timestamp);
                 	}
                 else
                 	{
                 	queueData[j][4] = " ";
                 	}
                 
                 //Set the Auth date.
                 timestamp = queueEntry.getAuthDate();
                 if( timestamp != null )
                 	{
                 	queueData[j][5] = setLocalTime(timestamp);
                 	}
                 else
                 	{
                 	queueData[j][5] = " ";
                 	}
                 
                 //Set the last collect date.
                 timestamp = queueEntry.getLastDataDate();
                 if( timestamp != null )
                 	{
                 	queueData[j][6] = setLocalTime(timestamp);
                 	}
                 else
                 	{
                 	queueData[j][6] = " ";
                 	} 
                 
                 //Store the values needsValidation
                 boolean needsValidationFlag = queueEntry.getNeedsConfig();
                 //Store the values needsAuth
                 boolean authFlag = queueEntry.getNeedsAuth();
                 
                 //Store the values needsPurge
                 boolean purgeFlag = queueEntry.getNeedsPurge();
                 
                 //Storing needsJobOpts
                 boolean configFlag = queueEntry.getNeedsJobOpts();
                 
                 if(spew!=null)System.err.println("VALUE OF SET JOBOPTS FLAG: " + configFlag);
                 // Setting the value of needsValidationFlag to the appropriate column                 
                 queueData[j][7] = new Boolean(needsValidationFlag);
                                                                         
                 // Setting the value of setPrintersFlag to the appropriate column
                 queueData[j][8] = new Boolean(configFlag);
                 
                 //Set the auth flag.
                 queueData[j][9] = new Boolean(authFlag);
                 
                 //Set the purge flag.
                 queueData[j][10] = new Boolean(purgeFlag);
                 
                 } //end for j loop
                 
             // Columns 7 to 10 hold Boolean objects, so JTable renders them as check boxes. The
             // model does not override isCellEditable, so they stay read-only.
             printersModel.setData(queueData);
             }
         else
             {
             // delete all the records currently in the table. The table will now be
             // empty.
             printersModel.clearTableData();
             }
    	
    	}
    
    private String setLocalTime(Timestamp storedDate)
    	{
    	// This method formats the stored time for the locale of the system.
         // Get the language, country and variant from system
            String language = System.getProperty("app.language");
            String country = System.getProperty("app.country");
            String variant = System.getProperty("app.variant");
            if (language == null)
                language = "en";
            if (country == null)
                country = "";
            if (variant == null)
                variant = "";
            // Missing properties default to language "en" with no country or variant. A new
            // formatter is built on every call, using the LONG date style and the MEDIUM time
            // style for that locale.
            Locale locale = new Locale(language, country, variant);
            
         // use locale of system to display the date time message // java.text.DateFormat.LONG, java.text.DateFormat.MEDIUM,
            DateFormat df = DateFormat.getDateTimeInstance(java.text.DateFormat.LONG, java.text.DateFormat.MEDIUM, locale);
            String s = df.format(storedDate);

			return s;
            
    	}
        
    private void setTableTips()
    	{
    
    	printersTable.setTableHeader(new ToolTipHeader ( this, printersTable.getColumnModel()));  	
    	}
    
    static class ToolTipHeader extends JTableHeader
    {
        final easPrinterPanel owner;
        String[] printerTips;

        public ToolTipHeader(easPrinterPanel panel, TableColumnModel model)
            {
            super(model);
            owner = panel;
            //We could generate these but it would stop us from translating.
            printerTips = new String[] {     
                    UtilI18N.getText("Printer_Name"), UtilI18N.getText("PrinterDesc"), 
                    UtilI18N.getText("IPaddress"), UtilI18N.getText("LastEdit"), UtilI18N.getText("Tip.LastConfig"),
                     UtilI18N.getText("LastAuth"), UtilI18N.getText("LastJADC"), UtilI18N.getText("Tip.Unvalidated"),
                    UtilI18N.getText("Col.NeedsConfig"), UtilI18N.getText("Col.NeedsAuth"), UtilI18N.getText("Col.NeedsPurge")
                    
                   };
            
            }// end ToolTipHeader constructor

            public String getToolTipText(MouseEvent e)
                {
                // get the column at the current mouse position
                int col = columnAtPoint(e.getPoint());
                
                // set the column to the model
                int modelCol = getTable().convertColumnIndexToModel(col);

                String displayTip;

                try
                    {
                    // The tip is looked up by model column. An index past the end of the array
                    // gives an empty tip, and the header's default tip is returned instead.
                    displayTip = printerTips[modelCol];
                    }
                catch (NullPointerException ex)
                    {
                    displayTip = "";
                    }
                catch (ArrayIndexOutOfBoundsException ex)
                    {
                    displayTip = "";
                    }
                // if no tooltip is found, than return default tool tip
                if ( displayTip.length() < 1 )
                    displayTip = super.getToolTipText(e);

                return displayTip;
                }// end geToolTipText() method

       
    }// end ToolTipHeader class 
    
    /**
     * printersPurge and printersPurgeFailed must exist before this is called. A printer that is
     * not JBA accounting, refuses the purge or throws is listed as failed. Only a confirmed purge
     * adds a record with needsPurge set to false.
     */
    private void sendPurgeCommandToPrinter(String ipAddr, String printerName){
    	try{
            int port=PORT_NO;
            JbaHttp jbaHttpConnection = new JbaHttp(ipAddr, port); 
            if(jbaHttpConnection.isJbaAccounting()){
                if(jbaHttpConnection.purge()){
                    PrinterPK p=new PrinterPK();
                    p.setPrinterName(printerName);
                    p.setNeedsPurge(false);
                    p.setPrinterIPAddress(ipAddr);
                    printersPurge.add(p);
                }else{
                    printersPurgeFailed.add(printerName + " " + ipAddr);
                }
        	}//end if isJba			 	
        	else{
                //Purge failed.
                printersPurgeFailed.add(printerName + " " + ipAddr);
            }	
            	
    	}catch (HttpJbaConnectionException e){
            //Purge failed.
            printersPurgeFailed.add(printerName + " " + ipAddr);
            if(spew!=null)System.out.println("sendPurgeCommandToPrinter - the Http connection failed with: " + e.getMessage());
        }catch (HttpJbaTimeoutException e){
            //Purge failed.
            printersPurgeFailed.add(printerName + " " + ipAddr);
            if(spew!=null)System.out.println("sendPurgeCommandToPrinter - timeout: " + e.getMessage());
    	}catch (HttpJbaException e){
            //Purge failed.
            printersPurgeFailed.add(printerName + " " + ipAddr);
            if(spew!=null)System.out.println("sendPurgeCommandToPrinter - unknown exception: " + e.getMessage());
    	}    
    }//end method

    /**
     * printersConfig and printersConfigFailed must exist before this is called. Only a successful
     * setConfiguration adds the printer to printersConfig; every other outcome lists it as failed.
     */
    private void sendConfigCommandToPrinter(String ipAddr, String printerName){
 
    	//If setConfig is successful then update the setPrintersFlag to 0.
    	PrinterPK p=new PrinterPK();
    	p.setPrinterName(printerName);
    	p.setPrinterIPAddress(ipAddr);
    	//There is only one item in the request.
    	HttpResponse request = new HttpResponse();
    	request.addData("accounting-maximum-log-entry=12345");
    	
        try{
            int port=PORT_NO;
            JbaHttp jbaHttpConnection = new JbaHttp(ipAddr, port); 
            if(jbaHttpConnection.isJbaAccounting()){
                if(jbaHttpConnection.setConfiguration(request)){
                	//We set config successfully so set the flag to false.
                    p.setNeedsJobOpts(false);
                    printersConfig.add(p);
                }else{
                    //Configure failed. Set the needsConfigure flag to true.
                    p.setNeedsJobOpts(true);
                    printersConfigFailed.add(printerName + " " + ipAddr);
                }
            }else{
                //Configure failed. Set the needsConfigure flag to true.
                printersConfigFailed.add(printerName + " " + ipAddr);
                p.setNeedsJobOpts(true);                	
            }//end if isJba			 	
            	
    	}catch(HttpJbaConnectionException e){
            printersConfigFailed.add(printerName + " " + ipAddr);
            p.setNeedsJobOpts(true);
            if(spew!=null)System.out.println("sendConfigCommandToPrinter - the Http connection failed with: " + e.getMessage());
        }catch (HttpJbaTimeoutException e){
            printersConfigFailed.add(printerName + " " + ipAddr);
            p.setNeedsJobOpts(true);
            if(spew!=null)System.out.println("sendConfigCommandToPrinter - timeout: " + e.getMessage());
        }catch (HttpJbaException e){
            p.setNeedsJobOpts(true);
            printersConfigFailed.add(printerName + " " + ipAddr);
            if(spew!=null)System.out.println("sendConfigCommandToPrinter - unknown exception: " + e.getMessage());
    	}    
    
    }//end method sendSetConfigCommandToPrinter
        
    //Refreshes the display.
    protected void updateDisplay() {
  			
        revalidate();
        repaint();
        
    }
    protected void exit(){
    	// Reports 2 when the database is still busy at exit, and 0 otherwise.
    	if(asyncTaskListener!=null){
    		if(dbBusy(getCurrentDBState())){
                    asyncTaskListener.asyncTaskExit(2);
    		}else{
                    asyncTaskListener.asyncTaskExit(0);
    		}
    	}
    }
   
    // Table model for the printers table dealing with contents of table
    protected static class easTableModel extends AbstractTableModel
        {                
        final easPrinterPanel owner;
        
        protected easTableModel(easPrinterPanel panel)
            {
            owner = panel;
            // Initializing the column names
            printerColumnNames = new String[]{UtilI18N.getText("Printer_Name"), UtilI18N.getText("Col.Description"), UtilI18N.getText("IPaddress"), 
            		UtilI18N.getText("LastEdit"), UtilI18N.getText("LastConfig"), UtilI18N.getText("Col.LastAuth"), UtilI18N.getText("Col.LastCollection"), 
            		UtilI18N.getText("Unvalidated"), UtilI18N.getText("Col.NeedsConfig"), UtilI18N.getText("Col.NeedsAuth"), UtilI18N.getText("Col.NeedsPurge")};
            // The table starts with zero rows. The column count comes from printerColumnNames
            // rather than from this array, so clearTableData can safely use a 0x0 array.
            data = new Object[0][11];
            }// end easTableModel constructor
            //Object array that contains rows of data
            private Object [][] data ;
            
            /**
             * Stores all the column names.
             */
             
             private final String[] printerColumnNames;
            
            public int getColumnCount()
            {
                return printerColumnNames.length;
            }// end getColumnCount()
            
            /**
             * returns the count of rows in model
             */
            public int getRowCount()
                {
                return data.length;
                }// end getRowCount()
                
            /**
             * returns the name of the column at specific column index
             */
            public String getColumnName(int col)
                {
                // return the column name at the given index
                return printerColumnNames[col];
                }// end getColumnName()
                
            /**
             * returns the value for cell at (row,col)
             */
            public Object getValueAt(int row, int col)
                {
                return data[row][col];
                }// end mehod getValueAt
    
            /**
             * returns the class of object at particular an index
             * This pertains to column the GUIRecord or object
             * is being stored in 
             */                        
            public Class getColumnClass(int c)
                {
                // Row 0 decides the class for the whole column, so every row must use the same
                // type in a given column. A null in row 0 is reported as String.
                Object obj = getValueAt(0, c);
                    
                if (obj == null)
                    {
                    obj = new String("  ");
                    return obj.getClass();
                    }
                else
                    return getValueAt(0, c).getClass();
                }// end getColumnClass
                    
            public void clearTableData(){
            	//Clear the table data everytime a new request for data is
            	//done to the db.
                data=new Object[0][0];
                // A plain TableModelEvent signals that every row changed, while the column
                // structure is kept.
                this.fireTableChanged(new TableModelEvent(this));
            }
            
            /**
             * Sets the data array with the object[][] data stored in it
             * Fires all the table changed event
             */
             
            public void setData(Object[][] data)
                {
                this.data = data;
                this.fireTableChanged(new TableModelEvent(this));
                }//end method setData()
            
    
        } // End easTableModel
        //----------------------------------------------------------------------
            
    /**
     * Handle returned db records. 
     */

    public void returnDBRecords(DBEvent e){
    	final DBEvent dbEvent=e;
    	
    	// Each record type answers one earlier request. The work is queued on the event thread,
    	// and the listener is then dropped, so each request is handled by one reply only. Record
    	// types not listed here are ignored.
    	if(e.getRecordType()==15){
    		//Store the config state of the returned printers, then send the
    		//job options to the selected printers.
    		SwingUtilities.invokeLater(new Runnable(){
                    public void run(){
                        setPrinterConfigState(dbEvent.getDBRecords());
                        commitDBTransaction();
                        closeTheDatabase();
                        // The config state is committed and the database closed before the job
                        // options go out, because sendPrintersJobOptions opens the database again
                        // itself.
                        sendPrintersJobOptions();                            
                    }
    		});
    		// The listener is removed at once on the calling thread, before the queued work has
    		// run.
    		removeDBEventListener(this);
        }else if (e.getRecordType()==3){
        	//populate the data panel. This is the result of the refreshing of the table.
    		SwingUtilities.invokeLater(new Runnable(){
                    public void run(){
                        setPrinterChanged(false);
                        // The changed flag is cleared before the rows are shown, so doTabChange
                        // does not force a second reload of data that was just read.
                        displayPrinters(dbEvent.getDBRecords());
                        closeTheDatabase();
                    }
    		});
    		removeDBEventListener(this);
        }else if (e.getRecordType() == 9){
            SwingUtilities.invokeLater(new Runnable(){
            	public void run(){
                    //Send the user and account entries from the database to the printers.
                    closeTheDatabase();
    	
                    //get the user/account entries from the db.
                    userAssoc = dbEvent.getDBRecords();
                    if(spew!=null)System.out.println("returnDBRecords() size of jbavector=" + userAssoc.size());
                    // Each entry carries one printer's users and accounts. Successes collect in
                    // printerAuth and failures in printersSetAuthFailed. Both vectors are rebuilt
                    // just above, so sendAuthCommandToPrinter may only run after this point.
                    Iterator iter = userAssoc.iterator();
            	    printerAuth = new Vector();
        	        printersSetAuthFailed = new Vector();
        	
            	    while(iter.hasNext()){
                        JbaHttpUsersAccounts p = (JbaHttpUsersAccounts)iter.next();
                        sendAuthCommandToPrinter(p);
                    }//end while
                
                    if(spew!=null)System.out.println("==========>>--->> printersSetAuth size=" + printerAuth.size());
                    //We have sent auth to printers. So reset the flag in the database.
                    if (printerAuth.size() >0){
                        //Auth Succeeded so reset the needsAuth flag to false in the db.
                        openTheDatabase();
                        // Only printers that accepted the new auth content get their needsAuth
                        // flag cleared and their last auth date set. Failed printers keep the flag
                        // set in the database.
                        clearPrinterAuthState(printerAuth);
                        //Update the last auth setting date.
        	            setPrinterLastAuthDate(printerAuth);
                        closeTheDatabase();
                    }
                    //Clean up.
                    printerAuth.removeAllElements();
                    printerAuth.clear();
                    printerAuth=null;
                    userAssoc.removeAllElements();
                    userAssoc.clear();
                    userAssoc = null;
                    //We have the list of printers that failed. Print the list. We don't report just one.
                    if(printersSetAuthFailed.size() > 0){
            	        StringBuffer buff = new StringBuffer();
            	        buff.append(UtilI18N.getText("Msg.SetAuthFailedPrt")).append("\r\n");
            	        Iterator iter2 = printersSetAuthFailed.iterator();
                        while(iter2.hasNext()){
            	            String str = (String)iter2.next();
            	            buff.append(str).append("\r\n");
                        }
                        String errMsg = buff.toString();
                        SwingAlert.showAlert(errMsg, UtilI18N.getText("SetAuthorization"), 1, 4);
                        printersSetAuthFailed.clear();
                    }else{
            	        statusBar.reportStatus(new StatusBarEvent(this, UtilI18N.getText("Msg.SetAuthSuccessful")));
                    }
                    printersSetAuthFailed=null;
                    // Forces a reload so the cleared flags and new auth dates appear. The reload
                    // is deferred if the database is still busy.
                    validateDisplay(true);
                    }
                 
            });//end invoke later
             removeDBEventListener(this); 
           
    	}else if(e.getRecordType() == 8){
            SwingUtilities.invokeLater(new Runnable(){
            	public void run(){
                    closeTheDatabase();
                    //We did a db ops - get printers marked for purge.
                    printersVector = dbEvent.getDBRecords();
                    Iterator iter = printersVector.iterator();
                    printersPurge = new Vector();
                    printersPurgeFailed = new Vector();
                    while (iter.hasNext()){
                        PrinterPK p = (PrinterPK)iter.next();
                        sendPurgeCommandToPrinter(p.getPrinterIPAdd(), p.getPrinterName());
                    }//end while
                    printersVector.clear();
                    printersVector = null;
                    if(spew!=null)System.out.println("==========>>--->> printersPurge size=" + printersPurge.size());
                    //We have sent purged the printers. So reset the flag in the database.
                    if (printersPurge.size() >0){
                        openTheDatabase();
                        setPrinterPurgeState(printersPurge);
                        closeTheDatabase();
            	        // Marks the printer data as changed so the next doTabChange reloads the
            	        // table with the cleared purge flags.
            	        setPrinterChanged(true);
                        printersPurge.clear();
                    }
                    printersPurge=null;
                    //We have the list of printers that failed. Print the list. We don't report just one.
                    if(printersPurgeFailed.size() > 0){
                        StringBuffer buff = new StringBuffer();
                        buff.append(UtilI18N.getText("Msg.PurgeFailedPrt")).append("\r\n");
                        Iterator iter2 = printersPurgeFailed.iterator();
                        while(iter2.hasNext()){
                            String str = (String)iter2.next();
                            buff.append(str).append("\r\n");
            	        }
                        String errMsg = buff.toString();
                        SwingAlert.showAlert(errMsg, UtilI18N.getText("Purge"), 1, 4);
                        printersPurgeFailed.clear();
                    }else{
                        statusBar.reportStatus(new StatusBarEvent(this, UtilI18N.getText("Msg.PurgeSuccessful")));
                    }
                    printersPurgeFailed=null;
            	}});//end invoke later
            removeDBEventListener(this);
        }else if (e.getRecordType() == 16){
        	SwingUtilities.invokeLater(new Runnable(){
        		public void run(){
        			Vector jvec = dbEvent.getDBRecords();
        			// Only the first returned record is copied into currentJobOptions, and an
        			// empty result leaves the previous options unchanged. The fields are copied
        			// one by one, so the same JobOptPK object stays in use.
        			if (jvec.size() > 0){
        				JobOptPK j = (JobOptPK)jvec.elementAt(0);
        				currentJobOptions.setCompSt(j.getCompSt());
        	            currentJobOptions.setCompTime(j.getCompTime());
        	            currentJobOptions.setFinDat(j.getFinDat());
        	            currentJobOptions.setHalt(j.getHalt());
        	            currentJobOptions.setImgDest(j.getImgDest());
        	            currentJobOptions.setJobSets(j.getJobSets());
        	            currentJobOptions.setMaxLog(j.getMaxLog());
        	            currentJobOptions.setMediaOvhd(j.getMediaOvhd());
        	            currentJobOptions.setPrinterId(j.getPrinterId());
        	            currentJobOptions.setScanImg(j.getScanImg());
        	        }
        		}});//end invoke later
        	 removeDBEventListener(this);
        }else if (e.getRecordType() == 17){
        	SwingUtilities.invokeLater(new Runnable(){
        		public void run(){
        			closeTheDatabase();
        			//We did a db ops - get printers that failed the config.
        			printersVector = dbEvent.getDBRecords();
        			Iterator iter = printersVector.iterator();
        			
        			if( spew != null )
        				{
        				if( printersVector != null ) System.out.println("==========>>--->> printers Failed size=" + printersVector.size());
        				}
        			// The records here are the printers that failed. Their job option state is
        			// written back, and they are all listed in a single alert. An empty list means
        			// every printer succeeded, so only the status bar is updated. Either way the
        			// table refresh is left to db() at the next idle state.
        			if (printersVector.size() > 0){
        				openTheDatabase();
        				setPrinterJobOptState(printersVector);
        				closeTheDatabase();
        				Vector failedToConfigPrinters = new Vector();
        				//We have the list of printers that failed. Print the list. We don't report just one.
        				while(iter.hasNext()){
        					PrinterPK p = (PrinterPK)iter.next();
        					failedToConfigPrinters.add(p.getPrinterName() + " " + p.getPrinterIPAdd());
        				}
        				printersVector.clear();
        				printersVector = null;
        				StringBuffer buff = new StringBuffer();
        				buff.append(UtilI18N.getText("Msg.CompletionError")).append("\r\n");
        				Iterator iter2 = failedToConfigPrinters.iterator();
        				while(iter2.hasNext()){
        					String str = (String)iter2.next();
        					buff.append(str).append("\r\n");
        				}
        				String errMsg = buff.toString();
                        SwingAlert.showAlert(errMsg, UtilI18N.getText("Tip.SetJBA"), 1, 4);
                        failedToConfigPrinters.clear();
                        failedToConfigPrinters=null;
        			}else{
            	    	 statusBar.reportStatus(new StatusBarEvent(this, UtilI18N.getText("Tip.SetJBA")));
        			}
        			//Refresh the table when the db returns to stasis.
        			viewEvent = new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "validateJbaAccounting" );
        		}
           });//end invoke later
        	 removeDBEventListener(this);
        }
    }//end returnDBRecords    
            
    public void returnDBIntVal(DBEvent e){
	
    }
    public void returnDBLongVal(DBEvent e){
    	
        final DBEvent dbEvent=e;
        // Record type 0 is the reply that lets the printers saved in thePrinters by
        // addAndUpdateDisplay be configured. Only a non-empty list is cleared and nulled
        // afterwards; an empty one is left in place.
        if(e.getRecordType()==0){
        	SwingUtilities.invokeLater(new Runnable(){
                    public void run(){
                        
                        setPrinterConfiguration(easPrinterPanel.this,thePrinters);
                        //clean up.
                        if(thePrinters.size()>0){
                            thePrinters.removeAllElements();
                            thePrinters.clear();
                            thePrinters=null;
                        }
                    }
        	});
        	 removeDBEventListener(this);
        }
    }

//Sends the auth and purge message to a printer.
private void sendAuthCommandToPrinter(JbaHttpUsersAccounts jbaUA){
    // A non-JBA reply, a refused purge or add, or an exception counts as failure. The old auth
    // entries are purged before the new ones are added, so a failure in the add step leaves the
    // printer already purged and reported as failed.
    try{
        int port=PORT_NO;
        JbaHttp jbaHttpConnection = new JbaHttp(jbaUA.getIpAddress(), port); 
    	if(jbaHttpConnection.isJbaAccounting()
    	    //Purge the auth accounts before loading this new content.
            && jbaHttpConnection.setAuthPurge()
            //set up the auth.
    	    && jbaHttpConnection.setAuthAddAccountAndUsers(jbaUA)){
            PrinterPK p = new PrinterPK();
            p.setPrinterName(jbaUA.getPrinterName());
            p.setNeedsAuth(false);
            p.setPrinterIPAddress(jbaUA.getIpAddress());
            printerAuth.add(p);
	    }else{
            //Set auth failed.
            printersSetAuthFailed.add(jbaUA.getPrinterName() + " " + jbaUA.getIpAddress());
    	}	 	
    }catch (HttpJbaConnectionException e){
        printersSetAuthFailed.add(jbaUA.getPrinterName() + " " + jbaUA.getIpAddress());
        if(spew!=null)System.out.println("sendAuthCommandToPrinter - the Http connection failed with: " + e.getMessage());
    }catch (HttpJbaTimeoutException e){
        printersSetAuthFailed.add(jbaUA.getPrinterName() + " " + jbaUA.getIpAddress());
        if(spew!=null)System.out.println("sendAuthCommandToPrinter - timeout: " + e.getMessage());
    }catch (HttpJbaException e){
        printersSetAuthFailed.add(jbaUA.getPrinterName() + " " + jbaUA.getIpAddress());
        if(spew!=null)System.out.println("sendAuthCommandToPrinter - unknown exception: " + e.getMessage());
    }

}//end method sendAuthCommandToPrinter
    
    public void db( int state, boolean opened, int openCount, int closeCount ){
        if (dbBusy(state)){
            //Do nothing while dbBusy;
        }else{
			// State -6 is the idle state, which ui logs as stasis. A refresh deferred while the
			// database was busy runs here once, and viewEvent is then cleared so a later idle
			// state does not repeat it. Each deferral overwrites viewEvent, so only the most
			// recent one survives.
			if(state == -6){
				//Run a pending view event, if one was set up.
				if(viewEvent!=null){
					viewPrinters(viewEvent);
					viewEvent=null;
				}
	
			}
        }           
    }
        
    public void ui( int state, boolean opened, int openCount, int closeCount ){
            	
        // While the database is busy only the import message is refreshed and the method returns
        // early. The toolbar, the menus and the add dialog keep their current state.
        if(dbUIBusy(state)){
            //Update the message that can only be read when the db is
            //in use.
            sendImportMsg( statusBar );
            return;
        }else{        
            // The last toolbar component is never touched by the open/closed toggle. For an empty
            // toolbar the size is 0 and the loop is skipped rather than running to -1.
            Component[] c = printersToolbar.getComponents();
           
            // The last component of the toolbar is left alone.
            // Guard against an empty toolbar.
            int size=c.length>0?c.length-1:0;
           
            // Enable or disable the printers toolbar buttons, depending on
            // if db is opened or closed.    
            for(int i = 0; i < size; i++)
                c[i].setEnabled(!opened);
            
            //Tell the menubar to enable menu items based on whether or not
            //the db is opened or not.
            
            EASSystemMenuBar.enableEASMenu(0, !opened);
            EASSystemMenuBar.enableEASMenu(1, !opened);
            EASSystemMenuBar.enableEASMenu(2, !opened);        
            EASSystemMenuBar.enableEASMenu(3, !opened);        
            EASSystemMenuBar.enableEASMenuItem(2,!opened);
            EASSystemMenuBar.enableEASMenuItem(6,!opened);
            EASSystemMenuBar.enableEASMenuItem(8,!opened);
            // Item 18 stays disabled whatever the database state.
            EASSystemMenuBar.enableEASMenuItem(18,false);
            EASSystemMenuBar.enableEASMenuItem(13,!opened);
            EASSystemMenuBar.enableEASMenuItem(14,!opened);
            EASSystemMenuBar.enableEASMenuItem(19,!opened);
            
            //Menu items that stay disabled on this tab.
            EASSystemMenuBar.enableEASMenuItem(12,false);
        	EASSystemMenuBar.enableEASMenuItem(3,false);
        	EASSystemMenuBar.enableEASMenuItem(9,false);
            
            //Enable or disable the tabs to reflect the same state as the printers toolbar.
            enableTabs( !opened );
    
            // These selection checks come after the general enable pass on purpose. They only
            // switch items off, so they must run last to override the blanket !opened setting.
            // They index toolbar slots up to 8, so the toolbar must hold at least nine components.
            if(printersTable.getSelectedRowCount() == 0){
                //Disable toolbar buttons that require printer selections.
                c[2].setEnabled(false);
                c[3].setEnabled(false);
                c[5].setEnabled(false);
                c[6].setEnabled(false);
                
                //Disable menu items that require printer selections.
                EASSystemMenuBar.enableEASMenuItem(2,false);
                EASSystemMenuBar.enableEASMenuItem(8,false);               
                EASSystemMenuBar.enableEASMenuItem(18,false);
                EASSystemMenuBar.enableEASMenuItem(19,false);
            }//end if no printer selected
    
            if(printersTable.getSelectedRowCount() > 1){
                //Disable the toolbar button that requires a single printer selection.
                c[3].setEnabled(false);
                //Disable menu item that requires a single printer selection.
                EASSystemMenuBar.enableEASMenuItem(8,false);             
            }//end if more than one printer selected.
            
            if(printersTable.getRowCount() == 0){
                //Disable toolbar buttons that require printers in the table.
                c[2].setEnabled(false);
                c[3].setEnabled(false);
                c[4].setEnabled(false);
                c[5].setEnabled(false);
                c[6].setEnabled(false);
                c[7].setEnabled(false);
                c[8].setEnabled(false);
                //Disable menu items that require printers in the table.
                EASSystemMenuBar.enableEASMenuItem(6,false);
                EASSystemMenuBar.enableEASMenuItem(2,false);
                EASSystemMenuBar.enableEASMenuItem(13,false);             
                EASSystemMenuBar.enableEASMenuItem(8,false);
                EASSystemMenuBar.enableEASMenuItem(18,false);
            }//end if no printers in table
            
            if ( state == -2 )
                {
                // supportMsg is cleared when a busy period starts. Any reportStatus or
                // reportSupportStatus call during that period sets it again, and the -4 branch
                // then leaves that message in place instead of overwriting it with the printer
                // count.
                supportMsg = false;
                displayBusyMessage( statusBar );
                statusBar.startSpinning();
                }
            else if( state == -4 && 
                    supportMsg == false )
                {
                displayNumTypes(3,statusBar);
                }
            else if( state == -5 )
                {
                statusBar.enable( new StatusBarEvent(this, false) );
    
                statusSupport.fireReportStatus( new StatusBarEvent( this, UtilI18N.getText("Cancelled...Ready") ) );
                }
            else if( state == -6 )
                {
                statusSupport.fireEnable( new StatusBarEvent( this.dbe, false ) );
                
                statusBar.stopSpinning();
                displayNumTypes(3,statusBar);
                // This line goes to standard error on every idle transition, whether or not
                // app.spew is set.
                System.err.println("Printers Tab: state = STASIS");
                }
            
            }
        // The add dialog mirrors this panel's enable state only while it is shown and only when
        // the database is not busy, because the busy path has already returned.
        if (addPrintersDlg != null && addPrintersDlg.isVisible() )
            {
            addPrintersDlg.getAddPanel().ui(state,opened,openCount,closeCount);
            }
        }//end ui
    
    public void enable(StatusBarEvent sbe)
       	{
       	statusBar.enable(sbe);
       	}
    
    public void reportStatus(StatusBarEvent sbe)
       	{
        // Marks that a support message is showing, so the -4 state does not replace it with the
        // printer count.
        supportMsg = true;
        statusBar.reportStatus(sbe);
        }
        
    public void reportSupportStatus( StatusBarEvent sbe )
    	{
    	supportMsg = true;
        statusBar.reportSupportStatus(sbe);  	
    	}
    	
    public void displayMessage(String msg )    
    	{
    	statusBar.reportStatus(new StatusBarEvent(this, msg));
    	}
}//end class easPrinterPanel;
