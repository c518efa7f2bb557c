package xes.eas.easAcct;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.i18n.UtilI18N;

/**
 * Modal dialog that holds one easAddPanel. Closing only hides it, so easAcctPanel reuses the same
 * instance and the panel keeps its status bar registration.
 */
public class addAcctsDlg extends JDialog
{
// Private Variables

  private String spew = System.getProperty("app.spew");

  private easAddPanel       addAcctPanel;
  private easAcctPanel      acctPanel;

  protected static final String DIALOG_TITLE = UtilI18N.getText("Title.AddAccounts");

//***************************************************************************
// Constructor
//***************************************************************************
 public addAcctsDlg(Frame frame, easAcctPanel listener)
 {
  // Call superclass constructor
   super(frame);

  acctPanel = listener;

  init(listener);
 }

//***************************************************************************
// Build the dialog
//***************************************************************************
 private void init(easAcctPanel listener)
 {
  //@ ComponentListener to prevent window from going too small and hiding buttons
  ComponentListener compListener = new ComponentAdapter()
  {
   // Grows the dialog back to its preferred size on any axis the user shrank too far and leaves
   // the other axis as dragged. For example, with a preferred size of 575x250, a drag to 400x300
   // becomes 575x300.
   public void componentResized(ComponentEvent e)
   {
    Component x = (Component)e.getSource();
    int w = addAcctsDlg.this.getSize().width;
    int h = addAcctsDlg.this.getSize().height;

    if (addAcctsDlg.this.getSize().width < addAcctsDlg.this.getPreferredSize().width)
     w = addAcctsDlg.this.getPreferredSize().width;
    if (addAcctsDlg.this.getSize().height < addAcctsDlg.this.getPreferredSize().height)
     h = addAcctsDlg.this.getPreferredSize().height;
    // setSize fires another resize event. By then neither side is below the preferred size, so the
    // second pass changes nothing and there is no loop.
    if (addAcctsDlg.this.getSize().width < addAcctsDlg.this.getPreferredSize().width ||
        addAcctsDlg.this.getSize().height < addAcctsDlg.this.getPreferredSize().height)
     addAcctsDlg.this.setSize(w, h);
   }
  };

  // Closing is handled by the window listener
  setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

  // Attach Component Listener
  addComponentListener(compListener);

  // Add window listener to catch closing events
  addWindowListener(new JEventListener(this, "windowClosing", "windowClosing"));

  // Dialog title
  setTitle(DIALOG_TITLE);

  // Make dialog modal
  setModal(true);

  JPanel mainPanel = new JPanel(new BorderLayout(), false);

  // Build add accounts panel
  addAcctPanel = new easAddPanel(this, listener);

  // Set padding around panels
  mainPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

  // Add panel to the center
  mainPanel.add(addAcctPanel, "Center");

  // Set dialog's default pane
  getContentPane().add(mainPanel, "Center");

  // Pack dialog when finished
  pack();
 }

//***************************************************************************
// Method for calling class to pop up dialog
//***************************************************************************
 public void showDialog()
 {
  // Reset focus in the add panel
  addAcctPanel.setFocus();

  // The dialog is modal, so this blocks the caller until close() hides it.
  show();
 }

//***************************************************************************
// Close handling
//***************************************************************************
 public void closeButtonAction(ActionEvent e)
 {
  close();
 }

 /**
  * JEventListener in init is given this method's name as a string, so a rename must be made there
  * too.
  */
 public void windowClosing(WindowEvent e)
 {
  close();
 }

 /**
  * Both the close button and the window close path end here. A busy add, or a false isExitOk,
  * keeps the dialog open. Defaults are reset before hiding so the next showDialog starts clean.
  */
 private void close()
 {
  if(addAcctPanel.addAccountsBusy())
   return;

  if(addAcctPanel.isExitOk())
  {
   // Reset panel to defaults
   addAcctPanel.resetDefaults();
   setVisible(false);
  }

 }

 /**
  * easAcctPanel uses this to register the panel for status events and to forward ui() state while
  * the dialog is visible.
  */
 public easAddPanel getAddPanel()
 {
  return addAcctPanel;
 }

}// End of addAcctsDlg Class definition
