package xes.eas.easHttp;

import java.sql.Timestamp;

/**
 * A jba-image-block-N text: five numbers, the scan time in seconds, the width and length in mm,
 * the number of sheets and the file size in bytes, e.g. "12 210 297 3 40960".
 */
public class DecodeScanData extends DecodeData {

    public DecodeScanData(long oid, String printerName, String accountId, String userId, Timestamp timeStamp, String text) {
	super(accountId, userId, timeStamp, text);
    }

    public int getScanTime() {
	return fromEnd(5);
    }

    public int getScanWidth() {
	return fromEnd(4);
    }

    public int getScanLength() {
	return fromEnd(3);
    }

    public int getScanSheets() {
	return fromEnd(2);
    }

    public int getScanFileSize() {
	return fromEnd(1);
    }
}
