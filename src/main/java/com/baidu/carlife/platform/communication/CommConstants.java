/*
 * Holds the integer codes shared by the platform communication classes: error results, connection
 * states and package type values, all as compile-time constants.
 */
package com.baidu.carlife.platform.communication;

public class CommConstants {

    public static final int ERROR_NONE = 0;
    public static final int ERROR_NO_PERMISSION = 3;
    public static final int ERROR_UNKNOWN = 2;
    public static final int ERROR_IO = 4;
    public static final int ERROR_TIMEOUT = 5;
    public static final int ERROR_CONNECTION = 6;
    public static final int ERROR_PROTOCOL = 7;
    public static final int ERROR_BUSY = 8;

    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int TYPE_NONE = 0;
    /**
     * TYPE_HEARTBEAT, TYPE_HANDSHAKE and TYPE_DEFAULT all hold 1, so a value of 1 alone cannot
     * tell them apart.
     */
    public static final int TYPE_HEARTBEAT = 1;
    public static final int TYPE_HANDSHAKE = 1;
    public static final int TYPE_DATA = 2;
    public static final int TYPE_CONTROL = 3;
    public static final int TYPE_EXTRA_4 = 4;
    public static final int TYPE_EXTRA_5 = 5;
    public static final int TYPE_DEFAULT = 1;

}
