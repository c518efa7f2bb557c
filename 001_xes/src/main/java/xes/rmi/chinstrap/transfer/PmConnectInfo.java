package xes.rmi.chinstrap.transfer;

import java.io.Serializable;

/** What a network job's connection told the controller: user, job name and host, by PM_*_IDX. */
public class PmConnectInfo implements Serializable {
    private static final long serialVersionUID = 7526472295622777712L;

    public String[] pField = new String[3];
}
