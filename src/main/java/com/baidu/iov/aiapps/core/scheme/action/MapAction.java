/*
 * Sends map requests from a mini app to the map service and POI handlers. The bare module path is
 * treated as a location-pointer request, and sub-action paths are matched exactly. Each map
 * handler parses its params JSON and replies 1001 without touching the map service if parsing
 * fails; otherwise it calls the service and replies 0 right away. The screen-to-coordinate
 * conversion reports back separately as an EventMessage named by the request's cbs value. The two
 * POI handlers are created lazily and kept for the life of the action instance.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapps.core.map.poi.NearbyPoiHandler;
import com.baidu.iov.aiapps.core.map.poi.PoiRequestHandler;
import com.baidu.iov.aiapps.core.map.poi.SuggestionHandler;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;
import com.baidu.swan.apps.core.turbo.TurboCoreManager;
import com.baidu.swan.apps.event.message.EventMessage;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.SchemeDispatcher;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图功能注册scheme入口类
 */
public class MapAction extends SwanAppAction {

    /**
     * Tag for this class's log lines.
     */
    protected static final String TAG = "b";

    private static final String MODULE_NAME = "/swanAPI/baidu/map";

    /**
     * Each action constant below is a full path that handleSubAction compares for equality.
     */
    private static final String MAP_PREFIX = MODULE_NAME + "/";
    private static final String LOCATION_POINTER_ACTION = MAP_PREFIX + "locationPointer";
    private static final String CUSTOM_STYLE_ACTION = MAP_PREFIX + "customStyle";
    private static final String SEARCH_POI_ACTION = MAP_PREFIX + "searchPoi";
    private static final String NEARBY_POI_ACTION = MAP_PREFIX + "nearbyPoi";
    private static final String GET_SCREEN_LOCATION_ACTION = MAP_PREFIX + "getScreenLocation";
    private static final String SET_CURRENT_LOCATION_ACTION = MAP_PREFIX + "setCurrentLocation";


    /**
     * Created on the first nearbyPoi request and reused for all later ones, so any state it holds
     * spans requests.
     */
    private PoiRequestHandler nearbyPoiHandler;

    private PoiRequestHandler searchPoiHandler;

    /**
     * 构造方法
     *
     * @param manager scheme管理类
     */
    public MapAction(SchemeDispatcher manager) {
        super(manager, MODULE_NAME);
    }

    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callback, SwanApp params) {
        Log.d(TAG, "handleSubAction entity: " + entity.toString());

        // A bare module request is handled the same way as the locationPointer sub-action.
        handleLocationPointer(entity, callback);
        return true;
    }

    @Override
    public boolean handleSubAction(Context context, UnitedSchemeEntity entity, CallbackHandler callback, String action,
                    SwanApp params) throws JSONException {
        Log.d(TAG, "handleSubAction entity: " + entity.toString());

        boolean result = false;
        switch (action) {
            case LOCATION_POINTER_ACTION:
                handleLocationPointer(entity, callback);
                result = true;
                break;
            case CUSTOM_STYLE_ACTION:
                handleStyleBg(entity, callback);
                result = true;
                break;

            case SET_CURRENT_LOCATION_ACTION:
                handleCurrentLocation(entity, callback);
                result = true;
                break;

            case GET_SCREEN_LOCATION_ACTION:
                handleScreenLocation(entity, callback);
                result = true;
                break;

            case SEARCH_POI_ACTION:
                // Built lazily; the same SuggestionHandler then serves every later searchPoi
                // request.
                if (searchPoiHandler == null) {
                    searchPoiHandler = new SuggestionHandler();
                }
                searchPoiHandler.handleRequest(entity, callback);
                result = true;
                break;

            case NEARBY_POI_ACTION:
                if (nearbyPoiHandler == null) {
                    nearbyPoiHandler = new NearbyPoiHandler();
                }
                nearbyPoiHandler.handleRequest(entity, callback);
                result = true;
                break;

            default:
                break;
        }
        // The base class is consulted only when no case above matched.
        return result || super.handleSubAction(context, entity, callback, action, params);
    }


    /**
     * 地图上添加定位图标
     */
    private void handleLocationPointer(UnitedSchemeEntity entity, CallbackHandler callback) {
        String params = entity.getParam("params");
        // Declared outside the try and assigned inside; the return in the catch guarantees icon is
        // set before it is used.
        final String icon;
        try {
            JSONObject data = new JSONObject(params);
            // A missing icon entry yields "" rather than failing, and that empty string is passed
            // to the map service.
            icon = data.optString("icon");
        } catch (Exception e) {
            e.printStackTrace();
            UnitedSchemeUtility.callCallbackWithCode(callback, entity, 1001);
            return;
        }
        // Reached only after params parsed as JSON.
        ServiceProvider.provideMapService().setLocationPointer(icon);
        UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(null, 0));
    }

    /**
     * 地图保存自定义背景
     */
    private void handleStyleBg(UnitedSchemeEntity entity, CallbackHandler callback) {
        String params = entity.getParam("params");
        final String bg;
        try {
            JSONObject data = new JSONObject(params);
            // A missing bg entry yields "", which is still saved.
            bg = data.optString("bg");
        } catch (Exception e) {
            e.printStackTrace();
            UnitedSchemeUtility.callCallbackWithCode(callback, entity, 1001);
            return;
        }
        ServiceProvider.provideMapService().saveStyleBg(bg);
        UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(null, 0));
    }

    /**
     * 设置地图当前所在位置
     */
    private void handleCurrentLocation(UnitedSchemeEntity entity, CallbackHandler callback) {
        String params = entity.getParam("params");
        final int x;
        final int y;
        try {
            JSONObject data = new JSONObject(params);
            // Reading through optString accepts both "12" and 12 as 12, but a missing value gives
            // "" and a value such as 12.5 gives "12.5"; Integer.valueOf throws on both, so the
            // catch replies 1001.
            x = Integer.valueOf(data.optString("x"));
            y = Integer.valueOf(data.optString("y"));
        } catch (Exception e) {
            e.printStackTrace();
            UnitedSchemeUtility.callCallbackWithCode(callback, entity, 1001);
            return;
        }

        // The ints are boxed again only to fit the service call.
        ServiceProvider.provideMapService().setCurrentLocation(Integer.valueOf(x), Integer.valueOf(y));
        UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(null, 0));
    }

    /**
     * 已知屏幕坐标，获取屏幕对应的经纬度位置
     */
    private void handleScreenLocation(UnitedSchemeEntity entity, CallbackHandler callback) {
        String params = entity.getParam("params");
        final int x;
        final int y;
        final String callbacks;
        try {
            JSONObject data = new JSONObject(params);
            x = Integer.valueOf(data.optString("x"));
            y = Integer.valueOf(data.optString("y"));
            // Names the event that later carries the coordinates; an empty value means the result
            // is discarded.
            callbacks = data.optString("cbs");
        } catch (Exception e) {
            e.printStackTrace();
            UnitedSchemeUtility.callCallbackWithCode(callback, entity, 1001);
            return;
        }
        // The map service calls this lambda with the latitude and longitude for the given screen
        // point, and the lambda forwards them to the page as an event.
        ServiceProvider.provideMapService().setScreenLocation(Integer.valueOf(x), Integer.valueOf(y),
                (latitude, longitude) -> notifyScreenLocation(callbacks, latitude, longitude));
        // The immediate reply carries no coordinates; it only confirms the request was passed on.
        UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(null, 0));
    }

    /**
     * app端获取屏幕对应的经纬度位置成功后，通知JS侧
     *
     * @param callbacks 得到的结果传给对应的回调
     * @param latitude  纬度
     * @param longitude 经度
     */
    private static void notifyScreenLocation(final String callbacks, final double latitude, double longitude) {
        // Without a callback name there is nothing to dispatch to, so the result is dropped.
        if (!TextUtils.isEmpty(callbacks)) {
            final JSONObject data = new JSONObject();
            try {
                data.put("latitude", latitude);
                data.put("longitude", longitude);
                dispatchMapEvent(callbacks, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The coordinates are serialized into a single "data" string entry, so a result of 39.9 and
     * 116.4 travels as {"latitude":39.9,"longitude":116.4} text inside the message named by
     * callbacks.
     */
    private static void dispatchMapEvent(final String callbacks, final JSONObject data) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("data", data.toString());
        EventMessage message = new EventMessage(callbacks, paramMap);
        TurboCoreManager.getInstance().dispatchEvent(message);
    }
}
