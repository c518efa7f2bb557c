/*
 * Accepts a new configuration by HTTP POST and forwards it through setServerJbaConfig to the RMI
 * object bound as "Server" on localhost port 7777. The body is read line by line, blank lines are
 * dropped and every kept line ends with a newline. If the lookup or the call fails, both are
 * repeated once, and a second failure answers with status 500. GET, PUT and HEAD run the inherited
 * HttpServlet handling and then log.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.rmi.Naming;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SetConfigServlet extends HttpServlet
{
	private static final long serialVersionUID = 7526472295622777712L;
	
	final String CLIENT_NAME = "SET_CONFIG_SERVLET";
	final String port = "//localhost:7777/";

	static String url = null;
	ServerInterface AccXEServ = null;

    public SetConfigServlet()
	{
        System.out.println("SetConfigServlet: constructor");
    }

    public void doGet(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException
	{
        // The inherited handler answers with a method-not-supported error, so GET is never served
        // here.
        super.doGet(req, resp);
        System.out.println("SetConfigServlet: doGet");
    }

    public void doPost(HttpServletRequest request,HttpServletResponse response)
		throws ServletException, IOException
	{
		System.out.println("SetConfigServlet: doPost");
		
		String s = null;
		StringBuffer sb = new StringBuffer();

		BufferedReader reader = request.getReader();
		// For example a body of "a\n\nb" is sent as "a\nb\n".
		while((s = reader.readLine()) != null)
		{
			if(s.length() > 0)
			{
				System.out.println(s);
				sb.append(s);
				sb.append("\n");
			}
		}
		reader.close();

		// Try with given port.
		try
		{
			url = port + "Server";
			System.err.println(CLIENT_NAME + ": Opening connection to " + url);
			AccXEServ = (ServerInterface)Naming.lookup(url);
		
			s = AccXEServ.setServerJbaConfig(sb.toString());
		}
		// If it failed, try again.
		catch(Exception exc)
		{
			try
			{
				AccXEServ = (ServerInterface)Naming.lookup(url);
				s = AccXEServ.setServerJbaConfig(sb.toString());
			}
			// Die!
			catch(Exception e)
			{
				System.err.println(e);
				// Only reached after the retry also fails; on success nothing is written, so the
				// client gets the container's default response.
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}
		
    }

    public void doPut(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException
	{
        super.doPut(req, resp);
        System.out.println("SetConfigServlet: doPut");
    }

    public void doHead(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException
	{
        super.doHead(req, resp);
        System.out.println("SetConfigServlet: doHead");
    }
}
