/*
 * Starts navigation to a destination parsed from the scheme entity into LocationParams. It first
 * reports a touch statistics event. Then it either hands the address and coordinates to
 * NavigationManager, when the config adapter enables the IOV map, or launches an activity through
 * a bdmapauto URI. MapResultHandler carries the result: error 202 when parsing gives null, and
 * success with null data otherwise.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.stat.model.EventType;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.map.MapResultHandler;
import com.baidu.swan.apps.map.model.params.LocationParams;
import com.baidu.swan.apps.model.ModelParser;
import com.baidu.swan.apps.provider.SwanAppProvider;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.runtime.SwanAppImpl;
import com.baidu.swan.apps.scheme.SchemeDispatcher;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;
import com.baidu.swan.config.SwanAppRuntime;
import com.baidu.swan.quick.navigation.NavigationManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 调用导航
 */

public class OpenNavigationAction extends SwanAppAction {

    protected static final String TAG = "l";

    private static final String MODULE_NAME = "/swanAPI/iov/map/openNavigation";
    private static final String navigationPathPrefix = MODULE_NAME + "/";

    /**
     * Equal to MODULE_NAME, so the sub-action case matches only the bare module path.
     */
    private static final String navigationPath = MODULE_NAME;

    private static final boolean defaultFlag = false;

    public OpenNavigationAction(SchemeDispatcher scheme) {
        super(scheme, MODULE_NAME);
    }

    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callback, SwanApp swanApp) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }
        openNavigation(context, entity, callback);
        return true;
    }

    @Override
    public boolean handleSubAction(Context context, UnitedSchemeEntity entity, CallbackHandler callback, String action, SwanApp swanApp) throws JSONException {
        Log.d(TAG, "handleSubAction entity: " + entity.toString());
        boolean result = false;

        switch (action) {
            case navigationPath:
                openNavigation(context, entity, callback);
                result = true;
                break;
            default:
                result = super.handleSubAction(context, entity, callback, action, swanApp);
                break;
        }
        return result;
    }

    private void openNavigation(Context context, UnitedSchemeEntity entity, CallbackHandler callback) {
        LocationParams addressInfo = ModelParser.parse(entity, LocationParams.class);
        MapResultHandler dispatcher = MapResultHandler.create(entity, callback);
        // A null parse result stops here, before any statistics report or navigation.
        if (addressInfo == null) {
            dispatcher.onError(202);
            return;
        }

        // The statistics map holds the running app's id as appkey, a fixed start-location label,
        // and the destination address as endLocation.
        Map<String, String> map = new HashMap<>();
        map.put("appkey", SwanAppImpl.getInstance().getAppId());
        map.put("startlocation", "当前位置");
        map.put("endLocation", addressInfo.address);
        ServiceProvider.provideStatService().report("SPM10092", EventType.TOUCH_TYPE, map);
        if (SwanAppRuntime.getConfigAdapter().isUseIovMap()) {
            NavigationManager.getInstance().startNavigation(addressInfo.address, addressInfo.latitude, addressInfo.longitude);
        } else {
            // The intent carries only a data URI, with no action or package set. Only the address
            // is escaped with Uri.encode; latitude and longitude are appended as plain text. For
            // example, address "A B" at 39.9, 116.4 gives
            // d_name=A%20B&d_lat=39.9&d_lng=116.4&prefer=0.
            Intent intent = new Intent();
            intent.setData(Uri.parse("bdmapauto://map/navi_route_d?d_name="
                    + Uri.encode(addressInfo.address)
                    + "&d_lat="
                    + addressInfo.latitude
                    + "&d_lng="
                    + addressInfo.longitude
                    + "&prefer=0"));
            // If no installed activity resolves the URI, startActivity throws
            // ActivityNotFoundException, and the success callback below is not reached.
            context.startActivity(intent);
        }
        // Success is reported as soon as navigation is started or the intent is sent, not when a
        // route is found.
        dispatcher.onSuccess(null);
    }

    /**
     * Looks up the host application's label through its labelRes resource id. Returns null when
     * the package info lookup throws NameNotFoundException.
     */
    private String getAppName() {
        try {
            PackageManager packageManager = SwanAppProvider.getAppContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(SwanAppProvider.getAppContext().getPackageName(), 0);
            return SwanAppProvider.getAppContext().getResources().getString(packageInfo.applicationInfo.labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
