/*
 * Builds the printer job accounting tab: a toolbar, a status bar and a center area that shows
 * either a raw job-record table or a tallied per-account table, both filled from database queries.
 * Toolbar actions open the database and start inherited asynchronous requests with this panel as
 * listener. Replies come back through returnDBRecords and returnDBLongVal, which move the work
 * onto the Swing thread, rebuild or refill the table, close the database and remove this listener.
 * Authorization and purge first fetch a printer list, then contact each printer over HTTP, write
 * successes back to the database and gather failures into one alert. The metric flag, read from
 * the job options record, decides whether sizes and areas show in millimetre-based or inch-based
 * units, and the ui callback enables or grays toolbar components and menu items by index.
 */
package xes.eas.easPJA;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import xes.eas.EASSystem.EASSystemDBListener;
import xes.eas.EASSystem.EASSystemMenuBar;
import xes.eas.EASSystem.EASSystemPanel;
import xes.eas.EASSystem.ImportLegacyDialog;
import xes.eas.EASSystem.ImportLegacyFile;
import xes.eas.dbe.DBEvent;
import xes.eas.dbe.DBEventListener;
import xes.eas.dbe.JDBEngine;
import xes.eas.easHttp.HttpJbaConnectionException;
import xes.eas.easHttp.HttpJbaException;
import xes.eas.easHttp.HttpJbaTimeoutException;
import xes.eas.easHttp.JbaHttp;
import xes.eas.easHttp.JbaHttpUsersAccounts;
import xes.ejb.eas.dbe.JobOptPK;
import xes.ejb.eas.dbe.PrinterPK;
import xes.ejb.eas.dbe.RawMediaPJAPK;
import xes.ejb.eas.dbe.RawNetPJAPK;
import xes.ejb.eas.dbe.RawPJAPK;
import xes.ejb.eas.dbe.RawScanPJAPK;
import xes.ejb.eas.dbe.TallyPJAPK;
import xes.javalib.error.AppException;
import xes.javalib.help.HelpViewer;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.persistence.TaggedKeyword;
import xes.javalib.util.Format;
import xes.javalib.util.genericTableModel;
import xes.javalib.window.StatusBar2;
import xes.javalib.window.SwingAlert;
import xes.javalib.window.event.StatusBarEvent;
import xes.javalib.window.event.StatusBarListener;

@SuppressWarnings("unchecked")
public class easPJAPanel extends EASSystemPanel implements DBEventListener,
    StatusBarListener, EASSystemDBListener {

  /**
   * Revision text passed to logStackTrace when the help viewer fails in OnHelp.
   */
  private static final String SOURCE_CODE_VERSION = "$Revision: 1.4 $";
  public static final String DIALOG_TITLE = "PRINTER JOB ACCOUNTING";

  // Default table cell values
  private static final int INITIAL_ROW_COUNT = 10;
  /**
   * Must equal the length of rawColumnNames (22 headings); displayRawData writes indices 0 to 21
   * of each row.
   */
  private static final int RAW_COLUMN_COUNT = 22;
  /**
   * Must equal the length of tallyColumnNames (4 key headings, 21 media headings and 4 scan and
   * time headings, 29 in all).
   */
  private static final int TALLY_COLUMN_COUNT = 29;
  /**
   * Matches the six headings in importColumnNames.
   */
  private static final int IMPORT_COLUMN_COUNT = 6;

  /**
   * View identifiers kept in currentView; NO_TABLE means the center area is still empty.
   */
  private static final int NO_TABLE = 0;
  private static final int RAW_TABLE = NO_TABLE + 1;
  private static final int TALLY_TABLE = NO_TABLE + 2;
  private static final int IMPORT_TABLE = NO_TABLE + 3;

  /**
   * Raw-table column indices: 10 is the media type column, 14 scan time and 18 scan-to-net
   * destination. The same values select the renderer in setCellTextColor and setColumnHeader, and
   * a double-click on one of these columns opens the block dialog, which is also passed the value.
   */
  public static final int MEDIA_FLAG = 10;
  public static final int SCAN_FLAG = 14;
  public static final int NET_FLAG = 18;

  // column tool tips
  private int[] rawToolTipColumnNumbers = {MEDIA_FLAG, SCAN_FLAG,
      NET_FLAG};
  /**
   * Paired by position with rawToolTipColumnNumbers, so both arrays must keep the same length and
   * order.
   */
  private String[] rawToolTips = {
      UtilI18N.getText("Tip.RawMediaTypeColumn"),
      UtilI18N.getText("Tip.RawScanTimeColumn"),
      UtilI18N.getText("Tip.RawNetScanCtColumn")};

  private boolean processedPrinters = false;

  /**
   * When true, the job-options record reply opens the job options dialog; setJobAccountOptions
   * sets it, and the job-options count reply clears it before fetching the options without showing
   * them.
   */
  protected boolean displayJobOptDlg = false;

  // names of columns we referrence
  private String printerColHdg = UtilI18N.getText("Printer_Name");
  /**
   * These headings are looked up by My to find raw-table columns by name; each must equal an entry
   * of rawColumnNames or JTable.getColumn fails.
   */
  private String accountIdColHdg = UtilI18N.getText("AccountIDNoColon");
  private String userIdColHdg = UtilI18N.getText("UserIDNoColon");
  private String recIdColHdg = UtilI18N.getText("RecordID");

  /**
   * Order fixes the column index each value takes in displayRawData, and entries 10, 14 and 18
   * must stay at the positions named by MEDIA_FLAG, SCAN_FLAG and NET_FLAG.
   */
  private final String rawColumnNames[] = {
      UtilI18N.getText("RecordID"),
      UtilI18N.getText("Printer_Name"),
      UtilI18N.getText("AccountIDNoColon"),
      UtilI18N.getText("UserIDNoColon"),
      UtilI18N.getText("JobName"),
      UtilI18N.getText("JobID"),
      UtilI18N.getText("JobType"),
      UtilI18N.getText("JobState"),
      UtilI18N.getText("JobSets"),
      UtilI18N.getText("JobCompletionTime"),
      UtilI18N.getText("MediaTypeNoColon"),
      UtilI18N.getText("MediaSizeNoColon"),
      UtilI18N.getText("MediaArea"),
      UtilI18N.getText("MediaSheets"),
      UtilI18N.getText("ScanTime"),
      UtilI18N.getText("ScanFileSize"),
      UtilI18N.getText("ScanMediaWidth"),
      UtilI18N.getText("ScanMediaLength"),
      UtilI18N.getText("ScanToNetDestination"),
      UtilI18N.getText("ScanToNetCount"),
      UtilI18N.getText("Finishing"),
      UtilI18N.getText("TimeStamp")};

  /**
   * Positions 4 to 24 hold one media-type area column each, in the same order displayTallyData
   * writes bond through display paper.
   */
  private final String tallyColumnNames[] = {
      UtilI18N.getText("TallyID"),
      UtilI18N.getText("Printer_Name"),
      UtilI18N.getText("AccountIDNoColon"),
      UtilI18N.getText("UserIDNoColon"),
      UtilI18N.getText("PJL.MediaType.\"BOND\""),
      UtilI18N.getText("PJL.MediaType.\"VELLUM\""),
      UtilI18N.getText("PJL.MediaType.\"FILM\""),
      UtilI18N.getText("PJL.MediaType.\"PRESENTATION_360\""),
      UtilI18N.getText("PJL.MediaType.\"PRESENTATION_720\""),
      UtilI18N.getText("PJL.MediaType.\"PRODUCTION_360\""),
      UtilI18N.getText("PJL.MediaType.\"REINFORCED_PAPER_360\""),
      UtilI18N.getText("PJL.MediaType.\"WHITE_MATTE_FILM_360\""),
      UtilI18N.getText("PJL.MediaType.\"BACKLIT_FILM_360/720\""),
      UtilI18N.getText("PJL.MediaType.\"BACKLIT_FILM_360\""),
      UtilI18N.getText("PJL.MediaType.\"BACKLIT_FILM_720\""),
      UtilI18N.getText("PJL.MediaType.\"LINE_ART_PAPER_360\""),
      UtilI18N.getText("PJL.MediaType.\"90_GM_HIGH_WHITE_360\""),
      UtilI18N.getText("PJL.MediaType.\"160_GM_PRESENTATION_360\""),
      UtilI18N.getText("PJL.MediaType.\"POLY_CLOTH_360\""),
      UtilI18N.getText("PJL.MediaType.\"POLY_CANVAS_360\""),
      UtilI18N.getText("PJL.MediaType.\"PSV_360\""),
      UtilI18N.getText("PJL.MediaType.\"PHOTOGLOSSY_PAPER_360\""),
      UtilI18N.getText("PJL.MediaType.\"90_GM_GA_PAPER_360\""),
      UtilI18N.getText("PJL.MediaType.\"OUTDOOR_PAPER_360\""),
      UtilI18N.getText("PJL.MediaType.\"DISPLAY_PAPER_720\""),
      UtilI18N.getText("ScanTime"),
      UtilI18N.getText("ScanFileSize"),
      UtilI18N.getText("TotalScanCount"),
      UtilI18N.getText("TimeStamp")};

  /**
   * Headings for the import view.
   */
  private final String importColumnNames[] = {
      UtilI18N.getText("Account"),
      UtilI18N.getText("Sub-Account"),
      UtilI18N.getText("Bond"),
      UtilI18N.getText("Vellum"),
      UtilI18N.getText("Film"),
      UtilI18N.getText("Scan")};

  /**
   * Hold the records of a reply only while its Swing-thread handler runs; each handler clears and
   * nulls them afterwards.
   */
  private Vector jbaUserAcctVector, printersVector;

  // DBEvent vectors, returned for the various DBE requests
  
  private Vector rawDataVector = null;
  /**
   * Tally records of the latest reply, kept only until displayTallyData has copied them.
   */
  private Vector tallyDataVector = null;
  /**
   * Shared by the media, scan and net detail replies; each handler nulls it after passing it to
   * the block dialog.
   */
  private Vector mediaRawDataVector = null;
  /**
   * Success and failure lists for authorization; created at the start of the authorization reply
   * handler and nulled at its end, so sendAuthCommandToPrinter can only add to them while that
   * handler runs.
   */
  private Vector printersSetAuth = null, printersSetAuthFailed = null;
  /**
   * Same arrangement for purge: created and released inside the printer-list reply handler, filled
   * by sendPurgeCommandToPrinter.
   */
  private Vector printersPurge = null, printersPurgeFailed = null;
  /**
   * Number of job option records reported by the database; zero leads to inserting the defaults
   * from init.
   */
  private long numJobOptionRecs = 0;

  //Private Variables
  private ImportLegacyDialog importDialog = null;

  // system fla for debug
  private String spew = System.getProperty("app.spew");

  // tool and status bar
  private StatusBar2 statusBar;
  /**
   * ui and grayArrows address toolbar components by index (0 to 12), so the component order inside
   * the toolbar must not change.
   */
  private easPJAToolbar pjaToolbar;

  // current JPanel being displayed in center area of Panel
  private JPanel currentTablePanel;
  // table for raw pja data
  private JTable rawPJATable;

  // table for tallied pja data
  private JTable tallyPJATable;

  // table for import data
  private JTable importTable;

  // table models for JTables
  private genericTableModel rawModel, tallyModel, importModel;

  // scroll pane for JTables
  private JScrollPane rawScrollPane, tallyScrollPane, importScrollPane;

  // default view is empty
  private int currentView;

  // dialogs for Export, Import and Job Options
   private easExportDlg exportDlg;
  /**
   * Export, import and job options dialogs; the job options dialog is created lazily on first use.
   */
  private easImportDlg importDlg;
  private easJobOptionsDlg jobOpDlg;

  /**
   * Parent frame for the dialogs created here and by My.
   */
  private Frame frame;

  /**
   * Pending reload request: validateDisplay sets it and db reloads the raw data and clears it once
   * the database reaches state -6.
   */
  private ActionEvent viewEvent = null;

  /**
   * Created by a double-click in My; the media, scan and net detail reply handlers fill and show
   * it, so those replies expect it to exist.
   */
  private easBlockDlg blockDlg = null;

  // Job Options
  private JobOptPK jobOptions = null;

  /**
   * Set whenever a status message is reported; while set, states -3 and -4 in ui do not overwrite
   * the message with record counts. State -2 clears it. Volatile because status reports and ui
   * updates can run on different threads.
   */
  private volatile boolean supportMsg = false;

  /**
   * Record counts for the next navigation step, updated by the long-valued replies of types 32 to
   * 35 and reset to JDBEngine.NAV_INCREMENT by back and forward.
   */
  private long forwardInc = 0, backwardInc = 0;

  /**
   * True shows millimetres, square millimetres and square decimetres; false converts to inches,
   * square inches and square feet. Refreshed from the job options record by the type 29 reply.
   */
  private boolean metric = true;

  /*******************************************************************************
   *  constructor for DBU and FrontEnd
   ******************************************************************************/
  public easPJAPanel(Frame frame) {
    // The frame is stored before init because init and later dialogs use it as their owner.
    this.frame = frame;
    init(frame);
  }

  /*******************************************************************************
   * constructor for DBU and FrontEnd
   ******************************************************************************/
  public easPJAPanel(JFrame frame) {
    // Same as the Frame constructor; a JFrame is also a Frame.
    this.frame = frame;
    init(frame);
  }

  /*******************************************************************************
   * initial method for both front end and DBU
   ******************************************************************************/
  private void init(Frame frame) {

    // Reuses the import dialog shared through the base panel and only creates one when none exists
    // yet, then registers this panel's legacy file tab at index 4, the index importAccXESFile
    // selects.
    importDialog = getImportDialog();
    if (importDialog == null) {
      importDialog = new ImportLegacyDialog(frame);
      setImportDialog(importDialog);
    }
    importDialog.setImportLegacyTab(4, new ImportLegacyFile(this));

    // Registers for database state callbacks, which arrive in db and ui.
    addSystemDBListener(this);

    exportDlg = new easExportDlg(frame, this);

    // Default job options, kept in memory. printerId "forRawKeep" is the same key
    // isDisplayUnitsMetric queries, and these values are written to the database when the job
    // option count reply reports zero records.
    jobOptions = new JobOptPK();
    jobOptions.setRecOID(1L);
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

    // The database must be open before the PJA tables are created and the job option count is
    // requested; the request is asynchronous and its reply handler closes the database.
    openTheDatabase();

    // make sure the PJA tables exist
    createRawPJADbTable();
    createRawMediaPJADbTable();
    createRawScanPJADbTable();
    createRawNetPJADbTable();
    createTallyPJADbTable();
    createJobOptDbTable();
    retrieveMaxJobOptOID(this);
    // The toolbar gets this panel so its buttons can call the public action methods here.
    pjaToolbar = new easPJAToolbar(frame, this);

    // toolbar goes at top of panel
    JPanel toolBarPanel = new JPanel(new BorderLayout());

    // buttons for actions
    toolBarPanel.add(pjaToolbar, BorderLayout.NORTH);
    // The status bar is added to the south edge; the center stays empty until a view is chosen.
    statusBar = new StatusBar2(true, false);
    
    // currently nothing is displayed
    currentView = NO_TABLE;

    // create action listeners for each JButton
    actionListener = new easPJAActionListener(this);

    setLayout(new BorderLayout());
    add(toolBarPanel, BorderLayout.NORTH);
    add(statusBar, BorderLayout.SOUTH);

    // all Panels have status bar panel
    statusSupport.addStatusBarListener(this);
    // This panel receives the status bar's cancel events and starts with the status bar disabled.
    statusBar.addCancelListener(this);
    statusBar.enable(new StatusBarEvent(this, false));

    // Shares this tab's status bar with the bean object returned by getBeanSym.
    getBeanSym().setStatusBar(statusBar);
  }

  /*******************************************************************************
   * Create the raw PJA table.
   ******************************************************************************/
  private JPanel createRawPJATable() {
    // A new model is built on every call, so any rows of a previous raw table are dropped;
    // Object[0][22] starts the model with zero rows.
    JPanel panel = new JPanel();
    rawModel = new genericTableModel(rawColumnNames, new Object[0][RAW_COLUMN_COUNT]);
    // The table is first created with a default 10 by 22 model only to size the viewport: height
    // is 10 times (row height plus vertical cell spacing), for example 10 x (16 + 1) = 170 pixels.
    rawPJATable = new JTable(INITIAL_ROW_COUNT, RAW_COLUMN_COUNT);
    rawPJATable.setPreferredScrollableViewportSize(new Dimension(rawPJATable.getColumnModel()
                                                                 .getTotalColumnWidth(), INITIAL_ROW_COUNT * (rawPJATable.
        getRowHeight() + rawPJATable.getIntercellSpacing().height)));
    rawPJATable.setRowSelectionAllowed(true);
    // Columns keep their natural widths and the scroll pane scrolls sideways instead of squeezing
    // 22 columns into the panel.
    rawPJATable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // Column reordering is off because the double-click handler and the tooltip code compare view
    // column indices with the fixed model indices MEDIA_FLAG, SCAN_FLAG and NET_FLAG.
    rawPJATable.getTableHeader().setReorderingAllowed(false);
    // My opens the detail dialog on a double-click; the panel itself also listens for mouse and
    // key events on the table.
    rawPJATable.addMouseListener(new My(this));
    rawPJATable.addMouseListener(this);
    rawPJATable.addKeyListener(this);
    rawPJATable.setModel(rawModel);
    rawScrollPane = new JScrollPane(rawPJATable);
    panel.setLayout(new BorderLayout());
    panel.add(rawScrollPane, BorderLayout.CENTER);
    // Runs after setModel because getColumn finds columns by the headings of rawModel and throws
    // if a heading is missing.
    setColumnHeader(MEDIA_FLAG, UtilI18N.getText("MediaTypeNoColon"));
    setColumnHeader(SCAN_FLAG, UtilI18N.getText("ScanTime"));
    setColumnHeader(NET_FLAG, UtilI18N.getText("ScanToNetDestination"));
    return (panel);
  }

 /*******************************************************************************
  * Create tallied account table
  ******************************************************************************/
  private JPanel createTallyPJATable() {
    // Same construction as the raw table, with the 29 tally columns and without the double-click
    // handler, custom headers or tooltips.
    JPanel panel = new JPanel();
    tallyModel = new genericTableModel(tallyColumnNames,
                                       new Object[0][TALLY_COLUMN_COUNT]);
    // The temporary default model only sizes the viewport to ten rows before the real model
    // replaces it.
    tallyPJATable = new JTable(INITIAL_ROW_COUNT, TALLY_COLUMN_COUNT);
    tallyPJATable.setPreferredScrollableViewportSize(new
        Dimension(tallyPJATable.getColumnModel()
                  .getTotalColumnWidth(), INITIAL_ROW_COUNT *
                  (tallyPJATable.getRowHeight() + tallyPJATable.
        getIntercellSpacing().height)));
    tallyPJATable.setRowSelectionAllowed(true);
    tallyPJATable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    tallyPJATable.addMouseListener(this);
    tallyPJATable.addKeyListener(this);
    tallyPJATable.getTableHeader().setReorderingAllowed(false);
    tallyPJATable.setModel(tallyModel);
    tallyScrollPane = new JScrollPane(tallyPJATable);
    panel.setLayout(new BorderLayout());
    panel.add(tallyScrollPane, BorderLayout.CENTER);
    return (panel);
  }

  /*******************************************************************************
   * Bring up the import dialog
   ******************************************************************************/
  public void importAccXESFile(ActionEvent e) {
    // Selects the legacy file tab registered under index 4 in init before showing the dialog.
    importDialog.setImportLegacyFile(4);
    importDialog.showDialog();
  }


  /*******************************************************************************
   *  display raw account
   ******************************************************************************/
  public void viewRaw(ActionEvent e) {
    // if current view is not empty or Raw PJA table then remove it
    if (currentView != NO_TABLE && currentView != RAW_TABLE) {
      // The raw panel is kept when it is already shown; any other table panel is removed first.
      remove(currentTablePanel);
    }
    // create the new table
    if (currentView == NO_TABLE || currentView != RAW_TABLE) {
      // This branch runs whenever the raw view is not the current one, so the raw table is rebuilt
      // only on a change of view.
      currentTablePanel = createRawPJATable();
      // Tooltips need rawPJATable, so they are set after the table exists.
      setToolTips();
      add(currentTablePanel, BorderLayout.CENTER);
      currentView = RAW_TABLE;
    }
    // The query is asynchronous; the rows are filled later by the record reply that calls
    // displayRawData on the Swing thread.
    openTheDatabase();
    retrieveRawFromDB(this);
    closeTheDatabase();
  }


  /*******************************************************************************
   *  display tallied account information
   ******************************************************************************/
  public void viewTallied(ActionEvent e) {
    // if current view is not empty or Tally PJA table then remove it
    if (currentView != NO_TABLE && currentView != TALLY_TABLE) {
      remove(currentTablePanel);
    }
    // create the new table
    if (currentView == NO_TABLE || currentView != TALLY_TABLE) {
      currentTablePanel = createTallyPJATable();
      add(currentTablePanel, BorderLayout.CENTER);
      currentView = TALLY_TABLE;
    }
    openTheDatabase();
    retrieveTallyFromDB(this);
    closeTheDatabase();
  }

  /*******************************************************************************
   * Set job account options
   ******************************************************************************/
  public void setJobAccountOptions(ActionEvent e) {
    // Debug output appears only when the app.spew system property is set.
    if (spew != null) {
      System.err.println("OPEN UP JOB OPTIONS DIALOG");
    }
    if (jobOpDlg == null) {
      jobOpDlg = new easJobOptionsDlg(frame, this );
    }
    // The dialog is not shown here; it opens when the job options records arrive and this flag is
    // still true.
    displayJobOptDlg = true;
    retrieveJobOptions( this );
  }

   /*******************************************************************************
    * Set printer jobOptions
    ******************************************************************************/
   public void setPrinterConfiguration( ActionEvent e )
   {
      if( jobOpDlg == null ) {
          jobOpDlg = new easJobOptionsDlg( frame, this );
      }
      // showDialog edits the shared jobOptions object; only a true result writes its keep interval
      // to the database.
      boolean b = jobOpDlg.showDialog( jobOptions );
      if( b ) {
         Vector v = new Vector();
         v.add( jobOptions );
         openTheDatabase();
         updateJobOptionsKeepInterval( v );
         closeTheDatabase();
      }
   }


  /*******************************************************************************
   * Issue command to printers to set Authorization
   ******************************************************************************/
  public void setPrinterAuthorization(ActionEvent e) {
    // The database is left open here; the reply carrying the user and account list closes it
    // before contacting the printers.
    setCancelOverride(true);
    openTheDatabase();
    sendSetAuthToPrinters(this);
    setPrinterChanged(true);
  }

  /*******************************************************************************
   * Issue command to printers to send their JobAccounting data and purge it
   ******************************************************************************/
  public void sendPurge(ActionEvent e) {
    // The database stays open until the printer list reply arrives; that handler closes it before
    // sending purge commands.
    setCancelOverride(true);
    openTheDatabase();
    retrievePrintersForPurge(this);
    setPrinterChanged(true);
  }

  /*******************************************************************************
   * Retrieve all raw Job Accounting data
   ******************************************************************************/
  public void getRawJAData(ActionEvent e) {
    // Marks printers as changed after the request so other tabs refresh their printer data.
    setCancelOverride(true);
    openTheDatabase();
    retrieveAllRawData(this);
    closeTheDatabase();
    setPrinterChanged(true);
  }

  /*******************************************************************************
   *  tally all raw data into tally table
   ******************************************************************************/
  public void tallyRawJAData(ActionEvent e) {
    // The tally request's reply is handled in returnDBRecords, which switches to the tally view
    // and fills it.
    openTheDatabase();
    retrieveTallyData(this);
    closeTheDatabase();
  }

 /*******************************************************************************
  * export raw or tallied EAS data to file
  ******************************************************************************/
  public void exportFile(ActionEvent e) {
    // Any view other than tally, including the empty view, exports raw data.
    if (currentView == TALLY_TABLE) {
      exportDlg.setRawView(false);
    }
    else {
      exportDlg.setRawView(true);
    }
    exportDlg.showDialog();
  }

  /*******************************************************************************
   * Navigate backwards in blocks of JDBEngine.NAV_INCREMENT
   ******************************************************************************/
  public void back(ActionEvent e) {
    // Arrows are grayed before the request and re-enabled by ui at state -6 only when the view has
    // records, which stops a second click while navigating.
    grayArrows();
    if (currentView == RAW_TABLE) {
      // Moves the raw window back and then reloads the raw view; the else branch also covers the
      // empty view, where tally navigation is used.
      navagateRawBackwards(this);
      viewRaw(e);
    }
    else {
      navagateTallyBackwards(this);
      viewTallied(e);
    }

    // After moving back a full block is always available forwards, so the forward step is reset to
    // the standard increment.
    forwardInc = JDBEngine.NAV_INCREMENT;
  }

  /*******************************************************************************
   * Navigate forwards in blocks of JDBEngine.NAV_INCREMENT
   ******************************************************************************/
  public void forward(ActionEvent e) {
    grayArrows();
    if (currentView == RAW_TABLE) {
      navagateRawForwards(this);
      viewRaw(e);
    }
    else {
      navagateTallyForwards(this);
      viewTallied(e);
    }

    // After moving forward, the backward step is reset to the standard increment.
    backwardInc = JDBEngine.NAV_INCREMENT;
  }


  /*******************************************************************************
   * Delete EAS records
   ******************************************************************************/
  public void delRecords(ActionEvent e) {
    // Routes to the delete method of the table currently shown; with no table shown nothing
    // happens.
    if (rawPJATable != null && currentView == RAW_TABLE) {
      deleteRawRecords(e);
    }
    else if (tallyPJATable != null && currentView == TALLY_TABLE) {
      deleteTallyRecords(e);
    }
  }

  /*******************************************************************************
   * Delete all EAS tables
   ******************************************************************************/
  public void delRawTables(ActionEvent e) {
    // numRaw is the raw record count kept by the base panel, so confirmation is only asked when
    // raw records exist.
    if (rawPJATable != null && currentView == RAW_TABLE && numRaw > 0) {
      Vector msg = new Vector();
      msg.addElement(UtilI18N.getText("DeleteAllRawDataDB"));
      msg.addElement("");
      msg.addElement(UtilI18N.getText("?.ConfirmDeleteRaw"));
      // An answer of 4 from the alert returns without deleting anything.
      int answer = SwingAlert.showAlert(msg, DIALOG_TITLE, 12, 2);
      if (answer == 4) {
        return;
      }
      deleteAllRawTables();
    }
    // The raw view is reloaded in every case, including when nothing was deleted.
    viewRaw(e);
  }


  /*******************************************************************************
   * Delete selected EAS records
   ******************************************************************************/
  private void deleteRawRecords(ActionEvent e) {
    if (rawPJATable != null && currentView == RAW_TABLE) {
      // getSelectedRows returns view indices of the selected rows; rawCount equals its length.
      int rawCount = rawPJATable.getSelectedRowCount();
      int[] rows = rawPJATable.getSelectedRows();
      if (rawCount <= 0) {
        return;
      }

      Vector msg = new Vector();
      msg.addElement(UtilI18N.getText("?.ConfirmRawDelete"));
      msg.addElement("");
      msg.addElement(UtilI18N.getText("Msg.DelRawWarning"));
      int answer = SwingAlert.showAlert(msg, DIALOG_TITLE, 12, 2);
      // An answer of 4 leaves the records untouched.
      if (answer == 4) {
        return;
      }

      openTheDatabase();
      Vector rawIDs = new Vector();
      Vector rawMediaIDs = new Vector();
      Vector rawScanIDs = new Vector();
      Vector rawNetIDs = new Vector();

      for (int i = 0; i < rawCount; i++) {
        int position = rows[i];
        // Column 0 holds the record OID as text written by displayRawData; it is parsed back to a
        // Long, and a non-numeric value throws NumberFormatException.
        String recoidStr = (String) rawPJATable.getValueAt(position, 0);
        Long recoid = new Long(recoidStr);
        // The same OID keys the raw, media, scan and net tables, so one selected row removes its
        // rows in all four.
        RawPJAPK p = new RawPJAPK();
        RawMediaPJAPK pm = new RawMediaPJAPK();
        RawScanPJAPK ps = new RawScanPJAPK();
        RawNetPJAPK pn = new RawNetPJAPK();
        p.setRecOID(recoid);
        pm.setRecOID(recoid);
        ps.setRecOID(recoid);
        pn.setRecOID(recoid);
        rawIDs.addElement(p);
        rawMediaIDs.addElement(pm);
        rawScanIDs.addElement(ps);
        rawNetIDs.addElement(pn);
      }
      // Only the last of the four deletes passes this panel as listener, so a single reply follows
      // the whole delete.
      deleteRawDbRecords(rawIDs);
      deleteRawMediaDbRecords(rawMediaIDs);
      deleteRawScanDbRecords(rawScanIDs);
      deleteRawNetDbRecords(this, rawNetIDs);
    }
    else {
      return;
    }
  }

  /*******************************************************************************
   * Delete selected tally records
   ******************************************************************************/
  private void deleteTallyRecords(ActionEvent e) {
    if (tallyPJATable != null && currentView == TALLY_TABLE) {
      // Same selection handling as deleteRawRecords, applied to the tally table.
      int tallyCount = tallyPJATable.getSelectedRowCount();
      int[] rows = tallyPJATable.getSelectedRows();
      if (tallyCount <= 0) {
        return;
      }

      Vector msg = new Vector();
      msg.addElement(UtilI18N.getText("?.ConfirmTallyDelete"));
      msg.addElement("");
      msg.addElement(UtilI18N.getText("Msg.DelTallyWarning"));
      int answer = SwingAlert.showAlert(msg, DIALOG_TITLE, 12, 2);
      // An answer of 4 cancels the delete.
      if (answer == 4) {
        return;
      }

      openTheDatabase();
      Vector tallyIDs = new Vector();
      for (int i = 0; i < tallyCount; i++) {
        int position = rows[i];
        // Column 0 of the tally table holds the tally record OID as text; it is parsed to a Long
        // for the key.
        String recoidStr = (String) tallyPJATable.getValueAt(position, 0);
        Long recoid = new Long(recoidStr);
        TallyPJAPK p = new TallyPJAPK();
        p.setRecOID(recoid);
        tallyIDs.addElement(p);
      }

     // The reply to this delete comes back to this panel as listener.
     deleteTallyDbRecords(this, tallyIDs);
    }
    else {
      return;
    }
  }

  /*******************************************************************************
   * Delete  EAS records
   ******************************************************************************/
  public void delRawAccounts(ActionEvent e) {
    // With no selection the count is 0 and the loop does not run; the loop starts at the first
    // selected row and steps down one row per selected row.
    int recordIndex, recordCount = rawPJATable.getSelectedRowCount();
    if (recordCount >= 0) {
      Vector recordIDs = new Vector();
      recordIndex = rawPJATable.getSelectedRow();
      while (recordCount > 0) {
        String recordId = (String) rawPJATable.getValueAt(recordIndex, 0);
        recordIDs.addElement(recordId);
        recordCount--;
        recordIndex++;
      }
    }
    // The raw view is reloaded afterwards.
    viewRaw(e);
  }

/*******************************************************************************
 * open html help
 ******************************************************************************/
  public void OnHelp(ActionEvent e) {
    final String showMeURL = "prtjobacct.htm";
    // Any exception from the help viewer is logged with the revision string and reported in an
    // alert instead of propagating.
    try {
      HelpViewer.showHelp(showMeURL);
    }
    catch (Exception ex) {
      AppException appException = new AppException(4);
      appException.appendMsg(UtilI18N.getText("Msg.HelpURL"));
      appException.logStackTrace(SOURCE_CODE_VERSION);
      SwingAlert.showAlert(UtilI18N.getText("Msg.HelpURL"), null, 1, 4);
    }
  }

  /*******************************************************************************
   * Set Password
   ******************************************************************************/
  public void OnChangePassword(ActionEvent e) {
    SwingAlert.showAlert("This should pop up the change password dialog", "AccXES EAS");
  }

  /*******************************************************************************
   * Display raw IDAWN data contained in the Vector
   * formal parameters: dbEntries the contents of the Vector of raw IDAWN acctg data
   ******************************************************************************/
  private void displayRawData(Vector dbEntries) {

    int j;

    // A null or empty vector just empties the table, so the raw view shows no rows.
    if (dbEntries != null && dbEntries.size() > 0) {

      // One row per record with 22 cells, in the order of rawColumnNames.
      Object[][] queueData = new Object[dbEntries.size()][RAW_COLUMN_COUNT];

      for (j = 0; j < dbEntries.size(); j++) {
        RawPJAPK queueEntry = (RawPJAPK)dbEntries.elementAt(j);
        // The OID is stored as text so that deletion and the double-click handler can parse it
        // back into a Long.
        queueData[j][0] = new StringBuffer().append(queueEntry.getRecOID()).toString();
        queueData[j][1] = queueEntry.getPrinterName();
        queueData[j][2] = queueEntry.getAccountId();
        queueData[j][3] = queueEntry.getUserId();
        queueData[j][4] = queueEntry.getJobName();
        queueData[j][5] = queueEntry.getJobID();

        // construct the correct comspec for the Locale of the framework
        String jobType = queueEntry.getJobType();
        // Coded values such as job type and state go through translateComspec, which maps an empty
        // string to an empty cell.
        queueData[j][6] = translateComspec(jobType);

        // construct the correct comspec for the Locale of the framework
        String jobState = queueEntry.getJobState();
        queueData[j][7] = translateComspec(jobState);

        queueData[j][8] = new StringBuffer().append(queueEntry.getJobSets()).toString();

        String compString = queueEntry.getCompTime();

        // show the completion time in the user's locale if it parses, else as stored
        SimpleDateFormat df = new SimpleDateFormat();
        String pattern = "yyyy-MM-dd HH:mm:ss";
        df.applyPattern(pattern);
        java.text.ParsePosition pp = new java.text.ParsePosition(0);
        java.util.Date compDate = df.parse(compString, pp);
        if(compDate != null){
          // A parsed time is reformatted with the locale chosen by setCompDate.
          String compStr = setCompDate(compDate);
          queueData[j][9] =  compStr;
        }
        else{
          queueData[j][9] =  queueEntry.getCompTime();
        }

        String media = queueEntry.getMediaType();
        queueData[j][10] = translateComspec(media);

        // Installs the blue text renderer on the whole media type column, not one cell; it is done
        // again for every row.
        setCellTextColor(MEDIA_FLAG, (String)queueData[j][10]);

        int mediaWidth = queueEntry.getMediaWidth();
        int mediaLength = queueEntry.getMediaLength();

        // In imperial mode millimetres divide by 25.4, for example 914 x 1219 mm gives about 35.98
        // x 47.99 inches before Format.toString is applied; in metric mode the raw millimetre
        // values are joined with " x ".
        if(!metric){
          double mediaWidthD = convertToInchesDouble(mediaWidth);
          double mediaLengthD = convertToInchesDouble(mediaLength);
          queueData[j][11] = new StringBuffer().append(Format.toString(mediaWidthD,1)).append(" x ")
                             .append(Format.toString(mediaLengthD,1)).toString(); }
        else {
          queueData[j][11] = new StringBuffer().append(mediaWidth).append(" x ").
                             append(mediaLength).toString();
        }

        long mediaSqArea =  queueEntry.getMediaSqArea();

        // Area is stored in square millimetres; imperial mode divides by 645.2, for example
        // 1,114,166 square millimetres gives about 1726.9 square inches.
        if(!metric){
          double msqa = convertSqMMToSqInDouble(mediaSqArea);
          queueData[j][12] = Format.toString(msqa,1);
        }
        else {
          queueData[j][12] = new StringBuffer().append(mediaSqArea).toString();
        }

        queueData[j][13] = new StringBuffer().append(queueEntry.getMediaSheets()).toString();

        queueData[j][14] = new StringBuffer().append(queueEntry.getScanTime()).toString();
        long scanFileSize =  queueEntry.getScanFileSize();
        queueData[j][15] = new StringBuffer().append(scanFileSize).toString();
        // Colors the whole scan time column blue.
        setCellTextColor(SCAN_FLAG, (String)queueData[j][14]);

        long scanWidth = queueEntry.getScanWidth();
        long scanLength = queueEntry.getScanLength();

        // Scan width and length use the same millimetre-to-inch conversion as media size.
        if(!metric){
          double scanWidthD = convertToInchesDouble(scanWidth);
          double scanLengthD = convertToInchesDouble(scanLength);
          queueData[j][16] = Format.toString(scanWidthD,1);
          queueData[j][17] = Format.toString(scanLengthD,1); }
        else {
          queueData[j][16] = new StringBuffer().append(scanWidth).toString();
          queueData[j][17] = new StringBuffer().append(scanLength).toString();
        }

        queueData[j][18] = new StringBuffer().append(queueEntry.getNetDest()).toString();
        // Colors the whole scan-to-net destination column blue.
        setCellTextColor(NET_FLAG, (String)queueData[j][18]);

        queueData[j][19] = new StringBuffer().append(queueEntry.getScanCount()).toString();

        String finishing = queueEntry.getFinisher();
        queueData[j][20] = translateComspec(finishing);

        java.sql.Timestamp localDate = queueEntry.getTimeStamp();
        // The stored timestamp is shown in the locale chosen by setLocalDate.
        String dateStr = setLocalDate(localDate);
        queueData[j][21] =  new StringBuffer().append(dateStr).toString();
      }

      // Existing rows are cleared before the new array is installed, so the table shows only this
      // reply's records.
      rawModel.clearTableData();
      rawModel.setData(queueData);
    } else {
      rawModel.clearTableData();
    }
  }

  /*******************************************************************************
   * Display Tally IDAWN data contained in the Vector
   * formal parameters: dbEntries the contents of the Vector of raw IDAWN acctg data
   ******************************************************************************/
  private void displayTallyData(Vector dbEntries) {

    int j;

    // A null or empty vector clears the tally table.
    if (dbEntries != null && dbEntries.size() > 0) {

      Object[][] queueData = new Object[dbEntries.size()][TALLY_COLUMN_COUNT];

      for (j = 0; j < dbEntries.size(); j++) {
        TallyPJAPK queueEntry = (TallyPJAPK)dbEntries.elementAt(j);
        queueData[j][0] = new StringBuffer().append(queueEntry.getRecOID()).toString();
        queueData[j][1] = queueEntry.getPrinterId();
        queueData[j][2] = queueEntry.getAccountId();
        queueData[j][3] = queueEntry.getUserId();

        // Tally areas are read as square millimetres per media type and converted for display
        // below.
        long bond = queueEntry.getBond();
        long vellum = queueEntry.getVellum();
        long film = queueEntry.getFilm();
        long pres360 = queueEntry.getPres360();
        long pres720 = queueEntry.getPres720();
        long prod360 = queueEntry.getProd360();
        long paper360 = queueEntry.getReinforcedPaper360();
        long matteFilm = queueEntry.getWhiteMatteFilm360();
        long backlitFilm = queueEntry.getBacklitFilm();
        long backlit360 = queueEntry.getBacklitFilm360();
        long backlit720 = queueEntry.getBacklitFilm720();
        long lineArt = queueEntry.getLineArt360();
        long gm90 = queueEntry.getGm90HighWhite();
        long gm160 = queueEntry.getGm160Pres360();
        long cloth360 = queueEntry.getPolyCloth360();
        long canvas360 = queueEntry.getPolyCanvas360();
        long vinyl = queueEntry.getPressureSensitiveVinyl();
        long glossy360 = queueEntry.getPhotoGlossy360();
        long gmGaPaper = queueEntry.getGmGAPaper360();
        long outdoor = queueEntry.getOutdoorPaper360();
        long display = queueEntry.getDisplayPaper720();

        // Imperial mode rounds twice, to square inches and then to square feet: 1,114,166 square
        // millimetres becomes 1727 square inches and then 12 square feet. Totals below about
        // 46,000 square millimetres therefore show as 0.
        if(!metric){
          bond =  convertSqInchesToSqFeet(convertSqMMToSqIn(bond));
          vellum =  convertSqInchesToSqFeet(convertSqMMToSqIn(vellum));
          film =  convertSqInchesToSqFeet(convertSqMMToSqIn(film));
          pres360 =  convertSqInchesToSqFeet(convertSqMMToSqIn(pres360));
          pres720 =  convertSqInchesToSqFeet(convertSqMMToSqIn(pres720));
          prod360 =  convertSqInchesToSqFeet(convertSqMMToSqIn(prod360));
          paper360 =  convertSqInchesToSqFeet(convertSqMMToSqIn(paper360));
          matteFilm =  convertSqInchesToSqFeet(convertSqMMToSqIn(matteFilm));
          backlitFilm =  convertSqInchesToSqFeet(convertSqMMToSqIn(backlitFilm));
          backlit360 =  convertSqInchesToSqFeet(convertSqMMToSqIn(backlit360));
          backlit720 =  convertSqInchesToSqFeet(convertSqMMToSqIn(backlit720));
          lineArt =  convertSqInchesToSqFeet(convertSqMMToSqIn(lineArt));
          gm90 =  convertSqInchesToSqFeet(convertSqMMToSqIn(gm90));
          gm160 =  convertSqInchesToSqFeet(convertSqMMToSqIn(gm160));
          cloth360 =  convertSqInchesToSqFeet(convertSqMMToSqIn(cloth360));
          canvas360 =  convertSqInchesToSqFeet(convertSqMMToSqIn(canvas360));
          vinyl =  convertSqInchesToSqFeet(convertSqMMToSqIn(vinyl));
          glossy360 =  convertSqInchesToSqFeet(convertSqMMToSqIn(glossy360));
          gmGaPaper =  convertSqInchesToSqFeet(convertSqMMToSqIn(gmGaPaper));
          outdoor =  convertSqInchesToSqFeet(convertSqMMToSqIn(outdoor));
          display =  convertSqInchesToSqFeet(convertSqMMToSqIn(display));
        }
        else {
          // Metric mode divides by 10,000 and rounds: 1,114,166 square millimetres shows as 111
          // square decimetres, and anything under 5,000 shows as 0.
          bond =  convertSqMMToSqDM(bond);
          vellum =  convertSqMMToSqDM(vellum);
          film =  convertSqMMToSqDM(film);
          pres360 =  convertSqMMToSqDM(pres360);
          pres720 =  convertSqMMToSqDM(pres720);
          prod360 =  convertSqMMToSqDM(prod360);
          paper360 =  convertSqMMToSqDM(paper360);
          matteFilm =  convertSqMMToSqDM(matteFilm);
          backlitFilm =  convertSqMMToSqDM(backlitFilm);
          backlit360 =  convertSqMMToSqDM(backlit360);
          backlit720 =  convertSqMMToSqDM(backlit720);
          lineArt =  convertSqMMToSqDM(lineArt);
          gm90 =  convertSqMMToSqDM(gm90);
          gm160 =  convertSqMMToSqDM(gm160);
          cloth360 =  convertSqMMToSqDM(cloth360);
          canvas360 =  convertSqMMToSqDM(canvas360);
          vinyl =  convertSqMMToSqDM(vinyl);
          glossy360 =  convertSqMMToSqDM(glossy360);
          gmGaPaper =  convertSqMMToSqDM(gmGaPaper);
          outdoor =  convertSqMMToSqDM(outdoor);
          display =  convertSqMMToSqDM(display);
        }
        // Positions 4 to 24 must match the media headings of tallyColumnNames in the same order.
        queueData[j][4] = new StringBuffer().append(bond).toString();
        queueData[j][5] = new StringBuffer().append(vellum).toString();
        queueData[j][6] = new StringBuffer().append(film).toString();
        queueData[j][7] = new StringBuffer().append(pres360).toString();
        queueData[j][8] = new StringBuffer().append(pres720).toString();
        queueData[j][9] = new StringBuffer().append(prod360).toString();
        queueData[j][10] = new StringBuffer().append(paper360).toString();
        queueData[j][11] = new StringBuffer().append(matteFilm).toString();
        queueData[j][12] = new StringBuffer().append(backlitFilm).toString();
        queueData[j][13] = new StringBuffer().append(backlit360).toString();
        queueData[j][14] = new StringBuffer().append(backlit720).toString();
        queueData[j][15] = new StringBuffer().append(lineArt).toString();
        queueData[j][16] = new StringBuffer().append(gm90).toString();
        queueData[j][17] = new StringBuffer().append(gm160).toString();
        queueData[j][18] = new StringBuffer().append(cloth360).toString();
        queueData[j][19] = new StringBuffer().append(canvas360).toString();
        queueData[j][20] = new StringBuffer().append(vinyl).toString();
        queueData[j][21] = new StringBuffer().append(glossy360).toString();
        queueData[j][22] = new StringBuffer().append(gmGaPaper).toString();
        queueData[j][23] = new StringBuffer().append(outdoor).toString();
        queueData[j][24] = new StringBuffer().append(display).toString();

        queueData[j][25] = new StringBuffer().append(queueEntry.getScanTime()).toString();
        queueData[j][26] =  new StringBuffer().append(queueEntry.getScanFileSize()).toString();

        queueData[j][27] =
            new StringBuffer().append(queueEntry.getScanCount()).toString();

          // The tally timestamp is formatted like the raw timestamp.
          java.sql.Timestamp localDate = queueEntry.getTimeStamp();
          String dateStr = setLocalDate(localDate);
          queueData[j][28] =  new StringBuffer().append(dateStr).toString();
      }
      // Clearing before setData leaves only this reply's tally rows.
      tallyModel.clearTableData();
      tallyModel.setData(queueData);
    } else {
      tallyModel.clearTableData();
    }
  }

  /*******************************************************************************
   * convert timestamp to appropriate date string for locale of user
   *
   ******************************************************************************/
  private String setLocalDate( java.sql.Timestamp storedDate )
  {

    // The locale comes from the app.language, app.country and app.variant system properties, with
    // "en" and empty country and variant when they are not set.
    String language = System.getProperty("app.language");
    String country = System.getProperty("app.country");
    String variant = System.getProperty("app.variant");

    if (language == null)
      language = "en";
    if (country == null)
      country = "";
    if (variant == null)
      variant = "";

    Locale locale = new Locale(language, country, variant);
    // Long date style with medium time style; a new DateFormat is built on each call.
    DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM, locale);
    String s = df.format( storedDate );
    return s;

  }

  /*******************************************************************************
   * convert Date to appropriate date string for locale of user
   *
   ******************************************************************************/
  private String setCompDate( java.util.Date storedDate )
  {

    // Same locale selection as setLocalDate, applied to the parsed completion time.
    String language = System.getProperty("app.language");
    String country = System.getProperty("app.country");
    String variant = System.getProperty("app.variant");

    if (language == null)
      language = "en";
    if (country == null)
      country = "";
    if (variant == null)
      variant = "";

    Locale locale = new Locale(language, country, variant);
    // Uses the same long date and medium time styles as the timestamp column, so both date columns
    // look alike.
    DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM, locale);
    String s = df.format( storedDate );
    return s;

  }


  /*******************************************************************************
   *
   * Save DB to file through the export dialog
   *
   ******************************************************************************/
  public void saveDBToFile(ActionEvent e) {
      // Saving is handled by the export dialog, which knows whether the raw or tally view is
      // selected.
      exportDlg.onSave();
  }
  
  
  /*******************************************************************************
   *
   * get displayed Raw data
   *
   ******************************************************************************/
  public Object[][] getDisplayedRawData(){
    // rawModel is created by createRawPJATable, so the raw table must have been built at least
    // once before this is called.
    int rows = rawModel.getRowCount();
    int cols = rawModel.getColumnCount();
    Object [][] tableData = new Object[rows][cols];
    for (int i = 0; i < rows; i++){
      for(int j = 0; j < cols; j++){
        // Copies cell by cell into a fresh array, so later table refreshes do not change the
        // returned rows.
        tableData[i][j] = rawModel.getValueAt(i,j);
      }
    }
    return tableData;
  }


  /*******************************************************************************
   * Implementation of EASSystemPanelListener
   ******************************************************************************/
  protected void updateDisplay() {
    // Needed after the center panel is swapped so the layout and painting pick up the new
    // component.
    revalidate();
    repaint();
  }

  /*******************************************************************************
   * Implementation of EASSystemPanelListener
   ******************************************************************************/
  protected void exit() {

    if (asyncTaskListener != null) {
      // The exit listener gets 2 while the database is busy and 0 otherwise.
      if (dbBusy(getCurrentDBState())) {
        asyncTaskListener.asyncTaskExit(2);
      }
      else {
        asyncTaskListener.asyncTaskExit(0);
      }
    }
  }

   /*******************************************************************************
    * remove the current table panel
    ******************************************************************************/
   protected void removeIt() {
     // Used by the reply handlers to remove the current table panel from inside their Runnables.
     remove( currentTablePanel );
   }

   /*******************************************************************************
    * add the current table panel
    ******************************************************************************/
   protected void addIt() {
     // Adds the current table panel back into the center area.
     add( currentTablePanel, BorderLayout.CENTER );
   }


  /*******************************************************************************
   * Implementation of DBEventListener
   ******************************************************************************/
  public void returnDBRecords(DBEvent e) {
    // A final copy lets the anonymous Runnables read the event after this method has returned.
    final DBEvent dbEvent = e;

    // Each branch defers its work to the Swing thread with invokeLater and removes this listener
    // at once on the calling thread, so one reply is handled per request.
    if (e.getRecordType() == 9) {
      // handle events in the swing thread
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // Closes the database opened by setPrinterAuthorization before the printers are
          // contacted.
          closeTheDatabase();
          jbaUserAcctVector = dbEvent.getDBRecords();

          if (spew != null) {
            System.out.println(new StringBuffer("returnDBRecords() size of jbavector=")
                               .append(jbaUserAcctVector.size()).toString());
          }

          // Each entry is a user and account set for one printer; sendAuthCommandToPrinter sends
          // it and adds the printer to the success or failure list.
          Iterator iter = jbaUserAcctVector.iterator();
          printersSetAuth = new Vector();
          printersSetAuthFailed = new Vector();
          while (iter.hasNext()) {
            JbaHttpUsersAccounts p = (JbaHttpUsersAccounts) iter.next();
            sendAuthCommandToPrinter(p);
          }

          if (jbaUserAcctVector.size() > 0) {
            jbaUserAcctVector.clear();
          }
          jbaUserAcctVector = null;

          if (spew != null) {
            System.out.println(new StringBuffer("--> printersSetAuth size=").append(printersSetAuth.size()).toString());
          }
          // Successful printers get their authorization state and last authorization date written
          // in one database session, and other tabs are told the printers changed.
          if (printersSetAuth.size() > 0) {
            openTheDatabase();
            setPrinterAuthState(printersSetAuth);
            setPrinterLastAuthDate(printersSetAuth);
            closeTheDatabase();
            setPrinterChanged(true);
            printersSetAuth.clear();
          }
          printersSetAuth = null;

          // Failures are reported together in one alert, one "name address" line per printer
          // followed by a carriage return and line feed.
          if (printersSetAuthFailed.size() > 0) {
            StringBuffer buff = new StringBuffer();
            buff.append(UtilI18N.getText("Msg.SetAuthFailedPrt")).append("\r\n");
            Iterator iter2 = printersSetAuthFailed.iterator();
            while (iter2.hasNext()) {
              String str = (String) iter2.next();
              buff.append(str).append("\r\n");
            }
            String errMsg = buff.toString();

            // pop an alert and list which printers failed to set authorization
            SwingAlert.showAlert(errMsg,
                                 UtilI18N.getText("SetAuthorization"),
                                 1, 4);
            printersSetAuthFailed.clear();
          }
          else {
            // The success message appears only when no printer failed.
            statusBar.reportStatus(new StatusBarEvent(this,
                UtilI18N.getText("Msg.SetAuthSuccessful")));
          }
          printersSetAuthFailed = null;
        }
      });
      removeDBEventListener(this);
    }

    else if (e.getRecordType() == 8) {
      // handle events in the swing thread
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // Closes the database opened by sendPurge; the reply holds the printers to purge.
          closeTheDatabase();
          printersVector = dbEvent.getDBRecords();
          Iterator iter = printersVector.iterator();
          printersPurge = new Vector();
          printersPurgeFailed = new Vector();
          // Each printer's address and name go to sendPurgeCommandToPrinter, which fills
          // printersPurge or printersPurgeFailed.
          while (iter.hasNext()) {
            PrinterPK p = (PrinterPK) iter.next();
            sendPurgeCommandToPrinter(p.getPrinterIPAdd(), p.getPrinterName());
          }

          if (printersVector.size() > 0) {
            printersVector.clear();
          }
          printersVector = null;

          // Successful printers have their purge state written back and other tabs are told the
          // printers changed.
          if (printersPurge.size() > 0) {
            openTheDatabase();
            setPrinterPurgeState(printersPurge);
            closeTheDatabase();
            setPrinterChanged(true);
            printersPurge.clear();
          }
          printersPurge = null;

          // All purge failures are listed in a single alert, one printer per line.
          if (printersPurgeFailed.size() > 0) {
            StringBuffer buff = new StringBuffer();
            buff.append(UtilI18N.getText("Msg.PurgeFailedPrt")).append("\r\n");
            Iterator iter2 = printersPurgeFailed.iterator();
            while (iter2.hasNext()) {
              String str = (String) iter2.next();
              buff.append(str).append("\r\n");
            }
            String errMsg = buff.toString();

            // pop an alert and list which printers failed to purge
            SwingAlert.showAlert(errMsg,
                                 UtilI18N.getText("Purge"),
                                 1, 4);
            printersPurgeFailed.clear();
          }
          else {
            // The success message appears only when every printer was purged.
            statusBar.reportStatus(new StatusBarEvent(this,
                UtilI18N.getText("Msg.PurgeSuccessful")));
          }
          printersPurgeFailed = null;
        }
      });
      removeDBEventListener(this);
    }

    else if (e.getRecordType() == 10) {
      // handle events in the swing thread
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // Tally records switch the view to the tally table, rebuilding it only when another view
          // was shown.
          tallyDataVector = dbEvent.getDBRecords();

          // if current view is not empty or Tally PJA table then remove it
          if (currentView != NO_TABLE && currentView != TALLY_TABLE) {
            removeIt();
          }

          // create the new table
          if (currentView == NO_TABLE || currentView != TALLY_TABLE) {
            currentTablePanel = createTallyPJATable();
            addIt();
            currentView = TALLY_TABLE;
          }

          // put the records into the new table, then release the Vector
          displayTallyData(tallyDataVector);
          if (tallyDataVector.size() > 0) {
            tallyDataVector.clear();
          }
          tallyDataVector = null;

          // Refreshes the whole panel after the center component and its rows changed.
          updateUI();
        }
      });
      removeDBEventListener(this);
    }
    else if (e.getRecordType() == 5) {
      // handle events in the swing thread
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // Handled like the other tally reply, except that the database is closed at the end.
          tallyDataVector = dbEvent.getDBRecords();

          // if current view is not empty or Tally PJA table then remove it
          if (currentView != NO_TABLE && currentView != TALLY_TABLE) {
            removeIt();
          }

          // create the new table
          if (currentView == NO_TABLE || currentView != TALLY_TABLE) {
            currentTablePanel = createTallyPJATable();
            addIt();
            currentView = TALLY_TABLE;
          }

          // put the records into the new table, then release the Vector
          displayTallyData(tallyDataVector);
          if (tallyDataVector.size() > 0) {
            tallyDataVector.clear();
          }
          tallyDataVector = null;

          updateUI();
          closeTheDatabase();
        }
      });
      removeDBEventListener(this);
    }

    else if (e.getRecordType() == 11) {
      // handle events in the swing thread
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // Raw records switch the view to the raw table, rebuilding it and its tooltips only when
          // another view was shown.
          rawDataVector = dbEvent.getDBRecords();

          // if current view is not empty or Raw PJA table then remove it
          if (currentView != NO_TABLE && currentView != RAW_TABLE) {
            removeIt();
          }

          // create the new table
          if (currentView == NO_TABLE || currentView != RAW_TABLE) {
            currentTablePanel = createRawPJATable();
            setToolTips();
            addIt();
            currentView = RAW_TABLE;
          }

          // put the records into the new table, then release the Vector
          displayRawData(rawDataVector);

          if (rawDataVector.size() > 0) {
            rawDataVector.clear();
          }
          rawDataVector = null;
          updateUI();
          // Closes the database opened by the raw view request.
          closeTheDatabase();
        }
      });
      removeDBEventListener(this);
    }
    else if (e.getRecordType() == 12) {
      // handle events in the swing thread
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          mediaRawDataVector = dbEvent.getDBRecords();
          // Media detail rows go to the block dialog created by a double-click; the dialog reports
          // whether it has anything to show.
          boolean displayMe = blockDlg.displayMediaRawData(mediaRawDataVector);
          updateUI();
          if (displayMe) {
            blockDlg.showDialog();
          }
          if (mediaRawDataVector.size() > 0) {
            mediaRawDataVector.clear();
          }
          mediaRawDataVector = null;
        }
      });
      removeDBEventListener(this);
    }
    else if (e.getRecordType() == 13) {
      // handle events in the swing thread
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          mediaRawDataVector = dbEvent.getDBRecords();
          // Scan detail rows follow the same route into the block dialog.
          boolean displayMe = blockDlg.displayScanRawData(mediaRawDataVector);
          updateUI();
          if (displayMe) {
            blockDlg.showDialog();
          }
          if (mediaRawDataVector.size() > 0) {
            mediaRawDataVector.clear();
          }
          mediaRawDataVector = null;
        }
      });
      removeDBEventListener(this);
    }
    else if (e.getRecordType() == 14) {
      // handle events in the swing thread
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          mediaRawDataVector = dbEvent.getDBRecords();
          // Scan-to-net detail rows follow the same route into the block dialog.
          boolean displayMe = blockDlg.displayNetRawData(mediaRawDataVector);
          updateUI();
          if (displayMe) {
            blockDlg.showDialog();
          }
          if (mediaRawDataVector.size() > 0) {
            mediaRawDataVector.clear();
          }
          mediaRawDataVector = null;
        }
      });
      removeDBEventListener(this);
    }
    else if (e.getRecordType() == 16) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // Only the first job options record is used; its values are copied into the existing
          // jobOptions object, which keeps its own OID and printer id.
          Vector jvec = dbEvent.getDBRecords();
          if (jvec.size() > 0) {
            JobOptPK j = (JobOptPK) jvec.elementAt(0);
            jobOptions.setCompSt(j.getCompSt());
            jobOptions.setCompTime(j.getCompTime());
            jobOptions.setFinDat(j.getFinDat());
            jobOptions.setHalt(j.getHalt());
            jobOptions.setImgDest(j.getImgDest());
            jobOptions.setJobSets(j.getJobSets());
            jobOptions.setMaxLog(j.getMaxLog());
            jobOptions.setScanImg(j.getScanImg());
            jobOptions.setMediaOvhd(j.getMediaOvhd());
            jobOptions.setMaxLog(j.getMaxLog());
            jobOptions.setRawKeepInt(j.getRawKeepInt());
          }
          // The dialog opens only for a request made from setJobAccountOptions; the start-up fetch
          // leaves the flag false.
          if (displayJobOptDlg) {
            jobOpDlg.showDialog( jobOptions );
          }
        }
      });
      removeDBEventListener(this);
    }

    else if (e.getRecordType() == 29) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // Closes the database opened by isDisplayUnitsMetric.
          closeTheDatabase();
          Vector jvec = dbEvent.getDBRecords();
          if( jvec.size() > 0 ){
            JobOptPK j = (JobOptPK) jvec.elementAt(0);
            // The units flag is taken from the media overhead field of the job options record, and
            // the current view is reloaded so its numbers are converted again.
            metric = j.getMediaOvhd();
            updateUnitsOnDisplay();
          }
        }
      });
      removeDBEventListener(this);
    }

  }


  /*******************************************************************************
   * send a Purge JBA command to printer
   ******************************************************************************/
  private void sendPurgeCommandToPrinter(String ipAddr, String printerName) {
    try {

      // Printers are always reached on HTTP port 80.
      int port = 80;

      JbaHttp jbaHttpConnection = new JbaHttp(ipAddr, port);
      // A printer that does not report job accounting counts as failed without a purge being sent.
      if (jbaHttpConnection.isJbaAccounting()) {
        if (jbaHttpConnection.purge()) {
          // A successful purge is recorded as a printer key with needsPurge false, which the reply
          // handler writes to the database.
          PrinterPK p = new PrinterPK();
          p.setPrinterName(printerName);
          p.setNeedsPurge(false);
          p.setPrinterIPAddress(ipAddr);
          printersPurge.add(p);
        }else{
          // String.valueOf turns a null printer name into the text "null", so the failure line is
          // always built.
          printersPurgeFailed.add(new StringBuffer(String.valueOf(printerName)).append(" ").append(ipAddr).toString());
        }
      }else {
        printersPurgeFailed.add(new StringBuffer(String.valueOf(printerName)).append(" ").append(ipAddr).toString());
      }
    }catch (HttpJbaConnectionException e){
       printersPurgeFailed.add(new StringBuffer(String.valueOf(printerName)).append(" ").append(ipAddr).toString());
       if( spew != null ){
         System.out.println(new StringBuffer("sendPurgeCommandToPrinter - the Http connection failed with: ").append(e.getMessage()).toString());
       }
    }catch (HttpJbaTimeoutException e) {
       printersPurgeFailed.add(new StringBuffer(String.valueOf(printerName)).append(" ").append(ipAddr).toString());
       if( spew != null ){
         System.out.println(new StringBuffer("sendPurgeCommandToPrinter - timeout: ").append(e.getMessage()).toString());
       }
    }catch (HttpJbaException ex) {
       printersPurgeFailed.add(new StringBuffer(String.valueOf(printerName)).append(" ").append(ipAddr).toString());
       if( spew != null ){
         System.out.println(new StringBuffer("sendPurgeCommandToPrinter - unknown exception: ").append(ex.getMessage()).toString());
       }
    }
  }


  /*******************************************************************************
   * send an Auth JBA command to printer
   ******************************************************************************/
  private void sendAuthCommandToPrinter( JbaHttpUsersAccounts jbaUA ){
    try {

      int port = 80;

      // Uses the address carried by the user and account entry, on the fixed port 80.
      JbaHttp jbaHttpConnection = new JbaHttp(jbaUA.getIpAddress(), port);
      if( jbaHttpConnection.isJbaAccounting() ){
        // The printer's authorization entries are purged first; only the result of adding the
        // accounts and users decides success.
        jbaHttpConnection.setAuthPurge();
        if( jbaHttpConnection.setAuthAddAccountAndUsers(jbaUA) ){
          // Success is recorded as a printer key with needsAuth false for the database update in
          // the reply handler.
          PrinterPK p = new PrinterPK();
          p.setPrinterName(jbaUA.getPrinterName());
          p.setNeedsAuth(false);
          p.setPrinterIPAddress(jbaUA.getIpAddress());
          printersSetAuth.add(p);
        }
        else{
          printersSetAuthFailed.add(new StringBuffer( String.valueOf(jbaUA.getPrinterName()) ).append( " " ).append( jbaUA.getIpAddress() ).toString() );
        }
      }
      else{
        printersSetAuthFailed.add(new StringBuffer( String.valueOf(jbaUA.getPrinterName()) ).append( " " ).append( jbaUA.getIpAddress() ).toString() );
      }
    }
    catch( HttpJbaConnectionException e ){
      printersSetAuthFailed.add(new StringBuffer( String.valueOf(jbaUA.getPrinterName()) ).append( " " ).append( jbaUA.getIpAddress() ).toString() );
      if( spew != null ){
        System.out.println(new StringBuffer("sendAuthCommandToPrinter - the Http connection failed with: ").append(e.getMessage()).toString());
      }
    }
    catch ( HttpJbaTimeoutException e ){
      printersSetAuthFailed.add(new StringBuffer( String.valueOf(jbaUA.getPrinterName()) ).append( " " ).append( jbaUA.getIpAddress() ).toString() );
      if( spew != null ){
        System.out.println(new StringBuffer("sendAuthCommandToPrinter - timeout: ").append(e.getMessage()).toString());
      }
    }
    catch ( HttpJbaException ex ) {
      printersSetAuthFailed.add(new StringBuffer( String.valueOf(jbaUA.getPrinterName()) ).append( " " ).append( jbaUA.getIpAddress() ).toString() );
      if( spew != null ){
        System.out.println(new StringBuffer("sendAuthCommandToPrinter - unknown exception: ").append(ex.getMessage()).toString());
      }
    }

  }


  /*******************************************************************************
   * Implementation of DBEventListener
   ******************************************************************************/
  public void returnDBIntVal(DBEvent e) {
  }

  public void returnDBLongVal(DBEvent e) {
    final DBEvent dbEvent = e;
    // Navigation counts are stored without removing the listener, so they can come before the
    // records of the same move.
    if (e.getRecordType() == 32 || e.getRecordType() == 33) {
      backwardInc = e.getLongVal();
    }

    if (e.getRecordType() == 34 || e.getRecordType() == 35) {
      forwardInc = e.getLongVal();
    }

    // the number of records written to file
    if (e.getRecordType() == 5) {
      // handle events in the swing thread
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // A count of zero written records gives an alert; any other count gives a status
          // message.
          if (dbEvent.getLongVal() == 0) {
            SwingAlert.showAlert(UtilI18N.getText("WriteTallyNoData"),
                                 UtilI18N.getText("WriteTallyFile"), 1, 1);
          } else {
            statusSupport.fireReportStatus(new StatusBarEvent(this,
                UtilI18N.getText("Msg.WriteTallyFileSuccessful")));
          }
        }
      });
      removeDBEventListener(this);
    }

    // the number of records written to file
    if (e.getRecordType() == 4) {
      // handle events in the swing thread
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // Same handling for the raw export count.
          if (dbEvent.getLongVal() == 0) {
            SwingAlert.showAlert(UtilI18N.getText("WriteRawNoData"),
                                 UtilI18N.getText("WriteRawFile"), 1, 1);
          } else {
            statusSupport.fireReportStatus(new StatusBarEvent(this,
                UtilI18N.getText("Msg.WriteRawFileSuccessful")));
          }
        }
      });
      removeDBEventListener(this);
    } else if (e.getRecordType() == 16) {
      // handle events in the swing thread
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // The count of job option records decides between inserting the defaults from init and
          // loading the stored options without showing the dialog.
          numJobOptionRecs = dbEvent.getLongVal();
          Vector opts = new Vector();
          if (numJobOptionRecs == 0) {
            opts.add(jobOptions);
            addJobOptionsRecordsToDatabase(opts);
          } else {
            displayJobOptDlg = false;
            // easPJAPanel.this is needed because a plain this inside the Runnable would be the
            // Runnable itself.
            retrieveJobOptions( easPJAPanel.this );
          }
          // Closes the database opened in init before the count request.
          closeTheDatabase();
        }
      });
      removeDBEventListener(this);
    }
  }

  /**
   * Lets the static nested My class pass the panel as an Object to the block dialog.
   */
  private Object getThis() {
    return this;
  }

  /*******************************************************************************
  * set cell foreground color
  ******************************************************************************/
  private void setCellTextColor(int columnFlag, String value) {
    // header renderer, not used
    DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer () {
      public void setValue(Object value) {
        setBackground(Color.gray);
        setText((String)value);
        setForeground(Color.white);
        setBorder(new EtchedBorder());
        setHorizontalAlignment(SwingConstants.CENTER);
        setToolTips();
      }
    };

    // Blue text renderer applied to an entire column; the column is found by its heading, which
    // must exist in the raw table.
    DefaultTableCellRenderer colorRenderer = new DefaultTableCellRenderer () {
      public void setValue(Object value) {
        setForeground(Color.blue);
        String str = (String)value;
        setText(str);
      }
    };
    // Only the three flag values change a column; any other value leaves the table unchanged.
    switch(columnFlag) {
      case MEDIA_FLAG:
        rawPJATable.getColumn(UtilI18N.getText("MediaTypeNoColon")).setCellRenderer(colorRenderer);
        break;
      case SCAN_FLAG:
        rawPJATable.getColumn(UtilI18N.getText("ScanTime")).setCellRenderer(colorRenderer);
        break;
      case NET_FLAG:
        rawPJATable.getColumn(UtilI18N.getText("ScanToNetDestination")).setCellRenderer(colorRenderer);
        break;
      default:
        break;
    }
  }

  /*******************************************************************************
  * set column header
  ******************************************************************************/
  private void setColumnHeader(int columnFlag, String value) {
    // Gray, white-text, centered header with an etched border; setToolTips runs on every setValue,
    // so tooltips are applied again whenever the header is painted.
    DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer () {
      public void setValue(Object value) {
        setBackground(Color.gray);
        setText((String)value);
        setForeground(Color.white);
        setBorder(new EtchedBorder());
        setHorizontalAlignment(SwingConstants.CENTER);
        setToolTips();
      }
    };

    // The header is found by its heading text and given the custom renderer; other flag values do
    // nothing.
    switch(columnFlag) {
      case MEDIA_FLAG:
        rawPJATable.getColumn(UtilI18N.getText("MediaTypeNoColon")).setHeaderRenderer(headerRenderer);
        break;
      case SCAN_FLAG:
        rawPJATable.getColumn(UtilI18N.getText("ScanTime")).setHeaderRenderer(headerRenderer);
        break;
      case NET_FLAG:
        rawPJATable.getColumn(UtilI18N.getText("ScanToNetDestination")).setHeaderRenderer(headerRenderer);
        break;
      default:
        break;
    }
  }

  /**
   * Method to set the tooltips for various columns
   */
  final void setToolTips() {
    TableColumn column = null;
    // Works on columns 10, 14 and 18 of the raw table, so rawPJATable must already exist.
    for (int i = 0; i < rawToolTips.length; i++) {
      column = rawPJATable.getColumnModel().getColumn(rawToolTipColumnNumbers[i]);
      TableCellRenderer header = column.getHeaderRenderer();
      // Columns without a header renderer get a plain one so the tooltip has somewhere to live;
      // columns set by setColumnHeader keep their gray renderer, which is also a
      // DefaultTableCellRenderer.
      if (header == null) {
        column.setHeaderRenderer(new DefaultTableCellRenderer());
        header = column.getHeaderRenderer();
      }
      if (header instanceof DefaultTableCellRenderer) {
        ((DefaultTableCellRenderer) header).setToolTipText(rawToolTips[i]);
      }
    }
  }

  /**
   * Getter for printerColHdg
   */
  private String getPrinterColHdg() {
    // Headings returned by these getters let My find columns by name rather than by position.
    return printerColHdg;
  }

  private String getAccountIdColHdg() {
    return accountIdColHdg;
  }

  private String getUserIdColHdg() {
    return userIdColHdg;
  }

  private String getRecIdColHdg() {
    return recIdColHdg;
  }

  public void enable(StatusBarEvent sbe) {
    // Forwards enable events to this tab's status bar.
    statusBar.enable(sbe);
  }

  public void reportStatus(StatusBarEvent sbe) {
    // Marks that a message is on screen so ui does not replace it with record counts.
    supportMsg = true;
    statusBar.reportStatus(sbe);
  }

  public void reportSupportStatus(StatusBarEvent sbe) {
    // Support messages set the same flag as normal status reports.
    supportMsg = true;
    statusBar.reportSupportStatus(sbe);

  }


  /*******************************************************************************
   * implementation of DBListener
   ******************************************************************************/
  public void db(int state, boolean opened, int openedCount, int closedCount) {
    // ignore events while the database is busy
    if (dbBusy(state)) {
      // Busy states are ignored; only the settled states are acted on.
      return;
    }
    // State -6 with a pending validateDisplay request reloads the raw data once and then clears
    // the request.
    if (state == -6 && viewEvent != null) {
      openTheDatabase();
      retrieveRawFromDB(this);
      closeTheDatabase();
      viewEvent = null;
    }
  }

  /*******************************************************************************
   * implementation of EAS_DBUListener
   * Here we set the buttons/menu items to unavailable depending on the contents
   * of the tables
   ******************************************************************************/
  public void ui(int state, boolean opened, int openCount, int closeCount) {

    // disable buttons and menus
    if (dbUIBusy(state)) {
      // While the database is busy only the import message is shown and the controls are left as
      // they are.
      sendImportMsg(statusBar);
      return;
    }
    // get the components of the toolbar and disable them
    Component[] c = pjaToolbar.getComponents();
    // Every toolbar component except the last follows the database open flag; an empty toolbar
    // gives a size of 0 and no changes.
    int size = c.length > 0 ? c.length - 1 : 0;
    for (int i = 0; i < size; i++) {
      c[i].setEnabled(!opened);
    }

    // disable menus and menu items
    EASSystemMenuBar.enableEASMenu(0, !opened);
    EASSystemMenuBar.enableEASMenu(1, !opened);
    EASSystemMenuBar.enableEASMenu(2, !opened);
    EASSystemMenuBar.enableEASMenu(3, !opened);
    EASSystemMenuBar.enableEASMenuItem(10, !opened);
    EASSystemMenuBar.enableEASMenuItem(11, !opened);
    // These menu items are disabled in every state.
    EASSystemMenuBar.enableEASMenuItem(13, false);
    EASSystemMenuBar.enableEASMenuItem(19, false);
    EASSystemMenuBar.enableEASMenuItem(14, false);
    EASSystemMenuBar.enableEASMenuItem(0, false);
    EASSystemMenuBar.enableEASMenuItem(1, false);
    enableTabs(!opened);

    // gray out buttons and menu items depending on the current view
    if (currentView == NO_TABLE) {
      c[7].setEnabled(false);
      EASSystemMenuBar.enableEASMenuItem(3, false);
    }
    else if (currentView == RAW_TABLE) {
      EASSystemMenuBar.enableEASMenuItem(12, false);
                                         // In the raw view, toolbar component 7 and menu item 3
                                         // stay usable only while rows are selected.
                                         if (rawPJATable.getSelectedRowCount() == 0) {
        c[7].setEnabled(false);
        EASSystemMenuBar.enableEASMenuItem(3, false);
      }
      EASSystemMenuBar.enableEASMenuItem(20, !opened);
    } else if (currentView == TALLY_TABLE) {
      // In the tally view component 6 and menu items 16 and 17 are disabled; item 3 follows the
      // tally selection.
      c[6].setEnabled(false);
      EASSystemMenuBar.enableEASMenuItem(16, false);
      EASSystemMenuBar.enableEASMenuItem(17, false);

      // depends on whether tally rows are selected
      if (tallyPJATable.getSelectedRowCount() == 0) {
        c[7].setEnabled(false);
        EASSystemMenuBar.enableEASMenuItem(3, false);
      }
      else{
        EASSystemMenuBar.enableEASMenuItem(3, true);
      }

      EASSystemMenuBar.enableEASMenuItem(20, false);
    }

    // gray out menu items and buttons if Raw View and no rows
    if (rawPJATable == null || rawPJATable.getRowCount() == 0) {
      c[0].setEnabled(!opened);
      c[3].setEnabled(!opened);
      c[4].setEnabled(!opened);
      c[6].setEnabled(false);
      c[8].setEnabled(!opened);
       if(currentView == NO_TABLE || currentView == RAW_TABLE){
         c[9].setEnabled(false);
       }

      EASSystemMenuBar.enableEASMenuItem(10, false);
      EASSystemMenuBar.enableEASMenuItem(9, !opened);
      EASSystemMenuBar.enableEASMenuItem(17, false);
      EASSystemMenuBar.enableEASMenuItem(16, false);
      EASSystemMenuBar.enableEASMenuItem(19, false);
    }

    // gray out buttons and menu if Tally View and no rows
    if (tallyPJATable == null || tallyPJATable.getRowCount() == 0) {
      // numTally is the tally record count kept by the base panel; with no tallied records
      // component 1 and menu item 11 are disabled.
      if (numTally <= 0) {
        c[1].setEnabled(false);
        EASSystemMenuBar.enableEASMenuItem(11, false);
      }
      if(currentView == NO_TABLE || currentView == TALLY_TABLE){
        c[9].setEnabled(false);
        EASSystemMenuBar.enableEASMenuItem(12, false);
      }
    }

    // State -2 starts the busy display and clears supportMsg so later states may show counts
    // again.
    if (state == -2) {
      supportMsg = false;
      displayBusyMessage(statusBar);
      statusBar.startSpinning();
    } else if (state == -4 || state == -3) {
      if (!supportMsg) {
        displayNumTypes(4, statusBar);
      }
    } else if (state == -5) {
      // State -5 disables the status bar and reports the cancel.
      statusBar.enable(new StatusBarEvent(this, false));
      statusSupport.fireReportStatus(new StatusBarEvent(this,
         UtilI18N.getText("Cancelled...Ready")));
    } else if (state == -6) {
      // State -6 stops the spinner and shows counts; the navigation arrows are enabled only when
      // the current view has records, so a raw view with numRaw 0 keeps both arrows gray.
      statusSupport.fireEnable(new StatusBarEvent(dbe, false));
      statusBar.stopSpinning();
      displayNumTypes(4, statusBar);

      // navigation arrows only when the current view has records
      if (currentView == NO_TABLE ||
          (currentView == RAW_TABLE && (rawPJATable == null || numRaw == 0)) ||
          (currentView == TALLY_TABLE &&
           (tallyPJATable == null || numTally == 0))) {
        c[11].setEnabled(false);
        c[12].setEnabled(false);
      }
      else{
        c[11].setEnabled(true);
        c[12].setEnabled(true);
      }

    if (spew != null) {
        System.err.println("PJA Tab: state = STASIS");
    }
    }
  }

  /*******************************************************************************
   * implementation of EAS_DBUPanelListener
   * viewRaw
   ******************************************************************************/
  public void validateDisplay(boolean alwaysUpdate) {
    // Only records the request; the reload runs in db once the database reaches state -6.
    viewEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                                "validateDisplay");
  }

  /*******************************************************************************
   * implementation of EASSystemPanelListener
   ******************************************************************************/
  public void doTabChange()
  {
    // Starts the asynchronous units query; its return value is the current flag, and the reply
    // later updates the flag and reloads the view.
    isDisplayUnitsMetric();
    validateDisplay( true );
    displayNumTypes( 4, statusBar );
    // Calling ui with state -4 and a closed database refreshes the enabled state of the controls
    // for this tab.
    ui( -4, false, 0, 0 );
  }

  /*******************************************************************************
   * implementation of EASSystemPanelListener
   ******************************************************************************/
  public void load(TaggedKeyword tk, int iteration) throws AppException {
    // Persistent settings of this tab are the export dialog's settings.
    exportDlg.load(tk, iteration);
  }

  /*******************************************************************************
   * implementation of EASSystemPanelListener
   ******************************************************************************/
  public void store(TaggedKeyword tk, int iteration) throws AppException {
    exportDlg.store(tk, iteration);
  }

  /*******************************************************************************
   * translates the internal comspec of raw IDAWN data into suitable Locale comspec
   ******************************************************************************/
  private String translateComspec(String comspec) {
    // Builds the resource key from the trimmed value, for example " BOND " becomes "Comspec.BOND";
    // an empty value returns an empty string without a lookup.
    if (comspec.length() > 0) {
      String translate = new StringBuffer("Comspec.").append(comspec.trim()).toString();
      return UtilI18N.getText(translate);
    }
    else {
      return "";
    }
  }

 /*******************************************************************************
  * set raw flag for importing data to table
  ******************************************************************************/
  public void setRawFlag(boolean isRawView) {
    // Tells the export dialog which data set the next import or export concerns.
    exportDlg.setRawView(isRawView);
  }

 /*******************************************************************************
  * check to see if metric or english filled in
  ******************************************************************************/
 public boolean isDisplayUnitsMetric() {
   Vector jvec = new Vector();
   // The database is left open; the type 29 reply closes it, sets the metric flag and reloads the
   // view.
   openTheDatabase();
   retrieveJobOptMediaOverheadDB(this, "forRawKeep");

   // Returns the flag as it stands before the reply arrives.
   return metric;
 }

 public int convertToInches(int mmVal ){
   // 25.4 millimetres per inch, rounded: 914 mm gives 35.98 and returns 36.
   double val = (mmVal/25.4);
   int intval = (int)Math.round(val);

   return intval;
 }

 public long convertToInches(long mmVal ){
   // Same conversion for long values: 1219 mm gives 47.99 and returns 48.
   double val = (mmVal/25.4);
   long longval = Math.round(val);

   return longval;
 }

 public double convertToInchesDouble(long mmVal ){
   // Unrounded inches, for example 914 mm gives about 35.98, for display with one decimal place.
   double val = (mmVal/25.4);

   return val;
 }


 public long convertSqMMToSqIn(long sqmm ){
 // About 645.2 square millimetres per square inch, rounded: 1,114,166 gives 1727.
 double val =   (sqmm/645.2);
 long sqin = Math.round(val);
  return sqin;
 }

 public double convertSqMMToSqInDouble(long sqmm ){
 // Unrounded square inches for the raw area column.
 double val =   (sqmm/645.2);
  return val;
 }


/*******************************************************************************
 * reload the current view so the units are updated
 ******************************************************************************/
 public void updateUnitsOnDisplay(){
   // Reloads the raw or tally view so its numbers use the new units; with no view shown nothing
   // happens.
   if(currentView == RAW_TABLE){
      openTheDatabase();
      retrieveRawFromDB( this );
      closeTheDatabase();
      viewRaw( new ActionEvent( this, 0, "" ));
   }
    else if(currentView == TALLY_TABLE){
      openTheDatabase();
      retrieveTallyFromDB( this );
      closeTheDatabase();
      viewTallied( new ActionEvent( this, 0, "" ));
    }
 }


/*******************************************************************************
 *  return the current state of metric boolean after retreiving from the
 *  job options table
 ******************************************************************************/
 public boolean isMetric(){
   // Gives the flag last stored by the units reply without starting a query.
   return metric;
 }

/*******************************************************************************
 * convert square inches to square feet
 ******************************************************************************/
 private long convertSqInchesToSqFeet( long sqInches ){
 // 144 square inches per square foot, rounded: 1727 gives 11.99 and returns 12.
 double val =   (sqInches/144.0);
  long result = Math.round(val);

   return result;
 }

/*******************************************************************************
 * convert square mm to square dm
 ******************************************************************************/
 private long convertSqMMToSqDM( long sqMM ){
   // 10,000 square millimetres per square decimetre, rounded: 1,114,166 gives 111, and values
   // below 5,000 give 0.
   double val = (sqMM/10000.0);
   long sqDM = Math.round(val);
  return sqDM;
 }

//  display message
 public void displayMessage(String msg){
    // Shows the text directly on this tab's status bar.
    statusBar.reportStatus(new StatusBarEvent(this,  msg));
 }

 /*******************************************************************************
  * gray out the navigation arrows
  ******************************************************************************/
 public void grayArrows(){
   // Components 11 and 12 are the navigation arrows that ui enables again at state -6.
   Component[] c = pjaToolbar.getComponents();
   c[11].setEnabled(false);
   c[12].setEnabled(false);
 }



 /*******************************************************************************
  *  InnerClass handles mouse double click on table
  ******************************************************************************/
  static class My extends MouseAdapter {

    /**
     * Held so the listener can read the panel's table, headings and frame and set its block
     * dialog.
     */
    final easPJAPanel panel;

    My(easPJAPanel panel) {
      this.panel = panel;
    }

    /*******************************************************************************
   * on a double click in the media, scan or net column open the block dialog
   * for the record
   ******************************************************************************/
    public void mouseReleased(MouseEvent e) {
      // Clicks with Shift, Ctrl or Alt are left to row selection and never open the dialog.
      if (e.isShiftDown() || e.isControlDown() || e.isAltDown()) {
        return;
      }
      if (e.getClickCount() == 2) {
        // get the column name and row
        int row = panel.rawPJATable.rowAtPoint(e.getPoint());
        int col = panel.rawPJATable.columnAtPoint(e.getPoint());

        // get the printer name, account id and user id
        int printerColumn = panel.rawPJATable.getColumn(panel.getPrinterColHdg()).getModelIndex();
        String printer = (String) panel.rawPJATable.getModel().getValueAt(row, printerColumn);
        int acctColumn = panel.rawPJATable.getColumn(panel.getAccountIdColHdg()).getModelIndex();
        String account = (String) panel.rawPJATable.getModel().getValueAt(row, acctColumn);
        int userColumn = panel.rawPJATable.getColumn(panel.getUserIdColHdg()).getModelIndex();
        String user = (String) panel.rawPJATable.getModel().getValueAt(row, userColumn);
        int recColumn = panel.rawPJATable.getColumn(panel.getRecIdColHdg()).getModelIndex();
        String recId = (String) panel.rawPJATable.getModel().getValueAt(row, recColumn);
        // The record ID text from the model is parsed back into a number for the dialog.
        Long recoid = new Long(recId);

        // based on column type and the primary keys display dlg
        if (col == MEDIA_FLAG  || col == SCAN_FLAG || col == NET_FLAG) {
          // The new dialog replaces any earlier one, and the detail replies for record types 12 to
          // 14 fill and show it.
          panel.blockDlg = new easBlockDlg(panel.frame, panel.getThis(), printer, account, user, recoid.longValue(), col);
        }
      }
    }
  }


}
