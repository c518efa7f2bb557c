package xes.eas.easAcct;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

import xes.eas.EASSystem.EASSystemPanel;
import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.help.HelpViewer;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.SwingAlert;

/**
 * The OK, Cancel and Help buttons of the accounts-only tool. OK and Cancel close the tool once
 * the database is done with what was asked of it (the accounts are already stored when they are
 * applied); Help shows the accounts help.
 */
public class easAcctStandAlonePanel extends JPanel {
  private final easAcctlMainDlg dialog;

  public easAcctStandAlonePanel(easAcctlMainDlg dialog) {
    super(new FlowLayout(FlowLayout.RIGHT));
    this.dialog = dialog;
    add(button("OK", "OnOK"));
    add(button("Cancel", "OnCancel"));
    add(button("Help", "OnHelp"));
  }

  private JButton button(String key, String method) {
    JButton b = new JButton(UtilI18N.getText(key));
    b.addActionListener(new JEventListener(dialog, method, "actionPerformed"));
    return b;
  }

  public void onOKButton(ActionEvent e) {
    close();
  }

  public void onCancelButton(ActionEvent e) {
    close();
  }

  public void onHelpButton(ActionEvent e) {
    try {
      HelpViewer.showHelp("accounts.htm");
    } catch (Exception ex) {
      SwingAlert.showAlert(UtilI18N.getText("Msg.HelpURL"), null, 1, 4);
    }
  }

  /** Waits for the database, shuts it down and ends the tool. */
  private void close() {
    while (EASSystemPanel.dbBusy(EASSystemPanel.getCurrentDBState()) || EASSystemPanel.getCurrentDBState() == -2)
      Thread.yield();
    try {
      EASSystemPanel.getBeanSym().getEngine().shutdownDatabase();
    } catch (Exception ex) {
      // nothing was opened
    }
    dialog.windowClose(null);
  }
}
