/*
 * Shows a modal, non-resizable about box in which five text lines, built from localized strings
 * and a version system property, sit to the right of an icon panel above a single OK button.
 * doModal creates one dialog lazily and then reuses it, so OK and the window's close box only hide
 * it. The dialog, the text labels and the panels adjust their preferred sizes or insets, and pack
 * applies those sizes once when the dialog is built.
 */
package xes.eas.EASSystem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.ImageFactory;

public class EASAboutDlg extends JDialog implements ActionListener {
    static private final String version = "$Revision: 1.10 $";
    
    private static EASAboutDlg aboutEASDlg = null;

    JPanel mainPanel = new JPanel();

    BorderLayout mainLayout = new BorderLayout();

    JPanel aboutPanel = new JPanel();

    BorderLayout aboutLayout = new BorderLayout();

    AboutEASPanel aboutTextPanel = new AboutEASPanel(this);

    /**
     * Five rows and one column, one row per label added in jbInit; every cell takes the size of
     * the largest label.
     */
    GridLayout aboutTextLayout = new GridLayout(5, 1);

    AboutEASLabel productLabel = new AboutEASLabel(this);

    AboutEASLabel httpLabel = new AboutEASLabel(this);

    AboutEASLabel versionLabel = new AboutEASLabel(this);

    AboutEASLabel copyrightLabel = new AboutEASLabel(this);

    AboutEASLabel xesLabel = new AboutEASLabel(this);

    AboutEASPanel aboutIconPanel = new AboutEASPanel(this);

    BorderLayout aboutIconLayout = new BorderLayout();

    JLabel aboutIconLabelL = new JLabel();

    JLabel aboutIconLabelR = new JLabel();

    JPanel buttonPanel = new JPanel();

    FlowLayout buttonLayout = new FlowLayout();

    JButton okButton = new JButton();

    /**
     * The parent is used only when the shared instance is first created, and later calls show the
     * dialog owned by that first frame; because the dialog is modal, the call returns once onOk
     * hides it.
     */
    public static void doModal(JFrame parent) {
        if (aboutEASDlg == null) {
            aboutEASDlg = new EASAboutDlg(parent);
        }
        aboutEASDlg.show();
    }

    public EASAboutDlg(Frame frame) {
        // The true flag makes the dialog modal; jbInit must run before pack so that pack sizes the
        // finished component tree.
        super(frame, UtilI18N.getText("About.AMT.Title"), true);
        jbInit();
        pack();
    }

    void jbInit() {
        okButton.setText(UtilI18N.getText("OK"));
        buttonPanel.add(okButton, null);
        buttonPanel.setLayout(buttonLayout);

        okButton.addActionListener(this);

        // The version line is the localized prefix, a space and the app.version system property;
        // if that property is not set, StringBuffer appends the text null, e.g. a prefix Version
        // gives "Version null".
        StringBuffer sb = new StringBuffer(UtilI18N.getText("About.Version"));
        sb.append(" ").append(System.getProperty("app.version"));
        String version = sb.toString();

        xesLabel.setText(UtilI18N.getText("CompanyName"));
        productLabel.setText(UtilI18N.getText("Title.AMT"));
        versionLabel.setText(version);
        copyrightLabel.setText(UtilI18N.getText("About.CopyRight"));
        httpLabel.setText("http://www.company.example");

        aboutTextPanel.setLayout(aboutTextLayout);
        aboutTextPanel.add(productLabel);
        aboutTextPanel.add(copyrightLabel);
        aboutTextPanel.add(xesLabel);
        aboutTextPanel.add(httpLabel);
        aboutTextPanel.add(versionLabel);

        aboutIconLabelR.setIcon(ImageFactory.createImageIcon("AccXESS.gif"));
        aboutIconLabelL.setIcon(ImageFactory.createImageIcon("Xerox_red_xM.gif"));
        aboutIconPanel.setForeground(Color.white);
        aboutIconPanel.setBackground(Color.white);
        aboutIconPanel.setLayout(aboutIconLayout);
        aboutIconPanel.add(aboutIconLabelR, BorderLayout.CENTER);
        aboutIconPanel.add(aboutIconLabelL, BorderLayout.WEST);
        // The text panel in EAST keeps its preferred width, and the CENTER icon panel gets the
        // rest of the width, starting from this fixed preferred size.
        aboutIconPanel.setPreferredSize(new Dimension(242, 164));
        aboutIconPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLoweredBevelBorder()));
        aboutPanel.setLayout(aboutLayout);
        aboutPanel.add(aboutTextPanel, BorderLayout.EAST);
        aboutPanel.add(aboutIconPanel, BorderLayout.CENTER);

        mainPanel.setLayout(mainLayout);
        mainPanel.add(aboutPanel, BorderLayout.CENTER);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);
        getContentPane().add(mainPanel);

        setResizable(false);
        // Closing goes through the listener below to onOk, so the close box hides the dialog
        // instead of disposing it and the shared instance stays usable.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                onOk();
            }
        });
    }

    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == okButton) {
            onOk();
        }
    }

    final void onOk() {
        setVisible(false);
    }

    /**
     * getPreferredSize Returns the default preferred size widened by 50 pixels.
     * @return Dimension
     */
    public Dimension getPreferredSize() {
        // pack sizes the window from this value, so the packed dialog is 50 pixels wider than its
        // layout needs, e.g. a layout width of 400 gives 450.
        Dimension d = super.getPreferredSize();
        d.width += 50;
        return d;
    }

    private static class AboutEASPanel extends JPanel {
        final EASAboutDlg owner;

        private AboutEASPanel(EASAboutDlg dlg) {
            owner = dlg;
        }

        /**
         * Fixed 10-pixel insets on every side replace the insets the border reports, so the titled
         * bevel border on the icon panel does not change the padding the layouts use.
         */
        public Insets getInsets() {
            return new Insets(10, 10, 10, 10);
        }
    }

    private static class AboutEASLabel extends JLabel {
        final EASAboutDlg owner;

        private AboutEASLabel(EASAboutDlg dlg) {
            owner = dlg;
        }

        /**
         * Each label asks for 20 extra pixels, so the one-column grid, sized from the widest
         * label, leaves a margin after the text.
         */
        public Dimension getPreferredSize() {
            Dimension d = super.getPreferredSize();
            d.width += 20;
            return d;
        }
    }
}
