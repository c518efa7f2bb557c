/*
 * Replacement for the maker's base library (xes.javalib): where a device listens.
 */
package xes.javalib.connection;

public class SocketParameters {
    private final String name;
    private final String host;
    private final int port;

    public SocketParameters(String name, String host, int port) {
        this.name = name;
        this.host = host;
        this.port = port;
    }

    public String getName() { return name; }
    public String getHost() { return host; }
    public int getPort() { return port; }
}
