/*
 * Registers a skin-change callback for an app. For each request, the appid, callback name, scheme
 * entity and callback handler are stored in a VoiceDispatcher.AppRecord, which is added to the
 * VoiceDispatcher singleton. Both handle and a sub-action equal to the module path lead to
 * registerSkinCallback. Other sub-actions go to the superclass. No callback is sent here; only a
 * failure writes entity.result. The class also implements SkinModelListener, but its
 * onSkinModelChanged has an empty body.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;
import com.baidu.swan.apps.scheme.SchemeDispatcher;
import com.baidu.swan.voice.VoiceDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 *     注册皮肤切换监听
 * </p>
 *
 */
public class RegisterSkinCallbackAction extends SwanAppAction implements VoiceDispatcher.SkinModelListener {

    protected static final String TAG = "q";
    private static final String MODULE_NAME = "/swanAPI/iov/registerSkinCallback";
    /**
     * Equal to MODULE_NAME, so the switch in handleSubAction matches an action string that is
     * exactly the module path.
     */
    private static final String SKIN_CALLBACK_PATH = MODULE_NAME;
    private static final String SKIN_CALLBACK_PREFIX = SKIN_CALLBACK_PATH + "/";

    public RegisterSkinCallbackAction(SchemeDispatcher scheme) {
        super(scheme, SKIN_CALLBACK_PATH);
    }

    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler, SwanApp runtime) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }
       // Returns true even if registration failed; a failure shows only in entity.result.
       registerSkinCallback(entity,callbackHandler);
        return true;
    }

    @Override
    public boolean handleSubAction(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler, String action, SwanApp runtime) throws JSONException {
        // Logs every time, unlike handle, which logs only when DEBUG is set.
        Log.d(TAG, "handleSubAction entity: " + entity.toString());
        boolean result = false;

        switch (action) {
            case SKIN_CALLBACK_PATH:
                registerSkinCallback(entity, callbackHandler);
                result = true;
                break;
            default:
                break;
        }

        if (!result) {
            // Actions this class does not match are passed to SwanAppAction.handleSubAction, and
            // its result is returned.
            result = super.handleSubAction(context, entity, callbackHandler, action, runtime);
        }

        return result;
    }


    /**
     * On a parse failure nothing is registered and a parse error is set as the result. A missing
     * "appid" or "cbName" becomes an empty string.
     */
    private void registerSkinCallback(UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        String params = entity.getParam("params");
        try {
            JSONObject parser = new JSONObject(params);
            VoiceDispatcher.AppRecord record = new VoiceDispatcher.AppRecord();
            record.appid=parser.optString("appid");
            // The record keeps references to the entity and the callback handler after this method
            // returns, for VoiceDispatcher to use.
            record.schemeEntity=entity;
            record.callbackName = parser.optString("cbName");
            record.mCallbackHandler=callbackHandler;
            VoiceDispatcher.getInstance().addRecord(record);

        } catch (Exception e) {
            // The catch takes any Exception, so a failure inside addRecord ends here too, not only
            // a parse error.
            e.printStackTrace();
            entity.result = UnitedSchemeUtility.wrapCallbackParams(null, 1001);

        }
    }

    /**
     * 此处无需处理
     */
    @Override
    public void onSkinModelChanged(int mod) {
    }
}
