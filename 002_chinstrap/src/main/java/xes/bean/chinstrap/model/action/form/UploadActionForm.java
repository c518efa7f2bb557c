/*
 * Holds a single file uploaded through the upload page, which Struts binds via setTheFile as a
 * FormFile under the UploadValues contract. There is no dirty flag, and validate returns an empty
 * ActionErrors, so every submission passes validation here.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

import xes.rmi.chinstrap.transfer.UploadValues;

/**
 * Form bean for the upload configuration page.
 *
 */
public class UploadActionForm extends RowsForm implements
    Serializable, UploadValues {
    
  private static final long serialVersionUID = 7526472295622777712L;
  
  /**
   * Starts null until setTheFile is called.
   */
  protected FormFile theFile = null;
  
  public UploadActionForm() {
    super();
  }
  
  public ActionErrors validate(ActionMapping actionMapping,
                               HttpServletRequest httpServletRequest) {
    
    ActionErrors errors = new ActionErrors();
    
    return (errors);
    
  }
  
  public FormFile getTheFile() {
    return(this.theFile);
  }
  
  public void setTheFile(FormFile theFile) {
    this.theFile = theFile;
  }
  
} // End of UploadActionForm
