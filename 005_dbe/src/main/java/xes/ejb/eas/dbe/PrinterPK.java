/*
 * Holds one printer's row as a serializable value: its numeric identifier, name, description and
 * IP address, four flags for pending authorisation, configuration, job options and purge, and its
 * authorisation, configuration and last-data timestamps. Objects come from the no-argument
 * constructor and are filled field by field through the setters; nothing is checked or derived. A
 * field read before it is set gives "" for text, null for timestamps, false for flags and zero for
 * the identifier.
 */
package xes.ejb.eas.dbe;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A printer known to the accounting database, with its state flags and dates.
 */
public class PrinterPK implements Serializable {
    private static final long serialVersionUID = 7526472295622777712L;

    private Timestamp authDate;
    private Timestamp configDate;
    /**
     * The edit date is kept as text, not as a Timestamp like the other three dates, and its setter
     * is seteditDate with a lower-case e.
     */
    private String editDate = "";
    private Timestamp lastDataDate;
    private boolean needsAuth;
    private boolean needsConfig;
    private boolean needsJobOpts;
    private boolean needsPurge;
    private String printerDesc = "";
    private String printerIPAdd = "";
    private String printerName = "";
    private long printerOID;

    public PrinterPK() {
    }

    public Timestamp getAuthDate() { return authDate; }
    public void setAuthDate(Timestamp authDate) { this.authDate = authDate; }
    public Timestamp getConfigDate() { return configDate; }
    public void setConfigDate(Timestamp configDate) { this.configDate = configDate; }
    public String getEditDate() { return editDate; }
    public void seteditDate(String editDate) { this.editDate = editDate; }
    public Timestamp getLastDataDate() { return lastDataDate; }
    public void setLastDataDate(Timestamp lastDataDate) { this.lastDataDate = lastDataDate; }
    public boolean getNeedsAuth() { return needsAuth; }
    public void setNeedsAuth(boolean needsAuth) { this.needsAuth = needsAuth; }
    public boolean getNeedsConfig() { return needsConfig; }
    public void setNeedsConfig(boolean needsConfig) { this.needsConfig = needsConfig; }
    public boolean getNeedsJobOpts() { return needsJobOpts; }
    public void setNeedsJobOpts(boolean needsJobOpts) { this.needsJobOpts = needsJobOpts; }
    public boolean getNeedsPurge() { return needsPurge; }
    public void setNeedsPurge(boolean needsPurge) { this.needsPurge = needsPurge; }
    public String getPrinterDesc() { return printerDesc; }
    public void setPrinterDesc(String printerDesc) { this.printerDesc = printerDesc; }
    public String getPrinterIPAdd() { return printerIPAdd; }
    /**
     * Written through setPrinterIPAddress but read through getPrinterIPAdd, so callers need both
     * names for the one field.
     */
    public void setPrinterIPAddress(String printerIPAdd) { this.printerIPAdd = printerIPAdd; }
    public String getPrinterName() { return printerName; }
    public void setPrinterName(String printerName) { this.printerName = printerName; }
    public long getPrinterOID() { return printerOID; }
    public void setPrinterOID(long printerOID) { this.printerOID = printerOID; }
}
