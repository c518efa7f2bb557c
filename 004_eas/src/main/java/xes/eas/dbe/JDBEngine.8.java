package xes.eas.dbe;

import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Vector;
import xes.ejb.eas.dbe.JobOptPK;
import xes.ejb.eas.dbe.RawMediaPJAPK;
import xes.ejb.eas.dbe.RawNetPJAPK;
import xes.ejb.eas.dbe.RawPJAPK;
import xes.ejb.eas.dbe.RawScanPJAPK;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.util.Format;
import xes.javalib.window.event.CancelListener;
import xes.javalib.window.event.ProgressProducer;

/**
 * Writes raw PJA records with their media, scan and net blocks to a delimited text stream, and
 * maintains the JOBOPT job-options table.
 */
public class JDBEngine implements CancelListener, ProgressProducer {
	/**
	 * The platform line separator ends the date line, the header line and every data row.
	 */
	private static final String       ls = System.getProperty("line.separator");
    private Connection conn = null;
    
	/**
	 * Every field is wrapped in quoteStr and fields are separated by delimiterStr. The last field
	 * has no trailing delimiter.
	 */
	public void writeRawDataToFile(FileOutputStream outStream, String quoteStr, String delimiterStr, long start, long end, Vector rawResultsVector, int count) throws InterruptedException, IOException, SQLException, Exception {
		
		// Filled by retrieveJobOptMediaOverhead and used only to pick the unit system.
		Vector jobOptVector = new Vector();
		String printer = "forRawKeep";
		try {
			// The media overhead option is read from the job-options entry keyed "forRawKeep".
			// Only the first record's flag is used. With no record, metric stays true and sizes
			// are written unconverted.
			retrieveJobOptMediaOverhead(jobOptVector, printer);
			boolean metric = true;
			if (jobOptVector.size() > 0) {
				JobOptPK j = (JobOptPK) jobOptVector.elementAt(0);
				metric = j.getMediaOvhd();
			} 
			// With a null stream nothing is queried or written, and the method returns normally.
			if (outStream != null) {
			 // The header is written only when count is 1, so a caller writing in several calls
			 // gets it once. It is a date line followed by 24 labels. Their order must match the
			 // field order of every data row below.
			 if (count == 1) {
			 	/******************
				 * create column header labels
				 ******************/
				 
        		StringBuffer iobuf = new StringBuffer();
				
				String date = getDate();

				// Adding, removing or moving a label here needs the same change in all three row
				// builders.
				iobuf.append(date).append(ls)
					 .append(quoteStr).append(UtilI18N.getText("RecordID") ) .append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("Printer_Name")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("AccountIDNoColon")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("UserIDNoColon")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("JobName")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("JobID")).append(quoteStr).append(delimiterStr)					 
					 .append(quoteStr).append(UtilI18N.getText("JobType")).append(quoteStr).append(delimiterStr)	
					 .append(quoteStr).append(UtilI18N.getText("JobState")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("JobSets")).append(quoteStr).append(delimiterStr)					 
					 .append(quoteStr).append(UtilI18N.getText("JobCompletionTime")).append(quoteStr).append(delimiterStr)					 
					 .append(quoteStr).append(UtilI18N.getText("MediaTypeNoSpace")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("MediaWidthNoSpace")).append(quoteStr).append(delimiterStr)	
					 .append(quoteStr).append(UtilI18N.getText("MediaLengthNoSpace")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("MediaAreaNoSpace")).append(quoteStr).append(delimiterStr)	
					 .append(quoteStr).append(UtilI18N.getText("MediaSheetsNoSpace")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("ScanTimeNoSpace")).append(quoteStr).append(delimiterStr)	
					 .append(quoteStr).append(UtilI18N.getText("ScanFileSizeNoSpace")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("ScanMediaWidthNoSpace")).append(quoteStr).append(delimiterStr)	
					 .append(quoteStr).append(UtilI18N.getText("ScanMediaLengthNoSpace")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("ScanSheetsNoSpace")).append(quoteStr).append(delimiterStr)	
					 .append(quoteStr).append(UtilI18N.getText("ScanToNetDestinationNoSpace")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("ScanToNetCountNoSpace")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("Finishing")).append(quoteStr).append(delimiterStr)
					 .append(quoteStr).append(UtilI18N.getText("TimeStampNoSpace")).append(quoteStr)       
					 .append(ls);
			
		     	String outStr = iobuf.toString();
		     	outStream.write(outStr.getBytes(), 0, outStr.length());			 	
			 }
			 
				// rawResultsVector is handed over to be filled for the start..end range and is
				// then iterated. Every record found becomes zero or more output rows.
				retrieveRangeRawPJAFromDatabase(rawResultsVector, start, end);
				int rsLength = rawResultsVector.size();
				
				/**********************
				 * process raw PJA data results
				 **********************/
				Iterator theRawData = rawResultsVector.iterator();
				while (theRawData.hasNext()) {
					RawPJAPK p = (RawPJAPK)theRawData.next();
										
					/**********************
					 * pull media block data for Raw PJA record 
					 **********************/					
		    		Vector mediaBlockVector = new Vector();
					// The three block lookups all use the same key of printer name, account, user
					// and record OID.
					retrieveMediaRawPJASelectFromDatabase(mediaBlockVector,
				        								p.getPrinterName(), p.getAccountId(),
				        								p.getUserId(), p.getRecOID());
					int mediaBlockSize = mediaBlockVector.size();
				
					/**********************
					 * pull scan block data for Raw PJA record 
					 **********************/
		    		Vector scanBlockVector = new Vector();
					retrieveScanRawPJASelectFromDatabase(scanBlockVector,
				        								p.getPrinterName(), p.getAccountId(),
				        								p.getUserId(), p.getRecOID());
					int scanBlockSize = scanBlockVector.size();
				
					/**********************
					 * pull net block data for Raw PJA record 
					 **********************/
		    		Vector netBlockVector = new Vector();
					retrieveNetRawPJASelectFromDatabase(netBlockVector,
				        								p.getPrinterName(), p.getAccountId(),
				        								p.getUserId(), p.getRecOID());
					int netBlockSize = netBlockVector.size();
					
					/*************************
					 * initialize the size strings written for media block rows
					 *************************/
					String mediaLengthStr = "";
					String mediaWidthStr = "";
					String scanWidthStr = "";
					String scanLengthStr = "";
					String mediaSqAreaStr = "";

					// Branch order decides the output. Media blocks win and give one row per media
					// block. Scan blocks are used only when there are no media blocks, and net
					// blocks only when there are neither. A raw record with no blocks of any kind
					// writes no row at all.
					if (mediaBlockSize > 0) {
						Iterator theMediaData = mediaBlockVector.iterator();
						while (theMediaData.hasNext()) {
							RawMediaPJAPK mp = (RawMediaPJAPK)theMediaData.next();
							long mediaWidth = mp.getMediaWidth();
							long mediaLength = mp.getMediaLength();
							long mediaSqArea = mp.getMediaSqArea();
							// In media-block rows only the media size and sheets come from the
							// block. Scan width and length still come from the parent raw record.
							long scanWidth = p.getScanWidth();
							long scanLength = p.getScanLength();
							
						
						/************
						* if display is English Units then convert all the values from mm and mm^2 to in and in^2
						************/
							if (!metric) {
								// English units are formatted to one decimal place. Metric values
								// are written as the stored integers, in mm and mm^2.
								double mw = convertToInchesDouble(mediaWidth);
								mediaWidthStr = Format.toString(mw,1);

								double ml = convertToInchesDouble(mediaLength);
								mediaLengthStr = Format.toString(ml,1);

								double msqa = convertSqMMToSqInDouble(mediaSqArea);
								mediaSqAreaStr = Format.toString(msqa,1);

								double sw = convertToInchesDouble(scanWidth);
								scanWidthStr = Format.toString(sw,1);

								double sl = convertToInchesDouble(scanLength);
								scanLengthStr = Format.toString(sl,1);
											   									
							} else {
								mediaWidthStr = new StringBuffer().append(mediaWidth).toString();
								mediaLengthStr = new StringBuffer().append(mediaLength).toString();
								scanWidthStr = new StringBuffer().append(scanWidth).toString();
								scanLengthStr = new StringBuffer().append(scanLength).toString();
								mediaSqAreaStr = new StringBuffer().append(mediaSqArea).toString();  
							}

							StringBuffer iobuf = new StringBuffer();

								// Code values are turned into display text before they are
								// written.
								String jobType = translateComspec(p.getJobType());
								String jobState = translateComspec(p.getJobState());
								String mediaType = translateComspec(mp.getMediaType());
								String finishing = translateComspec(p.getFinisher());		

								iobuf.append(quoteStr).append(new StringBuffer().append(p.getRecOID()).toString()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getPrinterName()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getAccountId()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getUserId()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getJobName()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getJobID()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(jobType).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(jobState).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(new StringBuffer().append(p.getJobSets()).toString()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(new StringBuffer().append(p.getCompTime()).toString()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaType).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaWidthStr).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaLengthStr).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaSqAreaStr).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mp.getMediaSheets()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getScanTime()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getScanFileSize()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(scanWidthStr).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(scanLengthStr).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getScanSheets()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getNetDest()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getScanCount()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(finishing).append(quoteStr).append(delimiterStr)									 
									 .append(quoteStr).append(p.getTimeStamp().toString()).append(quoteStr)       
									 .append(ls);

						   
						   String outStr = iobuf.toString();
						   outStream.write(outStr.getBytes(), 0, outStr.length());
						}
						
					} else if (scanBlockSize > 0) {
						Iterator theScanData = scanBlockVector.iterator();
						while (theScanData.hasNext()) {
							RawScanPJAPK sp = (RawScanPJAPK)theScanData.next();
							// In scan-block rows the media values come from the parent record.
							// Scan size, time, file size and sheets come from the scan block.
							long mediaWidth = p.getMediaWidth();
							long mediaLength = p.getMediaLength();
							long mediaSqArea = p.getMediaSqArea();
							long scanWidth = sp.getScanWidth();
							long scanLength = sp.getScanLength();
							
						
						/************
						* if display is English Units then convert the values from mm to inches
						************/
							if (!metric) {
								// convertToInches results are stored back into long variables, so
								// scan and net rows show whole numbers in English units.
								// Media-block rows show one decimal place.
								mediaWidth = convertToInches(mediaWidth);
								mediaLength = convertToInches(mediaLength);
								mediaSqArea = convertToInches(mediaSqArea);
								scanWidth = convertToInches(scanWidth);
								scanLength = convertToInches(scanLength);
							} 
							
							StringBuffer iobuf = new StringBuffer();

								String jobType = translateComspec(p.getJobType());
								String jobState = translateComspec(p.getJobState());
								String mediaType = translateComspec(p.getMediaType());
								String finishing = translateComspec(p.getFinisher());		

								iobuf.append(quoteStr).append(new StringBuffer().append(p.getRecOID()).toString()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getPrinterName()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getAccountId()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getUserId()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getJobName()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getJobID()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(jobType).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(jobState).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(new StringBuffer().append(p.getJobSets()).toString()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(new StringBuffer().append(p.getCompTime()).toString()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaType).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaWidth).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaLength).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaSqArea).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getMediaSheets()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(sp.getScanTime()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(sp.getScanFileSize()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(scanWidth).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(scanLength).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(sp.getScanSheets()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getNetDest()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getScanCount()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(finishing).append(quoteStr).append(delimiterStr)									 
									 .append(quoteStr).append(p.getTimeStamp().toString()).append(quoteStr)       
									 .append(ls);

						   
						   String outStr = iobuf.toString();
						   outStream.write(outStr.getBytes(), 0, outStr.length());
						}
					} else if (netBlockSize > 0) {
						Iterator theNetData = netBlockVector.iterator();
						while (theNetData.hasNext()) {
							RawNetPJAPK np = (RawNetPJAPK)theNetData.next();
							long mediaWidth = p.getMediaWidth();
							long mediaLength = p.getMediaLength();
							long mediaSqArea = p.getMediaSqArea();
							long scanWidth = p.getScanWidth();
							long scanLength = p.getScanLength();
							
						
						/************
						* if display is English Units then convert the values from mm to inches
						************/
							if (!metric) {
								mediaWidth = convertToInches(mediaWidth);
								mediaLength = convertToInches(mediaLength);
								mediaSqArea = convertToInches(mediaSqArea);
								scanWidth = convertToInches(scanWidth);
								scanLength = convertToInches(scanLength);
							} 
							
							StringBuffer iobuf = new StringBuffer();


								// This branch writes job type, job state, media type and finisher
								// exactly as stored, without translateComspec. Only the net
								// destination and scan count come from the net block. Everything
								// else comes from the parent record.
								iobuf.append(quoteStr).append(new StringBuffer().append(p.getRecOID()).toString()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getPrinterName()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getAccountId()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getUserId()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getJobName()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getJobID()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getJobType()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getJobState()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(new StringBuffer().append(p.getJobSets()).toString()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(new StringBuffer().append(p.getCompTime()).toString()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getMediaType()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaWidth).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaLength).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(mediaSqArea).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getMediaSheets()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getScanTime()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getScanFileSize()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(scanWidth).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(scanLength).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getScanSheets()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(np.getNetDest()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(np.getScanCount()).append(quoteStr).append(delimiterStr)
									 .append(quoteStr).append(p.getFinisher()).append(quoteStr).append(delimiterStr)									 
									 .append(quoteStr).append(p.getTimeStamp().toString()).append(quoteStr)       
									 .append(ls);

						   
						   String outStr = iobuf.toString();
						   outStream.write(outStr.getBytes(), 0, outStr.length());
						}
						
					}
					// Each record's block lists are emptied before the next record, so rows never
					// mix blocks from two records.
					if (mediaBlockVector != null) {
						mediaBlockVector.removeAllElements();
						mediaBlockVector.clear();
						mediaBlockVector = null;
					}

					if (scanBlockVector != null) {
						scanBlockVector.removeAllElements();
						scanBlockVector.clear();
						scanBlockVector = null;
					}

					if (netBlockVector != null) {
						netBlockVector.removeAllElements();
						netBlockVector.clear();
						netBlockVector = null;
					}
					
					
				}
			}
		} catch (IOException ioe) {
			throw ioe;	
		} catch (SQLException sqle) {
			// Only SQL errors get a stack trace. Every caught exception is rethrown unchanged.
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			throw e;
		}
		
	}
	
	/**
	 * This is read once when the class loads. When app.spew is set, the messages of chained SQL
	 * exceptions are echoed to standard error.
	 */
	private static String    spew  = System.getProperty("app.spew");
	
	/**
	 * Creates the JOBOPT table with 16 columns. The column order here is the order the insert
	 * below relies on. An existing table is not treated as an error.
	 */
	public void createJobOptionsTable() throws SQLException {
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			stmt.executeUpdate(
				 "create cached table JOBOPT ("
				+ "RECOID bigint, "
				+ "PRINTER_ID varchar(20), "
				+ "FIN_DAT bit, "
				+ "COMP_TIME bit, "
				+ "COMPST bit, "				
				+ "JOBSETS bit, "
				+ "SCANIMG bit, "
				+ "IMGDEST bit, "
				+ "HALT bit, "				
				+ "AUTOPOLL bit, "
				+ "MAXLOG integer, "
				+ "POLLINT integer, "
				+ "KEEPRAW integer, "
				+ "KEEPTALLY integer, "			
				+ " MEDOVHD bit, "					
				+ "TS timestamp)"				 
				);
		} catch (SQLException e) {
			// Walks the whole chain of SQL exceptions. An exception whose message text before the
			// first colon is "Table already exists" is ignored. Any other one is rethrown.
			for (SQLException sqle = e; sqle != null; sqle = sqle.getNextException() ) {		
				String errStr = sqle.getMessage();
				int k = errStr.indexOf(":");
				String tempStr = errStr.substring(0,k);

				boolean result;
				if (result = !tempStr.equals("Table already exists")) {
					throw sqle;
				}
			}
		} finally {
			// The statement is closed on success, on the ignored error and on a rethrow alike.
			stmt.close();
			stmt = null;
		}
	}			
			
	/**
	 * Inserts one JOBOPT row per JobOptPK, in vector order. An empty vector prepares the statement
	 * and inserts nothing. On an SQL error or an interruption, rollbackTransaction is called
	 * before the exception propagates.
	 */
	public void addJobOptionsRecordsToDatabase(Vector jobopt) throws SQLException, InterruptedException {
		PreparedStatement stmt = null;		

		try {
			stmt = conn.prepareStatement(
				 "INSERT INTO JOBOPT ("
				+ "RECOID, "
				+ "PRINTER_ID, "
				+ "FIN_DAT, "
				+ "COMP_TIME, "
				+ "COMPST, "							
				+ "JOBSETS, "
				+ "SCANIMG, "
				+ "IMGDEST, "
				+ "HALT, "
				+ "AUTOPOLL, "
				+ "MAXLOG, "
				+ "POLLINT, "
				+ "KEEPRAW, "
				+ "KEEPTALLY, "
				+ "MEDOVHD, "				
				+ "TS)"				
				+ "values ("
				+ "?, "
				+ "?, "
				+ "?, "
				+ "?, "
				+ "?, "
				+ "?, "
				+ "?, "				
				+ "?, "
				+ "?, "
				+ "?, "
				+ "?, "
				+ "?, "
				+ "?, "
				+ "?, "
				+ "?, "				
				+ "?)"				
				);

			for (int j = 0; j < jobopt.size(); j++) {
				// The cancel check runs before every insert, so an interruption stops between
				// rows, never in the middle of one.
				dbInterruptedCheck("addJobOptionsRecordsToDatabase");
				
				JobOptPK newjob = (JobOptPK)jobopt.elementAt(j);
				long oid = newjob.getRecOID();
				String printerId = newjob.getPrinterId();
				boolean finDat = newjob.getFinDat();
				boolean compTime = newjob.getCompTime();
				boolean compSt = newjob.getCompSt();				
				boolean jobSets = newjob.getJobSets();	
				boolean scanImg = newjob.getScanImg();
				boolean imgDest = newjob.getImgDest();
				boolean halt = newjob.getHalt();
				boolean autoPoll = newjob.getAutopoll();
				int maxLog = newjob.getMaxLog();
				int pollInt = newjob.getPollInt();
				// Raw and tally keep values come from the *KeepInt getters and go into the KEEPRAW
				// and KEEPTALLY columns.
				int keepRaw = newjob.getRawKeepInt();
				int keepTally = newjob.getTallyKeepInt();		
				boolean medOvhd = newjob.getMediaOvhd();

				Timestamp ts = newjob.getTimeStamp();

			    // Parameter indexes 1 to 16 follow the column list of the INSERT. Changing one
			    // side means changing the other.
			    stmt.setLong(1,oid);
			    stmt.setString(2,printerId);
			    stmt.setBoolean(3,finDat);
			    stmt.setBoolean(4,compTime);
			    stmt.setBoolean(5,compSt);
			    stmt.setBoolean(6,jobSets);	
			    stmt.setBoolean(7,scanImg);				
			    stmt.setBoolean(8,imgDest);			    			    
			    stmt.setBoolean(9,halt);			    			    				    			    
			    stmt.setBoolean(10,autoPoll);
			    stmt.setInt(11,maxLog);
			    stmt.setInt(12,pollInt);
			    stmt.setInt(13,keepRaw);
			    stmt.setInt(14,keepTally);			    
			    stmt.setBoolean(15,medOvhd);	
			    stmt.setTimestamp(16,ts);
				
				stmt.execute();
			}
				
		} catch (SQLException e) {
			SQLException sqle = e;
			rollbackTransaction();
			// Chained messages are printed only when app.spew is set.
			for (; sqle != null; sqle = sqle.getNextException() ) {		
				String errStr = sqle.getMessage();
				if (spew != null) {System.err.println("Exception Message: " + errStr);}
			}
			throw sqle;      
		} catch (InterruptedException iex) {
			// An interruption gets the same rollback call as an SQL error before it is rethrown.
			rollbackTransaction();
			throw iex;
		} finally {
			stmt.close();
			stmt = null;
		}
		
	}
}
