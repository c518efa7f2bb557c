/*
 * Get and set HP-GL emulation settings, mostly ints with Np and RtlRes as Strings, plus dirty
 * state.
 */
package xes.rmi.chinstrap.transfer;

/**
 * The Hpgl values shared by ChinstrapEmul.
 */
public interface HpglValues {
  boolean isDirtyHpgl();
  void setDirtyHpgl(boolean value);
  int getHpglForceGrid();
  void setHpglForceGrid(int value);
  int getHpglIgnorePs();
  void setHpglIgnorePs(int value);
  int getHpglMc();
  void setHpglMc(int value);
  int getHpglMode();
  void setHpglMode(int value);
  /**
   * Np and RtlRes are the only String values here.
   */
  String getHpglNp();
  void setHpglNp(String value);
  int getHpglOverride();
  void setHpglOverride(int value);
  int getHpglPalette();
  void setHpglPalette(int value);
  int getHpglResetEof();
  void setHpglResetEof(int value);
  int getHpglRoundLine();
  void setHpglRoundLine(int value);
  String getHpglRtlRes();
  void setHpglRtlRes(String value);
  /**
   * Each HpglTerm value is an int with its own getter and setter.
   */
  int getHpglTermAf();
  void setHpglTermAf(int value);
  int getHpglTermAh();
  void setHpglTermAh(int value);
  int getHpglTermFr();
  void setHpglTermFr(int value);
  int getHpglTermNr();
  void setHpglTermNr(int value);
  int getHpglTermOff();
  void setHpglTermOff(int value);
  int getHpglTermPg();
  void setHpglTermPg(int value);
  int getHpglTermRp();
  void setHpglTermRp(int value);
  int getHpglTermSp();
  void setHpglTermSp(int value);
  /**
   * Int form of the dirty state, beside the boolean isDirtyHpgl. It takes no argument.
   */
  int dirtyHpgl();
}
