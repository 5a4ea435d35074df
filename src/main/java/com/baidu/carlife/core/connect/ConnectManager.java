package com.baidu.carlife.core.connect;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaPresentationManager;
import com.baidu.galdera.core.message.ProtocolLogger;
import com.baidu.carlife.core.screen.video.VideoResolutionManager;
import com.baidu.carlife.core.connect.pairing.KeyExchange;
import com.baidu.carlife.core.connect.pairing.KeyExchangeCallback;
import com.baidu.galdera.core.connect.ByteConverter;
import com.baidu.galdera.protobuf.GalderaDeviceInfoProto;
import com.baidu.galdera.protobuf.GalderaProtocolVersionProto;
import com.baidu.galdera.protobuf.GalderaVideoEncoderInfoProto;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The link's state and its command-channel handshake. ConnectManager2 serves the channels; each
 * message read from the Cmd, Touch and Data channels comes here, is answered when it is part of
 * the handshake, and is then handed to every MessageHandler that cares about its service type
 * through TouchMessageDispatcher (what = service type, obj = the ConnectMessage).
 *
 * Handshake (head unit = HU, this phone = MD):
 * HU 0x18001 protocol version -> MD 0x10002 match status (4-byte int, 1 match / 2 no match);
 * HU 0x18003 HU info -> MD 0x10004 MD info; HU 0x18007 video encoder init -> MD 0x10008 with the
 * size and frame rate it will encode; then the RSA/AES key exchange of KeyExchange, after which
 * MD sends 0x1006E encrypt ready. HU 0x18009 starts and 0x1800A pauses the video encoder.
 */
public class ConnectManager {

    private static final String TAG = "ConnectManager";

    public static final int MSG_CONNECT_STATUS_DISCONNECTED = 1002;
    public static final int MSG_CONNECT_STATUS_CONNECTING = 1003;
    public static final int MSG_CONNECT_STATUS_CONNECTED = 1004;
    /** arg1 of a Message that carries a ConnectMessage to send on the command channel. */
    public static final int ARG_SEND_CMD = 1001;

    public static final int MSG_CMD_HU_PROTOCOL_VERSION = 0x18001;
    public static final int MSG_CMD_PROTOCOL_VERSION_MATCH_STATUS = 0x10002;
    public static final int MSG_CMD_HU_INFO = 0x18003;
    public static final int MSG_CMD_MD_INFO = 0x10004;
    public static final int MSG_CMD_VIDEO_ENCODER_INIT = 0x18007;
    public static final int MSG_CMD_VIDEO_ENCODER_INIT_DONE = 0x10008;
    public static final int MSG_CMD_VIDEO_ENCODER_START = 0x18009;
    public static final int MSG_CMD_VIDEO_ENCODER_PAUSE = 0x1800A;
    public static final int MSG_CMD_MD_ENCRYPT_READY = 0x1006E;

    public static final int PROTOCOL_VERSION_MATCH = 1;
    public static final int PROTOCOL_VERSION_NOT_MATCH = 2;
    /** Largest frame rate the phone encodes, whatever the head unit asks. */
    public static final int MAX_FRAME_RATE = 30;

    private static final ConnectManager INSTANCE = new ConnectManager();

    private Context context;
    private volatile boolean connected;
    private volatile boolean cmdConnected;
    private volatile boolean handshakeDone;
    private volatile boolean verified;
    private volatile GalderaDeviceInfoProto.GalderaDeviceInfo huInfo;
    private volatile int videoWidth;
    private volatile int videoHeight;
    private volatile int frameRate;
    private volatile VideoListener videoListener;
    /** Between init and uninit. */
    private volatile boolean started;
    /** The app's wireless-connect switch (setWirelessConnectEnabled). */
    private volatile boolean wirelessEnabled = true;
    /** The car screen's presentation side is told on the main thread (it works on views). */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Told when the head unit starts or pauses the video encoder. */
    public interface VideoListener {
        void onVideoStart(int width, int height, int frameRate);

        void onVideoPause();
    }

    private ConnectManager() {
    }

    public static ConnectManager getInstance() {
        return INSTANCE;
    }

    /** Opens the channels' server sockets and starts the discovery broadcast. */
    public void init(Context context) {
        this.context = context;
        started = true;
        ConnectManager2.getInstance().startAcceptThreads();
        ConnectManager2.getInstance().startUdpSendTimer();
    }

    public void uninit() {
        started = false;
        ConnectManager2.getInstance().release();
        ConnectManager2.getInstance().stopAcceptThreads();
        setConnected(false);
    }

    public Context getContext() {
        return context;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public boolean isConnected() {
        return connected;
    }

    /** A change is announced with MSG_CONNECT_STATUS_CONNECTED or _DISCONNECTED. */
    public void setConnected(boolean connected) {
        if (this.connected == connected) {
            return;
        }
        this.connected = connected;
        Log.i(TAG, "connected: " + connected);
        // The resolution settings are kept per car (vehicle channel) while a car is connected.
        if (connected) {
            VideoResolutionManager.getInstance().markConnected();
        } else {
            VideoResolutionManager.getInstance().disconnect();
        }
        // The phone's audio loop (TTS to the car) runs while a car is connected (GaldeRaSdk.setLoopEnabled).
        ConnectManager2.getInstance().setConnectionStopped(connected);
        if (!connected) {
            // Discovery pauses while a car is connected (ConnectManager2's broadcast timer); once the car
            // is gone it resumes, unless the app switched wireless connecting off.
            if (started && wirelessEnabled) {
                ConnectManager2.getInstance().setWifiConnectEnabled(true);
            }
            cmdConnected = false;
            handshakeDone = false;
            verified = false;
            KeyExchange.getInstance().reset();
        }
        TouchMessageDispatcher.dispatchEmpty(connected ? MSG_CONNECT_STATUS_CONNECTED
                : MSG_CONNECT_STATUS_DISCONNECTED);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    GalderaPresentationManager.getInstance().onVehicleConnected();
                } else {
                    GalderaPresentationManager.getInstance().onVehicleDisconnect();
                }
            }
        });
    }

    public void setConnectFlag(boolean connected) {
        setConnected(connected);
    }

    public void setCmdConnected(boolean cmdConnected) {
        this.cmdConnected = cmdConnected;
    }

    public boolean isHostConnected() {
        return cmdConnected;
    }

    public boolean isHandshakeDone() {
        return handshakeDone;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isWifiConnected() {
        int type = ConnectManager2.getInstance().getConnectType();
        return connected && (type == ConnectManager2.CONNECT_TYPE_FIVE
                || type == ConnectManager2.CONNECT_TYPE_NINE);
    }

    public void setWirelessConnectEnabled(boolean enabled) {
        wirelessEnabled = enabled;
        ConnectManager2.getInstance().setWifiConnectEnabled(enabled);
    }

    public GalderaDeviceInfoProto.GalderaDeviceInfo getHuInfo() {
        return huInfo;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getFrameRate() {
        return frameRate;
    }

    /** Sends the ConnectMessage in msg.obj on the command channel. */
    public boolean sendMessage(Message msg) {
        if (msg == null || !(msg.obj instanceof ConnectMessage)) {
            return false;
        }
        return writeCmd((ConnectMessage) msg.obj);
    }

    /** Every command sent goes through the protocol log (when it is switched on). */
    private boolean writeCmd(ConnectMessage msg) {
        ProtocolLogger.getInstance().onSend(msg);
        return ConnectManager2.getInstance().writeCmd(msg) > 0;
    }

    private boolean send(int serviceType, byte[] data) {
        ConnectMessage msg = new ConnectMessage(true);
        msg.setServiceType(serviceType);
        msg.setData(data);
        msg.setLength(data == null ? 0 : data.length);
        return writeCmd(msg);
    }

    /** Called by a channel's reader thread for each message it reads. */
    void onMessageReceived(String channel, ConnectMessage msg) {
        if ("Cmd".equals(channel)) {
            ProtocolLogger.getInstance().onReceive(msg);
        }
        try {
            handleHandshake(msg);
        } catch (InvalidProtocolBufferException e) {
            Log.w(TAG, "bad payload of " + msg + ": " + e.getMessage());
        }
        TouchMessageDispatcher.dispatchWithObject(msg.getServiceType(), ARG_SEND_CMD, 0, msg);
    }

    /** Called when a channel's reader ends; losing the command channel ends the link. */
    void onChannelClosed(String channel) {
        Log.i(TAG, channel + " channel closed");
        if ("Cmd".equals(channel)) {
            VideoListener listener = videoListener;
            if (listener != null) {
                listener.onVideoPause();
            }
            ConnectManager2.getInstance().resetConnection();
            setConnected(false);
        }
    }

    private void handleHandshake(ConnectMessage msg) throws InvalidProtocolBufferException {
        switch (msg.getServiceType()) {
            case MSG_CMD_HU_PROTOCOL_VERSION: {
                GalderaProtocolVersionProto.GalderaProtocolVersion version =
                        GalderaProtocolVersionProto.GalderaProtocolVersion.parseFrom(msg.getData());
                boolean match = version.getMinorVersion() == 0
                        && version.getMajorVersion() >= 1 && version.getMajorVersion() <= 4;
                handshakeDone = match;
                send(MSG_CMD_PROTOCOL_VERSION_MATCH_STATUS, ByteConverter.intToBytes(
                        match ? PROTOCOL_VERSION_MATCH : PROTOCOL_VERSION_NOT_MATCH));
                break;
            }
            case MSG_CMD_HU_INFO: {
                huInfo = GalderaDeviceInfoProto.GalderaDeviceInfo.parseFrom(msg.getData());
                send(MSG_CMD_MD_INFO, mdInfo().toByteArray());
                break;
            }
            case MSG_CMD_VIDEO_ENCODER_INIT: {
                GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo asked =
                        GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo.parseFrom(msg.getData());
                // Encoders want even sizes; the frame rate is capped.
                videoWidth = asked.getWidth() & ~1;
                videoHeight = asked.getHeight() & ~1;
                frameRate = Math.max(1, Math.min(asked.getFrameRate(), MAX_FRAME_RATE));
                // The car's own size is its default resolution (the box's resolution list is built from it).
                VideoResolutionManager.getInstance().setDefaultResolution(videoWidth, videoHeight);
                final int touchWidth = videoWidth;
                final int touchHeight = videoHeight;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        GalderaPresentationManager.getInstance().setTouchManagerSize(touchWidth, touchHeight);
                    }
                });
                send(MSG_CMD_VIDEO_ENCODER_INIT_DONE, GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo
                        .newBuilder().setWidth(videoWidth).setHeight(videoHeight).setFrameRate(frameRate)
                        .build().toByteArray());
                if (handshakeDone) {
                    startKeyExchange();
                }
                break;
            }
            case MSG_CMD_VIDEO_ENCODER_START: {
                VideoListener listener = videoListener;
                if (listener != null && videoWidth > 0) {
                    listener.onVideoStart(videoWidth, videoHeight, frameRate);
                }
                break;
            }
            case MSG_CMD_VIDEO_ENCODER_PAUSE: {
                VideoListener listener = videoListener;
                if (listener != null) {
                    listener.onVideoPause();
                }
                break;
            }
            default:
                break;
        }
    }

    private void startKeyExchange() {
        KeyExchange.getInstance().setRsaKeyRequested(true);
        KeyExchange.getInstance().runExchange(new KeyExchangeCallback() {
            @Override
            public void onResult(boolean success) {
                verified = success;
                Log.i(TAG, "key exchange " + (success ? "done" : "failed"));
                if (success) {
                    send(MSG_CMD_MD_ENCRYPT_READY, null);
                }
            }
        });
    }

    private GalderaDeviceInfoProto.GalderaDeviceInfo mdInfo() {
        GalderaDeviceInfoProto.GalderaDeviceInfo.Builder info =
                GalderaDeviceInfoProto.GalderaDeviceInfo.newBuilder().setOs("Android")
                        .setSdkInt(Build.VERSION.SDK_INT);
        if (Build.BOARD != null) info.setBoard(Build.BOARD);
        if (Build.BRAND != null) info.setBrand(Build.BRAND);
        if (Build.DEVICE != null) info.setDevice(Build.DEVICE);
        if (Build.MANUFACTURER != null) info.setManufacturer(Build.MANUFACTURER);
        if (Build.MODEL != null) info.setModel(Build.MODEL);
        if (Build.PRODUCT != null) info.setProduct(Build.PRODUCT);
        if (Build.VERSION.RELEASE != null) info.setRelease(Build.VERSION.RELEASE);
        return info.build();
    }
}
