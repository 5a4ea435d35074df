/*
 * Answers the getPayconfig scheme path with the pay type from the config adapter. The value is
 * converted to a string and nested as {"config":{"payType":...}} with status 0. Both handle and a
 * sub-action equal to the module path go through handlePayConfig.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.util.Log;

import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;
import com.baidu.swan.adapter.AdapterInjector;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.SchemeDispatcher;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付方式配置
 */
public class PayConfigAction extends SwanAppAction {

    protected static final String TAG = "n";

    private static final String MODULE_NAME = "/swanAPI/iov/pay/config/getPayconfig";
    private static final String payConfigPathPrefix = MODULE_NAME + "/";

    /**
     * Equal to MODULE_NAME, so the sub-action case matches only the bare module path.
     */
    private static final String payConfigPath = MODULE_NAME;

    public PayConfigAction(SchemeDispatcher scheme) {
        super(scheme, MODULE_NAME);
    }

    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callback, SwanApp swanApp) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }
        handlePayConfig(entity, callback);
        return true;
    }

    @Override
    public boolean handleSubAction(Context context, UnitedSchemeEntity entity, CallbackHandler callback, String action,
                                                SwanApp swanApp) throws JSONException {
        Log.d(TAG, "handleSubAction entity: " + entity.toString());
        boolean result = false;

        switch (action) {
            case payConfigPath:
                handlePayConfig(entity, callback);
                result = true;
                break;
            default:
                result = super.handleSubAction(context, entity, callback, action, swanApp);
                break;
        }

        return result;
    }

    private void handlePayConfig(UnitedSchemeEntity entity, CallbackHandler callback) {
        // String.valueOf turns the adapter's pay type into text, so a type of 1 reaches the caller
        // as the string "1", not the number 1.
        sendPayConfig(String.valueOf(AdapterInjector.getConfigAdapter().getPayType()), entity, callback);
    }

    private void sendPayConfig(String s, UnitedSchemeEntity entity, CallbackHandler callback) {
        JSONObject jo = new JSONObject();
        try {
            JSONObject configJo = new JSONObject();
            configJo.put("payType", s);

            jo.put("config", configJo);
            UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(jo, 0));
        } catch (Exception e) {
            e.printStackTrace();
            UnitedSchemeUtility.callCallbackWithCode(callback, entity, 1001);
            DuerLog.error(TAG, "bundle != null");
        }
    }

}
