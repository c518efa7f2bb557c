/*
 * Carries the shutdown dialog's choice for Struts under the ShutdownValues contract. The three
 * option fields start as "0", "1" and "2". Each of their setters raises dirtyShutdown and copies
 * the bound value into shutdownType, so shutdownType reports the option set last and stays "-1" if
 * none was bound. setShutdownType and setRestartAccxes change their field without touching the
 * dirty flag. validate returns an empty ActionErrors.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.ShutdownValues;

/**
 * Form bean for the shutdown dialog.
 *
 */
public class ShutdownActionForm extends RowsForm implements
    Serializable, ShutdownValues {
    
  private static final long serialVersionUID = 7526472295622777712L;
  
  protected boolean restartAccxes     = false;
  protected boolean dirtyShutdown     = false;
  protected String  rebootApp          = "0";
  protected String  rebootController   = "1";
  protected String  shutdownController = "2";
  /**
   * Example: a request binding rebootController=1 calls setRebootController("1"), which leaves
   * shutdownType "1" and dirtyShutdown true; if two options are bound, the later setter call wins.
   */
  protected String  shutdownType       = "-1";
  
  public ShutdownActionForm() {
    super();
  }
  
  public ActionErrors validate(ActionMapping actionMapping,
                               HttpServletRequest httpServletRequest) {
    
    ActionErrors errors = new ActionErrors();
    
    return (errors);
    
  }
  
  public void setRestartAccxes(boolean r) {
    this.restartAccxes = r;
  }
  
  public boolean isRestartAccxes() {
    return (this.restartAccxes);
  }
  
  public void setDirtyShutdown(boolean dirty) {
    this.dirtyShutdown = dirty;
  }
  
  public boolean isDirtyShutdown() {
    return(this.dirtyShutdown);
  }
  
  public void setRebootApp(String reboot) {
    // Dirty is raised before the assignment and regardless of whether the value differs from the
    // stored one.
    setDirtyShutdown(true);
    this.rebootApp = reboot;
    this.shutdownType = this.rebootApp;
  }
  
  public String getRebootApp() {
    return(this.rebootApp);
  }
  
  public void setRebootController(String reboot) {
    setDirtyShutdown(true);
    this.rebootController = reboot;
    this.shutdownType = this.rebootController;
  }
  
  public String getRebootController() {
    return(this.rebootController);
  }
  
  public void setShutdownController(String shutdown) {
    setDirtyShutdown(true);
    this.shutdownController = shutdown;
    this.shutdownType = this.shutdownController;
  }
  
  public String getShutdownController() {
    return(this.shutdownController);
  }
  
  public void setShutdownType(String type) {
    this.shutdownType = type;
  }
  
  public String getShutdownType() {
    return(this.shutdownType);
  }
} // end class ShutdownActionForm
