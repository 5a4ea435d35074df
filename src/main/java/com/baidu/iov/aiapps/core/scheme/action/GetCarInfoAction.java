/*
 * Returns the vehicle VIN to a mini-app only when its app key is in a fixed allow set. The part of
 * the key before the first underscore is compared against ALLOWED_APP_KEYS, and a match reads the
 * VIN directly from the car adapter and answers with {"vin": ...} and code 0. When that VIN is
 * empty, a DEBUG build asks the adapter's getCarId asynchronously and uses FALLBACK_CAR_KEY if
 * that call fails; other builds answer with 1001. Keys outside the set also get code 1001.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.iov.aiapps.common.util.LogUtil;
import com.baidu.iov.aiapps.core.scheme.hide.HidePhoneAction;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;
import com.baidu.swan.apps.scheme.SchemeDispatcher;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取车辆信息
 */
public class GetCarInfoAction extends SwanAppAction {
    protected static final String TAG = HidePhoneAction.class.getSimpleName();

    // 模块名
    private static final String MODULE_NAME = "/swanAPI/iov/carInfo/getCarInfo";

    // 模块相对路径
    private static final String BASE_PATH = MODULE_NAME + "/";

    // 请求VIN
    private static final String GET_CAR_INFO_PATH = MODULE_NAME;

    /**
     * This value is sent as the VIN only in the DEBUG path, when getCarId reports a failure.
     */
    public static final String FALLBACK_CAR_KEY = "5LMYJ9BY3LGL00109";

    /**
     * Filled once in the static block below and only read afterwards, by handleGetCarInfo.
     */
    private static final HashSet<String> ALLOWED_APP_KEYS = new HashSet<>();

    static {
        ALLOWED_APP_KEYS.add("YOUR_SWAN_APP_KEY");
    }

    /**
     * 构造方法.
     *
     * @param dispatcher scheme接口类
     */
    public GetCarInfoAction(SchemeDispatcher dispatcher) {
        // GET_CAR_INFO_PATH is equal to the module name, so the same string serves for
        // registration and for sub-action dispatch.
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
    public boolean handle(Context context, UnitedSchemeEntity unitedSchemeEntity,
                     CallbackHandler callbackHandler, SwanApp swanApp) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + unitedSchemeEntity.toString());
        }
        handleGetCarInfo(unitedSchemeEntity, callbackHandler, swanApp);
        // Returns true in every case; the answer goes through the callback, possibly after the
        // asynchronous getCarId call.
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
    public boolean handleSubAction(Context context, UnitedSchemeEntity unitedSchemeEntity,
                     CallbackHandler callbackHandler, String action, SwanApp swanApp)
            throws JSONException {
        Log.d(TAG, "handleSubAction entity: " + unitedSchemeEntity.toString());
        boolean result = false;
        switch (action) {
            case GET_CAR_INFO_PATH:
                // 请求Vin
                handleGetCarInfo(unitedSchemeEntity, callbackHandler, swanApp);
                result = true;
                break;
            default:
                break;
        }
        // Paths that do not match fall through to the base class.
        return result || super.handleSubAction(context, unitedSchemeEntity,
                callbackHandler, action, swanApp);
    }

    /**
     * 校验AppKey并获取车辆vin，处理回调.
     *
     * @param unitedSchemeEntity scheme分发的参数
     * @param callbackHandler    参数回调的handler
     * @param swanApp            接口方法参数
     */
    private void handleGetCarInfo(UnitedSchemeEntity unitedSchemeEntity, CallbackHandler callbackHandler, SwanApp swanApp) {
        // 只有固定AppKey才能获取车辆vin
        String appKey = swanApp.getAppKey().split("_")[0];
        // Only the key prefix is compared. For example, "abc_123" is checked as "abc", and a key
        // with no underscore is checked whole.
        if(ALLOWED_APP_KEYS.contains(appKey)) {
            String vin = com.baidu.swan.adapter.AdapterInjector.getCarAdapter().getCarVin();
            // A null or empty VIN from the adapter leads to the branch below.
            if(TextUtils.isEmpty(vin)) {
                // 兼容性代码，解决调试中的问题
                if(DEBUG) {
                    // Both callbacks reply with code 0: onSuccess sends whatever id the adapter
                    // returns, and onFailed sends FALLBACK_CAR_KEY.
                    com.baidu.swan.adapter.AdapterInjector.getCarAdapter().getCarId(new com.baidu.swan.adapter.car.api.CarAdapter.CarCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            onVinReceived(result);
                        }

                        public void onVinReceived(String vin) {
                            respondWithVin(vin, unitedSchemeEntity, callbackHandler);
                        }

                        @Override
                        public void onFailed(String errMsg) {
                            respondWithVin(FALLBACK_CAR_KEY, unitedSchemeEntity, callbackHandler);
                        }
                    });
                } else {
                    // Outside DEBUG, a missing VIN is reported as 1001 with no further lookup.
                    com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.callCallbackWithCode(callbackHandler, unitedSchemeEntity, 1001);
                }
            } else {
                respondWithVin(vin, unitedSchemeEntity, callbackHandler);
            }
        } else {
            // Rejected keys get 1001 through wrapCallbackParams with null data, while the
            // missing-VIN branch uses callCallbackWithCode. Both carry the same code.
            com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.callCallback(callbackHandler,
                    unitedSchemeEntity, com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.wrapCallbackParams(null, 1001));
        }
    }

    /**
     * A null vin makes JSONObject.put remove the key, so the bundle goes out empty. If building or
     * sending the reply throws, the catch answers with 1001.
     */
    private void respondWithVin(String vin, UnitedSchemeEntity unitedSchemeEntity, CallbackHandler callbackHandler) {
        try {
            JSONObject bundle = new JSONObject();
            bundle.put("vin", vin);
            com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.callCallback(callbackHandler, unitedSchemeEntity,
                    com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.wrapCallbackParams(bundle, 0));
        } catch (Exception e) {
            e.printStackTrace();
            com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.callCallbackWithCode(callbackHandler, unitedSchemeEntity, 1001);
            LogUtil.debug(TAG, "bundle != null");
        }
    }
}
