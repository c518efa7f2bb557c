/*
 * Replacement for the maker's base library (xes.javalib): shows the program's help pages, from
 * the folder named by the setting app.help (default ./help) or else the class path folder help/,
 * either in the platform's web browser or in a built-in viewer with Back, Forward, Done and Help
 * buttons.
 */
package xes.javalib.help;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HelpViewer {
    private static Frame owner;
    private static String[] labels = { "Back", "Forward", "Done", "Help" };
    private static boolean webBrowser;
    private static JDialog dialog;
    private static JEditorPane pane;
    private static final List<URL> history = new ArrayList<URL>();
    private static int current = -1;

    public static void init(Frame frame, String back, String forward, String done, String help) {
        owner = frame;
        labels = new String[] { back, forward, done, help };
    }

    public static void enableWebBrowser(boolean enable) { webBrowser = enable; }

    public static boolean isWebBrowser() { return webBrowser; }

    public static void showHelp(String page) throws Exception {
        String name = page;
        int anchor = name.indexOf('#');
        if (anchor >= 0) name = name.substring(0, anchor);
        File file = new File(System.getProperty("app.help", "help"), name);
        URL base = file.exists() ? file.toURI().toURL() : HelpViewer.class.getResource("/help/" + name);
        if (base == null) throw new FileNotFoundException(file.getPath());
        URL url = new URL(base, page);
        if (!webBrowser || !browse(url)) {
            viewer();
            go(url, true);
            dialog.setVisible(true);
        }
    }

    /** Shows the page in the platform's web browser; false where there is none. */
    private static boolean browse(URL url) {
        try {
            if (!Desktop.isDesktopSupported()) return false;
            Desktop.getDesktop().browse(url.toURI());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void go(URL url, boolean record) throws Exception {
        pane.setPage(url);
        if (record) {
            while (history.size() > current + 1) history.remove(history.size() - 1);
            history.add(url);
            current = history.size() - 1;
        }
    }

    private static void step(int by) {
        int to = current + by;
        if (to < 0 || to >= history.size()) return;
        try {
            current = to;
            go(history.get(to), false);
        } catch (Exception e) {
            System.err.println(e);
        }
    }

    private static void viewer() {
        if (dialog != null) return;
        dialog = new JDialog(owner, labels[3], false);
        pane = new JEditorPane();
        pane.setEditable(false);
        pane.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) return;
                try {
                    go(e.getURL(), true);
                } catch (Exception ex) {
                    System.err.println(ex);
                }
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        String[] actions = { "back", "forward", "done", "help" };
        for (int i = 0; i < actions.length; i++) {
            final String action = actions[i];
            JButton b = new JButton(labels[i]);
            b.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (action.equals("back")) step(-1);
                    else if (action.equals("forward")) step(1);
                    else if (action.equals("done")) dialog.setVisible(false);
                    else {
                        try {
                            showHelp("index.htm");
                        } catch (Exception ex) {
                            System.err.println(ex);
                        }
                    }
                }
            });
            buttons.add(b);
        }
        dialog.getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.setSize(640, 480);
    }
}
