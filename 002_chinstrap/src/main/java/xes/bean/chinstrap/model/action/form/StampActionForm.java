/*
 * Carries the stamp settings and an optional uploaded file for Struts under the StampValues
 * contract. Most stamp setters raise dirtyStamps only when the new value differs from the stored
 * one: the int setters compare with !=, and the String setters compare with equals, only when both
 * old and new values are non-null. setDeleteStamp raises the flag on every call. The password,
 * unit, load, list and file members never touch it. Nothing here clears the flag, so a caller must
 * use setDirtyStamps(false).
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

import xes.rmi.chinstrap.transfer.StampValues;

/**
 * Form bean for the stamp settings.
 *
 */
public class StampActionForm extends RowsForm implements
    Serializable, StampValues {
    
  private static final long serialVersionUID = 7526472295622777712L;

  protected int password = 0;
  protected int displayUnits = 0;
  protected int mmDisplayUnit = 0;

  protected int xrelStamp = 0;
  protected int yrelStamp = 0;

  protected int scaleStamp = 0;
  protected int rotateStamp = 0;
  protected int xposStamp = 0;
  protected int yposStamp = 0;

  protected int httpStamp = 0;
  protected int nameStamp = 0;

  /**
   * These start as empty strings, so the first non-empty value bound counts as a change; once one
   * is set to null, its next setter call skips the comparison and stores without marking dirty.
   */
  protected String scalingStamp = "";
  protected String xposAbsStamp = "";
  protected String yposAbsStamp = "";

  protected boolean dirtyStamps = false;

  /**
   * setHttpStamps stores the given list reference itself, so later changes to that list show
   * through getHttpStamps.
   */
  protected ArrayList httpStamps = new ArrayList();
  protected String deleteStamp = "";

  /**
   * Starts null, unlike the other String fields, and its setter never marks the form dirty.
   */
  protected String loadStamp = null;

  protected FormFile theFile = null;
 
  public StampActionForm() {
    super();
  }
  
  public ActionErrors validate(ActionMapping actionMapping,
                               HttpServletRequest httpServletRequest) {
    
    ActionErrors errors = new ActionErrors();
    
    return (errors);
    
  }

  public FormFile getTheFile() {
    return(this.theFile);
  }

  public void setTheFile(FormFile theFile) {
    this.theFile = theFile;
  }
  

  public void setPassword(int pass) {
    this.password = pass;
  }
  
  public int getPassword() {
    return(this.password);
  }

  public void setLoadStamp(String s) {
    this.loadStamp = s;
  }

  public String getLoadStamp() {
    return(this.loadStamp);
  }


  public void setDeleteStamp(String s) {
    // Any delete request marks the form dirty, even a repeated or empty name.
    setDirtyStamps(true);
    this.deleteStamp = s;
  }

  public String getDeleteStamp() {
    return(this.deleteStamp);
  }

  public void setHttpStamp(int stamp) {
      // Example: binding httpStamp=0 on a fresh form leaves the flag false, while binding 1 sets
      // it.
      if (this.httpStamp != stamp) setDirtyStamps(true);
    this.httpStamp = stamp;
  }

  public int getHttpStamp() {
    return(this.httpStamp);
  }

  public ArrayList getHttpStamps() {
    return(this.httpStamps);
  }

  public void setHttpStamps(ArrayList names) {
    this.httpStamps = names;
  }

  public int getDisplayUnits() {
    return(this.displayUnits);
  }

  public void setDisplayUnits(int units) {
    this.displayUnits = units;
  }

  public int getMmDisplayUnit() {
    return(mmDisplayUnit);
  }

  public void setMmDisplayUnit(int unit) {
    mmDisplayUnit = unit;
  }

  public void setDirtyStamps(boolean dirty) {
    this.dirtyStamps = dirty;
  }

  public boolean isDirtyStamps() {
    return(this.dirtyStamps);
  }

  public void setScalingStamp(String scaling) {
    // A null argument is stored but never marks the form dirty; for example, "" to "100" marks
    // dirty, but "100" to "100" does not.
    if (scaling != null && this.scalingStamp != null 
	&& !scaling.equals(this.scalingStamp)) {
      setDirtyStamps(true);
    }
    this.scalingStamp = scaling;
  }

  public String getScalingStamp() {
    return(this.scalingStamp);
  }

  public void setXposAbsStamp(String x) {
    if (x != null && this.xposAbsStamp != null 
	&& !x.equals(this.xposAbsStamp)) {
      setDirtyStamps(true);
    }
    this.xposAbsStamp = x;
  }

  public String getXposAbsStamp() {
    return(this.xposAbsStamp);
  }

  public void setYposAbsStamp(String y) {
    if (y != null && this.yposAbsStamp != null 
	&& !y.equals(this.yposAbsStamp)) {
      setDirtyStamps(true);
    }
    this.yposAbsStamp = y;
  }

  public String getYposAbsStamp() {
    return(this.yposAbsStamp);
  }


  public void setNameStamp(int name) {
      if (this.nameStamp != name) setDirtyStamps(true);
    this.nameStamp = name;
  }

  public int getNameStamp() {
    return(this.nameStamp);
  }

  public void setRotateStamp(int rotate) {
      if (this.rotateStamp != rotate) setDirtyStamps(true);
    this.rotateStamp = rotate;
  }

  public int getRotateStamp() {
    return(this.rotateStamp);
  }

  public void setScaleStamp(int scale) {
      if (this.scaleStamp != scale) setDirtyStamps(true);
    this.scaleStamp = scale;
  }
  
  public int getScaleStamp() {
    return(this.scaleStamp);
  }

  public void setXposStamp(int x) {
      if (this.xposStamp != x) setDirtyStamps(true);
    this.xposStamp = x;
  }

  public int getXposStamp() {
    return(this.xposStamp);
  }

  public void setYposStamp(int y) {
      if (this.yposStamp != y) setDirtyStamps(true);
    this.yposStamp = y;
  }

  public int getYposStamp() {
    return(this.yposStamp);
  }

  public void setXrelStamp(int x) {
    // Relative and absolute positions are separate fields; each setter compares only with its own
    // previous value.
    if (this.xrelStamp != x) setDirtyStamps(true);
    this.xrelStamp = x;
  }

  public int getXrelStamp() {
    return(this.xrelStamp);
  }

  public void setYrelStamp(int y) {
    if (this.yrelStamp != y) setDirtyStamps(true);
    this.yrelStamp = y;
  }

  public int getYrelStamp() {
    return(this.yrelStamp);
  }
}
