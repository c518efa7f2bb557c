/*
 * Exposes a remote RMI object that lets clients read and write printer-server settings kept in a
 * shared session manager, and passes other commands to one static RmiProxy. Startup runs init,
 * which builds the single Server instance, and then startRMISrv, which creates a registry on the
 * configured port and binds the object under the loopback URL. Nearly every remote method wraps
 * its work between rmiProxy.jThreadEnter and jThreadExit. The static do methods apply settings
 * that need a delay or follow-up on short-lived threads. shutdown unbinds the object and then
 * exits the process on a timer.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Timer;
import java.util.zip.ZipInputStream;

import xes.rmi.chinstrap.transfer.ChinstrapApps;
import xes.rmi.chinstrap.transfer.ChinstrapConfig;
import xes.rmi.chinstrap.transfer.ChinstrapDefaults;
import xes.rmi.chinstrap.transfer.ChinstrapEmul;
import xes.rmi.chinstrap.transfer.ChinstrapStatus;
import xes.rmi.chinstrap.transfer.ChinstrapUtils;
import xes.rmi.chinstrap.transfer.Session;
import xes.rmi.chinstrap.transfer.ValueObject;

/** Server.java
 * Accxes ServerAccess RMI host module.
 * 
 */

public class Server extends UnicastRemoteObject implements ServerInterface {

	/**
	 * Buffer for a chunked authorization upload. The first chunk sets its size and later calls to
	 * setServerJbaAuth fill it. Every client shares it, and the Server class lock guards it.
	 */
	static byte[] auth = null;
	/**
	 * Count of bytes already copied into auth, which is also the offset where the next chunk
	 * lands.
	 */
	static int  authNum = 0;
	static ValueObject vo = null;
	/**
	 * The single exported instance. init fills it, and ServerUnbindTask clears it after unbinding.
	 */
	static Server server = null;
	static RmiProxy rmiProxy = new RmiProxy();
	/**
	 * Taken once from rmiProxy when the class loads, so every get and set call uses the same
	 * session manager.
	 */
	static SessionManager sm = rmiProxy.getSm();
	public static final String SERVER_NAME = "Server";
	// the registry port; the setting xes.rmi.port moves it (default 7777)
	final static int port = Integer.getInteger("xes.rmi.port", 7777);
	/**
	 * Uses the loopback address, so the name is bound in the registry this process creates on the
	 * same port.
	 */
	final static String url = "//127.0.0.1:" + port + "/" + SERVER_NAME;
	
    /**
     * Creates the Accxes ServerAccess RMI instance if it does not exist yet.
     */
	public static void init() {
		// Repeat calls keep the first instance. If export fails, server stays null and only a log
		// line records it.
		if (server == null) {
			try {
				server = new Server();
			} catch (RemoteException re) {
				rmiProxy.logger("ServerRMI Server: initialization failed");
			}
		}
	}
	
	/**
	 * Accxes ServerAccess RMI constructor
	 * 
	 * @exception RemoteException if the object handle cannot be constructed
	 */
	private Server() throws RemoteException {
		// Exports the object on an anonymous port chosen by the RMI runtime.
		super();
		rmiProxy.logger("ServerRMI Server: constructing");
	}

	/**
	 * Accxes ServerAccess RMI constructor
	 * 
	 * @param	port the network port to listen on
	 * @exception RemoteException if the object handle cannot be constructed
	 */
	private Server(final int port) throws RemoteException {
		// The parameter shadows the static port field, so the object is exported on the port the
		// caller passes.
		super(port);
    }
	
	/**
	 * Starts Accxes ServerAccess RMI if it is not running yet.
	 * 
	 * @exception	Exception on error
	 */
    public static void run() throws Exception {

		try {
			// Only the first call starts the server; a later call with a live server only
			// registers another shutdown hook.
			if (server == null) {
				init();
				startRMISrv(server);
			}
		} catch (Exception ex) {
			// Startup errors are printed and not rethrown, so run returns normally even when
			// binding failed.
			ex.printStackTrace();
		}
			
    	Runtime.getRuntime().addShutdownHook(new Thread() {
    		public void run() {
    		}
    	});
    }
    
	/**
	 * Accxes ServerAccess RMI main program.
	 * 
	 * @param	args the command line arguments (ignored)
	 * @exception	Exception on error
	 */
    public static void main(String[] args) throws Exception {

		try {
			// Unlike run, main calls startRMISrv even when server already exists.
			if (server == null) init();
			startRMISrv(server);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
			
    	Runtime.getRuntime().addShutdownHook(new Thread() {
    		public void run() {
    		}
    	});
    }
    
	/**
	 * Sets the root to the canonical form of the working directory; for example, a process started
	 * in /opt/x/bin gets "/opt/x/bin". If the directory cannot be resolved, the fixed path is
	 * used.
	 */
	private void deriveAccxesRoot(ValueObject vo) {
		File f = new File(".");
			if (f.exists()) {
				try {
					vo.setAccxesRoot(f.getCanonicalPath());
				} catch(Exception e) {
					vo.setAccxesRoot("/home/accxes");
				}
			} else {
				vo.setAccxesRoot("/home/accxes");
			}
	}
	
	/**
	 * Start Accxes ServerAccess RMI.
	 * 
	 * @param 	o the Server instance
	 * @exception	Exception on error
	 */
    public static void startRMISrv(Server o) throws Exception {
		// The registry lives in this JVM. createRegistry fails if the port is already taken, and
		// rebind replaces any earlier object under the same name.
		LocateRegistry.createRegistry(port);
		Naming.rebind(url, o);
		rmiProxy.logger("RMI URL: " + url);
    }
    
	public ChinstrapConfig getServerConfig(Session vo) throws RemoteException {
    	rmiProxy.jThreadEnter();
        ChinstrapConfig csConfig = null;
        // The cast assumes the session manager returns a config object for this session; any other
        // type raises ClassCastException.
        csConfig = (ChinstrapConfig)sm.get(vo);
    	rmiProxy.jThreadExit();
        return csConfig;
	}
	public void setServerConfig(ChinstrapConfig vo) throws RemoteException {
    	rmiProxy.jThreadEnter();
        sm.set(vo);
    	rmiProxy.jThreadExit();
	}
	
	public ChinstrapStatus getServerStatus(Session vo) throws RemoteException {
    	rmiProxy.jThreadEnter();
        ChinstrapStatus csStatus = null;
        csStatus = (ChinstrapStatus)sm.get(vo);
    	rmiProxy.jThreadExit();
        return csStatus;
	}
	public void setServerStatus(ChinstrapStatus vo) throws RemoteException {
    	rmiProxy.jThreadEnter();
        sm.set(vo);
    	rmiProxy.jThreadExit();
	}
	
	public ChinstrapEmul getServerEmul(Session vo) throws RemoteException {
    	rmiProxy.jThreadEnter();
        ChinstrapEmul csEmul = null;
        // The root path set below overwrites whatever the stored object held, every time it is
        // fetched.
        csEmul = (ChinstrapEmul)sm.get(vo);
        // derive accxesRoot path from the working directory
        deriveAccxesRoot(csEmul);
    	rmiProxy.jThreadExit();
        return csEmul;
	}
	public void setServerEmul(ChinstrapEmul vo) throws RemoteException {
    	rmiProxy.jThreadEnter();
        sm.set(vo);
    	rmiProxy.jThreadExit();
	}
	
	public ChinstrapUtils getServerUtils(Session vo) throws RemoteException {
    	rmiProxy.jThreadEnter();
        ChinstrapUtils csUtils = null;
        csUtils = (ChinstrapUtils)sm.get(vo);
        // Accxes server password
        csUtils.setPrinterPassword(rmiProxy.getPassword());
    	rmiProxy.jThreadExit();
        return csUtils;
	}
	public void setServerUtils(ChinstrapUtils vo) throws RemoteException {
    	rmiProxy.jThreadEnter();
        sm.set(vo);
    	rmiProxy.jThreadExit();
	}
	
	public ChinstrapApps getServerApps(Session vo) throws RemoteException {
    	rmiProxy.jThreadEnter();
        ChinstrapApps csApps = null;
        csApps = (ChinstrapApps)sm.get(vo);
    	rmiProxy.jThreadExit();
        return csApps;
	}
	public void setServerApps(ChinstrapApps vo) throws RemoteException {
    	rmiProxy.jThreadEnter();
        sm.set(vo);
    	rmiProxy.jThreadExit();
	}
	
	public ChinstrapDefaults getServerDefaults(Session vo) throws RemoteException {
    	rmiProxy.jThreadEnter();
        ChinstrapDefaults csDefaults = null;
        csDefaults = (ChinstrapDefaults)sm.get(vo);
    	rmiProxy.jThreadExit();
        return csDefaults;
	}
	public void setServerDefaults(ChinstrapDefaults vo) throws RemoteException {
    	rmiProxy.jThreadEnter();
        sm.set(vo);
    	rmiProxy.jThreadExit();
	}
	
	public void setServerEssError() throws RemoteException {
    	rmiProxy.jThreadEnter();
    	rmiProxy.essError();
    	rmiProxy.jThreadExit();
	}
	
	public String getServerTranslation(String s) throws RemoteException {
    	rmiProxy.jThreadEnter();
        String string = rmiProxy.translator(s);
    	rmiProxy.jThreadExit();
        return string;
	}
	
	public String getServerValue(String s) throws RemoteException {
    	rmiProxy.jThreadEnter();
        String string = rmiProxy.showValue(s);
    	rmiProxy.jThreadExit();
        return string;
	}
	
    public String getServerJbaConfig() throws RemoteException {
    	rmiProxy.jThreadEnter();
        String ret = rmiProxy.getJbaConfig();
    	rmiProxy.jThreadExit();
    	return ret;
    }

    public String setServerJbaConfig(final String s) throws RemoteException {
    	rmiProxy.jThreadEnter();
        String ret = rmiProxy.setJbaConfig(s);
    	rmiProxy.jThreadExit();
    	return ret;
    }

    public String setServerJbaAuth(final byte[] bytes, final int ss)
    			throws RemoteException {
    	String ret = "";
    	rmiProxy.jThreadEnter();
        // The lock covers the static buffer, so two calls never copy into it at the same time.
        // Separate uploads still share the one buffer.
        synchronized (Server.class) {
        try {
            // ss selects the step. A value of 1 means the whole zipped payload arrives in this one
            // call. A value of 0 appends a middle chunk, and -1 appends the last chunk and
            // decompresses. Any other value gives the total length and starts a chunked upload.
            // Example: 2500 bytes sent as 1000, 1000 and 500 go as (c1, 2500), leaving authNum at
            // 1000; then (c2, 0), leaving 2000; then (c3, -1), which copies at offset 2000.
            if (ss == 1) {
            	// small string array and no chunks have been sent previously
            	ret = rmiProxy.setJbaAuth(Server.decompress(bytes));
            } else if (ss == 0) {
            	// add chunk to entire byte array
            	System.arraycopy(bytes, 0, auth, authNum, bytes.length);
            	authNum += bytes.length;
            } else if (ss == -1) {
            	// add last chunk to entire byte array
            	System.arraycopy(bytes, 0, auth, authNum, bytes.length);
            	// authNum is not advanced for the last chunk because the buffer is reset right
            	// after.
            	ret = rmiProxy.setJbaAuth(Server.decompress(auth));
            	// clear byte array buffer
            	auth = null;
            	authNum = 0;
            } else {
            	// set entire byte array length
            	// reset authNum
            	authNum = 0;
            	// Starting a new upload discards any partial buffer left from an earlier one.
            	auth = new byte[ss];
            	System.arraycopy(bytes, 0, auth, authNum, bytes.length);
            	authNum = bytes.length;
            }
        } catch (Exception e) {
        	// Any failure, such as a chunk running past the declared length or bad zip data, drops
        	// the partial upload, so the next upload must start again with a length call.
        	System.out.println(e.toString());
        	// clear byte array buffer
        	auth = null;
        	authNum = 0;
        	// Exit is called here before throwing, because the throw skips the exit after the
        	// block and would leave the enter unmatched.
        	rmiProxy.jThreadExit();
        	throw new RemoteException("authorization upload failed", e);
        }
        }
    	rmiProxy.jThreadExit();
        return ret;
    }

    public String setServerJbaPurge() throws RemoteException {
    	rmiProxy.jThreadEnter();
        String ret = rmiProxy.setJbaPurge();
    	rmiProxy.jThreadExit();
    	return ret;
    }

    public String getServerJbaAcct() throws RemoteException {
    	rmiProxy.jThreadEnter();
        String ret = rmiProxy.getJbaAcct();
        // An existing path is returned in canonical form and a missing one is returned as given. A
        // resolve error yields null.
        File f = new File(ret);
        if (f.exists()) {
        	try {
        		ret = f.getCanonicalPath();
        	} catch(Exception e) {
        		ret = null;
        	}
        }
    	rmiProxy.jThreadExit();
    	return ret;
    }
    
    public String getServerJbaDelimiter() throws RemoteException {
    	rmiProxy.jThreadEnter();
        String string = rmiProxy.getJbaDelimiter();
    	rmiProxy.jThreadExit();
        return string;
    }
    
    // must be public!!
  	public void shutdown() throws RemoteException {
  		try {
  			// A daemon timer, so its thread does not keep the JVM alive on its own.
  			Timer timer = new Timer(true);
  			// The delays let this remote call return to the client before the name is unbound at
  			// one second and the process exits at four seconds.
  			timer.schedule(new ServerUnbindTask(this), 1000);
  			timer.schedule(new ServerExitTask(this), 4000);
  		} catch (Exception ex) {}
  	}
	
    public static final String decompress(final byte[] compressed)
             throws IOException {
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         ByteArrayInputStream in = new ByteArrayInputStream(compressed);
         ZipInputStream zin = new ZipInputStream(in);
         // Only the first zip entry is read; any later entries are ignored.
         zin.getNextEntry();
         byte[] buffer = new byte[1024];
         int offset = -1;
         while((offset = zin.read(buffer)) != -1) {
             out.write(buffer, 0, offset);
         }
         // The bytes become text using the platform default charset.
         String decompressed = out.toString();
         out.close();
         zin.close();
         return decompressed;
     }
    
	public static void doSecurity(final ChinstrapConfig cc) {
		// The values are read before the thread starts, so later changes to cc do not affect it.
		final int dowOD = cc.getDowOD();
		final int dowMode = cc.getDowMode();
		final String actionStr = cc.getActionStr();
		// Nothing happens unless the security settings are marked dirty.
		if (cc.isDirtySecurity()) {
			Runnable securityTask = new Runnable() {
				public void run() {
					rmiProxy.jThreadEnter();
			  		// When the mode equals dowOD, the change waits four seconds before it is
			  		// applied.
			  		if (dowMode == dowOD) {
			  			try {
			  				Thread.sleep(4000);
			  			} catch(Exception e) {
			  			}
			  		}
					rmiProxy.setSecurity(dowMode, actionStr);
					rmiProxy.jThreadExit();
				}
			};
			// Returns at once; the setting is applied on this new thread.
			Thread t = new Thread(securityTask);
			t.start();
		}
	}
    
	public static void doShutdown(final ChinstrapUtils cu) {
		final int sdMode = cu.getShutdownTypeInt();
		if (cu.isDirtyShutdown()) {
			Runnable shutdownTask = new Runnable() {
				public void run() {
		  			rmiProxy.jThreadEnter();
		  			try {
		  				// Always waits four seconds on the task thread, while doShutdown itself
		  				// has already returned.
		  				Thread.sleep(4000);
		  			} catch(Exception e) {
		  			}
					rmiProxy.setShutdown(sdMode);
		  			rmiProxy.jThreadExit();
				}
			};
			Thread t = new Thread(shutdownTask);
			t.start();
		}
    }
    
	public static void doTestPrint(final ChinstrapUtils cu) {
		final int tp = cu.getTestPrintTypeInt();
		if (cu.isDirtyTestPrint()) {
			Runnable testPrintTask = new Runnable() {
				public void run() {
					rmiProxy.jThreadEnter();
					// Unlike the other tasks, the test print starts without any delay.
					rmiProxy.setGenPlotTP(tp);
					rmiProxy.jThreadExit();
				}
			};
			Thread t = new Thread(testPrintTask);
			t.start();
		}
    }
    
	public static void doNetwork(final ChinstrapConfig cc) {
		// Holds the same object as cc, so any change made to it before the thread runs is seen by
		// setNetwork.
		final ChinstrapConfig conf = cc;
		if (cc.isDirtyNetwork()) {
			Runnable networkTask = new Runnable() {
				public void run() {
					rmiProxy.jThreadEnter();
					// set no network save
					rmiProxy.modValue("no_net_save", "", 0);
					try {
						// sleep for 3000 ms
						Thread.sleep(3000);
					} catch(Exception e) {
					}
					rmiProxy.setNetwork(conf);
					rmiProxy.jThreadExit();
				}
			};
			Thread t = new Thread(networkTask);
			t.start();
		}
	}
	
    public static void doWebPMT(String forward, String priority) {
		try {
			File f = new File(forward);
			if (f.exists()) {
				Runtime rt = Runtime.getRuntime();
				// The two strings are joined with no separator, so priority must carry its own
				// leading space. exec splits the result on whitespace and does not wait for the
				// process to finish.
				rt.exec(forward + priority);
				rmiProxy.logger("Server WebPMT: execution success");
			} else {
				rmiProxy.logger("Server WebPMT: script not found");
			}
		} catch (Exception e) {
			// Errors are logged and not thrown, so the caller learns of a failure only through the
			// log.
			rmiProxy.logger("Server WebPMT: script execution failure");
		}
     	
    } 
	
}
