package com.baidu.navi.track.datashop;

import com.baidu.navisdk.jni.nativeif.JNITrajectoryControl;

/** The user's recorded trips: their GPS data is kept for six months. */
public class TrackDataShop {
    private static final TrackDataShop INSTANCE = new TrackDataShop();
    private static final long SIX_MONTHS_MILLIS = 183L * 24 * 3600 * 1000;

    public static TrackDataShop getInstance() {
        return INSTANCE;
    }

    public int clearBeforSixMonthGPSFile(String uid) {
        return JNITrajectoryControl.sInstance.clearGpsBefore(uid,
                System.currentTimeMillis() - SIX_MONTHS_MILLIS);
    }
}
