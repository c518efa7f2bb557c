package xes.eas.easUser;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

import xes.eas.easAcct.easFindPanel;
import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.SwingAlert;

/**
*   findUserDlg class is responsible for finding existing user accounts
*   by user ID.
*/
public class findUserDlg extends JDialog {

    private String spew = System.getProperty("app.spew");
    private final static String DIALOG_TITLE =
            UtilI18N.getText("Title.FindUser");

    private final int MAX_USER_ID_LEN = 32;

    private easFindPanel findPanel;
    private easUserPanel listener = null;

    /**
        * Constructor method to create an instance of <code>findUserDlg</code>
     *
     * @param frame 	The GUI frame manager for a dialog panel
     * @param listener	<code>Object</code> listener to act as a class <code>easUserPanel</code>
     */
    public findUserDlg(Frame frame, Object listener) {
        super(frame);

        init(listener);
    }

    /**
     * Initializes <code>findUserDlg</code>
     *
     * @param listener 	<code>Object</code> listener to act as class <code>easUserPanel</code>
     */
    private void init(Object listener) {
        // The listener must be an easUserPanel, or construction fails with a ClassCastException.
        this.listener = (easUserPanel)listener;
        
        // Keep the dialog from being resized below its preferred size
        ComponentListener compListener = new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                Object source = e.getSource();
                int width = getSize().width;
                int height = getSize().height;
                if(getSize().width < getPreferredSize().width) {
                    width = getPreferredSize().width;
                }
                if(getSize().height < getPreferredSize().height) {
                    height = getPreferredSize().height;
                }

                // setSize is called only when a dimension fell below its preferred size, so a
                // valid resize does not trigger another resize. With a preferred size of 400x200,
                // a resize to 300x250 becomes 400x250.
                if( (getSize().width < getPreferredSize().width) ||
                    (getSize().height < getPreferredSize().height) ) {
                    setSize(width, height);
                }
            }
        };

        addComponentListener(compListener);
        // The handler name given here matches the windowClosing method below, so renaming one
        // means renaming the other.
        addWindowListener(new JEventListener(this, "windowClosing",
                "windowClosing"));

        setTitle(DIALOG_TITLE);

        // Make it a modal dialog
        setModal(true);

        JPanel mainPanel = new JPanel(new BorderLayout(), false);
        // User IDs entered here are limited to MAX_USER_ID_LEN, which is 32 characters.
        findPanel = new easFindPanel(this, UtilI18N.getText("UserIDNoColon"), MAX_USER_ID_LEN);

        mainPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

        mainPanel.add(findPanel, BorderLayout.CENTER);

        this.getContentPane().add(mainPanel, BorderLayout.CENTER);

        // pack fixes the preferred size that the resize listener enforces.
        this.pack();
    }

    /**
     * <P>This method shows a <code>findUserDlg</code>
     * </P>
     *
     */
    public void showDialog() {
        // Fields are reset on every show, so the previous search text does not carry over.
        findPanel.resetDefaults();
        this.show();
    }

    /**
     * This method hides <code>findUserDlg</code>
     *
     * @param e		<code>ActionEvent</code> for cancel user search
     */
    public void cancelSearch(ActionEvent e) {
        setVisible(false);
    }

    /**
     * <P>This method searches the users table for the entered user ID through 
	 * <code>dbItemSearch()</code> of the <code>easUserPanel</code> listener.
     * </P>
     *
     * @param e		<code>ActionEvent</code> for search database
     */
    public void searchDb(ActionEvent e) {
        String userID = findPanel.findField.getText();

        // Alert the user if you cannot search against a blank field
        if(userID.equals("")) {
            SwingAlert.showAlert(UtilI18N.getText("Msg.BlankUserNameField"),
                                     DIALOG_TITLE, 1, 4);
        } else {
            // Perform search and return a location that has satisfied the search
            // criteria provided
            int rowLocation = listener.dbItemSearch(userID);
            if(rowLocation == -1) {
                SwingAlert.showAlert(UtilI18N.getText("Msg.EntryNotFound",
                        new String[]{userID}), DIALOG_TITLE,
                        1, 1);
            }

            // Close the dialog
            setVisible(false);
        }
    }

    /**
        * This method hides the dialog when its window is closing.
     *
     * @param e   the window event
     */
    public void windowClosing(WindowEvent e) {
        setVisible(false);
    }

}
