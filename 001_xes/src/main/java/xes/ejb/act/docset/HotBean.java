/*
 * Watches numbered hot folders under /ia, turns each folder's settled contents into a print job,
 * submits queued jobs one at a time and deletes the files once their job reports completion.
 * hotStart must run first: it stores the printer address, folder count and bundle in static
 * fields, sizes the spooler array and schedules a repeating EJB timer. On each tick ejbTimeout
 * starts a spooler thread for any folder without a live one; that thread polls lsof and the
 * listing until both settle, then builds a DocSetData and appends it to the shared queue. The same
 * tick submits the queue head when no interactor thread is running, and purges files whose job
 * listener marked them complete.
 */
package xes.ejb.act.docset;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.rmi.RemoteException;
import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.ejb.TimedObject;
import javax.ejb.Timer;
import javax.ejb.TimerService;

import xes.act.device.FinessPrinter;
import xes.act.device.FinessPrinterProperties;
import xes.act.docset.DocSetData;
import xes.act.jcl.FinessSubmitJobInteractor;
import xes.act.ticket.DocPrintTicket;
import xes.act.ticket.JobPrintTicket;
import xes.act.ticket.JobSetupData;
import xes.bean.chinstrap.AppsBean;
import xes.bean.chinstrap.UtilsBean;
import xes.javalib.connection.Connection;
import xes.javalib.connection.SocketParameters;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.util.AppInit;
import xes.javalib.window.event.ProgressEvent;
import xes.javalib.window.event.ProgressListener;
import xes.rmi.chinstrap.transfer.Memory;

public class HotBean implements SessionBean, TimedObject {
  private static final long serialVersionUID = 7526472295622777712L;
  /**
   * HotFiles already put into a job and not yet completed; spooler threads, listeners and the
   * timer all read it, and doSpool skips any path found here so a file is never queued twice while
   * its job runs.
   */
  private static Vector delete = new Vector();
  /**
   * DocSetData jobs built by spooler threads and waiting for ejbTimeout to submit them, oldest
   * first; access is guarded by synchronizing on the vector.
   */
  private static Vector queue  = new Vector();
  private static String  IP = null;
  private static int     NUM_HOT_DIRECTORIES = 0;
  /**
   * Last lsof output with all lines joined and no separators, so path searches can match across
   * line ends; it is shared by every folder and overwritten on each lsof call.
   */
  private static String  lsofStr = "";
  private static ResourceBundle rb = null;
  /**
   * One slot per hot folder, indexed by folder number minus one; a null or dead thread means that
   * folder may get a new spooler.
   */
  private static Thread[] spoolers = null;
  /**
   * Set while ejbTimeout hands a job to submit; being static and volatile, it makes a tick on
   * another bean instance return early instead of submitting at the same time.
   */
  private static volatile boolean submit = false;

  private SessionContext context = null;

  private FinessPrinter fp = null;
  private FinessPrinterProperties pp = null;
  private FinessSubmitJobInteractor fsji = null;
  private SocketParameters sp = null;

  // Captures the lsof listing of open files in the given hot folder into lsofStr
  public static void lsof(int dir) {
    try {
      Runtime rt = Runtime.getRuntime();
      // The +d option lists open files directly inside /ia/hotN without recursing, e.g. dir 3
      // scans /ia/hot3.
      Process p = rt.exec(new StringBuffer().append("/usr/sbin/lsof +d /ia/hot").append(dir).toString());
      InputStream is = p.getInputStream();
      InputStreamReader ir = new InputStreamReader(is);
      BufferedReader br = new BufferedReader(ir);
      StringBuffer sb = new StringBuffer();
      String line = null;
      while ((line = br.readLine()) != null) sb.append(line);
      lsofStr = sb.toString();
      // If exec or reading fails, the catch leaves lsofStr holding the previous scan, not an empty
      // one.
      br.close(); p.getErrorStream().close(); p.getOutputStream().close(); p.waitFor();
    } catch(Exception e) { e.printStackTrace();
      Memory m = new Memory(new StringBuffer().append("Runtime Exception [").append(e.toString()).append("] ").toString());
      m.showMem(true);
    }
  }

  // True if any of the given files, or any other file of this hot folder, is still held open
  public static synchronized boolean isOpen(int dir, File[] f) {
    int s = 0, e = 0;
    boolean ok = false;
    try {
      lsof(dir);
      // First pass: a listed file counts as open if its full path occurs anywhere in the lsof
      // text, checked only when the folder name appears at all.
      if(f != null && lsofStr.indexOf(new StringBuffer().append("hot").append(dir).toString()) != -1)
        for(int i = 0; i < f.length; i++)
          if(lsofStr.indexOf(f[i].getPath()) != -1) return true;
      // Second pass: each occurrence of hotN up to the next dot is a path fragment; it counts as
      // an open file of this folder unless another folder name hot1 to hot10 appears inside it.
      while((s = lsofStr.indexOf(new StringBuffer().append("hot").append(dir).toString(), s)) != -1) {
        // Any failure here, including a fragment with no dot, ends in the catch below, which
        // reports the folder as not open.
        if((e = lsofStr.indexOf((int)'.', s)) == -1) throw new Exception("Open file not found!");
        ok = true;
        for(int i = 0; i < 10; i++)
          if((lsofStr.substring(s, e)).indexOf(new StringBuffer().append("hot").append(i + 1).toString()) != -1 && i + 1 != dir) ok = false;
        if(ok) return true; else s = e;
      }
    } catch(Exception e2) { return false; }
    return false;
  }

  /**
   * Linear scan of the delete list for an entry with this path and folder number; a null path, or
   * any entry with a null path met before a match, returns null at once.
   */
  public static HotFile present(String path, int folder) {
    synchronized(delete) {
    for(int i = 0; i < delete.size(); i++)
      if(((HotFile)delete.get(i)).getPath() == null || path == null) return null;
      else if(((HotFile)delete.get(i)).getPath().equals(path) && ((HotFile)delete.get(i)).getFolder() == folder) return (HotFile)delete.get(i);
    }
    return null;
  }

  /**
   * Same scan as the folder overload, but the job must be the very same DocSetData instance,
   * compared by reference.
   */
  public static HotFile present(String path, DocSetData dsd) {
    synchronized(delete) {
    for(int i = 0; i < delete.size(); i++)
      if(((HotFile)delete.get(i)).getPath() == null || path == null) return null;
      else if(((HotFile)delete.get(i)).getPath().equals(path) && ((HotFile)delete.get(i)).getDSD() == dsd) return (HotFile)delete.get(i);
    }
    return null;
  }

  private static void doSMB() {
    Runnable smbTask = new Runnable() {
      public void run() {
        try {
          // The five second pause lets the chmod and smb.conf link started just before it take
          // effect before the Samba service restarts.
          Thread.sleep(5000);
          Runtime rt = Runtime.getRuntime();
          rt.exec("/sbin/service smb restart");
        } catch (Exception e) { e.printStackTrace();
          Memory m = new Memory(new StringBuffer().append("Runtime Exception [").append(e.toString()).append("] ").toString());
          m.showMem(true);
        }
      }
    };
    Thread t = new Thread(smbTask);
    t.start();
  }

  private boolean isValidSingleton(File[] f) {
    // A folder holding only a .DS_Store or Thumbs.db entry left by a desktop client does not start
    // a spooler; any other content, even one file, does.
    if(f.length == 1 && (f[0].getPath().indexOf(".DS_Store") != -1 || f[0].getPath().indexOf("Thumbs.db") != -1)) return false;
    return true;
  }

  private void submit(DocSetData dsd, Connection pc) {
    HotFile hf = null;
    String path = dsd.getDocumentName(0);
    IAListener pl = new IAListener(1, dsd);
    // Reuses the listener stored on the tracked file of the first document, so completion marks
    // that job's files; the fallback listener is attached to no HotFile and only logs.
    if(path != null && (hf = present(path, dsd)) != null) pl = hf.getListener();
    JobPrintTicket jpt = dsd.getJobPrintTicket();
    // Auto-named jobs go through UtilsBean to the local host; all others run in an interactor
    // thread whose liveness ejbTimeout checks before submitting the next job.
    if(jpt.getJobSetupData().isAutoName()) {
      UtilsBean ub = new UtilsBean();
      ub.uploadJob(dsd, "127.0.0.1", rb, pl);
    } else {
      fsji = new FinessSubmitJobInteractor(dsd, pc);
      fsji.addProgressListener(pl);
      fsji.start();
    }
  }

  /**
   * Starts a background thread for folder num and records it in spoolers before starting it, so
   * the next tick sees it as alive.
   */
  private synchronized void doSpool(final int num, Connection c) {
    final int folder = num;
    final File dir = new File(new StringBuffer().append("/ia/hot").append(num).toString());
    Runnable spoolTask = new Runnable() {
      public void run() {
        try {
          int end = 0, count = 0, loops = 0;
          File[] f = sort(dir);
          boolean open = true, spool = false, abort = false;
          // Wait until the folder content is stable and no file is open for three checks in a row
          while((f = sort(dir)).length != end || open || count < 3) {
            open = isOpen(folder, f);
            Thread.sleep(3000);
            end = dir.listFiles().length;
            // Stability needs three consecutive rounds with an unchanged count and no open file,
            // so at least three sleeps of three seconds, about nine seconds.
            if(f.length == end && !open) count++; else count = 0;
            System.out.println(new StringBuffer().append(folder).append("--->Start: ").
                               append(f.length).append(" End: ").append(end).
                               append(" Count: ").append(count).toString());
            // The wait stops if the folder is emptied, loses files during a round, or reaches its
            // 21st round, so a folder that never settles holds its spooler for about a minute.
            if(end == 0 || end < f.length || ++loops > 20) {
              System.out.println(new StringBuffer().append(folder).append("--->Abort: ").append(loops).toString());
              abort = true; break;
            }
          }
          if(abort) return;
          System.out.println(new StringBuffer().append(folder).append("--->Print: ").append(f.length).append(" documents").toString());
          // Per-folder saved job settings, e.g. folder 2 reads /home/accxes/ia/ia2.xds; when the
          // file is missing the new default set is saved there for later runs.
          String ddPath = new StringBuffer().append("/home/accxes/ia/ia").append(folder).append(".xds").toString();
          DocSetData dsd = new DocSetData();
          if(!new File(ddPath).exists()) dsd.save(ddPath); else dsd.open(ddPath);
          JobPrintTicket jt = dsd.getJobPrintTicket();
          JobSetupData jsd = jt.getJobSetupData();
          // Names the job after its folder, e.g. InstantAccxes2, and every document added below
          // uses the defaults' document ticket dt.
          jsd.setName(new StringBuffer().append("InstantAccxes").append(folder).toString());
          jt.setJobSetupData(jsd);
          dsd.setJobPrintTicket(jt);
          DocPrintTicket dt = dsd.getDocumentDefaults().getDPT();
          dsd.setUserDocDefaults(dt);
          IAListener listen = new IAListener(folder, dsd);
          for(int i = 0; i < f.length; i++) {
            // Only existing, readable, writable, visible regular files are taken; paths containing
            // a dot-prefixed segment and Thumbs.db are skipped.
            if(f[i].exists() && f[i].canRead() && !f[i].isHidden() && f[i].canWrite() && !f[i].isDirectory() &&
               f[i].getPath().indexOf("/.") == -1 && f[i].getPath().indexOf("Thumbs.db") == -1) {
              HotFile hf = null;
              // Files already tracked for this folder belong to a job still running and are not
              // added again; new ones share this job's listener.
              if((hf = present(f[i].getPath(), folder)) == null) {
                hf = new HotFile(f[i], folder);
                hf.setSubmitted(true); hf.setDSD(dsd); hf.setListener(listen);
                delete.add(hf);
                dsd.getDocumentList().add(hf.getPath(), dt);
                spool = true;
              }
            }
          }
          // Only a job that gained at least one new file is queued, so a folder holding only
          // tracked files queues nothing.
          synchronized(queue) {
            if(spool) queue.add(dsd);
          }
        } catch(Exception e) { e.printStackTrace(); }
      }
    };
    Thread t = new Thread(spoolTask);
    spoolers[folder - 1] = t;
    t.start();
  }

  public void setSessionContext(SessionContext ctx) {
    context = ctx;
  }
  public synchronized void ejbTimeout(Timer theTimer) {
    if(submit) return;
    try {
      if(!new File("/home/accxes/ia").exists()) return;
      sp = new SocketParameters("Accxes", IP, 2000);
      fp = new FinessPrinter(); fp.setValidPrinter(true);
      pp = fp.getProperties(); pp.setSocketParameters(sp); pp.setConnectionType(0);
      Connection pc = fp.getConnection();
      for(int j = 0; j < NUM_HOT_DIRECTORIES; j++) {
        File hot = new File(new StringBuffer().append("/ia/hot").append(j + 1).toString());
        // Folder numbers run from 1 to NUM_HOT_DIRECTORIES; numbers whose directory is absent are
        // skipped without touching their spooler slot.
        if(hot == null || !hot.exists() || !hot.isDirectory()) continue;
        File[] f = sort(hot);
        if(spoolers[j] == null || !spoolers[j].isAlive()) { spoolers[j] = null;
          if(f.length != 0 && isValidSingleton(f)) {
            System.out.println(new StringBuffer().append(j + 1).append("--->Fire Spool Thread").toString());
            doSpool(j + 1, pc);
          }
        }
      }
      synchronized(queue) {
        // One job per tick, and only after the previous interactor thread has finished, so
        // interactor submissions to the printer never overlap.
        if(queue.size() > 0 && (fsji == null || !fsji.isAlive())) {
          submit = true;
          System.out.println(new StringBuffer().append("--->Queue Size: ").append(queue.size()).toString());
          DocSetData dsd = (DocSetData)queue.get(0);
          queue.remove(0); try { submit(dsd, pc); } finally { submit = false; }
        }
      }
      // Remove completed files, rescanning from the start after each removal
      int d = 0;
      while(d < delete.size()) {
        HotFile hf = (HotFile)delete.get(d);
        if(hf.isCompleted()) {
          // The file is removed from the list before it is deleted from disk, and the scan
          // restarts at index zero since the removal shifts later entries.
          delete.remove(d); d = 0; hf.delete();
          System.out.println(new StringBuffer().append("--->Deleting: ").append(hf.getPath()).toString());
          continue;
        }
        d++;
      }
    } catch(Exception e) { e.printStackTrace(); }
  }
  /**
   * Must precede ejbTimeout use, since it fills the static settings and spooler array; it does
   * nothing when /home/accxes/ia is absent.
   */
  public void hotStart(long interval, ResourceBundle bundle, String addr, int dirNum) throws RemoteException {
    String conf = "/home/accxes/ia/smb.conf";
    submit = false;
    if(!new File("/home/accxes/ia").exists()) return;
    IP = addr;
    NUM_HOT_DIRECTORIES = dirNum;
    rb = bundle;
    spoolers = new Thread[NUM_HOT_DIRECTORIES];
    for(int i = 0; i < NUM_HOT_DIRECTORIES; spoolers[i++] = null);
    System.setProperty("app.language", "");
    System.setProperty("app.country", "");
    System.setProperty("app.variant", "");
    UtilI18N.setOtherBundle(bundle); UtilI18N.init();
    AppInit.init("InstantAccxes");
    System.out.println(new StringBuffer().append("--->").append(interval / 1000).append(" SECONDS").toString());
    TimerService theTimerService = context.getTimerService();
    String time = new StringBuffer().append(addr).append(":").append((new Integer(dirNum)).toString()).toString();
    // Both delay and period are interval milliseconds, e.g. 30000 gives a first tick after 30
    // seconds and then one every 30 seconds; the timer info is the address, a colon and the folder
    // count.
    theTimerService.createTimer(interval, interval, time);
    AppsBean ab = new AppsBean();
    ab.setSessionId(""); ab.setPageId(38); ab.isRmi();
    ab.folderSetup();
    try {
      Runtime rt = Runtime.getRuntime();
      rt.exec("/bin/chmod -R 777 /ia");
      // Opens /ia to all users and links the Samba configuration into place before restarting the
      // service in the background.
      rt.exec(new StringBuffer().append("/bin/ln -fs ").append(conf).append(" ").append("/etc/samba/smb.conf").toString());
      doSMB();
    } catch (Exception e) { e.printStackTrace();
      Memory m = new Memory(new StringBuffer().append("Runtime Exception [").append(e.toString()).append("] ").toString());
      m.showMem(true);
    }
  }
  public void hotStop() throws RemoteException {
    TimerService theTimerService = context.getTimerService();
    // The timers are collected before Samba is stopped, and all of them are cancelled even if the
    // stop command fails.
    Object[] t = theTimerService.getTimers().toArray();
    try {
      Runtime rt = Runtime.getRuntime();
      rt.exec("/sbin/service smb stop");
    } catch (Exception e) { e.printStackTrace();
      Memory m = new Memory(new StringBuffer().append("Runtime Exception [").append(e.toString()).append("] ").toString());
      m.showMem(true);
    }
    for(int i = 0; i < t.length; i++)
      ((Timer)t[i]).cancel();
  }
  public boolean isHot() throws RemoteException {
    File f = new File("/home/accxes/ia/smb.conf");
    if(!f.exists() || !f.isFile()) return false;
    // Hot only when the Samba configuration is a regular file and at least one timer of this bean
    // is still scheduled.
    return !(context.getTimerService().getTimers().isEmpty());
  }

  private File[] sort(File dir) {
    File[] files = dir.listFiles();
    // listFiles gives null for a missing or unreadable directory, and that null is returned
    // unsorted.
    if(files != null) Arrays.sort(files, new FileComparator());
    return files;
  }

  public void ejbCreate() throws CreateException, RemoteException {
  }
  public void ejbRemove() {
  }
  public void ejbActivate() {
  }
  public void ejbPassivate() {
  }

  /**
   * Orders directories before files, then by locale-aware name comparison, e.g. a subfolder z
   * sorts before file b.pdf, and a.pdf before b.pdf.
   */
  private class FileComparator implements Comparator {
    private Collator c = Collator.getInstance();
    public int compare(Object o1, Object o2) {
      if(o1 == o2) return 0;
      File f1 = (File)o1, f2 = (File)o2;
      if(f1.isDirectory() && f2.isFile()) return -1;
      if(f1.isFile() && f2.isDirectory()) return 1;
      return c.compare(f1.getName(), f2.getName());
    }
  }

  /**
   * A file path tagged with its folder number, the job it was put into, that job's listener and a
   * completed flag that ejbTimeout waits for before deleting it.
   */
  private static class HotFile extends File {
    private static final long serialVersionUID = 7526472295622777712L;
    int folder;
    boolean submitted;
    boolean completed;
    DocSetData docset;
    IAListener pl;
    HotFile(String path) {
      super(path);
      folder = 0;
      submitted = completed = false;
      docset = null;
      pl = null;
    }
    HotFile(String path, int folder) throws Exception {
      super(path);
      this.folder = 0;
      submitted = completed = false;
      docset = null;
      pl = null;
      setFolder(folder);
    }
    HotFile(File f, int folder) throws Exception {
      super(f.getPath());
      this.folder = 0;
      submitted = completed = false;
      docset = null;
      pl = null;
      setFolder(folder);
    }
    public void setDSD(DocSetData dsd) {
      docset = dsd;
    }
    public IAListener getListener() {
      return pl;
    }
    public void setListener(IAListener listen) {
      pl = listen;
    }
    public DocSetData getDSD() {
      return docset;
    }
    public void setCompleted(boolean c) {
      completed = c;
    }
    public boolean isCompleted() {
      return completed;
    }
    public void setSubmitted(boolean s) {
      submitted = s;
    }
    public boolean isSubmitted() {
      return submitted;
    }
    public void setFolder(int f) {
      folder = f;
    }
    public int getFolder() {
      return folder;
    }
    /**
     * Reads the last lsof output rather than running a new scan, so the answer is only as fresh as
     * the latest isOpen call.
     */
    public boolean isOpen() {
      if(lsofStr.indexOf(getPath()) == -1) return false;
      else return true;
    }
  }

  /**
   * Logs progress for one folder's job and, at completion, marks that job's tracked files complete
   * so the next tick deletes them.
   */
  private class IAListener implements ProgressListener {
    private static final long serialVersionUID = 7526472295622777712L;
    int folder = 0;
    DocSetData docset = null;
    public IAListener(int folderNum, DocSetData dsd) {
      folder = folderNum; docset = dsd;
    }
    public void fileBoundsChange(ProgressEvent e) {
      System.out.println(new StringBuffer().append(folder).append("--->fileBoundsChange:   ").append(e.getFileProgress()).toString());
    }
    public void fileProgressChange(ProgressEvent e) {
      System.out.println(new StringBuffer().append(folder).append("--->fileProgressChange: ").append(e.getFileProgress()).toString());
    }
    public void jobBoundsChange(ProgressEvent e) {
      System.out.println(new StringBuffer().append(folder).append("--->jobBoundsChange:    ").append(e.getJobProgress()).toString());
    }
    public void jobProgressChange(ProgressEvent e) {
      System.out.println(new StringBuffer().append(folder).append("--->jobProgressChange:  ").append(e.getJobProgress()).toString());
      // A job progress of -1 marks the job as finished
      if(e.getJobProgress() != -1) return;
      try {
        for(int i = 0; i < docset.getDocumentCount(); i++) {
          String path = docset.getDocumentName(i);
          HotFile hf = null;
          // Only files of this same job, folder and listener are marked, so a later job holding
          // the same path is not affected.
          if((hf = present(path, docset)) != null &&
             hf.getFolder() == folder && hf.getListener() == this) {
            hf.setCompleted(true);
            System.out.println(new StringBuffer().append("--->Complete: ").append(hf.getPath()).toString());
          }
        }
      } catch(Exception error) { error.printStackTrace(); }
    }
  }
}
