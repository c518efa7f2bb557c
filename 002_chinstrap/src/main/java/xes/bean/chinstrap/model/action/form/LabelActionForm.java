package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.LabelValues;

/**
 *  Struts form bean holding the plot label settings.
 *  It extends RowsForm and implements Serializable.
 *  Setters mark the form dirty when a value changes.
 */
public class LabelActionForm extends RowsForm implements Serializable, LabelValues {
	/** serialVersionUID */
	private static final long serialVersionUID = 7526472295622777712L;

    /** member variables -- keep track of everything */
    protected int font = 0;
    protected int password = 0;
    protected int displayUnits = 0;
    protected int mmDisplayUnit = 0;
    protected int xrelLabel = 0;
    protected int yrelLabel = 0;
    protected int xposLabel = 0;
    protected int yposLabel = 0;
    protected int defaultLabel = 0;
    protected String rotLabel = "";
    protected String pointLabel = "";
    protected String shadeLabel = "";
    protected String plotLabel = "";
    protected String xposAbsLabel = "";
    protected String yposAbsLabel = "";
    /**
     * Any setter that changes a label value sets this to true. Only setDirtyLabels(false) clears
     * it.
     */
    protected boolean dirtyLabels = false;
	/**
	 * This starts as an empty list, so getFonts returns non-null until setFonts is passed null.
	 */
	protected ArrayList fonts = new ArrayList();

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
     *  display units.
     *
     *@return int display units
     */
    public int getDisplayUnits(){
        return(displayUnits);
    }

    /**
     *  display units.
     *
     *@param  units display units
     *@see #getDisplayUnits
     */
    public void setDisplayUnits(int units){
        // displayUnits and mmDisplayUnit are not part of the dirty tracking.
        displayUnits = units;
    }

    /**
     *  unit for millimeter display.
     *
     *@return int unit for millimeter display
     */
    public int getMmDisplayUnit(){
        return(mmDisplayUnit);
    }

    /**
     *  unit for millimeter display.
     *
     *@param  unit unit for millimeter display 
     *@see #getMmDisplayUnit
     */
    public void setMmDisplayUnit(int unit){
        mmDisplayUnit = unit;
    }

    /**
     *  labels have changed.
     *
     *@param  dirty label has been changed in form 
     */
    public void setDirtyLabels(boolean dirty){
        dirtyLabels = dirty;
    }

    /**
     *  labels have changed.
     *
     *@return   label has been changed in form
     */
    public boolean isDirtyLabels(){
            return(dirtyLabels);
    }

    /**
     *  font.
     *
     *@param  f    font 
     */
    public void setFont(int f){
        // int setters compare by value, so any different number, including a change from the
        // initial 0, marks labels dirty.
        if (font != f) {
            setDirtyLabels(true);
        }
        font = f;
    }

    /**
     *  font.
     *
     *@return    font
     */
    public int getFont(){
        return(font);
    }


    /**
     *  fonts.
     *
     *@param  al    fonts
     */
    public void setFonts(ArrayList al) {
		// The list is stored by reference, so later changes by the caller show through getFonts.
		// Replacing the list does not mark labels dirty.
		fonts = al;
	}

    /**
     *  fonts.
     *
     *@return  fonts
     */
    public ArrayList getFonts(){
        return(fonts);
    }

    /**
     *  xpos absolute.
     *
     *@param  x    xpos absolute
     */
    public void setXposLabel(int x) {
        // The int position and the String xposAbsLabel are stored separately, and neither setter
        // updates the other.
        if (xposLabel != x) {
            setDirtyLabels(true);
        }
        xposLabel =  x;
    }

    /**
     *  xpos absolute.
     *
     *@return    xpos absolute
     */
    public int getXposLabel(){
        return(xposLabel);
    }


    /**
     *  ypos absolute.
     *
     *@param  y    ypos absolute
     */
    public void setYposLabel(int y) {
    	if (yposLabel != y) {
            setDirtyLabels(true);
        }
        yposLabel = y;
    }

    /**
     *  ypos absolute.
     *
     *@return    ypos absolute
     */
    public int getYposLabel(){
        return(yposLabel);
    }


    /**
     *  xpos relative.
     *
     *@param  x    xpos relative
     */
    public void setXrelLabel(int x) {
    	if (xrelLabel != x) {
            setDirtyLabels(true);
        }
        xrelLabel = x;
    }

    /**
     *  xpos relative.
     *
     *@return    xpos relative
     */
    public int getXrelLabel(){
        return(xrelLabel);
    }


    /**
     *  ypos relative.
     *
     *@param  y    ypos relative
     */
    public void setYrelLabel(int y) {
    	if (yrelLabel != y) {
            setDirtyLabels(true);
        }
        yrelLabel = y;
    }

    /**
     *  ypos relative.
     *
     *@return    ypos relative
     */
    public int getYrelLabel(){
        
        return(yrelLabel);
    }

    /**
     *  label rotation.
     *
     *@param  rot    label rotation
     */
    public void setRotLabel(String rot){
        // String setters mark labels dirty only when old and new are both non-null and differ.
        // Assigning null is stored but never marks the form dirty.
        if (rot!=null && rotLabel!=null && !rot.equals(rotLabel)) {
            setDirtyLabels(true);
        }
        rotLabel = rot;
    }

    /**
     *  label rotation.
     *
     *@return    label rotation
     *@see #setRotLabel
     */
    public String getRotLabel(){
        return(rotLabel);
    }

    /**
     *  attach label to a point.
     *
     *@param  point    attach label to a point
     */
    public void setPointLabel(String point){
        if (point!=null && pointLabel!=null && !point.equals(pointLabel)) {
            setDirtyLabels(true);
        }
        pointLabel = point;
    }

    /**
     *  attach label to a point.
     *
     *@return    attach label to a point
     *@see #setPointLabel
     */
    public String getPointLabel(){
        return(pointLabel);
    }

    /**
     *  label shade-out.
     *
     *@param  shade    label shade-out
     */
    public void setShadeLabel(String shade){
        if (shade!=null && shadeLabel!=null && !shade.equals(shadeLabel)) {
            setDirtyLabels(true);
        }
        shadeLabel = shade;
    }

    /**
     *  label shade-out.
     *
     *@return    label shade-out
     *@see #setShadeLabel
     */
    public String getShadeLabel(){
        return(shadeLabel);
    }
    
     /**
     *  plot label default.
     *
     *@param def plot label default
     */
    public void setDefaultLabel(int def) {
        if (defaultLabel != def) {
            setDirtyLabels(true);
        }
        defaultLabel = def;
    }

    /**
     *  plot label default.
     *
     *@return    plot label default
     */
    public int getDefaultLabel(){
        
        return(defaultLabel);
    }


    /**
     *  plot label.
     *
     *@param  label    plot label
     */
    public void setPlotLabel(String label){
        if (label!=null && plotLabel!=null && !label.equals(plotLabel)) {
            setDirtyLabels(true);
        }
         plotLabel = label;
    }

    /**
     *  plot label.
     *
     *@return    plot label
     */
    public String getPlotLabel(){
        return(plotLabel);
    }



    /**
     *  xpos absolute.
     *
     *@param  x    xpos absolute
     */
    public void setXposAbsLabel(String x){
        if (x!=null && xposAbsLabel!=null && !x.equals(xposAbsLabel)) {
            setDirtyLabels(true);
        }
        xposAbsLabel = x;
    }

    /**
     *  xpos absolute.
     *
     *@return    xpos absolute
     */
    public String getXposAbsLabel(){
        
        return(xposAbsLabel);
    }


    /**
     *  ypos absolute.
     *
     *@param  y    ypos absolute
     */
    public void setYposAbsLabel(String y){
        if (y!=null && yposAbsLabel!=null && !y.equals(yposAbsLabel)) {
            setDirtyLabels(true);
        }
       yposAbsLabel = y;
    }

    /**
     *  ypos absolute.
     *
     *@return    ypos absolute
     */
    public String getYposAbsLabel(){
        
        return(yposAbsLabel);
    }

}
