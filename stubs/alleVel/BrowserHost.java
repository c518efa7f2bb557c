/*
 * Stand-in for the web browser that used to host the TRC applet: it does the browser's part and
 * no more. Each name=value argument becomes an applet <param>; the code base comes from the
 * setting applet.codebase (default http://127.0.0.1/).
 */
package alleVel;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class BrowserHost implements AppletStub {
    private final Map<String,String> params=new HashMap<String,String>();
    private final URL codeBase;

    public BrowserHost(String[] args) throws Exception {
        for(String arg : args) {
            int eq=arg.indexOf('=');
            if(eq>0)
                params.put(arg.substring(0,eq),arg.substring(eq+1));
        }
        codeBase=new URL(System.getProperty("applet.codebase","http://127.0.0.1/"));
    }

    /** Creates the applet, sets this stub, puts it in a frame and calls init() and start(). */
    public static AccXESAlleVel open(final String[] args) throws Exception {
        final AccXESAlleVel[] applet=new AccXESAlleVel[1];
        final BrowserHost stub=new BrowserHost(args);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                applet[0]=new AccXESAlleVel();
                applet[0].setStub(stub);
                JFrame frame=new JFrame("TRC");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.getContentPane().add(applet[0]);
                frame.setSize(640,480);
                applet[0].init();
                applet[0].start();
                frame.setVisible(true);
            }
        });
        return applet[0];
    }

    public static void main(String[] args) throws Exception {
        open(args);
    }

    public boolean isActive() { return true; }
    public URL getDocumentBase() { return codeBase; }
    public URL getCodeBase() { return codeBase; }
    public String getParameter(String name) { return params.get(name); }
    public AppletContext getAppletContext() { return null; }
    public void appletResize(int width,int height) {}
}
