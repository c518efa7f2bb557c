/*
 * Receives remote calls on the server side and turns each one into a direct call on a Server
 * object. dispatch first settles which of twenty-two operations is meant, from either a method
 * hash or an operation number, then reads that operation's arguments, invokes the matching Server
 * method and writes any return value back. Every case keeps the same order: read arguments,
 * release the input stream, call the server, request the result stream. The operations table, the
 * hash checks and the switch share one numbering from 0 to 21, so changing an operation means
 * changing all three together.
 */
import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;

import xes.rmi.chinstrap.transfer.ChinstrapApps;
import xes.rmi.chinstrap.transfer.ChinstrapConfig;
import xes.rmi.chinstrap.transfer.ChinstrapDefaults;
import xes.rmi.chinstrap.transfer.ChinstrapEmul;
import xes.rmi.chinstrap.transfer.ChinstrapStatus;
import xes.rmi.chinstrap.transfer.ChinstrapUtils;
import xes.rmi.chinstrap.transfer.Session;

/**
 * Implements the java.rmi.server.Skeleton contract, under which the RMI runtime calls dispatch
 * once per incoming call, passing the target object, the call, an operation number and a hash. The
 * class holds no instance fields; its only fields are static and final.
 */
public final class Server_Skel implements java.rmi.server.Skeleton {
    /**
     * Operation descriptors indexed by operation number: entry i names the method that case i of
     * dispatch invokes, e.g. index 0 is getServerApps and index 21 is shutdown. The entries are in
     * method-name order, and the case numbers in dispatch follow that same order.
     */
    private static final java.rmi.server.Operation[] operations = new java.rmi.server.Operation[]{new java.rmi.server.Operation("xes.rmi.chinstrap.transfer.ChinstrapApps getServerApps(xes.rmi.chinstrap.transfer.Session)"), new java.rmi.server.Operation("xes.rmi.chinstrap.transfer.ChinstrapConfig getServerConfig(xes.rmi.chinstrap.transfer.Session)"), new java.rmi.server.Operation("xes.rmi.chinstrap.transfer.ChinstrapDefaults getServerDefaults(xes.rmi.chinstrap.transfer.Session)"), new java.rmi.server.Operation("xes.rmi.chinstrap.transfer.ChinstrapEmul getServerEmul(xes.rmi.chinstrap.transfer.Session)"), new java.rmi.server.Operation("java.lang.String getServerJbaAcct()"), new java.rmi.server.Operation("java.lang.String getServerJbaConfig()"), new java.rmi.server.Operation("java.lang.String getServerJbaDelimiter()"), new java.rmi.server.Operation("xes.rmi.chinstrap.transfer.ChinstrapStatus getServerStatus(xes.rmi.chinstrap.transfer.Session)"), new java.rmi.server.Operation("java.lang.String getServerTranslation(java.lang.String)"), new java.rmi.server.Operation("xes.rmi.chinstrap.transfer.ChinstrapUtils getServerUtils(xes.rmi.chinstrap.transfer.Session)"), new java.rmi.server.Operation("java.lang.String getServerValue(java.lang.String)"), new java.rmi.server.Operation("void setServerApps(xes.rmi.chinstrap.transfer.ChinstrapApps)"), new java.rmi.server.Operation("void setServerConfig(xes.rmi.chinstrap.transfer.ChinstrapConfig)"), new java.rmi.server.Operation("void setServerDefaults(xes.rmi.chinstrap.transfer.ChinstrapDefaults)"), new java.rmi.server.Operation("void setServerEmul(xes.rmi.chinstrap.transfer.ChinstrapEmul)"), new java.rmi.server.Operation("void setServerEssError()"), new java.rmi.server.Operation("java.lang.String setServerJbaAuth(byte[], int)"), new java.rmi.server.Operation("java.lang.String setServerJbaConfig(java.lang.String)"), new java.rmi.server.Operation("java.lang.String setServerJbaPurge()"), new java.rmi.server.Operation("void setServerStatus(xes.rmi.chinstrap.transfer.ChinstrapStatus)"), new java.rmi.server.Operation("void setServerUtils(xes.rmi.chinstrap.transfer.ChinstrapUtils)"), new java.rmi.server.Operation("void shutdown()")};
    /**
     * Compared only when the caller sends a non-negative operation number; callers that name the
     * method by its own hash (negative opnum) never reach this comparison.
     */
    private static final long interfaceHash = 6907039662797482100L;

    /**
     * Accepts two addressing styles: a negative opnum means hash names a single method and is
     * translated to a number below, while a non-negative opnum is taken as the number itself and
     * hash must then equal interfaceHash. Exceptions thrown by the Server methods are not caught
     * here, so they leave dispatch before any result stream is requested and go to whatever called
     * dispatch.
     */
    public void dispatch(Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash) throws Exception {
        // Translates a per-method hash into the operation number used by the switch; once
        // translated, the interface hash is not checked.
        if (opnum < 0) {
            // Example: a call with opnum -1 and this hash becomes opnum 0, so it reads one
            // Session, calls getServerApps and writes back the ChinstrapApps. Each later branch
            // maps one hash to the next number in the same way, following the order of the
            // operations table.
            if (hash == 7310407227816476551L) {
                opnum = 0;
            } else if (hash == -5216972470883549221L) {
                opnum = 1;
            } else if (hash == -4900094211720003552L) {
                opnum = 2;
            } else if (hash == -8250617949612005194L) {
                opnum = 3;
            } else if (hash == 2351296488854465687L) {
                opnum = 4;
            } else if (hash == -7804929613723280895L) {
                opnum = 5;
            } else if (hash == -5324086675239355116L) {
                opnum = 6;
            } else if (hash == -5056809692276804249L) {
                opnum = 7;
            } else if (hash == -7090869585526503351L) {
                opnum = 8;
            } else if (hash == 788708422349773092L) {
                opnum = 9;
            } else if (hash == -6435694154483759348L) {
                opnum = 10;
            } else if (hash == -5601003354327018371L) {
                opnum = 11;
            } else if (hash == -5201841182867449224L) {
                opnum = 12;
            } else if (hash == -6294974461625548073L) {
                opnum = 13;
            } else if (hash == -4588649280572073097L) {
                opnum = 14;
            } else if (hash == 6759369699209747373L) {
                opnum = 15;
            } else if (hash == 5427847033309813909L) {
                opnum = 16;
            } else if (hash == -7516726602732704303L) {
                opnum = 17;
            } else if (hash == -1449451849555730160L) {
                opnum = 18;
            } else if (hash == -7950465195248350969L) {
                opnum = 19;
            } else if (hash == -8731501241590529239L) {
                opnum = 20;
            } else if (hash == -7207851917985848402L) {
                opnum = 21;
            } else {
                // A negative opnum with a hash not in this list is refused before anything is read
                // from the call, so no argument bytes are consumed and the server object is never
                // touched.
                throw new java.rmi.UnmarshalException("invalid method hash");
            }
        } else if (hash != interfaceHash) {
            throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
        }
        // The cast throws ClassCastException if obj is not a Server; it happens before any
        // argument is read, for every operation.
        Server server = (Server) obj;
        // Each case owns one operation number and must consume exactly the arguments the caller
        // wrote, in the order written, before releasing the input stream.
        switch (opnum) {
            // getServerApps takes one Session and returns one ChinstrapApps. Cases 1, 2, 3, 7 and
            // 9 repeat this shape for the other Session-taking getters, differing only in the
            // Server method and the result type.
            case 0: {
                Session $param_Session_1;
                try {
                    // A wrong object type makes the Session cast throw ClassCastException, which
                    // is neither of the two caught types, so it propagates unwrapped, though the
                    // finally block still releases the stream.
                    $param_Session_1 = (Session) call.getInputStream().readObject();
                } catch (IOException e) {
                    // I/O failures and classes that cannot be loaded on this side are both
                    // reported as UnmarshalException, keeping the original failure as the cause so
                    // the two can still be told apart.
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    // Releasing in finally gives the input stream back whether reading succeeded
                    // or failed; the server method runs only after all argument reading is
                    // complete and the stream is released.
                    call.releaseInputStream();
                }
                // Runs in the dispatching thread; if getServerApps throws, the result stream below
                // is never requested.
                ChinstrapApps result = server.getServerApps($param_Session_1);
                try {
                    // getResultStream(true) starts a normal-return reply and the result is then
                    // serialized into it, so a null result is written as a serialized null.
                    call.getResultStream(true).writeObject(result);
                    return;
                } catch (IOException e) {
                    // Failure while writing the reply is reported as MarshalException, distinct
                    // from the UnmarshalException used for argument reading; when this is thrown
                    // the server method has already run.
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 1: {
                Session $param_Session_1;
                try {
                    $param_Session_1 = (Session) call.getInputStream().readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                ChinstrapConfig result = server.getServerConfig($param_Session_1);
                try {
                    call.getResultStream(true).writeObject(result);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 2: {
                Session $param_Session_1;
                try {
                    $param_Session_1 = (Session) call.getInputStream().readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                ChinstrapDefaults result = server.getServerDefaults($param_Session_1);
                try {
                    call.getResultStream(true).writeObject(result);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 3: {
                Session $param_Session_1;
                try {
                    $param_Session_1 = (Session) call.getInputStream().readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                ChinstrapEmul result = server.getServerEmul($param_Session_1);
                try {
                    call.getResultStream(true).writeObject(result);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // getServerJbaAcct takes no arguments, so the input stream is released straight away
            // without reading; cases 5, 6, 15, 18 and 21 start the same way.
            case 4: {
                call.releaseInputStream();
                String result = server.getServerJbaAcct();
                try {
                    call.getResultStream(true).writeObject(result);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 5: {
                call.releaseInputStream();
                String result = server.getServerJbaConfig();
                try {
                    call.getResultStream(true).writeObject(result);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 6: {
                call.releaseInputStream();
                String result = server.getServerJbaDelimiter();
                try {
                    call.getResultStream(true).writeObject(result);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 7: {
                Session $param_Session_1;
                try {
                    $param_Session_1 = (Session) call.getInputStream().readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                ChinstrapStatus result = server.getServerStatus($param_Session_1);
                try {
                    call.getResultStream(true).writeObject(result);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // getServerTranslation takes a single String; case 10 uses the identical pattern for
            // getServerValue and case 17 for setServerJbaConfig, each also returning a String.
            case 8: {
                String $param_String_1;
                try {
                    $param_String_1 = (String) call.getInputStream().readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                String result = server.getServerTranslation($param_String_1);
                try {
                    call.getResultStream(true).writeObject(result);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 9: {
                Session $param_Session_1;
                try {
                    $param_Session_1 = (Session) call.getInputStream().readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                ChinstrapUtils result = server.getServerUtils($param_Session_1);
                try {
                    call.getResultStream(true).writeObject(result);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 10: {
                String $param_String_1;
                try {
                    $param_String_1 = (String) call.getInputStream().readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                String result = server.getServerValue($param_String_1);
                try {
                    call.getResultStream(true).writeObject(result);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Setter cases 11 to 14, 19 and 20 read one object, pass it to the Server as
            // deserialized and return nothing.
            case 11: {
                ChinstrapApps $param_ChinstrapApps_1;
                try {
                    $param_ChinstrapApps_1 = (ChinstrapApps) call.getInputStream().readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.setServerApps($param_ChinstrapApps_1);
                try {
                    // Even for a void method the result stream must be requested, since that call
                    // starts the normal-return reply; nothing is written into it.
                    call.getResultStream(true);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 12: {
                ChinstrapConfig $param_ChinstrapConfig_1;
                try {
                    $param_ChinstrapConfig_1 = (ChinstrapConfig) call.getInputStream().readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.setServerConfig($param_ChinstrapConfig_1);
                try {
                    call.getResultStream(true);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 13: {
                ChinstrapDefaults $param_ChinstrapDefaults_1;
                try {
                    $param_ChinstrapDefaults_1 = (ChinstrapDefaults) call.getInputStream().readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.setServerDefaults($param_ChinstrapDefaults_1);
                try {
                    call.getResultStream(true);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 14: {
                ChinstrapEmul $param_ChinstrapEmul_1;
                try {
                    $param_ChinstrapEmul_1 = (ChinstrapEmul) call.getInputStream().readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.setServerEmul($param_ChinstrapEmul_1);
                try {
                    call.getResultStream(true);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // setServerEssError takes and returns nothing, so the case needs no local variables
            // and no braces; only the release, the call and the empty normal-return reply remain.
            case 15:
                call.releaseInputStream();
                server.setServerEssError();
                try {
                    call.getResultStream(true);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            // setServerJbaAuth is the only operation with two arguments and the only one with a
            // primitive, so the input stream is kept in a local to read both values from the same
            // stream.
            case 16: {
                ObjectInput in;
                byte[] $param_arrayOf_byte_1;
                int $param_int_1;
                try {
                    in = call.getInputStream();
                    // The byte array travels as an object and must be read first, because it
                    // precedes the int in the stream; swapping these two reads would misread the
                    // arguments.
                    $param_arrayOf_byte_1 = (byte[]) in.readObject();
                    // The int is read with readInt because it is carried as primitive data rather
                    // than as a serialized object.
                    $param_int_1 = in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    // An IOException from either read still releases the stream here before the
                    // UnmarshalException leaves dispatch.
                    call.releaseInputStream();
                }
                // Both decoded values are passed unchanged; the returned String is written back
                // exactly as in the other String-returning cases.
                String result = server.setServerJbaAuth($param_arrayOf_byte_1, $param_int_1);
                try {
                    call.getResultStream(true).writeObject(result);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 17: {
                String $param_String_1;
                try {
                    $param_String_1 = (String) call.getInputStream().readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                String result = server.setServerJbaConfig($param_String_1);
                try {
                    call.getResultStream(true).writeObject(result);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // setServerJbaPurge takes no arguments but, unlike setServerEssError, returns a String
            // that is written back.
            case 18: {
                call.releaseInputStream();
                String result = server.setServerJbaPurge();
                try {
                    call.getResultStream(true).writeObject(result);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 19: {
                ChinstrapStatus $param_ChinstrapStatus_1;
                try {
                    $param_ChinstrapStatus_1 = (ChinstrapStatus) call.getInputStream().readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The deserialized ChinstrapStatus is handed over without any checks in this
                // class.
                server.setServerStatus($param_ChinstrapStatus_1);
                try {
                    call.getResultStream(true);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 20: {
                ChinstrapUtils $param_ChinstrapUtils_1;
                try {
                    $param_ChinstrapUtils_1 = (ChinstrapUtils) call.getInputStream().readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.setServerUtils($param_ChinstrapUtils_1);
                try {
                    call.getResultStream(true);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // shutdown has the highest operation number; like case 15 it has no arguments and no
            // return value.
            case 21:
                call.releaseInputStream();
                // The empty reply is only requested after shutdown returns; if shutdown throws, no
                // normal-return reply is started.
                server.shutdown();
                try {
                    call.getResultStream(true);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            // Reachable only through a non-negative opnum outside 0 to 21 that passed the
            // interface hash check, e.g. opnum 22; every hash-addressed call is mapped into 0 to
            // 21 above.
            default:
                throw new UnmarshalException("invalid method number");
        }
    }

    /**
     * Returns a copy of the operation table, so a caller that modifies the returned array cannot
     * change the static array shared by every use of this class; element i still describes
     * operation number i of dispatch.
     */
    public java.rmi.server.Operation[] getOperations() {
        return (java.rmi.server.Operation[]) operations.clone();
    }
}
