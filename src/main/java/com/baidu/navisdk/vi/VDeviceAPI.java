package com.baidu.navisdk.vi;

/**
 * The navigation engine's device switches. The car-link side (CommonMsgHandler) forbids the engine to keep the
 * phone's screen on: the picture is drawn for the car, not for the phone.
 */
public class VDeviceAPI {

    private static volatile boolean forbidScreenOn;

    private VDeviceAPI() {
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getPhoneType() {
        return android.os.Build.MODEL;
    }

    public static void setIsForbidScreenOn() {
        forbidScreenOn = true;
    }
}
