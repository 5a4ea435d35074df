// Stand-in for the mini-app runtime's map-search answerer: a result (status 0, with data) or an error status, sent to
// the mini app's callback named in the call.
package com.baidu.swan.apps.map;

import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;

import org.json.JSONObject;

public final class MapResponder {

    private final CallbackHandler callback;

    private MapResponder(CallbackHandler callback) {
        this.callback = callback;
    }

    public static MapResponder create(UnitedSchemeEntity entity, CallbackHandler callback) {
        return new MapResponder(callback);
    }

    public void sendResult(String callbackName, JSONObject data) {
        send(callbackName, UnitedSchemeUtility.wrapCallbackParams(data, 0));
    }

    public void sendError(String callbackName, int status) {
        send(callbackName, UnitedSchemeUtility.wrapCallbackParams(null, status));
    }

    private void send(String callbackName, JSONObject result) {
        if (callback != null) {
            callback.handleCallback(callbackName, result.toString());
        }
    }
}
