/*
 * Interface of setters only, for account mode and status values, database and backup dates, disk
 * use, and record counts and limits.
 */
package xes.rmi.chinstrap.transfer;

/**
 * The Account values shared by ChinstrapConfig.
 */
public interface AccountValues {
  void setAccountMode(String value);
  void setBackupDate(String value);
  void setBackupStatus(String value);
  void setDbDate(String value);
  void setDbStatus(String value);
  /**
   * The only boolean here; the other setters take a String or an int.
   */
  void setDirtyAccounts(boolean value);
  void setDiskUsed(int value);
  void setEasLinked(String value);
  void setMachineName(String value);
  void setRecordsCount(int value);
  void setRecordsLimit(int value);
}
