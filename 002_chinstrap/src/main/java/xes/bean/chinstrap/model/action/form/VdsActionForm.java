/*
 * Carries the vdsEncoding, vdsPalette and vdsOver integers for Struts under the VdsValues
 * contract. Each setter raises dirtyVds only when the value changes. setVdsOver also recomputes
 * vdsOverChg, true only when the bound value is exactly 1. validate returns an empty ActionErrors.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.VdsValues;

public class VdsActionForm extends RowsForm implements Serializable, VdsValues {
    private static final long serialVersionUID = 7526472295622777712L;

    protected int vdsEncoding = 0;
    protected int vdsPalette = 0;
    protected int vdsOver = 0;
    protected boolean vdsOverChg = false;
    protected boolean dirtyVds = false;

    public VdsActionForm() {
	super();
    }

    public ActionErrors validate(ActionMapping actionMapping,
                                 HttpServletRequest httpServletRequest) {

	ActionErrors errors = new ActionErrors();

	return (errors);
    }

    public void setDirtyVds(boolean b) {
	dirtyVds = b;
    }

    public boolean isDirtyVds() {
	return(dirtyVds);
    }

    public int getVdsEncoding() {
	return(vdsEncoding);
    }

    public void setVdsEncoding(int encoding) {
	if (encoding != vdsEncoding) setDirtyVds(true);
	vdsEncoding = encoding;
    }

    public int getVdsPalette() {
	return(vdsPalette);
    }

    public void setVdsPalette(int palette) {
	if (palette != vdsPalette) setDirtyVds(true);
	vdsPalette = palette;
    }

    public int getVdsOver() {
	return(vdsOver);
    }

    public void setVdsOver(int over) {
	if (over != vdsOver) setDirtyVds(true);
	// Runs after the dirty check and even for an unchanged value; for example, binding 1 on a
	// fresh form sets both dirtyVds and vdsOverChg true, and binding 1 again leaves both true.
	setVdsOverChg(over == 1 ? true : false);
	vdsOver = over;
    }

    public void setVdsOverChg(boolean change) {
	vdsOverChg = change;
    }

    public boolean isVdsOverChg() {
	return(vdsOverChg);
    }
}
