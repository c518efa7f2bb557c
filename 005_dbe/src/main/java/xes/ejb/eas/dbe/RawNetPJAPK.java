/*
 * Carries the network-destination figures of one job-accounting record as a serializable value:
 * the record identifier, timestamp, printer, account and user, the destination, a scan count and a
 * total scan count. Only a no-argument constructor and plain accessors exist; text fields start
 * empty, the timestamp null and the counts zero.
 */
package xes.ejb.eas.dbe;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * The network block of a raw job-accounting record.
 */
public class RawNetPJAPK implements Serializable {
    private static final long serialVersionUID = 7526472295622777712L;

    private String accountId = "";
    private String netDest = "";
    private String printerName = "";
    private long recOID;
    private int scanCount;
    private Timestamp timeStamp;
    /**
     * The total is a long while the per-record scanCount is an int; nothing here keeps the two
     * consistent.
     */
    private long totalScanCount;
    private String userId = "";

    public RawNetPJAPK() {
    }

    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public String getNetDest() { return netDest; }
    public void setNetDest(String netDest) { this.netDest = netDest; }
    public String getPrinterName() { return printerName; }
    public void setPrinterName(String printerName) { this.printerName = printerName; }
    public long getRecOID() { return recOID; }
    public void setRecOID(long recOID) { this.recOID = recOID; }
    public int getScanCount() { return scanCount; }
    public void setScanCount(int scanCount) { this.scanCount = scanCount; }
    public Timestamp getTimeStamp() { return timeStamp; }
    public void setTimeStamp(Timestamp timeStamp) { this.timeStamp = timeStamp; }
    public long getTotalScanCount() { return totalScanCount; }
    public void setTotalScanCount(long totalScanCount) { this.totalScanCount = totalScanCount; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
