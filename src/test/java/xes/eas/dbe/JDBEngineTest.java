/*
 * Exercises the accounting database engine against its on-disk HSQLDB database under AMTdatabase
 * in the working folder. Before each test the engine is opened, every table is dropped through a
 * separate JDBC connection, and the engine recreates them, so each test starts from empty tables.
 * After each test the engine is shut down. The helpers build the Vectors the engine's methods
 * take, plus three printed jobs with matching media blocks. The tests cover restart, accounts and
 * users, printer flags and renames, authorisation rows, raw paging and tallies, CSV exports and
 * job options.
 */
package xes.eas.dbe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import xes.ejb.eas.dbe.AccountPK;
import xes.ejb.eas.dbe.AuthPK;
import xes.ejb.eas.dbe.JobOptPK;
import xes.ejb.eas.dbe.PrinterPK;
import xes.ejb.eas.dbe.RawMediaPJAPK;
import xes.ejb.eas.dbe.RawPJAPK;
import xes.ejb.eas.dbe.RawScanPJAPK;
import xes.ejb.eas.dbe.TallyPJAPK;

/** The accounting database engine's jobs, on the AMTdatabase folder of the test working folder. */
public class JDBEngineTest {
    /**
     * Every table is dropped before each test so no rows leak from earlier tests or runs; a table
     * the engine creates but that is missing here would keep its old rows.
     */
    private static final String[] TABLES = { "ACCOUNTS", "USERS", "LOGIN", "AUTH_TABLE", "PRINTERS", "RAWPJA",
            "RAWMediaBlk", "RAWImageBlk", "RAWNetBlk", "TALLYPJA", "JOBOPT" };
    private JDBEngine db;

    @Before
    public void freshDatabase() throws Exception {
        JDBEngine.cancel(false);
        db = new JDBEngine();
        db.openDatabase();
        // The relative URL resolves against the working folder, the same database the engine
        // opened; IF EXISTS lets the first run start with no tables.
        try (Connection c = DriverManager.getConnection("jdbc:hsqldb:AMTdatabase/AccXESjadb", "sa", "");
                Statement s = c.createStatement()) {
            for (String t : TABLES) s.execute("DROP TABLE " + t + " IF EXISTS");
        }
        createAll(db);
    }

    @After
    public void close() throws Exception {
        db.shutdownDatabase();
    }

    /**
     * The first test calls this a second time on tables that already exist, so each create call
     * must accept an existing table and keep its rows.
     */
    private static void createAll(JDBEngine e) throws Exception {
        e.createAccountsDBTable();
        e.createUsersDBTable();
        e.createLoginDBTable();
        e.createAuthTable();
        e.createPrintersTable();
        e.createRawPJATable();
        e.createRawMediaPJATable();
        e.createRawImagePJATable();
        e.createRawNetPJATable();
        e.createTallyPJATable();
        e.createJobOptionsTable();
    }

    /**
     * The engine's methods take and fill raw Vectors, so arguments are wrapped this way.
     */
    private static Vector v(Object... items) {
        return new Vector(Arrays.asList(items));
    }

    private static PrinterPK printer(long oid, String name, String ip) {
        return printer(oid, name, ip, false);
    }

    /**
     * One value sets all three needs flags, but each engine call stores only its own flag: after
     * the config call with every flag true, only the purge call makes P2 need purging.
     */
    private static PrinterPK printer(long oid, String name, String ip, boolean flags) {
        PrinterPK p = new PrinterPK();
        p.setNeedsConfig(flags);
        p.setNeedsAuth(flags);
        p.setNeedsPurge(flags);
        p.setPrinterOID(oid);
        p.setPrinterName(name);
        p.setPrinterDesc(name + " plotter");
        p.setPrinterIPAddress(ip);
        return p;
    }

    /**
     * Returns the account ids in the order the engine lists them.
     */
    private List<String> accounts() throws Exception {
        Vector list = new Vector();
        db.retrieveAccountsFromDatabase(list);
        Vector ids = new Vector();
        for (Object o : list) ids.add(((AccountPK) o).getAccountId());
        return ids;
    }

    private List<String> printers(Vector list) {
        Vector names = new Vector();
        for (Object o : list) names.add(((PrinterPK) o).getPrinterName());
        return names;
    }

    @Test
    public void secondStartAcceptsTheTablesAndKeepsTheData() throws Exception {
        db.addAccountsToDatabase(v("1001"));
        db.shutdownDatabase();
        db = new JDBEngine();
        db.openDatabase();
        createAll(db);
        assertEquals(Arrays.asList("1001"), accounts());
        // The built-in ADMINISTRATOR login with password 11111 gives rights 1, and any other
        // password gives 0.
        assertEquals(1, db.retrievePasswordRightsFromDatabase("11111", "ADMINISTRATOR"));
        assertEquals(0, db.retrievePasswordRightsFromDatabase("wrong", "ADMINISTRATOR"));
        // no service login unless a setting gives its password
        assertEquals(0, db.retrievePasswordRightsFromDatabase("CHANGE_ME", "ACCXESBKDOOR"));
    }

    @Test
    public void accountsAndUsersAreAddedListedAndRemoved() throws Exception {
        db.addAccountsToDatabase(v("1001", "1002"));
        db.addUsersToDatabase(v("U1"));
        Vector list = new Vector();
        db.retrieveAccountsFromDatabase(list);
        assertEquals(2, list.size());
        // The engine fills in the creation date; the test set none.
        assertTrue(((AccountPK) list.get(0)).getCreationDate().length() > 0);
        db.removeAccountsFromDatabase(v("1001"));
        // The removal is committed before the list is read back.
        db.commitTransaction();
        assertEquals(Arrays.asList("1002"), accounts());
        try {
            // 1002 already exists, so the insert must fail with SQLException.
            db.addAccountsToDatabase(v("1002"));
            fail("a duplicate account was added");
        } catch (SQLException e) {
            // the database's own error, not a NullPointerException
        }
        // The failed insert leaves the accounts unchanged.
        assertEquals(Arrays.asList("1002"), accounts());
        Vector users = new Vector();
        db.retrieveUsersFromDatabase(users);
        assertEquals(1, users.size());
    }

    @Test
    public void printersKeepFlagsAndFollowRenames() throws Exception {
        db.addPrintersToDatabase(v(printer(1, "P1", "127.0.0.1"), printer(2, "P2", "127.0.0.2")));
        Vector all = new Vector();
        db.retrievePrintersFromDatabase(all);
        assertEquals(Arrays.asList("P1", "P2"), printers(all));
        // The highest stored printer OID, 2 here.
        assertEquals(2, db.retrieveMaxPrtOID());

        db.setPrinterConfigState(v(printer(1, "P1", "127.0.0.1", true)));
        db.setPrinterPurgeState(v(printer(2, "P2", "127.0.0.2", true)));
        Vector config = new Vector();
        db.retrievePrintersThatNeedConfig(config);
        assertEquals(Arrays.asList("P1"), printers(config));
        Vector purge = new Vector();
        db.retrievePrintersThatNeedPurge(purge);
        assertEquals(Arrays.asList("P2"), printers(purge));
        // Clearing the purge flag takes P2 off the purge list.
        db.setPrinterPurgeState(v(printer(2, "P2", "127.0.0.2", false)));
        purge.clear();
        db.retrievePrintersThatNeedPurge(purge);
        assertEquals(0, purge.size());

        db.addAccountsToDatabase(v("A1"));
        db.addUsersToDatabase(v("U1"));
        // A global printer gets authorisation rows and is then flagged as needing auth, as the
        // next test shows; clearing the auth state removes that flag.
        db.addGlobalPrintersToDatabase(v(printer(1, "P1", "127.0.0.1")));
        db.clearPrinterAuthState(v(printer(1, "P1", "127.0.0.1")));
        Vector auth = new Vector();
        db.retrievePrintersThatNeedAuth(auth);
        assertEquals(0, auth.size());

        // Arguments are new name, old name, IP address; the authorisation rows are renamed
        // separately by editPrinterAuths with old name first, new name second.
        db.editPrinterName("P9", "P1", "127.0.0.1");
        db.editPrinterAuths("P1", "P9");
        Vector found = new Vector();
        db.searchForPrinterByName(found, "P9");
        assertEquals(Arrays.asList("P9"), printers(found));
        found.clear();
        db.searchForPrinterByIPAdd(found, "127.0.0.2");
        assertEquals(Arrays.asList("P2"), printers(found));
        Vector auths = new Vector();
        db.retrieveAuthFromDatabase(auths, "P9");
        assertEquals(1, auths.size());
    }

    @Test
    public void globalPrinterAssociationsCoverEveryAccountAndUser() throws Exception {
        db.addPrintersToDatabase(v(printer(1, "P1", "127.0.0.1")));
        db.addAccountsToDatabase(v("A1", "A2"));
        db.addUsersToDatabase(v("U1", "U2"));
        // Rows cover every account with every user: 1 printer × 2 accounts × 2 users = 4.
        db.addGlobalPrintersToDatabase(v(printer(1, "P1", "127.0.0.1")));
        assertEquals(4, db.countAuths());
        Vector auth = new Vector();
        db.retrievePrintersThatNeedAuth(auth);
        assertEquals(Arrays.asList("P1"), printers(auth));

        // Removes only the A1/U1 pair, leaving A1/U2, A2/U1 and A2/U2.
        db.removeSingleAuthFromDatabase("A1", "U1", "P1");
        assertEquals(3, db.countAuths());
        Vector byAccount = new Vector();
        db.retrieveAccountAuthFromDatabase(byAccount, "A1");
        assertEquals(1, byAccount.size());
        assertEquals("U2", ((AuthPK) byAccount.get(0)).getUserId());
        Vector byUser = new Vector();
        db.retrieveUserAuthFromDatabase(byUser, "U1");
        assertEquals("A2", ((AuthPK) byUser.get(0)).getAccountId());
        Vector byPrinter = new Vector();
        db.retrieveAuthFromDatabase(byPrinter, "P1");
        assertEquals(3, byPrinter.size());
    }

    private void addJobs() throws Exception {
        addJobs(new Timestamp(System.currentTimeMillis()));
    }

    /**
     * Builds jobs with OIDs 1 to 3 on P1 for A1 and U1, media bond, bond and vellum with areas
     * 1,000,000, 2,000,000 and 500,000 square mm. Each raw record has a media block with the same
     * OID and timestamp, 914 by 1219 mm.
     */
    private void addJobs(Timestamp ts) throws Exception {
        String[] media = { "bond", "bond", "vellum" };
        long[] area = { 1000000, 2000000, 500000 };
        Vector raws = new Vector();
        Vector blocks = new Vector();
        for (int i = 0; i < media.length; i++) {
            RawPJAPK r = new RawPJAPK();
            r.setRecOID(i + 1);
            r.setPrinterName("P1");
            r.setAccountID("A1");
            r.setUserID("U1");
            r.setJobName("job" + i);
            r.setJobID(Integer.toString(i));
            r.setJobType("print");
            r.setJobState("completed");
            r.setJobSets(1);
            r.setCompTime("2007-04-03 15:27:29");
            r.setMediaType(media[i]);
            r.setMediaSqArea(area[i]);
            r.setTimeStamp(ts);
            raws.add(r);
            RawMediaPJAPK m = new RawMediaPJAPK();
            m.setRecOID(i + 1);
            m.setPrinterName("P1");
            m.setAccountId("A1");
            m.setUserId("U1");
            m.setMediaType(media[i]);
            m.setMediaWidth(914);
            m.setMediaLength(1219);
            m.setMediaSheets(1);
            m.setMediaSqArea(area[i]);
            m.setTimeStamp(ts);
            blocks.add(m);
        }
        db.addRawRecordsToDatabase(raws);
        db.addMediaRawRecordsToDatabase(blocks);
    }

    @Test
    public void rawJobsArePagedAndTalliedOnce() throws Exception {
        addJobs();
        assertEquals(3, db.countRaws());
        // The highest raw OID matches the last job added.
        assertEquals(3, db.retrieveMaxRawDataOID());
        Vector page = new Vector();
        db.retrieveAllRawPJAFromDatabase(page);
        assertEquals(3, page.size());
        assertFalse(db.moreRawRecords());
        // paging bounds: at the start the window cannot go back, and with fewer rows than one page it stays
        assertEquals(-1, db.backupRaw());
        assertEquals(3 - JDBEngine.NAV_INCREMENT, db.forwardRaw());
        Vector range = new Vector();
        // The range is inclusive: OIDs 2 and 3 give two rows.
        db.retrieveRangeRawPJAFromDatabase(range, 2, 3);
        assertEquals(2, range.size());

        // The three jobs share printer, account and user, so they form one tally row: bond
        // 1,000,000 + 2,000,000 = 3,000,000, vellum 500,000.
        assertEquals(1, db.loadTheTallyTable(1, 3, 0, 0));
        Vector tally = new Vector();
        db.retrieveAllTallyFromDatabase(tally);
        assertEquals(1, tally.size());
        TallyPJAPK t = (TallyPJAPK) tally.get(0);
        assertEquals(3000000, t.getBond());
        assertEquals(500000, t.getVellum());
        // Loading the same OIDs again still reports one row and the table keeps a single tally, so
        // jobs are not counted twice.
        assertEquals(1, db.loadTheTallyTable(1, 3, 1, 0));
        assertEquals(1, db.countTallies());
    }

    @Test
    public void exportsWriteHeaderAndRowsInTheJobOptionUnits() throws Exception {
        addJobs();
        db.loadTheTallyTable(1, 3, 0, 0);
        File tally = File.createTempFile("tally", ".csv");
        try (FileOutputStream out = new FileOutputStream(tally)) {
            // Quote and separator are both given; the output is one header line and one tally row.
            db.writeTallyDataToFile(out, "\"", ",", 1, 1, new Vector(), 1);
        }
        List<String> lines = Files.readAllLines(tally.toPath());
        assertEquals(2, lines.size());
        // The stored totals 3,000,000 and 500,000 come out as 300 and 50, each divided by 10,000.
        assertTrue(lines.get(1), lines.get(1).startsWith("\"P1\",\"A1\",\"U1\",\"300\",\"50\""));
        assertTrue(lines.get(0), lines.get(0).contains("\"Scan Time\",\"Scan File Size\",\"Total Scan Count\""));

        JobOptPK units = new JobOptPK();
        units.setRecOID(1);
        units.setPrinterId("forRawKeep");
        units.setMediaOvhd(false);
        // This job options record is in place before the raw export below.
        db.addJobOptionsRecordsToDatabase(v(units));
        File raw = File.createTempFile("raw", ".csv");
        try (FileOutputStream out = new FileOutputStream(raw)) {
            db.writeRawDataToFile(out, "\"", ",", 1, 3, new Vector(), 1);
        }
        lines = Files.readAllLines(raw.toPath());
        // Five lines for three jobs; index 1 holds the column names and index 4 the row of OID 1.
        assertEquals(String.join("\n", lines), 5, lines.size());
        assertTrue(lines.get(1), lines.get(1).contains("\"Account ID\",\"User ID\""));
        assertTrue(lines.get(1), lines.get(1).contains("\"Media Area\",\"Media Sheets\""));
        // inches: 914 mm wide gives 36.0
        assertTrue(lines.get(4), lines.get(4).startsWith("\"1\",\"P1\",\"A1\",\"U1\",\"job0\""));
        // 1219 mm / 25.4 = 47.99, written as 48.0.
        assertTrue(lines.get(4), lines.get(4).contains("\"Bond\",\"36.0\",\"48.0\""));

        // a scan row's media area goes from square mm to square inches as well
        RawPJAPK job = new RawPJAPK();
        job.setRecOID(4);
        job.setMediaType("bond");
        // 645,200 square mm / 645.16 square mm per square inch = 1000.06, written as 1000.
        job.setMediaSqArea(645200);
        job.setTimeStamp(new Timestamp(System.currentTimeMillis()));
        RawScanPJAPK scan = new RawScanPJAPK();
        scan.setRecOID(4);
        scan.setTimeStamp(job.getTimeStamp());
        db.addRawRecordsToDatabase(v(job));
        // The scan block has the job's OID and timestamp, and the export below covers only OID 4.
        db.addScanRawRecordsToDatabase(v(scan));
        try (FileOutputStream out = new FileOutputStream(raw)) {
            db.writeRawDataToFile(out, "\"", ",", 4, 4, new Vector(), 1);
        }
        lines = Files.readAllLines(raw.toPath());
        assertTrue(String.join("\n", lines), lines.get(lines.size() - 1).contains("\"Bond\",\"0\",\"0\",\"1000\""));
    }

    @Test
    public void jobOptionsAreStoredUpdatedAndKeepIntervalRemovesOldRaw() throws Exception {
        JobOptPK opt = new JobOptPK();
        opt.setRecOID(1);
        opt.setPrinterId("P1");
        opt.setMaxLog(500);
        opt.setRawKeepInt(30);
        db.addJobOptionsRecordsToDatabase(v(opt));
        opt.setMaxLog(800);
        opt.setHalt(true);
        // The update overwrites the stored record instead of adding one, so one record is read
        // back with 800 and halt set.
        db.updateJobOptions(v(opt));
        Vector read = new Vector();
        db.retrieveJobOptionsFromDatabase(read);
        assertEquals(1, read.size());
        JobOptPK back = (JobOptPK) read.get(0);
        assertEquals(800, back.getMaxLog());
        assertTrue(back.getHalt());

        long day = 24L * 3600 * 1000;
        // Jobs stamped ten days ago.
        addJobs(new Timestamp(System.currentTimeMillis() - 10 * day));
        // With a 30-day keep interval the ten-day-old jobs stay; with one day all three go.
        db.removeRawUsingKeepInterval(30 * day);
        assertEquals(3, db.countRaws());
        db.removeRawUsingKeepInterval(day);
        assertEquals(0, db.countRaws());
    }
}
