/*
 * Holds a user id and an addition date as strings, both starting as "", with equality and hashing
 * based on userID alone.
 */
package xes.ejb.eas.dbe;

import java.io.Serializable;

public class UserPK implements Serializable{

	//private variables
	private String 	userID,
					additionDate;
	
	public UserPK(){
			String emptyString = "";
			userID = emptyString;
			additionDate = emptyString;
	}


	public void setUserId(String value) {
		userID = value;
	}

	public void setAdditionDate(String value) {
		additionDate  = value;
	}

	public String getUserId() {
		return userID;
	}

	public String getAdditionDate() {
		return additionDate;
	}
	

	// equals and hashCode methods

	public boolean equals(Object obj) {
		if(obj instanceof UserPK){
			UserPK pk = (UserPK) obj;
			
			// additionDate is ignored, so the same userID with different dates is equal; pk.userID
			// must be non-null.
			if(pk.userID.equals(userID))
				return true;
			else
				return false;
		} else {
			return false;
		}
	}

	

	public int hashCode() {
		// userID must be non-null; the constructor starts it as "", but the setter accepts
		// null.
		return userID.hashCode();
	}

	/**
	 * Null fields print as null inside the quotes.
	 */
	public String toString() {
		return new StringBuffer("UserPK: userID=\"")
			.append(userID)
			.append("\", additionDate=\"")
			.append(additionDate)
			.append("\"")
			.toString();
	}

}
