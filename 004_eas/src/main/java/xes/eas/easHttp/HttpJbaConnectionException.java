package xes.eas.easHttp;

/**
 * The printer's web server could not be reached.
 */
public class HttpJbaConnectionException extends HttpJbaException {
    public HttpJbaConnectionException(String message) {
	super(message);
    }
}
