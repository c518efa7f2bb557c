package xes.ejb.eas.dbe;

import java.io.File;
import java.util.Vector;

import xes.eas.dbe.JDBEngine;
import xes.eas.easHttp.ExtractXML;

/**
 * Reads the job records of a parsed accounting log as ExtractXML does, into a vector of RawPJAPK
 * for an HTML table instead of into the database. The record ids count from 1.
 */
public class ExtractXML2HTML {
    private ExtractXML extractXML;

    public ExtractXML2HTML(File xmlFile) throws Exception {
        extractXML = new ExtractXML(xmlFile);
    }

    public Vector loadRawHTMLTable() throws Exception {
        final Vector rows = new Vector();
        // an engine that keeps the job records and drops the media, scan and net blocks
        extractXML.loadRawPJATable(new JDBEngine() {
            public long retrieveMaxRawDataOID() {
                return 0;
            }
            public void addRawRecordsToDatabase(Vector pja) {
                rows.addAll(pja);
            }
            public void addMediaRawRecordsToDatabase(Vector pja) {
            }
            public void addScanRawRecordsToDatabase(Vector pja) {
            }
            public void addNetRawRecordsToDatabase(Vector pja) {
            }
        });
        return rows;
    }
}
