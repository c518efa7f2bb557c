/*
 * Builds the emulation palette page, one table row per pen. A new EmulBean gets the session id and
 * page number 32. The PaletteActionForm receives paths, message resources and the locale. Each row
 * is assembled from the bean's parallel palette lists at one index and handed to the RowsForm.
 * Rows are built only when PAT_0.JPG under the root's ram directory is readable. Bean errors,
 * errors queued on the form, dynamic messages and status messages are then saved on the request
 * before forwarding to "palettepage".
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
import xes.bean.chinstrap.model.action.form.PaletteActionForm;
import xes.bean.chinstrap.model.action.form.RowsForm;

/**
 * rowData, mr and locale are fields inherited from RowsActionShow. Because execute writes them,
 * the synchronized modifier keeps two requests on the same action instance from interleaving.
 */
public class PaletteViewAction extends RowsActionShow {
    
    private static final String ERR_POPULATE = "error: can't populate dataset";
    
    public synchronized ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
    throws IOException, ServletException {
		
        EmulBean eb = new EmulBean();
        // The same form object is cast to both RowsForm and PaletteActionForm, so the mapping's
        // form must be of a type that is both.
        RowsForm rowsForm = (RowsForm) form;
        
        PaletteActionForm paf = (PaletteActionForm) form;
        // Starting a new Vector before any row is set discards rows left over from an earlier
        // request.
        rowData=new Vector<>();
        
        
        String id = request.getRequestedSessionId();
        try {
            eb.setSessionId(id);
            eb.setPageId(32);  //Emulation Palette
            eb.isRmi();
            paf.setPageURI(request.getRequestURI());
            paf.setPageParam(request.getParameter("selected"));
            paf.setAccxesRoot(eb.getAccxesRoot());
            paf.setPalettePath(eb.getPalettePath());
            // The three override change flags are reset on every view.
            paf.setSelectedOverWidthChg(false);
            paf.setSelectedOverPatternChg(false);
            paf.setSelectedOverColorChg(false);
            mr = getResources(request);
            paf.setMessageResources(mr);
            // The locale comes from the session under the Struts locale key and is null if none
            // was stored.
            locale = (Locale) request.getSession().getAttribute(Globals.LOCALE_KEY);
            paf.setLocale(locale);
            
            // Perform BL (user defined data population)
            
            String rootDir = eb.getAccxesRoot();
            // Whether pattern image 0 can be read decides whether any rows are built. For example,
            // root "/x" checks "/x/ram/PAT_0.JPG".
            File f = new File( rootDir+"/ram/PAT_0.JPG");
            // The pen count sets the number of rows. Every other palette list is read at the same
            // index, so each must hold at least this many entries or get throws.
            int pens = eb.getPalPen().size();
            
            if (f.canRead()) {
                rowData.clear();
                for (int i=0; i<pens; i++) {
                    String[] p = new String[9];
                    p[0] = (String) eb.getPalPen().get(i);
                    p[1] = (String) eb.getPalPenWidth().get(i);
                    // Image URL for the pen's pattern: pattern "3" with root "/x" gives
                    // "/image?imagePath=/x/ram/PAT_3.JPG".
                    p[2] = "/image?imagePath="+rootDir+"/ram/PAT_" + (String) eb.getPalPattern().get(i) + ".JPG" ;
                    p[3] = (String) eb.getPalGray().get(i);
                    p[4] = (String) eb.getPalSColor().get(i);
                    p[5] = (String) eb.getPalDColor().get(i);
                    // Only the display units pass through toI18N; every other column is shown as
                    // stored in the bean.
                    p[6] = eb.toI18N((String) eb.getPalDisplayUnits().get(i));
                    p[7] = (String) eb.getPalPattern().get(i);
                    p[8] = (String) eb.getPalOverride().get(i);
                    // The tenth column is passed as an empty string.
                    super.setRow(i,p[0],p[1],p[2],p[3],p[4],p[5],p[6],p[7],p[8],"");
                }
                rowsForm.populateForm(rowData);
            }
            
            
            
            // Report any errors we have discovered and any warnings/errors sent by the BackEnd

            ActionMessages errors = new ActionErrors();
            ActionMessages messages = new ActionMessages();
            for (int i=0; i < eb.getErrorMsgs().size() ; i++) {
                String msg=(String)eb.getErrorMsgs().get(i);
                errors.add("errorText", new ActionMessage(msg));
            }
            // Errors queued on the form are translated and reported like dynamic messages, then
            // cleared so they appear only once.
            for (int i=0; i < paf.getActionErrors().size(); i++) {
                String msg=eb.toI18N((String)paf.getActionErrors().get(i));
                
                errors.add( ActionMessages.GLOBAL_MESSAGE,
                            new ActionMessage( "errors.dynamic", msg) );
            }
            paf.clearActionErrors();
            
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
            if ((request.getAttribute("auth")!=null)
            &&  (request.getAttribute("auth").equals("true")))
            {
                messages.add("statusText", new ActionMessage("Msg.SetAuthSuccessful"));
                messages.add("statusText", new ActionMessage("chinstrap.login"));
            }
            saveMessages( request, messages );

        } catch( Exception e ) {
            // The failure is only logged; the row form is still published and the page forwarded.
            getServlet().getServletContext().log(ERR_POPULATE, e);
        }
        
        //
        //  Forward to "PalettePage"
        
        request.setAttribute("rowsForm",rowsForm);
 
        // Remove the obsolete form bean
        request.removeAttribute(mapping.getAttribute());
        
        // rowsForm was stored under "rowsForm" just above, even when filling failed.
        return mapping.findForward("palettepage");
    }
 
}
