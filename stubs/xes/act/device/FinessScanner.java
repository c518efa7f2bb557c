/*
 * Stand-in for the maker's device stack (xes.act): the scanner, reached at the address in its
 * properties with the scanner account.
 */
package xes.act.device;

public class FinessScanner {
    public static final String USERNAME = "scan";
    public static final String PASSWORD = "scan";

    private final Properties properties = new Properties();

    public Properties getProperties() { return properties; }

    public static class Properties {
        private String ipAddress;

        public void setIPAddress(String ip) { ipAddress = ip; }

        public String getIPAddress() { return ipAddress; }
    }
}
