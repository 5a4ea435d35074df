package com.baidu.navisdk.ui.cruise;

/**
 * The navigation SDK's cruise (the cruiser page's driving without a route): begun by startCruise, ended by
 * quitCruise or the back key; destory drops the instance after the page goes.
 */
public class BCruiser {
    private static volatile BCruiser sInstance;

    private boolean mCruiseBegin;

    public static BCruiser getInstance() {
        if (sInstance == null) {
            synchronized (BCruiser.class) {
                if (sInstance == null) {
                    sInstance = new BCruiser();
                }
            }
        }
        return sInstance;
    }

    public static void destory() {
        synchronized (BCruiser.class) {
            sInstance = null;
        }
    }

    public synchronized void startCruise() {
        mCruiseBegin = true;
    }

    public synchronized void quitCruise() {
        mCruiseBegin = false;
    }

    public synchronized boolean isCruiseBegin() {
        return mCruiseBegin;
    }

    private boolean mVoiceMuted;

    /** The cruise's voice prompts off (true) or on. */
    public synchronized void changeVoiceMuteState(boolean mute) {
        mVoiceMuted = mute;
    }

    /** The back key ends the cruise; true: handled (the page need not quit it again). */
    public boolean onBackPressed() {
        quitCruise();
        return true;
    }
}
