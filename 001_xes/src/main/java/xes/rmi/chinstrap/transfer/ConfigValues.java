/*
 * Interface of setters only, for controller configuration readings.
 */
package xes.rmi.chinstrap.transfer;

/**
 * The Config values shared by ChinstrapConfig.
 */
public interface ConfigValues {
  /**
   * Every value here, including the presence flags, is passed as a String.
   */
  void setActive_user(String value);
  void setAdv_addr(String value);
  void setAdv_status(String value);
  void setBsprev(String value);
  /**
   * Presence is a String, not a boolean.
   */
  void setFd_present(String value);
  void setFlash_size(String value);
  void setHd_present(String value);
  void setIotaddr(String value);
  void setIotrev(String value);
  void setKik_number(String value);
  void setMem_size(String value);
  void setNichwaddr(String value);
  void setNicswrev(String value);
  void setPrtrev(String value);
  void setScanaddr(String value);
  void setScanrev(String value);
  void setScantype(String value);
}
