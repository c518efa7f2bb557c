/*
 * Starts a test print in a background thread from the submitted test print form, after reading the
 * "lang" value from a ConfigBean to confirm the server answers. The request thread saves the
 * W_TESTPRINT message and forwards to "testprintpage" at once. The UtilsBean RMI call runs later,
 * and its outcome goes only to standard error. If the lang check fails, an UnrecoverableError
 * message is saved and no thread is started.
 */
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
import xes.bean.chinstrap.UtilsBean;
import xes.bean.chinstrap.model.action.form.TestPrintActionForm;

/**
 * This class updates the backend with the new testprint settings
 * 
 * 
 */
public class TestPrintUpdateAction extends Action {

    // definition of error message strings
    private static final String ERR_INSERT = "TestPrintUpdateAction: error";

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

        // Both are final so the anonymous task below can read them after execute has returned.
        final TestPrintActionForm tpaf = (TestPrintActionForm) form;
        final String id = request.getRequestedSessionId();

        // create business bean
        ConfigBean cb = new ConfigBean();

        ActionMessages errors = new ActionErrors();
        ActionMessages messages = new ActionMessages();

        try {
            // This is saved before the lang check, so the page shows it even when the check fails
            // and the error is added as well.
            messages.add("ACTION", new ActionMessage("W_TESTPRINT"));

            saveMessages(request, messages);


            // read a value from the server
            cb.setValue("lang");
            String value = cb.getValue();

            // abort the operation if no value came back
            if ((value == null) || (value.equals(""))) {
                // This jumps to the catch below, so a null or empty lang value means no test print
                // thread is started.
                throw new Exception("RMI Exception"); // send exception
            }

            // Test printing runs in a separate thread
            Runnable tpTask = new Runnable() {
                public void run() {
                    UtilsBean ub = new UtilsBean();
                    try {
                        // The form values are copied inside the thread, so they are read when the
                        // task runs, not when execute returns.
                        ub.setSmall(tpaf.getSmall());
                        ub.setMedium(tpaf.getMedium());
                        ub.setLarge(tpaf.getLarge());
                        ub.setPs(tpaf.getPs());
                        ub.setTestPrintType(tpaf.getTestPrintType());
                        ub.setDirtyTestPrint(tpaf.isDirtyTestPrint());

                        ub.setSessionId(id);
                        ub.setPageId(2);
                        ub.setSessionInit(true);

                        // finally send RMI request to the server
                        ub.setRmi(true);
                        // This line is printed whenever setRmi returns without throwing, whatever
                        // value it returns.
                        System.err.println("WebPMT Test Print: success");
                    } catch (Exception e) {
                        System.err.println("WebPMT Test Print: failed");
                    }
                }
            };
            Thread t = new Thread(tpTask);
            t.start();

        } catch (Exception e) {
            // error - log error
            getServlet().getServletContext().log(ERR_INSERT, e);

            // save error message
            errors.add("ERROR", new ActionMessage("UnrecoverableError"));
            saveErrors(request, errors);
        }

        // Forward control to the test print page
        ActionForward result = mapping.findForward("testprintpage");

        return result;
    }

}
