/*
 * Serves the car-info scheme module for mini-apps by sending each sub-action path either through
 * an authorization flow or straight to a detail lookup. For getCarInfoDetails, the request's
 * req.id goes to the app's authorization check. An authorized result loads car info at once;
 * otherwise the scope list is fetched and split into authorized and denied scope strings. The car
 * adapter then supplies a CarInfo, first through getCarInfo and, when no plate number comes back,
 * through getCarInfoDetail. The reply holds one JSON entry per requested scope, each with a result
 * and a code, and failures along the way answer with code 1001.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.iov.aiapp.adapter.car.model.CarInfo;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;
import com.baidu.swan.apps.scheme.SchemeDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆信息.
 */
public class CarInfoAction extends SwanAppAction {
    // 模块名
    private static final String MODULE_NAME = "/swanAPI/iov/carInfo";

    // 模块相对路径
    private static final String BASE_PATH = MODULE_NAME + "/";

    // 车牌号
    public static final String PLATE_NUMBER_KEY = "plateNumber";
    // 发动机号
    public static final String ENGINE_KEY = "engine";
    // vin
    public static final String VIN_KEY = "vin";
    // 车牌颜色
    public static final String PLATE_COLOR_KEY = "plateColor";

    /**
     * These are the keys of the scope map passed through the load methods. Each value is a
     * comma-joined list of scope ids, such as "scope.vin,scope.engine,".
     */
    private static final String AUTHORIZED_SCOPE = "authorized";
    private static final String DENY_SCOPE = "deny";

    // 获取车辆信息
    private static final String GET_CAR_INFO_DETAILS_PATH = BASE_PATH + "getCarInfoDetails";
    // 打开编辑车辆信息页面
    private static final String OPEN_EDIT_CAR_PAGE_PATH = BASE_PATH + "openEditCarPage";

    /**
     * 构造方法.
     *
     * @param dispatcher scheme接口类
     */
    public CarInfoAction(SchemeDispatcher dispatcher) {
        // The module name registers this action with the dispatcher, and the sub-action paths
        // compared in handleSubAction are built by appending a segment to it.
        super(dispatcher, MODULE_NAME);
    }

    /**
     * 统一拦截校验上述权限，值返回成功和失败回调
     *
     * @param context 上下文
     * @param unitedSchemeEntity scheme分发的参数
     * @param callbackHandler 参数回调的handler
     * @param swanApp 接口方法参数
     * @return boolean
     */
    @Override
    public boolean handle(Context context, UnitedSchemeEntity unitedSchemeEntity, CallbackHandler callbackHandler, SwanApp swanApp) {
        if (DEBUG) {
            Log.d("SwanAppAction", "handle entity: " + unitedSchemeEntity.toString());
        }
        // 获取相关内容
        handleCarInfoRequest(context, unitedSchemeEntity, callbackHandler, swanApp);
        // Returns true at once because the answer is sent later through the callback handler,
        // after the asynchronous authorization and adapter calls finish.
        return true;
    }

    /**
     * 子节点处理函数.
     *
     * @param context 上下文
     * @param unitedSchemeEntity scheme实体类
     * @param callbackHandler 回调
     * @param action action 跳入哪个子节点
     * @param swanApp 小程序接口参数
     * @return boolean
     */
    @Override
    public boolean handleSubAction(Context context, UnitedSchemeEntity unitedSchemeEntity, CallbackHandler callbackHandler,
                     String action, SwanApp swanApp) throws JSONException {
        Log.d("SwanAppAction", "handleSubAction entity: " + unitedSchemeEntity.toString());
        // result stays false for unknown paths, so the base class gets a chance to handle them in
        // the return statement.
        boolean result = false;
        switch (action) {
            case GET_CAR_INFO_DETAILS_PATH:
                // 获取车辆信息
                handleCarInfoRequest(context, unitedSchemeEntity, callbackHandler, swanApp);
                result = true;
                break;
            case OPEN_EDIT_CAR_PAGE_PATH:
                // 打开编辑车辆信息页面
                loadCarInfoOrFail(unitedSchemeEntity, callbackHandler, buildAuthorizedScopes());
                result = true;
                break;
            default:
                break;
        }
        Log.d("SwanAppAction", "handleSubAction entity: " + unitedSchemeEntity.toString());
        // The base handleSubAction runs only when neither path matched.
        return result || super.handleSubAction(context, unitedSchemeEntity, callbackHandler, action, swanApp);
    }

    /**
     * Builds a map with only the authorized key, whose value is
     * "scope.plateNumber,scope.vin,scope.engine,scope.plateColor,". No deny entry is added.
     */
    private Map<String, String> buildAuthorizedScopes() {
        HashMap<String, String> scopeInfos = new HashMap<>();
        StringBuilder authorizedScope = new StringBuilder();
        authorizedScope.append("scope.plateNumber").append(",")
                .append("scope.vin").append(",")
                .append("scope.engine").append(",")
                .append("scope.plateColor").append(",");
        scopeInfos.put(AUTHORIZED_SCOPE, authorizedScope.toString());
        return scopeInfos;
    }

    /**
     * 解析callback 获得req参数，处理回调.
     * @param context 上下文
     * @param unitedSchemeEntity scheme分发的参数
     * @param callbackHandler 参数回调的handler
     * @param swanApp 接口方法参数
     */
    private void handleCarInfoRequest(final Context context, final UnitedSchemeEntity unitedSchemeEntity,
                                      final CallbackHandler callbackHandler, SwanApp swanApp) {
        // Expects params to be JSON shaped like {"req":{"id":"..."}}.
        String param = unitedSchemeEntity.getParam("params");
        try {
            JSONObject paramJson = new JSONObject(param);
            // If req is missing, optJSONObject returns null and the next line throws a
            // NullPointerException. That exception, like malformed JSON or a null param, is caught
            // below and reported as code 1001.
            paramJson = paramJson.optJSONObject("req");
            // Spaces are stripped from the id before it is used as the key, so " ab c " becomes
            // "abc".
            String appKey = paramJson.optString("id").replaceAll(" ","");
            checkAuthAndProceed(context, unitedSchemeEntity, callbackHandler, swanApp, appKey);
        } catch(Exception e) {
            e.printStackTrace();
            reportRequestError(unitedSchemeEntity, callbackHandler);
        }
    }

    /**
     * 发起授权验证.
     *
     * @param context 上下文
     * @param unitedSchemeEntity scheme分发的参数
     * @param callbackHandler 参数回调的handler
     * @param swanApp 接口方法参数
     * @param appKey 请求参数中的 id
     */
    private void checkAuthAndProceed(final Context context, final UnitedSchemeEntity unitedSchemeEntity,
                                     final CallbackHandler callbackHandler, SwanApp swanApp, String appKey) {
        // checkOrAuthorize reports its outcome through the lambda, which forwards it together with
        // the original context, key and callback so the flow can continue.
        swanApp.getSetting().checkOrAuthorize(context, appKey, true, result ->
                onAuthCheckResult(context, appKey, callbackHandler, unitedSchemeEntity, result)
        );
    }

    private void onAuthCheckResult(final Context context, final String appKey, final CallbackHandler callbackHandler,
                                   final UnitedSchemeEntity unitedSchemeEntity, com.baidu.swan.apps.setting.oauth.AuthResult result) {
        // An authorized result loads car info right away. Any other result requests the scope list
        // to find out which scopes were granted.
        if (!com.baidu.swan.apps.setting.oauth.OAuthUtils.isAuthorized(result)) {
            requestAuthorizedList(context, appKey, callbackHandler, unitedSchemeEntity);
        } else {
            // Passing null for deny leaves DENY_SCOPE out of the map, because buildScopeMap skips
            // empty values.
            Map<String, String> scopeInfos = buildScopeMap(appKey, null);
            loadCarInfoAndRespond(context, unitedSchemeEntity, callbackHandler, scopeInfos);
        }
    }

    /**
     * 请求已授权列表.
     */
    private void requestAuthorizedList(final Context context, final String appId,
                                         final CallbackHandler callbackHandler,
                                         final UnitedSchemeEntity unitedSchemeEntity) {
        // The callback receives a raw List, which onAuthListReceived casts to scope objects.
        com.baidu.swan.apps.network.c.b.c.e(appId, list ->
                onAuthListReceived(unitedSchemeEntity, callbackHandler, context, list)
        );
    }

    private void onAuthListReceived(UnitedSchemeEntity unitedSchemeEntity, CallbackHandler callbackHandler,
                                    Context context, List list) {
        // An absent or empty list is logged and answered with 1001, and the car adapter is never
        // contacted.
        if (list == null || list.size() == 0) {
            com.baidu.swan.apps.setting.oauth.OAuthUtils.log("request params error.", true);
            reportRequestError(unitedSchemeEntity, callbackHandler);
            return;
        }
        StringBuilder authorizedSb = new StringBuilder();
        StringBuilder denySb = new StringBuilder();
        // This is an unchecked cast, so every element must be a
        // com.baidu.swan.apps.setting.oauth.g.
        for (com.baidu.swan.apps.setting.oauth.g scope : (List<com.baidu.swan.apps.setting.oauth.g>) list) {
            // Scopes whose cdY() is true go to the authorized string and the rest go to the deny
            // string, each id followed by a comma. For example, ids vin (true) and engine (false)
            // give "vin," and "engine,".
            if (scope.cdY()) {
                authorizedSb.append(scope.id).append(",");
            } else {
                denySb.append(scope.id).append(",");
            }
        }
        String authorizedScopes = authorizedSb.toString();
        String denyScopes = denySb.toString();
        // At least one authorized scope is required. If every scope was denied, the request fails
        // with 1001 instead of returning only denied fields.
        if (!TextUtils.isEmpty(authorizedScopes)) {
            Map<String, String> scopeInfos = buildScopeMap(authorizedScopes, denyScopes);
            loadCarInfoAndRespond(context, unitedSchemeEntity, callbackHandler, scopeInfos);
        } else {
            reportRequestError(unitedSchemeEntity, callbackHandler);
        }
    }

    /**
     * A key is added only for a non-empty value, so a null or "" argument leaves that key absent.
     * respondWithScopes checks each key for null.
     */
    private Map<String, String> buildScopeMap(String authorized, String deny) {
        Map<String, String> scopeInfos = new HashMap<>();
        if (!TextUtils.isEmpty(authorized)) {
            scopeInfos.put(AUTHORIZED_SCOPE, authorized);
        }
        if (!TextUtils.isEmpty(deny)) {
            scopeInfos.put(DENY_SCOPE, deny);
        }
        return scopeInfos;
    }

    private void loadCarInfoAndRespond(final Context context, final UnitedSchemeEntity unitedSchemeEntity,
                                       final CallbackHandler callbackHandler,
                                       final Map<String, String> scopeInfos) {
        // The first attempt uses getCarInfo. An adapter failure ends the request with 1001, while
        // a successful but empty result falls through to the detail lookup.
        com.baidu.swan.adapter.AdapterInjector.getCarAdapter().getCarInfo(new com.baidu.swan.adapter.car.api.CarAdapter.CarCallback<CarInfo>() {
            @Override
            public void onSuccess(CarInfo result) {
                handleCarInfo(result);
            }

            @Override
            public void onFailed(String errMsg) {
                reportRequestError(unitedSchemeEntity, callbackHandler);
            }

            public void handleCarInfo(CarInfo carInfo) {
                // A null CarInfo or an empty plate number counts as no usable data. The lifecycle
                // call then runs, and the detail lookup is tried with the same scope map.
                if(carInfo == null || TextUtils.isEmpty(carInfo.plateNumber)) {
                    com.baidu.swan.apps.lifecycle.LifecycleManager.getInstance().bRP().bxb();
                } else {
                    // The return stops the fallback lookup below from running once a reply has
                    // been sent.
                    respondWithScopes(carInfo, scopeInfos, unitedSchemeEntity, callbackHandler);
                    return;
                }

                // 尝试配置车辆信息
                loadCarInfoOrFail(unitedSchemeEntity, callbackHandler, scopeInfos);
            }
        });
    }

    /**
     * There is no further fallback here: a failed call, null info or a null plate number each end
     * with code 1001.
     */
    private void loadCarInfoOrFail(final UnitedSchemeEntity unitedSchemeEntity, final CallbackHandler callbackHandler,
                                   final Map<String, String> scopeInfos) {
        com.baidu.swan.adapter.AdapterInjector.getCarAdapter().getCarInfoDetail(new com.baidu.swan.adapter.car.api.CarAdapter.CarCallback<CarInfo>() {
            @Override
            public void onSuccess(CarInfo result) {
                handleCarInfo(result);
            }

            @Override
            public void onFailed(String errMsg) {
                reportRequestError(unitedSchemeEntity, callbackHandler);
            }

            public void handleCarInfo(CarInfo carInfo) {
                // Only a null plateNumber is rejected here, so an empty string passes and is
                // returned as it is.
                if(carInfo == null || carInfo.plateNumber == null) {
                    reportRequestError(unitedSchemeEntity, callbackHandler);
                } else {
                    respondWithScopes(carInfo, scopeInfos, unitedSchemeEntity, callbackHandler);
                }
            }
        });
    }

    /**
     * 1001 is the error code this action sends on every failure path.
     */
    private void reportRequestError(UnitedSchemeEntity unitedSchemeEntity, CallbackHandler callbackHandler) {
        com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.callCallbackWithCode(callbackHandler, unitedSchemeEntity, 1001);
    }

    /**
     * 处理回调.
     *
     * @param unitedSchemeEntity scheme分发的参数
     * @param callbackHandler    参数回调的handler
     */
    private void respondWithScopes(CarInfo info, Map<String, String> scopeInfos,
                                   UnitedSchemeEntity unitedSchemeEntity, CallbackHandler callbackHandler) {
        // The bundle starts empty. With a null map, or a map holding neither key, the callback
        // still succeeds with code 0 and an empty object.
        JSONObject bundle = new JSONObject();
        if (scopeInfos != null) {
            if (scopeInfos.get(AUTHORIZED_SCOPE) != null) {
                ArrayList<String> scopeList =
                        com.baidu.swan.apps.network.c.a_2.bUC().Ge(scopeInfos.get(AUTHORIZED_SCOPE));
                putScopeFields(info, bundle, scopeList, true);
            }
            if (scopeInfos.get(DENY_SCOPE) != null) {
                ArrayList<String> scopeList =
                        com.baidu.swan.apps.network.c.a_2.bUC().Ge(scopeInfos.get(DENY_SCOPE));
                // Denied scopes are processed second. A scope id found in both lists therefore
                // ends up with the denied entry, because JSONObject.put replaces the earlier
                // value.
                putScopeFields(info, bundle, scopeList, false);
            }
        }
        com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.callCallback(callbackHandler, unitedSchemeEntity,
                com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.wrapCallbackParams(bundle,0));
    }

    private void putScopeFields(CarInfo carInfo, JSONObject bundle,
                                ArrayList<String> scopeList, boolean authorized) {
        try {
            // Each of the four exact scope ids maps to one output key, and any other ids in the
            // list are ignored.
            if (scopeList.contains("scope.plateNumber")) {
                bundle.put(PLATE_NUMBER_KEY, buildScopeResult(
                        authorized, (carInfo == null ? "" : carInfo.plateNumber)));
            }
            if (scopeList.contains("scope.vin")) {
                bundle.put(VIN_KEY, buildScopeResult(
                        authorized, (carInfo == null ? "" : carInfo.vin)));
            }
            if (scopeList.contains("scope.engine")) {
                bundle.put(ENGINE_KEY, buildScopeResult(
                        authorized, (carInfo == null ? "" : carInfo.engine)));
            }
            if (scopeList.contains("scope.plateColor")) {
                bundle.put(PLATE_COLOR_KEY, buildScopeResult(
                        authorized, (carInfo == null ? "" : carInfo.plateColor)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With authorized true and "A123", this gives {"result":"A123","code":"0"}. With authorized
     * false, it gives {"result":"","code":"-1"} whatever value is passed. A null result makes
     * JSONObject.put remove the key, so "result" is absent.
     */
    private JSONObject buildScopeResult(boolean authorized, String result) {
        JSONObject scopeResult = new JSONObject();
        try {
            scopeResult.put("result", authorized ? result : "");
            scopeResult.put("code", authorized ? "0" : "-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scopeResult;
    }
}
