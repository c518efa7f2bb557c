package xes.eas.easPJA;

import java.awt.event.ActionEvent;

import xes.eas.EASSystem.EASSystemActionListener;
import xes.javalib.error.AppException;

/**
 * Forwards menu actions to the easPJAPanel given at construction. Every handler returns 0 after
 * the panel call.
 */
public class easPJAActionListener
extends EASSystemActionListener {
    private static final String SOURCE_CODE_VERSION = "$Revision: 1.2 $";

    easPJAPanel PJAPanel = null;

    public easPJAActionListener(easPJAPanel panel) {
        super();

        // A null panel fails here with an Error, so the handlers call PJAPanel without null
        // checks.
        if (panel == null)
            throw new Error(AppException.FATALERRMSG);
        this.PJAPanel = panel;
    }
    //=============================================
    // Method: init
    //
    // Purpose: Refreshes the display of the panel passed to the
    //          constructor.
    //==================================================================

    public void init() {
        PJAPanel.updateDisplay();
    }
    //=======================================
    // Method: doFileExit
    // Arguments: e - the action event
    // Calls Methods:  PJAPanel.exit
    // Purpose: 	Exits through the panel.
    //==========================================
    public int doFileExit(ActionEvent e) {
        PJAPanel.exit();
        return 0;
    }
    //=======================================
    // Method: doHelp
    // Arguments: e - the action event
    // Calls Methods:   PJAPanel.OnHelp
    // Purpose: 	Shows help through the panel.
    //==========================================
    public int doHelp(ActionEvent e) {
        PJAPanel.OnHelp(e);
        return 0;
    }
    //=======================================
    // Method: doChangePassword
    // Arguments: e - the action event
    // Calls Methods:   PJAPanel.OnChangePassword
    // Purpose: 	Passes the password change request to the panel.
    //==========================================
    public int doChangePassword(ActionEvent e) {
        PJAPanel.OnChangePassword(e);
        return 0;
    }
    //=======================================
    // Method: doTransImport
    // Arguments: e - the action event
    // Calls Methods:   PJAPanel.importAccXESFile
    // Purpose: 	Passes the import request to the panel.
    //==========================================
    public int doTransImport(ActionEvent e) {
        PJAPanel.importAccXESFile(e);
        return 0;
    }
    //=======================================
    // Method: doTransExport
    // Arguments: e - the action event
    // Calls Methods: PJAPanel.setRawFlag, PJAPanel.exportFile
    // Purpose: 	Clears the raw flag and asks the panel to export
    //			the displayed table to a file.
    //==========================================
    public int doTransExport(ActionEvent e) {
        // The flag is set before exportFile, which receives only the event. The flag is the only
        // thing that separates this from doTransExportRaw.
        PJAPanel.setRawFlag(false);
        PJAPanel.exportFile(e);
        return 0;
    }

    public int doTransExportRaw(ActionEvent e) {
        // Same call as doTransExport, with the raw flag set to true first.
        PJAPanel.setRawFlag(true);
        PJAPanel.exportFile(e);
        return 0;
    }

    public int doViewRawJBA(ActionEvent e) {
        PJAPanel.viewRaw(e);
        return 0;
    }

    public int doViewTallyJBA(ActionEvent e) {
        PJAPanel.viewTallied(e);
        return 0;
    }

    /**
     * Tallies the raw data, which is separate from retrieving it in doTransGetJBA.
     */
    public int doTransTallyJBA(ActionEvent e) {
        PJAPanel.tallyRawJAData(e);
        return 0;
    }

    public int doConfigJobOptions(ActionEvent e) {
        // Opens the job accounting options through the panel.
        PJAPanel.setJobAccountOptions(e);
        return 0;
    }

    //=======================================
    // Method: doTransUpdateAccXES
    // Arguments: e - the action event
    // Calls Methods: PJAPanel.setPrinterAuthorization
    // Purpose: 	Passes the printer authorization update to the panel.
    //==========================================
    public int doTransUpdateAccXES(ActionEvent e) {
        PJAPanel.setPrinterAuthorization(e);
        return 0;
    }
    //=======================================
    // Method: doTransGetJBA
    // Arguments: e - the action event
    // Calls Methods: PJAPanel.getRawJAData
    // Purpose: 	Asks the panel to retrieve the raw job accounting
    //			data.
    //==========================================
    public int doTransGetJBA(ActionEvent e) {
        PJAPanel.getRawJAData(e);
        return 0;
    }
    //=======================================
    // Method: doDeleteRecords
    // Arguments: e - the action event
    // Calls Methods: PJAPanel.delRecords
    // Purpose: 	Passes the record delete request to the panel.
    //==========================================
    public int doDeleteRecords(ActionEvent e) {
        PJAPanel.delRecords(e);
        return 0;
    }

    public int doDeleteAllRaw(ActionEvent e) {
        // Deletes all raw tables, unlike doDeleteRecords, which calls delRecords.
        PJAPanel.delRawTables(e);
        return 0;
    }

    public int doTransPurgeJBA(ActionEvent e) {
        PJAPanel.sendPurge(e);
        return 0;
    }

    public int doTransUpdateJBA(ActionEvent e) {
        // Makes the same panel call as doTransGetJBA.
        PJAPanel.getRawJAData(e);
        return 0;
    }
}
