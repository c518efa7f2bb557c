import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import xes.ejb.eas.dbe.Account;
import xes.ejb.eas.dbe.AccountHome;
import xes.ejb.eas.dbe.AccountPK;
import xes.ejb.eas.dbe.Auth;
import xes.ejb.eas.dbe.AuthHome;

/***************************************************************************
* AccountServletClient: servlet for listing, adding and deleting accounts
***************************************************************************/

public class AccountServletClient extends HttpServlet {
  private static final long serialVersionUID           = 7526472295622777712L;

  // Set up the server-side page which will generate the form and URL to the servlet
  String title = new String("NetAccXES AMT: Manage Accounts");
  String name  = new String("AccountServlet");
  String serv  = new StringBuffer().append("\"").append(name).append("\"").toString();

  /***************************************************************************
   * doGet: Servlet get-method
   **************************************************************************/
  public void doGet (HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

    // Set up HTML page w/embedded form
    response.setContentType("text/html");
    PrintWriter out = response.getWriter();
    Account account = null;
    Auth auth = null;
    boolean dbOpen = false;

    try {

      // Open connection to the EAS database via an EJB interface and create accounts and auth tables if needed
      account = getAcctConnection();
      auth    = getAuthConnection();

      account.openEASDatabse();
      dbOpen = true;
      account.createAccountsDBTable();
      auth.createAuthDBTable();

      // Get the current number of defined accounts
      long numAccts = account.getNumAccounts();

      // Get a collection of AccountPK entries
      Collection c = account.getAllAccounts();
      account.closeEASDatabase();
      dbOpen = false;

      // Get an iterator
      Iterator iter = c.iterator();

      // Form doc header with form embedded
      out.println("<HTML><HEAD><TITLE>");
      out.println(title);
      out.println("</TITLE></HEAD>");
      out.println("<BODY>");
      out.println(new StringBuffer().append("<H1>").append(title).append("</H1>").toString());
      out.println(new StringBuffer().append("<FORM ACTION=").append(serv).append(" METHOD=POST>").toString());
      out.println("<P><H3>New Account:");
      out.println("<INPUT TYPE=TEXT NAME=account_name>");
      out.println("</H3><P>");

      // Set up and include submit and reset buttons
      out.println("<INPUT TYPE=SUBMIT>");
      out.println("<INPUT TYPE=RESET>");
      out.println(new StringBuffer().append("<H2>Defined Accounts: ").append(numAccts).append("</H2>").toString());
      out.println("<p>");

      // Set up table and especially the "delete" checkboxes
      out.println("<TABLE BGCOLOR=#808080 BORDER=3 FRAME=ALL CELLPADDING=\"3\">");
      out.println("<COL WIDTH=250>");
      out.println("<COL WIDTH=250>");
      out.println("<TR>");
      out.println("<TH BGCOLOR=#C0C0C0>Account ID");
      out.println("<TH BGCOLOR=#C0C0C0>Creation Date");
      out.println("<TH BGCOLOR=#C0C0C0>Delete");
      out.println("<TBODY>");

      // Pull out the informational fields and associate each "keep/delete" vote with a specific account 
      long count = 0;
      while (iter.hasNext()) {
	AccountPK acct  = (AccountPK) iter.next();

	// Misc info
	out.println("<TR>");
	out.println("<TD BGCOLOR=#C0C0C0 ALIGN=LEFT>");
	out.println(escapeHtml(String.valueOf(acct.getAccountId())));
	out.println("<TD BGCOLOR=#C0C0C0 ALIGN=LEFT>");
	out.println(acct.getCreationDate());

	// Most importantly - the "keep/delete" checkboxes!
	out.println("<TD BGCOLOR=#C0C0C0 ALIGN=CENTER>");
	out.println(new StringBuffer().append("<INPUT TYPE=\"checkbox\" NAME=\"delete").append(count).append("\" VALUE=\"on\">").toString());
	count++;
      }
      out.println("</TABLE>");

    } catch (Exception e) {
      out.println("Caught Exception!!!");
      out.println("<p>");
      e.printStackTrace();
    } finally {
      try {
	if (dbOpen) {
	  account.closeEASDatabase();
	}
      } catch (Exception e) {
	e.printStackTrace();
      }
      try {
	if (account != null) {
	  account.remove();
	}
	if (auth != null) {
	  auth.remove();
	}
      } catch (Exception e){
	e.printStackTrace();
      }
    }
    out.println("</FORM>");
    out.println("</BODY></HTML>");

    // Clean up this socket connection
    out.close();
  }

  /***************************************************************************
   * doPost: Servlet post-method
   **************************************************************************/
  public void doPost (HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

    // Set reply type
    response.setContentType("text/html");
    PrintWriter out = response.getWriter();
    Account account = null;
    Auth auth = null;
    boolean dbOpen = false;

    String newAcct[] = request.getParameterValues("account_name");

    try {

      // Open connection to the EAS database via an EJB interface and create accounts table if needed
      account = getAcctConnection();
      auth    = getAuthConnection();

      account.openEASDatabse();
      dbOpen = true;
      account.createAccountsDBTable();
      auth.createAuthDBTable();

      // This gets a iteratable collection of each account in the database
      Collection c = account.getAllAccounts();

      // Loop over all of the accounts in the collection
      Iterator iter = c.iterator();
      long count = 0;
      ArrayList al = null;

      while (iter.hasNext()) {
	String delete[] = request.getParameterValues(new StringBuffer().append("delete").append(count).toString());
	AccountPK acct  = (AccountPK) iter.next();

	if (delete != null) {
	  if (al == null) {
	    al = new ArrayList();
	  }
	  al.add(acct.getAccountId());
	  System.out.println(acct.getAccountId());
	} 

	count++;
      }

      // Now, delete the specified accounts!
      if (al != null) {
	account.deleteAccounts(al);
      }

      // If a new account name was entered, then add a new account (after the deletes, which go
      // by the row numbers of the list the page showed)
      if ((newAcct != null) && ((!newAcct[0].equalsIgnoreCase("")))) {
	account.addSingleAccount(newAcct[0]);
      }

      account.commitTransaction();
      account.closeEASDatabase();
      dbOpen = false;

    } catch (Exception e) {
      out.println("Caught Exception!!!");
      out.println("<p>");
      e.printStackTrace();
    } finally {
      try {
	if (dbOpen) {
	  account.closeEASDatabase();
	}
      } catch (Exception e) {
	e.printStackTrace();
      }
      try {
	if (account != null) {
	  account.remove();
	}
	if (auth != null) {
	  auth.remove();
	}
      } catch (Exception e){
	e.printStackTrace();
      }
    }

    // Refresh with a doGet upcall
    response.sendRedirect("AccountServlet");

    // Clean up socket connection
    out.close();
  }

  public String getServletInfo() {
    return this.getClass().getName();
  }

  // Escape characters that have a meaning in HTML
  private static String escapeHtml (String s) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
      case '&':  sb.append("&amp;");  break;
      case '<':  sb.append("&lt;");   break;
      case '>':  sb.append("&gt;");   break;
      case '"':  sb.append("&quot;"); break;
      case '\'': sb.append("&#39;");  break;
      default:   sb.append(ch);
      }
    }
    return sb.toString();
  }

  /***************************************************************************
   * Convenience Methods for Getting Connections to the Account EJB
   **************************************************************************/

  private Account getAcctConnection() throws Exception {

    System.setProperty("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
    System.setProperty("java.naming.provider.url", "localhost:1099");

    // Obtain reference to the EAS DB via an EJB interface
    InitialContext jndiContext = new InitialContext();
    Object ref                 = jndiContext.lookup("account/Account");
    AccountHome home           = (AccountHome) PortableRemoteObject.narrow(ref, AccountHome.class);
    return                       home.create("", "");
  }

  private Auth getAuthConnection() throws Exception {

    System.setProperty("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
    System.setProperty("java.naming.provider.url", "localhost:1099");

    // Obtain reference to the EAS DB via an EJB interface
    InitialContext jndiContext = new InitialContext();
    Object ref                 = jndiContext.lookup("auth/Auth");
    AuthHome home              = (AuthHome) PortableRemoteObject.narrow(ref, AuthHome.class);
    return home.create();
  }
}
