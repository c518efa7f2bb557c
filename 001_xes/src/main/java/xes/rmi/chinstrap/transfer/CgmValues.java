/*
 * Get and set CGM settings: background colour and default media, each as an int choice with an
 * ArrayList of options, plus override, palette and dirty state.
 */
package xes.rmi.chinstrap.transfer;

import java.util.ArrayList;

/**
 * The Cgm values shared by ChinstrapEmul.
 */
public interface CgmValues {
  int getCgmBackColor();
  void setCgmBackColor(int value);
  ArrayList getCgmBackColors();
  void setCgmBackColors(ArrayList value);
  /**
   * Overload taking a String and an int beside the ArrayList form.
   */
  void setCgmBackColors(String arg0, int arg1);
  int getCgmDefaultMedia();
  void setCgmDefaultMedia(int value);
  ArrayList getCgmDefaultMedias();
  /**
   * Same two overloads as for background colours.
   */
  void setCgmDefaultMedias(String arg0, int arg1);
  void setCgmDefaultMedias(ArrayList value);
  int getCgmOverride();
  void setCgmOverride(int value);
  int getCgmPalette();
  void setCgmPalette(int value);
  boolean isDirtyCgm();
  void setDirtyCgm(boolean value);
  /**
   * Int form of the dirty state, beside isDirtyCgm.
   */
  int dirtyCgm();
}
