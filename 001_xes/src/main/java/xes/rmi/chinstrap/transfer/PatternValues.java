package xes.rmi.chinstrap.transfer;

/**
 * The Pattern values shared by PatternActionForm, ChinstrapEmul.
 */
public interface PatternValues {
  boolean isDirtyPattern();
  void setDirtyPattern(boolean value);
  String getPatternBmpPath();
  void setPatternBmpPath(String value);
}
