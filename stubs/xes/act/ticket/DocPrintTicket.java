/*
 * Stand-in for the maker's device stack (xes.act): the print settings of one document.
 */
package xes.act.ticket;

import java.io.Serializable;

public class DocPrintTicket implements Serializable {
}
