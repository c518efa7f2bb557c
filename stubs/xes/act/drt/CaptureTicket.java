/*
 * Stand-in for the maker's device stack (xes.act): where scanned images are fetched from on the
 * scanner and where they are put.
 */
package xes.act.drt;

public class CaptureTicket {
    private String baseDir;
    private String scanDirectory;
    private int fileIndex;
    private boolean includeDate;

    public void resetFactoryDefaults() {
        baseDir = System.getProperty("java.io.tmpdir");
        scanDirectory = "/";
        fileIndex = 1;
        includeDate = false;
    }

    public String getBaseDir() { return baseDir; }
    public void setBaseDir(String dir) { baseDir = dir; }
    public String getScanDirectory() { return scanDirectory; }
    public int getFileIndex() { return fileIndex; }
    public boolean getIncludeDate() { return includeDate; }
}
