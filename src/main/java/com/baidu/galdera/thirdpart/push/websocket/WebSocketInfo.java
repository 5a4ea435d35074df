/*
 * Wraps one websocket event or frame with the socket it came from, its arrival time, a type, and a
 * flag that is set once an observer has handled it. Text frames are classified when constructed,
 * while lifecycle events carry only a type. The string checks then read the raw text for
 * heartbeat, handshake and interval values. Equality ignores the type and treats matching content
 * within one second as the same message.
 */
package com.baidu.galdera.thirdpart.push.websocket;

import okhttp3.WebSocket;

import okio.ByteString;

/**
 * 描述: websocket的信息类
 */
public class WebSocketInfo {
    private static final String TAG = WebSocketInfo.class.getSimpleName();

    // 心跳文本：收到 "PI" 时回复 "PO"
    public static final String PI_TEXT = "PI";
    public static final String PO_TEXT = "PO";
    // websocket连接成功后 服务端返回的文本前缀
    public static final String OPENED_PREFIX = "ctd=";

    // 误差1秒
    private static final int TIMESTAMP_TOLERANCE_MS = 1000;

    private WebSocket socket;
    private String mString;
    private ByteString bytes;
    // 用于在 equals 中判断重复消息，允许 TIMESTAMP_TOLERANCE_MS 的误差
    private long mTimeStamp;

    /**
     * 是否已被观察者处理过
     */
    private boolean deposed;

    private boolean replyFlag;

    private WebSocketInfoType type = WebSocketInfoType.NONE;

    public enum WebSocketInfoType {
        // 默认是NONE 可能是既获取不到String又获取不到bytes的情况
        NONE,
        OPENED, CLOSING, CLOSED, FAIL, PUSHMESSAGE, HEARTBEAT_PI, HEARTBEAT_PO
    }

    public WebSocketInfo() {
    }

    /**
     * Used for lifecycle events, so the string and bytes stay null and every text check, such as
     * isOpened or isHeartbeat, returns false for these objects.
     */
    public WebSocketInfo(WebSocket socket, WebSocketInfoType type, long timeStamp) {
        this.socket = socket;
        this.type = type;
        this.mTimeStamp = timeStamp;
    }

    /**
     * Checks run in order and the first match wins: "PI" gives HEARTBEAT_PI, "PO" gives
     * HEARTBEAT_PO, text starting with "ctd=" gives OPENED, any other non-empty text gives
     * PUSHMESSAGE, and null or empty text leaves NONE.
     */
    public WebSocketInfo(WebSocket socket, String msg, long timeStamp) {
        this.socket = socket;
        mString = msg;
        this.mTimeStamp = timeStamp;
        type = WebSocketInfoType.NONE;
        if (msg != null && !msg.isEmpty()) {
            if (msg.equals(PI_TEXT)) {
                type = WebSocketInfoType.HEARTBEAT_PI;
            } else if (msg.equals(PO_TEXT)) {
                type = WebSocketInfoType.HEARTBEAT_PO;
            } else if (msg.startsWith(OPENED_PREFIX)) {
                type = WebSocketInfoType.OPENED;
            } else {
                type = WebSocketInfoType.PUSHMESSAGE;
            }
        }
    }

    /**
     * Binary content is typed PUSHMESSAGE without any look at the bytes.
     */
    public WebSocketInfo(WebSocket socket, ByteString bytes, long timeStamp) {
        this.socket = socket;
        this.bytes = bytes;
        this.mTimeStamp = timeStamp;
        type = WebSocketInfoType.PUSHMESSAGE;
    }

    public ByteString getBytes() {
        return bytes;
    }

    public String getString() {
        return mString;
    }

    public void setBytes(ByteString bytes) {
        this.bytes = bytes;
    }

    public void setString(String string) {
        this.mString = string;
    }

    public boolean isHeartbeatPi() {
        return mString != null && !mString.isEmpty() && mString.equals(PI_TEXT);
    }

    public boolean isHeartbeatPo() {
        return mString != null && !mString.isEmpty() && mString.equals(PO_TEXT);
    }

    public boolean isHeartbeat() {
        return isHeartbeatPo() || isHeartbeatPi();
    }

    /**
     * 判断这个握手回应含不含有 ctd=1 如果有即说明这次连接成功 否则连接失败
     * @return true now websocket is opened , false means failed
     */
    public boolean isOpened() {
        // Stricter than the OPENED type: "ctd=0" is typed OPENED by the constructor yet returns
        // false here, while any text containing "ctd=1" anywhere returns true.
        return mString != null && !mString.isEmpty() &&
                mString.contains(OPENED_PREFIX + "1");
    }

    /**
     * 判断握手回应是否含有 oh=1
     */
    public boolean isOh() {
        return mString != null && !mString.isEmpty() &&
                mString.contains("oh=1");
    }

    /**
     * 返回最后一个 '=' 之后的数字，字符串为空时返回 0
     */
    public int getTrailingInt() {
        // Parses everything after the last '=', so "ab=30" gives 30. With no '=', the whole string
        // is parsed, and text that is not a number makes Integer.parseInt throw
        // NumberFormatException.
        return mString != null && !mString.isEmpty() ?
                Integer.parseInt(mString.substring(mString.lastIndexOf("=") + 1, mString.length())) : 0;
    }

    public void setReplyFlag(boolean replyFlag) {
        this.replyFlag = replyFlag;
    }

    public boolean isReplyFlag() {
        return replyFlag;
    }

    public void markDeposed() {
        this.deposed = true;
    }

    public boolean isDeposed() {
        return deposed;
    }

    public WebSocketInfoType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "String: " + mString + " Bytes: " + bytes + " TimeStamp: " + mTimeStamp + " mDeposed: " + deposed
                + " mWebSocketInfoType: " + type;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof WebSocketInfo) {
            WebSocketInfo info = (WebSocketInfo) obj;
            // Two infos match when their strings or their bytes are equal and their timestamps
            // differ by at most 1000 ms: times 5000 and 5900 match, 5000 and 6001 do not. Infos
            // with neither string nor bytes, such as lifecycle events, never compare equal.
            if ((mString != null && mString.equals(info.mString))
                    || (bytes != null && bytes.equals(info.bytes))) {
                // 加了误差 1000为1秒
                if (Math.abs(mTimeStamp - info.mTimeStamp) <= TIMESTAMP_TOLERANCE_MS) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        return false;
    }
}
