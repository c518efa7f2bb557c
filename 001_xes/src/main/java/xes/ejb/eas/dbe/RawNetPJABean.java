/*
 * Entity bean with no state of its own that hands raw network database work to a DBMgr object
 * obtained through JNDI. ejbCreate, and ejbActivate when no reference is held yet, look up the
 * DBMgr home under dbmgr/DBMgr and create the DBMgr. Each business method logs its name and passes
 * its call and any collection straight to dbmgr. Any required order of opening, working and
 * committing or rolling back is therefore set by DBMgr, not here.
 */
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

public class RawNetPJABean implements EntityBean
{
  private static final long serialVersionUID = 7526472295622777712L;
  protected  EntityContext    ctx;
  protected  Properties   env;
  protected  DBMgr         dbmgr;

  public RawNetPJABean() 
  {
    System.out.println ("RawNetPJABean");
    System.out.println ("New AMT RawNetPJA Entity Bean created by EJB Container.");
  }
  
  public RawNetPJAPK ejbCreate()
                            throws CreateException, RemoteException
  {
    // These system properties affect the whole JVM; the InitialContext created next, which has no
    // environment argument, takes its naming factory and server address from them.
    System.setProperty("java.naming.factory.initial","org.jnp.interfaces.NamingContextFactory");
    System.setProperty("java.naming.provider.url","localhost:1099");
    try 
    {
      InitialContext cx = new InitialContext();
      System.out.println ("Got context");
      Object obj = cx.lookup ("dbmgr/DBMgr");
      System.out.println ("Got reference");
      
      // narrow converts the RMI-IIOP reference to DBMgrHome, where a direct cast on a remote stub
      // may fail.
      DBMgrHome dbmgrhome = (DBMgrHome)PortableRemoteObject.narrow(obj, DBMgrHome.class);
      
      dbmgr = dbmgrhome.create();
     
    } 
    catch(Exception ex) 
    {
      // Lookup, narrow and create failures all become RemoteException with just the exception's
      // text as the message.
      throw new RemoteException(ex.toString());
    } 
    // The primary key is built with its no-argument constructor; no argument of this method goes
    // into it.
    return new RawNetPJAPK();
  }

  public void ejbPostCreate() throws RemoteException 
  {
    System.out.println ("ejbPostCreate");
  }
  
  public RawNetPJAPK ejbFindByPrimaryKey(RawNetPJAPK key)
    throws FinderException, RemoteException
  {
    System.out.println ("ejbFindByPrimaryKey");
    // No lookup takes place, so any key passed in is treated as an existing bean.
    return key;
  }
  
  public void ejbRemove()  throws RemoteException, RemoveException 
  {
    System.out.println ("ejbRemove");
    // dbmgr is set in ejbCreate or ejbActivate, which this and all forwarding methods below depend on.
    dbmgr.remove();
  }
  
  public void ejbActivate() throws RemoteException 
  {
    System.out.println ("ejbActivate");
    // When dbmgr was never set on this instance, ejbCreate is run for its lookup, and the key it
    // returns is ignored.
    if (dbmgr == null)
    {
      try
      {
        ejbCreate();
      }
      catch (CreateException ex)
      {
        throw new RemoteException(ex.toString());
      }
    }
  }
  
  public void ejbPassivate() throws RemoteException 
  {
    System.out.println ("ejbPassivate");
  }
  
  /**
   * ejbLoad and ejbStore have nothing to synchronise, because the bean's only fields are its
   * context, environment and DBMgr reference.
   */
  public void ejbLoad() throws RemoteException 
  {
  }
  
  public void ejbStore() throws RemoteException 
  {
  }

  public Collection ejbFindAll()
    throws FinderException
  { 
        System.out.println ("ejbFindAll");
    try 
    {
      Vector   theRawPJAObjects = new Vector();
      ArrayList  al = new ArrayList();
      // An empty list is returned every time.
      return al;
    } 
    catch (Exception ex) {
      System.out.println ("Database error while finding all RawNetPJA objects: " + ex);
      throw new EJBException("Database error while finding all RawNetPJA objects: " + ex);
    }
  }
  
  public void setEntityContext(EntityContext ectx) throws RemoteException 
  {
        System.out.println ("setEntityContext");
    ctx = ectx;
  }
  
  public void unsetEntityContext() throws RemoteException 
  {
    System.out.println ("unsetEntityContext");
    // dbmgr survives this reset, so later activation of the same instance does not repeat the JNDI
    // lookup.
    ctx = null; env = null;
  }
  
  // ejb methods for raw data
  public void openEASDatabse() throws RemoteException 
  {
    System.out.println ("openEASDatabse");
    dbmgr.openEASDatabse();
  }
  
  public void closeEASDatabase() throws RemoteException 
  {
    System.out.println ("closeEASDatabase");
    dbmgr.closeEASDatabase();
  }
  
  public void commitTransaction() throws RemoteException 
  {
    System.out.println ("commitTransaction");
    dbmgr.commitTransaction();
  }
  
  public void rollbackTransaction() throws RemoteException 
  {
    System.out.println ("rollbackTransaction");
    dbmgr.rollbackTransaction();
  }
  
  public Collection getNetRawFromDB(Collection rawData) throws RemoteException 
  {
    System.out.println ("getNetRawFromDB");
    return dbmgr.getNetRawFromDB(rawData);
  }
  
  public void deleteRawNet(Collection rawData) throws RemoteException 
  {
    System.out.println ("deleteRawNet");
    dbmgr.deleteRawNet(rawData);
  }
  
  public void createRawNetDBTable() throws RemoteException 
  {
    System.out.println ("createRawNetDBTable");
    dbmgr.createRawNetDBTable();
  }
  
}
