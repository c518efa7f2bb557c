/*
 * Carries the tiffFileControl setting for Struts under the TiffValues contract, with a dirty flag
 * that setTiffFileControl raises only when the bound integer differs from the stored one. validate
 * returns an empty ActionErrors.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.TiffValues;

public class TiffActionForm extends RowsForm implements
    Serializable, TiffValues {

    private static final long serialVersionUID = 7526472295622777712L;
    
    protected boolean dirtyTiff = false;
    protected int tiffFileControl = 0;
    
    public TiffActionForm() {
      super();
    }
    
    public ActionErrors validate(ActionMapping actionMapping,
                                 HttpServletRequest httpServletRequest) {
      
      ActionErrors errors = new ActionErrors();
      
      return (errors);
      
    }
    
    public void setDirtyTiff(boolean b) {
      this.dirtyTiff = b;
    }
    
    public boolean isDirtyTiff() {
      return(this.dirtyTiff);
    }
    
    public int getTiffFileControl() {
      return(this.tiffFileControl);
    }
    
    public void setTiffFileControl(int control) {
      // Example: on a fresh form, binding 0 keeps dirtyTiff false and binding 2 sets it; the flag
      // stays set until setDirtyTiff(false) is called.
      if (control != this.tiffFileControl) setDirtyTiff(true);
      this.tiffFileControl = control;
    }
}
