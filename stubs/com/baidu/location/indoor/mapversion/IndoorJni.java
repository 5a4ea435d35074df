package com.baidu.location.indoor.mapversion;

/**
 * Stands in for the indoor/VDR native library (the device-side dead-reckoning engine), which is not
 * available here: the library counts as not loaded, calls do nothing and queries answer "no result".
 */
public class IndoorJni {
    public static boolean loaded = false;

    public static void startVdr() {
    }

    public static void stopVdr() {
    }

    public static void resetVdrPf() {
    }

    public static void vdrPhs(int type, float x, float y, float z, long time, long duration) {
    }

    public static float[] vdrPgo() {
        return null;
    }

    public static int getMotionState() {
        return -1;
    }
}
