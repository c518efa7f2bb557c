/*
 * Entity bean that keeps no row state of its own and forwards raw-scan and transaction calls to a
 * remote DBMgr bean. ejbCreate looks up the DBMgr home through JNDI, creates a DBMgr and stores it
 * in dbmgr. ejbLoad repeats this when dbmgr is null, and ejbRemove releases the DBMgr and clears
 * the field. Every database method needs dbmgr set and forwards to it. The finders query nothing:
 * one echoes its key and the other returns an empty collection.
 */
package xes.ejb.eas.dbe;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

// Bean implementation class for Enterprise Bean: RawScanPJA
public class RawScanPJABean implements
		javax.ejb.EntityBean {

	private static final long serialVersionUID = 7526472295622777712L;

	/* This is the standard constructor..*/
	public RawScanPJABean() {
	    System.out.println("RawScanPJABean");
		System.out.println("New AMT RawScanPJA Entity Bean created by EJB Container.");
	}

	/* constructor for AMT.RawScanPJA  */
	public RawScanPJAPK ejbCreate() 
					throws CreateException, RemoteException {
		DBMgr home;
		// These are JVM-wide system properties, read when new InitialContext is built, so they
		// must be set first and they affect every later context in this process built without its
		// own environment.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
		System.setProperty(Context.PROVIDER_URL, "localhost:1099");
		Context jndiContext = null;
		try {
			jndiContext = new InitialContext();
			System.out.println("Got context");
			Object ref = jndiContext.lookup("dbmgr/DBMgr");
			System.out.println("Got reference");
			// narrow adapts the looked-up stub to DBMgrHome, and create() yields a DBMgr for this
			// instance alone.
			home = ((DBMgrHome) 
						PortableRemoteObject.narrow(ref, DBMgrHome.class)).
						create();
			// dbmgr is assigned here; ejbLoad calls this method when the instance has none, so
			// every database method and ejbRemove find it set.
			dbmgr = home;
		} catch (Exception e) {
			// Any lookup, narrow or create failure becomes a RemoteException carrying only the
			// original exception's text, and dbmgr keeps its previous value.
			throw new RemoteException(e.toString());
		} finally {
			// The context is closed on success and failure alike. A close failure is ignored, so
			// it cannot replace the outcome of the try block.
			if (jndiContext != null) {
				try {
					jndiContext.close();
				} catch (Exception e) {
				}
			}
		}
		// The key is built without arguments, so it carries nothing from this call.
		return new RawScanPJAPK();
	}
	public void ejbPostCreate() throws RemoteException {
	    System.out.println("ejbPostCreate");
	}
	// finders
	public RawScanPJAPK ejbFindByPrimaryKey(
			RawScanPJAPK primaryKey)
			throws javax.ejb.FinderException, RemoteException {
		System.out.println("ejbFindByPrimaryKey");
		// No database check is made, so whatever key is passed is returned as found.
		return primaryKey;
	}
	public java.util.Collection ejbFindAll()
		throws FinderException {
		System.out.println("ejbFindAll");
		try {
			Vector<RawScanPJA> v = new Vector<RawScanPJA>();
			ArrayList al = new ArrayList();
			// Always a new empty list, so this finder yields no entities.
			return al;
		} catch (Exception e) {
			System.out.println("Database error while finding all RawScanPJA objects: " + e);
			throw new EJBException("Database error while finding all RawScanPJA objects: " + e);
		}
	}

	/* The Bean implementation within 
	javax.ejb.* that the bean needs to access.*/
	protected javax.ejb.EntityContext ctx;
	protected java.util.Properties env;
	/**
	 * The remote DBMgr that each database method delegates to. It is null until ejbCreate or
	 * ejbLoad succeeds, and null again after ejbRemove.
	 */
	protected DBMgr dbmgr;
	/* Callback methods */
	public void setEntityContext(
					javax.ejb.EntityContext ctx)
					throws RemoteException {
		System.out.println("setEntityContext");
		this.ctx = ctx;
	}
	public void unsetEntityContext()
					throws RemoteException {
		System.out.println("unsetEntityContext");
		this.ctx = null;
		this.env = null;
	}
	public void ejbActivate()
			throws RemoteException {
            System.out.println("ejbActivate");
   
   }
	public void ejbPassivate()
			throws RemoteException {
			System.out.println("ejbPassivate");
   }
	/**
	 * No entity state is loaded or stored here; ejbLoad only obtains a DBMgr when this
	 * instance has none. Data reaches the database only through dbmgr.
	 */
	public void ejbLoad()
			throws RemoteException {
		if (dbmgr == null) {
			try {
				// The returned key is discarded; only setting dbmgr matters. The catch exists
				// because ejbCreate declares CreateException, while its own failures arrive as
				// RemoteException and pass straight through.
				ejbCreate();
			} catch (CreateException e) {
				throw new RemoteException(e.toString());
			}
		}
   }
	public void ejbStore()
			throws RemoteException {
   }
	public void ejbRemove()
			throws RemoteException, javax.ejb.RemoveException {
		System.out.println("ejbRemove");
		// The null check lets removal run on an instance that never obtained a DBMgr. Clearing the
		// field makes a later ejbLoad fetch a new one.
		if (dbmgr != null) {
			dbmgr.remove();
			dbmgr = null;
		}
	}
	
	// database methods go here
	public void openEASDatabse()
		throws RemoteException {
			
		System.out.println("openEASDatabse");
		// Like every database method below, this forwards to dbmgr and throws NullPointerException
		// if dbmgr is null.
		dbmgr.openEASDatabse();
	}
	
	public void closeEASDatabase()
		throws RemoteException {
					
		System.out.println("closeEASDatabase");
		dbmgr.closeEASDatabase();
	}

	public void commitTransaction()
		throws RemoteException {
   
		System.out.println("commitTransaction");
		dbmgr.commitTransaction();
	}

	public void rollbackTransaction()
		throws RemoteException {

		System.out.println("rollbackTransaction");
		dbmgr.rollbackTransaction();
	} 
	public Collection getScanRawFromDB(final Collection rawScans) 
		throws RemoteException {
		System.out.println("getScanRawFromDB");
		// Returns whatever collection DBMgr builds. rawScans is passed on untouched.
		return dbmgr.getScanRawFromDB(rawScans);
	 }
	 public void deleteRawScan(final Collection rawScans) 
		throws RemoteException {
			System.out.println("deleteRawScan");
			dbmgr.deleteRawScan(rawScans);
	 }
	 
	public void createRawScanDBTable() throws RemoteException {
		System.out.println("createRawScanDBTable");
		dbmgr.createRawScanDBTable();
   }

}
