/*
 * Get and set label values: the label texts as Strings, placement per axis, and a font with its
 * ArrayList of fonts.
 */
package xes.rmi.chinstrap.transfer;

import java.util.ArrayList;

/**
 * The Label values shared by LabelActionForm, ChinstrapDefaults.
 */
public interface LabelValues {
  /**
   * The default label is an int, while the label texts are Strings.
   */
  int getDefaultLabel();
  void setDefaultLabel(int value);
  boolean isDirtyLabels();
  void setDirtyLabels(boolean value);
  int getDisplayUnits();
  void setDisplayUnits(int value);
  int getFont();
  void setFont(int value);
  /**
   * An ArrayList, with the same signature as getFonts in PrinterValues.
   */
  ArrayList getFonts();
  void setFonts(ArrayList value);
  String getPlotLabel();
  void setPlotLabel(String value);
  String getPointLabel();
  void setPointLabel(String value);
  String getRotLabel();
  void setRotLabel(String value);
  String getShadeLabel();
  void setShadeLabel(String value);
  String getXposAbsLabel();
  void setXposAbsLabel(String value);
  /**
   * Each axis has three values: an int position, a String absolute position and an int relative
   * value.
   */
  int getXposLabel();
  void setXposLabel(int value);
  int getXrelLabel();
  void setXrelLabel(int value);
  String getYposAbsLabel();
  void setYposAbsLabel(String value);
  int getYposLabel();
  void setYposLabel(int value);
  int getYrelLabel();
  void setYrelLabel(int value);
}
