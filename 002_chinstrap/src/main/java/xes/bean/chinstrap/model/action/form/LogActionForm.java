package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.LogValues;

/**
 *  Struts form bean for log values.
 *  It extends RowsForm and implements Serializable.
 */
public class LogActionForm extends RowsForm implements Serializable, LogValues{
	/** serialVersionUID */
	private static final long serialVersionUID = 7526472295622777712L;


    /**
     * Method in support of ActionForm interface.
     *@param  actionMapping  The struts ActionMapping for the associated form 
     *@param  request        The HttpServletRequest for this action 
     *@return                An empty ActionErrors object
     */
    public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest request){
        // This form adds no fields of its own. validate always returns an empty ActionErrors, so
        // Struts accepts every submission of this form.
        ActionErrors actionErrors = new ActionErrors();
        return actionErrors;
    }

}
