/*
 * Get and set the old, new and confirming password Strings, with a dirty flag.
 */
package xes.rmi.chinstrap.transfer;

/**
 * The Password values shared by PasswordActionForm, ChinstrapUtils.
 */
public interface PasswordValues {
  /**
   * Each of the three is a String of its own.
   */
  String getConfirmPassword();
  void setConfirmPassword(String value);
  boolean isDirtyPassword();
  void setDirtyPassword(boolean value);
  String getNewPassword();
  void setNewPassword(String value);
  String getOldPassword();
  void setOldPassword(String value);
}
