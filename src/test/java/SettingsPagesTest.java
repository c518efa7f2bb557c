/*
 * Walks the printer settings pages in the embedded server as a browser would, posting forms and
 * checking the HTML that comes back, with the RMI controller server beside them. Every test starts
 * a new browser session by clearing the cookie store, so session state such as the last page or a
 * page's filter never carries over between tests. get() and post() fail on any status other than
 * 200. all() pulls values out of the HTML with a regular expression. rowFields() rebuilds the row
 * fields of the first form as the browser would post them. Some tests check the controller's state
 * directly through its RMI server or its log files.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

import xes.rmi.chinstrap.transfer.ChinstrapStatus;
import xes.rmi.chinstrap.transfer.Session;

/** The printer settings pages, over HTTP as a browser uses them, with the RMI server beside them. */
public class SettingsPagesTest {

    /**
     * WebServer.port() installs a CookieManager as the default handler, so the cast holds once it
     * has run.
     */
    @Before
    public void newBrowserSession() throws Exception {
        WebServer.port();
        ((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
    }

    private static String get(String path) throws Exception {
        String[] answer = WebServer.send("GET", path, null);
        assertEquals(answer[1], "200", answer[0]);
        return answer[1];
    }

    private static String post(String path, String form) throws Exception {
        // Forms are sent URL-encoded, as a browser submits them.
        String[] answer = WebServer.send("POST", path, form, "application/x-www-form-urlencoded");
        assertEquals(answer[1], "200", answer[0]);
        return answer[1];
    }

    private static List<String> all(String regex, String text) {
        List<String> found = new ArrayList<String>();
        // Collects group 1 of each match in page order; an empty list when nothing matches.
        for (Matcher m = Pattern.compile(regex).matcher(text); m.find();) found.add(m.group(1));
        return found;
    }

    /** The hidden row fields and edited fields of a rows page's first form, as the browser posts them. */
    private static String rowFields(String page) throws Exception {
        StringBuilder form = new StringBuilder();
        // Cuts the page at the first closing form tag, so fields of later forms are left out.
        page = page.substring(0, page.indexOf("</form>"));
        // Matches hidden inputs and size-3 text inputs whose name comes before their value; for
        // example, a hidden rowProperty1 with value Peter adds "&rowProperty1=Peter". The result
        // starts with '&', so callers either append it or strip the first character.
        for (Matcher m = Pattern.compile("<input (?:type=\"hidden\" )?name=\"(\\w+)\" (?:size=\"3\" )?value=\"([^\"]*)\"").matcher(page); m.find();) {
            form.append('&').append(m.group(1)).append('=').append(URLEncoder.encode(m.group(2), "UTF-8"));
        }
        return form.toString();
    }

    @Test
    public void generalSettingsSaveTheDateFormatAndRebuildTheAreas() throws Exception {
        String page = get("/general.do");
        assertTrue(page, page.contains(">YYYY/MM/DD</option>"));
        assertTrue(page.contains(">Europe</option>"));
        // The numeric value of the Europe option, taken from the page rather than fixed in the
        // test.
        int europe = Integer.parseInt(all("<option value=\"(\\d+)\"[^>]*>Europe<", page).get(0));
        // Posting a region without Save only rebuilds the area list for that region.
        page = post("/generalUpdate.do", "region=" + europe + "&area=0");
        assertTrue(page.contains(">Berlin</option>"));
        // the zone change writes the clock files the settings name, in the scratch folder here
        TimeZone zone = TimeZone.getDefault();
        File clock = new File(System.getProperty("time.clockFile"));
        File localtime = new File(System.getProperty("time.localtimeFile"));
        // Seeds the clock file with the current zone and empties localtime, so the save's writes
        // can be seen.
        Files.write(clock.toPath(), ("ZONE=\"" + zone.getID() + "\"\n").getBytes());
        Files.write(localtime.toPath(), new byte[0]);
        try {
            page = post("/generalUpdate.do", "region=" + europe + "&area=0&dateFormat=2&displayUnits=1&pmtRefresh=45&activeParm=1&generic=Save");
        } finally {
            // The save may change the JVM's default zone, so it is put back for the other tests.
            TimeZone.setDefault(zone);
        }
        File amsterdam = new File("/usr/share/zoneinfo/Europe/Amsterdam");
        // The clock file checks run only when this zoneinfo file is writable; area 0 of Europe
        // must be written as Europe/Amsterdam.
        if (amsterdam.canWrite()) {
            assertEquals("ZONE=\"Europe/Amsterdam\"\n", new String(Files.readAllBytes(clock.toPath())));
            // localtime is filled separately, so the test waits up to about 5 seconds for it
            // before comparing its size with the zoneinfo file.
            for (int i = 0; i < 50 && localtime.length() == 0; i++) Thread.sleep(100);
            assertEquals(amsterdam.length(), localtime.length());
        }
        assertTrue(page, page.contains("<option value=\"2\" selected>YYYY/MM/DD</option>"));
        assertTrue(page.contains("name=\"pmtRefresh\" value=\"45\""));
        assertTrue(page.contains("The printer settings were updated."));
        assertTrue(get("/general.do").contains("<option value=\"1\" selected>Inches"));
        try {
            // Puts the units back to metric so the next run starts from the same settings.
            post("/generalUpdate.do", "region=" + europe + "&area=0&dateFormat=2&displayUnits=0&pmtRefresh=45&activeParm=1&generic=Save");
        } finally {
            TimeZone.setDefault(zone);
        }
        assertTrue(get("/general.do").contains("<option value=\"0\" selected>Metric"));
    }

    @Test
    public void networkPageShowsTheAddressInOctets() throws Exception {
        String page = get("/network.do");
        assertTrue(page, page.contains("<td>TCP/IP address</td><td>127 . 0 . 0 . 1</td>"));
        assertTrue(page.contains("<td>Subnet mask</td><td>255 . 0 . 0 . 0</td>"));
    }

    @Test
    public void scanDestinationsAreSavedAndACountMustBeANumber() throws Exception {
        get("/scan.do");
        String page = post("/scanUpdate.do", "dest2IPsym=127.0.0.2&dest2Dirsym=%2Fscans%2Ftwo&dest1Count=1&dest2Count=12&dest3Count=0&dest4Count=0");
        assertTrue(page, page.contains("name=\"dest2IPsym\" value=\"127.0.0.2\""));
        assertTrue(page.contains("name=\"dest2Dirsym\" value=\"/scans/two\""));
        assertTrue(page.contains("name=\"dest2Count\" size=\"5\" value=\"12\""));
        // A count that is not a number rejects the whole form: the new address in the same post is
        // not saved, and the earlier one stays.
        page = post("/scanUpdate.do", "dest2IPsym=127.0.0.7&dest1Count=abc");
        assertTrue(page, page.contains("class=\"error\">The value must be a number."));
        assertTrue(page.contains("name=\"dest2IPsym\" value=\"127.0.0.2\""));
    }

    @Test
    public void fontsAreListedDeletedAndUploaded() throws Exception {
        String page = get("/font.do");
        List<String> fonts = all("<tr><td>([^<]+)</td>", page);
        // At least two fonts are needed for the second to be deleted while another remains.
        assertTrue(fonts.size() >= 2);
        // keep all but the second font
        StringBuilder form = new StringBuilder("deleteFont=1");
        // rowProperty2 is 1 for each font to keep and 0 for the second one.
        for (int i = 0; i < fonts.size(); i++) form.append("&rowProperty2=").append(i == 1 ? "0" : "1");
        page = post("/fontUpdate.do", form + rowFields(page));
        List<String> kept = all("<tr><td>([^<]+)</td>", page);
        assertEquals(fonts.size() - 1, kept.size());
        assertFalse(kept.contains(fonts.get(1)));
        String[] upload = WebServer.upload("/fontUpdate.do", "a.ttf", "font data".getBytes(), "loadFont", "1");
        assertTrue(upload[1], upload[1].contains("The file was sent to the printer."));
        // An empty file must be refused with the failure message.
        String[] empty = WebServer.upload("/fontUpdate.do", "b.ttf", new byte[0], "loadFont", "1");
        assertTrue(empty[1].contains("The file could not be sent to the printer."));
    }

    @Test
    public void paletteAndPatternsShowTheirPicturesAndSelectAndUpload() throws Exception {
        String page = get("/palette.do");
        List<String> pictures = all("<img src=\"([^\"]+)\"", page);
        assertEquals(8, pictures.size());
        // The page escapes & in the image link, so it is unescaped before the request.
        String[] picture = WebServer.send("GET", pictures.get(0).replace("&amp;", "&"), null);
        assertEquals("200", picture[0]);
        assertEquals("404", WebServer.send("GET", "/image?imagePath=/no/such.JPG", null)[0]);
        // only the pattern pictures are sent
        File notes = new File("notes.txt");
        Files.write(notes.toPath(), "notes".getBytes());
        assertEquals("404", WebServer.send("GET", "/image?imagePath=" + notes.getAbsolutePath(), null)[0]);

        page = get("/pattern.do");
        // The pattern page shows 64 pictures; a pattern is chosen by a GET, and an upload is
        // written to /tmp/pat.doc.
        assertEquals(64, all("<img src=\"([^\"]+)\"", page).size());
        page = get("/patternUpdate.do?pattern=5");
        assertTrue(page.contains("Selected pattern: 5"));
        WebServer.upload("/patternUpdate.do", "p.bmp", "pattern five".getBytes());
        assertEquals("pattern five", new String(Files.readAllBytes(new File("/tmp/pat.doc").toPath())));
    }

    @Test
    public void postScriptSettingsAreSaved() throws Exception {
        get("/ps.do");
        String page = post("/psUpdate.do", "psDefaultMedia=2&psHalfToneMethod=1&psPdfToPsLevel=3&psEps=1");
        assertTrue(page, page.contains("<option value=\"2\" selected>Film</option>"));
        assertTrue(page.contains("name=\"psEps\" value=\"1\" checked"));
    }

    @Test
    public void activeJobsAreCancelledAndReprioritized() throws Exception {
        String page = get("/active.do");
        // Job names come from the second cell of each classed table row.
        List<String> names = all("<tr class=\"\\w+\"><td>[^<]*</td><td>([^<]*)</td>", page);
        assertTrue(names.toString(), names.size() >= 2);
        StringBuilder form = new StringBuilder("x=1");
        // Only the last row gets rowProperty1=1; afterwards the server holds one job fewer.
        for (int i = 0; i < names.size(); i++) form.append("&rowProperty1=").append(i == names.size() - 1 ? "1" : "0");
        // The first row's rowProperty7 becomes 77, and after the post the first job's priority
        // must be 77.
        String rows = rowFields(page).replaceFirst("rowProperty7=\\d+", "rowProperty7=77");
        post("/activeUpdate.do", form + rows);
        ChinstrapStatus status = Controller.server().getServerStatus(new Session());
        assertEquals(names.size() - 1, status.getNumJobs());
        assertEquals(77, status.job(0).priority);
    }

    @Test
    public void testPrintOfTheMediumPageIsRecorded() throws Exception {
        String page = post("/testprint.do", "medium=1");
        assertTrue(page.contains("The test print was sent to the printer."));
        // The device action log must record a test print for medium 1.
        assertTrue(Controller.waitFor("device-actions.log", "test print 1"));
    }

    @Test
    public void helpShowsTheSectionOfThePageAndRelaysItsLinks() throws Exception {
        get("/pages/configTabs.jsp");
        get("/network.do");
        // Visiting the network page first makes help show only the Network section and link the
        // others through hdone.do.
        String help = get("/help.do");
        assertTrue(help, help.contains("<a name=\"ConfigNetwork\">Network</a>"));
        assertFalse(help.contains("name=\"ConfigSecurity\""));
        assertTrue(help.contains("HREF=\"hdone.do?page=/pages/helpTabs.jsp?setup.htm?rel=ConfigSecurity\""));
        help = get("/hdone.do?page=/pages/helpTabs.jsp?setup.htm?rel=ConfigSecurity");
        assertTrue(help, help.contains("<a name=\"ConfigSecurity\">Security</a>"));
        // with no page the relay returns to the session's last page
        String back = get("/hdone.do");
        assertTrue(back, back.contains("<h1>Printer settings</h1>"));
    }

    @Test
    public void restartShowsTheLongOperationAndRecordsTheRequest() throws Exception {
        File log = new File("controller/reboot-requests.log");
        // Deleted first, so the file seen below can only come from this request; the test then
        // waits up to about 10 seconds for it.
        log.delete();
        String page = post("/restart.do", "");
        assertTrue(page.contains("The printer is restarting."));
        for (int i = 0; i < 100 && !log.exists(); i++) Thread.sleep(100);
        assertTrue(new String(Files.readAllBytes(log.toPath())).startsWith("reboot requested"));
    }

    @Test
    public void signupAndRowsSamples() throws Exception {
        // A 2-character name and a 5-character password each fail; a 3-character name with a
        // 7-character password passes.
        assertTrue(post("/signup.do", "username=ab&password=secret1").contains("at least 3 characters"));
        assertTrue(post("/signup.do", "username=abc&password=short").contains("at least 6 characters"));
        assertTrue(post("/signup.do", "username=abc&password=secret1").contains("Welcome, abc."));
        String page = get("/rows.do");
        assertEquals(2, all("name=\"rowProperty1\" value=\"(\\w+)\"", page).size());
        // substring(1) drops the leading '&'; renaming the second row gives the names in order
        // James, Paul.
        page = post("/rowsSave.do", rowFields(page).substring(1).replace("rowProperty1=Peter", "rowProperty1=Paul"));
        assertEquals("[James, Paul]", all("name=\"rowProperty1\" value=\"(\\w+)\"", page).toString());
    }
}
