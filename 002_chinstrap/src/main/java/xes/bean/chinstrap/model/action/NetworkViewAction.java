/*
 * Builds the network settings page by filling the NetworkActionForm from a new ConfigBean that has
 * the session id and page number 13, then placing the speed list, errors and status messages on
 * the request. An earlier step may leave a ConfigBean under the request attribute "network". When
 * it does, and the new bean has no error or dynamic messages, that bean's values replace the new
 * bean's values before they reach the form. If any exception is thrown, it is logged and the page
 * is still forwarded. The view must therefore handle a partly filled form and a null speed list.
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
import org.apache.struts.util.MessageResources;

import xes.bean.chinstrap.ConfigBean;
import xes.bean.chinstrap.model.action.form.NetworkActionForm;
import xes.rmi.chinstrap.transfer.NetworkValues;

public class NetworkViewAction extends Action {
    
    /**
     * Text logged together with the exception when filling the page fails; it is never shown to
     * the user.
     */
    private static final String ERR_POPULATE = "error: can't populate dataset";
    
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
    throws IOException, ServletException {
		
        // Holds the bean an earlier action stored under "network"; it stays null when there is no
        // such attribute.
        ConfigBean net = null;
        
        ConfigBean cb = new ConfigBean();
        
        NetworkActionForm naf = (NetworkActionForm)form;
        // Stays null if an exception is thrown before the menu is read, and is then stored as null
        // under "speeds".
        ArrayList speeds = null;
        
        String id = request.getRequestedSessionId();
        MessageResources mr = getResources(request);
        naf.setMessageRes(mr);
        try {
            cb.setSessionId(id);
            // The session id and page id are set before any getter on the bean is called.
            cb.setPageId(13); //Network
            cb.isRmi();
            
            // Perform BL (user defined data population)
            
            if ((net=(ConfigBean)request.getAttribute("network")) != null ) {
                // errors have priority over the new settings
                if (cb.getErrorMsgs().size() == 0
                && cb.getDynamicMsgs().size() == 0) {
                    // keep the speed menu across the copy
                    ArrayList menu = cb.getTcpDuplexSpeeds();
                    // The new bean is the target and is cast to NetworkValues for copyTo, so every
                    // field copyTo writes is overwritten with the pending values, the speed menu
                    // included until it is put back.
                    net.copyTo((NetworkValues)cb);
                    cb.setTcpDuplexSpeeds(menu);
                    // When DHCP or RARP is non-zero, all twelve address, gateway and mask octets
                    // become " ? ". For example, DHCP 1 and RARP 0 shows no fixed address.
                    if (cb.getTcpIpDhcpInt() != 0
                    ||  cb.getTcpIpRarpInt() != 0)
                    {
                        cb.setTcpIpAddr1(" ? ");
                        cb.setTcpIpAddr2(" ? ");
                        cb.setTcpIpAddr3(" ? ");
                        cb.setTcpIpAddr4(" ? ");
                        cb.setTcpIpGate1(" ? ");
                        cb.setTcpIpGate2(" ? ");
                        cb.setTcpIpGate3(" ? ");
                        cb.setTcpIpGate4(" ? ");
                        cb.setTcpIpMask1(" ? ");
                        cb.setTcpIpMask2(" ? ");
                        cb.setTcpIpMask3(" ? ");
                        cb.setTcpIpMask4(" ? ");
                    }
                } else {
                    // The pending settings are dropped when the new bean already reports messages,
                    // and the attribute is cleared so nothing later in this request reuses it.
                    net = null;
                    request.setAttribute("network", null);
                }
            }
            
            
            
            // The four octets and the combined address are read from the bean separately; neither
            // is built from the other here.
            naf.setTcpIpAddr1(cb.getTcpIpAddr1());
            naf.setTcpIpAddr2(cb.getTcpIpAddr2());
            naf.setTcpIpAddr3(cb.getTcpIpAddr3());
            naf.setTcpIpAddr4(cb.getTcpIpAddr4());
            naf.setTcpIpAddr(cb.getTcpIpAddr());
            
            naf.setTcpIpGate1(cb.getTcpIpGate1());
            naf.setTcpIpGate2(cb.getTcpIpGate2());
            naf.setTcpIpGate3(cb.getTcpIpGate3());
            naf.setTcpIpGate4(cb.getTcpIpGate4());
            naf.setTcpIpGate(cb.getTcpIpGate());
            
            naf.setTcpIpMask1(cb.getTcpIpMask1());
            naf.setTcpIpMask2(cb.getTcpIpMask2());
            naf.setTcpIpMask3(cb.getTcpIpMask3());
            naf.setTcpIpMask4(cb.getTcpIpMask4());
            naf.setTcpIpMask(cb.getTcpIpMask());
            
            naf.setTcpIpDhcp(cb.getTcpIpDhcp());
            naf.setTcpIpRarp(cb.getTcpIpRarp());
            
            naf.setCurrentConnection(cb.getCurrentConnection());
            naf.setTcpDuplexSpeed(cb.getTcpDuplexSpeed());
            
            // Change flags start false on every view, so only edits made afterwards mark the form
            // as changed.
            naf.setDirtyNetwork(false);
            naf.setTcpIpDhcpChange(false);
            naf.setTcpIpRarpChange(false);
            // Keeps the page URI and the "selected" parameter, which is null when the request has
            // no such parameter.
            naf.setPageURI(request.getRequestURI());
            naf.setPageParam(request.getParameter("selected"));
            speeds=cb.getTcpDuplexSpeeds();
            
            // Report any errors we have discovered
            ActionMessages errors = new ActionErrors();
            ActionMessages messages = new ActionMessages();
            // Error messages are added as given under "errorText". Dynamic messages first go
            // through toI18N and become the argument of the "errors.dynamic" key.
            for (int i=0; i < cb.getErrorMsgs().size() ; i++) {
                String msg=(String)cb.getErrorMsgs().get(i);
                errors.add("errorText", new ActionMessage(msg));
            }
            for (int i=0; i < cb.getDynamicMsgs().size(); i++) {
                String msg=cb.toI18N( (String)cb.getDynamicMsgs().get(i) );
                errors.add( ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage( "errors.dynamic", msg) );
            }
            // Struts removes the errors attribute instead of storing an empty set when there are
            // no messages.
            saveErrors(request,errors);
            
            
            // Report messages we want to display
            for (int i=0; i < cb.getStatusMsgs().size() ; i++) {
                String msg=(String)cb.getStatusMsgs().get(i);
                messages.add("statusText", new ActionMessage(msg));
            }
            // The two login messages are added only when the "auth" attribute equals "true"; the
            // null check comes first so equals is never called on null.
            if ((request.getAttribute("auth")!=null)
            &&  (request.getAttribute("auth").equals("true")))
            {
                messages.add("statusText", new ActionMessage("Msg.SetAuthSuccessful"));
                messages.add("statusText", new ActionMessage("chinstrap.login"));
            }
            saveMessages( request, messages );
            
        } catch( Exception e ) {
            // The failure is only logged; execution continues to store the attributes and forward.
            getServlet().getServletContext().log(ERR_POPULATE, e);
        }
        // The form and the speed list are published under "naf" and "speeds" whether or not
        // filling succeeded.
        request.setAttribute("naf",naf);
        request.setAttribute("speeds",speeds);
        // Remove the obsolete form bean
        request.removeAttribute(mapping.getAttribute());
        //
        //
        //  Forward to "NetworkPage"
        return mapping.findForward("networkpage");
    }

}
