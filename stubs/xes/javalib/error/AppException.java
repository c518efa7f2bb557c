/*
 * Replacement for the maker's base library (xes.javalib): an application error with a severity
 * (1 info, 2 question, 4 error) and message lines that are shown to the user or logged.
 */
package xes.javalib.error;

public class AppException extends Exception {
    public static final String FATALERRMSG = "Fatal error: the application cannot continue.";

    private final int severity;
    private final StringBuffer msgs = new StringBuffer();

    public AppException(int severity) {
        this.severity = severity;
    }

    public int getSeverity() { return severity; }

    public void appendMsg(String msg) {
        if (msgs.length() > 0) msgs.append(System.getProperty("line.separator"));
        msgs.append(msg);
    }

    public String getMessage() { return msgs.toString(); }

    /** Logs the messages and the stack trace, naming the source revision that raised it. */
    public void logStackTrace(String sourceRevision) {
        UtilLog.log(sourceRevision + ": " + getMessage());
        printStackTrace();
    }
}
