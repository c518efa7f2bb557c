/*
 * Holds the sign-up page's user name and password as posted text, through plain accessors that
 * apply no checks.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import org.apache.struts.action.ActionForm;

/**
 * The sign-up sample's form: a user name and a password.
 */
public class UserForm extends ActionForm implements Serializable {
	private static final long serialVersionUID = 7526472295622777712L;
	/**
	 * Both fields start as "" rather than null.
	 */
	protected String username = "";
	protected String password = "";

	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
}
