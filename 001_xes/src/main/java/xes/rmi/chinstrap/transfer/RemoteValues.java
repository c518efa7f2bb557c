/*
 * Get and set a remote address as four separate String parts, with queue values, a dirty flag and
 * a public clone.
 */
package xes.rmi.chinstrap.transfer;

/**
 * The Remote values shared by RemoteActionForm, ChinstrapUtils.
 */
public interface RemoteValues {
  boolean isDirtyRemote();
  void setDirtyRemote(boolean value);
  String getRemoteIp1();
  void setRemoteIp1(String value);
  String getRemoteIp2();
  void setRemoteIp2(String value);
  String getRemoteIp3();
  void setRemoteIp3(String value);
  String getRemoteIp4();
  void setRemoteIp4(String value);
  String getRemoteQ();
  void setRemoteQ(String value);
  String getRemoteQExt();
  void setRemoteQExt(String value);
  /**
   * Has a getter only in this interface.
   */
  String getRemoteQNum();
  Object clone();
}
