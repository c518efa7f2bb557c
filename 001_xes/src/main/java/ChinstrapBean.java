/*
 * Relays six pairs of get and set calls, plus one single-value read, from the EJB homes to the
 * controller's RMI server. Each call looks the server up afresh in the RMI registry and forwards
 * its argument unchanged. The bean therefore carries nothing between calls, and a failed lookup
 * reaches the caller as a RemoteException.
 */
import java.rmi.Naming;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import xes.rmi.chinstrap.transfer.ChinstrapApps;
import xes.rmi.chinstrap.transfer.ChinstrapConfig;
import xes.rmi.chinstrap.transfer.ChinstrapDefaults;
import xes.rmi.chinstrap.transfer.ChinstrapEmul;
import xes.rmi.chinstrap.transfer.ChinstrapStatus;
import xes.rmi.chinstrap.transfer.ChinstrapUtils;
import xes.rmi.chinstrap.transfer.Session;

/**
 * The session bean behind the chinstrap/Config, Status, Emul, Utils, Defaults and Apps homes: it
 * relays each page's values to and from the controller RMI server. It lives in the default
 * package because ServerInterface does.
 */
public class ChinstrapBean implements SessionBean {
    private static final long serialVersionUID = 7526472295622777712L;
    /**
     * Registry name on this host at port 7777; every lookup fails unless the server is bound there
     * under Server.SERVER_NAME.
     */
    private static final String url = "//localhost:7777/" + Server.SERVER_NAME;

    private SessionContext context;

    /**
     * Looks the stub up on every call rather than caching it, so a restarted server is found on
     * the next call.
     */
    private static ServerInterface server() throws RemoteException {
        try {
            return (ServerInterface) Naming.lookup(url);
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new RemoteException(url, e);
        }
    }

    /**
     * Each relay below costs a registry lookup before the forwarded call.
     */
    public ChinstrapConfig getChinstrapVO(Session s) throws RemoteException { return server().getServerConfig(s); }
    public void setChinstrapVO(ChinstrapConfig vo) throws RemoteException { server().setServerConfig(vo); }
    public String getChinstrapValue(String name) throws RemoteException { return server().getServerValue(name); }
    public ChinstrapStatus getChinstrapStatus(Session s) throws RemoteException { return server().getServerStatus(s); }
    public void setChinstrapStatus(ChinstrapStatus vo) throws RemoteException { server().setServerStatus(vo); }
    public ChinstrapEmul getChinstrapEmul(Session s) throws RemoteException { return server().getServerEmul(s); }
    public void setChinstrapEmul(ChinstrapEmul vo) throws RemoteException { server().setServerEmul(vo); }
    public ChinstrapUtils getChinstrapUtils(Session s) throws RemoteException { return server().getServerUtils(s); }
    public void setChinstrapUtils(ChinstrapUtils vo) throws RemoteException { server().setServerUtils(vo); }
    public ChinstrapDefaults getChinstrapDefaults(Session s) throws RemoteException { return server().getServerDefaults(s); }
    public void setChinstrapDefaults(ChinstrapDefaults vo) throws RemoteException { server().setServerDefaults(vo); }
    public ChinstrapApps getChinstrapApps(Session s) throws RemoteException { return server().getServerApps(s); }
    public void setChinstrapApps(ChinstrapApps vo) throws RemoteException { server().setServerApps(vo); }

    public void ejbCreate() throws CreateException {}
    public void setSessionContext(SessionContext ctx) throws EJBException { context = ctx; }
    public void ejbRemove() throws EJBException {}
    public void ejbActivate() throws EJBException {}
    public void ejbPassivate() throws EJBException {}
}
