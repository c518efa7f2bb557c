/*
 * Stand-in for the printer controller's native bridge (the part of the controller that the RMI
 * server calls into). It keeps the controller's state for real: settings values, the JBA
 * accounting configuration, the authorisation list and the accounting log, in files under the
 * folder named by the setting controller.home (default ./controller); texts come from the
 * message bundle through the base library's UtilI18N. Device actions (test print,
 * reboot/shutdown, network, security) are recorded in device-actions.log, not carried out.
 * Every licensed feature reads as not present.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import xes.javalib.i18n.UtilI18N;
import xes.rmi.chinstrap.transfer.ChinstrapConfig;

public class RmiProxy {
    private static final String DELIMITER = ";";

    private final SessionManager sm = new SessionManager();
    private final Properties values = new Properties();

    public RmiProxy() {
        values.setProperty("prtrev", "1.0");
        values.setProperty("machine_name", "printer");
        values.setProperty("tcpip_addr", "127.0.0.1");
        values.setProperty("tcpip_mask", "255.0.0.0");
        values.setProperty("tcpip_gate", "127.0.0.1");
        values.setProperty("password", "-1");
        values.setProperty("lang", "HPGL2");
        placeholderPictures();
        File f = file("values.properties");
        if (f.exists()) {
            try (InputStream in = new FileInputStream(f)) {
                values.load(in);
            } catch (IOException e) {
                logger("RmiProxy: cannot read " + f);
            }
        }
    }

    /** Blank pen pattern pictures ram/PAT_0.JPG ... PAT_63.JPG under the controller's root (the working folder). */
    private void placeholderPictures() {
        File ram = new File("ram");
        if (new File(ram, "PAT_63.JPG").exists()) return;
        ram.mkdirs();
        java.awt.image.BufferedImage blank = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = blank.getGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 16, 16);
        try {
            for (int i = 0; i < 64; i++) javax.imageio.ImageIO.write(blank, "jpg", new File(ram, "PAT_" + i + ".JPG"));
        } catch (IOException e) {
            logger("RmiProxy: cannot write the pattern pictures");
        }
    }

    /** The folder that holds the controller's state. */
    public static File home() {
        File dir = new File(System.getProperty("controller.home", "controller"));
        dir.mkdirs();
        return dir;
    }

    static File file(String name) {
        return new File(home(), name);
    }

    public SessionManager getSm() { return sm; }

    public void logger(String s) { System.err.println(s); }

    public void jThreadEnter() {}

    public void jThreadExit() {}

    public int getPassword() {
        try {
            return Integer.parseInt(values.getProperty("password", "-1").trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void essError() { record("ess error"); }

    public String translator(String key) {
        return UtilI18N.getText(key);
    }

    public synchronized String showValue(String name) {
        return values.getProperty(name, "");
    }

    public synchronized void modValue(String name, String value, int flag) {
        values.setProperty(name, value);
        try (OutputStream out = new FileOutputStream(file("values.properties"))) {
            values.store(out, "controller settings");
        } catch (IOException e) {
            logger("RmiProxy: cannot write settings");
        }
    }

    // JBA accounting

    public String getJbaDelimiter() { return DELIMITER; }

    /** A JBA printer's configuration before any set_config. */
    private static final List<String> DEFAULT_CONFIG = Arrays.asList("accounting-version=1.0", "accounting-enabled=true",
            "accounting-job-field=job-copies-completed", "accounting-job-field=completion-time",
            "accounting-disable-server-when-log-full=false", "accounting-maximum-log-entry=15000");

    public synchronized String getJbaConfig() {
        return String.join(DELIMITER, entries(readConfig()));
    }

    /**
     * The body's key=value lines are the new configuration (a key such as accounting-job-field may
     * repeat); the read-only version and enabled entries stay as they were unless the body names them.
     */
    public synchronized String setJbaConfig(String body) {
        TreeMap<String, List<String>> old = readConfig();
        TreeMap<String, List<String>> config = parse(Arrays.asList(body.split("\n")));
        for (String key : new String[] {"accounting-version", "accounting-enabled"}) {
            if (!config.containsKey(key) && old.containsKey(key)) config.put(key, old.get(key));
        }
        StringBuilder sb = new StringBuilder();
        for (String entry : entries(config)) sb.append(entry).append('\n');
        write(file("jba-config.txt"), sb.toString(), false);
        return "OK";
    }

    private TreeMap<String, List<String>> readConfig() {
        File f = file("jba-config.txt");
        return parse(f.exists() ? read(f) : DEFAULT_CONFIG);
    }

    /** The key=value lines by key; other lines are ignored. */
    private static TreeMap<String, List<String>> parse(List<String> lines) {
        TreeMap<String, List<String>> config = new TreeMap<String, List<String>>();
        for (String line : lines) {
            int eq = line.indexOf('=');
            if (eq > 0) config.computeIfAbsent(line.substring(0, eq).trim(), k -> new ArrayList<String>()).add(line.substring(eq + 1).trim());
        }
        return config;
    }

    private static List<String> entries(Map<String, List<String>> config) {
        List<String> entries = new ArrayList<String>();
        for (Map.Entry<String, List<String>> e : config.entrySet()) {
            for (String value : e.getValue()) entries.add(e.getKey() + "=" + value);
        }
        return entries;
    }

    /** Keeps the command lines of an authorisation upload (the +aaav header line is dropped). */
    public synchronized String setJbaAuth(String commands) {
        StringBuilder sb = new StringBuilder();
        for (String line : commands.split("\n")) {
            if (line.length() > 0 && !line.startsWith("+aaav")) sb.append(line).append('\n');
        }
        write(file("jba-auth.txt"), sb.toString(), true);
        return "OK";
    }

    public synchronized String setJbaPurge() {
        write(file("jba-acct.log"), "", false);
        return "OK";
    }

    public synchronized String getJbaAcct() {
        File f = file("jba-acct.log");
        if (!f.exists()) write(f, "", false);
        return f.getPath();
    }

    // device actions

    public void setSecurity(int dowMode, String actionStr) { record("security " + dowMode + " " + actionStr); }

    public void setShutdown(int type) { record("shutdown " + type); }

    public void setGenPlotTP(int type) { record("test print " + type); }

    public void setNetwork(ChinstrapConfig cc) { record("network " + cc.getTcpIpAddr()); }

    private void record(String action) {
        logger("controller: " + action);
        write(file("device-actions.log"), action + "\n", true);
    }

    static List<String> read(File f) {
        try {
            return f.exists() ? Files.readAllLines(f.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>();
        } catch (IOException e) {
            return new ArrayList<String>();
        }
    }

    static synchronized void write(File f, String text, boolean append) {
        try (FileWriter w = new FileWriter(f, StandardCharsets.UTF_8, append)) {
            w.write(text);
        } catch (IOException e) {
            System.err.println("RmiProxy: cannot write " + f);
        }
    }
}
