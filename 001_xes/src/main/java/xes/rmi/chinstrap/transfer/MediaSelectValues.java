/*
 * Get and set media selection settings as Strings, with display units and units override as ints
 * and a dirty flag.
 */
package xes.rmi.chinstrap.transfer;

/**
 * The MediaSelect values shared by MediaSelectActionForm, ChinstrapDefaults.
 */
public interface MediaSelectValues {
  /**
   * One dirty flag covers every media value.
   */
  boolean isDirtyMedia();
  void setDirtyMedia(boolean value);
  int getDisplayUnits();
  void setDisplayUnits(int value);
  String getMediaCollate();
  void setMediaCollate(String value);
  /**
   * Copies is a String here, not an int.
   */
  String getMediaCopies();
  void setMediaCopies(String value);
  String getMediaDetect();
  void setMediaDetect(String value);
  String getMediaMaxPlotLen();
  void setMediaMaxPlotLen(String value);
  String getMediaMismatchQ();
  void setMediaMismatchQ(String value);
  String getMediaOversize();
  void setMediaOversize(String value);
  String getMediaSize();
  void setMediaSize(String value);
  String getMediaSource();
  void setMediaSource(String value);
  String getMediaType();
  void setMediaType(String value);
  String getMediaUndersize();
  void setMediaUndersize(String value);
  String getRemoteMM();
  void setRemoteMM(String value);
  /**
   * Same signature as in JustificationValues, so one implementing method can serve both.
   */
  int getUnitsOverride();
  void setUnitsOverride(int value);
  /**
   * Public clone returning Object, so callers can copy through this interface.
   */
  Object clone();
}
