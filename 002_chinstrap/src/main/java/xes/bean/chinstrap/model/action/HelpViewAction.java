package xes.bean.chinstrap.model.action;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import xes.bean.chinstrap.HelpBean;
import xes.rmi.chinstrap.transfer.Session;

/**
 * Populates the help bean before a page view.
 */
public class HelpViewAction extends Action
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
        HelpBean help = new HelpBean();
	
	try
	{
            help.setSessionId(request.getRequestedSessionId());
            help.setPageId (35);
            help.isRmi();
            String locale = help.getLocale() + "/";

	  request.setCharacterEncoding("UTF-8");

	  // overview.htm  is a file that has an overview for the default url
	  if ((request.getQueryString() != null 
		&& request.getQueryString().indexOf("selected") == -1) || 
		 help.getPageId() != 35)
	  {
		// find out navigation page that called help
		if (help.getPageId() == 35)
			help.readHelp("http://localhost:8080/pages/help/" + locale, request.getQueryString()); 
		else
			help.readHelp("http://localhost:8080/pages/help/" + locale, Session.helpLookup(help.getPageId())); 
	  }
	  else
	    help.readHelp("http://localhost:8080/pages/help/" + locale + "overview.htm");

	}
	catch(Exception e)
	{
		getServlet().getServletContext().log(ERR_POPULATE, e);
	}
   	// Add help bean to request
	request.setAttribute("helpBean", help);
	// remove the mapped form bean from the request
	request.removeAttribute(mapping.getAttribute());
	return (mapping.findForward("success"));
    }
}
