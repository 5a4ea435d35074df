package com.baidu.im.frame.outapp;

import com.baidu.im.frame.ChannelConnection;
import com.baidu.im.frame.NetworkChannel.NetworkChannelStatus;
import com.baidu.im.frame.inapp.DownPacketListener;
import com.baidu.im.frame.inapp.NetworkStatusListener;
import com.baidu.im.frame.pb.ObjDownPacket.DownPacket;
import com.baidu.im.frame.pb.ObjUpPacket.UpPacket;
import com.baidu.im.frame.utils.LogUtil2;
import com.baidu.im.frame.utils.PreferenceUtil2;
import com.baidu.im.outapp.AppConfig;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The channel to the IM server: one TCP connection to the configured address; each packet goes as
 * a 4-byte length and the packet's bytes, both ways. Packets from the server go to the out-of-app
 * connection (when this runs there) or to the app side's listener; so do status changes.
 */
public class NetworkLayer implements ChannelConnection {
    public static final String TAG = "NetworkLayer";
    private final AppConfig config;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private volatile NetworkChannelStatus status = NetworkChannelStatus.Disconnected;
    private Socket socket;
    private DataOutputStream out;
    private OutAppConnection outAppConnection;
    private DownPacketListener packetListener;
    private NetworkStatusListener statusListener;

    public NetworkLayer(AppConfig config, PreferenceUtil2 preferences) {
        this.config = config;
    }

    public void setOutAppConnection(OutAppConnection connection) {
        outAppConnection = connection;
    }

    public void setListeners(DownPacketListener packetListener, NetworkStatusListener statusListener) {
        this.packetListener = packetListener;
        this.statusListener = statusListener;
    }

    public DownPacketListener getDispatcher() {
        return packetListener;
    }

    @Override
    public NetworkChannelStatus getChannelStatus() {
        return status;
    }

    public void connect() {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                if (socket != null) {
                    return;
                }
                try {
                    final Socket s = new Socket(config.getIp(), config.getPort());
                    socket = s;
                    out = new DataOutputStream(s.getOutputStream());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            read(s);
                        }
                    }, TAG).start();
                    setStatus(NetworkChannelStatus.Connected);
                } catch (IOException e) {
                    LogUtil2.e(TAG, "connect failed: " + e.getMessage());
                }
            }
        });
    }

    public void reconnect() {
        close();
        connect();
    }

    private void read(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                DownPacket packet = DownPacket.parseFrom(data);
                if (outAppConnection != null) {
                    outAppConnection.sendDownPacket(packet);
                }
                if (packetListener != null) {
                    packetListener.onPacketReceived(packet);
                }
            }
        } catch (IOException e) {
            if (s == socket) {
                close();
            }
        }
    }

    @Override
    public void sendPacket(final UpPacket packet) throws IOException {
        if (status != NetworkChannelStatus.Connected) {
            throw new IOException("not connected");
        }
        writer.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] data = packet.toByteArray();
                    out.writeInt(data.length);
                    out.write(data);
                    out.flush();
                } catch (IOException e) {
                    close();
                }
            }
        });
    }

    private synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
            setStatus(NetworkChannelStatus.Disconnected);
        }
    }

    private void setStatus(NetworkChannelStatus newStatus) {
        status = newStatus;
        if (outAppConnection != null) {
            outAppConnection.sendNetworkChange(null, null);
        }
        if (statusListener != null) {
            statusListener.onNetworkStatusChanged(newStatus);
        }
    }

    public void destroy() {
        close();
        writer.shutdown();
    }
}
