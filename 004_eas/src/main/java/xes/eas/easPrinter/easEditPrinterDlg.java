/*
 * Hosts easEditPrinterPanel in a modal dialog and owns its Save, Cancel and Help buttons. Save
 * disables the controls and hands the work to the panel. Cancel and the window's close box both
 * ask the panel's closeEditDialog whether the dialog may close. When the panel has finished
 * saving, it calls invokeViewEvent, which hides the dialog and asks the owning easPrinterPanel to
 * validate its display.
 */
package xes.eas.easPrinter;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import xes.eas.EASSystem.EASSystemPanel;
import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.error.AppException;
import xes.javalib.help.HelpViewer;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.SwingAlert;

public class easEditPrinterDlg extends JDialog {
    
    private static final String SOURCE_CODE_VERSION = "$Revision: 1.3 $";
    private String spew = System.getProperty("app.spew");
    
    public static final String DIALOG_TITLE = UtilI18N.getText("Title.EditPrinter");
    private JButton btnSave;
    private JButton btnCancel;
    private JButton btnHelp;
    private easEditPrinterPanel editPanel;
    private easPrinterPanel listener;
    private EASSystemPanel sys;
 
    
    /**
     * The listener argument must be an easPrinterPanel, because init casts it.
     */
    public easEditPrinterDlg(Frame frame, Object listener, String printerName, String prtDesc, String ipAddy, EASSystemPanel easSys) {
	super(frame);
	init( listener, printerName, prtDesc, ipAddy , easSys);
    }
    
    
    public void init(Object listener, String printerName, String prtDesc, String ipAddy, EASSystemPanel easSys) {
	// Keeps the dialog from being resized below its preferred size
	ComponentListener compListener = new ComponentAdapter() {
	    // Grows whichever dimension the user dragged below the preferred size. For example, with a
	    // preferred size of 400x300, a drag to 350x320 becomes setSize(400, 320).
	    public void componentResized(ComponentEvent e) {
		Object source = e.getSource();
		int width = easEditPrinterDlg.this.getSize().width;
		int height = easEditPrinterDlg.this.getSize().height;
		
		if (easEditPrinterDlg.this.getSize().width< easEditPrinterDlg.this.getPreferredSize().width)
		{
		    width=easEditPrinterDlg.this.getPreferredSize().width;
		}
		if (easEditPrinterDlg.this.getSize().height< easEditPrinterDlg.this.getPreferredSize().height)
		{
		    height=easEditPrinterDlg.this.getPreferredSize().height;
		}
		// setSize fires componentResized again, but by then both sides are at least the preferred
		// size, so the second call changes nothing and the resizing does not loop.
		if ((easEditPrinterDlg.this.getSize().width < easEditPrinterDlg.this.getPreferredSize().width) ||
		(easEditPrinterDlg.this.getSize().height < easEditPrinterDlg.this.getPreferredSize().height)) {
		    easEditPrinterDlg.this.setSize(width, height);
		} 
	    }
	};
	
	addComponentListener(compListener);
	// Each string names one of the public handler methods defined below, so renaming a handler
	// means changing its string here too.
	addWindowListener(new JEventListener(this, "windowClosing", "windowClosing"));
	// windowClosing decides whether the window closes.
	setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
	
	setTitle(DIALOG_TITLE);
	setModal(true);
	
	// Kept so that invokeViewEvent can refresh the list after a save.
	this.listener = (easPrinterPanel) listener;
	
	JPanel mainPanel = new JPanel(new BorderLayout(), false);
	JPanel buttonPanel = new JPanel(false);
	JPanel southPanel = new JPanel(new BorderLayout());
	// The panel casts this dialog back to easEditPrinterDlg so it can re-enable the buttons and
	// close the dialog.
	editPanel = new easEditPrinterPanel(this, easSys);
	editPanel.setPrinterName(printerName);
	editPanel.setPrinterDesc(prtDesc);
	editPanel.setIPAddress(ipAddy);
	
	btnSave = new JButton(UtilI18N.getText("Save"));
	btnSave.addActionListener(new JEventListener(this, "onSave","actionPerformed"));
	btnCancel = new JButton(UtilI18N.getText("Cancel"));
	btnCancel.addActionListener(new JEventListener(this, "onCancel","actionPerformed"));
	btnHelp = new JButton(UtilI18N.getText("Help"));
	btnHelp.addActionListener(new JEventListener(this, "onHelp","actionPerformed"));
	
	
	mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
	mainPanel.add(editPanel, BorderLayout.CENTER);
	mainPanel.add(southPanel, BorderLayout.SOUTH);
	southPanel.add(buttonPanel, BorderLayout.NORTH);
	
	FlowLayout butLayout = new FlowLayout();
	butLayout.setAlignment(FlowLayout.RIGHT);
	buttonPanel.setLayout(butLayout);
	buttonPanel.add(btnSave);
	buttonPanel.add(btnCancel);
	buttonPanel.add(btnHelp);
	
	
	
	getContentPane().add(mainPanel, BorderLayout.CENTER);
	pack();
    }
    
    // called by btnSave
    public void onSave(ActionEvent e)
    {
	/* Disabling the UI */
	ui(-2, true, 0, 0);
	// The save may finish later, in the panel's database callbacks, so the controls stay disabled
	// until the panel calls ui(-4, false, ...) or closeDialog.
	editPanel.savePrinterEdits();
	
    }
    
    public void onCancel(ActionEvent e )
    {
	// closeEditDialog returns false when the user chooses to save pending edits, so the dialog
	// stays open while that save runs.
	if(editPanel.closeEditDialog())
	{
	    closeDialog();
	}
    }
    
    public void onHelp(ActionEvent e)
    {
	try {
	    HelpViewer.showHelp("printers.htm");
	} catch (Exception ex) {
	    // A help failure is logged and shown to the user, and the dialog stays usable.
	    AppException appException = new AppException(4);
	    appException.appendMsg(UtilI18N.getText("Msg.HelpURL"));
	    appException.logStackTrace(SOURCE_CODE_VERSION);
	    
	    SwingAlert.showAlert(UtilI18N.getText("Msg.HelpURL"), null,
	    1, 4);
	    
	}
    }
    
    /**
     * These setters also reset the panel's baseline values, which later change checks compare
     * against.
     */
    public void setPrinterName(String printerName){
	editPanel.setPrinterName(printerName);
    }
    
    public void setPrinterDesc(String printerDesc){
	editPanel.setPrinterDesc(printerDesc);
    }
    public void setIPAddress(String ipAdd){
	editPanel.setIPAddress(ipAdd);
    }
    
    
    public void windowClosing(WindowEvent e) {
	if(editPanel.closeEditDialog()) {
	    closeDialog();
	}
    }
    public void closeDialog() {

	// The dialog is hidden, not disposed, so the controls are re-enabled in case it is shown
	// again.
	setVisible(false);
	/* Re-enabling the UI */
	ui(-4, false, 0, 0);
    }
    
    protected void invokeViewEvent() {

	closeDialog();
        // Called by the panel after the authorization records have been pushed to the printers.
        listener.validateDisplay(true);
    }
    
    public void showDialog() {
	setVisible(true);
    }
    
    /**
     * Only opened matters here: true disables Save and Cancel, false enables them. The other
     * arguments are passed through to the panel.
     */
    public void ui(int state, boolean opened, int openCount, int closeCount) {
	 btnSave.setEnabled( !opened );
	 btnCancel.setEnabled( !opened );
	 editPanel.ui(state, opened, openCount, closeCount);
    }
    
}
