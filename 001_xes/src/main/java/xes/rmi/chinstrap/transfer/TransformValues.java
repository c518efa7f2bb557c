/*
 * Declares getters and setters for a dirty flag and eight transform values, every one held as a
 * String, so implementors exchange them as text through one interface type.
 */
package xes.rmi.chinstrap.transfer;

/**
 * The Transform values shared by TransformActionForm, ChinstrapDefaults.
 */
public interface TransformValues {
  boolean isDirtyTransform();
  void setDirtyTransform(boolean value);
  String getTransformImage();
  void setTransformImage(String value);
  String getTransformLineScale();
  void setTransformLineScale(String value);
  String getTransformPct();
  void setTransformPct(String value);
  String getTransformRot();
  void setTransformRot(String value);
  String getTransformRotVal();
  void setTransformRotVal(String value);
  String getTransformScale();
  void setTransformScale(String value);
  String getTransformX();
  void setTransformX(String value);
  String getTransformY();
  void setTransformY(String value);
  /**
   * Redeclared here so code holding only this interface can copy an implementor without casting to
   * its class.
   */
  Object clone();
}
