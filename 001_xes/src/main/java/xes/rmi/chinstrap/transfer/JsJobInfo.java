package xes.rmi.chinstrap.transfer;

import java.io.Serializable;

/**
 * One job row. The state flags and the display strings are computed lazily from the raw fields.
 */
public class JsJobInfo extends ValueObject implements Serializable 
{
  private static final long serialVersionUID = 7526472295622777712L;
  public JsJobInfo(){}
  public JsJobInfo(JsJobInfo vo)
  {
     super(vo);
     vo.copyTo(this);
  }
  
  public int     jobId;           // job id on that source
  public String  rowId;           // unique id for this web server
  public String  jobName;         // job name on that source
  public String  ownerName;       // job owner name on that source
  public int     sourcePortID;    // source port id of the job
  public int     sourcePortType;  // source port type of the job
  public int     sessionID;       // session id
  public int     tailState;       // tail state
  public int     headState;       // head state
  public int     state;           // state
  public int     pagePrinting;    // page printing method
  public int     copyPrinting;    // copy printing method
  public int     priority;        // priority of job if allowed to prioritize
  public int     timeStamp;       // the time the job entered the system
  public String  emulation;       // printer command language
  public boolean collation;       // true to turn collate on
  public String  mediaName;       // the plain text description of mediaSize
  public int     mediaSize;       // size of media
  public int     jobSize;         // total number of sheets to be printed
  public int     MMmediaSize;     // size of media being toggled
  public String  MMmediaType;     // type of media being toggled
  public int     MMmediaSource;   // source of media being toggled
  public int     MMtype;          // type of mismatch
  public boolean inAPlotNest;     // currently in a plot nest
  
  public Token client = null;
  public boolean crt = false;     // Critical State
  public boolean que = false;     // Queued State
  public boolean mis = false;     // Mismatched State
  public boolean act = false;     // Active State
  public boolean done = false;    // done
  public boolean cancel = false;  // cancel flag
  public boolean prioritize = false;   // prioritize flag
  public String sStr = null;
  public String jStr = null;
  public String uStr = null;
  public String pStr = null;
  public String MMmsg = "";

  /**
  * state => label key
  *
  * JS_VO_STATE_ACTIVE            => W_ACTIVE, W_REMOTE_SUBMITTED or W_REMOTE_SUBMITTING
  * JS_VO_STATE_MM_QUEUED         => W_MISMATCH_QUEUED
  * JS_VO_STATE_MM_BLOCKED        => W_MISMATCH_BLOCKED
  * JS_VO_STATE_CANCELLING        => W_CANCELING
  * JS_VO_STATE_CANCELLED         => W_CANCELLED
  * JS_VO_STATE_COMPLETE          => W_COMPLETED
  *
  * Any other state => W_QUEUED
  */
  
  public boolean isDone() {
    // sStr doubles as the marker that state() has run. After state, tailState or headState change,
    // the flags stay stale until sStr is set back to null. setStateStr fills sStr without
    // computing the flags.
    if (null == sStr) state(); 
    return done;
  }
  public boolean isActive() {
    if (null == sStr) state(); 
    return act;
  }
  public boolean isCritical() {
    if (null == sStr) state();
    return crt;
  }
  public boolean isQueued() {
    if (null == sStr) state();
    return que;
  }
  public boolean isMismatch() {
    if (null == sStr) state();
    return mis; 
  }
  public boolean isCancelled(){
    return cancel;
  }
  public int isCancel() {
    return testTrue(cancel);
  }
  public boolean isPrioritize(){
    return prioritize;
  }
  public int isPriority() {
    return testTrue(prioritize);
  }
  public String getRowId() {
    return rowId;
  }
  public int getState() {
    if (null == sStr) state(); 
    return state;
  }
  public String getStateStr() {
    if (null == sStr) state(); 
    return sStr;
  }
  public String getUserStr() {
    if (null == uStr) names(); 
    return uStr;
  }
  public String getJobStr() {
    if (null == jStr) names(); 
    return jStr;
  }
  public String getPortStr() {  
    if (null == pStr) ports(); 
    return pStr;
  }
  public Token getClientToken() {
    return client;
  }
  public void setRowId(String id) {
    // new String(id) throws NullPointerException on null, and so do the other string setters
    // below.
    rowId = new String(id);
  }
  public void setStateStr(String s) {
    sStr = new String(s);
  }
  public void setUserStr(String s) {
    uStr = new String(s);
  }
  public void setJobStr(String s) {
    jStr = new String(s);
  }
  public void setClientToken(Token t) {
    client = t;
  }
  public void setCancelled(boolean c){
    cancel = c;
  }
  public void setPrioritize(boolean p){
    prioritize = p;
  }
  
  /**
   * Mismatch states set all four flags. Cancelling is active and critical. Cancelled is critical
   * but not active. Complete sets done. Any unlisted state counts as queued. done is reset only in
   * the last branch.
   */
  private void state() {
    if (state == JS_VO_STATE_ACTIVE) {
      // The tail state is tested first, so SUBMITTED wins when both tail and head match.
      if (tailState == JS_VO_TS_SUBMITTED) {
        sStr = "W_REMOTE_SUBMITTED";
      }
      else if (headState == JS_VO_HS_SUBMITTING) {
        sStr = "W_REMOTE_SUBMITTING";
      }
      else {
        sStr = "W_ACTIVE";
      }
      que =  false;
      crt = false;
      mis = false;
      act = true;
    }
    else if (state == JS_VO_STATE_MM_QUEUED || 
  		       state == JS_VO_STATE_MM_BLOCKED) {
      
      if (state == JS_VO_STATE_MM_QUEUED) {
        sStr = "W_MISMATCH_QUEUED";
      } 
      else {
        sStr = "W_MISMATCH_BLOCKED";
      }
      que =  true;
      crt = true;
      mis = true;
      act = true;
    }
    else if (state == JS_VO_STATE_CANCELLING) {
      sStr = "W_CANCELING";
      que =  false;
      crt = true;
      mis = false;
      act = true;
    }
    else {
      que =  false;
      crt = false;
      mis = false;
      act = false;
      done = false;
    
      if (state == JS_VO_STATE_CANCELLED) {
        sStr = "W_CANCELLED";
        crt = true;
      }
      else if (state == JS_VO_STATE_COMPLETE) {
        sStr = "W_COMPLETED";
        done = true;
      }
      else {
        sStr = "W_QUEUED";
        que =  true;
      }
    }
  }

  /**
   * client must be non-null. Only a token of type PM_CONNECT_TOKEN is read as PmConnectInfo.
   */
  private void names() {
    PmConnectInfo connect = null;
  
    if (client.pToken != null && client.type == PM_CONNECT_TOKEN) {
      connect = (PmConnectInfo)client.pToken;
    }

    // An Ethernet job whose connect record has a user name takes both names from that record. The
    // job name taken from the record may be null.
    if (sourcePortType == HIM_PMTYPE_ETHERNET && connect != null && 
  	      connect.pField[PM_USERNAME_IDX] != null) {
      uStr = connect.pField[PM_USERNAME_IDX];
      jStr = connect.pField[PM_JOBNAME_IDX];
    }
    else {
      uStr = ownerName;
      jStr = jobName;
    }
    // spaces become underscores
    if (jStr != null) jStr = jStr.replace((char)0x20, (char)0x5f);
    if (uStr != null) uStr = uStr.replace((char)0x20, (char)0x5f);
  
    // Falls back to the raw jobName followed by jobId, without the underscore step. For example,
    // jobName "plot" and jobId 12 give "plot12", and a null jobName gives "null12".
    if (jStr == null || 
  	      jStr.length() == 0 ||
  	      jStr.equalsIgnoreCase("")) {
      jStr = new StringBuffer().append(jobName).append(jobId).toString();
    }
  }

  /**
   * Unlike names(), the token type is not checked here, so pToken must be null or a PmConnectInfo.
   * A null pToken passes null as the host to srcPortTypeToStr.
   */
  private void ports() {
    String s = null;
    PmConnectInfo connect = (PmConnectInfo)client.pToken;

    if (connect != null) {
      s = connect.pField[PM_HOSTADDRESS_IDX];
    }

    pStr = srcPortTypeToStr(sourcePortType, s);
  }

  /**
   * Copies the cached flags and strings too, so dest does not recompute them. A null client is
   * copied as null.
   */
  public void copyTo(JsJobInfo dest)
  {
    if ( this == dest || dest == null )
    	return;
    super.copyTo(dest);
    if(dest instanceof JsJobInfo)
    {
      dest.jobId = jobId;
      dest.rowId = rowId;
      dest.jobName = jobName;
      dest.ownerName = ownerName;
      dest.sourcePortID = sourcePortID;
      dest.sourcePortType = sourcePortType;
      dest.sessionID = sessionID;
      dest.tailState = tailState;
      dest.headState = headState;
      dest.state = state;
      dest.pagePrinting = pagePrinting;
      dest.copyPrinting = copyPrinting;
      dest.priority = priority;
      dest.timeStamp = timeStamp;
      dest.emulation = emulation;
      dest.collation = collation;
      dest.mediaName = mediaName;
      dest.mediaSize = mediaSize;
      dest.jobSize = jobSize;
      dest.MMmediaSize = MMmediaSize;
      dest.MMmediaType = MMmediaType;
      dest.MMmediaSource = MMmediaSource;
      dest.MMtype = MMtype;
      dest.MMmsg = MMmsg;
      dest.inAPlotNest = inAPlotNest;
    
      dest.crt = crt;
      dest.que = que;
      dest.mis = mis;
      dest.act = act;
      dest.done = done;
      dest.cancel = cancel;
      dest.prioritize = prioritize;
      dest.sStr = sStr;
      dest.jStr = jStr;
      dest.uStr = uStr;
      dest.pStr = pStr;
    
      // dest keeps its own Token, created if missing, and this client is copied into it with
      // Token.copyTo.
      if (client == null) {
        dest.client = null;
      }
      else {
        if (dest.client == null) {
          dest.client = new Token();
        }
        client.copyTo(dest.client);
      }
    }
  }
  public Object clone() 
  {
    JsJobInfo clone = new JsJobInfo();
    copyTo(clone);
    return clone;	
  }
}
