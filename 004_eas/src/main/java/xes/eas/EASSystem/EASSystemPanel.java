package xes.eas.EASSystem;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import xes.eas.dbe.DBEvent;
import xes.eas.dbe.DBEventListener;
import xes.eas.dbe.JDBEngine;
import xes.eas.easHttp.ExtractXML;
import xes.eas.easHttp.HttpResponse;
import xes.eas.easHttp.JbaHttp;
import xes.eas.easHttp.JbaHttpConfig;
import xes.eas.easHttp.JbaHttpUsersAccounts;
import xes.eas.easHttp.UserAccts;
import xes.eas.easHttp.parser.JbaParser2;
import xes.eas.easPrinter.AccountingValidator;
import xes.ejb.eas.dbe.AuthPK;
import xes.ejb.eas.dbe.PrinterPK;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.thread.AsyncTaskListener;
import xes.javalib.thread.ThreadPoolListener;
import xes.javalib.util.genericTableModel;
import xes.javalib.window.StatusBar2;
import xes.javalib.window.event.CancelEvent;
import xes.javalib.window.event.CancelListener;
import xes.javalib.window.event.StatusBarEvent;
import xes.javalib.window.event.StatusBarListener;

/**
 * The base of every tab of the accounting program, and the database broker they share (dbBroker).
 * The tabs hand their database requests to the broker with its static methods; one worker thread
 * runs them, one at a time and in order, on the one accounting database engine, and answers each
 * request that asks for something with a DBEvent to the listener that asked (record type: what
 * was asked for). The open and close calls of the tabs are counted; the database is busy from
 * the first request until every open is closed and no request is left. The EASSystemDBListeners
 * are told on the Swing thread when it becomes busy (state -2), when it is idle again (-3 with the
 * counts refreshed, -4 ready, then -6) and when a request was cancelled (-5).
 */
public abstract class EASSystemPanel extends JPanel implements MouseListener, KeyListener, CancelListener {

  /** Limits of the accounting database, set by the program at its start */
  public static int MAX_PRINTERS = 999;
  public static int MAX_ACCOUNTS = 9999;
  public static int MAX_USERS = 9999;
  public static int MAX_ASSOCIATIONS = 12001;

  /** Numbers of records, read whenever the database becomes idle; -1 while not known */
  public static int numAccounts = -1;
  public static int numUsers = -1;
  public static int numPrinters = -1;
  public static int numAssocs = -1;
  public static int numRaw = -1;
  public static int numTally = -1;

  /** Broker states */
  public static final int STATE_WORKING = -1;
  public static final int STATE_BUSY = -2;
  public static final int STATE_COUNTS = -3;
  public static final int STATE_READY = -4;
  public static final int STATE_CANCELLED = -5;
  public static final int STATE_IDLE = -6;

  /** JBA printers answer on the web server port */
  public static final int JBA_PORT = 80;

  private static final Broker broker = new Broker();
  private static final LinkedBlockingQueue requests = new LinkedBlockingQueue();
  private static final CopyOnWriteArrayList dbListeners = new CopyOnWriteArrayList();
  private static volatile int state = STATE_IDLE;
  private static int openCount = 0;
  private static int closeCount = 0;
  private static int pending = 0;
  private static boolean engineOpen = false;
  private static volatile boolean cancelled = false;
  private static volatile boolean cancelOverride = false;
  private static volatile boolean fileImport = false;
  private static volatile boolean printerChanged = false;
  private static ImportLegacyDialog importDialog = null;
  private static String spew = System.getProperty("app.spew");

  protected EASSystemActionListener actionListener = null;
  protected AsyncTaskListener asyncTaskListener = null;
  protected StatusSupport statusSupport = new StatusSupport();
  /** Source of the status events that come from the broker */
  protected Object dbe = broker;

  static {
    Thread worker = new Thread("dbBroker") {
      public void run() {
        while (true) {
          try {
            ((Runnable) requests.take()).run();
          } catch (InterruptedException e) {
            return;
          }
        }
      }
    };
    worker.setDaemon(true);
    worker.start();
  }

  /** The broker: the database engine of the program. */
  public static class Broker {
    private final JDBEngine engine = new JDBEngine();

    public JDBEngine getEngine() {
      return engine;
    }

    /** The broker's messages reach each tab's status bar through the tab; the bar is not kept. */
    public void setStatusBar(StatusBar2 statusBar) {
    }
  }

  /** Hands status bar events to the status bars and panels that listen. */
  public static class StatusSupport {
    private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public void addStatusBarListener(StatusBarListener l) {
      listeners.addIfAbsent(l);
    }

    public void fireReportStatus(StatusBarEvent e) {
      for (Iterator i = listeners.iterator(); i.hasNext();)
        ((StatusBarListener) i.next()).reportStatus(e);
    }

    public void fireEnable(StatusBarEvent e) {
      for (Iterator i = listeners.iterator(); i.hasNext();)
        ((StatusBarListener) i.next()).enable(e);
    }
  }

  /** A request's work on the engine: a Vector of records, a Long, an Integer, or null for no answer. */
  private interface Work {
    Object run(JDBEngine engine) throws Exception;
  }

  //===========================================================================
  // The broker's queue and states
  //===========================================================================

  /**
   * Queues the work. When it ends, the answer goes to the listener as the record type; a failed
   * request that asked for something still answers, with no records or -1, so that the asking tab
   * can close the database.
   */
  private static void submit(DBEventListener listener, int type, Work work) {
    submit(listener, type, work, false);
  }

  /** As submit, for a request that answers a number: a failed one answers -1. */
  private static void submitLong(DBEventListener listener, int type, Work work) {
    submit(listener, type, work, true);
  }

  private static void submit(final DBEventListener listener, final int type, final Work work, final boolean longAnswer) {
    synchronized (EASSystemPanel.class) {
      if (pending++ == 0 && state == STATE_IDLE) {
        state = STATE_BUSY;
        notifyListeners(STATE_BUSY, true);
      }
    }
    requests.add(new Runnable() {
      public void run() {
        state = STATE_WORKING;
        Object answer = null;
        try {
          answer = work.run(broker.engine);
        } catch (InterruptedException e) {
          cancelled = true;
          answer = listener == null ? null : failed(longAnswer);
        } catch (Exception e) {
          if (cancelled)
            ; // cancelled requests end with the error of the cancel
          else {
            if (spew != null)
              e.printStackTrace();
            msgToListener(UtilI18N.getText("Msg.DatabaseError", new String[] {String.valueOf(e.getMessage())}));
          }
          answer = listener == null ? null : failed(longAnswer);
        }
        if (listener != null && answer != null)
          answer(listener, type, answer);
        finished();
      }
    });
  }

  private static Object failed(boolean longAnswer) {
    return longAnswer ? (Object) new Long(-1) : new Vector();
  }

  private static void answer(DBEventListener listener, int type, Object answer) {
    if (answer instanceof Vector)
      listener.returnDBRecords(new DBEvent(broker, type, (Vector) answer, 0, 0));
    else if (answer instanceof Integer)
      listener.returnDBIntVal(new DBEvent(broker, type, null, ((Integer) answer).intValue(), 0));
    else
      listener.returnDBLongVal(new DBEvent(broker, type, null, 0, ((Number) answer).longValue()));
  }

  /** After each request: when nothing is left and every open is closed, the database is idle. */
  private static void finished() {
    boolean idle;
    synchronized (EASSystemPanel.class) {
      pending--;
      idle = pending == 0 && openCount <= closeCount;
      state = idle ? STATE_COUNTS : STATE_WORKING;
    }
    if (!idle)
      return;
    boolean wasCancelled = cancelled;
    JDBEngine.cancel(false);
    cancelled = false;
    cancelOverride = false;
    refreshCounts();
    synchronized (EASSystemPanel.class) {
      if (pending > 0)
        return;
      if (wasCancelled)
        notifyListeners(STATE_CANCELLED, false);
      notifyListeners(STATE_COUNTS, false);
      notifyListeners(STATE_READY, false);
      state = STATE_IDLE;
      notifyListeners(STATE_IDLE, false);
    }
  }

  private static void refreshCounts() {
    if (!engineOpen)
      return;
    JDBEngine engine = broker.engine;
    Vector v = new Vector();
    try { engine.retrieveAccountsFromDatabase(v); numAccounts = v.size(); } catch (Exception e) { numAccounts = -1; }
    v.clear();
    try { engine.retrieveUsersFromDatabase(v); numUsers = v.size(); } catch (Exception e) { numUsers = -1; }
    v.clear();
    try { engine.retrievePrintersFromDatabase(v); numPrinters = v.size(); } catch (Exception e) { numPrinters = -1; }
    try { numAssocs = engine.countAuths(); } catch (Exception e) { numAssocs = -1; }
    try { numRaw = engine.countRaws(); } catch (Exception e) { numRaw = -1; }
    try { numTally = engine.countTallies(); } catch (Exception e) { numTally = -1; }
  }

  /**
   * Tells every EASSystemDBListener the state, on the Swing thread: first db(), then ui(). A tab
   * that is not built into its window yet is told the state of that moment when it is.
   */
  private static void notifyListeners(final int st, final boolean opened) {
    for (Iterator i = dbListeners.iterator(); i.hasNext();)
      tell((EASSystemDBListener) i.next(), st, opened);
  }

  private static void tell(final EASSystemDBListener l, final int st, final boolean opened) {
    final int opens = openCount, closes = closeCount;
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        if (l instanceof Component && !((Component) l).isDisplayable())
          return;
        l.db(st, opened, opens, closes);
        EASSystemMenuBar.tellTab(l, st, opened, opens, closes);
      }
    });
  }

  public static int getCurrentDBState() {
    return state;
  }

  /** True while a request runs. */
  public static boolean dbBusy(int dbState) {
    return dbState == STATE_WORKING;
  }

  /** True while a file import keeps the database busy: the tabs then only show the import message. */
  public boolean dbUIBusy(int dbState) {
    return fileImport && dbState != STATE_IDLE && dbState != STATE_CANCELLED;
  }

  public static void addSystemDBListener(final EASSystemDBListener l) {
    if (!dbListeners.addIfAbsent(l) || !(l instanceof Component))
      return;
    ((Component) l).addHierarchyListener(new HierarchyListener() {
      public void hierarchyChanged(HierarchyEvent e) {
        if ((e.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) != 0 && ((Component) l).isDisplayable()) {
          ((Component) l).removeHierarchyListener(this);
          tell(l, state == STATE_IDLE ? STATE_IDLE : STATE_BUSY, state != STATE_IDLE);
        }
      }
    });
  }

  /** A listener's answers come with its own requests; nothing is kept for it. */
  public static void removeDBEventListener(DBEventListener l) {
  }

  public static void openTheDatabase() {
    synchronized (EASSystemPanel.class) {
      openCount++;
    }
    submit(null, 0, new Work() {
      public Object run(JDBEngine engine) throws Exception {
        if (!engineOpen) {
          engine.openDatabase();
          engineOpen = true;
        }
        return null;
      }
    });
  }

  /** A close that has no open left is ignored. */
  public static void closeTheDatabase() {
    synchronized (EASSystemPanel.class) {
      if (closeCount < openCount)
        closeCount++;
    }
    submit(null, 0, new Work() {
      public Object run(JDBEngine engine) throws Exception {
        engine.closeDatabase();
        return null;
      }
    });
  }

  public static void commitDBTransaction() {
    submit(null, 0, new Work() {
      public Object run(JDBEngine engine) throws Exception {
        engine.commitTransaction();
        return null;
      }
    });
  }

  /** The status bar's cancel stops the requests of the database, unless they may not be cancelled. */
  public void cancel(CancelEvent e) {
    if (cancelOverride || state == STATE_IDLE)
      return;
    cancelled = true;
    JDBEngine.cancel(true);
  }

  public boolean isCancelled() {
    return cancelled;
  }

  /** The next requests, up to the next idle state, may not be cancelled. */
  public static void setCancelOverride(boolean override) {
    cancelOverride = override;
  }

  public static void setFileImport(boolean importing) {
    fileImport = importing;
  }

  /** Shows the message on the status bars of the tabs. */
  public static void msgToListener(final String msg) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        for (Iterator i = dbListeners.iterator(); i.hasNext();) {
          Object l = i.next();
          if (l instanceof StatusBarListener)
            ((StatusBarListener) l).reportStatus(new StatusBarEvent(broker, msg));
        }
      }
    });
  }

  public static Broker getBeanSym() {
    return broker;
  }

  public static void setPrinterChanged(boolean changed) {
    printerChanged = changed;
  }

  public static boolean isPrinterChanged() {
    return printerChanged;
  }

  //===========================================================================
  // Limits
  //===========================================================================

  public static boolean isMaxAccountsReached(int adding) {
    return numAccounts + adding > MAX_ACCOUNTS;
  }

  public static boolean isMaxUsersReached(int adding) {
    return numUsers + adding > MAX_USERS;
  }

  public static boolean isMaxPrintersReached(int adding) {
    return numPrinters + adding > MAX_PRINTERS;
  }

  /** New accounts and users would each be associated with every printer. */
  public static boolean isMaxAssociationsReached(int nAcct, int nUser) {
    return numAssocs + (long) Math.max(nAcct, 1) * Math.max(nUser, 1) * Math.max(numPrinters, 0) > MAX_ASSOCIATIONS;
  }

  /** New printers would each get the associations of every account and user. */
  public static boolean isMaxPrinterAssociationsReached(int adding) {
    return numAssocs + (long) adding * Math.max(numAccounts, 1) * Math.max(numUsers, 1) > MAX_ASSOCIATIONS;
  }

  public static int getAvailableAccountSpace() {
    return Math.max(MAX_ACCOUNTS - numAccounts, 0);
  }

  public static int getAvailableUserSpace() {
    return Math.max(MAX_USERS - numUsers, 0);
  }

  public static int getAvailablePrinterSpace() {
    return Math.max(MAX_PRINTERS - numPrinters, 0);
  }

  public int getNumPrinters() {
    return numPrinters;
  }

  //===========================================================================
  // Tables
  //===========================================================================

  public static void createAccountsDbTable() {
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.createAccountsDBTable(); e.createLoginDBTable(); return null; } });
  }

  public static void createAccountsAuthDbTable() {
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.createAuthTable(); return null; } });
  }

  public static void createUsersDbTable() {
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.createUsersDBTable(); return null; } });
  }

  public static void createPrintersDbTable() {
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.createPrintersTable(); return null; } });
  }

  public static void createRawPJADbTable() {
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.createRawPJATable(); return null; } });
  }

  public static void createRawMediaPJADbTable() {
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.createRawMediaPJATable(); return null; } });
  }

  public static void createRawScanPJADbTable() {
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.createRawImagePJATable(); return null; } });
  }

  public static void createRawNetPJADbTable() {
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.createRawNetPJATable(); return null; } });
  }

  public static void createTallyPJADbTable() {
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.createTallyPJATable(); return null; } });
  }

  public static void createJobOptDbTable() {
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.createJobOptionsTable(); return null; } });
  }

  //===========================================================================
  // Accounts and users (record types 1 and 2)
  //===========================================================================

  public static void retrieveAccountsDbRecords(DBEventListener l) {
    submit(l, 1, new Work() { public Object run(JDBEngine e) throws Exception { Vector v = new Vector(); e.retrieveAccountsFromDatabase(v); return v; } });
  }

  public static void retrieveUsersDbRecords(DBEventListener l) {
    submit(l, 2, new Work() { public Object run(JDBEngine e) throws Exception { Vector v = new Vector(); e.retrieveUsersFromDatabase(v); return v; } });
  }

  public static void addAccountRecordsToDatabase(Vector accountsGiven) {
    final Vector accounts = new Vector(accountsGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.addAccountsToDatabase(accounts); return null; } });
  }

  public static void addUserRecordsToDatabase(Vector usersGiven) {
    final Vector users = new Vector(usersGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.addUsersToDatabase(users); return null; } });
  }

  /** Adds the users; the listener is then told with long record type 20. */
  public static void addImportedUsers(Vector usersGiven, DBEventListener l) {
    final Vector users = new Vector(usersGiven);
    submitLong(l, 20, new Work() { public Object run(JDBEngine e) throws Exception { return new Long(e.addImportedUsersToDatabase(users)); } });
  }

  /** Associates the accounts with every printer and user. */
  public static void addAcctGlobal(Vector accountsGiven) {
    final Vector accounts = new Vector(accountsGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.addGlobalAccountsToDatabase(accounts); return null; } });
  }

  /** Associates the users with every printer and account. */
  public static void addUserGlobal(Vector usersGiven) {
    final Vector users = new Vector(usersGiven);
    addUserGlobal(users, null);
  }

  /** The same, and then tells the listener with long record type 31. */
  public static void addUserGlobal(Vector usersGiven, DBEventListener l) {
    final Vector users = new Vector(usersGiven);
    submitLong(l, 31, new Work() { public Object run(JDBEngine e) throws Exception { return new Long(e.addGlobalUsersToDatabase(users)); } });
  }

  /** Deletes the accounts (ids) with their associations. */
  public static void deleteAccountsDbRecords(Vector accountsGiven) {
    final Vector accounts = new Vector(accountsGiven);
    submit(null, 0, new Work() {
      public Object run(JDBEngine e) throws Exception {
        for (Iterator i = accounts.iterator(); i.hasNext();) {
          String account = (String) i.next();
          Vector auths = new Vector();
          e.retrieveAccountAuthFromDatabase(auths, account);
          e.removeAcctFromAuthTable(printerNames(auths), account);
        }
        e.removeAccountsFromDatabase(accounts);
        e.commitTransaction();
        return null;
      }
    });
  }

  /** Deletes the users (ids) with their associations. */
  public static void deleteUsersDbRecords(Vector usersGiven) {
    final Vector users = new Vector(usersGiven);
    submit(null, 0, new Work() {
      public Object run(JDBEngine e) throws Exception {
        for (Iterator i = users.iterator(); i.hasNext();) {
          String user = (String) i.next();
          Vector auths = new Vector();
          e.retrieveUserAuthFromDatabase(auths, user);
          e.removeUserFromAuthTable(printerNames(auths), user);
        }
        e.removeUsersFromDatabase(users);
        e.commitTransaction();
        return null;
      }
    });
  }

  private static Vector printerNames(Vector auths) {
    Vector names = new Vector();
    for (Iterator i = auths.iterator(); i.hasNext();) {
      String name = ((AuthPK) i.next()).getPrinterName();
      if (!names.contains(name))
        names.add(name);
    }
    return names;
  }

  //===========================================================================
  // Associations (record types 6 and 7)
  //===========================================================================

  /** The associations of the printer and the account; either may be null for all. */
  public static void retrieveAssocDbRecords(DBEventListener l, final String printer, final String account) {
    submit(l, 6, new Work() {
      public Object run(JDBEngine e) throws Exception {
        Vector v = new Vector();
        if (printer == null && account == null)
          e.retrieveAuthFromDatabase(v);
        else if (account == null)
          e.retrieveAuthFromDatabase(v, printer);
        else if (printer == null)
          e.retrieveAccountAuthFromDatabase(v, account);
        else
          e.retrieveAuthFromDatabase(v, printer, account);
        return v;
      }
    });
  }

  public static void getNumAssocs(DBEventListener l) {
    submitLong(l, 7, new Work() { public Object run(JDBEngine e) throws Exception { return new Long(e.countAuths()); } });
  }

  public static void retrieveMaxAssocOID(DBEventListener l) {
    submitLong(l, 6, new Work() { public Object run(JDBEngine e) throws Exception { return new Long(e.retrieveMaxAuthOID()); } });
  }

  /** Adds the associations; their printers then need their authorisation lists. */
  public static void addAssocRecordsToDatabase(Vector authsGiven) {
    final Vector auths = new Vector(authsGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.addAuthToDatabase(auths); needAuth(e, auths); return null; } });
  }

  /** Deletes the associations; their printers then need their authorisation lists. */
  public static void deleteAssocDbRecords(Vector authsGiven) {
    final Vector auths = new Vector(authsGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.removeAuthFromDatabase(auths); needAuth(e, auths); return null; } });
  }

  private static void needAuth(JDBEngine e, Vector auths) throws Exception {
    Vector printers = new Vector();
    for (Iterator i = printerNames(auths).iterator(); i.hasNext();) {
      PrinterPK p = new PrinterPK();
      p.setPrinterName((String) i.next());
      p.setNeedsAuth(true);
      printers.add(p);
    }
    e.setPrinterAuthState(printers);
    e.commitTransaction();
  }

  //===========================================================================
  // Printers (record types 3, 8, 9, 15, 17, 18, 19)
  //===========================================================================

  public static void retrievePrintersDbRecords(DBEventListener l) {
    submit(l, 3, new Work() { public Object run(JDBEngine e) throws Exception { Vector v = new Vector(); e.retrievePrintersFromDatabase(v); return v; } });
  }

  public static void retrieveMaxPrtOID(DBEventListener l) {
    submitLong(l, 3, new Work() { public Object run(JDBEngine e) throws Exception { return new Long(e.retrieveMaxPrtOID()); } });
  }

  public static void addPrinterRecordsToDatabase(Vector printersGiven) {
    final Vector printers = new Vector(printersGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.addPrintersToDatabase(printers); return null; } });
  }

  /** Associates the printers with every account and user; the listener is then told with long record type 0. */
  public static void addPrinterGlobal(DBEventListener l, Vector printersGiven) {
    final Vector printers = new Vector(printersGiven);
    submitLong(l, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.addGlobalPrintersToDatabase(printers); return new Long(0); } });
  }

  /** Deletes the printers (names) with their associations. */
  public static void deletePrintersDbRecords(Vector printersGiven) {
    final Vector printers = new Vector(printersGiven);
    submit(null, 0, new Work() {
      public Object run(JDBEngine e) throws Exception {
        Vector keys = new Vector();
        for (Iterator i = printers.iterator(); i.hasNext();) {
          PrinterPK p = new PrinterPK();
          p.setPrinterName((String) i.next());
          keys.add(p);
        }
        e.removePrintersFromAuthTable(keys);
        e.removePrintersFromDatabase(printers);
        e.commitTransaction();
        return null;
      }
    });
  }

  public static void findPrinterByName(DBEventListener l, final String name) {
    submit(l, 18, new Work() { public Object run(JDBEngine e) throws Exception { Vector v = new Vector(); e.searchForPrinterByName(v, name); return v; } });
  }

  public static void findPrinterByIPAdd(DBEventListener l, final String address) {
    submit(l, 19, new Work() { public Object run(JDBEngine e) throws Exception { Vector v = new Vector(); e.searchForPrinterByIPAdd(v, address); return v; } });
  }

  public static void editPrinterRecords(Vector editsGiven) {
    final Vector edits = new Vector(editsGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.editPrintersInDB(edits); return null; } });
  }

  /** The associations of the printer follow its new name. */
  public static void updatePrinterNameInAssocTab(final String newName, final String oldName) {
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.editPrinterAuths(oldName, newName); return null; } });
  }

  public static void setPrinterConfigState(Vector printersGiven) {
    final Vector printers = new Vector(printersGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.setPrinterConfigState(printers); return null; } });
  }

  public static void setPrinterAuthState(Vector printersGiven) {
    final Vector printers = new Vector(printersGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.setPrinterAuthState(printers); return null; } });
  }

  public static void setPrinterPurgeState(Vector printersGiven) {
    final Vector printers = new Vector(printersGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.setPrinterPurgeState(printers); e.commitTransaction(); return null; } });
  }

  public static void setPrinterJobOptState(Vector printersGiven) {
    final Vector printers = new Vector(printersGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.setPrinterJobOptState(printers); e.commitTransaction(); return null; } });
  }

  public static void clearPrinterAuthState(Vector printersGiven) {
    final Vector printers = new Vector(printersGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.clearPrinterAuthState(printers); return null; } });
  }

  /** Today is the printers' last authorisation date. */
  public static void setPrinterLastAuthDate(Vector printersGiven) {
    final Vector printers = new Vector(printersGiven);
    submit(null, 0, new Work() {
      public Object run(JDBEngine e) throws Exception {
        for (Iterator i = printers.iterator(); i.hasNext();) {
          PrinterPK p = (PrinterPK) i.next();
          e.modPrtAuthDate(p.getPrinterIPAdd(), p.getPrinterName());
        }
        e.commitTransaction();
        return null;
      }
    });
  }

  public static void retrievePrintersForPurge(DBEventListener l) {
    submit(l, 8, new Work() { public Object run(JDBEngine e) throws Exception { Vector v = new Vector(); e.retrievePrintersThatNeedPurge(v); return v; } });
  }

  /** The printers whose accounting was validated (record type 17). */
  public static void retrieveVerifiedPrinters(DBEventListener l) {
    submit(l, 17, new Work() { public Object run(JDBEngine e) throws Exception { Vector v = new Vector(); e.retrievePrintersConfigured(v); return v; } });
  }

  /**
   * The authorisation list of every printer that needs one (record type 9): per printer, each of
   * its accounts with the users associated with it there.
   */
  public static void sendSetAuthToPrinters(DBEventListener l) {
    submit(l, 9, new Work() {
      public Object run(JDBEngine e) throws Exception {
        Vector printers = new Vector();
        e.retrievePrintersThatNeedAuth(printers);
        Vector lists = new Vector();
        for (Iterator i = printers.iterator(); i.hasNext();) {
          PrinterPK p = (PrinterPK) i.next();
          Vector auths = new Vector();
          e.retrieveAuthFromDatabase(auths, p.getPrinterName());
          Map users = new LinkedHashMap();
          for (Iterator j = auths.iterator(); j.hasNext();) {
            AuthPK a = (AuthPK) j.next();
            Vector accountUsers = (Vector) users.get(a.getAccountId());
            if (accountUsers == null)
              users.put(a.getAccountId(), accountUsers = new Vector());
            if (!accountUsers.contains(a.getUserId()))
              accountUsers.add(a.getUserId());
          }
          JbaHttpUsersAccounts list = new JbaHttpUsersAccounts();
          list.setPrinterName(p.getPrinterName());
          list.setIpAddress(p.getPrinterIPAdd());
          for (Iterator j = users.entrySet().iterator(); j.hasNext();) {
            Map.Entry entry = (Map.Entry) j.next();
            Vector accountUsers = (Vector) entry.getValue();
            list.addAccount(new UserAccts((String[]) accountUsers.toArray(new String[0]), new String[] {(String) entry.getKey()}));
          }
          lists.add(list);
        }
        return lists;
      }
    });
  }

  /**
   * Sends each printer its accounting configuration, rewritten from the job options; the printers
   * that could not be set come back (record type 17), needing their job options.
   */
  public static void setPrinterConfiguration(DBEventListener l, Vector printersGiven) {
    final Vector printers = new Vector(printersGiven);
    submit(l, 17, new Work() {
      public Object run(JDBEngine e) throws Exception {
        Vector jobOptions = new Vector();
        e.retrieveJobOptionsFromDatabase(jobOptions);
        Vector failed = new Vector();
        for (Iterator i = printers.iterator(); i.hasNext();) {
          PrinterPK p = (PrinterPK) i.next();
          boolean set = false;
          try {
            JbaHttp jba = new JbaHttp(p.getPrinterIPAdd(), JBA_PORT);
            HttpResponse config = jba.getConfiguration();
            set = config != null && jba.setConfiguration(new JbaHttpConfig(config, jobOptions).setConfiguration());
          } catch (Exception x) {
            if (spew != null)
              System.out.println("setPrinterConfiguration " + p.getPrinterIPAdd() + ": " + x);
          }
          p.setNeedsJobOpts(!set);
          if (set)
            e.modPrtConfigDate(p.getPrinterIPAdd(), p.getPrinterName());
          else
            failed.add(p);
        }
        e.setPrinterJobOptState(printers);
        e.commitTransaction();
        return failed;
      }
    });
  }

  /**
   * Asks each printer, through the AccountingValidator, whether it keeps JBA accounting; the same
   * printers come back (record type 15), those that do not needing their configuration validated.
   */
  public static void validateJbaAccounting(DBEventListener l, Vector printersGiven) {
    final Vector printers = new Vector(printersGiven);
    submit(l, 15, new Work() {
      public Object run(JDBEngine e) throws Exception {
        final Map status = new HashMap();
        Validator validator = new Validator(new ThreadPoolListener() {
          public void exit(String name, long result) {
            answered(name, new Long(result));
          }

          public void exit(String name, Exception x) {
            answered(name, new Long(AccountingValidator.ACCTG_UNKNOWN));
          }

          private void answered(String name, Long result) {
            synchronized (status) {
              status.put(name, result);
              status.notifyAll();
            }
          }
        });
        for (Iterator i = printers.iterator(); i.hasNext();) {
          PrinterPK p = (PrinterPK) i.next();
          validator.check(p.getPrinterName(), p.getPrinterIPAdd());
        }
        synchronized (status) {
          while (status.size() < printers.size())
            status.wait();
        }
        for (Iterator i = printers.iterator(); i.hasNext();) {
          PrinterPK p = (PrinterPK) i.next();
          p.setNeedsConfig(((Long) status.get(p.getPrinterName())).longValue() != AccountingValidator.ACCTG_VALID);
        }
        return printers;
      }
    });
  }

  /** The program's use of the AccountingValidator: one printer after another, answering the listener. */
  private static class Validator extends AccountingValidator {
    Validator(ThreadPoolListener listener) {
      setThreadPoolListener(listener);
    }

    void check(String name, String address) throws Exception {
      getJbaAccounting(name, address, JBA_PORT, 0);
    }
  }

  //===========================================================================
  // Printer job accounting data (record types 4, 5, 10-14, 32-35)
  //===========================================================================

  /**
   * Polls every printer for its accounting log and loads its jobs into the raw tables; a printer
   * that sent data then needs a purge.
   */
  public static void retrieveAllRawData(final DBEventListener l) {
    submit(null, 0, new Work() {
      public Object run(JDBEngine e) throws Exception {
        Vector printers = new Vector();
        e.retrievePrintersFromDatabase(printers);
        Vector polled = new Vector();
        for (Iterator i = printers.iterator(); i.hasNext();) {
          PrinterPK p = (PrinterPK) i.next();
          try {
            JbaHttp jba = new JbaHttp(p.getPrinterIPAdd(), JBA_PORT);
            if (!jba.getAccounts() || jba.getAcctSpoolFile() == null || jba.getAcctSpoolFile().length() == 0)
              continue;
            File xml = new JbaParser2(jba.getAcctSpoolFile()).parse();
            new ExtractXML(xml).loadRawPJATable(e);
            e.modPrtDCDate(p.getPrinterIPAdd(), p.getPrinterName());
            p.setNeedsPurge(true);
            polled.add(p);
          } catch (Exception x) {
            msgToListener(UtilI18N.getText("Msg.PollFailed", new String[] {p.getPrinterName(), p.getPrinterIPAdd()}));
          }
        }
        if (polled.size() > 0)
          e.setPrinterPurgeState(polled);
        e.commitTransaction();
        return null;
      }
    });
  }

  /** Tallies the raw records not yet tallied, then answers the page of tally rows (record type 10). */
  public static void retrieveTallyData(DBEventListener l) {
    submit(l, 10, new Work() {
      public Object run(JDBEngine e) throws Exception {
        e.loadTheTallyTable(1, e.retrieveMaxRawDataOID(), e.retrieveMaxTallyOID(), 0);
        e.commitTransaction();
        Vector v = new Vector();
        e.retrieveAllTallyFromDatabase(v);
        return v;
      }
    });
  }

  /** The current page of raw records (record type 11). */
  public static void retrieveRawFromDB(DBEventListener l) {
    submit(l, 11, new Work() { public Object run(JDBEngine e) throws Exception { Vector v = new Vector(); e.retrieveAllRawPJAFromDatabase(v); return v; } });
  }

  /** The current page of tally rows (record type 5). */
  public static void retrieveTallyFromDB(DBEventListener l) {
    submit(l, 5, new Work() { public Object run(JDBEngine e) throws Exception { Vector v = new Vector(); e.retrieveAllTallyFromDatabase(v); return v; } });
  }

  public static void navagateRawBackwards(DBEventListener l) {
    submitLong(l, 32, new Work() { public Object run(JDBEngine e) throws Exception { return new Long(e.backupRaw()); } });
  }

  public static void navagateTallyBackwards(DBEventListener l) {
    submitLong(l, 33, new Work() { public Object run(JDBEngine e) throws Exception { return new Long(e.backupTally()); } });
  }

  public static void navagateRawForwards(DBEventListener l) {
    submitLong(l, 34, new Work() { public Object run(JDBEngine e) throws Exception { return new Long(e.forwardRaw()); } });
  }

  public static void navagateTallyForwards(DBEventListener l) {
    submitLong(l, 35, new Work() { public Object run(JDBEngine e) throws Exception { return new Long(e.forwardTally()); } });
  }

  /** key: printer, account, user and record id of the raw record whose blocks are asked for */
  public static void retrieveMediaRawFromDB(DBEventListener l, Vector keyGiven) {
    final Vector key = new Vector(keyGiven);
    submit(l, 12, new Work() {
      public Object run(JDBEngine e) throws Exception {
        Vector v = new Vector();
        e.retrieveMediaRawPJASelectFromDatabase(v, (String) key.get(0), (String) key.get(1), (String) key.get(2), recOID(key));
        return v;
      }
    });
  }

  public static void retrieveScanRawFromDB(DBEventListener l, Vector keyGiven) {
    final Vector key = new Vector(keyGiven);
    submit(l, 13, new Work() {
      public Object run(JDBEngine e) throws Exception {
        Vector v = new Vector();
        e.retrieveScanRawPJASelectFromDatabase(v, (String) key.get(0), (String) key.get(1), (String) key.get(2), recOID(key));
        return v;
      }
    });
  }

  public static void retrieveNetRawFromDB(DBEventListener l, Vector keyGiven) {
    final Vector key = new Vector(keyGiven);
    submit(l, 14, new Work() {
      public Object run(JDBEngine e) throws Exception {
        Vector v = new Vector();
        e.retrieveNetRawPJASelectFromDatabase(v, (String) key.get(0), (String) key.get(1), (String) key.get(2), recOID(key));
        return v;
      }
    });
  }

  private static long recOID(Vector key) {
    return Long.parseLong(String.valueOf(key.get(3)));
  }

  public static void retrieveMaxRawRecordOID(DBEventListener l) {
    submitLong(l, 11, new Work() { public Object run(JDBEngine e) throws Exception { return new Long(e.retrieveMaxRawDataOID()); } });
  }

  /** Adds the raw records; the listener is then told with long record type 21. */
  public static void addImportedRawRecordsToDatabase(Vector rawGiven, DBEventListener l) {
    final Vector raw = new Vector(rawGiven);
    submitLong(l, 21, new Work() { public Object run(JDBEngine e) throws Exception { e.addRawRecordsToDatabase(raw); return new Long(raw.size()); } });
  }

  public static void addMediaRecordsToDatabase(Vector mediaGiven) {
    final Vector media = new Vector(mediaGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.addMediaRawRecordsToDatabase(media); return null; } });
  }

  public static void addImportedScanRecordsToDatabase(Vector scansGiven) {
    final Vector scans = new Vector(scansGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.addScanRawRecordsToDatabase(scans); e.commitTransaction(); return null; } });
  }

  public static void deleteRawDbRecords(Vector rawGiven) {
    final Vector raw = new Vector(rawGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.removeRawPJARecordsFromDatabase(raw); return null; } });
  }

  public static void deleteRawMediaDbRecords(Vector mediaGiven) {
    final Vector media = new Vector(mediaGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.removeMediaRawPJARecordsFromDatabase(media); return null; } });
  }

  public static void deleteRawScanDbRecords(Vector scansGiven) {
    final Vector scans = new Vector(scansGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.removeScanRawPJARecordsFromDatabase(scans); return null; } });
  }

  /** Deletes the network blocks, the last part of deleting raw records; the listener gets the raw page left (record type 11). */
  public static void deleteRawNetDbRecords(DBEventListener l, Vector netsGiven) {
    final Vector nets = new Vector(netsGiven);
    submit(l, 11, new Work() {
      public Object run(JDBEngine e) throws Exception {
        e.removeNetRawPJARecordsFromDatabase(nets);
        e.commitTransaction();
        Vector v = new Vector();
        e.retrieveAllRawPJAFromDatabase(v);
        return v;
      }
    });
  }

  /** Deletes the tally rows; the listener gets the tally page left (record type 5). */
  public static void deleteTallyDbRecords(DBEventListener l, Vector tallyGiven) {
    final Vector tally = new Vector(tallyGiven);
    submit(l, 5, new Work() {
      public Object run(JDBEngine e) throws Exception {
        e.removeTallyRecordsFromDatabase(tally);
        e.commitTransaction();
        Vector v = new Vector();
        e.retrieveAllTallyFromDatabase(v);
        return v;
      }
    });
  }

  /** Empties the raw tables: they are dropped and made anew. */
  public static void deleteAllRawTables() {
    submit(null, 0, new Work() {
      public Object run(JDBEngine e) throws Exception {
        e.dropRawTables();
        e.createRawPJATable();
        e.createRawMediaPJATable();
        e.createRawImagePJATable();
        e.createRawNetPJATable();
        e.createTallyPJATable();
        e.commitTransaction();
        JDBEngine.resetNavigation();
        return null;
      }
    });
  }

  /** Writes every raw record to the file; the listener gets the number written (long record type 4). */
  public static void writeRawToFile(DBEventListener l, final File file, final String quote, final String delimiter) {
    submitLong(l, 4, new Work() {
      public Object run(JDBEngine e) throws Exception {
        int rows = e.countRaws();
        if (rows > 0) {
          try (FileOutputStream out = new FileOutputStream(file)) {
            e.writeRawDataToFile(out, quote, delimiter, 1, e.retrieveMaxRawDataOID(), new Vector(), 1);
          }
        }
        return new Long(rows);
      }
    });
  }

  /** Writes every tally row to the file; the listener gets the number written (long record type 5). */
  public static void writeTallyToFile(DBEventListener l, final File file, final String quote, final String delimiter) {
    submitLong(l, 5, new Work() {
      public Object run(JDBEngine e) throws Exception {
        int rows = e.countTallies();
        if (rows > 0) {
          try (FileOutputStream out = new FileOutputStream(file)) {
            e.writeTallyDataToFile(out, quote, delimiter, 1, e.retrieveMaxTallyOID(), new Vector(), 1);
          }
        }
        return new Long(rows);
      }
    });
  }

  //===========================================================================
  // Job options (record types 16 and 29)
  //===========================================================================

  public static void retrieveMaxJobOptOID(DBEventListener l) {
    submitLong(l, 16, new Work() { public Object run(JDBEngine e) throws Exception { return new Long(e.retrieveMaxJobOptionsOID()); } });
  }

  public static void retrieveJobOptions(DBEventListener l) {
    submit(l, 16, new Work() { public Object run(JDBEngine e) throws Exception { Vector v = new Vector(); e.retrieveJobOptionsFromDatabase(v); return v; } });
  }

  public static void retrieveJobOptMediaOverheadDB(DBEventListener l, final String printer) {
    submit(l, 29, new Work() { public Object run(JDBEngine e) throws Exception { Vector v = new Vector(); e.retrieveJobOptMediaOverhead(v, printer); return v; } });
  }

  public static void addJobOptionsRecordsToDatabase(Vector jobOptionsGiven) {
    final Vector jobOptions = new Vector(jobOptionsGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.addJobOptionsRecordsToDatabase(jobOptions); e.commitTransaction(); return null; } });
  }

  public static void updateJobOptions(Vector jobOptionsGiven) {
    final Vector jobOptions = new Vector(jobOptionsGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.updateJobOptions(jobOptions); e.commitTransaction(); return null; } });
  }

  public static void updateJobOptionsKeepInterval(Vector jobOptionsGiven) {
    final Vector jobOptions = new Vector(jobOptionsGiven);
    submit(null, 0, new Work() { public Object run(JDBEngine e) throws Exception { e.setJobOptRawKeepInt(jobOptions); e.commitTransaction(); return null; } });
  }

  //===========================================================================
  // The tab
  //===========================================================================

  public EASSystemActionListener getSystemActionListener() {
    return actionListener;
  }

  public void addAsyncTaskListener(AsyncTaskListener l) {
    asyncTaskListener = l;
  }

  public StatusSupport getStatusSupport() {
    return statusSupport;
  }

  public static ImportLegacyDialog getImportDialog() {
    return importDialog;
  }

  public static void setImportDialog(ImportLegacyDialog dialog) {
    importDialog = dialog;
  }

  /** Shows the tab with its action listener's view. */
  public void showPanel() {
    if (actionListener != null)
      actionListener.init();
  }

  /** Enables or disables every tab of the tabbed pane this tab is in. */
  public void enableTabs(boolean enable) {
    Component c = getParent();
    if (c instanceof JTabbedPane) {
      JTabbedPane tabs = (JTabbedPane) c;
      for (int i = 0; i < tabs.getTabCount(); i++)
        tabs.setEnabledAt(i, enable);
    }
  }

  public void displayBusyMessage(StatusBar2 statusBar) {
    statusBar.reportStatus(new StatusBarEvent(this, UtilI18N.getText("Msg.DBBusy")));
  }

  public void sendImportMsg(StatusBar2 statusBar) {
    statusBar.reportStatus(new StatusBarEvent(this, UtilI18N.getText("Msg.Importing")));
  }

  /** The number of records of the kind: 1 accounts, 2 users, 3 printers, 4 raw and tally, 6 associations. */
  public void displayNumTypes(int type, StatusBar2 statusBar) {
    String text;
    switch (type) {
      case 1: text = UtilI18N.getText("Msg.NumAccounts", new String[] {count(numAccounts)}); break;
      case 2: text = UtilI18N.getText("Msg.NumUsers", new String[] {count(numUsers)}); break;
      case 3: text = UtilI18N.getText("Msg.NumPrinters", new String[] {count(numPrinters)}); break;
      case 4: text = UtilI18N.getText("Msg.NumRawTally", new String[] {count(numRaw), count(numTally)}); break;
      default: text = UtilI18N.getText("Msg.NumAssocs", new String[] {count(numAssocs)}); break;
    }
    statusBar.reportStatus(new StatusBarEvent(this, text));
  }

  private static String count(int n) {
    return n < 0 ? "?" : String.valueOf(n);
  }

  /** Selects the row and scrolls the table to it. */
  public void scrollToRow(int row, JTable table, genericTableModel model) {
    table.setRowSelectionInterval(row, row);
    Rectangle cell = table.getCellRect(row, 0, true);
    table.scrollRectToVisible(cell);
  }

  /** Compares the view with the database and reloads it when they differ or when asked. */
  public abstract void validateDisplay(boolean alwaysUpdate);

  protected abstract void updateDisplay();

  protected abstract void exit();

  /** A click or key in a table of the tab updates its buttons and menus for the selection. */
  void selectionChanged() {
    if (this instanceof EASSystemDBListener)
      EASSystemMenuBar.tellTab((EASSystemDBListener) this, 0, state != STATE_IDLE, openCount, closeCount);
  }

  public void mouseReleased(MouseEvent e) {
    selectionChanged();
  }

  public void keyReleased(KeyEvent e) {
    selectionChanged();
  }

  public void mouseClicked(MouseEvent e) {
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  public void keyPressed(KeyEvent e) {
  }

  public void keyTyped(KeyEvent e) {
  }
}
