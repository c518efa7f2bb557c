package xes.eas.EASSystem;

/**
 * A tab or dialog that follows the state of the database broker: db() to act on it, ui() to set
 * its controls. The state is one of EASSystemPanel's broker states; opened is true while the
 * database is busy.
 */
public interface EASSystemDBListener {
  void db(int state, boolean opened, int openCount, int closeCount);

  void ui(int state, boolean opened, int openCount, int closeCount);
}
