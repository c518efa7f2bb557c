/*
 * Carries one printer edit: old and new name, old and new IP address, a description, and flags
 * marking whether the name, IP address or description changed. The constructor sets strings to ""
 * and flags to false, and the setters store values with no checks. Equality compares only newName
 * and newIPAdd, and hashCode XORs the hashes of the same two, so edits aimed at the same new name
 * and address match even when their old values or flags differ.
 */
package xes.ejb.eas.dbe;

import java.io.Serializable;

public class editPrntPK implements Serializable {
	// private Variables for Printer's Name, IP Address and Description
	
	private String 	newName, oldName, printerDesc, oldIPAdd, newIPAdd;
	/**
	 * Nothing here sets these flags from the name or address fields; callers must keep them in
	 * step with the values they set.
	 */
	private boolean nameChange, ipaChange, descChange;

	
	public editPrntPK(){
			newName = "";
			oldName = "";
			printerDesc = "";
			oldIPAdd = "";
			newIPAdd = "";
			nameChange = false;
			ipaChange = false;
			descChange = false;
	}

	//getters
	public String 	getNewName() 		{	return newName;	}
	public String 	getOldName()		{	return oldName;	}
	public String 	getPrinterDesc()	{	return printerDesc;	}
	public String 	getOldIPA()		{	return oldIPAdd;	}
	public String 	getNewIPA()		{	return newIPAdd;	}
	public boolean 	getNameChange()		{	return nameChange;	}
	public boolean 	getIPAChange()		{	return ipaChange;	}
	public boolean 	getDescChange()		{	return descChange;	}
	
	//setters
	public void setNewName(String value) {newName = value;}
	public void setOldName(String value) {oldName = value;}
	public void setPrinterDesc(String value) {printerDesc = value;}
	public void setOldIPAdd(String value) {oldIPAdd = value;}
	public void setNewIPAdd(String value) {newIPAdd = value;}
	public void setNameChange(boolean value) {nameChange = value;}
	public void setIPAChange(boolean value) {ipaChange = value;}
	public void setDescChange(boolean value) {descChange = value;}
	

	public boolean equals(Object obj) {
		if(obj instanceof editPrntPK){
			editPrntPK pk = (editPrntPK) obj;
			
			// pk.newName and pk.newIPAdd must be non-null or this throws NullPointerException.
			if(pk.newName.equals(newName) && pk.newIPAdd.equals(newIPAdd))
				return true;
			else
				return false;
		} else {
			return false;
		}
	}

	/*
	 * Computes hash code from the new name and new IP address fields, matching equals
	 */
	public int hashCode() {
		// newName and newIPAdd must be non-null or this throws NullPointerException. The constructor
		// starts them as "", but every setter accepts null.
		return newName.hashCode() ^
		       newIPAdd.hashCode();
	}

	public String toString() {
		return new StringBuffer("editPrntPK: newName=\"")
			.append(newName)
			.append("\", oldName=\"")
			.append(oldName)
			.append("\", printerDesc=\"")
			.append(printerDesc)
			.append("\"")
			.append("\", oldIPAdd=\"")
			.append(oldIPAdd)
			.append("\"")
			.append("\", newIPAddress=\"")
			.append(newIPAdd)
			.append("\", nameChange=\"")
			.append(nameChange)
			.append("\"")
			.append("\", ipaChange=\"")
			.append(ipaChange)
			.append("\"")
			.toString();
	}

}
