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

    public static void initVdrPf() {
    }

    public static void setVdrParams(int vt, int vr, int vir, int vl, int vds, int vzo, int vte, int vgs, int vdt,
            int voc, int reserved, int scale, float vwnp, float vtPercent, float rn0, float rn1, float rn2,
            float rv0, float rv1, float rv2, float rvb, int swt, float yw, float yd1, float yd2, float yd3,
            float yd4, float yd5, float yd6, float yd7, float yd8) {
    }

    public static void setVdrGps(double lng, double lat, float accuracy, float bearing, float speed, double altitude,
            double pressure, int satellites, int flag, double extra, long time) {
    }

    public static void setVdrWfLoc(double lng, double lat, float radius, long delay, int state, long time) {
    }

    public static void setVdrOrientation(float azimuth, float heading, long time) {
    }

    public static void setOutsideMotionState(int state) {
    }

    public static void setVdrNaviMm(double lng, double lat, int crossDistance, long time) {
    }

    public static void setVdrRoadData(String data, long time) {
    }

    public static double[] getVdrPfRes(long time) {
        return null;
    }

    public static double[] getVdrNaviRes(long time) {
        return null;
    }

    public static void startWalkNaviPdr(int timeLimit) {
    }

    public static void stopWalkNaviPdr() {
    }

    public static void updateWalkNaviPdrConfig(String config) {
    }

    public static void setPdrUsingStatus(int status) {
    }

    public static void setWalkNaviBindingPoint(double lng, double lat) {
    }

    public static void setWalkNaviPdrRoadData(String data, long time) {
    }

    public static void setWalkNaviPdrGps(double lng, double lat, float accuracy, float bearing, float speed,
            double altitude, double bias, float gpsWeight, long time) {
    }

    public static void triggerStepCount(double step, long time) {
    }

    public static void updateWalkNaviPdrSensor(int type, float x, float y, float z, long time) {
    }

    public static double[] getWalkNaviPdrRes(long time) {
        return null;
    }
}
