/*
 * Holds the general settings as typed values. Most setters compare the posted value with the
 * current one and raise a dirty flag only on a real change, so the update can tell which groups to
 * send. reset leaves the three dirty flags alone, so they persist across requests in the session
 * until their own setters lower them.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * The general settings page: time zone (region and area menus), clock, date format, units, PMT
 * refresh, active-user parameter and debug to disk. A changed clock or zone marks the time dirty,
 * the other settings mark the general settings dirty. It lives in the session, so the update still
 * has the menus the view built.
 */
public class GenericActionForm extends RowsForm implements Serializable {
	private static final long serialVersionUID = 7526472295622777712L;
	protected String generic = null;
	protected int region = 0;
	protected int area = 0;
	protected ArrayList regions = new ArrayList();
	protected ArrayList areas = new ArrayList();
	protected boolean dirtyGeneric = false;
	protected boolean dirtyTime = false;
	/**
	 * Raised together with dirtyGeneric by a changed active-user parameter, so the update can
	 * handle that parameter apart from the other general settings.
	 */
	protected boolean dirtyActUsr = false;
	protected boolean debugToDiskChange = false;
	/**
	 * Starts as "0"; only the text "1" raises debugToDiskChange.
	 */
	protected String debugToDisk = "0";
	protected String activeParm = "";
	protected String pmtRefresh = "";
	protected int displayUnits = 0;
	protected int dateFormat = 0;
	protected boolean international = false;
	protected int month = 0;
	protected int day = 0;
	protected int year = 0;
	protected int hour = 0;
	protected int minute = 0;
	protected int second = 0;

	/** The check box of debug to disk is posted only when ticked, the Save button only when pressed. */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// Cleared before each population, so the change flag reflects only this request's check
		// box; the dirty flags keep their values.
		debugToDiskChange = false;
		generic = null;
	}

	public String getGeneric() {
		return generic;
	}
	public void setGeneric(String generic) {
		this.generic = generic;
	}
	public int getRegion() {
		return region;
	}
	public void setRegion(int region) {
		// Example: region 2 with a posted 2 leaves dirtyTime alone, while a posted 3 raises it.
		// Posting 2 again later does not lower it.
		if (this.region != region) dirtyTime = true;
		this.region = region;
	}
	public int getArea() {
		return area;
	}
	public void setArea(int area) {
		if (this.area != area) dirtyTime = true;
		this.area = area;
	}
	public ArrayList getRegions() {
		return regions;
	}
	/**
	 * No comparison is made here: the caller states through dirty whether the new menu counts as a
	 * time change.
	 */
	public void setRegions(ArrayList regions, boolean dirty) {
		this.regions = regions;
		if (dirty) dirtyTime = true;
	}
	public ArrayList getAreas() {
		return areas;
	}
	public void setAreas(ArrayList areas, boolean dirty) {
		this.areas = areas;
		if (dirty) dirtyTime = true;
	}
	public int getMonth() {
		return month;
	}
	public void setMonth(int value) {
		if (month != value) dirtyTime = true;
		month = value;
	}
	public int getDay() {
		return day;
	}
	public void setDay(int value) {
		if (day != value) dirtyTime = true;
		day = value;
	}
	public int getYear() {
		return year;
	}
	public void setYear(int value) {
		if (year != value) dirtyTime = true;
		year = value;
	}
	public int getHour() {
		return hour;
	}
	public void setHour(int value) {
		if (hour != value) dirtyTime = true;
		hour = value;
	}
	public int getMinute() {
		return minute;
	}
	public void setMinute(int value) {
		if (minute != value) dirtyTime = true;
		minute = value;
	}
	public int getSecond() {
		return second;
	}
	public void setSecond(int value) {
		if (second != value) dirtyTime = true;
		second = value;
	}
	public int getDisplayUnits() {
		return displayUnits;
	}
	public void setDisplayUnits(int value) {
		// Units and date format feed dirtyGeneric, not dirtyTime.
		if (displayUnits != value) dirtyGeneric = true;
		displayUnits = value;
	}
	public int getDateFormat() {
		return dateFormat;
	}
	public void setDateFormat(int value) {
		if (dateFormat != value) dirtyGeneric = true;
		dateFormat = value;
	}
	public String getPmtRefresh() {
		return pmtRefresh;
	}
	public void setPmtRefresh(String value) {
		// String.valueOf turns a null field into "null" so equals cannot throw; a null argument
		// never equals it, so it always marks the settings dirty.
		if (!String.valueOf(pmtRefresh).equals(value)) dirtyGeneric = true;
		pmtRefresh = value;
	}
	public String getActiveParm() {
		return activeParm;
	}
	public void setActiveParm(String value) {
		// A single change raises both the active-user flag and the general flag.
		if (!String.valueOf(activeParm).equals(value)) {
			dirtyActUsr = true;
			dirtyGeneric = true;
		}
		activeParm = value;
	}
	public String getDebugToDisk() {
		return debugToDisk;
	}
	public void setDebugToDisk(String value) {
		debugToDisk = value;
		// Posting "0" or any other text leaves the flag as it was; only reset or
		// setDebugToDiskChange lowers it.
		if ("1".equals(value)) debugToDiskChange = true;
	}
	public boolean isDebugToDiskChange() {
		return debugToDiskChange;
	}
	public void setDebugToDiskChange(boolean change) {
		debugToDiskChange = change;
	}
	public boolean isInternational() {
		return international;
	}
	public void setInternational(boolean international) {
		// No dirty flag is raised here, so changing this value alone marks nothing for the update.
		this.international = international;
	}
	public boolean isDirtyGeneric() {
		return dirtyGeneric;
	}
	public void setDirtyGeneric(boolean dirty) {
		dirtyGeneric = dirty;
	}
	public boolean isDirtyTime() {
		return dirtyTime;
	}
	public void setDirtyTime(boolean dirty) {
		dirtyTime = dirty;
	}
	public boolean isDirtyActUsr() {
		return dirtyActUsr;
	}
	public void setDirtyActUsr(boolean dirty) {
		dirtyActUsr = dirty;
	}
}
