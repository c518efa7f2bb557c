/*
 * Serves the remote server's configuration over HTTP GET. Each request looks up the object bound
 * as "Server" in the RMI registry on localhost port 7777, asks it for a delimiter and a
 * configuration string, and writes each delimited piece as its own line to the response and to
 * standard output. The stub and delimiter stay in instance fields and the URL in a static field,
 * so they carry over between requests. POST only logs; PUT and HEAD run the inherited handling and
 * then log.
 */
import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.Naming;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetConfigServlet extends HttpServlet
{
	private static final long serialVersionUID = 7526472295622777712L;

	final String CLIENT_NAME = "GET_CONFIG_SERVLET";
	final String port = "//localhost:7777/";

	/**
	 * Static, so every instance shares it; it is reassigned to the same value on each GET.
	 */
	static String url = null;
	ServerInterface AccXEServ = null;
	
	String delimit = null;

    public GetConfigServlet()
	{
        System.out.println("GetConfigServlet: constructor");
    }

    public void init(ServletConfig config)
		throws ServletException
	{
        super.init(config);
        System.out.println("GetConfigServlet: init");
    }

    public void doGet(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException
	{
		String config = null;

		// Try with given port.
		try
		{
			url = port + "Server";
			System.err.println(CLIENT_NAME + ": Opening connection to " + url);
			AccXEServ = (ServerInterface)Naming.lookup(url);
		
			delimit = AccXEServ.getServerJbaDelimiter();
		}
		// If it failed, try again.
		catch(Exception exc)
		{
			// The retry reuses whatever stub the field already holds, from this or an earlier
			// request, without a new lookup.
			try { delimit = AccXEServ.getServerJbaDelimiter(); }
			// Die!
			catch(Exception e) { config = null; System.err.println(e); }
		}

		// Try with given port.
		try { config = AccXEServ.getServerJbaConfig(); }
		// If it failed, try again.
		catch(Exception e1)
		{
			try { config = AccXEServ.getServerJbaConfig(); }
			// Die!
			catch(Exception e2) { config = null; System.err.println(e2); }
		}
		
		// When both attempts fail, config stays null and the response body is left empty.
		if(config != null)
		{
			PrintWriter out = resp.getWriter();
			// The delimiter is applied as a regular expression; for example config "a;b;c" with
			// delimiter ";" prints the three lines a, b and c.
			String[] data = config.split(delimit);
			for(int i = 0; i < data.length; i++)
			{
				out.println(data[i]);
				System.out.println(data[i]);
			}
		}

		System.out.println("GetConfigServlet: doGet");
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
        System.out.println("SetConfigServlet: doPost");
    }

    public void doPut(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException
	{
        super.doPut(req, resp);
        System.out.println("GetConfigServlet: doPut");
    }

    public void doHead(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException
	{
        super.doHead(req, resp);
        System.out.println("GetConfigServlet: doHead");
    }
}
