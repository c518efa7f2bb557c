package xes.rmi.chinstrap.transfer;

import java.io.Serializable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * Base of the transfer value objects: the session state, the controller's root folder, the
 * constants the controller reports its values in, and the helpers the web pages share.
 */
public class ValueObject extends Session implements Serializable {
    private static final long serialVersionUID = 7526472295622777712L;

    // job states
    public static final int JS_VO_STATE_QUEUED = 0;
    public static final int JS_VO_STATE_ACTIVE = 1;
    public static final int JS_VO_STATE_MM_QUEUED = 2;
    public static final int JS_VO_STATE_MM_BLOCKED = 3;
    public static final int JS_VO_STATE_CANCELLING = 4;
    public static final int JS_VO_STATE_CANCELLED = 5;
    public static final int JS_VO_STATE_COMPLETE = 6;
    public static final int JS_VO_TS_SUBMITTED = 1;
    public static final int JS_VO_HS_SUBMITTING = 1;

    // job sources
    public static final int PM_CONNECT_TOKEN = 1;
    public static final int PM_USERNAME_IDX = 0;
    public static final int PM_JOBNAME_IDX = 1;
    public static final int PM_HOSTADDRESS_IDX = 2;
    public static final int HIM_PMTYPE_SCSI = 0;
    public static final int HIM_PMTYPE_ETHERNET = 1;
    public static final int HIM_PMTYPE_SERIAL = 2;
    public static final int HIM_PMTYPE_PARALLEL = 3;
    public static final int HIM_PMTYPE_VPI = 4;
    public static final int HIM_PMTYPE_INTERNAL = 5;
    public static final int HIM_PMTYPE_SCANNER = 6;

    // accounting modes and licences
    public static final int VAL_JBA_DISABLED = 0;
    public static final int VAL_JBA_ENABLED = 1;
    public static final int VAL_JBA_OPTIONAL = 2;
    public static final int VAL_LICENSE_NOT_PRESENT = 0;
    public static final int VAL_LICENSE_PRESENT = 1;
    public static final int VAL_LICENSE_STANDARD = 2;
    public static final int VAL_LICENSE_TEMP = 3;
    public static final int VAL_LICENSE_NA = 4;

    // display units: the general page stores 0 for metric and 1 for inches
    public static final int DW_CM = 0;
    public static final int DW_MM = 2;

    protected String accxesRoot = "";

    public ValueObject() {
    }

    public ValueObject(ValueObject vo) {
        super(vo);
        accxesRoot = vo.accxesRoot;
    }

    public void copyTo(ValueObject dest) {
        if ((this == dest) || (dest == null)) {
            return;
        }
        super.copyTo(dest);
        dest.setAccxesRoot(accxesRoot);
    }

    public void setAccxesRoot(String root) { accxesRoot = root; }
    public String getAccxesRoot() { return accxesRoot; }

    /** The message text for a key from the web application's bundle, or the key itself. */
    public String toI18N(String key) {
        if (key == null) {
            return null;
        }
        try {
            return ResourceBundle.getBundle("resources.ApplicationResources").getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /** The language whose help pages are shown. */
    public String getLocale() {
        return Locale.getDefault().getLanguage();
    }

    /** The message key of a job's source port; an Ethernet job with a host came over the network. */
    public String srcPortTypeToStr(int type, String host) {
        switch (type) {
            case HIM_PMTYPE_SCSI: return "W_SCSI";
            case HIM_PMTYPE_ETHERNET:
                return (host == null || host.length() == 0) ? "W_ETHERNET" : "W_NETWORK";
            case HIM_PMTYPE_SERIAL: return "W_SERIAL";
            case HIM_PMTYPE_PARALLEL: return "W_PARALLEL";
            case HIM_PMTYPE_VPI: return "W_VPI";
            case HIM_PMTYPE_INTERNAL: return "W_INTERNAL";
            case HIM_PMTYPE_SCANNER: return "W_SCANNER";
            default: return "W_UNKNOWN";
        }
    }

    public static String escapeHTML(String s) {
        if (s == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Queued jobs may be cancelled or prioritized from the job pages. */
    public static boolean hasPWpermission() {
        return true;
    }

    /** Looks up an EJB home by its JNDI name and narrows it to the home class. */
    public Object getEjb(String jndiName, Class home) throws Exception {
        System.setProperty("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
        System.setProperty("java.naming.provider.url", "localhost:1099");
        Object ref = new InitialContext().lookup(jndiName);
        return PortableRemoteObject.narrow(ref, home);
    }
}
