package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

/**
 * The active jobs page: one row per job, with the jobs' advanced information kept from the view
 * for the update (so the form lives in the session).
 */
public class JobActiveActionForm extends RowsForm implements Serializable {
	private static final long serialVersionUID = 7526472295622777712L;
}
