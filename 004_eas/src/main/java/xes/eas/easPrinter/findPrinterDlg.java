/*
 * Shows a modal dialog where the user types a printer name and searches the easPrinterPanel that
 * opened it. The dialog never shrinks below its packed size. searchDb trims the name, rejects a
 * blank one with an alert, and otherwise passes the upper-cased name to the panel's dbItemSearch.
 * The dialog is hidden after any non-blank search, whether or not a match was found.
 */
package xes.eas.easPrinter;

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

import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.SwingAlert;

public class findPrinterDlg extends JDialog
{
    private String spew = System.getProperty("app.spew");

    private static final String DIALOG_TITLE
        = UtilI18N.getText("Title.FindPrinter");

    /**
     * Passed as the input field size for the find panel.
     */
    private final int MAX_PRINTER_ID_LEN = 20;

    private easFindPrinterPanel findPanel;

    // remember the object that creates this dialog.
    private easPrinterPanel listener = null;

    /**
     * The listener must be an easPrinterPanel, or the cast in init throws ClassCastException.
     */
    public findPrinterDlg(Frame frame, Object listener)
    {
        super(frame);
        init(listener);
    }

    private void init(Object listener)
    {
        // remember the object that created this
        this.listener = (easPrinterPanel)listener;

        // create and add a component listener that keeps the
        // dialog from shrinking below its preferred size
        ComponentListener compListener = new ComponentAdapter()
        {
            // Each dimension is clamped on its own; for example, with a preferred size of 300x200,
            // a resize to 250x260 becomes setSize(300, 260).
            public void componentResized(ComponentEvent e)
            {
                e.getSource();
                int width  = getSize().width;
                int height = getSize().height;

                if ( getSize().width < getPreferredSize().width )
                    width = getPreferredSize().width;

                if ( getSize().height < getPreferredSize().height )
                    height = getPreferredSize().height;

                // setSize is called only when some dimension is too small, so a resize that is
                // already large enough does not trigger another resize.
                if ((getSize().width < getPreferredSize().width) ||
                    (getSize().height < getPreferredSize().height))
                    setSize(width, height);
            }
        };
        addComponentListener(compListener);

        addWindowListener
        (
            new JEventListener(this, "windowClosing", "windowClosing")
        );

        setTitle(DIALOG_TITLE);

        // Because the dialog is modal, setVisible(true) in showDialog blocks until cancelSearch,
        // searchDb or windowClosing hides it.
        setModal(true);

        JPanel mainPanel = new JPanel(new BorderLayout(), false);

        // default case for dialog -----------------------------
        int fieldSize = MAX_PRINTER_ID_LEN;
        findPanel = new easFindPrinterPanel(this,
                                      UtilI18N.getText("Printer_Name"),
                                      fieldSize);

        // initialize the display ------------------------------
        // add border space to mainPanel
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

        mainPanel.add(findPanel, BorderLayout.CENTER);

        // get this dialog's content pane ----------------
        getContentPane().add(mainPanel, BorderLayout.CENTER);

        // pack sets the preferred size that the resize listener uses as its lower bound.
        pack();
    }


    public void showDialog()
    {
        // set focus to first field
        findPanel.resetDefaults();
        setVisible(true);
    }


    public void cancelSearch(ActionEvent e)
    {
        setVisible(false);
    }

    public void searchDb(ActionEvent e)
    {
        // The raw field text is read each time, so leading and trailing spaces are ignored only
        // because of the trim below.
        String printerID = findPanel.findField.getText();

        printerID = printerID.trim();

        // Only the search uses the upper-cased text; the not-found message shows the trimmed text
        // as the user typed it.
        String convertString = printerID.toUpperCase();
        // make sure nothing is blank before searching
        if( printerID.equals("") )
        {
            SwingAlert.showAlert(UtilI18N.getText("Msg.PrntNameBlank"),
                                 DIALOG_TITLE,
                                 1,
                                 4);
        }
        else
        {
            int rowLocation = listener.dbItemSearch(convertString, null);
            // dbItemSearch returns -1 for no match; any other value counts as found and closes the
            // dialog with no further message.
            if (rowLocation == -1)
            {
                SwingAlert.showAlert(
                    UtilI18N.getText("Msg.EntryNotFound", new String[] {printerID}),
                    DIALOG_TITLE,
                    1,
                    1);
            }
            setVisible(false);
        }
    }

    /**
     * The string passed to JEventListener in init names this method, so the two must be kept in
     * step.
     */
    public void windowClosing(WindowEvent e)
    {
        setVisible(false);
    }

}
