package xes.eas.easHttp;

import java.util.Vector;

import xes.ejb.eas.dbe.RawPJAPK;

/**
 * The RawPJAPK records read from one accounting log, in order.
 */
public class RawPJAVector {
    private Vector data = new Vector();

    public void addData(RawPJAPK record) {
	data.add(record);
    }

    public Vector getVector() {
	return data;
    }
}
