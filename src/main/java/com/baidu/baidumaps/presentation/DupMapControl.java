/*
 * Keeps a second map view centred on the device's location and forwards display commands to it.
 * Each location fix recentres the map at zoom 16 or closer, with tilt and offsets reset and a
 * rotation taken from the fix's heading or a remembered angle. The location overlay is then
 * refreshed only when position, accuracy or heading has changed past small thresholds. mLastAngle
 * and mLastLoc are shared by onLocationChange, updateLocationOverlay and needRefreshOverlay, so a
 * fix without a heading reuses the last known one. The view must be supplied through the
 * constructor or setMapView, and setContext must come before updateLocationIcon, because decoding
 * the icon uses the context's resources.
 */
package com.baidu.baidumaps.presentation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;

import com.baidu.baidumaps.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.playback.VoicePromptManager;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mapframework.location.LocationManager.LocData;
import com.baidu.navi.style.StyleManager;
import com.baidu.navisdk.model.MainMapModel;
import com.baidu.navisdk.ui.cruise.BCruiser;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.platform.comapi.map.LocationOverlay;
import com.baidu.platform.comapi.map.MapController;
import com.baidu.platform.comapi.map.MapGLSurfaceView;
import com.baidu.platform.comapi.map.MapStatus;
import com.baidu.platform.comapi.map.OverlayLocationData;

import java.util.ArrayList;
import java.util.List;

/**
 * 同屏地图控制类
 */
public class DupMapControl {

    private static final double WAIT_SPEED_TIME = 30 * 1000;

    /**
     * 7.2 km/h divided by 3.6 gives 2 m/s; updateLocationOverlay keeps a fix's own heading only
     * when the fix is faster than this.
     */
    private static final double MAX_WALK_SPEED = 7.2 / 3.6;  // 步行最大速度 米/秒

    private static final int LOCATION_DIS_THRESHOLD = 1;  // 位置刷新的距离阀值

    private static final int LOCATION_ACC_THRESHOLD = 1;  // 精度刷新的半径阀值

    private static final int LOCATION_ANG_THRESHOLD = 3;  // 角度刷新的阀值

    private static final int FIVEK_LEVEL = 12; // 默认5k地图等级

    private static final int H_LEVEL = 17;

    private MapGLSurfaceView mDupMapGLSurfaceView;

    private Context mContext;

    /**
     * Integer.MIN_VALUE means no angle; onLocationChange uses this as the second choice for
     * rotation, after the fix's own heading.
     */
    private int mAngleX = Integer.MIN_VALUE;

    /**
     * The heading of the latest fix that had a positive direction; it stays Integer.MIN_VALUE
     * until one arrives, and serves as the fallback for both map rotation and overlay direction.
     */
    private int mLastAngle = Integer.MIN_VALUE;

    /**
     * Coordinates of the last fix accepted by onLocationChange; an identical fix returns early
     * unless bFirstShowLoc is set.
     */
    private double mCurLatitude;

    private double mCurLongitude;

    /**
     * The last fix written to the overlay and the baseline for needRefreshOverlay; while it is
     * null the next fix always refreshes.
     */
    private LocData mLastLoc;

    public DupMapControl() {
    }

    public DupMapControl(MapGLSurfaceView mapView) {
        mDupMapGLSurfaceView = mapView;
    }

    /** 设置日夜模式 */
    public void setNightMode(boolean isNightMode) {
        // Without a view the call does nothing; the night flag is also passed straight to
        // forceSetTraffic.
        if (mDupMapGLSurfaceView != null) {
            updateMapTheme(isNightMode);
            mDupMapGLSurfaceView.forceSetTraffic(isNightMode);
        }
    }

    /**
     * Passes the pair (1, 5) at night or (1, 0) by day when getRealDayStyle is true, otherwise
     * (14, 13) at night or (14, 9) by day, as the first two arguments of setMapThemeScene.
     */
    private void updateMapTheme(boolean isNightMode) {
        MapController mapController;
        mapController = mDupMapGLSurfaceView
                .getController();
        int t = isNightMode ? 5 : 0;
        int tt;
        if (!StyleManager.getRealDayStyle()) {
            t = isNightMode ? 13 : 9;
            tt = 14;
        } else {
            tt = 1;
        }
        mapController.setMapThemeScene(tt, t, new Bundle());
    }

    public void setMapView(MapGLSurfaceView surfaceView) {
        mDupMapGLSurfaceView = surfaceView;
    }

    public void onLocationChange(LocData locData) {
        if (LocationManager.getInstance().isLocationValid() && mDupMapGLSurfaceView != null) {
            if (locData != null) {
                // The repeat check is skipped while bFirstShowLoc is set, so the first fix shown
                // is never dropped as a duplicate.
                if (!MainMapModel.getInstance().bFirstShowLoc) {
                    if (mCurLongitude == locData.longitude && mCurLatitude == locData.latitude) {
                        //防止重复刷新
                        LogUtil2.debug(
                                TAG,
                                " bFirstShowLoc:"
                                        + MainMapModel.getInstance().bFirstShowLoc
                                        + " mCurLongitude:"
                                        + mCurLongitude
                                        + " mCurLatitude:"
                                        + mCurLatitude
                        );
                        return;
                    }
                }

                MapStatus status = mDupMapGLSurfaceView.getMapStatus();
                // Returns before the coordinates are stored, so a later identical fix is not
                // treated as a repeat.
                if (status == null) {
                    LogUtil2.debug(TAG, "status null");
                    return;
                }
                mCurLongitude = locData.longitude;
                mCurLatitude = locData.latitude;
                // The coordinates are stored before this test; a fix with neither coordinate
                // positive, such as (0, 0), is logged and dropped, and an identical later fix then
                // returns early at the repeat check.
                if (mCurLongitude > 0 || mCurLatitude > 0) {
                    // A floor on zoom: level 14 is raised to 16, while level 18 is left as it is.
                    if (status.level <= 16) {
                        status.level = 16;
                    }
                    status.overlooking = 0;
                    status.xOffset = 0;
                    status.yOffset = 0;

                    // Rotation order: a direction of 90.7 gives 90 and is remembered; a direction
                    // of 0 or below falls back to mAngleX, then mLastAngle, then 0.
                    if (locData.direction > 0) {
                        status.rotation = (int)locData.direction;
                        mLastAngle = status.rotation;
                    } else if (this.mAngleX != Integer.MIN_VALUE) {
                        status.rotation = mAngleX;
                    } else if (this.mLastAngle != Integer.MIN_VALUE) {
                        status.rotation = mLastAngle;
                    } else {
                        status.rotation = 0;
                    }
                    status.centerPtX = locData.longitude;
                    status.centerPtY = locData.latitude;
                    mDupMapGLSurfaceView.animateTo(status, 0);
                    // The overlay receives the same fix object, whose direction may be rewritten
                    // there.
                    updateLocationOverlay(locData);
                } else {
                    LogUtil2.debug(TAG, "mCurLongitude:" + mCurLongitude + " mCurLatitude:" + mCurLatitude);
                }
            }
        } else {
            LogUtil2.debug(TAG, " isLocationValid:" + LocationManager
                    .getInstance().mTmpLocation + " mDupMapGLSurfaceView:" + mDupMapGLSurfaceView);
        }
    }

    public void updateLocationOverlay(LocData locData) {
        if (locData.latitude == -1 && locData.longitude == -1) {
            return;
        }
        // This changes the caller's LocData: at 2 m/s or slower, or with no positive heading, the
        // direction is replaced. For example, walking at 1.5 m/s with direction 200 gets
        // mLastAngle, or 0 if there is none.
        if (locData.speed > MAX_WALK_SPEED && locData.direction > 0) {
            // 超过步行速度且方向有效，保留当前方向
        } else {
            locData.direction = mLastAngle != Integer.MIN_VALUE ? mLastAngle : 0;
        }
        if (needRefreshOverlay(locData)) {
            String jsonStr = locData.toLocationOverlayJsonString(true);
            LocationOverlay overlay = (LocationOverlay) mDupMapGLSurfaceView.getOverlay(LocationOverlay.class);
            if (overlay != null) {
                overlay.setData(jsonStr);
                overlay.updateOverlay();
            } else {
                LogUtil2.debug(TAG, "locationOverlay null");
            }
            // Stored even when the overlay is missing, so the next fix is compared against this
            // one.
            mLastLoc = locData;
        } else {
            LogUtil2.debug(TAG, "isNeedRefreshLocationOverlay false");
        }
    }

    // 根据距离阈值和角度阈值判断是否需要刷新定位点
    private boolean needRefreshOverlay(LocData curLocData) {
        if (mLastLoc == null) {
            return true;
        }
        double threshold_dis = LOCATION_DIS_THRESHOLD;
        // One field past its threshold is enough. With the same position and accuracy, a direction
        // change from 10 to 14 (difference 4, at least 3) refreshes, while 10 to 12 does not.
        if (Math.abs(mLastLoc.latitude - curLocData.latitude) >= threshold_dis
                || Math.abs(mLastLoc.longitude - curLocData.longitude) >= threshold_dis
                || Math.abs(mLastLoc.accuracy - curLocData.accuracy) >= LOCATION_ACC_THRESHOLD
                || Math.abs(mLastLoc.direction - curLocData.direction) >= LOCATION_ANG_THRESHOLD) {
            return true;
        }
        return false;
    }

    private static final String TAG = "DupMapControl";

    public void setContext(Context context) {
        mContext = context;
    }

    // 设置自定义定位图标
    public void updateLocationIcon() {
        // If the drawable or the bitmap is unavailable, an empty list is still passed to the view.
        List<OverlayLocationData> layerList = new ArrayList<OverlayLocationData>();
        Drawable d = BNStyleManager.getDrawable(R.drawable.nsdk_common_ic_mapview_car_3d);
        OverlayLocationData arrowLayer;
        if (d != null) {
            Bitmap bitmap = drawableToBitmap(d);
            arrowLayer = new OverlayLocationData();
            if (bitmap != null && !bitmap.isRecycled()) {
                arrowLayer.setImage(bitmap);
                arrowLayer.setImgHeight(bitmap.getHeight());
                arrowLayer.setImgWidth(bitmap.getWidth());
                arrowLayer.setImgName("icon");
                arrowLayer.setRotation(1);
                layerList.add(arrowLayer);
            }
        }
        if (mDupMapGLSurfaceView != null) {
            mDupMapGLSurfaceView.setDefaultLocationLayerData(layerList);
        }
    }

    /**
     * Converts the drawable's intrinsic pixel size to dip and decodes the same resource, passing
     * those sizes on.
     */
    private Bitmap drawableToBitmap(Drawable d) {
        int width = d.getIntrinsicWidth();
        int height = d.getIntrinsicHeight();
        width = ScreenUtil.getInstance().px2dip(width);
        height = ScreenUtil.getInstance().px2dip(height);
        return decodeSampledBitmapFromResource(mContext.getResources(), R.drawable.nsdk_common_ic_mapview_car_3d, width,
                height);
    }

    /**
     * Two passes: the first, with inJustDecodeBounds set, only fills the options with the image
     * bounds. With inSampleSize fixed at 1, the second pass decodes the resource at full
     * resolution.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources resources, int resId,
            int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);

        options.inSampleSize = 1;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        android.util.Log.e("dupMapControl", resources.getDisplayMetrics().toString());
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    /**
     * 地图上升级操作
     */
    public void zoomIn() {
        if (mDupMapGLSurfaceView != null) {
            float mCurZoomLevel = mDupMapGLSurfaceView.getZoomLevel(); // 当前地图等级
            // The upper limit is 21, lowered to 20 while navigation or cruise is running.
            int minEdXZoom = 21;
            String zoomTTs;
            if (BNavigator.isNaviBegin() || BCruiser.getInstance().isCruiseBegin()) {
                minEdXZoom = 20;
            }
            LogUtil2.debug("setZoomLevelUp", "curZoomLevel:" + mCurZoomLevel + ",maxLevel:" + minEdXZoom);

            // The level is a float, so during navigation 20.0 or 20.5 both pick the "already at
            // maximum" message.
            if (minEdXZoom <= mCurZoomLevel) {
                zoomTTs = "当前已为最大地图";
            } else {
                zoomTTs = "地图已放大";
            }
            VoicePromptManager.getInstance().playTTSText(zoomTTs, 1);

            // The request for one level closer is sent after the announcement in both branches.
            mDupMapGLSurfaceView.setZoomLevel(mCurZoomLevel + 1); // 请求地图放大一级
        }
    }

    /**
     * 地图下降级操作
     */
    public void zoomOut() {
        if (mDupMapGLSurfaceView != null) {
            float mCurZoomLevel = mDupMapGLSurfaceView.getZoomLevel(); // 当前地图等级
            LogUtil2.debug("setZoomLevelDown", "curZoomLevel:" + mCurZoomLevel);
            String zoomTTs;
            // The lower limit is 4, lowered to 3 while navigation or cruise is running.
            int maxEdXZoom = 4;
            if (BNavigator.isNaviBegin() || BCruiser.getInstance().isCruiseBegin()) {
                maxEdXZoom = 3;
            }
            LogUtil2.debug("setZoomLevelDown", "curZoomLevel:" + mCurZoomLevel + ",minLevel:" + maxEdXZoom);
            // During navigation a level of 3.5 is at or below 3? No: 3.5 is above 3 and gets "map
            // zoomed out", while 3.0 gets the "already at minimum" message.
            if (maxEdXZoom >= mCurZoomLevel) {
                zoomTTs = "当前已为最小地图";
            } else {
                zoomTTs = "地图已缩小";
            }
            VoicePromptManager.getInstance().playTTSText(zoomTTs, 1);
            // As in zoomIn, the request for one level farther out is sent in both branches.
            mDupMapGLSurfaceView.setZoomLevel(mCurZoomLevel - 1); // 请求地图缩小一级
        }
    }

    /**
     * 设置实时交通
     *
     * @param iVisible
     */
    public void setTraffic(boolean iVisible) {
        if (mDupMapGLSurfaceView != null) {
            mDupMapGLSurfaceView.setTraffic(iVisible);
        }

    }

    public void onMapTouch(MotionEvent event) {
        if (mDupMapGLSurfaceView != null) {
            // Touch events reach the second map only through this method, and only once a view is
            // set.
            mDupMapGLSurfaceView.onTouchEvent(event);
        }
    }
}
