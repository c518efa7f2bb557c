/*
 * Get and set printer settings as Strings, with display units as an int, a dirty flag, and
 * ArrayLists of fonts and languages.
 */
package xes.rmi.chinstrap.transfer;

import java.util.ArrayList;

/**
 * The Printer values shared by PrinterActionForm, ChinstrapConfig.
 */
public interface PrinterValues {
  String getAreaUsage();
  void setAreaUsage(String value);
  String getDdsEnable();
  void setDdsEnable(String value);
  boolean isDirtyPrinter();
  void setDirtyPrinter(boolean value);
  int getDisplayUnits();
  void setDisplayUnits(int value);
  /**
   * An ArrayList, with the same signature as in LabelValues.
   */
  ArrayList getFonts();
  void setFonts(ArrayList value);
  String getLanguage();
  void setLanguage(String value);
  /**
   * The list of choices behind getLanguage.
   */
  ArrayList getLanguages();
  void setLanguages(ArrayList value);
  String getLinearUsage();
  void setLinearUsage(String value);
  String getTonerDensity();
  void setTonerDensity(String value);
}
