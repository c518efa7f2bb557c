/*
 * Reads the posted text, zips it in memory as one entry named auth, and sends the bytes over RMI
 * to the Server object looked up at port. The bytes go in pieces of at most CHUNK bytes. Any
 * exception from the lookup or from a call answers 503.
 */
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.rmi.Naming;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Takes the JBA authorisation commands posted to /acct/set_auth and hands them, zipped, to the
 * controller: whole when they fit in one chunk, else as the total length with the first chunk,
 * then middle chunks (0) and the last chunk (-1).
 */
public class SetAuthServlet extends HttpServlet
{
	private static final long serialVersionUID = 7526472295622777712L;
	
	final String CLIENT_NAME = "SET_AUTH_SERVLET";
	final String port = "//localhost:7777/";
	/**
	 * Payload limit of one call, in bytes; a zipped body of exactly this size still goes in a
	 * single call.
	 */
	static final int CHUNK = 32768;

	static String url = null;
	ServerInterface AccXEServ = null;

    /**
     * Synchronized because url and AccXEServ are fields of the one servlet instance and are
     * rewritten on every post, so two posts at once would overwrite each other's stub.
     */
    public synchronized void doPost(HttpServletRequest request,HttpServletResponse response)
		throws ServletException, IOException
	{
		System.out.println("SetAuthServlet: doPost");
		
		String s = null;
		StringBuffer sb = new StringBuffer();

		BufferedReader reader = request.getReader();
		while((s = reader.readLine()) != null)
		{
			// readLine strips the line endings, so blank lines are dropped and each kept line ends
			// with a single newline.
			if(s.length() > 0)
			{
				sb.append(s);
				sb.append("\n");
			}
		}
		reader.close();

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("auth"));
		zip.write(sb.toString().getBytes());
		zip.closeEntry();
		zip.close();
		byte[] b = bytes.toByteArray();

		try
		{
			url = port + "Server";
			System.err.println(CLIENT_NAME + ": Opening connection to " + url);
			AccXEServ = (ServerInterface)Naming.lookup(url);
			if(b.length <= CHUNK)
				s = AccXEServ.setServerJbaAuth(b, 1);
			else
			{
				s = AccXEServ.setServerJbaAuth(Arrays.copyOfRange(b, 0, CHUNK), b.length);
				int off = CHUNK;
				// Example: 70000 bytes sends 0 to 32768 with 70000, then 32768 to 65536 with 0,
				// then 65536 to 70000 with -1. The strict < keeps the last chunk non-empty, so
				// 65536 bytes sends no middle chunk.
				for(; off + CHUNK < b.length; off += CHUNK)
					AccXEServ.setServerJbaAuth(Arrays.copyOfRange(b, off, off + CHUNK), 0);
				s = AccXEServ.setServerJbaAuth(Arrays.copyOfRange(b, off, b.length), -1);
			}
		}
		catch(Exception e)
		{
			System.err.println(e);
			response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
		}
    }
}
