/*
 * Holds a list of JsJobInfo job records and a separate job count, and lets callers read and write
 * one record's fields by list index. Every per-index setter and query gets the record through
 * job(n), so they all share its bounds and cast rules. copyTo, the copy constructor and clone give
 * the destination the same list object, not a new one. Edits to the records, or to that list in
 * place, therefore show through every holder.
 */
package xes.rmi.chinstrap.transfer;

import java.io.Serializable;
import java.util.ArrayList;

public class JsJobAdvInfo extends ValueObject implements Serializable 
{
  /**
   * Same value as RmiConst.rmiUID.
   */
  private static final long serialVersionUID = 7526472295622777712L;
  /**
   * Set only by the int constructor, setJsJobAdvInfo and copyTo. The setJobsInfo methods leave it
   * as it is, so it can differ from jobs.size().
   */
  public int numJobs = 0;
  public ArrayList jobs = null;
  
  public JsJobAdvInfo() {
    if (null == jobs) {
      jobs = new ArrayList();
    }
  }
  public JsJobAdvInfo(JsJobAdvInfo vo)
  {
    super(vo);
    if (null == jobs) {
      jobs = new ArrayList();
    }
    vo.copyTo(this);
  }
  /**
   * Builds num blank records, each with its own new Token client, so getClientInfo is not null for
   * them; a num of zero or less leaves the list empty.
   */
  public JsJobAdvInfo(int num) 
  {
    if (null == jobs) {
      jobs = new ArrayList();
    }
    JsJobInfo jsji = null;
    numJobs = num;
    for (int i = 0; i < numJobs; i++) {
      jsji = new JsJobInfo();
      jsji.client = new Token();
      jobs.add(jsji);
    }
  }
  /**
   * Replaces the list with a fresh one, so a list shared through copyTo with another holder is
   * left as it was.
   */
  public void setJsJobAdvInfo(int num) {
    jobs = new ArrayList();
    JsJobInfo jsji = null;
    numJobs = num;
    jobs.clear();
    for (int i = 0; i < numJobs; i++) {
      jsji = new JsJobInfo();
      jsji.client = new Token();
      jobs.add(jsji);
    }
  }
  
  /**
   * Throws IndexOutOfBoundsException when index is outside 0..size-1, and ClassCastException if
   * the element is not a JsJobInfo.
   */
  public JsJobInfo job(int index) {
    JsJobInfo jsji = (JsJobInfo)jobs.get(index);
    return jsji;
  }
  
  public void setName(int n, String s) {  job(n).jobName = s; }
  public void setJobID(int n, int i) { job(n).jobId = i;  }
  public void setOwnerName(int n, String s) { job(n).ownerName = s; }
  public void setSourcePortID(int n, int i) {  job(n).sourcePortID = i; }
  public void setSourcePortType(int n, int i) {  job(n).sourcePortType = i; }
  public void setSessionID(int n, int i) {  job(n).sessionID = i; }
  public void setTailState(int n, int i) {  job(n).tailState = i; }
  public void setHeadState(int n, int i) {  job(n).headState = i; }
  public void setState(int n, int i) { job(n).state = i;  }
  public void setPagePrinting(int n, int i) {  job(n).pagePrinting = i; }
  public void setCopyPrinting(int n, int i) {  job(n).copyPrinting = i; }
  public void setPriority(int n, int i) {  job(n).priority = i; }
  public void setTimeStamp(int n, int i) {  job(n).timeStamp = i; }
  public void setEmulation(int n, String s) { job(n).emulation = s; }
  public void setCollation(int n, boolean b) {  job(n).collation = b; }
  public void setMediaName(int n, String s) {  job(n).mediaName = s; }
  public void setMediaSize(int n, int i) { job(n).mediaSize = i;  }
  public void setJobSize(int n, int i) {  job(n).jobSize = i; }
  public void setMMmediaSize(int n, int i) {  job(n).MMmediaSize = i; }
  public void setMMmediaType(int n, String s) {  job(n).MMmediaType = s; }
  public void setMMmediaSource(int n, int i) {  job(n).MMmediaSource = i; }
  public void setMMtype(int n, int jsMm) { job(n).MMtype = jsMm;  }
  public void setMMmsg(int n, String msg) { job(n).MMmsg = msg; }
  public void setInAPlotNest(int n, boolean b) { job(n).inAPlotNest = b; }
  
  public int getNumJobs() {
    return numJobs;
  }
  public boolean isActive(int n) {
    return job(n).isActive();
  }
  public boolean isCritical(int n) {
    return job(n).isCritical();
  }
  public boolean isQueued(int n) {
    return job(n).isQueued();
  }
  public boolean isMismatch(int n) {
    return job(n).isMismatch();
  }
  public String getStateStr(int n) {
    return job(n).getStateStr();
  }
  public String getMMmsg(int n) {
    return job(n).MMmsg;
  }
  /**
   * Keeps the caller's list object itself, so later changes to that list show here.
   */
  public void setJobsInfo(ArrayList info) {
    jobs = info;
  }
  public JsJobInfo getJobInfo(int n) {
    return job(n);
  }
  public Token getClientInfo(int n) {
    return job(n).client;
  }
  /**
   * Clears the current list in place, which also empties it for any holder sharing it; a null
   * array leaves the list empty.
   */
  public void setJobsInfo(JsJobInfo[] info) {
    jobs.clear();
    for (int i = 0; info != null && i < info.length; i++) {
      jobs.add(info[i]);
    }
  }
  /**
   * The array is new but holds the same record objects.
   */
  public JsJobInfo[] getJobsInfo() {
    JsJobInfo info[] = new JsJobInfo[jobs.size()];
    for (int i = 0; i < jobs.size(); i++) {
      info[i] = (JsJobInfo)jobs.get(i);
    }
    return info;
  }
  
  public void copyTo(JsJobAdvInfo dest) {
    if (this == dest || dest == null)
  	  return;
    super.copyTo(dest);
    if (dest instanceof JsJobAdvInfo) {
      dest.numJobs = numJobs;
      dest.jobs = jobs;
  	}
  }
  public Object clone() {  
    JsJobAdvInfo clone = new JsJobAdvInfo();
    copyTo(clone);
    return clone;
  }
}
