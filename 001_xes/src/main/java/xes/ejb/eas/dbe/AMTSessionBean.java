package xes.ejb.eas.dbe;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * <p>Title: Account Management Tool Session Bean</p>
 * <p>Description: Holds methods which provide all AMT UI requests with information
 * from the Entity Beans which interact with the database.</p>
 */

public class AMTSessionBean implements SessionBean {

	private static final long serialVersionUID = 7526472295622777712L;
	
	private SessionContext ctx = null;
	private InitialContext jndiContext;
	
	//Variables for EJB Beans - Entity Beans, etc...
	protected Account account = null;
	protected Printer printer = null;
	protected Auth auth = null;
	protected User user = null;
	protected RawPJA rawpja = null;
	
	//Variables to store Database Table key totals
	protected long numAccts = 0;
	protected long numUsers = 0;
	protected long numPrnts = 0;	
	
	//Variables for determining the System's Line Separator
	static final String ls = System.getProperty("line.separator");	
	
	public AMTSessionBean() {
		System.out.println("AMTSession");
		System.out.println("New AMT Session Bean created by EJB Container.");
	} //end Constructor

	/**
	 * Entity references are obtained once per bean instance here. Any Exception reaches the client
	 * as a RemoteException carrying only the cause's toString(). A NoClassDefFoundError from
	 * classForName is not an Exception and passes through unwrapped.
	 */
	public void ejbCreate() throws CreateException,
	RemoteException {
		try {				
			getEntityConnections();
		} catch (Exception e) {
			throw new RemoteException (e.toString());
		} //end try/catch
		System.out.println("AMTSession: ejbCreate");
	} //end ejbCreate

	public void ejbRemove() {
		System.out.println("AMTSession: ejbRemove");
	} //end ejbRemove

	public void ejbActivate() {
		System.out.println("AMTSession: ejbActivate");
	} //end ejbActivate

	public void ejbPassivate() {
		System.out.println("AMTSession: ejbPassivate");
	} //end ejbPassivate

  	public void setSessionContext(SessionContext ctx){
  		System.out.println("AMTSession: setSessionContext");
  		this.ctx = ctx;
  	} //end setSessionContext

  	/**
  	 * Builds XML for one printer and, as a side effect, refreshes the account, user and printer
  	 * counts held on this bean. The counts are not written into the XML.
  	 */
  	public String getPrinterXML() throws java.rmi.RemoteException {
  		
  		StringBuffer xml = new StringBuffer(ls + makeStartTag("Printers", 0));
  		
		numAccts = account.getNumAccounts();
		numUsers = user.getNumUsers();

		Collection c = printer.getAllPrinters();
		// The elements must be PrinterPK keys or the cast fails.
		Iterator iter = c.iterator();
		
		numPrnts = c.size();

		//Only the first printer is converted to XML; with no printers the list is empty
		if (iter.hasNext()) {
			PrinterPK ppk = (PrinterPK) iter.next();
			xml.append(extractXML(ppk));
		}
		xml.append(makeEndTag("Printers", 0));
		
		    	
  		System.out.println(xml.toString());
  		return xml.toString();
  		
  	} //end getPrinterXML
  	
  	/**
  	 * These system properties are JVM-wide and must be set before new InitialContext(), which
  	 * reads them when it is built. Every later InitialContext in this JVM also gets the JNP
  	 * factory at localhost:1099.
  	 */
  	private void getEntityConnections() throws Exception {

		System.setProperty("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
		System.setProperty("java.naming.provider.url", "localhost:1099");
		jndiContext = new InitialContext();
		Object ref = jndiContext.lookup("account/Account");

		AccountHome acctHome = (AccountHome) PortableRemoteObject.narrow(ref, (accountHomeClass == null) ? (accountHomeClass = classForName("xes.ejb.eas.dbe.AccountHome")) : accountHomeClass);
		account = acctHome.create("", "");

		ref = jndiContext.lookup("auth/Auth");
		AuthHome authHome = (AuthHome) PortableRemoteObject.narrow(ref, (authHomeClass == null) ? (authHomeClass = classForName("xes.ejb.eas.dbe.AuthHome")) : authHomeClass);
		auth = authHome.create();

		ref = jndiContext.lookup("user/User");
		UserHome userHome = (UserHome) PortableRemoteObject.narrow(ref, (userHomeClass == null) ? (userHomeClass = classForName("xes.ejb.eas.dbe.UserHome")) : userHomeClass);
		user = userHome.create("");

		ref = jndiContext.lookup("printer/Printer");
		PrinterHome printerHome = (PrinterHome) PortableRemoteObject.narrow(ref, (printerHomeClass == null) ? (printerHomeClass = classForName("xes.ejb.eas.dbe.PrinterHome")) : printerHomeClass);
		printer = printerHome.create();
		
		// The database is opened through the account bean before any table is created, and all
		// four beans must already exist at this point.
		account.openEASDatabse();
		account.createAccountsDBTable();
		auth.createAuthDBTable();
		user.createUsersDBTable();
		printer.createPrintersDBTable();
		
  	} //end getEntityConnections
	
  	
	/**
	 * This method appropriately indents an XML series of elements and makes the
	 * XML more readable.  The tag is the element's name and indent is the
	 * # of spaces the element's name is indented.	 
	 */  
  	private String makeStartTag (String tag, int indent) {
  		// Example: makeStartTag("Printers", 3) gives three spaces, then "<Printers>", then the
  		// line separator.
  		StringBuffer sb = new StringBuffer();
  		for ( int i = 0; i < indent; i++ )
  			sb.append(" ");
  		//Return all opening-tags with correct indention
  		return sb.append("<").append(tag).append(">").append(ls).toString();	  		
  	} //end makeStartTag
  	
  	
  	//See makeStartTag for more Info
  	private String makeEndTag (String tag, int indent) {
  		StringBuffer sb = new StringBuffer();
  		for ( int i = 0; i < indent; i++ )
  			sb.append(" ");
  		//Return all closing-tags with correct indention
  		return sb.append("</").append(tag).append(">").append(ls).toString();	  		
  	} //end makeEndTag
  
	
  	//See makeStartTag for more Info
  	private String makeDataField (Object o, int indent) {
  		// A null value is written as the text "null" by the string concatenation below.
  		StringBuffer sb = new StringBuffer();
  		for ( int i = 0; i < indent; i++ )
  			sb.append(" ");
  		//Return all the data fields as an XML String with correct indention
  		return sb.append(o + ls).toString();  		
  	} //end makeDataField

	
	/**
	 * This method will take the passed in Object and make its class name (without
	 * the package prefix) a root element and then output the values of its
	 * declared parameterless 'getXXX' methods as XML elements named 'XXX'.
	 * 
	 * parameter o -> [in] Object containing values to be converted to XML.
	 * 
	 * return -> XML String of input param Object.
	 */
	private String extractXML(Object o) {
		StringBuffer sb = new StringBuffer();
		// substring(16) drops the 16-character prefix "xes.ejb.eas.dbe.", so
		// "xes.ejb.eas.dbe.PrinterPK" becomes "PrinterPK". A class from another package would lose
		// a different 16 characters.
		String tagPK = o.getClass().getName();
		// getDeclaredMethods returns only methods this class declares, not inherited ones, in no
		// guaranteed order, so element order may vary between runs.
		Method[] m = o.getClass().getDeclaredMethods();
		
		sb.append(makeStartTag(tagPK.substring(16), 3));
		
		for ( int i = 0; i < m.length; i++ ) {
			//Need to have a 'getXXX' method that has no parameters
			if ( (m[i].getName().startsWith("get")) && (m[i].getParameterTypes().length == 0) ) {
				try {					
					//Create new 'tag' start or end & use 3 spaces for each indent
					sb.append(makeStartTag(m[i].getName().substring(3), 6));
					// A null argument array invokes the parameterless getter. Indents 3, 6 and 9
					// nest the root, field and value.
					sb.append(makeDataField(m[i].invoke(o, null), 9));
					sb.append(makeEndTag(m[i].getName().substring(3), 6));
				} catch (Exception e) {	  						
					//Ignore errors here, probably an access or invocation error
				} //end try/catch
			} //end if
		} //end for
		sb.append(makeEndTag(tagPK.substring(16), 3));
		return sb.toString();
	} //end extractXML

	 /**
	  * Home interface classes are loaded on first use and cached. Two threads racing here only
	  * load the same class twice.
	  */
	 static Class accountHomeClass;

	 static Class authHomeClass;

	 static Class userHomeClass;

	 static Class printerHomeClass;

	 /**
	  * Wraps ClassNotFoundException in NoClassDefFoundError, an Error that catch (Exception)
	  * blocks do not catch.
	  */
	 static Class classForName(String name) {
	  try {
	   return Class.forName(name);
	  } catch (ClassNotFoundException e) {
	   throw new NoClassDefFoundError(e.getMessage());
	  } //end try/catch
	 } //end classForName
	 
} //end public class AMTSessionBean
