/*
 * Saves the general settings page. A submission without the generic value is treated as a region
 * change and only records the chosen region index for GenericViewAction to rebuild the area list.
 * Otherwise the zone id is built from the selected region and area menus. If it differs from the
 * JVM default and the system files pass their checks, the clock file text is rewritten, the
 * zoneinfo file is copied over localtime and the JVM default zone is changed. After that, the form
 * fields are copied into a ConfigBean and sent for page 6. Errors are logged, and the result is
 * the "generalpage" forward.
 */
package xes.bean.chinstrap.model.action;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.TimeZone;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import xes.bean.chinstrap.ConfigBean;
import xes.bean.chinstrap.model.action.form.GenericActionForm;
import xes.rmi.chinstrap.transfer.DDMenu;
import xes.rmi.chinstrap.transfer.Memory;

/**
 * Applies the general settings, including the system time zone.
 *
 */
public class GenericUpdateAction extends Action
{
    final private static String ERR_INSERT = "GenericUpdateAction: error";
   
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

        ConfigBean   cb              = new ConfigBean();
        GenericActionForm gaf        = (GenericActionForm) form;
	
	try
	{
          // GenericViewAction sets generic to null before display, so only a save submission
          // carries a non-null value here.
          if (gaf.getGeneric() == null)
            // ************************************* begin process region change
            {
              // GenericViewAction reads "regionmenu" and selects that region instead of the
              // current zone's region.
              request.setAttribute ("regionmenu", new Integer(gaf.getRegion()));
            }
            // **************************************  end process region change
          else
            {
              TimeZone zone = TimeZone.getDefault();
              String oldZone = zone.getID();
              DDMenu ddMenu;
              String newZone, newRegion, newArea;
              // Region and area are indices into the DDMenu lists, and each entry's aux holds the
              // raw zone name part; region "America" and area "New_York" give "America/New_York".
              int index = (int) gaf.getRegion();
              ddMenu = (DDMenu) gaf.getRegions().get(index);
              index = (int) gaf.getArea();
              newRegion = ddMenu.getAux();
              ddMenu = (DDMenu) gaf.getAreas().get(index);
              newArea = ddMenu.getAux();
              newZone = newRegion  + "/" + newArea;
              if(!oldZone.equals (newZone))
              {
                // The "Other" region holds single-level ids, so "Other/UTC" becomes "UTC" before
                // any file or id check.
                if (newZone.indexOf("Other/") != -1)
                  newZone = newZone.replaceFirst("Other/", "");
                // the settings time.clockFile and time.localtimeFile name the system files
                File clock     = new File (System.getProperty("time.clockFile", "/etc/sysconfig/clock"));
                File localtime = new File (System.getProperty("time.localtimeFile", "/etc/localtime"));
                File timezone  = new File ("/usr/share/zoneinfo/" + newZone);
                // Every check must pass: the id must be known to the JVM, clock and localtime must
                // be readable and writable, and the zoneinfo file must be readable. Otherwise no
                // file or default zone changes, but the settings below are still sent.
                if (Arrays.asList(TimeZone.getAvailableIDs()).contains(newZone) &&
                    clock.exists() && clock.canRead() && clock.canWrite() &&
                    localtime.exists() && localtime.canRead() && localtime.canWrite() &&
                    timezone.exists() && timezone.canRead())
                {
                  FileInputStream fis = new FileInputStream (clock);
                  // The buffer is sized from the file length, cast to int.
                  byte[] b = new byte [(int) clock.length()];
                  fis.read (b);
                  fis.close();
                  // Each literal occurrence of the old id is replaced, using the platform default
                  // charset for both decoding and encoding; if the old id is absent, the file is
                  // written back unchanged.
                  String s = new String (b).replace (oldZone, newZone);
                  FileOutputStream fos = new FileOutputStream (clock);
                  fos.write (s.getBytes());
                  fos.close();
                  try
                  {
                    Runtime rt = Runtime.getRuntime();
                    // The command is passed as an argument array, so no shell parses the zone
                    // path; -f forces the overwrite of localtime.
                    Process p = rt.exec(new String[] {"/bin/cp", "-f",
                      timezone.getPath(), localtime.getPath()});
                    int rc;
                    try
                    {
                      // Standard input is closed before waiting, and the output and error streams
                      // are closed afterwards, even if waitFor throws, so the process handles are
                      // released.
                      p.getOutputStream().close();
                      rc = p.waitFor();
                    }
                    finally
                    {
                      p.getInputStream().close();
                      p.getErrorStream().close();
                    }
                    // A non-zero exit code is turned into an exception, which the catch below
                    // prints and records through Memory without stopping the save.
                    if (rc != 0)
                      throw new IOException ("/bin/cp exited with " + rc);
                  }
                  catch (Exception e)
                  {
                    e.printStackTrace();
                    Memory m = new Memory("Runtime Exception [" + e.toString() + "] ");
                    m.showMem(true);
                  }
                  // The JVM default zone changes even if the copy failed, as long as the checks
                  // above passed.
                  TimeZone.setDefault (TimeZone.getTimeZone (newZone));
                }
              }
              cb.setDirtyGeneric (gaf.isDirtyGeneric());
              cb.setDirtyTime    (gaf.isDirtyTime());
              cb.setActiveParm   (gaf.getActiveParm());
              cb.setPmtRefresh (gaf.getPmtRefresh());
              cb.setDisplayUnits (gaf.getDisplayUnits());
              cb.setMonth        (gaf.getMonth());
              cb.setDay          (gaf.getDay());
              cb.setYear         (gaf.getYear());
              cb.setHour         (gaf.getHour());
              cb.setMinute       (gaf.getMinute());
              cb.setSecond       (gaf.getSecond());
              cb.setDateFormat   (gaf.getDateFormat());
              try
              {
                // actUsr is set only when the active user field is dirty and parses to 0 through
                // 9; "3" keeps "3", while "12", a non-number or a clean field stores null.
                int active         = (new Integer (gaf.getActiveParm())).intValue();
                if (gaf.isDirtyActUsr() && (active >= 0 && active < 10))
                  request.setAttribute("actUsr", gaf.getActiveParm());
                else
                  throw new Exception ("Invalid Active User Setup");
              }
              catch (Exception e)
              {
                request.setAttribute("actUsr", null);
              }  
              // The boolean change flag is sent as the string "1" or "0".
              if (gaf.isDebugToDiskChange())
                cb.setDebugToDisk ("1");
              else
                cb.setDebugToDisk ("0");

              cb.setSessionId(request.getRequestedSessionId());
              cb.setPageId (6);
              cb.setRmi(true);

            }
	}
        catch (Exception e)
        {
            getServlet().getServletContext().log(ERR_INSERT, e);
        }
        ActionForward result = mapping.findForward("generalpage");
        return result;
    }
}
