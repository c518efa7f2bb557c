package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;
import org.apache.struts.util.MessageResources;

import xes.rmi.chinstrap.transfer.PaletteValues;

/**
 * A multipart form bean that defines the fields collected as a result of filling out the 
 * Palettes Setup form.
 */	
public class PaletteActionForm extends RowsForm implements Serializable, PaletteValues {
	/**
	 * All five forms in this package use this same serialVersionUID value.
	 */
	private static final long serialVersionUID = 7526472295622777712L;

	/** The uploaded palette file. */
	protected FormFile theFile = null;
	/** The id of the palette in the palette collection being operated on. */
	protected int palette = 0;
	/** The id of the pen in the palette being operated on. */
	protected int selectedPen = 0;
	/** The pattern id of the current pen being operated on. */
	protected int selectedPattern = -1;
	/** Used in conjunction with 'Copy'. */
	protected int penCopyWidth = 0;
	/** Used in conjunction with 'Copy'. */
	protected int penCopyPattern = 0;
	/** Used in conjunction with 'Copy'. */
	protected int penCopyColor = 0;
	/** Used in conjunction with 'Copy'. */
	protected int penCopyOver = 0;
	/** The path to the palette file. */
	protected String palettePath = "";
	/**
	 * Holds the source pen numbers for the Pen Copy checkbox list; the copy flags below say which
	 * attributes are copied from them to the active pen.
	 */
	protected String penCopyStr = "";
	/**
	 * Used as the path prefix in getSelectedPatternUrl().
	 */
	protected String accxesRoot = "";
	/** The default color for the pen being operated on. */
	protected String defaultColor = "000000";
	/** The color of the pen being operated on prior to being modified. */
	protected String priorColor = null;
	/** The selected color for the pen being operated on. */
	protected String selectedColor = null;
	/** The width of the pen being operated on. */
	protected String selectedWidth = null;
	/**
	 * Compared against the localized W_MM and W_IN strings in validateWidth(). While this is null,
	 * any numeric width is accepted without a range check.
	 */
	protected String selectedWidthUnits = null;
	/**
	 * These three hold "1" when the matching over-ride checkbox is selected. Their setters derive
	 * the ...Chg flags below from that value.
	 */
	protected String selectedOverWidth = null;
	protected String selectedOverPattern = null;
	protected String selectedOverColor = null;
	protected String editing = null;
	/**
	 * Each of these flags is true only when its paired field was last set to exactly "1" (or the
	 * int 1). Setting a flag directly does not mark the palette dirty.
	 */
	protected boolean selectedOverWidthChg = false;
	protected boolean selectedOverPatternChg = false;
	protected boolean selectedOverColorChg = false;
	protected boolean penCopyWidthChg = false;
	protected boolean penCopyPatternChg = false;
	protected boolean penCopyColorChg = false;
	protected boolean penCopyOverChg = false;
	/**
	 * Set to true by setters when a value actually changes. Nothing in this class sets it back to
	 * false except an explicit setDirtyPalette(false).
	 */
	protected boolean dirtyPalette = false;
	/** The array list of Action Errors */
	protected ArrayList errors = new ArrayList();
	/**
	 * mr and locale must be set before the color and width setters run. They supply the error text
	 * and the unit names that width input is compared against.
	 */
	protected MessageResources mr = null;
	protected Locale locale = null;
	/**
	 * Performs no server-side validation; always returns an empty set of errors.
	 * @see org.apache.struts.action.ActionForm#validate(
	 *					org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();
		return errors;
	}

	/**
	 * Gets the priorColor
	 * @return Returns a String
	 */
	public String getPriorColor() {
		return priorColor;
	}
	/**
	 * Sets the priorColor
	 * @param prior The priorColor to set
	 */
	public void setPriorColor(String prior) {
		this.priorColor = prior;
	}

	/**
	 * Gets the old pen. It is the last active pen from a prior request.
	 * @return Returns an int.
	 */
	public static int getOldPen() {
		// Static, so one value is shared by every instance of this form rather than kept per user.
		// Its starting value is 0xFFFF.
		return oldPen;
	}
	/**
	 * Sets the old pen. It is set to the active pen on a subsequent request to determine if there
	 * is a change to the active pen.
	 * @param oldPen The oldPen to set
	 */
	public static void setOldPen(int oldPen) {
		PaletteActionForm.oldPen = oldPen;
	}

	/**
	 * Gets the mr
	 * @return Returns a MessageResources
	 */
	public MessageResources getMessageResources() {
		return mr;
	}
	/**
	 * Sets the mr
	 * @param mr The mr to set
	 */
	public void setMessageResources(MessageResources mr) {
		this.mr = mr;
	}

	/**
	 * Gets the locale
	 * @return Returns a Locale
	 */
	public Locale getLocale() {
		return locale;
	}
	/**
	 * Sets the locale
	 * @param locale The locale to set
	 */
	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	/**
	 * Gets the array list of ActionErrors
	 * @return Returns an array of action errors in the form of Strings.
	 */
	public ArrayList getActionErrors() {
		return errors;
	}
	/**
	 * Sets the array list of ActionErrors
	 * @param ae The action errors to set
	 */
	public void setActionErrors(ArrayList ae) {
		this.errors = ae;
	}
	/**
	 * Clears the ActionErrors array list.
	 */
	public void clearActionErrors() {
		this.errors.clear();
	}

	/**
	 * Sets whether the palette has changed.
	 * @param dirtyPalette The dirtyPalette to set.
	 */
	public void setDirtyPalette(boolean dirtyPalette) {
		this.dirtyPalette = dirtyPalette;
	}
	/**
	 * Gets the dirtyPalette.
	 * @return Returns a boolean.
	 */
	public boolean isDirtyPalette() {
		return dirtyPalette;
	}

	/**
	 * Gets the palette file.
	 * @return Returns a FormFile.
	 */
	public FormFile getTheFile() {
		return theFile;
	}
	/**
	 * Sets the palette file.
	 * @param theFile The theFile to set
	 */
	public void setTheFile(FormFile theFile) {
		this.theFile = theFile;
	}

	/**
	 * Gets the palette being operated on.
	 * @return Returns an int.
	 */
	public int getPalette() {
		return palette;
	}
	/**
	 * Sets the palette being operated on.
	 * @param palette The palette to set.
	 */
	public void setPalette(int palette) {
		this.palette = palette;
	}

	/**
	 * Gets the pen being operated on.
	 * @return Returns an int.
	 */
	public int getSelectedPen() {
		return selectedPen;
	}
	/**
	 * Sets the pen being operated on.
	 * @param pen The pen to set.
	 */
	public void setSelectedPen(int pen) {
		this.selectedPen = pen;
	}

	/**
	 * Gets the pattern index of the pen being operated on.
	 * @return Returns an int.
	 */
	public int getSelectedPattern() {
		return selectedPattern;
	}
	/**
	 * Sets the pattern index of the pen being operated on.
	 * @param pat The pattern index to set.
	 */
	public void setSelectedPattern(int pat) {
		// Marks the palette dirty only when the index differs. A first call with -1 (the initial
		// value) leaves it clean.
		if (pat != this.selectedPattern) this.setDirtyPalette(true);			
		this.selectedPattern = pat;
	}
	/**
	 * Gets the pattern url of the pen being operated on.
	 * @return Returns a String.
	 */
	public String getSelectedPatternUrl() {
		// Example: accxesRoot "/cfg" and pattern 3 give "/image?imagePath=/cfg/ram/PAT_3.JPG". The
		// index is not zero-padded.
		StringBuffer url = new StringBuffer("/image?imagePath=");
		url.append(accxesRoot + "/ram/PAT_");
		url.append(selectedPattern);
		url.append(".JPG");

		return url.toString();
		}

	public String getEditing() {
		return editing;
	}
	public void setEditing(String editing) {
		this.editing = editing;
	}

	/**
	 * Gets the active pen selected color's amount of red.
	 * @return Returns a String.
	 */
	public String getSelectedRed() {
		// Needs selectedColor to be non-null with at least two characters. Example: "00FF00" gives
		// "0x00", which returns "0".
		StringBuffer sb = new StringBuffer().append("0x").append(selectedColor.substring(0,2));
		Integer integer = Integer.decode(sb.toString());
		return integer.toString();
	}
	/**
	 * Always returns an empty string; the amount of red is read via getSelectedRed().
	 * @return Returns a String.
	 */
	public String getRed() {
		return "";
	}
	/**
	 * Sets the active pen selected color's amount of red.
	 * @param red The amount of red of the selected color as a decimal integer between 0 and 255.
	 */
	public void setSelectedRed(String red) {
		int i = 0;
		// An empty field counts as 0.
		if (red.equals("")) {
			red = "0";
		}
		try {	
			i = Integer.parseInt(red);	
			  // If the value is out of range, the last selected color goes back into defaultColor
			  // and selectedColor is cleared. Because of that, the update below is skipped.
			  if (i < 0 || i > 255) {
				String fldName = mr.getMessage(locale, "W_RED");
				String errMsg = mr.getMessage(locale, "W_INPUT_OUT_OF_RANGE");
				errors.add(new StringBuffer().append(fldName).append(": ").append(errMsg).toString());
				defaultColor = this.selectedColor;
				selectedColor = null;	  				
			}
		  } 
		catch (Exception e) {
			if (this.mr != null) {
				String fldName = mr.getMessage(locale, "W_RED");								
				String errMsg = mr.getMessage(locale, "W_MUST_BE_NUMERIC");
				errors.add(new StringBuffer().append(fldName).append(": ").append(errMsg).toString());
				defaultColor = this.selectedColor;
				selectedColor = null;	  								
			}
		}
		 // errors.size() counts errors from every setter since the last clear, so an earlier green
		 // or width error also blocks this red update.
		 if (this.selectedColor != null && this.errors.size() == 0) {
			 // Pads to two lowercase hex digits. Example: 10 becomes "0a" and 200 becomes "c8".
			 String strMSD = (i < 16) ? "0" : "";
			 strMSD = strMSD + Integer.toHexString(i);
			 // Replaces characters 0-1. Example: defaultColor "000000" with red 255 becomes
			 // "ff0000".
			 this.defaultColor = strMSD + this.defaultColor.substring(2);
		 }
		 else this.selectedColor = null;
	}
	/**
	 * Sets the active pen selected color's amount of red.
	 * @param red The amount of red of the selected color a decimal integer between 0 and 255. 
	 */
	public void setRed(String red) {
		this.setSelectedRed(red);
	}

	/**
	 * Gets the active pen selected color's amount of green.
	 * @return Returns a String.
	 */
	public String getSelectedGreen() {
		// Characters 2-3 of RRGGBB. Example: "00FF00" gives 255.
		StringBuffer sb = new StringBuffer().append("0x").append(selectedColor.substring(2,4));
		Integer integer = Integer.decode(sb.toString());
		return integer.toString();
	}
	/**
	 * Always returns an empty string; the amount of green is read via getSelectedGreen().
	 * @return Returns a String.
	 */
	public String getGreen() {
		return "";
	}
	/**
	 * Sets the active pen selected color's amount of green.
	 * @param green The amount of green of the selected color as a decimal integer between 0 and 255.
	 */
	public void setSelectedGreen(String green) {
		int i = 0;
		if (green.equals("")) {
			green = "0";
		}
		try {	
			i = Integer.parseInt(green);	
			  if (i < 0 || i > 255) {
				String fldName = mr.getMessage(locale, "W_GREEN");				
				String errMsg = mr.getMessage(locale, "W_INPUT_OUT_OF_RANGE");
				errors.add(new StringBuffer().append(fldName).append(": ").append(errMsg).toString());
				defaultColor = this.selectedColor;
				selectedColor = null;	  								
			}
		  } 
		catch (Exception e) {
			if (mr != null) {
				String fldName = mr.getMessage(locale, "W_GREEN");	
				String errMsg = mr.getMessage(locale, "W_MUST_BE_NUMERIC");
				errors.add(new StringBuffer().append(fldName).append(": ").append(errMsg).toString());
				defaultColor = this.selectedColor;
				selectedColor = null;	  												
			}
		}
		 if (this.selectedColor != null && this.errors.size() == 0) {
			 String strMSD = (i < 16) ? "0" : "";
			 strMSD = strMSD + Integer.toHexString(i);
			 // Replaces characters 2-3 only and keeps red and blue as they are.
			 this.defaultColor = defaultColor.substring(0,2) + strMSD + this.defaultColor.substring(4);
		 }
		 else this.selectedColor = null;
	}
	/**
	 * Sets the active pen selected color's amount of green.
	 * @param green The amount of green of the selected color a decimal integer between 0 and 255. 
	 */
	public void setGreen(String green) {
		this.setSelectedGreen(green);
	}

	/**
	 * Gets the active pen selected color's amount of blue.
	 * @return Returns a String.
	 */
	public String getSelectedBlue() {
		// Takes everything from index 4 onward, so the value must be exactly six characters for
		// this to be blue only.
		StringBuffer sb = new StringBuffer().append("0x").append(selectedColor.substring(4));
		Integer integer = Integer.decode(sb.toString());
		return integer.toString();
	}
	/**
	 * Always returns an empty string; the amount of blue is read via getSelectedBlue().
	 * @return Returns a String.
	 */
	public String getBlue() {
		return "";
	}
	/**
	 * Sets the active pen selected color's amount of blue.
	 * @param blue The amount of blue of the selected color a decimal integer between 0 and 255.
	 */
	public void setSelectedBlue(String blue) {
		int i = 0;
		if (blue.equals("")) {
			blue = "0";
		}
		try {	
			i = Integer.parseInt(blue);	
			  if (i < 0 || i > 255) {
				String fldName = mr.getMessage(locale, "W_BLUE");					
				String errMsg = mr.getMessage(locale, "W_INPUT_OUT_OF_RANGE");
				errors.add(new StringBuffer().append(fldName).append(": ").append(errMsg).toString());
				defaultColor = this.selectedColor;
				selectedColor = null;	  								
			}
		  } 
		catch (Exception e) {
			if (this.mr != null) {
				String fldName = mr.getMessage(locale, "W_BLUE");				
				String errMsg = mr.getMessage(locale, "W_MUST_BE_NUMERIC");
				errors.add(new StringBuffer().append(fldName).append(": ").append(errMsg).toString());
				defaultColor = this.selectedColor;
				selectedColor = null;	  								
			}
		}
		 // The assembled color is published only from here. Red and green must therefore be set
		 // before blue for their digits to reach selectedColor.
		 if (this.selectedColor != null && this.errors.size() == 0) {
			 String strMSD = (i < 16) ? "0" : "";
			 strMSD = strMSD + Integer.toHexString(i);
			 this.defaultColor = this.defaultColor.substring(0,4) + strMSD;
			 // An all-zero result is not published: selectedColor and priorColor keep their
			 // previous values. Example: 0/0/0 leaves an earlier "00ff00" in place.
			 if (!this.defaultColor.equals("000000")) {
				this.selectedColor = this.defaultColor;
				this.priorColor = this.defaultColor;
			 }
		 }
		 else this.selectedColor = null;
	}
	/**
	 * Sets the active pen selected color's amount of blue.
	 * @param blue The amount of blue of the selected color as a decimal integer between 0 and 255. 
	 */
	public void setBlue(String blue) {
		this.setSelectedBlue(blue);
	}

	/**
	 * Gets the selected color (corresponds to the active pen) as a string in the form
	 * RRGGBB in hex where RR, GG, and BB are two hex digits between 0 and FF, respectively.
	 * Example: 00FF00 - a green pen
	 * @return Returns a String.
	 * 
	 */
	public String getSelectedColor() {
		return selectedColor;
	}
	/**
	 * Sets the selected color (corresponds to the active pen) as a string in the form
	 * RRGGBB in hex where RR, GG, and BB are two hex digits between 0 and FF, respectively.
	 * @param color The selected color to set.
	 */
	public void setSelectedColor(String color) {
		// A null argument is ignored, so the previous color and priorColor are kept.
		if (color != null) {
			this.selectedColor = color;
			//Maintain an internal record of the selected color in case the amount of red, green, 
			//	or blue goes out of range.
			this.priorColor = color;
		}
	}

	/**
	 * Validates the width.
	 * @param width The width of the selected pen.
	 * @param units The units of measure used to specify width.
	 * @return Returns a boolean value- true if validated; false if not.
	 */
	private boolean validateWidth(String width, String units) {
		try {
			// A null or non-numeric width throws here and is handled in the catch block. For
			// example, setting units before any width has been set gives a "must be numeric"
			// error, and the units are not stored.
			Float.parseFloat(width);
			if (units == null) return true;
			// The limits are the same physical length in two units: 25.40 mm equals 1.00 inch. The
			// unit names come from the localized resources, so mr and locale must be set.
			if (units.equals(mr.getMessage(locale, "W_MM"))) {
				if (Float.parseFloat(width) < 0.0 || Float.parseFloat(width) > 25.40) {
					String fldName = mr.getMessage(locale, "W_WIDTH");
					String errMsg = mr.getMessage(locale, "W_INPUT_OUT_OF_RANGE");
					errors.add(new StringBuffer().append(fldName).append(": ").append(errMsg).toString());
					// On a range failure, both width and units are cleared, not just the value
					// that was being set.
					selectedWidthUnits = null;
					selectedWidth = null;
					return false;
				}
				else {
					return true;
				}
			}
			else if (units.equals(mr.getMessage(locale, "W_IN"))) {
				if (Float.parseFloat(width) < 0.0 || Float.parseFloat(width) > 1.00) {
					String fldName = mr.getMessage(locale, "W_WIDTH");
					String errMsg = mr.getMessage(locale, "W_INPUT_OUT_OF_RANGE");
					errors.add(new StringBuffer().append(fldName).append(": ").append(errMsg).toString());
					selectedWidthUnits = null;
					selectedWidth = null;
					return false;
				}
				else {
					return true;
				}
			}
			else { //Unknown units are accepted as they are.
				return true;
			}
		}
		catch (Exception e) {
			// When mr is null, a width that cannot be parsed is reported as valid and is stored.
			if (mr != null) {
				String fldName = mr.getMessage(locale, "W_WIDTH");
				String errMsg = mr.getMessage(locale, "W_MUST_BE_NUMERIC");
				errors.add(new StringBuffer().append(fldName).append(": ").append(errMsg).toString());
				selectedWidthUnits = null;
				selectedWidth = null;
				return false;
			}
			else return true;
		}
	}

	/**
	 * Gets the selected pen width.
	 * @return Returns a String.
	 */
	public String getSelectedWidth() {
		return selectedWidth;
	}
	/**
	 * Sets the selected pen width.
	 * @param width The width to set.
	 */
	public void setSelectedWidth(String width) {
		// Checks the new width against the units already stored, so the order in which width and
		// units are set changes the outcome.
		if (this.validateWidth(width, selectedWidthUnits)) this.selectedWidth = width;
	}

	/**
	 * Gets the selected pen width units.
	 * @return Returns a String.
	 */
	public String getSelectedWidthUnits() {
		return selectedWidthUnits;
	}
	/**
	 * Sets the selected pen width units.
	 * @param units The selectedWidthUnits to set.
	 */
	public void setSelectedWidthUnits(String units) {
		// Checks the stored width against the new units. The units are kept only if that width
		// passes.
		if (this.validateWidth(this.selectedWidth, units)) this.selectedWidthUnits = units;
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
	 * Sets the flag directly. It does not mark the palette dirty.
	 * @param selectedOverWidthChg The selectedOverWidthChg to set.
	 */
	public void setSelectedOverWidthChg(boolean selectedOverWidthChg) {
		this.selectedOverWidthChg = selectedOverWidthChg;
	}
	/**
	 * Gets the selectedOverWidthChg.
	 * @return Returns a boolean.
	 */
	public boolean isSelectedOverWidthChg() {
		return selectedOverWidthChg;
	}

	/**
	 * Gets the over width field's display state.
	 * @return Returns a String.
	 */
	public String getSelectedOverWidth() {
		return selectedOverWidth;
	}
	/**
	 * Sets the over width field's display state.
	 * @param width The selectedOverWidth to set.
	 */
	public void setSelectedOverWidth(String width) {
		// The argument must be non-null, because equals is called on it. A change from the initial
		// null counts as a change and marks the palette dirty.
		if (!width.equals(this.selectedOverWidth)) this.setDirtyPalette(true);			
		setSelectedOverWidthChg(width.equals("1"));
		this.selectedOverWidth = width;
	}
	/**
	 * Sets the flag directly. It does not mark the palette dirty.
	 * @param selectedOverPatternChg The selectedOverPatternChg to set.
	 */
	public void setSelectedOverPatternChg(boolean selectedOverPatternChg) {
		this.selectedOverPatternChg = selectedOverPatternChg;
	}
	/**
	 * Gets the selectedOverPatternChg.
	 * @return Returns a boolean.
	 */
	public boolean isSelectedOverPatternChg() {
		return selectedOverPatternChg;
	}

	/**
	 * Gets the over pattern field's display state.
	 * @return Returns a String.
	 */
	public String getSelectedOverPattern() {
		return selectedOverPattern;
	}
	/**
	 * Sets the over pattern field's display state.
	 * @param pattern The selectedOverPattern to set.
	 */
	public void setSelectedOverPattern(String pattern) {
		// Same rules as setSelectedOverWidth(): the argument must be non-null, and the flag is
		// true only for "1".
		if (!pattern.equals(this.selectedOverPattern)) this.setDirtyPalette(true);			
		setSelectedOverPatternChg(pattern.equals("1"));
		this.selectedOverPattern = pattern;
	}
	/**
	 * Sets the flag directly. It does not mark the palette dirty.
	 * @param selectedOverColorChg The selectedOverColorChg to set.
	 */
	public void setSelectedOverColorChg(boolean selectedOverColorChg) {
		this.selectedOverColorChg = selectedOverColorChg;
	}
	/**
	 * Gets the selectedOverColorChg.
	 * @return Returns a boolean.
	 */
	public boolean isSelectedOverColorChg() {
		return selectedOverColorChg;
	}

	/**
	 * Gets the over color field's display state.
	 * @return Returns a String.
	 */
	public String getSelectedOverColor() {
		return selectedOverColor;
	}
	/**
	 * Sets the over color field's display state.
	 * @param color The selectedOverColor to set.
	 */
	public void setSelectedOverColor(String color) {
		// Same rules as setSelectedOverWidth(): the argument must be non-null, and the flag is
		// true only for "1".
		if (!color.equals(this.selectedOverColor)) this.setDirtyPalette(true);
		setSelectedOverColorChg(color.equals("1"));							
		this.selectedOverColor = color;
	}

	/**
	 * Gets the penCopyStr field used in conjunction with the Pen Copy Checkbox list.
	 * @return Returns a String.
	 */
	public String getPenCopyStr() {
		return penCopyStr;
	}
	/**
	 * Sets the penCopyStr field used in conjunction with the Pen Copy Checkbox list.
	 * @param string The penCopyStr to set.
	 */
	public void setPenCopyStr(String string) {
		// If either side is null, the palette is never marked dirty. A change from the initial ""
		// does mark it dirty.
		if (string != null && penCopyStr != null && !string.equals(penCopyStr)) this.setDirtyPalette(true);
		penCopyStr = string;
	}

	/**
	 * Used to accomplish a pen width copy. This allows us to request the state of the selected
	 * 	checkbox.
	 * @param penCopyWidthChg The penCopyWidthChg to set.
	 */
	public void setPenCopyWidthChg(boolean penCopyWidthChg) {
		this.penCopyWidthChg = penCopyWidthChg;
	}
	/**
	 * Used to accomplish a pen width copy. True implies that the source pen's width will be
	 * 	copied to the active pen. Pen number sources are in the penCopyStr.
	 * @return Returns a boolean.
	 */
	public boolean isPenCopyWidthChg() {
		return penCopyWidthChg;
	}
	/**
	 * Used to accomplish a pen width copy.
	 * @return Returns an int that has a value of '1' if the checkbox is selected and '0' otherwise.
	 */
	public int getPenCopyWidth() {
		return penCopyWidth;
	}
	/**
	 * Used to accomplish a pen width copy. (Pens specified in 'penCopyStr' copy to active pen.)
	 * @param width The value of the selected checkbox, '1' if selected; '0' if not.
	 */
	public void setPenCopyWidth(int width) {
		// Any value other than 1 clears the copy flag, but any change of value still marks the
		// palette dirty.
		if (width != penCopyWidth) this.setDirtyPalette(true);
		setPenCopyWidthChg(width == 1);
		this.penCopyWidth = width;
	}

	/**
	 * Used to accomplish a pen pattern copy.
	 * @param penCopyPatternChg The penCopyPatternChg to set.
	 */
	public void setPenCopyPatternChg(boolean penCopyPatternChg) {
		this.penCopyPatternChg = penCopyPatternChg;
	}
	/**
	 * Used to accomplish a pen pattern copy. True implies that the pattern attribute of the source
	 * 	pen will be copied to the active pen. Pen number sources are in the penCopyStr.
	 * @return Returns a boolean.
	 */
	public boolean isPenCopyPatternChg() {
		return penCopyPatternChg;
	}
	/**
	 * Used to accomplish a pen pattern copy.
	 * @return Returns an int that has a value of '1' if the checkbox is selected and '0' otherwise.
	 */
	public int getPenCopyPattern() {
		return penCopyPattern;
	}
	/**
	 * Used to accomplish a pen pattern copy. (Pens specified in 'penCopyStr' copy to active pen.)
	 * @param pattern The value of the selected checkbox, '1' if selected; '0' if not.
	 */
	public void setPenCopyPattern(int pattern) {
		if (pattern != penCopyPattern) this.setDirtyPalette(true);
		setPenCopyPatternChg(pattern == 1);
		this.penCopyPattern = pattern;
	}

	/**
	 * Used to accomplish a pen color copy.
	 * @param penCopyColorChg The penCopyColorChg to set.
	 */
	public void setPenCopyColorChg(boolean penCopyColorChg) {
		this.penCopyColorChg = penCopyColorChg;
	}
	/**
	 * Used to accomplish a pen color copy. True implies that the color attribute of the source
	 * 	pen will be copied to the active pen. Pen number sources are in the penCopyStr.
	 * @return Returns a boolean.
	 */
	public boolean isPenCopyColorChg() {
		return penCopyColorChg;
	}
	/**
	 * Used to accomplish a pen color copy.
	 * @return Returns an int that has a value of '1' if the checkbox is selected and '0' otherwise.
	 */
	public int getPenCopyColor() {
		return penCopyColor;
	}
	/**
	 * Used to accomplish a pen color copy. (Pens specified in 'penCopyStr' copy to active pen.)
	 * @param color The value of the selected checkbox, '1' if selected; '0' if not.
	 */
	public void setPenCopyColor(int color) {
		if (color != penCopyColor) this.setDirtyPalette(true);
		setPenCopyColorChg(color == 1);
		this.penCopyColor = color;
	}

	/**
	 * Copy of the pen's "over" attribute, handled like the width, pattern and color copies: 1 sets
	 * the flag, and any change marks the palette dirty.
	 */
	public void setPenCopyOverChg(boolean penCopyOverChg) {
		this.penCopyOverChg = penCopyOverChg;
	}
	public boolean isPenCopyOverChg() {
		return penCopyOverChg;
	}
	public int getPenCopyOver() {
		return penCopyOver;
	}
	public void setPenCopyOver(int over) {
		if (over != penCopyOver) this.setDirtyPalette(true);
		setPenCopyOverChg(over == 1);
		this.penCopyOver = over;
	}

	/**
	 * Gets the path to the palette file.
	 * @return Returns a String.
	 */
	public String getPalettePath() {
		return palettePath;
	}
	/**
	 * Sets the path to the palette file.
	 * @param palettePath The palettePath to set.
	 */
	public void setPalettePath(String palettePath) {
		this.palettePath = palettePath;
	}

	/**
	 * Static and initialized once when the class loads. It is not part of any instance's
	 * serialized state.
	 */
	protected static int oldPen = 0xFFFF;

}
