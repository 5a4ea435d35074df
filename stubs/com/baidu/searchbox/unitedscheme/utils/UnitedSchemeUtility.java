// Stand-in for the mini-app SDK's scheme result helper (outside code): wraps a result as {"status": code, "data": ...}
// and hands it to the call's callback under the call's "cb" parameter.
package com.baidu.searchbox.unitedscheme.utils;

import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnitedSchemeUtility {
    private UnitedSchemeUtility() {
    }

    public static JSONObject wrapCallbackParams(JSONObject data, int status) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", status);
            if (data != null) {
                result.put("data", data);
            }
        } catch (JSONException ignored) {
        }
        return result;
    }

    public static void callCallback(CallbackHandler callback, UnitedSchemeEntity entity, JSONObject result) {
        if (callback != null) {
            callback.handleCallback(entity.getParam("cb"), result.toString());
        }
    }

    public static JSONObject wrapErrorResult(int status, String message) {
        JSONObject result = wrapCallbackParams(null, status);
        try {
            result.put("message", message);
        } catch (JSONException ignored) {
        }
        return result;
    }

    public static void callCallbackWithStatus(CallbackHandler callback, UnitedSchemeEntity entity, int status) {
        callCallbackWithCode(callback, entity, status);
    }

    public static void callCallbackWithCode(CallbackHandler callback, UnitedSchemeEntity entity, int status) {
        callCallback(callback, entity, wrapCallbackParams(null, status));
    }
}
