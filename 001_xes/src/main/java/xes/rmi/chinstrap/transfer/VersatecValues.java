/*
 * Declares read and write access to a dirty flag, two settings held as String and three as int;
 * the flag accessors use the short name Versa.
 */
package xes.rmi.chinstrap.transfer;

/**
 * The Versatec values shared by VersatecActionForm, ChinstrapEmul.
 */
public interface VersatecValues {
  boolean isDirtyVersa();
  void setDirtyVersa(boolean value);
  String getVersaBytes();
  void setVersaBytes(String value);
  String getVersaChars();
  void setVersaChars(String value);
  int getVersaDevice();
  void setVersaDevice(int value);
  int getVersaEncoding();
  void setVersaEncoding(int value);
  int getVersaResolution();
  void setVersaResolution(int value);
}
