/*
 * Global switches and fixed message codes shared across the connection code; logEnabled gates
 * whether ProtocolLogger records anything, and the booleans are plain statics any caller may
 * change.
 */
package com.baidu.galdera.core.message;

/**
 * 协议的标记位
 *
 */
public class ProtocolFlags {
    public static boolean trialMode = false;
    /** 协议的版本号 **/
    public static final int VERSION = 2;
    public static boolean isConnected = false;

    public static boolean logEnabled = false;
    public static boolean recordingEnabled = false;

    public static final int MSG_SYNC = 10086;
    public static final int MSG_ACK = 10087;
    public static final int MSG_NACK = 10088;
    public static final int MSG_HEARTBEAT = 11090;
    public static final int MSG_PING = 11089;

    public static final int RESULT_SUCCESS = 1;
}
