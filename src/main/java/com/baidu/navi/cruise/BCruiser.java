package com.baidu.navi.cruise;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapViewFactory;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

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

    /**
     * The cruise page's view: the given map filling it (config "cruiser_view_mode" 1 = the car-mode page). The map
     * leaves the page it was on.
     */
    public View init(Activity activity, Bundle config, MapGLSurfaceView mapView) {
        FrameLayout view = new FrameLayout(activity);
        if (mapView != null) {
            if (mapView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mapView.getParent()).removeView(mapView);
            }
            view.addView(mapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    public void onUpdateStyle(boolean isDay) {
        BNMapController.getInstance().setNightMode(!isDay);
    }

    /** The map draws again while the cruise page shows. */
    public void onResume() {
        BNMapController.getInstance().onResume();
    }

    public void onPause() {
        MapGLSurfaceView view = BNMapViewFactory.getInstance().peekMainMapView();
        if (view != null) {
            view.onPause();
        }
    }

    /** The cruise page's view is the map alone: nothing to lay out again on a turn. */
    public void onConfigurationChanged(Configuration config) {
    }

    /** The back key ends the cruise, and the page is told to leave (PAGE_JUMP_TO_WHEN_QUIT). */
    public boolean onBackPressed() {
        quitCruise();
        if (mListener != null) {
            mListener.onPageJump(IBCruiserListener.PAGE_JUMP_TO_WHEN_QUIT, null);
        }
        return true;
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
        // the cruise reports its start once it runs, after the page that started it has set itself up
        new Handler(Looper.getMainLooper()).post(() -> {
            IBCruiserListener listener = mListener;
            if (listener != null && isCruiseBegin()) {
                listener.notifyStartCruiser();
            }
        });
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
