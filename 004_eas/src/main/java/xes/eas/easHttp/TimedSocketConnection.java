package xes.eas.easHttp;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.Socket;

/**
* This class builds a new socket connection to the
* destination specified using a blocking thread
* and then only blocks the process
* for a short time before checking the thread
* to see if it has connected or thrown
* an exception. This
* facilitates timing the connection 
* establishment. Timing the data
* transfer is still not possible.
* 
* @exception InterruptedIOException
*                      connection timed out
* @exception IOException
*                      Errors building connection
*/

public class TimedSocketConnection {
  
  /**
   *   The am't of millisecs to delay between attempts
   */
	private static final int sockDelay = 100 ;
  
  /**
   * @param host
   *            The name of the host to connect to
   * @param port
   *            The port to connect to
   * @param delay
   *            The amount of time to wait
   * @return A Socket connected to the host and port specified
   * @exception InterruptedIOException
   *                connection timed out
   * @exception IOException
   *               an exception within the thread
   */
  public static Socket getSocket(String host, int port, int delay) throws InterruptedIOException , IOException {
    InetAddress addr = InetAddress.getByName(host);
    BlockingSocketThread sThread = new BlockingSocketThread(addr, port);
    sThread.start();
    
    //
    //  Block until connected or failed (or time has expired).
    int timer = 0;
    Socket socket = null;
    // Only sleep time is counted, and the last sleep is never followed by a check. With delay 250,
    // checks happen at 0, 100 and 200 ms, and then it throws after the third sleep. A negative
    // delay still gives one check.
    do {
      // A connection is checked before an error, so a connected socket wins even if both are set.
      if(sThread.isConnected()) {
        socket = sThread.getSocket();
        return socket;
      }
      if(sThread.isError())
        throw sThread.getException();
      
      try {
        Thread.sleep(TimedSocketConnection.sockDelay);
        } catch (InterruptedException ie) {
        // An interrupt ends the wait; the interrupt status is kept for the caller.
        sThread.abandon();
        Thread.currentThread().interrupt();
        throw new InterruptedIOException("interrupted while connecting");
      }
      timer += TimedSocketConnection.sockDelay;
    } while (timer <= delay);
    
    sThread.abandon();
    throw new InterruptedIOException("failed to connect for " + delay + " msecs");
  }
      
  /**
   *   This class contains a runnable blocking socket
   */
  static class BlockingSocketThread extends Thread {
    private int sThreadPort = 0;
    private InetAddress sThreadInet = null;
    private volatile IOException sThreadException = null;
    /**
     * Volatile so the polling thread sees the socket written by this thread.
     */
    private volatile Socket sThreadConnection = null;
    /**
     * Set when the caller no longer waits for the socket.
     */
    private boolean abandoned = false;
    
    /**
     * Marks the socket as unwanted and closes it if it is already open.
     */
    private synchronized void abandon() {
      abandoned = true;
      if(sThreadConnection != null) {
        try {
          sThreadConnection.close();
        } catch (IOException ioe) {
          // nothing more to do
        }
      }
    }
    
    /**
     * @param inetAddr
     *            The host to connect to
     * @param port
     *            The port to connect to
     */
    public BlockingSocketThread(InetAddress inetAddr, int port) {
      sThreadInet = inetAddr;
      sThreadPort = port;
    }
    
    public void run() {
      Socket socket = null;
      
      //
      //  Blocks here until connection is established OR
      //  until failure or timeout.
      //
      try {
        socket = new Socket(sThreadInet, sThreadPort);
      } catch (IOException ioe) {
        sThreadException = ioe;
        return;
      }
      
      synchronized (this) {
        if(abandoned) {
          try {
            socket.close();
          } catch (IOException ioe) {
            // nothing more to do
          }
          return;
        }
        sThreadConnection = socket;
      }
      return;
    }
    
    public Socket getSocket() {
      return sThreadConnection;
    }
    
    public IOException getException() {
      return sThreadException;
    }
    
    public boolean isConnected() {
      if(sThreadConnection == null)
        return false;
      else
        return true;
    }
    
    public boolean isError() {
      if(sThreadException == null)
        return false;
      else
        return true;
    }
  }
  
}
