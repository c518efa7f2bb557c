/*
 * Builds an HTML page that lists scanned images held by the Drt bean, with a preview link for each
 * one. The bean is found through the local JNDI naming server. For each image name in the bean's
 * scan list, queryScanner returns a file path. A link is built from the drt.web host, or a fixed
 * default host, and the part of that path after its last slash. The first two "TIF" occurrences in
 * the link are then rewritten to "PJPG". Any exception stops the table and prints the exception's
 * text into the page.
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

import xes.ejb.act.drt.Drt;
import xes.ejb.act.drt.DrtHome;

/***************************************************************************
 * DrtServletClient: http interface to DRT EJB interface.
 **************************************************************************/

public class DrtServletClient extends HttpServlet {
  private static final long serialVersionUID           = 7526472295622777712L;

  /***************************************************************************
   * doGet: Servlet get-method
   **************************************************************************/
  public void doGet (HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

    // Set up HTML page w/embedded form
    String title = new String("Servlet interface to Drt EJB");
    response.setContentType("text/html");
    PrintWriter out = response.getWriter();
    out.println("<HTML><HEAD><TITLE>");
    out.println(title);
    out.println("</TITLE></HEAD><BODY bgcolor=\"#FFFFFF\">");
    out.println(new StringBuffer().append("<H1>").append(title).append("</H1>").toString());
    out.println("<H2>Calling Drt EJB...</H2>");

    // Configure lookup of the naming server on the local machine
    System.setProperty("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
    System.setProperty("java.naming.provider.url", "localhost:1099");

    try {
      InitialContext jndiContext = new InitialContext();
      // Progress lines are written into the page so the output shows how far the lookup got before
      // any failure.
      out.println("Got context");
      out.println("<p>");
      Object ref = jndiContext.lookup("drt/Drt");
      out.println("Got reference");
      out.println("<p>");
      DrtHome home = (DrtHome) PortableRemoteObject.narrow(ref, DrtHome.class);

      Drt drt = home.create();

      // Get the list of scanned images
      Collection c = drt.getScanList();
      Iterator iter = c.iterator();

      String image   = null;
      String path    = null;
      StringBuffer sb    = null;
      int index      = 0;

      out.println("<TABLE BORDER CELLPADDING=\"3\">");
      out.println("<TR>");
      out.println("<TH>Location of scanned TIF image on EJB Server");
      out.println("<TH>Preview");
      out.println("<TBODY>");

      // Iterate thru the collection, one table row per scanned image
      while (iter.hasNext()) {
	// image is null at the start of every pass, because it is reset at the end of the loop, so
	// each image opens its own row.
	if (image == null) {
	  out.println("<TR>");
	}
	image = (String) iter.next();
	path = drt.queryScanner(image);
	sb = new StringBuffer( "<A HREF=http://" + System.getProperty("drt.web", "203.0.113.20") + "/drt");
	// Keeps the leading slash, so for a path such as /scans/A1.TIF the file is "/A1.TIF" and the
	// href ends in /drt/A1.TIF; a path with no slash makes lastIndexOf return -1 and substring
	// throw.
	String file = path.substring( path.lastIndexOf("/"));
	sb.append(file).append(">").append(file.substring(1)).append("</A>");
	
	// Point the preview link and its text at the PJPG version of the TIF image
	index = sb.toString().indexOf("TIF");
	// The first "TIF" found is in the href and the second is in the link text, so /A1.TIF becomes
	// A1.PJPG in both; if fewer than two are present, indexOf returns -1 and replace throws into
	// the catch.
	sb.replace(index, index+3, "PJPG");
	index = sb.toString().indexOf("TIF");
	sb.replace(index, index+3, "PJPG");
	
	out.println("<TD>");
	out.println(path);
	out.println("<TD>");
	out.println(sb.toString());
	// Resets image so the next pass prints a new row tag.
	image = null;
      }
      out.println("</TABLE>");
    } catch (Exception e) {
      out.println(e.toString());
    }

    out.println("</BODY></HTML>");
    out.close();
  }
}
