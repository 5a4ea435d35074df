/*
 * Runs one shared hub for seven TCP channels (Cmd, Video, Media, TTS, VR, Touch, Data) that a
 * mobile peer connects into, plus UDP discovery packets and a liveness check based on video
 * traffic. startAcceptThreads opens one listening thread per port, and each accepted connection is
 * wrapped in a ConnectSocket and started. addSocket files a ConnectSocket into the matching
 * channel field and counts it, so the read and write helpers can route by channel.
 * startUdpSendTimer sends discovery packets until ConnectManager reports a connection, then
 * switches itself off. startRecvHeartBeat watches the video stream, and a timer drops the
 * connection when video stops for longer than HEARTBEAT_TIMEOUT. The fields are touched from
 * accept threads, timer threads and the heartbeat reader; only addSocket is synchronized, and the
 * video field is also guarded by VideoConfig's socketLock.
 */
package com.baidu.carlife.core.connect;

import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaComponent;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.dump.DataDumper;
import com.baidu.carlife.core.screen.video.VideoConfig;
import com.baidu.galdera.core.screen.video.VideoRecorder;
import com.baidu.galdera.sdk.GaldeRaSdk;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConnectManager2 implements GaldeRaComponent {

    public static final String TAG = "ConnectManager";
    public static final String ACCEPT_THREAD_NAME = "AcceptThread";

    /**
     * Serves two purposes: the wait before retrying a failed ServerSocket bind, and both the delay
     * and the period of the heartbeat check timer.
     */
    public static final int RETRY_DELAY = 1000;                    // ms
    /**
     * Used as both the initial delay and the repeat period of the discovery timer, so the first
     * packets go out two seconds after the timer starts.
     */
    public static final int UDP_SEND_INTERVAL = 2000;              // ms
    /**
     * Compared with the time since the last video sync code was seen; the check only applies once
     * lastVideoTime is nonzero.
     */
    public static final int HEARTBEAT_TIMEOUT = 6000;              // ms 心跳超时时间6秒

    /**
     * Of these values, only FIVE and NINE are tested in this class. addSocket switches the type to
     * FIVE when the channels fill up, and startRecvHeartBeat only runs under FIVE or NINE.
     */
    public static final int CONNECT_TYPE_ONE = 1;
    public static final int CONNECT_TYPE_TWO = 2;
    public static final int CONNECT_TYPE_THREE = 3;
    public static final int CONNECT_TYPE_FIVE = 5;
    public static final int CONNECT_TYPE_NINE = 9;

    /**
     * Data connections are not counted, so the count reaches six only when Cmd, Video, Media, TTS,
     * VR and Touch have each been added once, or when channels are added more than once.
     */
    private static int maxSocketCount = 6;
    private boolean ready = false;
    private boolean connected = false;
    private AcceptThread cmdAcceptThread = null;
    private AcceptThread videoAcceptThread = null;
    private AcceptThread mediaAcceptThread = null;
    private AcceptThread ttsAcceptThread = null;
    private AcceptThread vrAcceptThread = null;
    private AcceptThread touchAcceptThread = null;
    private AcceptThread dataAcceptThread = null;
    private ConnectSocket cmdSocket = null;
    private ConnectSocket videoSocket = null;
    private ConnectSocket mediaSocket = null;
    private ConnectSocket ttsSocket = null;
    private ConnectSocket vrSocket = null;
    private ConnectSocket touchSocket = null;
    private ConnectSocket dataSocket = null;
    /**
     * Only addSocket increments this count and only resetConnection sets it back to zero; closing
     * a single channel elsewhere does not lower it.
     */
    private int socketCount = 0;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private DatagramSocket udpSocket = null;
    private DatagramPacket udpPacket = null;
    /**
     * Starts true and is changed only through setWifiConnectEnabled, which starts or releases the
     * discovery timer on each real change.
     */
    private boolean wifiConnectEnabled = true;
    /**
     * Acts as the cache flag for getBroadcastAddresses. That method clears it after finding at
     * least one address, so the list is only rebuilt after something sets this flag back to true.
     */
    public boolean netChanged = true;
    /**
     * When false, each discovery tick returns at once without sending anything.
     */
    public boolean netConnected = true;

    private List<String> broadcastAddresses = new ArrayList<String>();
    /**
     * A value of zero means no video sync code has been seen since the last reset, which turns off
     * the timeout check in the heartbeat timer.
     */
    private long lastVideoTime = 0;
    private boolean heartBeatRunning = false;
    private Timer heartBeatTimer = null;
    private TimerTask heartBeatTimerTask = null;

    /**
     * This field is static, so its value belongs to the class rather than to the singleton
     * instance.
     */
    private static int connectType = 1; // 标识连接方式，默认是：1
    private boolean connectionStopped = false;
    private InetAddress remoteAddress;
    private DatagramSocket wifiDirectSocket = null;
    private DatagramPacket wifiDirectPacket = null;
    private String wifiDirectPayload;

    private ExecutorService executor = Executors.newSingleThreadExecutor();

    // 定义AcceptThread类
    // 服务器开Socket等待app的连接，每种链接端口号不同
    private class AcceptThread extends Thread {
        private ServerSocket mServerSocket = null;
        /**
         * Set to true by the constructor and to false by cancel; both loops in run stop as soon as
         * they read false.
         */
        private boolean isListen = false;
        private int port = -1;
        private String socketName = null;
        private String mThreadName = null;

        /**
         * The constructor only records the port and name. The ServerSocket is created inside run,
         * so a failed bind is retried on the listening thread instead of being thrown to the
         * caller.
         */
        public AcceptThread(int port, String socketName) {
            try {
                mThreadName = socketName + ACCEPT_THREAD_NAME;
                setName(mThreadName);
                LogUtil2.logAlways(TAG, "Create " + mThreadName);
                this.port = port;
                this.socketName = socketName;
                isListen = true;
            } catch (Exception e) {
                LogUtil2.logAlways(TAG, "Create " + mThreadName + " fail: " + e.toString());
                e.printStackTrace();
            }
        }

        /**
         * Closing the server socket makes a blocked accept throw. The exception is caught in run,
         * and once isListen reads false the accept loop exits. mServerSocket is left non-null
         * after closing.
         */
        public void cancel() {
            try {
                if (mServerSocket != null)
                    mServerSocket.close();
                isListen = false;
            } catch (Exception e) {
                LogUtil2.logAlways(TAG, "Close " + mThreadName + " fail");
                e.printStackTrace();
            }
        }

        /**
         * The outer loop runs only once: after the accept loop ends, the break finishes the
         * thread, and the thread is never restarted.
         */
        public void run() {
            LogUtil2.logAlways(TAG, "Begin to listen in " + mThreadName);
            while (true) {
                // 1.
                // 做些稍微有些不一样的事情，因为本app本身不发起连接请求，它只是开了一个端口并监听这个端口，如果移动app发起了一个连接就马上接受这个连接
                // 这样直接使用java的Socket监听
                while (mServerSocket == null && isListen) {
                    try {
                        // If the bind fails, for example because the port is still in use, the
                        // thread sleeps RETRY_DELAY ms and tries again. If that sleep itself
                        // throws, cancel stops listening, which ends the retry loop.
                        mServerSocket = new ServerSocket(port);
                    } catch (Exception e) {
                        try {
                            Thread.sleep(RETRY_DELAY);
                        } catch (Exception e2) {
                            cancel();
                        }
                    }
                }
                // 2.
                // 现在连接请求已经到达或者这个AcceptThread不在监听,要接受这个连接
                Socket socket = null;
                // 2.1 accept()是阻塞方法
                while (mServerSocket != null && isListen) {
                    try {
                        if (mServerSocket != null)
                            socket = mServerSocket.accept();
                        // 2.2 如果监听到连接则socket不为空可以进行通讯了
                        if (socketCount >= maxSocketCount && GaldeRaSdk.getInstance().isConnected()) {
                            // This branch is reached only when six counted channels are up and the
                            // SDK reports a connection. A Data connection still passes while no
                            // Data socket is stored, because Data is not counted; a new connection
                            // on any other channel is closed and the thread goes back to accept.
                            if (socketName.equals("Data") && dataSocket == null) {
                                LogUtil2.logAlways(TAG, "connected numOfSocket >= 6 Data socket:" + String.valueOf(dataSocket));
                            } else {
                                LogUtil2.logAlways(TAG, "connected waring numOfSocket >= 6 mSocketName:" + socketName);
                                if (socket != null) {
                                    socket.close();
                                }
                                // Skips wrapping the closed socket and waits for the next
                                // connection on this port.
                                continue;
                            }
                        }
                        if (socket != null) {
                            LogUtil2.logAlways(TAG, "One client connected in " + mThreadName);
                            // 2.3 new一个ConnectSocket对象
                            if (socketName.equals("Cmd")) {
                                // A Cmd connection first dispatches the connecting status and
                                // marks the command channel as connected in ConnectManager, before
                                // its ConnectSocket starts.
                                TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_CONNECT_STATUS_CONNECTING);
                                ConnectManager.getInstance().setCmdConnected(true);
                            }
                            // This thread keeps no reference to the new ConnectSocket; the
                            // manager's channel fields are set only by addSocket.
                            ConnectSocket connectSocket = new ConnectSocket(socketName, socket);
                            connectSocket.startConnect();
                            // 循环等待接着下一个连接
                        }
                    } catch (Exception e) {
                        // The exception is logged and the loop keeps accepting while isListen is
                        // true. After cancel, the closed server socket makes accept throw until
                        // the flag reads false.
                        LogUtil2.logAlways(TAG, "Get Exception in " + mThreadName);
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    private ConnectManager2() {
    }

    /**
     * Uses the holder idiom: the instance is created on the first call, and JVM class
     * initialization makes that creation happen exactly once.
     */
    public static ConnectManager2 getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static ConnectManager2 instance = new ConnectManager2();
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean getReady() {
        return ready;
    }

    public boolean getConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setConnectType(int type) {
        LogUtil2.logAlways(TAG, "type: " + type);
        connectType = type;
    }

    public int getConnectType() {
        return connectType;
    }

    public boolean getHeartBeatRunning() {
        return heartBeatRunning;
    }

    public void setHeartBeatRunning(boolean running) {
        LogUtil2.logAlways(TAG, "setHeartBeatRunning: " + running);
        heartBeatRunning = running;
    }

    // 开启线程，监听各个通道
    public void startAcceptThreads() {
        try {
            cmdAcceptThread = new AcceptThread(7240, "Cmd");
            cmdAcceptThread.start();
            videoAcceptThread = new AcceptThread(8240, "Video");
            videoAcceptThread.start();
            mediaAcceptThread = new AcceptThread(9240, "Media");
            mediaAcceptThread.start();
            ttsAcceptThread = new AcceptThread(9241, "TTS");
            ttsAcceptThread.start();
            vrAcceptThread = new AcceptThread(9242, "VR");
            vrAcceptThread.start();
            touchAcceptThread = new AcceptThread(9340, "Touch");
            touchAcceptThread.start();
            dataAcceptThread = new AcceptThread(9440, "Data");
            dataAcceptThread.start();
        } catch (Exception e) {
            LogUtil2.error(TAG, "Start Accept Thread Fail");
            e.printStackTrace();
        }
    }

    /**
     * Cancels each listener and drops its reference, then resetConnection zeroes the count and
     * closes every channel socket. It does not wait for the threads to finish.
     */
    public void stopAcceptThreads() {
        try {
            if (cmdAcceptThread != null) {
                cmdAcceptThread.cancel();
                cmdAcceptThread = null;
            }

            if (videoAcceptThread != null) {
                videoAcceptThread.cancel();
                videoAcceptThread = null;
            }
            if (mediaAcceptThread != null) {
                mediaAcceptThread.cancel();
                mediaAcceptThread = null;
            }
            if (ttsAcceptThread != null) {
                ttsAcceptThread.cancel();
                ttsAcceptThread = null;
            }
            if (vrAcceptThread != null) {
                vrAcceptThread.cancel();
                vrAcceptThread = null;
            }
            if (touchAcceptThread != null) {
                touchAcceptThread.cancel();
                touchAcceptThread = null;
            }
            if (dataAcceptThread != null) {
                dataAcceptThread.cancel();
                dataAcceptThread = null;
            }
            resetConnection();
        } catch (Exception e) {
            LogUtil2.error(TAG, "Stop Accept Thread Fail");
            e.printStackTrace();
        }
    }

    /**
     * Besides zeroing the count and closing the sockets, this also clears connectionStopped, so a
     * fresh connection starts from a clean state.
     */
    public void resetConnection() {
        socketCount = 0;
        connectionStopped = false;
        closeConnectSockets();
    }

    /**
     * Each socket is closed and its field set to null, after which the read and write helpers
     * return -1 for that channel. An exception from any close skips the channels that follow it.
     */
    public void closeConnectSockets() {
        try {
            if (cmdSocket != null) {
                cmdSocket.closeSocket();
                cmdSocket = null;
            }
            // The video socket is cleared while holding the same VideoConfig socketLock that
            // addSocket takes when assigning it.
            synchronized (VideoConfig.getInstance().socketLock) {
                if (videoSocket != null) {
                    videoSocket.closeSocket();
                    videoSocket = null;
                }
            }
            // When audio recording is on, all DataDumper outputs are closed here too; the media,
            // TTS and VR write helpers feed those dumpers.
            if (VideoRecorder.getInstance().isAudioRecord()) {
                DataDumper.closeAll();
            }

            if (mediaSocket != null) {
                mediaSocket.closeSocket();
                mediaSocket = null;
            }
            if (ttsSocket != null) {
                ttsSocket.closeSocket();
                ttsSocket = null;
            }
            if (vrSocket != null) {
                vrSocket.closeSocket();
                vrSocket = null;
            }
            if (touchSocket != null) {
                touchSocket.closeSocket();
                touchSocket = null;
            }
            if (dataSocket != null) {
                dataSocket.closeSocket();
                dataSocket = null;
            }
        } catch (Exception e) {
            LogUtil2.error(TAG, "Stop Connect Socket Fail");
            e.printStackTrace();
        }
    }

    /**
     * Example: Cmd, Video, Media, TTS and VR arrive and the count reaches 5, so each call returns
     * false. Touch raises it to 6: the call marks ConnectManager connected, sets type FIVE unless
     * the socket keeps its type or the type is already NINE, and returns true. A later Data socket
     * does not add to the count, but because the count is already six, it also returns true. A
     * duplicate channel name increments the count and replaces the stored socket.
     */
    public synchronized boolean addSocket(ConnectSocket socket) {
        LogUtil2.debug(TAG, "socketname: "+socket.getSocketName());
        if (!socket.getSocketName().equals("Data")) {
            socketCount++;
        }
        LogUtil2.debug(TAG, "numOfSocket: " + socketCount);
        boolean countFull = false;
        if(socketCount >= maxSocketCount) {
            if (!socket.keepsConnectType() && ConnectManager2.getInstance().getConnectType() !=
                    ConnectManager2.CONNECT_TYPE_NINE) {
                ConnectManager2.getInstance().setConnectType(
                        ConnectManager2.CONNECT_TYPE_FIVE);
            }
            ConnectManager.getInstance().setConnected(true);
            countFull = true;
        }

        try {
            if (socket.getSocketName().equals("Cmd")) {
                cmdSocket = socket;
            } else if (socket.getSocketName().equals("Video")) {
                synchronized (VideoConfig.getInstance().socketLock) {
                    videoSocket = socket;
                }
            } else if (socket.getSocketName().equals("Media")) {
                mediaSocket = socket;
            } else if (socket.getSocketName().equals("TTS")) {
                ttsSocket = socket;
            } else if (socket.getSocketName().equals("VR")) {
                vrSocket = socket;
            } else if (socket.getSocketName().equals("Touch")) {
                touchSocket = socket;
            } else if (socket.getSocketName().equals("Data")) {
                dataSocket = socket;
            }
        } catch (Exception e) {
            LogUtil2.error(TAG, "Add ConnectSocket Fail");
            e.printStackTrace();
        }
        return countFull;
    }

    public boolean getConnectionStopped() {
        return connectionStopped;
    }

    public void setConnectionStopped(boolean flag) {
        this.connectionStopped = flag;
    }

    /**
     * Returns -1 when no Cmd channel is stored; otherwise it returns whatever
     * ConnectSocket.writeMessage reports.
     */
    public int writeCmd(ConnectMessage msg) {
        if (cmdSocket == null) {
            LogUtil2.logAlways(TAG, "write error: connectSocket is null");
            return -1;
        }
        return cmdSocket.writeMessage(msg);
    }

    public int writeVideo(byte[] buf, int size) {
        if (videoSocket == null) {
            LogUtil2.logAlways(TAG, "write error: video connectSocket is null");
            return -1;
        }
        return videoSocket.writeBytes(buf, size);
    }

    /**
     * Returns -1 without a Video channel. The heartbeat reader treats any value of zero or less as
     * a read with nothing to check.
     */
    public int readVideo(byte[] buf, int size) {
        if (videoSocket == null) {
            LogUtil2.logAlways(TAG, "read error: video connectSocket is null");
            return -1;
        }
        return videoSocket.readBytes(buf, size);
    }

    /**
     * Does nothing unless the type is NINE or FIVE, a video socket exists, and no heartbeat is
     * running. The running flag is set before the reader thread starts, so a second call returns
     * early instead of starting a second reader.
     */
    public void startRecvHeartBeat() {
        LogUtil2.logAlways(TAG, "startRecvHeartBeat, mHeartBeatRunning: " + getHeartBeatRunning());
        if (getConnectType() == ConnectManager2.CONNECT_TYPE_NINE
                || getConnectType() == ConnectManager2.CONNECT_TYPE_FIVE) {
            if (videoSocket == null || getHeartBeatRunning()) {
                LogUtil2.logAlways(TAG, "(mVideoConnectSocket == null || mHeartBeatRunning) is true, return");
                return;
            }
            setHeartBeatRunning(true);
            startHeartBeatTimer();
            // Reset after the timer starts, so the timeout check stays off until the reader sees
            // its first video sync code.
            lastVideoTime = 0;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (getHeartBeatRunning()) {
                        try {
                            // Reads 12 bytes into a 15-byte buffer and takes bytes 8 to 11 as a
                            // big-endian int. Masking each shifted byte removes sign extension: a
                            // byte of 0xFF at index 11 is -1 as a Java byte, and & 0xff turns it
                            // into 255. The bytes 00 02 00 02 give 0x00020002.
                            final byte[] srcData = new byte[15];
                            if (readVideo(srcData, 12) > 0) {
                                int synccode = (srcData[8] << 24 & 0xff000000)
                                        + (srcData[9] << 16 & 0x00ff0000)
                                        + (srcData[10] << 8 & 0x0000ff00)
                                        + (srcData[11] << 0 & 0x000000ff);
                                if (synccode == 0x00020002) { // 视频数据，重置时间
                                    lastVideoTime = System.currentTimeMillis();
                                }
                            }
                            // Waits 200 ms between reads. Exceptions are logged and the loop
                            // continues until stopHeartBeat clears the running flag.
                            Thread.sleep(200);
                        } catch (final Exception e) {
                            LogUtil2.logAlways(TAG, "Video Receive Data Error");
                        }
                    }
                }
            }).start();
        }
    }

    public int writeMedia(byte[] buf, int size) {
        if (mediaSocket == null) {
            LogUtil2.logAlways(TAG, "write error: audio connectSocket is null");
            return -1;
        }
        // When audio recording is on, a copy of each outgoing media buffer goes to the
        // "send-media" dumper before it is sent.
        if (VideoRecorder.getInstance().isAudioRecord()) {
            DataDumper.getDumper("send-media").write(buf, size);
        }
        return mediaSocket.writeBytes(buf, size);
    }

    public int readMedia(byte[] buf, int size) {
        if (mediaSocket == null) {
            LogUtil2.logAlways(TAG, "read error: audio connectSocket is null");
            return -1;
        }
        return mediaSocket.readBytes(buf, size);
    }

    /**
     * Unlike the other write helpers, this one returns nothing, so callers cannot see the byte
     * count or a failure from the TTS socket.
     */
    public void writeTts(byte[] buf, int size) {
        if (ttsSocket == null) {
            LogUtil2.logAlways(TAG, "write error: tts connectSocket is null");
            return;
        }
        if (VideoRecorder.getInstance().isAudioRecord()) {
            DataDumper.getDumper("send-tts").write(buf, size);
        }
        ttsSocket.writeBytes(buf, size);
    }

    public int readTts(byte[] buf, int size) {
        if (ttsSocket == null) {
            LogUtil2.logAlways(TAG, "read error: tts connectSocket is null");
            return -1;
        }
        return ttsSocket.readBytes(buf, size);
    }

    public int writeVr(byte[] buf, int size) {
        if (vrSocket == null) {
            LogUtil2.logAlways(TAG, "write error: VR connectSocket is null");
            return -1;
        }
        if (VideoRecorder.getInstance().isAudioRecord()) {
            DataDumper.getDumper("send-vr").write(buf, size);
        }
        return vrSocket.writeBytes(buf, size);
    }

    /**
     * Reads into buf starting at offset, which lets a caller fill one buffer over several reads.
     */
    public int readVr(byte[] buf, int offset, int size) {
        if (vrSocket == null) {
            LogUtil2.logAlways(TAG, "read error: VR connectSocket is null");
            return -1;
        }
        return vrSocket.readBytesAt(buf, offset, size);
    }

    /**
     * Unlike the other helpers, this does not check vrSocket first, so callers must make sure the
     * VR channel is present.
     */
    public int getAvailableVr() throws IOException {
        return vrSocket.availableBytes();
    }

    public int writeData(ConnectMessage msg) {
        if (dataSocket == null) {
            LogUtil2.logAlways(TAG, "write error: Date connectSocket is null");
            return -1;
        }
        return dataSocket.writeMessage(msg);
    }

    // Determine if the current IP address is IPV6
    private boolean hasColon(String ip) {
        return ip.contains(":");
    }

    /**
     * Skips interfaces whose names start with p2p, loopback addresses and IPv6 addresses, and
     * collects the broadcast address of every remaining address. The list is cleared first, so
     * after a SocketException it holds only what was found before the error. The returned list is
     * the shared field itself, not a copy.
     */
    private List<String> getBroadcastAddresses() {
        if (!netChanged) {
            LogUtil2.logAlways(TAG, "mNetIsChanged is false, so return");
            return broadcastAddresses;
        }

        String broadcastAddress = null;
        broadcastAddresses.clear();
        try {
            Enumeration<NetworkInterface> enumNet = NetworkInterface.getNetworkInterfaces();
            while(enumNet.hasMoreElements()) {
                NetworkInterface network = enumNet.nextElement();
                if (network.getName().startsWith("p2p")) {
                    continue;
                }
                List<InterfaceAddress> interfaceAddresses = network.getInterfaceAddresses();
                for (InterfaceAddress address : interfaceAddresses) {
                    InetAddress inetAddr = address.getAddress();
                    if (!inetAddr.isLoopbackAddress()
                            && !hasColon(inetAddr.getHostAddress())) {
                        LogUtil2.verbose(TAG, "getLocalHostIp address");
                        InetAddress inetAddress = address.getBroadcast();
                        if (inetAddress != null) {
                            broadcastAddress = inetAddress.getHostAddress();
                            if (broadcastAddress != null) {
                                broadcastAddresses.add(broadcastAddress);
                                // The cache flag is cleared only once an address is found, so an
                                // empty result is recomputed on the next tick.
                                netChanged = false;
                            }
                        }
                    }
                }
            }
            LogUtil2.logAlways(TAG, "broadcastAddressList.size, " + broadcastAddresses.size());
        } catch (SocketException e) {
            LogUtil2.error(TAG, "获取本地ip地址失败:" + e.getMessage());
            e.printStackTrace();
        }
        return broadcastAddresses;
    }

    /**
     * Returns the first non-IPv6 address on an interface whose name starts with p2p, or "" when
     * there is none or the interface list cannot be read.
     */
    public String getP2pAddress() {
        try {
            Enumeration<NetworkInterface> enumNet = NetworkInterface.getNetworkInterfaces();
            while(enumNet.hasMoreElements()) {
                NetworkInterface network = enumNet.nextElement();
                if (!network.getName().startsWith("p2p")) {
                    continue;
                }
                List<InterfaceAddress> interfaceAddresses = network.getInterfaceAddresses();
                for (InterfaceAddress address : interfaceAddresses) {
                    InetAddress inetAddr = address.getAddress();
                    if (inetAddr instanceof Inet6Address) {
                        continue;
                    }
                    String hostName = inetAddr.getHostAddress();
                    LogUtil2.debug(TAG, "getP2pIp address: " + hostName);
                    return hostName;
                }
            }
        } catch (SocketException e) {
            LogUtil2.error(TAG, "获取p2p ip地址失败:" + e.getMessage());
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Restarts discovery from scratch: it cancels any old timer, closes both old UDP sockets,
     * opens new ones and schedules a new task. Any failure is only logged, and discovery is then
     * left without a timer.
     */
    public void startUdpSendTimer() {
        if (!wifiConnectEnabled) {
            LogUtil2.logAlways(TAG, "wifiConnectSwitch is false, so return");
            return;
        }
        try {
            LogUtil2.logAlways(TAG, "start udp send timer");
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
            lastVideoTime = 0;
            if (udpSocket != null) {
                udpSocket.close();
            }
            if (wifiDirectSocket != null) {
                wifiDirectSocket.close();
            }
            udpSocket = new DatagramSocket();
            wifiDirectSocket = new DatagramSocket();
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (!netConnected) {
                        LogUtil2.verbose(TAG, "mNetIsConnected is false, so return");
                        return;
                    }
                    // Once ConnectManager reports a connection, the task turns discovery off. If
                    // the flag was true, setWifiConnectEnabled(false) calls release, which cancels
                    // this timer.
                    if (ConnectManager.getInstance().isConnected()) {
                        setWifiConnectEnabled(false);
                    } else {
                        // Local copies keep one consistent set for this tick even if release() or
                        // setRemoteAddress() changes the fields from another thread.
                        DatagramSocket tempWifiDirectSocket = wifiDirectSocket;
                        InetAddress tempRemoteAddress = remoteAddress;
                        String tempPayload = wifiDirectPayload;
                        String broadcastAddress = null;
                        byte[] buffer;
                        // Sends one packet carrying the fixed text payload to port 7999 on each
                        // broadcast address. Errors are caught per address, so one failing address
                        // does not stop the others.
                        for (String address : getBroadcastAddresses()) {
                            broadcastAddress = address;
                            LogUtil2.verbose(TAG, "getLocalHostIp：", broadcastAddress);
                            if ((broadcastAddress == null) || (udpSocket == null)) {
                                continue;
                            }
                            LogUtil2.logAlways(TAG, "send udp address : ", broadcastAddress);
                            buffer = "GalderaHost".getBytes();
                            try {
                                InetAddress addr = InetAddress.getByName(broadcastAddress);
                                udpPacket = new DatagramPacket(buffer, buffer.length, addr, 7999);
                                // 发送UDP广播
                                if (udpSocket != null) {
                                    udpSocket.setBroadcast(true);
                                    udpSocket.send(udpPacket);
                                }
                            } catch (UnknownHostException|SecurityException e) {
                                LogUtil2.error(TAG, e);
                            } catch (IOException e) {
                                LogUtil2.error(TAG, e);
                            } catch (Exception e) {
                                LogUtil2.error(TAG, e);
                            }
                        }
                        // The direct packet to port 8999 is sent only when a remote address, a
                        // socket and a payload are all set. setRemoteAddress alone keeps whatever
                        // payload was set before.
                        if ((tempRemoteAddress != null) && (tempWifiDirectSocket != null)
                                && (tempPayload != null)) {
                            try {
                                buffer = tempPayload.getBytes();
                                wifiDirectPacket = new DatagramPacket(buffer, buffer.length,
                                        tempRemoteAddress, 8999);
                                LogUtil2.logAlways("wifi-direct", "send wifidirectudp address : ",
                                        tempRemoteAddress.getHostAddress());
                                tempWifiDirectSocket.setBroadcast(true);
                                tempWifiDirectSocket.send(wifiDirectPacket);
                            } catch (UnknownHostException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
            mTimer.schedule(mTimerTask, UDP_SEND_INTERVAL, UDP_SEND_INTERVAL);
        } catch (Exception e) {
            LogUtil2.logAlways(TAG, "startUdpSendTimer get exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Closes both UDP sockets, stops the timer and clears the remote address. It leaves the
     * payload and wifiConnectEnabled unchanged.
     */
    public void release() {
        if (udpSocket != null) {
            udpSocket.close();
            udpSocket = null;
        }
        if (wifiDirectSocket != null) {
            wifiDirectSocket.close();
            wifiDirectSocket = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        remoteAddress = null;
        LogUtil2.logAlways(TAG, "####### release: ");
    }

    /**
     * Checks once every RETRY_DELAY ms. Example: the last sync code was seen at time t and a check
     * runs at t+6500; the gap of 6500 is over 6000, so ConnectManager is marked disconnected.
     * Whenever ConnectManager reports no connection, for this reason or any other, the heartbeat
     * is stopped.
     */
    private void startHeartBeatTimer() {
        LogUtil2.logAlways(TAG, "checkHeartBeatTimer");
        if (heartBeatTimer != null) {
            heartBeatTimer.cancel();
            heartBeatTimer = null;
        }
        if (heartBeatTimerTask != null) {
            heartBeatTimerTask.cancel();
            heartBeatTimerTask = null;
        }

        heartBeatTimer = new Timer();
        heartBeatTimerTask = new TimerTask() {
            @Override
            public void run() {
                if ((lastVideoTime != 0)
                        && ((System.currentTimeMillis() - lastVideoTime) > HEARTBEAT_TIMEOUT)) {
                    LogUtil2.logAlways(TAG, "==========Not sent video data for a long time:"
                            + (System.currentTimeMillis() - lastVideoTime));
                    ConnectManager.getInstance().setConnected(false);
                }
                boolean isConnected = ConnectManager.getInstance().isConnected();
                if (!isConnected) {
                    // This is called from the timer's own thread; java.util.Timer allows cancel
                    // from inside a task and makes the current run the last one.
                    stopHeartBeat();
                }
            }
        };
        heartBeatTimer.schedule(heartBeatTimerTask, RETRY_DELAY, RETRY_DELAY);
    }

    /**
     * Clearing the flag lets the reader thread leave its loop after the current read and sleep.
     * Zeroing lastVideoTime means a later start begins with the timeout check off.
     */
    public void stopHeartBeat() {
        setHeartBeatRunning(false);
        lastVideoTime = 0;
        if (videoSocket != null) {
            videoSocket.release();
        }
        if (heartBeatTimer != null) {
            heartBeatTimer.cancel();
            heartBeatTimer = null;
        }

        if (heartBeatTimerTask != null) {
            heartBeatTimerTask.cancel();
            heartBeatTimerTask = null;
        }
        LogUtil2.logAlways(TAG, "cancelHeartBeatTask");
    }

    /**
     * Does nothing when the value is unchanged. Switching to true starts the discovery timer and
     * switching to false releases it, so repeated calls do not restart discovery.
     */
    public void setWifiConnectEnabled(boolean flag) {
        LogUtil2.logAlways(TAG, "####### enableWifiConnect: ", flag);
        if (flag != wifiConnectEnabled) {
            wifiConnectEnabled = flag;
        } else {
            return;
        }
        if (flag) {
            startUdpSendTimer();
        } else {
            release();
        }
    }

    public boolean isConnectedToHost() {
        return ConnectManager.getInstance().isHostConnected();
    }

    public void setRemoteAddress(InetAddress remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    /**
     * The discovery task copies both values into locals at the start of each tick, so setting them
     * together gives that tick one matching pair.
     */
    public void setRemoteAddressAndPayload(InetAddress remoteAddress, String payload) {
        this.remoteAddress = remoteAddress;
        this.wifiDirectPayload = payload;
    }
}
