package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.PrinterValues;

/**
 * A form bean that defines the fields collected as a result of filling out the Printer Setup form.
 */	
public class PrinterActionForm extends RowsForm implements Serializable, PrinterValues {
	private static final long serialVersionUID = 7526472295622777712L;
	protected int displayUnits = 0;
	protected int mmDisplayUnit = 0;
	/** The area usage field in the Printer Setup form. */
	protected String areaUsage = null;
	/** The linear usage field in the Printer Setup form. */
	protected String linearUsage = "";
	/** The toner density field in the Printer Setup form. */
	protected String tonerDensity = "";
	/** The language field in the Printer Setup form. */
	protected String language = "";
	/** The error page field in the Printer Setup form. */
	protected String errorPage = "";
	/** The finish banner field in the Printer Setup form. */
	protected String finishBanner = "";
	/** The diag page field in the Printer Setup form. */
	protected String diagPage = "0";
	/** The dds enable field in the Printer Setup form. */
	protected String ddsEnable = "0";
	/** The banner enable field in the Printer Setup form. */
	protected String bannerEnable = "0";
	/** Whether the diag page field is selected. */
	protected boolean diagPageChange = false;
	/** Whether the dds enable field is selected. */
	protected boolean ddsEnableChange = false;
	/** Whether the banner enable field is selected. */
	protected boolean bannerEnableChange = false;
	/**
	 * Set to true when toner density, language, error page, finish banner, diag page, DDS enable
	 * or banner enable changes.
	 */
	protected boolean dirtyPrinter = false;
	/**
	 * Set to true only by a change of language, which also marks the printer dirty.
	 */
	protected boolean dirtyLocale = false;

	/** The fonts array of Strings */
	protected ArrayList fonts = new ArrayList();

	/**
	 * Performs no server-side validation; always returns an empty set of errors.
	 * @see org.apache.struts.action.ActionForm#validate(
	 *					org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
	 */
	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest request) {
		ActionErrors actionErrors = new ActionErrors();
		return actionErrors;
	}

	/**
	 * Always returns null.
	 * @return Returns null.
	 */
	public ArrayList getLanguages() {
		// These three list accessors ignore their arguments and always return null. Callers must
		// not iterate the result.
		return null;
	}
	/**
	 * Does nothing.
	 * @param languages Ignored.
	 */
	public void setLanguages(ArrayList languages) {
	}

	/**
	 * Always returns null.
	 * @return Returns null. 
	 */
	public ArrayList getErrorPages() {
		return null;
	}
	/**
	 * Does nothing.
	 * @param errorPages Ignored.
	 */
	public void setErrorPages(ArrayList errorPages) {
	}

	/**
	 * Always returns null.
	 * @return Returns null.
	 */
	public ArrayList getFinishBanners() {
		return null;
	}
	/**
	 * Does nothing.
	 * @param finishBanners Ignored.
	 */
	public void setFinishBanners(ArrayList finishBanners) {
	}

	/**
	 * Sets the fonts field.
	 * @param al An array list of Strings.
	 */
	public void setFonts(ArrayList al) {
		fonts = al;
	}
	/**
	 * Gets the fonts selected for use on the printer. 
	 * @return Returns a ArrayList that consists of font strings the user wishes to have installed on the printer.
	 */
	public ArrayList getFonts() {
		return fonts;
	}
	/**
	 * Gets a list of font names separated by a comma and an HTML line break.
	 * @return Returns a String.
	 */
	public String getFontList() {
		// Example: ["A","B","C"] gives "A,<br>B,<br>C", and an empty list gives "". fonts must be
		// non-null and hold only Strings, because each element is cast.
		String s = null;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < fonts.size(); i++) {
			s = (String) fonts.get(i);
			sb.append(s);
			if (i < fonts.size()-1) {
				sb.append(",");
				sb.append("<br>");
			}
		}
		s = sb.toString();
		return s;
	}

	public int getDisplayUnits() {
		return displayUnits;
	}
	public void setDisplayUnits(int displayUnits) {
		this.displayUnits = displayUnits;
	}

	public int getMmDisplayUnit() {
		return mmDisplayUnit;
	}
	public void setMmDisplayUnit(int displayUnit) {
		this.mmDisplayUnit = displayUnit;
	}

	public void setDirtyPrinter(boolean b) {
		dirtyPrinter = b;
	}
	public boolean isDirtyPrinter() {
		return dirtyPrinter;
	}

	public void setDirtyLocale(boolean b) {
		dirtyLocale = b;
	}
	public boolean isDirtyLocale() {
		return dirtyLocale;
	}
	
	/**
	 * Sets the area usage field.
	 * @param s A string.
	 */
	public void setAreaUsage(String s) {
		this.areaUsage = s;
	}
	/**
	 * Gets the area usage field. 
	 * @return Returns a String.
	 */
	public String getAreaUsage() {
		return areaUsage;
	}

	/**
	 * Sets the linear usage field.
	 * @param s A string.
	 */
	public void setLinearUsage(String s) {
		this.linearUsage = s;
	}
	/**
	 * Gets the linear usage field. 
	 * @return Returns a String.
	 */
	public String getLinearUsage() {
		return linearUsage;
	}

	/**
	 * Sets the toner density  field.
	 * @param s A string.
	 */
	public void setTonerDensity(String s) {
		// A change from null or to null never marks the printer dirty. The comparison is a
		// case-sensitive String.equals.
		if (s != null && tonerDensity != null && !s.equals(tonerDensity)) this.setDirtyPrinter(true);			
		this.tonerDensity = s;
	}
	/**
	 * Gets the toner density field. 
	 * @return Returns a String.
	 */
	public String getTonerDensity() {
		return tonerDensity;
	}

	/**
	 * Sets the language field.
	 * @param s A string.
	 */
	public void setLanguage(String s) {
		// A language change marks both the printer and the locale dirty.
		if (s != null && language != null && !s.equals(language)) {
			this.setDirtyPrinter(true);
			this.setDirtyLocale(true);
		}
		this.language = s;
	}
	/**
	 * Gets the language field. 
	 * @return Returns a String.
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * Sets the error page field.
	 * @param s A string.
	 */
	public void setErrorPage(String s) {
		if (s != null && errorPage != null && !s.equals(errorPage)) this.setDirtyPrinter(true);
		this.errorPage = s;
	}
	/**
	 * Gets the error page field. 
	 * @return Returns a String.
	 */
	public String getErrorPage() {
		return errorPage;
	}

	/**
	 * Sets the finish banner field.
	 * @param s A string.
	 */
	public void setFinishBanner(String s) {
		if (s != null && finishBanner != null && !s.equals(finishBanner)) this.setDirtyPrinter(true);			
		this.finishBanner = s;
	}
	/**
	 * Gets the finish banner page field. 
	 * @return Returns a String.
	 */
	public String getFinishBanner() {
		return finishBanner;
	}
	
	/**
  	 * Sets the diagPageChange field.
  	 * @param diagPageChange The diagPageChange to set.
  	 */
  	public void setDiagPageChange(boolean diagPageChange) {
  		this.diagPageChange = diagPageChange;	
  	}
  	/**
  	 * Gets the diagPageChange.
  	 * @return Returns a boolean.
  	 */
  	public boolean isDiagPageChange() {
  		return diagPageChange;
  	}

  	/**
	 * Gets the diagPage.
	 * @return Returns a String.
	 */
	public String getDiagPage() {
		return diagPage;
	}
	/**
	 * Sets the diagPage.
	 * @param s The diagPage to set.
	 */
	public void setDiagPage(String s) {
		// The dirty check allows null, but the next line calls s.equals, so the argument must be
		// non-null.
		if (s != null && diagPage != null && !s.equals(diagPage)) this.setDirtyPrinter(true);			
		// The change flag is true only when the value is exactly "1".
		this.setDiagPageChange(s.equals("1"));
		this.diagPage = s;
	}

	/**
  	 * Sets the ddsEnableChange field.
  	 * @param ddsEnableChange The ddsEnableChange to set.
  	 */
  	public void setDdsEnableChange(boolean ddsEnableChange) {
  		this.ddsEnableChange = ddsEnableChange;	
  	}
	/**
	 * Gets the ddsEnableChange.
	 * @return Returns a boolean.
	 */
	public boolean isDdsEnableChange() {
		return ddsEnableChange;
	}
	
	/**
	 * Gets the ddsEnable field.
	 * @return Returns a String.
	 */
	public String getDdsEnable() {
		return ddsEnable;
	}
	/**
	 * Sets the ddsEnable field.
	 * @param s The ddsEnable to set.
	 */
	public void setDdsEnable(String s) {
		if (s != null && ddsEnable != null && !s.equals(ddsEnable)) this.setDirtyPrinter(true);	
		// The flag is true only for "1", and the argument must be non-null.
		this.setDdsEnableChange(s.equals("1"));		
		this.ddsEnable = s;
	}

	/**
  	 * Sets the bannerEnableChange field.
  	 * @param bannerEnableChange The bannerEnableChange to set.
  	 */
  	public void setBannerEnableChange(boolean bannerEnableChange) {
  		this.bannerEnableChange = bannerEnableChange;	
  	}
  	/**
  	 * Gets the bannerEnableChange.
  	 * @return Returns a boolean.
  	 */
  	public boolean isBannerEnableChange() {
		return bannerEnableChange;
	}

  	/**
	 * Gets the bannerEnable field.
	 * @return Returns a String.
	 */
	public String getBannerEnable() {
		return bannerEnable;
	}
	/**
	 * Sets the bannerEnable field.
	 * @param s The bannerEnable to set.
	 */
	public void setBannerEnable(String s) {
		if (s != null && bannerEnable != null && !s.equals(bannerEnable)) this.setDirtyPrinter(true);
		// The flag is true only for "1", and the argument must be non-null.
		this.setBannerEnableChange(s.equals("1"));		
		this.bannerEnable = s;
	}

}
