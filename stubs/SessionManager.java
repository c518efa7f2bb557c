/*
 * Stand-in for the printer controller's session manager, part of its native bridge (see
 * RmiProxy). It keeps one value object per page group as the controller's current settings,
 * hands out copies carrying the asking session's state, and on set stores the new values and
 * carries out their dirty groups through Server.doNetwork, doSecurity, doShutdown and doTestPrint.
 */
import java.util.ArrayList;

import xes.rmi.chinstrap.transfer.ChinstrapApps;
import xes.rmi.chinstrap.transfer.ChinstrapConfig;
import xes.rmi.chinstrap.transfer.ChinstrapDefaults;
import xes.rmi.chinstrap.transfer.ChinstrapEmul;
import xes.rmi.chinstrap.transfer.ChinstrapStatus;
import xes.rmi.chinstrap.transfer.ChinstrapUtils;
import xes.rmi.chinstrap.transfer.JsJobInfo;
import xes.rmi.chinstrap.transfer.Session;
import xes.rmi.chinstrap.transfer.ValueObject;

public class SessionManager {
    private ChinstrapStatus status = new ChinstrapStatus();
    private ChinstrapConfig config = new ChinstrapConfig();
    private ChinstrapEmul emul = new ChinstrapEmul();
    private ChinstrapDefaults defaults = new ChinstrapDefaults();
    private ChinstrapUtils utils = new ChinstrapUtils();
    private ChinstrapApps apps = new ChinstrapApps();

    public SessionManager() {
        config.setTcpIpAddr("127.0.0.1");
        config.setTcpIpMask("255.0.0.0");
        config.setTcpIpGate("127.0.0.1");
        config.setTcpIpRarp("0");
        config.setTcpIpDhcp("0");
        config.setTcpDuplexSpeed("0");
        config.setTcpDuplexSpeeds("W_AUTO", 0);
        config.setTcpDuplexSpeeds("W_10_HALF", 1);
        config.setTcpDuplexSpeeds("W_100_FULL", 2);
        config.setTonerDensity("0");
        config.setLanguage("0");
        config.setLanguages("W_AUTO", 0, 0);
        config.setDdsEnable("0");
        config.setDebugToDisk("0");
        config.setPmtRefresh("30");
        config.setDataFormats("MM/DD/YYYY", 0, 0);
        config.setDataFormats("DD/MM/YYYY", 1, 1);
        config.setDataFormats("YYYY/MM/DD", 2, 2);
        config.setDest1IPsym("127.0.0.1");
        config.setDest1Dirsym("/scans");

        status.setDeviceName("printer");
        status.setPmtRefresh("30");
        status.setNumIOTRolls(4);
        status.setAllRolls("bond 36in!!!!!vellum 36in!!!!!film 36in!!!!!bond 24in");
        status.setJsJobAdvInfo(3);
        String[] names = { "plan.plt", "elevation.plt", "site.pdf" };
        for (int i = 0; i < names.length; i++) {
            status.setName(i, names[i]);
            status.setJobID(i, i + 1);
            status.setOwnerName(i, "user" + (i + 1));
            status.setState(i, i == 0 ? ValueObject.JS_VO_STATE_ACTIVE : ValueObject.JS_VO_STATE_QUEUED);
            status.setPriority(i, 50);
            status.job(i).setRowId(Integer.toString(i + 1));
        }
    }

    /** A copy of the current values of the session's page group, carrying the session's state. */
    public synchronized ValueObject get(Session session) {
        ValueObject vo;
        switch (Session.groupLookup(session.getPageId())) {
            case Session.CONFIGURATION: vo = new ChinstrapConfig(); config.copyTo((ChinstrapConfig) vo); break;
            case Session.EMULATIONS: vo = new ChinstrapEmul(); emul.copyTo((ChinstrapEmul) vo); break;
            case Session.DEFAULTS: vo = new ChinstrapDefaults(); defaults.copyTo((ChinstrapDefaults) vo); break;
            case Session.UTILITIES: vo = new ChinstrapUtils(); utils.copyTo((ChinstrapUtils) vo); break;
            case Session.APPLICATIONS: vo = new ChinstrapApps(); apps.copyTo((ChinstrapApps) vo); break;
            default: vo = new ChinstrapStatus(); status.copyTo((ChinstrapStatus) vo); break;
        }
        session.copyTo(vo);
        return vo;
    }

    /** Stores the new values of a page group and carries out what they mark as changed. */
    public synchronized void set(ValueObject vo) {
        if (vo instanceof ChinstrapConfig) {
            config = (ChinstrapConfig) vo;
            Server.doNetwork(config);
            Server.doSecurity(config);
        } else if (vo instanceof ChinstrapUtils) {
            utils = (ChinstrapUtils) vo;
            Server.doTestPrint(utils);
            Server.doShutdown(utils);
        } else if (vo instanceof ChinstrapEmul) {
            emul = (ChinstrapEmul) vo;
        } else if (vo instanceof ChinstrapApps) {
            apps = (ChinstrapApps) vo;
        } else if (vo instanceof ChinstrapDefaults) {
            defaults = (ChinstrapDefaults) vo;
        } else if (vo instanceof ChinstrapStatus) {
            ChinstrapStatus s = (ChinstrapStatus) vo;
            ArrayList kept = new ArrayList();
            for (int i = 0; s.jobs != null && i < s.jobs.size(); i++) {
                JsJobInfo job = (JsJobInfo) s.jobs.get(i);
                if (!job.isCancelled()) {
                    job.setPrioritize(false);
                    kept.add(job);
                }
            }
            s.jobs = kept;
            s.numJobs = kept.size();
            status = s;
        }
    }
}
