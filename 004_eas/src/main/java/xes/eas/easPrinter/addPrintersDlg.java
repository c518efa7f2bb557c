/*
 * Shows a modal dialog that hosts an easAddPrinterPanel for adding printers and hands the owning
 * easPrinterPanel to that panel as its listener. Both the window close and closeButtonAction go
 * through close(). close() keeps the dialog open while the panel is busy or while the panel does
 * not allow exit. showDialog resets the panel's defaults before each display, so the same dialog
 * can be shown again.
 */
package xes.eas.easPrinter;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.i18n.UtilI18N;

public class addPrintersDlg extends JDialog {

	private String spew = System.getProperty("app.spew");

	protected static final String DIALOG_TITLE = UtilI18N.getText("Title.AddNewPrinters");

	private easAddPrinterPanel addPrinterPanel;
	private easPrinterPanel printerPanel;

	public addPrintersDlg(Frame frame, easPrinterPanel listener) {

		super(frame);
		printerPanel = listener; 
		init(listener);
	}
	
	private void init(easPrinterPanel listener) {

		//keeps the dialog from being resized below its preferred size
		ComponentListener compListener = new ComponentAdapter() {
            // Each axis that shrank below the preferred size is raised back to it. For example,
            // 300x200 with a preferred size of 400x150 becomes 400x200.
            public void componentResized(ComponentEvent e) {				
				Object obj = e.getSource();
				int widthFinal = getSize().width, heightFinal= getSize().height;
				if (getSize().width < getPreferredSize().width) {
			    	widthFinal = getPreferredSize().width;
				}
				if (getSize().height < getPreferredSize().height) {
			    	heightFinal = getPreferredSize().height;				
				}
				if (getSize().width < getPreferredSize().width || getSize().height < getPreferredSize().height) {
					setSize (widthFinal, heightFinal);						
				}
            }
		};

		// The default close is turned off so that windowClosing can decide, through close(),
		// whether the dialog may hide.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addComponentListener (compListener);
		
		JEventListener list = new JEventListener(this,"windowClosing","windowClosing");
		addWindowListener(list);

		setTitle(DIALOG_TITLE);
		setModal(true);
	
		JPanel mainPanel = new JPanel( new BorderLayout(), false);
		addPrinterPanel = new easAddPrinterPanel(this, listener);
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		mainPanel.add(addPrinterPanel,BorderLayout.CENTER);
	
		getContentPane().add(mainPanel,BorderLayout.CENTER);
		// pack sets the initial size from the preferred size, which the resize listener above then
		// holds as the minimum.
		pack();
	}

	public void showDialog() {
		addPrinterPanel.resetDefaults();
		setVisible(true);
	}

	public void closeButtonAction(ActionEvent event) {
		close();
	}

	public void windowClosing(WindowEvent event) {
		close();
	}

	private void close() {
		
		// A running add keeps the dialog open, and isExitOk is not consulted.
		if(addPrinterPanel.addPrinterBusy())
			return;
		
		if(addPrinterPanel.isExitOk())
			setVisible(false);
	}

	public easAddPrinterPanel getAddPanel()
	{
		return addPrinterPanel;
	}
}
