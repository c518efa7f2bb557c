/*
 * Writes a job accounting log as XML to a temporary file encoded in ISO-8859-1. The code relies on
 * this call order: header, then date, then name, value and device calls, then close, which writes
 * the closing date and root tags and flushes the file. attrName only records a name, and attrValue
 * writes an element right away under that name, so the name has to be set first. A device header
 * opens on the first device and is closed and reopened whenever the device string changes.
 */
package xes.eas.easHttp.parser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class XMLwriter {
    private File outFile;
    private PrintWriter printWriter;
    private String name;
    private String value;
    private String deviceName = "";
    
    public XMLwriter() throws IOException {  //call within try clause
	// The suffix is used as given, so the file name ends in xml with no dot; the file is deleted
	// when the JVM exits normally.
	outFile = File.createTempFile("xesjba","xml",null);
	outFile.deleteOnExit();
	printWriter = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile), "ISO-8859-1")));
    }
    
    public File getXMLOutputFile() {
	return outFile;
    }
    
    public void header() {
	printWriter.println("<?xml version=\"1.0\" encoding=\"iso8859-1\"?>");
	printWriter.println(" <job_acct_log>");
    }
    
    public void date(String str) {
	printWriter.println("  <date>");
	printWriter.println("     "+str);
    }
    
    public synchronized void attrValue(String str) {
	value = str;
	attribute();
    }
    
    public synchronized void attrName(String str) {
	name = str;
    }
    
    public void attrDevice(String device) {
	if(deviceName.equals("")) {
	    printWriter.println("   <device-name-job-header>");
	    printWriter.println("      <![CDATA["+device+"]]>");
	}else if(!deviceName.equals(device)) {
	    printWriter.println("   </device-name-job-header>\n\n");
	    printWriter.println("   <device-name-job-header>");
	    printWriter.println("      <![CDATA["+device+"]]>");
	}
	deviceName = device;
    }
    
    public void attrDeviceEnd(){
	printWriter.println("   </device-name-job-header>\n\n");
    }
    
    private synchronized void attribute() {
	printWriter.println("     <"+(name)+"><![CDATA[");
	printWriter.println("        "+(value));
	printWriter.println("     ]]></"+(name)+">");
    }
    
    public void close() {
	printWriter.println("  </date>");
	printWriter.println(" </job_acct_log>");
	printWriter.flush();
	printWriter.close();
    }
}
