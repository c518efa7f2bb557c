package xes.eas.easHttp;

import java.util.Vector;

import xes.ejb.eas.dbe.RawMediaPJAPK;

/**
 * The RawMediaPJAPK records read from one accounting log, in order.
 */
public class RawMediaPJAVector {
    private Vector data = new Vector();

    public void addData(RawMediaPJAPK record) {
	data.add(record);
    }

    public Vector getVector() {
	return data;
    }
}
