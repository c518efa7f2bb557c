package xes.eas.easPJA;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

import xes.ejb.eas.dbe.JobOptPK;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.SwingAlert;
import xes.javalib.window.XESNumericField;
import xes.javalib.window.XesPanel;

/**
 * Panel holding only the raw table keep interval. It uses the same 1 to 90 range as
 * easJobOptionsPanel but keeps no change bits. A change is found by comparing the text with a
 * JobOptPK.
 */
public class easKeepPanel
extends JPanel {
    //constants to be returned by error handling in the isValid method
    public static final int NO_ERROR = 0;
    public static final int KEEP_INTERVAL_RANGE_ERROR = -1;
    //view attribues
    private JLabel lblRawKeep;
    //numeric fields
    private XESNumericField txtRawKeep;
    //error code
    private int errorCode = NO_ERROR;

    public easKeepPanel() {
        init();
    }

    private void init() {
        setLayout(new BorderLayout());
        //labels
        lblRawKeep = new JLabel(UtilI18N.getText("RawTableKeepInterval"));
        //create text fields
        txtRawKeep = new XESNumericField(3);
        JPanel basePanel = new JPanel(new BorderLayout());
        JPanel textPanel = new XesPanel(10, 3, 3, 3, new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        //init contraints
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = .25;
        constraints.weighty = .25;
        //add components to panels
        constraints.gridx = 0;
        constraints.gridy = 0;
        textPanel.add(lblRawKeep, constraints);
        constraints.gridx = 1;
        constraints.gridy = 2;
        textPanel.add(txtRawKeep, constraints);
        //organize all panels
        setLayout(new BorderLayout());
        add(basePanel, BorderLayout.NORTH);
        add(textPanel, BorderLayout.WEST);
    }

    //sets the default values that may be changed
    protected void updateValues(JobOptPK jobOptions) {
        txtRawKeep.setText(String.valueOf(jobOptions.getRawKeepInt()));
    }

    //saves the default values that may be changed
    protected void extractValues(JobOptPK jobOptions) {
        // Writes only when the text parses to a value from 1 to 90. Otherwise jobOptions is left
        // unchanged and nothing is shown, so callers use postErrorDialog for the message.
        if (isValid()) {
            try {
                int n = Integer.parseInt(txtRawKeep.getText());
                jobOptions.setRawKeepInt(n);
            }
            catch (NumberFormatException e) {
            }
        }
    }

    //verify if changes have been made
    protected int detectChange(String title, JobOptPK current) {
        // Returns 4 as is when the field matches current or is not a number. Otherwise it returns
        // the result of the save prompt.
        int answer = 4;
        try {
            int n = Integer.parseInt(txtRawKeep.getText());
            int m = current.getRawKeepInt();
            if (n != m) {
                answer = SwingAlert.showAlert(UtilI18N.getText("?.SaveOnExit"),
                    title, 12, 2);
            }
        }
        catch (NumberFormatException e) {
        }
        return answer;
    }

    //valid check
    public boolean isValid() {
        if (txtRawKeep == null) {
            return super.isValid();
        }
        try {
            int val = Integer.parseInt(txtRawKeep.getText());
            // These bounds must match the 1 and 90 shown by postErrorDialog.
            if (val > 90 || val < 1) {
                errorCode = KEEP_INTERVAL_RANGE_ERROR;
                return false;
            }
        }
        catch (NumberFormatException e) {
            errorCode = KEEP_INTERVAL_RANGE_ERROR;
            return false;
        }
        //setting flag back to indicate there are no errors
        errorCode = NO_ERROR;
        return true;
    }

    //posts errors and an message explaining problem
    protected void postErrorDialog() {
        Vector message = new Vector();

        if (errorCode == KEEP_INTERVAL_RANGE_ERROR) {
            txtRawKeep.setRequestFocusEnabled(true);
            txtRawKeep.requestFocus();
            message.addElement(UtilI18N.getText("InvalidValue",
                new String[] {lblRawKeep.getText() }));
            Integer min = new Integer(1);
            Integer max = new Integer(90);
            message.addElement(UtilI18N.getText("Msg.Range",
                new Integer[] {min, max}));
            SwingAlert.showAlert(message, easJobOptionsDlg.DIALOG_TITLE,
                1, 4);
            return;
        }
    }

    //resets the keep interval field to its default value
    protected void resetDefaults() {
        // 30 lies inside 1 to 90, so the reset value passes isValid. Only the field changes, not
        // any JobOptPK.
        txtRawKeep.setText("30");
    }
}
