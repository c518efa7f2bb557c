/*
 * Stand-in for the maker's device stack (xes.act): a job's name and whether the printer names it.
 */
package xes.act.ticket;

import java.io.Serializable;

public class JobSetupData implements Serializable {
    private String name = "";
    private boolean autoName;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isAutoName() { return autoName; }
    public void setAutoName(boolean autoName) { this.autoName = autoName; }
}
