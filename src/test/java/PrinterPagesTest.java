/*
 * Drives the printer queue, scanner and job queue servlets of the embedded web server over HTTP
 * against the simulated printer and scanner, and watches a hot folder. A one-time setup points the
 * device and web host properties at the loopback address and starts the server through
 * WebServer.port(). Every page is then fetched through page(), which fails the test on any status
 * other than 200. Jobs reach the printer through an Upload bean looked up over JNDI. Tests that
 * change a shared system property restore it in finally, since every test in the JVM sees the same
 * properties.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import xes.act.device.FinessPrinter;
import xes.act.docset.DocSetData;
import xes.act.jcl.QueueEntry;
import xes.ejb.act.docset.Upload;
import xes.ejb.act.docset.UploadHome;
import xes.javalib.window.event.ProgressEvent;
import xes.javalib.window.event.ProgressListener;

/** The printer queue, scanner and job queue pages and the hot folders, with the simulated printer and scanner. */
public class PrinterPagesTest {
    /**
     * A relative path, so the scans land under the working directory; the scanner.folder property
     * below names the same folder.
     */
    static final File SCANS = new File("scans");

    /**
     * Runs once per class: the properties are set before WebServer.port() starts the server for
     * the first time, and later calls just return the port.
     */
    @BeforeClass
    public static void devices() throws Exception {
        System.setProperty("pmt.printer", "127.0.0.1");
        System.setProperty("drt.scanner", "127.0.0.1");
        System.setProperty("drt.web", "127.0.0.1");
        System.setProperty("scanner.folder", SCANS.getPath());
        WebServer.port();
    }

    private static String page(String path) throws Exception {
        String[] answer = WebServer.send("GET", path, null);
        // Passes the body as the failure message, so a non-200 answer shows what the server said.
        assertEquals(answer[1], "200", answer[0]);
        return answer[1];
    }

    private static Upload upload() throws Exception {
        // Uses the JNP naming factory so the InitialContext reaches the bean server that holds the
        // upload/Upload binding.
        System.setProperty("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
        return ((UploadHome) new InitialContext().lookup("upload/Upload")).create();
    }

    @Test
    public void queuePageListsTheJobsSentToThePrinter() throws Exception {
        // Set only for this test and cleared in finally so the other tests run with the default.
        System.setProperty("printer.printSeconds", "600");
        try {
            ResourceBundle rb = ResourceBundle.getBundle("resources.ApplicationResources");
            upload().upload(new ByteArrayInputStream("%PDF-1.4 plan".getBytes()), "127.0.0.1", rb);
            upload().upload(new ByteArrayInputStream("%!PS site".getBytes()), "127.0.0.1", rb);
            String queue = page("/servlet/PmtServletClient");
            assertTrue(queue, queue.contains("Printer Query was successful!"));
            // The uploads begin with the standard PDF and PostScript headers, and the page must
            // list one row for each type.
            assertTrue(queue, queue.contains("<TD>\nPDF\n<TD>\n50\n<TD>\n"));
            assertTrue(queue, queue.contains("<TD>\nPostScript\n<TD>\n50\n<TD>\n"));
        } finally {
            System.clearProperty("printer.printSeconds");
        }
    }

    @Test
    public void queuePageSaysSoWhenNoPrinterAnswers() throws Exception {
        // Sends the queue page to another printer address; finally restores the one the setup
        // chose so later tests still see a working printer.
        System.setProperty("pmt.printer", "127.0.0.9");
        try {
            assertTrue(page("/servlet/PmtServletClient").contains("Printer Query was unsuccessful!"));
        } finally {
            System.setProperty("pmt.printer", "127.0.0.1");
        }
    }

    @Test
    public void uploadedJobReachesThePrinterQueue() throws Exception {
        File doc = File.createTempFile("drawing", ".pdf");
        Files.write(doc.toPath(), "%PDF-1.4 drawing".getBytes());
        DocSetData set = new DocSetData();
        set.getDocumentList().add(doc.getPath(), null);
        set.getJobPrintTicket().getJobSetupData().setName("uploaded-set");
        System.setProperty("printer.printSeconds", "600");
        try {
            // A one-element array lets the anonymous listener record the call, since a captured
            // local must stay effectively final.
            final boolean[] sent = {false};
            upload().uploadJob(set, "127.0.0.1", ResourceBundle.getBundle("resources.ApplicationResources"), new ProgressListener() {
                public void fileBoundsChange(ProgressEvent e) {}
                public void fileProgressChange(ProgressEvent e) {}
                public void jobBoundsChange(ProgressEvent e) {}
                public void jobProgressChange(ProgressEvent e) { sent[0] = true; }
            });
            // Polls up to 50 times at 100 ms, about 5 seconds, until the set's name appears; the
            // assertion below fails if it never did.
            for (int i = 0; i < 50 && !page("/servlet/PmtServletClient").contains("uploaded-set"); i++) Thread.sleep(100);
            assertTrue(sent[0]);
            assertTrue(page("/servlet/PmtServletClient").contains("uploaded-set"));
        } finally {
            System.clearProperty("printer.printSeconds");
        }
    }

    @Test
    public void scannerPageListsTheImagesAndLinksTheirPreviews() throws Exception {
        SCANS.mkdirs();
        for (String name : new String[] {"SCAN001.TIF", "SCAN002.TIF"}) {
            // Two 40 by 30 grey TIFF images, so the preview's width can be checked against the
            // source.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_BYTE_GRAY), "tiff", new File(SCANS, name));
        }
        String page = page("/servlet/DrtServletClient");
        assertTrue(page, page.contains("/var/www/html/drt/SCAN001.TIF"));
        assertTrue(page, page.contains("<A HREF=http://127.0.0.1/drt/SCAN002.PJPG>SCAN002.PJPG</A>"));
        // The preview is fetched on port 80, where WebServer also listens; a width of 40 shows it
        // was made from the scanned image.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1/drt/SCAN002.PJPG").openConnection();
        assertEquals(200, c.getResponseCode());
        assertEquals(40, ImageIO.read(c.getInputStream()).getWidth());
    }

    @Test
    public void jobQueueShowsTheControllerStatusRollsAndJobs() throws Exception {
        String all = page("/servlet/JobQueueServlet");
        assertTrue(all, all.contains("printer</b></font>") && all.contains("Ready</b></font>"));
        assertTrue(all.contains("bond 36in") && all.contains("vellum 36in"));
        assertTrue(all.contains("plan.plt") && all.contains("elevation.plt"));
        String active = page("/servlet/JobQueueServlet?AJO=on");
        assertTrue(active.contains("plan.plt"));
        // The active-jobs filter shows only one of the two jobs.
        assertFalse(active.contains("elevation.plt"));
        // a reload keeps the filter in its cookie until all jobs are asked for
        assertFalse(page("/servlet/JobQueueServlet").contains("elevation.plt"));
        assertTrue(page("/servlet/JobQueueServlet?SAJ=on").contains("elevation.plt"));
    }

    @Test
    public void fileDroppedInAHotFolderIsPrintedAndDeleted() throws Exception {
        File dropped = new File("/ia/hot1/hot.pdf");
        Files.write(dropped.toPath(), "%PDF-1.4 hot".getBytes());
        boolean queued = false;
        // Up to 900 polls at 200 ms, about three minutes, ending early once the file is gone; the
        // queue is checked on every pass.
        for (int i = 0; i < 900 && dropped.exists(); i++) {
            // The flag latches, so a job seen on any poll counts even if it has left the queue by
            // the end.
            for (QueueEntry job : FinessPrinter.queue()) queued |= job.getJobName().equals("InstantAccxes1");
            Thread.sleep(200);
        }
        assertTrue(queued);
        assertFalse(dropped.exists());
    }
}
