import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.rmi.Naming;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;


/******************************************************************************
* Servlet that asks the RMI server for the path of the JBA account file and
* sends that file back to the client, chunked for HTTP/1.1 requests.
******************************************************************************/
public class GetAcctServlet extends HttpServlet {

  // Turn off serialVersion warnings by setting this to be a constant
  private static final long serialVersionUID = 7526472295622777712L;

  // Client name and RMI server location
  final String CLIENT_NAME = "GET_ACCT_SERVLET";
  final String port        = "//localhost:7777/";

  static String url = null;

  ServerInterface AccXEServ = null;

  public GetAcctServlet () {
    super();
    System.out.println ("GetAcctServlet: constructor");
  }

  public void init (ServletConfig config) throws ServletException {
    super.init (config);
    System.out.println ("GetAcctServlet: init");
  }

  public void doGet (HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

    System.out.println ("GetAcctServlet: doGet");
    String path = null;

    // Go out and get a copy of the need data from the server ...
    try {
      url = port + "Server";

      // Try to open the connection to the master server RMI method
      System.err.println (new StringBuffer().append("GET_ACCT_SERVLET: Opening connection to ").append(url).toString());
      AccXEServ = (ServerInterface) Naming.lookup (url);
      path      = AccXEServ.getServerJbaAcct();
    } catch (Exception e1) {
      try {
	// Retry with the server reference obtained earlier, if any
	path = AccXEServ.getServerJbaAcct();
      } catch (Exception e2) {
	path = null;
	System.err.println (e2);
	e2.printStackTrace();
      }
    }

    // Check to see that a file is actually returned by one of the above
    if (path != null) {
      File f = new File (path);

      // Make sure that the file on disk is both present and readable
      if (f.exists() && f.canRead() == true) {

	// Figure out if the browser can handle chunked transfer encoding
	// and send the appropriate data depending on the issue
	if (req.getProtocol().indexOf("1.1") != -1) {
	  sendChunked (resp, f);
	} else {
	  sendNonChunked (resp, f);
	}
      }
    }
  }

  private void sendChunked (HttpServletResponse resp, File f) throws IOException {
    int size = -1;
    OutputStream          out = resp.getOutputStream();
    FileInputStream       fis = new FileInputStream (f);

    // Read the file in 8 KB blocks
    byte b[] = new byte[8192];

    // Set the transfer mode to be chunked encoding
    resp.setHeader("HTTP-Version", "HTTP/1.1");
    resp.setHeader("Transfer-Encoding", "chunked");

    // This loop reads a buffer size of data at a time and sends it to the output stream
    try {
      while ((size = fis.read(b, 0, b.length)) != -1) {
        out.write(b, 0, size);
        out.flush();
      }
    } finally {
      fis.close();
    }

    // The servlet container frames the chunks of an HTTP/1.1 response and sends the
    // terminating chunk itself.
  }

  private void sendNonChunked (HttpServletResponse resp, File f) throws IOException {
    FileInputStream fis    = new FileInputStream (f);
    BufferedInputStream in = new BufferedInputStream (fis);
    StringBuffer sb        = new StringBuffer();
    PrintWriter      out   = resp.getWriter();
    int c                  = -1;

    // Read the whole file byte by byte, writing it out every 8192 characters
    try {
    while ((c = in.read()) != -1) {
      if (sb.length() < 8192) {
	sb.append((char) c);
      }
      
      // Only send data back if the buffer is full
      if (sb.length() >= 8192) {
	out.write (sb.toString());
	sb = new StringBuffer();
      }
    }
    // Now, send back the remaining buffer data
    out.write (sb.toString());
    } finally {
      in.close();
    }
  }

  public void doPost (HttpServletRequest req, HttpServletResponse rsp) throws ServletException, IOException {
    System.out.println ("GetAcctServlet: doPost");
  }

  public void doPut (HttpServletRequest req, HttpServletResponse rsp) throws ServletException, IOException {
    super.doPut (req, rsp);
    System.out.println ("GetAcctServlet: doPut");
  }
    
  public void doHead (HttpServletRequest req, HttpServletResponse rsp) throws ServletException, IOException {
    super.doHead (req, rsp);
    System.out.println ("GetAcctServlet: doHead");
  }
}
