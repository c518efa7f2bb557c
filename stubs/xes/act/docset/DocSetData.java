/*
 * Stand-in for the maker's device stack (xes.act): a document set: its job ticket, the default
 * document settings and the list of documents; saved to and opened from a file of key=value lines.
 */
package xes.act.docset;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import xes.act.ticket.DocPrintTicket;
import xes.act.ticket.JobPrintTicket;

public class DocSetData implements Serializable {
    private JobPrintTicket jobPrintTicket = new JobPrintTicket();
    private final DocumentDefaults defaults = new DocumentDefaults();
    private final DocumentList documents = new DocumentList();
    private DocPrintTicket userDocDefaults = defaults.getDPT();

    public JobPrintTicket getJobPrintTicket() { return jobPrintTicket; }
    public void setJobPrintTicket(JobPrintTicket t) { jobPrintTicket = t; }
    public DocumentDefaults getDocumentDefaults() { return defaults; }
    public void setUserDocDefaults(DocPrintTicket t) { userDocDefaults = t; }
    public DocumentList getDocumentList() { return documents; }
    public String getDocumentName(int i) { return documents.names.get(i); }
    public int getDocumentCount() { return documents.names.size(); }

    public void save(String path) throws IOException {
        Properties p = new Properties();
        p.setProperty("job.name", jobPrintTicket.getJobSetupData().getName());
        p.setProperty("job.autoName", Boolean.toString(jobPrintTicket.getJobSetupData().isAutoName()));
        for (int i = 0; i < getDocumentCount(); i++) p.setProperty("document." + i, getDocumentName(i));
        File f = new File(path);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            p.store(out, "document set");
        }
    }

    public void open(String path) throws IOException {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            p.load(in);
        }
        jobPrintTicket.getJobSetupData().setName(p.getProperty("job.name", ""));
        jobPrintTicket.getJobSetupData().setAutoName(Boolean.parseBoolean(p.getProperty("job.autoName")));
        documents.names.clear();
        for (int i = 0; p.getProperty("document." + i) != null; i++) documents.add(p.getProperty("document." + i), userDocDefaults);
    }

    public static class DocumentDefaults implements Serializable {
        private final DocPrintTicket dpt = new DocPrintTicket();

        public DocPrintTicket getDPT() { return dpt; }
    }

    public static class DocumentList implements Serializable {
        final List<String> names = new ArrayList<String>();

        public void add(String name, DocPrintTicket ticket) { names.add(name); }
    }
}
