/*
 * Struts form bean that holds ten string render settings, each with a default code, and exposes
 * them through the RenderValues interface. Each setter raises dirtyRender when both the new and
 * the stored value are non-null and differ. Nothing here lowers dirtyRender except setDirtyRender
 * or a copy. colorRender is a separate flag that the copy methods do not carry. clone makes a form
 * with defaults and overwrites it through copyTo.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.RenderValues;

public class RenderActionForm extends RowsForm implements Serializable, RenderValues {
    /** serialVersionUID*/
	private static final long serialVersionUID = 7526472295622777712L;
	/**
	 * These defaults are what a new form, and so every clone, holds before copyTo replaces them.
	 */
	protected String renderMode = "857";
    protected String renderQuality = "692";
    protected String renderDocType = "689";
    protected String renderContrast = "-1";
    protected String renderLightness = "5";
    protected String renderRasterHT = "851";
    protected String renderVectorHT = "822";
    protected String renderFinelineGS = "859";
    protected String renderFinelineTH = "24";
    protected String renderVectorMinLW = "7";
    /**
     * Starts false and is raised only by a setter that sees a change, or assigned wholesale by
     * copyTo and copyFrom.
     */
    protected boolean dirtyRender = false;
    /**
     * Not part of copyTo or copyFrom, so a clone always has false here whatever this form holds.
     */
    protected boolean colorRender = false;
    
    /**
     * Returns an empty ActionErrors, so every value passes validation.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        return errors;
    }
    
    public void setColorRender(boolean colorRender) {
        this.colorRender = colorRender;
    }
    
    public boolean isColorRender() {
        return colorRender;
    }
    
    public void setDirtyRender(boolean dirtyRender) {
        this.dirtyRender = dirtyRender;
    }
    
    public boolean isDirtyRender() {
        return dirtyRender;
    }
    
    public void setRenderMode(String renderMode) {
        // The change check runs only when both values are non-null, and before the assignment.
        // Example: stored "857", set "692", dirtyRender becomes true. Setting "857" afterwards
        // leaves it true.
        if (renderMode != null && this.renderMode != null &&
            !renderMode.equals(this.renderMode)) {
            setDirtyRender(true);
        }
        // new String copies the characters into a fresh object, so the argument must not be null
        // here.
        this.renderMode = new String(renderMode);
    }
    
    public String getRenderMode() {
        return renderMode;
    }
    
    public void setRenderQuality(String renderQuality) {
        if (renderQuality != null && this.renderQuality != null &&
            !renderQuality.equals(this.renderQuality)) {
            setDirtyRender(true);
        }
        this.renderQuality = new String(renderQuality);
    }
    
    public String getRenderQuality() {
        return renderQuality;
    }
    
    public void setRenderDocType(String renderDocType) {
        if (renderDocType != null && this.renderDocType != null &&
            !renderDocType.equals(this.renderDocType)) {
            setDirtyRender(true);
        }
        this.renderDocType = new String(renderDocType);
    }
    
    public String getRenderDocType() {
        return renderDocType;
    }
    
    public void setRenderContrast(String renderContrast) {
        if (renderContrast != null && this.renderContrast != null &&
            !renderContrast.equals(this.renderContrast)) {
            setDirtyRender(true);
        }
        // Unlike setRenderMode, this stores the reference itself and accepts null. While the
        // stored value is null, later calls skip the change check.
        this.renderContrast = renderContrast;
    }
    
    public String getRenderContrast() {
        return renderContrast;
    }
    
    public void setRenderLightness(String renderLightness) {
        if (renderLightness != null && this.renderLightness != null &&
            !renderLightness.equals(this.renderLightness)) {
            setDirtyRender(true);
        }
        // Stores the reference like setRenderContrast, so null is accepted.
        this.renderLightness = renderLightness;
    }
    
    public String getRenderLightness() {
        return renderLightness;
    }
    
    public void setRenderRasterHT(String renderRasterHT) {
        if (renderRasterHT != null && this.renderRasterHT != null &&
            !renderRasterHT.equals(this.renderRasterHT)) {
            setDirtyRender(true);
        }
        // Copies into a new String like setRenderMode, so the argument must be non-null.
        this.renderRasterHT = new String(renderRasterHT);
    }
    
    public String getRenderRasterHT() {
        return renderRasterHT;
    }
    
    public void setRenderVectorHT(String renderVectorHT) {
        if (renderVectorHT != null && this.renderVectorHT != null &&
            !renderVectorHT.equals(this.renderVectorHT)) {
            setDirtyRender(true);
        }
        this.renderVectorHT = new String(renderVectorHT);
    }
    
    public String getRenderVectorHT() {
        return renderVectorHT;
    }
    
    public void setRenderFinelineGS(String renderFinelineGS) {
        if (renderFinelineGS != null && this.renderFinelineGS != null &&
            !renderFinelineGS.equals(this.renderFinelineGS)) {
            setDirtyRender(true);
        }
        this.renderFinelineGS = new String(renderFinelineGS);
    }
    
    public String getRenderFinelineGS() {
        return renderFinelineGS;
    }
    
    public void setRenderFinelineTH(String renderFinelineTH) {
        if (renderFinelineTH != null && this.renderFinelineTH != null &&
            !renderFinelineTH.equals(this.renderFinelineTH)) {
            setDirtyRender(true);
        }
        // Stores the reference directly, so null is accepted and disables the next change check.
        this.renderFinelineTH = renderFinelineTH;
    }
    
    public String getRenderFinelineTH() {
        return renderFinelineTH;
    }
    
    public void setRenderVectorMinLW(String renderVectorMinLW) {
        if (renderVectorMinLW != null && this.renderVectorMinLW != null &&
            !renderVectorMinLW.equals(this.renderVectorMinLW)) {
            setDirtyRender(true);
        }
        // Last of the four settings stored by reference rather than copied.
        this.renderVectorMinLW = renderVectorMinLW;
    }
    
    public String getRenderVectorMinLW() {
        return renderVectorMinLW;
    }
    
    /**
     * Does nothing for null or self. The final setDirtyRender overwrites whatever dirty flag the
     * preceding setters raised on dest with this form's flag, so dest's flag ends as a copy rather
     * than a change indicator.
     */
    public void copyTo(RenderValues dest) {
        if (this == dest || dest == null) return;
        dest.setRenderMode(this.renderMode);
        dest.setRenderQuality(this.renderQuality);
        dest.setRenderDocType(this.renderDocType);
        dest.setRenderContrast(this.renderContrast);
        dest.setRenderLightness(this.renderLightness);
        dest.setRenderRasterHT(this.renderRasterHT);
        dest.setRenderVectorHT(this.renderVectorHT);
        dest.setRenderFinelineGS(this.renderFinelineGS);
        dest.setRenderFinelineTH(this.renderFinelineTH);
        dest.setRenderVectorMinLW(this.renderVectorMinLW);
        dest.setDirtyRender(this.dirtyRender);
    }
    
    /**
     * Same order as copyTo. The last call replaces any dirtyRender raised by the ten setters with
     * orig's flag. Example: if orig is clean but differs from this form, the result is still
     * clean.
     */
    public void copyFrom(RenderValues orig) {
        if (this == orig || orig == null) return;
        this.setRenderMode(orig.getRenderMode());
        this.setRenderQuality(orig.getRenderQuality());
        this.setRenderDocType(orig.getRenderDocType());
        this.setRenderContrast(orig.getRenderContrast());
        this.setRenderLightness(orig.getRenderLightness());
        this.setRenderRasterHT(orig.getRenderRasterHT());
        this.setRenderVectorHT(orig.getRenderVectorHT());
        this.setRenderFinelineGS(orig.getRenderFinelineGS());
        this.setRenderFinelineTH(orig.getRenderFinelineTH());
        this.setRenderVectorMinLW(orig.getRenderVectorMinLW());
        this.setDirtyRender(orig.isDirtyRender());
    }
    
    /**
     * The new form starts from the defaults, so the setters may raise its flag. The final line of
     * copyTo then sets it to this form's value, and colorRender stays false.
     */
    public Object clone() {
        RenderActionForm ren = new RenderActionForm();
        this.copyTo(ren);
        return ren;
    }
}
