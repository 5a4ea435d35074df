/*
 * Shows a countdown dialog through the dialog service from ServiceProvider. The content, seconds
 * and button texts are read from the "info" object in "params". Apart from JSON parsing it does no
 * checks, and it sends no callback or result. handle always returns true.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.util.Log;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;
import com.baidu.swan.apps.scheme.SchemeDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 *     显示倒计时对话框
 * </p>
 *
 */
public class ShowCountDownDialogAction extends SwanAppAction {
    private static final String TAG = "IOVShowCountDownDialogAction";
    private static final String MODULE_NAME = "/swanAPI/iov/ui/showCountDownDialog";

    public ShowCountDownDialogAction(SchemeDispatcher scheme) {
        super(scheme, MODULE_NAME);
    }

    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler, SwanApp runtime) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }

        showCountDownDialog2(context, entity, callbackHandler, runtime);

        return true;
    }

    private void showCountDownDialog2(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler, SwanApp runtime) {

        try {
            String params = entity.getParam("params");
            JSONObject jsonObject = new JSONObject(params);
            // This action reads its fields from "info", not from "data" as the other iov actions
            // do.
            JSONObject info = jsonObject.getJSONObject("info");
            String content = info.getString("content");
            // Absent or non-numeric values give 0, and 0 is passed on to the dialog unchanged.
            int countDownSecond = info.optInt("countDownSecond", 0);
            // A missing cancelText or confirmText becomes "".
            String cancelText = info.optString("cancelText");
            String confirmText = info.optString("confirmText");
            ServiceProvider.provideDialog().showCountDownDialog(context,content,countDownSecond,cancelText,confirmText);
        } catch (JSONException e) {
            // Errors such as a missing "content" are only printed; no dialog is shown and no error
            // code is returned.
            e.printStackTrace();
        }

    }
}
