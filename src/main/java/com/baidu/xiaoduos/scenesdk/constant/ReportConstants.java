/*
 * Report identifiers, event names, status codes and type numbers used when reporting scene items.
 */
package com.baidu.xiaoduos.scenesdk.constant;

public class ReportConstants {

    //第一次上报
    public static final String REC_ID_FIRST = "REC900001";
    //第二次上报
    public static final String REC_ID_SECOND = "REC900002";
    //条目展现
    public static final String EVENT_SHOW = "show";
    //条目点击
    public static final String EVENT_TOUCH = "touch";

    /**
     * Negative statuses mean the state could not be found or determined; zero and above run idle,
     * running, done, failed.
     */
    public static final int STATUS_UNKNOWN = -1;
    public static final int STATUS_NOT_FOUND = -2;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_DONE = 2;
    public static final int STATUS_FAILED = 3;

    /**
     * Each TYPE_n simply equals n, covering 1 through 12.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;

}
