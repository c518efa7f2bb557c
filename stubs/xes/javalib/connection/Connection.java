/*
 * Replacement for the maker's base library (xes.javalib): a TCP connection to a device.
 */
package xes.javalib.connection;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class Connection {
    private final SocketParameters params;
    private Socket socket;

    public Connection(SocketParameters params) {
        this.params = params;
    }

    public SocketParameters getSocketParameters() { return params; }

    public void open() throws ConnectionException {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(params.getHost(), params.getPort()), 3000);
        } catch (IOException e) {
            throw new ConnectionException(params.getName() + " at " + params.getHost() + ":" + params.getPort() + ": " + e.getMessage());
        }
    }

    public void close() throws ConnectionException {
        try {
            if (socket != null) socket.close();
        } catch (IOException e) {
            throw new ConnectionException(e.getMessage());
        } finally {
            socket = null;
        }
    }
}
