package xes.rmi.chinstrap.transfer;

/**
 * The Reset values shared by ResetActionForm, ChinstrapUtils.
 */
public interface ResetValues {
  boolean isDirtyReset();
  void setDirtyReset(boolean value);
  String getReset();
  void setReset(String value);
}
