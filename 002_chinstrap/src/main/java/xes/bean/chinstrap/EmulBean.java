/*
 * Bean for emulation settings that uses the "chinstrap/Emul" home for its settings and the
 * "upload/Upload" home for font uploads. isRmi copies the session's stored settings into this
 * bean, and setRmi(true) sends a copy of this bean back. Each call gets a new remote object from
 * its home. Exceptions are caught and reported as false or -1. Both home classes are resolved once
 * while the class initialises.
 */
package xes.bean.chinstrap;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ResourceBundle;

import xes.ejb.act.docset.Upload;
import xes.ejb.act.docset.UploadHome;
import xes.ejb.chinstrap.ChinstrapEmulHome;
import xes.rmi.chinstrap.transfer.ChinstrapEmul;

public class EmulBean extends ChinstrapEmul implements Serializable
{
  private static final String Url = "chinstrap/Emul";
  /**
   * A missing home class throws NoClassDefFoundError here, so EmulBean cannot be loaded.
   */
  private static final Class Ejb = EmulBean.emulHomeClass == null ?
    (EmulBean.emulHomeClass = loadClass("xes.ejb.chinstrap.ChinstrapEmulHome")) : EmulBean.emulHomeClass;
  private static final String UploadUrl = "upload/Upload";
  private static final Class UploadEjb = EmulBean.uploadHomeClass == null ?
    (EmulBean.uploadHomeClass = loadClass("xes.ejb.act.docset.UploadHome")) : EmulBean.uploadHomeClass;
  private static final long serialVersionUID = 7526472295622777712L;

  public boolean isRmi()
  {
    boolean rmi = false;
    xes.ejb.chinstrap.ChinstrapEmul ejb = null;

    try
    {
      ejb = ((ChinstrapEmulHome) getEjb(Url, Ejb)).create();
      // A null result fails in copyTo and is reported as false, the same as a remote failure.
      ChinstrapEmul vo = ejb.getChinstrapEmul(getSession());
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
    xes.ejb.chinstrap.ChinstrapEmul ejb = null;

    // Nothing is sent unless state is true; false returns false at once.
    if (state)
    {
      try
      {
        ejb = ((ChinstrapEmulHome) getEjb(Url, Ejb)).create();
        // A new plain ChinstrapEmul receives this bean's fields and is what gets sent.
        ChinstrapEmul vo =  new ChinstrapEmul();
        this.copyTo(vo);
        ejb.setChinstrapEmul(vo);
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
   * The stream goes through the general upload call with only is, ip and rb; name and password are
   * not passed on.
   */
  public int uploadFont(InputStream is, String ip,
    ResourceBundle rb, String name, int password)
  {
    Upload ejb = null;
    int status = -1;

    try
    {
      ejb = ((UploadHome) getEjb(UploadUrl, UploadEjb)).create();
      // Returns whatever status the remote upload gives, or -1 from the catch below.
      status = ejb.upload(is, ip, rb);
    }
    catch (java.lang.Exception e)
    {
      status = -1;
    }

    return status;
  }

  static java.lang.Class emulHomeClass;
  static java.lang.Class uploadHomeClass;

  /**
   * Rethrows a missing class as NoClassDefFoundError so the static field initialisers can use it.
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
