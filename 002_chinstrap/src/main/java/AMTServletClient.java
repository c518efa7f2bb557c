/*
 * Serves an HTML page for managing accounts, users and printers, which are held behind remote EJB
 * session objects found through JNDI, and applies that page's form submissions to them. Each
 * request first calls getEJBConnections, opens the database and creates the tables. doGet then
 * renders three tables whose checkboxes carry each row's position, and doPost maps those positions
 * back to rows by reading the same collections again in the same order. Both handlers share
 * instance fields such as out and the remote references, and run one at a time because they are
 * synchronized. doPost queues printer IPs in the session and redirects, and the next doGet prints
 * raw data for each queued IP through rawHTMLTable.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import xes.ejb.eas.dbe.Account;
import xes.ejb.eas.dbe.AccountHome;
import xes.ejb.eas.dbe.AccountPK;
import xes.ejb.eas.dbe.Auth;
import xes.ejb.eas.dbe.AuthHome;
import xes.ejb.eas.dbe.Printer;
import xes.ejb.eas.dbe.PrinterHome;
import xes.ejb.eas.dbe.PrinterPK;
import xes.ejb.eas.dbe.RawPJA;
import xes.ejb.eas.dbe.RawPJAHome;
import xes.ejb.eas.dbe.User;
import xes.ejb.eas.dbe.UserHome;
import xes.ejb.eas.dbe.UserPK;

public class AMTServletClient extends HttpServlet 
{    
	private static final long serialVersionUID = 7526472295622777712L;

   String []printers= { System.getProperty("amt.printer", "203.0.113.72") };
   
   /**
    * Set by getEJBConnections and read again by rawHTMLTable, so rawHTMLTable only works after
    * getEJBConnections has run in the same request.
    */
   InitialContext jndiContext;
   /**
    * Replaced by each request's writer; rawHTMLTable prints into it, so it must be assigned before
    * that call, and the synchronized handlers keep one request from writing into another's
    * response.
    */
   PrintWriter out=null;
   /**
    * al1 carries one-element lists for the add calls; al2 collects ticked rows and is reset to
    * null before each pass, so null means nothing was ticked.
    */
   ArrayList al1=null;
   ArrayList al2=null;
   Timestamp ts=null;
   /**
    * Passed with each printer IP to RawPJAHome.create when raw data is fetched.
    */
   int port=80;
   long numAccts=0;
   long numUsers=0;
   long numPrnts=0;
   /**
    * These four references are replaced on every getEJBConnections call and removed in each
    * handler's finally block.
    */
   Account account=null;
   Printer printer=null;
   Auth auth=null;
   User user=null;
   RawPJA rawpja=null;
   static final String ls=System.getProperty("line.separator");
   String title="NetAccXES AMT: Account, User, and Printer Management";
   String name="AMTServletClient";
   /**
    * Wrapped in quotes so it can be written straight into the form's action attribute.
    */
   String serv="\"" + name + "\"";
   String str=null;
   /**
    * check(field, button) sets every checkbox in a group to the state named by the button label
    * and returns the opposite label. The extra field.checked line covers a group with one box: the
    * browser then gives a single element with no length, so the loop does nothing.
    */
   static final String script1=new String(
			              "<script type=\"text/javascript\" language=\"JavaScript\">"+ls+
					      "<!-- Modified By:  John Sample (jsample@mail.example) -->"+ls+
					      "<!-- This script and many more are available free online at -->"+ls+
					      "<!-- The JavaScript Source!! http://javascript.internet.com -->"+ls+
					      "<!-- Begin"+ls+
					      "function check(field, button)"+ls+
					      "{"+ls+
					      "if (button.value == \"Check All\") {"+ls+
					      "for (i = 0; i < field.length; i++) {"+ls+
					      "field[i].checked = true;}"+ls+
					      "field.checked = true;"+ls+
					      "return \"Uncheck All\"; }"+ls+
					      "else {"+ls+
					      "for (i = 0; i < field.length; i++) {"+ls+
					      "field[i].checked = false; }"+ls+
					      "field.checked = false;"+ls+
					      "return \"Check All\"; }"+ls+
					      "}"+ls+
					      "//  End -->"+ls+
					      "</script>");
   /**
    * enableField takes amt_menu's selectedIndex: 1 and 2 (Add Account, Add User) enable only
    * add_name, 3 (Add Printer) enables all three fields, and any other index disables them. 99 is
    * the reset value, which also selects the first option. Disabled fields are not submitted, and
    * doPost's addName null check depends on that.
    */
   static final String script2=new String(
						      "<script type=\"text/javascript\" language=\"JavaScript\">"+ls+
						      "<!-- Created By:  Alex Example (aexample@corp.example) -->"+ls+
						      "<!-- Begin"+ls+
						      "function enableField(index)"+ls+
						      "{"+ls+
						      "if (index == 99) {"+ls+
						      "document.form1.amt_menu[0].selected=\"1\";"+ls+
						      "document.form1.add_name.disabled = true;"+ls+
						      "document.form1.printer_ip.disabled = true;"+ls+
						      "document.form1.printer_desc.disabled = true; }"+ls+
						      "else if (index == 3) {"+ls+
						      "document.form1.add_name.disabled = false;"+ls+
						      "document.form1.printer_ip.disabled = false;"+ls+
						      "document.form1.printer_desc.disabled = false; }"+ls+
						      "else if (index == 2) {"+ls+
						      "document.form1.add_name.disabled = false;"+ls+
						      "document.form1.printer_ip.disabled = true;"+ls+
						      "document.form1.printer_desc.disabled = true; }"+ls+
						      "else if (index == 1) {"+ls+
						      "document.form1.add_name.disabled = false;"+ls+
						      "document.form1.printer_ip.disabled = true;"+ls+
						      "document.form1.printer_desc.disabled = true; }"+ls+
						      "else {"+ls+
						      "document.form1.add_name.disabled = true;"+ls+
						      "document.form1.printer_ip.disabled = true;"+ls+
						      "document.form1.printer_desc.disabled = true; }"+ls+
						      "}"+ls+
						      "//  End -->"+ls+
						      "</script>");  
   // Cached home interface classes used for narrowing
   static Class accountHomeClass;
   static Class authHomeClass;
   static Class userHomeClass;
   static Class printerHomeClass;
   static Class rawPJAHomeClass;
   
   /**
    * Renders the page in one pass: connect and prepare tables, read totals, then write the
    * printer, account and user tables. Each row's checkbox value is its 0-based position in the
    * collection. On any exception a message is printed, and the closing tags after the finally
    * block are still written.
    */
   public synchronized void doGet(HttpServletRequest request,
           HttpServletResponse response)
           throws ServletException, IOException {
      response.setContentType("text/html");
      out = response.getWriter();
      try {   
         // Fresh remote objects are created on every GET; the finally block removes them again.
         getEJBConnections();
         // Opened before any table or list call and closed below once the last list, the users,
         // has been read.
         account.openEASDatabse();
         account.createAccountsDBTable();
         auth.createAuthDBTable();
         user.createUsersDBTable();
         printer.createPrintersDBTable();
         numAccts=account.getNumAccounts();
         numUsers=user.getNumUsers();
         Collection c=printer.getAllPrinters();
         Iterator iter=c.iterator();
         // The printer total comes from the fetched collection itself, so it always equals the
         // number of printer rows written; the account and user totals come from separate count
         // calls.
         numPrnts=c.size();
         out.println("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\"");
         out.println("\"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
         out.println("<html xmlns=\"http://www.w3.org/1999/xhtml\">");
         out.println("<head>");
         out.println("<meta name=\"generator\" content=\"Vendor, see www.vendor.example\" />");
         out.println(script1);
         out.println(script2);
         out.println("<title>");
         out.println(title);
         out.println("</title>");
         out.println("</head>");
         // Running enableField(99) on load puts the menu back to No Action and disables the text
         // fields, so a reloaded page starts with nothing to submit.
         out.println("<body BGCOLOR=\"#8990B1\" onload=\"enableField(99)\">");
         out.println("<h2>"+title+"</h2>");
         // Posts back to this servlet, so the submission is handled by doPost.
         out.println("<form name=\"form1\" action="+serv+" method=\"POST\">");
         out.println("<input type=\"SUBMIT\" value=\"Submit\" />");
         out.println("<input type=\"RESET\" onClick=\"enableField(99)\" />");
         // Option order fixes the selectedIndex values enableField expects (0 No Action through 8
         // Get Tallied). The options have no value attribute, so the browser submits their text,
         // and doPost compares against that text.
         out.println("<select size=\"1\" name=\"amt_menu\" ");
         out.println("onChange=\"enableField(this.selectedIndex);\">");
         out.println("<option>No Action</option>");
         out.println("<option>Add Account</option>");
         out.println("<option>Add User</option>");
         out.println("<option>Add Printer</option>");
         out.println("<option>Delete</option>");
         out.println("<option>Associate</option>");
         out.println("<option>Validate</option>");
         out.println("<option>Get Raw</option>");
         out.println("<option>Get Tallied</option>");
         out.println("</select>");
         out.println("<input type=\"TEXT\" name=\"add_name\" />");
         out.println("IP#:<input type=\"TEXT\" name=\"printer_ip\" />");
         out.println("Description:<input type=\"TEXT\" name=\"printer_desc\" />");
         out.println("<p />");
         out.println("<table summary=\"Main Table\">");
         out.println("<tbody>");
         out.println("<tr>");
         out.println("<th colspan=\"3\">");
         out.println("<table summary=\"Printer Table\" border=\"1\" frame=\"1\" bgcolor=\"#B0C4DE\" cellpadding=\"1\">");
         out.println("<col width=\"*\" />");
         out.println("<col width=\"*\" />");
         out.println("<col width=\"*\" />");
         out.println("<col width=\"*\" />");
         out.println("<col width=\"*\" />");
         out.println("<col width=\"*\" />");
         out.println("<col width=\"*\" />");
         out.println("<col width=\"*\" />");
         out.println("<col width=\"110\" />");
         out.println("<tr>");
         out.println("<th colspan=\"9\">");
         out.println("Printer Management (Total Printers = "+numPrnts+")");
         out.println("</th>");
         out.println("</tr>");
         out.println("<tr valign=\"BOTTOM\">");
         out.println("<th bgcolor=\"#C0C0C0\">Printer<br />Name</th>");
         out.println("<th bgcolor=\"#C0C0C0\">Description</th>");
         out.println("<th bgcolor=\"#C0C0C0\">IP<br />Address</th>");
         out.println("<th bgcolor=\"#C0C0C0\">Authorization<br />Date</th>");
         out.println("<th bgcolor=\"#C0C0C0\">Collection<br />Date</th>");
         out.println("<th bgcolor=\"#C0C0C0\">Validation<br />Required</th>");
         out.println("<th bgcolor=\"#C0C0C0\">Authorization<br />Required</th>");
         out.println("<th bgcolor=\"#C0C0C0\">Purge<br />Required</th>");
         out.println("<th bgcolor=\"#C0C0C0\">");
         out.println("<input type=\"BUTTON\" name=\"pbutton\" value=\"Check All\" ");
         out.println("onClick=\"this.value=check(this.form.paction,this.form.pbutton)\" />");
         out.println("</th>");
         out.println("</tr>");
         out.println("<tbody>");
         // Numbers printer rows from 0; the third printer gets checkbox value 2, which doPost
         // matches against the third element of its own getAllPrinters pass.
         long count=0;
         PrinterPK ppk;
         while(iter.hasNext()) {
            ppk=(PrinterPK)iter.next();
            out.println("<tr>");
            out.println("<td bgcolor=\"#C0C0C0\" align=\"LEFT\">");
            // Stored names and addresses come from earlier form input, so they are escaped before
            // being written as markup.
            out.println(escapeHtml(ppk.getPrinterName()));
            out.println("</td>");
            out.println("<td bgcolor=\"#C0C0C0\" align=\"LEFT\">");
            // A null or empty description gives a blank cell instead of the text "null".
            if((str=ppk.getPrinterDesc()) != null && !str.equalsIgnoreCase(""))
               out.println(escapeHtml(str));
            else
               out.println(" ");
            out.println("</td>");
            out.println("<td bgcolor=\"#C0C0C0\" align=\"LEFT\">");
            out.println(escapeHtml(ppk.getPrinterIPAdd()));
            out.println("</td>");
            out.println("<td bgcolor=\"#C0C0C0\" align=\"LEFT\">");
            // ts is scratch storage, reused for the authorization date and then the last data
            // date.
            if((ts=ppk.getAuthDate()) != null)
               out.println(ts.toString());
            else
               out.println(" ");
            out.println("</td>");
            out.println("<td bgcolor=\"#C0C0C0\" align=\"LEFT\">");
            if((ts=ppk.getLastDataDate()) != null)
               out.println(ts.toString());
            else
               out.println(" ");
            out.println("</td>");
            out.println("<td bgcolor=\"#C0C0C0\" align=\"CENTER\">");
            // The three flags are shown as an X in a centred cell, or a blank.
            if(ppk.getNeedsConfig())
               out.println("X");
            else
               out.println(" ");
            out.println("</td>");
            out.println("<td BGCOLOR=\"#C0C0C0\" align=\"CENTER\">");
            if(ppk.getNeedsAuth())
               out.println("X");
            else
               out.println(" ");
            out.println("</td>");
            out.println("<td bgcolor=\"#C0C0C0\" align=\"CENTER\">");
            if(ppk.getNeedsPurge())
               out.println("X");
            else
               out.println(" ");
            out.println("</td>");
            out.println("<td bgcolor=\"#C0C0C0\" align=\"CENTER\">");
            // The value is the row position, not a key, so the selection is only meaningful while
            // the collection keeps the same order.
            out.println("<input type=\"checkbox\" name=\"paction\"value=\""+count+"\" />");
            out.println("</td></tr>");
            count++;
         }
         out.println("</tbody></table>");
         
         c=account.getAllAccounts();
         iter=c.iterator();
         out.println("</th>");
         out.println("</tr>");
         
         out.println("<tr>");
         out.println("<td></td><td></td><td></td>");
         out.println("</tr>");
         out.println("<tr>");
         out.println("<td></td><td></td><td></td>");
         out.println("</tr>");
         
         out.println("<tr valign=\"TOP\">");
         out.println("<td>");
         out.println("<table summary=\"Account Table\" border=\"1\" frame=\"1\" bgcolor=\"#B0C4DE\" cellpadding=\"1\">");
         out.println("<col width=\"*\" />");
         out.println("<col width=\"*\" />");
         out.println("<col width=\"110\" />");
         out.println("<tr>");
         out.println("<th colspan=\"3\">");
         out.println("Account Management (Total Accounts = "+numAccts+")");
         out.println("</th>");
         out.println("</tr>");
         out.println("<tr>");
         out.println("<th bgcolor=\"#C0C0C0\">Account ID</th>");
         out.println("<th bgcolor=\"#C0C0C0\">Account<br />Creation Date</th>");
         out.println("<th bgcolor=\"#C0C0C0\">");
         out.println("<input type=\"BUTTON\" name=\"abutton\" value=\"Check All\" ");
         out.println("onClick=\"this.value=check(this.form.aaction,this.form.abutton)\" />");
         out.println("</th>");
         out.println("</tr>");
         out.println("<tbody>");
         // Each table restarts at 0 because each checkbox group has its own name (paction,
         // aaction, uaction).
         count=0;
         AccountPK acct;
         while(iter.hasNext()) {
            acct=(AccountPK)iter.next();
            out.println("<tr>");
            out.println("<td bgcolor=\"#C0C0C0\" align=\"LEFT\">");
            out.println(escapeHtml(acct.getAccountId()));
            out.println("</td>");
            out.println("<td bgcolor=\"#C0C0C0\" align=\"LEFT\">");
            out.println(acct.getCreationDate());
            out.println("</td>");
            out.println("<td bgcolor=\"#C0C0C0\" align=\"CENTER\">");
            out.println("<input type=\"checkbox\" name=\"aaction\"value=\""+count+"\" />");
            out.println("</td>");
            out.println("</tr>");
            count++;
         }
         out.println("</tbody></table>");
         out.println("</td>");
         
         c=user.getAllUsers();
         // Closed after the user list is read; the rest of the page uses only that fetched
         // collection and separate RawPJA objects.
         account.closeEASDatabase();
         iter=c.iterator();
         out.println("<td></td>");
         out.println("<td align=\"RIGHT\">");
         out.println("<table summary=\"User Table\" border=\"1\" frame=\"1\" bgcolor=\"#B0C4DE\" cellpadding=\"1\">");
         out.println("<col width=\"*\" />");
         out.println("<col width=\"*\" />");
         out.println("<col width=\"110\" />");
         out.println("<tr><th colspan=\"3\">");
         out.println("User Management (Total Users = "+numUsers+")"); 
         out.println("</th></tr>");
         out.println("<tr>");
         out.println("<th bgcolor=\"#C0C0C0\">User ID</th>");
         out.println("<th bgcolor=\"#C0C0C0\">User<br />Addition Date</th>");
         out.println("<th bgcolor=\"#C0C0C0\">");
         out.println("<input type=\"BUTTON\" name=\"ubutton\" value=\"Check All\" ");
         out.println("onClick=\"this.value=check(this.form.uaction,this.form.ubutton)\" />");
         out.println("</th></tr>");
         out.println("<tbody>");
         count=0;
         UserPK upk; 
         while(iter.hasNext()) {
            upk=(UserPK)iter.next();
            out.println("<tr>");
            out.println("<td bgcolor=\"#C0C0C0\" align=\"LEFT\">");
            out.println(escapeHtml(upk.getUserId()));
            out.println("</td>");
            out.println("<td bgcolor=\"#C0C0C0\" align=\"LEFT\">");
            out.println(upk.getAdditionDate());
            out.println("</td>");
            out.println("<td bgcolor=\"#C0C0C0\" align=\"CENTER\">");
            out.println("<input type=\"checkbox\" name=\"uaction\"value=\""+count+"\" />");
            out.println("</td></tr>");
            count++;
         }
         out.println("</tbody></table>");
         out.println("</td></tr>");
         out.println("</tbody></table>");
         // The Vector is the same object stored in the session, so the clear below also empties
         // the session's queue.
         Vector ip=sessionQueue(request);
         if(ip.size() != 0) {
            System.out.println("Getting RAW data for: "+ip);
            for(int i=0; i < ip.size(); i++) {
               out.println("<br /><h3>Raw Data For Printer: "+escapeHtml(ip.get(i))+"</h3>");
               // rawHTMLTable writes the data straight into out and returns the RawPJA object,
               // which is removed at once.
               rawpja=rawHTMLTable((String)ip.get(i));
               rawpja.remove();
            }
            // Cleared so each queued printer's raw data is shown once; an exception before this
            // point leaves the queue for the next GET.
            ip.clear(); 
         }
      } catch(Exception e) { 
         // The stack trace goes to the server log, and the page still gets its closing tags below.
         out.println("Caught Exception!!!");
         e.printStackTrace();
      } finally {
	   // Each remote object that is not null is removed, and a failure here is only logged, so the
	   // closing markup below is still written.
	   try
	   {
               if( account != null )
                   account.remove();
               if( auth != null )
                  auth.remove();
               if( user != null )
                  user.remove();
               if( printer != null )
                  printer.remove();
	   }
	   catch(Exception e)
	   {
	       e.printStackTrace();
	   }
      }
      out.println("</form>");
      out.println("</body>");
      out.println("</html>");
      out.close(); 
   }  
   
   /**
    * Applies one submission and redirects to the GET page. The order is: collect ticked accounts
    * and users and delete them under Delete; validate printers; queue raw-data IPs; delete ticked
    * printers under Delete; add a new item; then commit. Ticked rows are found by matching
    * submitted positions against the collections read in the same order as when the page was
    * rendered.
    */
   public synchronized void doPost(HttpServletRequest request,
           HttpServletResponse response)
           throws ServletException, IOException{

     response.setContentType("text/html");
     // Under the servlet API each of these is null when the field was not submitted, for example a
     // disabled text field or a group with nothing ticked.
     String amtMenu[]=request.getParameterValues("amt_menu");
     String addName[]=request.getParameterValues("add_name");
     String printIP[]=request.getParameterValues("printer_ip");
     String printDes[]=request.getParameterValues("printer_desc");
     String aaction[]=request.getParameterValues("aaction");
     String paction[]=request.getParameterValues("paction");
     String uaction[]=request.getParameterValues("uaction");
     // The menu says what the ticked rows are for: Validate and Get Raw take the ticked printers
     // as validate<N> and raw<N>, and only Delete deletes the ticked rows.
     String menu=(amtMenu == null) ? "" : amtMenu[0];
     // Fetched up front so the raw pass below can append to the same session queue.
     Vector ip=sessionQueue(request);
     // Decides at the end whether to redirect; when set, the error text written in the catch is
     // the response.
     boolean failed=false;
     out=response.getWriter();
      
      try {
         
         getEJBConnections();
         account.openEASDatabse();
         account.createAccountsDBTable();
         auth.createAuthDBTable();
         user.createUsersDBTable();
         printer.createPrintersDBTable();
         Collection c=account.getAllAccounts();
         Iterator iter=c.iterator();
         long count=0;
         al2=null;
         AccountPK acct;
         // Example: accounts A, B, C and aaction {"0","2"} give al2 = [A, C]. A value that is not
         // a number makes Long.parseLong throw, and the request ends in the catch with no
         // redirect.
         while(iter.hasNext()) {
            acct=(AccountPK)iter.next();
            for(int i=0; (aaction != null && i < aaction.length); i++) { 
               if(Long.parseLong(aaction[i]) == count &&  aaction != null) {
                  if(al2 == null) 
                      al2=new ArrayList();
                  al2.add(acct.getAccountId());
               }
            }
            count++;
         }
         // Ticked accounts are collected for any menu choice but deleted only under Delete.
         if(al2 != null && menu.equalsIgnoreCase("Delete")) 
            account.deleteAccounts(al2);
         
         c=user.getAllUsers();
         iter=c.iterator();
         count=0;
         al2=null;
         UserPK upk;
         while(iter.hasNext()) {
            upk=(UserPK)iter.next();
            for(int i=0; (uaction != null && i < uaction.length); i++) { 
               if(Long.parseLong(uaction[i]) == count && uaction != null) {
                  if(al2 == null) 
                     al2=new ArrayList();
                  al2.add(upk.getUserId());
               }
            }
            count++;
         }
         if(al2 != null && menu.equalsIgnoreCase("Delete")) 
            user.deleteUsers(al2); 
         
         c=printer.getAllPrinters();
         iter=c.iterator();
         count=0;
         al2=null;
         PrinterPK ppk;
         String []validate;
         Collection validated;
         while(iter.hasNext()) {
            // Under Validate a printer is picked when its position is ticked; otherwise it is
            // picked only when a validate<count> parameter is present. count is read before
            // iter.next, and it is the position of the element about to be fetched.
            validate=menu.equalsIgnoreCase("Validate") ? ticked(paction,count) : request.getParameterValues("validate"+count);
            ppk=(PrinterPK)iter.next();
            if(validate != null) {
               if(al2 == null) 
                  al2=new ArrayList();
               al2.add(ppk);
            }
            count++;
         }
         if(al2 != null) {
            // The picked PrinterPKs go through validateJbaAccounting, and whatever it returns is
            // passed on to setPrinterConfig.
            validated=printer.validateJbaAccounting(al2);
            if(validated != null) {
               Iterator valIter=validated.iterator();
               PrinterPK printerPK=null;
               while (valIter.hasNext()) 
                  printerPK=(PrinterPK)valIter.next();
            }
            printer.setPrinterConfig(validated);
         }
         
         // Read again after the configuration update, so the raw pass sees the current IP
         // addresses.
         c=printer.getAllPrinters();
         iter=c.iterator();
         count=0;
         al2=null;
         PrinterPK pk;
         String []raw;
         while(iter.hasNext()) {
            // Same selection scheme as validation, using Get Raw and raw<count>. Chosen IPs go
            // into the session queue and are printed by the GET that follows the redirect.
            raw=menu.equalsIgnoreCase("Get Raw") ? ticked(paction,count) : request.getParameterValues("raw"+count);
            pk=(PrinterPK)iter.next();
            if(raw != null) 
                ip.add(pk.getPrinterIPAdd());
            count++;
         }
         // Printers are deleted in the last pass, so the validate and raw passes above still find
         // rows at the positions they had on the rendered page.
         c=printer.getAllPrinters();
         iter=c.iterator();
         count=0;
         al2=null;
         while(iter.hasNext()) {
            ppk=(PrinterPK)iter.next();
            for(int i=0; (paction != null && i < paction.length); i++) { 
               if(Long.parseLong(paction[i]) == count &&  paction != null) {
                  if(al2 == null) 
                     al2=new ArrayList();
                  al2.add(ppk.getPrinterName());
               }
            }
            count++;
         }
         // Printers are removed by name, and only under Delete.
         if(al2 != null && menu.equalsIgnoreCase("Delete")) 
            printer.deletePrinters(al2);
         
         // add_name is disabled (and so not submitted) unless an add action is selected
         if(addName != null && addName[0] != null && !addName[0].equalsIgnoreCase("")) { 
             // Only one of the three add actions runs; a name with any other menu choice adds
             // nothing.
             if(amtMenu[0].equalsIgnoreCase("Add Account")) 
                account.addSingleAccount(addName[0]);
             else
                if(amtMenu[0].equalsIgnoreCase("Add User")) {
                   al1=new ArrayList();
                   al1.add(addName[0]);
                   // A single user is added through the list-based call, wrapped in a one-element
                   // list.
                   user.addMultipleUsers(al1);
                } else 
                   if(amtMenu[0].equalsIgnoreCase("Add Printer")) {
                       // A printer needs a non-empty IP; without one nothing is added and no error
                       // is shown.
                       if(printIP != null && !printIP[0].equalsIgnoreCase("")) {
                           // The new OID is one above the current maximum, so a maximum of 41
                           // gives 42; synchronized doPost keeps two posts to this instance from
                           // reading the same maximum.
                           long prtOID=printer.getMaxPrtOID();
                           al1=new ArrayList();
                           ppk=new PrinterPK();
                           ppk.setPrinterName(addName[0]);
                           ppk.setPrinterIPAddress(printIP[0]);
                           ppk.setPrinterOID(++prtOID);
                           if(printDes != null && !printDes[0].equalsIgnoreCase(""))
                              ppk.setPrinterDesc(printDes[0]);
                           al1.add(ppk);
                           // The new printer goes through validateJbaAccounting first, and its
                           // result is what gets added.
                           printer.addMultiplePrinters(printer.validateJbaAccounting(al1));
                        }
                   }
         }
         // One commit covers every delete, configuration change and add above; any exception
         // earlier skips both the commit and this close.
         account.commitTransaction();
         account.closeEASDatabase();
      } catch(Exception e) { 
         failed=true;
         out.println("Caught Exception!!!");
         out.println("<P></P>");
         e.printStackTrace();
      } finally {
	   try
	   {
               if( account != null )
                   account.remove();
               if( auth != null )
                  auth.remove();
               if( user != null )
                  user.remove();
               if( printer != null )
                  printer.remove();
	   }
	   catch(Exception e)
	   {
	       e.printStackTrace();
	   }
      }
      // Redirecting makes the browser reload with GET, so a refresh does not resubmit the form,
      // and that GET shows any queued raw data.
      if(!failed)
         response.sendRedirect("AMTServletClient");
      out.close(); 
   }
   
   public String getServletInfo(){
      return this.getClass().getName();
   }

   /**
    * Sets JVM-wide naming properties (JNP factory, provider at localhost:1099), which every later
    * default InitialContext in the process also picks up. It then looks up each home, narrows it
    * and creates the Account, Auth, User and Printer objects in that order. If a step throws, the
    * fields assigned before it keep their new objects.
    */
   private void getEJBConnections() throws Exception
   {  
      System.setProperty("java.naming.factory.initial","org.jnp.interfaces.NamingContextFactory");
      System.setProperty("java.naming.provider.url","localhost:1099");
      jndiContext=new InitialContext();
      Object ref=jndiContext.lookup("account/Account");
      // The home class is loaded by classForName on first use and kept in the static field for
      // every later narrow call.
      AccountHome acctHome=(AccountHome)PortableRemoteObject.narrow(ref,accountHomeClass == null ? (accountHomeClass = classForName("xes.ejb.eas.dbe.AccountHome")) : accountHomeClass);
      account=acctHome.create("","");
      ref=jndiContext.lookup("auth/Auth");
      AuthHome authHome=(AuthHome)PortableRemoteObject.narrow(ref,authHomeClass == null ? (authHomeClass = classForName("xes.ejb.eas.dbe.AuthHome")) : authHomeClass);
      auth=authHome.create();
      ref=jndiContext.lookup("user/User");
      UserHome userHome=(UserHome)PortableRemoteObject.narrow(ref,userHomeClass == null ? (userHomeClass = classForName("xes.ejb.eas.dbe.UserHome")) : userHomeClass);
      user=userHome.create(""); 
      ref=jndiContext.lookup("printer/Printer");
      PrinterHome printerHome=(PrinterHome)PortableRemoteObject.narrow(ref,printerHomeClass == null ? (printerHomeClass = classForName("xes.ejb.eas.dbe.PrinterHome")) : printerHomeClass);
      printer=printerHome.create();
   }
   
   /**
    * Creates a RawPJA object for the given IP and port. If it reports its HTTP server OK and
    * returns a file, the file is read line by line and the lines are joined without separators,
    * then written unescaped into out. Otherwise an empty string is written. The caller removes the
    * returned object. It needs jndiContext and out from the current request.
    */
   public RawPJA rawHTMLTable(String ip) throws Exception {
       StringBuffer buffx=new StringBuffer();
       Object ref=jndiContext.lookup("rawpja/RawPJA");
       RawPJAHome home=(RawPJAHome)PortableRemoteObject.narrow(ref,rawPJAHomeClass == null ? (rawPJAHomeClass = classForName("xes.ejb.eas.dbe.RawPJAHome")) : rawPJAHomeClass);
       RawPJA jba=home.create(ip,port);
       if(jba.httpServerOK()) {
           File xmlOutputFile=jba.getRawData();
           if(xmlOutputFile != null) {
               BufferedReader xmlIn=new BufferedReader(new FileReader(xmlOutputFile));
               try {
                   String xmlStr;
                   while ((xmlStr=xmlIn.readLine()) != null)
                       buffx.append(xmlStr);
               } finally {
                   // Closed in finally so the file handle is released even when reading fails
                   // partway.
                   xmlIn.close();
               }
           }
       }
       out.println(buffx.toString());
       return jba;
   }
   
   /**
    * Deletes the printers whose row positions appear in action, mapping positions to names in the
    * same way as doPost's delete pass; with null or no matching values nothing is deleted.
    */
   private void doPrinter(String action[],String enabler) throws RemoteException {
      Collection c=printer.getAllPrinters();
      Iterator iter=c.iterator();
      long count=0;
      ArrayList al=null;
      PrinterPK ppk;
      while(iter.hasNext()) {
         ppk=(PrinterPK)iter.next();
         for(int i=0; (action != null && i < action.length); i++) { 
            if(Long.parseLong(action[i]) == count &&  action != null) {
               if(al == null) 
                  al=new ArrayList();
               al.add(ppk.getPrinterName());
            }
         }
         count++;
      }
      if(al != null) 
         printer.deletePrinters(al);
   }

   // The ticked value of row count as a parameter of its own, or null when that row is not ticked
   private static String[] ticked(String action[],long count) {
      // Returns the first matching value: action {"1","3"} with count 3 gives {"3"}; a null array
      // or no match gives null, and a value that is not a number throws NumberFormatException.
      for(int i=0; (action != null && i < action.length); i++)
         if(Long.parseLong(action[i]) == count)
            return new String[] { action[i] };
      return null;
   }

   // Printer IPs queued by doPost whose raw data is shown on the next doGet of the same session
   private static Vector sessionQueue(HttpServletRequest request) {
      // getSession creates a session when there is none. The Vector is stored once and then
      // changed in place, so additions show up on the next request without another setAttribute.
      HttpSession s=request.getSession();
      Vector v=(Vector)s.getAttribute("amt.ip");
      if(v == null) {
         v=new Vector();
         s.setAttribute("amt.ip",v);
      }
      return v;
   }

   /**
    * Replaces the five markup-significant characters, so "a<b&c" becomes "a&lt;b&amp;c" and the
    * result can go in element text or quoted attributes. String.valueOf turns null into "null".
    */
   private static String escapeHtml(Object value) {
      String s=String.valueOf(value);
      StringBuffer sb=new StringBuffer(s.length());
      for(int i=0; i < s.length(); i++) {
         char ch=s.charAt(i);
         switch(ch) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(ch);
         }
      }
      return sb.toString();
   }

   /**
    * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the inline ternaries
    * in the narrow calls need no try block.
    */
   static Class classForName(String className) {
     try {
       return java.lang.Class.forName(className);
     } catch (java.lang.ClassNotFoundException e) {
       throw new NoClassDefFoundError(e.getMessage());
     }
   }
}
