/*
 * Routes menu commands for the accounts tab to the easAcctPanel given at construction. Each do
 * method hands its ActionEvent to one panel method and returns 0, whatever the panel did. init
 * only asks the panel to revalidate and repaint.
 */
package xes.eas.easAcct;

import java.awt.event.ActionEvent;

import xes.eas.EASSystem.EASSystemActionListener;
import xes.javalib.error.AppException;

public class easAcctActionListener extends EASSystemActionListener
{
  private static final String SOURCE_CODE_VERSION = "$Revision: 1.2 $";

////Private Variables

  easAcctPanel acctgPanel = null;

  public easAcctActionListener(easAcctPanel panel)
  {
    // Failing here with an Error means no later method needs to check acctgPanel for null.
    if(panel == null)
    {
      throw new Error(AppException.FATALERRMSG);
    }

    acctgPanel = panel;
  }

  public void init()
  {
    acctgPanel.updateDisplay();
  }

  /**
   * The panel decides the exit status and reports it to its own async task listener, so 0 here
   * does not signal success.
   */
  public int doFileExit(ActionEvent e)
  {
    acctgPanel.exit();

    return (0);
  }

  public int doHelp(ActionEvent e)
  {
    acctgPanel.OnHelp(e);

    return (0);
  }

  public int doChangePassword(ActionEvent e)
  {
    acctgPanel.OnChangePassword(e);

    return (0);
  }

  public int doViewAccounts(ActionEvent e)
  {
    acctgPanel.viewAccounts(e);

    return (0);
  }

  public int doFindAccounts(ActionEvent e)
  {
    acctgPanel.findAccounts(e);

    return (0);
  }

  public int dodelAccounts(ActionEvent e)
  {
    acctgPanel.delAccounts(e);

    return (0);
  }

  public int doAddAccounts(ActionEvent e)
  {
    acctgPanel.addAccounts(e);

    return (0);
  }

  public int doConfigEditAssoc(ActionEvent e)
  {
    acctgPanel.editAcctAssoc(e);

    return (0);
  }

  /**
   * The panel shows its legacy import dialog on tab 0.
   */
  public int doTransImport(ActionEvent e)
  {
    acctgPanel.importAccXESFile(e);

    return (0);
  }

}//End of easAcctActionListener class
