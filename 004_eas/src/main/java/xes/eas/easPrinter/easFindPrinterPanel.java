package xes.eas.easPrinter;

import javax.swing.JTextField;

import xes.eas.easAcct.easFindPanel;

/**
 * The panel of the find printer dialog: a printer name may hold any character, not only letters
 * and digits.
 */
public class easFindPrinterPanel extends easFindPanel {
  public easFindPrinterPanel(Object listener, String label, int columns) {
    super(listener, label, columns);
  }

  protected JTextField field(int columns) {
    return new JTextField(columns);
  }
}
