/*
 * Declares the controller server's remote operations: per-session reads of six groups of settings
 * with matching writes, single-value and translation lookups, the JBA account and configuration
 * calls, and shutdown.
 */
import java.rmi.Remote;
import java.rmi.RemoteException;

import xes.rmi.chinstrap.transfer.ChinstrapApps;
import xes.rmi.chinstrap.transfer.ChinstrapConfig;
import xes.rmi.chinstrap.transfer.ChinstrapDefaults;
import xes.rmi.chinstrap.transfer.ChinstrapEmul;
import xes.rmi.chinstrap.transfer.ChinstrapStatus;
import xes.rmi.chinstrap.transfer.ChinstrapUtils;
import xes.rmi.chinstrap.transfer.Session;

/**
 * The controller RMI server's remote operations, as Server_Stub and Server_Skel list them.
 */
public interface ServerInterface extends Remote {
    /**
     * Each getter taking a Session answers a transfer object for that session, and the matching
     * setter sends that object back; ChinstrapBean forwards both unchanged.
     */
    ChinstrapApps getServerApps(Session session) throws RemoteException;
    ChinstrapConfig getServerConfig(Session session) throws RemoteException;
    ChinstrapDefaults getServerDefaults(Session session) throws RemoteException;
    ChinstrapEmul getServerEmul(Session session) throws RemoteException;
    String getServerJbaAcct() throws RemoteException;
    String getServerJbaConfig() throws RemoteException;
    String getServerJbaDelimiter() throws RemoteException;
    ChinstrapStatus getServerStatus(Session session) throws RemoteException;
    String getServerTranslation(String s) throws RemoteException;
    ChinstrapUtils getServerUtils(Session session) throws RemoteException;
    /**
     * Looked up by name; ChinstrapBean's getChinstrapValue passes its name straight through.
     */
    String getServerValue(String s) throws RemoteException;
    void setServerApps(ChinstrapApps vo) throws RemoteException;
    void setServerConfig(ChinstrapConfig vo) throws RemoteException;
    void setServerDefaults(ChinstrapDefaults vo) throws RemoteException;
    void setServerEmul(ChinstrapEmul vo) throws RemoteException;
    void setServerEssError() throws RemoteException;
    String setServerJbaAuth(byte[] bytes, int ss) throws RemoteException;
    String setServerJbaConfig(String s) throws RemoteException;
    String setServerJbaPurge() throws RemoteException;
    void setServerStatus(ChinstrapStatus vo) throws RemoteException;
    void setServerUtils(ChinstrapUtils vo) throws RemoteException;
    /**
     * Like every method here, it must declare RemoteException, as RMI requires of the methods of a
     * Remote interface.
     */
    void shutdown() throws RemoteException;
}
