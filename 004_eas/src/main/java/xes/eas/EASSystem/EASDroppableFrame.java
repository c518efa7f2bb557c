package xes.eas.EASSystem;

import javax.swing.JFrame;

/**
 * The main window of the accounting program.
 */
public class EASDroppableFrame extends JFrame {
}
