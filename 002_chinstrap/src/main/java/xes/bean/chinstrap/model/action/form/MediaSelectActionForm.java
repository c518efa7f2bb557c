package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.MediaSelectValues;

/**
 *  Struts form bean holding the media selection settings.
 *  It extends RowsForm and implements Serializable.
 *  Setters mark the form dirty when a value changes.
 */
public class MediaSelectActionForm extends RowsForm implements Serializable, MediaSelectValues {
	/** serialVersionUID */
	private static final long serialVersionUID = 7526472295622777712L;

	protected String mediaSize="";
    protected String mediaType="";
    protected String mediaSource="";
    protected String mediaDetect="";
    protected String mediaCollate="";
    protected String mediaCopies="";
    protected String mediaOversize="";
    protected String mediaUndersize="";
    protected String mediaMaxPlotLen="";
	protected String mediaMismatchQ="";
    protected String remoteMM="";
    /**
     * copyTo and copyFrom treat the units as metric when this value equals displayUnitsCM or
     * displayUnitsMM. All three start at 0, so the plot length is converted until they are set to
     * distinct values.
     */
    protected int displayUnits=0;
	/** display units value for centimeters */
	protected int displayUnitsCM = 0;
	/** display units value for millimeters */
	protected int displayUnitsMM = 0;
    /** units override */
    protected int unitsOverride=0;
	protected String i18nDisplayUnits="";
    protected boolean dirtyMedia=false;
    /**
     * These flags record whether the last value set was "1". They are derived in setMediaMismatchQ
     * and setRemoteMM and are not copied by copyTo.
     */
    protected boolean mediaMismatchQChange=false;
    protected boolean remoteMMChange=false;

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
	 * Set mediaMismatchQ changes
	 * @param change media mismatch has changed
	 */
	public void setMediaMismatchQChange(boolean change) {
		mediaMismatchQChange = change;
	}

	/**
	 * Get mediaMismatchQ changes
	 * @return   media mismatch has changed
	 */
	public boolean isMediaMismatchQChange() {
		return(mediaMismatchQChange);
	}


	/**
	 * Set remoteMM changes
	 * @param change remote mismatch has changed
	 */
	public void setRemoteMMChange(boolean change) {
		remoteMMChange = change;
	}

	/**
	 * Get remoteMM changes
	 * @return   remote mismatch has changed
	 */
	public boolean isRemoteMMChange() {
		return(remoteMMChange);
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
	 * Set the display units value for CM
	 * @param  units   display units value for CM
	 */
	public void setDisplayUnitsCM(int units) {
		displayUnitsCM = units;
		return;
	}

	/**
	 * Get the display units value for CM
	 */
	public int getDisplayUnitsCM() {
		return displayUnitsCM;
	}


	/**
	 * Set the display units value for MM
	 * @param  units   display units value for MM
	 */
	public void setDisplayUnitsMM(int units) {
		displayUnitsMM = units;
		return;
	}

	/**
	 * Get the display units value for MM
	 */
	public int getDisplayUnitsMM() {
		return displayUnitsMM;
	}


    /**
     *  display units.
     *
     *@param  units    display units. 
     *@see #getDisplayUnits
     */
    public void setDisplayUnits(int units){
        displayUnits = units;
    }

    /**
     *  display units.
     *
     *@return    display units. 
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
     *  media size.
     *
     *@param  size    media size. 
     */
    public void setMediaSize(String size){
        // Dirty is set only when old and new values are both non-null and differ. Changes to or
        // from null are stored but never mark the form. No setter clears the flag.
        if (size!=null && mediaSize!=null && !size.equals(mediaSize)) {
            setDirtyMedia(true);
        }
        mediaSize = size;
    }

    /**
     *  media size.
     *
     *@return   media size. 
     */
    public String getMediaSize(){
            return(mediaSize);
    }


    /**
     *  media type.
     *
     *@param  type    media type. 
     */
    public void setMediaType(String type){
        if (type!=null && mediaType!=null && !type.equals(mediaType)) {
            setDirtyMedia(true);
        }
        mediaType = type;
    }

    /**
     *  media type.
     *
     *@return media type. 
     */
    public String getMediaType(){
		return(mediaType);
    }


    /**
     *  media source.
     *
     *@param  source    media source. 
     */
    public void setMediaSource(String source){
        if (source!=null && mediaSource!=null && !source.equals(mediaSource)) {
            setDirtyMedia(true);
        }
        mediaSource = source;
    }

    /**
     *  media source.
     *
     *@return   media source. 
     */
    public String getMediaSource(){
            return(mediaSource);
    }


    /**
     *  media detect.
     *
     *@param  detect    media detect. 
     */
    public void setMediaDetect(String detect){
        if (detect!=null && mediaDetect!=null && !detect.equals(mediaDetect)) {
            setDirtyMedia(true);
        }
        mediaDetect = detect;
    }

    /**
     *  media detect.
     *
     *@return media detect. 
     */
    public String getMediaDetect(){
        return(mediaDetect);
    }


    /**
     *  media collate.
     *
     *@param  collate    media collate. 
     */
    public void setMediaCollate(String collate){
        if (collate!=null && mediaCollate!=null && !collate.equals(mediaCollate)) {
            setDirtyMedia(true);
        }
        mediaCollate = collate;
    }

    /**
     *  media collate.
     *
     *@return   media collate. 
     */
    public String getMediaCollate(){
        return(mediaCollate);
    }


    /**
     *  media copies.
     *
     *@param  copies    media copies. 
     */
    public void setMediaCopies(String copies){
        if (copies!=null && mediaCopies!=null && !copies.equals(mediaCopies)) {
            setDirtyMedia(true);
        }
        mediaCopies = copies;
    }

    /**
     *  media copies.
     *
     *@return   media copies. 
     */
    public String getMediaCopies(){
        return(mediaCopies);
    }


    /**
     *  media oversize.
     *
     *@param  over    media oversize. 
     */
    public void setMediaOversize(String over){
        if (over!=null && mediaOversize!=null && !over.equals(mediaOversize)) {
            setDirtyMedia(true);
        }
        mediaOversize = over;
    }

    /**
     *  media oversize.
     *
     *@return   media oversize. 
     */
    public String getMediaOversize(){
        return(mediaOversize);
    }


    /**
     *  media undersize.
     *
     *@param  under    media undersize. 
     */
    public void setMediaUndersize(String under){
        if (under!=null && mediaUndersize!=null && !under.equals(mediaUndersize)) {
            setDirtyMedia(true);
        }
        mediaUndersize = under;
    }

    /**
     *  media undersize.
     *
     *@return   media undersize. 
     */
    public String getMediaUndersize(){
        return(mediaUndersize);
    }
    /**
     *  media max plot length.
     *
     *@param  len    media max plot length. 
     */
    public void setMediaMaxPlotLen(String len){
        if (len!=null && mediaMaxPlotLen!=null && !len.equals(mediaMaxPlotLen)) {
            setDirtyMedia(true);
        }
        mediaMaxPlotLen = len;
    }

    /**
     *  media max plot length.
     *
     *@return   media max plot length. 
     */
    public String getMediaMaxPlotLen(){
        return(mediaMaxPlotLen);
    }


    /**
     *  media mismatch.
     *
     *@param  q    media mismatch. 
     */
    public void setMediaMismatchQ(String q){
        if (q!=null && mediaMismatchQ!=null && !q.equals(mediaMismatchQ)) {
            setDirtyMedia(true);
        }
		// Precondition: q must be non-null, since equals is called on it. The change flag is true
		// whenever the new value is "1", whether or not it differs from the old one.
		setMediaMismatchQChange(q.equals("1") ? true : false);
        mediaMismatchQ = q;
    }

    /**
     *  media mismatch
     *
     *@return   string 1 -- (true) query user
     */
    public String getMediaMismatchQ(){
        return(mediaMismatchQ);
    }



    /**
     *  remote media mismatch.
     *
     *@param  mm    remote media mismatch is currently on. 
     */
    public void setRemoteMM(String mm){
        if (mm!=null && remoteMM!=null && !mm.equals(remoteMM)) {
            setDirtyMedia(true);
        }
		// Precondition: mm must be non-null. As with mediaMismatchQ, the flag means the new value
		// is "1", not that it changed.
		setRemoteMMChange(mm.equals("1") ? true : false);
        remoteMM = mm;
    }

    /**
     *  remote media mismatch
     *
     *@return   remote media mismatch is currently on 
     */
    public String getRemoteMM(){
        return(remoteMM);
    }


    /**
     *  media has changed.
     *
     *@param  dirty    media has been changed. 
     */
    public void setDirtyMedia(boolean dirty){
        dirtyMedia = dirty;
    }

    /**
     *  media has changed.
     *
     *@return   media has been changed. 
     */
    public boolean isDirtyMedia(){
            return(dirtyMedia);
    }


    /**
     *  Global copy method -- it takes media select values from this form and
     *  copies them into another object that implements the media select values interface
     *
     *@param  destination  the object that the media select values are being copied to
     */
    public void copyTo(MediaSelectValues destination) {
		String plotLen = null;

        // Copying onto itself is skipped, and a null destination is ignored.
        if( this == destination || destination == null ) return;

		try {
			// Throwing here sends non-metric units to the catch branch. The plot length is then
			// copied unchanged instead of being divided.
			if ( getDisplayUnits() != getDisplayUnitsCM() && getDisplayUnits() != getDisplayUnitsMM() ) throw new Exception("ISINCHES");
			// new Double throws on null or non-numeric text, and the catch then passes the raw
			// value through, so a null length stays null.
			Double d = new Double(mediaMaxPlotLen);
			// Metric units store the length ten times larger than the destination expects, so it
			// is divided by 10: "250" becomes "25.0".
			plotLen = Double.toString((double) d.doubleValue()/10);
		} catch (Exception e) {
			//not metric units or not a number -- pass untouched
			plotLen = mediaMaxPlotLen;
		}
        
        // The other fields are copied as stored. displayUnitsCM, displayUnitsMM and the i18n
        // string are not transferred.
        destination.setMediaSize(mediaSize);
        destination.setMediaType(mediaType);
        destination.setMediaSource(mediaSource);
        destination.setMediaDetect(mediaDetect);
        destination.setMediaCollate(mediaCollate);
        destination.setMediaCopies(mediaCopies);
        destination.setMediaOversize(mediaOversize);
        destination.setMediaUndersize(mediaUndersize);
		destination.setMediaMaxPlotLen(plotLen);
        destination.setMediaMismatchQ(mediaMismatchQ);
        destination.setRemoteMM(remoteMM);

        destination.setDisplayUnits(displayUnits);
        destination.setUnitsOverride(unitsOverride);

		// This is copied after the setters above, which may have marked the destination dirty. The
		// destination therefore ends with exactly this form's flag.
		destination.setDirtyMedia(dirtyMedia);
    }


    /**
     *  Global copy method -- it takes media select values from an object and
     *  copies them into this form
     *
     *@param  source  the object that the media select values are being copied from
     */
    public void copyFrom(MediaSelectValues source) {
		String plotLen = null;
		
        // Copying from itself is skipped, and a null source is ignored.
        if( this == source || source == null ) return;
        
		try {
			// The metric check compares the source's units with this form's CM and MM values, so
			// those must already be set on this form.
			if ( source.getDisplayUnits() != getDisplayUnitsCM() && source.getDisplayUnits() != getDisplayUnitsMM() ) throw new Exception("ISINCHES");
			Double d = new Double(source.getMediaMaxPlotLen());
			double temp = d.doubleValue();
			// This is the inverse of copyTo: multiply by 10, then truncate toward zero. "25.07"
			// gives 250.7 and then "250", and "25.0" comes back as "250". Values beyond int range
			// saturate at Integer.MAX_VALUE.
			temp = new BigDecimal(d.toString()).movePointRight(1).doubleValue();
			int result = new Double(temp).intValue();
			plotLen = Integer.toString(result) ;
		} catch (Exception e) {
			//not metric units or not a number -- pass untouched
			plotLen = source.getMediaMaxPlotLen();
		}

        setMediaSize(source.getMediaSize());
        setMediaType(source.getMediaType());
        setMediaSource(source.getMediaSource());
        setMediaDetect(source.getMediaDetect());
        setMediaCollate(source.getMediaCollate());
        setMediaCopies(source.getMediaCopies());
        setMediaOversize(source.getMediaOversize());
        setMediaUndersize(source.getMediaUndersize());
        setMediaMaxPlotLen(plotLen);
        // The source must return non-null mismatch and remoteMM values, because these setters call
        // equals on their argument.
        setMediaMismatchQ(source.getMediaMismatchQ());
        setRemoteMM(source.getRemoteMM());

        // The units are set after the plot length. The conversion above already used the source's
        // units, so this order does not affect it.
        setDisplayUnits(source.getDisplayUnits());
        setUnitsOverride(source.getUnitsOverride());

		// This is set last for the same reason: it overrides any dirty marking done by the setters
		// above.
		setDirtyMedia(source.isDirtyMedia());
	}

	/**
	 * Clone the form
	 */
	public Object clone() {
		// The clone receives what copyTo transfers, with the plot length kept at this form's scale.
		// The CM and MM unit values and the i18n string keep their initial defaults.
		MediaSelectActionForm clone = new MediaSelectActionForm();

		this.copyTo(clone);
		clone.mediaMaxPlotLen = mediaMaxPlotLen;

		return clone;
	}
}
