/*
 * Rebuilds a device's accounting configuration lines from job options stored in the database. The
 * constructor copies every line of the fetched HttpResponse into a working Vector and drops the
 * accounting-version and accounting-enabled lines. Then, using only the first JobOptPK, it adds or
 * removes accounting-job-field entries and rewrites the disable-when-full and maximum-log-entry
 * settings. setConfiguration writes the edited Vector out, lowercased, as a new HttpResponse. All
 * helpers edit that one shared Vector, so each search and removal sees the changes made before it.
 */
package xes.eas.easHttp;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import xes.ejb.eas.dbe.JobOptPK;

public class JbaHttpConfig {
    /**
     * Working copy of the configuration lines; the constructor edits it and setConfiguration reads
     * it.
     */
    private Vector currentJobOptions = new Vector();
	private Vector dbOptionSelections;
	private HttpResponse getConfigResponse = null;
	private HttpResponse setConfigResponse = null;
	private final String accountingJobFieldKey = "accounting-job-field=";
	private final String [] accountingJobFieldAttributes = {
	    "finishing",
	    "jba-completed-reasons", 
	    "jba-image-block-N",
	    "jba-net-dest-N",
	    "job-copies-completed",
	    "completion-time"
	};
    private final String accountingDisableServerWhenLogFull = "accounting-disable-server-when-log-full";
    private final String accountingMaximumLogEntry = "accounting-maximum-log-entry";  //15000 default

    /**
     * Loading must come before reconstructing, since every edit searches the lines already loaded;
     * all editing is done here, not in setConfiguration.
     */
    public JbaHttpConfig(HttpResponse response,Vector jobopts) {
		getConfigResponse = response;
		dbOptionSelections = jobopts;
		loadCurrentConfigToVector();
		reconstructConfiguration();
    }
    
    private void loadCurrentConfigToVector() {
	    // Every element is cast to String, so a response holding any other type throws
	    // ClassCastException here.
	    for(Enumeration responses = getConfigResponse.elements(); responses.hasMoreElements();)
	    	currentJobOptions.addElement((String)responses.nextElement());
    }
    
    /**
     * Only the first JobOptPK is applied, because onceOnly ends the loop after one pass; with an
     * empty vector only the read-only lines are removed.
     */
    private void reconstructConfiguration() {
    	Iterator iter = dbOptionSelections.iterator();
    	boolean onceOnly = false;
    	
    	removeAccountingReadOnlyStrings();  //removes enabled and version attributes
    	
    	while(!onceOnly && iter.hasNext()) {
	        JobOptPK jobopts = (JobOptPK)iter.next();
	        
	        // Each flag either ensures the field line is present or removes it, so running this
	        // twice on the same lines gives the same result.
	        if(jobopts.getFinDat()) {  	//set in db
	            addAccountingJobField("finishing");
	        }else{
	            removeAccountingJobField("finishing");
	        }
	        
	        if(jobopts.getCompTime()) {  	//set in db
	            addAccountingJobField("completion-time");
	        }else{
	            removeAccountingJobField("completion-time");
	        }

	        if(jobopts.getJobSets()) {  	//set in db
	            addAccountingJobField("job-copies-completed");
	        }else{
	            removeAccountingJobField("job-copies-completed");
	        }
	                
	        if(jobopts.getCompSt()) {  	//set in db
	            addAccountingJobField("jba-completed-reasons");
	        }else{
	            removeAccountingJobField("jba-completed-reasons");
	        }

	        // Block fields match by prefix, so any existing indexed entry such as one starting
	        // accounting-job-field=jba-net-dest- counts as present.
	        if(jobopts.getImgDest()) {  	//set in db
	            addMultipleBlockFields("jba-net-dest-");
	        }else{
	            removeMultipleBlockFields("jba-net-dest-");
	        }

	        if(jobopts.getScanImg()) {  	//set in db
	            addMultipleBlockFields("jba-image-block-");
	        }else{
	            removeMultipleBlockFields("jba-image-block-");
	        }

	        // This writes an explicit true or false in either case, replacing any existing line
	        // for the key.
	        if(jobopts.getHalt()) {  	//set in db
	            addSystemAttribute(accountingDisableServerWhenLogFull+"=true");
	        }else{
	            addSystemAttribute(accountingDisableServerWhenLogFull+"=false");
	        }
	        
	        int maxlog = jobopts.getMaxLog();
	        // Values from 1 to 15000 are kept and anything else becomes 15000; for example 500
	        // gives accounting-maximum-log-entry=500, while 0 or 20000 give 15000.
	        if(maxlog > 0  &&  maxlog <= 15000) {
	            addSystemAttribute(accountingMaximumLogEntry+"="+maxlog);
	        }else{
	            addSystemAttribute(accountingMaximumLogEntry+"=15000");
	        }
	        
	        onceOnly = true;
	    }
    }
    
    private void addSystemAttribute(String attribute) {
        int position;
        // The key is the text before the first '=', so every caller must pass name=value or
        // substring throws.
        int index = attribute.indexOf('=');
        String searchStr = attribute.substring(0,index); 
        
        // The old line is removed and the new one appended, so a rewritten setting moves to the
        // end of the list.
        if((position = hasSystemAttribute(searchStr)) >= 0) 
	        currentJobOptions.removeElementAt(position);
        
	    currentJobOptions.addElement(attribute);
    }
    
    /**
     * Returns the index of the first line that starts with the given name, or -1; the match is by
     * prefix and is case-sensitive.
     */
    private int hasSystemAttribute(String attribute) {
	    boolean found = false;
	    int position = -1;
	    int size = currentJobOptions.size();
	    
	    for(int i=0; i<size && !found; i++) {
	        String option = (String) currentJobOptions.elementAt(i);
	        
	        if(option.startsWith(attribute)) {//starts with attribute name
	            found = true;
	            position = i;
	        }
	    }
	    return position;
    }

    
    private void addAccountingJobField(String jobField){
        // For finishing this appends accounting-job-field=finishing, but only when no
        // case-insensitive equal line exists, so duplicates are never added.
        if(hasAccountingJobField(jobField) == -1)
    	    currentJobOptions.addElement(accountingJobFieldKey+jobField);
    }
    
    //need to remove lines: accounting-version=...
    //                      accounting-enabled=...
    private void removeAccountingReadOnlyStrings() {
	    boolean found = false;
	    int size = currentJobOptions.size();
	    String accountingVersion = "accounting-version";
	    String accountingEnabled = "accounting-enabled";
	    
	    // The loop stops after the first match, so only one accounting-version line is removed and
	    // the shifted index after the removal is never used.
	    for(int i=0; i<size && !found; i++) {
	        String option = (String) currentJobOptions.elementAt(i);
	        
	        if(option.startsWith(accountingVersion)) {
	            found = true;
	            currentJobOptions.removeElementAt(i);
	        }
	    }
	    
	    found = false;
	    // The size is read again because the first removal may have shortened the vector.
	    size = currentJobOptions.size();
	    for(int i=0; i<size && !found; i++) {
	        String option = (String) currentJobOptions.elementAt(i);
	        
	        if(option.startsWith(accountingEnabled)) {
	            found = true;
	            currentJobOptions.removeElementAt(i);
	        }
	    }
	    
    }
    
    
    private void removeAccountingJobField(String jobField){
	    int position;
	    if((position =  hasAccountingJobField(jobField)) >= 0)
	        currentJobOptions.removeElementAt(position);
    }
    
    /**
     * The full key=field text is compared case-insensitively, so a line that only begins with it
     * is not a match.
     */
    private int hasAccountingJobField(String jobField) {
	    boolean found = false;
	    int position = -1;
	    int size = currentJobOptions.size();
	    String accountingJobField = accountingJobFieldKey+jobField;
	    
	    for(int i=0; i<size && !found; i++) {
	        String option = (String) currentJobOptions.elementAt(i);
	        
	        if(option.equalsIgnoreCase(accountingJobField)) {
	            found = true;
	            position = i;
	        }
	    }
	    return position;
	}

    private boolean hasMultipleBlockFields(String blockField) {
	    int size = currentJobOptions.size();
	    String accountingJobField = accountingJobFieldKey+blockField;  
	    boolean found = false;
	    
	    for(int i=0; i<size && !found; i++) {
	        String option = (String) currentJobOptions.elementAt(i);
	        
	        if(option.startsWith(accountingJobField)) {//starts with accountingJobField
	            found = true;
	        }
	    }
	    return found;
    }



	private void removeMultipleBlockFields(String blockField) {
	    int size = currentJobOptions.size();
	    String accountingJobField = accountingJobFieldKey+blockField;  
	    String [] matches = new String[50];
	    int matchCt = 0;
	    
	    // Matches are collected first and removed afterwards, so the loop does not shift indexes
	    // or run past the shrinking vector.
	    for(int i=0; i<size; i++) {
	        String option = (String) currentJobOptions.elementAt(i);
	        
	        if(option.startsWith(accountingJobField)) {  
	            matches[matchCt] = option;
	            matchCt++;
	        }
	    }
	    for(int i=0; i<matchCt; i++)
		    removeElement(matches[i]);
	    
	}
	
	/**
	 * Removes the first line equal to val, ignoring case.
	 */
	private void removeElement(String val) {
	    int size = currentJobOptions.size();
	    boolean found = false;
	    
	    for(int i=0; i<size && !found; i++) {
	        String option = (String) currentJobOptions.elementAt(i);
	        
	        if(option.equalsIgnoreCase(val)) {
	            currentJobOptions.removeElementAt(i);
	            found = true;
	        }
	    }
	}
	
	private void addMultipleBlockFields(String blockField) {
	    if(!hasMultipleBlockFields(blockField)) {
		    // This appends a placeholder ending in n, for example
		    // accounting-job-field=jba-net-dest-n, and only when no line with that prefix exists.
		    String accountingJobField = accountingJobFieldKey+blockField+"n";  
		    currentJobOptions.addElement(accountingJobField);
		}
	}

    /**
     * Each call builds a fresh response from the current lines in list order, lowercasing each
     * one, and replaces the previous setConfigResponse.
     */
    public HttpResponse setConfiguration() {
        setConfigResponse = new HttpResponse();
        Iterator iter = currentJobOptions.iterator();

        while(iter.hasNext()) {
            String option = (String) iter.next();
            String tolower = option.toLowerCase();
            setConfigResponse.addData(tolower);
        }

        return setConfigResponse;
    }

}
