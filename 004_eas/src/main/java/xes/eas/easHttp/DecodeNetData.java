package xes.eas.easHttp;

import java.sql.Timestamp;

/**
 * A jba-net-dest-N text: the network destination the scans went to, then the number of scans,
 * e.g. "ftp://host/scans 3".
 */
public class DecodeNetData extends DecodeData {

    public DecodeNetData(long oid, String printerName, String accountId, String userId, Timestamp timeStamp, String text) {
	super(accountId, userId, timeStamp, text);
    }

    public String getNetDest() {
	return allBut(1);
    }

    public int getScanCount() {
	return fromEnd(1);
    }
}
