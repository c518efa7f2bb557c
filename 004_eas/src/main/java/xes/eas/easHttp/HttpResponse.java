package xes.eas.easHttp;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The body lines of a JBA reply, or the lines of a request body, in order.
 */
public class HttpResponse {
    private Vector data = new Vector();

    public void addData(String line) {
	data.add(line);
    }

    public Enumeration elements() {
	return data.elements();
    }

    public int getNumData() {
	return data.size();
    }
}
