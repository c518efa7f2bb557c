package xes.eas.easHttp;

import java.sql.Timestamp;

/**
 * A jba-media-block-N text: the media type, then its width and length in mm and the number of
 * sheets, e.g. "bond 914 1219 2". The area is width times length times sheets, in mm².
 */
public class DecodeMediaData extends DecodeData {

    public DecodeMediaData(long oid, String printerName, String accountId, String userId, Timestamp timeStamp, String text) {
	super(accountId, userId, timeStamp, text);
    }

    public String getMediaType() {
	return allBut(3);
    }

    public int getMediaWidth() {
	return fromEnd(3);
    }

    public int getMediaLength() {
	return fromEnd(2);
    }

    public int getMediaSheets() {
	return fromEnd(1);
    }

    public long getMediaSqArea() {
	return (long) getMediaWidth() * getMediaLength() * getMediaSheets();
    }
}
