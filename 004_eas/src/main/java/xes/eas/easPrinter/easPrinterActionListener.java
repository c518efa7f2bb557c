/*
 * Forwards the printer window's menu and toolbar actions, the handlers inherited from
 * EASSystemActionListener, to matching methods on one easPrinterPanel. Each handler makes exactly
 * one call and then returns a fixed code.
 */
package xes.eas.easPrinter;

import java.awt.event.ActionEvent;

import xes.eas.EASSystem.EASSystemActionListener;
import xes.javalib.error.AppException;

public class easPrinterActionListener extends EASSystemActionListener {


     private final static String SOURCE_CODE_VERSION = "$Revision: 1.2 $";

	
	easPrinterPanel printerPanel = null;
	
	public easPrinterActionListener(easPrinterPanel panel) {
    
        // A null panel is rejected at construction with an Error, so no handler has to check for
        // null.
        if( panel == null )
        {
            throw new  Error( AppException.FATALERRMSG );
        }
        printerPanel = panel;
    }
    
    /**
     * Updates the printer panel display.
     */
    public void init()
    {
		printerPanel.updateDisplay();
    }
    
    public int doFileExit(ActionEvent e)
    {	
	printerPanel.exit();
	return 0;
     }
    
    public int doHelp(ActionEvent e)
    {
	printerPanel.OnHelp(e);
	
	return 0;
    }


    
	
    public int doChangePassword(ActionEvent e)
    {
		printerPanel.OnChangePassword(e);
	
		return 0;
    }



	// View Printers handler
	public int doViewPrinters(ActionEvent e) {
		printerPanel.viewPrinters(e);
	return 0;
	}

	
	// Edit Printers handler
	public int doConfigEditPrinter(ActionEvent e) {
		printerPanel.editPrinters(e);
	return 0;
	}
	
	// Add Printers handler
	public int doAddPrinters(ActionEvent e) {
		printerPanel.addPrinters(e);
		// Returns -999, where every other handler here returns 0.
		return -999;
	}

	// Delete Printers handler
	public int dodelPrinters(ActionEvent e) {
		printerPanel.delPrinters(e);
	return 0;
	}

	// Find Printers handler
	public int doFindPrinters(ActionEvent e) {
		printerPanel.findPrinters(e);
		return 0;
	}
	
	public int doTransImport(ActionEvent e) {
		printerPanel.importAccXESFile(e);
		return 0;
	}
	
	public int doTransUpdateAccXES(ActionEvent e) {
		printerPanel.setPrinterConfiguration(e);
		return 0;
	}

	public int doTransGetJBA(ActionEvent e) {
		printerPanel.setPrinterAuthorization(e);
		return 0;
	 }

}
