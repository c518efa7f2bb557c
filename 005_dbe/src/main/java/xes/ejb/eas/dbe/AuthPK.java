/*
 * Holds one authorisation row as a serializable value: printer name, account id, user id, an
 * object id and two further fields that only have setters.
 */
package xes.ejb.eas.dbe;

import java.io.Serializable;

/**
 * An authorisation: which account and user may print on which printer.
 */
public class AuthPK implements Serializable {
    private static final long serialVersionUID = 7526472295622777712L;

    /**
     * String fields start empty, so the getters return "" rather than null unless null is passed
     * in.
     */
    private String accountId = "";
    private long authOID;
    private String printerName = "";
    private String userId = "";
    private boolean printerNote;
    private String authAddDate = "";

    public AuthPK() {
    }

    /**
     * The constructor leaves authAddDate empty; only setauthAddDate fills it.
     */
    public AuthPK(long authOID, String printerName, String accountId, String userId, boolean printerNote) {
        this.authOID = authOID;
        this.printerName = printerName;
        this.accountId = accountId;
        this.userId = userId;
        this.printerNote = printerNote;
    }

    public String getAccountId() { return accountId; }
    /**
     * The setters for the account and the user end in ID, and their getters end in Id.
     */
    public void setAccountID(String accountId) { this.accountId = accountId; }
    public long getAuthOID() { return authOID; }
    public void setAuthOID(long authOID) { this.authOID = authOID; }
    public String getPrinterName() { return printerName; }
    public void setPrinterName(String printerName) { this.printerName = printerName; }
    public String getUserId() { return userId; }
    public void setUserID(String userId) { this.userId = userId; }
    public void setPrinterNote(boolean printerNote) { this.printerNote = printerNote; }
    public void setauthAddDate(String authAddDate) { this.authAddDate = authAddDate; }
}
