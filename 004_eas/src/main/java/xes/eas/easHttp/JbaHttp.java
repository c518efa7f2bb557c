/*
 * Sends account-management and configuration commands to a remote HTTP server over raw sockets,
 * opening one short-lived connection per request. Each public command builds a text body, prefixes
 * it with the HDR line for set_auth commands, and wraps it in a hand-written HTTP/1.1 request
 * carrying Content-Length and the Authorization header. It then passes the request to
 * sendClientRequest or sendClientRequestWithResponse, which open a timed socket and let getPage
 * write the request and check the status line. The constructor probes the server once and records
 * the result in connected. getAccounts instead reads the reply through readChunkedData into a
 * temporary file that getAcctSpoolFile returns, so it must run before that file is read.
 */
package xes.eas.easHttp;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class JbaHttp {
    /**
     * Target host and port, used for every later connection and as the Host header value.
     */
    private String ipAddress;
    private int port;
    /**
     * Set only by the constructor, and only when the probe reply reports 200 OK; it is never
     * rechecked afterwards.
     */
    private boolean connected = false;
    private boolean logging = false;
    /**
     * Holds the HttpResponse from the most recent getConfiguration call; each call replaces it.
     */
    private HttpResponse response;
    /**
     * First line of every set_auth body and counted in its Content-Length; it is 10 characters
     * including the newline.
     */
    private String HDR = "+aaav1.0+\n";
    /**
     * Terminates every name in a set_auth line. For example, user ann with accounts A1 and B2
     * gives +u"ann"A1"B2" followed by a newline.
     */
    private String ACCT_STR_DLIM = "\"";
    private String AUTH_LINE_DELIM = "\n";
    // The printer's credentials, the setting jba.auth (default ABC123).
    private String AUTH_HEADER = "Authorization: Basic " + System.getProperty("jba.auth", "ABC123") + "\r\n";
    /**
     * connectionTimeout is handed to TimedSocketConnection when a socket is opened; ioTimeout
     * becomes each socket's read timeout. Both are in milliseconds and are read fresh for every
     * new connection.
     */
    private int connectionTimeout=6500;
    private int ioTimeout=10000;
    /**
     * Null until getAccounts creates a temporary file; readChunkedData and readNonChunked write
     * the downloaded accounts into it.
     */
    private File acctTempFile = null;

    /**
     * Create a JBA session object to communicate with a remote HTTP server.
     * This constructor attempts to get a document from the server and will be
     * considered a successful connection if the server returns "200 OK" status,
     * possibly after a "100 Continue". It will throw an exception if unable to connect.
     *
     * @throws HttpJbaException network related errors
     *
     * The following exceptions are derived from HttpJbaException:
     * @throws HttpJbaTimeoutException - when timeout occurs while trying to connect/read
     * @throws HttpJbaConnectionException - when initial connection cannot be made.
     *
     */
    public JbaHttp(String ipAddr, int portNum) 
	           throws HttpJbaException {

	Socket clientSocket = null;

	ipAddress = ipAddr;
	port = portNum;

	try {
	    // The probe uses the default timeouts, because the setters can only be called once the
	    // object exists.
	    clientSocket = TimedSocketConnection.getSocket(ipAddr, portNum, connectionTimeout);
	    clientSocket.setSoTimeout(ioTimeout);
	    log("opening a client socket -> " + clientSocket);
	    // The blank line that ends the headers makes the server answer; getPage then accepts 200
	    // OK either directly or after a 100 Continue.
	    String [] init = new String [] {"GET /images/white.gif HTTP/1.1\nHost:mss\n" + "Connection: close\r\n\r\n"};
	    // A reply other than 200 leaves connected false without throwing, so callers must check
	    // httpServerOK; only I/O failures become exceptions.
	    if (getPage(clientSocket, init, null)) {
		log("client connection to web server successful!");
		connected = true;
	    }
	} catch (InterruptedIOException iioe){			  
			log("JbaHttp() timedout: " + iioe);
		throw new HttpJbaTimeoutException
		    ("Timed out trying to connect to the server (in constructor)");
	} catch (MalformedURLException urle){		
			log("JbaHttp() MalformedURLException: " + urle );
		    throw new HttpJbaException
			("malformed url specified (in constructor)");
	} catch (UnknownHostException e) {		
			log("JbaHttp() UnknownHostException: " + e);
			throw new HttpJbaConnectionException
			    ("Failed to connect to the server");
	} catch (SocketException se) {			
			log("JbaHttp() socket exception: " + se);
			throw new HttpJbaException
			    ("socket i/o exception (in constructor)");
	} catch (IOException ioe) {
			log("JbaHttp() IOException: " + ioe);
			throw new HttpJbaException
			    ("network I/O exception (in constructor)");
	}
    }

    /**
     * Sets the communications connection timeout
     *
     * @param msecs - timeout in milliseconds
     */
    public void setConnectionTimeout(int msecs) {
        // Values outside 500 to 180000 ms are ignored and the previous value is kept; for example,
        // setConnectionTimeout(100) leaves 6500.
        if (msecs >= 500 && msecs <= 180000)
            connectionTimeout = msecs;
    } // end setConnectiontimeout


    /**
     * Returns the communications connection timeout
     *
     * @return - timeout value in milliseconds
     */
    public int getConnectionTimeout() {
        return connectionTimeout;
    } // end getConnectionTimeout


    /**
     * Sets the communications I/O timeout
     *
     * @param msecs - timeout in milliseconds
     */
    public void setIoTimeout(int msecs) {
        // Uses the same 500 to 180000 ms range as the connection timeout; a value outside it is
        // dropped silently.
        if (msecs >= 500 && msecs <= 180000)
            ioTimeout = msecs;
    } // end setIoTimeout


    /**
     * Returns the communications I/O timeout
     *
     * @return - timeout in milliseconds
     */
    public int getIoTimeout() {
        return ioTimeout;
    } // end getIoTimeout

    /**
     * Check if a connection to the remote host was opened at construction time.
     *
     * @return a boolean to indicate the server status
     */
    public boolean httpServerOK() {
	return connected;
    }

    /**
     * Enable and disable debug messages
     *
     * @param val to enable or turn off logging (default is false)
     */
    public void setLogging(boolean val) {
			logging = val;
    }

    /**
     * Shared by the list-only commands: it sends one line made of the action code followed by
     * every name, each name ending with the delimiter.
     */
    private boolean setAuth(String [] usersOrAccts, String action)
	throws HttpJbaException {

	String command = "";
	String uaStr = "";

	for (int i=0; i<usersOrAccts.length; i++) {
	    uaStr += usersOrAccts[i] + ACCT_STR_DLIM;
	}

	// Example: setAuthRemoveAccounts with A1 and B2 gives the 10-character header, then -al", then
	// A1"B2", then a newline, for 21 characters. Content-Length is this character count, which
	// equals the byte count only for single-byte characters.
	command = HDR + action + uaStr + AUTH_LINE_DELIM;
	int cmdLength = command.length();
	log(command + "[length:" + cmdLength + "]");

	String[] cmdStr = {"POST /acct/set_auth HTTP/1.1\r\n"
			   + "Host: " + ipAddress + "\r\n"
			   + "Content-Type: application/xrx-acct-data\r\n"
			   + "Content-Length: " + cmdLength + "\r\n"
			   + AUTH_HEADER
			   + "Connection: close\r\n\r\n" + command};

	return sendClientRequest(cmdStr);
    }

    /**
     * Add a user to accounts in RIPS
     *
     * set_auth(user_name, acct_name_list)
     *
     * @param jbaUA - required object to setup the
     *        users and accounts
     * @return true if successful otherwise false
     */
    public boolean setAuthAddUserToAccounts(JbaHttpUsersAccounts jbaUA)
	throws HttpJbaException {

	// Each UserAccts entry becomes one line that pairs the first user of the entry with all of its
	// accounts.
	String action = "+u" + ACCT_STR_DLIM;
	String body = "";
	String command = "";

	for (Enumeration e = jbaUA.elements(); e.hasMoreElements();) {
	    UserAccts t = (UserAccts) e.nextElement();
	    String acctStr = "";
	    String [] accounts = t.getAccounts();
	    String [] users = t.getUsers();

	    for (int i=0; i< accounts.length; i++) {
		acctStr += accounts[i] + ACCT_STR_DLIM;
	    }
	    // Any other users in the entry are ignored; an entry with no users throws
	    // ArrayIndexOutOfBoundsException here.
	    String user = users[0];
	    body = action + user + ACCT_STR_DLIM + acctStr + AUTH_LINE_DELIM;

	    command += body;
	}

	// The header is prepended once, ahead of all the lines; an empty jbaUA sends only the header.
	command = HDR + command;
	int cmdLength = command.length();
	log(command);

	String[] cmdStr = {"POST /acct/set_auth HTTP/1.1\r\n"
			   + "Host: " + ipAddress + "\r\n"
			   + "Content-Type: application/xrx-acct-data\r\n"
			   + "Content-Length: " + cmdLength + "\r\n"
			   + AUTH_HEADER
			   + "Connection: close\r\n\r\n" + command};

	return sendClientRequest(cmdStr);
    }

    /**
     * Add an account to users in RIPS
     *
     * set_auth(acct_name, user_name_list)
     *
     * @param jbaUA - required object to setup the users and accounts
     * @return true if successful otherwise false
     */
    public boolean setAuthAddAccountAndUsers(JbaHttpUsersAccounts jbaUA)
	throws HttpJbaException {

	// Mirror of setAuthAddUserToAccounts: each entry yields a line with +a", its first account,
	// then every user followed by the delimiter.
	String action = "+a" + ACCT_STR_DLIM;
	String body = "";
	String command = "";

	for (Enumeration e = jbaUA.elements(); e.hasMoreElements();) {
	    UserAccts t = (UserAccts)e.nextElement();
	    String userStr = "";
	    String [] users = t.getUsers();
	    String [] accounts = t.getAccounts();

	    for (int i=0; i< users.length; i++) {
		userStr += users[i] + ACCT_STR_DLIM;
	    }
	    // Only accounts[0] is used, so an entry with no accounts throws
	    // ArrayIndexOutOfBoundsException.
	    String account = accounts[0];
	    body = action + account + ACCT_STR_DLIM + userStr + AUTH_LINE_DELIM;
	    command += body;
	}

	command = HDR + command;
	int cmdLength = command.length();
	log(command);

	String[] cmdStr = {"POST /acct/set_auth HTTP/1.1\r\n"
			   + "Host: " + ipAddress + "\r\n"
			   + "Content-Type: application/xrx-acct-data\r\n"
			   + "Content-Length: " + cmdLength + "\r\n"
			   + AUTH_HEADER
			   + "Connection: close\r\n\r\n" + command};

	return sendClientRequest(cmdStr);
    }

    /**
     * Remove an accounts from RIPS
     *
     * @param accounts list of accounts to remove
     * @return true if successful otherwise false
     */
    public boolean setAuthRemoveAccounts(String [] accounts)
	throws HttpJbaException {

	// The -al" code removes the listed accounts; setAuth appends the names and the newline.
	String action = "-al" + ACCT_STR_DLIM;
	return setAuth(accounts, action);
    }

    /**
     * Remove an users from RIPS
     *
     * @param users list of users to remove
     * @return true if successful otherwise false
     */
    public boolean setAuthRemoveUsers(String [] users)
	throws HttpJbaException {

	// The -ul" code removes the listed users through the same single-line path.
	String action = "-ul" + ACCT_STR_DLIM;
	return setAuth(users, action);
    }

    /**
     * Add accounts to RIPS
     *
     * @param accounts list of accounts to add
     * @return true if successful otherwise false
     */
    public boolean setAuthAddAccounts(String [] accounts)
	throws HttpJbaException {

	// The +al" code adds the listed accounts without linking them to any user.
	String action = "+al" + ACCT_STR_DLIM;
	return setAuth(accounts, action);
    }

    /**
     * Builds the same per-entry lines as setAuthAddUserToAccounts, first user then all accounts,
     * but with the action code passed in. The +m and -m commands differ only in that code.
     */
    private boolean setAuthAccess(JbaHttpUsersAccounts jbaUA, String action)
	throws HttpJbaException {

	String body = "";
	String command = "";

	for (Enumeration e=jbaUA.elements(); e.hasMoreElements();) {
	    UserAccts t = (UserAccts) e.nextElement();
	    String acctStr = "";
	    String [] accounts = t.getAccounts();
	    String [] users = t.getUsers();
			
	    for (int i=0; i< accounts.length; i++) {
		acctStr += accounts[i] + ACCT_STR_DLIM;
	    }
			
	    String user = users[0];
	    body = action + user + ACCT_STR_DLIM + acctStr + AUTH_LINE_DELIM;

	    command += body;
	}

	command = HDR + command;
	int cmdLength = command.length();
	log(command);
		
	String[] cmdStr = {"POST /acct/set_auth HTTP/1.1\r\n"
			   + "Host: " + ipAddress + "\r\n"
			   + "Content-Type: application/xrx-acct-data\r\n"
			   + "Content-Length: " + cmdLength + "\r\n"
			   + AUTH_HEADER
			   + "Connection: close\r\n\r\n" + command};

	return sendClientRequest(cmdStr);
    }
	
    /**
     * Add a user acess to an account(s) in RIPS
     *
     * set_auth(user_name, acct_name_list)
     *
     * @param jbaUA - required object to setup the users
     *        and accounts
     * @return true if successful otherwise false
     */
    public boolean setAuthAddUserAccess(JbaHttpUsersAccounts jbaUA)
	throws HttpJbaException {

	String action = "+m" + ACCT_STR_DLIM;
	return setAuthAccess(jbaUA, action);
    }

	/**
	 * Remove a user acess to an account(s) in RIPS
	 *
	 * set_auth(user_name, acct_name_list)
	 *
	 * @param jbaUA - required object to setup the users and accounts
	 * @return true if successful otherwise false
	 */
    public boolean setAuthRemoveUserAccess(JbaHttpUsersAccounts jbaUA)
	throws HttpJbaException {

	String action = "-m" + ACCT_STR_DLIM;
	return setAuthAccess(jbaUA, action);
    }

    /**
     * set_auth_purge() – Purge users and accounts
     *
     * @return true if successful otherwise false
     */
    public boolean setAuthPurge()
	throws HttpJbaException {

	String body = "";
	// The body has no names: the header plus +purge and a newline, 17 characters in total.
	String command = "+purge" + AUTH_LINE_DELIM;

	command = HDR + command;
	int cmdLength = command.length();
	log(command);

	String[] cmdStr = {"POST /acct/set_auth HTTP/1.1\r\n"
			   + "Host: " + ipAddress + "\r\n"
			   + "Content-Type: application/xrx-acct-data\r\n"
			   + "Content-Length: " + cmdLength + "\r\n"
			   + AUTH_HEADER
			   + "Connection: close\r\n\r\n" + command};

	return sendClientRequest(cmdStr);
    }

    /**
     * Add a generic id with a default account in RIPS
     *
     * set_auth(user_name, default_account)
     *
     * @param user generic user, account default account
     * @return true if successful otherwise false
     */
    public boolean setAuthAddGenericId(String user, String account)
	throws HttpJbaException {

	String command = "";
	String action = "+g" + ACCT_STR_DLIM;

	// Sends a single line: +g", the user, the delimiter, the default account, the delimiter and a
	// newline.
	command = HDR + action + user + ACCT_STR_DLIM +
	    account + ACCT_STR_DLIM + AUTH_LINE_DELIM;

	int cmdLength = command.length();
	log(command + "[length:" + cmdLength + "]");

	String[] cmdStr = {"POST /acct/set_auth HTTP/1.1\r\n"
			   + "Host: " + ipAddress + "\r\n"
			   + "Content-Type: application/xrx-acct-data\r\n"
			   + "Content-Length: " + cmdLength + "\r\n" 
			   + AUTH_HEADER
			   + "Connection: close\r\n\r\n" + command};

	return sendClientRequest(cmdStr);
    }


    /**
     * @return a true if the get command was successful
     */
    public boolean getAccounts()
	throws HttpJbaException {

	Socket clientSocket = null;
	boolean success=true;

	log("in getAccount()");
	String[] accts = {"GET /acct/get_acct HTTP/1.1\r\n"
			  + "Host: " + ipAddress + "\r\n"
			  + "Content-Type: application/xrx-acct-data\r\n"
			  + "Content-Length: 0\r\n"
			  + AUTH_HEADER
			  + "Connection: close\r\n\r\n"};
	try {
	    // getSocket throws on connection failures, so the else branch is reached only if the
	    // socket it returns is null.
	    clientSocket = getSocket();
	    if (clientSocket != null) {
	
		try {
		    // Each call creates a new file with prefix xesjba and suffix dat in the default
		    // temporary directory and replaces the earlier reference. The file must exist before
		    // readChunkedData, because both reply paths write into it.
		    acctTempFile = File.createTempFile("xesjba", "dat", null);
		} catch (IOException e) {
		    log("Can't create temporary dat file IOException: " + e);
		    throw new HttpJbaException
			("Can't create temporary dat file IOException");
		}
		// Removes the file when the JVM exits, so callers must read it through getAcctSpoolFile
		// before then.
		acctTempFile.deleteOnExit();
		if (!readChunkedData(clientSocket, accts)){
		    success=false;
		}
    
	    } else {
		success=false;
	    }
	}catch (HttpJbaException e) {
	    throw e;
	}
	return success;
    }

    /**
     * Copies at most length bytes from in to out in reads of up to 8192 bytes. A length of 0
     * returns at once, and -1 copies until end of stream. Example: a length of 10000 reads up to
     * 8192 bytes, then up to the remaining 1808; short reads just loop until the count reaches 0.
     */
    void copy(InputStream in, OutputStream out, int length)
	throws IOException {

	if(length == 0){return;}

	byte [] buffer = new byte[8192];
	long start = System.currentTimeMillis();
	long now = 0;
	long then = start;
	double bytesPerSecond = 0;
	int currentLength = -1;

	while (true) {
	    int n;
	    if (length > 0) {
		n = Math.min(length, buffer.length);
	    } else {
		n = buffer.length;
	    }
	    // A negative result means end of stream, which ends the copy even if fewer than length
	    // bytes arrived.
	    n = in.read(buffer, 0, n);
	    if (n < 0) {
		// EOF
		break;
	    }
	    out.write(buffer, 0, n);
	    now = System.currentTimeMillis();
	    bytesPerSecond = currentLength / ((now - start) / 1e3);
	    // The output is flushed when more than one second has passed since the previous read; a
	    // final flush after the loop sends whatever remains.
	    if(now - then > 1e3){
		out.flush();
	    }

	    if (length != -1) {
		// A negative length other than -1 never reaches 0 here, so it also copies to end of
		// stream.
		if ((length -= n) == 0) {
		    // end of chunk
		    break;
		}
	    }
	    then = now;
	}
	out.flush();
    }

    /**
     * Writes the request, parses the reply headers through Reply, and stores the body in
     * acctTempFile. It decodes a chunked body when the headers say so and copies the raw body
     * otherwise. The socket is closed on every path.
     */
    private boolean readChunkedData(Socket socket, String [] commands)
	throws HttpJbaException {

	InputStream in=null;
	boolean success=true;
	BufferedWriter chunkWriter = null;
	  
	 try {
	      in = socket.getInputStream();

              Reply reply = new Reply(in);
              PrintWriter outbound = new PrintWriter(new OutputStreamWriter(socket.getOutputStream()), true);

              for (int i=0; i<commands.length; i++)
                  outbound.println(commands[i]);

              reply.read();

	      // The header must be present and exactly equal to chunked, since the comparison is
	      // case-sensitive; any other encoding is handled as a plain body.
	      if (reply.containsHeaderField("Transfer-Encoding") &&
		(reply.getTransferEncoding()).equals("chunked")){

                  chunkWriter = new BufferedWriter(new FileWriter(acctTempFile));
                  int contentLength = 0;
                  int size = 0;
                  ByteArrayOutputStream chunks = new ByteArrayOutputStream(8192);

                  in = reply.getContent();

                  // Each chunk-size line is read first and then that many bytes are copied into
                  // memory; the zero-size last chunk ends the loop. Example: chunks of 5 and 3
                  // bytes followed by 0 give a contentLength of 8.
                  while((size = reply.getChunkSize(in)) > 0) {
                          contentLength += size;

                          copy(in, chunks, size);

                          // Consumes the line break after each chunk's data, so the next
                          // getChunkSize starts on a size line.
                          reply.readLine(in);

                  }  //end while size

                  InputStream chunkStream = new ByteArrayInputStream(chunks.toByteArray());
                  BufferedReader chunkReader = new BufferedReader(new InputStreamReader(chunkStream));

                  // Moves the collected bytes into the file one decoded character at a time, using
                  // the platform default charset for both the reader and the FileWriter.
                  while((chunkReader.ready())) {
                      chunkWriter.write(chunkReader.read());
                  } //end while ready

                  chunkWriter.close();
                  // The trailer is read only after the zero-size chunk, and then the headers of
                  // this local reply are rewritten as if the body had a plain length.
                  reply.getChunkedFooter(in);

                  reply.removeHeaderField("Transfer-Encoding");
                  reply.setHeaderField("Content-length", contentLength);

	      } else {

                  in = reply.getContent();
		  
		  // Without chunking, the rest of the stream up to end of stream goes into the file.
		  readNonChunked(in);

	      } //end if

              in.close();
	      socket.close();
	      
	} catch (InterruptedIOException iioe){
	      log("remote host timedout during read operation");
	      throw new HttpJbaException("remote host timedout during read operation");
	} catch (IOException ioe) {
	      log("IOException: " + ioe);
	      throw new HttpJbaException("remote host timedout during read operation");
	} finally {
	    // Cleanup runs after both success and failure; errors from a second close are ignored.
	    if (chunkWriter != null) {
		try { chunkWriter.close(); } catch (IOException e) { }
	    }
	    if (in != null) {
		try { in.close(); } catch (IOException e) { }
	    }
	    try { socket.close(); } catch (IOException e) { }
	}
	return success;
    }
	
	/**
	 * Reads characters until end of stream and writes them to the spool file in blocks of 8192.
	 * Example: 20000 characters are written as 8192, then 8192, then the remaining 3616 after the
	 * loop.
	 */
	void readNonChunked(InputStream in)
	throws IOException{
	    int c = -1;
	    StringBuffer sb = new StringBuffer();
	    // getAcctSpoolFile must already return the file created by getAccounts; the FileWriter
	    // truncates it.
	    FileWriter fw = new FileWriter(getAcctSpoolFile());
	    System.out.println(getAcctSpoolFile());
	    InputStreamReader reader = new InputStreamReader(in);
	    try {
		while((c = reader.read()) != -1){
		    if(sb.length() < 8192)
			sb.append((char)c);
		    if(sb.length() >= 8192){
			fw.write(sb.toString());
			sb = new StringBuffer();
		    }
		}
		fw.write(sb.toString());
	    } finally {
		// The writer is closed even if reading fails, so the data written so far stays in the
		// file.
		fw.close();
	    }
	}
    
    public File getAcctSpoolFile(){
	return acctTempFile;
    }

    /**
     * Writes each command with println, then decides success from the status line alone. It then
     * skips the headers and passes body lines to httpResponse when one is given, stopping at a
     * line containing </HTML>.
     */
    private boolean getPage(Socket socket, String [] commands, 
			    HttpResponse httpResponse)
	          throws HttpJbaException {
	
	BufferedReader inbound = null;
	PrintWriter    outbound = null;
	boolean        success = false;
	String         responseLine;
	
	try {
		inbound = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		outbound = new PrintWriter(new OutputStreamWriter(socket.getOutputStream()), true);

	for (int i=0; i<commands.length; i++)
		outbound.println(commands[i]);
		
	// Look for response	 
	if ((responseLine = inbound.readLine()) != null) {
		if (responseLine.indexOf("200 OK") != -1) {
			log(responseLine);
			success=true;
		}
		else if (responseLine.indexOf("100 Continue") != -1) {
			log(responseLine);
				// After a 100 Continue, one line is read and discarded as the blank separator, and
				// the line after it must contain 200 OK.
				if ((responseLine = inbound.readLine()) != null) {
					log("read CRLF in the 100 Continue " + responseLine);
					if ((responseLine = inbound.readLine()) != null) {
						if (responseLine.indexOf("200 OK") != -1) {
							log(responseLine);
							success = true;
						}
					}
				}
		}
	}
		
	boolean startOfBody = false;

	// readLine strips CR and LF, so the first empty line marks the end of the headers, whatever
	// the status was.
	while ((responseLine = inbound.readLine()) != null) {
		if (!startOfBody) {
			if (responseLine.equals(""))
				startOfBody = true;
			continue;
		}
	
		// The closing-tag line and anything after it are not stored; without a </HTML> line, the
		// loop stores lines until the server closes the connection.
		if (responseLine.indexOf("</HTML>") == -1) {
			if (httpResponse != null)
				httpResponse.addData(responseLine);
			continue;
		} else if (responseLine.indexOf("</HTML>") != -1)
			break;	
		} //end while !null

	// The streams and socket are closed here only when no exception occurred; sendClientRequest
	// also closes its socket in a finally block.
	outbound.close();
	inbound.close();
	socket.close();
	} catch (InterruptedIOException iioe){
		log("remote host timedout during read operation");
		throw new HttpJbaException
		    ("remote host timedout during read operation");
	} catch (IOException ioe) {
		log("IOException: " + ioe);
		throw new HttpJbaException
		    ("remote host timedout during read operation");
	}
	return success;
    }
	
    /**
     * get_config() – Get configuration parameters
     * @return a HttpResponse if successful otherwise null
     */
    public HttpResponse getConfiguration()
	throws HttpJbaException {

	log("in getConfiguration()");
	    String [] config = {"GET /acct/get_config HTTP/1.1\r\n"
						+ "Host: " + ipAddress + "\r\n"
						+ "Content-Type: application/xrx-acct-data\r\n"
						+ "Content-Length: 0\r\n"
						+ AUTH_HEADER
						+ "Connection: close\r\n\r\n"};

	    // A fresh HttpResponse is used for each call, so lines from earlier calls do not build up.
	    // The same object stays in the response field.
	    response = new HttpResponse();

	    // Returns null when the status is not 200, even if a body was read.
	    if (sendClientRequestWithResponse(config, response)) {
			return response;
	    } else
			return null;
    }

	/**
	 * set_config() – Set configuration parameters
	 *
	 * @param request response class containing the data and headers
	 * @return true if successful otherwise false
	 */
    public boolean setConfiguration(HttpResponse request)
	throws HttpJbaException {

    	String command = "";

    	log("in setConfiguration()");
    	// Each element is followed by a newline, and no HDR line is added. Example: elements a=1
    	// and b=2 give a body of 8 characters.
    	for (Enumeration e=request.elements(); e.hasMoreElements();) {
			command += e.nextElement() + "\n";
    	}

    	log(command);
    	int cmdLength = command.length();

	    String [] config = {"POST /acct/set_config HTTP/1.1\r\n"
							+ "Host: " + ipAddress + "\r\n"
							+ "Content-Type: application/xrx-acct-data\r\n"
							+ "Content-Length: " + cmdLength + "\r\n" 
							+ AUTH_HEADER
							+ "Connection: close\r\n\r\n" + command};
	
	    return sendClientRequest(config);
    }
	
    /**
     * @return a true if the purge command was successful
     */
    public boolean purge()
	throws HttpJbaException {

	log("in purge()");
	    // A bodyless GET to /acct/purge, separate from setAuthPurge, which POSTs a +purge line to
	    // /acct/set_auth.
	    String [] purge = {"GET /acct/purge HTTP/1.1\r\n"
			       + "Host: " + ipAddress + "\r\n"
			       + "Content-Type: application/xrx-acct-data\r\n"
			       + "Content-Length: 0\r\n"
			       + AUTH_HEADER
			       + "Connection: close\r\n\r\n"};

	    return sendClientRequest(purge);
    }

    public boolean isJbaAccounting()
	throws HttpJbaException{
	
	boolean success = false;
	// Connection errors propagate as exceptions instead of yielding false.
	HttpResponse resp = getConfiguration();
	if(resp != null){
	    // True needs both a 200 status and at least one body line before any </HTML> line.
	    if(resp.getNumData() > 0){
		success = true;
	    }
	}
	
	return success;
    }

    /**
     * Opens a new socket for this one request and closes it in finally whatever the outcome. It
     * returns true only when getPage saw 200 OK.
     */
    private boolean sendClientRequest(String [] cmdStr)
	throws HttpJbaException {
	boolean status = false;
	Socket clientSocket = null;

	try {
	    clientSocket =
		TimedSocketConnection.getSocket(ipAddress, port,
						connectionTimeout);
	    clientSocket.setSoTimeout(ioTimeout);

	    // Passing null makes getPage read and discard the body.
	    status = getPage(clientSocket, cmdStr, null); // No response desired

	} catch (InterruptedIOException iioe){			  
	    log("sendClientRequest() timedout: " + iioe);
	    throw new HttpJbaTimeoutException
		("Timed out trying to connect to the server " +
		 "(in sendClientRequest)");
	} catch (MalformedURLException urle){		
	    log("sendClientRequest() MalformedURLException: " + 
		urle );
	    throw new HttpJbaException
		("malformed url specified (in sendClientRequest)");
	} catch (UnknownHostException e) {
		log("sendClientRequest() UnknownHostException: " + e);
		throw new HttpJbaConnectionException
		    ("Failed to connect to the server (in sendClientRequest)");
	} catch (SocketException se) {
		log("sendClientRequest() socket exception: " + se);
		throw new HttpJbaException
		    ("socket i/o exception (in sendClientRequest)");
	} catch (IOException ioe) {
		log("sendClientRequest() IOException: " + ioe);
		throw new HttpJbaException
		    ("network I/O exception (in sendClientRequest)");
	} finally {
	    if (clientSocket != null) {
		try { clientSocket.close(); } catch (IOException e) { }
	    }
	}
	return status;
    }

    /**
     * Same connection and exception mapping as sendClientRequest, but body lines are collected
     * into response. The socket is closed only when getPage closes it.
     */
    private boolean sendClientRequestWithResponse(String [] cmdStr,
						  HttpResponse response)
	throws HttpJbaException
    {
	boolean status = false;

	try {
	    Socket clientSocket =
		TimedSocketConnection.getSocket(ipAddress, port,
						connectionTimeout);
	    clientSocket.setSoTimeout(ioTimeout);

	    status = getPage(clientSocket, cmdStr, response); // response desired

	} catch (InterruptedIOException iioe){			  
	    log("sendClientRequestWithResponse() timedout: " + iioe);
	    throw new HttpJbaTimeoutException
		("Timed out trying to connect to the server " +
		 "(in sendClientRequestWithResponse)");
	} catch (MalformedURLException urle){		
	    log("sendClientRequestWithResponse() MalformedURLException: " + urle );
	    throw new HttpJbaException
		("malformed url specified (in sendClientRequestWithResponse)");
	} catch (UnknownHostException e) {
	    log("sendClientRequestWithResponse() UnknownHostException: " + e);
	    throw new HttpJbaConnectionException
		("Failed to connect to the server (in sendClientRequestWithResponse)");
	} catch (SocketException se) {
	    log("sendClientRequestWithResponse() socket exception: " + se);
	    throw new HttpJbaException
		("socket i/o exception (in sendClientRequestWithResponse)");
	} catch (IOException ioe) {
	    log("sendClientRequestWithResponse() IOException: " + ioe);
	    throw new HttpJbaException
		("network I/O exception (in sendClientRequestWithResponse)");
	}
	return status;
    }

    private void log(String str) {

    	// Messages go to standard output only while setLogging(true) is in effect.
    	if (logging)
	    System.out.println(str);

    }

    /**
     * Returns a connected socket with the current read timeout and maps failures to the same
     * HttpJba exceptions as the other connection paths. The caller owns the socket and must close
     * it, as readChunkedData does.
     */
    private Socket getSocket()
	throws HttpJbaException{
		Socket clientSocket = null;

		try {
			clientSocket = TimedSocketConnection.getSocket(ipAddress, port, connectionTimeout);
			clientSocket.setSoTimeout(ioTimeout);
		} catch (InterruptedIOException iioe){			  
			log("getSocket() timedout: " + iioe);
			throw new HttpJbaTimeoutException
			    ("Timed out trying to connect to the server (in getSocket)");
		} catch (MalformedURLException urle){		
			log("getSocket() MalformedURLException: " + 
			    urle );
			throw new HttpJbaException
			    ("malformed url specified (in getSocket)");
		} catch (UnknownHostException e) {
			log("getSocket() UnknownHostException: " + e);
			throw new HttpJbaConnectionException
			    ("Failed to connect to the server (in getSocket)");
		} catch (SocketException se) {
			log("getSocket() socket exception: " + se);
			throw new HttpJbaException
			    ("socket i/o exception (in getSocket)");
		} catch (IOException ioe) {
			log("getSocket() IOException: " + ioe);
			throw new HttpJbaException
			    ("network I/O exception (in getSocket)");
		}
		return clientSocket;
	} 
}
