/*
 * Declares string accessors for TCP/IP settings (RARP, DHCP, mask, gateway and address), for the
 * current connection and duplex speed, and for a dirty flag that callers can set and test.
 */
package xes.rmi.chinstrap.transfer;

import java.util.ArrayList;

public interface NetworkValues {
  void setTcpIpRarp(String value);
  String getTcpIpRarp();
  void setTcpIpDhcp(String value);
  String getTcpIpDhcp();

  /**
   * Mask, gateway and address each have a whole value and four numbered parts, each with its own
   * getter and setter.
   */
  String getTcpIpMask();
  void setTcpIpMask(String value);
  String getTcpIpMask1();
  void setTcpIpMask1(String value);
  String getTcpIpMask2();
  void setTcpIpMask2(String value);
  String getTcpIpMask3();
  void setTcpIpMask3(String value);
  String getTcpIpMask4();
  void setTcpIpMask4(String value);

  String getTcpIpGate();
  void setTcpIpGate(String value);
  String getTcpIpGate1();
  void setTcpIpGate1(String value);
  String getTcpIpGate2();
  void setTcpIpGate2(String value);
  String getTcpIpGate3();
  void setTcpIpGate3(String value);
  String getTcpIpGate4();
  void setTcpIpGate4(String value);

  String getTcpIpAddr();
  void setTcpIpAddr(String value);
  String getTcpIpAddr1();
  void setTcpIpAddr1(String value);
  String getTcpIpAddr2();
  void setTcpIpAddr2(String value);
  String getTcpIpAddr3();
  void setTcpIpAddr3(String value);
  String getTcpIpAddr4();
  void setTcpIpAddr4(String value);

  void setCurrentConnection(String value);
  String getCurrentConnection();
  void setTcpDuplexSpeed(String value);
  String getTcpDuplexSpeed();
  /**
   * Takes a raw list and has no matching getter here.
   */
  void setTcpDuplexSpeeds(ArrayList speeds);
  
  public void setDirtyNetwork(boolean dirty);
  public boolean isDirtyNetwork();  
}
