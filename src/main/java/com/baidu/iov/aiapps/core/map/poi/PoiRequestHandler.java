/*
 * Common pipeline for POI searches invoked through a united scheme: handleRequest reads the
 * "params" JSON and the "callback" name, checks the network and the parsed request, then
 * startRequest stores the responder, calls the subclass init, records the center point and runs
 * executeSearch either at once or, when isFirstRequest is set, after a 2 s delay. Subclasses
 * implement executeSearch and answer through the protected responder and mCallback fields. Each
 * request overwrites these fields, so one handler instance carries only its latest request's
 * state.
 */
package com.baidu.iov.aiapps.core.map.poi;

import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.map.model.PoiInfo;
import com.baidu.platform.comapi.util.NetworkUtil;
import com.baidu.searchbox.common.app.AppContext;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.adapter.AdapterInjector;
import com.baidu.swan.apps.console.SwanConsole;
import com.baidu.swan.apps.map.MapResponder;
import com.baidu.swan.apps.map.model.PoiSearchRequest;
import com.baidu.swan.apps.util.SystemUtils;

import org.json.JSONObject;

/**
 * @Description: poi请求公共逻辑处理
 */
public abstract class PoiRequestHandler {

    protected static final String TAG = "a";

    /**
     * Set in startRequest; stays null until a request passes the network and parse checks.
     */
    protected MapResponder responder;

    //poi名字(key)
    protected final String KEY_POI_NAME = "poiName";
    //地址描述
    protected final String KEY_DETAILS = "details";

    //距离中心点的距离
    protected final String KEY_DISTANCE = "distance";
    //纬度
    protected final String KEY_LATITUDE = "latitude";
    //经度
    protected final String KEY_LONGITUDE = "longitude";
    //城市名
    protected final String KEY_CITY = "city";
    //行政区域
    protected final String KEY_DISTRICT = "district";
    //具体的地址列表
    protected final String KEY_ADDRESS_LIST = "addressList";

    /**
     * Callback name from the scheme, passed with every sendResult and sendError.
     */
    protected String mCallback;
    /**
     * 纬度
     */
    private double lat;
    /**
     * 经度
     */
    private double lng;

    //首次请求延迟2s执行
    protected boolean isFirstRequest;
    /**
     * 2000 ms.
     */
    protected final int FIRST_REQ_DELAY_TIME = 2 * 1000;

    /**
     * 执行请求
     *
     * @param unitedschemeEntity unitedscheme对象
     * @param callbackHandler    回调对象
     */
    public void handleRequest(final UnitedSchemeEntity unitedschemeEntity, CallbackHandler callbackHandler) {
        final MapResponder responder = MapResponder.create(unitedschemeEntity, callbackHandler);
        String params = unitedschemeEntity.getParam("params");
        mCallback = unitedschemeEntity.getParam("callback");
        PoiSearchRequest req = null;
        try {
            // optJSONObject gives null when "req" is absent, so parseJson may receive null; a
            // missing or malformed params string throws and lands in the catch.
            JSONObject json = new JSONObject(params).optJSONObject("req");
            req = PoiSearchRequest.class.newInstance();
            req.parseJson(json);
        } catch (Exception e) {
            SwanConsole.e(TAG, "onGetSuggestionResult error: " + e.getMessage());
            responder.sendError(mCallback, 1001);
        }

        //  网络不正常
        if (!NetworkUtil.isNetworkConnected(AppContext.getApplication())) {
            responder.sendError(mCallback, 1003);
            return;
        }

        // 请求参数解析失败
        if (req == null) {
            // req stays null only when creating or parsing the JSON failed before assignment.
            responder.sendError(mCallback, 202);
            return;
        }
        startRequest(req, responder);
    }

    private void startRequest(final PoiSearchRequest req, MapResponder responder) {
        this.responder = responder;
        // init runs before the center is parsed, so subclasses cannot rely on lat and lng there.
        init();
        parseCoordinates(req);
        //需要中心点时经纬度不能为空
        if (requiresLocation() && (TextUtils.isEmpty(req.latitude) || TextUtils.isEmpty(req.longitude))) {
            SwanConsole.e(TAG, "getPoiInfo error SetLat is null");
            this.responder.sendError(mCallback, 202);
        } else {
            // The flag is cleared right after posting, so only that one request waits 2000 ms;
            // later requests search synchronously.
            if (isFirstRequest) {
                SystemUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        executeSearch(req);
                    }

                }, FIRST_REQ_DELAY_TIME);
                isFirstRequest = false;
            } else {
                executeSearch(req);
            }
        }
    }

    /**
     * 执行搜索
     */
    protected abstract void executeSearch(PoiSearchRequest req);

    /**
     * 初始化数据
     */
    protected abstract void init();

    /**
     * 计算距离
     */
    protected String calculateDistance(PoiInfo bmPoiInfo) {
        if (!TextUtils.isEmpty("" + lat) && !TextUtils.isEmpty("" + lng)) {
            // The map adapter measures from the POI to the stored center; lat and lng keep the
            // last parsed values, or 0.0 before any center was parsed.
            return AdapterInjector.getMapAdapter().getDistance(bmPoiInfo, lat, lng);
        }
        return "0";
    }

    /**
     * 提取中心点纬度、经度
     */
    private void parseCoordinates(PoiSearchRequest req) {
        // The center changes only when both strings are non-empty and neither is exactly "0";
        // "0.0" passes and parses to 0.0, and otherwise the previous values stay.
        if (!TextUtils.isEmpty(req.latitude)
                && !TextUtils.isEmpty(req.longitude)
                && !"0".equals(req.latitude)
                && !"0".equals(req.longitude)) {
            lat = Double.parseDouble(req.latitude);
            lng = Double.parseDouble(req.longitude);
        }
    }

    /**
     * 是否需要中心点，默认false
     */
    protected boolean requiresLocation() {
        // Default false.
        return false;
    }

}
