/*
 * Holds one account as a serializable value: its id and its creation date, both kept as strings.
 */
package xes.ejb.eas.dbe;

import java.io.Serializable;

/**
 * An account of the accounting database: its id and the date it was added.
 */
public class AccountPK implements Serializable {
    private static final long serialVersionUID = 7526472295622777712L;

    /**
     * Both fields start empty, so the no-argument constructor leaves no nulls. The two-argument
     * constructor stores whatever it is given, null included.
     */
    private String accountId = "";
    private String creationDate = "";

    public AccountPK() {
    }

    public AccountPK(String accountId, String creationDate) {
        this.accountId = accountId;
        this.creationDate = creationDate;
    }

    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public String getCreationDate() { return creationDate; }
    public void setCreationDate(String creationDate) { this.creationDate = creationDate; }
}
