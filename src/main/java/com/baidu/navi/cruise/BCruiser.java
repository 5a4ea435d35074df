package com.baidu.navi.cruise;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;

/**
 * Cruise: driving without a route. While cruising, every valid location fix is handed to the listener.
 */
public class BCruiser implements BNLocationManagerProxy.LocationListener {
    private static volatile BCruiser sInstance;

    private IBCruiserListener mListener;
    private boolean mCruiseBegin;
    private boolean mMuted;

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

    public void setListener(IBCruiserListener listener) {
        mListener = listener;
    }

    public void startCruise() {
        synchronized (this) {
            if (mCruiseBegin) {
                return;
            }
            mCruiseBegin = true;
        }
        BNLocationManagerProxy.getInstance().addLocationListener(this);
        if (mListener != null) {
            mListener.notifyStartCruiser();
        }
    }

    public void quitCruise() {
        synchronized (this) {
            if (!mCruiseBegin) {
                return;
            }
            mCruiseBegin = false;
        }
        BNLocationManagerProxy.getInstance().removeLocationListener(this);
        if (mListener != null) {
            mListener.notifyQuitCruiser();
        }
    }

    public synchronized boolean isCruiseBegin() {
        return mCruiseBegin;
    }

    /** Re-attaches to the location source (after it was restarted). */
    public void reInitLocationService() {
        if (isCruiseBegin()) {
            BNLocationManagerProxy.getInstance().removeLocationListener(this);
            BNLocationManagerProxy.getInstance().addLocationListener(this);
        }
    }

    public synchronized void changeVoiceMuteState(boolean mute) {
        mMuted = mute;
    }

    @Override
    public void onLocationChange(LocData loc) {
        IBCruiserListener listener;
        synchronized (this) {
            if (!mCruiseBegin || loc == null || !loc.isValid()) {
                return;
            }
            listener = mListener;
        }
        if (listener != null) {
            listener.notifyLoacteData(loc);
        }
    }
}
