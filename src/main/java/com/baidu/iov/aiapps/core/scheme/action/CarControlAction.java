/*
 * Handles car-control scheme requests from a mini app by sending three exact sub-action paths to
 * handlers that read vehicle data from the car adapter and answer the callback. Registering parses
 * a comma-separated field list from params.req.data, may attach a shared listener, and then
 * replies with a JSON snapshot of the requested values. Unregistering detaches that listener and
 * clears the field. Because the listener is instance state shared by register and unregister,
 * removal only detaches what was added if the same CarControlAction instance serves both. Vehicle
 * info is fetched asynchronously and passed through with code 0, or as error 1001 on failure.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.scheme.SchemeDispatcher;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;
import com.baidu.swan.adapter.AdapterInjector;
import com.baidu.swan.adapter.car.api.CarAdapter;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取车控信息 协处理类
 */
public class CarControlAction extends SwanAppAction {

    /**
     * Passed to the base class as this action's module path; every sub-action path below starts
     * with it.
     */
    private static final String MODULE_NAME = "/swanAPI/iov/carControl";
    private static final String CAR_CONTROL_PREFIX = "/swanAPI/iov/carControl/";
    /**
     * Written as a full literal, but it equals CAR_CONTROL_PREFIX plus "unRegisterCarControl", so
     * it is matched in the same switch as the two derived paths.
     */
    private static final String ACTION_UNREGISTER = "/swanAPI/iov/carControl/unRegisterCarControl";

    // 需要获取的车辆信息字段
    public static final String SPEED_KEY = "speed";
    /**
     * Besides naming a field in req.data, each key also becomes the JSON property name in the
     * register reply.
     */
    public static final String OIL_INFO_KEY = "oilInfo";
    public static final String LOW_OIL_KEY = "lowOil";
    public static final String OIL_PCT_KEY = "oilPct";

    /**
     * One listener per action instance, created on the first register that sets needCallback,
     * reused by later ones, and set back to null on unregister.
     */
    private CarAdapter.CarListener carInfoListener;

    /**
     * Full paths compared for exact equality with the action string in handleSubAction.
     */
    private static final String CAR_CONTROL_INFO_ACTION = CAR_CONTROL_PREFIX + "getCarControlInfo";
    private static final String VEHICLE_INFO_ACTION = CAR_CONTROL_PREFIX + "getVehicleInfo";

    /**
     * 构造方法
     *
     * @param manager scheme管理类
     */
    public CarControlAction(SchemeDispatcher manager) {
        super(manager, MODULE_NAME);
    }

    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callback, SwanApp params) {
        // A request to the bare module path only logs (when DEBUG) and reports itself handled; no
        // callback is invoked.
        if (DEBUG) {
            Log.d("SwanAppAction", "handle entity: " + entity.toString());
        }

        return true;
    }

    @Override
    public boolean handleSubAction(Context context, UnitedSchemeEntity entity, CallbackHandler callback, String action,
                    SwanApp params) throws JSONException {
        boolean result = false;
        // Matching is exact; any other action string falls through to the base class.
        switch (action) {
            case CAR_CONTROL_INFO_ACTION:
                handleRegister(entity, callback);
                result = true;
                break;

            case VEHICLE_INFO_ACTION:
                handleVehicleInfo(entity, callback);
                result = true;
                break;

            case ACTION_UNREGISTER:
                handleUnregister(entity, callback);
                result = true;
                break;

            default:
                break;

        }
        // Logged for every sub-action whether or not it matched, unlike the DEBUG-gated log in
        // handle.
        Log.d("SwanAppAction", "handleSubAction entity: " + entity.toString());
        // Short-circuits, so the base class is consulted only when no case above matched.
        return result || super.handleSubAction(context, entity, callback, action, params);
    }

    /**
     * 获取车辆信息
     */
    private void handleVehicleInfo(final UnitedSchemeEntity entity, final CallbackHandler callback) {
        // The reply arrives asynchronously: success forwards the adapter's JSON with status 0, and
        // failure forwards its message under error 1001.
        AdapterInjector.getCarAdapter().getCarBrandInfo(new CarAdapter.CarBrandCallback() {
            @Override public void onSuccess(JSONObject data) {
                UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(data, 0));
            }

            @Override public void onFailed(String msg) {
                UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapErrorResult(1001, msg));
            }
        });
    }

    /**
     * 取消监听车控数据
     *
     * @param entity 入参
     */
    private void handleUnregister(final UnitedSchemeEntity entity, final CallbackHandler callback) {
        // Null or malformed params, or a missing req object, end in the catch, which replies to
        // the callback with error 1001.
        String params = entity.getParam("params");
        try {
            JSONObject data = new JSONObject(params);
            String appId = data.optJSONObject("req").optString("appId");
            // Removes before clearing the field so the adapter receives the same instance that
            // handleRegister added; the next register then builds a new listener.
            AdapterInjector.getCarAdapter().removeListener(carInfoListener);
            carInfoListener = null;
            // Success carries no data, only status 0.
            UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(null, 0));
        } catch (Exception e) {
            e.printStackTrace();
            UnitedSchemeUtility.callCallbackWithCode(callback, entity, 1001);
        }
    }

    /**
     * 注册监听车控数据
     * @param entity 入参
     * @param callback swan2App回调
     */
    private void handleRegister(final UnitedSchemeEntity entity, final CallbackHandler callback) {

        // Expected shape is {"req":{"data":"speed,oilInfo","needCallback":true}}; a missing req
        // makes req.optString throw, which lands in the catch and replies 1001.
        String params = entity.getParam("params");
        try {
            JSONObject data = new JSONObject(params);
            JSONObject req = data.optJSONObject("req");
            String appId = req.optString("appId");
            // Spaces are stripped so "speed, oilInfo" becomes "speed,oilInfo" and splits into
            // exact key names; a missing data entry gives "" and later an empty field list.
            String registerData = req.optString("data").replaceAll(" ", "");
            boolean needCallback = req.optBoolean("needCallback", false);
            if (needCallback) {
                // Reusing the field means repeated registers hand the same instance to
                // addListener.
                if (carInfoListener == null) {
                    carInfoListener = new CarAdapter.CarListener() {
                        @Override public void onCarInfoChanged(int type, int data) {
                        }

                        @Override public void onGearChanged(int gear, int autodrive) {
                        }

                        @Override public void onSocChanged(int soc) {
                        }

                        @Override public void onStateChanged(int i) {
                        }

                        @Override public void onNormalStatusChanged(int normal) {
                        }
                    };
                }

                // Runs on every register with needCallback, including repeats.
                AdapterInjector.getCarAdapter().addListener(carInfoListener);
            }
            // The snapshot is queried and returned whether or not needCallback was set.
            queryCarInfo(entity, callback, registerData);
        } catch (Exception e) {
            e.printStackTrace();
            UnitedSchemeUtility.callCallbackWithCode(callback, entity, 1001);
        }

    }

    private void queryCarInfo(final UnitedSchemeEntity entity, final CallbackHandler callback, String data) {
        ArrayList<String> fieldList = parseFieldList(data);
        // An empty list, from a missing or blank data entry, replies error 1001 instead of an
        // empty object.
        if (fieldList.size() > 0) {
            JSONObject rstJson = new JSONObject();
            try {
                // Names matching no case are skipped and a repeated name overwrites its key; for
                // example "speed,foo,speed" yields just {"speed": value}.
                for (String field : fieldList) {
                    switch (field) {
                        case SPEED_KEY:
                            rstJson.put(SPEED_KEY, AdapterInjector.getCarAdapter().getSpeed());
                            break;
                        case OIL_INFO_KEY:
                            rstJson.put(OIL_INFO_KEY, AdapterInjector.getCarAdapter().getOilInfo());
                            break;
                        case OIL_PCT_KEY:
                            rstJson.put(OIL_PCT_KEY, AdapterInjector.getCarAdapter().getOilInfo());
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sent even when the loop above threw, so the reply holds whatever fields were put
            // before the exception, still with status 0.
            UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(rstJson, 0));
        } else {
            UnitedSchemeUtility.callCallbackWithCode(callback, entity, 1001);
        }
    }

    /**
     * 将需要注册的车控数据解析成列表
     */
    public ArrayList<String> parseFieldList(String rawData) {
        // Splits on commas only. Null or empty input gives an empty list, and split drops trailing
        // empty strings but keeps inner ones: "speed,,oilInfo" gives ["speed", "", "oilInfo"], and
        // the empty entry matches no key later.
        ArrayList<String> fields = new ArrayList<>();
        if (!TextUtils.isEmpty(rawData)) {
            String[] dataArr = rawData.split(",");
            for (String field : dataArr) {
                fields.add(field);
            }
        }
        return fields;
    }
}
