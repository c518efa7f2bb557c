/*
 * Get and set security values: an action String, int mode and error values, a dirty flag and an
 * immediate flag.
 */
package xes.rmi.chinstrap.transfer;

/**
 * The Security values shared by SecurityActionForm, ChinstrapConfig.
 */
public interface SecurityValues {
  String getActionStr();
  void setActionStr(String value);
  boolean isDirtySecurity();
  void setDirtySecurity(boolean value);
  int getDowError();
  void setDowError(int value);
  int getDowIIO();
  void setDowIIO(int value);
  int getDowMode();
  void setDowMode(int value);
  int getDowOD();
  void setDowOD(int value);
  int getErrorNum();
  void setErrorNum(int value);
  /**
   * A second boolean, separate from the dirty flag.
   */
  boolean isImmediateEnabled();
  void setImmediateEnabled(boolean value);
}
