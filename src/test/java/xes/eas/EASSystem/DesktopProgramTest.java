/*
 * Builds the desktop accounting program once through EASClient and drives it as a user would. The
 * helpers find components by type or text in the Swing tree, click on the event thread, answer
 * alert dialogs, and wait with idle until the database broker is idle and queued Swing work has
 * run. The tests add, find and delete accounts and users through the tabs; check help, About, the
 * separate accounts dialog and the broker's order, states, cancel and limits; and run main twice
 * in new JVMs to see an added account survive Exit. All tests share the static client, tabs and
 * robot set up in start, and their ids carry the RUN prefix.
 */
package xes.eas.EASSystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import xes.eas.dbe.DBEvent;
import xes.eas.dbe.DBEventListener;
import xes.eas.easAcct.easAcctPanel;
import xes.eas.easAcct.easAcctlMainDlg;
import xes.eas.easUser.easUserPanel;

/** The desktop accounting program as EASClient builds it, driven through its panels and dialogs (under Xvfb). */
public class DesktopProgramTest {
    /**
     * Shared by every test and by main; start and main fill it, together with tabs.
     */
    public static EASClient client;
    public static JTabbedPane tabs;
    /** Real mouse and key events, where a fault shows only with them */
    public static java.awt.Robot robot;
    /** Ids of this run, so that a database left by an earlier run does not matter */
    public static final String RUN = Long.toString(System.currentTimeMillis() % 1000000, 36).toUpperCase();

    @BeforeClass
    public static void start() throws Exception {
        // Set before EASClient is constructed, so the client sees it when it starts.
        System.setProperty("app.home", new File("eas-home").getAbsolutePath());
        client = new EASClient();
        tabs = find(client, JTabbedPane.class);
        robot = new java.awt.Robot();
        // Tests begin only after the startup's broker work and Swing events have finished.
        idle();
    }

    /** Waits until the database broker is idle and the Swing thread has caught up. */
    public static void idle() throws Exception {
        // Done twice: work queued on the Swing thread may start more broker work. The broker wait
        // gives up after 200 × 50 ms (10 seconds) without failing.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 200 && EASSystemPanel.getCurrentDBState() != EASSystemPanel.STATE_IDLE; i++) Thread.sleep(50);
            // An empty invokeAndWait returns only after every event queued before it has run.
            SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
        }
    }

    public static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    /**
     * Returns the first match in depth-first order, or null.
     */
    public static <T> T find(Container c, Class<T> type) {
        List<T> all = all(c, type);
        return all.isEmpty() ? null : all.get(0);
    }

    /**
     * A matching child is added before its own descendants. The container c itself is never
     * tested.
     */
    public static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(all((Container) child, type));
        }
        return found;
    }

    /**
     * Matches the exact text among c's descendants and throws AssertionError when none matches.
     */
    public static AbstractButton button(Container c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class)) if (text.equals(b.getText())) return b;
        throw new AssertionError("no button " + text);
    }

    /** The newest dialog that shows components of all the types, once visible. */
    public static JDialog dialogWith(Class<?>... types) throws Exception {
        // Tries 100 times, 50 ms apart (about 5 seconds), scanning Window.getWindows from the end.
        // The labelled continue skips any showing dialog that lacks one of the types.
        for (int i = 0; i < 100; i++) {
            Window[] windows = Window.getWindows();
            search: for (int w = windows.length - 1; w >= 0; w--) {
                if (!(windows[w] instanceof JDialog) || !windows[w].isShowing()) continue;
                for (Class<?> type : types) if (find((JDialog) windows[w], type) == null) continue search;
                return (JDialog) windows[w];
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog with " + java.util.Arrays.toString(types));
    }

    /** Answers the alert that shows: its text, after pressing the button. */
    public static String answer(String button) throws Exception {
        JDialog alert = dialogWith(JOptionPane.class);
        // The message is read before the button is clicked.
        String text = String.valueOf(find(alert, JOptionPane.class).getMessage());
        for (AbstractButton b : all(alert, AbstractButton.class)) if (button.equals(b.getText())) { click(b); return text; }
        throw new AssertionError("no " + button + " on the alert " + text);
    }

    public static void click(final AbstractButton b) throws Exception {
        // invokeLater keeps the test thread free if the click opens a modal dialog. The fixed 100
        // ms sleep gives the click time to start.
        later(new Runnable() { public void run() { b.doClick(); } });
        Thread.sleep(100);
    }

    /** A mouse click on the row of the table, as a user makes it. */
    public static void clickRow(JTable table, int row) throws Exception {
        // The robot aims at the centre of the row's first cell on screen: the table's screen
        // origin plus the cell's offset plus half its width and height.
        java.awt.Rectangle cell = table.getCellRect(row, 0, true);
        java.awt.Point at = table.getLocationOnScreen();
        robot.mouseMove(at.x + cell.x + cell.width / 2, at.y + cell.y + cell.height / 2);
        robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
        // Waits up to 40 × 50 ms for the table to hold the focus, so later robot keys reach it; it
        // does not fail if focus never comes.
        for (int i = 0; i < 40 && !table.isFocusOwner(); i++) Thread.sleep(50);
        idle();
    }

    public static javax.swing.JMenuItem menuItem(String text) {
        // Searches only each menu's direct items, not the items of nested submenus.
        for (int m = 0; m < client.getJMenuBar().getMenuCount(); m++)
            for (Component item : client.getJMenuBar().getMenu(m).getMenuComponents())
                if (item instanceof javax.swing.JMenuItem && text.equals(((javax.swing.JMenuItem) item).getText())) return (javax.swing.JMenuItem) item;
        throw new AssertionError("no menu item " + text);
    }

    public static List<String> column(JTable table) {
        List<String> values = new ArrayList<String>();
        // String.valueOf turns a null cell into "null".
        for (int i = 0; i < table.getRowCount(); i++) values.add(String.valueOf(table.getValueAt(i, 0)));
        return values;
    }

    public static <T extends Component> T tab(Class<T> type) throws Exception {
        for (Component c : tabs.getComponents())
            if (type.isInstance(c)) {
                final Component tab = c;
                // Selection happens on the Swing thread, and idle runs before the tab is returned,
                // so work started by the selection has finished. With no matching tab,
                // AssertionError carries the class name.
                SwingUtilities.invokeAndWait(new Runnable() { public void run() { tabs.setSelectedComponent(tab); } });
                idle();
                return type.cast(c);
            }
        throw new AssertionError(type.getName());
    }

    /** Adds the ids through the add dialog the Add button opens, one Enter each, then Apply and Close. */
    public static void add(Container panel, String... ids) throws Exception {
        click(button(panel, "Add"));
        JDialog dialog = dialogWith(JTable.class, JTextField.class);
        final JTextField field = find(dialog, JTextField.class);
        for (final String id : ids) {
            // Each id is typed and Enter posted on the Swing thread; the 100 ms sleep lets each
            // entry be handled before the next text replaces it.
            later(new Runnable() { public void run() { field.setText(id); field.postActionEvent(); } });
            Thread.sleep(100);
        }
        click(button(dialog, "Apply"));
        idle();
        click(button(dialog, "Close"));
        idle();
    }

    /** Finds the id with the Find dialog; answers the alert's text, or null when the row was selected. */
    public static String findRow(Container panel, final String id) throws Exception {
        click(button(panel, "Find"));
        JDialog dialog = dialogWith(JTextField.class);
        final JTextField field = find(dialog, JTextField.class);
        // invokeAndWait ensures the id is in the field before Find is clicked.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { field.setText(id); } });
        click(button(dialog, "Find"));
        // Polls up to 20 times, 50 ms apart. A showing alert is answered with OK and its text
        // returned; the Find dialog closing returns null. If neither happens within about a
        // second, it also returns null.
        for (int i = 0; i < 20; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && find((JDialog) w, JOptionPane.class) != null) return answer("OK");
            if (!dialog.isShowing()) return null;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void startsWithFiveTabsAndTheTables() throws Exception {
        // The counts are only checked to be non-negative, since the database may hold rows from
        // earlier runs.
        assertEquals(5, tabs.getTabCount());
        assertEquals("Accounts", tabs.getTitleAt(0));
        assertEquals("Printer Job Accounting", tabs.getTitleAt(4));
        for (int i = 0; i < 5; i++) assertTrue(tabs.isEnabledAt(i));
        assertTrue(EASSystemPanel.numAccounts >= 0 && EASSystemPanel.numUsers >= 0 && EASSystemPanel.numPrinters >= 0);
        assertTrue(EASSystemPanel.numRaw >= 0 && EASSystemPanel.numTally >= 0);
        // the menus agree with the tab's own buttons
        easAcctPanel accounts = tab(easAcctPanel.class);
        assertEquals(button(accounts, "Delete").isEnabled(), menuItem("Delete Accounts").isEnabled());
        assertEquals(button(accounts, "Find").isEnabled(), menuItem("Find Account...").isEnabled());
    }

    @Test
    public void accountsAreAddedRefusedFoundAndDeleted() throws Exception {
        easAcctPanel accounts = tab(easAcctPanel.class);
        JTable table = find(accounts, JTable.class);
        add(accounts, RUN + "A1", RUN + "A2");
        click(button(accounts, "View"));
        idle();
        // The failure message carries RUN, the column and the account count.
        assertTrue(RUN + column(table) + EASSystemPanel.numAccounts, column(table).containsAll(java.util.Arrays.asList(RUN + "A1", RUN + "A2")));
        // Column 1 of the new row must contain today's year and day of month.
        String created = String.valueOf(table.getValueAt(column(table).indexOf(RUN + "A1"), 1));
        java.util.Calendar today = java.util.Calendar.getInstance();
        assertTrue(created, created.contains(String.valueOf(today.get(java.util.Calendar.YEAR)))
                && created.contains(String.valueOf(today.get(java.util.Calendar.DAY_OF_MONTH))));

        click(button(accounts, "Add"));
        JDialog dialog = dialogWith(JTable.class, JTextField.class);
        final JTextField field = find(dialog, JTextField.class);
        // The Enter is posted with later so the alert it raises can be answered from the test
        // thread.
        later(new Runnable() { public void run() { field.setText(RUN + "A1"); field.postActionEvent(); } });
        assertEquals("This account already exists.", answer("OK"));
        later(new Runnable() { public void run() { field.setText(""); field.postActionEvent(); } });
        assertEquals("Enter an account ID.", answer("OK"));
        click(button(dialog, "Close"));
        idle();

        // null means the Find dialog closed, and the selected row's first cell must then be the
        // id.
        assertEquals(null, findRow(accounts, RUN + "A2"));
        assertEquals(RUN + "A2", table.getValueAt(table.getSelectedRow(), 0));
        assertEquals("Entry not found: x", findRow(accounts, "x"));

        // Selecting A1 first makes Delete act on it; Yes confirms, and idle runs twice before the
        // column is read.
        findRow(accounts, RUN + "A1");
        click(button(accounts, "Delete"));
        answer("Yes");
        idle();
        idle();
        assertFalse(column(table).contains(RUN + "A1"));
        assertTrue(column(table).contains(RUN + "A2"));
    }

    @Test
    public void usersAreAddedFoundAndDeleted() throws Exception {
        easUserPanel users = tab(easUserPanel.class);
        JTable table = find(users, JTable.class);
        add(users, RUN + "U1", RUN + "U2");
        click(button(users, "View"));
        idle();
        assertTrue(column(table).containsAll(java.util.Arrays.asList(RUN + "U1", RUN + "U2")));
        // Selects U1 so Delete removes it while U2 stays.
        assertEquals(null, findRow(users, RUN + "U1"));
        click(button(users, "Delete"));
        answer("Yes");
        idle();
        idle();
        assertFalse(column(table).contains(RUN + "U1"));
        assertTrue(column(table).contains(RUN + "U2"));
    }

    @Test
    public void helpOpensTheTabsPageAndAboutShows() throws Exception {
        // F1 with the focus in the tab's table
        easUserPanel users = tab(easUserPanel.class);
        add(users, RUN + "U9");
        // The robot's click gives the table real focus, so the F1 below goes to it.
        clickRow(find(users, JTable.class), 0);
        // the menus follow the tab on the screen, whatever the hidden tabs do with the database's states
        EASSystemPanel.openTheDatabase();
        EASSystemPanel.closeTheDatabase();
        idle();
        assertTrue(button(users, "Delete").isEnabled() && menuItem("Delete Users").isEnabled());
        robot.keyPress(java.awt.event.KeyEvent.VK_F1);
        robot.keyRelease(java.awt.event.KeyEvent.VK_F1);
        JDialog help = dialogWith(JEditorPane.class);
        // The help page shown must be the users tab's page, users.htm.
        assertTrue(find(help, JEditorPane.class).getPage().toString().endsWith("users.htm"));
        help.setVisible(false);
        // systemAbout is called on the Swing thread with a made-up event, and the dialog is found
        // by its JLabel.
        later(new Runnable() { public void run() { client.systemAbout(new ActionEvent(client, 0, "About")); } });
        JDialog about = dialogWith(javax.swing.JLabel.class);
        assertEquals("About AMT", about.getTitle());
        about.setVisible(false);
    }

    @Test
    public void accountsOnlyToolWorksOnTheSameDatabase() throws Exception {
        final easAcctlMainDlg[] tool = new easAcctlMainDlg[1];
        // The dialog is built on the Swing thread with a new JFrame as parent. An account added
        // there must show in the main accounts tab after View, so both work on one database.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { tool[0] = new easAcctlMainDlg(new javax.swing.JFrame()); } });
        idle();
        easAcctPanel panel = find(tool[0], easAcctPanel.class);
        assertNotNull(button(tool[0], "OK"));
        later(new Runnable() { public void run() { tool[0].setVisible(true); } });
        add(panel, RUN + "A3");
        tool[0].setVisible(false);
        easAcctPanel main = tab(easAcctPanel.class);
        click(button(main, "View"));
        idle();
        assertTrue(column(find(main, JTable.class)).contains(RUN + "A3"));
    }

    /** The broker's rules: busy and idle, one request at a time in order, cancel, limits. */
    @Test
    public void brokerRunsOneRequestAtATimeAndTellsItsStates() throws Exception {
        final List<String> seen = new Vector<String>();
        EASSystemDBListener states = new EASSystemDBListener() {
            // Only db calls are recorded, as "state:opened"; ui calls are ignored.
            public void db(int state, boolean opened, int openCount, int closeCount) { seen.add(state + ":" + opened); }
            public void ui(int state, boolean opened, int openCount, int closeCount) {}
        };
        EASSystemPanel.addSystemDBListener(states);
        final List<Integer> answers = new Vector<Integer>();
        DBEventListener l = new DBEventListener() {
            // Each records answer sleeps 100 ms, keeping the broker busy while its state is
            // checked.
            public void returnDBRecords(DBEvent e) { answers.add(e.getRecordType()); sleep(); }
            public void returnDBIntVal(DBEvent e) {}
            public void returnDBLongVal(DBEvent e) { answers.add(e.getRecordType()); }
            void sleep() { try { Thread.sleep(100); } catch (InterruptedException x) {} }
        };
        EASSystemPanel.openTheDatabase();
        EASSystemPanel.retrieveAccountsDbRecords(l);
        EASSystemPanel.retrieveUsersDbRecords(l);
        EASSystemPanel.getNumAssocs(l);
        // Passes only if the working state is reached within about a second.
        assertEquals(EASSystemPanel.STATE_WORKING, waitState(EASSystemPanel.STATE_WORKING));
        assertTrue(EASSystemPanel.dbBusy(EASSystemPanel.getCurrentDBState()));
        for (int i = 0; i < 50 && answers.size() < 3; i++) Thread.sleep(50);
        // The answers arrive in request order, with record types 1, 2 and 7.
        assertEquals(java.util.Arrays.asList(1, 2, 7), answers);
        assertTrue("not idle before the close", EASSystemPanel.getCurrentDBState() != EASSystemPanel.STATE_IDLE);
        EASSystemPanel.closeTheDatabase();
        idle();
        // The first recorded state must be "-2:true", and "-3:false" and "-6:false" must appear
        // later.
        assertEquals("-2:true", seen.get(0));
        assertTrue(seen.toString(), seen.containsAll(java.util.Arrays.asList("-3:false", "-6:false")));

        // cancel: the status bar's cancel stops the request the engine runs
        seen.clear();
        final easAcctPanel accounts = tab(easAcctPanel.class);
        EASSystemPanel.openTheDatabase();
        // The first request's answer cancels through the accounts panel. The request queued behind
        // it still answers with an empty vector, and "-5:false" must be among the states.
        EASSystemPanel.retrieveAccountsDbRecords(new DBEventListener() {
            public void returnDBRecords(DBEvent e) { accounts.cancel(new xes.javalib.window.event.CancelEvent(this)); }
            public void returnDBIntVal(DBEvent e) {}
            public void returnDBLongVal(DBEvent e) {}
        });
        final Vector<Object> afterCancel = new Vector<Object>();
        EASSystemPanel.retrieveUsersDbRecords(new DBEventListener() {
            public void returnDBRecords(DBEvent e) { afterCancel.add(e.getDBRecords()); }
            public void returnDBIntVal(DBEvent e) {}
            public void returnDBLongVal(DBEvent e) {}
        });
        EASSystemPanel.closeTheDatabase();
        idle();
        assertTrue(seen.toString(), seen.contains("-5:false"));
        assertEquals("the cancelled request still answers, with nothing", 0, ((Vector) afterCancel.get(0)).size());

        int accountsNow = EASSystemPanel.numAccounts;
        // Adding exactly MAX_ACCOUNTS - numAccounts is allowed, and one more reaches the limit.
        // For example, with 10 accounts and a limit of 100, 90 passes and 91 does not.
        assertFalse(EASSystemPanel.isMaxAccountsReached(EASSystemPanel.MAX_ACCOUNTS - accountsNow));
        assertTrue(EASSystemPanel.isMaxAccountsReached(EASSystemPanel.MAX_ACCOUNTS - accountsNow + 1));
        // The free user space is MAX_USERS minus numUsers.
        assertEquals(EASSystemPanel.MAX_USERS - EASSystemPanel.numUsers, EASSystemPanel.getAvailableUserSpace());
    }

    public static int waitState(int wanted) throws Exception {
        // Returns the state reached even when the wanted one never came, so the caller's
        // assertEquals shows it.
        for (int i = 0; i < 100 && EASSystemPanel.getCurrentDBState() != wanted; i++) Thread.sleep(10);
        return EASSystemPanel.getCurrentDBState();
    }

    /** Exit stores the preferences and shuts the database down; the next start shows the same accounts. */
    @Test
    public void exitKeepsTheAccountsForTheNextStart() throws Exception {
        File work = new File("eas-restart");
        // Reverse path order puts children before their parents, so each directory is already
        // empty when it is deleted.
        if (work.exists()) Files.walk(work.toPath()).sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        work.mkdirs();
        // The add run prints no ACCOUNTS line, so run returns "". A separate list run must then
        // show 5201.
        assertEquals("", run(work, "add"));
        assertTrue(new File(work, "home/.AccXES_AMT").isDirectory());
        String listed = run(work, "list");
        assertTrue(listed, listed.contains("5201"));
    }

    private static String run(File work, String what) throws Exception {
        // Starts the same java executable and class path on this class's main, with app.home under
        // work and work as the working directory; stderr is merged into stdout.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), "-Dapp.home=" + new File(work, "home").getAbsolutePath(),
                DesktopProgramTest.class.getName(), what).directory(work).redirectErrorStream(true).start();
        // All output is read before waitFor, so the child cannot stall on a full pipe. The exit
        // code must be 0, and the output becomes the failure message.
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        int at = out.indexOf("ACCOUNTS=");
        // For "ACCOUNTS=[5201, X]" it skips the 9 characters of "ACCOUNTS=" and keeps everything
        // up to and including the first ']', giving "[5201, X]".
        return at < 0 ? "" : out.substring(at + 9, out.indexOf(']', at) + 1);
    }

    /** One run of the program in its own JVM: add account 5201, or list the accounts; then Exit. */
    public static void main(String[] args) throws Exception {
        // app.home is not set here, since the parent passes it with -D.
        client = new EASClient();
        tabs = find(client, JTabbedPane.class);
        idle();
        easAcctPanel accounts = tab(easAcctPanel.class);
        if (args[0].equals("add")) add(accounts, "5201");
        click(button(accounts, "View"));
        idle();
        if (args[0].equals("list")) System.out.println("ACCOUNTS=" + column(find(accounts, JTable.class)));
        // Exit runs on the Swing thread. If the JVM is still alive 20 seconds later,
        // System.exit(3) makes the parent's exit-code assertion fail.
        later(new Runnable() { public void run() { client.systemExit(new ActionEvent(client, 0, EASSystemMenuBar.DO_EXIT)); } });
        Thread.sleep(20000);
        System.exit(3);
    }
}
