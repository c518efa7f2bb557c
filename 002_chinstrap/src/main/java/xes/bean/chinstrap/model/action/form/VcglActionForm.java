/*
 * Carries four integer Vcgl settings for Struts under the VcglValues contract. Each setter raises
 * dirtyVcgl only when the bound value differs from the stored one, and the flag stays raised until
 * setDirtyVcgl(false) is called. setVcglOverride also recomputes vcglOverrideChg on every call.
 * validate returns an empty ActionErrors.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.VcglValues;

public class VcglActionForm extends RowsForm implements
    Serializable, VcglValues {
    
  private static final long serialVersionUID = 7526472295622777712L;
  
  protected boolean dirtyVcgl = false;
  protected int vcglResolution = 0;
  protected int vcglBackColor = 0;
  protected int vcglPalette = 0;
  protected int vcglOverride = 0;
  /**
   * Derived from vcglOverride rather than entered: true only when the last setVcglOverride value
   * was exactly 1.
   */
  protected boolean vcglOverrideChg = false;
  
  public VcglActionForm() {
    super();
  }
  
  public ActionErrors validate(ActionMapping actionMapping,
                               HttpServletRequest httpServletRequest) {
    
    ActionErrors errors = new ActionErrors();
    
    return (errors);
    
  }
  
  public void setDirtyVcgl(boolean b) {
    this.dirtyVcgl = b;
  }
  
  public boolean isDirtyVcgl() {
    return(this.dirtyVcgl);
  }
  
  public int getVcglResolution() {
    return(this.vcglResolution);
  }
  
  public void setVcglResolution(int res) {
    if (res != this.vcglResolution) setDirtyVcgl(true);
    this.vcglResolution = res;
  }
  
  public int getVcglBackColor() {
    return(this.vcglBackColor);
  }
  
  public void setVcglBackColor(int color) {
    if (color != this.vcglBackColor) setDirtyVcgl(true);
    this.vcglBackColor = color;
  }
  
  public int getVcglPalette() {
    return(this.vcglPalette);
  }
  
  public void setVcglPalette(int palette) {
    if (palette != this.vcglPalette) setDirtyVcgl(true);
    this.vcglPalette = palette;
  }
  
  public void setVcglOverrideChg(boolean change) {
    this.vcglOverrideChg = change;
  }
  public boolean isVcglOverrideChg() {
    return(this.vcglOverrideChg);
  }
  
  public int getVcglOverride() {
    return(this.vcglOverride);
  }
  
  public void setVcglOverride(int override) {
    if (override != this.vcglOverride) setDirtyVcgl(true);
    // Recomputed even when the value is unchanged. Example: override 1 on a fresh form gives true
    // and marks dirty; 0 then keeps dirty and sets false; 1 again sets true.
    setVcglOverrideChg(override == 1 ? true : false);
    this.vcglOverride = override;
  }
}
