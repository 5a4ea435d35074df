// Stand-in for the navigation map engine's controller (native renderer). It keeps the switches it is given;
// nothing is drawn, no frame rate is limited and no map item is clickable.
package com.baidu.nplatform.comapi.map;

public class MapController {
    public enum AnimationType {
        eAnimationNone, eAnimationPos, eAnimationArc, eAnimationViewall
    }

    /** Length in metres of the scale bar at zoom levels 3..20 (the map's usual steps). */
    private static final int[] SCALE_DIS = {2000000, 1000000, 500000, 200000, 100000, 50000, 25000, 20000, 10000,
            5000, 2000, 1000, 500, 200, 100, 50, 20, 10};

    public static int getScaleDis(int level) {
        return SCALE_DIS[Math.max(3, Math.min(20, level)) - 3];
    }

    private boolean mAutoLevel;
    private boolean mInterruptAutoLevel;
    private boolean mMapClickable = true;
    private int mLimitFps;
    private boolean m3DCarLogo;

    public void setAutoLevel(boolean auto) {
        mAutoLevel = auto;
    }

    public void SetInterruptAutoLevel(boolean interrupt) {
        mInterruptAutoLevel = interrupt;
    }

    public void setMapClickInfo(boolean clickable) {
        mMapClickable = clickable;
    }

    public void setJamMapClickInfo(boolean focus, int jamIndex, int jamVersion, String eventId, String routeMd5) {
    }

    public void setLimitFrame(int fps) {
        mLimitFps = fps;
    }

    /** Whether the car is drawn as a 3D model rather than the flat logo. */
    public void set3DCarLogo(boolean open) {
        m3DCarLogo = open;
    }
}
