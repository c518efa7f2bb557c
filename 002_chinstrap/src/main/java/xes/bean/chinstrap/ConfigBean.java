/*
 * Configuration bean that talks to a remote home looked up under "chinstrap/Config" through the
 * inherited getEjb. Each call creates a fresh remote object and drops it after one exchange, so no
 * remote handle is kept between calls. getValue reads one setting for the key stored by setValue,
 * isRmi overwrites this bean's fields with the session's stored copy, and setRmi(true) sends this
 * bean's fields back. Every remote failure is caught: getValue then gives null and the booleans
 * give false.
 */
package xes.bean.chinstrap;

import java.io.Serializable;

import xes.ejb.chinstrap.ChinstrapConfigHome;
import xes.rmi.chinstrap.transfer.ChinstrapConfig;

public class ConfigBean extends ChinstrapConfig implements Serializable
{
  private String value = null;
  private static final String Url = "chinstrap/Config";
  /**
   * Resolved once while the class initialises; if the home class is absent, NoClassDefFoundError
   * makes the whole bean class fail to load.
   */
  private static final Class Ejb = ConfigBean.configHomeClass == null ?
        (ConfigBean.configHomeClass =
          loadClass("xes.ejb.chinstrap.ChinstrapConfigHome")) : ConfigBean.configHomeClass;
  private static final long serialVersionUID = 7526472295622777712L;

  public String getValue()
  {
    String newVal = null;
    xes.ejb.chinstrap.ChinstrapConfig ejb = null;

    try
    {
      ejb = ((ChinstrapConfigHome) getEjb(Url, Ejb)).create();
      // The key is whatever setValue stored last, or null if it was never called.
      newVal = ejb.getChinstrapValue(value);
      ejb = null;
    }
    catch (java.lang.Exception e)
    {
      // The trace is printed and newVal stays null, so callers cannot tell a failure from a
      // missing setting.
      e.printStackTrace();
    }

    return newVal;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  public boolean isRmi()
  {
    boolean rmi = false;
    xes.ejb.chinstrap.ChinstrapConfig ejb = null;

    try
    {
      ejb = ((ChinstrapConfigHome) getEjb(Url, Ejb)).create();
      // Although it is named like a getter, this does a remote read and replaces this bean's
      // fields; a null result fails in copyTo and is reported as false.
      ChinstrapConfig vo = ejb.getChinstrapVO(this.getSession());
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
    xes.ejb.chinstrap.ChinstrapConfig ejb = null;

    // Passing false makes no remote call and returns false.
    if (state)
    {
      try
      {
        ejb = ((ChinstrapConfigHome) getEjb(Url, Ejb)).create();
        // A plain ChinstrapConfig is filled from this bean and sent, rather than the bean subclass
        // itself.
        ChinstrapConfig vo =  new ChinstrapConfig();
        this.copyTo(vo);
        ejb.setChinstrapVO(vo);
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

  static java.lang.Class configHomeClass;

  /**
   * Wraps the checked ClassNotFoundException in an error so it can be used in a static field
   * initialiser.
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
