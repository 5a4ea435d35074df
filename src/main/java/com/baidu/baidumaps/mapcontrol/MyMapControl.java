/*
 * Singleton that drives the user-data map overlay by building JSON parameter strings with the keys
 * ud, scene, rs_add, rs_rev and usermap_data, and handing them to the MyMapOverlay looked up from
 * the map view on every call. Each show method sets the data first and then either shows and
 * redraws the overlay or hides it, depending on the overlayVisible flag kept by setOverlayVisible.
 * updateFavoriteLayer forces that flag on and routes the favorite POI list through
 * showOverlayWithUserData. Separate helpers measure distance to the current location, fit a map
 * bound around two points, and clear the dynamic POI overlay.
 */
package com.baidu.baidumaps.mapcontrol;

import android.content.Context;

import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.common.util.ScreenUtils;
import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mapframework.favorite.FavoritePois;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.map.InnerOverlay;
import com.baidu.platform.comapi.map.MyMapOverlay;
import com.baidu.platform.comapi.map.PoiDynamicMapOverlay;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.UrlProviderFactory;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.platform.comjni.tools.AppTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMapControl {
    private static final String TAG = "MyMapControl";

    public static final String SCHEME_HTTP = "http";

    public static final String IMAP_PATH = "/imap/";
    public static final String QT_PARAM = "qt";
    public static final String GET_MESSAGE_ACTION = "getmessage";
    /**
     * buildModeParams maps 1 to its catch-all branch, so this default yields rs_add 1 with no
     * rs_rev key.
     */
    public static final int DEFAULT_MODE = 1;
    /**
     * Only the Y factor is read: computeBounds adds 0.7 of the leftover height to each vertical
     * side.
     */
    public static final double BOUND_SCALE_X = 0.7;
    public static final double BOUND_SCALE_Y = 0.7;

    public UrlProvider urlProvider = UrlProviderFactory.getUrlProvider();

    private JSONObject favoritePlaces = null;

    private boolean overlayVisible = true;

    private volatile boolean updating = false;    //是否正在更新地图
    private byte[] extData;

    /**
     * The holder class is initialized on first access, so the instance is created lazily and only
     * once under the JVM's class-initialization rules.
     */
    public static MyMapControl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The flag is stored even when no overlay exists yet, so later show calls still honor it.
     */
    public void setOverlayVisible(boolean visible) {
        overlayVisible = visible;
        MyMapOverlay myMapOverlay = (MyMapOverlay) MapViewFactory.getInstance().getMapView().getOverlay(MyMapOverlay.class);
        if (myMapOverlay != null) {
            myMapOverlay.SetOverlayShow(visible);
        }
    }

    /**
     * Returns false while favoritePlaces is null; otherwise true if either the "home" key or the
     * "company" key is present.
     */
    public boolean hasHomeOrCompany() {
        return favoritePlaces != null && (favoritePlaces.has("home") || favoritePlaces.has("company"));
    }

    /**
     * Data is set before the visibility check, so a hidden overlay still holds the latest
     * parameters.
     */
    public synchronized void showOverlayWithMode(int mode) {
        MyMapOverlay myMapOverlay = (MyMapOverlay) MapViewFactory.getInstance().getMapView().getOverlay(MyMapOverlay.class);
        if (myMapOverlay != null) {
            myMapOverlay.setData(buildModeParams(mode));
            if (overlayVisible) {
                myMapOverlay.SetOverlayShow(true);
                myMapOverlay.UpdateOverlay();
            } else {
                myMapOverlay.SetOverlayShow(false);
            }
        }
    }

    public synchronized void showOverlayWithUserData(boolean isShowUserData, boolean isRequestFavoritePois, JSONArray jsonArray) {
        MyMapOverlay myMapOverlay = (MyMapOverlay) MapViewFactory.getInstance().getMapView().getOverlay(MyMapOverlay.class);
        if (myMapOverlay != null) {
            myMapOverlay.setData(buildUserDataParams(isShowUserData, isRequestFavoritePois, jsonArray));
            if (overlayVisible) {
                myMapOverlay.SetOverlayShow(true);
                myMapOverlay.UpdateOverlay();
            } else {
                myMapOverlay.SetOverlayShow(false);
            }
        }
    }

    public synchronized void showOverlay(boolean isAdd) {
        MyMapOverlay myMapOverlay = (MyMapOverlay) MapViewFactory.getInstance().getMapView().getOverlay(MyMapOverlay.class);
        if (myMapOverlay != null) {
            myMapOverlay.setData(buildParams(isAdd));
            if (overlayVisible) {
                myMapOverlay.SetOverlayShow(true);
                myMapOverlay.UpdateOverlay();
            } else {
                myMapOverlay.SetOverlayShow(false);
            }
        }
    }

    /**
     * Modes 2 to 5 go out as rs_rev with no rs_add key, 0 gives rs_add 0, and any other value
     * gives rs_add 1. For example, 3 produces {"scene":4,"rs_rev":3}, while 1 or -1 produces
     * {"scene":4,"rs_add":1}.
     */
    public String buildModeParams(int mode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ud", null);
            jsonObject.put("scene", MapConstants.SCENE_MAP);
            if (mode == 2 || mode == 3 || mode == 4 || mode == 5) { //反显扎点
                jsonObject.put("rs_rev", mode);
            } else if (mode == 0) {
                jsonObject.put("rs_add", 0);
            } else {
                jsonObject.put("rs_add", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * rs_add follows isShowUserData. A non-empty array is sent only when favorites are requested,
     * and in that case it replaces rs_rev. For example, (true, true, [a,b]) gives rs_add 1 with
     * usermap_data [a,b], and (false, true, []) gives rs_add 0 with rs_rev 6.
     */
    public String buildUserDataParams(boolean isShowUserData, boolean isRequestFavoritePois, JSONArray jsonArray) {
        JSONObject params = new JSONObject();
        try {
            params.put("ud", null);
            params.put("scene", MapConstants.SCENE_MAP);
            if (isShowUserData) {
                params.put("rs_add", 1);
            } else {
                params.put("rs_add", 0);
            }
            if (isRequestFavoritePois) {
                if (jsonArray != null && jsonArray.length() > 0)
                    params.put("usermap_data", jsonArray);
                else
                    params.put("rs_rev", MapConstants.RS_REV_USER_DATA);
            } else {
                params.put("rs_rev", MapConstants.RS_REV_USER_DATA);
            }
        } catch (JSONException e) {
            LogUtil2.e(e.getMessage());
        }

        return params.toString();
    }

    /**
     * Same as buildUserDataParams without favorites: rs_rev is always 6, and isAdd picks rs_add 1
     * or 0.
     */
    public String buildParams(boolean isAdd) {
        JSONObject params = new JSONObject();
        try {
            params.put("ud", null);
            params.put("scene", MapConstants.SCENE_MAP);
            if (isAdd) {
                params.put("rs_add", 1);
            } else {
                params.put("rs_add", 0);
            }
            params.put("rs_rev", MapConstants.RS_REV_USER_DATA);
        } catch (JSONException e) {
            LogUtil2.e(e.getMessage());
        }

        return params.toString();
    }

    /**
     * Uses mode 1 (rs_add 1), then calls setFocus(0, false) between setting the data and the
     * show/redraw step.
     */
    public synchronized void showFocusedOverlay() {
        MyMapOverlay myMapOverlay = (MyMapOverlay) MapViewFactory.getInstance().getMapView().getOverlay(MyMapOverlay.class);
        if (myMapOverlay != null) {
            myMapOverlay.setData(buildModeParams(1));
            myMapOverlay.setFocus(0, false);
            if (overlayVisible) {
                myMapOverlay.SetOverlayShow(true);
                myMapOverlay.UpdateOverlay();
            } else {
                myMapOverlay.SetOverlayShow(false);
            }
        }
    }


    /**
     * 带上反显数据的更新
     *
     * @param mapFrom
     * @param extData
     */
    public synchronized void showOverlayWithModeAndExtData(String mapFrom, byte[] extData) {
        // A null payload leaves the overlay untouched; showOverlayWithExtData has no such guard.
        if (extData == null) {
            return;
        }
        MyMapOverlay myMapOverlay = (MyMapOverlay) MapViewFactory.getInstance().getMapView().getOverlay(MyMapOverlay.class);

        if (myMapOverlay != null) {
            // parseInt throws NumberFormatException for a null or non-numeric mapFrom. "0" selects
            // rs_add 0, and any other number, such as "7", selects DEFAULT_MODE and rs_add 1.
            int mapFromInt = Integer.parseInt(mapFrom);

            if (mapFromInt == 0) {
                myMapOverlay.setData(buildModeParams(0));
            } else {
                myMapOverlay.setData(buildModeParams(DEFAULT_MODE));
            }

            // The extra data is attached after the parameters and before the redraw, so a single
            // UpdateOverlay uses both.
            myMapOverlay.setExtData(extData);
            if (overlayVisible) {
                myMapOverlay.SetOverlayShow(true);
                myMapOverlay.UpdateOverlay();
            } else {
                myMapOverlay.SetOverlayShow(false);
            }
        }


    }


    /**
     * 不用考虑mode的情况，直接更新
     *
     * @param extData
     */
    public synchronized void showOverlayWithExtData(byte[] extData) {
        MyMapOverlay myMapOverlay = (MyMapOverlay) MapViewFactory.getInstance().getMapView().getOverlay(MyMapOverlay.class);
        if (myMapOverlay != null) {
            myMapOverlay.setData(buildModeParams(DEFAULT_MODE));
            myMapOverlay.setExtData(extData);
            if (overlayVisible) {
                myMapOverlay.SetOverlayShow(true);
                myMapOverlay.UpdateOverlay();
            } else {
                myMapOverlay.SetOverlayShow(false);
            }
        }
    }


    /**
     * Both coordinates are truncated to int. When the location is not valid the reference point
     * stays at (0,0), so the result is the distance from that origin to point.
     */
    public double distanceToCurrentLocation(Point point) {
        Point curPt = new Point();
        boolean isLocationValid = LocationManager.getInstance().isLocationValid();
        int x = 0;
        int y = 0;
        if (isLocationValid) {
            // The current location is fetched twice, once for each axis, both in BD09.
            x = (int) LocationManager.getInstance().getCurLocation(LocationChangeListener.CoordType.CoordType_BD09).longitude;
            y = (int) LocationManager.getInstance().getCurLocation(LocationChangeListener.CoordType.CoordType_BD09).latitude;
        }
        curPt.setIntX(x);
        curPt.setIntY(y);
        return AppTools.getDistanceByMc(curPt, point);
    }

    /**
     * Builds a box around the two points, triples it, pads it to the usable screen aspect, then
     * adds extra height. Trace: locData (0,0), currPoint (100,50), usable 1000x1500. The box is x
     * 0..100, y 0..50; tripled it is x -100..200, y -50..100; the ratio pad gives y -100..150; the
     * final step gives y -240..290.
     */
    public MapBound computeBounds(LocationManager.LocData locData, Point currPoint, Context context) {
        if (context == null)
            return null;

        MapBound mapBound = new MapBound();
        //根据给出的坐标，取大小值组成长方形
        mapBound.leftBottomPt.setIntX((int) ((locData.longitude > currPoint.getIntX()) ? currPoint.getIntX() : locData.longitude));
        mapBound.leftBottomPt.setIntY((int) ((locData.latitude > currPoint.getIntY()) ? locData.latitude : currPoint.getIntY()));
        mapBound.rightTopPt.setIntX((int) ((locData.longitude > currPoint.getIntX()) ? locData.longitude : currPoint.getIntX()));
        mapBound.rightTopPt.setIntY((int) ((locData.latitude > currPoint.getIntY()) ? currPoint.getIntY() : locData.latitude));
        //长方形宽高
        double centerX = (mapBound.rightTopPt.getDoubleX() - mapBound.leftBottomPt.getDoubleX());
        double centerY = (mapBound.leftBottomPt.getDoubleY() - mapBound.rightTopPt.getDoubleY());
        //获取屏幕有效宽高
        int useWidth = ScreenUtils.getWidth(context);
        // The usable height is the screen height minus 45dp and 55dp of reserved bands.
        int useHeight = ScreenUtils.getHeight(context) - ScreenUtils.dip2px(45f, context) - ScreenUtils.dip2px(55f, context);
        //长方形向上扩展，横向扩展1，纵向扩展1
        mapBound.rightTopPt.setDoubleX(mapBound.rightTopPt.getDoubleX() + (centerX / 1));
        mapBound.rightTopPt.setDoubleY(mapBound.rightTopPt.getDoubleY() - (centerY / 1));
        //按比例设置长方形向右下扩展
        mapBound.leftBottomPt.setDoubleX(mapBound.leftBottomPt.getDoubleX() - (centerX / 1));
        mapBound.leftBottomPt.setDoubleY(mapBound.leftBottomPt.getDoubleY() + (centerY / 1));
        //根据长方形和屏幕可用区域的宽高比例是否一致对长方形进行扩展
        double rectWidthHeightRatio = (useHeight * 1.0) / useWidth;
        // A flatter box is padded vertically by (w*ratio - h), split evenly between the two sides.
        // A taller box is widened by (h/ratio - w). With w = 0, h/w is Infinity or NaN, which
        // fails the test and takes the else branch.
        if ((centerY / centerX) <= rectWidthHeightRatio) {
            mapBound.leftBottomPt.setDoubleY(mapBound.leftBottomPt.getDoubleY() + (centerX * rectWidthHeightRatio - centerY) / 2);
            mapBound.rightTopPt.setDoubleY(mapBound.rightTopPt.getDoubleY() - (centerX * rectWidthHeightRatio - centerY) / 2);
        } else {
            mapBound.leftBottomPt.setDoubleX(mapBound.leftBottomPt.getDoubleX() - (centerY / rectWidthHeightRatio - centerX) / 2);
            mapBound.rightTopPt.setDoubleX(mapBound.rightTopPt.getDoubleX() + (centerY / rectWidthHeightRatio - centerX) / 2);
        }
        //长方形再次根据宽高适配，得到宽高差在长方形上下扩展
        double tempWidthHeightRatio = (useWidth * 1.0) / useHeight;
        // This is the width converted to screen-proportional height minus the current height. In
        // the trace, 300/0.667 - 250 = 200, and 0.7 of that (140) goes to each side.
        double tempCenterY = (mapBound.rightTopPt.getDoubleX() - mapBound.leftBottomPt.getDoubleX()) / tempWidthHeightRatio - (mapBound.leftBottomPt.getDoubleY() - mapBound.rightTopPt.getDoubleY());
        mapBound.leftBottomPt.setDoubleY(mapBound.leftBottomPt.getDoubleY() + tempCenterY * MyMapControl.BOUND_SCALE_Y);
        mapBound.rightTopPt.setDoubleY(mapBound.rightTopPt.getDoubleY() - tempCenterY * MyMapControl.BOUND_SCALE_Y);
        return mapBound;
    }

    public void clearPoiOverlay() {
        PoiDynamicMapOverlay poiDynamicMapOverlay = (PoiDynamicMapOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiDynamicMapOverlay.class);
        if (poiDynamicMapOverlay != null) {
            // The clear flag must be set before UpdateOverlay so the redraw applies it.
            poiDynamicMapOverlay.setShouldClear(true);
            poiDynamicMapOverlay.UpdateOverlay();
        }
    }

    private static final class InstanceHolder {
        private static final MyMapControl INSTANCE = new MyMapControl();
    }

    public void updateFavoriteLayer(boolean isShowUserData) {
        // Visibility is forced on first, so the show call below redraws instead of hiding.
        setOverlayVisible(true);
        InnerOverlay myMapOverlay = (InnerOverlay) MapViewFactory.getInstance().getMapView().getOverlay(MyMapOverlay.class);
        if (myMapOverlay != null && myMapOverlay.IsOverlayShow()) {
            // In every branch rs_add is 1. Only a non-empty favorite list is sent as usermap_data;
            // an empty list, a null list, or isShowUserData false all send rs_rev 6.
            if (isShowUserData) {
                JSONArray favList = FavoritePois.getPoiInstance().getAllFavInfo();
                LogUtil2.log("LayerDebug", "updateLayer");
                if (favList != null && favList.length() > 0) {
                    MyMapControl.getInstance().showOverlayWithUserData(true, isShowUserData, favList);
                } else {
                    showOverlayWithUserData(true, isShowUserData, null);
                }
            } else {
                showOverlayWithUserData(true, isShowUserData, null);
            }

        }
    }

}
