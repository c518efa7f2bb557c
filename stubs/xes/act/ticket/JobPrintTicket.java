/*
 * Stand-in for the maker's device stack (xes.act): the settings of a whole print job.
 */
package xes.act.ticket;

import java.io.Serializable;

public class JobPrintTicket implements Serializable {
    private JobSetupData jobSetupData = new JobSetupData();

    public JobSetupData getJobSetupData() { return jobSetupData; }
    public void setJobSetupData(JobSetupData data) { jobSetupData = data; }
}
