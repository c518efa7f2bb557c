package xes.eas.easAcct;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.AlphaNumericTextField;

/**
 * The panel of the find dialogs: a labelled field for the id to find, and Find and Cancel buttons
 * that call the dialog's searchDb and cancelSearch.
 */
public class easFindPanel extends JPanel {
  public JTextField findField;

  public easFindPanel(Object listener, String label, int columns) {
    super(new BorderLayout(5, 5));
    findField = field(columns);
    JPanel fieldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    fieldPanel.add(new JLabel(label));
    fieldPanel.add(findField);
    findField.addActionListener(new JEventListener(listener, "searchDb", "actionPerformed"));
    JButton find = new JButton(UtilI18N.getText("Tool.Find"));
    find.addActionListener(new JEventListener(listener, "searchDb", "actionPerformed"));
    JButton cancel = new JButton(UtilI18N.getText("Cancel"));
    cancel.addActionListener(new JEventListener(listener, "cancelSearch", "actionPerformed"));
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(find);
    buttons.add(cancel);
    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    add(fieldPanel, BorderLayout.CENTER);
    add(buttons, BorderLayout.SOUTH);
  }

  /** The field for the id; as long as the ids may be. */
  protected JTextField field(int columns) {
    return new AlphaNumericTextField(columns);
  }

  /** Empties the field and puts the cursor in it. */
  public void resetDefaults() {
    findField.setText("");
    findField.requestFocusInWindow();
  }
}
