package com.baidu.carlife.core.connect;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * One accepted TCP channel of the link (Cmd, Video, Media, TTS, VR, Touch or Data, told apart by
 * name). The Cmd, Touch and Data channels carry ConnectMessages (8-byte head and payload) that a
 * reader thread hands to ConnectManager; the audio and video channels are written and read as raw
 * bytes by ConnectManager2.
 */
public class ConnectSocket {

    private static final String TAG = "ConnectSocket";

    private final String socketName;
    private final Socket socket;
    private final boolean keepConnectType;
    private InputStream input;
    private OutputStream output;
    private volatile boolean running;
    private Thread reader;

    public ConnectSocket(String socketName, Socket socket) {
        this(socketName, socket, false);
    }

    /**
     * @param keepConnectType true when the transport that made this socket sets the connect type
     *                        itself, so a full set of channels does not reset it
     */
    public ConnectSocket(String socketName, Socket socket, boolean keepConnectType) {
        this.socketName = socketName;
        this.socket = socket;
        this.keepConnectType = keepConnectType;
    }

    public String getSocketName() {
        return socketName;
    }

    public boolean keepsConnectType() {
        return keepConnectType;
    }

    /** Opens the streams, registers with ConnectManager2 and starts reading message channels. */
    public void startConnect() throws IOException {
        input = socket.getInputStream();
        output = socket.getOutputStream();
        socket.setTcpNoDelay(true);
        running = true;
        ConnectManager2.getInstance().addSocket(this);
        if ("Cmd".equals(socketName) || "Touch".equals(socketName) || "Data".equals(socketName)) {
            reader = new Thread(new Runnable() {
                @Override
                public void run() {
                    readLoop();
                }
            }, socketName + "ReadThread");
            reader.start();
        }
    }

    private void readLoop() {
        while (running) {
            ConnectMessage msg = readMessage();
            if (msg == null) {
                break;
            }
            ConnectManager.getInstance().onMessageReceived(socketName, msg);
        }
        boolean lost = running;
        running = false;
        if (lost) {
            ConnectManager.getInstance().onChannelClosed(socketName);
        }
    }

    /** Reads one head and its payload; null when the channel ends or breaks. */
    ConnectMessage readMessage() {
        try {
            byte[] head = new byte[ConnectMessage.HEAD_LENGTH];
            if (readFully(head, 0, head.length) != head.length) {
                return null;
            }
            ConnectMessage msg = new ConnectMessage(false);
            msg.parseHead(head);
            byte[] data = new byte[msg.getLength()];
            if (readFully(data, 0, data.length) != data.length) {
                return null;
            }
            msg.setData(data);
            return msg;
        } catch (IOException e) {
            if (running) {
                Log.w(TAG, socketName + " read failed: " + e);
            }
            return null;
        }
    }

    private int readFully(byte[] buf, int offset, int size) throws IOException {
        int done = 0;
        while (done < size) {
            int n = input.read(buf, offset + done, size - done);
            if (n < 0) {
                return done;
            }
            done += n;
        }
        return done;
    }

    /** Writes head and payload; returns the bytes written or -1. */
    public synchronized int writeMessage(ConnectMessage msg) {
        if (output == null) {
            return -1;
        }
        try {
            int length = msg.getData() == null ? 0 : Math.min(msg.getLength(), msg.getData().length);
            msg.setLength(length);
            output.write(msg.toByteArray());
            if (length > 0) {
                output.write(msg.getData(), 0, length);
            }
            output.flush();
            return ConnectMessage.HEAD_LENGTH + length;
        } catch (IOException e) {
            Log.w(TAG, socketName + " write failed: " + e);
            return -1;
        }
    }

    public synchronized int writeBytes(byte[] buf, int size) {
        if (output == null) {
            return -1;
        }
        try {
            output.write(buf, 0, size);
            output.flush();
            return size;
        } catch (IOException e) {
            Log.w(TAG, socketName + " write failed: " + e);
            return -1;
        }
    }

    /** Reads exactly size bytes (fewer only at the end of the channel); -1 on error. */
    public int readBytes(byte[] buf, int size) {
        return readBytesAt(buf, 0, size);
    }

    public int readBytesAt(byte[] buf, int offset, int size) {
        if (input == null) {
            return -1;
        }
        try {
            int n = readFully(buf, offset, size);
            return n == 0 && size > 0 ? -1 : n;
        } catch (IOException e) {
            return -1;
        }
    }

    public int availableBytes() throws IOException {
        return input == null ? 0 : input.available();
    }

    /** Closes the connection; a blocked read ends. */
    public void release() {
        running = false;
        try {
            socket.close();
        } catch (IOException e) {
            Log.w(TAG, socketName + " close failed: " + e);
        }
    }

    public void closeSocket() {
        release();
        input = null;
        output = null;
    }
}
