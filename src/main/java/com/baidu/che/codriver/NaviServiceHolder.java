/*
 * Shared holder that binds to an external navigation app's map presentation service, forwards
 * search-result data to it, and creates a VirtualDisplay on a caller's Surface for the map to draw
 * on. init binds the service, and the connection callback registers a display-success listener
 * with the remote side. When that listener fires, the holder sets its ready flag, tells the local
 * render listeners, sends any stored data and rebuilds the virtual display if needed. updateData
 * only stores data until the map is ready. A disconnect or destroySurfaceView clears the ready
 * flag, so later data waits for the next success callback.
 */
package com.baidu.che.codriver;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Surface;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.naviauto.IExtendMapAidlInterface;
import com.baidu.naviauto.IMapDisplaySuccessListener;

import java.util.HashSet;
import java.util.Set;

public class NaviServiceHolder {
    private static final String TAG = "NaviServiceHolder";
    /**
     * Null until the service connects and reset to null on disconnect; each user of it checks for
     * null and rebinds.
     */
    private IExtendMapAidlInterface mExtendMapAidlInterface;
    private Context mContext;
    private DisplayManager mDisplayManager;
    private VirtualDisplay mVirtualDisplay;

    /**
     * Only the latest value from updateData is kept, not a queue. It is stored so it can be sent
     * once the map reports it is displayed.
     */
    private String serviceData;
    /**
     * The surface and its size and dpi are remembered so onMapDisplaySuccess can recreate the
     * virtual display later.
     */
    private Surface mCurSurface;
    private int surfaceWidth;
    private int surfaceHeight;
    private int surfaceDensityDpi;

    /**
     * True from the remote display-success callback until a disconnect or destroySurfaceView.
     */
    private boolean onMapDisplaySuccess = false;

    private static NaviServiceHolder  naviServiceHolder;
    /**
     * A HashSet, so registering the same listener twice keeps a single entry.
     */
    private Set<OnMapRenderListener> mapRenderListeners = new HashSet<>();

    public interface OnMapRenderListener {
        void onRenderSucess();
        void onREnderFailed();
    }

    public NaviServiceHolder() {
    }

    public static NaviServiceHolder getInstance() {
        if (naviServiceHolder == null) {
            naviServiceHolder = new NaviServiceHolder();
        }
        return naviServiceHolder;
    }

    /**
     * Must run before updateData or initVirtualDisplay, because bindMapService and
     * createVirtualDisplay both use mContext.
     */
    public void init(Context context) {
        mContext = context;
        mDisplayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
        bindMapService();
    }

    private void bindMapService() {
        Intent intent = new Intent();
        // An explicit component plus action targets the map app's interactive presentation
        // service; BIND_AUTO_CREATE starts that service if it is not running.
        intent.setComponent(new ComponentName("com.baidu.naviauto", "com.baidu.naviauto.presentation.InteractiveMapPresentationService"));
        intent.setAction("com.baidu.naviauto.action.multimap.INTERACTIVE");
        mContext.bindService(intent, extendMapSC, Context.BIND_AUTO_CREATE);
    }

    public void updateData(String data) {
        LogUtil2.d(TAG, "update value =" + data);
        serviceData = data;
        // Sends right away only when the map has already reported success. Otherwise the data
        // waits in serviceData for the callback.
        if(onMapDisplaySuccess) {
            sendData();
        }
        // With no connection, a new bind is requested; the stored data goes out after the next
        // display-success callback.
        if (mExtendMapAidlInterface == null) {
            LogUtil2.e(TAG, "interface is null");
            bindMapService();
        }
    }

    public boolean isOnMapDisplaySuccess() {
        return onMapDisplaySuccess;
    }

    private void sendData() {
        // Nothing is sent for null or empty data.
        if (TextUtils.isEmpty(serviceData)) {
            LogUtil2.e(TAG, "service data =  null");
            return;
        }
        LogUtil2.d(TAG, "send data = " + serviceData);
        if (mExtendMapAidlInterface == null) {
            LogUtil2.e(TAG, "interface is null");
            bindMapService();
            return;
        }
        try {
            mExtendMapAidlInterface.onReceive("TYPE_MAP_SHOW_SEARCH_RESULT_SEND", serviceData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private ServiceConnection extendMapSC = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mExtendMapAidlInterface = IExtendMapAidlInterface.Stub.asInterface(service);
            LogUtil2.d(TAG, "onServiceConnected: ");
            // If this returns early, no callback is registered, so onMapDisplaySuccess stays false
            // and data is only stored.
            if (mExtendMapAidlInterface == null) { // no map app answered (MapMsgHandler checks the same link so)
                return;
            }

            try {
                // This callback runs on a Binder thread of this process when the remote map
                // becomes visible.
                mExtendMapAidlInterface.registerCallBackListener(new IMapDisplaySuccessListener.Stub() {
                    @Override
                    public void onMapDisplaySuccess() throws RemoteException {
                        LogUtil2.d(TAG, "onMapDisplaySuccess can send poi data");
                        onMapDisplaySuccess = true;
                        notifyMapRenderState(true);
                        if(!TextUtils.isEmpty(serviceData)) {
                            sendData();
                            // The display is rebuilt only when data is pending, a surface is still
                            // remembered and no display object exists.
                            if(mVirtualDisplay == null && mCurSurface != null) {
                                LogUtil2.d(TAG, "onMapDisplaySuccess will reinit Map");
                                initVirtualDisplay(mCurSurface, surfaceWidth, surfaceHeight, surfaceDensityDpi);
                            }
                        }
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
                LogUtil2.d("RemoteException", "e:" + e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil2.d(TAG, "onServiceDisconnected: ");

            // Clearing both makes the next updateData rebind and hold its data until a new success
            // callback arrives.
            mExtendMapAidlInterface = null;
            onMapDisplaySuccess = false;
        }
    };

    /**
     * The last parameter is used as the density in dpi. It is stored and then passed as the
     * densityDpi argument of createVirtualDisplay.
     */
    public void initVirtualDisplay(Surface surface, int surfaceWidth, int surfaceHeight, int surfaceView) {
        this.mCurSurface = surface;
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        this.surfaceDensityDpi = surfaceView;
        createVirtualDisplay(surface, surfaceWidth, surfaceHeight, surfaceView);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    private void createVirtualDisplay(Surface surface, int surfaceWidth, int surfaceHeight, int surfaceView) {

        LogUtil2.d(TAG, "width = " + surfaceWidth + "height = " + surfaceHeight + "densityDpi = " + surfaceView);
        // Works only on API level 21 or higher; on older versions it just logs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Surface preSurface = null;
            if(mVirtualDisplay != null && mVirtualDisplay.getSurface() != null) {
                preSurface = mVirtualDisplay.getSurface();
            }
            // An existing display on the same surface is reused. For a new surface, the old
            // display is released and a new one is created. For example, the first call with S1
            // creates a display, a second call with S1 does nothing, and a call with S2 releases
            // the S1 display, creates one on S2 and then releases S1.
            if(mVirtualDisplay == null || preSurface != surface) {
                if (mVirtualDisplay != null) {
                    mVirtualDisplay.release();
                    mVirtualDisplay = null;
                }

                mDisplayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
                // OWN_CONTENT_ONLY means the display shows only windows placed on it and never
                // mirrors another screen; PRESENTATION allows Presentation windows on it.
                mVirtualDisplay = mDisplayManager.createVirtualDisplay(
                        "PresentationScreenInteractive", surfaceWidth, surfaceHeight, surfaceView,
                        surface, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC
                                | DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION
                                | DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY);
                if (mVirtualDisplay != null) {
                    LogUtil2.d(TAG, "virtual display create success:");
                } else {
                    LogUtil2.e(TAG, "virtual display create failed");
                }
            }
            // The previous surface is released only after the display that used it has been
            // released.
            if(preSurface != null && preSurface != surface) {
                preSurface.release();
            }
        } else {
            LogUtil2.e(TAG, "build version must be higher than KITKAT_WATCH");
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    public void destroySurfaceView(Surface surface) {
        // The surface must be non-null, because its hash code is logged and later sent as the map
        // id.
        LogUtil2.d(TAG, "destroySurfaceView surface.hashcode = " + surface.hashCode());
        onMapDisplaySuccess = false;
        mCurSurface = null;
        if(mVirtualDisplay == null) {
            return;
        }
        mVirtualDisplay.setSurface(null);
        mVirtualDisplay.release();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            if (mExtendMapAidlInterface != null) {
                try {
                    // The hash code of the given surface tells the remote side which map instance
                    // to destroy.
                    mExtendMapAidlInterface.destroyExtendMap(surface.hashCode());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else {
            LogUtil2.e(TAG, "build version must be higher than KITKAT_WATCH");
        }
    }

    /**
     * Calls onRenderSucess or onREnderFailed on each registered listener, depending on the flag;
     * with no listeners it does nothing.
     */
    private void notifyMapRenderState(boolean success) {
        if(mapRenderListeners != null && mapRenderListeners.size() > 0) {
            for(OnMapRenderListener linteners : mapRenderListeners) {
                if(success) {
                    linteners.onRenderSucess();
                } else {
                    linteners.onREnderFailed();
                }
            }
        }
    }

    public void registerOnMapRenderListener(OnMapRenderListener linteners) {
        mapRenderListeners.add(linteners);
    }

    public void unRegisterOnMapRenderListener(OnMapRenderListener linteners) {
        if(mapRenderListeners.contains(linteners)) {
            mapRenderListeners.remove(linteners);
        }
    }
}
