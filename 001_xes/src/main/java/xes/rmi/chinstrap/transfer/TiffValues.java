package xes.rmi.chinstrap.transfer;

/**
 * The Tiff values shared by TiffActionForm, ChinstrapEmul.
 */
public interface TiffValues {
  boolean isDirtyTiff();
  void setDirtyTiff(boolean value);
  int getTiffFileControl();
  void setTiffFileControl(int value);
}
