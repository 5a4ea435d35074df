/*
 * Accepts platform clients over an Android local socket or a TCP port and registers each one by
 * the name it sends during a text handshake. Callers queue one AcceptBlock per expected client.
 * AcceptThread takes each block, waits for one connection on the matching server, and passes the
 * resulting SocketBlock to ShakeHandThread through a blocking queue. ShakeHandThread opens
 * filtered object streams, checks the greeting, replies with serverName and reads the client name.
 * It then wraps everything in a SocketConnection, stores it in a name-keyed map guarded by lock
 * and notifies the listener. Nothing is accepted until startServer has started both threads,
 * though blocks queued earlier are kept.
 */
package com.baidu.carlife.platform.communication;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.platform.model.AcceptBlock;
import com.baidu.carlife.platform.model.SocketBlock;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class PlatformSocketServer {
    private static final String TAG = "ThirdMusic_CL";

    /**
     * Bound under SOCKET_SERVER_NAME in the constructor; stays null if binding threw IOException.
     */
    private LocalServerSocket localServer;

    private AcceptThread acceptThread;
    private ShakeHandThread shakeHandThread;
    /**
     * Monitor for every read and write of connections.
     */
    private Object lock = new Object();
    private AcceptedClientListener acceptedClientListener;
    public static final String SOCKET_SERVER_NAME = "GALDERA_PLATFORM_SOCKET_SERVER1";
    /**
     * Text sent back to each client as the handshake reply; it starts equal to the local socket
     * name, but as a public static field it can be changed, and a new value applies to later
     * handshakes.
     */
    public static String serverName = SOCKET_SERVER_NAME;
    /**
     * Picks a TCP port by the first substring test that matches, in the order written; a name
     * matching none of the three gets 8688, and a null name throws NullPointerException.
     */
    public int getPortForClient(String clientName){
        if(clientName.contains("ximalaya")){
            return 8687;
        }else if(clientName.contains("itings")){
            return 8686;
        }else if(clientName.contains("shinyv")){
            return 8685;
        }else{
            return 8688;
        }
    }

    /**
     * The JVM initialises this holder once, on the first getInstance call, so the constructor runs
     * at most once without explicit locking.
     */
    private static class SingletonHolder {
        private static final PlatformSocketServer INSTANCE = new PlatformSocketServer();
    }

    public static PlatformSocketServer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Starts both worker threads; a Thread can be started only once, so a second call throws
     * IllegalThreadStateException and a started server cannot be restarted after stopServer.
     */
    public void startServer() {
        if (acceptThread != null) {
            acceptThread.start();
        }

        if (shakeHandThread != null) {
            shakeHandThread.start();
        }
    }

    /**
     * Called on ShakeHandThread right after a client's connection has been registered under its
     * name.
     */
    public interface AcceptedClientListener {
        void onClientAccepted(String clientName);
    }

    /**
     * Consumes accepted sockets one at a time, so a slow handshake delays every socket queued
     * behind it.
     */
    private class ShakeHandThread extends Thread {
        /**
         * Checked only when takeSocket is interrupted; an interrupt that lands during a handshake
         * stays pending and makes the next takeSocket throw, which then ends the loop.
         */
        private boolean cancelled = false;

        public ShakeHandThread() {
            setName("Galdera ShakeHandThread");
        }

        public void run() {
            while (true) {
                SocketBlock socketBlock = null;
                ObjectInputStream objectInputStream = null;
                ObjectOutputStream objectOutputStream = null;
                try {
                    LogUtil2.debug(TAG, "takeOneSocket beigin ");
                    socketBlock = acceptThread.takeSocket();
                    try {
                        LogUtil2.debug(TAG, "takeOneSocket success creat in out :" + socketBlock);
                        if (socketBlock.isLocalSocket) {
                            // Each output stream is built before its input stream: the
                            // ObjectOutputStream constructor writes the stream header, and the
                            // ObjectInputStream constructor blocks until the peer's header
                            // arrives, so this order keeps a peer doing the same from waiting
                            // forever.
                            objectOutputStream = new ObjectOutputStream(socketBlock.mLocalSocket.getOutputStream());
                            objectInputStream = createPackageInputStream(socketBlock.mLocalSocket.getInputStream());
                        } else {
                            objectOutputStream = new ObjectOutputStream(socketBlock.mSocket.getOutputStream());
                            objectInputStream = createPackageInputStream(socketBlock.mSocket.getInputStream());
                        }
                        LogUtil2.debug(TAG, "takeOneSocket success creat in out success");
                        // handshake: client greets, server answers with its name, client then sends its own name
                        CLPackage firstPackage = (CLPackage) objectInputStream.readObject();
                        // On an exact greeting match this swaps the client's package for the reply
                        // carrying serverName; anything else yields null.
                        firstPackage = checkHandshake(firstPackage);
                        if (firstPackage == null) {
                            throw new IllegalArgumentException("illegal client");
                        }
                        LogUtil2.debug(TAG, "takeOneSocket getFirstPackage success write first:" + firstPackage.getDataInString());
                        objectOutputStream.writeObject(firstPackage);

                        // The second package carries the client's name as its text.
                        firstPackage = (CLPackage) objectInputStream.readObject();
                        String clientName = extractClientName(firstPackage);
                        LogUtil2.debug(TAG, "takeOneSocket getClientName success clientName:" + clientName);
                        // Null or empty names are rejected the same way as a bad greeting.
                        if (TextUtils.isEmpty(clientName)) {
                            throw new IllegalArgumentException("illegal client");
                        }
                        // The SocketConnection constructor starts its read and heartbeat threads
                        // at once, before registration below decides whether the name is accepted.
                        SocketConnection socketConnection = new SocketConnection(socketBlock, clientName, objectInputStream, objectOutputStream);
                        // Fails for a name already in the map, so the first connection keeps the
                        // name until removeConnection drops it.
                        if (registerConnection(clientName, socketConnection)) {
                            LogUtil2.debug(TAG, "onAcceptSocketClient inout success:" + clientName + " succeed\uff1atrue");
                            if (acceptedClientListener != null) {
                                acceptedClientListener.onClientAccepted(clientName);
                            }
                        } else {
                            throw new IllegalArgumentException("illegal client");
                        }
                    } catch (Exception e) {
                        LogUtil2.debug(TAG, "onAcceptSocketClient inout error:" + e.getMessage());
                        if (objectInputStream != null) {
                            try {
                                objectInputStream.close();
                            } catch (IOException ie) {
                                LogUtil2.error(TAG, ie);
                            }
                        }

                        if (objectOutputStream != null) {
                            try {
                                objectOutputStream.close();
                            } catch (IOException ie) {
                                LogUtil2.error(TAG, ie);
                            }
                        }

                        // Closes whichever sockets this block holds; an IOException from one close
                        // skips the ones after it.
                        try {
                            if (socketBlock.mSocket != null) {
                                socketBlock.mSocket.close();
                            }

                            if (socketBlock.mServerSocket != null) {
                                socketBlock.mServerSocket.close();
                            }

                            if (socketBlock.mLocalSocket != null) {
                                socketBlock.mLocalSocket.close();
                            }
                        } catch (IOException ie) {
                            LogUtil2.error(TAG, ie);
                        }
                    }
                } catch (InterruptedException ie) {
                    LogUtil2.error(TAG, "takeOneSocket error:", ie);
                    // An interrupt without cancel is logged and the loop waits again.
                    if (cancelled) {
                        return;
                    }
                }
            }
        }

        /**
         * Returns a fresh package holding serverName only when the greeting text equals the fixed
         * string exactly, case included; null means reject.
         */
        private CLPackage checkHandshake(CLPackage firstPackage) throws IllegalArgumentException {
            if (firstPackage != null) {
                String clientChallenge = firstPackage.getDataInString();
                if ("Hi,Galdera".equals(clientChallenge)) {
                    CLPackage reponsePackage = new CLPackage();
                    reponsePackage.setData(serverName);
                    return reponsePackage;
                }
            }

            return null;
        }

        private String extractClientName(CLPackage clientPackage) {
            if (clientPackage != null) {
                return clientPackage.getDataInString();
            }
            return null;
        }

        /**
         * The flag is set before the interrupt, so the interrupted wait in run sees cancelled as
         * true and returns.
         */
        public void cancel() {
            cancelled = true;
            interrupt();
        }

    }

    /**
     * Turns each AcceptBlock into at most one accepted connection, so one block is needed per
     * client to be accepted.
     */
    private class AcceptThread extends Thread {

        /**
         * Both queues are unbounded, so put never waits for space; acceptQueue holds pending
         * requests and socketQueue holds accepted sockets awaiting the handshake.
         */
        private LinkedBlockingQueue<AcceptBlock> acceptQueue = new LinkedBlockingQueue<AcceptBlock>();
        private LinkedBlockingQueue<SocketBlock> socketQueue = new LinkedBlockingQueue<SocketBlock>();

        private boolean cancelled = false;

        public AcceptThread() {
            setName("Galdera AcceptThread");
        }

        /**
         * If the caller's thread is interrupted while putting, the block is logged and dropped,
         * not retried.
         */
        public void enqueue(AcceptBlock block) {
            try {
                LogUtil2.debug(TAG, "socketserver  put mAccept");
                acceptQueue.put(block);
            } catch (InterruptedException e) {
                LogUtil2.error(TAG, e);
            }
        }

        public SocketBlock takeSocket() throws InterruptedException {
            return socketQueue.take();
        }

        public void cancel() {
            cancelled = true;
            interrupt();
        }

        public void run() {
            AcceptBlock block = null;
            while (true) {
                try {
                    // Cleared each round so that an interrupted take, which leaves block unset,
                    // does not reprocess the previous block.
                    block = null;
                    try {
                        block = acceptQueue.take();
                    } catch (InterruptedException e) {
                        LogUtil2.error(TAG, e);
                        if (cancelled) {
                            return;
                        }
                    }
                    if (block != null) {
                        SocketBlock socketBlock = null;
                        if (block.isLocalSocket) {
                            LogUtil2.debug(TAG, "socketserver  get mAccept accept LocalSocket wait islocalSocket:" + block.isLocalSocket);
                            // Blocks until a client connects to the named local server; the
                            // block's port is not used on this path.
                            LocalSocket localSocket = localServer.accept();
                            if (localSocket != null) {
                                socketBlock = new SocketBlock();
                                socketBlock.isLocalSocket = true;
                                socketBlock.mLocalSocket = localSocket;
                                socketQueue.put(socketBlock);
                            }
                            LogUtil2.debug(TAG, "socketserver  accept LocalSocket success put:" + localSocket + " size:" + socketQueue.size());
                        } else {
                            // A new ServerSocket is bound to block.port for each block; a bind
                            // failure, for example on a port still held, is caught below and the
                            // block is dropped.
                            ServerSocket ss = new ServerSocket(block.port);
                            LogUtil2.debug(TAG, "socketserver  accept Socket success begin");
                            Socket socket;
                            try {
                                socket = ss.accept();
                            } catch (IOException e) {
                                // Closes the listening socket before rethrowing so its port is
                                // released when accept fails.
                                ss.close();
                                throw e;
                            }
                            if (socket != null) {
                                socketBlock = new SocketBlock();
                                socketBlock.isLocalSocket = false;
                                socketBlock.mSocket = socket;
                                // The listening socket is kept with the client socket rather than
                                // closed, and is closed with it later by the handshake failure
                                // path or SocketConnection.destroy.
                                socketBlock.mServerSocket = ss;
                                socketQueue.put(socketBlock);
                            }
                            LogUtil2.debug(TAG, "socketserver  accept socket success put:" + socket + " size:" + socketQueue.size());
                        }
                    }
                } catch (Exception e) {
                    // Any failure drops the current block, and the loop continues unless
                    // cancelled.
                    LogUtil2.error(TAG, "socketserver  put socket error", e);
                    if (cancelled) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Builds the threads without starting them, so blocks can be queued before startServer.
     */
    private PlatformSocketServer() {

        acceptThread = new AcceptThread();
        shakeHandThread = new ShakeHandThread();
        try {
            localServer = new LocalServerSocket(SOCKET_SERVER_NAME);
        } catch (IOException e) {
            LogUtil2.error(TAG, e);
        }

    }

    public void setListener(AcceptedClientListener listener) {
        this.acceptedClientListener = listener;
    }

    /**
     * Wraps a stream in an ObjectInputStream that resolves only CLPackage, classes CLPackage can
     * be assigned to, and arrays of primitives such as byte[]. Any other class or any dynamic
     * proxy raises InvalidClassException, which the handshake catch turns into rejection.
     */
    private static ObjectInputStream createPackageInputStream(InputStream in) throws IOException {
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                Class<?> cls = super.resolveClass(desc);
                if (cls.isAssignableFrom(CLPackage.class)
                        || (cls.isArray() && cls.getComponentType().isPrimitive())) {
                    return cls;
                }
                throw new InvalidClassException(desc.getName(), "unexpected class in package stream");
            }

            @Override
            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                throw new InvalidClassException("proxy", "unexpected proxy class in package stream");
            }
        };
    }

    /**
     * Each call allows one more accept; blocks are processed in queue order.
     */
    public void enqueueAcceptBlock(AcceptBlock block) {
        acceptThread.enqueue(block);
    }

    /**
     * Sets both cancel flags and interrupts both threads; the connections map and localServer are
     * not touched here.
     */
    public void stopServer() {
        acceptThread.cancel();
        shakeHandThread.cancel();
    }
    /**
     * Maps client names to live connections; every access goes through lock.
     */
    private HashMap<String,SocketConnection> connections = new HashMap<String,SocketConnection>();
    private boolean registerConnection(String clientName,SocketConnection connection){
        synchronized (lock) {
            if(connections.containsKey(clientName)){
                return false;
            }else{
                connections.put(clientName, connection);
                return true;
            }
        }
    }
    public SocketConnection getConnection(String clientName){
        synchronized (lock) {
            return connections.get(clientName);
        }
    }
    /**
     * Returns the removed connection, or null; it is not destroyed here, so the caller must close
     * it.
     */
    public SocketConnection removeConnection(String clientName){
        synchronized (lock) {
            SocketConnection connection = connections.get(clientName);
            connections.remove(clientName);
            return connection;
        }
    }
}
