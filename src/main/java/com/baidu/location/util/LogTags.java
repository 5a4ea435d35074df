package com.baidu.location.util;

/**
 * The location service's log tag and the navigation's vehicle motion states (navi_motion_state):
 * stopped, moving, and moving as reported by the second source, each also in its alternate code;
 * the connect/read timeout of its HTTP requests in ms.
 */
public class LogTags {
    public static final String TAG = "LocationService";
    public static final int httpTimeout = 10000;
    public static final int MOTION_STOPPED = 1;
    public static final int MOTION_MOVING = 2;
    public static final int MOTION_MOVING_SECOND = 3;
    public static final int MOTION_STOPPED_ALT = 11;
    public static final int MOTION_MOVING_ALT = 12;
    public static final int MOTION_MOVING_SECOND_ALT = 13;
}
