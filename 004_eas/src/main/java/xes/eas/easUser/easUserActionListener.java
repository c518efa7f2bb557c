/*
 * Routes each user-tool command to the matching easUserPanel method, and every handler returns 0.
 * The panel is required up front and is the only state kept.
 */
package xes.eas.easUser;

import java.awt.event.ActionEvent;

import xes.eas.EASSystem.EASSystemActionListener;
import xes.javalib.error.AppException;

public class easUserActionListener extends EASSystemActionListener
{
    private static final String SOURCE_CODE_VERSION = "$Revision: 1.2 $";

    easUserPanel userPanel = null;

    public easUserActionListener(easUserPanel panel)
    {
        // A null panel is rejected with an Error, not an exception, so a construction failure is
        // not caught by ordinary exception handlers.
        if (panel == null) {
            throw new Error(AppException.FATALERRMSG);
        }
        userPanel = panel;
    }

    /**
     * init only asks the panel to refresh its display.
     */
    public void init() {
        userPanel.updateDisplay();
    }

    public int doFileExit(ActionEvent e) {
        userPanel.exit();
        return 0;
    }

    public int doHelp(ActionEvent e) {
        userPanel.OnHelp(e);
        return 0;
    }

    public int doChangePassword(ActionEvent e) {
        userPanel.OnChangePassword(e);
        return 0;
    }

    public int doFindUsers(ActionEvent e) {
        userPanel.findUsers(e);
        return 0;
    }

    public int dodelUsers(ActionEvent e) {
        userPanel.delUsers(e);
        return 0;
    }

    public int doAddUsers(ActionEvent e) {
        userPanel.addUsers(e);
        return 0;
    }

    public int doViewUsers(ActionEvent e) {
        userPanel.viewUsers(e);
        return 0;
    }
    
    public int doTransImport(ActionEvent e) {
        userPanel.importAccXESFile(e);
        return 0;
    }
}
