/*
 * Carries the test print dialog's selection for Struts under the TestPrintValues contract. The
 * small, medium, large and ps fields start as "0" to "3". Each of their setters raises
 * dirtyTestPrint unconditionally and copies the bound value into testPrintType, so testPrintType
 * reflects the size set last and stays "-1" when none was bound. psEnabled and psLicense are plain
 * flags that do not affect the dirty state, and setTestPrintType changes the type without marking
 * dirty. validate returns an empty ActionErrors.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.TestPrintValues;

/**
 * Form bean for the test print dialog.
 *
 */
public class TestPrintActionForm extends RowsForm implements
    Serializable, TestPrintValues {
    
  private static final long serialVersionUID = 7526472295622777712L;
  
  protected String  small                  = "0";
  protected String  medium                 = "1";
  protected String  large                  = "2";
  protected String  ps                     = "3";
  /**
   * Example: binding medium=1 leaves testPrintType "1"; if both large and ps are bound, whichever
   * setter runs later decides the value.
   */
  protected String  testPrintType          = "-1";
  
  protected boolean dirtyTestPrint         = false;
  protected boolean psEnabled              = false;
  protected boolean psLicense              = false;
  
  public TestPrintActionForm() {
    super();
  }
  
  public ActionErrors validate(ActionMapping actionMapping,
                               HttpServletRequest httpServletRequest) {
    
    ActionErrors errors = new ActionErrors();
    
    return (errors);
    
  }

  public void setPsEnabled(boolean b) {
    this.psEnabled = b;
  }

  public boolean isPsEnabled() {
    return(this.psEnabled);
  }

  public void setPsLicense(boolean b) {
    this.psLicense = b;
  }

  public boolean isPsLicense() {
    return(this.psLicense);
  }
  
  public void setDirtyTestPrint(boolean dirty) {
    this.dirtyTestPrint = dirty;
  }
  
  public boolean isDirtyTestPrint() {
    return(this.dirtyTestPrint);
  }
  
  public void setSmall(String type) {
    // Raised before the copy and regardless of whether the value changed.
    setDirtyTestPrint(true);
    this.small = type;
    this.testPrintType = type;
  }
  
  public String getSmall() {
    return(this.small);
  }
  
  public void setMedium(String type) {
    setDirtyTestPrint(true);
    this.medium = type;
    this.testPrintType = type;
  }
  
  public String getMedium() {
    return(this.medium);
  }
  
  public void setLarge(String type) {
    setDirtyTestPrint(true);
    this.large = type;
    this.testPrintType = type;
  }
  
  public String getLarge() {
    return(this.large);
  }
  
  public void setPs(String type) {
    setDirtyTestPrint(true);
    this.ps = type;
    this.testPrintType = type;
  }
  
  public String getPs() {
    return(this.ps);
  }
  
  public void setTestPrintType(String type) {
    this.testPrintType = type;
  }
  
  public String getTestPrintType() {
    return(this.testPrintType);
  }
}
