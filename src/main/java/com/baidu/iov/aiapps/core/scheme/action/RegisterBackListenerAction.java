/*
 * Handles "/swanAPI/iov/registerBackListener" by attaching a back-click listener to the action bar
 * of the top fragment. The handler name comes from the "params" JSON at data.backHandler. On each
 * back click, the listener passes that name to AiAppsNotifier and returns false. A missing manager
 * or top fragment only sets 1001 on entity.result, with no callback. A JSON error or any other
 * exception calls back with 1001. A successful registration calls back with code 0.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.baidu.iov.aiapps.core.notify.AiAppsNotifier;
import com.baidu.iov.frame.ui.interfaces.bar.IOVActionBar;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.core.fragment.SwanAppFragmentManager;
import com.baidu.swan.apps.core.fragment.SwanAppFragment2;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;
import com.baidu.swan.apps.scheme.SchemeDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 *     注册返回键监听
 * </p>
 *
 */
public class RegisterBackListenerAction extends SwanAppAction {
    /**
     * This tag is the same string RegisterTtsListenerAction uses, so log lines from both actions
     * share one tag.
     */
    private static final String TAG = "IOVRegisterTtsListenerAction";
    private static final String MODULE_NAME = "/swanAPI/iov/registerBackListener";

    public RegisterBackListenerAction(SchemeDispatcher scheme) {
        super(scheme, MODULE_NAME);
    }

    /**
     * The tag is 28 characters long, more than the 23 characters Android lint allows for log tags,
     * so that check is suppressed here.
     */
    @SuppressLint("LongLogTag")
    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler, SwanApp runtime) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }

        registerBackListener(context, entity, callbackHandler, runtime);

        return true;
    }

    private void registerBackListener(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler, SwanApp runtime) {
        try {
            SwanAppFragmentManager swanAppFragmentManager = com.baidu.swan.apps.lifecycle.LifecycleManager.getInstance().getSwanAppFragmentManager();
            // These early returns write code 1001 into entity.result only; neither callback call
            // below runs for them.
            if (swanAppFragmentManager == null) {
                com.baidu.swan.apps.console.SwanConsole.e(TAG, "manager is null");
                entity.result = com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.wrapCallbackParams(null, 1001);
                return;
            }
            // Read before the top fragment is checked, but parsed only inside the inner try, so a
            // parse error is reported as a JSONException.
            String params = entity.getParam("params");
            SwanAppFragment2 fragment = swanAppFragmentManager.getTopFragment();
            if (fragment == null) {
                com.baidu.swan.apps.console.SwanConsole.e(TAG, "slave container exception");
                entity.result = com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.wrapCallbackParams(null, 1001);
                return;
            }
            try {
                // "params" must hold an object under "data"; getJSONObject throws if it is absent.
                // A missing backHandler gives "", which is still registered. Example:
                // {"data":{"backHandler":"onBack"}} sends "onBack" on each click.
                final String backHandler = new JSONObject(params).getJSONObject("data").optString("backHandler");

                 // fragment is declared as SwanAppFragment2 and is non-null at this point, so this
                 // test always passes.
                 if (fragment instanceof SwanAppFragment2) {
                     fragment.getActionBar().setIOVBackListener(new IOVActionBar.OnActionBarBackClickListener() {
                         @Override
                         public boolean onBackClick(View v) {
                             AiAppsNotifier.getInstance().notifyToAiApps(backHandler);
                             // The meaning of false is decided by IOVActionBar, which reads this
                             // return value.
                             return false;
                         }
                     });
                 }


            } catch (JSONException e) {
                e.printStackTrace();
                // Both catches return after the 1001 report, so the final callback call below does
                // not run.
                com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.callCallbackWithCode(callbackHandler, entity, 1001);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Catches failures outside JSON parsing, such as those from getActionBar or
            // setIOVBackListener, and reports them with the same 1001 code.
            com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.callCallbackWithCode(callbackHandler, entity, 1001);
            return;
        }
        // Reached only after the listener has been set; reports code 0.
        com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.callCallback(callbackHandler, entity, com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.wrapCallbackParams(null, 0));
    }
}
