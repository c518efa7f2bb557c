/*
 * Replacement for the maker's base library (xes.javalib): a device connection failed.
 */
package xes.javalib.connection;

public class ConnectionException extends Exception {
    public ConnectionException(String msg) {
        super(msg);
    }
}
