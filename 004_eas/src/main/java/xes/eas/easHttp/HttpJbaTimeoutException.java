package xes.eas.easHttp;

/**
 * The printer's web server did not answer in time.
 */
public class HttpJbaTimeoutException extends HttpJbaException {
    public HttpJbaTimeoutException(String message) {
	super(message);
    }
}
