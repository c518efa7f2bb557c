package xes.eas.EASSystem;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.i18n.UtilI18N;

/**
 * The fields of the logon dialog: the login id and the password, checked against the logins of
 * the accounting database; OK tells the dialog whether they are valid, Cancel closes it.
 */
public class EASPasswordPanel extends JPanel {
  private final EASPasswordDlg dialog;
  private final JTextField loginField = new JTextField(16);
  private final JPasswordField passwordField = new JPasswordField(16);

  public EASPasswordPanel(EASPasswordDlg dialog) {
    super(new BorderLayout(5, 5));
    this.dialog = dialog;
    JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
    fields.add(new JLabel(UtilI18N.getText("User Name")));
    fields.add(loginField);
    fields.add(new JLabel(UtilI18N.getText("Password")));
    fields.add(passwordField);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    JButton ok = new JButton(UtilI18N.getText("OK"));
    ok.addActionListener(new JEventListener(this, "onOK", "actionPerformed"));
    JButton cancel = new JButton(UtilI18N.getText("Cancel"));
    cancel.addActionListener(new JEventListener(dialog, "closeDialog", "actionPerformed"));
    buttons.add(ok);
    buttons.add(cancel);
    add(fields, BorderLayout.CENTER);
    add(buttons, BorderLayout.SOUTH);
  }

  /** A login is valid when the database gives it rights. */
  public void onOK() {
    int rights = 0;
    try {
      xes.eas.dbe.JDBEngine engine = EASSystemPanel.getBeanSym().getEngine();
      engine.openDatabase();
      engine.createLoginDBTable();
      rights = engine.retrievePasswordRightsFromDatabase(new String(passwordField.getPassword()), loginField.getText().trim());
    } catch (Exception e) {
      rights = 0;
      e.printStackTrace();
      JOptionPane.showMessageDialog(this, String.valueOf(e), UtilI18N.getText("Error"), JOptionPane.ERROR_MESSAGE);
      return;
    }
    dialog.passWordValidate(rights > 0);
  }
}
