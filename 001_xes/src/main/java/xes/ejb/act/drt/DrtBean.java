package xes.ejb.act.drt;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.ejb.SessionBean;

import xes.act.device.FinessScanner;
import xes.act.drt.CaptureTicket;
import xes.act.jcl.FinessScannerInteractor;
import xes.javalib.connection.SocketParameters;
import xes.javalib.i18n.UtilI18N;
import xes.eas.EASSystem.UserPreferences;
import xes.javalib.persistence.UtilProperties;
import xes.javalib.util.AppInit;

/**
 * This is a SessionBean that provides services for performing DRT actions via
 * an EJB interface.  Primarily, this is for queries.
 */
public class DrtBean implements SessionBean, DrtBeanMBean {

	private static final long serialVersionUID = 7526472295622777712L;

	/** Context in which the ACT EJB session will operate */
	private javax.ejb.SessionContext ctx = null;

	/** Socket parameters */
	private SocketParameters params = null;
	
	/** List to hold the scanned images */
	private Vector scannedImageList = null;
	
	/** Capture ticket */
	private CaptureTicket ticket = null;
	
	/**
	 * Static, so every bean instance in this class loader shares one scanner address, and
	 * setIPAddress on any session changes it for all of them.
	 */
	private static String ipAddress = System.getProperty("drt.scanner", "203.0.113.53");
	
	/**
	 * Sets ipaddress
	 * @param ip The ip
	 */
	public void setIPAddress(String ip) {
		// Copies the argument; a null ip throws NullPointerException here and leaves the address
		// unchanged.
		ipAddress = new String(ip);
		System.out.println("IP: " + ipAddress);
	}
	
	/**
	 * Gets ip address
	 * @return the ip address
	 */
	public String getIPAddress() {
		return ipAddress;
	}
	
	public void showIPAddress() {
		System.out.println("IP: " + ipAddress);
	}

	/**
	 * Private function for creating a scanner interactor for the given address
	 */
	private FinessScannerInteractor makeInteractor(String ip) {
		FinessScanner scn = new FinessScanner();
		scn.getProperties().setIPAddress(ip);

		FinessScannerInteractor interactor =
						new FinessScannerInteractor(scn.getProperties().getIPAddress(),
														ticket.getScanDirectory(),
														ticket.getBaseDir(),
														ticket.getFileIndex(),
														ticket.getIncludeDate(),
														6);
		return interactor; 
	}

	/**
	 * Retrieves the specified scanned image file from a scanner
	 * @param image The image file to retrieve
	 * @return the current path of the interactor after retrieval
	 */
	public String queryScanner(String image) throws RemoteException {
			
		System.out.println("Get scanned images: " + ipAddress);
		
		// Uses the shared address as it stands at call time.
		FinessScannerInteractor si = makeInteractor(ipAddress);
		try {
			// If connect returns false, nothing is retrieved and currentPath is returned
			// unchanged.
			if(si.connect(FinessScanner.USERNAME, FinessScanner.PASSWORD)) {
				try {
					System.out.println("Getting File: " + image);
					si.setImageFilesToRetrieve(new String[] {image});
					si.run();
				} finally {
					si.close();
				}
			}
		} catch (Exception e) {
			System.out.println(e.toString());
			// Only the exception text crosses the remote boundary; the original stack trace stays
			// on the server.
			throw new RemoteException(e.toString());
		}
		
		return si.currentPath;
	}

	/**
	 * Gets the whole scanlist from a scanner
	 * @return the list of scanned files from the scanner
	 */
	public Collection getScanList() throws RemoteException {

		System.out.println("Get scanned list: " + ipAddress);

		String[] getFiles = null;
		ArrayList al = new ArrayList();
		FinessScannerInteractor si = makeInteractor(ipAddress);
		System.out.println("Base Dir: " + ticket.getBaseDir());
		System.out.println("File Idx: " + ticket.getFileIndex());
		// A refused connection or a null directory list gives an empty collection, never null.
		if (si.connect(FinessScanner.USERNAME, FinessScanner.PASSWORD)) {
			getFiles = si.retrieveScannedDirList();
			si.close();
		}
		
		if (getFiles != null)
			for (int i=0; i<getFiles.length; i++)
				al.add(getFiles[i]);
		
		return al;
	}

	/** Sole constructor for the ACT EJB */
    public DrtBean() {

        System.out.println ("DrtBean");
    	System.out.println ("New ACT-DRT Session Bean Object created by EJB Container.");
    }

    /** Initializes the application */
    public void ejbCreate () {

        System.out.println ("ejbCreate");

       	// Set before the init calls below and before any query, since everything afterwards runs
       	// with this property in place.
       	System.setProperty("app.PropertyFileName", "/home/user/workspace/Client/ACT/etc/properties/act.properties");
        UtilProperties.init ();
        UtilI18N.init ();
        AppInit.init ("DRT-EJB");
        UserPreferences.init();

		// Create the capture ticket
		ticket = new CaptureTicket();
		// Defaults are applied first so the base directory set next is not overwritten by them.
		ticket.resetFactoryDefaults();
		ticket.setBaseDir("/var/www/html/drt/");
    }

    /** Cleans up the application */
    public void ejbRemove () {

        System.out.println ("ejbRemove");
    }

    /** Activates the application */
    public void ejbActivate () {

        System.out.println ("ejbActivate");
    }

    /** Passivates the application */
    public void ejbPassivate () {

        System.out.println ("ejbPassivate");
    }

    /** Stores the session context */
    public void setSessionContext (javax.ejb.SessionContext ctx) {

        System.out.println ("setSessionContext");
        
        this.ctx = ctx;
    }
}
