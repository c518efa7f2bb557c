package xes.eas.easAcct;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

//******************************************************************************
// Class findAcctDlgSizeListener determines the size of the dialog.
//******************************************************************************
final class findAcctDlgSizeListener extends ComponentAdapter
{
  /**
   * Keeps the find dialog from being shrunk below its preferred size.
   */
  final findAcctDlg dialog;

    //Method findAcctDlgSizeListener is the constructor for a size listener
    //object.
    findAcctDlgSizeListener(findAcctDlg dlg)
    {
      dialog = dlg;
    }

    //Method componentResized enforces a minimum size on the dialog based
    //on its preferred size.
    public void componentResized(ComponentEvent e)
    {
      e.getSource();
      int width = dialog.getSize().width,
      height = dialog.getSize().height;

      // Width and height are clamped separately. A 150 by 200 size with a preferred 300 by 120
      // becomes 300 by 200.
      if (dialog.getSize().width < dialog.getPreferredSize().width)
        width = dialog.getPreferredSize().width;
      if (dialog.getSize().height < dialog.getPreferredSize().height)
        height = dialog.getPreferredSize().height;
      // Only a size below the preferred one triggers setSize, so the resize event it raises does
      // not repeat the call.
      if (dialog.getSize().width < dialog.getPreferredSize().width || dialog.getSize().height < dialog.getPreferredSize().height)
        dialog.setSize(width, height);
    }
}
