/*
 * Runs a modal Swing dialog for editing job options. showDialog loads the values into
 * easJobOptionsPanel and blocks; the OK, Reset, Cancel and Help callbacks and the window-close
 * handler then lead to saveChanges or closeNoSave. Saving checks the panel, copies its values into
 * the reused JobOptPK field p with out-of-range numbers replaced by defaults, and writes it
 * through easPJAPanel's static database calls. It then asks easPJAPanel for verified printers with
 * this dialog as listener, and returnDBRecords pushes the configuration to those printers. isOk,
 * set by save or close, is what showDialog returns once the modal show() ends.
 */
package xes.eas.easPJA;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import xes.eas.dbe.DBEvent;
import xes.eas.dbe.DBEventListener;
import xes.ejb.eas.dbe.JobOptPK;
import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.error.AppException;
import xes.javalib.help.HelpViewer;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.SwingAlert;
import xes.javalib.window.XesHocBar;

/**
* DIALOG BOX FOR DEFINING JOB OPTIONS
*/
public class easJobOptionsDlg extends JDialog implements DBEventListener{

        private static final String SOURCE_CODE_VERSION = "$Revision: 1.3 $";
        /**
         * Read once per instance; when the app.spew system property is set, notifyPrinters and
         * returnDBRecords print progress lines to standard error.
         */
        private String spew = java.lang.System.getProperty("app.spew");

        protected static final String DIALOG_TITLE = UtilI18N.getText("Title.SelectJBA");

        private static final String HELP_FILE = "report.htm";

        /**
        *  The xesHocBar that this dialog uses to control the
        * visible help state.
        */
        private XesHocBar hocbar = null;

        /** Panel that job options are set in */
        private easJobOptionsPanel jobOptionsPanel;


        /**
         * The same instance is refilled and written on every successful save, so each field is
         * overwritten each time.
         */
        private JobOptPK p = new JobOptPK(); // object used to hold the info to be set in the db

        /**
         * Returned by showDialog: true only after a save whose entries passed validation; false
         * after Cancel, closing without saving, or invalid entries.
         */
        private boolean isOk; // holds whether OK button is hit or not

        /**
         * Cast from the constructor argument in init; saveChanges, notifyPrinters and
         * sendConfigurationCommandToPrinters use it.
         */
        private easPJAPanel listener;

        /**
         * The listener argument must be an easPJAPanel, or the cast in init throws
         * ClassCastException.
         */
        public easJobOptionsDlg(Frame frame, Object listener) {
                super(frame);

                init(listener);
        }

    /**
     *  Builds/lays-out the widgets for the dialog.
     */
    public void init(Object listener) {

        // keeps the dialog from being sized below its preferred size
        ComponentListener compListener =
        new ComponentAdapter() {
             // Grows each dimension back to the preferred size; for example 200x300 with preferred
             // 250x280 becomes 250x300.
             public void componentResized(ComponentEvent e) {
                                Object srcogj = e.getSource();
                                int width = getSize().width;
                                int height = getSize().height;
                                if (getSize().width < getPreferredSize().width){
                                        width = getPreferredSize().width;
                                }
                                if (getSize().height < getPreferredSize().height){
                                        height = getPreferredSize().height;
                                }

                                // setSize is called only when a dimension is short, so the resize
                                // event that setSize itself raises makes no further change once
                                // the size meets the preferred size.
                                if (getSize().width < getPreferredSize().width ||
                                        getSize().height < getPreferredSize().height){
                                        setSize(width, height);
                                }

             }
        };


            addComponentListener(compListener);


        this.addWindowListener(new JEventListener(this, "windowClosing", "windowClosing") );
        // windowClosing decides whether the window closes, as Cancel does.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        //Title of dialog
        this.setTitle(easJobOptionsDlg.DIALOG_TITLE);
        // Modal, so show() in showDialog blocks until setVisible(false) is called by closeNoSave
        // or notifyPrinters.
        this.setModal(true);
        JPanel mainPanel  = new JPanel(new BorderLayout(), false);
        JPanel buttonPanel  = new JPanel(false);

        // The listener is cast before the panel is built, so a wrong type fails before any widgets
        // exist.
        this.listener = (easPJAPanel)listener;
        jobOptionsPanel = new easJobOptionsPanel(this);


        //OK, Apply, Cancel, Reset, Help buttons
        this.hocbar = new XesHocBar(this, true, true, UtilI18N.getText("Apply"));

        //Add to the main container object
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

        mainPanel.add(jobOptionsPanel, BorderLayout.CENTER);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);

        FlowLayout buttonLayout = new FlowLayout();
        buttonLayout.setAlignment(FlowLayout.RIGHT);
        buttonPanel.setLayout(buttonLayout);
        buttonPanel.add(hocbar);

        this.getContentPane().add(mainPanel, BorderLayout.CENTER);

        // pack sets the size to the preferred size, which the resize listener above treats as the
        // minimum.
        this.setResizable(false);
        this.pack();
    }

    /**
     *  Callback for the <b>OK</b> button.
     *
     * @param  cmd  The action event raised by the <b>OK</b> button.
     */
    public void okHocBarAction(ActionEvent cmd) {
                        // If validation fails the dialog stays open and shows the panel's error
                        // dialog.
                        saveChanges();
    }

    /**
     *  Callback for the <b>Reset</b> button.
     *
     * @param  e  The action event raised by the <b>Reset</b> button.
     */
    public void resetHocBarAction(ActionEvent e) {

                        // These defaults match the fallbacks in saveChanges: 30 for the raw keep
                        // interval and 15000 for the log maximum, with every flag set. Reset only
                        // changes the panel; nothing reaches the database until a save.
                        JobOptPK jobOptions = new JobOptPK();
                        // set it up so that it resets
                        jobOptions.setPrinterId("forRawKeep");
                        jobOptions.setRawKeepInt(30);
                        jobOptions.setCompSt(true);
                        jobOptions.setCompTime(true);
                        jobOptions.setFinDat(true);
                        jobOptions.setHalt(true);
                        jobOptions.setImgDest(true);
                        jobOptions.setJobSets(true);
                        jobOptions.setMaxLog(15000);
                        jobOptions.setScanImg(true);
                        jobOptions.setMediaOvhd(true);

                        jobOptionsPanel.updateValues(jobOptions);
                        // Marking the panel dirty means a later Cancel or window close will ask
                        // whether to save the reset values.
                        jobOptionsPanel.dirty();
    }
    /**
     *  Callback for the <b>Cancel</b> button.
     *
     * @param  cmd  The action event raised by the <b>Cancel</b> button.
     */
    public void cancelHocBarAction(ActionEvent cmd) {
                // Without changes the dialog closes silently; with changes the user is asked, an
                // answer of 8 saves, and any other answer discards.
                boolean dirtyOpt = jobOptionsPanel.checkForChanges();
            if (dirtyOpt){

         int saveChange = querySaveChange();
         if(saveChange == 8) {
                        saveChanges();
         }
         else closeNoSave();
                }
                else   closeNoSave();
    }


    /**
     *  Callback for the <b>Help</b> button.
     *
     * @param  e  The action event raised by the <b>Help</b> button.
     */
    public void helpHocBarAction(ActionEvent e) {
                        // Any exception from the help viewer is logged with the revision string
                        // and reported in an alert; the dialog stays open.
                        try{
                              HelpViewer.showHelp("joboptions.htm");
                        }
                        catch(Exception ex){
                                AppException appException = new AppException(4);
                                appException.appendMsg(UtilI18N.getText("Msg.HelpURL"));
                                appException.logStackTrace(SOURCE_CODE_VERSION);
                                SwingAlert.showAlert(UtilI18N.getText("Msg.HelpURL"),
                                        "PRINTER JOB ACCOUNTING",
                                        1,
                                        4);
                        }
    }

/**
     *  Callback for the closing of the dialog.
     *
     * @param  e  The window event raised by the <b>Close</b> button.
     */
    public void windowClosing(WindowEvent e) {
                // Same decision as Cancel, since the default close operation was turned off in
                // init.
                boolean dirtyOpt = jobOptionsPanel.checkForChanges();
            if (dirtyOpt){

         int saveChange = querySaveChange();
         if(saveChange == 8) {
                        saveChanges();
         }
         else closeNoSave();
                }
                else   closeNoSave();
    }

    /**
     * Does nothing to the database unless isValidEntries passes; otherwise isOk is false and the
     * dialog stays visible.
     */
    private void saveChanges(){
                        if (jobOptionsPanel.isValidEntries()){
                                isOk = true;
                                //save the users selection in the db


                                p.setPrinterId("forRawKeep");
                                p.setFinDat(jobOptionsPanel.isFinisherChecked());
                                p.setCompTime(jobOptionsPanel.isCompTimeChecked());
                                p.setCompSt(jobOptionsPanel.isCompStChecked());
                                p.setImgDest(jobOptionsPanel.isImgDestChecked());
                                p.setJobSets(jobOptionsPanel.isJobSetsChecked());
                                p.setHalt(jobOptionsPanel.isHaltChecked());
                                p.setScanImg(jobOptionsPanel.isScanImgChecked());
                                p.setMediaOvhd(jobOptionsPanel.isMetricChecked());

                                // An interval outside 1 to 90 becomes 30: 0 or 120 give 30, while
                                // 90 is kept.
                                int keepInterval = jobOptionsPanel.getKeepInterval();
                                if ((keepInterval <= 0) || (keepInterval > 90))keepInterval = 30;
                                p.setRawKeepInt(keepInterval);

                                // A maximum outside 1 to 15000 becomes 15000: 20000 or -5 give
                                // 15000, while 15000 is kept.
                                int maxLog = jobOptionsPanel.getMaxLog();
                                if ((maxLog <= 0) || (maxLog > 15000))maxLog = 15000;
                                p.setMaxLog(maxLog);

                                // updateJobOptions takes a Vector, so the single record is wrapped
                                // in one.
                                Vector vec = new Vector();
                                vec.add(p);

                                // Each database call is bracketed by its own open and close.
                                easPJAPanel.openTheDatabase();
                                easPJAPanel.updateJobOptions(vec);
                                easPJAPanel.closeTheDatabase();


                                easPJAPanel.openTheDatabase();
                boolean b = listener.isDisplayUnitsMetric();
                                easPJAPanel.closeTheDatabase();

                                vec.removeAllElements();
                                vec.clear();
                                // Hides the dialog and starts the printer update, so the modal
                                // show() returns with isOk true.
                                notifyPrinters();
                        }
                        else {
                                isOk = false;
                                jobOptionsPanel.postErrorDialog();
                        }
    }


    /** notifyPrinters looks thru all valid printers and
        gets their configuration. using this configuration and
        setting the new config will update the printerserver with the new settings.
    */
    private void notifyPrinters(){
        // The database opened here stays open until returnDBRecords closes it on the event thread.
        if  (spew != null) System.err.println("OPTIONS SAVED TO DB NOW NOTIFY PRINTERS");
        easPJAPanel.openTheDatabase();
        // The records are delivered later to returnDBRecords, with this dialog passed in as the
        // listener.
        easPJAPanel.retrieveVerifiedPrinters(this);
        setVisible(false);
        // Cleared as the dialog hides; the field belongs to the owning easPJAPanel.
        listener.displayJobOptDlg = false;
    }


    /**
     * Sends the configuration for the printer records in jvec and then flags on easPJAPanel that
     * printers changed.
     */
    private void sendConfigurationCommandToPrinters(Vector jvec){
        easPJAPanel.setPrinterConfiguration(this.listener, jvec);
        easPJAPanel.setPrinterChanged(true);
    }


    /**
     * Returns the raw SwingAlert answer; both callers treat 8 as the choice to save.
     */
    private int querySaveChange() {
        int answer =
                 SwingAlert.showAlert(
                        UtilI18N.getText("?.SaveOnExit"),
                        DIALOG_TITLE,
                        12,
                        2);
        return answer;
    }


    /**
     * Leaves the database and the panel as they are; isOk false tells showDialog's caller that
     * nothing was saved.
     */
    private void closeNoSave() {
        isOk = false;
        setVisible(false);
    }

    /**
     * The panel must be filled before show(), because show() blocks until the dialog is hidden.
     */
    public boolean showDialog(JobOptPK jobOptions) {
        jobOptionsPanel.updateValues(jobOptions);
        show();
        return isOk;
    }


    /* DBEventListener methods Implementation */

    public void returnDBIntVal(DBEvent e) {
    }

    public void returnDBLongVal(DBEvent e) {
    }

    /**
     * Only record type 17 is handled; any other type is ignored and the listener stays registered.
     */
    public void returnDBRecords(DBEvent e) {

                final DBEvent dbEvent = e;
                switch(dbEvent.getRecordType()) {
                        // verified printer records
                        case 17: {
                                // The work runs later on the Swing event thread; the DBEvent is
                                // held in a final local so the Runnable can read it.
                                SwingUtilities.invokeLater(new Runnable() {
                                        public void run() {
                                                // Closes the connection opened in notifyPrinters
                                                // before anything else, so it is closed even when no
                                                // printers come back.
                                                easPJAPanel.closeTheDatabase();
                                                Vector jvec = dbEvent.getDBRecords();
                                                // With an empty result no configuration is sent and
                                                // setPrinterChanged is not called.
                                                if (jvec.size() > 0){
                                                        if  (spew != null) System.err.println("ATTEMPTING TO SET PRINTERS CONFIG FOR: "+jvec.size());
                                                        easPJAPanel.openTheDatabase();
                                                        sendConfigurationCommandToPrinters(jvec);
                                                        easPJAPanel.closeTheDatabase();

                                                }
                                        }
                                }
                                );
                                // The listener is removed right after scheduling, before the
                                // Runnable runs, so one save handles only one batch of printer
                                // records.
                                easPJAPanel.removeDBEventListener(this);
                                break;
                        }
                }
        }


}
