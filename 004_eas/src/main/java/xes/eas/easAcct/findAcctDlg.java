package xes.eas.easAcct;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.SwingAlert;

//*****************************************************************************
//Class findAcctDlg displays the Find Account ID(s) dialog.
public class findAcctDlg
  extends JDialog
{
  /**
   * Modal dialog that asks for an account ID and looks it up through the account panel.
   */
  private String spew = System.getProperty("app.spew");
  private static final String DIALOG_TITLE = UtilI18N.getText("Title.FindAccts");
  private final int MAX_ACCOUNT_ID_LEN = 32;
  private easFindPanel findPanel;
  private easAcctPanel listener = null;

  public findAcctDlg(Frame frame, Object listener)
  {
      super(frame);
      init(listener);
  }

//***************************************************************************
//Method init initializes the Find Account Dialog user interface components.
//@param listener identifies the object that will handle the callback method.
  private void init(Object listener)
  {
    // The listener must be an easAcctPanel; any other type fails here with a ClassCastException.
    this.listener = (easAcctPanel)listener;
    ComponentListener compListener = new findAcctDlgSizeListener(this);
    addComponentListener(compListener);
    addWindowListener(new JEventListener(this, "windowClosing", "windowClosing"));
    setTitle(DIALOG_TITLE);
    setModal(true);

    //Create the main panel
    JPanel mainPanel = new JPanel(new BorderLayout(), false);
    // The same 32 used for the add panel's field is passed as the find panel's field size.
    int fieldSize = MAX_ACCOUNT_ID_LEN;
  //Create the find panel which displays the account ID label and the
  //account ID field where the system account ID is entered.
    findPanel = new easFindPanel(this,UtilI18N.getText("AccountIDNoColon"),fieldSize);

    mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    mainPanel.add(findPanel, BorderLayout.CENTER);

    //Add main panel to dialog.
    getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);
    pack();
  }

//***************************Dialog methods to show***************************
  public void showDialog()
  {
    // The find panel is reset before each showing so an earlier search does not carry over. show
    // blocks until the dialog is hidden.
    findPanel.resetDefaults();
    show();
  }

//*********************Callback methods from parent***************************
  public void cancelSearch(ActionEvent e)
  {
    setVisible(false);
  }

  public void searchDb(ActionEvent e)
  {
    String accountID = findPanel.findField.getText();
    // A blank ID keeps the dialog open after the alert so another can be typed.
    if (accountID.equals(""))
    {
      SwingAlert.showAlert(UtilI18N.getText("Msg.BlankAcctNameField"), DIALOG_TITLE,
                           1, 4);
      return;
    }
    else
    {
      //Check EAS System if account ID exists.
      int rowLocation = listener.dbItemSearch(accountID);
      // -1 means the ID was not found; this alert is the only feedback for that case.
      if (rowLocation == -1)
      {
        SwingAlert.showAlert(UtilI18N.getText("Msg.EntryNotFound", new String[]
                             {
                               accountID
                             }), DIALOG_TITLE,
                             1, 1);
      }
      // Reached for both found and not-found IDs.
      setVisible(false);
    }
  }

//***************************findAcctDlg Listeners************************
//Hide the dialog when user clicks the window icon
  public void windowClosing(WindowEvent e)
  {
    setVisible(false);
  }

}
