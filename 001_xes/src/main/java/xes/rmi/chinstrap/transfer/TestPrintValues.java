/*
 * Get and set test-print choices, each a String, with a dirty flag.
 */
package xes.rmi.chinstrap.transfer;

/**
 * The TestPrint values shared by TestPrintActionForm, ChinstrapUtils.
 */
public interface TestPrintValues {
  boolean isDirtyTestPrint();
  void setDirtyTestPrint(boolean value);
  String getLarge();
  void setLarge(String value);
  String getMedium();
  void setMedium(String value);
  String getPs();
  void setPs(String value);
  String getSmall();
  void setSmall(String value);
  /**
   * The type is a String, beside the size choices.
   */
  String getTestPrintType();
  void setTestPrintType(String value);
}
