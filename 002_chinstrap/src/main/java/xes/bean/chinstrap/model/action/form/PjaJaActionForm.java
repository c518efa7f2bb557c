package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for the PJA/JA form.
 */	
public class PjaJaActionForm extends RowsForm implements Serializable {

	private static final long serialVersionUID = 7526472295622777712L;
	/**
	 * Changes only through setDirtyJaPja(). This form has no field setters that mark it dirty.
	 */
	protected boolean dirtyJaPja = false;

	/**
	 * Performs no server-side validation; always returns an empty set of errors.
	 * @see org.apache.struts.action.ActionForm#validate(
	 *					org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
	 */
	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest request) {
		ActionErrors actionErrors = new ActionErrors();
		return actionErrors;
	}
	
	public void setDirtyJaPja(boolean b) {
		dirtyJaPja = b;
	}
	public boolean isDirtyJaPja() {
		return dirtyJaPja;
	}	
}
