package com.baidu.galdera.core.connect;

import com.baidu.carlife.core.connect.ConnectManager;

import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

/**
 * The link over a USB accessory (AOA): the head unit multiplexes the channels on the accessory's
 * one stream, each piece framed as channel id (1 Cmd, 2 Video, 3 Media, 4 TTS, 5 VR, 6 Touch,
 * 7 Data), length and bytes (big-endian ints). Each channel is bridged to the app's own server
 * socket for it on the loopback, so ConnectManager2 serves USB and Wi-Fi alike.
 */
public class AoaConnectManager {

    private static final String TAG = "AoaConnectManager";
    /** Server ports of channels 1 to 7, as ConnectManager2 opens them. */
    static final int[] PORTS = {7240, 8240, 9240, 9241, 9242, 9340, 9440};

    private static final AoaConnectManager INSTANCE = new AoaConnectManager();

    private ParcelFileDescriptor accessoryFd;
    private OutputStream accessoryOut;
    private final Socket[] channels = new Socket[PORTS.length];
    private volatile boolean running;

    public static AoaConnectManager getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return running;
    }

    /** Opens the accessory (permission already granted) and starts bridging its channels. */
    public synchronized void initAoaConnect(Context context, UsbAccessory accessory) {
        if (running || accessory == null) {
            return;
        }
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        accessoryFd = usbManager.openAccessory(accessory);
        if (accessoryFd == null) {
            Log.w(TAG, "cannot open accessory " + accessory);
            return;
        }
        ConnectManager.getInstance().init(context);
        final InputStream in = new FileInputStream(accessoryFd.getFileDescriptor());
        accessoryOut = new FileOutputStream(accessoryFd.getFileDescriptor());
        running = true;
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                readAccessory(in);
            }
        }, "AoaReader");
        reader.start();
    }

    private void readAccessory(InputStream in) {
        DataInputStream data = new DataInputStream(in);
        try {
            while (running) {
                int channel = data.readInt();
                byte[] bytes = new byte[data.readInt()];
                data.readFully(bytes);
                Socket socket = channel(channel);
                if (socket != null) {
                    socket.getOutputStream().write(bytes);
                    socket.getOutputStream().flush();
                }
            }
        } catch (IOException e) {
            Log.i(TAG, "accessory closed: " + e.getMessage());
        }
        uninit();
    }

    /** The loopback connection of one channel, opened on its first use. */
    private synchronized Socket channel(final int channel) throws IOException {
        if (channel < 1 || channel > PORTS.length) {
            return null;
        }
        if (channels[channel - 1] == null) {
            final Socket socket = new Socket(InetAddress.getLoopbackAddress(), PORTS[channel - 1]);
            channels[channel - 1] = socket;
            Thread pump = new Thread(new Runnable() {
                @Override
                public void run() {
                    pumpToAccessory(channel, socket);
                }
            }, "AoaChannel" + channel);
            pump.start();
        }
        return channels[channel - 1];
    }

    private void pumpToAccessory(int channel, Socket socket) {
        byte[] buf = new byte[16 * 1024];
        try {
            InputStream in = socket.getInputStream();
            int n;
            while (running && (n = in.read(buf)) > 0) {
                synchronized (this) {
                    if (accessoryOut == null) {
                        return;
                    }
                    byte[] head = new byte[8];
                    writeInt(head, 0, channel);
                    writeInt(head, 4, n);
                    accessoryOut.write(head);
                    accessoryOut.write(buf, 0, n);
                    accessoryOut.flush();
                }
            }
        } catch (IOException e) {
            Log.i(TAG, "channel " + channel + " closed: " + e.getMessage());
        }
        synchronized (this) {
            if (channels[channel - 1] == socket) {
                channels[channel - 1] = null;
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // closing
                }
            }
        }
    }

    private static void writeInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >> 24);
        b[off + 1] = (byte) (v >> 16);
        b[off + 2] = (byte) (v >> 8);
        b[off + 3] = (byte) v;
    }

    public synchronized void uninit() {
        running = false;
        for (int i = 0; i < channels.length; i++) {
            if (channels[i] != null) {
                try {
                    channels[i].close();
                } catch (IOException ignored) {
                    // closing
                }
                channels[i] = null;
            }
        }
        accessoryOut = null;
        if (accessoryFd != null) {
            try {
                accessoryFd.close();
            } catch (IOException ignored) {
                // closing
            }
            accessoryFd = null;
        }
    }
}
