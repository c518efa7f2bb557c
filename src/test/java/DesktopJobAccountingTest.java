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
    static String printer;
    static easPJAPanel pja;

    @BeforeClass
    public static void start() throws Exception {
        DesktopPrintersTest.start();
        printer = DesktopPrintersTest.printer("PD", "127.0.0.8");
        pja = tab(easPJAPanel.class);
        click(button(pja, "Delete All"));
        answer("Yes");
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
        JbaClientTest.writeLog("Wed Dec 16 10:15:00 2026\n"
                + "\"" + printer + ":1\"\njob-name = \"plan.plt\"\naccounting-information = 55 31 22 41 31\n"
                + "jba-media-block-1 = \"bond 1000 1000 2\"\n"
                + "\"" + printer + ":2\"\njob-name = \"site.plt\"\naccounting-information = 55 31 22 41 31\n"
                + "jba-media-block-1 = \"vellum 1000 500 1\"\n");
    }

    @Test
    public void pollTallyViewAndDetail() throws Exception {
        click(button(pja, "View Raw"));
        idle();
        List<String> rows = DesktopPrintersTest.rows(table());
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("|" + printer + "|A1|U1|plan.plt|") || rows.get(1).contains("|" + printer + "|A1|U1|plan.plt|"));

        // the purge empties the printer's log: a second poll adds nothing
        click(button(pja, "Purge"));
        idle();
        click(button(pja, "Get Data"));
        idle();
        click(button(pja, "View Raw"));
        idle();
        assertEquals(2, table().getRowCount());

        // detail: the media block of a job
        final JTable raw = table();
        SwingUtilities.invokeLater(new Runnable() { public void run() {
            java.awt.Rectangle cell = raw.getCellRect(0, easPJAPanel.MEDIA_FLAG, true);
            for (java.awt.event.MouseListener l : raw.getMouseListeners())
                l.mouseReleased(new MouseEvent(raw, MouseEvent.MOUSE_RELEASED, 0, 0, cell.x + 2, cell.y + 2, 2, false));
        } });
        JDialog block = dialogWith(JTable.class, xes.eas.easPJA.easBlockPanel.class);
        idle();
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
        click(button(pja, "View Tally"));
        idle();
        final File file = new File("tally-" + RUN + ".csv");
        file.delete();
        click(button(pja, "Export"));
        JDialog dialog = dialogWith(easExportPanel.class);
        final easExportPanel panel = find(dialog, easExportPanel.class);
        SwingUtilities.invokeAndWait(new Runnable() { public void run() {
            panel.cboDelimiter.setSelectedIndex(2);
            panel.cboQuotes.setSelectedIndex(2);
            panel.txtOutputFile.setText(file.getAbsolutePath());
        } });
        click(button(dialog, "Save"));
        idle();
        for (int i = 0; i < 50 && !file.exists(); i++) Thread.sleep(100);
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(lines.toString(), 1 + table().getRowCount(), lines.size());
        assertTrue(lines.get(0), lines.get(0).startsWith("\"Printers\",\"Accounts\",\"Users\",\"Bond\",\"Vellum\""));
        // 1000 x 1000 mm twice is 200 dm² of bond, 1000 x 500 mm once 50 dm² of vellum
        assertTrue(lines.get(1), lines.get(1).startsWith("\"" + printer + "\",\"A1\",\"U1\",\"200\",\"50\","));
    }
}
