/*
 * Get and set shutdown and reboot choices, each a String, with a dirty flag.
 */
package xes.rmi.chinstrap.transfer;

/**
 * The Shutdown values shared by ShutdownActionForm, ChinstrapUtils.
 */
public interface ShutdownValues {
  boolean isDirtyShutdown();
  void setDirtyShutdown(boolean value);
  String getRebootApp();
  void setRebootApp(String value);
  String getRebootController();
  void setRebootController(String value);
  String getShutdownController();
  void setShutdownController(String value);
  /**
   * The type is a String, like the other choices.
   */
  String getShutdownType();
  void setShutdownType(String value);
}
