/*
 * Builds the active-jobs page from a fresh status query. When the status bean's isRmi check
 * passes, the form gets the jobs' advanced information and setRow runs once per job. The form is
 * then filled, given the page URI and the selected parameter, and control forwards to activepage.
 */
package xes.bean.chinstrap.model.action;

import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import xes.bean.chinstrap.StatusBean;
import xes.bean.chinstrap.model.action.form.RowsForm;

/**
 * Shows the active jobs: one row per job of the controller's status, and keeps the jobs in the
 * (session) form for the update.
 */
public class JobActiveViewAction extends RowsActionShow {
    /**
     * Synchronized because the form, resources, locale and row data are instance fields of an
     * action that all requests share.
     */
    public synchronized ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        rowsForm = (RowsForm) form;
        mr = getResources(request);
        locale = (Locale) request.getSession().getAttribute(Globals.LOCALE_KEY);
        // A new Vector on each request keeps rows of an earlier request out of the form; when
        // isRmi is false it stays empty and the page lists no jobs.
        rowData = new Vector();
        StatusBean sb = new StatusBean();
        sb.setSessionId(request.getRequestedSessionId());
        sb.setPageId(9);
        if (sb.isRmi()) {
            rowsForm.setJsJobAdvInfo(sb);
            setJobsList(sb.jobs);
            for (int i = 0; i < jobs.length; i++)
                setRow(i);
        }
        rowsForm.populateForm(rowData);
        rowsForm.setPageURI(request.getRequestURI());
        rowsForm.setPageParam(request.getParameter("selected"));
        getMsgs(sb, request, true);
        return mapping.findForward("activepage");
    }
}
