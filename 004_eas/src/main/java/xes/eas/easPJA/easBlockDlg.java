/*
 * Shows a modal dialog with one read-only table of raw job records for a given printer, account,
 * user and record id. The block code picks media, scan or scan-to-network columns. init builds the
 * table that matches the code, opens the database through static easPJAPanel methods, runs the
 * matching retrieve call with the parent panel and the filter values, and then closes the
 * database. The display methods turn a Vector of record objects into string rows in the one shared
 * mediaModel. In the media and scan tables, sizes are shown as stored or converted through the
 * parent panel when it is not metric. Closing only hides the dialog.
 */
package xes.eas.easPJA;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import xes.ejb.eas.dbe.RawMediaPJAPK;
import xes.ejb.eas.dbe.RawNetPJAPK;
import xes.ejb.eas.dbe.RawScanPJAPK;
import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.util.Format;
import xes.javalib.util.genericTableModel;
import xes.javalib.window.SwingAlert;

public class easBlockDlg  extends JDialog {

   private String spew = System.getProperty("app.spew");

   private static final String DIALOG_TITLE = "";

   /**
    * Filter values, set only by the full constructor and sent by init to the retrieve call in the
    * order printer, account, user, record id.
    */
   private String printer;
   private String account;
   private String user;
   private long recoid;
   /**
    * Block code: 10 builds the media table, 14 the scan table and 18 the scan-to-network table,
    * and runs the matching retrieve. Any other value, including the default 0, builds no table and
    * fetches nothing.
    */
   private int columnBlock;

   /**
    * Each count must equal the length of its header array (10 media, 10 scan, 7 network), because
    * the display methods size each row by these counts.
    */
   private final int MEDIA_COLUMN_COUNT = 10;
   private final int SCAN_COLUMN_COUNT = 10;
   private final int NET_COLUMN_COUNT = 7;
   /**
    * Sets only the height of the visible table area, not how many records can be shown.
    */
   private final int INITIAL_ROW_COUNT = 3;

   /**
    * Parent panel, cast from the Object passed to init. The display methods use it for isMetric
    * and the unit conversions.
    */
   private easPJAPanel listener;
   private easBlockPanel blockPanel;

   /**
    * Header order here must match the column index each display method writes, e.g. index 4 is the
    * media type.
    */
   private final String [] mediaColumnNames = {
                                              UtilI18N.getText("RecordID"),
                                              UtilI18N.getText("Printer_Name"),
                                              UtilI18N.getText("AccountIDNoColon"),
                                              UtilI18N.getText("UserIDNoColon"),
                                              UtilI18N.getText("MediaTypeNoColon"),
                                              UtilI18N.getText("MediaWidth"),
                                              UtilI18N.getText("MediaLength"),
                                              UtilI18N.getText("MediaArea"),
                                              UtilI18N.getText("MediaSheets"),
                                              UtilI18N.getText("TimeStamp")
                                                };

   private final String [] scanColumnNames = {
                                              UtilI18N.getText("RecordID"),
                                              UtilI18N.getText("Printer_Name"),
                                              UtilI18N.getText("AccountIDNoColon"),
                                              UtilI18N.getText("UserIDNoColon"),
                                              UtilI18N.getText("ScanTime"),
                                              UtilI18N.getText("ScanFileSize"),
                                              UtilI18N.getText("ScanMediaWidth"),
                                              UtilI18N.getText("ScanMediaLength"),
                                              UtilI18N.getText("ScanSheets"),
                                              UtilI18N.getText("TimeStamp")
                                                };

   private final String [] netColumnNames = {    UtilI18N.getText("RecordID"),
                                                 UtilI18N.getText("Printer_Name"),
                                                 UtilI18N.getText("AccountIDNoColon"),
                                                 UtilI18N.getText("UserIDNoColon"),
                                                 UtilI18N.getText("ScanToNetDestination"),
                                                 UtilI18N.getText("ScanToNetCount"),
                                                 UtilI18N.getText("TimeStamp")
                                                 };
   /**
    * Table and model are shared by the three create methods. The last one run owns them, and every
    * display method writes into this one model.
    */
   private JScrollPane mediaScrollPane;
   private JTable mediaPJATable;
   private genericTableModel mediaModel;
   private JButton btnClose;

   /**
    * Leaves the filter fields null and columnBlock 0, so init builds no table and runs no
    * retrieve, yet still opens and closes the database.
    */
   public easBlockDlg(Frame pframe, java.lang.Object listener) {
      super(pframe);

      init(listener);
   }

   /**
    * Fields are assigned before init because init reads columnBlock and the filter values straight
    * away.
    */
   public easBlockDlg(Frame pframe, Object listener, String pPrinter, String pAccount, String pUser, long piRecoid, int pcolumnBlock) {
      super(pframe);

      printer = pPrinter;
      account = pAccount;
      user = pUser;
      columnBlock = pcolumnBlock;
      recoid = piRecoid;
      init(listener);
  }



   public void init(java.lang.Object listener){
      // Catch resize of my dialog so we don't shrink too far
      ComponentListener compListener = new ComponentAdapter() {
         public void componentResized(ComponentEvent e) {
            int width = easBlockDlg.this.getSize().width;
            int height = easBlockDlg.this.getSize().height;
            if(easBlockDlg.this.getSize().width < easBlockDlg.this.getPreferredSize().width) {
               width = easBlockDlg.this.getPreferredSize().width;
            }
            if(easBlockDlg.this.getSize().height < easBlockDlg.this.getPreferredSize().height) {
               height = easBlockDlg.this.getPreferredSize().height;
            }
            if(easBlockDlg.this.getSize().width < easBlockDlg.this.getPreferredSize().width
             ||easBlockDlg.this.getSize().height < easBlockDlg.this.getPreferredSize().height) {
               easBlockDlg.this.setSize(width, height);
            }
         }
      };
      addComponentListener(compListener);

      addWindowListener(new JEventListener(this, "windowClosing", "windowClosing"));
      this.setTitle(DIALOG_TITLE);
      // Modal, so showDialog blocks the caller until onClose or windowClosing hides the dialog.
      this.setModal(true);

      JPanel mainPanel = new JPanel(new BorderLayout(),false);
      JPanel buttonPanel = new JPanel(false);
      JPanel southPanel = new JPanel(new BorderLayout());

      // The listener must be an easPJAPanel, or this cast throws. A null listener passes here but
      // fails later when a display method calls isMetric.
      this.listener = (easPJAPanel)listener;

      blockPanel = new easBlockPanel(this);


      // Build the table matching the requested block type
        if(columnBlock == 10) {
           blockPanel.add(createMediaTable());
        } else if(columnBlock == 14) {
           blockPanel.add(createScanTable());
        } else if(columnBlock == 18) {
           blockPanel.add(createNetTable());
        }

        easPJAPanel.openTheDatabase();
        // Filter order is printer, account, user, then the record id as a decimal string; with the
        // short constructor these are null, null, null, "0".
        Vector values = new Vector();
        values.add(printer);
        values.add(account);
        values.add(user);
        values.add(""+recoid);
        if(columnBlock == 10) {
           easPJAPanel.retrieveMediaRawFromDB(this.listener, values);
        } else if(columnBlock == 14) {
           easPJAPanel.retrieveScanRawFromDB(this.listener,values);
        } else if(columnBlock == 18) {
           easPJAPanel.retrieveNetRawFromDB(this.listener, values);
        }
         // Closed only after whichever retrieve ran; with an unknown block code the open and close
         // happen with no query between them.
         easPJAPanel.closeTheDatabase();



      // The close button hides the dialog, the same way closing the window does.
      btnClose = new JButton(UtilI18N.getText("Close"));
      btnClose.addActionListener(
         new JEventListener(this, "onClose", "actionPerformed")
      );

      mainPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
      mainPanel.add(blockPanel, BorderLayout.CENTER);
      mainPanel.add(southPanel, BorderLayout.SOUTH);
      southPanel.add(buttonPanel, BorderLayout.NORTH);
      FlowLayout buttonLayout = new FlowLayout();
      buttonLayout.setAlignment(FlowLayout.RIGHT);
      buttonPanel.setLayout(buttonLayout);
      buttonPanel.add(btnClose);                      // Add close button

      getContentPane().add(mainPanel, BorderLayout.CENTER);
      // pack sets the size from the preferred size, and that same preferred size is the minimum
      // the resize listener enforces.
      pack();
   }


   /**
   * Create raw information media ready jtable object for viewing
   *
   */
   private JPanel createMediaTable() {
      // The JTable is first built with a placeholder 3x10 model only to measure it. With Swing's
      // default 75-pixel columns this gives 750 pixels wide, and height is 3 times (row height
      // plus vertical spacing). Then the real model replaces the placeholder.
      JPanel partsTablePanel = new JPanel();

      // Build model to be used in conjunction with the table.
      mediaModel = new genericTableModel(mediaColumnNames, new Object[][]{
      });

      // Create the table
      mediaPJATable = new JTable(INITIAL_ROW_COUNT, MEDIA_COLUMN_COUNT);
      mediaPJATable.setPreferredScrollableViewportSize(new Dimension(
         mediaPJATable.getColumnModel().getTotalColumnWidth(),
         INITIAL_ROW_COUNT * (mediaPJATable.getRowHeight() +
         mediaPJATable.getIntercellSpacing().height)));
      mediaPJATable.setRowSelectionAllowed(false);
      // With auto-resize off, columns keep their width and the scroll pane shows a horizontal
      // scrollbar instead of squeezing them.
      mediaPJATable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      mediaPJATable.getTableHeader().setReorderingAllowed(false);
      // Swapping in mediaModel replaces the placeholder columns with the headers from
      // mediaColumnNames and starts with no rows.
      mediaPJATable.setModel(mediaModel);

      // Make my scrollpane
      mediaScrollPane = new JScrollPane(mediaPJATable);
      partsTablePanel.setLayout(new BorderLayout());
      partsTablePanel.add(mediaScrollPane, BorderLayout.CENTER);

      return partsTablePanel;
   }


   /**
    * Same steps as createMediaTable but with the scan headers. It also writes to mediaModel and
    * mediaPJATable, so displayScanRawData fills this table.
    */
   private JPanel createScanTable() {
      JPanel partsTablePanel = new JPanel();

      // Build model to be used in conjunction with the table.
      mediaModel = new genericTableModel(scanColumnNames, new Object[][]{
      });

      // Create the table
      mediaPJATable = new JTable(INITIAL_ROW_COUNT, SCAN_COLUMN_COUNT);
      mediaPJATable.setPreferredScrollableViewportSize(new Dimension(
         mediaPJATable.getColumnModel().getTotalColumnWidth(),
         INITIAL_ROW_COUNT * (mediaPJATable.getRowHeight() +
         mediaPJATable.getIntercellSpacing().height)));
      mediaPJATable.setRowSelectionAllowed(false);
      mediaPJATable.getTableHeader().setReorderingAllowed(false);
      mediaPJATable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      mediaPJATable.setModel(mediaModel);


      // Make my scrollpane
      mediaScrollPane = new JScrollPane(mediaPJATable);
      partsTablePanel.setLayout(new BorderLayout());
      partsTablePanel.add(mediaScrollPane, BorderLayout.CENTER);

      return partsTablePanel;
   }

   /**
    * Same steps with the 7 network headers; the measured viewport width is 7 default columns, 525
    * pixels.
    */
   private JPanel createNetTable() {
      JPanel partsTablePanel = new JPanel();

      // Build model to be used in conjunction with the table.
      mediaModel = new genericTableModel(netColumnNames, new Object[][]{
      });
      // Create the table
      mediaPJATable = new JTable(INITIAL_ROW_COUNT, NET_COLUMN_COUNT);
      mediaPJATable.setPreferredScrollableViewportSize(new Dimension(
         mediaPJATable.getColumnModel().getTotalColumnWidth(),
         INITIAL_ROW_COUNT * (mediaPJATable.getRowHeight() +
         mediaPJATable.getIntercellSpacing().height)));
      mediaPJATable.setRowSelectionAllowed(false);
      mediaPJATable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      mediaPJATable.getTableHeader().setReorderingAllowed(false);
      mediaPJATable.setModel(mediaModel);

      // Make my scrollpane
      mediaScrollPane = new JScrollPane(mediaPJATable);
      partsTablePanel.setLayout(new BorderLayout());
      partsTablePanel.add(mediaScrollPane, BorderLayout.CENTER);

      return partsTablePanel;
   }

   /**
    * Hides instead of disposing, so the dialog keeps its rows and can be shown again with
    * showDialog.
    */
   public void onClose(ActionEvent event) {
      this.setVisible(false);
   }

   public void windowClosing(WindowEvent event) {
      this.setVisible(false);
   }

   public void showDialog() {
      // Because the dialog is modal, this returns only after the dialog is hidden.
      this.show();
   }

   /**
    * Returns false and shows a no-records alert when v is null or empty, leaving the table's
    * earlier rows untouched. Otherwise every element must be a RawMediaPJAPK, or the cast throws.
    */
   public boolean displayMediaRawData(Vector v) {
      boolean isMetric = listener.isMetric();

      if(v != null && v.size() > 0) {
         Object [][] data = new Object[v.size()][MEDIA_COLUMN_COUNT];

         for(int recCtr = 0; recCtr < v.size(); recCtr++) {
             RawMediaPJAPK dbEntry = (RawMediaPJAPK) v.elementAt(recCtr);
             // Numeric fields become strings so the table shows them as plain text.
             data[recCtr][0] = "" + dbEntry.getRecOID();
             data[recCtr][1] = dbEntry.getPrinterName();
             data[recCtr][2] = dbEntry.getAccountId();
             data[recCtr][3] = dbEntry.getUserId();

             String tmp = dbEntry.getMediaType();
             data[recCtr][4] = translateComspec(tmp);
             long mw = dbEntry.getMediaWidth();
             long ml = dbEntry.getMediaLength();
             long msa = dbEntry.getMediaSqArea();
             // When the panel is not metric, width, length and area go through the panel's
             // conversions and are formatted with one decimal. When metric, the stored long values
             // are shown as they are.
             if(!isMetric) {
                double tw = listener.convertToInchesDouble(mw);
                double tl = listener.convertToInchesDouble(ml);
                data[recCtr][5] = Format.toString(tw, 1);
                data[recCtr][6] = Format.toString(tl, 1);
                double tsa = listener.convertSqMMToSqInDouble(msa);
                data[recCtr][7] = Format.toString(tsa, 1);
             } else {
                data[recCtr][5] = "" + mw;
                data[recCtr][6] = "" + ml;
                data[recCtr][7] = "" + msa;
             }
             data[recCtr][8] = "" + dbEntry.getMediaSheets();
             data[recCtr][9] = "" + dbEntry.getTimeStamp();
         }

         // Old rows are cleared before the new array is set, so rows from an earlier call never
         // linger.
         mediaModel.clearTableData();        // Clear old rows first
         mediaModel.setData(data);           // Set table data

      } else {
         SwingAlert.showAlert(UtilI18N.getText("Msg.NoRecordsToView"), UtilI18N.getText("RawMediaBlock"), 1, 1);
         return false;
      }

      return true;
   }


   /**
    * Works like displayMediaRawData, but elements must be RawScanPJAPK and only width and length
    * are converted. Scan time and file size are always shown as stored.
    */
   public boolean displayScanRawData(Vector v) {
      boolean isMetric = listener.isMetric();

      if(v != null && v.size() > 0) {
         Object [][] data = new Object[v.size()][SCAN_COLUMN_COUNT];

         for(int recCtr = 0; recCtr < v.size(); recCtr++) {
             RawScanPJAPK dbEntry = (RawScanPJAPK) v.elementAt(recCtr);
             data[recCtr][0] = "" + dbEntry.getRecOID();
             data[recCtr][1] = dbEntry.getPrinterName();
             data[recCtr][2] = dbEntry.getAccountId();
             data[recCtr][3] = dbEntry.getUserId();
             data[recCtr][4] = "" + dbEntry.getScanTime();
             data[recCtr][5] = "" + dbEntry.getScanFileSize();
             long sw = dbEntry.getScanWidth();
             long sl = dbEntry.getScanLength();
             if(!isMetric) {
                double tw = listener.convertToInchesDouble(sw);
                double tl = listener.convertToInchesDouble(sl);
                data[recCtr][6] = Format.toString(tw, 1);
                data[recCtr][7] = Format.toString(tl, 1);

             } else {
                data[recCtr][6] = "" + sw;
                data[recCtr][7] = "" + sl;
             }
             data[recCtr][8] = "" + dbEntry.getScanSheets();
             data[recCtr][9] = "" + dbEntry.getTimeStamp();
         }

         mediaModel.clearTableData();        // Clear old rows first
         mediaModel.setData(data);           // Set table data
      } else {
         SwingAlert.showAlert(UtilI18N.getText("Msg.NoRecordsToView"), UtilI18N.getText("RawScanBlock"), 1, 1);
         return false;
      }

      return true;
   }

   /**
    * Network rows have no unit columns, so isMetric is not read. Elements must be RawNetPJAPK, and
    * null or empty input alerts and returns false.
    */
   public boolean displayNetRawData(Vector v) {
      if(v != null && v.size() > 0) {
         Object [][] data = new Object[v.size()][NET_COLUMN_COUNT];

         for(int recCtr = 0; recCtr < v.size(); recCtr++) {
             RawNetPJAPK dbEntry = (RawNetPJAPK) v.elementAt(recCtr);
             data[recCtr][0] = "" + dbEntry.getRecOID();
             data[recCtr][1] = dbEntry.getPrinterName();
             data[recCtr][2] = dbEntry.getAccountId();
             data[recCtr][3] = dbEntry.getUserId();
             data[recCtr][4] = dbEntry.getNetDest();
             data[recCtr][5] = "" + dbEntry.getScanCount();
             data[recCtr][6] = "" + dbEntry.getTimeStamp();
         }

         mediaModel.clearTableData();        // Clear old rows first
         mediaModel.setData(data);           // Set table data
      } else {
         SwingAlert.showAlert(UtilI18N.getText("Msg.NoRecordsToView"), UtilI18N.getText("RawNetBlock"), 1, 1);
         return false;
      }

      return true;
   }

   /**
    * Builds the lookup key from the trimmed value, e.g. " A4 " gives "Comspec.A4". An empty string
    * returns "" with no lookup, but an all-blank value passes the length check and looks up
    * "Comspec." alone.
    */
   private String translateComspec(String compSpec) {
      if(compSpec.length() > 0) {
         String i18nText = "Comspec.";
         i18nText += compSpec.trim();
         return UtilI18N.getText(i18nText);
      }

      return "";
   }
}
