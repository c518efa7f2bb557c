/*
 * Carries three integer and two String Versatec settings for Struts under the VersatecValues
 * contract, with dirtyVersa recording whether any bound value changed. The int setters compare
 * with !=, and the String setters compare with equals, only when both old and new values are
 * non-null. validate returns an empty ActionErrors, and nothing here clears the flag.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.VersatecValues;

public class VersatecActionForm extends RowsForm implements
    Serializable, VersatecValues {
    
  private static final long serialVersionUID = 7526472295622777712L;
  
  protected boolean dirtyVersa = false;
  protected int versaEncoding = 0;
  protected int versaDevice = 0;
  protected int versaResolution = 0;
  /**
   * Both start as empty strings, so the first non-empty value bound counts as a change.
   */
  protected String versaChars = "";
  protected String versaBytes = "";
  
  public VersatecActionForm() {
    super();
  }
  
  public ActionErrors validate(ActionMapping actionMapping,
                               HttpServletRequest httpServletRequest) {
    
    ActionErrors errors = new ActionErrors();
    
    return (errors);
    
  }
  
  public void setDirtyVersa(boolean b) {
    this.dirtyVersa = b;
  }
  
  public boolean isDirtyVersa() {
    return(this.dirtyVersa);
  }
  
  public int getVersaEncoding() {
    return(this.versaEncoding);
  }
  
  public void setVersaEncoding(int encoding) {
    if (encoding != this.versaEncoding) setDirtyVersa(true);
    this.versaEncoding = encoding;
  }
  
  public int getVersaDevice() {
    return(this.versaDevice);
  }
  
  public void setVersaDevice(int device) {
    if (device != this.versaDevice) setDirtyVersa(true);
    this.versaDevice = device;
  }
  
  public int getVersaResolution() {
    return(this.versaResolution);
  }
  
  public void setVersaResolution(int res) {
    if (res != this.versaResolution) setDirtyVersa(true);
    this.versaResolution = res;
  }
  
  public String getVersaBytes() {
    return(this.versaBytes);
  }
  
  public void setVersaBytes(String vbytes) {
    // A null argument is stored without marking dirty, and once the field is null its next value
    // also skips the comparison; for example, "" to "8" marks dirty, but a later null followed by
    // "8" does not.
    if (vbytes != null && this.versaBytes != null 
        && !vbytes.equals(this.versaBytes)) {
      setDirtyVersa(true);
    }
    this.versaBytes = vbytes;
  }
  
  public String getVersaChars() {
    return(this.versaChars);
  }
  
  public void setVersaChars(String vchars) {
    if (vchars != null && this.versaChars != null 
        && !vchars.equals(this.versaChars)) {
      setDirtyVersa(true);
    }
    this.versaChars = vchars;
  }
}
