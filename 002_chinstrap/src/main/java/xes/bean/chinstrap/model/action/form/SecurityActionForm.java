/*
 * Carries the security page's values between Struts and the SecurityValues contract: an
 * immediate-enabled flag, an error number, an action string and the dowIIO, dowOD and dowError
 * integers. Each of setDowIIO, setDowOD and setDowError first routes its value through setDowMode.
 * As a result, dowMode holds whichever of the three was bound last, and dirtySecurity is raised
 * even when the value is unchanged. validate always returns an empty ActionErrors, so this form
 * never rejects a submission.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.SecurityValues;

/**
 * Form bean for the security configuration page.
 *
 */
public class SecurityActionForm extends RowsForm implements
    Serializable, SecurityValues {
    
  private static final long serialVersionUID = 7526472295622777712L;
  
  protected boolean immediateEnabled = false;
  protected int    errorNum   = 0;
  protected String actionStr  = "";
  protected int dowIIO = 0;
  protected int dowOD  = 0;
  protected int dowError = 0;
  /**
   * Starts at -1 and stays there until setDowMode or one of the three dow setters runs; for
   * example, binding dowOD=2 leaves dowMode at 2 and dirtySecurity true.
   */
  protected int dowMode = -1;
  protected boolean dirtySecurity  = false;
  
  public SecurityActionForm() {
    super();
  }
  
  public ActionErrors validate(ActionMapping actionMapping,
                               HttpServletRequest httpServletRequest) {
    
    ActionErrors errors = new ActionErrors();
    
    return (errors);
    
  }
  
  public void setImmediateEnabled(boolean b) {
    this.immediateEnabled = b;
  }
  
  public boolean isImmediateEnabled() {
    return (this.immediateEnabled);
  }
  
  public void setErrorNum(int num) {
    this.errorNum = num;
  }
  
  public int getErrorNum() {
    return(this.errorNum);
  }
  
  public void setActionStr(String s) {
    this.actionStr = s;
  }
  
  public String getActionStr() {
    return(this.actionStr);
  }
  
  public void setDowIIO(int iio) {
    setDowMode(iio);
    this.dowIIO = iio;
  }
  
  public int getDowIIO() {
    return(this.dowIIO);
  }
  
  public void setDowOD(int od) {
      setDowMode(od);
    this.dowOD = od;
  }
  
  public int getDowOD() {
    return(this.dowOD);
  }
  
  public void setDowError(int error) {
      setDowMode(error);
    this.dowError = error;
  }
  
  public int getDowError() {
    return(this.dowError);
  }
  
  /**
   * Marks the form dirty on every call without comparing values; nothing here resets
   * dirtySecurity, so a caller must clear it with setDirtySecurity(false).
   */
  public void setDowMode(int mode) {
      setDirtySecurity(true);
      dowMode = mode;
  }
  
  public int getDowMode() {
      return(dowMode);
  }
  
  public void setDirtySecurity(boolean b) {
      this.dirtySecurity = b;
  }
  
  public boolean isDirtySecurity() {
      return(this.dirtySecurity);
  }
}
