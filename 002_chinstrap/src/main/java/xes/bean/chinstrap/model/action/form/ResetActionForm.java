/*
 * Struts form bean that holds one reset string and a dirty flag. Any call to setReset marks the
 * form dirty, and validate accepts all input.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.ResetValues;

public class ResetActionForm extends RowsForm implements Serializable, ResetValues {
    /** serialVersionUID*/
	private static final long serialVersionUID = 7526472295622777712L;
	protected String reset = "";
    protected boolean dirtyReset = false;
    
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        return errors;
    }
    
    public void setDirtyReset(boolean dirtyReset) {
        this.dirtyReset = dirtyReset;
    }
    
    public boolean isDirtyReset() {
        return dirtyReset;
    }
    
    /**
     * Unlike the other forms' setters, this marks dirty even when the value is unchanged or null.
     * Example: setting "" on a new form still sets dirtyReset true.
     */
    public void setReset(String reset) {
        setDirtyReset(true);
        this.reset = reset;
    }
    
    public String getReset() {
        return reset;
    }
}
