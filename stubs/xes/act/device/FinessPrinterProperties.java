/*
 * Stand-in for the maker's device stack (xes.act): where a printer is reached.
 */
package xes.act.device;

import xes.javalib.connection.SocketParameters;

public class FinessPrinterProperties {
    private SocketParameters socketParameters;
    private int connectionType;

    public void setSocketParameters(SocketParameters p) { socketParameters = p; }

    public SocketParameters getSocketParameters() { return socketParameters; }

    public void setConnectionType(int type) { connectionType = type; }
}
