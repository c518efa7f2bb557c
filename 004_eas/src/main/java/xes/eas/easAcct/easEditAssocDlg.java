package xes.eas.easAcct;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

import xes.eas.EASSystem.EASSystemPanel;
import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.i18n.UtilI18N;

//*****************************************************************************
//Class easEditAssocDlg displays the Edit Association Panel.
public class easEditAssocDlg
    extends JDialog
{
  /**
   * Modal dialog wrapping an easAssocPanel. Hiding goes through close, so a busy panel or a
   * refused exit keeps it open.
   */
  private static final String SOURCE_CODE_VERSION = "$Revision: 1.3 $";
  private String spew = System.getProperty("app.spew");
  private static final String DIALOG_TITLE = UtilI18N.getText("Title.EditAssoc");
  private easAssocPanel editPanel;

  public easEditAssocDlg(Frame frame, EASSystemPanel sys, Vector accounts)
  {
    super(frame);
    init(accounts, sys);
  }

//*****************************************************************************
//Method init initializes the Edit Association Dialog user interface components.
//@param accounts the accounts passed to the association panel.
//@param sys the EAS System panel passed to the association panel.
  public void init(Vector accounts, EASSystemPanel sys)
  {
    ComponentListener compListener = new easEditAssocDlgSizeListener(this);
    // The window close button must not hide the dialog directly; windowClosing routes it through
    // close instead.
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    addComponentListener(compListener);
    addWindowListener(new JEventListener(this, "windowClosing", "windowClosing"));
    setTitle(DIALOG_TITLE);
    // Being modal, setVisible(true) in showDialog blocks until the dialog is hidden.
    setModal(true);

    //Create the main panel
    JPanel mainPanel = new JPanel(new BorderLayout(), false);
    JPanel buttonPanel = new JPanel(false);

    editPanel = new easAssocPanel(this,accounts,sys);

    mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    mainPanel.add(editPanel, BorderLayout.CENTER);

    //Add main panel to dialog.
    getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);
    pack();
  }

//**********************Callback methods from parent**************************
  public void closeButtonAction(ActionEvent e)
  {
    close();
  }

//***************************Window listeners*******************************
  //Close the dialog when user clicks the window icon
  public void windowClosing(WindowEvent e)
  {
    close();
  }

  //Show dialog
  public void showDialog()
  {
    setVisible(true);
  }

  //Show dialog with list of target accounts passed in accountIDs.
  //This Vector container of account IDs will be used to populate the
  //table.
  public void showDialog(java.util.Vector accountIDs)
  {
    // The accounts are handed to the panel before its tables are filled, and only then is the
    // dialog shown.
    editPanel.displayAccounts(accountIDs);
    editPanel.populateTables();
    setVisible(true);
  }

//***********************Hide the dialog unless busy or the user cancels********
  private void close()
  {
    // Close requests are ignored while the panel is busy.
    if (editPanel.editAssocBusy())
      return;

    // Only the answer 8 hides the dialog, after the panel has cleaned up.
    if (editPanel.isExitOk() == 8)
    {
      editPanel.cleanUp();
      setVisible(false);
    }
  }

  public easAssocPanel getAssocPanel()
  {
    return editPanel;
  }

}
