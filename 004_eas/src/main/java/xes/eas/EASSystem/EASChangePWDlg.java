/*
 * Builds a modal change-password dialog: a titled grid with a user-name field and old, new and
 * confirm password fields sits above right-aligned OK, Cancel and Help buttons. doModal lazily
 * creates one shared instance and reuses it, so field contents stay as they were left between
 * showings. Button clicks and window closing are bound by passing method names as strings, so the
 * compiler does not check any call to onOK, onCancel, onHelp or windowClosing. OK, Cancel and
 * closing the window each only hide the dialog, and none of them reads the entered values.
 */
package xes.eas.EASSystem;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.AlphaNumericTextField;
import xes.javalib.window.XesPanel;

public class EASChangePWDlg extends JDialog {

    static private final String version = "$Revision: 1.3 $";

    private static final String DIALOG_TITLE = "Change AccXES AMT Password";

    private static final String HELP_FILE = "report.htm";

    private static EASChangePWDlg changePWDlg = null;
    
    JButton btnOK = new JButton(UtilI18N.getText("OK"));

    JButton btnCancel = new JButton(UtilI18N.getText("Cancel"));

    JButton btnHelp = new JButton(UtilI18N.getText("Help"));

    EASChangePWPanel pwPanel;

    /**
     * The parent is used only on the first call; setVisible(true) on this modal dialog blocks
     * until one of the handlers hides it.
     */
    public static void doModal(JFrame parent) {
        if (changePWDlg == null) {
            changePWDlg = new EASChangePWDlg(parent);
        }
        changePWDlg.setVisible(true);
    }

    /**
     * setup constructor
     */
    public EASChangePWDlg(Frame frame) {
        // The title given here is replaced when init calls setTitle with DIALOG_TITLE.
        super(frame, "Change Password", true);
        init();
        pack();
    }

    void init() {
        // keeps the dialog from being resized below its preferred size
        ComponentListener compListener = new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                e.getSource();
                int newWidth = getSize().width;
                int newHeight = getSize().height;
                // Each dimension is raised to its preferred value on its own, e.g. with a
                // preferred size of 400x250, a drag to 300x300 gives setSize(400, 300); setSize
                // runs only when something was too small, so the resize event it triggers does not
                // call it again.
                if (getSize().width < getPreferredSize().width)
                    newWidth = getPreferredSize().width;
                if (getSize().height < getPreferredSize().height)
                    newHeight = getPreferredSize().height;
                if (getSize().width < getPreferredSize().width
                        || getSize().height < getPreferredSize().height)
                    setSize(newWidth, newHeight);
            }
        };
        this.addComponentListener(compListener);
        this.addWindowListener(new JEventListener(this, "windowClosing", "windowClosing"));
        
        this.setTitle(DIALOG_TITLE);
        
        // The false argument turns off double buffering for this panel and the button panel; the
        // button row sits in NORTH of southPanel, so it keeps its preferred height.
        JPanel mainPanel = new JPanel(new BorderLayout(), false);
        JPanel buttonPanel = new JPanel(false);
        JPanel southPanel = new JPanel(new BorderLayout());
        pwPanel = new EASChangePWPanel(this, this);
        btnOK = new JButton(UtilI18N.getText("OK"));
        btnOK.addActionListener(new JEventListener(this, "onOK", "actionPerformed"));
        btnCancel = new JButton(UtilI18N.getText("Cancel"));
        btnCancel.addActionListener(new JEventListener(this, "onCancel", "actionPerformed"));
        btnHelp = new JButton(UtilI18N.getText("Help"));
        btnHelp.addActionListener(new JEventListener(this, "onHelp", "actionPerformed"));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        mainPanel.add(pwPanel, BorderLayout.CENTER);
        mainPanel.add(southPanel, BorderLayout.SOUTH);
        southPanel.add(buttonPanel, BorderLayout.NORTH);
        FlowLayout buttonLayout = new FlowLayout();
        // Right alignment places OK, Cancel and Help, in that order, at the right edge of the
        // dialog.
        buttonLayout.setAlignment(FlowLayout.RIGHT);
        buttonPanel.setLayout(buttonLayout);
        buttonPanel.add(btnOK);
        buttonPanel.add(btnCancel);
        buttonPanel.add(btnHelp);
        this.getContentPane().add(mainPanel, BorderLayout.CENTER);
        pack();
    }

    public void onOK(ActionEvent e) {
        this.setVisible(false);
    }

    public void onCancel(ActionEvent e) {
        this.setVisible(false);
    }

    public void onHelp(ActionEvent e) {
        // Help writes a fixed message to standard error and leaves the dialog open.
        System.err.println("There is no help for us, we're doomed");
    }

    public void windowClosing(WindowEvent e) {
        Object o = e.getSource();
        int id = e.getID();
        String paramString = e.paramString();
        // Closing the window gives the same result as Cancel: the dialog is hidden, not disposed,
        // so doModal can show it again.
        this.setVisible(false);
    }

    private static class EASChangePWPanel extends JPanel {

        private JLabel lblUserName;

        private JLabel lblOld;

        private JLabel lblNew;

        private JLabel lblCon;

        private AlphaNumericTextField adminIDField;

        private JPasswordField oldPass;

        private JPasswordField newPass;

        private JPasswordField confPass;

        final EASChangePWDlg owner;

        private EASChangePWPanel(EASChangePWDlg dlg, Object listener) {
            owner = dlg;
            init(listener);
        }

        private void init(Object listener) {
            this.setLayout(new BorderLayout());
            lblUserName = new JLabel(UtilI18N.getText("User Name"));
            lblOld = new JLabel(UtilI18N.getText("Old Password"));
            lblNew = new JLabel(UtilI18N.getText("New Password"));
            lblCon = new JLabel(UtilI18N.getText("Confirm New Password "));
            // The password fields are 12 columns wide, which sets their preferred width, while the
            // user-name field is built with 32.
            oldPass = new JPasswordField(12);
            newPass = new JPasswordField(12);
            confPass = new JPasswordField(12);
            adminIDField = new AlphaNumericTextField(32);
            JPanel basePanel = new JPanel(new BorderLayout());
            JPanel panel1 = new XesPanel(10, 3, 3, 3, new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            // One constraints object is reused for every cell: the fill, anchor and weights set
            // here carry over to all eight components, and only gridx and gridy change, which puts
            // the labels in column 0 and the fields in column 1 over rows 0 to 3. Equal weightx in
            // both columns splits any extra width evenly between labels and fields.
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.weightx = 0.25;
            constraints.weighty = 0.25;
            constraints.gridx = 0;
            constraints.gridy = 0;
            panel1.add(lblUserName, constraints);
            constraints.gridx = 1;
            constraints.gridy = 0;
            panel1.add(adminIDField, constraints);
            constraints.gridx = 0;
            constraints.gridy = 1;
            panel1.add(lblOld, constraints);
            constraints.gridx = 1;
            constraints.gridy = 1;
            panel1.add(oldPass, constraints);
            constraints.gridx = 0;
            constraints.gridy = 2;
            panel1.add(lblNew, constraints);
            constraints.gridx = 1;
            constraints.gridy = 2;
            panel1.add(newPass, constraints);
            constraints.gridx = 0;
            constraints.gridy = 3;
            panel1.add(lblCon, constraints);
            constraints.gridx = 1;
            constraints.gridy = 3;
            panel1.add(confPass, constraints);
            // The compound border draws the titled frame on the outside and a 5-pixel empty margin
            // inside it, around the grid.
            basePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                    .createTitledBorder("Change Password"), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
            basePanel.add(panel1, BorderLayout.CENTER);
            this.setLayout(new BorderLayout());
            this.add(basePanel, BorderLayout.CENTER);
        }

    }

}
