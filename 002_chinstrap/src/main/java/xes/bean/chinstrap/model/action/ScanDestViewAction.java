package xes.bean.chinstrap.model.action;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

import xes.bean.chinstrap.ConfigBean;
import xes.bean.chinstrap.model.action.form.ScanDestActionForm;

/**
 * This class manages the display of the window for scan destination
 * configuration.
 * 
 * 
 */
public class ScanDestViewAction extends Action {

    private static final String ERR_POPULATE = "error: can't populate dataset";

    /**
     * Any exception in the try block is logged, and the page still forwards with whatever the form
     * holds by then.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

        // create business bean
        ConfigBean cb = new ConfigBean();

        String id = request.getRequestedSessionId();

        // populate formbean from the ConfigBean
        try {
            // first update the configbean sessionId and pageId
            cb.setSessionId(id);
            // The session and page id must be set before the isRmi() call below. Page 15 matches
            // ScanDestUpdateAction.
            cb.setPageId(15);

            // Show the UI
            cb.isRmi();

            // copy the data from the cb object to the form
            cb.copyTo((ScanDestActionForm) form);

            // Set the page URI and param
            ((ScanDestActionForm) form).setPageURI(request.getRequestURI());
            ((ScanDestActionForm) form).setPageParam(request.getParameter("selected"));

            // set dirty flags to false to indicate there has been
            // no user data change
            ScanDestActionForm sdaf = (ScanDestActionForm) form;

            // Set after copyTo, so a fresh view starts with every dirty flag false and local file
            // changes off.
            sdaf.setAllowLocalFileChg(false);

            sdaf.setDirtyScanDest(false);
            sdaf.setDirtyScanCnt1(false);
            sdaf.setDirtyScanCnt2(false);
            sdaf.setDirtyScanCnt3(false);
            sdaf.setDirtyScanCnt4(false);

            ActionMessages errors = new ActionErrors();
            ActionMessages messages = new ActionMessages();

            // Put the error messages from the Vo on the jsp
            for (int i = 0; i < cb.getErrorMsgs().size(); i++) {
                String msg = (String) cb.getErrorMsgs().get(i);
                errors.add("errorText", new ActionMessage(msg));
            }

            // Remove duplicate dynamic messages from the Vo
            for (int i = 0; i < cb.getDynamicMsgs().size(); i++) {
                // Removes later duplicates in place, keeping first-seen order. j-- rechecks the
                // entry shifted into slot j. For example, [a, b, a, a] becomes [a, b]. This
                // changes cb's own list.
                String msg = (String) cb.getDynamicMsgs().get(i);
                for (int j = i + 1; j < cb.getDynamicMsgs().size(); j++) {
                    if (cb.getDynamicMsgs().get(j).equals(msg)) {
                        cb.getDynamicMsgs().remove(j);
                        j--;
                    } // end if
                } // end for
            } // end for

            // Put the dynamic messages from the Vo on the JSP
            for (int i = 0; i < cb.getDynamicMsgs().size(); i++) {
                String msg = cb.toI18N((String) cb.getDynamicMsgs().get(i));
                errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("errors.dynamic", msg));
            }

            // Save ActionErrors messages on the request
            saveErrors(request, errors);

            // Put the status messages from the Vo on the jsp
            for (int i = 0; i < cb.getStatusMsgs().size(); i++) {
                // Unlike RowsActionShow.getMsgs, status messages are added whether or not errors
                // exist.
                String msg = (String) cb.getStatusMsgs().get(i);
                messages.add("statusText", new ActionMessage(msg));
            }

            // Check if the authenticate back routine is true
            if (request.getAttribute("auth") != null && request.getAttribute("auth").equals("true")) {
                messages.add("statusText", new ActionMessage("Msg.SetAuthSuccessful"));
                messages.add("statusText", new ActionMessage("chinstrap.login"));
            }

            // Save ActionMessages (aka: status and dynamic) on the request
            saveMessages(request, messages);

        } catch (Exception e) {
            // error - log error
            getServlet().getServletContext().log(ERR_POPULATE, e);
        }

        // Forward control to the destination page
        request.setAttribute("saf", (ScanDestActionForm) form);

        // The form bean is removed under its mapping attribute, so the page reaches it only as
        // "saf".
        request.removeAttribute(mapping.getAttribute());

        return (mapping.findForward("destpage"));

    }

} // end ScanDestViewAction
