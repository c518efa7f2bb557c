/*
 * Stand-in for the part of the printer's own web server that took the TRC applet's curves at
 * /mcjava. It stores the posted settings as the printer's curve settings in curves.properties
 * beside the controller stand-in's state (controller.home) and answers one line per colour
 * plane set.
 */
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class McJavaServlet extends HttpServlet {
    private static final String[][] PLANES = { { "c", "Cyan" }, { "m", "Magenta" }, { "y", "Yellow" }, { "k", "Black" } };

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        java.io.File file = RmiProxy.file("curves.properties");
        Properties curves = new Properties();
        synchronized (McJavaServlet.class) {
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    curves.load(in);
                }
            }
            for (Enumeration e = req.getParameterNames(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                curves.setProperty(name, req.getParameter(name));
            }
            try (OutputStream out = new FileOutputStream(file)) {
                curves.store(out, "printer curve settings");
            }
        }
        resp.setContentType("text/plain");
        PrintWriter out = resp.getWriter();
        for (String[] plane : PLANES) {
            String gamma = req.getParameter("gamma_" + plane[0]);
            if (gamma != null) {
                out.println(plane[1] + " curve set: gamma " + gamma + ", ink limit " + req.getParameter("inkl_" + plane[0]) + "%");
            }
        }
    }
}
