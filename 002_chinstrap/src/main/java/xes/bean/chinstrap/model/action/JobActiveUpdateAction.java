/*
 * Applies the active job list edits by matching each submitted row to a job in the form's
 * JsJobAdvInfo by row id. A row whose prop1 is "1" marks that job cancelled, and a prop7 that
 * differs from the job's priority marks it for reprioritizing with the new value. The edited job
 * info is then copied into a StatusBean and sent for page 9. Unlike the other save actions, a
 * failure is logged and then rethrown as a ServletException. execute is synchronized because it
 * writes the inherited rowsForm and rows fields.
 */
package xes.bean.chinstrap.model.action;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import xes.bean.chinstrap.StatusBean;
import xes.bean.chinstrap.model.action.form.JobActiveActionForm;
import xes.bean.chinstrap.model.action.form.RowForm;
import xes.bean.chinstrap.model.action.form.RowsForm;
import xes.rmi.chinstrap.transfer.JsJobAdvInfo;
import xes.rmi.chinstrap.transfer.JsJobInfo;

/**
 * Applies job cancels and priority changes from the active job list.
 *
 */
public class JobActiveUpdateAction extends RowsActionSave
{
    final private static String ERR_INSERT = "JobActiveUpdateAction:Update error";
  
    public synchronized ActionForward
    execute
    (
        ActionMapping   mapping,
        ActionForm      form,
        HttpServletRequest     request,
        HttpServletResponse     response
    )    
    throws
        IOException, ServletException
    {
        StatusBean         sb = new StatusBean();
        rowsForm              = (RowsForm) form;
        rows                  = rowsForm.getRows();
        RowForm               rf;
	
	try
	{
              // ************************* begin process set active job list and priority
              JobActiveActionForm jaaf   = (JobActiveActionForm) rowsForm;
              JsJobAdvInfo jsJobAdvInfo  = jaaf.getJsJobAdvInfo();
              int            cancels     = 0;
              int            priorities  = 0;
              int oldP;
              // The inner loop is bounded by getNumJobs, not by the array length.
              int i, j, jobRows = jsJobAdvInfo.getNumJobs();
              JsJobInfo[] info = jsJobAdvInfo.getJobsInfo();
                
              for (i = 0; i < rows.size(); i++)
              {
                // prop1 is cancel and prop7 is priority
                rf = (RowForm) rows.get(i);
                String rowId    = rf.getRowId();
                String prop1    = rf.getRowProperty1();
                String prop7    = rf.getRowProperty7();

                // A null info array skips matching entirely; if several jobs share a row id, each
                // of them receives the edits.
                for (j = 0; info != null && j < jobRows; j++)
                    if (info[j].getRowId() != null && 
                        info[j].getRowId().equals (rowId))
                    { 
                        // Comparing from the literal side means a null prop1 simply counts as not
                        // cancelled.
                        if ("1".equals(prop1))
                        {
                          cancels++;
                          info[j].setCancelled (true);
                        }
                        
                        // if the priorities disagree, set the new priority field
                        oldP = info[j].priority;
                        // Priorities are compared as strings, so prop7 "05" against priority 5
                        // counts as a change and stores 5. A null or non-numeric prop7 throws and
                        // ends in the ServletException below.
                        if (!prop7.equals(new Integer(oldP).toString()))
                        {
                          priorities++;
                          info[j].setPrioritize (true);
                          info[j].priority = (new Integer(prop7)).intValue();
                        }
                    }
              }
              
              // The copy happens after all rows are applied, so the bean receives every cancel and
              // priority flag set above.
              jsJobAdvInfo.copyTo(sb);
              sb.setSessionId(request.getRequestedSessionId());
              sb.setPageId (9);
              sb.setRmi(true);
              
              // ************************** end process set active job list and priority
	}
	catch (Exception e)
	{
		getServlet().getServletContext().log(ERR_INSERT, e);
		// Rethrowing after logging sends the failure to the servlet container instead of rendering
		// "activepage".
		throw new ServletException(ERR_INSERT, e);
	}
        ActionForward result = mapping.findForward("activepage");
        return result;
    }
}
