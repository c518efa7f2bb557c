/*
 * Builds a Swing panel for editing job accounting options: seven visible check boxes, two numeric
 * fields and a metric or English unit choice. updateValues stores a JobOptPK as the baseline and
 * sets every control from it. After that, the listeners keep one boolean per option current and
 * set a bit in configChange whenever that option differs from the baseline. isValidEntries
 * range-checks the two numeric fields and records the first failure, which postErrorDialog then
 * reports; checkForChanges adds the numeric fields to the bit set and says whether anything
 * differs. updateValues must run before the user can toggle a control, because the listeners
 * compare against the stored baseline.
 */
package xes.eas.easPJA;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.BitSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import xes.ejb.eas.dbe.JobOptPK;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.SwingAlert;
import xes.javalib.window.XESNumericField;
import xes.javalib.window.XesPanel;

/**
 * Holds two views of each option: the Swing control, and a mirrored field that the getters return;
 * the listeners keep the two in step and mark differences from the baseline in configChange.
 */
public class easJobOptionsPanel
extends JPanel {
    private static final String version = "$Revision: 1.3 $";
    //constants to be returned for error handling in the isValid method
    public static final int NO_ERROR = 0;
    /**
     * errorCode holds one of these three values; isValidEntries writes it, and postErrorDialog
     * acts on the two nonzero codes and shows nothing for NO_ERROR.
     */
    public static final int KEEP_INTERVAL_RANGE_ERROR = 1;
    public static final int MAX_JOB_LOG_RANGE_ERROR = 2;
    //view attribues
    private JLabel lblFinish;
    private JLabel lblCompTime;
    private JLabel lblCompState;
    private JLabel lblNumSets;
    private JLabel lblTrkScan;
    private JLabel lblScanDest;
    private JLabel lblHaltPrint;
    private JLabel lblSetMaxLog;
    private JLabel lblRawKeep;
    private JLabel lblTrkOverhead;
    //check boxes
    private JCheckBox finisher;
    private JCheckBox compTime;
    private JCheckBox compState;
    private JCheckBox numSets;
    private JCheckBox trkScan;
    private JCheckBox trkScanDest;
    private JCheckBox haltPrint;
    private JCheckBox trkOverhead;
    //radio buttons
    private JRadioButton radMetric = new JRadioButton(
        UtilI18N.getText("RepAcctMM"), true);
    private JRadioButton radEnglish = new JRadioButton(
        UtilI18N.getText("RepAcctFT"), false);
    //listeners
    private CheckBoxListener checkBoxListener = new CheckBoxListener();
    /**
     * A single listener instance serves both radio buttons and reads the group's selection, not
     * the event source.
     */
    private RadioListener radioButtonListener = new RadioListener();
    //data values
    private boolean finisherChecked;
    private boolean compTimeChecked;
    private boolean compStChecked;
    private boolean haltChecked;
    private boolean imgDestChecked;
    private boolean jobSetsChecked;
    private boolean scanImgChecked;
    /**
     * Starts true so it agrees with the metric radio button, which is created selected, before any
     * updateValues call.
     */
    private boolean metricChecked = true;
    /**
     * keepInterval and maxLog cache the last loaded or parsed numbers; updateValues,
     * isValidEntries and the two int getters all write them.
     */
    private int keepInterval;
    private int maxLog;
    /**
     * The baseline from the last updateValues call, which every bit comparison reads; it stays
     * null until then.
     */
    private JobOptPK oldConfig;

    //one bit per option that differs from oldConfig
    private BitSet configChange = new BitSet(10);
    //numertic fields
    private XESNumericField setMaxLogField;
    private XESNumericField rawKeepField;
    //polling interval combo box
    private JComboBox pollInt;
    //error code
    private int errorCode = NO_ERROR;

    public easJobOptionsPanel(Object listener) {
        init(listener);
    }

    /**
     * Builds three sub-panels and places them with BorderLayout: the titled check box grid goes
     * north, the two numeric fields go west and the titled units radio pair goes east.
     */
    private void init(Object listener) {
        setLayout(new BorderLayout());
        //labels
        lblFinish = new JLabel(UtilI18N.getText("FinData"));
        lblCompTime = new JLabel(UtilI18N.getText("CompTime"));
        lblCompState = new JLabel(UtilI18N.getText("CompState"));
        lblNumSets = new JLabel(UtilI18N.getText("CompSets"));
        lblTrkScan = new JLabel(UtilI18N.getText("TrkScanIC"));
        lblScanDest = new JLabel(UtilI18N.getText("TrkSTNDest"));
        lblHaltPrint = new JLabel(UtilI18N.getText("HaltPrt"));
        lblSetMaxLog = new JLabel(UtilI18N.getText("MaxJobLogLen"));
        lblRawKeep = new JLabel(UtilI18N.getText("RawTableKeepInterval"));
        lblTrkOverhead = new JLabel(UtilI18N.getText("TrkMedOHd"));
        //create check boxes and specify listener for events
        finisher = new JCheckBox();
        // Every visible box shares one CheckBoxListener, which tells the boxes apart by comparing
        // the event source with each field.
        finisher.addItemListener(checkBoxListener);
        compTime = new JCheckBox();
        compTime.addItemListener(checkBoxListener);
        compState = new JCheckBox();
        compState.addItemListener(checkBoxListener);
        numSets = new JCheckBox();
        numSets.addItemListener(checkBoxListener);
        trkScan = new JCheckBox();
        trkScan.addItemListener(checkBoxListener);
        trkScanDest = new JCheckBox();
        trkScanDest.addItemListener(checkBoxListener);
        haltPrint = new JCheckBox();
        haltPrint.addItemListener(checkBoxListener);
        //radio buttons with listeners
        radMetric.addActionListener(radioButtonListener);
        radEnglish.addActionListener(radioButtonListener);
        trkOverhead = new JCheckBox();

        //numeric fields
        setMaxLogField = new XESNumericField(6);
        rawKeepField = new XESNumericField(3);

        //create radio button pannel
        JPanel radButPanel = new JPanel(new GridLayout(2, 1));
        //create the button group and add buttons to button grounp
        ButtonGroup btnGroup = new ButtonGroup();
        btnGroup.add(radMetric);
        btnGroup.add(radEnglish);
        //add radio buttons to panel
        radButPanel.add(radMetric);
        radButPanel.add(radEnglish);
        //add raido panel to border and set surrounding box
        JPanel buttonPanel = new JPanel(new BorderLayout());
        buttonPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(
            UtilI18N.getText("DisplayUnits")),
            BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        buttonPanel.add(radButPanel, BorderLayout.CENTER);
        //create the remaining panels
        JPanel panel1 = new JPanel(new GridBagLayout());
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
        panel1.add(lblFinish, constraints);
        constraints.gridx = 1;
        constraints.gridy = 0;
        panel1.add(finisher, constraints);
        constraints.gridx = 2;
        constraints.gridy = 0;
        panel1.add(lblCompTime, constraints);
        constraints.gridx = 3;
        constraints.gridy = 0;
        panel1.add(compTime, constraints);
        constraints.gridx = 0;
        constraints.gridy = 1;
        panel1.add(lblCompState, constraints);
        constraints.gridx = 1;
        constraints.gridy = 1;
        panel1.add(compState, constraints);
        constraints.gridx = 2;
        constraints.gridy = 1;
        panel1.add(lblNumSets, constraints);
        constraints.gridx = 3;
        constraints.gridy = 1;
        panel1.add(numSets, constraints);
        constraints.gridx = 0;
        constraints.gridy = 2;
        panel1.add(lblTrkScan, constraints);
        constraints.gridx = 1;
        constraints.gridy = 2;
        panel1.add(trkScan, constraints);
        constraints.gridx = 2;
        constraints.gridy = 2;
        panel1.add(lblScanDest, constraints);
        constraints.gridx = 3;
        constraints.gridy = 2;
        panel1.add(trkScanDest, constraints);
        constraints.gridx = 0;
        constraints.gridy = 3;
        panel1.add(lblHaltPrint, constraints);
        constraints.gridx = 1;
        constraints.gridy = 3;
        panel1.add(haltPrint, constraints);
        constraints.gridx = 2;
        constraints.gridy = 3;
        panel1.add(lblTrkOverhead, constraints);
        constraints.gridx = 3;
        constraints.gridy = 3;
        panel1.add(trkOverhead, constraints);

        //the media overhead option is laid out but kept hidden
        trkOverhead.setVisible(false);
        lblTrkOverhead.setVisible(false);

        //for raw keep field and max log field
        constraints.gridx = 0;
        constraints.gridy = 0;
        textPanel.add(lblSetMaxLog, constraints);
        constraints.gridx = 1;
        constraints.gridy = 0;
        textPanel.add(setMaxLogField, constraints);
        constraints.gridx = 0;
        constraints.gridy = 1;
        textPanel.add(lblRawKeep, constraints);
        constraints.gridx = 1;
        constraints.gridy = 1;
        textPanel.add(rawKeepField, constraints);
        constraints.gridx = 3;
        constraints.gridy = 0;
        //place first panel in a border
        basePanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(UtilI18N.getText(
            "JobAcctOptions")),
            BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        basePanel.add(panel1, BorderLayout.CENTER);
        //organize all panels
        setLayout(new BorderLayout());
        add(basePanel, BorderLayout.NORTH);
        add(textPanel, BorderLayout.WEST);
        add(buttonPanel, BorderLayout.EAST);
    }

    /**
     * Checks keep interval (1 to 90) before max log (1 to 15000). Empty or non-numeric text counts
     * as out of range. It stops at the first failure, so errorCode names only that field. (Not
     * Component.isValid, which Swing asks for the panel's layout.)
     */
    public boolean isValidEntries() {
        try {
            // Integer.parseInt throws on empty text, non-digit text or a value beyond int range,
            // and each of these lands in the catch below as a range error.
            int val = Integer.parseInt(rawKeepField.getText());
            if (val > 90 || val < 1) {
                errorCode = KEEP_INTERVAL_RANGE_ERROR;
                return false;
            }
            else {
                // The keep interval is cached here even if the max log check then fails, so
                // keepInterval can hold a new value while the method returns false.
                keepInterval = val;
            }
        }
        catch (NumberFormatException e) {
            errorCode = KEEP_INTERVAL_RANGE_ERROR;
            return false;
        }

        try {
            int val = Integer.parseInt(setMaxLogField.getText());
            if (val > 15000 || val < 1) {
                errorCode = MAX_JOB_LOG_RANGE_ERROR;
                return false;
            }
            else {
                maxLog = val;
            }
        }
        catch (NumberFormatException e) {
            errorCode = MAX_JOB_LOG_RANGE_ERROR;
            return false;
        }
        //setting flag back to indicate there are no errors
        errorCode = NO_ERROR;
        return true;
    }

    //posts the invalid values to user if there is an error
    protected void postErrorDialog() {
        Vector message = new Vector();

        // NO_ERROR matches neither case, so no dialog appears if the last check passed or if no
        // check has run.
        switch (errorCode) {
            case KEEP_INTERVAL_RANGE_ERROR:
                rawKeepField.setRequestFocusEnabled(true);
                rawKeepField.requestFocus();
                message.addElement(UtilI18N.getText("InvalidValue",
                    new String[] {lblRawKeep.getText() }));
                // These bounds repeat the 1 and 90 used in isValidEntries; change both together or
                // the message will quote a range the check does not apply.
                Integer min = new Integer(1);
                Integer max = new Integer(90);
                message.addElement(UtilI18N.getText("Msg.Range",
                    new Integer[] {min, max}));
                SwingAlert.showAlert(message, easJobOptionsDlg.DIALOG_TITLE,
                    1, 4);
                break;
            case MAX_JOB_LOG_RANGE_ERROR:
                setMaxLogField.setRequestFocusEnabled(true);
                setMaxLogField.requestFocus();
                message.addElement(UtilI18N.getText("InvalidValue",
                    new String[] {lblSetMaxLog.getText()}));
                Integer min2 = new Integer(1);
                // Must match the 15000 upper bound in isValidEntries for the same reason.
                Integer max2 = new Integer(15000);
                message.addElement(UtilI18N.getText("Msg.Range",
                    new Integer[] {min2, max2}));
                SwingAlert.showAlert(message, easJobOptionsDlg.DIALOG_TITLE,
                    1, 4);
                break;
        }
    }

    //hide pop up if locked
    protected void jcomboBoxLockedPopUpWorkAround() {
        // Closes the combo box's open drop-down list if one is showing; while pollInt is null the
        // method does nothing.
        if (pollInt != null && pollInt.isPopupVisible()) {
            pollInt.hidePopup();
        }
    }

    /**
     * The bit stays set until the halt box's listener clears it on a state that matches the
     * baseline, or until updateValues clears every bit; while it is set, checkForChanges reports
     * true.
     */
    public void dirty() {
        //forces the panel into a dirty condition by setting the bit
        //shared with the halt print option
        configChange.set(8);
    }

    //sets the default values that may be changed
    public void updateValues(JobOptPK jobOptions) {
        // oldConfig must be assigned before the boxes are set, because setSelected fires an item
        // event when the state changes and the listener compares against oldConfig. Each box is
        // set to its baseline value, so those events leave their bits clear.
        oldConfig = jobOptions;
        // size() is the BitSet's capacity, which is at least 10 bits and rounded up, so this loop
        // clears every bit; this is the only place where all the bits are reset.
        for (int i = 0; i < configChange.size(); i++) {
            configChange.clear(i);
        }
        //set all check boxes and radio buttons to match user settings
        finisherChecked = jobOptions.getFinDat();
        finisher.setSelected(finisherChecked);
        compTimeChecked = jobOptions.getCompTime();
        compTime.setSelected(compTimeChecked);
        compStChecked = jobOptions.getCompSt();
        compState.setSelected(compStChecked);
        haltChecked = jobOptions.getHalt();
        haltPrint.setSelected(haltChecked);
        imgDestChecked = jobOptions.getImgDest();
        trkScanDest.setSelected(imgDestChecked);
        jobSetsChecked = jobOptions.getJobSets();
        numSets.setSelected(jobSetsChecked);
        scanImgChecked = jobOptions.getScanImg();
        trkScan.setSelected(scanImgChecked);
        metricChecked = jobOptions.getMediaOvhd();
        //metricChecked holds the media overhead setting; true selects metric
        if (metricChecked) {
            radMetric.setSelected(true);
        }
        else {
            radEnglish.setSelected(true);
        }
        //set numericFields to match user setting
        //raw field keep interval
        keepInterval = jobOptions.getRawKeepInt();
        // The stored value is shown as it is without a range check; an out-of-range baseline is
        // only reported when isValidEntries runs.
        rawKeepField.setText(String.valueOf(keepInterval));
        //max job log length
        maxLog = jobOptions.getMaxLog();
        setMaxLogField.setText(String.valueOf(maxLog));
    }

    //getter methods
    public boolean isFinisherChecked() {
        // Returns the mirrored field, which equals the box's state because every change to the box
        // passes through the listener.
        return finisherChecked;
    }

    public boolean isCompTimeChecked() {
        return compTimeChecked;
    }

    public boolean isCompStChecked() {
        return compStChecked;
    }

    public boolean isImgDestChecked() {
        return imgDestChecked;
    }

    public boolean isJobSetsChecked() {
        return jobSetsChecked;
    }

    public boolean isScanImgChecked() {
        return scanImgChecked;
    }

    public boolean isHaltChecked() {
        return haltChecked;
    }

    public boolean isMetricChecked() {
        // true means metric; the value is the media overhead flag from the baseline, so it is the
        // same value that bit 9 compares against.
        return metricChecked;
    }

    /**
     * Re-parses the field on every call and overwrites the cache. Empty or non-numeric text throws
     * NumberFormatException, and no range check is done, so call this only after isValidEntries
     * returns true.
     */
    public int getKeepInterval() {
        String val = rawKeepField.getText();
        keepInterval = Integer.parseInt(val);
        return keepInterval;
    }

    public int getMaxLog() {
        String val = setMaxLogField.getText();
        // Same as getKeepInterval: it parses fresh text, throws on bad input and does not check
        // the 1 to 15000 range.
        maxLog = Integer.parseInt(val);
        return maxLog;
    }

    //verifies that a change has been made to the values
    public boolean checkForChanges() {
        boolean isDirty = false;
        // Both parses throw NumberFormatException on bad text, so the numeric fields need
        // validating before this is called.
        int keep = Integer.parseInt(rawKeepField.getText());
        int log = Integer.parseInt(setMaxLogField.getText());
        // Bits 0 and 1 track the two numeric fields; the check box listener owns bits 2 to 8, in
        // the order finisher, compTime, compState, numSets, trkScan, trkScanDest, haltPrint, and
        // RadioListener owns bit 9.
        if (keep != oldConfig.getRawKeepInt()) {
            configChange.set(0);
        }
        else {
            configChange.clear(0);
        }
        if (log != oldConfig.getMaxLog()) {
            configChange.set(1);
        }
        else {
            configChange.clear(1);
        }
        // length() is one past the highest set bit, so it is zero only when no bit is set.
        // Example: if only compTime was toggled, bit 3 is set, length() is 4 and the panel is
        // dirty; toggling it back clears bit 3 and length() returns to 0.
        if (configChange.length() != 0) {
            isDirty = true;
        }
        return isDirty;
    }

    //inner classe for handling user events when a checkbox has changed state
    class CheckBoxListener
    implements ItemListener {
        /**
         * Each branch updates its option's boolean from the event, then sets that option's bit if
         * the value differs from the baseline and clears it if it matches, so toggling a box twice
         * leaves no change recorded.
         */
        public void itemStateChanged(ItemEvent e) {
            Object source = e.getItemSelectable();

            if (source == finisher) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    finisherChecked = true;
                }
                else if (e.getStateChange() == ItemEvent.DESELECTED) {
                    finisherChecked = false;
                }
                if (finisherChecked != oldConfig.getFinDat()) {
                    configChange.set(2);
                }
                else {
                    configChange.clear(2);
                }
            }
            else if (source == compTime) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    compTimeChecked = true;
                }
                else if (e.getStateChange() == ItemEvent.DESELECTED) {
                    compTimeChecked = false;
                }
                if (compTimeChecked != oldConfig.getCompTime()) {
                    configChange.set(3);
                }
                else {
                    configChange.clear(3);
                }
            }
            else if (source == compState) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    compStChecked = true;
                }
                else if (e.getStateChange() == ItemEvent.DESELECTED) {
                    compStChecked = false;
                }
                if (compStChecked != oldConfig.getCompSt()) {
                    configChange.set(4);
                }
                else {
                    configChange.clear(4);
                }
            }
            else if (source == numSets) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    jobSetsChecked = true;
                }
                else if (e.getStateChange() == ItemEvent.DESELECTED) {
                    jobSetsChecked = false;
                }
                if (jobSetsChecked != oldConfig.getJobSets()) {
                    configChange.set(5);
                }
                else {
                    configChange.clear(5);
                }
            }
            else if (source == trkScan) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    scanImgChecked = true;
                }
                else if (e.getStateChange() == ItemEvent.DESELECTED) {
                    scanImgChecked = false;
                }
                if (scanImgChecked != oldConfig.getScanImg()) {
                    configChange.set(6);
                }
                else {
                    configChange.clear(6);
                }
            }
            else if (source == trkScanDest) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    imgDestChecked = true;
                }
                else if (e.getStateChange() == ItemEvent.DESELECTED) {
                    imgDestChecked = false;
                }
                if (imgDestChecked != oldConfig.getImgDest()) {
                    configChange.set(7);
                }
                else {
                    configChange.clear(7);
                }
            }
            else if (source == haltPrint) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    haltChecked = true;
                }
                else if (e.getStateChange() == ItemEvent.DESELECTED) {
                    haltChecked = false;
                }
                if (haltChecked != oldConfig.getHalt()) {
                    configChange.set(8);
                }
                else {
                    configChange.clear(8);
                }
            }
        }
    }

    //inner class for handling events for radio buttons
    class RadioListener
    implements ActionListener {
        /**
         * Action events come from clicks and doClick, not from setSelected, so updateValues does
         * not run this code. The selection is read after the button group has already switched the
         * pair.
         */
        public void actionPerformed(ActionEvent e) {
            if (radMetric.isSelected()) {
                metricChecked = true;
            }
            else if (radEnglish.isSelected()) {
                metricChecked = false;
            }
            // Compared against getMediaOvhd, the same getter updateValues uses to pick the initial
            // radio button, so returning to the loaded choice clears bit 9.
            if (metricChecked != oldConfig.getMediaOvhd()) {
                configChange.set(9);
            }
            else {
                configChange.clear(9);
            }
        }
    }
}
