/*
 * Java side of a native streaming client bound to one pad id. It starts and stops playback and
 * passes touch, key, sensor, location, audio, video and message input to native methods.
 * postEventFromNative has no Java caller; it queues each event on a Handler tied to the building
 * thread's Looper, or the main Looper, so EventHandler callbacks run on that thread. Events reach
 * the app only after setEventHandler. destory clears both the handler and the pad id, after which
 * the senders that check the id skip their native calls.
 */
package com.gc.brivitor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import gamebox.Logger2;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public final class Player {
    /**
     * Bit flags combined into the play type passed to native play; video plus audio is 0x03.
     */
    public static final int PLAY_VIDEO = 0x01;
    public static final int PLAY_AUDIO = 0x02;
    public static final int PLAY_SUBTITLE = 0x04;

    /**
     * Sensor type codes chosen between in sendInputSensor.
     */
    public static final int SENSOR_TYPE_GRAVITY = 0; //gravity
    public static final int SENSOR_TYPE_MAGNETOMETER = 1; //magnetometer
    public static final int SENSOR_TYPE_GYRO = 2; //gyroscope
    public static final int SENSOR_TYPE_ALTIMETER = 3; //altimeter
    public static final int SENSOR_TYPE_ACCELEROMETER = 4; //accelerometer

    public static final int CONTROL_SERVICE_CONNECT_SUCCESS = 0x2000;
    public static final int CONTROL_SERVICE_WRONG_PAD_INFO = 0x2001;
    public static final int CONTROL_SERVICE_WRONG_SERVER_INFO = 0x2002;
    public static final int CONTROL_SERVICE_CONNECT_FAILED = 0x2005;

    public static final int PLAYING_SERVICE_WRONG_PAD_INFO = 0x4001;
    public static final int PLAYING_SERVICE_INIT_ERROR = 0x4002;
    public static final int PLAYING_SERVICE_ALREADY_PLAYING = 0x4003;
    public static final int PLAYING_ALL_CONTROL_CONNECT_FAILED = 0x4004;

    public static final int CHECK_CONTROL_CREATE_SOCKET_ERROR = 0x3002;
    public static final int CHECK_CONTROL_CONNECT_FAILED = 0x3004;
    public static final int CHECK_CONTROL_CONNECTFD_NOTMATCH = 0x3005;

    public static final int SEND_KEY_DOWN = 1;
    public static final int SEND_KEY_UP = 2;
    public static final int SEND_PAD_TOUCH_DOWN = 4;
    public static final int SEND_PAD_MOVE = 8;
    public static final int SEND_PAD_TOUCH_UP = 16;

    /**
     * Read by EventNotifyHandler on the Looper thread and by the onEvent methods. Null means
     * events are logged or dropped.
     */
    private EventHandler eventHandler = null;
    /**
     * Passed to every per-pad native call. Null or empty makes the methods that test
     * TextUtils.isEmpty skip their work or return -2.
     */
    private String PadId = "";
    private byte[] lock = new byte[0];
    private EventNotifyHandler mEventNotifyHandler = null;

    public Player(String padid) {
        Looper looper;
        // Prefers the calling thread's Looper; a thread without one falls back to the main Looper.
        // If neither exists, the handler stays null and postEventFromNative drops every event.
        if ((looper = Looper.myLooper()) != null) {
            mEventNotifyHandler = new EventNotifyHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventNotifyHandler = new EventNotifyHandler(this, looper);
        } else {
            mEventNotifyHandler = null;
        }

        this.PadId = padid;
    }

    public final void setEventHandler(EventHandler eventhandler) {
        this.eventHandler = eventhandler;
    }

    private void onEvent(int event) {

        if (eventHandler == null) {
            Logger2.debug("Must call setEventHandler first.");
            return;
        }

    }

    /**
     * Calls the handler straight away on the calling thread, without passing through the Handler
     * queue.
     */
    private void onEventII(int i, int j, int k) {

        if (eventHandler == null) {
            Logger2.debug("Must call setEventHandler first.");
            return;
        }

        eventHandler.onEventII(i, j, k);

    }

    private void onEventPI(int i, java.nio.ByteBuffer bytebuffer, int j) {

        if (eventHandler == null) {
            Logger2.debug("Must call setEventHandler first.");
            return;
        }

        eventHandler.onEventPI(i, bytebuffer, j);

    }

    /**
     * Event codes checked in handleMessage. Only the two transparent-message codes get their own
     * handling; any other code goes to onEventII.
     */
    public class EventCode {
        public static final int NOTIFY_EVENT_BASE = 9216;
        public static final int EVENT_SYS_SESSION_EXPIRED = NOTIFY_EVENT_BASE + 0;

        public static final int EVENT_VIDEO_UPDATE_INFO_W_H = 21520;
        public static final int EVENT_VIDEO_UPDATE_DATA = 21521;
        public static final int EVENT_AUDIO_UPDATE_DATA = 46096;
        public static final int EVENT_AUDIO_UPDATE_INFO = 46097;

        public static final int EVENT_VIDEO_QUALITYLEVEL_CHANGE = 21526;
        public static final int EVENT_VIDEO_FRAME_INFO = 21529;

        public static final int EVENT_CONTROL_FPS_CHANGE = 21536;
        public static final int EVENT_CONTROL_BITRATE_CHANGE = 21537;
        public static final int EVENT_CONTROL_ENCODE_CHANGE = 21538;
        public static final int EVENT_CONTROL_RESOLUTION_CHANGE = 21539;
        public static final int EVENT_CONTROL_MAXIDR_CHANGE = 21540;

        public static final int EVENT_SENSOR_INFO = 21541;

        public static final int EVENT_CONTROL_TRANSPARENT_MSG = 21553;
        public static final int EVENT_CONTROL_TRANSPARENT_MSG_R = 21554;

        public static final int EVENT_CONTROL_DELAY = 17431;

        public static final int EVENT_SCREEN_STATUS = 25621;

        public static final int EVENT_CONTROL_CONNECT_FAILED = 13312;
        /**
         * Equals 13316.
         */
        public static final int EVENT_CONTROL_CTL_TIME_LIMITED = 13312 + 4;

        public static final int EVENT_PLAY_FAILED = 33792;
        public static final int EVENT_PLAY_RECONNECT = 33793;
    }

    public interface EventHandler {
        public abstract void onEventII(int what, int ext1, int ext2);

        public abstract void onEventPI(int i, java.nio.ByteBuffer byteBuffer, int j);

        void onTransparentMsg(int channel, String data, String bizType);

        void onTransparentMsgFail(int channel, int errorCode, String bizType);
    }

    public static native int connectControlTest(String host, int port);

    public static native void onInit(String str, String str1);

    public static native String getErrMsg(int errCode);

    public final String getErrorMsg(int errCode) {
        return getErrMsg(errCode);
    }

    public final int startPlay(int audioEnable, int videoEnable, String libPlayerPath, boolean dynamic,
                               boolean lowLatencyMode, int isHardEncode, int bitrate, int resolutionLevel,
                               int fps, int bufferSize) {
        int i;
        // dynamic decides whether audio joins video in the play type: true gives 0x03, false gives
        // 0x01.
        if (dynamic) i = (PLAY_VIDEO | PLAY_AUDIO);
        else i = PLAY_VIDEO;
        int flags;
        // Bits 16 and 8 are always set (0x10100); low latency also sets bit 0, giving 0x10101.
        if (lowLatencyMode) {
            flags = (1 << 16) | (1 << 8) | 1;
        } else
            flags = (1 << 16) | (1 << 8);
        Logger2.info("isHardEncode:" + isHardEncode + " bitrate=" + bitrate + " resolutionLevel=" + resolutionLevel + " fps=" + fps);
        // The final mode argument is always 1 on this path.
        int ret = play(this.PadId, libPlayerPath, audioEnable, videoEnable, i, flags, isHardEncode, bitrate, resolutionLevel, fps, bufferSize, 1);
        // A native result of -1 is reported as 10005; any other value is returned unchanged.
        if (-1 == ret) {
            return 10005;
        } else {
            return ret;
        }
    }

    private native int play(String padId, String libPlayerPath, int audioEnable, int videoEnable, int playType,
                            int flags, int isHardEncode, int bitrate, int resolutionLevel, int fps, int bufferSize,
                            int mode);

    public final void setPlayType(boolean flag) {
        // Same mapping as startPlay: true adds audio to video.
        int playtype = PLAY_VIDEO;
        if (flag)
            playtype = (PLAY_VIDEO | PLAY_AUDIO);
        Logger2.debug(this.PadId + ":" + flag);
        setPlayType(this.PadId, playtype);
    }

    private native void setPlayType(String padId, int playtype);

    public final void stop() {
        stop(this.PadId);
    }

    private native synchronized void stop(String arg);

    /**
     * Makes no native call and does not stop playback. Wrappers that don't check PadId, such as
     * stop, setupPlay or sendKeyEvent, pass null to native after this.
     */
    public final void destory() {
        this.eventHandler = null;
        this.PadId = null;
    }

    /**
     * The arrays are handed to native unchanged.
     */
    public final void sendPadTouchEvent(int action, int pointindex, int x[], int y[], float s[]) {
        sendPadTouchEvent(this.PadId, action, pointindex, x, y, s);
    }

    private native void sendPadTouchEvent(String padId, int action, int pointindex, int x[], int y[], float s[]);

    public final void sendKeyEvent(int keycode, int action) {
        sendKeyEvent(this.PadId, keycode, action);
    }

    private native void sendKeyEvent(String padId, int keycode, int action);

    private native void sendCharEvent(String padId, int action, String text, int count);

    public final native void getIFrame(String padId);

    public final void setupPlay(int width, int height, int frameCount) {
        Logger2.debug("frameCount:" + frameCount);
        setupPlay(this.PadId, width, height, frameCount);
    }

    private native void setupPlay(String padId, int width, int height, int i);

    public final void getIFrame() {
        getIFrame(this.PadId);
    }

    public final void setPadBitrate(int bitrate) {
        setBitrate(this.PadId, bitrate);
    }

    public final void setPadEncodeType(int encodeType) {
        setEncodeType(this.PadId, encodeType);
    }

    public final void setPadResolutionLevel(int resolutionLevel) {
        setResolutionlevel(this.PadId, resolutionLevel);
    }

    /**
     * Does nothing without a pad id or for an unknown type. The altimeter takes only x and y, and
     * z is dropped.
     */
    public final void sendInputSensor(int type, float x, float y, float z) {
        if (!TextUtils.isEmpty(PadId)) {
            switch (type) {
                case SENSOR_TYPE_GRAVITY:
                    sendInputGravity(this.PadId, x, y, z);
                    break;
                case Player.SENSOR_TYPE_MAGNETOMETER:
                    sendInputMagnetometer(this.PadId, x, y, z);
                    break;
                case Player.SENSOR_TYPE_GYRO:
                    sendInputGyro(this.PadId, x, y, z);
                    break;
                case Player.SENSOR_TYPE_ALTIMETER:
                    sendInputAltimeter(this.PadId, x, y);
                    break;
                case Player.SENSOR_TYPE_ACCELEROMETER:
                    sendInputAccelerometer(this.PadId, x, y, z);
                    break;
            }

        }
    }

    public final void sendInputLocation(float latitude, float longitude, float altitude, float horizontal, float vertical, float course, float speed, float floor, String timestamp) {
        if (!TextUtils.isEmpty(PadId)) {
            sendInputLocation(this.PadId, latitude, longitude, altitude, horizontal, vertical, course, speed, floor, timestamp);
        }
    }

    /**
     * Returns -2 when there is no pad id; otherwise returns the native result. sendVideo follows
     * the same rule.
     */
    public final int sendAudio(int type, byte[] data) {
        return TextUtils.isEmpty(this.PadId) ? -2 : sendAudio(this.PadId, type, data);
    }

    public final int sendVideo(int type, byte[] data) {
        return TextUtils.isEmpty(this.PadId) ? -2 : sendVideo(this.PadId, type, data);
    }

    /**
     * Skipped with no error when the pad id is empty.
     */
    public final void sendTransparentMessage(int channel, String message, String srcPadCode) {
        if (!TextUtils.isEmpty(PadId)) {
            sendTransparentMsg(this.PadId, channel, message, srcPadCode);
        }
    }

    public static native void showLog(String log);

    public static native void updateLoginData(int type, String sess, String userkey, String url, int httpPort);

    public static native int updatePadList(String padList);

    public static native void RequestControlGrant(String padId, boolean grant);

    public static native void setBitrate(String padId, int bitrate);

    public static native void setEncodeType(String padId, int encodeType);

    public static native void setResolutionlevel(String padId, int resolutionLevel);

    public static native int telnet(String server, int port);

    private static native int sendVideo(String padId, int type, byte[] data);

    private static native int sendAudio(String padId, int type, byte[] data);

    public static native void sendInputAccelerometer(String padId, float x, float y, float z);

    public static native void sendInputGyro(String padId, float x, float y, float z);

    public static native void sendInputMagnetometer(String padId, float x, float y, float z);

    public static native void sendInputAltimeter(String padId, float altitude, float relativeAlt);

    public static native void sendInputGravity(String padId, float x, float y, float z);

    public static native void sendInputLocation(String padId, float latitude, float longitude, float altitude, float horizontal, float vertical, float course, float speed, float floor, String timestamp);

    public static native void sendTransparentMsg(String padCode, int channel, String message, String srcPadCode);

    /**
     * Holds an explicit reference to its Player, since the class is static and has no outer
     * instance.
     */
    static class EventNotifyHandler extends Handler {

        private Player mPlayer;

        EventNotifyHandler(Player player, Looper looper) {
            super(looper);
            mPlayer = player;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EventCode.EVENT_CONTROL_TRANSPARENT_MSG:
                    Log.d("RendfingerTest","EVENT_CONTROL_TRANSPARENT_MSG = 21553");
                    if (mPlayer.eventHandler != null) {
                        try {
                            // msg.obj must be a JSON string with "data" and "binder" keys. Bad
                            // JSON or a missing key throws JSONException, which is printed, and
                            // the message is then dropped. "binder" is passed on as the bizType.
                            JSONObject object = new JSONObject((String) msg.obj);
                            mPlayer.eventHandler.onTransparentMsg(msg.arg1, object.getString("data"), object.getString("binder"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case EventCode.EVENT_CONTROL_TRANSPARENT_MSG_R:
                    Log.d("RendfingerTest","EVENT_CONTROL_TRANSPARENT_MSG_R = 21554");
                    if (mPlayer.eventHandler != null) {
                        // A failed message carries the channel in arg1, the error code in arg2 and
                        // the biz type string in obj.
                        mPlayer.eventHandler.onTransparentMsgFail(msg.arg1, msg.arg2, (String) msg.obj);
                    }
                    break;
                default:
                    if (mPlayer.eventHandler != null) {
                        // For any other code, what, arg1 and arg2 are forwarded and obj is
                        // ignored.
                        mPlayer.eventHandler.onEventII(msg.what, msg.arg1, msg.arg2);
                    }
                    break;
            }
        }
    }

    /**
     * Queues the event and returns, so the native caller never runs app callbacks on its own
     * thread.
     */
    private static void postEventFromNative(Object player_ref, int what, int arg1, int arg2, Object obj) {

        Player player = (Player) player_ref;
        // Events for a null player, or a player without a handler, are dropped.
        if (player != null && player.mEventNotifyHandler != null) {
            // obtainMessage takes a Message from Android's pool. sendMessage queues it, so
            // handleMessage runs later on the handler's Looper thread.
            Message message = player.mEventNotifyHandler.obtainMessage(what, arg1, arg2, obj);
            player.mEventNotifyHandler.sendMessage(message);
        }
    }
}
