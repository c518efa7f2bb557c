package xes.eas.easPJA;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.i18n.UtilI18N;

/**
 * The field of the import dialog: the file to read, with a Browse button.
 */
public class easImportPanel extends JPanel {
  public easExportPanel.FileNameField txtInputFile = new easExportPanel.FileNameField();

  public easImportPanel(easImportDlg dialog) {
    super(new FlowLayout(FlowLayout.LEFT));
    JButton browse = new JButton(UtilI18N.getText("Tool.Browse"));
    browse.addActionListener(new JEventListener(dialog, "onBrowse", "actionPerformed"));
    add(new JLabel(UtilI18N.getText("AccountImportFile")));
    add(txtInputFile);
    add(browse);
  }

  /** Lets the user choose the file. */
  public void browseDir() {
    JFileChooser chooser = new JFileChooser(txtInputFile.getText());
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
      txtInputFile.setText(chooser.getSelectedFile().getPath());
  }

  /** The import dialog has no lists; nothing to close. */
  public void jcomboBoxLockedPopUpWorkAround() {
  }
}
