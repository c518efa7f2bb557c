package xes.rmi.chinstrap.transfer;

/**
 * The Vds values shared by VdsActionForm, ChinstrapEmul.
 */
public interface VdsValues {
  boolean isDirtyVds();
  void setDirtyVds(boolean value);
  int getVdsEncoding();
  void setVdsEncoding(int value);
  int getVdsOver();
  void setVdsOver(int value);
  int getVdsPalette();
  void setVdsPalette(int value);
}
