/*
 * Stand-in for the printer controller's session manager, part of its native bridge (see
 * RmiProxy). It keeps one value object per page group as the controller's current settings,
 * hands out copies carrying the asking session's state (for the help page, the page the session
 * was last on, and the outcome of its last change as messages), and on set stores the new values
 * of the group the sending page changes (a scan count that is not a number is refused) and
 * carries out their dirty groups through Server.doNetwork, doSecurity, doShutdown and doTestPrint.
 */
import java.util.ArrayList;

import xes.rmi.chinstrap.transfer.*;

public class SessionManager {
    private ChinstrapStatus status = new ChinstrapStatus();
    private ChinstrapConfig config = new ChinstrapConfig();
    private ChinstrapEmul emul = new ChinstrapEmul();
    private ChinstrapDefaults defaults = new ChinstrapDefaults();
    private ChinstrapUtils utils = new ChinstrapUtils();
    private ChinstrapApps apps = new ChinstrapApps();
    private final java.util.Map<String, Integer> lastPage = new java.util.HashMap<String, Integer>();
    private final java.util.Map<String, ValueObject> results = new java.util.HashMap<String, ValueObject>();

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

        emul.setFonts("Courier");
        emul.setFonts("Helvetica");
        emul.setFonts("Times-Roman");
        for (int pen = 1; pen <= 8; pen++) {
            emul.setPalPen(pen);
            emul.setPalPenWidth("0.35");
            emul.setPalPattern(pen % 4);
            emul.setPalGray(100);
            emul.setPalSColor("000000");
            emul.setPalDColor("000000");
            emul.setPalDisplayUnits("W_MM");
            emul.setPalOverride("0");
        }
        String[] media = { "W_BOND", "W_VELLUM", "W_FILM" };
        for (int i = 0; i < media.length; i++) emul.setCgmDefaultMedias(media[i], i);
        String[] methods = { "W_STANDARD", "W_ENHANCED" };
        for (int i = 0; i < methods.length; i++) emul.setPsHalfToneMethods(methods[i], i);

        status.setDeviceName("printer");
        status.setPrinterVarStr("Ready");
        status.setFinType("None");
        status.setFinState("Ready");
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
            status.setEmulation(i, "W_HPGL2");
            status.job(i).setRowId(Integer.toString(i + 1));
        }
    }

    /** A copy of the current values of the session's page group, carrying the session's state. */
    public synchronized ValueObject get(Session session) {
        ValueObject vo;
        switch (Session.groupLookup(session.getPageId())) {
            case Session.CONFIGURATION:
                vo = new ChinstrapConfig();
                config.copyTo((ChinstrapConfig) vo);
                java.util.Calendar now = java.util.Calendar.getInstance();
                ChinstrapConfig c = (ChinstrapConfig) vo;
                c.setMonth(now.get(java.util.Calendar.MONTH) + 1);
                c.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
                c.setYear(now.get(java.util.Calendar.YEAR));
                c.setHour(now.get(java.util.Calendar.HOUR_OF_DAY));
                c.setMinute(now.get(java.util.Calendar.MINUTE));
                c.setSecond(now.get(java.util.Calendar.SECOND));
                break;
            case Session.EMULATIONS: vo = new ChinstrapEmul(); emul.copyTo((ChinstrapEmul) vo); break;
            case Session.DEFAULTS: vo = new ChinstrapDefaults(); defaults.copyTo((ChinstrapDefaults) vo); break;
            case Session.UTILITIES: vo = new ChinstrapUtils(); utils.copyTo((ChinstrapUtils) vo); break;
            case Session.APPLICATIONS: vo = new ChinstrapApps(); apps.copyTo((ChinstrapApps) vo); break;
            default: vo = new ChinstrapStatus(); status.copyTo((ChinstrapStatus) vo); break;
        }
        session.copyTo(vo);
        // the outcome of the session's last change
        ValueObject result = results.remove(session.getSessionId());
        if (result != null) {
            vo.getErrorMsgs().addAll(result.getErrorMsgs());
            vo.getStatusMsgs().addAll(result.getStatusMsgs());
        }
        // the help page asks for the page the session was on before, to show that page's help
        Integer last = lastPage.put(session.getSessionId(), session.getPageId());
        if (session.getPageId() == Session.helpPageId && last != null) vo.setPageId(last);
        return vo;
    }

    /** The value group each settings page changes, by page id. */
    private static final java.util.Map<Integer, Class> GROUPS = new java.util.HashMap<Integer, Class>();
    static {
        Object[][] groups = {
            { Session.securityPageId, SecurityValues.class }, { Session.genericPageId, GenericValues.class },
            { Session.networkPageId, NetworkValues.class }, { Session.scanDestPageId, ScanDestValues.class },
            { Session.accountsPageId, AccountValues.class }, { Session.printerPageId, PrinterValues.class },
            { Session.featurePageId, FeatureValues.class }, { Session.configPageId, ConfigValues.class },
            { Session.hpglPageId, HpglValues.class }, { Session.calCompPageId, CalCompValues.class },
            { Session.versaPageId, VersatecValues.class }, { Session.vdsPageId, VdsValues.class },
            { Session.cgmPageId, CgmValues.class }, { Session.vcglPageId, VcglValues.class },
            { Session.tiffPageId, TiffValues.class }, { Session.psPageId, PsValues.class },
            { Session.patternPageId, PatternValues.class }, { Session.palettePageId, PaletteValues.class },
            { Session.shutdownPageId, ShutdownValues.class }, { Session.remotePageId, RemoteValues.class },
            { Session.testPrintPageId, TestPrintValues.class }, { Session.resetPageId, ResetValues.class },
            { Session.passwordPageId, PasswordValues.class }, { Session.transformPageId, TransformValues.class },
            { Session.defaultPageId, DefaultValues.class }, { Session.justifyPageId, JustificationValues.class },
            { Session.mediaSelectPageId, MediaSelectValues.class }, { Session.renderPageId, RenderValues.class },
            { Session.stampPageId, StampValues.class }, { Session.labelPageId, LabelValues.class } };
        for (Object[] g : groups) GROUPS.put((Integer) g[0], (Class) g[1]);
    }

    /** Copies the values of one group (the setters of its interface) from one value object to another; menus stay. */
    private static void copyGroup(Class group, Object from, Object to) {
        for (java.lang.reflect.Method set : group.getMethods()) {
            if (!set.getName().startsWith("set") || set.getParameterTypes().length != 1 || set.getParameterTypes()[0] == ArrayList.class) continue;
            String name = set.getName().substring(3);
            try {
                java.lang.reflect.Method get;
                try {
                    get = from.getClass().getMethod("get" + name);
                } catch (NoSuchMethodException e) {
                    get = from.getClass().getMethod("is" + name);
                }
                if (get.getReturnType() != set.getParameterTypes()[0]) continue;
                set.invoke(to, get.invoke(from));
            } catch (ReflectiveOperationException e) {
                // a value the group only writes is not the controller's to keep
            }
        }
    }

    /** Stores the values the sending page changed and carries out what they mark as changed. */
    public synchronized void set(ValueObject vo) {
        ValueObject result = new ValueObject();
        results.put(vo.getSessionId(), result);
        Class group = GROUPS.get(vo.getPageId());
        if (vo instanceof ChinstrapConfig) {
            ChinstrapConfig c = (ChinstrapConfig) vo;
            // a scan count the form could not read as a number is refused
            if (c.getDest1Countsym() < 0 || c.getDest2Countsym() < 0 || c.getDest3Countsym() < 0 || c.getDest4Countsym() < 0) {
                result.addErrorMsg("W_MUST_BE_NUMERIC");
                return;
            }
            if (group != null) copyGroup(group, c, config);
            Server.doNetwork(c);
            Server.doSecurity(c);
        } else if (vo instanceof ChinstrapUtils) {
            if (group != null) copyGroup(group, vo, utils);
            Server.doTestPrint((ChinstrapUtils) vo);
            Server.doShutdown((ChinstrapUtils) vo);
        } else if (vo instanceof ChinstrapEmul) {
            if (vo.getPageId() == Session.fontPageId) emul.setFonts(((ChinstrapEmul) vo).getFonts());
            else if (group != null) copyGroup(group, vo, emul);
        } else if (vo instanceof ChinstrapApps) {
            apps = (ChinstrapApps) vo;
        } else if (vo instanceof ChinstrapDefaults) {
            if (group != null) copyGroup(group, vo, defaults);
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
            status.jobs = kept;
            status.numJobs = kept.size();
        }
        result.addStatusMsg("W_PRT_UPDATED");
    }
}
