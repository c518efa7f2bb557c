package xes.ejb.eas.dbe;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * <p>Title: Account Management Tool Printer Entity Bean</p>
 * <p>Description: Implements the Entity Bean used to interact with the database
 * for printer information and the printers' JBA accounting.</p>
 */

public class PrinterBean implements EntityBean {

	private static final long serialVersionUID = 7526472295622777712L;

	protected EntityContext ctx;
	protected Properties env;
	protected DBMgr dbmgr;

	public PrinterBean() {
		System.out.println("PrinterBean");
		System.out.println("New AMT Printer Entity Bean created by EJB Container.");
	} //end Constructor

	/**
	 * Obtains a separate DBMgr for this Printer instance through JNDI. The key is a new
	 * no-argument PrinterPK, and no row is written here.
	 */
	public PrinterPK ejbCreate() throws CreateException, RemoteException {
		System.setProperty("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
		System.setProperty("java.naming.provider.url", "localhost:1099");
		try {
			Object ref = new InitialContext().lookup("dbmgr/DBMgr");
			dbmgr = ((DBMgrHome) PortableRemoteObject.narrow(ref, DBMgrHome.class)).create();
		} catch (Exception e) {
			throw new RemoteException (e.toString());
		} //end try/catch
		return new PrinterPK();
	} //end ejbCreate()

	public void ejbPostCreate() throws RemoteException {
		System.out.println("ejbPostCreate");
	} //end ejbPostCreate()

	public PrinterPK ejbFindByPrimaryKey(PrinterPK key) throws FinderException, RemoteException {
		return key;
	} //end ejbFindByPrimaryKey(PrinterPK)

	public Collection ejbFindAll() throws FinderException {
		return new ArrayList();
	} //end ejbFindAll()

	public void ejbRemove() throws RemoteException, RemoveException {
		System.out.println("ejbRemove");
		dbmgr.remove();
	} //end ejbRemove()

	public void ejbActivate() throws RemoteException {
		if (dbmgr == null) {
			try {
				ejbCreate();
			} catch (CreateException e) {
				throw new RemoteException(e.toString());
			}
		}
	} //end ejbActivate()

	public void ejbPassivate() throws RemoteException {
	} //end ejbPassivate()

	public void ejbLoad() throws RemoteException {
	} //end ejbLoad()

	public void ejbStore() throws RemoteException {
	} //end ejbStore()

	public void setEntityContext(EntityContext ctx) throws RemoteException {
		this.ctx = ctx;
	} //end setEntityContext()

	public void unsetEntityContext() throws RemoteException {
		ctx = null;
		env = null;
	} //end unsetEntityContext()

	public void openEASDatabse() throws RemoteException {
		dbmgr.openEASDatabse();
	}

	public void closeEASDatabase() throws RemoteException {
		dbmgr.closeEASDatabase();
	}

	public void commitTransaction() throws RemoteException {
		dbmgr.commitTransaction();
	}

	public void rollbackTransaction() throws RemoteException {
		dbmgr.rollbackTransaction();
	}

	public void createPrintersDBTable() throws RemoteException {
		System.out.println("createPrintersDBTable");
		dbmgr.createPrintersDBTable();
	}

	public Collection getAllPrinters() throws RemoteException {
		System.out.println("getAllPrinters");
		return dbmgr.getAllPrinters();
	}

	public Collection validateJbaAccounting(Collection printers) throws RemoteException {
		System.out.println("validateJbaAccounting");
		return dbmgr.validateJbaAccounting(printers);
	}

	public void setPrinterConfig(Collection printers) throws RemoteException {
		System.out.println("setPrinterConfig");
		dbmgr.setPrinterConfig(printers);
	}

	public void deletePrinters(Collection printerNames) throws RemoteException {
		System.out.println("deletePrinters");
		dbmgr.deletePrinters(printerNames);
	}

	public long getMaxPrtOID() throws RemoteException {
		System.out.println("getMaxPrtOID");
		return dbmgr.getMaxPrtOID();
	}

	public void addMultiplePrinters(Collection printers) throws RemoteException {
		System.out.println("addMultiplePrinters");
		dbmgr.addMultiplePrinters(printers);
	}
} //end public class PrinterBean
