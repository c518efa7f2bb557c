/*
 * Exercises the accounting, authorisation and applet endpoints of the printer web server over
 * HTTP, with the RMI controller server running beside it. Requests go through WebServer.send(),
 * which labels /acct/ bodies with the accounting content type. One test reads a raw socket to
 * check chunked transfer. Others check a ConfigBean reaching the same server, and the answers
 * while the RMI binding is taken away and then put back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.rmi.Naming;
import java.util.Random;

import org.junit.Test;

import xes.bean.chinstrap.ConfigBean;

/** The printer web server's jobs over HTTP, with the RMI server beside it. */
public class PrinterWebServerTest {

    @Test
    public void jbaConfigurationIsListedAndChanged() throws Exception {
        // The body holds key=value lines with a blank line between them; both values must come
        // back from get_config.
        String[] set = WebServer.send("POST", "/acct/set_config", "accounting-maximum-log-entry=500\n\naccounting-enabled=true\n");
        assertEquals("200", set[0]);
        String[] get = WebServer.send("GET", "/acct/get_config", null);
        assertEquals("200", get[0]);
        assertTrue(get[1], get[1].contains("accounting-maximum-log-entry=500\n"));
        assertTrue(get[1], get[1].contains("accounting-enabled=true"));
    }

    @Test
    public void purgeEmptiesTheAccountingLogByGetAndPost() throws Exception {
        // The log file the server names over RMI; each purge, by GET and then by POST, must leave
        // it at length zero.
        File log = new File(Controller.server().getServerJbaAcct());
        RmiProxy.write(log, "job-name = \"a.plt\"\n", false);
        assertEquals("200", WebServer.send("GET", "/acct/purge", null)[0]);
        assertEquals(0, log.length());
        RmiProxy.write(log, "job-name = \"b.plt\"\n", false);
        assertEquals("200", WebServer.send("POST", "/acct/purge", "")[0]);
        assertEquals(0, log.length());
    }

    @Test
    public void accountingLogIsSentChunkedOnHttp11() throws Exception {
        File log = new File(Controller.server().getServerJbaAcct());
        StringBuilder text = new StringBuilder("Tue Apr 03 15:27:29 2007\n");
        // 900 job entries make the log long, so the answer is sent in several chunks.
        for (int i = 0; i < 900; i++) text.append("\"BONG:491755\"\njob-name = \"plot").append(i).append(".plt\"\n");
        RmiProxy.write(log, text.toString(), false);
        // A raw socket is used because HttpURLConnection would decode the chunking and hide it
        // from the test.
        try (Socket s = new Socket("127.0.0.1", WebServer.port())) {
            OutputStream out = s.getOutputStream();
            // Connection: close makes the server end the stream after the one response.
            out.write("GET /acct/get_acct HTTP/1.1\r\nHost: printer\r\nConnection: close\r\n\r\n".getBytes());
            out.flush();
            InputStream in = s.getInputStream();
            String head = line(in);
            assertTrue(head, head.startsWith("HTTP/1.1 200"));
            boolean chunked = false;
            // Headers run up to the first empty line; the flag latches once the chunked header is
            // seen.
            for (String h = line(in); h.length() > 0; h = line(in)) chunked |= h.equalsIgnoreCase("Transfer-Encoding: chunked");
            assertTrue(chunked);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Each chunk starts with its size in hex, for example "1f4" for 500 bytes; the data is
            // read whole, then the CRLF after it is skipped, and a size of zero ends the body.
            for (int size = Integer.parseInt(line(in).trim(), 16); size > 0; size = Integer.parseInt(line(in).trim(), 16)) {
                body.write(in.readNBytes(size));
                line(in);
            }
            assertEquals(text.toString(), body.toString());
        }
    }

    private static String line(InputStream in) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Reads byte by byte up to LF or end of stream and drops CR; at end of stream it answers
        // an empty string, which also ends the header loop.
        for (int c = in.read(); c != '\n' && c != -1; c = in.read()) if (c != '\r') sb.append((char) c);
        return sb.toString();
    }

    @Test
    public void authorisationCommandsAreStoredWholeAndInChunks() throws Exception {
        File auth = new File(Controller.HOME, "jba-auth.txt");
        auth.delete();
        // The first line is the version header; only the lines after it are stored in the file.
        assertEquals("200", WebServer.send("POST", "/acct/set_auth", "+aaav1.0+\n+u\"u1\"a\"b\"\n")[0]);
        assertEquals("+u\"u1\"a\"b\"\n", new String(Files.readAllBytes(auth.toPath())));

        // random names do not compress, so the zip takes several chunks
        Random random = new Random(7);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < 3000; i++) lines.append("+u\"").append(Long.toString(random.nextLong(), 36)).append("\"a\"\n");
        auth.delete();
        WebServer.send("POST", "/acct/set_auth", "+aaav1.0+\n" + lines);
        assertEquals(lines.toString(), new String(Files.readAllBytes(auth.toPath())));
    }

    @Test
    public void appletCurvesAreStoredAsPrinterSettings() throws Exception {
        // Cyan and magenta curve fields; the answer reports each curve, and the stored properties
        // keep the raw field values.
        String[] answer = WebServer.send("POST", "/mcjava",
                "medianame=BOND&doctypesym=LINESTEXT&rashalftonesym=846&gamma_c=1.5&inkl_c=100&cy0=-1&cy1=40"
                        + "&gamma_m=1.0&inkl_m=80&my0=-1&mm_mode=648&Update=1&pageformat=1");
        assertEquals("200", answer[0]);
        assertEquals("Cyan curve set: gamma 1.5, ink limit 100%\nMagenta curve set: gamma 1.0, ink limit 80%\n", answer[1]);
        String stored = new String(Files.readAllBytes(new File(Controller.HOME, "curves.properties").toPath()));
        assertTrue(stored, stored.contains("gamma_c=1.5"));
        assertTrue(stored, stored.contains("cy1=40"));
    }

    @Test
    public void configBeanReadsAndWritesScanDestinationsThroughTheEjbHost() throws Exception {
        // Starts the RMI server, which the bean reaches as soon as it is given a session and page.
        Controller.server();
        ConfigBean bean = new ConfigBean();
        bean.setSessionId("s1");
        bean.setPageId(15);
        assertTrue(bean.isRmi());
        assertEquals("127.0.0.1", bean.getDest1IPsym());
        bean.setDest3IPsym("127.0.0.3");
        assertTrue(bean.setRmi(true));
        // A second bean with another session reads the address back, so the value was stored on
        // the server and not only in the first bean.
        ConfigBean again = new ConfigBean();
        again.setSessionId("s2");
        again.setPageId(15);
        assertTrue(again.isRmi());
        assertEquals("127.0.0.3", again.getDest3IPsym());
        again.setValue("prtrev");
        assertEquals("1.0", again.getValue());
    }

    @Test
    public void getConfigAnswersEmptyWhileTheRmiServerIsDown() throws Exception {
        // The web server must be up first, so taking the binding away does not stop its start.
        WebServer.port();
        Naming.unbind("//127.0.0.1:7777/Server");
        // a servlet may hold the server's stub from an earlier request
        java.rmi.server.UnicastRemoteObject.unexportObject(Server.server, true);
        try {
            String[] get = WebServer.send("GET", "/acct/get_config", null);
            assertEquals("200", get[0]);
            assertEquals("", get[1]);
            // With no server, set_auth answers 503 and purge answers 500, while get_config still
            // answers 200 with an empty body.
            assertEquals("503", WebServer.send("POST", "/acct/set_auth", "+aaav1.0+\n+u\"u1\"a\"\n")[0]);
            assertEquals("500", WebServer.send("POST", "/acct/purge", "")[0]);
        } finally {
            // Re-exports on any free port and rebinds the name, so the check below and later tests
            // find the server again.
            java.rmi.server.UnicastRemoteObject.exportObject(Server.server, 0);
            Naming.rebind("//127.0.0.1:7777/Server", Server.server);
        }
        assertEquals("200", WebServer.send("GET", "/acct/get_config", null)[0]);
    }
}
