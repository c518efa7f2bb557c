package xes.eas.dbe;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;
import xes.ejb.eas.dbe.AuthPK;
import xes.ejb.eas.dbe.PrinterPK;
import xes.ejb.eas.dbe.editPrntPK;
import xes.javalib.window.event.CancelListener;
import xes.javalib.window.event.ProgressProducer;

/**
 * Data access for the PRINTERS table. Every method works on the one shared connection and calls
 * dbInterruptedCheck so that a cancel can stop long loops.
 */
public class JDBEngine implements CancelListener, ProgressProducer {

    /**
     * Read once when the class loads. Diagnostic output goes to System.err only when the app.spew
     * system property is set, and any value turns it on.
     */
    private static String spew = System.getProperty("app.spew");
    /**
     * Starts null. Every method dereferences it, so it must be set before any call here.
     */
    private Connection conn = null;

    /**
     * PRINTER_ID is UNIQUE, so at most one row matches. Returns null when there is no row or when
     * IPADD is NULL.
     */
    public String retrievePrinterIPAddress(String printer) throws Exception,
            SQLException, InterruptedException {
        String ipAdd = null;
        try {
            PreparedStatement stmt = conn
                    .prepareStatement("select IPADD from PRINTERS WHERE PRINTER_ID = ?");
            stmt.setString(1, printer);
            ResultSet rs = stmt.executeQuery();
            ResultSetMetaData rsmd = rs.getMetaData();
            int colCount = rsmd.getColumnCount();
            int rowCount = 1;
            // If several rows did come back, the last one's value would win.
            while (rs.next()) {
                dbInterruptedCheck("retrieveAccountsFromDatabase");
                ipAdd = rs.getString(1);
                rowCount = rowCount + 1;
            }
            rs.close();
            stmt.close();
            stmt = null;
            return ipAdd;
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw ex;
        } catch (InterruptedException iex) {
            throw iex;
        }
    }

    /**
     * Appends one AuthPK per remaining row, reading columns by position: oid, printer, account,
     * user, add date, note flag.
     */
    private void loadAuthVector(Vector authList, ResultSet rs,
            ResultSetMetaData rsmd) throws Exception, SQLException,
            InterruptedException {
        AuthPK authListEntry = null;
        try {
            int colCount = rsmd.getColumnCount();
            int rowCount = 1;
            while (rs.next()) {
                dbInterruptedCheck("loadAuthVector");
                authListEntry = new AuthPK();
                authListEntry.setAuthOID(rs.getLong(1));
                authListEntry.setPrinterName(rs.getString(2));
                authListEntry.setAccountID(rs.getString(3));
                authListEntry.setUserID(rs.getString(4));
                authListEntry.setauthAddDate(rs.getString(5));
                authListEntry.setPrinterNote(rs.getBoolean(6));
                // Date.valueOf accepts only yyyy-[m]m-[d]d text and throws
                // IllegalArgumentException otherwise, including for a null column. The reformatted
                // string replaces the raw value set just above.
                Date localDate = Date.valueOf(rs.getString(5));
                String dateStr = setLocalDate(localDate);
                authListEntry.setauthAddDate(dateStr);
                rowCount = rowCount + 1;
                if (authListEntry != null) {
                    authList.addElement(authListEntry);
                    authListEntry = null;
                }
            }
        } catch (SQLException ex) {
            throw ex;
        } catch (InterruptedException iex) {
            throw iex;
        }
    }

    public void createPrintersTable() throws SQLException, InterruptedException {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // PRINTER_ID and IPADD are both UNIQUE, so inserts or edits that repeat either value
            // fail with SQLException. IPADD is varchar(16), enough for a dotted IPv4 address of at
            // most 15 characters, for example 255.255.255.255.
            stmt.executeUpdate("create cached table PRINTERS ("
                    + "PRTOID bigint, " + "PRINTER_ID varchar(20), "
                    + "DESC varchar(80), " + "IPADD varchar(16), "
                    + "ED_DATE date, " + "CFG_DATE timestamp, "
                    + "AUTH_DATE timestamp, " + "DATA_DATE timestamp, "
                    + "CONFIG bit, " + "AUTH bit, " + "PURGE bit, "
                    + "JOBOPTS bit, " + "UNIQUE(PRINTER_ID)," + "UNIQUE(IPADD), "
                    + "PRIMARY KEY(PRTOID))");
        } catch (SQLException e) {
            // Every exception in the chain is checked. The text before the first colon must equal
            // "Table already exists" exactly for it to be tolerated. The first entry that differs
            // is rethrown, and each matching entry runs the compliance check once.
            for (SQLException sqle = e; sqle != null; sqle = sqle
                    .getNextException()) {
                String errStr = sqle.getMessage();
                // This relies on the message containing a colon. With none, indexOf returns -1 and
                // substring throws StringIndexOutOfBoundsException.
                int k = errStr.indexOf(":");
                String tempStr = errStr.substring(0, k);
                boolean result;
                if (result = !tempStr.equals("Table already exists")) {
                    if (spew != null)
                        System.err
                                .println(new StringBuffer(
                                        "The error string in create table is: ")
                                        .append(tempStr).toString());
                    throw sqle;
                } else {
                    // an existing table is checked for 8.0 compliance instead
                    if (spew != null)
                        System.err
                                .println("CHECKING Printers Table FOR 8.0 complience");
                    try {
                        checkPrintersTableFor80Complience();
                    } catch (InterruptedException iex) {
                        throw iex;
                    }
                }
            }
        } finally {
            // The statement is closed whether the create succeeded, the table already existed, or
            // an error is rethrown.
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    public void addPrintersToDatabase(Vector printers) throws SQLException,
            InterruptedException {
        PreparedStatement stmt = null;
        try {
            stmt = conn
                    .prepareStatement("INSERT INTO PRINTERS (PRTOID, PRINTER_ID, DESC, IPADD, ED_DATE, CFG_DATE, AUTH_DATE, DATA_DATE,CONFIG, AUTH, PURGE, JOBOPTS)"
                            + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            for (int j = 0; j < printers.size(); j++) {
                dbInterruptedCheck("addPrintersToDatabase");
                PrinterPK newPrinter = (PrinterPK) printers.elementAt(j);
                long oid = newPrinter.getPrinterOID();
                String printer = newPrinter.getPrinterName();
                String desc = newPrinter.getPrinterDesc();
                String ipAdd = newPrinter.getPrinterIPAdd();
                Timestamp scDate = newPrinter.getConfigDate();
                Timestamp saDate = newPrinter.getAuthDate();
                Timestamp dcDate = newPrinter.getLastDataDate();
                boolean nc = newPrinter.getNeedsConfig();
                boolean na = newPrinter.getNeedsAuth();
                boolean np = newPrinter.getNeedsPurge();
                boolean nj = newPrinter.getNeedsJobOpts();
                // ED_DATE is always today's date, never taken from the PrinterPK.
                Date date = new Date((new java.util.Date()).getTime());
                stmt.setLong(1, oid);
                stmt.setString(2, printer);
                stmt.setString(3, desc);
                stmt.setString(4, ipAdd);
                stmt.setDate(5, date);
                stmt.setTimestamp(6, scDate);
                stmt.setTimestamp(7, saDate);
                stmt.setTimestamp(8, dcDate);
                stmt.setBoolean(9, nc);
                stmt.setBoolean(10, na);
                stmt.setBoolean(11, np);
                stmt.setBoolean(12, nj);
                stmt.execute();
                // Each row is committed on its own. If 5 printers are given and the third fails,
                // the first two stay committed, the third is rolled back, and the fourth and fifth
                // are never tried.
                commitTransaction();
            }
        } catch (SQLException e) {
            // Rollback comes before logging, so the failed statement is undone even if printing
            // fails.
            SQLException sqle = e;
            rollbackTransaction();
            for (; sqle != null; sqle = sqle.getNextException()) {
                String errStr = sqle.getMessage();
                if (spew != null)
                    System.err
                            .println(new StringBuffer(
                                    "The error string in add printers is: ")
                                    .append(errStr).toString());
            }
            // The whole chain is logged, but the first exception is the one rethrown.
            throw e;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Elements must be printer-name Strings, not PrinterPK. A name with no row deletes nothing and
     * raises no error. Nothing is committed here.
     */
    public void removePrintersFromDatabase(Vector printers)
            throws SQLException, InterruptedException {
        PreparedStatement stmt = null;
        try {
            stmt = conn
                    .prepareStatement("DELETE FROM PRINTERS WHERE PRINTER_ID = ? ");
            for (int j = 0; j < printers.size(); j++) {
                dbInterruptedCheck("removePrintersFromDatabase");
                String printer = (String) printers.elementAt(j);
                stmt.setString(1, printer);
                stmt.execute();
            }
        } catch (SQLException sqle) {
            // Rollback runs before rethrowing, for both SQL errors and cancellation.
            rollbackTransaction();
            sqle.printStackTrace();
            throw sqle;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Rows are appended in PRINTER_ID order to the caller's vector. The interrupt check runs once,
     * before the query.
     */
    public void retrievePrintersFromDatabase(Vector printerList)
            throws SQLException, InterruptedException {
        PrinterPK printerListEntry = null;
        try {
            dbInterruptedCheck("retrievePrintersFromDatabase");
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt
                    .executeQuery("select * from PRINTERS ORDER BY PRINTER_ID");
            ResultSetMetaData rsmd = rs.getMetaData();
            loadPrinterVector(printerList, rs, rsmd, false);
            rs.close();
            stmt.close();
            stmt = null;
        } catch (SQLException ex) {
            if (spew != null) {
                String msg = "Error retrieving printers from the database.";
                System.err.println(msg);
            }
            ex.printStackTrace();
            throw ex;
        } catch (InterruptedException iex) {
            throw iex;
        }
    }

    public void retrievePrintersThatNeedConfig(Vector printerList)
            throws Exception, SQLException, InterruptedException {
        PrinterPK printerListEntry = null;
        try {
            dbInterruptedCheck("retrievePrintersThatNeedConfig");
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt
                    .executeQuery("select * from PRINTERS WHERE CONFIG = TRUE ORDER BY PRINTER_ID");
            ResultSetMetaData rsmd = rs.getMetaData();
            loadPrinterVector(printerList, rs, rsmd, false);
            rs.close();
            stmt.close();
            stmt = null;
        } catch (SQLException ex) {
            if (spew != null) {
                String msg = "Error retrieving printers from the database.";
                System.err.println(msg);
            }
            ex.printStackTrace();
            throw ex;
        } catch (InterruptedException iex) {
            throw iex;
        }
    }

    /**
     * CONFIG = FALSE selects printers that no longer need configuration.
     */
    public void retrievePrintersConfigured(Vector printerList) throws Exception,
            SQLException, InterruptedException {
        PrinterPK printerListEntry = null;
        try {
            dbInterruptedCheck("retrievePrintersConfigured");
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt
                    .executeQuery("select * from PRINTERS WHERE CONFIG = FALSE ORDER BY PRINTER_ID");
            ResultSetMetaData rsmd = rs.getMetaData();
            loadPrinterVector(printerList, rs, rsmd, false);
            rs.close();
            stmt.close();
            stmt = null;
        } catch (SQLException ex) {
            if (spew != null) {
                String msg = "Error retrieving configured printers.";
                System.err.println(msg);
            }
            ex.printStackTrace();
            throw ex;
        } catch (InterruptedException iex) {
            throw iex;
        }
    }

    /**
     * Selects printers needing neither configuration nor purge.
     */
    public void retrievePrintersConfiguredAndPurged(Vector printerList)
            throws Exception, SQLException, InterruptedException {
        PrinterPK printerListEntry = null;
        try {
            dbInterruptedCheck("retrievePrintersConfiguredAndPurged");
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt
                    .executeQuery("select * from PRINTERS WHERE CONFIG = FALSE AND PURGE = FALSE ORDER BY PRINTER_ID");
            ResultSetMetaData rsmd = rs.getMetaData();
            loadPrinterVector(printerList, rs, rsmd, false);
            rs.close();
            stmt.close();
            stmt = null;
        } catch (SQLException ex) {
            if (spew != null) {
                String msg = "Error retrieving configured/purged printers.";
                System.err.println(msg);
            }
            ex.printStackTrace();
            throw ex;
        } catch (InterruptedException iex) {
            throw iex;
        }
    }

    public void retrievePrintersThatNeedAuth(Vector printerList)
            throws Exception, SQLException, InterruptedException {
        PrinterPK printerListEntry = null;
        try {
            dbInterruptedCheck("retrievePrintersThatNeedAuth");
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt
                    .executeQuery("select * from PRINTERS WHERE AUTH = TRUE AND CONFIG = FALSE ORDER BY PRINTER_ID");
            ResultSetMetaData rsmd = rs.getMetaData();
            loadPrinterVector(printerList, rs, rsmd, false);
            rs.close();
            stmt.close();
            stmt = null;
        } catch (SQLException ex) {
            if (spew != null) {
                String msg = "Error retrieving printers from the database.";
                System.err.println(msg);
            }
            ex.printStackTrace();
            throw ex;
        } catch (InterruptedException iex) {
            throw iex;
        }
    }

    public void retrievePrintersThatNeedPurge(Vector printerList)
            throws Exception, SQLException, InterruptedException {
        PrinterPK printerListEntry = null;
        try {
            dbInterruptedCheck("retrievePrintersThatNeedPurge");
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt
                    .executeQuery("select * from PRINTERS WHERE PURGE = TRUE AND CONFIG = FALSE ORDER BY PRINTER_ID");
            ResultSetMetaData rsmd = rs.getMetaData();
            loadPrinterVector(printerList, rs, rsmd, false);
            rs.close();
            stmt.close();
            stmt = null;
        } catch (SQLException ex) {
            if (spew != null) {
                String msg = "Error retrieving printers from the database.";
                System.err.println(msg);
            }
            ex.printStackTrace();
            throw ex;
        } catch (InterruptedException iex) {
            throw iex;
        }
    }

    /**
     * Copies each entry's getNeedsConfig into CONFIG, matched by name. Names with no row update
     * nothing and raise no error. Nothing is committed here.
     */
    public void setPrinterConfigState(Vector printers) throws SQLException,
            InterruptedException {
        PreparedStatement stmt = null;
        try {
            stmt = conn
                    .prepareStatement("UPDATE PRINTERS SET CONFIG = ? WHERE PRINTER_ID = ?");
            for (int j = 0; j < printers.size(); j++) {
                dbInterruptedCheck("setPrinterConfigState");
                PrinterPK print = (PrinterPK) printers.elementAt(j);
                String printer = print.getPrinterName();
                boolean state = print.getNeedsConfig();
                stmt.setBoolean(1, state);
                stmt.setString(2, printer);
                stmt.executeUpdate();
            }
        } catch (SQLException sqle) {
            rollbackTransaction();
            sqle.printStackTrace();
            throw sqle;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Same pattern for AUTH, using getNeedsAuth.
     */
    public void setPrinterAuthState(Vector printers) throws SQLException,
            InterruptedException {
        PreparedStatement stmt = null;
        try {
            stmt = conn
                    .prepareStatement("UPDATE PRINTERS SET AUTH = ? WHERE PRINTER_ID = ?");
            for (int j = 0; j < printers.size(); j++) {
                dbInterruptedCheck("setPrinterAuthState");
                PrinterPK print = (PrinterPK) printers.elementAt(j);
                String printer = print.getPrinterName();
                boolean state = print.getNeedsAuth();
                stmt.setBoolean(1, state);
                stmt.setString(2, printer);
                stmt.executeUpdate();
            }
        } catch (SQLException sqle) {
            rollbackTransaction();
            sqle.printStackTrace();
            throw sqle;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Same pattern for PURGE, using getNeedsPurge.
     */
    public void setPrinterPurgeState(Vector printers) throws SQLException,
            InterruptedException {
        PreparedStatement stmt = null;
        try {
            stmt = conn
                    .prepareStatement("UPDATE PRINTERS SET PURGE = ? WHERE PRINTER_ID = ?");
            for (int j = 0; j < printers.size(); j++) {
                dbInterruptedCheck("setPrinterPurgeState");
                PrinterPK print = (PrinterPK) printers.elementAt(j);
                String printer = print.getPrinterName();
                boolean state = print.getNeedsPurge();
                stmt.setBoolean(1, state);
                stmt.setString(2, printer);
                stmt.executeUpdate();
            }
        } catch (SQLException sqle) {
            rollbackTransaction();
            sqle.printStackTrace();
            throw sqle;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Same pattern for JOBOPTS, using getNeedsJobOpts.
     */
    public void setPrinterJobOptState(Vector printers) throws SQLException,
            InterruptedException {
        PreparedStatement stmt = null;
        try {
            stmt = conn
                    .prepareStatement("UPDATE PRINTERS SET JOBOPTS = ? WHERE PRINTER_ID = ?");
            for (int j = 0; j < printers.size(); j++) {
                dbInterruptedCheck("setPrinterJobOptState");
                PrinterPK print = (PrinterPK) printers.elementAt(j);
                String printer = print.getPrinterName();
                boolean state = print.getNeedsJobOpts();
                stmt.setBoolean(1, state);
                stmt.setString(2, printer);
                stmt.executeUpdate();
            }
        } catch (SQLException sqle) {
            rollbackTransaction();
            sqle.printStackTrace();
            throw sqle;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Always writes false. The entry's own auth flag is read but never used.
     */
    public void clearPrinterAuthState(Vector printers) throws SQLException,
            InterruptedException {
        PreparedStatement stmt = null;
        try {
            stmt = conn
                    .prepareStatement("UPDATE PRINTERS SET AUTH = ? WHERE PRINTER_ID = ?");
            for (int j = 0; j < printers.size(); j++) {
                dbInterruptedCheck("clearPrinterAuthState");
                PrinterPK print = (PrinterPK) printers.elementAt(j);
                String printer = print.getPrinterName();
                boolean state = print.getNeedsAuth();
                // A constant false is bound here, so the state read above has no effect.
                stmt.setBoolean(1, false);
                stmt.setString(2, printer);
                stmt.executeUpdate();
            }
        } catch (SQLException e) {
            SQLException sqle = e;
            rollbackTransaction();
            for (; sqle != null; sqle = sqle.getNextException()) {
                String errStr = sqle.getMessage();
                if (spew != null)
                    System.err.println((new StringBuffer())
                            .append("Exception Message: ").append(errStr)
                            .toString());
            }
            throw e;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Single-name form of clearPrinterAuthState. An unknown name updates nothing.
     */
    public void clearSinglePrinterAuthState(String printer) throws SQLException,
            InterruptedException {
        PreparedStatement stmt = null;
        try {
            stmt = conn
                    .prepareStatement("UPDATE PRINTERS SET AUTH = ? WHERE PRINTER_ID = ?");
            dbInterruptedCheck("clearPrinterAuthState");
            stmt.setBoolean(1, false);
            stmt.setString(2, printer);
            stmt.executeUpdate();
        } catch (SQLException e) {
            SQLException sqle = e;
            rollbackTransaction();
            for (; sqle != null; sqle = sqle.getNextException()) {
                String errStr = sqle.getMessage();
                if (spew != null)
                    System.err.println((new StringBuffer())
                            .append("Exception Message: ").append(errStr)
                            .toString());
            }
            throw e;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Each entry is processed in a fixed order. The description goes first because its WHERE
     * matches the old name and old address, which stop matching once either is changed.
     */
    public void editPrintersInDB(Vector printers) throws SQLException,
            InterruptedException {
        // There is no transaction around one printer's steps. A failure in a later step leaves the
        // earlier ones in place unless the caller rolls back.
        for (int j = 0; j < printers.size(); j++) {
            dbInterruptedCheck("editPrintersInDB");
            editPrntPK ep = (editPrntPK) printers.elementAt(j);
            String newName = ep.getNewName();
            String oldName = ep.getOldName();
            String oldIPA = ep.getOldIPA();
            String newIPA = ep.getNewIPA();
            String desc = ep.getPrinterDesc();
            boolean nc = ep.getNameChange();
            boolean ipac = ep.getIPAChange();
            boolean des = ep.getDescChange();
            // The description is written on every pass, even when getDescChange is false.
            editPrinterDesc(desc, oldIPA, oldName);
            // The rename is keyed on the old name and the old address, since the address has not
            // been changed yet at this point.
            if (nc) {
                editPrinterName(newName, oldName, oldIPA);
                editPrinterAuths(oldName, newName);
            }
            // After a rename the row carries the new name, so the address update must look it up
            // by that name. Otherwise zero rows match.
            if (ipac) {
                String printerName;
                if (nc)
                    printerName = newName;
                else
                    printerName = oldName;
                editPrinterIPAdd(newIPA, oldIPA, printerName);
            }
            // This call always gets the new name and new address, even when only one of them
            // changed. An entry must therefore carry a new value for a field that did not change.
            if (nc || ipac || des)
                modPrtEditDate(newIPA, newName);
        }
    }

    /**
     * Both the name and the address must match. A pair that does not match updates zero rows
     * without error. Renaming to a name already in use fails on UNIQUE(PRINTER_ID).
     */
    public void editPrinterName(String newName, String oldName, String IPAdd)
            throws SQLException, InterruptedException {
        PreparedStatement stmt = null;
        try {
            dbInterruptedCheck("editPrinterName");
            stmt = conn
                    .prepareStatement("UPDATE PRINTERS SET PRINTER_ID = ? WHERE PRINTER_ID = ? AND IPADD = ?");
            stmt.setString(1, newName);
            stmt.setString(2, oldName);
            stmt.setString(3, IPAdd);
            stmt.executeUpdate();
        } catch (SQLException e) {
            SQLException sqle = e;
            rollbackTransaction();
            for (; sqle != null; sqle = sqle.getNextException()) {
                String errStr = sqle.getMessage();
                if (spew != null)
                    System.err.println((new StringBuffer())
                            .append("Exception Message: ").append(errStr)
                            .toString());
            }
            throw e;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Keyed on name and old address. A new address already held by another printer fails on
     * UNIQUE(IPADD).
     */
    public void editPrinterIPAdd(String newIPAdd, String oldIPAdd, String name)
            throws SQLException, InterruptedException {
        PreparedStatement stmt = null;
        try {
            dbInterruptedCheck("editPrinterIPAdd");
            stmt = conn
                    .prepareStatement("UPDATE PRINTERS SET IPADD = ? WHERE PRINTER_ID = ? AND IPADD = ?");
            stmt.setString(1, newIPAdd);
            stmt.setString(2, name);
            stmt.setString(3, oldIPAdd);
            stmt.executeUpdate();
        } catch (SQLException e) {
            SQLException sqle = e;
            rollbackTransaction();
            for (; sqle != null; sqle = sqle.getNextException()) {
                String errStr = sqle.getMessage();
                if (spew != null)
                    System.err.println((new StringBuffer())
                            .append("Exception Message: ").append(errStr)
                            .toString());
            }
            throw e;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

    /**
     * Keyed on the name and address the row has at call time.
     */
    public void editPrinterDesc(String desc, String IPAdd, String name)
            throws SQLException, InterruptedException {
        PreparedStatement stmt = null;
        try {
            dbInterruptedCheck("editPrinterDesc");
            stmt = conn
                    .prepareStatement("UPDATE PRINTERS SET DESC = ? WHERE PRINTER_ID = ? AND IPADD = ?");
            stmt.setString(1, desc);
            stmt.setString(2, name);
            stmt.setString(3, IPAdd);
            stmt.executeUpdate();
        } catch (SQLException e) {
            SQLException sqle = e;
            rollbackTransaction();
            for (; sqle != null; sqle = sqle.getNextException()) {
                String errStr = sqle.getMessage();
                if (spew != null)
                    System.err.println((new StringBuffer())
                            .append("Exception Message: ").append(errStr)
                            .toString());
            }
            throw e;
        } catch (InterruptedException iex) {
            rollbackTransaction();
            throw iex;
        } finally {
            if (stmt != null)
                stmt.close();
            stmt = null;
        }
    }

}
