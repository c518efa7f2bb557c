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

import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.i18n.UtilI18N;

/**
 *  AddUsersDlg is the main dialog for the addusers tool.
 *  See easAddUserPanel for the meat and potatoes of the tool's functionality.
 */
public class AddUsersDlg extends JDialog
{
    private String spew = System.getProperty("app.spew");

    /**
     * the title of this dialog
     */
    protected static final String DIALOG_TITLE
    = UtilI18N.getText("Title.AddUsers");

    // our component
    private easAddUserPanel addUserPanel;

    private easUserPanel userPanel;

    /**
     * parent is kept here and also passed on to the add-user panel. That panel calls back into it
     * for searches and display updates.
     */
    public AddUsersDlg(Frame frame, easUserPanel parent)
    {
        super(frame);
        userPanel = parent;
        init(parent);
    }

    private void init(easUserPanel parent)
    {
        // keep the dialog from shrinking below its preferred size
        ComponentListener compListener = new ComponentAdapter()
        {
            public void componentResized(ComponentEvent e)
            {
                e.getSource();
                int width  = getSize().width;
                int height = getSize().height;

                if ( getSize().width < getPreferredSize().width )
                    width = getPreferredSize().width;

                if ( getSize().height < getPreferredSize().height )
                    height = getPreferredSize().height;

                // Same rule as the dialog's resize listener: only grow a dimension that is below
                // its preferred size. The follow-up resize event then stops.
                if ((getSize().width < getPreferredSize().width) ||
                    (getSize().height < getPreferredSize().height))
                    setSize(width, height);
            }
        };


        // Nothing closes automatically; windowClosing goes through close(), which can refuse.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addComponentListener(compListener);

        // Normal implementation of window listener.
        // Intercept close event and call close button.
        addWindowListener
        (
            new JEventListener(this, "windowClosing", "windowClosing")
        );

        setTitle(DIALOG_TITLE);

        setModal(true);

        JPanel mainPanel = new JPanel(new BorderLayout(), false);
        addUserPanel = new easAddUserPanel(this, parent);

        // initialize the display ------------------------------
        // add border space to mainPanel
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        mainPanel.add(addUserPanel, BorderLayout.CENTER);

        // get this dialog's content pane ----------------
        getContentPane().add(mainPanel, BorderLayout.CENTER);

        pack();
    }

    public void showDialog()
    {
        addUserPanel.resetDefaults();
        // Modal, so this returns only after the dialog is hidden. The panel is reset before it
        // shows.
        show();
    }

    /**
     * user pushed the close button: close the dialog
     */
    public void closeButtonAction(ActionEvent e)
    {
        close();
    }

    /**
     * the window is being closed.
     */
    public void windowClosing(WindowEvent e)
    {
        close();
    }

    /**
     * checks to see if it is ok to close this window.  If the user verifies that they
     * want it to be closed, then it will be hidden, but it does not get destroyed
     */
    private void close()
    {
        // addUserBusy is true while the panel's close button is disabled, which ui() does during
        // an add. Close requests are ignored then.
        if (addUserPanel.addUserBusy())
        {
            return;
        }

        // check and make sure it is safe to exit - if records still exist
        // in the transaction (add user!) then prompt the user before exiting.
        if (addUserPanel.isExitOk())
        {
            // Hidden, not disposed: the next showDialog reuses this dialog and panel.
            setVisible(false);

        }
    }

    public easAddUserPanel getAddPanel()
    {
        return addUserPanel;
    }
}
