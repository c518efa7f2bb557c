/*
 * Entity bean for raw job accounting data that works with two sources: a DBMgr object from JNDI,
 * to which the database methods forward, and an HTTP server at ipAddress and port, reached through
 * JbaHttp. getRawData downloads the accounting spool file, has JbaParser2 turn it into an XML file
 * and ExtractXML2HTML load rows from that file. It then writes the rows as an HTML table into a
 * new temporary file, whose File it returns. httpServerOK only probes the same server. ipAddress
 * and port come from ejbCreate's arguments and are reused by ejbActivate; until ejbCreate runs
 * they are null and 80.
 */
package xes.ejb.eas.dbe;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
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

import xes.eas.easHttp.HttpJbaConnectionException;
import xes.eas.easHttp.HttpJbaException;
import xes.eas.easHttp.HttpJbaTimeoutException;
import xes.eas.easHttp.JbaHttp;
import xes.eas.easHttp.parser.JbaParser2;

public class RawPJABean implements EntityBean
{
  private static final long serialVersionUID = 7526472295622777712L;
  protected  EntityContext    ctx;
  protected  Properties   env;
  /**
   * Stays null until ejbCreate's lookup succeeds; ejbActivate checks it to decide whether to
   * repeat the lookup.
   */
  protected  DBMgr         dbmgr = null;
  /**
   * Host and port used by both HTTP methods; port 80 applies only while ejbCreate has not run.
   */
  private String ipAddress = null;
  private int port = 80;
  private static final String ls = System.getProperty("line.separator");  

  public RawPJABean() 
  {
    System.out.println ("RawPJABean");
    System.out.println ("New AMT RawPJA Entity Bean created by EJB Container.");
  }
  
  public RawPJAPK ejbCreate(String ipAddr, int portNum)
                            throws CreateException, RemoteException
  {
    // Stored before the JNDI lookup, so they keep the new values even when the lookup fails and
    // RemoteException is thrown.
    ipAddress = ipAddr;
    port = portNum;
    
    // JVM-wide system properties read by the no-argument InitialContext below, aiming JNDI at port
    // 1099 on this host for all code in the process.
    System.setProperty("java.naming.factory.initial","org.jnp.interfaces.NamingContextFactory");
    System.setProperty("java.naming.provider.url","localhost:1099");
    try 
    {
      InitialContext cx = new InitialContext();
      System.out.println ("Got context");
      Object obj = cx.lookup ("dbmgr/DBMgr");
      System.out.println ("Got reference");
      
      // narrow is needed to convert the RMI-IIOP reference to the home interface type.
      DBMgrHome dbmgrhome = (DBMgrHome)PortableRemoteObject.narrow(obj, DBMgrHome.class);
      
      dbmgr = dbmgrhome.create();
     
    } 
    catch(Exception ex) 
    {
      // Every lookup or create failure becomes RemoteException carrying only ex.toString().
      throw new RemoteException(ex.toString());
    } 
    // The key is built without arguments; ipAddr and portNum are not part of it.
    return new RawPJAPK();
  }

  public void ejbPostCreate(String ipAddr, int portNum) throws RemoteException 
  {
    System.out.println ("ejbPostCreate");
    // The container calls ejbPostCreate with the same arguments as ejbCreate, so these assignments
    // repeat the values already stored there.
    ipAddress = ipAddr;
    port = portNum;
  }
  
  public RawPJAPK ejbFindByPrimaryKey(RawPJAPK key)
    throws FinderException, RemoteException
  {
    System.out.println ("ejbFindByPrimaryKey");
    // The key is returned without any check, so every key counts as found.
    return key;
  }
  
  public void ejbRemove()  throws RemoteException, RemoveException 
  {
    System.out.println ("ejbRemove");
    // Needs dbmgr from ejbCreate or ejbActivate; the DBMgr object is removed together with this
    // bean.
    dbmgr.remove();
  }
  
  public void ejbActivate() throws RemoteException 
  {
    System.out.println ("ejbActivate");
    if (dbmgr == null)
    {
      try
      {
        // Passes the stored ipAddress and port, so the fields keep their current values while a
        // new DBMgr is obtained.
        ejbCreate(ipAddress, port);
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
   * ejbLoad and ejbStore are empty because no field of this bean is kept in a database.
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
      // Always returns an empty list.
      return al;
    } 
    catch (Exception ex) {
      System.out.println ("Database error while finding all RawPJA objects: " + ex);
      throw new EJBException("Database error while finding all RawPJA objects: " + ex);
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
    // dbmgr, ipAddress and port are kept, so a later activation of this instance reuses them.
    ctx = null; env = null;
  }
  
  // ejb methods for raw data
  public void openEASDatabse() throws RemoteException 
  {
    System.out.println ("openEASDatabse");
    // This and the database methods below need dbmgr from ejbCreate or ejbActivate; each passes
    // its call straight through, so DBMgr decides the order of open, work and commit or rollback.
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
  
  public Collection getAllRawData()throws RemoteException
  {
    System.out.println ("getAllRawData");
    return dbmgr.getAllRawData();
  }
  
  public Collection getRawFromDB()throws RemoteException
  {
    System.out.println ("getRawFromDB");
    return dbmgr.getRawFromDB();
  }

  
  public void deleteRaw(Collection rawData) throws RemoteException 
  {
    System.out.println ("deleteRaw");
    dbmgr.deleteRaw(rawData);
  }
  
  public void createRawDBTable() throws RemoteException 
  {
    System.out.println ("createRawDBTable");
    dbmgr.createRawDBTable();
  }
  
  public boolean httpServerOK() throws RemoteException
  {
    // Starts false, so each of the three caught exception types yields false after logging; an
    // exception of any other type is not caught and reaches the caller.
    boolean success = false;
    
      JbaHttp h = null;
        try 
        {
          // A new JbaHttp is built on every call; no connection is kept between calls.
          h = new JbaHttp(ipAddress, port);
          success = h.httpServerOK();
        } 
        catch (HttpJbaConnectionException e)
        {
          System.out.println ("the Http connection failed with: " + e.getMessage());
        }
        catch (HttpJbaTimeoutException e)
        {
          System.out.println ("timeout: " + e.getMessage());
        }
        catch (HttpJbaException e)
        {
          System.out.println ("unknown exception: " + e.getMessage());
        }
        
    return success;
    
  }
  
  public File getRawData() throws RemoteException
  {
    // use temporary file
    File xmlOutputFile = null;
    // Remains null, and is returned as null, unless the steps below get as far as creating the
    // temporary file.
    File outFile = null;
    
      // get jba account
      JbaHttp h = null;
        try 
        {
          h = new JbaHttp(ipAddress, port);
          // getAccounts reports whether the download worked; when it returns false, all later
          // steps are skipped and null is returned.
          if ( h.getAccounts() ) // download the acct spool file
          {
            File joblog = h.getAcctSpoolFile();
            // FileReader throws FileNotFoundException when the spool file cannot be opened; that
            // reaches the last catch before any parsing, and the method returns null.
            BufferedReader bufferReader = new BufferedReader (new FileReader(joblog)); 
            
            bufferReader.close();
            JbaParser2 jbaparser = new JbaParser2(h.getAcctSpoolFile());
            
            xmlOutputFile = jbaparser.parse();
            // A null XML file is only logged here; the next block then skips all output, so the
            // result stays null.
            if (xmlOutputFile == null )
            {
              System.out.println ("--> in getRawData() is null!");
            }
            else
            {
              System.out.println ("--> in getRawData() is ok!");
              
            }
            
            if (xmlOutputFile != null)
            {
                System.out.println("--> here0");
                // The loop below casts each element of the vector that ExtractXML2HTML returns to
                // RawPJAPK.
                ExtractXML2HTML ex = new ExtractXML2HTML(xmlOutputFile);
                System.out.println("--> here1");
                Vector v = ex.loadRawHTMLTable(); // rows of the raw HTML table
                System.out.println("--> here2");
                Iterator theData = v.iterator();
                
                System.out.println("size of raw table vector is: " + v.size());
              StringBuffer iobuf = null;
              // With a null directory the file goes into the default temporary directory under a
              // name such as xesjba12345.htm; no code here deletes it, so the caller owns it.
              outFile = File.createTempFile("xesjba", ".htm", null);
              // outFile is assigned before any write, so when a write or a row fails, the outer
              // catch logs it and the method still returns this partly written file.
              FileOutputStream outStream = new FileOutputStream( outFile );
              try
              {
              // Header and footer are written only when there is at least one row: zero rows give
              // an empty file, three rows give header, three rows and footer.
              if (v.size() > 0)
              {
                iobuf = new StringBuffer();
                // Defines 24 columns, and each row below writes 24 cells in the same order, so a
                // column added here needs a cell at the same position; the column headed Net Dest
                // Count is filled from getScanCount.
                iobuf.append("<table bgcolor=#CC6666 border frame cellpadding=\"1\">").append("<tr valign=bottom>")
                     .append("<th align=center>")
                     .append("Record ID")
                     .append("</th><th>")
                     .append("Printer<BR>Name")
                     .append("</th><th>")
                     .append("Account<BR>ID")
                     .append("</th><th>")
                     .append("User<BR>ID")
                     .append("</th><th>")
                     .append("Job<BR>Name")
                     .append("</th><th>")
                     .append("Job<BR>ID")
                     .append("</th><th>")
                     .append("Job<BR>Type")
                     .append("</th><th>")
                     .append("Job<BR>State")
                     .append("</th><th>")
                     .append("Job<BR>Sets")
                     .append("</th><th>")
                     .append("CompTime")
                     .append("</th><th>")
                     .append("Media<BR>Type")
                     .append("</th><th>")
                     .append("Media<BR>Width")
                     .append("</th><th>")
                     .append("Media<BR>Length")
                     .append("</th><th>")
                     .append("Media<BR>Sq.Area")
                     .append("</th><th>")
                     .append("Media<BR>Sheets")
                     .append("</th><th>")
                     .append("Scan<BR>Time")
                     .append("</th><th>")
                     .append("Scan<BR>FileSize")
                     .append("</th><th>")
                     .append("Scan<BR>Width")
                     .append("</th><th>")
                     .append("Scan<BR>Length")
                     .append("</th><th>")
                     .append("Scan<BR>Sheets")
                     .append("</th><th>")
                     .append("Net<BR>Dest")
                     .append("</th><th>")
                     .append("Net<BR>Dest<BR>Count")
                     .append("</th><th>")
                     .append("Finisher")
                     .append("</th><th>")
                     .append("Time<BR>Stamp")
                     .append("</th></tr><tbody>")
                     .append("\r\n");
                String outStr = iobuf.toString();
                
                // getBytes uses the platform default charset, so any non-ASCII text is written in
                // the server's encoding.
                outStream.write(outStr.getBytes());
              }
              // Runs zero times when v is empty, leaving the file without rows.
              while ( theData.hasNext())
              {
                // Each row gets a fresh buffer and is written at once, so the buffer never holds
                // more than one row.
                iobuf = new StringBuffer();
                // An element that is not a RawPJAPK throws ClassCastException; the finally block
                // closes the file and the last catch prints the trace.
                RawPJAPK p =  (RawPJAPK) theData.next();
                // String.valueOf turns a null value into the text "null", so escapeHtml never
                // receives null here. Every cell is escaped; a job name a<b is written as a&lt;b.
                iobuf.append(" <tr>")
                     .append("<td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getRecOID()))) // this is Record ID
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getPrinterName()))) //Printer Name
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getAccountId()))) //Account Id
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getUserId()))) //User Id
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getJobName()))) //Job Name
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getJobID()))) //Job ID
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getJobType()))) //Job Type
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getJobState()))) //Job State
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getJobSets()))) //Job Sets
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getCompTime()))) //CompTime
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getMediaType()))) //Media Type
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getMediaWidth()))) //MediaWidth
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getMediaLength()))) //MediaLength
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getMediaSqArea()))) //MediaSqArea
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getMediaSheets()))) //MediaSheets
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getScanTime()))) //ScanTime
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getScanFileSize()))) //ScanFileSize
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getScanWidth()))) //ScanWidth
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getScanLength()))) //ScanLength
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getScanSheets()))) //ScanSheets
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getNetDest()))) //NetDest
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getScanCount()))) //ScanCount
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getFinisher()))) //Finisher
                     .append("</td><td bgcolor=#C0C0C0 align=left>").append(escapeHtml(String.valueOf(p.getTimeStamp()))) //TimeStamp
                     .append("</td></tr>")
                     .append("\r\n");
                
                String outStr = iobuf.toString();
                
                outStream.write(outStr.getBytes());
                
              }
              
              // Closes the table with the same non-empty test as the header, so the two are always
              // written as a pair.
              if (v.size() > 0)
              {
                iobuf = new StringBuffer();
                iobuf.append("</tbody></table>")
                      .append("\r\n");
                String outStr = iobuf.toString();
                outStream.write(outStr.getBytes());
              }
              }
              finally
              {
                // On success it is closed after the footer is written, so the caller gets a complete table.
                outStream.close();
              }
              
            }
              
          } // end success download of acct spool file
          
        } 
        catch (HttpJbaConnectionException e)
        {
          System.out.println ("the Http connection failed with: " + e.getMessage());
        }
        catch (HttpJbaTimeoutException e)
        {
          System.out.println ("timeout: " + e.getMessage());
        }
        catch (HttpJbaException e)
        {
          System.out.println ("unknown exception: " + e.getMessage());
        }
        catch (Exception e)
        {
          // Any other exception, such as an I/O failure or a ClassCastException, is only printed;
          // the method then returns outFile, which is null unless the temporary file had already
          // been created.
          e.printStackTrace();
        }
        
    // Null when the download, the parse or an early step fails; otherwise the temporary HTML file.
    return outFile;
    
  }
  
  /**
   * Escapes the five HTML-significant characters; for example, Tom's "A&B" becomes Tom&#39;s
   * &quot;A&amp;B&quot;. Empty input gives empty output, and null input throws
   * NullPointerException. The initial capacity is only a minimum; the buffer grows for each
   * entity.
   */
  private static String escapeHtml(String s)
  {
    StringBuffer sb = new StringBuffer(s.length());
    // Looks at each character in turn; anything other than the five special characters, including
    // non-ASCII, is copied unchanged.
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        // Uses the numeric reference because &apos; is not defined in HTML 4.
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  
}
