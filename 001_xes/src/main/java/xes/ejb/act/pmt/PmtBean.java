package xes.ejb.act.pmt;

import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.ejb.SessionBean;

import xes.act.device.FinessPrinter;
import xes.act.jcl.PrinterStatusEntry;
import xes.act.jcl.PrinterStatusEvent;
import xes.act.jcl.QueueEntry;
import xes.javalib.connection.SocketParameters;
import xes.javalib.i18n.UtilI18N;
import xes.eas.EASSystem.UserPreferences;
import xes.javalib.persistence.UtilProperties;
import xes.javalib.util.AppInit;

/**
 * This is a SessionBean that provides services for performing PMT actions via
 * an EJB interface.  Primarily, this is for queries.
 */
public class PmtBean implements SessionBean {

	private static final long serialVersionUID = 7526472295622777712L;

	/** Context in which the ACT EJB session will operate */
	private javax.ejb.SessionContext ctx = null;

	/** Printer status used to gather information */
	private PrinterStatus status = null;

	/** Printer object */
	private FinessPrinter printer = null;

	/** Socket parameters for the printer connection */
	private SocketParameters params = null;
	
	/** Printer status event */
	private PrinterStatusEvent pse = null;
	
	/** Vector of media entries */
	private Vector media = null;
	
	/** Vector of queue entries */
	private Vector queue = null;
	
	/** stats contains the status of the printer */
	private PrinterStatusEntry stats = null;

	/**
	 * Gets the entire queue from a printer
	 * @return The queue from the printer
	 */
	public Collection queryPrinter() throws RemoteException {
			
		System.out.println("queryPrinter");

		// The casts pick the single-stream overload, since a bare null would fit both InputStream
		// and InputStream[]; a null job stream selects the status request rather than printing.
		pse = status.run((InputStream)null, (InputStream)null, (InputStream)null);
		media = pse.getMediaEntry();
		queue = pse.getQueueEntry();
		stats = pse.getPrinterStatusEntry();
		
    	// A failed query (no connection to the printer) brings no tables and the caller gets null;
    	// otherwise the queue, whatever the media table holds.
    	if (queue != null) {
		System.out.println("queryPrinter: media table size = " + media.size());
		System.out.println("queryPrinter: queue table size = " + queue.size());
		System.out.println("queryPrinter: printer status   = " + stats.getState());
			System.out.println("queue");
			Vector v = pse.getQueueEntry();
			ArrayList al = new ArrayList();
			// Each job adds five consecutive items: name, format, priority, state and owner. For
			// example, 3 jobs give 15 items, and callers must read them in groups of five.
			for (int i = 0; i < v.size(); i++) {
				QueueEntry qe = ((QueueEntry)v.elementAt(i));
				al.add(qe.getJobName());
				al.add(qe.getDataFormat());
				al.add(qe.getPriority());
				al.add(qe.getState());
				al.add(qe.getOwner());
			}
			System.out.println("queue: the queue was retrieved!");
			return al;
		} 
		else return null;
	}

	/** Sole constructor for the ACT EJB */
    public PmtBean() {

        System.out.println ("PmtBean");
    	System.out.println ("New ACT-PMT Session Bean Object created by EJB Container.");
    }

    /** Initializes the application */
    public void ejbCreate ()
    	throws javax.ejb.CreateException, java.rmi.RemoteException {

        System.out.println ("ejbCreate");

       	// Set before the init calls below so they run with this property in place.
       	System.setProperty("app.PropertyFileName", "/home/user/workspace/Client/ACT/etc/properties/act.properties");

       	// Initialize properties
        UtilProperties.init ();
        UtilI18N.init ();
        AppInit.init ("PMT-EJB");
        UserPreferences.init();

		// Create parameters, printer and status objects
		params = new SocketParameters("AccXES Printer", System.getProperty("pmt.printer", "203.0.113.37"), 2000);
		System.out.println("ejbCreate: created socket parameters");

		// The printer is marked valid and given its socket parameters and connection type before
		// its connection is handed to the status object.
		printer = new FinessPrinter();
		printer.setValidPrinter(true);
		printer.getProperties().setSocketParameters(params);
		printer.getProperties().setConnectionType(0);
		System.out.println("ejbCreate: created printer");

		// Created last, after the printer properties are set; every queryPrinter call reuses this
		// one object and its connection.
		status = new PrinterStatus(printer.getConnection());
		System.out.println("ejbCreate: created status object");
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
