/*
 * Copies the PS/PDF settings from the PsActionForm into a new EmulBean. The dirty flag, media,
 * halftone method and PDF-to-PS level are copied as given. Each of the four change flags becomes 1
 * when true and 0 when false. The bean then gets the session id, page number 29 and setRmi(true),
 * and the request is forwarded to "pspage", also after a logged exception.
 */
package xes.bean.chinstrap.model.action;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import xes.bean.chinstrap.EmulBean;
import xes.bean.chinstrap.model.action.form.PsActionForm;

public class PsUpdateAction extends Action {
	
    private static final String ERR_INSERT = "PsUpdateAction: error";
	
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
	throws IOException, ServletException {
		
		EmulBean eb = new EmulBean();
		PsActionForm paf = (PsActionForm) form;
		
		try {
            eb.setDirtyPs(paf.isDirtyPs());
            eb.setPsDefaultMedia(paf.getPsDefaultMedia());
            eb.setPsHalfToneMethod(paf.getPsHalfToneMethod());
            eb.setPsPdfToPsLevel(paf.getPsPdfToPsLevel());
            // The four on/off settings are taken from the *Chg flags, not from the plain form
            // values. For example, isPsEpsChg() true gives setPsEps(1) and false gives 0.
            if (paf.isPsEpsChg() == true) {
                eb.setPsEps(1);
            } else {
                eb.setPsEps(0);
            }
            if (paf.isPsUseCieColorChg() == true) {
                eb.setPsUseCieColor(1);
            } else {
                eb.setPsUseCieColor(0);
            }
            if (paf.isPsPdfOptimizeChg() == true) {
                eb.setPsPdfOptimize(1);
            } else {
                eb.setPsPdfOptimize(0);
            }
            if (paf.isPsIgnorePsColChg() == true) {
                eb.setPsIgnorePsCol(1);
            } else {
                eb.setPsIgnorePsCol(0);
            }
            
            // Perform BL (user defined data population)
			
			eb.setSessionId(request.getRequestedSessionId());
			
			eb.setPageId(29);  //"PS/PDF"
			// setRmi(true) comes only after every value and the session and page ids are set.
			eb.setRmi(true);
		} catch( Exception e ) {				
			// The failure is only logged; the forward below still happens.
			getServlet().getServletContext().log(ERR_INSERT, e);
		}
		
		// Forward to "PsPage"

		ActionForward result = mapping.findForward("pspage");
        return result;
    }
	
}
