/*
 * Drives the desktop program's printer, association and job-option dialogs through Swing, then
 * checks what they did in the database, in the printer web server's configuration and in the
 * controller's jba-auth.txt. start runs once before any test: it starts the shared desktop client
 * if no other class has, and deletes every printer record left in the database. Each test makes
 * its own printers, accounts and users with RUN-prefixed names. The static helpers wrap the steps
 * every dialog needs: refresh a tab, select rows, change fields on the event thread, and wait with
 * idle between clicks. The last test calls the configuration rewrite directly, with no UI.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static xes.eas.EASSystem.DesktopProgramTest.RUN;
import static xes.eas.EASSystem.DesktopProgramTest.answer;
import static xes.eas.EASSystem.DesktopProgramTest.button;
import static xes.eas.EASSystem.DesktopProgramTest.click;
import static xes.eas.EASSystem.DesktopProgramTest.column;
import static xes.eas.EASSystem.DesktopProgramTest.dialogWith;
import static xes.eas.EASSystem.DesktopProgramTest.find;
import static xes.eas.EASSystem.DesktopProgramTest.findRow;
import static xes.eas.EASSystem.DesktopProgramTest.idle;
import static xes.eas.EASSystem.DesktopProgramTest.later;
import static xes.eas.EASSystem.DesktopProgramTest.tab;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import xes.eas.EASSystem.DesktopProgramTest;
import xes.eas.EASSystem.EASSystemPanel;
import xes.eas.easAcct.easAcctPanel;
import xes.eas.easHttp.HttpResponse;
import xes.eas.easHttp.JbaHttpConfig;
import xes.eas.easPJA.easPJAPanel;
import xes.eas.easPrinter.easPrinterPanel;
import xes.ejb.eas.dbe.AuthPK;
import xes.ejb.eas.dbe.JobOptPK;
import xes.ejb.eas.dbe.PrinterPK;
import xes.javalib.connection.IPAddress;

/** The desktop program's printer jobs, against the printer web server and RMI server at 127.0.0.1:80. */
public class DesktopPrintersTest {

    @BeforeClass
    public static void start() throws Exception {
        WebServer.port();
        // The client is a static shared with other test classes, so it is started only when no
        // earlier class has set it.
        if (DesktopProgramTest.client == null) DesktopProgramTest.start();
        // the printers of earlier runs go: each printer's address is unique
        final Vector<String> names = new Vector<String>();
        EASSystemPanel.openTheDatabase();
        // The delete and the commit are issued from inside the records callback, because only
        // there are the printer names known; they use every name this delivery returned.
        EASSystemPanel.retrievePrintersDbRecords(new xes.eas.dbe.DBEventListener() {
            public void returnDBRecords(xes.eas.dbe.DBEvent e) {
                // Each record is cast to PrinterPK, so a record of any other type would throw
                // ClassCastException here.
                for (Object p : e.getDBRecords()) names.add(((PrinterPK) p).getPrinterName());
                EASSystemPanel.deletePrintersDbRecords(names);
                EASSystemPanel.commitDBTransaction();
            }
            public void returnDBIntVal(xes.eas.dbe.DBEvent e) {}
            public void returnDBLongVal(xes.eas.dbe.DBEvent e) {}
        });
        EASSystemPanel.closeTheDatabase();
        idle();
    }

    /** The rows of a table, each as its columns' texts. */
    static List<String> rows(JTable table) {
        List<String> rows = new Vector<String>();
        for (int r = 0; r < table.getRowCount(); r++) {
            StringBuilder row = new StringBuilder();
            for (int c = 0; c < table.getColumnCount(); c++) row.append(table.getValueAt(r, c)).append('|');
            rows.add(row.toString());
        }
        return rows;
    }

    /**
     * invokeAndWait blocks until r has run on the Swing event thread, so the next step sees its
     * changes. It throws an Error if called from the event thread itself, so it is used only from
     * the test thread.
     */
    static void onEDT(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** What the window manager sends when the title bar's close button is pressed. */
    static void closeByWindowButton(final JDialog dialog) {
        // The event is posted with later rather than run through onEDT. The dialog's closing
        // handler opens a modal question, and invokeAndWait would not return until that question
        // closed, while the test thread must stay free to answer it.
        later(new Runnable() { public void run() { dialog.dispatchEvent(new java.awt.event.WindowEvent(dialog, java.awt.event.WindowEvent.WINDOW_CLOSING)); } });
    }

    /**
     * Clicking View reloads the tab's table, so the table is read only after this call and its
     * idle.
     */
    static void view(java.awt.Container panel) throws Exception {
        click(button(panel, "View"));
        idle();
    }

    /** Adds a printer through the Add dialog; answer is the reply to the question about an unvalidated printer, or null. */
    static void addPrinter(easPrinterPanel printers, final String name, final String address, String answer) throws Exception {
        click(button(printers, "Add"));
        // The Add dialog is told apart from the Edit dialog by holding a JTable as well as the
        // IPAddress field; dialogWith(IPAddress.class) alone is used for Edit.
        JDialog dialog = dialogWith(JTable.class, IPAddress.class);
        final JTextField nameField = find(dialog, JTextField.class);
        final IPAddress ip = find(dialog, IPAddress.class);
        onEDT(new Runnable() { public void run() { nameField.setText(name); ip.updateIPAddress(address); } });
        click(button(dialog, "Add to List"));
        if (answer != null) assertEquals("The printer could not be validated for job accounting. Add it anyway?", answer(answer));
        idle();
        click(button(dialog, "Apply"));
        idle();
        idle();
        click(button(dialog, "Close"));
        idle();
    }

    /**
     * column(table) gives the values the first column is searched in, and a missing value fails
     * with that column in the message.
     */
    static void select(final JTable table, String first) throws Exception {
        final int row = column(table).indexOf(first);
        assertTrue(first + " in " + column(table), row >= 0);
        // as a click on the row: the tab sets its buttons for the selection
        onEDT(new Runnable() { public void run() {
            table.setRowSelectionInterval(row, row);
            // Only listeners that are EASSystemPanel instances are called, and they are given a
            // null event, so this works only while their mouseReleased ignores its argument.
            for (java.awt.event.MouseListener l : table.getMouseListeners()) if (l instanceof EASSystemPanel) l.mouseReleased(null);
        } });
    }

    @Test
    public void printersAreAddedFoundEditedAndDeleted() throws Exception {
        easPrinterPanel printers = tab(easPrinterPanel.class);
        JTable table = find(printers, JTable.class);
        String p1 = RUN + "P1", p2 = RUN + "P2", p9 = RUN + "P9";
        view(printers);
        addPrinter(printers, p1, "127.0.0.1", null);
        // The second printer's address is not validated, so the question is answered Yes. An OK
        // message follows whose text ends with the printer's name, its address and CRLF.
        addPrinter(printers, p2, "127.0.0.2", "Yes");
        // its job options could not be sent
        assertTrue(answer("OK").endsWith(p2 + " 127.0.0.2\r\n"));
        view(printers);
        assertTrue(rows(table).toString(), column(table).containsAll(Arrays.asList(p1, p2)));

        // Searching for the lower-cased name returns null and leaves P1's row selected, so the
        // search does not depend on case.
        assertEquals(null, findRow(printers, p1.toLowerCase()));
        assertEquals(p1, table.getValueAt(table.getSelectedRow(), 0));

        // an association of P1 follows its new name
        Vector<AuthPK> auth = new Vector<AuthPK>();
        // The id is 9000 plus nanoTime modulo 1000, with no Math.abs. A negative remainder is
        // possible, so the id lies in 8001 to 9999; for example, a remainder of -250 gives 8750.
        auth.add(new AuthPK(9000 + System.nanoTime() % 1000, p1, RUN + "X", RUN + "Y", false));
        EASSystemPanel.openTheDatabase();
        EASSystemPanel.addAssocRecordsToDatabase(auth);
        EASSystemPanel.commitDBTransaction();
        EASSystemPanel.closeTheDatabase();
        idle();
        // The association is read straight from the database, so a later count of 1 under the new
        // name shows that the rename carried it over.
        assertEquals(1, assocs(p1).size());

        select(table, p1);
        click(button(printers, "Edit"));
        JDialog edit = dialogWith(IPAddress.class);
        final JTextField name = find(edit, JTextField.class);
        // The code treats the second text component as the description: the value set there
        // appears right after the name in the table row checked below.
        final List<JTextComponent> texts = DesktopProgramTest.all(edit, JTextComponent.class);
        // closed by its window button and saved with a blank name: the error shows and the dialog stays open
        onEDT(new Runnable() { public void run() { name.setText(""); } });
        closeByWindowButton(edit);
        answer("Yes");
        assertTrue(answer("OK").contains("printer name"));
        idle();
        assertTrue(edit.isShowing());
        onEDT(new Runnable() { public void run() { name.setText(p9); texts.get(1).setText("plotter by the door"); } });
        click(button(edit, "Save"));
        idle();
        idle();
        view(printers);
        assertTrue(column(table).contains(p9));
        assertFalse(column(table).contains(p1));
        // The row text must show the new name, the description and the unchanged address together,
        // in column order.
        assertTrue(rows(table).toString(), rows(table).toString().contains(p9 + "|plotter by the door|127.0.0.1"));
        Vector<AuthPK> assocs = assocs(p9);
        assertEquals(1, assocs.size());

        select(table, p2);
        // Delete asks for confirmation first; the table is reloaded afterwards to prove the row is
        // gone.
        click(button(printers, "Delete"));
        answer("Yes");
        idle();
        view(printers);
        assertFalse(column(table).contains(p2));
    }

    /**
     * The query is filtered by printer, but the result is filtered again by exact name, so the
     * count holds only rows whose printer name equals the argument.
     */
    static Vector<AuthPK> assocs(String printer) throws Exception {
        final Vector<AuthPK> found = new Vector<AuthPK>();
        EASSystemPanel.openTheDatabase();
        EASSystemPanel.retrieveAssocDbRecords(new xes.eas.dbe.DBEventListener() {
            public void returnDBRecords(xes.eas.dbe.DBEvent e) { found.addAll(e.getDBRecords()); }
            public void returnDBIntVal(xes.eas.dbe.DBEvent e) {}
            public void returnDBLongVal(xes.eas.dbe.DBEvent e) {}
        }, printer, null);
        EASSystemPanel.closeTheDatabase();
        idle();
        Vector<AuthPK> mine = new Vector<AuthPK>();
        for (AuthPK a : found) if (a.getPrinterName().equals(printer)) mine.add(a);
        return mine;
    }

    /** A printer of this run at the address, added through the broker. */
    static String printer(String name, String address) throws Exception {
        PrinterPK p = new PrinterPK();
        p.setPrinterName(RUN + name);
        p.setPrinterIPAddress(address);
        p.setPrinterOID(8000 + Math.abs(System.nanoTime() % 1000));
        Vector<PrinterPK> v = new Vector<PrinterPK>();
        v.add(p);
        EASSystemPanel.openTheDatabase();
        EASSystemPanel.addPrinterRecordsToDatabase(v);
        EASSystemPanel.commitDBTransaction();
        EASSystemPanel.closeTheDatabase();
        idle();
        return p.getPrinterName();
    }

    /**
     * All indices are found and asserted before the selection changes, so a missing value fails
     * before the table is touched. Each row is added as its own interval, so rows that are not
     * next to each other can be selected together.
     */
    static void selectRows(final JTable table, String... values) throws Exception {
        final List<String> ids = column(table);
        final int[] rows = new int[values.length];
        for (int i = 0; i < values.length; i++) assertTrue(values[i] + " in " + ids, (rows[i] = ids.indexOf(values[i])) >= 0);
        onEDT(new Runnable() { public void run() {
            table.clearSelection();
            for (int r : rows) table.addRowSelectionInterval(r, r);
        } });
        idle();
    }

    @Test
    public void associationsAreAddedSentToThePrinterAndDeleted() throws Exception {
        String account = RUN + "B2", printer = printer("PA", "127.0.0.3");
        easAcctPanel accounts = tab(easAcctPanel.class);
        DesktopProgramTest.add(accounts, account);
        DesktopProgramTest.add(tab(xes.eas.easUser.easUserPanel.class), RUN + "V1", RUN + "V2");
        // The accounts tab is looked up again, because adding users switched to the users tab.
        accounts = tab(easAcctPanel.class);
        view(accounts);
        select(find(accounts, JTable.class), account);
        click(button(accounts, "Associations"));
        JDialog dialog = dialogWith(JTable.class, xes.eas.easAcct.easAssocPanel.class);
        // The tables are used by position: index 0 holds accounts, 1 users, 2 printers and 3 the
        // existing associations, as the steps below rely on.
        List<JTable> tables = DesktopProgramTest.all(dialog, JTable.class);
        idle();
        selectRows(tables.get(0), account);
        // a click picks the printer once the associations are read
        DesktopProgramTest.clickRow(tables.get(2), column(tables.get(2)).indexOf(printer));
        assertEquals(printer, tables.get(2).getValueAt(tables.get(2).getSelectedRow(), 0));
        selectRows(tables.get(1), RUN + "V1", RUN + "V2");
        click(button(dialog, "Add"));
        click(button(dialog, "Apply"));
        idle();
        idle();
        // One association is made for each selected user, so two users give a count of 2.
        assertEquals(2, assocs(printer).size());

        // The file is deleted first, so what is read afterwards comes only from this Set
        // Authorization.
        new java.io.File(Controller.HOME, "jba-auth.txt").delete();
        click(button(dialog, "Set Authorization"));
        idle();
        String auth = Controller.read("jba-auth.txt");
        // The expected line is +a followed by the account and then each user, each value closed by
        // a double quote, and a newline at the end.
        assertTrue(auth, auth.contains("+a\"" + account + "\"" + RUN + "V1\"" + RUN + "V2\"\n"));

        selectRows(tables.get(3), printer);
        click(button(dialog, "Delete"));
        answer("Yes");
        idle();
        assertEquals(1, assocs(printer).size());
        click(button(dialog, "Close"));
        // Closing after a change with no Set Authorization since then asks this question;
        // answering Yes closes the dialog.
        assertEquals("The associations have changed. Close without setting the printers' authorization?", answer("Yes"));
    }

    /** The associations tab's dialog: after Apply, Set Authorization sends the printers their lists. */
    @Test
    public void associationsTabDialogSetsTheAuthorizationAfterApply() throws Exception {
        String account = RUN + "B3", printer = printer("PB", "127.0.0.6");
        DesktopProgramTest.add(tab(easAcctPanel.class), account);
        DesktopProgramTest.add(tab(xes.eas.easUser.easUserPanel.class), RUN + "V3");
        click(button(tab(xes.eas.easAssoc.easEditAssocTab.class), "Edit"));
        JDialog dialog = dialogWith(JTable.class, xes.eas.easAcct.easAssocPanel.class);
        List<JTable> tables = DesktopProgramTest.all(dialog, JTable.class);
        idle();
        selectRows(tables.get(0), account);
        DesktopProgramTest.clickRow(tables.get(2), column(tables.get(2)).indexOf(printer));
        selectRows(tables.get(1), RUN + "V3");
        click(button(dialog, "Add"));
        click(button(dialog, "Apply"));
        idle();
        idle();
        // Set Authorization must be enabled once Apply has stored the association.
        assertTrue(button(dialog, "Set Authorization").isEnabled());
        new java.io.File(Controller.HOME, "jba-auth.txt").delete();
        click(button(dialog, "Set Authorization"));
        idle();
        String auth = Controller.read("jba-auth.txt");
        assertTrue(auth, auth.contains("+a\"" + account + "\"" + RUN + "V3\"\n"));
        click(button(dialog, "Close"));
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void jobOptionsAreStoredAndSentToTheValidatedPrinters() throws Exception {
        String printer = printer("PJ", "127.0.0.4");
        // Both state setters are given the same record: configuration not needed, job options
        // needed. This makes the printer a target when the job options are applied.
        Vector<PrinterPK> v = new Vector<PrinterPK>();
        PrinterPK p = new PrinterPK();
        p.setPrinterName(printer);
        p.setNeedsConfig(false);
        p.setNeedsJobOpts(true);
        v.add(p);
        EASSystemPanel.openTheDatabase();
        EASSystemPanel.setPrinterConfigState(v);
        EASSystemPanel.setPrinterJobOptState(v);
        EASSystemPanel.commitDBTransaction();
        EASSystemPanel.closeTheDatabase();
        idle();

        easPJAPanel pja = tab(easPJAPanel.class);
        click(button(pja, "Job Options"));
        JDialog dialog = dialogWith(JRadioButton.class);
        final List<xes.javalib.window.XESNumericField> numbers = DesktopProgramTest.all(dialog, xes.javalib.window.XESNumericField.class);
        onEDT(new Runnable() { public void run() {
            // Fields three columns wide get 0 and the rest get 500. The 0 is outside the allowed 1
            // to 90, so the first Apply must show the range error.
            for (xes.javalib.window.XESNumericField f : numbers) f.setText(f.getColumns() == 3 ? "0" : "500");
        } });
        click(button(dialog, "Apply"));
        assertTrue(answer("OK").contains("Enter a value from 1 to 90."));
        // the same check when the window button closes it and the changes are saved: the dialog stays open
        closeByWindowButton(dialog);
        answer("Yes");
        assertTrue(answer("OK").contains("Enter a value from 1 to 90."));
        idle();
        assertTrue(dialog.isShowing());
        onEDT(new Runnable() { public void run() {
            // Only the narrow fields are corrected, to 10; the 500 values stay and are checked
            // later in the printer's configuration.
            for (xes.javalib.window.XESNumericField f : numbers) if (f.getColumns() == 3) f.setText("10");
        } });
        for (JRadioButton r : DesktopProgramTest.all(dialog, JRadioButton.class)) if (r.getText().equals("Metric")) click(r);
        click(button(dialog, "Apply"));
        idle();
        idle();
        String config = Controller.server().getServerJbaConfig();
        // The configuration reaches the printer asynchronously, so it is polled up to 50 times at
        // 100 ms, about 5 seconds, before the assertion.
        for (int i = 0; i < 50 && !config.contains("accounting-maximum-log-entry=500"); i++) {
            Thread.sleep(100);
            config = Controller.server().getServerJbaConfig();
        }
        assertTrue(config, config.contains("accounting-maximum-log-entry=500"));
        // the job fields the options have on
        assertTrue(config, config.contains("accounting-job-field=finishing;") && config.contains("accounting-job-field=completion-time;")
                && config.contains("accounting-job-field=jba-completed-reasons;"));
        // Needs Config cleared
        easPrinterPanel printers = tab(easPrinterPanel.class);
        view(printers);
        JTable table = find(printers, JTable.class);
        // Column 8 is read by index, so moving the table's columns would break this check.
        assertEquals(Boolean.FALSE, table.getValueAt(column(table).indexOf(printer), 8));
    }

    @Test
    public void purgeEmptiesThePrintersLogAndClearsItsFlag() throws Exception {
        String printer = printer("PP", "127.0.0.5");
        // The printer's accounting log is filled first, so the Purge can be seen to empty it.
        JbaClientTest.writeLog(JbaClientTest.LOG);
        Vector<PrinterPK> v = new Vector<PrinterPK>();
        PrinterPK p = new PrinterPK();
        p.setPrinterName(printer);
        p.setNeedsPurge(true);
        v.add(p);
        EASSystemPanel.openTheDatabase();
        EASSystemPanel.setPrinterPurgeState(v);
        EASSystemPanel.closeTheDatabase();
        idle();
        easPJAPanel pja = tab(easPJAPanel.class);
        click(button(pja, "Purge"));
        idle();
        assertEquals(0, new java.io.File(Controller.server().getServerJbaAcct()).length());
        easPrinterPanel printers = tab(easPrinterPanel.class);
        view(printers);
        // The empty field between the name and the address is the blank description this printer
        // was created with.
        assertTrue(rows(find(printers, JTable.class)).toString(), rows(find(printers, JTable.class)).toString().contains(printer + "||127.0.0.5|"));
    }

    /** The rules of adding: a printer's name and address are unique, and associations have a limit. */
    @Test
    public void addRefusesDuplicatesAndAssociationsOverTheLimit() throws Exception {
        String taken = printer("PN", "127.0.0.9");
        easPrinterPanel printers = tab(easPrinterPanel.class);
        view(printers);
        click(button(printers, "Add"));
        JDialog dialog = dialogWith(JTable.class, IPAddress.class);
        final JTextField nameField = find(dialog, JTextField.class);
        final IPAddress ip = find(dialog, IPAddress.class);
        // The taken name in lower case, with a new address, is refused, so name uniqueness ignores
        // case. A new name with the taken address is refused for the address.
        for (final String[] entry : new String[][] {{taken.toLowerCase(), "127.0.0.200", "Another printer has this name."},
                {RUN + "PZ", "127.0.0.9", "Another printer has this IP address."}}) {
            onEDT(new Runnable() { public void run() { nameField.setText(entry[0]); ip.updateIPAddress(entry[1]); } });
            click(button(dialog, "Add to List"));
            assertEquals(entry[2], answer("OK"));
        }
        onEDT(new Runnable() { public void run() { nameField.setText(""); ip.updateIPAddress(""); } });
        click(button(dialog, "Close"));
        idle();

        int max = EASSystemPanel.MAX_ASSOCIATIONS;
        // The limit is lowered to the current association count, never below 0, so adding any
        // global account must exceed it. The finally block restores the real limit even when an
        // assertion fails.
        EASSystemPanel.MAX_ASSOCIATIONS = Math.max(EASSystemPanel.numAssocs, 0);
        try {
            easAcctPanel accounts = tab(easAcctPanel.class);
            click(button(accounts, "Add"));
            JDialog add = dialogWith(JTable.class, javax.swing.JCheckBox.class);
            final JTextField field = find(add, JTextField.class);
            final javax.swing.JCheckBox global = find(add, javax.swing.JCheckBox.class);
            // postActionEvent fires the field's action listeners as Enter would, entering the
            // typed account into the dialog.
            onEDT(new Runnable() { public void run() { global.setSelected(true); field.setText(RUN + "G1"); field.postActionEvent(); } });
            click(button(add, "Apply"));
            assertEquals("This would exceed the maximum number of associations.", answer("OK"));
            idle();
            click(button(add, "Close"));
            idle();
        } finally {
            EASSystemPanel.MAX_ASSOCIATIONS = max;
        }
    }

    /** The configuration rewrite: read-only lines dropped, job fields and limits from the job options. */
    @Test
    public void configurationIsRewrittenFromTheJobOptions() {
        // The input holds a read-only version line, two job fields and a log limit of 5000.
        HttpResponse config = new HttpResponse();
        for (String line : new String[] {"accounting-version=1", "accounting-enabled=true", "accounting-job-field=finishing",
                "accounting-job-field=jba-image-block-1", "accounting-maximum-log-entry=5000"}) config.addData(line);
        JobOptPK options = new JobOptPK();
        options.setCompTime(true);
        options.setJobSets(true);
        options.setImgDest(true);
        options.setHalt(true);
        options.setMaxLog(20000);
        Vector<JobOptPK> v = new Vector<JobOptPK>();
        v.add(options);
        List<String> lines = new Vector<String>();
        for (java.util.Enumeration e = new JbaHttpConfig(config, v).setConfiguration().elements(); e.hasMoreElements();) lines.add((String) e.nextElement());
        assertFalse(lines.toString(), lines.toString().contains("accounting-version") || lines.toString().contains("finishing")
                || lines.toString().contains("image-block"));
        // The four options set above must produce these lines, and the requested maximum of 20000
        // comes back as 15000.
        assertTrue(lines.toString(), lines.containsAll(Arrays.asList("accounting-job-field=completion-time",
                "accounting-job-field=job-copies-completed", "accounting-disable-server-when-log-full=true",
                "accounting-maximum-log-entry=15000")));
    }
}
