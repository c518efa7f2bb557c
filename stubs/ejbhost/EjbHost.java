/*
 * Stand-in for the EJB 2.1 application server that hosted the beans, running in the web server's
 * JVM. The deployment file ejb-deployment.properties (on the class path) names the bean class and
 * the home interface behind each JNDI name. A home's create makes a bean, gives it its session or
 * entity context and calls ejbCreate (and ejbPostCreate for entities); calls on the remote object
 * go to that same bean instance by reference; remove calls ejbRemove. Timers run on
 * java.util.Timer and call ejbTimeout.
 */
package ejbhost;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.TimerTask;

import javax.ejb.EJBContext;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.ejb.TimedObject;
import javax.ejb.Timer;
import javax.ejb.TimerHandle;
import javax.ejb.TimerService;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public class EjbHost {
    private static final java.util.Timer clock = new java.util.Timer("ejb-timers", true);
    private static Properties deployment;

    /** The home proxy deployed under the JNDI name. */
    public static synchronized Object lookup(String name) throws NamingException {
        if (deployment == null) {
            deployment = new Properties();
            try (InputStream in = EjbHost.class.getResourceAsStream("/ejb-deployment.properties")) {
                if (in != null) deployment.load(in);
            } catch (Exception e) {
                throw new NamingException("ejb-deployment.properties: " + e);
            }
        }
        String entry = deployment.getProperty(name);
        if (entry == null) throw new NameNotFoundException(name + " not bound");
        String[] parts = entry.split(",");
        try {
            Class bean = Class.forName(parts[0].trim());
            Class home = Class.forName(parts[1].trim());
            return Proxy.newProxyInstance(home.getClassLoader(), new Class[] { home }, new Home(bean, home));
        } catch (ClassNotFoundException e) {
            throw new NameNotFoundException(name + ": " + e.getMessage());
        }
    }

    private static Object call(Object target, Method m, Object[] args) throws Throwable {
        try {
            m.setAccessible(true);
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Method find(Class c, String name, Class[] types) throws NoSuchMethodException {
        for (Method m : c.getMethods()) {
            if (!m.getName().equals(name) || m.getParameterTypes().length != types.length) continue;
            boolean fits = true;
            for (int i = 0; i < types.length; i++) fits &= m.getParameterTypes()[i].isAssignableFrom(types[i]);
            if (fits) return m;
        }
        throw new NoSuchMethodException(c.getName() + "." + name);
    }

    /** A home: creates beans and hands out their remote objects. */
    static class Home implements InvocationHandler {
        final Class bean;
        final Class home;

        Home(Class bean, Class home) {
            this.bean = bean;
            this.home = home;
        }

        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? proxy == args[0] : call(this, m, args);
            // Only create methods work on a home in this stub, and any other method throws
            // UnsupportedOperationException; a real EJB 2.1 home also offers remove,
            // getEJBMetaData and getHomeHandle, and entity homes also offer finder methods.
            if (!m.getName().startsWith("create")) throw new UnsupportedOperationException(m.getName());
            Object instance = bean.getDeclaredConstructor().newInstance();
            Instance remote = new Instance(instance, proxy);
            Object object = Proxy.newProxyInstance(m.getReturnType().getClassLoader(), new Class[] { m.getReturnType() }, remote);
            remote.object = object;
            Class ctx = instance instanceof EntityBean ? EntityContext.class : SessionContext.class;
            Object context = Proxy.newProxyInstance(ctx.getClassLoader(), new Class[] { ctx }, remote);
            Class[] types = m.getParameterTypes();
            String suffix = m.getName().substring("create".length());
            if (instance instanceof EntityBean) {
                ((EntityBean) instance).setEntityContext((EntityContext) context);
                remote.key = call(instance, find(bean, "ejbCreate" + suffix, types), args);
                call(instance, find(bean, "ejbPostCreate" + suffix, types), args);
            } else {
                if (instance instanceof SessionBean) ((SessionBean) instance).setSessionContext((SessionContext) context);
                call(instance, find(bean, "ejbCreate" + suffix, types), args);
            }
            return object;
        }
    }

    /** One bean instance: its remote object, its context and its timers. */
    static class Instance implements InvocationHandler, TimerService {
        final Object bean;
        final Object home;
        final List<Timer> timers = new ArrayList<Timer>();
        Object object;
        Object key;

        Instance(Object bean, Object home) {
            this.bean = bean;
            this.home = home;
        }

        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            String name = m.getName();
            if (m.getDeclaringClass() == Object.class) return name.equals("equals") ? proxy == args[0] : call(this, m, args);
            if (m.getDeclaringClass().isAssignableFrom(EJBContext.class) || m.getDeclaringClass() == SessionContext.class
                    || m.getDeclaringClass() == EntityContext.class) {
                if (name.equals("getTimerService")) return this;
                if (name.equals("getEJBObject")) return object;
                if (name.equals("getEJBHome")) return home;
                if (name.equals("getPrimaryKey")) return key;
                // Context methods such as getCallerPrincipal, isCallerInRole, getRollbackOnly and
                // setRollbackOnly throw IllegalStateException in this stub, whereas an EJB
                // container answers them during a business method.
                throw new IllegalStateException(name + " is not offered by this host");
            }
            if (name.equals("remove") && m.getParameterTypes().length == 0) {
                for (Timer t : new ArrayList<Timer>(timers)) t.cancel();
                return call(bean, find(bean.getClass(), "ejbRemove", new Class[0]), null);
            }
            if (name.equals("getEJBHome")) return home;
            if (name.equals("getPrimaryKey")) return key;
            if (name.equals("isIdentical")) return proxy == args[0];
            return call(bean, find(bean.getClass(), name, m.getParameterTypes()), args);
        }

        public Timer createTimer(long duration, Serializable info) { return schedule(new Date(System.currentTimeMillis() + duration), 0, info); }
        public Timer createTimer(long initial, long interval, Serializable info) { return schedule(new Date(System.currentTimeMillis() + initial), interval, info); }
        public Timer createTimer(Date expiration, Serializable info) { return schedule(expiration, 0, info); }
        public Timer createTimer(Date initial, long interval, Serializable info) { return schedule(initial, interval, info); }
        public Collection getTimers() { synchronized (timers) { return new ArrayList<Timer>(timers); } }

        /**
         * Timers live only in this in-memory java.util.Timer, which runs as a daemon, so they are
         * lost when the JVM exits; EJB 2.1 timers are persistent and survive a container restart.
         */
        private Timer schedule(Date first, long interval, Serializable info) {
            final HostTimer timer = new HostTimer(this, first, interval, info);
            synchronized (timers) { timers.add(timer); }
            if (interval > 0) clock.scheduleAtFixedRate(timer.task, first, interval);
            else clock.schedule(timer.task, first);
            return timer;
        }
    }

    /** A timer on java.util.Timer that calls the bean's ejbTimeout. */
    static class HostTimer implements Timer {
        final Instance owner;
        final Serializable info;
        final long interval;
        long next;
        final TimerTask task = new TimerTask() {
            public void run() {
                next += interval;
                if (interval == 0) cancel();
                ((TimedObject) owner.bean).ejbTimeout(HostTimer.this);
            }
        };

        HostTimer(Instance owner, Date first, long interval, Serializable info) {
            this.owner = owner;
            this.info = info;
            this.interval = interval;
            this.next = first.getTime();
        }

        public void cancel() {
            task.cancel();
            synchronized (owner.timers) { owner.timers.remove(this); }
        }

        public long getTimeRemaining() { return Math.max(0, next - System.currentTimeMillis()); }
        public Date getNextTimeout() { return new Date(next); }
        public Serializable getInfo() { return info; }
        /**
         * EJB 2.1 gives each timer a serializable TimerHandle, but this stub always throws
         * instead.
         */
        public TimerHandle getHandle() { throw new IllegalStateException("timer handles are not offered by this host"); }
    }
}
