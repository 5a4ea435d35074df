/*
 * Sets the map's location-pointer icon from the "icon" field of the JSON in the "params" scheme
 * parameter. It passes the icon to the map service from ServiceProvider, then answers the callback
 * with status 0. Both handle and a sub-action equal to the module path run the same setter.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.util.Log;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.SchemeDispatcher;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置地图定位点icon
 */

public class LocationPointerAction extends SwanAppAction {

    protected static final String TAG = "m";

    private static final String MODULE_NAME = "/swanAPI/iov/map/locationPointer";

    /**
     * Equal to MODULE_NAME, so the sub-action case matches only the bare module path.
     */
    private static final String locationPointerPath = MODULE_NAME;

    public LocationPointerAction(SchemeDispatcher scheme) {
        super(scheme, MODULE_NAME);
    }

    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callback, SwanApp swanApp) {
        Log.d(TAG, "handleSubAction entity: " + entity.toString());
        setLocationPointerIcon(entity, callback);
        return true;
    }

    @Override
    public boolean handleSubAction(Context context, UnitedSchemeEntity entity, CallbackHandler callback, String action, SwanApp swanApp) throws JSONException {
        Log.d(TAG, "handleSubAction entity: " + entity.toString());
        boolean result = false;

        switch (action) {
            case locationPointerPath:
                setLocationPointerIcon(entity, callback);
                result = true;
                break;
            default:
                result = super.handleSubAction(context, entity, callback, action, swanApp);
                break;
        }
        return result;
    }

    /**
     * Parses the params before any map call. A params string that isn't valid JSON returns 1001
     * and leaves the current pointer icon as it was.
     */
    private void setLocationPointerIcon(UnitedSchemeEntity entity, CallbackHandler callback) {
        String params = entity.getParam("params");
        String iconData = null;
        try {
            JSONObject jo = new JSONObject(params);
            // optString returns "" when "icon" is missing. So a valid object without that key
            // passes an empty string to setLocationPointer, not null.
            iconData = jo.optString("icon");
        } catch (Exception e) {
            e.printStackTrace();
            UnitedSchemeUtility.callCallbackWithCode(callback, entity, 1001);
            return;
        }

        ServiceProvider.provideMapService().setLocationPointer(iconData);
        // The success callback carries a null data object, so the caller only sees status 0.
        JSONObject jo = null;
        UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(jo, 0));
    }
}
