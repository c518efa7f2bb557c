import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/** Test helper: the printer web server's web app in embedded Jetty, as jetty:run serves it. */
public class WebServer {
    private static int port;

    static synchronized int port() throws Exception {
        if (port == 0) {
            Controller.server();
            String base = System.getProperty("basedir", new File("../..").getCanonicalPath());
            Server jetty = new Server(0);
            WebAppContext app = new WebAppContext(base + "/002_chinstrap/src/main/webapp", "/");
            app.setOverrideDescriptor(base + "/stubs/webapp/override-web.xml");
            app.setParentLoaderPriority(true);
            jetty.setHandler(app);
            jetty.start();
            port = ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
        }
        return port;
    }

    /** Sends a request and answers the status code and the body. */
    static String[] send(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port() + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            if (path.startsWith("/acct/")) c.setRequestProperty("Content-Type", "application/xrx-acct-data");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes());
            }
        }
        int status = c.getResponseCode();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            if (in != null) in.transferTo(bytes);
        }
        return new String[] { Integer.toString(status), bytes.toString() };
    }
}
