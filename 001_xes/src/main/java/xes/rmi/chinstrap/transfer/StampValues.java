/*
 * Get and set stamp settings: the choice, placement and scaling of a stamp, its list of choices,
 * and a dirty flag.
 */
package xes.rmi.chinstrap.transfer;

import java.util.ArrayList;

/**
 * The Stamp values shared by StampActionForm, ChinstrapDefaults.
 */
public interface StampValues {
  String getDeleteStamp();
  void setDeleteStamp(String value);
  boolean isDirtyStamps();
  void setDirtyStamps(boolean value);
  int getDisplayUnits();
  void setDisplayUnits(int value);
  int getHttpStamp();
  void setHttpStamp(int value);
  /**
   * The list of choices behind getHttpStamp.
   */
  ArrayList getHttpStamps();
  void setHttpStamps(ArrayList value);
  int getNameStamp();
  void setNameStamp(int value);
  /**
   * An int here, unlike the String values of PasswordValues.
   */
  int getPassword();
  void setPassword(int value);
  int getRotateStamp();
  void setRotateStamp(int value);
  int getScaleStamp();
  void setScaleStamp(int value);
  String getScalingStamp();
  void setScalingStamp(String value);
  String getXposAbsStamp();
  void setXposAbsStamp(String value);
  /**
   * Each axis has an int position, a String absolute position and an int relative value, as in
   * LabelValues.
   */
  int getXposStamp();
  void setXposStamp(int value);
  int getXrelStamp();
  void setXrelStamp(int value);
  String getYposAbsStamp();
  void setYposAbsStamp(String value);
  int getYposStamp();
  void setYposStamp(int value);
  int getYrelStamp();
  void setYrelStamp(int value);
}
