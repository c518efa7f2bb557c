package xes.eas.dbe;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import xes.ejb.eas.dbe.AccountPK;
import xes.ejb.eas.dbe.AuthPK;
import xes.ejb.eas.dbe.PrinterPK;
import xes.ejb.eas.dbe.UserPK;
import xes.rmi.chinstrap.transfer.Memory;
import xes.javalib.window.event.CancelListener;
import xes.javalib.window.event.ProgressProducer;

/**
 * JDBC access to the printer authorization tables.
 */
public class JDBEngine implements CancelListener,  ProgressProducer

{
    
    /**
     * Read once when the class loads. Any non-null value of app.spew turns on the diagnostic
     * output throughout this class, and changing the property later has no effect.
     */
    private static String spew = System.getProperty("app.spew");
    
    /**
     * Shared by every JDBEngine instance.
     */
    protected static   Memory memory = new Memory(); 

    /**
     * The connection with the database
     */   
    private Connection conn=null;
    
    /* =======================   Global Authorization Methods   ======================= */

    /* ***********++*
     *  addGlobalUsersToDatabase()
     *
     *   Creates an association for every printer, account and given user.
     */
    public long addGlobalUsersToDatabase( Vector users ) throws SQLException, InterruptedException
    {
        // Returns -1 and does nothing when users is null or empty, and 1 once every
        // printer/account pair has been written. Failures surface as exceptions, never as a return
        // value. Elements of users must be user id Strings, while printers and accounts come back
        // as PrinterPK and AccountPK.
        long done = -1;
        if (users != null && users.size() > 0)
          {
             try
            {
                // OIDs run consecutively from the current maximum plus one, one per generated row.
                // For example, a maximum of 41 with 2 printers, 3 accounts and 4 users gives 24
                // rows numbered 42 to 65. An empty table yields a maximum of 0, so numbering
                // starts at 1.
                long nextOID = retrieveMaxAuthOID(); 
                nextOID++; 

                Vector printers = new Vector();
                if (printers != null)
                {
                    retrievePrintersFromDatabase(printers); 


                    Vector accounts = new Vector();
                    if (accounts != null)
                    {
                        retrieveAccountsFromDatabase(accounts);

                        Vector auths = new Vector();
                        Vector currAuths = new Vector();
                        if (auths != null)
                        {

                           /**
                            * Create associations for each of the users and add them to the database
                            */
                                for (int i = 0; i < printers.size(); i++) {
                                    // Interruption is checked once per printer and once per
                                    // account, not per user. A single pair's user loop always runs
                                    // to the end.
                                    dbInterruptedCheck("addGlobalUsersToDatabase");
                                    PrinterPK currentPrt = (PrinterPK) printers.elementAt(i);
                                    String prtName = (String) currentPrt.getPrinterName();
                                    for (int j = 0; j < accounts.size(); j++) {
                                        dbInterruptedCheck("addGlobalUsersToDatabase");
                                        AccountPK currentAccount = (AccountPK) accounts.elementAt(j);
                                        String aName = (String) currentAccount.getAccountId();

                                        for (int k = 0; k < users.size(); k++) {
                                            String uName = (String) users.elementAt(k);
                                                

                                             AuthPK nAuth = new AuthPK(nextOID, prtName, aName, uName, false);
                                            boolean isDup = false;

                                            if (!isDup) {
                                                auths.addElement(nAuth);
                                            }
                                                 
                                             // The OID advances once per user, so every row built
                                             // in this call gets a distinct value.
                                             nextOID++;
                                        }    // end of for users

                                        // write the auths of this printer/account pair
                                        if (auths.size() > 0) {
                                            // Rows are written per printer/account pair, so at
                                            // most users.size() associations are held at a time.
                                            // addAuthToDatabase commits each row, so pairs written
                                            // before a failure or interrupt stay in the table.
                                            addAuthToDatabase(auths);
                                            auths.clear();
                                            auths.removeAllElements();
                                        }  // end of if auths


                                    }  //  accounts

                                }   // end of printers


                            //  Clear out vectors 
                            auths.removeAllElements();
                            auths = null;

                            currAuths.removeAllElements(); 
                            currAuths = null;

                            memory.showMem(true); 

                        }    // end of if auths



                          //  Clear out accounts
                         accounts.clear();
                         accounts.removeAllElements();
                         accounts = null;
                    }


                  /**
                   *  Marks the printers as needing authorization
                   */
                        
                   this.setPrintersNeedsAuthFlag(printers); 

                    //  Clear out printers
                     printers.removeAllElements();
                     printers.clear();
                    printers = null;
                 }
            }
            catch(SQLException e)
           {
                // Each message in the SQLException chain is printed only when app.spew is set. The
                // original exception is then rethrown.
                SQLException sqle = e;
                while (sqle != null) {
                    String errStr = sqle.getMessage();
                    if(spew != null){
                          System.err.println("Exception Message: "+errStr);
                    }
                    sqle = sqle.getNextException();
                }
                throw e;
            }catch (InterruptedException iex){
                    throw iex;
            } 
            // Reached only after every pair has been written. The caller's users Vector is emptied
            // below, so it is empty after a successful call but left untouched when an exception
            // escapes.
            done = 1; 
            //  Clear out users
            users.removeAllElements();
            users.clear(); 
            users = null;
             memory.showMem(true); 
       }  // end of if
       return done; 
    }  // end of addGlobalUsersToDatabase


    /**
         *  addGlobalPrintersToDatabase()
         *
         *   Creates an association for every account, user and given printer.
         */
    public void addGlobalPrintersToDatabase(Vector printers)
        throws SQLException, InterruptedException
        {
            
            
            // A null or empty printers Vector skips everything, including the needs-auth flag
            // update.
            if (printers != null && printers.size() > 0) {

                try {
                    // OIDs continue from the table maximum plus one, one per generated row, as in
                    // addGlobalUsersToDatabase.
                    long nextOID = retrieveMaxAuthOID(); 
                    nextOID++; 
                    Vector accounts = new Vector();
                    if (accounts != null) {
                        retrieveAccountsFromDatabase(accounts);

                        Vector users = new Vector();
                        if (users != null) {
                            retrieveUsersFromDatabase(users);

                            Vector auths = new Vector();
                            if (auths != null) {
                               /**
                                * Create associations for each of the printers and add them to the database
                                */
                                    for (int i = 0; i < accounts.size(); i++) {
                                        dbInterruptedCheck("addGlobalPrintersToDatabase");
                                        AccountPK currentAcct = (AccountPK) accounts.elementAt(i);
                                        String acctName = (String) currentAcct.getAccountId();

                                        for (int j = 0; j < users.size(); j++) {
                                            dbInterruptedCheck("addGlobalPrintersToDatabase");
                                            UserPK currentUser = (UserPK) users.elementAt(j);
                                            String uName = (String) currentUser.getUserId();
                                            
                                            // Elements of printers must be PrinterPK. The whole
                                            // cross product is collected before any write: 10
                                            // accounts, 50 users and 4 printers hold 2000
                                            // associations in memory at once.
                                            for (int k = 0; k < printers.size(); k++) {
                                                dbInterruptedCheck("addGlobalPrintersToDatabase");
                                                PrinterPK ptr = (PrinterPK) printers.elementAt(k);
                                                String prtName = (String) ptr.getPrinterName();
                                                                             AuthPK nAuth = new AuthPK(nextOID, prtName, acctName, uName, false);
                                                auths.addElement(nAuth);
                                                 
                                                nextOID++;
                                                
                                            }  // end of printers
                                            
                                           
                                        }   //  end of users
                                    
                                    }     // end of accounts
 
                                // A single write after all loops. An interrupt during collection
                                // leaves the table unchanged, while a failure during the write
                                // keeps the rows already committed.
                                if (auths.size() > 0) {
                                   
                                   
                                    this.addAuthToDatabase(auths);
                                    auths.removeAllElements();
                                    auths.clear();
                                    auths = null;
                                    memory.showMem(true); 
                                } 
                        
                           
                            }

                         
                            //  Clear out users
                            users.removeAllElements();
                            users.clear();
                            users = null;
                        }


                        //  Clear out accounts
                        accounts.clear();
                        accounts.removeAllElements();
                        accounts = null;
                    }

                }
                catch(SQLException e)
               {
                    SQLException sqle = e;
                    while (sqle != null) {
                        String errStr = sqle.getMessage();
                        if(spew != null){
                              System.err.println("Exception Message: "+errStr);
                        }
                        sqle = sqle.getNextException();
                    }
                    throw e;
                }catch (InterruptedException iex){
                        throw iex;
                } 

                    // Printers are flagged only when collection and writing both succeeded. The
                    // caller's printers Vector is emptied afterwards.
                    this.setPrintersNeedsAuthFlag(printers); 

                //  Clear out printers
                printers.clear();
                printers.removeAllElements();
                printers = null;
                memory.showMem(true); 
            }
        }  // end of addGlobalPrintersToDatabase


    //  ==================   Primary Authorization Methods   =====================================
    
    
    /**
         *  addAuthToDatabase()
         *
         *   Adds associations to the database, committing each one
         */
        public void addAuthToDatabase(Vector auths)
            throws SQLException, InterruptedException
        {
            // Prepared before the try, so a failure here propagates without a rollback and without
            // the finally. The insert has no column list, so the five parameters and the trailing
            // FALSE must follow the table's column order.
            PreparedStatement stmt = conn.prepareStatement("INSERT INTO AUTH_TABLE VALUES (?,?,?,?,?,FALSE)");
        try {
            if (spew != null) {
                System.err.println("Adding associtions: "+auths.size());
            }
            // Taken once, so every row of one call shares the same date. It is stored as text in
            // the yyyy-mm-dd form of java.sql.Date.toString.
            Date date = new Date((new java.util.Date()).getTime());
             for (int j = 0; j < auths.size(); j++) {
                  dbInterruptedCheck("addAuthToDatabase");
                AuthPK newAuth = (AuthPK) auths.elementAt(j);
                long oid = newAuth.getAuthOID(); 
                String printer = newAuth.getPrinterName();
                String acct = newAuth.getAccountId();
                String user = newAuth.getUserId();
                boolean note = false;
                stmt.setLong(1, oid);
                stmt.setString(2, printer);
                stmt.setString(3, acct);
                stmt.setString(4, user);
                stmt.setString(5, date.toString());

                stmt.executeUpdate();
                    // Each row is committed on its own. A later failure rolls back only
                    // uncommitted work, and rows already inserted remain.
                    this.commitTransaction();
                // Fires at rows 0, 100, 200 and so on, so the first row always triggers it.
                if (j % 100 == 0)
                    {
                       this.memory.showMem(false); 
                        if(spew != null){
                           this.memory.showMem(false);
                            System.out.println("-------> after commit");
                        }
                        this.memory.showMem(true);
                        if(spew != null){
                            System.out.println("-------> after GC");
                        }
                }
            }      
           
        }  
        catch(SQLException e)
        {
            SQLException sqle = e;
            // Rolled back before the exception chain is walked and rethrown.
            this.rollbackTransaction();
            while (sqle != null) {
                String errStr = sqle.getMessage();
                if(spew != null){
                      System.err.println("Exception Message: "+errStr);
                }
                sqle = sqle.getNextException();
            }
            throw e;
        }catch (InterruptedException iex){
                this.rollbackTransaction(); 
                throw iex;
        }
        finally {
            if(spew != null){
                System.err.println("END OF ADD AUTHS");
            }
            if (stmt != null)
            {
                stmt.close();
                stmt = null;
            }
         }  // end of finally
        
    }  // end of addAuthToDatabase() 
    
    
    /**
     *  addAuthToDatabaseManually()
     *  
     *  Inserts each Auth and sets the AUTH flag of its printer to TRUE
     */
        public void addAuthToDatabaseManually(Vector auths)
            throws SQLException, InterruptedException
        {
            PreparedStatement stmt = null;
            PreparedStatement stmt2 = null; 
        try {
            if (spew != null) {
                System.err.println("Adding associtions: "+auths.size());
            }

             // These pieces join into UPDATE PRINTERS SET AUTH =  TRUE  WHERE PRINTER_ID = ?, with
             // the printer name bound as the only parameter.
             String flip1 = "UPDATE PRINTERS SET AUTH =  ";
             String flip2 = " WHERE PRINTER_ID = ";
             String inAuth = "INSERT INTO AUTH_TABLE VALUES ";

            for (int j = 0; j < auths.size(); j++) {
                StringBuffer str = new StringBuffer(); 
                str.append(inAuth); 
                StringBuffer str2 = new StringBuffer(); 
                str2.append(flip1); 
                dbInterruptedCheck("addAuthToDatabaseManually");
                 AuthPK newAuth = (AuthPK) auths.elementAt(j);
                long oid = newAuth.getAuthOID(); 
                String printer = newAuth.getPrinterName();
                String acct = newAuth.getAccountId();
                String user = newAuth.getUserId();
                boolean note = false; 
                // Taken per row, unlike addAuthToDatabase, so rows of one call can carry different
                // dates if the call spans midnight.
                Date date = new Date((new java.util.Date()).getTime());
                   
               str.append("(?,?,?,?,?,FALSE)");
                
                 // A new statement is prepared for every row and closed before the next one.
                 stmt = conn.prepareStatement(str.toString());
                stmt.setLong(1, oid);
                stmt.setString(2, printer);
                stmt.setString(3, acct);
                stmt.setString(4, user);
                stmt.setString(5, date.toString());
                stmt.executeUpdate();
                // The insert is committed before the printer flag is updated. If the update then
                // fails, the rollback leaves the inserted row in place.
                commitTransaction(); 
                
                 stmt.close();
                // Nulling after close keeps the finally from closing the same statement a second
                // time. stmt2 is handled the same way below.
                stmt = null;
                str = null;
                if (date != null) {
                    date = null;
                }
                str2.append(" TRUE ").append(flip2).append("?");
                stmt2 = conn.prepareStatement(str2.toString());
                stmt2.setString(1, printer);
                stmt2.executeUpdate();
                commitTransaction(); 
                
                stmt2.close();
                stmt2= null;
                str2 = null;
                
                // Same cadence as addAuthToDatabase: rows 0, 100, 200 and so on.
                if (j % 100 == 0) {
                        this.memory.showMem(false); 
                    if(spew != null){
                            System.out.println("-------> after commit");
                         }
                    this.memory.showMem(true);
                    if(spew != null){
                             System.out.println("-------> after GC");
                         }
                }
          
          }   // end of for auths
             
        }    // end of try
          
         
        catch(SQLException e)
        {
             SQLException sqle = e;
            this.rollbackTransaction();
            while (sqle != null) {
                String errStr = sqle.getMessage();
                if(spew != null){
                      System.err.println("Exception Message: "+errStr);
                }
                sqle = sqle.getNextException();
            }
            throw e;
        }catch (InterruptedException iex){
                this.rollbackTransaction(); 
                throw iex;
        }
        finally {
            if(spew != null){
                System.err.println("END OF ADD AUTHS");
            }
             if (stmt != null)
            {
                stmt.close();
            }
            if (stmt2 != null)
            {
                stmt2.close();
            }
         }  // end of finally
         
    }  // end of addAuthToDatabaseManually() 
    
    /**
     * 
     *  removeAuthFromDatabase()
     * 
     *  Removes the given associations
     * 
     */
    public void removeAuthFromDatabase(Vector auths) throws SQLException, InterruptedException {
        PreparedStatement stmt = null;
        PreparedStatement stmt2 = null;
        try {
            // This method issues no commit of its own. A rollback on failure or interrupt
            // therefore reaches back to the last commit made on the connection, including deletes
            // from earlier iterations.
            stmt = conn.prepareStatement("DELETE FROM AUTH_TABLE WHERE ACCT_NAME = ? AND PRINTER_NAME = ? AND USER_NAME = ? ");
            stmt2 = conn.prepareStatement("UPDATE PRINTERS SET AUTH = ? WHERE PRINTER_ID = ?"); 
        for (int j = 0; j < auths.size(); j++) {
            dbInterruptedCheck("removeAuthFromDatabase");
            AuthPK newAuth = (AuthPK) auths.elementAt(j);
            String printer = newAuth.getPrinterName();
            String acct = newAuth.getAccountId();
            String user = newAuth.getUserId();
           
             stmt.setString(1, acct);
            stmt.setString(2, printer);
            stmt.setString(3, user);
            
            stmt.execute();
            
            //  Set printer AUTH flag to TRUE
                 stmt2.setBoolean(1, true);
                 stmt2.setString(2, printer); 
                 stmt2.execute(); 
                 
                  
         }
        
    } 
           catch(SQLException sqle)
        {
                   this.rollbackTransaction();
                   sqle.printStackTrace();
                   throw sqle;
                   
        } catch(InterruptedException iex){
            this.rollbackTransaction();
      
            throw iex;
        }
    finally {
            if (stmt != null)
            {
                stmt.close();
                stmt = null;
            }
            if (stmt2 != null)
            {
                stmt2.close();
                stmt2 = null;
            }
         }
        
    }    // end of removeAuthFromDatabase() 
    
    
        
    
    /**
     * 
     * removeSingleAuthFromDatabase()
     * 
     *  Removes a single association (acct, user, printer)
     * 
     */
    public void removeSingleAuthFromDatabase(String account, String user,
            String printer)
        throws SQLException, InterruptedException

    {
        PreparedStatement stmt = null;
        PreparedStatement stmt2 = null;
            try  
            {
                 // Checked before any SQL runs, so an interrupt here has no new work to roll back.
                 dbInterruptedCheck("removeSinlgleAuthFromDatabase");

                stmt = conn.prepareStatement("DELETE FROM AUTH_TABLE WHERE ACCT_NAME = ? AND PRINTER_NAME = ? AND USER_NAME = ? ");
                stmt.setString(1, account);
                stmt.setString(2, printer);
                stmt.setString(3, user);
                stmt.execute();
                // The delete is committed before the flag update. The update itself is not
                // committed here, so a failing update's rollback leaves the delete in place.
                this.commitTransaction();
                
                  //  set printer status to TRUE
                stmt2 = conn.prepareStatement("UPDATE PRINTERS SET AUTH = ? WHERE PRINTER_ID = ?"); 
                stmt2.setBoolean(1, true);
                stmt2.setString(2, printer); 
                stmt2.execute();
            }

            catch(SQLException sqle)
                  {
                          this.rollbackTransaction();
                          sqle.printStackTrace();
                          throw sqle;

                  } catch(InterruptedException iex){
                    this.rollbackTransaction();

                    throw iex;
                } finally {
                if (stmt != null)
                {
                    stmt.close();
                    stmt = null;
                }
                if (stmt2 != null)
                {
                    stmt2.close();
                    stmt2 = null;
                }
             }
      
    }
    
    
    /**
     * 
     *   removeAcctFromAuthTable()
     * 
     *  Removes all auth rows for an Account that stored in the auth table
     * 
     */
        public void removeAcctFromAuthTable(Vector printers, String account)
            throws SQLException, InterruptedException  
        {
            PreparedStatement stmt = null;
            PreparedStatement stmt2 = null;
            String sStr = null;
            String sStr2 = null;
        
           try
           {
                // Checked once, before the delete. The printer loop below runs without interrupt
                // checks.
                dbInterruptedCheck("removeAcctsFromAuthTable");
               // Removes every row for the account, whichever printers it names. The printers
               // Vector only chooses which printers get flagged.
               sStr = "DELETE FROM AUTH_TABLE WHERE ACCT_NAME = ?  ";
               stmt = conn.prepareStatement(sStr);
               stmt.setString(1, account);
               stmt.execute();


                //  set printer status to TRUE
                sStr2 = "UPDATE PRINTERS SET AUTH = ? WHERE PRINTER_ID = ?"; 
                stmt2 = conn.prepareStatement(sStr2); 
                // Elements must be printer name Strings, not PrinterPK. An empty Vector deletes
                // the rows but flags no printer. Nothing here commits.
                for (int j = 0; j < printers.size(); j++)
                {
                    String printer = (String) printers.elementAt(j); 
                    stmt2.setBoolean(1, true);
                    stmt2.setString(2, printer); 
                    stmt2.execute(); 
                }

           } 
            catch(SQLException sqle)
         {
                 this.rollbackTransaction();
               sqle.printStackTrace();
                 throw sqle;

        }  catch (InterruptedException iex){
                    this.rollbackTransaction();

                    throw iex;
        } finally
           {
               if (stmt != null)
               {
                   stmt.close();
                   stmt = null;
               }
                if (stmt2 != null)
                {
                    stmt2.close();
                    stmt2 = null;
                }
           }
    }  // end of removeAcctFromAuthTable() 
    
    
    /**
         * 
         *   removeUserFromAuthTable()
         * 
         *  Removes all auth rows for an User that stored in the auth table
         * 
         */
            public void removeUserFromAuthTable(Vector printers, String user)
                throws SQLException, InterruptedException  
            {
                PreparedStatement stmt = null;
                PreparedStatement stmt2 = null;
            
               try
               {
                    // Checked once, before the delete. The printer loop below runs without
                    // interrupt checks.
                    dbInterruptedCheck("removeUsersFromAuthTable");
                   // Removes every row for the user, whichever printers it names. The printers
                   // Vector only chooses which printers get flagged.
                   String sStr = "DELETE FROM AUTH_TABLE WHERE USER_NAME = ?  ";
                   stmt = conn.prepareStatement(sStr);
                   stmt.setString(1, user);
                   stmt.execute();


                    //  set printer status to TRUE
                    String sStr2 = "UPDATE PRINTERS SET AUTH = ? WHERE PRINTER_ID = ?"; 
                    stmt2 = conn.prepareStatement(sStr2); 
                    // Elements must be printer name Strings. An empty Vector deletes the rows but
                    // flags no printer. Nothing here commits.
                    for (int j = 0; j < printers.size(); j++)
                    {
                        String printer = (String) printers.elementAt(j); 
                        stmt2.setBoolean(1, true);
                        stmt2.setString(2, printer); 
                        stmt2.execute(); 
                    }

               } 
                catch(SQLException sqle)
             {
                     this.rollbackTransaction();
                   sqle.printStackTrace();
                     throw sqle;

            }  catch (InterruptedException iex){
                    this.rollbackTransaction();

                    throw iex;
            } finally
               {
                   if (stmt != null)
                   {
                       stmt.close();
                       stmt = null;
                   }
                    if (stmt2 != null)
                    {
                        stmt2.close();
                        stmt2 = null;
                    }
               }
        }  // end of removeUserFromAuthTable()     
        
    
    
    
    /**
     * removePrintersFromAuthTable()
     * 
     *  Removes all auth rows for the given printers
     *    
     */
        public void removePrintersFromAuthTable(Vector printers)
            throws SQLException, InterruptedException  
        {
            PreparedStatement stmt = null;
        
           try
           {
               // Prepared once and reused for each printer.
               stmt = conn.prepareStatement("DELETE FROM AUTH_TABLE WHERE PRINTER_NAME = ?  ");
               for (int j = 0; j < printers.size(); j++) {
                        dbInterruptedCheck("removePrintersFromAuthTable");
                        // Elements must be PrinterPK, unlike removeAcctFromAuthTable and
                        // removeUserFromAuthTable. The printers' AUTH flag is not touched, and
                        // nothing here commits.
                        PrinterPK printer = (PrinterPK) printers.elementAt(j);
                        stmt.setString(1, printer.getPrinterName());

                        stmt.execute();
               } 

           } 
            catch(SQLException sqle)
         {
                 this.rollbackTransaction();
               sqle.printStackTrace();
                 throw sqle;

        }  catch (InterruptedException iex){
                    this.rollbackTransaction();

                    throw iex;
        } finally
           {
               if (stmt != null)
               {
                   stmt.close();
                   stmt = null;
               }
           }
    }  // end of removePrintersFromAuthTable() 
    
    
    //  ==================   Retrieve database objects    =====================================
    
    
    /**
     * retrieveAuthFromDatabase(Vector, String)
     * 
     *  Gets the all the associations from a particular printer
     * 
     */
    public void retrieveAuthFromDatabase(Vector authList, String printer)
        throws Exception, SQLException
        {
        AuthPK authListEntry = null;
        PreparedStatement stmt = null;
         try
        {             
            // Rows go into authList through loadAuthVector. This method never clears authList
            // first.
            stmt = conn.prepareStatement("SELECT * FROM AUTH_TABLE WHERE PRINTER_NAME = ? ORDER BY ACCT_NAME"); 
            stmt.setString(1, printer); 
             ResultSet rs = stmt.executeQuery();
            ResultSetMetaData rsmd = rs.getMetaData();
            loadAuthVector(authList, rs, rsmd); 
            
            // Closed only when loading succeeds. The statement is closed in the finally in either
            // case.
            rs.close();
            
        }
        catch(SQLException ex)
        {
                ex.printStackTrace();
                    throw ex;
        } finally 
        {
            if (stmt != null)
            {
                stmt.close();
                stmt = null;
            }
        }
         return;
    }  // end of retrieveAuthFromDatabase()
    
    /**
     * retrieveAccountAuthFromDatabase (acct) 
     * 
     *  Gets the all associations from a particular account
     * 
     */
    public void retrieveAccountAuthFromDatabase(Vector authList, String account)
            throws Exception, SQLException
    {
           AuthPK authListEntry = null;
           PreparedStatement stmt = null; 
    	
            try
            {
            
                  // Ordered by printer and then user within the one account. authList is not
                  // cleared first.
                  stmt =  conn.prepareStatement(" SELECT *  FROM AUTH_TABLE WHERE ACCT_NAME = ? ORDER BY PRINTER_NAME, USER_NAME" ); 
                stmt.setString(1, account); 
                ResultSet rs = stmt.executeQuery(); 
                ResultSetMetaData rsmd = rs.getMetaData(); 
                this.loadAuthVector(authList,  rs,  rsmd); 
                  
                rs.close();
                
            }
            catch(SQLException ex)
            {
                    ex.printStackTrace();
                        throw ex;
            } finally 
            {
                if (stmt != null)
                {
                    stmt.close();
                    stmt = null;
                }
            }
    }  // end of retrieveAccountAuthFromDatabase() 
    
    
    /**
     * retrieveUserAuthFromDatabase()
     * 
     *  Gets the all associations from a particular user
     * 
     */
    public void retrieveUserAuthFromDatabase(Vector authList, String user)
            throws Exception, SQLException 
    {
            AuthPK authListEntry = null;

  
        try
        {    
             // Ordered by printer only, so rows for one printer come in no guaranteed order.
             PreparedStatement stmt =  conn.prepareStatement(" SELECT *  FROM AUTH_TABLE WHERE USER_NAME = ? ORDER BY PRINTER_NAME" ); 
            stmt.setString(1, user); 
            ResultSet rs = stmt.executeQuery(); 
            ResultSetMetaData rsmd = rs.getMetaData(); 
          
            this.loadAuthVector(authList,  rs,  rsmd);
            rs.close();
             stmt.close();
             stmt = null; 
             return; 
                   

        } catch(SQLException ex)
        {
            ex.printStackTrace();
                throw ex;
        } 

    }
    
    /**
     * retrieveAuthFromDatabase(Vector, String, String) 
     * 
     *  Gets the all associations from a particular account and printer
     * 
     */
    public void retrieveAuthFromDatabase(Vector authList, String printer, 
       String acct)throws Exception, SQLException 

    {
          AuthPK authListEntry = null;


     try
            {

                    // The account is bound first and the printer second, reversing the parameter
                    // order of this method.
                    PreparedStatement stmt =  conn.prepareStatement(" SELECT *  FROM AUTH_TABLE WHERE ACCT_NAME = ? AND PRINTER_NAME = ? ORDER BY USER_NAME" ); 
                    stmt.setString(1, acct); 
                    stmt.setString(2, printer);
                    ResultSet rs = stmt.executeQuery(); 
                    ResultSetMetaData rsmd = rs.getMetaData(); 
                    this.loadAuthVector(authList,  rs,  rsmd); 
                    rs.close();
                    stmt.close();
                     stmt = null; 
                     return; 

            } catch(SQLException ex)
            {
                    ex.printStackTrace();
                        throw ex;
            } 
    }
    
    public void retrieveAuthFromDatabase(Vector authList) throws Exception,
            SQLException {
        AuthPK authListEntry = null;
        try {
            Statement stmt = null;
            stmt = conn.createStatement();

            // Reads the whole table in one query.
            ResultSet rs = stmt.executeQuery("select * from AUTH_TABLE ORDER BY PRINTER_NAME");
            ResultSetMetaData rsmd = rs.getMetaData();
            this.loadAuthVector(authList, rs, rsmd);
            rs.close();
            stmt.close();
            stmt = null;

        } catch (SQLException ex) {
            String msg = "Error retrieving auths from the database.";
            if(spew != null){
            System.err.println(msg);
            }
            ex.printStackTrace();
            throw ex;
        } 

    } 
    
    /**
     * retrieveMultipleAccountsAuthFromDatabase() 
     * 
     *  Given Vector of accounts it gets associations
     * 
     */
    public void retrieveMultipleAccountsAuthFromDatabase(Vector authList,
            Vector acctList)
            throws Exception, SQLException 
    {
          AuthPK authListEntry = null;
            try
            {

                 PreparedStatement stmt  = null; 
                 // One statement is reused for every account. Results are appended per account in
                 // acctList order, so authList is sorted by printer and user only within each
                 // account's block. Elements of acctList must be Strings.
                 stmt =  conn.prepareStatement(" SELECT *  FROM AUTH_TABLE WHERE ACCT_NAME = ? ORDER BY PRINTER_NAME, USER_NAME" ); 
                  for (int j = 0; j < acctList.size(); j++) {
                      dbInterruptedCheck("retrieveMultipleAccountsAuthFromDatabase");
                      String acctId = (String) acctList.elementAt(j);
                        stmt.setString(1, acctId); 

                        ResultSet rs = stmt.executeQuery(); 

                        ResultSetMetaData rsmd = rs.getMetaData(); 
                        this.loadAuthVector(authList,  rs,  rsmd);
                        rs.close();


                     }
                    stmt.close();
                    stmt = null; 
                    return;  

            } catch(SQLException ex)
            {
                    String msg = "Error retrieving auths from the database.";
                    if(spew != null){
                    System.err.println(msg);
                    }
                    ex.printStackTrace();
                    throw ex;
            }  

    }
    
    /**
     *  retrieveMaxAuthOID() 
     * 
     *  Returns the maximum oid when the highest oid needed 
     */
    public long retrieveMaxAuthOID()
        throws SQLException, InterruptedException
        {
            long maxOID = 0; 
            try
            {

                // MAX returns a single row. On an empty table it is SQL NULL, which getLong reads
                // as 0.
                PreparedStatement stmt =  conn.prepareStatement("select max(AUTH_OID) from AUTH_TABLE" ); 
                ResultSet rs = stmt.executeQuery();
                ResultSetMetaData rsmd = rs.getMetaData();
                int colCount = rsmd.getColumnCount();
                int rowCount = 1;
                while (rs.next())
                    {
                    // An interrupt here skips closing the result set and statement.
                    dbInterruptedCheck("retrieveMaxAuthOID");
                    maxOID = rs.getLong(1);
                    rowCount++;
                    }
                
                rs.close();
                stmt.close(); 
                stmt = null; 
            }
           catch(SQLException ex)
            {
                    ex.printStackTrace();
                    throw ex;
            }catch (InterruptedException iex){
                throw iex;
            } 

            return  maxOID; 
            
    } //  end of retrieveMaxAuthOID      
    
    
    //  ======================= Internal Support Methods  ===============================================
 
    
    /**
     * setAuthPrtNoteState()
     * 
     *  Sets the state of all Auth rows for a printer, whether or not a client
     * has been notified about a particular printer
     * 
     */
         public void setAuthPrtNoteState(String printer, boolean state)
            throws SQLException, InterruptedException
         {

             PreparedStatement stmt = null;

                try
               {       

                       // Updates every row for the printer regardless of account or user. No
                       // commit is made here, and a failure rolls back to the last commit.
                       stmt = conn.prepareStatement("UPDATE AUTH_TABLE SET PRT_NOT = ? WHERE PRINTER_NAME = ?"); 
                       stmt.setBoolean(1, state); 
                       stmt.setString(2, printer); 
                       stmt.executeUpdate(); 
                      

              }
                catch(SQLException sqle)
                     {
                             this.rollbackTransaction();
                         sqle.printStackTrace();
                             throw sqle;



                  } finally {
                    stmt.close(); 
                    stmt = null; 
                        }
 
              }  // end of setAuthPrtNoteState()
         
}
