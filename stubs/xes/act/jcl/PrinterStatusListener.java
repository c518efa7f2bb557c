/*
 * Stand-in for the maker's device stack (xes.act): told of printer status.
 */
package xes.act.jcl;

public interface PrinterStatusListener extends java.util.EventListener {
}
