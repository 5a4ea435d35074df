// Stand-in for the navigation map engine's controller (native renderer). It keeps the switches it is given;
// nothing is drawn, no frame rate is limited and no map item is clickable.
package com.baidu.nplatform.comapi.map;

public class MapController {
    public enum AnimationType {
        eAnimationNone, eAnimationPos, eAnimationArc, eAnimationViewall
    }

    private boolean mAutoLevel;
    private boolean mInterruptAutoLevel;
    private boolean mMapClickable = true;
    private int mLimitFps;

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
}
