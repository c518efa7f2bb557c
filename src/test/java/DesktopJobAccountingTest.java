import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xes.eas.EASSystem.DesktopProgramTest.RUN;
import static xes.eas.EASSystem.DesktopProgramTest.answer;
import static xes.eas.EASSystem.DesktopProgramTest.button;
import static xes.eas.EASSystem.DesktopProgramTest.click;
import static xes.eas.EASSystem.DesktopProgramTest.dialogWith;
import static xes.eas.EASSystem.DesktopProgramTest.find;
import static xes.eas.EASSystem.DesktopProgramTest.idle;
import static xes.eas.EASSystem.DesktopProgramTest.tab;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import xes.eas.EASSystem.DesktopProgramTest;
import xes.eas.EASSystem.EASSystemPanel;
import xes.eas.easPJA.easExportPanel;
import xes.eas.easPJA.easPJAPanel;

/** The desktop program's job accounting jobs: a printer's log polled, tallied, viewed, exported and deleted. */
public class DesktopJobAccountingTest {
    /**
     * The name returned when the setup adds the printer; every log written here names its jobs
     * after it.
     */
    static String printer;
    static easPJAPanel pja;

    @BeforeClass
    public static void start() throws Exception {
        DesktopPrintersTest.start();
        printer = DesktopPrintersTest.printer("PD", "127.0.0.8");
        pja = tab(easPJAPanel.class);
    }

    /** Empties the raw data, polls a log of two jobs, purges the printer and tallies them. */
    static void pollTwoJobs() throws Exception {
        click(button(pja, "View Raw"));
        idle();
        // Delete All asks for confirmation only when raw records exist, so Yes is answered only
        // when View Raw found some.
        boolean any = EASSystemPanel.numRaw > 0;
        click(button(pja, "Delete All"));
        if (any) answer("Yes");
        idle();
        writeTwoJobs();
        click(button(pja, "Get Data"));
        idle();
        click(button(pja, "View Raw"));
        idle();
        click(button(pja, "Tally"));
        idle();
    }

    static JTable table() {
        return find(pja, JTable.class);
    }

    /** A log of two jobs of the printer, as its firmware writes it. */
    static void writeTwoJobs() throws Exception {
        // Both jobs share one accounting-information line, so they tally into a single row for the
        // same printer, account and user, each adding its own media block.
        JbaClientTest.writeLog("Wed Dec 16 10:15:00 2026\n"
                + "\"" + printer + ":1\"\njob-name = \"plan.plt\"\naccounting-information = 55 31 22 41 31\n"
                + "jba-media-block-1 = \"bond 1000 1000 2\"\n"
                + "\"" + printer + ":2\"\njob-name = \"site.plt\"\naccounting-information = 55 31 22 41 31\n"
                + "jba-media-block-1 = \"vellum 1000 500 1\"\n");
    }

    @Test
    public void pollTallyViewAndDetail() throws Exception {
        pollTwoJobs();
        click(button(pja, "View Raw"));
        idle();
        List<String> rows = DesktopPrintersTest.rows(table());
        assertEquals(rows.toString(), 2, rows.size());
        // Either row may hold plan.plt, so no order of the raw table is assumed.
        assertTrue(rows.toString(), rows.get(0).contains("|" + printer + "|A1|U1|plan.plt|") || rows.get(1).contains("|" + printer + "|A1|U1|plan.plt|"));

        // the purge empties the printer's log: a second poll adds nothing
        click(button(pja, "Purge"));
        idle();
        click(button(pja, "Get Data"));
        idle();
        click(button(pja, "View Raw"));
        idle();
        // Still two rows after the second Get Data, and both ways of polling stay enabled.
        assertEquals(2, table().getRowCount());
        assertTrue(button(pja, "Get Data").isEnabled() && DesktopProgramTest.menuItem("Get Job Accounting Data").isEnabled());

        // detail: the media block of a job
        final JTable raw = table();
        // A double-click is synthesised on the event thread by calling each mouse listener's
        // mouseReleased with a click count of 2, just inside the first row's media cell.
        SwingUtilities.invokeLater(new Runnable() { public void run() {
            java.awt.Rectangle cell = raw.getCellRect(0, easPJAPanel.MEDIA_FLAG, true);
            for (java.awt.event.MouseListener l : raw.getMouseListeners())
                l.mouseReleased(new MouseEvent(raw, MouseEvent.MOUSE_RELEASED, 0, 0, cell.x + 2, cell.y + 2, 2, false));
        } });
        JDialog block = dialogWith(JTable.class, xes.eas.easPJA.easBlockPanel.class);
        idle();
        // Each job has one media block, so its dialog lists one row.
        assertEquals(1, find(block, JTable.class).getRowCount());
        block.setVisible(false);

        click(button(pja, "View Tally"));
        idle();
        rows = DesktopPrintersTest.rows(table());
        assertEquals(rows.toString(), 1, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains(printer + "|A1|U1|"));
    }

    @Test
    public void exportWritesAHeaderAndTheRows() throws Exception {
        pollTwoJobs();
        click(button(pja, "View Tally"));
        idle();
        // Named with RUN and deleted first, so the wait below succeeds only when Save writes a new
        // file.
        final File file = new File("tally-" + RUN + ".csv");
        file.delete();
        click(button(pja, "Export"));
        JDialog dialog = dialogWith(easExportPanel.class);
        final easExportPanel panel = find(dialog, easExportPanel.class);
        SwingUtilities.invokeAndWait(new Runnable() { public void run() {
            // Index 2 of the delimiter and quote boxes is expected to give comma-separated,
            // double-quoted fields, as the header check below requires.
            panel.cboDelimiter.setSelectedIndex(2);
            panel.cboQuotes.setSelectedIndex(2);
            panel.txtOutputFile.setText(file.getAbsolutePath());
        } });
        click(button(dialog, "Save"));
        idle();
        // Saving may finish after idle, so the file is awaited up to five seconds; if it never
        // appears, readAllLines throws.
        for (int i = 0; i < 50 && !file.exists(); i++) Thread.sleep(100);
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(lines.toString(), 1 + table().getRowCount(), lines.size());
        assertTrue(lines.get(0), lines.get(0).startsWith("\"Printers\",\"Accounts\",\"Users\",\"Bond\",\"Vellum\""));
        // 1000 x 1000 mm twice is 200 dm² of bond, 1000 x 500 mm once 50 dm² of vellum
        assertTrue(lines.get(1), lines.get(1).startsWith("\"" + printer + "\",\"A1\",\"U1\",\"200\",\"50\","));
    }

    /** Imports the file through the Import dialog with the options (by their labels) switched on. */
    static void importFile(final File file, String... options) throws Exception {
        click(button(pja, "View Raw"));
        idle();
        DesktopProgramTest.later(new Runnable() { public void run() { pja.importAccXESFile(null); } });
        JDialog dialog = dialogWith(javax.swing.JRadioButton.class, javax.swing.JCheckBox.class);
        final javax.swing.JTextField name = find(dialog, javax.swing.JTextField.class);
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { name.setText(file.getPath()); } });
        // An option is clicked only when not yet selected, so naming an option that is already on
        // leaves it on instead of toggling it off.
        for (String option : options)
            for (javax.swing.AbstractButton b : DesktopProgramTest.all(dialog, javax.swing.AbstractButton.class))
                if (option.equals(b.getText()) && !b.isSelected()) click(b);
        click(button(dialog, "Import"));
        idle();
        idle();
    }

    static File file(String name, String text) throws Exception {
        File f = new File(name + "-" + RUN + ".txt");
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    static List<String> ids(java.awt.Container tab) throws Exception {
        click(button(tab, "View"));
        idle();
        return xes.eas.EASSystem.DesktopProgramTest.column(find(tab, JTable.class));
    }

    @Test
    public void legacyAndOtherFilesAreImported() throws Exception {
        // RUN's digits plus 7 give an account id that is numeric and unique to the run.
        final String a = RUN.replaceAll("[^0-9]", "") + "7";
        importFile(file("as-account", a + " 56 10 20 30 0\n"));
        // Imported as accounts only, the two leading numbers join with a dot into one account id,
        // here a followed by .56.
        assertTrue(ids(tab(xes.eas.easAcct.easAcctPanel.class)).contains(a + ".56"));
        // without Import Data a line of the pair alone is valid: no alert lists it
        importFile(file("pair", a + " 58\n"));
        for (java.awt.Window w : java.awt.Window.getWindows())
            assertTrue("alert shown", !w.isShowing() || find(w, javax.swing.JOptionPane.class) == null);
        assertTrue(ids(tab(xes.eas.easAcct.easAcctPanel.class)).contains(a + ".58"));

        int raw = EASSystemPanel.numRaw;
        // With account and user IDs chosen, the same kind of line yields account a and user 57,
        // and Import Data also adds raw records.
        importFile(file("as-user", a + " 57 10 20 30 0\n"), "Import as account and user IDs", "Import Data");
        assertTrue(ids(tab(xes.eas.easAcct.easAcctPanel.class)).contains(a));
        assertTrue(ids(tab(xes.eas.easUser.easUserPanel.class)).contains("57"));
        // three raw records, bond, vellum and film, 10, 20 and 30 square feet in mm²
        assertEquals(raw + 3, EASSystemPanel.numRaw);
        final java.util.Vector<Long> bond = new java.util.Vector<Long>();
        EASSystemPanel.openTheDatabase();
        EASSystemPanel.retrieveRawFromDB(new xes.eas.dbe.DBEventListener() {
            public void returnDBRecords(xes.eas.dbe.DBEvent e) {
                for (Object o : e.getDBRecords()) {
                    xes.ejb.eas.dbe.RawPJAPK r = (xes.ejb.eas.dbe.RawPJAPK) o;
                    // Only records of this run's account with bond media are collected.
                    if (a.equals(r.getAccountId()) && "bond".equals(r.getMediaType())) bond.add(r.getMediaSqArea());
                }
            }
            public void returnDBIntVal(xes.eas.dbe.DBEvent e) {}
            public void returnDBLongVal(xes.eas.dbe.DBEvent e) {}
        });
        EASSystemPanel.closeTheDatabase();
        idle();
        // Ten square feet is 10 × 92903.04 = 929030.4 mm², stored as 929030.
        assertEquals(java.util.Arrays.asList(929030L), bond);

        importFile(file("both", RUN + "a1," + RUN + "u1," + RUN + "a2," + RUN + "u2\n"), "Other file of IDs", "Accounts and users");
        // The a1 and u1 suffixes from the file are listed as A1 and U1.
        assertTrue(ids(tab(xes.eas.easAcct.easAcctPanel.class)).containsAll(java.util.Arrays.asList(RUN + "A1", RUN + "A2")));
        assertTrue(ids(tab(xes.eas.easUser.easUserPanel.class)).containsAll(java.util.Arrays.asList(RUN + "U1", RUN + "U2")));

        // Tokens holding characters such as ! or * are refused, and the alert lists them
        // upper-cased.
        importFile(file("bad", RUN + "b1,bad!token,other*one\n"), "Other file of IDs", "Accounts");
        String bad = answer("OK");
        assertTrue(bad, bad.contains("BAD!TOKEN") && bad.contains("OTHER*ONE"));

        int accounts = EASSystemPanel.numAccounts;
        DesktopProgramTest.later(new Runnable() { public void run() { pja.importAccXESFile(null); } });
        JDialog dialog = dialogWith(javax.swing.JRadioButton.class, javax.swing.JCheckBox.class);
        final javax.swing.JTextField name = find(dialog, javax.swing.JTextField.class);
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { name.setText("no-such-file.txt"); } });
        click(button(dialog, "Import"));
        // A missing file is reported in an alert naming it; after Cancel the account count must be
        // unchanged.
        assertTrue(answer("OK").contains("no-such-file.txt"));
        click(button(dialog, "Cancel"));
        idle();
        assertEquals(accounts, EASSystemPanel.numAccounts);
    }

    @Test
    public void moreThanAThousandRawRowsArePagedAndDeleted() throws Exception {
        StringBuilder log = new StringBuilder("Wed Dec 16 10:15:00 2026\n");
        // 1005 jobs numbered from 100 after the printer name push the raw view past one page of
        // 1000 rows.
        for (int i = 0; i < 1005; i++)
            log.append("\"").append(printer).append(':').append(100 + i).append("\"\njob-name = \"p").append(i)
                    .append(".plt\"\naccounting-information = 55 32 22 41 32\n");
        JbaClientTest.writeLog(log.toString());
        click(button(pja, "Get Data"));
        idle();
        click(button(pja, "Purge"));
        idle();
        click(button(pja, "View Raw"));
        idle();
        int all = EASSystemPanel.numRaw;
        assertTrue(all > 1000);
        // A page holds 1000 rows; Forward shows the remaining all - 1000, and Back from the first
        // page stays on it.
        assertEquals(1000, table().getRowCount());
        click(button(pja, "Forward"));
        idle();
        idle();
        assertEquals(all - 1000, table().getRowCount());
        click(button(pja, "Back"));
        idle();
        idle();
        assertEquals(1000, table().getRowCount());
        // the first page is as far back as paging goes
        click(button(pja, "Back"));
        idle();
        idle();
        assertEquals(1000, table().getRowCount());

        // The first row is selected by its first-column value, and one confirmed Delete removes
        // exactly one record.
        DesktopPrintersTest.select(table(), String.valueOf(table().getValueAt(0, 0)));
        click(button(pja, "Delete"));
        answer("Yes");
        idle();
        assertEquals(all - 1, EASSystemPanel.numRaw);
        click(button(pja, "Delete All"));
        answer("Yes");
        idle();
        assertEquals(0, EASSystemPanel.numRaw);
    }
}
