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

/**
 * This class forces Chinstrap to reboot. Since this can take a while the
 * class executes the reboot in a different thread. Subsequent requests will
 * display the LongOp message in the status bar.
 */
public final class RestartAction extends Action {

    /**
     * Sets the restart flag on the request, schedules the reboot and sets up
     * the default ActionForward. Causes the status bar to display the LongOp
     * message while processing is in progress.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        try {
            ActionMessages errors = new ActionErrors();
            // Adds the LongOp message, which shows in the status bar while the reboot is pending.
            errors.add("ACTION", new ActionMessage("Msg.LongOp"));
            saveMessages(request, errors);

            // Flags the restart on the request for the page the forward leads to.
            request.setAttribute("restart", "true");

            // Use a separate thread and wait 3 seconds before
            // rebooting so that the requesting action's forward logic
            // can execute successfully
            Runnable rebootTask = new Runnable() {
                public void run() {
                    Runtime rt = Runtime.getRuntime();
                    try {
                        // The 3 second delay lets this request return its forward before the
                        // reboot command runs. Any failure of sleep or exec is written to the
                        // servlet log, and nothing reports it to a page.
                        Thread.sleep(3000);
                        // the setting restart.command names the reboot command
                        rt.exec(System.getProperty("restart.command", "/sbin/reboot"));
                    } catch (Exception ie) {
                        getServlet().log("Restart command could not be executed", ie);
                    }
                }
            };
            Thread t = new Thread(rebootTask);
            t.start();

        } catch (Exception e) {
            // fail silently
        }

        // Returned whether or not the thread could be started.
        return mapping.findForward("success");
    }

} // end RestartAction()
