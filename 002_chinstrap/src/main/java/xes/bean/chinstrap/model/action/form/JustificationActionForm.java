package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.JustificationValues;

/**
 *  Struts form bean holding the justification and margin settings.
 *  It extends RowsForm and implements Serializable.
 *  Setters mark the form dirty when a value changes.
 */
public class JustificationActionForm extends RowsForm implements Serializable, JustificationValues {
	/** serialVersionUID */
	private static final long serialVersionUID = 7526472295622777712L;

    /** member variables -- keep track of the borders */
    private int end1 = 0;
	/**
	 * These hold the delimiter offsets from the last parseMargins call. Every margin getter
	 * rewrites them, so they are meaningful only right after a parse.
	 */
	private int end2 = 0;
	private int end3 = 0;

    /** display units */
	protected int displayUnits = 0;
    /** units override */
    protected int unitsOverride = 0;
	protected String i18nDisplayUnits="";
	protected String marginLeft="";
    protected String marginRight="";
    protected String marginTop="";
    protected String marginBottom="";
    protected String margins="";
    protected boolean dirtyMargins=false;
    /**
     * The justify fields start as "0", so passing "0" to a fresh form does not mark it dirty.
     */
    protected String justifyXVal="0";
    protected String justifyYVal="0";
    protected String justifyXAbs="0";
	protected String justifyYAbs="0";
	protected String justifyX="0";
	protected String justifyY="0";
	protected boolean dirtyJustify=false;


    /**
     * Method in support of ActionForm interface.
     *@param  actionMapping  The struts ActionMapping for the associated form 
     *@param  request        The HttpServletRequest for this action 
     *@return                An empty ActionErrors object
     */
    public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest request){
        // No validation is done. The returned ActionErrors is always empty, so Struts accepts
        // every submission of this form.
        ActionErrors actionErrors = new ActionErrors();
        return actionErrors;
    }

	/**
	 * parseMargins interprets the margin string and sets increments appropriately
	 *
	 * @return  boolean - true if string can be parsed and false if the string can not
	 */
	private boolean parseMargins(){
		// The margins string holds four values separated by the five-character delimiter "!!!!!",
		// in the order left, top, right, bottom. "1.0!!!!!2.0!!!!!3.0!!!!!4.0" gives end1=3,
		// end2=11 and end3=19.
		boolean state = true;
		// A null string leaves end1..end3 at their previous values. Callers read them only when
		// this returns true.
		if( margins == null ) return false;
		end1 = margins.indexOf("!!!!!");
		// Each search starts just past the previous delimiter (+5), so the same delimiter is never
		// found twice. An empty value between two delimiters parses as "".
		end2 = margins.indexOf("!!!!!",end1+5);
		end3 = margins.indexOf("!!!!!",end2+5);
        
        // Any missing delimiter fails the whole parse. Delimiters after the third stay inside the
        // bottom value.
        if( end1 == -1 ) {
            end1 = 0;
            state = false;
        }
        if( end2 == -1 ) {
            end2 = 0;
            state = false;
        }
        if( end3 == -1 ) {
            end3 = 0;
            state = false;
        }
		return(state);
	}


    /**
     *  I18N string for displayUnits.
     *
     *@param  units    I18N string for displayUnits. 
     *@see #getI18nDisplayUnits
     */
    public void setI18nDisplayUnits(String units){
         i18nDisplayUnits = units;
    }

    /**
     *  I18N string for displayUnits.
     *
     *@return    I18N string for displayUnits. 
     *@see #setI18nDisplayUnits
     */
    public String getI18nDisplayUnits(){
        return(i18nDisplayUnits);
    }

    /**
     *  centimeters vs. inches.
     *
     *@param  units    centimeters vs. inches. 
     *@see #getDisplayUnits
     */
    public void setDisplayUnits(int units){
        displayUnits = units;
    }

    /**
     *  centimeters vs. inches.
     *
     *@return    centimeters vs. inches. 
     *@see #setDisplayUnits
     */
    public int getDisplayUnits(){
        return(displayUnits);
    }
	/**
	 * Set the displayed units override flag
	 *
	 * @param  override   integer representing the display units override
	 */
	public void setUnitsOverride(int override) {
		unitsOverride = override;
		return;
	}

	/**
	 * Get the displayed units override flag
	 *
	 * @return    integer representing the display units override
	 */
	public int getUnitsOverride() {
		return unitsOverride;
	}
    
    /**
     *  margins.
     *
     *@param  left    margins. 
     */
    public void setMarginLeft(String left){
        // Dirty is set only when old and new values are both non-null and differ. Changes to or
        // from null are not tracked, and no setter clears the flag. The other margin and justify
        // setters follow the same rule.
        if (left!=null && marginLeft!=null && !left.equals(marginLeft)) {
            setDirtyMargins(true);
        }
        marginLeft = left;
    }

    /**
     *  margins.
     *
     *@return margin left
     */
    public String getMarginLeft(){
		// A successfully parsed margins string takes priority: marginLeft is overwritten with its
		// slice without marking the form dirty. If parsing fails, the last value set is returned.
		if( parseMargins() )
			marginLeft = margins.substring(0,end1);
        return(marginLeft);
    }


    /**
     *  margins.
     *
     *@param  right    margins. 
     */
    public void setMarginRight(String right){
        if (right!=null && marginRight!=null && !right.equals(marginRight)) {
            setDirtyMargins(true);
        }
        marginRight = right;
    }

    /**
     *  margins.
     *
     *@return margin right
     */
    public String getMarginRight(){
		// Right is the third value, between the second and third delimiters.
		if( parseMargins() )
			marginRight = margins.substring(end2+5,end3);
        return(marginRight);
    }


    /**
     *  margins.
     *
     *@param  top    margins. 
     */
    public void setMarginTop(String top){
        if (top!=null && marginTop!=null && !top.equals(marginTop)) {
            setDirtyMargins(true);
        }
        marginTop = top;
    }

    /**
     *  margins.
     *
     *@return margin top
     */
    public String getMarginTop(){
		// Top is the second value, between the first and second delimiters.
		if( parseMargins() )
			marginTop = margins.substring(end1+5,end2);
        return(marginTop);
    }


    /**
     *  margins.
     *
     *@param  bottom    margins. 
     */
    public void setMarginBottom(String bottom){
        if (bottom!=null && marginBottom!=null && !bottom.equals(marginBottom)) {
            setDirtyMargins(true);
        }
        marginBottom = bottom;
    }

    /**
     *  margins.
     *
     *@return margin bottom
     */
    public String getMarginBottom(){
		// Bottom is everything after the third delimiter.
		if( parseMargins() )
			marginBottom = margins.substring(end3+5);
        return(marginBottom);
    }

    /**
     *  all margins -- this is the actual string representation that must be interpreted.
     *
     *@param  allMargins   all margins seperated by !!!!!
     */
    public void setMargins(String allMargins){
            // Setting the string neither marks margins dirty nor updates the individual fields.
            // They take the new values only when their getters run.
            margins = allMargins;
    }

    /**
     *  all margins.
     *
     *@return margins
     */
    public String getMargins(){
		return(margins);
    }


    /**
     *  margins have changed.
     *
     *@param  dirty   margins have been changed. 
     */
    public void setDirtyMargins(boolean dirty){
        dirtyMargins = dirty;
    }

    /**
     *  margins have changed.
     *
     *@return   margins have been changed. 
     */
    public boolean isDirtyMargins(){
            return(dirtyMargins);
    }

    /**
     *  justify x.
     *
     *@param  x    justify x 
     */
    public void setJustifyXVal(String x){
        if (x!=null && justifyXVal!=null && !x.equals(justifyXVal)) {
            setDirtyJustify(true);
        }
        justifyXVal = x;
    }

    /**
     *  justify x
     *
     *@return justify x
     */
    public String getJustifyXVal(){
        return(justifyXVal);
    }


    /**
     *  justify y.
     *
     *@param  y    justify y 
     */
    public void setJustifyYVal(String y){
        if (y!=null && justifyYVal!=null && !y.equals(justifyYVal)) {
            setDirtyJustify(true);
        }
        justifyYVal = y;
    }

    /**
     *  justify y
     *
     *@return justify y
     */
    public String getJustifyYVal(){
        return(justifyYVal);
    }


    /**
     *  justify x.
     *
     *@param  x    justify x 
     */
    public void setJustifyXAbs(String x){
        if (x!=null && justifyXAbs!=null && !x.equals(justifyXAbs)) {
            setDirtyJustify(true);
        }
        justifyXAbs = x;
    }

    /**
     *  justify x
     *
     *@return justify x
     */
    public String getJustifyXAbs(){
        return(justifyXAbs);
    }



    /**
     *  justify y.
     *
     *@param  y    justify y 
     */
    public void setJustifyYAbs(String y){
        if (y!=null && justifyYAbs!=null && !y.equals(justifyYAbs)) {
            setDirtyJustify(true);
        }
        justifyYAbs = y;
    }

    /**
     *  justify y
     *
     *@return justify y
     */
    public String getJustifyYAbs(){
        return(justifyYAbs);
    }


    /**
     *  X justification.
     *
     *@param  x    X justification
     */
    public void setJustifyX(String x){
        if (x!=null && justifyX!=null && !x.equals(justifyX)) {
            setDirtyJustify(true);
        }
        justifyX = x;
    }

    /**
     *  X justification.
     *
     *@return     X justification
     */
    public String getJustifyX(){
        return(justifyX);
    }


    /**
     *  Y justification.
     *
     *@param  y    Y justification
     */
    public void setJustifyY(String y){
        if (y!=null && justifyY!=null && !y.equals(justifyY)) {
            setDirtyJustify(true);
        }
        justifyY = y;
    }

    /**
     *  Y justification.
     *
     *@return     Y justification
     */
    public String getJustifyY(){
        return(justifyY);
    }


    /**
     *  justify values have changed.
     *
     *@param  dirty    justify values have been changed 
     */
    public void setDirtyJustify(boolean dirty){
        dirtyJustify = dirty;
    }

    /**
     *  justify values have changed.
     *
     *@return    justify values have been changed 
     */
    public boolean isDirtyJustify(){
        return(dirtyJustify);
    }


    /**
     *  Global copy method -- it takes justification values from an object and
     *  copies them into another object that implements the justification values interface
     *
     *@param  destination  the object that justification values are being copied to
     */
    public void copyTo(JustificationValues destination) {
        // Copying onto itself is skipped, and a null destination is ignored.
        if( this == destination || destination == null ) return;
        
        destination.setDisplayUnits(displayUnits);
        destination.setUnitsOverride(unitsOverride);

        // Fields are read directly rather than through the getters, so margins is not parsed here.
        // The individual values and the raw string go across as stored.
        destination.setMarginLeft(marginLeft);
        destination.setMarginRight(marginRight);
        destination.setMarginTop(marginTop);
        destination.setMarginBottom(marginBottom);
        destination.setMargins(margins);
        // This is copied after the setters, which may have marked the destination dirty, so the
        // destination ends with exactly this form's flag.
        destination.setDirtyMargins(dirtyMargins);

        destination.setJustifyXVal(justifyXVal);
        destination.setJustifyYVal(justifyYVal);
        destination.setJustifyXAbs(justifyXAbs);
        destination.setJustifyYAbs(justifyYAbs);
        destination.setJustifyX(justifyX);
        destination.setJustifyY(justifyY);
        // Same ordering for the justify flag.
        destination.setDirtyJustify(dirtyJustify);
    }

	/**
	 * Clone the form
	 */
	public Object clone() {
		// The clone receives only the fields copyTo transfers. Everything else keeps its initial
		// value.
		JustificationActionForm clone = new JustificationActionForm();

		this.copyTo(clone);

		return clone;
	}
}
