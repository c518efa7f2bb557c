/*
 * Get and set PostScript and PDF settings, each an int, with a dirty flag.
 */
package xes.rmi.chinstrap.transfer;

/**
 * The Ps values shared by PsActionForm, ChinstrapEmul.
 */
public interface PsValues {
  boolean isDirtyPs();
  void setDirtyPs(boolean value);
  int getPsDefaultMedia();
  void setPsDefaultMedia(int value);
  int getPsEps();
  void setPsEps(int value);
  int getPsHalfToneMethod();
  void setPsHalfToneMethod(int value);
  int getPsIgnorePsCol();
  void setPsIgnorePsCol(int value);
  int getPsPdfOptimize();
  void setPsPdfOptimize(int value);
  /**
   * An int like the other values here.
   */
  int getPsPdfToPsLevel();
  void setPsPdfToPsLevel(int value);
  int getPsUseCieColor();
  void setPsUseCieColor(int value);
}
