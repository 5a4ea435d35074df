/*
 * Serves two map sub-actions: searchPoi looks up keyword suggestions, and nearbyPoi finds POIs
 * around a coordinate. Each reply is formatted as JSON under "addressList". Both paths parse the
 * "req" object of "params" into an f through az, check the network, store the callback wrapper in
 * resultCallback, and start a request. Results arrive later, through this class's
 * onSuccess/onFailed for search or through an inner listener for nearby. mCallback, lat, lng and
 * resultCallback are instance fields, rewritten by each request, so overlapping requests share
 * them. handle sends everything to searchPoi.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.map.api.MapSearch;
import com.baidu.iov.aiapp.adapter.map.model.PoiEntity;
import com.baidu.platform.comapi.util.NetworkUtil;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;
import com.baidu.swan.apps.scheme.SchemeDispatcher;
import com.baidu.swan.apps.t.b.f;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 地图：搜索
 * </p>
 *
 */
public class PoiSearchAction extends SwanAppAction implements MapSearch.PoiResultListener {

    protected static final String TAG = "s";
    private static final String MODULE_NAME = "/swanAPI/baidu/map";
    private static final String MAP_PATH_PREFIX = MODULE_NAME + "/";
    private static final String SEARCH_POI_PATH =MAP_PATH_PREFIX + "searchPoi";
    private static final String NEARBY_POI_PATH = MAP_PATH_PREFIX + "nearbyPoi";


    /**
     * Taken from the entity's "callback" param and passed as the first argument to every callback
     * call, including the later async ones.
     */
    private String mCallback;
    /**
     * Written only by saveLocation, so they keep the last usable coordinates: a later request with
     * empty or "0" coordinates leaves the earlier values in place.
     */
    private String lat;
    private String lng;
    /**
     * Set by suggestAddress and fetchNearby, then read by the listeners when results arrive.
     */
    private com.baidu.swan.apps.t.b_2 resultCallback;

    public PoiSearchAction(SchemeDispatcher scheme) {
        super(scheme, MODULE_NAME);
    }


    /**
     * With an empty keyword it passes 202 to ao and starts no request. Otherwise it calls
     * doSuggestionAddress, adding the city when one is given, with this object as the listener.
     * The result comes back later; the true it returns is not used by searchPoi.
     */
    private boolean suggestAddress(final f sInput, com.baidu.swan.apps.t.b_2 callback) {
        resultCallback = callback;
        saveLocation(sInput);
        if (TextUtils.isEmpty(sInput.keyword)) {
            resultCallback.ao(mCallback, 202);
        } else {
            if (TextUtils.isEmpty(sInput.city)) {
                com.baidu.swan.adapter.a_2.bwB().doSuggestionAddress(sInput.keyword,this);
            } else {
                com.baidu.swan.adapter.a_2.bwB().doSuggestionAddress(sInput.keyword,  sInput.city,this);
            }
        }
        return true;
    }





    /**
     *保存坐标
     *
     * @param sInput 请求
     */
    private void saveLocation(f sInput) {
        // Example: doH "0" and doI "116.3" store nothing, so lat and lng stay as they were.
        if (TextUtils.isEmpty(sInput.doH) || TextUtils.isEmpty(sInput.doI) ||
                "0".equals(sInput.doH) || "0".equals(sInput.doI)) {
            return;
        }
        lat = sInput.doH;
        lng = sInput.doI;
    }

    /**
     * 统计距离
     *
     * @param poiInfo 信息
     * @return 距离
     */
    private String calcDistance(PoiEntity poiInfo) {
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return "0";
        }
        // lat only needs to be non-empty and not "0" to be saved, so a non-numeric value throws
        // here. Inside onSuccess, that throw is caught and becomes 1001.
        double dLat = Double.parseDouble(lat);
        double dLng = Double.parseDouble(lng);
        return com.baidu.swan.adapter.a_2.bwB().getDistance(poiInfo,dLat,dLng);
    }

    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler, SwanApp runtime) {

        // Every action reaching handle is treated as a search, with no DEBUG logging.
        searchPoi(entity, callbackHandler);
        return true;
    }

    @Override
    public boolean handleSubAction(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler, String action, SwanApp runtime) throws JSONException {
        Log.d(TAG, "handleSubAction entity: " + entity.toString());
        boolean result = false;

        switch (action) {
            case SEARCH_POI_PATH:
                searchPoi(entity, callbackHandler);
                result = true;
                break;
            case NEARBY_POI_PATH:
                nearbyPoi(entity,callbackHandler);
                // There is no break here, but execution only falls into default, which breaks.
                result=true;
            default:
                break;
        }

        if (!result) {
            result = super.handleSubAction(context, entity, callbackHandler, action, runtime);
        }

        return result;
    }

    public void nearbyPoi(UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        com.baidu.swan.apps.t.b_2 callback = com.baidu.swan.apps.t.b_2.s(entity, callbackHandler);
        String action = entity.getParam("params");
        mCallback = entity.getParam("callback");
        f sInput = null;
        try {
            JSONObject sJson = new JSONObject(action).optJSONObject("req");
            sInput = f.class.newInstance();
            sInput.az(sJson);
        } catch (Exception e) {
            com.baidu.swan.apps.console.c.e(TAG, "onGetSuggestionResult error: " + e.getMessage());
            // This catch does not return, so after the 1001 call the flow continues to the network
            // and null checks below. If newInstance succeeded before az threw, sInput is non-null
            // and the request goes on.
            callback.ao(mCallback, 1001);
        }

        // 检查网络
        if (!NetworkUtil.isNetworkConnected(com.baidu.searchbox.common.a.a_2.getApplication())) {
            callback.ao(mCallback, 1003);
            return;
        }

        // 检查参数是否正确
        if (sInput == null) {
            callback.ao(mCallback, 202);
            return;
        }
        fetchNearby(sInput, callback);
    }
    /**
     * 根据坐标点获取附近poi
     *
     * @param sInput 请求参数
     */
    private void fetchNearby(final f sInput, com.baidu.swan.apps.t.b_2 callback) {
        resultCallback = callback;
        saveLocation(sInput);
        // This tests only for empty strings: a "0" coordinate passes here even though saveLocation
        // skipped it, so distances then use the older lat/lng or "0".
        if (TextUtils.isEmpty(sInput.doH) || TextUtils.isEmpty(sInput.doI)) {
            com.baidu.swan.apps.console.c.e(TAG, "getPoiInfo error SetLat is null");
            resultCallback.ao(mCallback, 202);
            return;
        }
        // A separate listener builds the nearby results. Unlike onSuccess below, null entries are
        // not skipped.
        final MapSearch.PoiResultListener iMap=new MapSearch.PoiResultListener(){
            @Override
            public void onSuccess(List<PoiEntity> poiEntityS) {
                if (poiEntityS != null && poiEntityS.size() > 0) {
                    JSONArray resultArray = new JSONArray();
                    JSONObject resultjson = new JSONObject();
                    try {
                        for (PoiEntity poiEntity : poiEntityS) {
                            JSONObject info = new JSONObject();
                            info.put(poiName, poiEntity.poiName);
                            info.put(details, poiEntity.details);
                            info.put(KEY_DISTANCE, calcDistance(poiEntity));
                            info.put(KEY_LATITUDE, poiEntity.latitude);
                            info.put(KEY_LONGITUDE, poiEntity.longitude);
                            info.put(CITY_KEY, poiEntity.city);
                            info.put(DISTRICT_KEY, poiEntity.district);
                            resultArray.put(info);
                        }
                        resultjson.put(ADDRESS_LIST_KEY, resultArray);
                    } catch (Exception e) {
                        // The 1001 report ends the request; no partial result is sent.
                        resultCallback.ao(mCallback, 1001);
                        return;
                    }
                    resultCallback.m(mCallback, resultjson);
                } else {
                    resultCallback.ao(mCallback, 1001);
                }
            }

            @Override
            public void onFailed(String errorDescription) {
                resultCallback.ao(mCallback, 1001);
            }
        };
       // Non-numeric doH or doI is answered with 202.
       double dLat;
       double dLng;
       try {
           dLat = Double.parseDouble(sInput.doH);
           dLng = Double.parseDouble(sInput.doI);
       } catch (NumberFormatException e) {
           resultCallback.ao(mCallback, 202);
           return;
       }
       // keyword, radius and pageNum are passed through from the request without checks; results
       // come back through iMap.
       ServiceProvider.provideMapService().getNearby(sInput.keyword,dLat,dLng,sInput.radius,sInput.pageNum,iMap);

    }

    /**
     * 搜索
     */
    private void searchPoi(UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        com.baidu.swan.apps.t.b_2 callback = com.baidu.swan.apps.t.b_2.s(entity, callbackHandler);
        String action = entity.getParam("params");
        // Follows the same order as nearbyPoi: parse, network check, null check, then the request.
        mCallback = entity.getParam("callback");
        f sInput = null;
        try {
            JSONObject sJson = new JSONObject(action).optJSONObject("req");
            sInput = f.class.newInstance();
            sInput.az(sJson);
        } catch (Exception e) {
            e.printStackTrace();
            // As in nearbyPoi, the flow continues after this 1001 call.
            callback.ao(mCallback, 1001);
        }

        // 检查网络
        if (!NetworkUtil.isNetworkConnected(com.baidu.searchbox.common.a.a_2.getApplication())) {
            callback.ao(mCallback, 1003);
            return;
        }

        // 检查参数是否正确
        if (sInput == null) {
            callback.ao(mCallback, 202);
            return;
        }
        // Suggestion results return through this object's onSuccess and onFailed.
        suggestAddress(sInput, callback);
    }


    @Override
    public void onSuccess(List<PoiEntity> poiEntityS) {
        // A null or empty list is answered with 1001, not with an empty addressList.
        if (poiEntityS != null && poiEntityS.size() > 0) {
            JSONArray resultArray = new JSONArray();
            JSONObject resultjson = new JSONObject();
            try {
                for (PoiEntity poiEntity : poiEntityS) {
                    // If every entry is null, the list was non-empty, so m still receives
                    // {"addressList":[]}.
                    if(poiEntity==null){
                        continue;
                    }
                    JSONObject info = new JSONObject();
                    info.put(poiName, poiEntity.poiName);
                    info.put(details, poiEntity.details);
                    // The distance uses the lat/lng saved by the most recent request, not
                    // necessarily the one this result belongs to.
                    info.put(KEY_DISTANCE, calcDistance(poiEntity));
                    info.put(KEY_LATITUDE, poiEntity.latitude);
                    info.put(KEY_LONGITUDE, poiEntity.longitude);
                    info.put(CITY_KEY, poiEntity.city);
                    info.put(DISTRICT_KEY, poiEntity.district);
                    resultArray.put(info);
                }
                resultjson.put(ADDRESS_LIST_KEY, resultArray);
            } catch (Exception e) {
                // The 1001 report ends the request; no partial result is sent.
                resultCallback.ao(mCallback, 1001);
                return;
            }
            resultCallback.m(mCallback, resultjson);
        } else {
            resultCallback.ao(mCallback, 1001);
        }

    }

    @Override
    public void onFailed(String errorDescription) {
        // errorDescription is dropped; every failure gives the same code 1001.
        resultCallback.ao(mCallback, 1001);
    }



    private final int FIRST_REQ_DELAY_TIME = 2000;

    /*
     * location POI info.
     */
    private final String poiName = "poiName";
    /**
     * Keys for each POI entry. Example: with no saved coordinates an entry holds "distance":"0",
     * together with the name, details, latitude, longitude, city and district.
     */
    private final String details = "details";
    private final String KEY_DISTANCE = "distance";
    private final String KEY_LATITUDE = "latitude";
    private final String KEY_LONGITUDE = "longitude";
    private final String CITY_KEY = "city";
    private final String DISTRICT_KEY = "district";
    private final String ADDRESS_LIST_KEY = "addressList";

}
