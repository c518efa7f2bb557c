package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.PasswordValues;

/**
 * A form bean that defines the fields collected as a result of filling out the Password form.
 */	
public class PasswordActionForm extends RowsForm implements Serializable, PasswordValues {
	private static final long serialVersionUID = 7526472295622777712L;
	
	/** The old password field in the Password Setup form. */
	protected String oldPassword = "";
	/** The new password field in the Password Setup form. */
	protected String newPassword = "";
	/** The confirm password field in the Password Setup form. */
	protected String confirmPassword = "";
	/**
	 * Unlike the other forms' dirty flags, this one starts true. None of the password setters
	 * change it.
	 */
	protected boolean dirtyPassword = true;

	/**
	 * Performs no server-side validation; always returns an empty set of errors.
	 * @see org.apache.struts.action.ActionForm#validate(
	 *					org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
	 */
	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest request) {
		ActionErrors actionErrors = new ActionErrors();
		return actionErrors;
	}

	public void setDirtyPassword(boolean b) {
		dirtyPassword = b;
	}
	public boolean isDirtyPassword() {
		return dirtyPassword;
	}

	/**
	 * Sets the old password field.
	 * @param pass A string.
	 */
	public void setOldPassword(String pass) {
		// The password setters store whatever they are given, including null, and do not touch
		// dirtyPassword.
		this.oldPassword = pass;
	}
	/**
	 * Gets the old password field. 
	 * @return Returns a String.
	 */
	public String getOldPassword() {
		return oldPassword;
	}

	/**
	 * Sets the new password field.
	 * @param pass A string.
	 */
	public void setNewPassword(String pass) {
		this.newPassword = pass;
	}
	/**
	 * Gets the new password field. 
	 * @return Returns a String.
	 */
	public String getNewPassword() {
		return newPassword;
	}

	/**
	 * Sets the confirm password field.
	 * @param pass A string.
	 */
	public void setConfirmPassword(String pass) {
		this.confirmPassword = pass;
	}
	/**
	 * Gets the confirm password field.
	 * @return Returns a String.
	 */
	public String getConfirmPassword() {
		return confirmPassword;
	}

}
