// Stand-in for the mini-app runtime's map-call answerer: success (status 0, with data) or an error status, sent to
// the call's callback.
package com.baidu.swan.apps.map;

import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;

import org.json.JSONObject;

public final class MapResultHandler {

    private final UnitedSchemeEntity entity;
    private final CallbackHandler callback;

    private MapResultHandler(UnitedSchemeEntity entity, CallbackHandler callback) {
        this.entity = entity;
        this.callback = callback;
    }

    public static MapResultHandler create(UnitedSchemeEntity entity, CallbackHandler callback) {
        return new MapResultHandler(entity, callback);
    }

    public void onSuccess(JSONObject data) {
        UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(data, 0));
    }

    public void onError(int status) {
        UnitedSchemeUtility.callCallbackWithCode(callback, entity, status);
    }
}
