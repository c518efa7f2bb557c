/*
 * Renders an HTML page that lists printer jobs. GET looks up "pmt/Pmt" through JNDI on localhost
 * port 1099, narrows the reference to PmtHome, creates the bean and asks it for a printer query.
 * The result is a flat collection of strings, laid out five per table row under the headings Job
 * Name, Data Format, Priority, Status and Owner, with each cell passed through escapeHtml. The
 * PmtHome class is loaded once by classForName and cached in a static field. Any exception during
 * the lookup or query is printed into the page, which is then still closed.
 */
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import xes.ejb.act.pmt.Pmt;
import xes.ejb.act.pmt.PmtHome;

public class PmtServletClient extends HttpServlet {

	private static final long serialVersionUID = 7526472295622777712L;
   public void doGet(HttpServletRequest request,
                     HttpServletResponse response)
    throws ServletException, IOException {

        // Set the output type.
        String title = "Servlet interface to Pmt EJB";
        response.setContentType("text/html");
        PrintWriter out = response.getWriter();
        out.println("<HTML><HEAD><TITLE>");
        out.println(title);
        out.println("</TITLE></HEAD><BODY bgcolor=\"#FFFFFF\">");
        out.println("<H1>" + title + "</H1>");
        out.println("<H2>Calling Pmt EJB...</H2>");
        
        // These are JVM-wide system properties, so they also apply to any other InitialContext
        // created without its own environment in the same JVM.
        System.setProperty("java.naming.factory.initial","org.jnp.interfaces.NamingContextFactory");
        System.setProperty("java.naming.provider.url","localhost:1099");

        try {
            InitialContext jndiContext = new InitialContext();
            out.println("Got context");
            out.println("<p>");
			Object ref = jndiContext.lookup("pmt/Pmt");
	        out.println("Got reference");
	        out.println("<p>");
	        PmtHome home = (PmtHome)PortableRemoteObject.narrow(ref, (pmtHomeClass == null) ? (pmtHomeClass = classForName("xes.ejb.act.pmt.PmtHome")) : pmtHomeClass);
	        Pmt pmt = home.create();
	        Collection c = null;
            if( ( c = pmt.queryPrinter() ) != null )
            {
           		out.println("Printer Query was successful!");
           		out.println("<p>");
           		out.println("<TABLE BORDER CELLPADDING=\"3\">");
                Iterator     iter = c.iterator();
                String   str  = null;
                int          columns = 0;
                out.println("<TR>");
                out.println("<TH>Job Name");
                out.println("<TH>Data Format");
                out.println("<TH>Priority");
                out.println("<TH>Status");
                out.println("<TH>Owner");
                out.println("<TBODY>");
                while( iter.hasNext() )
                {
                    // A null str marks the start of a row: it is null before the first item and
                    // reset after every fifth cell, and items never leave it null because empty
                    // ones become "*".
                    if( str == null )
                    {
	                	out.println("<TR>");
                    }
                    str = (String)iter.next();
                    if( str == null || str.length() == 0 )
                    {
	                	str = new String("*");
                    }
                	out.println("<TD>");
		    	out.println(escapeHtml(str));
			columns++;
			// For example 7 items give one full row of five cells and a second row of two, with no
			// padding.
			if( columns == 5 )
			{
				str = null;
				columns = 0;
			}
		}
		out.println("</TABLE>");
            }
            else
            {
           		out.println("Printer Query was unsuccessful!");
            }

        } catch (Exception e) {
            out.println(e.toString());
        }

        out.println("</BODY></HTML>");
        out.close();
    }

   // Escapes printer job data before it is written into the HTML table.
   static String escapeHtml(String s) {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < s.length(); i++) {
         char ch = s.charAt(i);
         // For example a<b & "c" becomes a&lt;b &amp; &quot;c&quot;; all other characters pass
         // through unchanged.
         switch (ch) {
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

   static Class pmtHomeClass;
   /**
    * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error that the catch
    * (Exception) in doGet does not catch.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
