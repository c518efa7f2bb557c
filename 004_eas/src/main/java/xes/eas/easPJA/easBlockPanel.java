package xes.eas.easPJA;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The panel of the block dialog that holds the table of a raw record's media, scan or net blocks.
 */
public class easBlockPanel extends JPanel {
  public easBlockPanel(easBlockDlg dialog) {
    super(new BorderLayout());
  }
}
