package xes.eas.easAcct;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import xes.javalib.help.HelpViewer;
import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.persistence.UtilProperties;
import xes.javalib.util.AppInit;
import xes.javalib.window.SwingAlert;

/**
 * Stand-alone host for easAcctPanel, with an OK, Cancel and Help button panel at the bottom.
 */
public class easAcctlMainDlg extends JDialog
{
  //=============================================================================
  // Version of Source Code
  //=============================================================================
  private static final String version = "$Revision: 1.3 $";

  //=============================================================================
  // Class and system properties
  //=============================================================================
   private final String DIALOG_TITLE = UtilI18N.getText("Title.Accounts");

  // Parent frame
  private JFrame                parent;

  // Panels for accounts dialog
  private easAcctPanel              acctPanel;
  private easAcctStandAlonePanel        southPanel;

  //=============================================================================
  // Entry point for stand-alone run
  //=============================================================================
  public static void main(String args[])
  {
     // Properties and text lookups are initialized before AppInit and before any dialog is built.
     UtilProperties.init();
     UtilI18N.init();

     //=============================================================================
     // Well Known Application Name
     //=============================================================================
     String APPLICATION_NAME = "AccXESEAS";

     AppInit.init(APPLICATION_NAME);

     JFrame f = new JFrame();

     // easAcctPanel shows alerts and help from OnHelp, so SwingAlert and HelpViewer are both set
     // up before the dialog is built below.
     SwingAlert.init(f);

     // Make sure SwingAlert is the first application alert method to be created.
     HelpViewer.init(f,
         UtilI18N.getText("Back"), UtilI18N.getText("Forward"),
         UtilI18N.getText("Done"), UtilI18N.getText("Help"));

     // Building the dialog builds easAcctPanel, which opens the database and creates the account
     // tables.
     easAcctlMainDlg dlg = new easAcctlMainDlg(f);

     // This replaces the packed size. The resize listener still enforces the preferred size as a
     // minimum.
     dlg.setSize(800,600);

     dlg.showDialog();
  }

  //=============================================================================
  // Constructor
  //=============================================================================
  public easAcctlMainDlg(JFrame parent)
  {
    this.parent = parent;

    init();
  }

  //=============================================================================
  // Method to initialize the Account  dialog
  //=============================================================================
  public void init()
  {
    //@ ComponentListener to prevent window from going too small and hiding buttons
    ComponentListener compListener = new ComponentAdapter()
    {
      // Same rule as the accounts dialogs: any axis shrunk below the preferred size is raised back
      // to it, and setSize only runs when a side was too small.
      public void componentResized(ComponentEvent e)
      {
        Component x = (Component)e.getSource();
        int w = easAcctlMainDlg.this.getSize().width;
        int h = easAcctlMainDlg.this.getSize().height;

        if (easAcctlMainDlg.this.getSize().width < easAcctlMainDlg.this.getPreferredSize().width)
          w = easAcctlMainDlg.this.getPreferredSize().width;
        if (easAcctlMainDlg.this.getSize().height < easAcctlMainDlg.this.getPreferredSize().height)
          h = easAcctlMainDlg.this.getPreferredSize().height;
        if (easAcctlMainDlg.this.getSize().width < easAcctlMainDlg.this.getPreferredSize().width ||
            easAcctlMainDlg.this.getSize().height < easAcctlMainDlg.this.getPreferredSize().height)
          easAcctlMainDlg.this.setSize(w, h);
      }
    };

    // Attach Component Listener
    addComponentListener(compListener);
    addWindowListener(new JEventListener(this, "windowClose", "windowClosing"));

    // Dialog title
    setTitle(DIALOG_TITLE);

    JPanel mainPanel = new JPanel(new BorderLayout(), false);

    // Build Stand Alone Buttons Panel
    southPanel = new easAcctStandAlonePanel(this);

    // Build accounts panel
    acctPanel = new easAcctPanel( parent );

    // Set padding around panels
    mainPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

    // The accounts panel takes the centre so it gets any extra space. The button panel in the
    // south keeps its preferred height.
    mainPanel.add(acctPanel, BorderLayout.CENTER);
    mainPanel.add(southPanel, BorderLayout.SOUTH);

    // Set dialog's default pane
    getContentPane().add(mainPanel, BorderLayout.CENTER);

    // Pack dialog when finished
    pack();
  }

  //=============================================================================
  // Method for calling class to pop up dialog
  //=============================================================================
  public void showDialog()
  {
    show();
  }

  //=============================================================================
  // Method to listen for ok button presses
  //=============================================================================
  public void OnOK(ActionEvent event)
  {
      // Button handling lives in the stand-alone panel. These methods only forward the event.
      southPanel.onOKButton(event);
  }

  //=============================================================================
  // Method to listen for cancel button presses
  //=============================================================================
  public void OnCancel(ActionEvent event)
  {
      southPanel.onCancelButton(event);
  }

  //=============================================================================
  // Method to listen for help button presses
  //=============================================================================
  public void OnHelp(ActionEvent event)
  {
      southPanel.onHelpButton(event);
  }

  //=============================================================================
  // Method to close stand alone dialog
  //=============================================================================
  public void windowClose(WindowEvent e)
  {
      // Closing the stand-alone dialog ends the whole process.
      System.exit(0);
  }
}// End of easAcctlMainDlg Class definition
