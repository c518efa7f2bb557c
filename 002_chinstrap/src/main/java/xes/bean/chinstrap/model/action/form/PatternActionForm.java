package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

import xes.rmi.chinstrap.transfer.PatternValues;

/**
 * A multipart form bean that defines the fields collected when a pattern file is uploaded.
 */	
public class PatternActionForm extends RowsForm implements Serializable, PatternValues {
	private static final long serialVersionUID = 7526472295622777712L;

	/** The uploaded pattern file. */
	protected FormFile theFile = null;
	/** The index of the pattern being operated on. */
	protected int pattern = 0;
	/** The root directory of ACCXES. */
	protected String accxesRoot = "";
	protected String patternBmpPath = "";
	/**
	 * Set to true by setPattern() when the index changes. Nothing here resets it except an
	 * explicit setDirtyPattern(false).
	 */
	protected boolean dirtyPattern = false;

	/**
	 * Performs no server-side validation; always returns an empty set of errors.
	 * @see org.apache.struts.action.ActionForm#validate(
	 *					org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
	 */
	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest request) {
		ActionErrors actionErrors = new ActionErrors();
		return actionErrors;
	}

	public void setDirtyPattern(boolean b) {
		dirtyPattern = b;
	}
	public boolean isDirtyPattern() {
		return dirtyPattern;
	}

	/**
	 * Gets the pattern file. 
	 * @return Returns a FormFile.
	 */
	public FormFile getTheFile() {
		return theFile;
	}
	/**
	 * Sets the pattern file.
	 * @param theFile The theFile to set.
	 */
	public void setTheFile(FormFile theFile) {
		this.theFile = theFile;
	}

	public String getPatternBmpPath() {
		return patternBmpPath;
	}
	public void setPatternBmpPath(String patternBmpPath) {
		this.patternBmpPath = patternBmpPath;
	}

	/**
	 * Gets the root of the current configuration being used by ACCXES.
	 * @return Returns a String.
	 */
	public String getAccxesRoot() {
		return accxesRoot;
	}
	/**
	* Sets the root of the current configuration being used by ACCXES.
	* @param accxesRoot the path of the root. 
	*/
	public void setAccxesRoot(String accxesRoot) {
		this.accxesRoot = accxesRoot;
	}

	/**
	 * Gets the pattern being operated on.
	 * @return Returns an int.
	 */
	public int getPattern() {
		return pattern;
	}
	/**
	 * Sets the pattern being operated on.
	 * @param pat The pattern to set.
	 */
	public void setPattern(int pat) {
		// Marks the form dirty only when the index differs. A first call with 0 (the initial
		// value) leaves it clean.
		if (pat != this.pattern) this.setDirtyPattern(true);			
		this.pattern = pat;
	}

}
