/*
 * A singleton that drives the map's MyMapOverlay. Each update method fetches the overlay, builds a
 * JSON parameter string with scene 4 plus rs_add, rs_rev or user data, passes it to setData, then
 * shows and refreshes the overlay or hides it according to the shared overlayVisible flag. The
 * update methods are synchronized on the instance, so concurrent updates run one at a time. It
 * also frames the current location and a point in a map bound, measures distance from the current
 * location, clears the POI dynamic overlay, and rebuilds the favorites layer from the favorite POI
 * list.
 */
package com.baidu.baidumaps.mapoverlay;

import android.content.Context;

import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.common.util.ScreenUtils;
import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navi.favorite.FavoritePois;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.map.InnerOverlay;
import com.baidu.platform.comapi.map.MyMapOverlay;
import com.baidu.platform.comapi.map.PoiDynamicMapOverlay;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.UrlProviderFactory;
import com.baidu.platform.comapi.util.MLog;
import com.baidu.platform.comjni.tools.AppTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMapControl {
    private static final String TAG = "MyMapControl";
    public static final double BOUND_PADDING_RATIO = 0.7;
    /**
     * Scales the final vertical delta in computeVisibleBound.
     */
    public static final double BOUND_MARGIN_RATIO = 0.7;

    /**
     * Passed to buildSceneParams, it yields rs_add 1.
     */
    public static final int DEFAULT_MODE = 1;

    public static final String SCHEME = "http";
    public static final String PATH = "/imap/";
    public static final String HTTP_QT_KEY = "qt";
    public static final String HTTP_QT_VALUE = "getmessage";

    public UrlProvider urlProvider;
    private byte[] cachedData;
    /**
     * Set to null in the constructor; hasFavorites reads it.
     */
    private JSONObject favoritesInfo;
    /**
     * Read by every update method; starts true.
     */
    private boolean overlayVisible = true;
    private volatile boolean pendingUpdate = false;

    public MyMapControl() {
        urlProvider = UrlProviderFactory.getUrlProvider();
        favoritesInfo = null;
    }

    /**
     * The holder class is initialized on the first call, so the JVM creates INSTANCE exactly once,
     * and every call returns it.
     */
    public static MyMapControl getInstance() {
        return MyMapControl.InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final MyMapControl INSTANCE = new MyMapControl();
    }

    public void setOverlayVisible(boolean visible) {
        // The flag is stored even when the overlay is missing, so later updates still follow it.
        // This method is not synchronized.
        overlayVisible = visible;
        MyMapOverlay myMapOverlay = (MyMapOverlay) MapViewFactory.getInstance().getMapView()
                .getOverlay(MyMapOverlay.class);
        if (myMapOverlay != null) {
            myMapOverlay.setOverlayShow(visible);
        }
    }

    public boolean hasFavorites() {
        // True only when the object holds a "home" or "company" key.
        return favoritesInfo != null && (favoritesInfo.has("home") || favoritesInfo.has("company"));
    }

    public synchronized void updateOverlayForScene(int arg) {
        MyMapOverlay myMapOverlay = (MyMapOverlay) MapViewFactory.getInstance().getMapView()
                .getOverlay(MyMapOverlay.class);
        if (myMapOverlay != null) {
            // For example, arg 3 yields rs_rev 3 and arg 0 yields rs_add 0.
            String mJson = buildSceneParams(arg);
            myMapOverlay.setData(mJson);
            if (overlayVisible) {
                myMapOverlay.setOverlayShow(true);
                myMapOverlay.updateOverlay();
            } else {
                myMapOverlay.setOverlayShow(false);
            }
        }
    }

    public synchronized void updateOverlayWithData(boolean addLocalData, boolean showOnlineLayer, JSONArray data) {
        MyMapOverlay myMapOverlay = (MyMapOverlay) MapViewFactory.getInstance().getMapView()
                .getOverlay(MyMapOverlay.class);
        if (myMapOverlay != null) {
            // data reaches the JSON only when showOnlineLayer is true and the array is non-empty.
            String mJson = buildUserDataParams(addLocalData, showOnlineLayer, data);
            myMapOverlay.setData(mJson);
            if (overlayVisible) {
                myMapOverlay.setOverlayShow(true);
                myMapOverlay.updateOverlay();
            } else {
                myMapOverlay.setOverlayShow(false);
            }
        }
    }

    /**
     * @param isLocalData 是否使用本地数据
     */
    public synchronized void updateOverlayForFavorites(boolean isLocalData) {
        // Always sends rs_rev 6; isLocalData selects rs_add 1 or 0.
        MyMapOverlay myMapOverlay = (MyMapOverlay) MapViewFactory.getInstance().getMapView()
                .getOverlay(MyMapOverlay.class);
        if (myMapOverlay != null) {
            String mJson = buildFavoriteParams(isLocalData);
            myMapOverlay.setData(mJson);
            if (overlayVisible) {
                myMapOverlay.setOverlayShow(true);
                myMapOverlay.updateOverlay();
            } else {
                myMapOverlay.setOverlayShow(false);
            }
        }
    }

    /**
     * arg 2 to 5 becomes rs_rev=arg, 0 becomes rs_add 0, and any other value, including 1 or 6,
     * becomes rs_add 1. Putting null for "ud" removes that key, so "ud" never appears. Example:
     * arg 3 gives an object with scene 4 and rs_rev 3.
     */
    public String buildSceneParams(int arg) {
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("ud", null);
            mJson.put("scene", MapConstants.SCENE_MAP);
            if (arg == 2 || arg == 3 || arg == 4 || arg == 5) {
                mJson.put("rs_rev", arg);
            } else if (arg == 0) {
                mJson.put("rs_add", arg);
            } else {
                mJson.put("rs_add", 1);
            }
        } catch (JSONException e) {
            // On a JSON error, whatever keys were already put are still returned.
            e.printStackTrace();
        }
        return mJson.toString();
    }

    /**
     * Example: (true, true, a 3-item array) gives rs_add 1, usermap_data set to that array, and no
     * rs_rev. (true, false, anything) gives rs_add 1 and rs_rev 6.
     */
    public String buildUserDataParams(boolean addLocalDate, boolean showOnlineLayer, JSONArray jsonArray) {
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("ud", null);
            mJson.put("scene", MapConstants.SCENE_MAP);
            if (addLocalDate) {
                mJson.put("rs_add", 1);
            } else {
                mJson.put("rs_add", 0);
            }
            if (showOnlineLayer) {
                if (jsonArray != null && jsonArray.length() > 0) {
                    mJson.put("usermap_data", jsonArray);
                } else {
                    mJson.put("rs_rev", MapConstants.RS_REV_USER_MAP);
                }
            } else {
                mJson.put("rs_rev", MapConstants.RS_REV_USER_MAP);
            }
        } catch (JSONException e) {
            MLog.e(e.getMessage());
        }
        return mJson.toString();
    }
    
    
    /**
     * Differs from buildUserDataParams only in that rs_rev 6 is always set and no user data is
     * added.
     */
    public String buildFavoriteParams(boolean isLocalData) {
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("ud", null);
            mJson.put("scene", MapConstants.SCENE_MAP);
            if (isLocalData) {
                mJson.put("rs_add", 1);
            } else {
                mJson.put("rs_add", 0);
            }
            mJson.put("rs_rev", MapConstants.RS_REV_USER_MAP);
        } catch (JSONException e) {
            MLog.e(e.getMessage());
        }
        return mJson.toString();
    }

    /**
     * 更新地图覆盖物并重置焦点
     */
    public synchronized void refreshFocusedOverlay() {
        MyMapOverlay myMapOverlay = (MyMapOverlay) MapViewFactory.getInstance().getMapView()
                .getOverlay(MyMapOverlay.class);
        if (myMapOverlay != null) {
            String mJson = buildSceneParams(DEFAULT_MODE);
            myMapOverlay.setData(mJson);
            // The focus is reset after the new data is set and before the overlay is shown.
            myMapOverlay.setFocus(0, false);
            if (overlayVisible) {
                myMapOverlay.setOverlayShow(true);
                myMapOverlay.updateOverlay();
            } else {
                myMapOverlay.setOverlayShow(false);
            }
        }
    }

    public synchronized void updateExtData(String value, final byte[] b) {
        // Does nothing when b is null.
        if (b != null) {
            MyMapOverlay myMapOverlay = (MyMapOverlay) MapViewFactory.getInstance().getMapView()
                    .getOverlay(MyMapOverlay.class);
            if (myMapOverlay != null) {
                // value must be an integer string; otherwise parseInt throws
                // NumberFormatException. "0" gives rs_add 0, and any other number gives rs_add 1.
                if (Integer.parseInt(value) == 0) {
                    String mJson = buildSceneParams(0);
                    myMapOverlay.setData(mJson);
                } else {
                    String mJson = buildSceneParams(DEFAULT_MODE);
                    myMapOverlay.setData(mJson);
                }
                // Extra data is applied after the scene parameters, before showing.
                myMapOverlay.setExtData(b);
                if (overlayVisible) {
                    myMapOverlay.setOverlayShow(true);
                    myMapOverlay.updateOverlay();
                } else {
                    myMapOverlay.setOverlayShow(false);
                }
            }
        }
    }

    /**
     * Unlike updateExtData, this does not check b for null and always uses rs_add 1.
     */
    public synchronized void setExtDataAndUpdate(final byte[] b) {
        MyMapOverlay myMapOverlay = (MyMapOverlay) MapViewFactory.getInstance().getMapView()
                .getOverlay(MyMapOverlay.class);
        if (myMapOverlay != null) {
            String mJson = buildSceneParams(DEFAULT_MODE);
            myMapOverlay.setData(mJson);
            myMapOverlay.setExtData(b);
            if (overlayVisible) {
                myMapOverlay.setOverlayShow(true);
                myMapOverlay.updateOverlay();
            } else {
                myMapOverlay.setOverlayShow(false);
            }
        }
    }

    public double distanceToCurrentLocation(Point geoPoint) {
        Point curPt = new Point();
        int curX = 0;
        int curY = 0;
        // Without a valid location, the current point stays (0,0), and the distance is measured
        // from there.
        if (LocationManager.getInstance().isLocationValid()) {
            // The cast drops any fractional part of the coordinate.
            curX = (int) LocationManager.getInstance().getCurLocation(LocationChangeListener.CoordType.CoordType_BD09).longitude;
            curY = (int) LocationManager.getInstance().getCurLocation(LocationChangeListener.CoordType.CoordType_BD09).latitude;
        }
        curPt.setIntX(curX);
        curPt.setIntY(curY);
        return AppTools.getDistanceByMc(curPt, geoPoint);
    }

    //最佳视野显示兴趣点与定位点的范围
    public MapBound computeVisibleBound(LocationManager.LocData curLocation, Point geoPoint, Context context) {
        // Returns null only for a null context; curLocation and geoPoint must be non-null.
        if (context == null) {
            return null;
        }

        MapBound mapBound = new MapBound();
        // leftBottom takes the smaller x and the larger y, and rightTop the larger x and the
        // smaller y, since y grows downward. Example: location (100,200) and point (150,120) give
        // leftBottom (100,200), rightTop (150,120), width 50, height 80.
        mapBound.leftBottomPt.setIntX(curLocation.longitude >= geoPoint.getIntX() ? geoPoint.getIntX() : (int) curLocation.longitude);
        mapBound.leftBottomPt.setIntY(curLocation.latitude >= geoPoint.getIntY() ? (int) curLocation.latitude : geoPoint.getIntY());
        mapBound.rightTopPt.setIntX(curLocation.longitude >= geoPoint.getIntX() ? (int) curLocation.longitude : geoPoint.getIntX());
        mapBound.rightTopPt.setIntY(curLocation.latitude >= geoPoint.getIntY() ? geoPoint.getIntY() : (int) curLocation.latitude);

        double mapWidth = mapBound.rightTopPt.getDoubleX() - mapBound.leftBottomPt.getDoubleX();
        double mapHeight = mapBound.leftBottomPt.getDoubleY() - mapBound.rightTopPt.getDoubleY();

        int screenWidth = ScreenUtils.getWidth(context);
        // The usable height excludes 45dp and 55dp from the screen height.
        int screenHeight = ScreenUtils.getHeight(context) - ScreenUtils.dip2px(45, context) - ScreenUtils.dip2px(55, context);

        // Each side moves out by the full width or height, since dividing by 1.0 changes nothing.
        // The box triples: in the example, x becomes 50..200 and y becomes 280..40.
        mapBound.rightTopPt.setDoubleX(mapBound.rightTopPt.getDoubleX() + mapWidth / 1.0);
        mapBound.rightTopPt.setDoubleY(mapBound.rightTopPt.getDoubleY() - mapHeight / 1.0);
        mapBound.leftBottomPt.setDoubleX(mapBound.leftBottomPt.getDoubleX() - mapWidth / 1.0);
        mapBound.leftBottomPt.setDoubleY(mapBound.leftBottomPt.getDoubleY() + mapHeight / 1.0);

        // The aspect test uses the original width and height. Example: on a 1080x1700 screen
        // (ratio 1.574), 80/50 = 1.6 takes the else branch, widening x by (80/1.574 - 50)/2 ≈ 0.41
        // per side. A zero width makes the ratio infinite, or NaN, so the else branch runs.
        if (mapHeight * 1.0 / mapWidth <= screenHeight * 1.0 / screenWidth) { //note:y轴向下为坐标正方向。
            mapBound.leftBottomPt.setDoubleY(mapBound.leftBottomPt.getDoubleY() + (mapWidth * (screenHeight * 1.0 / screenWidth) - mapHeight) / 2);
            mapBound.rightTopPt.setDoubleY(mapBound.rightTopPt.getDoubleY() - (mapWidth * (screenHeight * 1.0 / screenWidth) - mapHeight) / 2);
        } else {
            mapBound.leftBottomPt.setDoubleX(mapBound.leftBottomPt.getDoubleX() - (mapHeight / (screenHeight * 1.0 / screenWidth) - mapWidth) / 2);
            mapBound.rightTopPt.setDoubleX(mapBound.rightTopPt.getDoubleX() + (mapHeight / (screenHeight * 1.0 / screenWidth) - mapWidth) / 2);
        }

        double mapDeltaH = mapBound.rightTopPt.getDoubleX() - mapBound.leftBottomPt.getDoubleX();
        double screenDeltaH = screenWidth * 1.0 / screenHeight;
        double mapDeltaV = mapBound.leftBottomPt.getDoubleY() - mapBound.rightTopPt.getDoubleY();
        // delta is the height the box would need at the screen's aspect minus its actual height,
        // and it can be negative. In the example, 150.82 * 1.574 - 240 ≈ -2.6, so each y edge
        // moves inward by about 1.8.
        double delta = mapDeltaH / screenDeltaH - mapDeltaV;

        mapBound.leftBottomPt.setDoubleY(mapBound.leftBottomPt.getDoubleY() + delta * BOUND_MARGIN_RATIO);
        mapBound.rightTopPt.setDoubleY(mapBound.rightTopPt.getDoubleY() - delta * BOUND_MARGIN_RATIO);

        return mapBound;
    }


    public void clearPoiOverlay() {
        PoiDynamicMapOverlay mLayer = (PoiDynamicMapOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiDynamicMapOverlay.class);
        if (mLayer != null) {
            // The overlay is told to clear, then refreshed so the clear takes effect.
            mLayer.setShouldClear(true);
            mLayer.updateOverlay();
        }
    }

    public void updateFavoriteLayer(boolean isGPSOpen) {
        // Forcing visibility first means the overlay is set to show before isOverlayShow is
        // checked.
        setOverlayVisible(true);
        final InnerOverlay myMapOverlay = (InnerOverlay) MapViewFactory.getInstance().getMapView().getOverlay(MyMapOverlay.class);
        if (myMapOverlay != null && myMapOverlay.isOverlayShow()) {
            // Only with GPS on and a non-empty favorites list are the favorites passed as
            // usermap_data. Every other path passes null, which yields rs_add 1 and rs_rev 6.
            if (isGPSOpen) {
                JSONArray arrayData = FavoritePois.getPoiInstance().getAllFavInfo();
                MLog.d("LayerDebug", "updateLayer");
                if (arrayData != null && arrayData.length() > 0) {
                    getInstance().updateOverlayWithData(true, isGPSOpen, arrayData);
                    return;
                }
            }
            updateOverlayWithData(true, isGPSOpen, null);
        }
    }
}
