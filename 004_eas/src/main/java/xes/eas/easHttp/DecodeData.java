package xes.eas.easHttp;

import java.sql.Timestamp;

/**
 * The keys a jba-*-block-N record shares with its job record, and the blank-separated fields of the
 * block's text.
 */
abstract class DecodeData {
    private String accountId;
    private String userId;
    private Timestamp timeStamp;
    protected String [] fields;

    DecodeData(String accountId, String userId, Timestamp timeStamp, String text) {
	this.accountId = accountId;
	this.userId = userId;
	this.timeStamp = timeStamp;
	fields = text.trim().split("\\s+");
    }

    /** The number n places from the end of the text: 1 is the last field. */
    protected int fromEnd(int n) {
	return Integer.parseInt(fields[fields.length - n]);
    }

    /** The fields before the last n, joined by blanks. */
    protected String allBut(int n) {
	StringBuffer s = new StringBuffer();
	for (int i = 0; i < fields.length - n; i++)
	    s.append(i > 0 ? " " : "").append(fields[i]);
	return s.toString();
    }

    public String getAccountId() {
	return accountId;
    }

    public String getUserId() {
	return userId;
    }

    public Timestamp getTimeStamp() {
	return timeStamp;
    }
}
