/*
 * Wraps one push-socket event in a pooled object obtained through ObjectPool: its text, bytes or
 * close status, plus a timestamp. The factories fill in the fields and call prepare, which sorts a
 * text frame into a MessageType by searching it for protocol tags. PushServiceManager then
 * switches on that type. The connection-reply helpers read the same text for the connected flag
 * and the heartbeat settings, and clear resets every field so a reused instance starts empty.
 */
package com.baidu.iov.v2x.flashtrans.server.network.websocket;

import com.baidu.iov.v2x.flashtrans.logging.LogHelper;
import com.baidu.iov.v2x.flashtrans.server.util.ObjectPool;

import okio.ByteString;

/**
 * websocket返回消息封装类.
 *
 */
public class PushServiceInfo extends ObjectPool {

    private static final String TAG = PushServiceInfo.class.getSimpleName();

    private static final String TAG_NONE = "none";

    private static final String TAG_CONNECTED = "ctd=";
    private static final String TAG_CONNECTED_ON = "ctd=1";

    private static final String TAG_PING = "PI";
    private static final String TAG_PONG = "PO";

    private static final String TAG_HEARTBEAT_ON = "oh=1";
    private static final String TAG_HI = "hi=";

    private static final String TAG_CLOSE = "close";

    private static final String KEY_ERROR = "errno=";

    // 推送消息
    private static final String KEY_MESSAGE = "msg";



    Event event;
    MessageType messageType;
    String message;
    ByteString bytes;
    int code;
    String reason;
    long timestamp;

    public enum Event {
        NONE,

        OPENED,

        MESSAGE_STRING,

        MESSAGE_BYTES,

        CLOSING,

        CLOSED,

        FAILURE,

        // 推送消息
        PUSHMESSAGE,

        // 心跳ping包
        HEARTBEAT_PI,

        // 心跳pong包
        HEARTBEAT_PO
    }

    public enum MessageType {
        NONE(TAG_NONE),

        CONNECTED(TAG_CONNECTED),

        DISCONNECTED(TAG_CLOSE),

        HEARTBEAT_PING(TAG_PING),

        HEARTBEAT_PONG(TAG_PONG),

        ERROR(KEY_ERROR),

        PUSH_MESSAGE(KEY_MESSAGE);

        String tag;

        MessageType(String tag) {
            this.tag = tag;
        }

        public String tag() {
            return tag;
        }
    }

    /**
     * Only MESSAGE_STRING gets a type; for other events messageType keeps its prior value, which
     * is NONE after clear.
     */
    private void prepare() {
        switch (event) {
            case MESSAGE_STRING:
                if (message == null || message.isEmpty()) {

                    this.messageType = MessageType.NONE;

                } else {
                    // The checks run in this order and the first match wins, so text holding both
                    // PI and ctd= is a ping. A match is a substring test anywhere in the text, and
                    // text matching no tag is treated as a push message.
                    if (message.contains(MessageType.HEARTBEAT_PING.tag())) {

                        this.messageType = MessageType.HEARTBEAT_PING;

                    } else if (message.contains(MessageType.HEARTBEAT_PONG.tag())) {

                        this.messageType = MessageType.HEARTBEAT_PONG;

                    } else if (message.contains(MessageType.CONNECTED.tag())) {

                        this.messageType = MessageType.CONNECTED;

                    } else if (message.contains(MessageType.DISCONNECTED.tag())) {

                        this.messageType = MessageType.DISCONNECTED;

                    } else if (message.contains(MessageType.ERROR.tag())) {

                        this.messageType = MessageType.ERROR;

                    } else {
                        //上面均不满足，则是推送新消息
                        this.messageType = MessageType.PUSH_MESSAGE;
                    }
                }
                break;
            case MESSAGE_BYTES:
                break;
            default:
                break;
        }
    }

    /**
     * Used for text frames and for failures; only the MESSAGE_STRING event leads prepare to set a
     * message type.
     */
    public static PushServiceInfo ofMessage(Event event, String message, long ts) {
        PushServiceInfo info = (PushServiceInfo) ObjectPool.obtain(PushServiceInfo.class);
        info.event = event;
        info.message = message;
        info.timestamp = ts;
        info.prepare();
        return info;
    }

    public static PushServiceInfo ofBytes(Event event, ByteString bytes, long ts) {
        PushServiceInfo info = (PushServiceInfo) ObjectPool.obtain(PushServiceInfo.class);
        info.event = event;
        info.bytes = bytes;
        info.timestamp = ts;
        info.prepare();
        return info;
    }

    public static PushServiceInfo ofStatus(Event event, int code, String reason, long ts) {
        PushServiceInfo info = (PushServiceInfo) ObjectPool.obtain(PushServiceInfo.class);
        info.event = event;
        info.code = code;
        info.reason = reason;
        info.timestamp = ts;
        info.prepare();
        return info;
    }

    /**
     * Every field goes back to its empty value, so an instance handed out again carries nothing
     * from its earlier event.
     */
    @Override
    public void clear() {
        super.clear();

        this.event = Event.NONE;
        this.messageType = MessageType.NONE;
        this.message = null;
        this.bytes = null;
        this.code = 0;
        this.reason = null;
        this.timestamp = 0;
    }

    @Override
    public void recycle() {
        recycle(20);
    }

    /**
     * True only when the text contains ctd=1, not merely ctd=.
     */
    public boolean isConnected() {
        return message != null && message.contains(TAG_CONNECTED_ON);
    }

    public boolean isHeartbeatEnabled() {
        return message != null && message.contains(TAG_HEARTBEAT_ON);
    }

    /**
     * Reads the digits after the last hi= as seconds. For ctd=1&oh=1&hi=25, lastIndexOf gives 11,
     * and 11 + 3 = 14 lies inside the 16-character text, so substring(14) parses to 25; the caller
     * turns that into 25000 ms.
     */
    public long getHeartbeatInterval() {
        long interval = 0;
        if (message != null && !message.isEmpty()) {
            int i = message.lastIndexOf(TAG_HI);
            // 没有可解析的值时返回 hi= 的下标
            interval = i;
            // The bounds test skips parsing when hi= ends the text; text after the number, as in
            // hi=25&x=1, makes parseInt throw and the result 0.
            if (i >= 0 && (i + TAG_HI.length()) < message.length()) {
                try {
                    interval = Integer.parseInt(message.substring(i + TAG_HI.length()));
                } catch (Exception e) {
                    if (LogHelper.DEBUG) {
                        LogHelper.error(TAG, e.getMessage(), e);
                    }
                    interval = 0;
                }
            }
        }
        return interval;
    }
}
