/*
 * Tests the JbaHttp client against the local printer web server by reading and rewriting the
 * accounting configuration, purging the log and sending authorization commands. Those commands end
 * up in the controller's jba-auth.txt. A downloaded log is parsed by JbaParser2 into XML, and
 * ExtractXML loads it into HSQLDB raw tables through JDBEngine. writeLog puts a log into the
 * server's accounting file through RmiProxy before each download or purge, and a new client is
 * built before every test. Other tests run the command-line client in a child JVM, connect to a
 * closed port, check the parser's value kinds and errors, and download a 900-job log that must
 * come back byte for byte.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import xes.eas.dbe.JDBEngine;
import xes.eas.easHttp.ExtractXML;
import xes.eas.easHttp.HttpJbaException;
import xes.eas.easHttp.HttpResponse;
import xes.eas.easHttp.JbaHttp;
import xes.eas.easHttp.JbaHttpUsersAccounts;
import xes.eas.easHttp.UserAccts;
import xes.eas.easHttp.parser.JbaParser2;
import xes.eas.easHttp.parser.ParseException;
import xes.ejb.eas.dbe.RawMediaPJAPK;
import xes.ejb.eas.dbe.RawPJAPK;

/** The JBA accounting client against the printer web server and the RMI server, as a printer at 127.0.0.1:80. */
public class JbaClientTest {
    /** Two jobs of printer P1, as the printer's firmware logs them: U1 for account A1, U2 for account A2. */
    static final String LOG = "Tue Apr 03 15:27:29 2007\n"
            + "\"P1:491755\"\njob-name = \"a.plt\"\njob-identifier = 491755\naccounting-information = 55 31 22 41 31\n"
            + "job-type = print\njob-copies-completed = 2\ncompletion-time = 20070403152729\n"
            + "jba-media-block-1 = \"bond 914 1219 2\"\njba-image-block-1 = 12 210 297 3 40960\n"
            + "jba-net-dest-1 = \"ftp://host/scans 3\"\nfinishing = none\n"
            + "\"P1:491756\"\njob-name = \"b.plt\"\naccounting-information = 55 32 22 41 32\n"
            + "jba-media-block-1 = \"vellum 610 1000 1\"\n";

    private JbaHttp printer;

    /**
     * The server is started before the client is built, because the JbaHttp constructor connects
     * and throws HttpJbaException when nothing is listening.
     */
    @Before
    public void printer() throws Exception {
        WebServer.port();
        printer = new JbaHttp("127.0.0.1", 80);
    }

    /**
     * Writes to the file the server reports as its accounting log and returns it, so a caller can
     * check its length after a purge.
     */
    static File writeLog(String text) throws Exception {
        File log = new File(Controller.server().getServerJbaAcct());
        RmiProxy.write(log, text, false);
        return log;
    }

    /**
     * ISO-8859-1 maps each byte to exactly one char, so a file read this way compares equal to the
     * string that was written.
     */
    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
    }

    @Test
    public void configurationIsReadAndChanged() throws Exception {
        assertTrue(printer.httpServerOK());
        assertTrue(printer.isJbaAccounting());
        HttpResponse config = printer.getConfiguration();
        HttpResponse changed = new HttpResponse();
        for (Enumeration e = config.elements(); e.hasMoreElements();) {
            String line = (String) e.nextElement();
            // Only the log-limit line is replaced, with 321, so the rewritten configuration keeps
            // the same number of lines, as the last assertion checks.
            changed.addData(line.startsWith("accounting-maximum-log-entry=") ? "accounting-maximum-log-entry=321" : line);
        }
        assertTrue(printer.setConfiguration(changed));
        assertTrue(Controller.server().getServerJbaConfig().contains("accounting-maximum-log-entry=321"));
        assertEquals(config.getNumData(), printer.getConfiguration().getNumData());
    }

    @Test
    public void purgeEmptiesTheLog() throws Exception {
        File log = writeLog(LOG);
        assertTrue(printer.purge());
        assertEquals(0, log.length());
    }

    @Test
    public void authorisationCommandsReachTheController() throws Exception {
        File auth = new File(Controller.HOME, "jba-auth.txt");
        auth.delete();
        JbaHttpUsersAccounts users = new JbaHttpUsersAccounts();
        users.addUser(new UserAccts(new String[] {"u1"}, new String[] {"a", "b"}));
        assertTrue(printer.setAuthAddUserToAccounts(users));
        JbaHttpUsersAccounts accounts = new JbaHttpUsersAccounts();
        accounts.addAccount(new UserAccts(new String[] {"U1", "U2"}, new String[] {"1002"}));
        assertTrue(printer.setAuthAddAccountAndUsers(accounts));
        assertTrue(printer.setAuthAddAccounts(new String[] {"x", "y"}));
        assertTrue(printer.setAuthPurge());
        // One line is written per command, in the order of the calls: +u with the user then its
        // accounts, +a with the account then its users, +al with the accounts, and +purge.
        assertEquals("+u\"u1\"a\"b\"\n+a\"1002\"U1\"U2\"\n+al\"x\"y\"\n+purge\n", read(auth));
    }

    @Test
    public void logIsDownloadedParsedAndLoaded() throws Exception {
        writeLog(LOG);
        assertTrue(printer.getAccounts());
        // The spool file must equal the log exactly, including the second job, which has no
        // identifier.
        assertEquals(LOG, read(printer.getAcctSpoolFile()));
        File xml = new JbaParser2(printer.getAcctSpoolFile()).parse();
        JDBEngine engine = new JDBEngine();
        engine.openDatabase();
        try {
            try (Connection c = DriverManager.getConnection("jdbc:hsqldb:AMTdatabase/AccXESjadb", "sa", "");
                    Statement s = c.createStatement()) {
                // The four raw tables are dropped and recreated, so rows from earlier runs do not
                // change the count of 2.
                for (String t : new String[] {"RAWPJA", "RAWMediaBlk", "RAWImageBlk", "RAWNetBlk"}) s.execute("DROP TABLE " + t + " IF EXISTS");
            }
            engine.createRawPJATable();
            engine.createRawMediaPJATable();
            engine.createRawImagePJATable();
            engine.createRawNetPJATable();
            new ExtractXML(xml).loadRawPJATable(engine);
            Vector raw = new Vector();
            engine.retrieveAllRawPJAFromDatabase(raw);
            assertEquals(2, raw.size());
            RawPJAPK job = (RawPJAPK) raw.get(0);
            assertEquals("P1", job.getPrinterName());
            assertEquals("A1", job.getAccountId());
            assertEquals("U1", job.getUserId());
            assertEquals("a.plt", job.getJobName());
            assertEquals(2, job.getJobSets());
            assertEquals("2007-04-03 15:27:29", job.getCompTime());
            assertEquals("bond", job.getMediaType());
            // The media block "bond 914 1219 2" gives the type bond and an area of 914 × 1219 × 2
            // = 2,228,332.
            assertEquals(914L * 1219 * 2, job.getMediaSqArea());
            assertEquals(12, job.getScanTime());
            // The net-dest value splits at its last space into the destination and a scan count of
            // 3.
            assertEquals("ftp://host/scans", job.getNetDest());
            assertEquals(3, job.getScanCount());
            assertEquals("A2", ((RawPJAPK) raw.get(1)).getAccountId());
            Vector media = new Vector();
            engine.retrieveAllMediaRawPJAFromDatabase(media);
            // Each job has a media block, so there are two media rows, and the second one is the
            // vellum block of job b.plt.
            assertEquals(2, media.size());
            assertEquals("vellum", ((RawMediaPJAPK) media.get(1)).getMediaType());
            // a load that the database refuses reaches the caller, so the printer is not purged
            try (Connection c = DriverManager.getConnection("jdbc:hsqldb:AMTdatabase/AccXESjadb", "sa", "");
                    Statement s = c.createStatement()) {
                // With the media table gone, the load must throw SQLException. The table is
                // recreated afterwards, so the database keeps all four tables for later runs.
                s.execute("DROP TABLE RAWMediaBlk");
            }
            try {
                new ExtractXML(xml).loadRawPJATable(engine);
                fail("loaded without the media table");
            } catch (java.sql.SQLException expected) {
            }
            engine.createRawMediaPJATable();
        } finally {
            engine.shutdownDatabase();
        }
    }

    @Test
    public void commandLineClientSendsFetchesLoadsAndPrints() throws Exception {
        writeLog(LOG);
        File work = new File("jba-client");
        work.mkdirs();
        // The child JVM uses the same classpath, has the printer address as a system property and
        // runs in its own working directory. Its stderr is merged into stdout, so one stream holds
        // all the output.
        Process client = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "-Djba.printer=127.0.0.1", "xes.eas.easHttp.Client")
                .directory(work).redirectErrorStream(true).start();
        // The output is read fully before waitFor, so the child cannot block on a full pipe.
        String out = new String(client.getInputStream().readAllBytes());
        assertEquals(out, 0, client.waitFor());
        assertTrue(out, out.contains("JBA is supported!"));
        assertTrue(out, out.contains("size of raw table vector is: 2"));
        assertTrue(out, out.contains("Raw Job Name: b.plt"));
        assertTrue(out, out.contains("--->> accounting-maximum-log-entry="));
        assertTrue(Controller.read("jba-auth.txt").contains("+a\"acct1001\"user99\"user66\"\n"));
    }

    @Test
    public void nothingListeningIsAFailureToConnect() throws Exception {
        int port;
        // Port 0 makes the system pick a free port, which is closed again at once, so nothing is
        // listening on it when the connection is tried.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        try {
            new JbaHttp("127.0.0.1", port);
            fail("connected to a closed port");
        } catch (HttpJbaException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("constructor"));
        }
    }

    private static String xml(String log) throws Exception {
        File f = File.createTempFile("jba", ".log");
        Files.write(f.toPath(), log.getBytes("ISO-8859-1"));
        // Whitespace runs are collapsed to single spaces, so the comparisons below do not depend
        // on the XML's line layout.
        return read(new JbaParser2(f).parse()).replaceAll("\\s+", " ");
    }

    @Test
    public void parserWritesEachValueKindAndRejectsAMalformedLine() throws Exception {
        // Covers a single-quoted value, a value with an L suffix, a value of several numbers, and
        // a quoted value containing a colon.
        String xml = xml("Wed Dec 16 09:05:00 2026\n\"BONG:12\"\nname = 'q.plt'\ncount = 12L\nsize = 914 1219 2\n"
                + "accounting-information = 75 31 22 61\njob-type = print\n\"BONG:13\"\njob-name = \"C:5\"\n");
        assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"iso8859-1\"?> <job_acct_log> <date> Wed Dec 16 09:05:00 2026 "
                + "<device-name-job-header> <![CDATA[\"BONG:12\"]]>"));
        assertTrue(xml, xml.contains("<name><![CDATA[ q.plt ]]></name> <count><![CDATA[ 12L ]]></count> <size><![CDATA[ 914 1219 2 ]]></size> "
                + "<accounting-information><![CDATA[ 75 31 22 61 ]]></accounting-information> <job-type><![CDATA[ print ]]></job-type> "
                + "</device-name-job-header> <device-name-job-header> <![CDATA[\"BONG:13\"]]> <job-name><![CDATA[ C:5 ]]></job-name> "
                + "</device-name-job-header> </date> </job_acct_log>"));
        // The three inputs have no leading timestamp line, a value of @, and a line with no '='.
        // Each must raise ParseException with a message naming the line.
        for (String bad : new String[] {"\"BONG:12\"\n", "Wed Dec 16 09:05:00 2026\n\"BONG:12\"\njob-name = @\n",
                "Wed Dec 16 09:05:00 2026\n\"BONG:12\"\njob-name job-type = print\n"}) {
            try {
                xml(bad);
                fail(bad);
            } catch (ParseException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("line"));
            }
        }
    }

    @Test
    public void longLogIsDownloadedInManyChunks() throws Exception {
        StringBuilder log = new StringBuilder("Tue Apr 03 15:27:29 2007\n");
        // Each of the 900 jobs adds a header line and a job-name line, so the log is long and the
        // download must return all of it unchanged.
        for (int i = 0; i < 900; i++) log.append("\"P1:").append(i).append("\"\njob-name = \"plot").append(i).append(".plt\"\n");
        writeLog(log.toString());
        assertTrue(printer.getAccounts());
        assertEquals(log.toString(), read(printer.getAcctSpoolFile()));
    }
}
