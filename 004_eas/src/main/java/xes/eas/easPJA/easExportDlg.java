package xes.eas.easPJA;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.error.AppException;
import xes.javalib.error.UtilLog;
import xes.javalib.help.HelpViewer;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.persistence.PersistentData;
import xes.javalib.persistence.TaggedKeyword;
import xes.javalib.window.SwingAlert;

/**
 * Dialog for exporting the accounting data to a file.
 * @version $Revision: 1.4 $
 */
public class easExportDlg extends JDialog
{
	private static final String SOURCE_CODE_VERSION = "$Revision: 1.4 $";

	private String spew = System.getProperty("app.spew");

	//file dialog title. this dialog is used to select the file for objects
	//to be saved into
	private static final String DIALOG_TITLE = UtilI18N.getText("WriteToFile");


	//connects to Raw XES Server view or Job/Tally view
	public boolean isRawView=false;

	private JButton btnSave;
	private JButton btnCancel;
	private JButton btnHelp;

	private easExportPanel exportPanel;
	private int fileVal = 0;
	private int quoteVal = 0;

	private easPJAPanel listener;

	/**
	 * The listener must be an easPJAPanel because init casts it. The Save button calls its
	 * saveDBToFile, not onSave on this dialog.
	 */
	public easExportDlg(Frame frame, Object listener)
	{
		super(frame);
		init(listener);
	}

	private void init(Object listener)
	{
		// Keeps the dialog from shrinking below its preferred size. setSize runs only when a side
		// is too small, so the resize event it fires finds nothing to correct and stops there. For
		// example, with a preferred size of 400x300, dragging to 350x320 gives 400x320.
		ComponentListener compListener = new ComponentAdapter()
		{
			public void componentResized(ComponentEvent e)
			{
				e.getSource();
				int width = easExportDlg.this.getSize().width;
				int height = easExportDlg.this.getSize().height;

				if (easExportDlg.this.getSize().width < easExportDlg.this.getPreferredSize().width)
				{
					width = easExportDlg.this.getPreferredSize().width;
				}

				if (easExportDlg.this.getSize().height < easExportDlg.this.getPreferredSize().height)
				{
					height = easExportDlg.this.getPreferredSize().height;
				}

				if ((easExportDlg.this.getSize().width < easExportDlg.this.getPreferredSize().width) ||
				    (easExportDlg.this.getSize().height < easExportDlg.this.getPreferredSize().height))
				{
					easExportDlg.this.setSize(width, height);
				}
			}
		};

		addComponentListener(compListener);
		addWindowListener(new JEventListener(this, "windowClosing", "windowClosing"));

		setTitle(DIALOG_TITLE);
		// Being modal, show() in showDialog blocks until the dialog is hidden.
		setModal(true);

		JPanel mainPanel = new JPanel(new BorderLayout(), false);
		JPanel buttonPanel = new JPanel(false);
		JPanel southPanel = new JPanel(new BorderLayout());

        this.listener = (easPJAPanel)listener;
		// fileVal and quoteVal are still 0 at this point, so both combos start on their first
		// entry: tab, no quotes.
		exportPanel = new easExportPanel(this);
		// restore the last delimiter and quote style selected by the user
		exportPanel.cboDelimiter.setSelectedIndex(fileVal);
		exportPanel.cboQuotes.setSelectedIndex(quoteVal);

		btnSave = new JButton(UtilI18N.getText("Save"));
		btnSave.addActionListener(new JEventListener(listener, "saveDBToFile", "actionPerformed"));
		btnCancel = new JButton(UtilI18N.getText("Cancel"));
		btnCancel.addActionListener(new JEventListener(this, "onCancel", "actionPerformed"));
		btnHelp = new JButton(UtilI18N.getText("Help"));
		btnHelp.addActionListener(new JEventListener(this, "onHelp", "actionPerformed"));

		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		mainPanel.add(exportPanel, "Center");
		mainPanel.add(southPanel, "South");

		southPanel.add(buttonPanel, "North");

		FlowLayout buttonLayout = new FlowLayout();
		buttonLayout.setAlignment(FlowLayout.RIGHT);
		buttonPanel.setLayout(buttonLayout);

		buttonPanel.add(btnSave);
		buttonPanel.add(btnCancel);
		buttonPanel.add(btnHelp);

		getContentPane().add(mainPanel, BorderLayout.CENTER);

		pack();
	} // end init()

	/**
	 * Writes the current view into the chosen output file
	 */
	public void onSave()
	{
	   	// The length check (0 to 256) comes before the file-name check, so an overlong path gets
	   	// its own message.
	   	if (!exportPanel.txtOutputFile.isValidStr(0, 256))
	   	{
			Vector message = new Vector();

			message.addElement(UtilI18N.getText("InvalidValue", new String[] {UtilI18N.getText("AccountOutputFile")}));
			message.addElement(UtilI18N.getText("Msg.FieldLength", new String[] {new String(Integer.toString(256))}));

			SwingAlert.showAlert(message, "PRINTER JOB ACCOUNTING", 1, 4);

			return;
	   	} // end if

		if (exportPanel.txtOutputFile.isValidFileName())
		{
	  		String filePath = exportPanel.txtOutputFile.getText();

	  		if (!filePath.equals("") && (filePath != null))
	  		{
				File accountFile = new File(filePath);

				// Only a writable existing file gets the overwrite prompt. Only answer value 8
				// writes and closes; any other answer leaves the dialog open and the file
				// untouched.
				if (accountFile.exists())
				{
					if(accountFile.canWrite()) {
					   String alertString = UtilI18N.getText("?.OverwriteFile", new String[] {accountFile.getPath()});
					   int answer = SwingAlert.showAlert(alertString, "PRINTER JOB ACCOUNTING", 12, 2);

					   // This runs only when mrj.version is unset. It brings the dialog back in
					   // front after the alert.
					   if(System.getProperty("mrj.version") == null)
					   {
						   toFront();
					   }

					   if (answer == 8)
					   {
						   if(isRawView){
							writeRawFile(accountFile);
						   } else {
							writeTallyFile(accountFile);
						   }
						   // Records the selections only after the write, so cancel and store()
						   // use the settings of the last successful export.
						   savePersistentFields();

						//pause briefly on MRJ (Mac OS) JVMs before hiding the dialog
						   if(System.getProperty("mrj.version")!=null){
							try{Thread.sleep(1500L);}catch(Exception e){};
						   }
						   setVisible(false);
					   } // end if

					} else {
					   String alertString = new StringBuffer(UtilI18N.getText("Msg.FileReadOnly", new String[] {accountFile.getPath()})).toString();
					   SwingAlert.showAlert(alertString, "PRINTER JOB ACCOUNTING", 1, 4);
					} // end if

				} else {

					// A new file is written without any prompt.
					if(isRawView){
					   writeRawFile(accountFile);
					} else {
					   writeTallyFile(accountFile);
					}
					savePersistentFields();
					setVisible(false);
				} // end if
			} else {
				SwingAlert.showAlert(UtilI18N.getText("Msg.EnterFileName"), "PRINTER JOB ACCOUNTING", 1, 4);
			} // end if
		} else {
			SwingAlert.showAlert(UtilI18N.getText("Msg.EnterFileName"), "PRINTER JOB ACCOUNTING", 1, 4);
		} // end if
	} // end onSave()


	/**
	 * Event handler for cancelling the dialog box
	 *
	 * @param e Button press event info
	 */
	public void onCancel(ActionEvent e)
	{
		// Puts the combos back to the values captured in showDialog or the last save, dropping any
		// unsaved changes.
		setVisible(false);
        // restore the last delimiter and quote style selected by the user
        exportPanel.cboDelimiter.setSelectedIndex(fileVal);
        exportPanel.cboQuotes.setSelectedIndex(quoteVal);
	} // end onCancel()


	/**
	 * Show the help panel for this dialog
	 *
	 * @param e Button press event info
	 */
	public void onHelp(ActionEvent e)
	{
		try
		{
			HelpViewer.showHelp("export.htm");
		}
		catch (Exception h)
		{
			AppException helpExcp = new AppException(4);
			helpExcp.appendMsg(UtilI18N.getText("Msg.HelpURL"));
			helpExcp.logStackTrace(SOURCE_CODE_VERSION);

			SwingAlert.showAlert(UtilI18N.getText("Msg.HelpURL"), "PRINTER JOB ACCOUNTING", 1, 4);
		} // end try

	} // end onHelp()


	/**
	 * WORKAROUND. need to override this incase user presses on X button
	 * on the window object
	 *
	 * @param e Event info from the close
	 */
	public void windowClosing(WindowEvent e)
	{
		exportPanel.jcomboBoxLockedPopUpWorkAround();
		setVisible(false);
        // restore the last delimiter and quote style selected by the user
        exportPanel.cboDelimiter.setSelectedIndex(fileVal);
        exportPanel.cboQuotes.setSelectedIndex(quoteVal);
	} // end windowClosing()


	/**
	 * Event handler for when the browse button is pressed. This will show the
	 * open file dialog box.
	 *
	 * @param e Button press event info
	 */
	public void onBrowse(ActionEvent e)
	{
		exportPanel.browseDir();
	} // end onBrowse()


	/**
	 * Shows the dialog box
	 */
	public void showDialog()
	{
		// These must be read before show(), because the modal show() does not return until the
		// dialog closes.
		fileVal = exportPanel.cboDelimiter.getSelectedIndex(); // fileval needs to be here before the dialog window is drawn
		quoteVal = exportPanel.cboQuotes.getSelectedIndex(); // quoteval needs to be here before the dialog window is drawn
		show();
	} // end showDialog()


	/**
	 * Writes the accounting data rows into the accountFile file
	 * @param accountFile The File where the record list will be stored
	 */
	private void writeAccountingFile(File accountFile, Object[][] acctgData)
		throws AppException
	{
		String quoteStr;
		String delimiterStr;
		try
		{
			FileOutputStream outStream = new FileOutputStream(accountFile);
			int delimeter = exportPanel.cboDelimiter.getSelectedIndex();
			int quoteStyle =  exportPanel.cboQuotes.getSelectedIndex();
			quoteStr = determineQuoteType(quoteStyle);
			delimiterStr = determineDelimiterType(delimeter);

			for (int i=0; i<acctgData.length; i++)
			{
				StringBuffer iobuf = new StringBuffer();

				for (int j=0; j<acctgData[i].length; j++)
				{
					iobuf.append(quoteStr).append(acctgData[i][j]).append(quoteStr);
					if ( j < (acctgData[i].length - 1) )
					{
						iobuf.append(delimiterStr);
					}
				} // end for

				iobuf.append("\r\n");
				String outStr = iobuf.toString();
				outStream.write(outStr.getBytes(),0, outStr.length());
			} // end for

			//done writing, close the output stream
			outStream.close();
		}
		catch(IOException e)
		{
			UtilLog.log("Export Database: IO Exception.");
		    StringBuffer buffer = new StringBuffer("Reason: ");
		    buffer.append(e.getMessage()).toString();
		    buffer.append(" _FILE_  _LINE_");
			UtilLog.log(buffer.toString());

			AppException appException = new AppException(4);
			appException.appendMsg(UtilI18N.getText("Msg.FileWriteFailure"));
			throw appException;
		} // end try
	} // end writeAccountingFile()

	/**
	 * Combo index 0 means no quotes, 1 means single quotes and 2 means double quotes. Any other
	 * index, including -1 for no selection, means no quotes.
	 */
	private String determineQuoteType(int quoteSelection)
	{
	   String quoteType;

	   switch (quoteSelection)
	   {
		 case 0: quoteType = "";
		 			break;
		 case 1: quoteType = "\'";
		 			break;
		 case 2: quoteType = "\"";
					   break;
		 default:quoteType = "";
	   } // end switch

		return(quoteType);
	} // end determineQuoteType()

	/**
	 * Combo index 0 is tab, 1 is space and 2 is comma. Any other index falls back to tab.
	 */
	private String determineDelimiterType(int delimiterSelection)
	{
	   String delimiterType;

	   switch (delimiterSelection)
	   {
		 case 0: delimiterType = "\t";   // TAB
					   break;
		 case 1: delimiterType = " ";   // SPACE
					   break;
		 case 2: delimiterType = ",";   // COMMAS (,)
					   break;
		 default:delimiterType = "\t";   // TAB
					   break;
	   } // end switch

	 return(delimiterType);
	} // end determineDelimterType()

	/**
	 * Remembers the current selections of the delimiter and quote combo boxes
	 */
	private void savePersistentFields()
	{
	   fileVal = exportPanel.cboDelimiter.getSelectedIndex();
	   quoteVal = exportPanel.cboQuotes.getSelectedIndex();
	}

	/**
	 * The database is opened only for this write and closed right after.
	 */
	private void writeTallyFile(File file)
	{
	  String quoteStr;
	  String delimiterStr;
      int delimeter = exportPanel.cboDelimiter.getSelectedIndex();
      int quoteStyle =  exportPanel.cboQuotes.getSelectedIndex();
      quoteStr = determineQuoteType(quoteStyle);
      delimiterStr = determineDelimiterType(delimeter);

		easPJAPanel.openTheDatabase();

	    easPJAPanel.writeTallyToFile(listener, file, quoteStr, delimiterStr);

		easPJAPanel.closeTheDatabase();
	} // end writeTallyFile()

	private void writeRawFile(File file)
	{
	   String quoteStr;
	   String delimiterStr;
		 int delimeter = exportPanel.cboDelimiter.getSelectedIndex();
		 int quoteStyle =  exportPanel.cboQuotes.getSelectedIndex();
		 quoteStr = determineQuoteType(quoteStyle);
		 delimiterStr = determineDelimiterType(delimeter);

		easPJAPanel.openTheDatabase();

	    easPJAPanel.writeRawToFile(listener, file, quoteStr, delimiterStr);

		easPJAPanel.closeTheDatabase();
	} // end writeRawFile()


   /**
	 * Loads the given accounting section from the opened taggedkeyword stream
	 * @param tk The tagged keyword stream to use
	 */
	public void load(TaggedKeyword tk, int iteration) throws AppException
	{
		// The loaded indices go straight into the combos, so they must be valid entries there.
		tk.selectSection(PersistentData.sectionIteration("ACCOUNTING", iteration));

		// Version 1
		fileVal = tk.getInteger("FILE_DELIMITER");
		quoteVal = tk.getInteger("QUOTE_STYLE");

		exportPanel.cboDelimiter.setSelectedIndex(fileVal);
		exportPanel.cboQuotes.setSelectedIndex(quoteVal);
	} // end load()

   /**
	 * Stores the accounting section into the opened tagged keyword stream
	 * @param tk The tagged keyword stream to use
	 */
	public void store(TaggedKeyword tk, int iteration) throws AppException
	{
		// The section must be created before it can be selected. VERSION 1 is the layout load()
		// reads.
		String sectionName = PersistentData.sectionIteration("ACCOUNTING", iteration);
		tk.createSection(sectionName);
		tk.selectSection(sectionName);

		tk.setInteger("VERSION", 1);
		tk.setInteger("FILE_DELIMITER", fileVal);
		tk.setInteger("QUOTE_STYLE", quoteVal);
	} // end store()

	/**
	 * Sets whether the raw view or the tally view is exported
	 */
	public void setRawView(boolean val) {isRawView = val;}
} // end easExportDlg
