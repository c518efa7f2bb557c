/*
 * Carries the TCP/IP page values in plain fields whose setters only store them. The dirty and
 * change flags rise only through their own setters, so the code that compares posted and current
 * values must set them. Address, gateway and mask are each kept twice, as a whole value and as
 * four octet fields, and nothing here keeps the two copies in step.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.struts.util.MessageResources;

import xes.rmi.chinstrap.transfer.NetworkValues;

/**
 * The TCP/IP settings page: address, gateway and mask as whole values and as four octets each,
 * DHCP and RARP, the connection and the duplex speed.
 */
public class NetworkActionForm extends RowsForm implements Serializable, NetworkValues {
	private static final long serialVersionUID = 7526472295622777712L;
	/**
	 * Every text field starts as "" rather than null, so a page can show them before any value is
	 * set.
	 */
	protected String tcpIpRarp = "";
	protected String tcpIpDhcp = "";
	protected String tcpIpMask = "";
	/**
	 * Octet fields 1 to 4 of the mask; writing them does not change tcpIpMask, and writing
	 * tcpIpMask does not change them.
	 */
	protected String tcpIpMask1 = "";
	protected String tcpIpMask2 = "";
	protected String tcpIpMask3 = "";
	protected String tcpIpMask4 = "";
	protected String tcpIpGate = "";
	protected String tcpIpGate1 = "";
	protected String tcpIpGate2 = "";
	protected String tcpIpGate3 = "";
	protected String tcpIpGate4 = "";
	protected String tcpIpAddr = "";
	protected String tcpIpAddr1 = "";
	protected String tcpIpAddr2 = "";
	protected String tcpIpAddr3 = "";
	protected String tcpIpAddr4 = "";
	protected String currentConnection = "";
	protected String tcpDuplexSpeed = "";
	/**
	 * Choices for the duplex speed menu; the setter stores the given list itself, not a copy, so
	 * later changes the caller makes to that list show here.
	 */
	protected ArrayList tcpDuplexSpeeds = new ArrayList();
	protected boolean dirtyNetwork = false;
	/**
	 * Change markers for DHCP and RARP, separate from dirtyNetwork; setTcpIpDhcp and setTcpIpRarp
	 * do not raise them.
	 */
	protected boolean tcpIpDhcpChange = false;
	protected boolean tcpIpRarpChange = false;
	/**
	 * Transient, so it is not serialized with the session form; after the session is restored it
	 * is null until setMessageRes runs again.
	 */
	protected transient MessageResources messageRes = null;

	public String getTcpIpRarp() {
		return tcpIpRarp;
	}
	public void setTcpIpRarp(String value) {
		tcpIpRarp = value;
	}
	public String getTcpIpDhcp() {
		return tcpIpDhcp;
	}
	public void setTcpIpDhcp(String value) {
		tcpIpDhcp = value;
	}
	public String getTcpIpMask() {
		return tcpIpMask;
	}
	public void setTcpIpMask(String value) {
		tcpIpMask = value;
	}
	public String getTcpIpMask1() {
		return tcpIpMask1;
	}
	public void setTcpIpMask1(String value) {
		tcpIpMask1 = value;
	}
	public String getTcpIpMask2() {
		return tcpIpMask2;
	}
	public void setTcpIpMask2(String value) {
		tcpIpMask2 = value;
	}
	public String getTcpIpMask3() {
		return tcpIpMask3;
	}
	public void setTcpIpMask3(String value) {
		tcpIpMask3 = value;
	}
	public String getTcpIpMask4() {
		return tcpIpMask4;
	}
	public void setTcpIpMask4(String value) {
		tcpIpMask4 = value;
	}
	public String getTcpIpGate() {
		return tcpIpGate;
	}
	public void setTcpIpGate(String value) {
		tcpIpGate = value;
	}
	public String getTcpIpGate1() {
		return tcpIpGate1;
	}
	public void setTcpIpGate1(String value) {
		tcpIpGate1 = value;
	}
	public String getTcpIpGate2() {
		return tcpIpGate2;
	}
	public void setTcpIpGate2(String value) {
		tcpIpGate2 = value;
	}
	public String getTcpIpGate3() {
		return tcpIpGate3;
	}
	public void setTcpIpGate3(String value) {
		tcpIpGate3 = value;
	}
	public String getTcpIpGate4() {
		return tcpIpGate4;
	}
	public void setTcpIpGate4(String value) {
		tcpIpGate4 = value;
	}
	public String getTcpIpAddr() {
		return tcpIpAddr;
	}
	public void setTcpIpAddr(String value) {
		// Stores only the whole address; tcpIpAddr1 to tcpIpAddr4 keep their earlier values.
		tcpIpAddr = value;
	}
	public String getTcpIpAddr1() {
		return tcpIpAddr1;
	}
	public void setTcpIpAddr1(String value) {
		tcpIpAddr1 = value;
	}
	public String getTcpIpAddr2() {
		return tcpIpAddr2;
	}
	public void setTcpIpAddr2(String value) {
		tcpIpAddr2 = value;
	}
	public String getTcpIpAddr3() {
		return tcpIpAddr3;
	}
	public void setTcpIpAddr3(String value) {
		tcpIpAddr3 = value;
	}
	public String getTcpIpAddr4() {
		return tcpIpAddr4;
	}
	public void setTcpIpAddr4(String value) {
		tcpIpAddr4 = value;
	}
	public String getCurrentConnection() {
		return currentConnection;
	}
	public void setCurrentConnection(String value) {
		currentConnection = value;
	}
	public String getTcpDuplexSpeed() {
		return tcpDuplexSpeed;
	}
	public void setTcpDuplexSpeed(String value) {
		tcpDuplexSpeed = value;
	}
	public ArrayList getTcpDuplexSpeeds() {
		return tcpDuplexSpeeds;
	}
	public void setTcpDuplexSpeeds(ArrayList speeds) {
		tcpDuplexSpeeds = speeds;
	}
	public boolean isDirtyNetwork() {
		return dirtyNetwork;
	}
	public void setDirtyNetwork(boolean dirty) {
		// Nothing else in the form lowers this flag; it stays set until false is passed here.
		dirtyNetwork = dirty;
	}
	public boolean isTcpIpDhcpChange() {
		return tcpIpDhcpChange;
	}
	public void setTcpIpDhcpChange(boolean change) {
		tcpIpDhcpChange = change;
	}
	public boolean isTcpIpRarpChange() {
		return tcpIpRarpChange;
	}
	public void setTcpIpRarpChange(boolean change) {
		tcpIpRarpChange = change;
	}
	public void setMessageRes(MessageResources mr) {
		messageRes = mr;
	}
}
