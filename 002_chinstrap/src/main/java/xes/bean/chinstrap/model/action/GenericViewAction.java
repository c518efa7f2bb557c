/*
 * Prepares the general settings page. It builds the time-zone region menu from the first segment
 * of each available zone id, keeping only those present under /usr/share/zoneinfo and adding
 * "Other" for single-level ids. It then loads the current settings for page 6 from ConfigBean into
 * the form and picks the region either from the current default zone or from the "regionmenu"
 * index left by GenericUpdateAction. Next it builds the area menu for that region, marks the
 * current area, and converts the bean's messages. The form, date formats and both menus are set as
 * request attributes even after a logged exception.
 */
package xes.bean.chinstrap.model.action;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.util.MessageResources;

import xes.bean.chinstrap.ConfigBean;
import xes.bean.chinstrap.model.action.form.GenericActionForm;
import xes.rmi.chinstrap.transfer.DDMenu;

public class GenericViewAction extends Action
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
        int j = 0;
        Object regionMenu = null;
        File f = null;
        ConfigBean    cb              = new ConfigBean();
        GenericActionForm gaf         = (GenericActionForm) form;
        ArrayList formats             = null;
        ArrayList regions             = new ArrayList();
        ArrayList areas               = new ArrayList();
        ArrayList temp                = new ArrayList();
        ArrayList other               = new ArrayList();
        String id                     = request.getRequestedSessionId();
        String [] zones               = TimeZone.getAvailableIDs();
        TimeZone  zone                = TimeZone.getDefault();
        String region = null;
        String area = null;
        MessageResources mr = getResources(request);
        // The locale is read from the session under the Struts locale key and used to look up menu
        // labels.
        Locale locale = (Locale) request.getSession().getAttribute((String) Globals.LOCALE_KEY);

        int i = 0;
        // Get the Top Level Names
        for (i = 0; i < zones.length; i++)
        {
          region = zones[i];
          // Is there a single level
          int index;
          // "America/New_York" contributes region "America". A single-level id such as "UTC" goes
          // to the other list when its zoneinfo file exists, and region becomes null so it is not
          // added as a region.
          if ((index = region.indexOf("/")) != -1)
          {
              // two level
              region = region.substring(0, index);
          }
          else
          {
              //one level
              f = new File ("/usr/share/zoneinfo/" + region);
              if (f.exists())
                other.add (region);
              region = null;
          }

          // Does the entry already exist
          for (j = 0; j < temp.size() &&
                      !temp.get(j).equals(region); j++) ;

          // first time getting any entries
          if (j == temp.size() && region != null)
          {
            // keep only regions present under /usr/share/zoneinfo
            f = new File ("/usr/share/zoneinfo/" + region);
            // The scan above stops early on a match, so j equals the list size only for a region
            // seen for the first time, which is kept only if its zoneinfo entry exists.
            if (f.exists())
              temp.add (region);
          }
        }
        // "Other" is added after the scan and is sorted with the real regions, so single-level ids
        // have a region to sit under.
        temp.add ("Other");
       
        // Sort region and create DDMenu array
        Collections.sort (temp);

        // Each menu entry has a label translated from the region name used as a message key, aux
        // set to the raw name, and an index equal to its sorted position, which
        // GenericUpdateAction uses to look it up.
        for (i = 0; i < temp.size(); i++)
          regions.add (new DDMenu (cb.toI18N(mr.getMessage(locale, (String) temp.get(i))), (String) temp.get(i), i));


	try
	{
            cb.setSessionId(id);
            cb.setPageId (6);
            cb.isRmi();
            gaf.setPmtRefresh (cb.getPmtRefresh());
            // Display units default to 1 and are changed to 0 below when the bean reports DW_CM or
            // DW_MM.
            gaf.setDisplayUnits (1);
            gaf.setActiveParm (cb.getActiveParm());
            gaf.setDebugToDisk (cb.getDebugToDisk());
            gaf.setDebugToDiskChange (false);
            gaf.setMonth (cb.getMonth());
            gaf.setDay          (cb.getDay());
            gaf.setYear         (cb.getYear());
            gaf.setHour         (cb.getHour());
            gaf.setMinute       (cb.getMinute());
            gaf.setSecond       (cb.getSecond());
            gaf.setDateFormat   (cb.getDateFormat());
            gaf.setInternational (cb.isInternational());
            gaf.setPageURI (request.getRequestURI());
            gaf.setPageParam (request.getParameter("selected"));
            // A null generic makes GenericUpdateAction treat a submission that never sets it as a
            // region change.
            gaf.setGeneric (null);  // Validation flag
            if (cb.getDisplayUnits() == cb.DW_CM || cb.getDisplayUnits() == cb.DW_MM)
              gaf.setDisplayUnits (0);
            gaf.setDirtyTime (false);
            gaf.setDirtyActUsr (false);
            gaf.setDirtyGeneric(false);
            formats = cb.getDateFormats();
            region = zone.getID();

            // Is there a single level
            int index;
            // "Europe/Paris" splits into region "Europe" and area "Paris"; a single-level id such
            // as "UTC" becomes region "Other" with area "UTC".
            if ((index = region.indexOf("/")) != -1)
            {
              // two level
              area = region.substring (index + 1);
              region = region.substring(0, index);
            }
            else
            {
              //one level
              area = new String (region);
              region = "Other";
            }
            // Without a request index, the region whose name equals the current zone's region is
            // selected; if none matches, the form keeps its previous region.
            if((regionMenu = request.getAttribute("regionmenu")) == null)
            {
              // Establish current Region 
              for (i = 0; i < temp.size(); i++)
                if (region.equals (temp.get(i).toString()))
                {
                  gaf.setRegion (i);
                  break;
                }
            }
            else
            {
              // Region sent thru request object
              gaf.setRegion(((Integer)regionMenu).intValue());
              // The region name is taken from the sorted list at the sent index, and the attribute
              // is cleared after use. An index outside the list throws, and the catch below skips
              // the rest of the setup.
              region = temp.get((((Integer)regionMenu).intValue())).toString();
              request.setAttribute("regionmenu", null);
            }

            // Create areas array
            temp.clear();
            // An id qualifies when the region name occurs before its first slash, and the area is
            // everything after that slash, so "America/Argentina/Buenos_Aires" gives
            // "Argentina/Buenos_Aires".
            for (i = 0; i < zones.length; i++)
              if (zones[i].indexOf (region) != -1 &&
                  zones[i].indexOf (region) < zones[i].indexOf ("/"))
                if ((index = zones[i].indexOf ("/")) != -1)
                  // two levels
                  temp.add (zones[i].substring(index + 1));

            // No id matches "Other" this way, so the empty list is replaced by the single-level
            // ids collected earlier; temp itself is never null here.
            if (temp == null || temp.size() == 0)
              temp = other;

            Collections.sort (temp);

            for (i = 0; i < temp.size(); i++)
            {
              areas.add (new DDMenu (cb.toI18N(mr.getMessage(locale, (String) temp.get(i).toString())), (String) temp.get(i).toString(), i));

              // Detect the same area in list
              if (area != null && area.equals ((String) temp.get(i).toString()))
              {
                // The current area is selected by its sorted position; with no match, the form
                // keeps its previous area.
                gaf.setArea(i);
              }
            }
            
            gaf.setRegions(regions, false);
            gaf.setAreas(areas, false);
            
          //********** begin - load in any error messages *******************
          ActionMessages errors   = new ActionErrors();
          ActionMessages messages = new ActionMessages();
          String msg;

          for (i = 0; i < cb.getErrorMsgs().size(); i++)
          {
            msg = (String) cb.getErrorMsgs().get(i);
            errors.add("errorText", new ActionMessage(msg));
          }

          for (i = 0; i < cb.getDynamicMsgs().size(); i++)
          {
            msg  = (String) cb.toI18N ((String) cb.getDynamicMsgs().get(i));
            errors.add(ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("errors.dynamic", msg));
          }
          // saveErrors replaces any errors already in the request, unlike addErrors in
          // FontViewAction.
          saveErrors(request, errors);

          for (i = 0; i < cb.getStatusMsgs().size(); i++)
          {
            msg = (String) cb.getStatusMsgs().get(i);
            messages.add("statusText", new ActionMessage(msg));
          }
          
          if (request.getAttribute("auth") != null && request.getAttribute("auth").equals("true"))
          {
              messages.add("statusText", new ActionMessage("Msg.SetAuthSuccessful"));
              messages.add("statusText", new ActionMessage("chinstrap.login"));
          }          
          saveMessages(request, messages);
          //********** end - load in any error messages *****************

	}
        catch(Exception e)
        {
		     getServlet().getServletContext().log(ERR_POPULATE, e);
        }
        // These attributes are set even after an exception, so formats is null if the failure came
        // before getDateFormats.
        request.setAttribute("gaf", gaf);
        request.setAttribute("formats", formats);
        request.setAttribute("regions", regions);
        request.setAttribute("areas", areas);
        // remove the mapped form bean from the request
        request.removeAttribute(mapping.getAttribute());
        return (mapping.findForward("generalpage"));
    }
}
