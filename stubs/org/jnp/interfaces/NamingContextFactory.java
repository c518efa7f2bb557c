/*
 * Stand-in for the application server's JNDI client factory (the beans and servlets name this
 * class with provider localhost:1099). Its contexts look names up in the in-process EJB host
 * stand-in, ejbhost.EjbHost; nothing listens on port 1099.
 */
package org.jnp.interfaces;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

import ejbhost.EjbHost;

public class NamingContextFactory implements InitialContextFactory {
    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] { Context.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        if (m.getName().equals("lookup")) return EjbHost.lookup(String.valueOf(args[0]));
                        if (m.getName().equals("close")) return null;
                        if (m.getName().equals("toString")) return "jnp context";
                        throw new OperationNotSupportedException(m.getName());
                    }
                });
    }
}
