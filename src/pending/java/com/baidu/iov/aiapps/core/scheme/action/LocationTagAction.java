package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.util.Log;

import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.searchbox.unitedscheme.c.b_2;
import com.baidu.searchbox.unitedscheme.n;
import com.baidu.swan.apps.console.c;
import com.baidu.swan.apps.core.fragment.SwanAppFragmentManager;
import com.baidu.swan.apps.core.fragment.a_2;
import com.baidu.swan.apps.runtime.g;
import com.baidu.swan.apps.scheme.actions.aa;
import com.baidu.swan.apps.scheme.j;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationTagAction extends aa {
    private static final String MODULE_NAME = "/swanAPI/iov/ui/titlebar/showLocationTag";

    private static final String TAG = "IOVTitleBarConfig";

    public LocationTagAction(j dispatcher) {
        super(dispatcher, MODULE_NAME);
    }

    @Override
    public boolean a(Context context, n entity, com.baidu.searchbox.unitedscheme.b_2 callback, g runtime) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }
        showLocationTag(context, entity, callback, runtime);
        return true;
    }

    /**
     * Only delegates; this action handles no sub-actions of its own.
     */
    @Override
    public boolean a(Context context, n entity, com.baidu.searchbox.unitedscheme.b_2 callback, String subAction, g runtime) throws JSONException {
        return super.a(context, entity, callback, subAction, runtime);
    }

    private void showLocationTag(Context context, n entity, com.baidu.searchbox.unitedscheme.b_2 callback, g runtime) {
        // Same guards as the title bar config: a missing manager or fragment stores 1001 on
        // entity.hcp and returns early.
        try {
            SwanAppFragmentManager manager = com.baidu.swan.apps.lifecycle.e.bRN().getSwanAppFragmentManager();
            if (manager == null) {
                c.e(TAG, "manager is null");
                entity.hcp = b_2.oW(1001);
                return;
            }
            a_2 mSwanAppFragment2 = manager.bFD();
            if (mSwanAppFragment2 == null) {
                c.e(TAG, "slave container exception");
                entity.hcp = b_2.oW(1001);
                return;
            }
            String params = entity.xK("params");
            JSONObject data = new JSONObject(params);
            // A missing "location" key yields "", so the location view is set to empty text, not
            // left unchanged.
            String location = data.optString("location");
            mSwanAppFragment2.setLocationViewInfo(location);
        } catch (Exception e) {
            // Invalid or absent "params" JSON lands here and reports 1001; code 0 is sent only
            // after the view is updated.
            e.printStackTrace();
            b_2.a(callback, entity, 1001);
            DuerLog.debug(TAG, "bundle != null");
            return;
        }
        b_2.a(callback, entity, b_2.oW(0));
    }
}
