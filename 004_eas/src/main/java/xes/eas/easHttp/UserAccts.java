/*
 * Holds a pairing of users with accounts, plus a printer id that starts as null and is set
 * separately.
 */
package xes.eas.easHttp;

public class UserAccts {
    String [] users;
    String [] accounts;
    String printerId;

    public UserAccts(String [] users,String [] accounts) {
    this.users = users; 
    this.accounts = accounts;
    printerId = null;
    }
    
    public String [] getUsers() {
    return users;
    }
    
    public String [] getAccounts() {
    return accounts;
    }
    
    public String getPrinterId() {
    return printerId;
    }
    
    public void setPrinterId(String value) {
	printerId = value;
    }
    
    /**
     * With exactly one user, this lists that user's accounts; otherwise it names the first account
     * and lists every user.
     */
    public String toString() {
	String s1="", s2="";

	if(users.length == 1) {
	    s1 = "user: "+users[0]+" accounts: ";
	    for(int i=0; i<accounts.length; i++)
		s2 += accounts[i] +" ";
	}else{
	    s1 = "account: "+ accounts[0] +" uesrs: ";
	    for(int i=0; i<users.length; i++)
		s2 += users[i] +" ";
	}
	return s1+s2;
    }
}
