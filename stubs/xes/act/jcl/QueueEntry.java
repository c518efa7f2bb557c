/*
 * Stand-in for the maker's device stack (xes.act): one job in a printer's queue.
 */
package xes.act.jcl;

public class QueueEntry {
    private final String jobName;
    private final String dataFormat;
    private final String priority;
    private final String owner;
    private volatile String state = "pending";

    public QueueEntry(String jobName, String dataFormat, String priority, String owner) {
        this.jobName = jobName;
        this.dataFormat = dataFormat;
        this.priority = priority;
        this.owner = owner;
    }

    public String getJobName() { return jobName; }
    public String getDataFormat() { return dataFormat; }
    public String getPriority() { return priority; }
    public String getState() { return state; }
    public String getOwner() { return owner; }

    public void setState(String state) { this.state = state; }
}
