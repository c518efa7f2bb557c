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
 * <p>Title: Account Management Tool Account Entity Bean</p>
 * <p>Description: Implements the Entity Bean used to interact with the database
 * for Account (Job) information.</p>
 */

public class AccountBean implements EntityBean {
	
	private static final long serialVersionUID = 7526472295622777712L;
	
	protected EntityContext ctx;
	protected Properties env;
	protected DBMgr dbmgr;
	
	public AccountBean() {
		System.out.println("AccountBean");
  		System.out.println("New AMT Account Entity Bean created by EJB Container.");
	} //end Constructor

	/**
	 * Each Account instance gets its own DBMgr from JNDI, using naming properties passed to its
	 * own context. The returned key is built from the arguments alone, and nothing is written to the
	 * database here.
	 */
	public AccountPK ejbCreate(String custID, String acctType)
	throws CreateException, RemoteException {
		initDBMgr();
		return new AccountPK(custID, acctType);
	} //end ejbCreate(String, String)

	private void initDBMgr() throws RemoteException {
		env = new Properties();
		env.put("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
		env.put("java.naming.provider.url", "localhost:1099");
		try {				
			InitialContext jndiContext = new InitialContext(env);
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
		
	} //end initDBMgr

	public void ejbPostCreate(String custID, String acctType)
		throws RemoteException {
			System.out.println("ejbPostCreate");
	} //end ejbPostCreate

	/**
	 * Returns the given key unchanged, so every key is reported as found without a database check.
	 */
	public AccountPK ejbFindByPrimaryKey(AccountPK key)
		throws FinderException,  RemoteException {
			System.out.println("ejbFindByPrimaryKey"); 
			return key;
	} //ejbFindByPrimaryKey

	/**
	 * Removes this bean's DBMgr, which is set by ejbCreate or ejbActivate.
	 */
	public void ejbRemove() throws RemoteException, RemoveException {
		System.out.println("ejbRemove");
		dbmgr.remove();		
	} //end ejbRemove

	public void ejbActivate() throws RemoteException {
    	System.out.println("ejbActivate");
    	if (dbmgr == null) {
    		initDBMgr();
    	}
	} //end ejbActivate

	public void ejbPassivate() throws RemoteException {
    	System.out.println("ejbPassivate");
	} //end ejbPassivate

	/**
	 * The bean keeps no persistent fields, so there is nothing to load or store. All data goes
	 * through dbmgr.
	 */
	public void ejbLoad() throws RemoteException {
	} //end ejbLoad

	public void ejbStore() throws RemoteException {
	} //end ejbStore
	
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
			System.out.println("Database error while finding all Accounts: " + e);
			throw new EJBException("Database error while finding all Accounts: " + e);
		} //end try/catch
		
	} //end ejbFindAll	  

	public void setEntityContext(EntityContext ctx) throws RemoteException {
	  System.out.println("setEntityContext");
	  this.ctx = ctx;
	} //end setEntityContext

	public void unsetEntityContext() throws RemoteException {
	  System.out.println("unsetEntityContext");
	  ctx = null;
	  env = null;
	} //end unsetEntityContext
	
	/**
	 * The methods from here on only delegate to dbmgr. It is set in ejbCreate or ejbActivate, so on an
	 * instance where it was never set they throw NullPointerException.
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
	
	public long getNumAccounts() throws RemoteException {
	  System.out.println("getNumAccounts");
	  return dbmgr.getNumAccounts();
	} //end getNumAccounts
	
	public void createAccountsDBTable() throws RemoteException {
	  System.out.println("createAccountsDBTable");
	  dbmgr.createAccountsDBTable();
	} //end createAccountsDBTable	
	
	public Collection getAllAccounts() throws RemoteException {
		System.out.println("getAllAccounts");
		return dbmgr.getAllAccounts();
	} //end getAllAccounts	  

	public void addMultipleAccounts(Collection c) throws RemoteException {
	  System.out.println("addMultipleAccounts");
	  dbmgr.addMultipleAccounts(c);
	} //end addMultipleAccounts

	public void addSingleAccount(String accountID) throws RemoteException {
	  System.out.println("addSingleAccount");
	  dbmgr.addSingleAccount(accountID);
	} //end addSingleAccount
	
	public AccountPK getSingleAccount(String accountID) throws RemoteException {
	  System.out.println("getSingleAccount");
	  return dbmgr.getSingleAccount(accountID);
	} //end getSingleAccount
	
	public void deleteAccounts(Collection c) throws RemoteException {
	  System.out.println("deleteAccounts");
	  dbmgr.deleteAccounts(c);
	} //end deleteAccounts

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
	 
} //end public class AccountBean
