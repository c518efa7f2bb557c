/*
 * Get and set default-page and finisher settings, with a dirty flag for the finisher group.
 */
package xes.rmi.chinstrap.transfer;

/**
 * The Default values shared by DefaultActionForm, ChinstrapDefaults.
 */
public interface DefaultValues {
  String getBannerEnable();
  void setBannerEnable(String value);
  String getDiagPage();
  void setDiagPage(String value);
  boolean isDirtyFin();
  void setDirtyFin(boolean value);
  String getErrorPage();
  void setErrorPage(String value);
  String getFinCrossfold();
  void setFinCrossfold(String value);
  String getFinIntelligent();
  void setFinIntelligent(String value);
  String getFinMargin();
  void setFinMargin(String value);
  String getFinModel();
  void setFinModel(String value);
  String getFinOutputBin();
  void setFinOutputBin(String value);
  /**
   * The only int value here. The flag is boolean and all the others are Strings.
   */
  int getFinPresent();
  void setFinPresent(int value);
  String getFinProgram();
  void setFinProgram(String value);
  String getFinPunch();
  void setFinPunch(String value);
  String getFinTab();
  void setFinTab(String value);
  String getFinTitleBlock();
  void setFinTitleBlock(String value);
  String getFinVer();
  void setFinVer(String value);
  String getFinishBanner();
  void setFinishBanner(String value);
  /**
   * Declared here so callers can clone through a DefaultValues reference, since Object.clone is
   * protected. The result is an Object and must be cast.
   */
  Object clone();
}
