/*
 * Builds a socket connection to the printer at a given address for each call. It then either
 * streams raw data over that connection and closes it, answering 0 or -1, or hands the connection
 * to a job submitter.
 */
package xes.ejb.act.docset;

import java.io.InputStream;
import java.util.ResourceBundle;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import xes.act.device.FinessPrinter;
import xes.act.docset.DocSetData;
import xes.act.jcl.FinessSubmitJobInteractor;
import xes.act.jcl.SendRawFileInteractor;
import xes.javalib.connection.Connection;
import xes.javalib.connection.SocketParameters;
import xes.javalib.window.event.ProgressListener;

/**
 * Sends files (fonts, patterns, stamps) and document sets to the printer at an address, on the
 * printer port 2000. Each call answers 0 when the printer took the data, -1 when it did not.
 */
public class UploadBean implements SessionBean {
  private static final long serialVersionUID = 7526472295622777712L;

  private SessionContext context;

  /**
   * Returns the connection unopened; upload opens it itself, while uploadJob leaves that to the
   * submitter.
   */
  private static Connection printer(String ip) {
    FinessPrinter fp = new FinessPrinter();
    fp.setValidPrinter(true);
    fp.getProperties().setSocketParameters(new SocketParameters("Accxes", ip, 2000));
    fp.getProperties().setConnectionType(0);
    return fp.getConnection();
  }

  public int upload(InputStream is, String ip, ResourceBundle rb) {
    Connection c = null;
    try {
      c = printer(ip);
      c.open();
      SendRawFileInteractor.sendFile(c, is, null, null);
      c.close();
      return 0;
    } catch (Exception e) {
      System.err.println("Upload: " + e);
      if (c != null) {
        try {
          c.close();
        } catch (Exception ignored) {
        }
      }
      return -1;
    }
  }

  /**
   * Streams the data exactly as upload does; name and password are not sent.
   */
  public int uploadStamp(InputStream is, String ip, ResourceBundle rb, String name, int password) {
    return upload(is, ip, rb);
  }

  public int uploadJob(DocSetData docset, String ip, ResourceBundle rb, ProgressListener pl) {
    FinessSubmitJobInteractor job = new FinessSubmitJobInteractor(docset, printer(ip));
    job.addProgressListener(pl);
    // Answers 0 once start returns, whatever the job's later outcome; progress goes only to pl.
    job.start();
    return 0;
  }

  public void ejbCreate() throws CreateException {}
  public void setSessionContext(SessionContext ctx) { context = ctx; }
  public void ejbRemove() {}
  public void ejbActivate() {}
  public void ejbPassivate() {}
}
