package xes.eas.easPJA;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.i18n.UtilI18N;

/**
 * The fields of the export dialog: the delimiter (tab, space, comma), the quotes around texts
 * (none, single, double) and the file to write, with a Browse button.
 */
public class easExportPanel extends JPanel {
  public JComboBox cboDelimiter;
  public JComboBox cboQuotes;
  public FileNameField txtOutputFile;

  /** A field for a file's path. */
  public static class FileNameField extends JTextField {
    public FileNameField() {
      super(30);
    }

    /** True when the text is from min to max characters long. */
    public boolean isValidStr(int min, int max) {
      int length = getText().trim().length();
      return length >= min && length <= max;
    }

    /** True when the text names a file in a folder that exists. */
    public boolean isValidFileName() {
      File file = new File(getText().trim()).getAbsoluteFile();
      return getText().trim().length() > 0 && !file.isDirectory() && file.getParentFile() != null
          && file.getParentFile().isDirectory();
    }
  }

  public easExportPanel(easExportDlg dialog) {
    super(new GridBagLayout());
    cboDelimiter = new JComboBox(new String[] {UtilI18N.getText("Tab"), UtilI18N.getText("Space"), UtilI18N.getText("Comma")});
    cboQuotes = new JComboBox(new String[] {UtilI18N.getText("None"), "'", "\""});
    txtOutputFile = new FileNameField();
    JButton browse = new JButton(UtilI18N.getText("Tool.Browse"));
    browse.addActionListener(new JEventListener(dialog, "onBrowse", "actionPerformed"));
    row(0, "Delimiter", cboDelimiter, null);
    row(1, "Quotes", cboQuotes, null);
    row(2, "AccountOutputFile", txtOutputFile, browse);
  }

  private void row(int y, String key, java.awt.Component field, JButton button) {
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(3, 3, 3, 3);
    c.anchor = GridBagConstraints.WEST;
    c.gridy = y;
    add(new JLabel(UtilI18N.getText(key)), c);
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1;
    add(field, c);
    if (button != null) {
      c.weightx = 0;
      add(button, c);
    }
  }

  /** Lets the user choose the file. */
  public void browseDir() {
    JFileChooser chooser = new JFileChooser(txtOutputFile.getText());
    if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
      txtOutputFile.setText(chooser.getSelectedFile().getPath());
  }

  /** Closes any open list of the combo boxes before the dialog is hidden or shown again. */
  public void jcomboBoxLockedPopUpWorkAround() {
    cboDelimiter.hidePopup();
    cboQuotes.hidePopup();
  }
}
