/*
 * Forwards each ServerInterface call over Java RMI to a remote object, so a client holding this
 * stub can read and write server settings, query strings and shut the server down as if the calls
 * were local. The static initializer runs first. It probes RemoteRef for the reflective
 * invoke(Remote, Method, Object[], long), and when that exists it looks up a Method object for
 * every interface method and sets useNewInvoke. Each remote method then takes one of two paths.
 * One is the single reflective invoke with its Method and a per-method long. The other is the
 * older sequence of newCall, write arguments, invoke, read result and done, indexed into the
 * shared operations table with interfaceHash. Every method applies the same exception policy:
 * runtime and remote exceptions pass through, and any other checked exception is wrapped.
 */
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import xes.rmi.chinstrap.transfer.ChinstrapApps;
import xes.rmi.chinstrap.transfer.ChinstrapConfig;
import xes.rmi.chinstrap.transfer.ChinstrapDefaults;
import xes.rmi.chinstrap.transfer.ChinstrapEmul;
import xes.rmi.chinstrap.transfer.ChinstrapStatus;
import xes.rmi.chinstrap.transfer.ChinstrapUtils;
import xes.rmi.chinstrap.transfer.Session;

/**
 * Holds no per-instance state beyond the inherited ref, so each instance sends its calls through
 * whatever RemoteRef it was built with. All lookup data lives in static fields shared by every
 * instance.
 */
public final class Server_Stub extends RemoteStub implements ServerInterface, Remote
{
    // Constructors
    public Server_Stub() {
        // Leaves the inherited ref unset. Every remote method below dereferences ref, so a stub
        // built this way can place calls only once a reference has been supplied, as RemoteObject
        // deserialization does.
        super();
    }

    public Server_Stub( RemoteRef ref ) {
        // The usual way to build the stub. The given RemoteRef carries the endpoint and transport,
        // and every remote method below delegates to it.
        super( ref );
    }

    // ServerInterface method implementations
    public ChinstrapApps getServerApps( Session parm1 )
        throws RemoteException
    {
        try
        {
            // useNewInvoke is fixed once by the static initializer, so every call on every
            // instance takes the same branch for the life of the class. When it is true, the whole
            // round trip is one ref.invoke with the Method found at class load, the argument boxed
            // in an Object array and this method's own long identifier. The result is cast, so a
            // reply of another class throws ClassCastException, which the RuntimeException catch
            // passes on unchanged.
            if( Server_Stub.useNewInvoke )
                return (ChinstrapApps) ref.invoke( this, Server_Stub.getServerAppsMethod, new Object[] { parm1 }, 7310407227816476551L );
            // The older path. Index 0 selects the getServerApps entry of operations, and
            // interfaceHash goes with the call so both ends can check they agree on the interface.
            // The index must stay in step with the order of the operations array.
            RemoteCall call = ref.newCall( this, Server_Stub.operations, 0, Server_Stub.interfaceHash );
            try
            {
                // Arguments have to be on the call's output stream before ref.invoke sends them.
                // An IOException while writing becomes MarshalException, a RemoteException
                // subclass, so the caller sees it as a remote failure.
                ObjectOutput objoutput1 = call.getOutputStream();
                objoutput1.writeObject( parm1 );
            }
            catch( IOException ioexception )
            {
                throw new MarshalException( "error marshalling arguments", ioexception );
            } // end try catch
            // Sends the call and waits for the reply. A failure reported by the remote side
            // surfaces as an exception from here, before any result is read.
            ref.invoke( call );
            try
            {
                // The reply is read from the same call object that carried the arguments.
                ObjectInput objinput1 = call.getInputStream();
                return (ChinstrapApps) objinput1.readObject();
            }
            catch( IOException ioexception1 )
            {
                // An I/O failure while reading the reply is reported as UnmarshalException with
                // the original as its cause.
                throw new UnmarshalException( "error unmarshalling return", ioexception1 );
            }
            catch( ClassNotFoundException classnotfoundexception )
            {
                // A reply whose class cannot be found on this side also becomes
                // UnmarshalException, so the caller handles both read failures alike.
                throw new UnmarshalException( "error unmarshalling return", classnotfoundexception );
            } // end try catch
            finally 
            {
                // Runs whether the read succeeds or throws, so once invoke has returned the call
                // is released on both paths.
                ref.done( call );
            } // end finally
        }
        catch( RuntimeException runtimeexception1 )
        {
            // Runtime exceptions, including the cast failure noted above, pass through as they
            // are.
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            // RemoteException and its subclasses pass through unchanged, including the Marshal and
            // Unmarshal exceptions raised above, because the method declares RemoteException.
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            // Any other checked exception cannot be declared here, so it is wrapped. Callers see
            // UnexpectedException, itself a RemoteException, with the original as its cause.
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end getServerApps()

    /**
     * Follows getServerApps step for step, differing only in the Method, the long identifier,
     * operations index 1 and the ChinstrapConfig cast. A change to the shared pattern has to be
     * made in every method alike.
     */
    public ChinstrapConfig getServerConfig( Session parm1 )
        throws RemoteException
    {
        try
        {
            if( Server_Stub.useNewInvoke )
                return (ChinstrapConfig) ref.invoke( this, Server_Stub.getServerConfigMethod, new Object[] { parm1 }, -5216972470883549221L );
            // Index 1 is the second entry of operations, the getServerConfig signature. Reordering
            // that array without renumbering here would send the call as a different operation.
            RemoteCall call = ref.newCall( this, Server_Stub.operations, 1, Server_Stub.interfaceHash );
            try
            {
                ObjectOutput objoutput1 = call.getOutputStream();
                objoutput1.writeObject( parm1 );
            }
            catch( IOException ioexception )
            {
                throw new MarshalException( "error marshalling arguments", ioexception );
            } // end try catch
            ref.invoke( call );
            try
            {
                ObjectInput objinput1 = call.getInputStream();
                // A null reply passes the cast and is returned as null. A reply of any other class
                // fails the cast with ClassCastException, which the outer catch rethrows
                // unchanged.
                return (ChinstrapConfig) objinput1.readObject();
            }
            catch( IOException ioexception1 )
            {
                throw new UnmarshalException( "error unmarshalling return", ioexception1 );
            }
            catch( ClassNotFoundException classnotfoundexception )
            {
                throw new UnmarshalException( "error unmarshalling return", classnotfoundexception );
            } // end try catch
            finally 
            {
                // Releasing the call in finally means a failed unmarshal still frees it before the
                // exception leaves the method.
                ref.done( call );
            } // end finally
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end getServerConfig()

    /**
     * Same round trip shape as the other Session getters, here with index 2 and a
     * ChinstrapDefaults result.
     */
    public ChinstrapDefaults getServerDefaults( Session parm1 )
        throws RemoteException
    {
        try
        {
            if( Server_Stub.useNewInvoke )
                return (ChinstrapDefaults) ref.invoke( this, Server_Stub.getServerDefaultsMethod, new Object[] { parm1 }, -4900094211720003552L );
            // Index 2 pairs with the getServerDefaults entry of operations.
            RemoteCall call = ref.newCall( this, Server_Stub.operations, 2, Server_Stub.interfaceHash );
            try
            {
                ObjectOutput objoutput1 = call.getOutputStream();
                // If the Session cannot be written to the stream, the IOException is turned into
                // MarshalException before ref.invoke is reached.
                objoutput1.writeObject( parm1 );
            }
            catch( IOException ioexception )
            {
                throw new MarshalException( "error marshalling arguments", ioexception );
            } // end try catch
            ref.invoke( call );
            try
            {
                ObjectInput objinput1 = call.getInputStream();
                // The unmarshalled object is cast to ChinstrapDefaults, the return type recorded
                // for entry 2 in operations.
                return (ChinstrapDefaults) objinput1.readObject();
            }
            catch( IOException ioexception1 )
            {
                throw new UnmarshalException( "error unmarshalling return", ioexception1 );
            }
            catch( ClassNotFoundException classnotfoundexception )
            {
                throw new UnmarshalException( "error unmarshalling return", classnotfoundexception );
            } // end try catch
            finally 
            {
                ref.done( call );
            } // end finally
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end getServerDefaults()

    /**
     * Session getter for the ChinstrapEmul value, using index 3 in the older path.
     */
    public ChinstrapEmul getServerEmul( Session parm1 )
        throws RemoteException
    {
        try
        {
            if( Server_Stub.useNewInvoke )
                return (ChinstrapEmul) ref.invoke( this, Server_Stub.getServerEmulMethod, new Object[] { parm1 }, -8250617949612005194L );
            // Index 3 selects getServerEmul. The int passed to newCall is a position in
            // operations, while the long in the reflective branch is a separate per-method
            // identifier, and both must name the same method.
            RemoteCall call = ref.newCall( this, Server_Stub.operations, 3, Server_Stub.interfaceHash );
            try
            {
                ObjectOutput objoutput1 = call.getOutputStream();
                objoutput1.writeObject( parm1 );
            }
            catch( IOException ioexception )
            {
                throw new MarshalException( "error marshalling arguments", ioexception );
            } // end try catch
            ref.invoke( call );
            try
            {
                ObjectInput objinput1 = call.getInputStream();
                // The cast has to match the return type in the operations entry at index 3.
                return (ChinstrapEmul) objinput1.readObject();
            }
            catch( IOException ioexception1 )
            {
                throw new UnmarshalException( "error unmarshalling return", ioexception1 );
            }
            catch( ClassNotFoundException classnotfoundexception )
            {
                throw new UnmarshalException( "error unmarshalling return", classnotfoundexception );
            } // end try catch
            finally 
            {
                // Released after the read, so the call is not reused across methods; each
                // invocation obtains its own call from newCall.
                ref.done( call );
            } // end finally
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end getServerEmul()

    /**
     * No-argument String query. With nothing to marshal, the older path skips the output stream
     * entirely.
     */
    public String getServerJbaAcct()
        throws RemoteException
    {
        try
        {
            // With no parameters, the reflective branch passes null rather than an empty array as
            // the argument list.
            if( Server_Stub.useNewInvoke )
                return (String) ref.invoke( this, Server_Stub.getServerJbaAcctMethod, null, 2351296488854465687L );
            // Index 4. Because there are no arguments, the call goes straight from newCall to
            // ref.invoke.
            RemoteCall call = ref.newCall( this, Server_Stub.operations, 4, Server_Stub.interfaceHash );
            ref.invoke( call );
            try
            {
                ObjectInput objinput1 = call.getInputStream();
                // The reply is cast to String, and a null reply is returned as null.
                return (String) objinput1.readObject();
            }
            catch( IOException ioexception )
            {
                throw new UnmarshalException( "error unmarshalling return", ioexception );
            }
            catch( ClassNotFoundException classnotfoundexception )
            {
                throw new UnmarshalException( "error unmarshalling return", classnotfoundexception );
            } // end try catch
            finally 
            {
                // done releases the call after the String is read or after the read fails.
                ref.done( call );
            } // end finally
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end getServerJbaAcct()

    /**
     * No-argument String query using index 5, structured the same as getServerJbaAcct.
     */
    public String getServerJbaConfig()
        throws RemoteException
    {
        try
        {
            if( Server_Stub.useNewInvoke )
                return (String) ref.invoke( this, Server_Stub.getServerJbaConfigMethod, null, -7804929613723280895L );
            // Index 5 selects the no-argument getServerJbaConfig entry. setServerJbaConfig sits at
            // index 17 with a String parameter, so the two indexes must not be swapped.
            RemoteCall call = ref.newCall( this, Server_Stub.operations, 5, Server_Stub.interfaceHash );
            ref.invoke( call );
            try
            {
                ObjectInput objinput1 = call.getInputStream();
                return (String) objinput1.readObject();
            }
            catch( IOException ioexception )
            {
                throw new UnmarshalException( "error unmarshalling return", ioexception );
            }
            catch( ClassNotFoundException classnotfoundexception )
            {
                throw new UnmarshalException( "error unmarshalling return", classnotfoundexception );
            } // end try catch
            finally 
            {
                // Same release in finally as the other getters.
                ref.done( call );
            } // end finally
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end getServerJbaConfig()

    /**
     * Third no-argument String query, index 6.
     */
    public String getServerJbaDelimiter()
        throws RemoteException
    {
        try
        {
            if( Server_Stub.useNewInvoke )
                return (String) ref.invoke( this, Server_Stub.getServerJbaDelimiterMethod, null, -5324086675239355116L );
            // Index 6 is the last of the three no-argument String getters in operations.
            RemoteCall call = ref.newCall( this, Server_Stub.operations, 6, Server_Stub.interfaceHash );
            ref.invoke( call );
            try
            {
                ObjectInput objinput1 = call.getInputStream();
                // Any class other than String in the reply fails this cast and reaches the caller
                // as ClassCastException.
                return (String) objinput1.readObject();
            }
            catch( IOException ioexception )
            {
                throw new UnmarshalException( "error unmarshalling return", ioexception );
            }
            catch( ClassNotFoundException classnotfoundexception )
            {
                throw new UnmarshalException( "error unmarshalling return", classnotfoundexception );
            } // end try catch
            finally 
            {
                ref.done( call );
            } // end finally
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end getServerJbaDelimiter()

    /**
     * Session getter for ChinstrapStatus.
     */
    public ChinstrapStatus getServerStatus( Session parm1 )
        throws RemoteException
    {
        try
        {
            if( Server_Stub.useNewInvoke )
                return (ChinstrapStatus) ref.invoke( this, Server_Stub.getServerStatusMethod, new Object[] { parm1 }, -5056809692276804249L );
            // Index 7. The operations order puts getServerStatus after the three String getters,
            // so its index does not follow the order of the Session-taking getters alone.
            RemoteCall call = ref.newCall( this, Server_Stub.operations, 7, Server_Stub.interfaceHash );
            try
            {
                ObjectOutput objoutput1 = call.getOutputStream();
                objoutput1.writeObject( parm1 );
            }
            catch( IOException ioexception )
            {
                throw new MarshalException( "error marshalling arguments", ioexception );
            } // end try catch
            ref.invoke( call );
            try
            {
                ObjectInput objinput1 = call.getInputStream();
                // The reply is cast to ChinstrapStatus, matching entry 7 of operations.
                return (ChinstrapStatus) objinput1.readObject();
            }
            catch( IOException ioexception1 )
            {
                throw new UnmarshalException( "error unmarshalling return", ioexception1 );
            }
            catch( ClassNotFoundException classnotfoundexception )
            {
                throw new UnmarshalException( "error unmarshalling return", classnotfoundexception );
            } // end try catch
            finally 
            {
                // Same release in finally as the other getters.
                ref.done( call );
            } // end finally
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end getServerStatus()

    /**
     * Takes a String instead of a Session and returns a String.
     */
    public String getServerTranslation( String parm1 )
        throws RemoteException
    {
        try
        {
            if( Server_Stub.useNewInvoke )
                return (String) ref.invoke( this, Server_Stub.getServerTranslationMethod, new Object[] { parm1 }, -7090869585526503351L );
            // Index 8. The single argument here is a String, written with writeObject just as the
            // Session is in the other getters.
            RemoteCall call = ref.newCall( this, Server_Stub.operations, 8, Server_Stub.interfaceHash );
            try
            {
                ObjectOutput objoutput1 = call.getOutputStream();
                // A null String is passed to writeObject like any other value.
                objoutput1.writeObject( parm1 );
            }
            catch( IOException ioexception )
            {
                throw new MarshalException( "error marshalling arguments", ioexception );
            } // end try catch
            ref.invoke( call );
            try
            {
                ObjectInput objinput1 = call.getInputStream();
                // The reply is cast to String, and a null reply is returned as null.
                return (String) objinput1.readObject();
            }
            catch( IOException ioexception1 )
            {
                throw new UnmarshalException( "error unmarshalling return", ioexception1 );
            }
            catch( ClassNotFoundException classnotfoundexception )
            {
                throw new UnmarshalException( "error unmarshalling return", classnotfoundexception );
            } // end try catch
            finally 
            {
                // Same release in finally as the other getters.
                ref.done( call );
            } // end finally
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end getServerTranslation()

    /**
     * Session getter for ChinstrapUtils, index 9.
     */
    public ChinstrapUtils getServerUtils( Session parm1 )
        throws RemoteException
    {
        try
        {
            if( Server_Stub.useNewInvoke )
                return (ChinstrapUtils) ref.invoke( this, Server_Stub.getServerUtilsMethod, new Object[] { parm1 }, 788708422349773092L );
            // Index 9 selects getServerUtils in operations.
            RemoteCall call = ref.newCall( this, Server_Stub.operations, 9, Server_Stub.interfaceHash );
            try
            {
                ObjectOutput objoutput1 = call.getOutputStream();
                objoutput1.writeObject( parm1 );
            }
            catch( IOException ioexception )
            {
                throw new MarshalException( "error marshalling arguments", ioexception );
            } // end try catch
            ref.invoke( call );
            try
            {
                ObjectInput objinput1 = call.getInputStream();
                // The reply is cast to ChinstrapUtils.
                return (ChinstrapUtils) objinput1.readObject();
            }
            catch( IOException ioexception1 )
            {
                throw new UnmarshalException( "error unmarshalling return", ioexception1 );
            }
            catch( ClassNotFoundException classnotfoundexception )
            {
                throw new UnmarshalException( "error unmarshalling return", classnotfoundexception );
            } // end try catch
            finally 
            {
                ref.done( call );
            } // end finally
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            // Same wrapping of undeclared checked exceptions as the other methods.
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end getServerUtils()

    /**
     * String-in, String-out query, index 10.
     */
    public String getServerValue( String parm1 )
        throws RemoteException
    {
        try
        {
            if( Server_Stub.useNewInvoke )
                return (String) ref.invoke( this, Server_Stub.getServerValueMethod, new Object[] { parm1 }, -6435694154483759348L );
            // Index 10 is the last getter entry. The setters begin at 11.
            RemoteCall call = ref.newCall( this, Server_Stub.operations, 10, Server_Stub.interfaceHash );
            try
            {
                ObjectOutput objoutput1 = call.getOutputStream();
                objoutput1.writeObject( parm1 );
            }
            catch( IOException ioexception )
            {
                throw new MarshalException( "error marshalling arguments", ioexception );
            } // end try catch
            ref.invoke( call );
            try
            {
                ObjectInput objinput1 = call.getInputStream();
                // The reply is cast to String.
                return (String) objinput1.readObject();
            }
            catch( IOException ioexception1 )
            {
                throw new UnmarshalException( "error unmarshalling return", ioexception1 );
            }
            catch( ClassNotFoundException classnotfoundexception )
            {
                throw new UnmarshalException( "error unmarshalling return", classnotfoundexception );
            } // end try catch
            finally 
            {
                ref.done( call );
            } // end finally
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            // Same wrapping of undeclared checked exceptions as the other methods.
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end getServerValue()

    /**
     * Sends a ChinstrapApps to the remote side and expects no result.
     */
    public void setServerApps( ChinstrapApps parm1 )
        throws RemoteException
    {
        try
        {
            // For a void method the reflective invoke's return value is discarded, and an if/else
            // replaces the early return the getters use.
            if( Server_Stub.useNewInvoke )
                ref.invoke( this, Server_Stub.setServerAppsMethod, new Object[] { parm1 }, -5601003354327018371L );
            else
            {
                // Index 11 selects setServerApps.
                RemoteCall call = ref.newCall( this, Server_Stub.operations, 11, Server_Stub.interfaceHash );
                try
                {
                    ObjectOutput objoutput1 = call.getOutputStream();
                    objoutput1.writeObject( parm1 );
                }
                catch( IOException ioexception )
                {
                    throw new MarshalException( "error marshalling arguments", ioexception );
                } // end try catch
                // After invoke returns there is no reply value to read, so the call is released
                // straight away with done.
                ref.invoke( call );
                ref.done( call );
            } // end else
        }
        catch( RuntimeException runtimeexception1 )
        {
            // Same exception policy as the getters. Marshal failures from the write above reach
            // the caller through the RemoteException catch.
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end setServerApps()

    /**
     * Sends a ChinstrapConfig, index 12, with no result.
     */
    public void setServerConfig( ChinstrapConfig parm1 )
        throws RemoteException
    {
        try
        {
            if( Server_Stub.useNewInvoke )
                ref.invoke( this, Server_Stub.setServerConfigMethod, new Object[] { parm1 }, -5201841182867449224L );
            else
            {
                // Index 12 selects setServerConfig.
                RemoteCall call = ref.newCall( this, Server_Stub.operations, 12, Server_Stub.interfaceHash );
                try
                {
                    ObjectOutput objoutput1 = call.getOutputStream();
                    objoutput1.writeObject( parm1 );
                }
                catch( IOException ioexception )
                {
                    throw new MarshalException( "error marshalling arguments", ioexception );
                } // end try catch
                // invoke then done in sequence, with no read between them.
                ref.invoke( call );
                ref.done( call );
            } // end else
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end setServerConfig()

    /**
     * Sends a ChinstrapDefaults, index 13, with no result.
     */
    public void setServerDefaults( ChinstrapDefaults parm1 )
        throws RemoteException
    {
        try
        {
            if( Server_Stub.useNewInvoke )
                ref.invoke( this, Server_Stub.setServerDefaultsMethod, new Object[] { parm1 }, -6294974461625548073L );
            else
            {
                // Index 13 selects setServerDefaults.
                RemoteCall call = ref.newCall( this, Server_Stub.operations, 13, Server_Stub.interfaceHash );
                try
                {
                    ObjectOutput objoutput1 = call.getOutputStream();
                    objoutput1.writeObject( parm1 );
                }
                catch( IOException ioexception )
                {
                    throw new MarshalException( "error marshalling arguments", ioexception );
                } // end try catch
                // invoke then done, as in the other void setters.
                ref.invoke( call );
                ref.done( call );
            } // end else
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end setServerDefaults()

    /**
     * Sends a ChinstrapEmul, index 14, with no result.
     */
    public void setServerEmul( ChinstrapEmul parm1 )
        throws RemoteException
    {
        try
        {
            if( Server_Stub.useNewInvoke )
                ref.invoke( this, Server_Stub.setServerEmulMethod, new Object[] { parm1 }, -4588649280572073097L );
            else
            {
                // Index 14 selects setServerEmul.
                RemoteCall call = ref.newCall( this, Server_Stub.operations, 14, Server_Stub.interfaceHash );
                try
                {
                    ObjectOutput objoutput1 = call.getOutputStream();
                    objoutput1.writeObject( parm1 );
                }
                catch( IOException ioexception )
                {
                    throw new MarshalException( "error marshalling arguments", ioexception );
                } // end try catch
                // invoke then done, as in the other void setters.
                ref.invoke( call );
                ref.done( call );
            } // end else
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end setServerEmul()

    /**
     * Neither arguments nor a result.
     */
    public void setServerEssError()
        throws RemoteException
    {
        try
        {
            // The reflective branch passes null for the arguments. The older branch at index 15
            // consists only of newCall, invoke and done.
            if( Server_Stub.useNewInvoke )
                ref.invoke( this, Server_Stub.setServerEssErrorMethod, null, 6759369699209747373L );
            else
            {
                RemoteCall call = ref.newCall( this, Server_Stub.operations, 15, Server_Stub.interfaceHash );
                // With no stream work, invoke is the only step that can fail between newCall and
                // done.
                ref.invoke( call );
                ref.done( call );
            } // end else
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end setServerEssError()

    /**
     * The only method with two parameters: a byte array and an int, returning a String.
     */
    public String setServerJbaAuth( byte abyte0[], int i )
        throws RemoteException
    {
        try
        {
            // The int cannot go into an Object array as a primitive, so it is boxed in an Integer.
            // The Method was looked up with Integer.TYPE, which records that the parameter is a
            // primitive int.
            if( Server_Stub.useNewInvoke )
                return (String) ref.invoke( this, Server_Stub.setServerJbaAuthMethod, new Object[] { abyte0, new Integer( i ) }, 5427847033309813909L );
            // Index 16 selects the setServerJbaAuth entry, the only two-parameter signature in
            // operations.
            RemoteCall call = ref.newCall( this, Server_Stub.operations, 16, Server_Stub.interfaceHash );
            try
            {
                ObjectOutput objoutput1 = call.getOutputStream();
                // Order matters here. The byte array is written first as an object, then the int
                // as a raw primitive with writeInt, following the parameter order of the signature
                // at entry 16. The reading side takes them in that same order.
                objoutput1.writeObject( abyte0 );
                objoutput1.writeInt( i );
            }
            catch( IOException ioexception )
            {
                throw new MarshalException( "error marshalling arguments", ioexception );
            } // end try catch
            ref.invoke( call );
            try
            {
                ObjectInput objinput1 = call.getInputStream();
                // The String reply is read only after both arguments were sent and invoke
                // returned.
                return (String) objinput1.readObject();
            }
            catch( IOException ioexception1 )
            {
                throw new UnmarshalException( "error unmarshalling return", ioexception1 );
            }
            catch( ClassNotFoundException classnotfoundexception )
            {
                throw new UnmarshalException( "error unmarshalling return", classnotfoundexception );
            } // end try catch
            finally 
            {
                // Same release in finally as the getters.
                ref.done( call );
            } // end finally
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end setServerJbaAuth()

    /**
     * Sends a String and returns a String, index 17.
     */
    public String setServerJbaConfig( String parm1 )
        throws RemoteException
    {
        try
        {
            if( Server_Stub.useNewInvoke )
                return (String) ref.invoke( this, Server_Stub.setServerJbaConfigMethod, new Object[] { parm1 }, -7516726602732704303L );
            // Index 17 selects setServerJbaConfig. It is distinct from index 5, the no-argument
            // getter with a similar name.
            RemoteCall call = ref.newCall( this, Server_Stub.operations, 17, Server_Stub.interfaceHash );
            try
            {
                ObjectOutput objoutput1 = call.getOutputStream();
                objoutput1.writeObject( parm1 );
            }
            catch( IOException ioexception )
            {
                throw new MarshalException( "error marshalling arguments", ioexception );
            } // end try catch
            ref.invoke( call );
            try
            {
                ObjectInput objinput1 = call.getInputStream();
                // The reply is cast to String.
                return (String) objinput1.readObject();
            }
            catch( IOException ioexception1 )
            {
                throw new UnmarshalException( "error unmarshalling return", ioexception1 );
            }
            catch( ClassNotFoundException classnotfoundexception )
            {
                throw new UnmarshalException( "error unmarshalling return", classnotfoundexception );
            } // end try catch
            finally 
            {
                ref.done( call );
            } // end finally
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end setServerJbaConfig()

    /**
     * Although named as a setter, this takes no arguments and returns a String, so it has the
     * no-argument getter shape.
     */
    public String setServerJbaPurge()
        throws RemoteException
    {
        try
        {
            if( Server_Stub.useNewInvoke )
                return (String) ref.invoke( this, Server_Stub.setServerJbaPurgeMethod, null, -1449451849555730160L );
            // Index 18. No output stream is used; the call goes from newCall to invoke and then
            // reads the reply.
            RemoteCall call = ref.newCall( this, Server_Stub.operations, 18, Server_Stub.interfaceHash );
            ref.invoke( call );
            try
            {
                ObjectInput objinput1 = call.getInputStream();
                // The reply is cast to String.
                return (String) objinput1.readObject();
            }
            catch( IOException ioexception )
            {
                throw new UnmarshalException( "error unmarshalling return", ioexception );
            }
            catch( ClassNotFoundException classnotfoundexception )
            {
                throw new UnmarshalException( "error unmarshalling return", classnotfoundexception );
            } // end try catch
            finally 
            {
                ref.done( call );
            } // end finally
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end setServerJbaPurge()

    /**
     * Sends a ChinstrapStatus, index 19, with no result.
     */
    public void setServerStatus( ChinstrapStatus parm1 )
        throws RemoteException
    {
        try
        {
            if( Server_Stub.useNewInvoke )
                ref.invoke( this, Server_Stub.setServerStatusMethod, new Object[] { parm1 }, -7950465195248350969L );
            else
            {
                // Index 19 selects setServerStatus.
                RemoteCall call = ref.newCall( this, Server_Stub.operations, 19, Server_Stub.interfaceHash );
                try
                {
                    ObjectOutput objoutput1 = call.getOutputStream();
                    objoutput1.writeObject( parm1 );
                }
                catch( IOException ioexception )
                {
                    throw new MarshalException( "error marshalling arguments", ioexception );
                } // end try catch
                // invoke then done, as in the other void setters.
                ref.invoke( call );
                ref.done( call );
            } // end else
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end setServerStatus()

    /**
     * Sends a ChinstrapUtils, index 20, with no result.
     */
    public void setServerUtils( ChinstrapUtils parm1 )
        throws RemoteException
    {
        try
        {
            if( Server_Stub.useNewInvoke )
                ref.invoke( this, Server_Stub.setServerUtilsMethod, new Object[] { parm1 }, -8731501241590529239L );
            else
            {
                // Index 20 selects setServerUtils.
                RemoteCall call = ref.newCall( this, Server_Stub.operations, 20, Server_Stub.interfaceHash );
                try
                {
                    ObjectOutput objoutput1 = call.getOutputStream();
                    objoutput1.writeObject( parm1 );
                }
                catch( IOException ioexception )
                {
                    throw new MarshalException( "error marshalling arguments", ioexception );
                } // end try catch
                // invoke then done, as in the other void setters.
                ref.invoke( call );
                ref.done( call );
            } // end else
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end setServerUtils()

    /**
     * No arguments and no result, like setServerEssError.
     */
    public void shutdown()
        throws RemoteException
    {
        try
        {
            // Null arguments are passed in the reflective branch.
            if( Server_Stub.useNewInvoke )
                ref.invoke( this, Server_Stub.shutdownMethod, null, -7207851917985848402L );
            else
            {
                // Index 21 is the last entry of operations.
                RemoteCall call = ref.newCall( this, Server_Stub.operations, 21, Server_Stub.interfaceHash );
                ref.invoke( call );
                ref.done( call );
            } // end else
        }
        catch( RuntimeException runtimeexception1 )
        {
            throw runtimeexception1;
        }
        catch( RemoteException remoteexception1 )
        {
            throw remoteexception1;
        }
        catch( Exception exception )
        {
            // Same wrapping of undeclared checked exceptions as every other method.
            throw new UnexpectedException( "undeclared checked exception", exception );
        } // end try catch
    } // end shutdown()

    // internal helper methods
    static Class findClass( String parm1 )
    {
        try
        {
            // Loads a class by name with Class.forName. Names such as [B and [Ljava.lang.Object;
            // denote array types in this form.
            return Class.forName( parm1 );
        }
        catch( ClassNotFoundException ex )
        {
            // Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error. The
            // NoSuchMethodException handler in the static initializer does not catch it, so stub
            // class initialization fails. Only the message is carried over.
            throw new NoClassDefFoundError( ex.getMessage() );
        }
    }

    // Private Data elements
    private static final Operation operations[] = {
        new Operation( "xes.rmi.chinstrap.transfer.ChinstrapApps getServerApps(xes.rmi.chinstrap.transfer.Session)" ),
        new Operation( "xes.rmi.chinstrap.transfer.ChinstrapConfig getServerConfig(xes.rmi.chinstrap.transfer.Session)" ),
        new Operation( "xes.rmi.chinstrap.transfer.ChinstrapDefaults getServerDefaults(xes.rmi.chinstrap.transfer.Session)" ),
        new Operation( "xes.rmi.chinstrap.transfer.ChinstrapEmul getServerEmul(xes.rmi.chinstrap.transfer.Session)" ),
        new Operation( "java.lang.String getServerJbaAcct()" ),
        new Operation( "java.lang.String getServerJbaConfig()" ),
        new Operation( "java.lang.String getServerJbaDelimiter()" ),
        new Operation( "xes.rmi.chinstrap.transfer.ChinstrapStatus getServerStatus(xes.rmi.chinstrap.transfer.Session)" ),
        new Operation( "java.lang.String getServerTranslation(java.lang.String)" ),
        new Operation( "xes.rmi.chinstrap.transfer.ChinstrapUtils getServerUtils(xes.rmi.chinstrap.transfer.Session)" ),
        new Operation( "java.lang.String getServerValue(java.lang.String)" ),
        new Operation( "void setServerApps(xes.rmi.chinstrap.transfer.ChinstrapApps)" ),
        new Operation( "void setServerConfig(xes.rmi.chinstrap.transfer.ChinstrapConfig)" ),
        new Operation( "void setServerDefaults(xes.rmi.chinstrap.transfer.ChinstrapDefaults)" ),
        new Operation( "void setServerEmul(xes.rmi.chinstrap.transfer.ChinstrapEmul)" ),
        new Operation( "void setServerEssError()" ),
        new Operation( "java.lang.String setServerJbaAuth(byte[], int)" ),
        new Operation( "java.lang.String setServerJbaConfig(java.lang.String)" ),
        new Operation( "java.lang.String setServerJbaPurge()" ),
        new Operation( "void setServerStatus(xes.rmi.chinstrap.transfer.ChinstrapStatus)" ),
        new Operation( "void setServerUtils(xes.rmi.chinstrap.transfer.ChinstrapUtils)" ),
        new Operation( "void shutdown()" )
    };

    /**
     * Sent with every older-style newCall so the two ends can check they were built from the same
     * interface. It plays no part in the reflective branch.
     */
    private static final long interfaceHash = 6907039662797482100L;
    /**
     * Fixes the serialization version of the stub class, since a stub is itself serialized when a
     * remote reference is passed between JVMs.
     */
    private static final long serialVersionUID = 2L;
    /**
     * Written only by the static initializer and read by every remote method. It ends up false
     * whenever the probe or any Method lookup there throws NoSuchMethodException.
     */
    private static boolean useNewInvoke;
    /**
     * One Method per interface method. Each is filled in by the static initializer and read only
     * inside the useNewInvoke branch of its remote method.
     */
    private static Method getServerAppsMethod;
    private static Method getServerConfigMethod;
    private static Method getServerDefaultsMethod;
    private static Method getServerEmulMethod;
    private static Method getServerJbaAcctMethod;
    private static Method getServerJbaConfigMethod;
    private static Method getServerJbaDelimiterMethod;
    private static Method getServerStatusMethod;
    private static Method getServerTranslationMethod;
    private static Method getServerUtilsMethod;
    private static Method getServerValueMethod;
    private static Method setServerAppsMethod;
    private static Method setServerConfigMethod;
    private static Method setServerDefaultsMethod;
    private static Method setServerEmulMethod;
    private static Method setServerEssErrorMethod;
    private static Method setServerJbaAuthMethod;
    private static Method setServerJbaConfigMethod;
    private static Method setServerJbaPurgeMethod;
    private static Method setServerStatusMethod;
    private static Method setServerUtilsMethod;
    private static Method shutdownMethod;
    /**
     * These Class fields cache each looked-up class. Every use tests for null first, so findClass
     * runs once per name and later lookups reuse the result.
     */
    static Class remoteRefClass; // class java.rmi.server.RemoteRef
    static Class remoteClass; // class java.rmi.Remote
    static Class methodClass; // class java.lang.reflect.Method
    static Class objectArrayClass; // class [Ljava.lang.Object;
    /**
     * Resolved by the unqualified name ServerInterface, so the interface has to be in the default
     * package, as this stub is.
     */
    static Class serverInterfaceClass; // interface ServerInterface
    static Class sessionClass; // class xes.rmi.chinstrap.transfer.Session
    static Class stringClass; // class java.lang.String
    static Class chinstrapAppsClass; // class xes.rmi.chinstrap.transfer.ChinstrapApps
    static Class chinstrapConfigClass; // class xes.rmi.chinstrap.transfer.ChinstrapConfig
    static Class chinstrapDefaultsClass; // class xes.rmi.chinstrap.transfer.ChinstrapDefaults
    static Class chinstrapEmulClass; // class xes.rmi.chinstrap.transfer.ChinstrapEmul
    /**
     * The byte array class, used for setServerJbaAuth's first parameter.
     */
    static Class byteArrayClass; // class [B
    static Class chinstrapStatusClass; // class xes.rmi.chinstrap.transfer.ChinstrapStatus
    static Class chinstrapUtilsClass; // class xes.rmi.chinstrap.transfer.ChinstrapUtils

    // static initializer
    static {
        // The getMethod result is discarded. The call serves only as a probe, throwing
        // NoSuchMethodException when RemoteRef lacks that four-argument invoke.
        try {
            // the Method-based invoke is used only when RemoteRef provides it
            ( remoteRefClass != null ? remoteRefClass : ( remoteRefClass = findClass( "java.rmi.server.RemoteRef" ) ) ).getMethod( "invoke", new Class[] {
                remoteClass != null ? remoteClass : ( remoteClass = findClass( "java.rmi.Remote" ) ),
                methodClass != null ? methodClass : ( methodClass = findClass( "java.lang.reflect.Method" ) ),
                objectArrayClass != null ? objectArrayClass : ( objectArrayClass = findClass( "[Ljava.lang.Object;" ) ),
                Long.TYPE } );
            // Set before the Method lookups below. If any of them fails, the catch resets it to
            // false, so the reflective path is never taken while some Method field is still null.
            useNewInvoke = true;
            // Each lookup resolves a method on ServerInterface by name and exact parameter types.
            // A renamed method or changed parameter type makes getMethod throw
            // NoSuchMethodException, which sends all calls down the older path.
            Server_Stub.getServerAppsMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "getServerApps", new Class[] { sessionClass != null ? sessionClass : ( sessionClass = findClass( "xes.rmi.chinstrap.transfer.Session" ) ) } );
            Server_Stub.getServerConfigMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "getServerConfig", new Class[] { sessionClass != null ? sessionClass : ( sessionClass = findClass( "xes.rmi.chinstrap.transfer.Session" ) ) } );
            Server_Stub.getServerDefaultsMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "getServerDefaults", new Class[] { sessionClass != null ? sessionClass : ( sessionClass = findClass( "xes.rmi.chinstrap.transfer.Session" ) ) } );
            Server_Stub.getServerEmulMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "getServerEmul", new Class[] { sessionClass != null ? sessionClass : ( sessionClass = findClass( "xes.rmi.chinstrap.transfer.Session" ) ) } );
            // No-argument methods are looked up with an empty Class array, matching the null
            // argument list their reflective calls pass.
            Server_Stub.getServerJbaAcctMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "getServerJbaAcct", new Class[0] );
            Server_Stub.getServerJbaConfigMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "getServerJbaConfig", new Class[0] );
            Server_Stub.getServerJbaDelimiterMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "getServerJbaDelimiter", new Class[0] );
            Server_Stub.getServerStatusMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "getServerStatus", new Class[] { sessionClass != null ? sessionClass : ( sessionClass = findClass( "xes.rmi.chinstrap.transfer.Session" ) ) } );
            Server_Stub.getServerTranslationMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "getServerTranslation", new Class[] { stringClass != null ? stringClass : ( stringClass = findClass( "java.lang.String" ) ) } );
            Server_Stub.getServerUtilsMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "getServerUtils", new Class[] { sessionClass != null ? sessionClass : ( sessionClass = findClass( "xes.rmi.chinstrap.transfer.Session" ) ) } );
            Server_Stub.getServerValueMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "getServerValue", new Class[] { stringClass != null ? stringClass : ( stringClass = findClass( "java.lang.String" ) ) } );
            Server_Stub.setServerAppsMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "setServerApps", new Class[] { chinstrapAppsClass != null ? chinstrapAppsClass : ( chinstrapAppsClass = findClass( "xes.rmi.chinstrap.transfer.ChinstrapApps" ) ) } );
            Server_Stub.setServerConfigMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "setServerConfig", new Class[] { chinstrapConfigClass != null ? chinstrapConfigClass : ( chinstrapConfigClass = findClass( "xes.rmi.chinstrap.transfer.ChinstrapConfig" ) ) } );
            Server_Stub.setServerDefaultsMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "setServerDefaults", new Class[] { chinstrapDefaultsClass != null ? chinstrapDefaultsClass : ( chinstrapDefaultsClass = findClass( "xes.rmi.chinstrap.transfer.ChinstrapDefaults" ) ) } );
            Server_Stub.setServerEmulMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "setServerEmul", new Class[] { chinstrapEmulClass != null ? chinstrapEmulClass : ( chinstrapEmulClass = findClass( "xes.rmi.chinstrap.transfer.ChinstrapEmul" ) ) } );
            Server_Stub.setServerEssErrorMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "setServerEssError", new Class[0] );
            // Integer.TYPE is the primitive int class, so this matches the int parameter of
            // setServerJbaAuth rather than an Integer parameter.
            Server_Stub.setServerJbaAuthMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "setServerJbaAuth", new Class[] { byteArrayClass != null ? byteArrayClass : ( byteArrayClass = findClass( "[B" ) ), Integer.TYPE } );
            Server_Stub.setServerJbaConfigMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "setServerJbaConfig", new Class[] { stringClass != null ? stringClass : ( stringClass = findClass( "java.lang.String" ) ) } );
            Server_Stub.setServerJbaPurgeMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "setServerJbaPurge", new Class[0] );
            Server_Stub.setServerStatusMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "setServerStatus", new Class[] { chinstrapStatusClass != null ? chinstrapStatusClass : ( chinstrapStatusClass = findClass( "xes.rmi.chinstrap.transfer.ChinstrapStatus" ) ) } );
            Server_Stub.setServerUtilsMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "setServerUtils", new Class[] { chinstrapUtilsClass != null ? chinstrapUtilsClass : ( chinstrapUtilsClass = findClass( "xes.rmi.chinstrap.transfer.ChinstrapUtils" ) ) } );
            // The last lookup. useNewInvoke stays true only if this and every earlier lookup
            // succeed.
            Server_Stub.shutdownMethod = ( serverInterfaceClass != null ? serverInterfaceClass : ( serverInterfaceClass = findClass( "ServerInterface" ) ) ).getMethod( "shutdown", new Class[0] );
        } catch( NoSuchMethodException noSuchMethodException ) {
            // The fallback: each method then uses newCall with its operations index and
            // interfaceHash. Method fields assigned before the failure remain set but are never
            // read.
            useNewInvoke = false;
        } 
    } 
} // end Server_Stub
