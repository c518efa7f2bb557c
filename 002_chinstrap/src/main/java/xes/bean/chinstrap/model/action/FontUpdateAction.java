/*
 * Handles a font page submission in one of two modes chosen by which button value the form
 * carries. When loadFont is set, the uploaded file is streamed to EmulBean.uploadFont with the
 * request locale's resource bundle, the local address, the file name and the form password.
 * Otherwise the bean's font list is rebuilt from the submitted rows and pushed with setRmi. Both
 * modes use the requested session id and page id 37, and failures are logged and shown as
 * W_UPLOAD_FAIL. execute is synchronized because it writes the inherited rowsForm and rows fields,
 * and each of its returns uses the "fontpage" forward.
 */
package xes.bean.chinstrap.model.action;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.upload.FormFile;

import xes.bean.chinstrap.EmulBean;
import xes.bean.chinstrap.model.action.form.FontActionForm;
import xes.bean.chinstrap.model.action.form.RowForm;
import xes.bean.chinstrap.model.action.form.RowsForm;

/**
 * Uploads a font file or updates the selected font list.
 *
 */
public class FontUpdateAction extends RowsActionSave
{
    final private static String ERR_INSERT = "FontUpdateAction: error";
   
    public synchronized ActionForward
    execute
    (
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response
    )
    throws
        IOException, ServletException
    {
        EmulBean eb = new EmulBean();
        FontActionForm faf = (FontActionForm) form;
        // One form object is cast twice: as FontActionForm for the buttons, file and password, and
        // as RowsForm for the row list, so it must be both types.
        rowsForm = (RowsForm) form;
        rows = rowsForm.getRows();
        RowForm rf;

          ActionMessages errors = new ActionErrors();
          ActionMessages messages = new ActionMessages();
	  
	  try
	  {
                // FontViewAction resets loadFont and deleteFont to null before display, so a
                // non-null loadFont here means the upload button was pressed.
                if(faf.getLoadFont() != null)
                {
                  Locale locale = request.getLocale();
                  String tBundle = "resources.ApplicationResources";
                  ResourceBundle rb = ResourceBundle.getBundle(tBundle, locale);        
	
                  FormFile uploadFile = faf.getTheFile();
                  // A missing or zero-byte file returns at once with a warning, before any session
                  // or page id is set on the bean.
                  if (uploadFile == null || uploadFile.getFileSize() == 0) 
                  {
                    errors.add("event text", new ActionMessage("W_UPLOAD_FAIL"));
                    saveErrors(request, errors);
                    return (mapping.findForward("fontpage"));  //nothing to process
                  }
            
                  eb.setSessionId(request.getRequestedSessionId());
                  eb.setPageId (37);

                  // Any non-zero result from uploadFont counts as failure; the exception thrown
                  // here is handled by the catch below, which logs it and adds W_UPLOAD_FAIL.
                  if (eb.uploadFont(uploadFile.getInputStream(), request.getLocalAddr(),rb, uploadFile.getFileName(), faf.getPassword()) != 0)
                  {
                    uploadFile = null;
                    throw new Exception ("RMI Exception");
                  }
                  messages.add("ACTION", new ActionMessage("W_UPLOAD_OK"));  
                  saveMessages( request, messages );
                  uploadFile = null;
                  eb.isRmi();
                  return (mapping.findForward("fontpage")); 
              }
                else
                {  
                  // The list is cleared first so that it holds only fonts named in the submitted
                  // rows.
                  eb.clearFonts();

                  for (int i = 0; i < rows.size(); i++)
                  {
                    // prop1 is the font name
                    rf = (RowForm) rows.get(i);
                    String rowId    = rf.getRowId();
                    String prop1    = rf.getRowProperty1();
                    String prop2    = rf.getRowProperty2();
                    // Without the delete button every row is kept; with it only rows whose prop2
                    // is "1" are kept. Example: rows A (prop2 "1") and B (prop2 "0") give [A, B]
                    // on save and [A] on delete. A null prop2 throws here and ends in the failure
                    // message.
                    if (prop2.equals("1") || faf.getDeleteFont() == null)
                      eb.setFonts (prop1);
                  }
                  eb.setSessionId(request.getRequestedSessionId());
                  eb.setPageId (37);
                  // A false return from setRmi takes the same failure path as a failed upload.
                  if (!eb.setRmi(true))
                    throw new Exception ("RMI Exception");

                }
	}
        catch (Exception e)
        {
            getServlet().getServletContext().log(ERR_INSERT, e);
            errors.add("ERROR", new ActionMessage("W_UPLOAD_FAIL"));
            saveErrors(request,errors);
        }
        ActionForward result = mapping.findForward("fontpage");
        return result;
    }
}
