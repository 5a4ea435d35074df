/*
 * Runs one client link after the handshake. A reader thread parses 16-byte headers and their
 * payloads into a reused CLPackage. A writer sends outgoing packages directly or on its own
 * handler thread, and a heartbeat thread pings after 10 s of silence and declares the peer dead
 * after 30 s. Incoming service 1 packages are answered or consumed here, all others go to
 * ConnectionListener.onReveive, and every thread reports its exit through onThreadQuit. Threads
 * start in the constructor, before setListener can run, so every listener use checks for null, and
 * destroy stops them and closes the sockets.
 */
package com.baidu.carlife.platform.communication;

import android.os.Handler;
import android.os.HandlerThread;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.platform.model.SocketBlock;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public class SocketConnection {
    private ReadThread readThread;
    /**
     * Volatile because destroy clears it from another thread; each user copies it to a local
     * first, so a concurrent destroy cannot null it mid-call.
     */
    private volatile WriteHelper writeHelper;
    private HeartBeatThread heartBeat;

    private String mName;
    private SocketBlock socketBlock;
    private ConnectionListener listener;

    private static final String TAG = "ThirdMusic_CL";

    private class ReadThread extends Thread {
        private InputStream mInputStream;
        private volatile boolean cancelled = false;
        private byte[] header = new byte[16];
        /**
         * Read target reused across packages; the payload goes into packet.data at the length from
         * its header, so the package in use must have room for that length.
         */
        private CLPackage packet = CLPackage.getLargestPackage();

        public ReadThread(InputStream inputStream) {
            mInputStream = inputStream;
            setName("Galdera ReadThread");
        }

        public void cancel() {
            cancelled = true;
            interrupt();
        }

        public void run() {
            try {
                // For local sockets the raw socket stream replaces the object stream from the
                // handshake; TCP keeps the stream passed in.
                if (socketBlock.isLocalSocket) {
                    mInputStream = socketBlock.mLocalSocket.getInputStream();
                }
            } catch (Exception e) {
                LogUtil2.error(TAG, "ReadThread run error", e);
                if (listener != null) {
                    listener.onThreadQuit(this, e);
                }
                return;
            }
            try {
                int errorCount = 0;
                while (!cancelled) {
                    int headerLenght = mInputStream.read(header, 0, header.length);
                    // End of stream before a new header is a normal close and ends with a null
                    // cause.
                    if (headerLenght == -1) {
                        break;
                    }
                    // Short reads are completed here; end of stream partway through a header is an
                    // error.
                    while (headerLenght < header.length) {
                        int r = mInputStream.read(header, headerLenght, header.length - headerLenght);
                        if (r == -1) {
                            throw new IOException("wrong header length");
                        }
                        headerLenght += r;
                    }
                    LogUtil2.debug(TAG, "ReadThread read:" + headerLenght);
                    if (headerLenght != header.length) {
                        errorCount++;
                        LogUtil2.debug(TAG, "wrong header length:" + headerLenght + " errorCount:" + errorCount);
                        if (errorCount > 3) {
                            throw new IOException("wrong header length");
                        }
                    }
                    // After this, packet.length gives the payload size to read.
                    packet.setHeader(header);
                    if (packet.length > 0) {
                        int len = packet.length;
                        int offset = 0;
                        // Reads exactly packet.length bytes, looping over short reads; for length
                        // 10 delivered as 6 then 4 bytes, offset goes 0, 6, 10.
                        while (len > 0) {
                            int r = mInputStream.read(packet.data, offset, len);
                            if (r == -1) {
                                throw new IOException("wrong data length");
                            }
                            len -= r;
                            offset += r;
                        }
                    }

                    // Any complete package counts as proof of life, not only heartbeats.
                    if (heartBeat != null) {
                        heartBeat.refreshBeatTime();
                    }

                    // The returned package becomes the next read target, so a listener can hand
                    // back the same package to reuse it or supply another.
                    packet = dispatchPackage(packet);
                }
            } catch (IOException ie) {
                LogUtil2.error(TAG, "ReadThread run error2", ie);
                if (listener != null) {
                    listener.onThreadQuit(this, ie);
                }
                return;
            }
            // Reached after end of stream or cancel; the null cause marks an orderly stop.
            if (listener != null) {
                LogUtil2.debug(TAG, "ReadThread run error3");
                listener.onThreadQuit(this, null);
            }
        }

    }

    /**
     * Two write paths share one stream: writePackage on the caller's thread and post on a private
     * handler thread; writePackage is synchronized so their bytes never interleave.
     */
    private class WriteHelper {
        private OutputStream mOutputStream;
        private Handler mHandler;

        public WriteHelper(OutputStream os) {
            mOutputStream = os;
            initHandlerThread();
        }

        private void initHandlerThread() {
            HandlerThread ht = new HandlerThread("WriteHelperAsync");
            ht.start();
            mHandler = new Handler(ht.getLooper());
            try {
                // Local sockets write straight to the raw socket stream; if fetching it fails the
                // stream is null and every write returns false.
                if (socketBlock.isLocalSocket) {
                    mOutputStream = socketBlock.mLocalSocket.getOutputStream();
                }
            } catch (Exception e) {
                LogUtil2.error(TAG, e);
                mOutputStream = null;
            }
        }

        public void post(final CLPackage pkg) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    writePackage(pkg);
                }
            });
        }

        /**
         * Writes the header, then data from 0 up to length. Returns false for a null package, a
         * missing stream, data shorter than length, or any IOException.
         */
        public synchronized boolean writePackage(CLPackage clPackage) {
            if (clPackage == null || mOutputStream == null) {
                return false;
            }
            try {
                mOutputStream.write(clPackage.getHeader());
                if (clPackage.length > 0) {
                    if (clPackage.data == null || clPackage.data.length < clPackage.length) {
                        LogUtil2.debug(TAG, "sendPackage pack error");
                        throw new IOException("package with null data & not zero length");
                    }

                    mOutputStream.write(clPackage.data, 0, clPackage.length);
                }
                // The TCP path writes through the handshake's ObjectOutputStream, which buffers
                // bytes until flushed.
                if (socketBlock != null && !socketBlock.isLocalSocket) {
                    mOutputStream.flush();
                }
                return true;
            } catch (IOException ie) {
                LogUtil2.error("sdkmusic", ie);
                return false;
            }
        }
    }

    private class HeartBeatThread extends Thread {
        private static final int HEARTBEAT_INTERVAL = 10000;
        /**
         * Set by the read thread and read by this thread, hence atomic.
         */
        private AtomicLong lastBeatTime = new AtomicLong(System.currentTimeMillis());
        private boolean cancelled = false;

        public HeartBeatThread() {
            setName("Galdera HeartBeatThread");
        }

        public void refreshBeatTime() {
            lastBeatTime.set(System.currentTimeMillis());
        }

        public void cancel() {
            cancelled = true;
            interrupt();
        }

        private void sendHeartBeat() {
            WriteHelper helper = writeHelper;
            if (helper != null) {
                CLPackage pack = new CLPackage();
                // Service 1 with type 1 is the pair that dispatchPackage answers as a heartbeat
                // request.
                pack.service = 1;
                pack.type = 1;
                helper.post(pack);
            }
        }

        public void run() {
            // Checks every 10 s: silence of 12 s sends a ping, and silence over 30 s ends the
            // thread with a TimeoutException. Because checks are 10 s apart, the timeout can be
            // reported up to about 40 s after the last package.
            while (!cancelled && !isInterrupted()) {
                long q = System.currentTimeMillis() - lastBeatTime.get();
                if (q > 3 * HEARTBEAT_INTERVAL) {
                    LogUtil2.debug(TAG, "HEART_BEAT_TIME>3");
                    if (listener != null) {
                        listener.onThreadQuit(this, new TimeoutException("remote client dead!"));
                    }
                    return;
                } else if (q > HEARTBEAT_INTERVAL) {
                    sendHeartBeat();
                }

                try {
                    sleep(HEARTBEAT_INTERVAL);
                } catch (InterruptedException e) {
                    LogUtil2.warn(TAG, "HeartBeatThread sleep error:" + e.getMessage());
                    if (listener != null) {
                        LogUtil2.debug(TAG, "HeartBeatThread sleep error" + e.getMessage());
                        listener.onThreadQuit(this, e);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Threads start here, so reading and heartbeats begin before any listener is set.
     */
    public SocketConnection(SocketBlock socketBlock, String name, ObjectInputStream inputStream, ObjectOutputStream outputStream) {
        this.socketBlock = socketBlock;
        this.mName = name;
        startThreads(inputStream, outputStream);
    }

    private void startThreads(ObjectInputStream inputStream, ObjectOutputStream outputStream) {
        readThread = new ReadThread(inputStream);
        // writeHelper is assigned before either thread starts, so heartbeat replies and pings can
        // use it from the first package.
        writeHelper = new WriteHelper(outputStream);
        heartBeat = new HeartBeatThread();
        readThread.start();
        heartBeat.start();
    }

    /**
     * Clears writeHelper first so concurrent sends and posts stop at once, then quits the writer's
     * looper, which discards posted writes not yet run. After that the threads are cancelled and
     * the sockets closed; a close failure silently skips the closes after it.
     */
    public synchronized void destroy() {
        WriteHelper helper = writeHelper;
        writeHelper = null;
        if (helper != null) {
            helper.mHandler.getLooper().quit();
        }
        if (this.readThread != null) {
            this.readThread.cancel();
            this.readThread = null;
        }

        if (this.heartBeat != null) {
            this.heartBeat.cancel();
            this.heartBeat = null;
        }

        if (socketBlock != null) {
            try {
                if (socketBlock.mLocalSocket != null) {
                    socketBlock.mLocalSocket.close();
                    socketBlock.mLocalSocket = null;
                }
                if (socketBlock.mSocket != null) {
                    socketBlock.mSocket.close();
                    socketBlock.mSocket = null;
                }

                if (socketBlock.mServerSocket != null) {
                    socketBlock.mServerSocket.close();
                    socketBlock.mServerSocket = null;
                }
            } catch (Exception e) {

            }
        }
    }

    public String getName() {
        return mName;
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public interface ConnectionListener {

        void onThreadQuit(Thread th, Exception e);

        CLPackage onReveive(CLPackage pkg);
    }

    /**
     * Writes synchronously on the caller's thread; returns false once destroyed.
     */
    public boolean sendPackage(CLPackage clPackage) {
        WriteHelper helper = writeHelper;
        if (helper != null) {
            return helper.writePackage(clPackage);
        }
        return false;
    }

    /**
     * Queues the write on the writer's handler thread with no result; dropped once destroyed.
     */
    public void postPackage(CLPackage clPackage) {
        WriteHelper helper = writeHelper;
        if (helper != null) {
            helper.post(clPackage);
        }
    }

    /**
     * Service 1 packages never reach the listener: a type 1 request gets a type 2 reply, and other
     * types, such as that reply, are consumed silently. Returns the package to reuse for the next
     * read.
     */
    private CLPackage dispatchPackage(CLPackage clPackage) {
        if (clPackage != null) {
            LogUtil2.debug(TAG, "onReceiverPackage:" + clPackage.service);
            if (1 == clPackage.service) {
                // this is a heartbeat package
                WriteHelper helper = writeHelper;
                if ((helper != null) && (clPackage.type == 1)) {
                    CLPackage hbresponse = new CLPackage();
                    hbresponse.service = 1;
                    hbresponse.type = 2;
                    helper.post(hbresponse);
                }
            } else if (listener != null) {
                clPackage = listener.onReveive(clPackage);
            }
        }
        return clPackage;
    }
}
