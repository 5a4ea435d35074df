/*
 * Applies a title bar layout sent by a mini program to the top fragment of the current fragment
 * manager. The "data" object inside the "params" JSON sets the visibility of the back, search,
 * location and account views. Each view's click is wired to notify the mini program with the event
 * name given for it. Success answers the callback with code 0 after every setter has run.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.aiapps.core.notify.AiAppsNotifier;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.console.SwanConsole;
import com.baidu.swan.apps.core.fragment.SwanAppFragmentManager;
import com.baidu.swan.apps.core.fragment.SwanAppFragment2;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;
import com.baidu.swan.apps.scheme.SchemeDispatcher;

import org.json.JSONObject;

public class TitleBarConfigAction extends SwanAppAction {
    private static final String MODULE_NAME = "/swanAPI/iov/ui/titlebar/setTitleBarConfig";

    private static final String TAG = "IOVTitleBarConfig";

    public TitleBarConfigAction(SchemeDispatcher dispatcher) {
        super(dispatcher, MODULE_NAME);
    }

    /**
     * Returns true regardless of outcome; the callback or entity.result carries the real status.
     */
    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, com.baidu.searchbox.unitedscheme.CallbackHandler callback, SwanApp runtime) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }
        setTitleBarConfig(context, entity, callback, runtime);
        return true;
    }

    /**
     * A missing manager or fragment stores code 1001 on entity.result and returns without the final
     * success call; any exception below reports 1001 through the callback instead.
     */
    private void setTitleBarConfig(Context context, UnitedSchemeEntity entity, com.baidu.searchbox.unitedscheme.CallbackHandler callback, SwanApp runtime) {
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
            JSONObject data = new JSONObject(params);
            // "data" is required and throws into the 1001 path when absent, while every field
            // inside it is optional with false or empty-string defaults.
            JSONObject dataObj = data.getJSONObject("data");

            boolean showBackIcon = dataObj.optBoolean("showBackIcon", false);
            // An absent listener name becomes an empty string, which the click handler still
            // passes to notifyToAiApps.
            String backListener = dataObj.optString("backListener");
            mSwanAppFragment2.setLeftFirstBackViewVisibility(showBackIcon ? View.VISIBLE : View.GONE);
            // The listener is installed whether the back icon is shown or not; the search and
            // location listeners below follow the same pattern.
            mSwanAppFragment2.setLeftBackViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AiAppsNotifier.getInstance().notifyToAiApps(backListener);
                }
            });

            boolean showSearchIcon = dataObj.optBoolean("showSearchIcon", false);
            String searchListener = dataObj.optString("searchListener");
            mSwanAppFragment2.setSearchViewVisibility(showSearchIcon ? View.VISIBLE : View.GONE);
            mSwanAppFragment2.setSearchViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AiAppsNotifier.getInstance().notifyToAiApps(searchListener);
                }
            });

            boolean showLocationIcon = dataObj.optBoolean("showLocationIcon", false);
            String locationListener = dataObj.optString("locationListener");
            mSwanAppFragment2.setLocationViewVisibility(showLocationIcon ? View.VISIBLE : View.GONE);
            mSwanAppFragment2.setLocationListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AiAppsNotifier.getInstance().notifyToAiApps(locationListener);
                }
            });

            boolean showAccountIcon = dataObj.optBoolean("showAccountIcon", false);
            // True when the action bar already holds a non-empty title, read before the account
            // view is set.
            boolean isPageChange = !TextUtils.isEmpty(mSwanAppFragment2.getActionBar().getTitleText());
            String accountListener = dataObj.optString("accountListener");
            // The account icon shows only when requested and at least one of back, search,
            // location or a title is missing. Example: all three icons on with title "Home" gives
            // GONE; the same with an empty title gives VISIBLE.
            int accountVisibility = showAccountIcon && (!showBackIcon || !showSearchIcon || !showLocationIcon || !isPageChange) ? View.VISIBLE : View.GONE;
            mSwanAppFragment2.setAccountViewVisibility(accountVisibility);

            // When the account view is hidden, this call sets neither avatar nor account listener.
            if (accountVisibility == View.VISIBLE) {
                boolean isLogin = dataObj.optBoolean("isLogin", false);
                if (isLogin) {
                    // portraitUrl defaults to an empty string when isLogin is true but no URL is
                    // sent.
                    mSwanAppFragment2.setAccountAvatar(dataObj.optString("portraitUrl"), true);
                } else {
                    mSwanAppFragment2.setAccountAvatar(null, false);
                }
                mSwanAppFragment2.setAccountViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AiAppsNotifier.getInstance().notifyToAiApps(accountListener);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            UnitedSchemeUtility.callCallbackWithCode(callback, entity, 1001);
            DuerLog.debug(TAG, "bundle != null");
            return;
        }

        // Reached only after every setter above ran without throwing.
        UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(null, 0));
    }
}
