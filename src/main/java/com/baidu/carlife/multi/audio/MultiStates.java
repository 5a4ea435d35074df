/*
 * Int constants for multi-screen states and modes; InputDispatcher sends STATE_OFF for type 1.
 * Several names share the values 0 and 1.
 */
package com.baidu.carlife.multi.audio;

public class MultiStates {

    public static final int CONNECTED = 0;
    public static final int ENABLE = 1;
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
    public static final int MODE_ON = 1;
    public static final int MODE_OFF = 0;
    public static final int MODE_LEVEL_TWO = 2;
    public static final int MODE_LEVEL_THREE = 3;
    public static final int MODE_DEFAULT = 1;
}
