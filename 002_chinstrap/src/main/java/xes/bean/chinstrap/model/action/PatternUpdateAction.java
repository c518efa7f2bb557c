/*
 * Handles a pattern update from either a "pattern" request parameter or an uploaded file. The
 * parameter, when present, selects a pattern number directly. Otherwise the uploaded file's bytes
 * are written to a fixed temporary path, and the form's pattern number is marked dirty. The
 * EmulBean then gets the session id, page number 31 and setRmi(true), and the action forwards to
 * "patternpage". Any exception is logged and the forward still happens.
 */
package xes.bean.chinstrap.model.action;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

import xes.bean.chinstrap.EmulBean;
import xes.bean.chinstrap.model.action.form.PatternActionForm;

public class PatternUpdateAction extends Action {
    
    private static final String ERR_INSERT = "PatternUpdateAction: error";
    
    /**
     * synchronized serializes requests on this action, so two uploads never write the fixed output
     * file at the same time.
     */
    public synchronized ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {
        
        EmulBean eb = new EmulBean();
        PatternActionForm paf = (PatternActionForm) form;
        try {
            // The dirty flag starts from the form's value and is then overridden by whichever
            // branch runs.
            eb.setDirtyPattern(paf.isDirtyPattern());
            String pattern=request.getParameter("pattern");
            if (pattern != null) {
                // A non-numeric parameter throws NumberFormatException here. The catch logs it,
                // and the session and page setup below is skipped.
                eb.setPattern(new Integer(pattern).intValue());
                eb.setDirtyPattern(false);
                paf.setPattern(eb.getPattern());
            } else {
                FormFile file = paf.getTheFile();
                // A file is saved only when it has a name, and it takes the pattern number held on
                // the form.
                if (file.getFileName() != null ) {
                    System.out.println("UPLOADING PATTERN: " + paf.getPattern());
                    
                    eb.setPattern(paf.getPattern());
                    eb.setDirtyPattern(true);
                    
                    // Every upload overwrites the same file. The finally block closes the stream,
                    // and with it the file, even if reading the data throws.
                    FileOutputStream out = new FileOutputStream("/tmp/pat.doc");
                    PrintStream p = new PrintStream(out);
                    try {
                        byte[] data = file.getFileData();
                        p.write(data);
                    } finally {
                        p.close();
                    }
                    
                }
            }
            // Perform BL (user defined data population)
            
            eb.setSessionId(request.getRequestedSessionId());
            
            eb.setPageId(31);  //"Emulation Pattern"
            // setRmi(true) is called last, after the pattern, dirty flag, session id and page id
            // are all set.
            eb.setRmi(true);
        } catch( Exception e ) {
            // The failure is only logged; the forward below still happens.
            getServlet().getServletContext().log(ERR_INSERT, e);
        }
        
        // Forward to "PatternPage" to refresh the page
        
        ActionForward result = mapping.findForward("patternpage");
        return result;
    }
    
}
