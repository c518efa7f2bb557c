package xes.eas.easAssoc;

import java.awt.event.ActionEvent;

import xes.eas.EASSystem.EASSystemActionListener;
import xes.javalib.error.AppException;

/* *****************************************************************************
 *  FUNCTIONS-
 * Updates screen when a menu selection command is executed.
 * This class also handles all the button presses as well.
 * ****************************************************************************
 */

public class easAssocActionListener extends EASSystemActionListener {
	/**
	 * The version string is a fixed literal and is never read by the code shown here.
	 */
	private static final String SOURCE_CODE_VERSION = "$ $";

	easEditAssocTab assocTab = null;

    /* *****************************************************************************
     * NAME
     * public easAssocActionListener(easEditAssocTab panel)
     *
     * FUNCTION-
     * Class constructor and initialization
     *
     * INPUTS-
     * panel - Reference to the association tab this listener drives.
     * ****************************************************************************
     */

    public easAssocActionListener(easEditAssocTab panel) {
        // Every handler below dereferences assocTab without checking it, so this is the only null
        // guard. A null panel fails hard with an Error rather than a checked exception.
        if (panel == null)
            throw new Error(AppException.FATALERRMSG);

        this.assocTab = panel;
    }


    /* *****************************************************************************
     * NAME
     *  public void init()
     *
     * FUNCTION-
     * Updates the display of the association tab
     */
     public void init() {
		 assocTab.updateDisplay();
	}


    /* *****************************************************************************
     * NAME
     * public int doFileExit(ActionEvent e)
     * 
     * FUNCTION-
     * Exits from the application
     *
     * RETURNS-
     * Always Returns 0
     * ****************************************************************************
     */

    public int doFileExit(ActionEvent e) {
		// The 0 is reached only if exit() returns. Like every handler here, the return value
		// carries no status.
		assocTab.exit();		// Clean up and quit
		return 0;
    }

    /* *****************************************************************************
     * NAME
     *  public int doViewAssoc(ActionEvent e)
     * 
     * FUNCTION-
     * To view the Associations and List
     *
     * RETURNS-
     * Always Returns 0
     * ****************************************************************************
     */

    public int doViewAssoc(ActionEvent e) {
		assocTab.viewAssoc(e);
		return 0;
    }

    /* *****************************************************************************
     * NAME
     *  public int doHelp(ActionEvent e) 
     * 
     * FUNCTION-
     * Launches the help screen
     *
     * RETURNS-
     * Always Returns 0
     * ****************************************************************************
     */
	 public int doHelp(ActionEvent e) {
		 // Passes the event on unchanged. The help handling is done entirely by the tab.
		 assocTab.OnHelp(e);
		 return 0;
	}

    /* *****************************************************************************
     * NAME
     * doChangePassword(ActionEvent e)
     * 
     * FUNCTION-
     * To change summary password
     * 
     * RETURNS-
     * Always Returns 0
     * ****************************************************************************
     */
    public int doChangePassword(ActionEvent e) {
		assocTab.OnChangePassword(e);
		return 0;
	}

    /* *****************************************************************************
     * NAME
     *  doTransImport(ActionEvent e)
     * 
     * FUNCTION-
     * To import an accounting XES file
     * 
     * RETURNS-
     * Always Returns 0
     * ****************************************************************************
     */

	public int doTransImport(ActionEvent e) {
		assocTab.importAccXESFile(e);
		return 0;
	}
	
    /* * *****************************************************************************
     * NAME
     *  doTransGetJBA(ActionEvent e) 
     * 
     * FUNCTION-
     * To set the printer authorization
     * 
     * RETURNS-
     * Always Returns 0
     * * ****************************************************************************
     */

    public int doTransGetJBA(ActionEvent e) {
		// This handler routes to setPrinterAuthorization, not to anything named by its JBA suffix.
		// Check the tab method before relying on the handler name.
		assocTab.setPrinterAuthorization(e);
		return 0;
    }
}
