/*
 * Builds the emulation pattern page as an 8 by 8 grid of pattern image URLs, eight patterns per
 * RowsForm row. A new EmulBean first gets the session id and page number 31, and its root and
 * bitmap paths are copied into the PatternActionForm. The grid is built only when PAT_0.JPG under
 * the root's ram directory is readable. Bean errors, dynamic messages and status messages are
 * saved on the request. Both form objects are published before forwarding to "patternpage".
 */
package xes.bean.chinstrap.model.action;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

import xes.bean.chinstrap.EmulBean;
import xes.bean.chinstrap.model.action.form.PatternActionForm;
import xes.bean.chinstrap.model.action.form.RowsForm;

public class PatternViewAction extends RowsActionShow {
    
    private static final String ERR_POPULATE = "error: can't populate dataset";
    
    /**
     * synchronized keeps requests on this shared action from interleaving writes to the inherited
     * rowsForm, rowData, mr and locale fields.
     */
    public synchronized ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {
        
        EmulBean eb = new EmulBean();
		
		// this.rowsForm and the PatternActionForm cast below are the same object, so the form type
		// must be both.
		this.rowsForm = (RowsForm) form;
        rowData = new Vector<>();
		
        PatternActionForm paf = (PatternActionForm) form;
        
        String id = request.getRequestedSessionId();
        try {
            eb.setSessionId(id);
            eb.setPageId(31);  //"Emulation Pattern"
            eb.isRmi();
            mr = getResources(request);
            // mr and locale are stored only in inherited fields; this method passes neither to the
            // form.
            locale = (Locale) request.getSession().getAttribute(Globals.LOCALE_KEY);
            paf.setPageURI(request.getRequestURI());
            paf.setPageParam(request.getParameter("selected"));
            paf.setAccxesRoot(eb.getAccxesRoot());
            paf.setPatternBmpPath(eb.getPatternBmpPath());
            
            // Perform BL (user defined data population)
            
            String rootDir = eb.getAccxesRoot();
            File f = new File( rootDir+"/ram/PAT_0.JPG");
            
            if (f.canRead()) {
                rowData.clear();
                // The pattern number is i*8+j, so row 2, column 5 shows PAT_21.JPG and the grid
                // covers PAT_0 through PAT_63.
                for (int i=0; i<8; i++) {
                    String[] p = new String[8];
                    for (int j=0; j<8; j++ ) {
                        // relative image URL, no host and port
                        p[j] = "/image?imagePath="+rootDir+"/ram/PAT_" + (i*8+j)+".JPG" ;
                    }
                    // The last two columns are empty because each row holds exactly eight images.
                    super.setRow(i, p[0],p[1],p[2],p[3],p[4],p[5],p[6],p[7],"","");
                }
				rowsForm.populateForm(rowData);
            }
            
            // Report any errors we have discovered and any warnings/errors sent by the BackEnd
            ActionMessages errors = new ActionErrors();
            ActionMessages messages = new ActionMessages();

            // Errors are added as given, while dynamic messages go through toI18N into the
            // "errors.dynamic" key.
            for (int i=0; i < eb.getErrorMsgs().size() ; i++) {
                String msg=(String)eb.getErrorMsgs().get(i);
                errors.add("errorText", new ActionMessage(msg));
            }
            
            for (int i=0; i < eb.getDynamicMsgs().size(); i++) {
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
            // check guards the equals call.
            if ((request.getAttribute("auth")!=null)
            &&  (request.getAttribute("auth").equals("true")))
            {
                messages.add("statusText", new ActionMessage("Msg.SetAuthSuccessful"));
                messages.add("statusText", new ActionMessage("chinstrap.login"));
            }
            saveMessages( request, messages );
            
        } catch( Exception e ) {
            getServlet().getServletContext().log(ERR_POPULATE, e);
        }
        
        // Forward to "PatternPage"
        request.setAttribute("paf",paf);
		// Both objects are published even when filling failed, so the page may show the grid from
		// an earlier request.
		request.setAttribute("rowsForm",rowsForm);
        
        // Remove the obsolete form bean
        
        request.removeAttribute(mapping.getAttribute());
        return mapping.findForward("patternpage");
    }
    
}
