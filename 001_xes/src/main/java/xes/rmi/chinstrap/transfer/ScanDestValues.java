/*
 * Declares accessors for four numbered scan destinations, each with string IP, user, password,
 * directory and prefix values and an int count. It also declares an int allow-local-file setting
 * and a set of dirty flags. One flag covers the destination settings as a whole, and there is one
 * more flag per destination count, so a change to a count can be marked apart from the rest.
 */
package xes.rmi.chinstrap.transfer;

public interface ScanDestValues {
  void setAllowLocalFile(int value);
  int getAllowLocalFile();
  /**
   * Each of the five string groups repeats for destinations 1 to 4 with the same getter and setter
   * pattern.
   */
  void setDest1IPsym(String value);  
  String getDest1IPsym();
  void setDest2IPsym(String value);
  String getDest2IPsym();
  void setDest3IPsym(String value);
  String getDest3IPsym();
  void setDest4IPsym(String value);
  String getDest4IPsym();
  void setDest1Usersym(String value);
  String getDest1Usersym();
  void setDest2Usersym(String value);
  String getDest2Usersym();
  void setDest3Usersym(String value);
  String getDest3Usersym();
  void setDest4Usersym(String value);
  String getDest4Usersym();
  void setDest1Passwordsym(String value);
  String getDest1Passwordsym();
  void setDest2Passwordsym(String value);
  String getDest2Passwordsym();  
  void setDest3Passwordsym(String value);
  String getDest3Passwordsym();
  void setDest4Passwordsym(String value);
  String getDest4Passwordsym();
  void setDest1Dirsym(String value);
  String getDest1Dirsym();
  void setDest2Dirsym(String value);
  String getDest2Dirsym();
  void setDest3Dirsym(String value);
  String getDest3Dirsym();
  void setDest4Dirsym(String value);
  String getDest4Dirsym();
  void setDest1Prefixsym(String value);
  String getDest1Prefixsym();
  void setDest2Prefixsym(String value);
  String getDest2Prefixsym();
  void setDest3Prefixsym(String value);
  String getDest3Prefixsym();
  void setDest4Prefixsym(String value);
  String getDest4Prefixsym();
  /**
   * The counts are the only int values per destination; every other per-destination value is a
   * String.
   */
  void setDest1Countsym(int value);
  int getDest1Countsym();
  void setDest2Countsym(int value);
  int getDest2Countsym();
  void setDest3Countsym(int value);
  int getDest3Countsym();
  void setDest4Countsym(int value);
  int getDest4Countsym();
  
  public void setDirtyScanDest(boolean dirty);
  public boolean isDirtyScanDest();
  public void setDirtyScanCnt1(boolean dirty);
  public boolean isDirtyScanCnt1();
  public void setDirtyScanCnt2(boolean dirty);
  public boolean isDirtyScanCnt2();
  public void setDirtyScanCnt3(boolean dirty);
  public boolean isDirtyScanCnt3();
  public void setDirtyScanCnt4(boolean dirty);
  public boolean isDirtyScanCnt4();
}
