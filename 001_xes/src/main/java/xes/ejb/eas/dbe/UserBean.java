/*
 * Entity bean for users that stores no user fields and forwards user and transaction calls to a
 * remote DBMgr bean. ejbCreate ignores its user id, looks up the DBMgr home through JNDI and
 * creates a DBMgr, which it holds in dbmgr. ejbActivate repeats this with a null id when dbmgr is
 * null. ejbRemove removes the DBMgr and clears the field. Every database method forwards to dbmgr
 * and needs it set. The finders query nothing.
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
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

// Bean implementation class for Enterprise Bean: User
public class UserBean implements javax.ejb.EntityBean {

	private static final long serialVersionUID = 7526472295622777712L;

	/* This is the standard constructor..*/
	public UserBean() {
	    System.out.println("UserBean");
	    System.out.println("New AMT User Entity Bean created by EJB Container.");
	}

	/* constructor for XES.User  */
	public UserPK ejbCreate(java.lang.String userID) 
					throws CreateException, RemoteException {
		DBMgr home;
		// These JVM-wide properties are read when InitialContext is constructed, so they must be
		// set before it.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
		System.setProperty(Context.PROVIDER_URL, "localhost:1099");
		Context jndiContext = null;
		try {
			jndiContext = new InitialContext();
			System.out.println("Got context");
			Object ref = jndiContext.lookup("dbmgr/DBMgr");
			System.out.println("Got reference");
			// narrow adapts the looked-up object to DBMgrHome, and create() makes the DBMgr this
			// instance will use.
			home = ((DBMgrHome) 
				PortableRemoteObject.narrow(ref, DBMgrHome.class)).
				create();
			// dbmgr is assigned here, or in ejbActivate for an instance that did not run
			// ejbCreate.
			dbmgr = home;
		} catch (Exception e) {
			// Lookup, narrow or create failures become a RemoteException with only the original
			// text, leaving dbmgr unchanged.
			throw new RemoteException(e.toString());
		} finally {
			// A NamingException from close is ignored, so it never masks the result of the try
			// block.
			if (jndiContext != null) {
				try {
					jndiContext.close();
				} catch (NamingException ne) {
				}
			}
		}
		// The key is built without userID, so it carries none of it.
		return new UserPK();
	}
	/**
	 * Its String parameter mirrors ejbCreate's, because the EJB contract pairs the two methods by
	 * parameter list. The value is not used.
	 */
	public void ejbPostCreate(java.lang.String custID) 
		throws RemoteException {
	    System.out.println("ejbPostCreate");
	}
	// finders
	public UserPK ejbFindByPrimaryKey(
			UserPK primaryKey)
			throws javax.ejb.FinderException, RemoteException {
		System.out.println("ejbFindByPrimaryKey");
		// Echoes the key with no database check, so any key is reported as found.
		return primaryKey;
	}
	public java.util.Collection ejbFindAll()
		throws FinderException {
		System.out.println("ejbFindAll");
	    try {
			Vector<User> v = new Vector<User>();
			ArrayList al = new ArrayList();
			// Always returns a new empty list, so no User entities are found this way.
			return al;
		} catch (Exception e) {
			System.out.println("Database error while finding all Users: " + e);
			throw new EJBException("Database error while finding all Users: " + e);
		}	
	 }

	/* The Bean implementation within 
	javax.ejb.* that the bean needs to access.*/
	protected javax.ejb.EntityContext ctx;
	protected java.util.Properties env;
	/**
	 * The DBMgr handle every database method uses. It is null before ejbCreate or ejbActivate and
	 * after ejbRemove.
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
            if (dbmgr == null) {
                try {
                    ejbCreate(null);	// the user id plays no part in getting the DBMgr
                } catch (CreateException e) {
                    // This catch is needed because ejbCreate declares CreateException; its own
                    // failures already arrive as RemoteException.
                    throw new RemoteException(e.toString());
                }
            }
   }
	public void ejbPassivate()
			throws RemoteException {
			System.out.println("ejbPassivate");
   }
	public void ejbLoad()
			throws RemoteException {
   }
	public void ejbStore()
			throws RemoteException {
   }
	public void ejbRemove()
			throws RemoteException, javax.ejb.RemoveException {
		System.out.println("ejbRemove");
		// Releases the DBMgr bean obtained in ejbCreate or ejbActivate.
		dbmgr.remove();
		// Clearing the field lets a later ejbActivate obtain a new DBMgr instead of keeping the
		// removed one.
		dbmgr = null;
	}
 
	// database methods go here
	public void openEASDatabse()
		throws RemoteException {
			
		System.out.println("openEASDatabse");
		// Forwards to dbmgr like every method below, and each one throws NullPointerException when
		// dbmgr is null.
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
	public void createUsersDBTable()
		throws RemoteException {
		
		System.out.println("createUsersDBTable");
		dbmgr.createUsersDBTable();
	}
	public Collection getAllUsers()
		throws RemoteException {
		
		System.out.println("getAllUsers");
		return dbmgr.getAllUsers();
	}
	public long getNumUsers()
		throws RemoteException {
		
		System.out.println("getNumUsers");
		// The count comes straight from DBMgr as a long.
		return dbmgr.getNumUsers();
	}
	public void addMultipleUsers(final Collection users)
		throws RemoteException {
			
		System.out.println("addMultipleUsers");
		// The collection goes to DBMgr unchanged; this bean does not inspect its contents.
		dbmgr.addMultipleUsers(users);
	}
	public void deleteUsers(final Collection users)
		throws RemoteException {
						
		System.out.println("deleteUsers");
		dbmgr.deleteUsers(users);
	}
}
