/*
 * Carries only a dirty flag for the UsersJa page, set and read through setDirtyJaUsers and
 * isDirtyJaUsers; unlike the neighbouring forms, it implements no transfer Values interface.
 * validate returns an empty ActionErrors.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class UsersJaActionForm extends RowsForm implements
    Serializable {
    
  private static final long serialVersionUID = 7526472295622777712L;
  
  protected boolean dirtyJaUsers = false;
  
  public UsersJaActionForm() {
    super();
  }
  
  public ActionErrors validate(ActionMapping actionMapping,
                               HttpServletRequest httpServletRequest) {
    
    ActionErrors errors = new ActionErrors();
    
    return (errors);
    
  }
  
  public void setDirtyJaUsers(boolean dirty) {
    this.dirtyJaUsers = dirty;
  }
  public boolean isDirtyJaUsers() {
    return(this.dirtyJaUsers);
  }
  
}
