package xes.bean.chinstrap.model.action;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import xes.bean.chinstrap.ConfigBean;
import xes.bean.chinstrap.model.action.form.ScanDestActionForm;

/**
 * Action class to handle "update" method of ScanDest service/page
 * 
 */
public class ScanDestUpdateAction extends Action {

    // define error message strings
    private static final String ERR_INSERT = "ScanDestUpdateAction:Update error";

    /**
     * Process the submit of the save settings form. 1) Retrieves the UI
     * interface values, 2) Copies them to a ConfigBean and sends them to the
     * RMI server
     * 
     * @param mapping
     *            The ActionMapping used to select this instance
     * @param actionForm
     *            The ActionForm bean for this request (if any)
     * @param request
     *            The HTTP request we are processing
     * @param response
     *            The HTTP response we are creating
     * 
     * @exception IOException
     *                if an input/output error occurs
     * @exception ServletException
     *                if a servlet exception occurs
     */
    public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

        // create business bean
        ConfigBean cb = new ConfigBean();

        // cast ActionForm to extract data
        ScanDestActionForm sdaf = (ScanDestActionForm) actionForm;

        // copy data from ActionForm to business object
        sdaf.copyTo(cb);

        // The session id and page id 15 must be set before setRmi sends the data.
        // ScanDestViewAction reads with the same page id.
        cb.setSessionId(request.getRequestedSessionId());
        cb.setPageId(15);

        try {
            // A failed send is logged and reported, so the user does not reach "destpage".
            if (!cb.setRmi(true)) // go to RMI server
                throw new Exception("RMI Exception");
        } catch (Exception e) {
            // error - log error
            getServlet().getServletContext().log(ERR_INSERT, e);
            throw new ServletException(ERR_INSERT, e);
        }

        // Forward control to the destination page
        return (mapping.findForward("destpage"));

    }
}
