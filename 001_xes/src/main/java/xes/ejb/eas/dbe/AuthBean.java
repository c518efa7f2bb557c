package xes.ejb.eas.dbe;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * <p>Title: Account Management Tool Auth Entity Bean</p>
 * <p>Description: Implements the Entity Bean used to interact with the database
 * for the associations between printers, accounts and users.</p>
 */

public class AuthBean implements EntityBean {
	
	private static final long serialVersionUID = 7526472295622777712L;
	
	protected EntityContext ctx;
	protected Properties env;
	protected DBMgr dbmgr;
	
	public AuthBean() {
		System.out.println("AuthBean");
  		System.out.println("New AMT Auth Entity Bean created by EJB Container.");
	} //end Constructor
	
	/**
	 * Obtains a separate DBMgr for this Auth instance through JNDI after setting the JVM-wide
	 * naming properties. The key is a new no-argument AuthPK, and no row is written here.
	 */
	public AuthPK ejbCreate() throws CreateException, RemoteException {
		System.setProperty("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
		System.setProperty("java.naming.provider.url", "localhost:1099");
		try {				
			InitialContext jndiContext = new InitialContext();				
			System.out.println("Got context");
			Object ref = jndiContext.lookup("dbmgr/DBMgr");				
			System.out.println("Got reference");
			DBMgrHome home = (DBMgrHome)PortableRemoteObject.narrow(ref, (dbMgrHomeClass == null) ? (dbMgrHomeClass = classForName("xes.ejb.eas.dbe.DBMgrHome")) : dbMgrHomeClass);				
			dbmgr = home.create();
		} catch (Exception e) {			
			// Any lookup or creation failure becomes a RemoteException carrying only the cause's
			// text.
			throw new RemoteException (e.toString());
		} //end try/catch		
		return new AuthPK();		
	} //end ejbCreate()

	public void ejbPostCreate()	throws RemoteException {
		System.out.println("ejbPostCreate");
	} //end ejbPostCreate()
	
	/**
	 * Returns the given key unchanged, so every key is reported as found without a database check.
	 */
	public AuthPK ejbFindByPrimaryKey(AuthPK key)
		throws FinderException,  RemoteException {
			System.out.println("ejbFindByPrimaryKey"); 
			return key;
	} //end ejbFindByPrimaryKey(AuthPK)

	/**
	 * Removes this bean's DBMgr, which is set by ejbCreate or ejbActivate.
	 */
	public void ejbRemove() throws RemoteException, RemoveException {
		System.out.println("ejbRemove");
		dbmgr.remove();
		dbmgr = null;
	} //end ejbRemove()

	public void ejbActivate() throws RemoteException {
    	System.out.println("ejbActivate");
		if (dbmgr == null) {
			try {
				ejbCreate();
			} catch (CreateException e) {
				throw new RemoteException(e.toString());
			}
		}
	} //end ejbActivate()

	public void ejbPassivate() throws RemoteException {
    	System.out.println("ejbPassivate");
	} //end ejbPassivate()

	/**
	 * The bean keeps no persistent fields, so there is nothing to load or store. All association
	 * data goes through dbmgr.
	 */
	public void ejbLoad() throws RemoteException {
	} //end ejbLoad()
	
	public void ejbStore() throws RemoteException {
	} //end ejbStore()
	
	/**
	 * Always returns a new empty list.
	 */
	public Collection ejbFindAll() throws FinderException {
    	System.out.println("ejbFindAll");
 		
		try {
			Vector itemPKs = new Vector();
			ArrayList al = new ArrayList();
			return al;			
		} catch ( Exception e ) {
			System.out.println("Database error while finding all Auths: " + e);
			throw new EJBException("Database error while finding all Auths: " + e);
		} //end try/catch		
	} //end ejbFindAll()	  
	
	public void setEntityContext(EntityContext ctx) throws RemoteException {
	  System.out.println("setEntityContext");
	  this.ctx = ctx;
	} //end setEntityContext()
	
	public void unsetEntityContext() throws RemoteException {
	  System.out.println("unsetEntityContext");
	  ctx = null;
	  env = null;
	} //end unsetEntityContext()
	
	/**
	 * The methods from here on only delegate to dbmgr. It is set in ejbCreate or ejbActivate.
	 */
	public void openEASDatabse() throws RemoteException {
	  System.out.println("openEASDatabse");
	  dbmgr.openEASDatabse();
	} //end openEASDatabse

	public void closeEASDatabase() throws RemoteException {
	  System.out.println("closeEASDatabase");
	  dbmgr.closeEASDatabase();
	} //end closeEASDatabase
	
	public void commitTransaction() throws RemoteException {
	  System.out.println("commitTransaction");
	  dbmgr.commitTransaction();
	} //end commitTransaction

	public void rollbackTransaction() throws RemoteException {
	  System.out.println("rollbackTransaction");
	  dbmgr.rollbackTransaction();
	} //end rollbackTransaction
	
	public void addPrinterAssoc(Collection c) throws RemoteException {
	  System.out.println("addPrinterAssoc");
	  dbmgr.addPrinterAssoc(c);
	} //end addPrinterAssoc

	public long getNumAuths() throws RemoteException {
	  System.out.println("getNumAuths");
	  return dbmgr.getNumAuths();
	} //end getNumAuths
	
	public Collection getAccountsFromAuth(String printerName) throws RemoteException {
	  System.out.println("getAccountsFromAuth");
	  return dbmgr.getAccountsFromAuth(printerName);
	} //end getAccountsFromAuth
	
	public Collection getAccountAssoc(String printerName, String acct) throws RemoteException {
	  System.out.println("getAccountAssoc");
	  return dbmgr.getAccountAssoc(printerName, acct);
	} //end getAccountAssoc
	
	public Collection getThisAccountsAssoc(String accountName) throws RemoteException {
	  System.out.println("getThisAccountsAssoc");
	  return dbmgr.getThisAccountsAssoc(accountName);
	} //end getThisAccountsAssoc
	
	public Collection getThisUsersAssoc(String userName) throws RemoteException {
	  System.out.println("getThisUsersAssoc");
	  return dbmgr.getThisUsersAssoc(userName);
	} //end getThisUsersAssoc
	
	public Collection getThisPrintersAssoc(String printerName) throws RemoteException {
	  System.out.println("getThisPrintersAssoc");
	  return dbmgr.getThisPrintersAssoc(printerName);
	} //end getThisPrintersAssoc
	
	public long getMaxAssocOID() throws RemoteException {
	  System.out.println("getMaxAssocOID");
	  return dbmgr.getMaxAssocOID();
	} //end getMaxAssocOID	
	
	public void deleteAssoc(Collection c) throws RemoteException {
	  System.out.println("deleteAssoc");
	  dbmgr.deleteAssoc(c);
	} //end deleteAssoc

	public void createAuthDBTable() throws RemoteException {
	  System.out.println("createAuthDBTable");
	  dbmgr.createAuthDBTable();
	} //end createAuthDBTable

	 /**
	  * The DBMgrHome class is loaded on first use and cached. Two threads racing here only load
	  * the same class twice.
	  */
	 static Class dbMgrHomeClass;

	 /**
	  * Wraps ClassNotFoundException in NoClassDefFoundError. That is an Error, so the catch
	  * (Exception) in ejbCreate does not turn it into a RemoteException.
	  */
	 static Class classForName(String name) {
	  try {
	   return Class.forName(name);
	  } catch (ClassNotFoundException e) {
	   throw new NoClassDefFoundError(e.getMessage());
	  } //end try/catch
	 } //end classForName
	 
} //end public class AuthBean
