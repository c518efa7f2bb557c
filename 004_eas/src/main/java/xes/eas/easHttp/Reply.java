package xes.eas.easHttp;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP reply read from a socket: read() takes the status line and the header fields, and the
 * body is left in the stream for getContent(). For a chunked body the caller reads each chunk's
 * size line with getChunkSize, the chunk's bytes itself, the line end after it with readLine, and
 * the trailer with getChunkedFooter. The stream is read a byte at a time, so nothing past the
 * header is taken from it.
 */
public class Reply {
    private InputStream in;
    private Map headers = new LinkedHashMap();

    public Reply(InputStream in) {
	this.in = in;
    }

    /** Reads the status line and the header fields, up to the empty line that ends them. */
    public void read() throws IOException {
	readLine(in);
	readFields(in);
    }

    public boolean containsHeaderField(String name) {
	return headers.containsKey(name.toLowerCase());
    }

    public String getTransferEncoding() {
	String value = (String) headers.get("transfer-encoding");
	return value == null ? null : value.toLowerCase();
    }

    public InputStream getContent() {
	return in;
    }

    /** Reads a chunk's size line: hexadecimal digits, possibly followed by ";" and extensions. */
    public int getChunkSize(InputStream in) throws IOException {
	String line = readLine(in);
	if (line == null)
	    return -1;
	int end = line.indexOf(';');
	return Integer.parseInt((end < 0 ? line : line.substring(0, end)).trim(), 16);
    }

    /** Reads one line and drops its CR LF or LF; null at the end of the stream. */
    public String readLine(InputStream in) throws IOException {
	StringBuffer line = new StringBuffer();
	int c;
	while ((c = in.read()) != -1 && c != '\n')
	    line.append((char) c);
	if (c == -1 && line.length() == 0)
	    return null;
	int last = line.length() - 1;
	if (last >= 0 && line.charAt(last) == '\r')
	    line.setLength(last);
	return line.toString();
    }

    /** Reads the trailer fields after the last chunk and adds them to the header fields. */
    public void getChunkedFooter(InputStream in) throws IOException {
	readFields(in);
    }

    public void removeHeaderField(String name) {
	headers.remove(name.toLowerCase());
    }

    public void setHeaderField(String name, int value) {
	headers.put(name.toLowerCase(), String.valueOf(value));
    }

    private void readFields(InputStream in) throws IOException {
	String line;
	while ((line = readLine(in)) != null && line.length() > 0) {
	    int colon = line.indexOf(':');
	    if (colon > 0)
		headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
	}
    }
}
