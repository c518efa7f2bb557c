/*
 * Checks the username and password from a submitted user form and picks a Struts forward by the
 * first rule that fails: "bad-username", then "bad-password", else "success". Lengths are compared
 * after trimming, so surrounding spaces do not count.
 */
package xes.bean.chinstrap.model.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import xes.bean.chinstrap.model.action.form.UserForm;

/**
 * Struts Action.
 * 
 */
public class SignupAction extends Action {

    /**
     * Logger
     */
    private static final Logger log = Logger.getLogger(SignupAction.class);

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res) throws Exception {

        //  Extract attributes we will need
        if (log.isDebugEnabled())
            log.debug("start");

        UserForm formBean = null;
        String username = null;
        String password = null;

        try {
            // A form of any other type throws ClassCastException here, which passes through the
            // finally block to the caller.
            formBean = (UserForm) form;
            username = formBean.getUsername();
            if (log.isDebugEnabled())
                log.debug("username:" + username);
            password = formBean.getPassword();
            // Only whether the password is null is logged; its text is masked.
            if (log.isDebugEnabled())
                log.debug("password:" + (password == null ? "null" : "****"));

            // Validate the request parameters specified by the user
            if (username == null || username.trim().length() < 3) {
                if (log.isDebugEnabled())
                    log.debug("bad-username");

                // For example " ab " trims to "ab", which has length 2, below the minimum of 3.
                return mapping.findForward("bad-username");
            }

            // This is reached only with a valid username, so a request with both fields bad is
            // reported as bad-username.
            if (password == null || password.trim().length() < 6) {
                if (log.isDebugEnabled())
                    log.debug("bad-password");
                return mapping.findForward("bad-password");
            }
            

            if (log.isDebugEnabled())
                log.debug("success");
            return mapping.findForward("success");
        } finally {
            if (log.isDebugEnabled())
                log.debug("leaving finally");
        }

    }

}
