package xes.eas.easHttp;

import java.util.Vector;

import xes.ejb.eas.dbe.RawScanPJAPK;

/**
 * The RawScanPJAPK records read from one accounting log, in order.
 */
public class RawScanPJAVector {
    private Vector data = new Vector();

    public void addData(RawScanPJAPK record) {
	data.add(record);
    }

    public Vector getVector() {
	return data;
    }
}
