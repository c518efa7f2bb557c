package xes.eas.easHttp;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The users and accounts to send to one printer's authorisation list: each entry is a UserAccts,
 * one user with its accounts (addUser) or one account with its users (addAccount).
 */
public class JbaHttpUsersAccounts {
    private Vector entries = new Vector();
    private String ipAddress;
    private String printerName;

    public void addUser(UserAccts user) {
	entries.add(user);
    }

    public void addAccount(UserAccts account) {
	entries.add(account);
    }

    public Enumeration elements() {
	return entries.elements();
    }

    public String getIpAddress() {
	return ipAddress;
    }

    public void setIpAddress(String value) {
	ipAddress = value;
    }

    public String getPrinterName() {
	return printerName;
    }

    public void setPrinterName(String value) {
	printerName = value;
    }
}
