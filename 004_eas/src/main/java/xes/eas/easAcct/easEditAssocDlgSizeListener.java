package xes.eas.easAcct;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

//******************************************************************************
// Class easEditAssocDlgSizeListener determines the size of the dialog.
//******************************************************************************
final class easEditAssocDlgSizeListener
  extends ComponentAdapter
{
  /**
   * Keeps the edit-association dialog from being shrunk below its preferred size.
   */
  final easEditAssocDlg dialog;

  //Method easEditAssocDlgSizeListener is the constructor for a size listener
  //object.
  easEditAssocDlgSizeListener(easEditAssocDlg dlg)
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

    // Each side is clamped on its own. A 350 by 320 drag with a preferred 400 by 300 becomes 400
    // by 320.
    if (dialog.getSize().width < dialog.getPreferredSize().width)
    {
      width = dialog.getPreferredSize().width;
    }
    if (dialog.getSize().height < dialog.getPreferredSize().height)
    {
      height = dialog.getPreferredSize().height;
    }
    // setSize is called only when a side is too small, so the resize event it raises ends without
    // calling it again.
    if (dialog.getSize().width < dialog.getPreferredSize().width ||
        dialog.getSize().height < dialog.getPreferredSize().height)
    {
      dialog.setSize(width, height);
    }
  }
}
