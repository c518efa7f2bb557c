package xes.eas.easPJA;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.error.AppException;
import xes.javalib.help.HelpViewer;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.SwingAlert;

/**
 * Dialog for selecting a file to import into the accounting database.
 * @version $Revision: 1.3 $
 */
public class easImportDlg extends JDialog
{
	private static final String SOURCE_CODE_VERSION = "$Revision: 1.3 $";

	private String spew = System.getProperty("app.spew");

	//file dialog title. this dialog is used to select the file for objects
	//to be read from
	private static final String DIALOG_TITLE = UtilI18N.getText("Title.ImportDB");

	//help file name.
	private static final String HELP_FILE = "report.htm";

	private JButton btnImport;
	private JButton btnCancel;
	private JButton btnHelp;

	private easImportPanel ImportPanel;

	private int fileVal;
	private int quoteVal;

	private easPJAPanel listener;

	/**
	 * The listener must be an easPJAPanel because init casts it.
	 */
	public easImportDlg(Frame frame, Object listener)
	{
		super(frame);
		init(listener);
	}

	public void init(Object listener)
	{
		ComponentListener compListener = new ComponentAdapter()
		{
			// Keeps the dialog from shrinking below its preferred size. setSize runs only when a
			// side is too small, so the resize event it fires changes nothing further.
			public void componentResized(ComponentEvent e)
			{
				e.getSource();
				int width = easImportDlg.this.getSize().width;
				int height = easImportDlg.this.getSize().height;

				if (easImportDlg.this.getSize().width < easImportDlg.this.getPreferredSize().width)
				{
					width = easImportDlg.this.getPreferredSize().width;
				}

				if (easImportDlg.this.getSize().height < easImportDlg.this.getPreferredSize().height)
				{
					height = easImportDlg.this.getPreferredSize().height;
				}

				if ((easImportDlg.this.getSize().width < easImportDlg.this.getPreferredSize().width) ||
				    (easImportDlg.this.getSize().height < easImportDlg.this.getPreferredSize().height))
				{
					easImportDlg.this.setSize(width, height);
				}
			}
		};

		addComponentListener(compListener);
		addWindowListener(new JEventListener(this, "windowClosing", "windowClosing"));

		setTitle(DIALOG_TITLE);
		setModal(true);

		JPanel mainPanel = new JPanel(new BorderLayout(), false);
		JPanel buttonPanel = new JPanel(false);
		JPanel southPanel = new JPanel(new BorderLayout());
		this.listener = (easPJAPanel)listener;

		ImportPanel = new easImportPanel(this);

		btnImport = new JButton(UtilI18N.getText("Import"));
		// Unlike the export dialog, Import calls onImport on this dialog itself.
		btnImport.addActionListener(new JEventListener(this, "onImport", "actionPerformed"));
		btnCancel = new JButton(UtilI18N.getText("Cancel"));
		btnCancel.addActionListener(new JEventListener(this, "onCancel", "actionPerformed"));
		btnHelp = new JButton(UtilI18N.getText("Help"));
		btnHelp.addActionListener(new JEventListener(this, "onHelp", "actionPerformed"));

		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		mainPanel.add(ImportPanel, "Center");
		mainPanel.add(southPanel, "South");

		southPanel.add(buttonPanel, "North");

		FlowLayout buttonLayout = new FlowLayout();
		buttonLayout.setAlignment(FlowLayout.RIGHT);
		buttonPanel.setLayout(buttonLayout);

		buttonPanel.add(btnImport);
		buttonPanel.add(btnCancel);
		buttonPanel.add(btnHelp);

		getContentPane().add(mainPanel, BorderLayout.CENTER);

		pack();
	} // end init()

	/**
	 * Validates the input file name entered in the dialog
	 */
	public void onImport()
	{
	   	// This only validates the name. A valid, non-empty name raises no alert and does nothing
	   	// else, and the dialog stays visible.
	   	if (!ImportPanel.txtInputFile.isValidStr(0, 256))
	   	{
			Vector message = new Vector();

			message.addElement(UtilI18N.getText("InvalidValue", new String[] {"AccountInputFile"}));
			message.addElement(UtilI18N.getText("Msg.FieldLength", new String[] {new String(Integer.toString(256))}));

			SwingAlert.showAlert(message, "PRINTER JOB ACCOUNTING", 1, 4);

			return;
	   	} // end if

		if (ImportPanel.txtInputFile.isValidFileName())
		{
	  		String filePath = ImportPanel.txtInputFile.getText();

	  		// An empty name gets the same alert as a name that fails isValidFileName.
	  		if (filePath.equals("") || (filePath == null))
	  		{
				SwingAlert.showAlert(UtilI18N.getText("Msg.EnterFileName"), "PRINTER JOB ACCOUNTING", 1, 4);
			} // end if
		} else {
			SwingAlert.showAlert(UtilI18N.getText("Msg.EnterFileName"), "PRINTER JOB ACCOUNTING", 1, 4);
		} // end if
	} // end onImport()


	/**
	 * Event handler for cancelling the dialog box
	 *
	 * @param e Button press event info
	 */
	public void onCancel(ActionEvent e)
	{
		// Just hides the dialog. This dialog has no combo state to restore.
		setVisible(false);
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
			HelpViewer.showHelp("import.htm");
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
		// The panel's combo workaround has to run before the window is hidden on close.
		ImportPanel.jcomboBoxLockedPopUpWorkAround();
		setVisible(false);
	} // end windowClosing()


	/**
	 * Event handler for when the browse button is pressed. This will show the
	 * open file dialog box.
	 *
	 * @param e Button press event info
	 */
	public void onBrowse(ActionEvent e)
	{
		ImportPanel.browseDir();
	} // end onBrowse()


	/**
	 * Shows the dialog box
	 */
	public void showDialog()
	{
		// The dialog is modal, so this call blocks until the dialog is hidden.
		setVisible(true);
	} // end showDialog()
} // end easImportDlg
