package xes.eas.EASSystem;

import java.awt.event.ActionEvent;

import javax.swing.event.ChangeListener;

/**
 * The program's window: the commands of the menu bar that are not a tab's, and the change of the
 * selected tab.
 */
public interface EASSystemViewListener extends ChangeListener {
  void systemViewEAS(ActionEvent event);

  void systemSelectViewer(ActionEvent event);

  void systemSelectBrowser(ActionEvent event);

  void systemExit(ActionEvent event);

  void systemChangePassword(ActionEvent event);

  void systemHelp(ActionEvent event);

  void systemAbout(ActionEvent event);
}
