package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

/**
 * The hot-folder (instant print) settings: the Windows workgroup, server text and user the
 * folders are shared as, and how many folders there are.
 */
public class DstCtActionForm extends RowsForm implements Serializable {
	private static final long serialVersionUID = 7526472295622777712L;
	protected String hotWG = "";
	protected String hotText = "";
	protected String hotName = "";
	protected int hotFolderNum = 0;

	public String getHotWG() {
		return hotWG;
	}
	public void setHotWG(String hotWG) {
		this.hotWG = hotWG;
	}
	public String getHotText() {
		return hotText;
	}
	public void setHotText(String hotText) {
		this.hotText = hotText;
	}
	public String getHotName() {
		return hotName;
	}
	public void setHotName(String hotName) {
		this.hotName = hotName;
	}
	public int getHotFolderNum() {
		return hotFolderNum;
	}
	public void setHotFolderNum(int hotFolderNum) {
		this.hotFolderNum = hotFolderNum;
	}
}
