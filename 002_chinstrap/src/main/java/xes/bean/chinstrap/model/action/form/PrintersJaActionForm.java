/*
 * Struts form bean that adds one flag, dirtyJaPrinters, to what RowsForm already holds; the flag
 * changes only through its setter and is never derived from other values.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class PrintersJaActionForm extends RowsForm implements Serializable {
    /** serialVersionUID*/
	private static final long serialVersionUID = 7526472295622777712L;
	protected boolean dirtyJaPrinters = false;
    
    /**
     * Returns an empty ActionErrors, so every submission of this form passes validation.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        return errors;
    }
    
    public void setDirtyJaPrinters(boolean dirtyJaPrinters) {
        this.dirtyJaPrinters = dirtyJaPrinters;
    }
    
    public boolean isDirtyJaPrinters() {
        return dirtyJaPrinters;
    }
}
