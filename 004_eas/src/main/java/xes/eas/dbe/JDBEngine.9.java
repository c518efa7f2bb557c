package xes.eas.dbe;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import xes.ejb.eas.dbe.JobOptPK;
import xes.ejb.eas.dbe.TallyPJAPK;
import xes.javalib.window.event.CancelListener;
import xes.javalib.window.event.ProgressProducer;

/**
 * Runs the JDBC reads and writes for the JOBOPT, PRINTERS and tally tables. Long loops call
 * dbInterruptedCheck so that a cancel can end them with an InterruptedException.
 */
public class JDBEngine
    implements CancelListener, ProgressProducer
    {
    /**
     * This is read once, when the class loads. Whenever the property is set, the extra diagnostic
     * lines go to System.err; changing it later has no effect.
     */
    private static String spew = System.getProperty("app.spew");
	/**
	 * Every method here uses conn, and the shown code never assigns it. It must be set before any
	 * of these methods is called.
	 */
	private Connection conn                                 = null; 
	
	/**
	 * Appends one entry per JOBOPT row of the given printer to pjaList, which the caller owns.
	 * Nothing already in the list is cleared. If there are no matching rows, the list is
	 * unchanged.
	 */
	public void retrieveJobOptMediaOverhead(Vector pjaList, 
                                             String printer
                                            )
            throws
                Exception,
                SQLException,
                InterruptedException
            {
            JobOptPK pjaListEntry = null;
            
            try
                {
                PreparedStatement stmt = conn.prepareStatement("SELECT * from JOBOPT WHERE PRINTER_ID = ?");
                stmt.setString(1, printer);
                ResultSet rs = stmt.executeQuery(); 
                ResultSetMetaData rsmd = rs.getMetaData();
            
                while(rs.next())
                    {
                    // The cancel check runs once per row, so a cancel can stop the loop midway.
                    // Entries already added stay in pjaList.
                    dbInterruptedCheck("retrieveJobOptMediaOverhead");
                    pjaListEntry = new JobOptPK();
                    // Only columns 2 and 15 are read, by position, so this relies on the column
                    // order that SELECT * returns from JOBOPT. The other fields of each entry keep
                    // whatever JobOptPK starts with.
                    pjaListEntry.setPrinterId(rs.getString(2));
                    pjaListEntry.setMediaOvhd(rs.getBoolean(15));

                    if(pjaListEntry != null)
                        {
                        pjaList.addElement(pjaListEntry);
                        pjaListEntry = null;
                        }
                    }
                
                rs.close();
                stmt.close();
                stmt=null;
                }
            catch (SQLException ex)
                {
                // The stack trace is printed here and the same exception is then rethrown. Read
                // methods do not call rollbackTransaction.
                ex.printStackTrace();
                throw ex;
                }
            catch(InterruptedException iex)
                {
                throw iex;
                }                    
            }
            
    /**
     * MAX returns a single row. On an empty table that row holds SQL NULL, which getLong reads as
     * 0, so an empty JOBOPT table gives 0 rather than an error.
     */
    public long retrieveMaxJobOptionsOID()
            throws
                Exception,
                SQLException,
                InterruptedException
            {
            long maxOID = 0;
            
            try
                {
                PreparedStatement stmt = conn.prepareStatement("select max(RECOID) from JOBOPT");
                ResultSet rs = stmt.executeQuery();
                ResultSetMetaData rsmd = rs.getMetaData();

                int rowCount = 1;
                while(rs.next())
                    {
                    dbInterruptedCheck("retrieveMaxJobOptionsOID");
                    maxOID = rs.getLong(1);
                    rowCount++;
                    }
                
                rs.close();
                stmt.close();
                stmt=null;
                }
            catch (SQLException ex)
                {
                ex.printStackTrace();
                throw ex;
                }
            catch(InterruptedException iex)
                {
                throw iex;
                }                    
            
            return(maxOID);
            }        
            
    /**
     * Unlike the other readers, this one checks for a cancel only once, before the query runs.
     * Rows come back sorted by PRINTER_ID and are added to jobList by loadJobOptionsVector.
     */
    public void retrieveJobOptionsFromDatabase(Vector jobList)
            throws
                Exception,
                SQLException,
                InterruptedException
            {
            JobOptPK jobListEntry = null;
            
            try
                {
                dbInterruptedCheck("retrieveJobOptionsFromDatabase");
                Statement stmt = conn.createStatement();
                ResultSet rs = stmt.executeQuery("select * from JOBOPT  ORDER BY PRINTER_ID");
                ResultSetMetaData rsmd = rs.getMetaData();

                loadJobOptionsVector(jobList, rs, rsmd);
            
                rs.close();
                stmt.close();
                stmt=null;
                }
            catch (SQLException ex)
                {
                ex.printStackTrace();
                throw ex;
                }
            catch(InterruptedException iex)
                {
                throw iex;
                }                    
            }            
                    
    /**
     * A row is deleted only when both RECOID and PRINTER_ID match the entry. An entry with no
     * matching row deletes nothing and raises no error.
     */
    public void removeJobOptionsRecordsFromDatabase(Vector job)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("DELETE FROM JOBOPT WHERE RECOID = ?  AND PRINTER_ID = ?");
                            
                for (int j=0; j<job.size(); j++)
                    {
                    dbInterruptedCheck("removeJobOptionsRecordsFromDatabase");
                    JobOptPK newjob = (JobOptPK)job.elementAt(j);
                    long oid = (long)newjob.getRecOID();
                    String printerId = (String) newjob.getPrinterId();
                    stmt.setLong(1,oid);  
                    stmt.setString(2,printerId);                                  
                    stmt.execute();
                    }    
               
                }
            catch (SQLException sqle)
                {
                // rollbackTransaction is called before the exception is rethrown, on both SQL
                // failure and cancel. The caller therefore gets the exception only after that
                // rollback step has run.
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                // stmt is still null here if prepareStatement itself failed, which is why it is
                // checked first. Otherwise the statement is closed on success and on every failure
                // path.
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }
            
    /**
     * The WHERE clause matches on PRINTER_ID alone, so each entry sets FIN_DAT on every JOBOPT row
     * for that printer, not on a single record. If the vector names the same printer twice, the
     * later entry's value is the one left. An empty vector prepares and closes the statement
     * without writing anything.
     */
    public void setJobOptFinishState(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {            
                stmt = conn.prepareStatement("UPDATE JOBOPT SET FIN_DAT = ? WHERE PRINTER_ID = ?");
                            
                for (int j = 0; j < jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptFinishState");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    boolean finDat = (boolean) job.getFinDat();
                    stmt.setBoolean(1, finDat);
                    stmt.setString(2, printer);
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
    /**
     * This follows the same pattern as setJobOptFinishState, but writes COMPST. Every row of the
     * named printer is changed.
     */
    public void setJobOptCompletionState(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("UPDATE JOBOPT SET COMPST = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptCompletionState");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    boolean compSt = (boolean)job.getCompSt();
                    stmt.setBoolean(1, compSt);
                    stmt.setString(2, printer);
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
        
    /**
     * This writes COMP_TIME as a boolean for every row of the printer. A printer with no JOBOPT
     * rows updates zero rows without an error.
     */
    public void setJobOptCompletionTime(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("UPDATE JOBOPT SET COMP_TIME = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptCompletionTime");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    boolean compTime = (boolean)job.getCompTime();
                    stmt.setBoolean(1, compTime);
                    stmt.setString(2, printer);
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
                
    /**
     * This writes JOBSETS for every JOBOPT row of each listed printer.
     */
    public void setJobOptSets(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("UPDATE JOBOPT SET JOBSETS = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptSets");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    boolean jobSets = (boolean) job.getJobSets();
                    stmt.setBoolean(1, jobSets);
                    stmt.setString(2, printer);
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
        
    /**
     * This writes SCANIMG for every JOBOPT row of each listed printer.
     */
    public void setJobOptTrackScan(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("UPDATE JOBOPT SET SCANIMG = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptTrackScan");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    boolean scanImg = (boolean) job.getScanImg();
                    stmt.setBoolean(1, scanImg);
                    stmt.setString(2, printer);
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
        
    /**
     * This writes HALT for every JOBOPT row of each listed printer.
     */
    public void setJobOptHaltPrt(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("UPDATE JOBOPT SET HALT = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptHaltPrt");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    boolean halt = (boolean) job.getHalt();
                    stmt.setBoolean(1, halt);
                    stmt.setString(2, printer);
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
        
        
    /**
     * This writes AUTOPOLL for every JOBOPT row of each listed printer. updateJobOptions does not
     * include this column.
     */
    public void setJobOptAutopoll(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("UPDATE JOBOPT SET AUTOPOLL = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptAutopoll");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    boolean autopoll = (boolean) job.getAutopoll();
                    stmt.setBoolean(1, autopoll);
                    stmt.setString(2, printer);
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
        
    /**
     * This writes MAXLOG as an int for every JOBOPT row of each listed printer.
     */
    public void setJobOptMaxLogSize(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("UPDATE JOBOPT SET MAXLOG = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptMaxLogSize");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    int maxLogSize = (int) job.getMaxLog();
                    stmt.setInt(1, maxLogSize);
                    stmt.setString(2, printer);
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
        
    /**
     * This writes POLLINT as an int for every JOBOPT row of each listed printer. updateJobOptions
     * does not include this column.
     */
    public void setJobOptPollInt(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("UPDATE JOBOPT SET POLLINT = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptPollInt");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    int pollInt = (int) job.getPollInt();
                    stmt.setInt(1, pollInt);
                    stmt.setString(2, printer);                    
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
    
    /**
     * This writes KEEPRAW as an int for every JOBOPT row of each listed printer.
     */
    public void setJobOptRawKeepInt(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                stmt = conn.prepareStatement("UPDATE JOBOPT SET KEEPRAW = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptRawKeepInt");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    int keepInt = (int) job.getRawKeepInt();
                    stmt.setInt(1, keepInt);
                    stmt.setString(2, printer);                    
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }        
        
            
    /**
     * Writes ten option columns at once for every JOBOPT row of each listed printer. The statement
     * is prepared once and reused for each entry.
     */
    public void updateJobOptions(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                // The parameter indexes 1 to 10 follow the order of the SET list, and 11 is the
                // WHERE value. Inserting or moving a column means renumbering every setter below.
                // AUTOPOLL, POLLINT and KEEPTALLY are not written here; only their own setters
                // change them.
                stmt = conn.prepareStatement("UPDATE JOBOPT SET FIN_DAT = ?, " 
                                                              +"COMP_TIME = ?, " 
                                                              +"COMPST = ?, " 
                                                              +"JOBSETS = ?, " 
                                                              +"SCANIMG = ?, "
                                                              +"IMGDEST = ?, "
                                                              +"HALT = ?, "
                                                              +"MEDOVHD = ?, "
                                                              +"MAXLOG = ?, "
                                                              +"KEEPRAW = ? "
                                                              +"WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    // The cancel check runs before each entry is written. Entries already written
                    // stay written, and the rollbackTransaction call in the catch block then runs.
                    dbInterruptedCheck("updateJobOptions");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    boolean finDat = (boolean) job.getFinDat();
                    boolean compTime = (boolean) job.getCompTime();
                    boolean compSt = (boolean) job.getCompSt();
                    boolean jobSets = (boolean) job.getJobSets();
                    boolean scanImg = (boolean) job.getScanImg();
                    boolean imgDest = (boolean) job.getImgDest();
                    boolean halt = (boolean) job.getHalt();
                    boolean metOvhd = (boolean) job.getMediaOvhd();
                    int maxlog = (int) job.getMaxLog();
                    int keepInt = (int) job.getRawKeepInt();                    
                    stmt.setBoolean(1, finDat);         
                    stmt.setBoolean(2, compTime);
                    stmt.setBoolean(3, compSt);
                    stmt.setBoolean(4, jobSets);
                    stmt.setBoolean(5, scanImg);
                    stmt.setBoolean(6, imgDest);
                    stmt.setBoolean(7, halt);
                    // The value from getMediaOvhd is stored in the MEDOVHD column.
                    stmt.setBoolean(8, metOvhd);
                    stmt.setInt(9, maxlog);
                    stmt.setInt(10, keepInt);                    
                    stmt.setString(11, printer);  
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }     
     
     /**
      * This writes KEEPTALLY as an int for every JOBOPT row of each listed printer.
      * updateJobOptions does not include this column.
      */
     public void setJobOptTallyKeepInt(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {

                stmt = conn.prepareStatement("UPDATE JOBOPT SET KEEPTALLY = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptTallyKeepInt");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    int tallyInt = (int) job.getTallyKeepInt();
                    stmt.setInt(1, tallyInt);
                    stmt.setString(2, printer);                    
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }        
            }    
            
    /**
     * This writes MEDOVHD for every JOBOPT row of each listed printer, the same column
     * updateJobOptions sets from getMediaOvhd.
     */
    public void setJobOptTrkMedOvhd(Vector jobopts)
            throws
                SQLException,
                InterruptedException
            {
            PreparedStatement stmt = null;
            
            try
                {
                
                stmt = conn.prepareStatement("UPDATE JOBOPT SET MEDOVHD = ? WHERE PRINTER_ID = ?");
                            
                for (int j=0; j<jobopts.size(); j++)
                    {
                    dbInterruptedCheck("setJobOptTrkMedOvhd");
                    JobOptPK job = (JobOptPK)jobopts.elementAt(j);
                    String printer = (String)job.getPrinterId();
                    boolean medOvhd = (boolean) job.getMediaOvhd();
                    stmt.setBoolean(1, medOvhd);
                    stmt.setString(2, printer);                    
                    stmt.executeUpdate();
                    }
               
                }
            catch (SQLException sqle)
                {
                rollbackTransaction();
                sqle.printStackTrace();
                throw sqle;
                }
            catch(InterruptedException iex)
                {
                rollbackTransaction();
                throw iex;
                }                    
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }              
            }          
                        
    /**
     * Converts a PRINTERS table that still has the older column layout into the 12-column layout,
     * keeping the existing printer rows.
     */
    private void checkPrintersTableFor80Complience()
            throws
                SQLException,
                InterruptedException
            {
            Statement stmt = null;
            
            try
                {
                stmt = conn.createStatement();
                ResultSet rs = stmt.executeQuery("select * from PRINTERS ORDER BY PRINTER_ID");
                ResultSetMetaData rsmd = rs.getMetaData();
                
                int numberOfColumns = rsmd.getColumnCount();
                
                if(spew != null)System.err.println("NUMBER OF COLUMNS IN PRINTERS TABLE: " + numberOfColumns);
                
                // Fewer than 12 columns marks the older PRINTERS layout. The table created below
                // has exactly 12 columns, so once converted this branch does not run again.
                if(numberOfColumns < 12)
                    {                
                    Vector oldPrinters = new Vector();
                
                    //retrieve the old printers from the old table.
                    loadPrinterVector(oldPrinters, rs, rsmd, true);
                
                    //drop the old table.
                    PreparedStatement stmt1 = conn.prepareStatement("drop table PRINTERS");
                    stmt1.executeQuery();

                    //create a new table.
                    Statement stmt2 = conn.createStatement();
                    stmt2.executeUpdate("create cached table PRINTERS "
                                         + "(PRTOID bigint, "
                                         + "PRINTER_ID varchar(20), " 
                                         + "DESC varchar(80), "
                                         + "IPADD varchar(16), " 
                                         + "ED_DATE date, " 
                                         + "CFG_DATE timestamp, " 
                                         + "AUTH_DATE timestamp, " 
                                         + "DATA_DATE timestamp, "
                                         + "CONFIG bit, " 
                                         + "AUTH bit, "
                                         + "PURGE bit, "
                                         + "JOBOPTS bit, "
                                         + "UNIQUE(PRINTER_ID)," 
                                         + "UNIQUE(IPADD), "
                                         + "PRIMARY KEY(PRTOID))"
                                       );

                    //add the old printers in.
                    addPrintersToDatabase(oldPrinters);
                    
                    if(spew != null)System.err.println("JDBENGINE: Successfully converted printers table!");
                    
                    if(stmt1 != null)
                        {
                        stmt1.close();
                        stmt1 = null;
                        }
                    if(stmt2 != null)
                        {
                        stmt2.close();
                        stmt2= null;
                        }
                    }                    
                }
            catch(SQLException sqle)
                {
                // The migration does not call rollbackTransaction. An SQLException here is
                // rethrown after whatever steps already ran.
                throw sqle;    
                }
            catch(InterruptedException iex)
                {
                throw iex;
                }                
            finally
                {
                if(stmt != null)stmt.close();
                stmt=null;
                }
            }
            
    /**
     * Fills tallyList with one TallyPJAPK entry per remaining row of rs.
     */
    private void loadTallyPJAVector(Vector tallyList,
                                    ResultSet rs,
                                    ResultSetMetaData rsmd
                                   )
            throws
                Exception,
                SQLException,
                InterruptedException
            {
            TallyPJAPK tallyListEntry;
            tallyListEntry = null;
                
            try
                {
                // The rows are read from the cursor's current position to the end, and rs is left
                // open for the caller to close. A result with no remaining rows adds nothing and
                // leaves tallyList unchanged.
                while (rs.next())
                    {
                    dbInterruptedCheck("loadTallyPJAVector");
                    tallyListEntry = new TallyPJAPK();
                
                    // Every field is read by column position, 1 to 30, so the query must return
                    // columns in exactly this order. A SQL NULL reads as 0 for the getLong columns
                    // and as null for the string and timestamp columns.
                    tallyListEntry.setRecOID(rs.getLong(1));
                    tallyListEntry.setPrinterId(rs.getString(2));
                    tallyListEntry.setAccountID(rs.getString(3));
                    tallyListEntry.setUserID(rs.getString(4));
                    tallyListEntry.setBond(rs.getLong(5));
                    tallyListEntry.setVellum(rs.getLong(6));
                    tallyListEntry.setFilm(rs.getLong(7));
                    tallyListEntry.setPres360(rs.getLong(8));
                    tallyListEntry.setPres720(rs.getLong(9));
                    tallyListEntry.setProd360(rs.getLong(10));
                    tallyListEntry.setReinforcedPaper360(rs.getLong(11));
                    tallyListEntry.setWhiteMatteFilm360(rs.getLong(12));
                    tallyListEntry.setBacklitFilm(rs.getLong(13));
                    tallyListEntry.setBacklitFilm360(rs.getLong(14));
                    tallyListEntry.setBacklitFilm720(rs.getLong(15));
                    tallyListEntry.setLineArt360(rs.getLong(16));                    
                    tallyListEntry.setGm90HighWhite(rs.getLong(17));
                    tallyListEntry.setGm160Pres360(rs.getLong(18));
                    tallyListEntry.setPolyCloth360(rs.getLong(19));
                    tallyListEntry.setPolyCanvas360(rs.getLong(20));
                    tallyListEntry.setPressureSensitiveVinyl(rs.getLong(21));
                    tallyListEntry.setPhotoGlossy360(rs.getLong(22));
                    tallyListEntry.setGmGAPaper360(rs.getLong(23));
                    tallyListEntry.setOutdoorPaper360(rs.getLong(24));
                    tallyListEntry.setDisplayPaper720(rs.getLong(25));
                    tallyListEntry.setScanTime(rs.getLong(26));
                    tallyListEntry.setScanFileSize(rs.getLong(27));
                    tallyListEntry.setScanCount(rs.getLong(28));  
                    tallyListEntry.setTallyPer(rs.getString(29));
                    tallyListEntry.setTimeStamp(rs.getTimestamp(30));
                
                    if(tallyListEntry != null)
                        {
                        tallyList.addElement(tallyListEntry);
                        tallyListEntry = null;
                        }
                    }
                }
            catch(SQLException ex)
                {
                throw ex;
                }
            catch(InterruptedException iex)
                {
                throw iex;
                }               
            }
    }
