/*
 * Prepares the font page by fetching the font list from EmulBean for page 37, sorting it, and
 * wrapping each name in a RowForm whose row id is its position in the sorted list. It then turns
 * the bean's error, dynamic and status messages into Struts messages for the page. It also clears
 * the loadFont and deleteFont button values so that FontUpdateAction sees only the button pressed
 * on the next submission. An exception is logged, and the page is still forwarded with whatever
 * was filled in before it.
 */
package xes.bean.chinstrap.model.action;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

import xes.bean.chinstrap.EmulBean;
import xes.bean.chinstrap.model.action.form.FontActionForm;
import xes.bean.chinstrap.model.action.form.RowForm;
import xes.bean.chinstrap.model.action.form.RowsForm;

public class FontViewAction extends RowsActionShow
{
    final private static String ERR_POPULATE = "error: can't populate dataset";
    public ActionForward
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
        EmulBean eb              = new EmulBean();
        Runtime  rt              = Runtime.getRuntime ();
        FontActionForm faf       = (FontActionForm) form;
        RowsForm rowsForm        = (RowsForm) form;
        Vector   rowData         = new Vector();
        String   id              = request.getRequestedSessionId();
        String   rowId           = null;

        // When the request carries no session id, a fixed 32-character id is used so that
        // setSessionId never receives null.
        if (id == null)
          id = "77777777777777777777777777777777";
        try
        {
          eb.setSessionId(id);
          eb.setPageId (37);
          eb.isRmi();
          faf.setLoadFont (null);
          faf.setDeleteFont (null);
          ArrayList fonts = eb.getFonts();
          // The list is sorted in place by natural order, so its elements must be mutually
          // comparable strings. Row ids follow that order: fonts ["b", "a"] give row "0" = "a" and
          // row "1" = "b".
          Collections.sort (fonts);
          rowData.clear();

          for (int i = 0; i < fonts.size(); i++)
          {
             rowId    = i + "";
             RowForm rf = new RowForm();
             rf.setRowId (rowId);
             rf.setRowProperty1 ((String) fonts.get(i));
             rowData.add (rf);
          }

          rowsForm.populateForm (rowData);
          // A finalization run and a garbage collection are requested after the rows are built.
          rt.runFinalization();
          rt.gc();

          //  ********** begin - load in any error messages *******************
          ActionMessages errors   = new ActionErrors();
          ActionMessages messages = new ActionMessages();

          String msg;
          // Error entries are used directly as message keys; dynamic entries are translated with
          // toI18N and passed as the argument of the "errors.dynamic" message.
          for (int i = 0; i < eb.getErrorMsgs().size(); i++)
          {
            msg = (String) eb.getErrorMsgs().get(i);
            errors.add("errorText", new ActionMessage(msg));
          }
          for (int i = 0; i < eb.getDynamicMsgs().size(); i++)
          {
            msg  = (String) eb.toI18N ((String) eb.getDynamicMsgs().get(i));
            errors.add(ActionMessages.GLOBAL_MESSAGE,
               new ActionMessage("errors.dynamic", msg));
          }
          // addErrors appends to any errors already stored in the request, so messages saved
          // earlier in the same request survive.
          addErrors(request, errors);
	
          for (int i = 0; i < eb.getStatusMsgs().size(); i++)
          {
            msg = (String) eb.getStatusMsgs().get(i);
            messages.add("statusText", new ActionMessage(msg));
          }
          // The "auth" request attribute equal to "true" adds two fixed status messages.
          if (request.getAttribute("auth") != null && request.getAttribute("auth").equals("true"))
          {
              messages.add("statusText", new ActionMessage("Msg.SetAuthSuccessful"));
              messages.add("statusText", new ActionMessage("chinstrap.login"));
          }
          addMessages(request, messages);
          //********** end - load in any error messages *****************
        }
        catch(Exception e)
        {
           getServlet().getServletContext().log(ERR_POPULATE, e);
        }
        // The filled form is exposed as "rowsForm", and the mapped form bean is removed from the
        // request so the page reads it only under that name.
        request.setAttribute("rowsForm", rowsForm);

        // remove the mapped form bean from the request
        request.removeAttribute(mapping.getAttribute());
        return (mapping.findForward("fontpage"));
    }
}
