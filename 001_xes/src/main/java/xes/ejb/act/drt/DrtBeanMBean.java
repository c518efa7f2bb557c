package xes.ejb.act.drt;

/**
 * The management view of the scanner query bean: the scanner's address.
 */
public interface DrtBeanMBean {
    void setIPAddress(String ip);

    String getIPAddress();

    void showIPAddress();
}
