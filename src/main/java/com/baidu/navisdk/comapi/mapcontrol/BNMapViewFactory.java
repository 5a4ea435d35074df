package com.baidu.navisdk.comapi.mapcontrol;

import android.content.Context;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

/**
 * Keeps the one navigation map view the navigation screens share (route planning, guidance, cruise); it is made on
 * first use, on the application context.
 */
public class BNMapViewFactory {
    private static final BNMapViewFactory INSTANCE = new BNMapViewFactory();

    private MapGLSurfaceView mMainMapView;

    public static BNMapViewFactory getInstance() {
        return INSTANCE;
    }

    public synchronized MapGLSurfaceView getMainMapView() {
        if (mMainMapView == null) {
            Context context = BNContextManager.getInstance().getApplicationContext();
            if (context == null) {
                return null;
            }
            mMainMapView = new MapGLSurfaceView(context);
        }
        return mMainMapView;
    }

    /** The map view if one was made (nothing is made here). */
    public synchronized MapGLSurfaceView peekMainMapView() {
        return mMainMapView;
    }
}
