// Stand-in for the map SDK's long-link (server push) channel, outside code. A client of one channel id holds a TCP
// connection to the push server named by the setting "longlink.server" (system property host:port, default
// localhost:8095, this machine), opened on the first callback. Each packet either way is a 4-byte length and the
// packet's bytes; every callback hears a received one as a push (status OK). Data sent while no link is open is dropped.
package com.baidu.platform.comapi.longlink;

import com.baidu.platform.comapi.exception.ComInitException;
import com.baidu.platform.comapi.exception.InvalidComException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.CopyOnWriteArrayList;

public class LongLinkClient {
    private final int id;
    private final CopyOnWriteArrayList<LongLinkDataCallback> callbacks =
            new CopyOnWriteArrayList<LongLinkDataCallback>();
    private Thread link;
    private DataOutputStream out;

    private LongLinkClient(int id) {
        this.id = id;
    }

    public static LongLinkClient create(int id) throws ComInitException {
        return new LongLinkClient(id);
    }

    public synchronized void register(LongLinkDataCallback callback) throws InvalidComException {
        if (callback != null) {
            callbacks.addIfAbsent(callback);
            if (link == null) {
                link = new Thread(this::receive, "LongLink-" + id);
                link.setDaemon(true);
                link.start();
            }
        }
    }

    public void unRegister(LongLinkDataCallback callback) throws InvalidComException {
        callbacks.remove(callback);
    }

    public synchronized void sendData(byte[] data) throws InvalidComException {
        if (out == null || data == null) {
            return;
        }
        try {
            out.writeInt(data.length);
            out.write(data);
            out.flush();
        } catch (IOException e) {
            out = null;
        }
    }

    private void receive() {
        String[] server = System.getProperty("longlink.server", "localhost:8095").split(":");
        try (Socket socket = new Socket(server[0], Integer.parseInt(server[1]))) {
            synchronized (this) {
                out = new DataOutputStream(socket.getOutputStream());
            }
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] packet = new byte[in.readInt()];
                in.readFully(packet);
                for (LongLinkDataCallback callback : callbacks) {
                    callback.onReceiveData(ELongLinkStatus.OK, 0, packet, true);
                }
            }
        } catch (IOException | RuntimeException e) {
            synchronized (this) {
                out = null;
                link = null;
            }
        }
    }
}
