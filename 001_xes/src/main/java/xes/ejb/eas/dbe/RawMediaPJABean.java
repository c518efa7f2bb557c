/*
 * Entity bean that keeps no data of its own and passes raw media database work to a DBMgr object
 * found through JNDI. ejbCreate looks up the DBMgr home under dbmgr/DBMgr, creates a DBMgr and
 * returns a key built with no arguments. ejbActivate repeats that lookup when the reference is
 * missing. Each business method logs its name and hands its call, with any collection argument,
 * straight to dbmgr, so any call order is whatever DBMgr expects.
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

public class RawMediaPJABean implements EntityBean
{
  private static final long serialVersionUID = 7526472295622777712L;
  protected  EntityContext    ctx;
  protected  Properties   env;
  protected  DBMgr         dbmgr;

  public RawMediaPJABean() 
  {
    System.out.println ("RawMediaPJABean");
    System.out.println ("New AMT RawMediaPJA Entity Bean created by EJB Container.");
  }
  
  public RawMediaPJAPK ejbCreate()
                            throws CreateException, RemoteException
  {
    // Both are JVM-wide system properties, which the no-argument InitialContext below reads; they
    // point JNDI at port 1099 on this host and stay set for all other code in the process.
    System.setProperty("java.naming.factory.initial","org.jnp.interfaces.NamingContextFactory");
    System.setProperty("java.naming.provider.url","localhost:1099");
    try 
    {
      InitialContext cx = new InitialContext();
      System.out.println ("Got context");
      Object obj = cx.lookup ("dbmgr/DBMgr");
      System.out.println ("Got reference");
      
      // An RMI-IIOP remote reference is converted to the home interface with narrow, not with a
      // plain cast.
      DBMgrHome dbmgrhome = (DBMgrHome)PortableRemoteObject.narrow(obj, DBMgrHome.class);
      
      dbmgr = dbmgrhome.create();
     
    } 
    catch(Exception ex) 
    {
      // Any failure in lookup, narrow or create ends here and is rethrown carrying only
      // ex.toString(), so the original stack trace is not kept.
      throw new RemoteException(ex.toString());
    } 
    return new RawMediaPJAPK();
  }

  public void ejbPostCreate() throws RemoteException 
  {
    System.out.println ("ejbPostCreate");
  }
  
  public RawMediaPJAPK ejbFindByPrimaryKey(RawMediaPJAPK key)
    throws FinderException, RemoteException
  {
    System.out.println ("ejbFindByPrimaryKey");
    // The key comes back unchanged without any database check, so every key is reported as found.
    return key;
  }
  
  public void ejbRemove()  throws RemoteException, RemoveException 
  {
    System.out.println ("ejbRemove");
    // dbmgr is assigned in ejbCreate or ejbActivate, so this and every forwarding method below need
    // one of them to have run on this instance.
    dbmgr.remove();
  }
  
  public void ejbActivate() throws RemoteException 
  {
    System.out.println ("ejbActivate");
    // An instance activated before ejbCreate has run on it has no DBMgr yet; ejbCreate then
    // performs the lookup, and its returned key is discarded.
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
      // The result is always an empty list, so this finder never reports existing beans.
      return al;
    } 
    catch (Exception ex) {
      System.out.println ("Database error while finding all RawMediaPJA objects: " + ex);	  
      throw new EJBException("Database error while finding all RawMediaPJA objects: " + ex);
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
    // dbmgr is left set, so an instance that later gets a new context keeps its DBMgr, and
    // ejbActivate skips the lookup.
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
  
  public Collection getMediaRawFromDB(Collection rawData) throws RemoteException 
  {
    System.out.println ("getMediaRawFromDB");
    return dbmgr.getMediaRawFromDB(rawData);
  }
  
  public void deleteRawMedia(Collection rawData) throws RemoteException 
  {
    System.out.println ("deleteRawMedia");
    dbmgr.deleteRawMedia(rawData);
  }
  
  public void createRawMediaDBTable() throws RemoteException 
  {
    System.out.println ("createRawMediaDBTable");
    dbmgr.createRawMediaDBTable();
  }
  
}
