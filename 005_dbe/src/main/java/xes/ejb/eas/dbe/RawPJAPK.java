/*
 * Holds one whole job-accounting record as a serializable value. It carries the record identifier
 * and timestamp, the printer, account and user, and the job's id, name, type, state, sets,
 * finisher and completion time. It also carries the media, scan and network figures that
 * RawMediaPJAPK, RawScanPJAPK and RawNetPJAPK each carry one part of. Objects come from the
 * no-argument constructor and are filled by setters; the class derives nothing and checks nothing.
 * Text fields start empty, the timestamp null and the numbers zero.
 */
package xes.ejb.eas.dbe;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * One job-accounting record as the printer reported it, with its media, scan and network figures.
 */
public class RawPJAPK implements Serializable {
    private static final long serialVersionUID = 7526472295622777712L;

    private String accountId = "";
    /**
     * The completion time is text, not a Timestamp like timeStamp, so it is stored exactly as
     * given and starts as an empty string.
     */
    private String compTime = "";
    private String finisher = "";
    private String jobId = "";
    private String jobName = "";
    private int jobSets;
    private String jobState = "";
    private String jobType = "";
    private int mediaLength;
    private int mediaSheets;
    /**
     * A long while width and length are ints; the desktop import test expects a record of ten
     * square feet of bond to hold 929030 here, an area in square millimetres.
     */
    private long mediaSqArea;
    private String mediaType = "";
    private int mediaWidth;
    private String netDest = "";
    private String printerName = "";
    private long recOID;
    private int scanCount;
    private int scanFileSize;
    private int scanLength;
    private int scanSheets;
    private int scanTime;
    private int scanWidth;
    private Timestamp timeStamp;
    private String userId = "";

    public RawPJAPK() {
    }

    public String getAccountId() { return accountId; }
    /**
     * Several setters are named differently from their getters: setAccountID, setFinish and
     * setUserID pair with getAccountId, getFinisher and getUserId, so callers must use the exact
     * names.
     */
    public void setAccountID(String accountId) { this.accountId = accountId; }
    public String getCompTime() { return compTime; }
    public void setCompTime(String compTime) { this.compTime = compTime; }
    public String getFinisher() { return finisher; }
    public void setFinish(String finisher) { this.finisher = finisher; }
    public String getJobID() { return jobId; }
    public void setJobID(String jobId) { this.jobId = jobId; }
    public String getJobName() { return jobName; }
    public void setJobName(String jobName) { this.jobName = jobName; }
    public int getJobSets() { return jobSets; }
    public void setJobSets(int jobSets) { this.jobSets = jobSets; }
    public String getJobState() { return jobState; }
    public void setJobState(String jobState) { this.jobState = jobState; }
    public String getJobType() { return jobType; }
    public void setJobType(String jobType) { this.jobType = jobType; }
    public int getMediaLength() { return mediaLength; }
    public void setMediaLength(int mediaLength) { this.mediaLength = mediaLength; }
    public int getMediaSheets() { return mediaSheets; }
    public void setMediaSheets(int mediaSheets) { this.mediaSheets = mediaSheets; }
    public long getMediaSqArea() { return mediaSqArea; }
    public void setMediaSqArea(long mediaSqArea) { this.mediaSqArea = mediaSqArea; }
    public String getMediaType() { return mediaType; }
    public void setMediaType(String mediaType) { this.mediaType = mediaType; }
    public int getMediaWidth() { return mediaWidth; }
    public void setMediaWidth(int mediaWidth) { this.mediaWidth = mediaWidth; }
    public String getNetDest() { return netDest; }
    public void setNetDest(String netDest) { this.netDest = netDest; }
    public String getPrinterName() { return printerName; }
    public void setPrinterName(String printerName) { this.printerName = printerName; }
    public long getRecOID() { return recOID; }
    public void setRecOID(long recOID) { this.recOID = recOID; }
    public int getScanCount() { return scanCount; }
    public void setScanCount(int scanCount) { this.scanCount = scanCount; }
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
    public String getUserId() { return userId; }
    public void setUserID(String userId) { this.userId = userId; }
}
