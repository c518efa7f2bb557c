/*
 * Bean for the utilities page that works with three remote homes. "chinstrap/Utils" holds its
 * settings, "upload/Upload" takes file and job uploads, and "upload/Hot" starts, stops and queries
 * hot mode. Each method creates its own remote object from the right home and uses it for one
 * call. The state of hot mode lives on the remote side rather than in this bean. Failures come
 * back as false or -1 instead of exceptions. All three home classes are resolved once while the
 * class initialises.
 */
package xes.bean.chinstrap;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ResourceBundle;

import xes.act.docset.DocSetData;
import xes.ejb.act.docset.Hot;
import xes.ejb.act.docset.HotHome;
import xes.ejb.act.docset.Upload;
import xes.ejb.act.docset.UploadHome;
import xes.ejb.chinstrap.ChinstrapUtilsHome;
import xes.javalib.window.event.ProgressListener;
import xes.rmi.chinstrap.transfer.ChinstrapUtils;

public class UtilsBean extends ChinstrapUtils implements Serializable
{
  private static final String Url = "chinstrap/Utils";
  private static final String HotUrl = "upload/Hot";
  private static final String UploadUrl = "upload/Upload";
  /**
   * Any of the three home classes being missing makes UtilsBean fail to load with
   * NoClassDefFoundError.
   */
  private static final Class Ejb = UtilsBean.utilsHomeClass == null ?
    (UtilsBean.utilsHomeClass = loadClass("xes.ejb.chinstrap.ChinstrapUtilsHome")) : UtilsBean.utilsHomeClass;
  private static final Class HotEjb = UtilsBean.hotHomeClass == null ?
    (UtilsBean.hotHomeClass = loadClass("xes.ejb.act.docset.HotHome")) : UtilsBean.hotHomeClass;
  private static final Class UploadEjb = UtilsBean.uploadHomeClass == null ?
    (UtilsBean.uploadHomeClass = loadClass("xes.ejb.act.docset.UploadHome")) : UtilsBean.uploadHomeClass;
  private static final long serialVersionUID = 7526472295622777712L;

  public boolean isRmi()
  {
    boolean rmi = false;
    xes.ejb.chinstrap.ChinstrapUtils ejb = null;

    try
    {
      ejb = ((ChinstrapUtilsHome) getEjb(Url, Ejb)).create();
      // A null result fails in copyTo and is reported as false, the same as a remote failure.
      ChinstrapUtils vo = ejb.getChinstrapUtils(getSession());
      vo.copyTo(this);
      rmi = true;
      ejb = null;
    }
    catch (java.lang.Exception e)
    {
      rmi = false;
    }

    return rmi;
  }

  public boolean setRmi(boolean state)
  {
    boolean rmi = false;
    xes.ejb.chinstrap.ChinstrapUtils ejb = null;

    // With state false nothing is sent and the method returns false.
    if (state)
    {
      try
      {
        ejb = ((ChinstrapUtilsHome) getEjb(Url, Ejb)).create();
        // A new plain ChinstrapUtils filled from this bean is what gets sent.
        ChinstrapUtils vo =  new ChinstrapUtils();
        this.copyTo(vo);
        ejb.setChinstrapUtils(vo);
        rmi = true;
        ejb = null;
      }
      catch (java.lang.Exception e)
      {
        rmi = false;
      }
    }

    return rmi;
  }

  public int upload(InputStream is, String ip,
    ResourceBundle rb)
  {
    Upload ejb = null;
    int status = -1;

    try
    {
      ejb = ((UploadHome) getEjb(UploadUrl, UploadEjb)).create();
      // Returns the remote status unchanged; -1 also stands for a local lookup or create failure.
      status = ejb.upload(is, ip, rb);
    }
    catch (java.lang.Exception e)
    {
      status = -1;
    }

    return status;
  }

  public int uploadJob(DocSetData docset, String ip,
    ResourceBundle rb, ProgressListener pl)
  {
    Upload ejb = null;
    int status = -1;

    try
    {
      ejb = ((UploadHome) getEjb(UploadUrl, UploadEjb)).create();
      // docset, ip, bundle and listener are passed straight to the remote uploadJob.
      status = ejb.uploadJob(docset, ip, rb, pl);
    }
    catch (java.lang.Exception e)
    {
      status = -1;
    }

    return status;
  }


  public int hotStart(long interval, ResourceBundle bundle,
    String addr, int num)
  {
    Hot ejb = null;
    // Stays 0 unless an exception occurs, because the remote hotStart gives no status here; -1
    // means only that the call failed.
    int status = 0;
    try
    {
      ejb = ((HotHome) getEjb(HotUrl, HotEjb)).create();
      // interval, bundle, addr and num go to the remote side unchanged.
      ejb.hotStart(interval, bundle, addr, num);
    }
    catch (java.lang.Exception e)
    {
      status = -1;
    }

    return status;
  }

  public int hotStop()
  {
    Hot ejb = null;
    // 0 means the remote hotStop call returned without throwing; -1 means it or the lookup failed.
    int status = 0;
    try
    {
      ejb = ((HotHome) getEjb(HotUrl, HotEjb)).create();
      ejb.hotStop();
    }
    catch (java.lang.Exception e)
    {
      status = -1;
    }

    return status;
  }

  public boolean isHot()
  {
    Hot ejb = null;
    boolean status = false;
    try
    {
      ejb = ((HotHome) getEjb(HotUrl, HotEjb)).create();
      // Mode is queried remotely on each call; a failed lookup reads as not hot.
      status = ejb.isHot();
    }
    catch (java.lang.Exception e)
    {
      status = false;
    }

    return status;
  }


  static java.lang.Class utilsHomeClass;
  static java.lang.Class hotHomeClass;
  static java.lang.Class uploadHomeClass;

  /**
   * Turns a missing class into an error so it can be called from the static initialisers above.
   */
  static java.lang.Class loadClass(String className){
    try{
      return java.lang.Class.forName(className);
    }
    catch(ClassNotFoundException e){
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
