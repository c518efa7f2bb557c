package xes.eas.easHttp;

import java.util.Vector;

import xes.ejb.eas.dbe.RawNetPJAPK;

/**
 * The RawNetPJAPK records read from one accounting log, in order.
 */
public class RawNetPJAVector {
    private Vector data = new Vector();

    public void addData(RawNetPJAPK record) {
	data.add(record);
    }

    public Vector getVector() {
	return data;
    }
}
