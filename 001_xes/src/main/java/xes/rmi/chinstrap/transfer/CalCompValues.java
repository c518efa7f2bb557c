/*
 * Getter and setter pairs for CalComp emulation settings, mostly ints with a few Strings, plus
 * dirty state.
 */
package xes.rmi.chinstrap.transfer;

/**
 * The CalComp values shared by ChinstrapEmul.
 */
public interface CalCompValues {
  int getCalCompAddr999();
  void setCalCompAddr999(int value);
  int getCalCompAddr9999();
  void setCalCompAddr9999(int value);
  int getCalCompCheckSum();
  void setCalCompCheckSum(int value);
  /**
   * Eom, Size and Sync are Strings, while the other CalComp settings are ints.
   */
  String getCalCompEom();
  void setCalCompEom(String value);
  int getCalCompEop();
  void setCalCompEop(int value);
  int getCalCompEopVal();
  void setCalCompEopVal(int value);
  int getCalCompForcePlot();
  void setCalCompForcePlot(int value);
  int getCalCompManual();
  void setCalCompManual(int value);
  int getCalCompNewPlot();
  void setCalCompNewPlot(int value);
  int getCalCompNumSync();
  void setCalCompNumSync(int value);
  int getCalCompOver();
  void setCalCompOver(int value);
  int getCalCompPalette();
  void setCalCompPalette(int value);
  int getCalCompPause();
  void setCalCompPause(int value);
  String getCalCompSize();
  void setCalCompSize(String value);
  int getCalCompStartPlot();
  void setCalCompStartPlot(int value);
  String getCalCompSync();
  void setCalCompSync(String value);
  int getCalCompTof();
  void setCalCompTof(int value);
  /**
   * Boolean dirty flag, paired with setDirtyCalComp.
   */
  boolean isDirtyCalComp();
  void setDirtyCalComp(boolean value);
  /**
   * Returns an int with no argument, separate from the boolean isDirtyCalComp. How the two relate
   * rests on the implementing class.
   */
  int dirtyCalComp();
}
