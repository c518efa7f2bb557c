/*
 * Carries the scan figures of one job-accounting record as a serializable value. It holds the
 * record identifier, timestamp, printer, account and user, the per-record scan file size, length,
 * width, sheets and time, and running totals of file size, time and sheets. Only the no-argument
 * constructor and setters fill it. The class sums nothing, so each total is whatever the caller
 * stored. Text fields start empty, the timestamp null and the numbers zero.
 */
package xes.ejb.eas.dbe;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * The scan block of a raw job-accounting record.
 */
public class RawScanPJAPK implements Serializable {
    private static final long serialVersionUID = 7526472295622777712L;

    private String accountId = "";
    private String printerName = "";
    private long recOID;
    private int scanFileSize;
    private int scanLength;
    private int scanSheets;
    private int scanTime;
    private int scanWidth;
    private Timestamp timeStamp;
    /**
     * The totals are longs while the per-record figures are ints, so a total can grow past the int
     * range that bounds each single value.
     */
    private long totalScanFileSize;
    private long totalScanTime;
    private String userId = "";
    private long totalScanSheets;

    public RawScanPJAPK() {
    }

    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public String getPrinterName() { return printerName; }
    public void setPrinterName(String printerName) { this.printerName = printerName; }
    public long getRecOID() { return recOID; }
    public void setRecOID(long recOID) { this.recOID = recOID; }
    public int getScanFileSize() { return scanFileSize; }
    public void setScanFileSize(int scanFileSize) { this.scanFileSize = scanFileSize; }
    public int getScanLength() { return scanLength; }
    public void setScanLength(int scanLength) { this.scanLength = scanLength; }
    public int getScanSheets() { return scanSheets; }
    public void setScanSheets(int scanSheets) { this.scanSheets = scanSheets; }
    public int getScanTime() { return scanTime; }
    public void setScanTime(int scanTime) { this.scanTime = scanTime; }
    public int getScanWidth() { return scanWidth; }
    public void setScanWidth(int scanWidth) { this.scanWidth = scanWidth; }
    public Timestamp getTimeStamp() { return timeStamp; }
    public void setTimeStamp(Timestamp timeStamp) { this.timeStamp = timeStamp; }
    public long getTotalScanFileSize() { return totalScanFileSize; }
    public void setTotalScanFileSize(long totalScanFileSize) { this.totalScanFileSize = totalScanFileSize; }
    public long getTotalScanTime() { return totalScanTime; }
    public void setTotalScanTime(long totalScanTime) { this.totalScanTime = totalScanTime; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setTotalScanSheets(long totalScanSheets) { this.totalScanSheets = totalScanSheets; }
}
