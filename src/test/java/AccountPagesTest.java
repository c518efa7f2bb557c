/*
 * Drives the account pages through HTTP posts and checks the HTML or XML they return, then checks
 * the account and user beans directly over JNDI. Every request goes through send, which fails the
 * test unless the status is 200 and otherwise returns the page body. Checkbox row numbers are read
 * from the returned page by row, so each test ends by posting ticked boxes to delete what it added
 * to the shared database.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import xes.ejb.eas.dbe.Account;
import xes.ejb.eas.dbe.AccountHome;
import xes.ejb.eas.dbe.User;
import xes.ejb.eas.dbe.UserHome;

/** The account management pages over HTTP, with their EJBs in the web server and the printer at 127.0.0.1:80. */
public class AccountPagesTest {

    @BeforeClass
    public static void server() throws Exception {
        WebServer.port();
    }

    private static String send(String method, String path, String form) throws Exception {
        String[] answer = WebServer.send(method, path, form, "application/x-www-form-urlencoded");
        // The three-argument assertEquals takes message, expected, actual: answer[0] is the status
        // compared with "200", and the body in answer[1] is the failure message, so a failed
        // request shows the page it returned.
        assertEquals(answer[1], "200", answer[0]);
        return answer[1];
    }

    /** The number of the row that shows the name, in a list whose rows end in a checkbox of that group. */
    private static String row(String page, String name, String box) {
        // Two alternatives serve two list styles, both starting at a line holding only the name.
        // The first may not cross <TR> or <tr> and captures the digits in value="…" after
        // name="box". The second may not cross <TR> and captures digits ending the name itself, as
        // in NAME="delete3". DOTALL lets the lazy scan run across lines; for a row with
        // name="delete" value="4" the result is 4.
        Matcher m = Pattern.compile("\n" + name + "\n(?:(?!<TR>|<tr>).)*?name=\"" + box + "\"\\s*value=\"(\\d+)\"|\n" + name
                + "\n(?:(?!<TR>).)*?NAME=\"" + box + "(\\d+)\"", Pattern.DOTALL).matcher(page);
        assertTrue(name + " not listed", m.find());
        return m.group(1) != null ? m.group(1) : m.group(2);
    }

    @Test
    public void accountsPageAddsAndDeletesTheTickedAccount() throws Exception {
        String page = send("POST", "/servlet/AccountServlet", "account_name=ENG");
        assertTrue(page, page.contains("\nENG\n"));
        // a new account that lists before ENG is added in the same post that deletes ENG
        page = send("POST", "/servlet/AccountServlet", "account_name=AAA&delete" + row(page, "ENG", "delete") + "=on");
        assertFalse(page, page.contains("\nENG\n"));
        assertTrue(page.contains("\nAAA\n"));
        // an account that exists already is refused and the list stays as it was
        page = send("POST", "/servlet/AccountServlet", "account_name=AAA");
        // Splitting on the name line and subtracting one counts its occurrences; one means the
        // duplicate was not added.
        assertEquals(1, page.split("\nAAA\n").length - 1);
        send("POST", "/servlet/AccountServlet", "delete" + row(page, "AAA", "delete") + "=on");
    }

    @Test
    public void amtPageAddsShowsRawDataAndDeletes() throws Exception {
        send("POST", "/servlet/AMTServletClient", "amt_menu=Add+Account&add_name=A1");
        send("POST", "/servlet/AMTServletClient", "amt_menu=Add+User&add_name=U1");
        String page = send("POST", "/servlet/AMTServletClient", "amt_menu=Add+Printer&add_name=P1&printer_ip=127.0.0.6&printer_desc=plotter");
        assertTrue(page, page.contains("\nA1\n") && page.contains("\nU1\n") && page.contains("\nP1\n"));
        JbaClientTest.writeLog(JbaClientTest.LOG);
        page = send("POST", "/servlet/AMTServletClient", "amt_menu=Get+Raw&paction=" + row(page, "P1", "paction"));
        assertTrue(page, page.contains("Raw Data For Printer: 127.0.0.6"));
        assertTrue(page, page.contains("a.plt"));
        assertTrue(page, page.contains("b.plt"));
        assertTrue(page, page.contains("\nP1\n"));
        // One post deletes all three entries, each group's checkbox value taken from the same
        // page.
        page = send("POST", "/servlet/AMTServletClient", "amt_menu=Delete&aaction=" + row(page, "A1", "aaction")
                + "&uaction=" + row(page, "U1", "uaction") + "&paction=" + row(page, "P1", "paction"));
        assertFalse(page, page.contains("\nA1\n") || page.contains("\nU1\n") || page.contains("\nP1\n"));
    }

    @Test
    public void xmlPageDescribesTheFirstPrinter() throws Exception {
        String xml = send("GET", "/servlet/AMTXmlServlet", null);
        assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>") && xml.contains("<Printers>") && xml.contains("</Printers>"));
        send("POST", "/servlet/AMTServletClient", "amt_menu=Add+Printer&add_name=PX&printer_ip=127.0.0.7");
        xml = send("GET", "/servlet/AMTXmlServlet", null);
        assertTrue(xml, xml.contains("<PrinterName>"));
        String page = send("GET", "/servlet/AMTServletClient", null);
        send("POST", "/servlet/AMTServletClient", "amt_menu=Delete&paction=" + row(page, "PX", "paction"));
    }

    @Test
    public void entitiesWorkOnTheOneDatabaseTheAccountOpens() throws Exception {
        System.setProperty("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
        InitialContext jndi = new InitialContext();
        // The account and user beans are separate instances. The test expects the account's
        // commitTransaction to commit the user's inserts and deletes, which holds only if both
        // work on the database the account opened.
        Account account = ((AccountHome) jndi.lookup("account/Account")).create("", "");
        User user = ((UserHome) jndi.lookup("user/User")).create("");
        account.openEASDatabse();
        user.createUsersDBTable();
        long before = user.getNumUsers();
        user.addMultipleUsers(java.util.Arrays.asList("SHARED"));
        account.commitTransaction();
        User other = ((UserHome) jndi.lookup("user/User")).create("");
        assertEquals(before + 1, other.getNumUsers());
        other.deleteUsers(java.util.Arrays.asList("SHARED"));
        account.commitTransaction();
        assertEquals(before, user.getNumUsers());
        account.remove();
        user.remove();
        other.remove();
    }
}
