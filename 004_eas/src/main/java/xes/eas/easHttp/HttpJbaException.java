package xes.eas.easHttp;

/**
 * A failure talking to a printer's JBA web server.
 */
public class HttpJbaException extends Exception {
    public HttpJbaException(String message) {
	super(message);
    }
}
