import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.Arrays;

import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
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
            System.setProperty("restart.command", base + "/stubs/bin/reboot");
            File scratch = new File("scratch");
            scratch.mkdirs();
            System.setProperty("time.clockFile", new File(scratch, "clock").getAbsolutePath());
            System.setProperty("time.localtimeFile", new File(scratch, "localtime").getAbsolutePath());
            CookieHandler.setDefault(new CookieManager());
            // the controller's hot-folder configuration, which SetPurgeServlet reads at start: hot folder 1 on
            File smb = new File("/home/accxes/ia/smb.conf");
            if (smb.getParentFile().mkdirs() || !smb.exists()) Files.write(smb.toPath(), "# ENABLE\n[Instant1]\n".getBytes());
            // port 8080, as jetty:run serves it: the help action fetches its pages there
            Server jetty = new Server(8080);
            // and port 80, where the accounting programs and the applet call: a printer at 127.0.0.1 and at
            // 127.0.0.3 to .9 (the printer table holds each address once); nothing answers at 127.0.0.2
            for (String host : new String[] {"127.0.0.1", "127.0.0.3", "127.0.0.4", "127.0.0.5", "127.0.0.6", "127.0.0.7", "127.0.0.8", "127.0.0.9"}) {
                ServerConnector jba = new ServerConnector(jetty);
                jba.setHost(host);
                jba.setPort(80);
                jetty.addConnector(jba);
            }
            WebAppContext app = new WebAppContext(base + "/002_chinstrap/src/main/webapp", "/");
            app.setAttribute("org.eclipse.jetty.containerInitializers",
                    Arrays.asList(new ContainerInitializer(new JettyJasperInitializer(), null)));
            app.addBean(new ServletContainerInitializersStarter(app), true);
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
        return send(method, path, body, path.startsWith("/acct/") ? "application/xrx-acct-data" : null);
    }

    /** Sends a file as the multipart field theFile, with the other fields given as name, value pairs. */
    static String[] upload(String path, String fileName, byte[] data, String... fields) throws Exception {
        String boundary = "----part" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < fields.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n").getBytes());
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"theFile\"; filename=\"" + fileName
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes());
        body.write(data);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes());
        return send("POST", path, body.toString("ISO-8859-1"), "multipart/form-data; boundary=" + boundary);
    }

    static String[] send(String method, String path, String body, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port() + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            if (type != null) c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes("ISO-8859-1"));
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
