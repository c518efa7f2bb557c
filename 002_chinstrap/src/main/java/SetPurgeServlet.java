/*
 * Triggers a purge on the RMI object bound as "Server" on localhost port 7777 for both GET and
 * POST. Each calls setServerJbaPurge with one retry and answers 500 if the retry fails. At
 * initialization it also reads /home/accxes/ia/smb.conf. When that text contains "# ENABLE", it
 * creates one numbered /ia/hot directory per "[Instant" occurrence and passes the count to
 * UtilsBean.hotStart. PUT and HEAD run the inherited handling and then log.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.rmi.Naming;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import xes.bean.chinstrap.UtilsBean;

public class SetPurgeServlet  extends HttpServlet
{
	private static final long serialVersionUID = 7526472295622777712L;
	
	final String CLIENT_NAME = "SET_PURGE_SERVLET";
	final String port = "//localhost:7777/";

	static String url = null;
	ServerInterface AccXEServ = null;

    public SetPurgeServlet()
	{
        System.out.println("SetPurgeServlet: constructor");
    }

    public void init(ServletConfig config)
		throws ServletException
	{
        super.init(config);
        System.out.println("SetPurgeServlet: init");
        
    	// Restart the hot file checker.
    	// Does /home/accxes/ia/smb.conf exist?
    	try
    	{
			// Any failure in reading the file, creating directories or starting the folders is
			// only printed, so init still completes.
			File f = new File("/home/accxes/ia/smb.conf");
			if(f.exists() && f.isFile())
			{
				int index1 = 0;
				int index2 = 0;
				int numDir = 0;
				FileInputStream is = new FileInputStream(f);
				// The buffer is sized to the file length, and the bytes are decoded with the
				// platform default charset.
				byte[] b = new byte[(int)f.length()];
				is.read(b);
				is.close();
				
				String s = new String(b);
				Runtime rt = Runtime.getRuntime();
				if(s.indexOf("# ENABLE") != -1)
				{
					UtilsBean ub = new UtilsBean();
					// Each match moves the search start 8 characters on, the length of "[Instant",
					// so the same occurrence is not counted twice; two occurrences give numDir 2
					// and the directories /ia/hot1 and /ia/hot2.
					while((index1 = s.indexOf("[Instant", index2)) != -1)
					{
						index2 = index1 + 8;
						numDir++;

						// waitFor makes mkdir finish before chmod runs on the new directory.
						rt.exec("/bin/mkdir -p /ia/hot" + numDir).waitFor();
						rt.exec("/bin/chmod 777 /ia/hot" + numDir).waitFor();
					}

					// Start the SMB HOT folders.
					String bundle = "resources.ApplicationResources";
					ResourceBundle rb = ResourceBundle.getBundle(bundle);
					ub.hotStart(20000, rb, "127.0.0.1", numDir);
				}
			}
    	}
    	catch(Exception e) { System.err.println(e.toString()); }
    }

    public void doGet(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException
	{
        System.out.println("SetPurgeServlet: doGet");

		String result = null;

		// Try with given port.
		try
		{
			url = port + "Server";
			System.err.println(CLIENT_NAME + ": Opening connection to " + url);
			AccXEServ = (ServerInterface)Naming.lookup(url);
		
			result = AccXEServ.setServerJbaPurge();
		}
		// If it failed, try again.
		catch(Exception exc)
		{
			exc.printStackTrace();
			// Unlike doPost, this retry repeats the registry lookup before calling again.
			try { AccXEServ = (ServerInterface)Naming.lookup(url); result = AccXEServ.setServerJbaPurge(); }
			// Die!
			catch(Exception e) { result = null; System.err.println(e); e.printStackTrace(); resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR); }
		}
		
    }

    public void doPost(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException
	{
        System.out.println("SetPurgeServlet: doPost");

		String result = null;

		// Try with given port.
		try
		{
			url = port + "Server";
			System.err.println(CLIENT_NAME + ": Opening connection to " + url);
			AccXEServ = (ServerInterface)Naming.lookup(url);
		
			result = AccXEServ.setServerJbaPurge();
		}
		// If it failed, try again.
		catch(Exception exc)
		{
			exc.printStackTrace();
			// The retry reuses the stub held in the field, left from an earlier request; if no
			// lookup has succeeded yet, the call fails and the request ends with 500.
			try { result = AccXEServ.setServerJbaPurge(); }
			// Die!
			catch(Exception e) { result = null; System.err.println(e); e.printStackTrace(); resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR); }
		}
    }

    public void doPut(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException
	{
        super.doPut(req, resp);
        System.out.println("SetPurgeServlet: doPut");
    }

    public void doHead(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException
	{
        super.doHead(req, resp);
        System.out.println("SetPurgeServlet: doHead");
    }
}
