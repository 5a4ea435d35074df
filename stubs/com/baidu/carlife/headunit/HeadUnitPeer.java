package com.baidu.carlife.headunit;

import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.galdera.protobuf.GalderaCarHardKeyCodeProto;
import com.baidu.galdera.protobuf.GalderaDeviceInfoProto;
import com.baidu.galdera.protobuf.GalderaHuRsaPublicKeyResponseProto;
import com.baidu.galdera.protobuf.GalderaMdAesKeyRequestProto;
import com.baidu.galdera.protobuf.GalderaProtocolVersionProto;
import com.baidu.galdera.protobuf.GalderaTouchActionProto;
import com.baidu.galdera.protobuf.GalderaVideoEncoderInfoProto;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the car's head unit, the device on the other end of the link. It connects to the
 * app's channel servers on this machine (host from the system property "headunit.host", default
 * 127.0.0.1; ports as ConnectManager2 serves them), does the handshake and the RSA/AES key
 * exchange as ConnectManager and KeyExchange define them, reads projected video frames and the
 * audio channels (decrypting TTS data with the session key), and sends touches back. Every answer is computed from what it received: its RSA key is
 * made here, the AES key it acknowledges is the one it decrypted, and a touch lands at the centre
 * of the video size the phone announced.
 *
 * Run against the started app: java -cp target/classes:&lt;protobuf-java jar&gt;
 * com.baidu.carlife.headunit.HeadUnitPeer [host]
 */
public class HeadUnitPeer implements Closeable {

    public static final int PORT_CMD = 7240;
    public static final int PORT_VIDEO = 8240;
    public static final int PORT_MEDIA = 9240;
    public static final int PORT_TTS = 9241;
    public static final int PORT_VR = 9242;
    public static final int PORT_TOUCH = 9340;
    public static final int PORT_DATA = 9440;

    public static final int MSG_VIDEO_DATA = 0x20001;
    public static final int MSG_VIDEO_HEARTBEAT = 0x20002;
    public static final int MSG_TOUCH_ACTION = 0x68001;

    /** A frame read from the video channel. */
    public static final class Frame {
        public final int timestamp;
        public final byte[] data;
        public final long crc;

        Frame(int timestamp, byte[] data) {
            this.timestamp = timestamp;
            this.data = data;
            CRC32 crc32 = new CRC32();
            crc32.update(data);
            this.crc = crc32.getValue();
        }
    }

    /** A message read from an audio channel (media, TTS or VR): 12-byte head and payload. */
    public static final class AudioPacket {
        public final String channel;
        public final int type;
        /** The payload; TTS data is decrypted with the session's AES key once paired. */
        public final byte[] data;

        AudioPacket(String channel, int type, byte[] data) {
            this.channel = channel;
            this.type = type;
            this.data = data;
        }
    }

    private final String host;
    private final KeyPair rsa;
    private Socket cmd, video, media, tts, vr, touch, data;
    private final BlockingQueue<ConnectMessage> cmdIn = new LinkedBlockingQueue<ConnectMessage>();
    private final BlockingQueue<ConnectMessage> dataIn = new LinkedBlockingQueue<ConnectMessage>();
    private final BlockingQueue<Frame> frames = new LinkedBlockingQueue<Frame>();
    private final BlockingQueue<AudioPacket> audio = new LinkedBlockingQueue<AudioPacket>();
    private volatile String aesKey;
    private volatile boolean running = true;
    private volatile boolean pairing = true;

    public HeadUnitPeer() {
        this(System.getProperty("headunit.host", "127.0.0.1"));
    }

    public HeadUnitPeer(String host) {
        this.host = host;
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024);
            rsa = gen.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Connects the six channels, retrying until the app's servers accept or the time runs out. */
    public void connect(long timeoutMs) throws IOException, InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        cmd = open(PORT_CMD, end);
        video = open(PORT_VIDEO, end);
        media = open(PORT_MEDIA, end);
        tts = open(PORT_TTS, end);
        vr = open(PORT_VR, end);
        touch = open(PORT_TOUCH, end);
        thread("HuCmdReader", new Runnable() {
            public void run() {
                readMessages(cmd, cmdIn);
            }
        });
        thread("HuVideoReader", new Runnable() {
            public void run() {
                readVideo();
            }
        });
        for (final Socket s : new Socket[] {media, tts, vr}) {
            final String name = s == media ? "Media" : s == tts ? "TTS" : "VR";
            thread("Hu" + name + "Reader", new Runnable() {
                public void run() {
                    readAudio(name, s);
                }
            });
        }
        thread("HuHeartbeat", new Runnable() {
            public void run() {
                heartbeat();
            }
        });
    }

    private Socket open(int port, long end) throws IOException, InterruptedException {
        while (true) {
            try {
                Socket s = new Socket();
                s.connect(new InetSocketAddress(host, port), 1000);
                s.setTcpNoDelay(true);
                return s;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    private void thread(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    public void sendCmd(int serviceType, byte[] data) throws IOException {
        write(cmd, serviceType, data);
    }

    private static synchronized void write(Socket socket, int serviceType, byte[] data)
            throws IOException {
        ConnectMessage msg = new ConnectMessage(true);
        msg.setServiceType(serviceType);
        msg.setData(data);
        msg.setLength(data == null ? 0 : data.length);
        OutputStream out = socket.getOutputStream();
        out.write(msg.toByteArray());
        if (data != null) {
            out.write(data);
        }
        out.flush();
    }

    /** Next command message from the phone, or null after the timeout. */
    public ConnectMessage awaitCmd(int serviceType, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            ConnectMessage msg = cmdIn.poll(Math.max(1, end - System.currentTimeMillis()),
                    TimeUnit.MILLISECONDS);
            if (msg == null || msg.getServiceType() == serviceType) {
                return msg;
            }
        }
    }

    /**
     * Sends protocol version, head-unit info and the video size it wants; returns the phone's
     * answer to the video size (0x10008), or null when one step was not answered.
     */
    public GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo handshake(int width, int height,
            int frameRate, long timeoutMs) throws Exception {
        sendCmd(0x18001, GalderaProtocolVersionProto.GalderaProtocolVersion.newBuilder()
                .setMajorVersion(1).setMinorVersion(0).build().toByteArray());
        ConnectMessage match = awaitCmd(0x10002, timeoutMs);
        if (match == null || readInt(match.getData(), 0) != 1) {
            return null;
        }
        sendCmd(0x18003, GalderaDeviceInfoProto.GalderaDeviceInfo.newBuilder().setOs("Linux")
                .setModel("HeadUnitPeer").setBtaddress("00:11:22:33:44:55").build().toByteArray());
        if (awaitCmd(0x10004, timeoutMs) == null) {
            return null;
        }
        sendCmd(0x18007, GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo.newBuilder()
                .setWidth(width).setHeight(height).setFrameRate(frameRate).build().toByteArray());
        ConnectMessage done = awaitCmd(0x10008, timeoutMs);
        return done == null ? null
                : GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo.parseFrom(done.getData());
    }

    /** A head unit without pairing leaves the phone's key requests unanswered. */
    public void setPairing(boolean pairing) {
        this.pairing = pairing;
    }

    /** The AES session key the phone sent, once the key exchange went through. */
    public String getAesKey() {
        return aesKey;
    }

    public void startVideo() throws IOException {
        sendCmd(0x18009, null);
    }

    public Frame awaitFrame(long timeoutMs) throws InterruptedException {
        return frames.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    public AudioPacket awaitAudio(long timeoutMs) throws InterruptedException {
        return audio.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    /** Sends one touch action (MotionEvent action code) at x, y on the touch channel. */
    public void sendTouch(int action, int x, int y) throws IOException {
        write(touch, MSG_TOUCH_ACTION, GalderaTouchActionProto.GalderaTouchAction.newBuilder()
                .setAction(action).setX(x).setY(y).build().toByteArray());
    }

    /** Sends one of the car's hard keys (wheel/knob key code) on the touch channel. */
    public void sendHardKey(int keyCode) throws IOException {
        write(touch, 0x68008, GalderaCarHardKeyCodeProto.GalderaCarHardKeyCode.newBuilder()
                .setKeycode(keyCode).build().toByteArray());
    }

    /** Connects the data channel (file transfer), which the phone accepts once linked. */
    public void connectData(long timeoutMs) throws IOException, InterruptedException {
        data = open(PORT_DATA, System.currentTimeMillis() + timeoutMs);
        thread("HuDataReader", new Runnable() {
            public void run() {
                readMessages(data, dataIn);
            }
        });
    }

    /** Sends one message on the data channel (e.g. 0x70005: stop the transfer). */
    public void sendData(int serviceType, byte[] payload) throws IOException {
        write(data, serviceType, payload);
    }

    /** Next data-channel message from the phone, or null after the timeout. */
    public ConnectMessage awaitData(long timeoutMs) throws InterruptedException {
        return dataIn.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    private void readMessages(Socket socket, BlockingQueue<ConnectMessage> queue) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] head = new byte[ConnectMessage.HEAD_LENGTH];
            while (running) {
                in.readFully(head);
                ConnectMessage msg = new ConnectMessage(false);
                msg.parseHead(head);
                byte[] data = new byte[msg.getLength()];
                in.readFully(data);
                msg.setData(data);
                if (socket == cmd && pairing) {
                    answerKeyExchange(msg);
                }
                queue.add(msg);
            }
        } catch (IOException e) {
            running = false;
        }
    }

    private void answerKeyExchange(ConnectMessage msg) throws IOException {
        if (msg.getServiceType() == 0x1006A) { // MD asks for the RSA public key
            String key = Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded());
            sendCmd(0x1806B, GalderaHuRsaPublicKeyResponseProto.GalderaHuRsaPublicKeyResponse
                    .newBuilder().setRsaPublicKey(key).build().toByteArray());
        } else if (msg.getServiceType() == 0x1006C) { // MD sends the AES key under that RSA key
            try {
                String encrypted = GalderaMdAesKeyRequestProto.GalderaMdAesKeyRequest
                        .parseFrom(msg.getData()).getAesKey();
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
                String key = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)),
                        StandardCharsets.UTF_8);
                if (key.length() == 16) { // an AES-128 key; anything else is not acknowledged
                    aesKey = key;
                    sendCmd(0x1806D, null);
                }
            } catch (Exception e) {
                aesKey = null;
            }
        }
    }

    private void readVideo() {
        try {
            DataInputStream in = new DataInputStream(video.getInputStream());
            byte[] head = new byte[12];
            while (running) {
                in.readFully(head);
                int length = readInt(head, 0);
                byte[] data = new byte[length];
                in.readFully(data);
                if (readInt(head, 8) == MSG_VIDEO_DATA) {
                    frames.add(new Frame(readInt(head, 4), data));
                }
            }
        } catch (IOException e) {
            running = false;
        }
    }

    private void readAudio(String channel, Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] head = new byte[12];
            while (running) {
                in.readFully(head);
                byte[] data = new byte[readInt(head, 0)];
                in.readFully(data);
                int type = readInt(head, 8);
                if ("TTS".equals(channel) && type == 0x40003 && aesKey != null && data.length > 0) {
                    Cipher cipher = Cipher.getInstance("AES");
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(
                            aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
                    data = cipher.doFinal(data);
                }
                audio.add(new AudioPacket(channel, type, data));
            }
        } catch (Exception e) {
            // channel closed, or data that does not decrypt under the session key
        }
    }

    /** The video channel's heartbeat: a 12-byte head with no payload, once a second. */
    private void heartbeat() {
        byte[] head = new byte[12];
        writeInt(head, 8, MSG_VIDEO_HEARTBEAT);
        while (running) {
            try {
                synchronized (video) {
                    writeInt(head, 4, (int) (System.currentTimeMillis() / 1000));
                    video.getOutputStream().write(head);
                    video.getOutputStream().flush();
                }
                Thread.sleep(1000);
            } catch (Exception e) {
                return;
            }
        }
    }

    static int readInt(byte[] b, int off) {
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8)
                | (b[off + 3] & 0xff);
    }

    static void writeInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >> 24);
        b[off + 1] = (byte) (v >> 16);
        b[off + 2] = (byte) (v >> 8);
        b[off + 3] = (byte) v;
    }

    @Override
    public void close() {
        running = false;
        for (Socket s : new Socket[] {cmd, video, media, tts, vr, touch, data}) {
            try {
                if (s != null) {
                    s.close();
                }
            } catch (IOException ignored) {
                // closing
            }
        }
    }

    /** Runs the whole exchange once against the app and prints what it got. */
    public static void main(String[] args) throws Exception {
        HeadUnitPeer peer = args.length > 0 ? new HeadUnitPeer(args[0]) : new HeadUnitPeer();
        peer.connect(60000);
        System.out.println("channels connected to " + peer.host);
        GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo size = peer.handshake(800, 480, 30, 10000);
        System.out.println("handshake: " + (size == null ? "no answer" : size.getWidth() + "x" + size.getHeight()));
        ConnectMessage ready = peer.awaitCmd(0x1006E, 30000);
        System.out.println("pairing: " + (ready != null ? "done, AES key " + peer.getAesKey().length() + " chars" : "no answer"));
        peer.startVideo();
        Frame frame = peer.awaitFrame(30000);
        System.out.println("frame: " + (frame == null ? "none" : frame.data.length + " bytes, crc " + Long.toHexString(frame.crc)));
        if (size != null) {
            peer.sendTouch(0, size.getWidth() / 2, size.getHeight() / 2);
            peer.sendTouch(1, size.getWidth() / 2, size.getHeight() / 2);
            System.out.println("touch sent at " + size.getWidth() / 2 + "," + size.getHeight() / 2);
        }
        peer.close();
    }
}
