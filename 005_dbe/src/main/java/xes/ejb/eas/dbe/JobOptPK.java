/*
 * Holds the job-accounting options of one printer as a serializable value: boolean switches, int
 * settings, a printer id, a record object id and a timestamp. Each field has a plain getter and
 * setter.
 */
package xes.ejb.eas.dbe;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * The job-accounting options of one printer.
 */
public class JobOptPK implements Serializable {
    /**
     * An explicit value keeps the serialized form readable after a recompile that does not change
     * the fields.
     */
    private static final long serialVersionUID = 7526472295622777712L;

    /**
     * The no-argument constructor leaves every boolean false and every int and the long at 0.
     */
    private boolean autopoll;
    private boolean compSt;
    private boolean compTime;
    private boolean finDat;
    private boolean halt;
    private boolean imgDest;
    private boolean jobSets;
    private int maxLog;
    private boolean mediaOvhd;
    private int pollInt;
    /**
     * printerId is the only field that starts as an empty string; timeStamp stays null until
     * setTimeStamp is called.
     */
    private String printerId = "";
    private int rawKeepInt;
    private long recOID;
    private boolean scanImg;
    private int tallyKeepInt;
    private Timestamp timeStamp;

    public JobOptPK() {
    }

    /**
     * The boolean getters use the get prefix rather than is; JavaBeans introspection accepts
     * either for a boolean property.
     */
    public boolean getAutopoll() { return autopoll; }
    public void setAutopoll(boolean autopoll) { this.autopoll = autopoll; }
    public boolean getCompSt() { return compSt; }
    public void setCompSt(boolean compSt) { this.compSt = compSt; }
    public boolean getCompTime() { return compTime; }
    public void setCompTime(boolean compTime) { this.compTime = compTime; }
    public boolean getFinDat() { return finDat; }
    public void setFinDat(boolean finDat) { this.finDat = finDat; }
    public boolean getHalt() { return halt; }
    public void setHalt(boolean halt) { this.halt = halt; }
    public boolean getImgDest() { return imgDest; }
    public void setImgDest(boolean imgDest) { this.imgDest = imgDest; }
    public boolean getJobSets() { return jobSets; }
    public void setJobSets(boolean jobSets) { this.jobSets = jobSets; }
    public int getMaxLog() { return maxLog; }
    public void setMaxLog(int maxLog) { this.maxLog = maxLog; }
    public boolean getMediaOvhd() { return mediaOvhd; }
    public void setMediaOvhd(boolean mediaOvhd) { this.mediaOvhd = mediaOvhd; }
    public int getPollInt() { return pollInt; }
    public void setPollInt(int pollInt) { this.pollInt = pollInt; }
    public String getPrinterId() { return printerId; }
    public void setPrinterId(String printerId) { this.printerId = printerId; }
    public int getRawKeepInt() { return rawKeepInt; }
    public void setRawKeepInt(int rawKeepInt) { this.rawKeepInt = rawKeepInt; }
    public long getRecOID() { return recOID; }
    public void setRecOID(long recOID) { this.recOID = recOID; }
    public boolean getScanImg() { return scanImg; }
    public void setScanImg(boolean scanImg) { this.scanImg = scanImg; }
    public int getTallyKeepInt() { return tallyKeepInt; }
    public void setTallyKeepInt(int tallyKeepInt) { this.tallyKeepInt = tallyKeepInt; }
    public Timestamp getTimeStamp() { return timeStamp; }
    /**
     * The given Timestamp object itself is stored, so later changes made through the caller's
     * reference show here too.
     */
    public void setTimeStamp(Timestamp timeStamp) { this.timeStamp = timeStamp; }
}
