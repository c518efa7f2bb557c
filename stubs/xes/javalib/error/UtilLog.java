/*
 * Replacement for the maker's base library (xes.javalib): the application log (standard error).
 */
package xes.javalib.error;

public class UtilLog {
    public static void log(String msg) {
        System.err.println(msg);
    }
}
