/*
 * Exercises the controller RMI server through its remote interface, as its clients call it. The
 * shared instance from Controller.server is started once per JVM and looked up at port 7777.
 * Requests carry a Session built by page, whose page id selects the settings group. Files the
 * server writes under Controller.HOME are checked with read and waitFor. The shutdown test starts
 * its own server process on port 7778, so ending it leaves the shared one running.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.rmi.Naming;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import xes.rmi.chinstrap.transfer.ChinstrapApps;
import xes.rmi.chinstrap.transfer.ChinstrapConfig;
import xes.rmi.chinstrap.transfer.ChinstrapDefaults;
import xes.rmi.chinstrap.transfer.ChinstrapEmul;
import xes.rmi.chinstrap.transfer.ChinstrapStatus;
import xes.rmi.chinstrap.transfer.ChinstrapUtils;
import xes.rmi.chinstrap.transfer.Memory;
import xes.rmi.chinstrap.transfer.Session;

/** The controller RMI server's jobs, through RMI as its clients call it. */
public class ControllerServerTest {

    private static Session page(String id, int pageId) {
        Session s = new Session();
        s.setSessionId(id);
        s.setPageId(pageId);
        s.addStatusMsg("W_OK");
        return s;
    }

    @Test
    public void startsAndBindsItsUrl() throws Exception {
        Controller.server();
        assertTrue(Naming.lookup("//localhost:7777/Server") instanceof Server_Stub);
    }

    @Test
    public void readsSettingsPagesByPageGroup() throws Exception {
        ServerInterface server = Controller.server();
        ChinstrapConfig config = server.getServerConfig(page("abc", 13));
        assertEquals("127.0.0.1", config.getTcpIpAddr());
        assertEquals("1", config.getTcpIpAddr4());
        assertEquals("abc", config.getSessionId());
        assertEquals(Arrays.asList("W_OK"), config.getStatusMsgs());
        ChinstrapEmul emul = server.getServerEmul(page("abc", 32));
        assertEquals(new File(".").getCanonicalPath(), emul.getAccxesRoot());
        ChinstrapStatus status = server.getServerStatus(page("abc", 9));
        assertTrue(status.getNumJobs() > 0);
        // the page group decides the type; a session without a page reads the job status
        assertTrue(server.getServerDefaults(page("abc", 20)) instanceof ChinstrapDefaults);
        assertTrue(server.getServerApps(page("abc", 38)) instanceof ChinstrapApps);
        assertTrue(server.getServerStatus(new Session()) instanceof ChinstrapStatus);
        assertTrue(server.getServerUtils(page("abc", 2)) instanceof ChinstrapUtils);
    }

    @Test
    public void storesChangedSettingsAndCarriesOutTestPrint() throws Exception {
        ServerInterface server = Controller.server();
        ChinstrapConfig config = server.getServerConfig(page("s1", 15));
        config.setDest2IPsym("127.0.0.2");
        config.setDest2Dirsym("/scans/two");
        // Written from session s1 and read back under s2, so the new values must have been stored
        // by the server rather than kept with the session.
        server.setServerConfig(config);
        ChinstrapConfig again = server.getServerConfig(page("s2", 15));
        assertEquals("127.0.0.2", again.getDest2IPsym());
        assertEquals("/scans/two", again.getDest2Dirsym());

        ChinstrapUtils utils = server.getServerUtils(page("s1", 2));
        utils.setTestPrintType("1");
        utils.setDirtyTestPrint(true);
        server.setServerUtils(utils);
        // waitFor polls the device-actions log for up to five seconds, so the test print may be
        // recorded after setServerUtils returns.
        assertTrue(Controller.waitFor("device-actions.log", "test print 1"));
        assertEquals(-1, server.getServerUtils(page("s1", 2)).getPrinterPassword());
    }

    @Test
    public void cancelsAndReprioritizesJobs() throws Exception {
        ServerInterface server = Controller.server();
        ChinstrapStatus status = server.getServerStatus(page("s1", 9));
        int jobs = status.getNumJobs();
        // Cancels the last job and sets the first to priority 90 in one write. The next read must
        // show one job fewer and still 90 at index 0; with a single job, index 0 would be the
        // cancelled one.
        status.job(jobs - 1).setCancelled(true);
        status.job(0).priority = 90;
        server.setServerStatus(status);
        ChinstrapStatus after = server.getServerStatus(page("s1", 9));
        assertEquals(jobs - 1, after.getNumJobs());
        assertEquals(90, after.job(0).priority);
    }

    @Test
    public void valuesTranslationsAndEssError() throws Exception {
        ServerInterface server = Controller.server();
        assertEquals("1.0", server.getServerValue("prtrev"));
        // Unknown value names come back empty, while unknown translation keys come back as the key
        // itself.
        assertEquals("", server.getServerValue("no-such-value"));
        assertEquals("NO_SUCH_KEY", server.getServerTranslation("NO_SUCH_KEY"));
        assertEquals("OK", server.getServerTranslation("W_OK"));
        server.setServerEssError();
        assertTrue(Controller.waitFor("device-actions.log", "ess error"));
    }

    @Test
    public void jbaConfigurationAuthorisationAndLog() throws Exception {
        ServerInterface server = Controller.server();
        server.setServerJbaConfig("accounting-enabled=true\naccounting-maximum-log-entry=500\n");
        // The configuration comes back as one string joined by the server's own delimiter, so it
        // is split on getServerJbaDelimiter rather than on the newlines sent.
        String[] entries = server.getServerJbaConfig().split(server.getServerJbaDelimiter());
        assertTrue(Arrays.asList(entries).contains("accounting-enabled=true"));
        assertTrue(Arrays.asList(entries).contains("accounting-maximum-log-entry=500"));

        new File(Controller.HOME, "jba-auth.txt").delete();
        byte[] zip = zip("+aaav1.0+\n+u\"u1\"a\"b\"\n");
        assertEquals("OK", server.setServerJbaAuth(zip, 1));
        int half = zip.length / 2;
        // The second upload is split in two: the opening call passes the total length and gets an
        // empty reply, and the closing call passes -1 and gets OK.
        assertEquals("", server.setServerJbaAuth(Arrays.copyOfRange(zip, 0, half), zip.length));
        assertEquals("OK", server.setServerJbaAuth(Arrays.copyOfRange(zip, half, zip.length), -1));
        // Both uploads are appended to the file, each storing its second line but not its first,
        // so the same line appears twice.
        assertEquals("+u\"u1\"a\"b\"\n+u\"u1\"a\"b\"\n", Controller.read("jba-auth.txt"));

        String log = server.getServerJbaAcct();
        assertEquals(new File(Controller.HOME, "jba-acct.log").getCanonicalPath(), log);
        RmiProxy.write(new File(log), "job-name = \"a.plt\"\n", false);
        server.setServerJbaPurge();
        assertEquals(0, new File(log).length());
    }

    @Test
    public void chunkedAuthorisationOutOfOrderIsDropped() throws Exception {
        ServerInterface server = Controller.server();
        String before = Controller.read("jba-auth.txt");
        byte[] zip = zip("+aaav1.0+\n+a\"acct9\"u9\"\n");
        // a middle or last chunk without the opening length call stores nothing and is refused
        for (int ss : new int[] { 0, -1 }) {
            try {
                server.setServerJbaAuth(zip, ss);
                fail("chunk " + ss + " accepted");
            } catch (java.rmi.RemoteException expected) {
            }
        }
        // Compared with the content read before the calls, so refused chunks must also leave
        // earlier uploads in place.
        assertEquals(before, Controller.read("jba-auth.txt"));
        // Input that is not a zip archive gives an empty string rather than an exception.
        assertEquals("", Server.decompress("not a zip".getBytes()));
    }

    @Test
    public void shutdownUnbindsAndEndsTheServer() throws Exception {
        String java = System.getProperty("java.home") + "/bin/java";
        // A separate JVM on the same class path with its own port and home directory, so shutting
        // it down cannot end the server this JVM started.
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "-Dxes.rmi.port=7778", "-Djava.rmi.server.hostname=127.0.0.1",
                "-Dcontroller.home=target/controller2", "Server").redirectErrorStream(true).start();
        ServerInterface server = null;
        // Polls the registry up to 100 times at 100 ms intervals, about ten seconds; if it never
        // binds, server is still null when shutdown is called.
        for (int i = 0; i < 100 && server == null; i++) {
            try {
                server = (ServerInterface) Naming.lookup("//localhost:7778/Server");
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        server.shutdown();
        assertTrue(p.waitFor(10, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
    }

    @Test
    public void memoryReportPrintsFreeAndTotal() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.err is swapped for a buffer and restored in finally, so a failing Memory.main
        // cannot leave later output going to the buffer.
        System.setErr(new PrintStream(out, true));
        try {
            Memory.main(new String[0]);
        } finally {
            System.setErr(err);
        }
        assertTrue(out.toString().matches("(?s).*Free  memory : \\d+KB.*Total memory : \\d+KB.*"));
    }

    /**
     * Builds an in-memory zip archive with one entry named auth holding the text, encoded by
     * getBytes in the platform default charset.
     */
    static byte[] zip(String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zos = new ZipOutputStream(bytes);
        zos.putNextEntry(new ZipEntry("auth"));
        zos.write(text.getBytes());
        zos.closeEntry();
        zos.close();
        return bytes.toByteArray();
    }
}
