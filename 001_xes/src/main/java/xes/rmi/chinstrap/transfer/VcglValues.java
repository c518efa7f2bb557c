/*
 * Declares read and write access to a dirty flag and four int settings, so a page form and its
 * counterpart can exchange them through one type.
 */
package xes.rmi.chinstrap.transfer;

/**
 * The Vcgl values shared by VcglActionForm, ChinstrapEmul.
 */
public interface VcglValues {
  boolean isDirtyVcgl();
  void setDirtyVcgl(boolean value);
  int getVcglBackColor();
  void setVcglBackColor(int value);
  int getVcglOverride();
  void setVcglOverride(int value);
  int getVcglPalette();
  void setVcglPalette(int value);
  int getVcglResolution();
  void setVcglResolution(int value);
}
