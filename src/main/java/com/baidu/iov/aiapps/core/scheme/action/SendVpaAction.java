/*
 * Forwards a VPA request from an app to the VPA service from ServiceProvider. It reads
 * data.vpamodel and data.playStrategy from "params" and calls sendVPA only when both are
 * non-empty. No callback is sent and no result is set in any case; handle always returns true.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;
import com.baidu.swan.apps.scheme.SchemeDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 *     发送VPA
 * </p>
 *
 */
public class SendVpaAction extends SwanAppAction {

    protected static final String TAG = "t";

    private static final String MODULE_NAME = "/swanAPI/iov/vpa/sendVpa";

    public SendVpaAction(SchemeDispatcher scheme) {
        super(scheme, MODULE_NAME);
    }

    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler, SwanApp runtime) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }

        sendVpa(context, entity, callbackHandler);

        return true;
    }

    private void sendVpa(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        String params = entity.getParam("params");
        try {
            JSONObject jsonObject = new JSONObject(params);
            JSONObject info = jsonObject.getJSONObject("data");
            DuerLog.debug(TAG, info.toString());
            // getString throws when the key is missing, which ends in the catch; a present but
            // empty value gets through and is filtered by the check below.
            String vpaModel = info.getString("vpamodel");
            String playStrategy = info.getString("playStrategy");
            if (!TextUtils.isEmpty(vpaModel) && !TextUtils.isEmpty(playStrategy)) {
                ServiceProvider.provideVpa().sendVPA(vpaModel, playStrategy);
            }

            // Logged even when sendVPA was skipped; there is no separator, so "a" and "b" log as
            // "vpaModel aplayStrategy b".
            DuerLog.debug(TAG, "vpaModel " + vpaModel + "playStrategy " + playStrategy);
        } catch (JSONException e) {
            // Parse failures are only printed; the caller gets no error code.
            e.printStackTrace();
        }

    }
}
