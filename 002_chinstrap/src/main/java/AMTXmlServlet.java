/*
 * Serves the printer list from the AMT session bean as an XML document. On each GET, doGet calls
 * getEJBConnections, which points JNDI at the local naming server, looks up the session home and
 * creates a new session bean. That bean is copied into a local variable while the lock is held,
 * asked for its printer XML, and removed in the finally block. The other instance fields and the
 * two client-side scripts are set up when the servlet is created; doGet does not read them.
 */
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import xes.ejb.eas.dbe.AMTSession;
import xes.ejb.eas.dbe.AMTSessionHome;
import xes.ejb.eas.dbe.Account;
import xes.ejb.eas.dbe.Auth;
import xes.ejb.eas.dbe.Printer;
import xes.ejb.eas.dbe.RawPJA;
import xes.ejb.eas.dbe.User;

/***************************************************************************
* AMTXmlServlet.java: AMT Printer Management
***************************************************************************/

public class AMTXmlServlet extends HttpServlet {
  private static final long serialVersionUID           = 7526472295622777712L;

  /**
   * One-element list of printer addresses, read from the amt.xmlPrinter system property when the
   * servlet instance is created, with a fixed fallback when the property is unset.
   */
  String[] printers         = {System.getProperty("amt.xmlPrinter", "203.0.113.10")};
  InitialContext jndiContext;
  ArrayList al1   = null;
  ArrayList al2   = null;
  Timestamp ts    = null;
  int port        = 80;
  long numAccts   = 0L;
  long numUsers   = 0L;
  long numPrnts   = 0L;

  /**
   * Written by getEJBConnections on every request, so it holds whichever session was created last;
   * doGet reads it only inside the synchronized block.
   */
  AMTSession amtSession = null;
  Account    account    = null;
  Printer    printer    = null;
  Auth       auth       = null;
  User       user       = null;
  RawPJA     rawpja     = null;

  // Platform line separator used when building the client-side scripts
  static final String ls = System.getProperty("line.separator");

  // Set up the server-side page which will generate the form and URL to the servlet
  String title = new String("NetAccXES AMT: Printer Management");
  String name  = new String("AMTXmlClient");
  String serv  = new StringBuffer().append("\"http://localhost:8080/NetAccXES/servlet/").append(name).append("\"").toString();
  String str = null;
  /**
   * Static, so a single Vector is shared by every instance of this servlet class.
   */
  static Vector ip = new Vector();

  // Client-side scripts: one toggles all checkboxes, the other enables/disables the add-printer fields
  static final String script1 = new String(new StringBuffer().append("<script type=\"text/javascript\" language=\"JavaScript\">")
					   .append(ls)
					   .append("<!-- Modified By:  Alex Sample (alex.sample@mail.example) -->")
					   .append(ls)
					   .append("<!-- This script and many more are available free online at -->")
					   .append(ls)
					   .append("<!-- The JavaScript Source!! http://javascript.internet.com -->")
					   .append(ls)
					   .append("<!-- Begin")
					   .append(ls)
					   .append("function check(field, button)")
					   .append(ls)
					   .append("{")
					   .append(ls)
					   .append("if (button.value == \"Check All\") {")
					   .append(ls)
					   .append("for (i = 0; i < field.length; i++) {")
					   .append(ls)
					   .append("field[i].checked = true;}")
					   .append(ls)
					   .append("field.checked = true;")
					   .append(ls)
					   .append("return \"Uncheck All\"; }")
					   .append(ls)
					   .append("else {")
					   .append(ls)
					   .append("for (i = 0; i < field.length; i++) {")
					   .append(ls)
					   .append("field[i].checked = false; }")
					   .append(ls)
					   .append("field.checked = false;")
					   .append(ls)
					   .append("return \"Check All\"; }")
					   .append(ls)
					   .append("}")
					   .append(ls)
					   .append("//  End -->")
					   .append(ls)
					   .append("</script>")
					   .toString());

  /**
   * enableField sets which add-printer inputs can be edited from the chosen menu index: 3 enables
   * all three, 1 and 2 enable only add_name, any other index disables all three, and 99 also
   * resets the menu to its first entry.
   */
  static final String script2 = new String(new StringBuffer().append("<script type=\"text/javascript\" language=\"JavaScript\">")
					   .append(ls)
					   .append("<!-- Created By:  Jordan Demo (jordan.demo@mail.example) -->")
					   .append(ls)
					   .append("<!-- Begin")
					   .append(ls)
					   .append("function enableField(index)")
					   .append(ls)
					   .append("{")
					   .append(ls)
					   .append("if (index == 99) {")
					   .append(ls)
					   .append("document.form1.amt_menu[0].selected=\"1\";")
					   .append(ls)
					   .append("document.form1.add_name.disabled = true;")
					   .append(ls)
					   .append("document.form1.printer_ip.disabled = true;")
					   .append(ls)
					   .append("document.form1.printer_desc.disabled = true; }")
					   .append(ls)
					   .append("else if (index == 3) {")
					   .append(ls)
					   .append("document.form1.add_name.disabled = false;")
					   .append(ls)
					   .append("document.form1.printer_ip.disabled = false;")
					   .append(ls)
					   .append("document.form1.printer_desc.disabled = false; }")
					   .append(ls)
					   .append("else if (index == 2) {")
					   .append(ls)
					   .append("document.form1.add_name.disabled = false;")
					   .append(ls)
					   .append("document.form1.printer_ip.disabled = true;")
					   .append(ls)
					   .append("document.form1.printer_desc.disabled = true; }")
					   .append(ls)
					   .append("else if (index == 1) {")
					   .append(ls)
					   .append("document.form1.add_name.disabled = false;")
					   .append(ls)
					   .append("document.form1.printer_ip.disabled = true;")
					   .append(ls)
					   .append("document.form1.printer_desc.disabled = true; }")
					   .append(ls)
					   .append("else {")
					   .append(ls)
					   .append("document.form1.add_name.disabled = true;")
					   .append(ls)
					   .append("document.form1.printer_ip.disabled = true;")
					   .append(ls)
					   .append("document.form1.printer_desc.disabled = true; }")
					   .append(ls)
					   .append("}")
					   .append(ls)
					   .append("//  End -->")
					   .append(ls)
					   .append("</script>")
					   .toString());

  /***************************************************************************
   * doGet
   **************************************************************************/
  public void doGet (HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

    // Set reply type
    response.setContentType("text/html");
    PrintWriter out = response.getWriter();
    // Kept local so that the finally block removes the bean this request created, even if another
    // request has since replaced the shared field.
    AMTSession session = null;

    try {

      // Get connection to EJB
      synchronized (this) {
        // Creating and reading the session under the instance lock stops a concurrent request from
        // overwriting amtSession between the create and the copy below.
        getEJBConnections();
        session = amtSession;
      }

      // XML doc header
      out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
      // The XML declaration has already been sent at this point, so if this call throws, the catch
      // appends plain text after it rather than a separate error page.
      out.println(session.getPrinterXML());

      // Clean up this socket connection
      out.close();

    } catch (Exception e) {
      out.println("Caught Exception!!!");
      e.printStackTrace();

    } finally {
      // Clean-up the remaining EJBs
      try {
	if (session != null) {
	  // Releases the session bean created for this request whether or not the output succeeded; a
	  // failure here is only logged and does not reach the client.
	  session.remove();
	}
      } catch (Exception e) {
	e.printStackTrace();
      }
    }
  }

  public String getServletInfo() {
    // The class is in the default package, so this returns the simple name AMTXmlServlet.
    return this.getClass().getName();
  }

  /***************************************************************************
   * Convenience Methods for Getting Connections to all AMT EJBs
   **************************************************************************/

  private void getEJBConnections() throws Exception {

    // These are JVM-wide system properties, so setting them here also affects every other
    // InitialContext created without its own environment in this JVM.
    System.setProperty("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
    System.setProperty("java.naming.provider.url", "localhost:1099");

    // The no-argument constructor picks up the naming factory and provider URL just set above.
    jndiContext    = new InitialContext();
    Object ref       = jndiContext.lookup("amtsession/AMTSession");
    // A plain cast may not work on a remote stub, so the lookup result is narrowed to the home
    // interface first.
    AMTSessionHome amtSHome = (AMTSessionHome) PortableRemoteObject.narrow(ref, AMTSessionHome.class);
    // Each call creates a new session bean and overwrites the shared field; the caller is
    // responsible for removing it.
    amtSession     = amtSHome.create();
  }
}
