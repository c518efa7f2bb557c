/*
 * Stand-in for the maker's device stack (xes.act): a printer's state.
 */
package xes.act.jcl;

public class PrinterStatusEntry {
    private String state = "unknown";

    public String getState() { return state; }

    void setState(String state) { this.state = state; }
}
