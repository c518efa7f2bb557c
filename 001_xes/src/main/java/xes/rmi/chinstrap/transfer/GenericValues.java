/*
 * Interface of setters only, for general controller settings: date and time parts as ints, date
 * format with its ArrayList of choices, units, and dirty flags.
 */
package xes.rmi.chinstrap.transfer;

import java.util.ArrayList;

/**
 * The Generic values shared by ChinstrapConfig.
 */
public interface GenericValues {
  void setActiveParm(String value);
  void setDateFormat(int value);
  void setDateFormats(ArrayList value);
  void setDay(int value);
  void setDebugToDisk(String value);
  /**
   * Generic and time settings each have their own dirty flag.
   */
  void setDirtyGeneric(boolean value);
  void setDirtyTime(boolean value);
  void setDisplayUnits(int value);
  void setHour(int value);
  void setInternational(boolean value);
  void setMinute(int value);
  void setMonth(int value);
  void setPmtRefresh(String value);
  void setSecond(int value);
  void setUnitsOverride(int value);
  void setYear(int value);
}
