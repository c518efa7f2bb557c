package xes.bean.chinstrap.model.action;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import xes.bean.chinstrap.model.action.form.AuthActionForm;
import xes.bean.chinstrap.model.action.form.RowsForm;

/**
 * A forwarding Action. With this action we associate a special
 * <code>ActionForward</code> per session that is kept during the page
 * invocation sequence and used for navigation.
 */
public final class RelayAction extends Action {

    /**
     * Shared by all requests and sessions. It holds AuthAF entries oldest first, and execute trims
     * it back to 25 entries after each store.
     */
    static Vector sessions = new Vector();

    /**
     * An ActionForward that carries along the session id
     */
    static class AuthAF extends ActionForward {

        private static final long serialVersionUID = 7526472295622777712L;

        private String sessionId;

        private final RelayAction relay;

        /**
         * sessionId starts at the placeholder, so the equals() lookups in execute never run on a
         * null field.
         */
        AuthAF(RelayAction rel) {
            relay = rel;

            // For unauthenticated forwards make the session id
            // 77777777777777777777777777777777. This number is unlikely
            // to coincide with another SessionID.
            sessionId = "77777777777777777777777777777777";
        }

        /**
         * A null id falls back to the placeholder, so every request without a session id uses the
         * same key.
         */
        public void setSessionId(String id) {
            if (id == null) {
                sessionId = "77777777777777777777777777777777";
            } else {
                sessionId = id;
            }
        }

        public String getSessionId() {
            return sessionId;
        }

    } // end class AuthAF

    /**
     * The entire logic of this class is in the following method.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

        AuthAF authForward = new AuthAF(this);
        AuthAF temp = null;
        String uri = "";
        String param = "";
        String id = request.getRequestedSessionId();
        String page = request.getParameter("page");

        if (sessions == null) {
            sessions = new Vector();
        }

        // for an AuthActionForm or a missing page parameter, return the
        // forward already kept for this session
        if (form instanceof AuthActionForm || page == null) {
            // This lookup runs before a new forward is built. The first stored entry with a
            // matching id is returned as is, and page and form are ignored. A null id never
            // matches, because equals(null) is false.
            synchronized (sessions) {
                for (int i = 0; i < sessions.size(); i++) {
                    temp = (AuthAF) sessions.get(i);
                    if (temp.sessionId.equals(id)) {
                        return (temp);
                    }
                }
            }
        }

        // if it was RowsForm complete the uri and page param with this info
        if (form != null && form instanceof RowsForm) {
            uri = ((RowsForm) form).getPageURI();
            param = ((RowsForm) form).getPageParam();
        }

        // Point the forward at the requested page or URI
        if (uri.equals("")) {
            // A path under WEB-INF or META-INF leaves the path unset, so the configTabs default
            // below applies. The name is "anypage" either way.
            if (!isInternalPath(page)) {
                authForward.setPath(page);
            }
            authForward.setName("anypage");
        } else {
            if (!isInternalPath(uri)) {
                // For example, uri "/scan.do" with param "3" gives "/scan.do?selected=3".
                authForward.setPath(uri + "?selected=" + param);
            }
            authForward.setName("anypage");
        }

        authForward.setSessionId(id);

        // Pages whose name contains "help" in any case are not stored, so the kept forward still
        // points at the page opened before help.
        synchronized (sessions) {
            if (page == null || page.toLowerCase().indexOf("help") == -1) {
                for (int i = 0; i < sessions.size(); i++) {
                    temp = (AuthAF) sessions.get(i);
                    if (temp != null && id != null) {
                        if (temp.sessionId.equals(id)) {
                            sessions.remove(i);
                        }
                    }
                }

                // now add this newest ActionForward
                sessions.add(sessions.size(), authForward);
            }

            // when there are more than 25 forwards, remove the oldest
            if (sessions.size() > 25) {
                // Each request adds at most one entry, so removing one entry here keeps the list at 25
                // or fewer.
                sessions.remove(0);
            }
        }

        // default path if none was set above
        if (authForward.getPath() == null) {
            authForward.setPath("/pages/configTabs.jsp");
        }

        return authForward;
    }

    /**
     * Returns true if the path resolves into the WEB-INF or META-INF
     * directory of the web application.
     */
    private static boolean isInternalPath(String path) {
        // A null path is not internal, so the caller goes on to setPath(null) and the default path
        // takes over.
        if (path == null) {
            return false;
        }
        String p = path;
        int q = p.indexOf('?');
        if (q >= 0) {
            // The query string is dropped first, so text after '?' is never read as a path
            // segment.
            p = p.substring(0, q);
        }
        try {
            // Decoding before splitting lets encoded separators and dots count as real ones. A
            // path that cannot be decoded counts as internal, so it is never used as a forward
            // path.
            p = URLDecoder.decode(p, "UTF-8");
        } catch (Exception e) {
            return true;
        }
        // Backslashes count as slashes, and ";..." suffixes and blanks are stripped from each
        // segment. For example, "/a/../WEB-INF;x/web.xml" gives [WEB-INF, web.xml], which returns
        // true.
        String[] parts = p.replace('\\', '/').split("/");
        Vector segs = new Vector();
        for (int i = 0; i < parts.length; i++) {
            String s = parts[i];
            int sc = s.indexOf(';');
            if (sc >= 0) {
                s = s.substring(0, sc);
            }
            s = s.trim();
            if (s.length() == 0 || s.equals(".")) {
                continue;
            }
            if (s.equals("..")) {
                // A ".." at the root is dropped instead of failing.
                if (!segs.isEmpty()) {
                    segs.remove(segs.size() - 1);
                }
                continue;
            }
            segs.add(s);
        }
        // An empty path, or one made only of "." and ".." segments, is not internal.
        if (segs.isEmpty()) {
            return false;
        }
        String first = (String) segs.get(0);
        return first.equalsIgnoreCase("WEB-INF") || first.equalsIgnoreCase("META-INF");
    }

}
