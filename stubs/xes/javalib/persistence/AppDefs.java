/*
 * Replacement for the maker's base library (xes.javalib): platform constants.
 */
package xes.javalib.persistence;

public interface AppDefs {
    String lineSeparator = System.getProperty("line.separator");
    String fileSeparator = System.getProperty("file.separator");
}
