/*
 * Carries the transform page's settings as Strings for Struts under the TransformValues contract,
 * plus copy and clone support. Each String setter raises dirtyTransform only when both the old and
 * new values are non-null and differ. setTransformX and setTransformY also recompute
 * transformXChange and transformYChange on every call, true only when the value is exactly "1".
 * copyTo pushes the fields through the destination's own setters, and clone builds a fresh form
 * and runs copyTo on it.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.TransformValues;

/**
 * Form bean for the transform configuration page.
 *
 */
public class TransformActionForm extends RowsForm implements
    Serializable, TransformValues {

    private static final long serialVersionUID = 7526472295622777712L;

    protected String transformScale = "";
    protected String transformPct = "";
    protected String transformRot = "";
    protected String transformRotVal = "";

    protected String transformX = "";
    protected String transformY = "";
    protected String transformImage = "";
    protected String transformLineScale = "";
    protected boolean dirtyTransform = false;
    /**
     * These are derived rather than entered: each is rewritten by the matching coordinate setter,
     * so after each setTransformX or setTransformY call it mirrors whether that value is "1".
     */
    protected boolean transformXChange = false;
    protected boolean transformYChange = false;

    public TransformActionForm() {
      super();
    }

    public ActionErrors validate(ActionMapping actionMapping,
                                 HttpServletRequest httpServletRequest) {

      ActionErrors errors = new ActionErrors();

      return (errors);

    }

    public void setTransformXChange(boolean change) {
      this.transformXChange = change;
    }

    public boolean isTransformXChange() {
      return(this.transformXChange);
    }

    public void setTransformYChange(boolean change) {
      this.transformYChange = change;
    }

    public boolean isTransformYChange() {
      return(this.transformYChange);
    }

    public void setTransformScale(String scale) {
      if (scale != null && this.transformScale != null
          && !scale.equals(this.transformScale)) {
          setDirtyTransform(true);
      }
      this.transformScale = scale;
    }
    public String  getTransformScale() {
      return(this.transformScale);
    }

    public void setTransformPct(String pct) {
      if (pct != null && this.transformPct != null
          && !pct.equals(this.transformPct)) {
          setDirtyTransform(true);
      }
      this.transformPct = pct;
    }
    public String  getTransformPct() {
      return(this.transformPct);
    }

    public void setTransformRot(String rot) {
      if (rot != null && this.transformRot != null
          && !rot.equals(this.transformRot)) {
          setDirtyTransform(true);
      }
      this.transformRot = rot;
    }
    public String  getTransformRot() {
      return(this.transformRot);
    }

    public void setTransformRotVal(String val) {
      if (val != null && this.transformRotVal != null
          && !val.equals(this.transformRotVal)) {
          setDirtyTransform(true);
      }
      this.transformRotVal = val;
    }
    public String  getTransformRotVal() {
      return(this.transformRotVal);
    }

    public void setTransformX(String x) {
      if (x != null && this.transformX != null
          && !x.equals(this.transformX)) {
          setDirtyTransform(true);
      }
      // Runs even when the value is unchanged, so binding "1" twice keeps the flag true and
      // binding "0" clears it.
      setTransformXChange(x.equals("1") ? true : false);
      this.transformX = x;
    }
    public String  getTransformX() {
      return(this.transformX);
    }

    public void setTransformY(String y) {
      if (y != null && this.transformY != null
          && !y.equals(this.transformY)) {
          setDirtyTransform(true);
      }
      setTransformYChange(y.equals("1") ? true : false);
      this.transformY = y;
    }

    public String  getTransformY() {
      return(this.transformY);
    }

    public void setTransformImage(String image) {
      if (image != null && this.transformImage != null
	  && !image.equals(this.transformImage)) {
          setDirtyTransform(true);
      }
      this.transformImage= image;
    }
    public String  getTransformImage() {
      return(this.transformImage);
    }

    public void setTransformLineScale(String line) {
      if (line != null && this.transformLineScale != null 
	  && !line.equals(this.transformLineScale)) {
          setDirtyTransform(true);
      }
      this.transformLineScale= line;
    }
    public String getTransformLineScale() {
	return(this.transformLineScale);
    }

    public void setDirtyTransform(boolean dirty) {
      this.dirtyTransform = dirty;
    }
    public boolean isDirtyTransform() {
      return(this.dirtyTransform);
    }

    // ------------------------------------------------------------
    // Copy methods
    // ------------------------------------------------------------
    
    public void copyTo(TransformValues destination) {
	// Copying onto itself or onto null does nothing.
	if (this == destination || destination == null) return;
	destination.setTransformScale(this.transformScale);
	destination.setTransformPct(this.transformPct);
	destination.setTransformRot(this.transformRot);
	destination.setTransformRotVal(this.transformRotVal);
	// Because these go through the destination's setters, the destination's X and Y change flags
	// are recomputed from the copied values instead of being copied.
	destination.setTransformX(this.transformX);
	destination.setTransformY(this.transformY);
	destination.setTransformImage(this.transformImage);
	destination.setTransformLineScale(this.transformLineScale);
	// Must stay last, because the setters above may have raised the destination's dirty flag and
	// this overwrites it with the source's. Example: a clean source with transformX "1" copied to
	// a fresh form first marks the copy dirty ("" to "1"). This line then resets the flag to
	// false, and transformXChange stays true.
	destination.setDirtyTransform(this.dirtyTransform);
    }
    
    public Object clone() {
	// Only the fields copied in copyTo are carried over; the new form's other state is what its
	// constructor gives it.
	TransformActionForm clone = new TransformActionForm();
	copyTo(clone);
	return(clone);
    }
}
