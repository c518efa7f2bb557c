/*
 * Get and set justification and margin values, as Strings, with display units and units override
 * as ints.
 */
package xes.rmi.chinstrap.transfer;

/**
 * The Justification values shared by JustificationActionForm, ChinstrapDefaults.
 */
public interface JustificationValues {
  /**
   * Justification and margins keep separate dirty flags.
   */
  boolean isDirtyJustify();
  void setDirtyJustify(boolean value);
  boolean isDirtyMargins();
  void setDirtyMargins(boolean value);
  int getDisplayUnits();
  void setDisplayUnits(int value);
  String getJustifyX();
  void setJustifyX(String value);
  String getJustifyXAbs();
  void setJustifyXAbs(String value);
  String getJustifyXVal();
  void setJustifyXVal(String value);
  String getJustifyY();
  void setJustifyY(String value);
  String getJustifyYAbs();
  void setJustifyYAbs(String value);
  String getJustifyYVal();
  void setJustifyYVal(String value);
  String getMarginBottom();
  void setMarginBottom(String value);
  String getMarginLeft();
  void setMarginLeft(String value);
  String getMarginRight();
  void setMarginRight(String value);
  String getMarginTop();
  void setMarginTop(String value);
  /**
   * A single margins value besides the four per-side margins.
   */
  String getMargins();
  void setMargins(String value);
  /**
   * Same signature as in MediaSelectValues, so one class can implement both with one method.
   */
  int getUnitsOverride();
  void setUnitsOverride(int value);
  /**
   * Public clone returning Object, as in DefaultValues.
   */
  Object clone();
}
