/*
 * Puts a location label into the title bar of the top fragment. handle reads the "location" field
 * from the "params" JSON and hands it to that fragment, answering the callback with code 0 on
 * success and 1001 when anything throws. handleSubAction only defers to SwanAppAction, so
 * sub-paths do none of this work.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.util.Log;

import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.console.SwanConsole;
import com.baidu.swan.apps.core.fragment.SwanAppFragmentManager;
import com.baidu.swan.apps.core.fragment.SwanAppFragment2;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;
import com.baidu.swan.apps.scheme.SchemeDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationTagAction extends SwanAppAction {
    private static final String MODULE_NAME = "/swanAPI/iov/ui/titlebar/showLocationTag";

    /**
     * Same tag string as TitleBarConfigAction, so logs from both actions appear under one tag.
     */
    private static final String TAG = "IOVTitleBarConfig";

    public LocationTagAction(SchemeDispatcher dispatcher) {
        super(dispatcher, MODULE_NAME);
    }

    /**
     * Returns true whatever showLocationTag did; the outcome is carried by the callback or by
     * entity.result.
     */
    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, com.baidu.searchbox.unitedscheme.CallbackHandler callback, SwanApp runtime) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }
        showLocationTag(context, entity, callback, runtime);
        return true;
    }

    @Override
    public boolean handleSubAction(Context context, UnitedSchemeEntity entity, com.baidu.searchbox.unitedscheme.CallbackHandler callback, String subAction, SwanApp runtime) throws JSONException {
        return super.handleSubAction(context, entity, callback, subAction, runtime);
    }

    /**
     * When a guard returns early, neither callback call below runs, so the caller sees only the
     * 1001 left on entity.result.
     */
    private void showLocationTag(Context context, UnitedSchemeEntity entity, com.baidu.searchbox.unitedscheme.CallbackHandler callback, SwanApp runtime) {
        // Same guards as the title bar config: a missing manager or fragment stores 1001 on
        // entity.result and returns early.
        try {
            SwanAppFragmentManager manager = com.baidu.swan.apps.lifecycle.LifecycleManager.getInstance().getSwanAppFragmentManager();
            if (manager == null) {
                SwanConsole.e(TAG, "manager is null");
                entity.result = UnitedSchemeUtility.wrapCallbackParams(null, 1001);
                return;
            }
            SwanAppFragment2 mSwanAppFragment2 = manager.getTopFragment();
            if (mSwanAppFragment2 == null) {
                SwanConsole.e(TAG, "slave container exception");
                entity.result = UnitedSchemeUtility.wrapCallbackParams(null, 1001);
                return;
            }
            String params = entity.getParam("params");
            // A missing "params" value or malformed JSON throws here and is answered with 1001
            // through the callback.
            JSONObject data = new JSONObject(params);
            // optString yields an empty string for an absent key, so a missing "location" still
            // succeeds and sets an empty label.
            String location = data.optString("location");
            mSwanAppFragment2.setLocationViewInfo(location);
        } catch (Exception e) {
            e.printStackTrace();
            UnitedSchemeUtility.callCallbackWithCode(callback, entity, 1001);
            DuerLog.debug(TAG, "bundle != null");
            return;
        }
        // Reached only when both guards passed and nothing threw, so each call answers the
        // callback at most once.
        UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(null, 0));
    }
}
