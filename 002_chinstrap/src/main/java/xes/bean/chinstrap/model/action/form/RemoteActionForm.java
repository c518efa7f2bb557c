/*
 * Struts form bean that holds four IP strings, a queue string remoteQ, and a suffix remoteQExt
 * that is kept in step with that queue. setRemoteQ derives the suffix from the queue's last
 * character, and setRemoteQExt rewrites everything from position 5 of the queue. setRemoteQNum
 * replaces the characters from position 3 onward. Error and status message lists are stored
 * separately; isRefresh scans both for two codes. copyTo and copyFrom move values through the
 * RemoteValues setters, always setting the suffix before the queue. clone is built on copyTo.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.RemoteValues;

public class RemoteActionForm extends RowsForm implements Serializable, RemoteValues {
    /** serialVersionUID*/
	private static final long serialVersionUID = 7526472295622777712L;
	protected String remoteIp1 = "";
    protected String remoteIp2 = "";
    protected String remoteIp3 = "";
    protected String remoteIp4 = "";
    protected String remoteQ = "";
    protected String remoteQExt = "";
    /**
     * None of the value setters raise this flag; it changes only through setDirtyRemote or a copy.
     */
    protected boolean dirtyRemote = false;
    // error msgs
    protected ArrayList errors = null;
    /**
     * Both lists are expected to hold non-null Strings, because isRefresh casts each item and
     * calls equals on it.
     */
    protected ArrayList status = null;
    
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        return errors;
    }
    
    public void setErrorMsgs(ArrayList error) {
        this.errors = error;
    }
    
    public ArrayList getErrorMsgs() {
        return errors;
    }
    
    public void setStatusMsgs(ArrayList status) {
        this.status = status;
    }
    
    public ArrayList getStatusMsgs() {
        return status;
    }
    
    public void setDirtyRemote(boolean dirtyRemote) {
        this.dirtyRemote = dirtyRemote;
    }
    
    public boolean isDirtyRemote() {
        return dirtyRemote;
    }
    
    public void setRemoteIp1(String remoteIp1) {
        this.remoteIp1 = remoteIp1;
    }
    
    public String getRemoteIp1() {
        return remoteIp1;
    }
    
    public void setRemoteIp2(String remoteIp2) {
        this.remoteIp2 = remoteIp2;
    }
    
    public String getRemoteIp2() {
        return remoteIp2;
    }
    
    public void setRemoteIp3(String remoteIp3) {
        this.remoteIp3 = remoteIp3;
    }
    
    public String getRemoteIp3() {
        return remoteIp3;
    }
    
    public void setRemoteIp4(String remoteIp4) {
        this.remoteIp4 = remoteIp4;
    }
    
    public String getRemoteIp4() {
        return remoteIp4;
    }
    
    public void setRemoteQ(String remoteQ) {
        this.remoteQ = remoteQ;
        // Storing the queue first matters, because setRemoteQExt then trims or rewrites it.
        // Example: "abc12h" gives suffix "h" and stays "abc12h". "abc12x" gives W_NONE and is cut
        // to "abc12". "abc123c" becomes "abc12c", dropping the 3. A null queue gets W_NONE and
        // stays null.
        if (remoteQ == null) {
            setRemoteQExt("W_NONE");
        } else {
            if (remoteQ.endsWith("c")) {
                setRemoteQExt("c");
            } else if (remoteQ.endsWith("h")) {
                setRemoteQExt("h");
            } else if (remoteQ.endsWith("p")) {
                setRemoteQExt("p");
            } else if (remoteQ.endsWith("t")) {
                setRemoteQExt("t");
            } else if (remoteQ.endsWith("v")) {
                setRemoteQExt("v");
            } else {
                setRemoteQExt("W_NONE");
            }
        }
    }
    
    public String getRemoteQ() {
        return remoteQ;
    }
    
    /**
     * Returns the two characters at positions 3 and 4. Example: "abc12h" gives "12". A null queue
     * or one shorter than 5 characters gives "".
     */
    public String getRemoteQNum() {
        if (remoteQ != null && remoteQ.length() >= 5) {
            return remoteQ.substring(3, 5);
        } else {
            return "";
        }
    }
    
    /**
     * Rebuilds remoteQ from its first three characters, the given number and the stored remoteQExt,
     * which is left out when it is W_NONE. It changes neither remoteQExt nor dirtyRemote. Does nothing when remoteQ is null or
     * has three characters or fewer.
     */
    public void setRemoteQNum(String remoteQNum) {
        if (remoteQ != null && remoteQ.length() > 3) {
            // Example: queue "abc12h" with stored suffix "h" and number "34" gives "abc34h". With
            // suffix W_NONE the result would be "abc34".
            remoteQ = new StringBuffer().append(remoteQ.substring(0, 3))
                .append(remoteQNum).append("W_NONE".equals(remoteQExt) ? "" : remoteQExt).toString();
        }
    }
    
    /**
     * remoteQExt must not be null, since equals is called on it. The queue is rewritten only when
     * longer than 5 characters. Example: queue "abc12" with suffix "h" stays "abc12", while
     * remoteQExt still becomes "h".
     */
    public void setRemoteQExt(String remoteQExt) {
        if (!remoteQExt.equals("W_NONE")) {
            if (remoteQ != null && remoteQ.length() > 5) {
                remoteQ = new StringBuffer().append(remoteQ.substring(0, 5))
                    .append(remoteQExt).toString();
            }
        } else {
            if (remoteQ != null && remoteQ.length() > 5) {
                remoteQ = remoteQ.substring(0, 5);
            }
        }
        this.remoteQExt = remoteQExt;
    }
    
    public String getRemoteQExt() {
        return remoteQExt;
    }
    
    /**
     * Returns true as soon as either list contains W_REMOTE_ATTEMPT or W_REMOTE_WAIT. errors is
     * checked before status, and a null list is skipped. Empty or null lists give false.
     */
    public boolean isRefresh() {
        if (errors != null) {
            for (int i = 0; i < errors.size(); i++) {
                String err = (String)errors.get(i);
                if (err.equals("W_REMOTE_ATTEMPT") ||
                    err.equals("W_REMOTE_WAIT")) {
                    return true;
                }
            }
        }
        if (status != null) {
            for (int i = 0; i < status.size(); i++) {
                String err = (String)status.get(i);
                if (err.equals("W_REMOTE_ATTEMPT") ||
                    err.equals("W_REMOTE_WAIT")) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Does nothing for null or self. When dest is a RemoteActionForm, the later setRemoteQ
     * re-derives dest's suffix from the queue's last character. Message lists are not copied.
     */
    public void copyTo(RemoteValues dest) {
        if (this == dest || dest == null) return;
        dest.setRemoteIp1(this.remoteIp1);
        dest.setRemoteIp2(this.remoteIp2);
        dest.setRemoteIp3(this.remoteIp3);
        dest.setRemoteIp4(this.remoteIp4);
        dest.setRemoteQExt(this.remoteQExt);
        dest.setRemoteQ(this.remoteQ);
        dest.setDirtyRemote(this.dirtyRemote);
    }
    
    /**
     * Same order as copyTo. Because setRemoteQ runs last, the stored remoteQExt ends up derived
     * from orig's queue string rather than taken from orig's suffix. Message lists are kept as
     * they were.
     */
    public void copyFrom(RemoteValues orig) {
        if (this == orig || orig == null) return;
        this.setRemoteIp1(orig.getRemoteIp1());
        this.setRemoteIp2(orig.getRemoteIp2());
        this.setRemoteIp3(orig.getRemoteIp3());
        this.setRemoteIp4(orig.getRemoteIp4());
        this.setRemoteQExt(orig.getRemoteQExt());
        this.setRemoteQ(orig.getRemoteQ());
        this.setDirtyRemote(orig.isDirtyRemote());
    }
    
    /**
     * The new form starts with empty strings and null lists, so only the values that copyTo
     * carries reach it; error and status lists are left null.
     */
    public Object clone() {
        RemoteActionForm rem = new RemoteActionForm();
        this.copyTo(rem);
        return rem;
    }
}
