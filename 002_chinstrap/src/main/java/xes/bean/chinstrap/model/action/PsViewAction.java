/*
 * Builds the PS/PDF page. A new EmulBean gets the session id and page number 29. Its current
 * values are copied into the PsActionForm with every change flag and the dirty flag cleared. The
 * media and halftone method lists are kept for the menus. Errors, dynamic messages and status
 * messages go onto the request, and the form and both lists are stored before forwarding to
 * "pspage", even when filling failed.
 */
package xes.bean.chinstrap.model.action;

import java.io.IOException;
import java.util.ArrayList;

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

import xes.bean.chinstrap.EmulBean;
import xes.bean.chinstrap.model.action.form.PsActionForm;

public class PsViewAction extends Action {
	
    private static final String ERR_POPULATE = "error: can't populate dataset";
	
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
		
		EmulBean eb = new EmulBean();
		PsActionForm paf = (PsActionForm) form;
		
        // Both lists stay null if an exception is thrown before they are read, and are then
        // published as null.
        ArrayList psDefaultMedias = null;
        ArrayList psHalfToneMethods = null;
		
		String id = request.getRequestedSessionId();
		try {
			// Perform BL (user defined data population)
			
			eb.setSessionId(id);
			eb.setPageId(29);  //"PS/PDF"
			eb.isRmi();
            paf.setPageURI(request.getRequestURI());
            paf.setPageParam(request.getParameter("selected"));
            paf.setPsDefaultMedia(eb.getPsDefaultMedia());
            paf.setPsHalfToneMethod(eb.getPsHalfToneMethod());
            paf.setPsPdfToPsLevel(eb.getPsPdfToPsLevel());
            // The four on/off values are copied while their change flags below are cleared.
            // PsUpdateAction derives these settings from the change flags, not from the values set
            // here.
            paf.setPsEps(eb.getPsEps());
            paf.setPsUseCieColor(eb.getPsUseCieColor());
            paf.setPsPdfOptimize(eb.getPsPdfOptimize());
            paf.setPsIgnorePsCol(eb.getPsIgnorePsCol());
            paf.setPsEpsChg(false);
            paf.setPsUseCieColorChg(false);
            paf.setPsPdfOptimizeChg(false);
            paf.setPsIgnorePsColChg(false);
            paf.setDirtyPs(false);
            psDefaultMedias = eb.getCgmDefaultMedias();
            psHalfToneMethods = eb.getPsHalfToneMethods();
			
			// Report any errors we have discovered and any warnings/errors sent by the BackEnd
			
			ActionMessages errors = new ActionErrors();
			ActionMessages messages = new ActionMessages();
			for (int i=0; i < eb.getErrorMsgs().size() ; i++) {
				String msg=(String)eb.getErrorMsgs().get(i);
                // Each error message is also printed to standard output before it is added under
                // "errorText".
                System.out.println(msg);
				errors.add("errorText", new ActionMessage(msg));
			}
			for (int i=0; i < eb.getDynamicMsgs().size(); i++) {
				// Dynamic messages are translated through toI18N and become the argument of the
				// "errors.dynamic" key.
				String msg=eb.toI18N( (String)eb.getDynamicMsgs().get(i) );
				errors.add( ActionMessages.GLOBAL_MESSAGE, 
							new ActionMessage( "errors.dynamic", msg) );
				
			}
			saveErrors(request,errors);
			

			// Report messages we want to display
			
            for (int i=0; i < eb.getStatusMsgs().size() ; i++) {
				String msg=(String)eb.getStatusMsgs().get(i);
                messages.add("statusText", new ActionMessage(msg));
			}
            // The login messages are added only when the "auth" attribute equals "true"; the null
            // check keeps equals off a null value.
            if ((request.getAttribute("auth")!=null)
            &&  (request.getAttribute("auth").equals("true")))
            {
                messages.add("statusText", new ActionMessage("Msg.SetAuthSuccessful"));
                messages.add("statusText", new ActionMessage("chinstrap.login"));
            }
            saveMessages( request, messages );
			
		} catch( Exception e ) {				
			// The failure is only logged; the form and lists are still stored and the page
			// forwarded.
			getServlet().getServletContext().log(ERR_POPULATE, e);
		}
		
		// Forward to "PsPage"
	    request.setAttribute("paf",paf);
		// The JSP reads the menus from "medias" and "methods"; either may be null after a failure.
		request.setAttribute("medias",psDefaultMedias);
		request.setAttribute("methods",psHalfToneMethods);
		
		// Remove the obsolete form bean
		
		request.removeAttribute(mapping.getAttribute());

		return mapping.findForward("pspage");
    }
	
}
