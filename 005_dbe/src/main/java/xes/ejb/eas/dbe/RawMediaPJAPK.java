/*
 * Carries the media figures of one job-accounting record as a serializable value: the record
 * identifier, timestamp, printer, account and user, and the media type, width, length, sheet count
 * and area. Only a no-argument constructor and plain accessors exist, so nothing ties the stored
 * area to the stored width and length. Text fields start empty, the timestamp null and the numbers
 * zero.
 */
package xes.ejb.eas.dbe;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * The media block of a raw job-accounting record.
 */
public class RawMediaPJAPK implements Serializable {
    private static final long serialVersionUID = 7526472295622777712L;

    private String accountId = "";
    private int mediaLength;
    private int mediaSheets;
    /**
     * Held as a long while width and length are ints, so an area beyond the int range still fits
     * here.
     */
    private long mediaSqArea;
    private String mediaType = "";
    private int mediaWidth;
    private String printerName = "";
    private long recOID;
    private Timestamp timeStamp;
    private String userId = "";

    public RawMediaPJAPK() {
    }

    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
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
    public String getPrinterName() { return printerName; }
    public void setPrinterName(String printerName) { this.printerName = printerName; }
    public long getRecOID() { return recOID; }
    public void setRecOID(long recOID) { this.recOID = recOID; }
    public Timestamp getTimeStamp() { return timeStamp; }
    public void setTimeStamp(Timestamp timeStamp) { this.timeStamp = timeStamp; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
