package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

/**
 * The login page's form; after a login the relay returns to the session's last page.
 */
public class AuthActionForm extends RowsForm implements Serializable {
	private static final long serialVersionUID = 7526472295622777712L;
}
