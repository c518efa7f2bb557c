package xes.bean.chinstrap.model.action;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

import xes.bean.chinstrap.model.action.form.RowForm;
import xes.bean.chinstrap.model.action.form.RowsForm;

/**
 * execute stores the form and its rows in fields. The message helpers below act on the form stored
 * by the most recent execute.
 */
public class RowsActionSave extends Action {

    protected RowsForm rowsForm = null; // Current page form bean

    protected ArrayList rows = null;

    /**
     * Prints the rows of the current page form bean and forwards to the rows
     * page.
     */
    public synchronized ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // A form that is not a RowsForm throws ClassCastException. A null form throws
        // NullPointerException at getRows().
        rowsForm = (RowsForm) form;
        rows = rowsForm.getRows();

        // Only prints each row's id and first property to standard output. Nothing is written
        // back, and the forward is always "rowspage".
        for (int i = 0; i < rows.size(); i++) {
            RowForm rf = (RowForm) rows.get(i);
            System.out.println("In RowsActionSave");
            System.out.println("ID: " + rf.getRowId());
            System.out.println("Property: " + rf.getRowProperty1());
        }

        ActionForward result = mapping.findForward("rowspage");

        return result;
    }

    // -------------------------------------------------------------------

    /**
     * Returns the error ActionMessages of rowsForm, or null if there is no
     * rowsForm.
     */
    protected ActionMessages getErrorMsgs() {
        // All the message helpers do nothing, or return null, until execute has stored a form.
        if (rowsForm != null) {
            return (rowsForm.getEMsgs());
        } else
            return (null);
    }

    // -------------------------------------------------------------------

    /**
     * Saves an error ActionMessage to rowsForm.
     */
    protected void setErrorMsg(String key, ActionMessage am) {
        if (rowsForm != null) {
            rowsForm.setEMsg(key, am);
        }
    }

    // -------------------------------------------------------------------

    /**
     * Returns the status ActionMessages of rowsForm, or null if there is no
     * rowsForm.
     */
    protected ActionMessages getStatusMsgs() {
        if (rowsForm != null) {
            return (rowsForm.getSMsgs());
        } else
            return (null);
    }

    // -------------------------------------------------------------------

    /**
     * Saves a status ActionMessage to rowsForm.
     */
    protected void setStatusMsg(String key, ActionMessage am) {
        if (rowsForm != null) {
            rowsForm.setSMsg(key, am);
        }
    }

    // -------------------------------------------------------------------

    /**
     * Clear any error or status messages in the rowsForm
     */
    protected void clearMsgs() {
        if (rowsForm != null) {
            rowsForm.clearMsgs();
        }
    }

} // end RowsActionSave
