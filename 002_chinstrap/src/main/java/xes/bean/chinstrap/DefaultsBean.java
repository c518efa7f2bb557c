/*
 * Bean for system defaults that works with two remote homes: "chinstrap/Defaults" for the settings
 * and "upload/Upload" for stamp uploads. isRmi loads the session's defaults into this bean, and
 * setRmi(true) copies the bean into a new transfer object and sends it. Each method creates its
 * remote object anew, and failures turn into false or -1 instead of propagating. Both home classes
 * are resolved once when the class initialises.
 */
package xes.bean.chinstrap;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ResourceBundle;

import xes.ejb.act.docset.Upload;
import xes.ejb.act.docset.UploadHome;
import xes.ejb.chinstrap.ChinstrapDefaultsHome;
import xes.rmi.chinstrap.transfer.ChinstrapDefaults;

public class DefaultsBean extends ChinstrapDefaults implements Serializable
{
  private static final String Url = "chinstrap/Defaults";
  /**
   * Resolved during class initialisation; a missing home class stops DefaultsBean from loading at
   * all.
   */
  private static final Class Ejb = DefaultsBean.defaultsHomeClass == null ?
    (DefaultsBean.defaultsHomeClass = loadClass("xes.ejb.chinstrap.ChinstrapDefaultsHome")) : DefaultsBean.defaultsHomeClass;
  private static final String UploadUrl = "upload/Upload";
  private static final Class UploadEjb = DefaultsBean.uploadHomeClass == null ?
    (DefaultsBean.uploadHomeClass = loadClass("xes.ejb.act.docset.UploadHome")) : DefaultsBean.uploadHomeClass;
  private static final long serialVersionUID = 7526472295622777712L;

  public boolean isRmi()
  {
    boolean rmi = false;
    xes.ejb.chinstrap.ChinstrapDefaults ejb = null;

    try
    {
      ejb = ((ChinstrapDefaultsHome) getEjb(Url, Ejb)).create();
      // The session comes from the inherited getSession; a null result throws in copyTo and is
      // reported as false.
      ChinstrapDefaults vo = ejb.getChinstrapDefaults(getSession());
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
    xes.ejb.chinstrap.ChinstrapDefaults ejb = null;

    // With state false the method does nothing and returns false.
    if (state)
    {
      try
      {
        ejb = ((ChinstrapDefaultsHome) getEjb(Url, Ejb)).create();
        ChinstrapDefaults vo =  new ChinstrapDefaults();
        // Fills a new plain ChinstrapDefaults from this bean, so the bean subclass itself is not
        // what gets sent.
        copyTo(vo);
        ejb.setChinstrapDefaults(vo);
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

  /**
   * All five arguments go to the remote uploadStamp unchanged, and its status comes back as is.
   */
  public int uploadStamp(InputStream is, String ip,
    ResourceBundle rb, String name, int password)
  {
    Upload ejb = null;
    int status = -1;

    try
    {
      ejb = ((UploadHome) getEjb(UploadUrl, UploadEjb)).create();
      status = ejb.uploadStamp(is, ip, rb, name, password);
    }
    catch (java.lang.Exception e)
    {
      // A lookup, create or remote failure also gives -1, so -1 from the server and a local
      // failure look the same.
      status = -1;
    }

    return status;
  }

  static java.lang.Class defaultsHomeClass;
  static java.lang.Class uploadHomeClass;

  /**
   * Turns the checked ClassNotFoundException into an error so it can be called from static
   * initialisers.
   */
  static java.lang.Class loadClass(String className)
  {
    try
    {
      return java.lang.Class.forName(className);
    }
    catch(ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
