/*
 * Bean for the status page that reads and writes a ChinstrapStatus through the remote home looked
 * up under "chinstrap/Status". isRmi fills this bean with the session's status, and setRmi(true)
 * sends a copy of this bean back. Each call creates a fresh remote object. Every exception is
 * reported only as false.
 */
package xes.bean.chinstrap;

import java.io.Serializable;

import xes.ejb.chinstrap.ChinstrapStatusHome;
import xes.rmi.chinstrap.transfer.ChinstrapStatus;

public class StatusBean extends ChinstrapStatus implements Serializable
{
  private static final String Url = "chinstrap/Status";
  /**
   * Resolved while the class initialises; a missing home class means StatusBean cannot load.
   */
  private static final Class Ejb = StatusBean.statusHomeClass == null ?
    (StatusBean.statusHomeClass = loadClass("xes.ejb.chinstrap.ChinstrapStatusHome")) : StatusBean.statusHomeClass;
  private static final long serialVersionUID = 7526472295622777712L;

  public boolean isRmi()
  {
    boolean rmi = false;
    xes.ejb.chinstrap.ChinstrapStatus ejb = null;

    try
    {
      ejb = ((ChinstrapStatusHome) getEjb(Url, Ejb)).create();
      // A null result throws in copyTo and is reported as false.
      ChinstrapStatus vo = ejb.getChinstrapStatus(getSession());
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
    xes.ejb.chinstrap.ChinstrapStatus ejb = null;

    // False makes no remote call and returns false.
    if (state)
    {
      try
      {
        ejb = ((ChinstrapStatusHome) getEjb(Url, Ejb)).create();
        // A plain ChinstrapStatus copied from this bean is sent, not the bean subclass.
        ChinstrapStatus vo =  new ChinstrapStatus();
        this.copyTo(vo);
        ejb.setChinstrapStatus(vo);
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

  static java.lang.Class statusHomeClass;

  /**
   * Wraps ClassNotFoundException as an error so the static field initialisers can use it.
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
