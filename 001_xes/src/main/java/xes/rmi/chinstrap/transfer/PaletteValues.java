/*
 * Get and set palette and pen settings: pen copy values, the selected pen's colour, pattern and
 * width, override values, and the palette path.
 */
package xes.rmi.chinstrap.transfer;

/**
 * The Palette values shared by PaletteActionForm, ChinstrapEmul.
 */
public interface PaletteValues {
  boolean isDirtyPalette();
  void setDirtyPalette(boolean value);
  String getPalettePath();
  void setPalettePath(String value);
  int getPenCopyColor();
  void setPenCopyColor(int value);
  int getPenCopyOver();
  void setPenCopyOver(int value);
  int getPenCopyPattern();
  void setPenCopyPattern(int value);
  String getPenCopyStr();
  void setPenCopyStr(String value);
  int getPenCopyWidth();
  void setPenCopyWidth(int value);
  /**
   * The red, green and blue parts have getters only, while the selected colour has a setter. What
   * fills the parts rests on the implementing class.
   */
  String getSelectedBlue();
  String getSelectedColor();
  void setSelectedColor(String value);
  String getSelectedGreen();
  String getSelectedOverColor();
  void setSelectedOverColor(String value);
  String getSelectedOverPattern();
  void setSelectedOverPattern(String value);
  String getSelectedOverWidth();
  void setSelectedOverWidth(String value);
  /**
   * The selected pattern and pen are ints. The other selected values are Strings.
   */
  int getSelectedPattern();
  void setSelectedPattern(int value);
  int getSelectedPen();
  void setSelectedPen(int value);
  String getSelectedRed();
  String getSelectedWidth();
  void setSelectedWidth(String value);
  String getSelectedWidthUnits();
  void setSelectedWidthUnits(String value);
}
