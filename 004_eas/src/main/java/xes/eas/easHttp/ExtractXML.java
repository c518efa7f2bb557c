/*
 * Reads a job accounting XML report and turns it into rows for the raw job, media, scan and
 * network tables. A constructor parses the whole file with a JDOM SAXBuilder that has external
 * entities turned off, and keeps the root element. loadRawPJATable then walks each date element
 * and each device-name-job-header inside it. For each job it builds one main record, plus one
 * extra record for each numbered media, image and net-dest block, all sharing a record id that
 * continues from the largest id already in the database. The four record collections are fields:
 * they are filled during one date element, written through JDBEngine, and replaced before the next
 * date element is read.
 */
package xes.eas.easHttp;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import xes.eas.dbe.JDBEngine;
import xes.ejb.eas.dbe.RawMediaPJAPK;
import xes.ejb.eas.dbe.RawNetPJAPK;
import xes.ejb.eas.dbe.RawPJAPK;
import xes.ejb.eas.dbe.RawScanPJAPK;

public class ExtractXML {

    /**
     * Only the String constructors set this name; the File constructor sets xmlFile instead and
     * parses that directly.
     */
    private String xmlFileName;
    private File xmlFile;
    private Document doc;
    private SAXBuilder builder;
    private Element root;
    /**
     * The four collections below gather the records of one date element; loadRawPJATable writes
     * them out and replaces them with empty ones at the end of each date element.
     */
    private RawPJAVector rawVector;
    private RawMediaPJAVector rawMediaVector;
    private RawScanPJAVector rawScanVector;
    private RawNetPJAVector rawNetVector;
        /**
         * buildSAX() compares saxDriverClass with this name: a match uses the parser SAXBuilder
         * picks by default, and anything else is passed to SAXBuilder as a driver class name.
         */
        private final String DEFAULT_SAX_DRIVER =
           "org.apache.xerces.parsers.SAXParser";
        private String saxDriverClass;


	//XML element names
	private final String DATE_ELEMENT = "date";
	private final String DEVICE_NAME_JOB_HEADER_ELEMENT = "device-name-job-header";
	private final String ACCOUNTING_INFO_ELEMENT = "accounting-information";
	private final String JOB_NAME_ELEMENT = "job-name";
	private final String JOB_ID_ELEMENT = "job-identifier";
	private final String JOB_TYPE_ELEMENT = "job-type";
	private final String JOB_STATE_ELEMENT = "jba-completed-reasons";
	private final String JOB_SETS_ELEMENT = "job-copies-completed";
	private final String COMP_TIME_ELEMENT = "completion-time";
	/**
	 * loadRawPJATable appends 1, 2, 3 and so on to each block prefix and reads blocks until the
	 * first number that has no element.
	 */
	private final String MEDIA_TYPE_ELEMENT = "jba-media-block-"; //followed by block number
	private final String SCAN_IMAGE_ELEMENT = "jba-image-block-"; //followed by block number
	private final String NET_DEST_ELEMENT = "jba-net-dest-"; //followed by block number
	private final String FINISHER_ELEMENT = "finishing";

	/**
	 * Any value of app.spew, even an empty one, turns on diagnostics: failures in loadRawPJATable
	 * are then also printed before they reach the caller.
	 */
	private String spew = System.getProperty("app.spew");

	/**
	 * Constructor for this object.
	 *
	 * Read in XML file, parse.
	 */
	public ExtractXML ( final File xmlFile ) throws JDOMException, Exception { 
            
		// This constructor parses through buildSAX(File), which ignores saxDriverClass and uses
		// the default SAXBuilder; the catch blocks pass exceptions on unchanged.
		this.rawVector = new RawPJAVector();
		this.rawMediaVector = new RawMediaPJAVector();
		this.rawScanVector = new RawScanPJAVector();
		this.rawNetVector = new RawNetPJAVector();
		this.xmlFile = xmlFile;
		saxDriverClass = DEFAULT_SAX_DRIVER;
        try {
        	buildSAX(this.xmlFile);
        }
        catch (final JDOMException jdomex)
        {
            throw jdomex;
        }
        catch (final Exception e)
        {
        		throw e;
        }
	}
    //constructor
    public ExtractXML (final String xFile)
                    throws JDOMException, Exception
    {
	    // Parses the named file with the default driver; a missing or malformed file makes the
	    // constructor throw, so no object exists without a parsed root.
	    this.rawVector = new RawPJAVector();
	    this.rawMediaVector = new RawMediaPJAVector();
	    this.rawScanVector = new RawScanPJAVector();
	    this.rawNetVector = new RawNetPJAVector();
        xmlFileName = xFile;
        saxDriverClass = DEFAULT_SAX_DRIVER;
        try
        {
            buildSAX();
        }
        catch (final JDOMException jdomex)
        {
            throw jdomex;
        }
        catch (final Exception e)
        {
            throw e;
        }
    }
 
    
    /**
     * Use this constructor to specify a non-default SAX driver.
     *
     * @param xFile the local path/filename of the file to parse
     * @param saxDriverArg the SAX driver to use
     * @throws JDOMException if the given XML file cannot be built
     * @throws Exception if any other error occurs
     */
    public ExtractXML (final String xFile, final String saxDriverArg)
                    throws JDOMException, Exception
    {
	    // Same as above, except that buildSAX() hands saxDriverArg to SAXBuilder unless it equals
	    // the default name.
	    this.rawVector = new RawPJAVector();
	    this.rawMediaVector = new RawMediaPJAVector();
	    this.rawScanVector = new RawScanPJAVector();
	    this.rawNetVector = new RawNetPJAVector();
        xmlFileName = xFile;
        saxDriverClass = saxDriverArg;
        try
        {
            buildSAX();
        }
        catch (final JDOMException jdomex)
        {
            throw jdomex;
        }
        catch (final Exception e)
        {
            throw e;
        }
    }

    /**
     * Parses the XML file named by xmlFileName.
     *
     * @throws IOException if there is a file access error
     * @throws JDOMException if there is a parse error
     */
    private void buildSAX() throws JDOMException, IOException {

        builder = DEFAULT_SAX_DRIVER.equals(saxDriverClass) ? new SAXBuilder() : new SAXBuilder(saxDriverClass);
        //do not resolve external entities
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    // The whole document is read into memory; root is what loadRawPJATable walks later.
	    doc = builder.build(new File(xmlFileName));
        root = doc.getRootElement();
    }

    private void buildSAX(final File xmlfile) throws JDOMException, IOException {

        builder = new SAXBuilder();
        //do not resolve external entities
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    doc = builder.build(xmlfile);
        root = doc.getRootElement();
    }

    //parse the job records from the XML file and load them into the raw tables
    public void loadRawPJATable(final JDBEngine engine) throws Exception {

	    try {
    		//get current oid
    		long oid = engine.retrieveMaxRawDataOID();
    	
		    if(spew != null){
				System.out.println("-> current OID= " + oid);
			}
    	
    		//create all variables to get info from xml file here
    		int index;
    		Element e2 = null;
    		Element elem = null;
    	
			//get date
			final List date_record = root.getChildren(DATE_ELEMENT);
			final Iterator i = date_record.iterator();
			// Each date element is handled fully, including its database writes, before the next
			// one is read.
			while (i.hasNext()) {
	    	    RawPJAPK pjapk = null;
	    	    RawMediaPJAPK pjapkMedia=null;
	    	    RawScanPJAPK pjapkScan=null;
	    	    RawNetPJAPK pjapkNet=null;
		    	final Element e = (Element) i.next();

				//get printer name and job header

				final List device = e.getChildren(DEVICE_NAME_JOB_HEADER_ELEMENT);
				final Iterator d = device.iterator();
				// One main record is built per device-name-job-header; the header's own text holds
				// the printer name and its child elements hold the job fields.
				while (d.hasNext()){

					pjapk = new RawPJAPK();

					e2 = (Element) d.next();
			    	
					elem = null;
				
					//printer and job header
					//ex: value = "BONG: 491755:  local system report"
					final String value = e2.getText().trim();
				
					index = value.indexOf(":");
				
					//printerName is first token
					final String printerName = value.substring(1, index);
					oid++;
					pjapk.setRecOID(oid);
					pjapk.setPrinterName(printerName);
			    	
					//get accounting-information
			    	
					final String acctInfo = e2.getChild("accounting-information").getText().trim();
					final String parsedAcctInfo = parseAcctInfo(acctInfo);
			    	
					//parsed string: user id, a quote, then the account id
			    	 
					final int index2 = parsedAcctInfo.indexOf("\"");
					final String userID = parsedAcctInfo.substring(0,index2);
					final String accountID = parsedAcctInfo.substring(index2+1,parsedAcctInfo.length());
					pjapk.setUserID(userID);
					pjapk.setAccountID(accountID);
			    	
					//get job-name
			    	
					String jobName = "";
					// Optional text fields get an empty string rather than null when their element
					// is missing.
					elem = e2.getChild("job-name");
					if (elem != null)
						jobName = elem.getText().trim();
					pjapk.setJobName(jobName);
				   
					//get	job-identifier
					String jobID = "";
					elem = e2.getChild("job-identifier");
					if (elem != null)
						jobID = elem.getText().trim();
					pjapk.setJobID(jobID);
				    
					//get	job-type
					String jobType = "";
					elem = e2.getChild("job-type");
					if (elem != null)
						jobType = elem.getText().trim();
					pjapk.setJobType(jobType);
						    
					//get	jba-completed-reasons
					String jobState = "";
			  		elem = e2.getChild("jba-completed-reasons");
					if (elem != null)
				    	jobState = elem.getText().trim();
					pjapk.setJobState(jobState);
					
					//get	job-copies-completed   (# sets)
					String sets = "0";
					// A missing element counts as 0 sets; text that is not a whole number makes
					// parseInt throw and stops the load.
					elem = e2.getChild("job-copies-completed");
					if (elem != null)
						sets = elem.getText().trim();
					pjapk.setJobSets(Integer.parseInt(sets));
			    	
					//get	completion-time
			    	
					String compTime="";
					elem = e2.getChild("completion-time");
					if (elem != null){
				    compTime = elem.getText().trim();
				    //need to parse compTime for the year, month, day, (hour:min:sec)
				    //ex: 20070403152729 = 4/3/2007   (3:27:29pm)
				    final String parsedCompTime = decodeCompTime(compTime);
					pjapk.setCompTime(parsedCompTime);
				    
					}
					else {
					pjapk.setCompTime(compTime);
					}

					// One timestamp, the time of loading, is taken per job and shared by the main
					// record and all its block records.
					final Timestamp timeStamp = createTimeStamp();					
					
					//MEDIA ***********
					String mediaType = null;
					boolean keepGoing = true;
					int m = 0;
					String mediaString = "";
					// Reads jba-media-block-1, -2 and so on until a number has no element, so a
					// gap in the numbering stops the loop and later blocks are not read. Each
					// block found becomes its own media record.
					while (keepGoing) {
						pjapkMedia = new RawMediaPJAPK();
				    	m++;
			    		mediaString = MEDIA_TYPE_ELEMENT + m;
  						elem = e2.getChild(mediaString);
  						if (elem!= null)
	  						mediaType = elem.getText().trim();
  						else 
	  						mediaType = null;
	  					
	  					if (mediaType!=null){
	  					//decode media string
	  					final DecodeMediaData dcmData = new DecodeMediaData(oid,printerName,accountID,userID, timeStamp,mediaType);
				    	
	  					// Only block 1 also fills the media fields of the main record.
	  					if (m==1){
							pjapk.setMediaWidth(dcmData.getMediaWidth());
							pjapk.setMediaLength(dcmData.getMediaLength());
							pjapk.setMediaType(dcmData.getMediaType());
							pjapk.setMediaSqArea(dcmData.getMediaSqArea());
							pjapk.setMediaSheets(dcmData.getMediaSheets());
	  					}
				    		
				    		pjapkMedia.setRecOID(oid);
							pjapkMedia.setPrinterName(printerName);
							pjapkMedia.setMediaWidth(dcmData.getMediaWidth());
							pjapkMedia.setMediaLength(dcmData.getMediaLength());
							pjapkMedia.setMediaType(dcmData.getMediaType());
							pjapkMedia.setMediaSqArea(dcmData.getMediaSqArea());
							pjapkMedia.setMediaSheets(dcmData.getMediaSheets());
							pjapkMedia.setTimeStamp(dcmData.getTimeStamp());
							pjapkMedia.setAccountId(dcmData.getAccountId());
							pjapkMedia.setUserId(dcmData.getUserId());
							 
							//put this in separate vector
							rawMediaVector.addData(pjapkMedia);
				    		}//if
	  					else
	  						keepGoing = false;					
					}	//while

					//SCAN IMAGE *******************
					String scanImage = null;
					keepGoing = true;
					int s = 0;
					String scanString ="";
					// Same numbered walk for jba-image-block-N, producing scan records; block 1
					// also fills the main record's scan fields.
					while (keepGoing) {
						pjapkScan = new RawScanPJAPK();
				    	s++;
			    		scanString = SCAN_IMAGE_ELEMENT + s;
  						elem = e2.getChild(scanString);
  						if (elem!= null)
	  						scanImage = elem.getText().trim();
  						else 
	  						scanImage = null;
	  					
	  					if (scanImage!=null){
	  					//decode scan image string
	  					final DecodeScanData scanData = new DecodeScanData(oid, printerName, accountID, userID, timeStamp, scanImage);
				    	
	  					if (s==1){
							pjapk.setScanTime(scanData.getScanTime());
							pjapk.setScanWidth(scanData.getScanWidth());
							pjapk.setScanLength(scanData.getScanLength());
							pjapk.setScanSheets(scanData.getScanSheets());
							pjapk.setScanFileSize(scanData.getScanFileSize());
	  					}
				    		
				    		pjapkScan.setRecOID(oid);
							pjapkScan.setPrinterName(printerName);
							pjapkScan.setScanTime(scanData.getScanTime());
							pjapkScan.setScanWidth(scanData.getScanWidth());
							pjapkScan.setScanLength(scanData.getScanLength());
							pjapkScan.setScanSheets(scanData.getScanSheets());
							pjapkScan.setScanFileSize(scanData.getScanFileSize());
							pjapkScan.setTimeStamp(scanData.getTimeStamp());
							pjapkScan.setAccountId(scanData.getAccountId());
							pjapkScan.setUserId(scanData.getUserId());
							 
							//put this in separate vector
							rawScanVector.addData(pjapkScan);
				    		}//if
	  					else
	  						keepGoing = false;					
					}	//while
					
					//NET SCAN ************************
					String netDest = null;
					keepGoing = true;
					int n = 0;
					String netString = "";
					// Same walk for jba-net-dest-N; block 1 also sets the main record's
					// destination and scan count.
					while (keepGoing) {
						pjapkNet = new RawNetPJAPK();
				    	n++;
			    		netString = NET_DEST_ELEMENT + n;
  						elem = e2.getChild(netString);
  						if (elem!= null)
	  						netDest = elem.getText().trim();
  						else 
	  						netDest = null;
	  					
	  					if (netDest!=null){
	  					//decode net string
	  					final DecodeNetData netData = new DecodeNetData(oid,printerName,accountID,userID,timeStamp,netDest);
				    	
	  					if (n==1){
							pjapk.setNetDest(netData.getNetDest());
							pjapk.setScanCount(netData.getScanCount());
	  					}
				    		
				    		pjapkNet.setRecOID(oid);
							pjapkNet.setPrinterName(printerName);
							pjapkNet.setNetDest(netData.getNetDest());
							pjapkNet.setScanCount(netData.getScanCount());
							pjapkNet.setTimeStamp(netData.getTimeStamp());
							pjapkNet.setAccountId(netData.getAccountId());
							pjapkNet.setUserId(netData.getUserId());
							 
							//put this in separate vector
							rawNetVector.addData(pjapkNet);
				    		}//if
	  					else
	  						keepGoing = false;					
					}	//while
					
					//FINISH
					//only the first finishing element is read
					elem = e2.getChild(FINISHER_ELEMENT);
					// With no finishing element, the finisher field keeps whatever RawPJAPK starts
					// with.
					if (elem != null){
						final String finish = elem.getText().trim();
						pjapk.setFinish(finish);
					}
	  					
					pjapk.setTimeStamp(timeStamp);
	
					// The main record is added after all its block records; all four collections
					// are written together once the date element's jobs are done.
					rawVector.addData(pjapk);
					
					} // deviceName iter
				
					
				//add all records to database
	    					
	    		engine.addRawRecordsToDatabase(rawVector.getVector());
	    		engine.addMediaRawRecordsToDatabase(rawMediaVector.getVector());
	    		engine.addScanRawRecordsToDatabase(rawScanVector.getVector());
	    		engine.addNetRawRecordsToDatabase(rawNetVector.getVector());
	    		// New empty collections replace the written ones, so the next date element starts
	    		// empty and its write does not add these records again.
	    		rawVector = new RawPJAVector();
	    		rawMediaVector = new RawMediaPJAVector();
	    		rawScanVector = new RawScanPJAVector();
	    		rawNetVector = new RawNetPJAVector();
	    					
    			}	// date iter
		
	}catch (final SQLException e){
			if(spew != null){
				e.printStackTrace();	
			}
			throw e;
	}catch (final Exception e2){
			if(spew != null){
				e2.printStackTrace();	
			}
			throw e2;
	}
		
    }	//loadRawPJATable
    
    public void loadTallyPJATable() {} //loadTallyPJATable
  
    //helper functions
    private Timestamp createTimeStamp(){

        // Current time from the default calendar, to the millisecond.
        final Calendar cal = Calendar.getInstance();

        final long millis = cal.getTime().getTime();
        return new Timestamp(millis);

    }

	/**
	 * Builds "YYYY-MM-DD hh:mm:ss" by slicing a 14-character value into four year digits, then two
	 * each for month, day, hour, minute and second; any other length returns an empty string. The
	 * digits are copied as they are, not checked.
	 */
	private String decodeCompTime(final String compTimeStr){
		final StringBuffer compTime = new StringBuffer(25);
		compTime.append("");
		String colon = "";
		String dash = "";
		if (compTimeStr.length()==14){
			colon = ":";
			dash = "-";
			//get year
			String temp = compTimeStr.substring(0,4);
			compTime.append(temp);
			compTime.append(dash);
			//month
			temp = compTimeStr.substring(4,6);
			compTime.append(temp);
			compTime.append(dash);
			//day
			temp = compTimeStr.substring(6,8);
			compTime.append(temp);
			compTime.append(" ");
			//hour
			temp = compTimeStr.substring(8,10);
			compTime.append(temp);
			compTime.append(colon);
			//minute
			temp = compTimeStr.substring(10,12);
			compTime.append(temp);
			compTime.append(colon);
			//second
			temp = compTimeStr.substring(12,14);
			compTime.append(temp);
		}
		return compTime.toString();	
	}

	/**
	 * Steps three characters at a time, reading two hex digits and skipping the blank between
	 * pairs, so "41 42" becomes AB. A trailing single digit makes buffer[i+1] run past the end and
	 * throw.
	 */
	private String parseAcctInfo(final String str){
		final int length = str.length();
		final char[] buffer = str.toCharArray();
		final StringBuffer result = new StringBuffer(50);
		int i;
		char[] number = new char[2];
		String t;
		for(i=0 ; i< length; i+=3){		//hex pairs separated by blanks
			if(buffer[i]!=' '){
				number[0]=buffer[i];
				number[1]=buffer[i+1];
				t = hexToChars(number);
				result.append(t);	
			}	//if
	  	}     //for	
	    return result.toString();	
	}

	private String hexToChars(final char[] number){
		// Combines two hex digits as high times 16 plus low, so "4F" gives 4*16+15 = 79, the
		// character O.
		final int i = hexDigit(number[0])<<4;
		int j = i + hexDigit(number[1]);
		final char ch = (char) j;
		final String s = (new Character(ch)).toString();
		return s;
	}

	private int hexDigit(final char c){
		// Characters outside 0-9, a-f and A-F count as 0, so bad input still yields a character
		// instead of an error.
		if (c>='0' && c<='9') return c-'0';
		if (c>='a' && c<='f') return c-'a' + 10;
		if (c>='A' && c<='F') return c-'A' + 10;
		
		return 0;
	}
}
