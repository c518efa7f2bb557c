/*
 * Struts form bean that holds seven integer PostScript settings and exposes them through the
 * PsValues interface. Each int setter compares the incoming value with the stored one before
 * assigning it, and raises dirtyPs when they differ. The setters never lower dirtyPs; only
 * setDirtyPs(false) clears it. Four of the settings (eps, CIE color, PDF optimize, ignore PS
 * color) also keep a companion Chg boolean. Each call to their setter recomputes that boolean as
 * "value equals 1".
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.PsValues;

public class PsActionForm extends RowsForm implements Serializable, PsValues {
    /** serialVersionUID*/
	private static final long serialVersionUID = 7526472295622777712L;
	/**
	 * Once any setter sees a changed value this stays true, even if a later call restores the
	 * original value; callers must reset it themselves.
	 */
	protected boolean dirtyPs = false;
    
    /**
     * All settings start at 0, so a new form compares as unchanged until a setter receives a
     * non-zero value.
     */
    protected int psDefaultMedia = 0;
    protected int psHalfToneMethod = 0;
    protected int psPdfToPsLevel = 0;
    protected int psEps = 0;
    protected int psUseCieColor = 0;
    protected int psPdfOptimize = 0;
    protected int psIgnorePsCol = 0;
    
    /**
     * Each Chg flag mirrors whether its matching setting is 1; false matches the 0 defaults.
     */
    protected boolean psEpsChg = false;
    protected boolean psUseCieColorChg = false;
    protected boolean psPdfOptimizeChg = false;
    protected boolean psIgnorePsColChg = false;
    
    /**
     * Returns an empty ActionErrors, so every combination of values passes validation.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        return errors;
    }
    
    public void setDirtyPs(boolean dirtyPs) {
        this.dirtyPs = dirtyPs;
    }
    
    public boolean isDirtyPs() {
        return dirtyPs;
    }
    
    public int getPsDefaultMedia() {
        return psDefaultMedia;
    }
    
    public void setPsDefaultMedia(int psDefaultMedia) {
        // The comparison must run before the assignment below, or it would always see equal
        // values. Example: stored 0, call with 2, dirtyPs becomes true. Call with 2 again and
        // nothing new happens, but dirtyPs stays true.
        if (psDefaultMedia != this.psDefaultMedia) {
            setDirtyPs(true);
        }
        this.psDefaultMedia = psDefaultMedia;
    }
    
    public int getPsHalfToneMethod() {
        return psHalfToneMethod;
    }
    
    public void setPsHalfToneMethod(int psHalfToneMethod) {
        if (psHalfToneMethod != this.psHalfToneMethod) {
            setDirtyPs(true);
        }
        this.psHalfToneMethod = psHalfToneMethod;
    }
    
    public int getPsPdfToPsLevel() {
        return psPdfToPsLevel;
    }
    
    public void setPsPdfToPsLevel(int psPdfToPsLevel) {
        if (psPdfToPsLevel != this.psPdfToPsLevel) {
            setDirtyPs(true);
        }
        this.psPdfToPsLevel = psPdfToPsLevel;
    }
    
    public void setPsEpsChg(boolean psEpsChg) {
        this.psEpsChg = psEpsChg;
    }
    
    public boolean isPsEpsChg() {
        return psEpsChg;
    }
    
    public int getPsEps() {
        return psEps;
    }
    
    public void setPsEps(int psEps) {
        if (psEps != this.psEps) {
            setDirtyPs(true);
        }
        // Recomputed on every call, not only when the value changes. Example: 1 gives true, while
        // 0 or 2 give false. A repeated 1 keeps it true.
        setPsEpsChg((psEps==1)?true:false);
        this.psEps = psEps;
    }
    
    public void setPsUseCieColorChg(boolean psUseCieColorChg) {
        this.psUseCieColorChg = psUseCieColorChg;
    }
    
    public boolean isPsUseCieColorChg() {
        return psUseCieColorChg;
    }
    
    public int getPsUseCieColor() {
        return psUseCieColor;
    }
    
    public void setPsUseCieColor(int psUseCieColor) {
        if (psUseCieColor != this.psUseCieColor) {
            setDirtyPs(true);
        }
        // Same rule as psEpsChg: true only when the new value is exactly 1.
        setPsUseCieColorChg((psUseCieColor==1)?true:false);
        this.psUseCieColor = psUseCieColor;
    }
    
    public void setPsPdfOptimizeChg(boolean psPdfOptimizeChg) {
        this.psPdfOptimizeChg = psPdfOptimizeChg;
    }
    
    public boolean isPsPdfOptimizeChg() {
        return psPdfOptimizeChg;
    }
    
    public int getPsPdfOptimize() {
        return psPdfOptimize;
    }
    
    public void setPsPdfOptimize(int psPdfOptimize) {
        if (psPdfOptimize != this.psPdfOptimize) {
            setDirtyPs(true);
        }
        // Same rule: true only for 1, and reset to false by any other value.
        setPsPdfOptimizeChg((psPdfOptimize==1)?true:false);
        this.psPdfOptimize = psPdfOptimize;
    }
    
    public void setPsIgnorePsColChg(boolean psIgnorePsColChg) {
        this.psIgnorePsColChg = psIgnorePsColChg;
    }
    
    public boolean isPsIgnorePsColChg() {
        return psIgnorePsColChg;
    }
    
    public int getPsIgnorePsCol() {
        return psIgnorePsCol;
    }
    
    public void setPsIgnorePsCol(int psIgnorePsCol) {
        if (psIgnorePsCol != this.psIgnorePsCol) {
            setDirtyPs(true);
        }
        // Same rule: true only for 1; this is the fourth and last setting that keeps a Chg flag.
        setPsIgnorePsColChg((psIgnorePsCol==1)?true:false);
        this.psIgnorePsCol = psIgnorePsCol;
    }
}
