package xes.bean.chinstrap.model.action;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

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
import org.apache.struts.util.MessageResources;

import xes.bean.chinstrap.model.action.form.RowForm;
import xes.bean.chinstrap.model.action.form.RowsForm;
import xes.rmi.chinstrap.transfer.JsJobAdvInfo;
import xes.rmi.chinstrap.transfer.JsJobInfo;
import xes.rmi.chinstrap.transfer.ValueObject;

/**
 * A class for displaying a set of rows on the screen.
 */
public class RowsActionShow extends Action {

    /**
     * Kept across setRow calls. It holds the position of "]" in the last mismatch message read.
     */
    protected int index = -1;

    protected RowsForm rowsForm = null; // Current page form bean

    protected Vector rowData = null; // Hold row data for screen display
    
    protected JsJobInfo[] jobs = null;

    protected String rowId = null;

    protected MessageResources mr = null;

    protected JsJobAdvInfo jsJobAdvInfo = null;
    
    protected boolean mismatchQ = false;
    
    protected Locale locale =  null;
    
    public boolean isMismatchQ() {
        return mismatchQ;
    }
    public void setMismatchQ(boolean state) {
        mismatchQ = state;
    }
    
    /**
     * Copies the list into the jobs array. Every element must be a JsJobInfo, and a null list
     * throws.
     */
    public void setJobsList(ArrayList al) {

        jobs = new JsJobInfo[al.size()];

        for (int i = 0; i < al.size(); i++) {

            jobs[i] = (JsJobInfo) al.get(i);

        }

    }
    
    /**
     * Builds row i from jobs[i]. It needs setJobsList, mr and rowData set beforehand. Property 4
     * holds either the mismatch text or the size, depending on mismatchQ.
     */
    public void setRow(int i){
        
         rowId = new Integer(i).toString();
         String state = jobs[i].getStateStr(); 
         String name = jobs[i].getJobStr();
         String emul = jobs[i].emulation;
         String size = new Integer(jobs[i].jobSize).toString();
         String owner = jobs[i].ownerName;
         String id =  new Integer(jobs[i].jobId).toString();
         String priority = new Integer(jobs[i].priority).toString();
         String port = jobs[i].getPortStr();
         String text = "normal";
         // mismatch message, without its leading "[...] " part
         String mmMsg = jobs[i].toI18N(jobs[i].MMmsg); 
         // Cuts the "[...] " prefix: in "[W12] Paper mismatch", "]" sits at 4, so substring(6)
         // gives "Paper mismatch". The cut assumes one character follows "]".
         if(mmMsg!=null)
             index = mmMsg.indexOf("]");
         if(mmMsg!=null && index!=-1)   
             mmMsg=mmMsg.substring(index+2);
         // Critical wins over done. The result goes into property 10 as the row style.
         if(jobs[i].isCritical())
             text = "red";
         else if(jobs[i].isDone())
             text = "blue";        
         RowForm rf = new RowForm();
    
         rf.setMismatchQ(isMismatchQ());
         
         rf.setRowId(rowId);
         // localized through mr.getMessage
         rf.setRowProperty1(mr.getMessage(locale, state));                        //State HOLD
         rf.setRowProperty2(name);                        //Name
         rf.setRowProperty3(mr.getMessage(locale, emul));                        //Formatter
         if(rf.isMismatchQ())
             rf.setRowProperty4(mmMsg);                   //Mismatch message
         else  
             rf.setRowProperty4(size);                    //Size
         rf.setRowProperty5(owner);                       //Owner
         rf.setRowProperty6(id);                          //Job ID
         rf.setRowProperty7(priority);                    //Job Priority
         rf.setRowProperty8(mr.getMessage(locale, port));                   //Port
         rf.setRowProperty9(state);                     //State
         rf.setRowProperty10(text);                     //row style   
         // The job keeps the same row id as its RowForm.
         jobs[i].setRowId(rowId);         
         rowData.add(rf);  
     
    }    
    
    /**
     * Stores the values as given, with no localization. rowData is created when null, and i == 0
     * clears it first, so filling from 0 rebuilds the list.
     */
    public void setRow(int i, String rp1, String rp2, String rp3, String rp4,
            String rp5, String rp6, String rp7, String rp8,
            String rp9, String rp10 ){

          rowId = new Integer(i).toString(); 
          RowForm rf = new RowForm();
          
          rf.setRowId(rowId);
          rf.setRowProperty1(rp1);                        //State HOLD
          rf.setRowProperty2(rp2);                        //Name
          rf.setRowProperty3(rp3);                        //Formatter
          rf.setRowProperty4(rp4);                        //Size
          rf.setRowProperty5(rp5);                        //Owner
          rf.setRowProperty6(rp6);                        //Job ID
          rf.setRowProperty7(rp7);                        //Job Priority
          rf.setRowProperty8(rp8);                        //Port
          rf.setRowProperty9(rp9);                       //State
          rf.setRowProperty10(rp10);                     //row style
          
          if(rowData == null)
           rowData = new Vector();   
     
          if(i==0)
           rowData.clear();
              
          rowData.add(rf);   
      }
          
    /**
     * Fills the current page form bean with sample rows and forwards to the
     * rows page.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

        RowsForm rowsForm = (RowsForm) form;

        // Replaces rowData with two fixed sample rows on every call.
        Vector rowData = new Vector();
        RowForm rf0 = new RowForm();
        rf0.setRowId("1");
        rf0.setRowProperty1("James");
        rowData.add(rf0);
        RowForm rf1 = new RowForm();
        rf1.setRowId("2");
        rf1.setRowProperty1("Peter");
        rowData.add(rf1);
        rowsForm.populateForm(rowData);

        ActionForward result = mapping.findForward("rowspage");

        return result;
    }

    // -------------------------------------------------------------------

    /**
     * Transfer error and status messages from the Vo to the ActionErrors and
     * ActionMessages gathering messages from the current form bean and relaying
     * them.
     */
    protected void getMsgs(ValueObject vo, HttpServletRequest req, boolean rmi) {
        // Errors gathered from the page take priority: Vo errors and dynamic messages are added
        // only when rmi is true or the page has no errors.
        ActionMessages errors = new ActionErrors();
        ActionMessages messages = new ActionMessages();

        // Keep messages gathered from the page

        // Gather errors
        if (rowsForm != null && rowsForm.getEMsgs().size() != 0) {
            errors.add(rowsForm.getEMsgs());
        }

        // Check if must add RMI related errors or process error is still null
        if (rmi || (errors.size() == 0)) {

            // Get the error message list from the Vo
            for (int i = 0; i < vo.getErrorMsgs().size(); i++) {
                String msg = (String) vo.getErrorMsgs().get(i);
                System.out.println(msg);
                errors.add("errorText", new ActionMessage(msg));
            }

            // Get the dynamic message list from the Vo
            for (int i = 0; i < vo.getDynamicMsgs().size(); i++) {
                // Each dynamic message is localized, then wrapped in the "errors.dynamic" key.
                String msg = vo.toI18N((String) vo.getDynamicMsgs().get(i));
                errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("errors.dynamic", msg));
            }

        }

        // Save ActionErrors messages on the request
        saveErrors(req, errors);

        // Gather status messages
        if (rowsForm != null && rowsForm.getSMsgs().size() != 0) {
            // The status check below tests errors, not messages. So when rmi is false, any error,
            // from the page or the Vo, keeps the Vo status messages off the page.
            messages.add(rowsForm.getSMsgs());
        }

        // Check if must add RMI related messages or process
        // status is still null
        if (rmi || (errors.size() == 0)) {

            // Get the status message list from the Vo
            for (int i = 0; i < vo.getStatusMsgs().size(); i++) {
                String msg = (String) vo.getStatusMsgs().get(i);
                messages.add("statusText", new ActionMessage(msg));
            }

        }

        // Check if coming back from auth page and display saved or cancel
        // save messages
        if (req.getAttribute("auth") != null && req.getAttribute("auth").equals("true")) {
            // Both lines show only when the request attribute "auth" equals "true".
            messages.add("statusText", new ActionMessage("Msg.SetAuthSuccessful"));
            messages.add("statusText", new ActionMessage("chinstrap.login"));
        }

        // Save ActionMessages (aka: status and dynamic) on the request
        saveMessages(req, messages);

        // Clear the rowsForm values if passed in
        if (rowsForm != null) {
            // Cleared after copying, so the same form messages are not shown again on the next
            // call.
            rowsForm.clearMsgs();
        }

    } // end getMsgs()

}
