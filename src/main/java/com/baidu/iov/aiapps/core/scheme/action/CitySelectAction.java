/*
 * Opens a city picker for a mini-app and returns the chosen city through the scheme callback. The
 * request's params JSON is read for a "data" object, which Gson maps to CityViewData as the
 * picker's starting state. The callback pair is stored in the shared SchemeCallbackHolder before
 * the picker is shown, and the picker's callbacks later answer through that holder. A selection
 * replies with the city and location as JSON, while a failure or a cancel both report failure.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.util.Log;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.ui.city.ICityPicker;
import com.baidu.iov.aiapp.adapter.ui.model.CityData;
import com.baidu.iov.aiapp.adapter.ui.model.CityViewData;
import com.baidu.iov.aiapps.core.scheme.SchemeCallbackHolder;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择城市.
 */
public class CitySelectAction extends SwanAppAction {
    protected static final String TAG = "f";

    // 模块名
    private static final String MODULE_NAME = "/swanAPI/iov/citySelect/openCitySelectPage";

    // 模块相对路径
    private static final String OPEN_CITY_SELECT_PATH = MODULE_NAME;

    /**
     * 构造方法.
     *
     * @param dispatcher scheme接口类
     */
    public CitySelectAction(com.baidu.swan.apps.scheme.SchemeDispatcher dispatcher) {
        // The module name is also the only sub-action path, because OPEN_CITY_SELECT_PATH is equal
        // to it.
        super(dispatcher, MODULE_NAME);
    }

    /**
     * 统一拦截校验上述权限，执行回调
     *
     * @param context            上下文
     * @param unitedSchemeEntity scheme分发的参数
     * @param callbackHandler    参数回调的handler
     * @param swanApp            接口方法参数
     * @return boolean
     */
    @Override
    public boolean handle(Context context, UnitedSchemeEntity unitedSchemeEntity, CallbackHandler callbackHandler,
                     com.baidu.swan.apps.runtime.SwanApp swanApp) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + unitedSchemeEntity.toString());
        }
        handleOpenCitySelect(unitedSchemeEntity, callbackHandler);
        // Returns true at once; the answer is sent when the picker reports back.
        return true;
    }

    /**
     * 子节点处理函数.
     *
     * @param context            上下文
     * @param unitedSchemeEntity scheme实体类
     * @param callbackHandler    回调
     * @param action             action 跳入哪个子节点
     * @param swanApp            小程序接口参数
     * @return boolean
     */
    @Override
    public boolean handleSubAction(Context context, UnitedSchemeEntity unitedSchemeEntity,
                     CallbackHandler callbackHandler, String action,
                     SwanApp swanApp) throws JSONException {
        Log.d(TAG, "handleSubAction entity: " + unitedSchemeEntity.toString());
        boolean result = false;
        switch (action) {
            case OPEN_CITY_SELECT_PATH:
                // 拉起城市切换弹窗
                handleOpenCitySelect(unitedSchemeEntity, callbackHandler);
                result = true;
                break;
            default:
                break;
        }
        // Paths that do not match fall through to the base class.
        return result || super.handleSubAction(context, unitedSchemeEntity, callbackHandler, action, swanApp);
    }

    /**
     * 打开城市选择弹窗.
     *
     * @param unitedSchemeEntity scheme分发的参数
     * @param callbackHandler    参数回调的handler
     */
    private void handleOpenCitySelect(UnitedSchemeEntity unitedSchemeEntity, CallbackHandler callbackHandler) {
        Map<String, String> map = unitedSchemeEntity.getParams();
        // Without any params, the picker is not shown and the request fails at once with 1001.
        if (map == null || map.isEmpty()) {
            com.baidu.swan.apps.console.SwanConsole.e("map", "entity get Params is empty");
            com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.callCallbackWithCode(callbackHandler, unitedSchemeEntity, 1001);
            return;
        }
        CityViewData city = null;
        try {
            // A missing "params" entry, or a JSONException such as getString finding no "data"
            // field, leaves city null. The picker still opens, with null as its starting data.
            String value = map.get("params");
            if (value != null) {
                value = new JSONObject(value).getString("data");
                city = new Gson().fromJson(value, CityViewData.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The holder is written before showCityView because the picker callbacks answer through
        // the holder, not through the captured arguments. A later request that stores its own pair
        // replaces this one.
        SchemeCallbackHolder.getInstance().setCallbacks(unitedSchemeEntity, callbackHandler);
        ServiceProvider.provideCity().showCityView(city, new ICityPicker.Callback() {
            @Override
            public void onCitySelected(CityData.City selectedCity, CityData.CityLocation location) {
                Gson gson = new Gson();
                JSONObject json = new JSONObject();
                try {
                    // Gson serializes each object, and the text is parsed back into a JSONObject
                    // so it nests as an object rather than as a string. If a JSONException occurs,
                    // the entries already put are still sent.
                    json.put("data", new JSONObject(gson.toJson(selectedCity)));
                    json.put("location", new JSONObject(gson.toJson(location)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SchemeCallbackHolder.getInstance().handleSuccess(json);
            }

            @Override
            public void onFailed() {
                SchemeCallbackHolder.getInstance().handleFailure();
            }

            @Override
            public void onCancel() {
                // A cancel is reported the same way as a failure, so the caller cannot tell the
                // two apart.
                SchemeCallbackHolder.getInstance().handleFailure();
            }
        });
    }
}
