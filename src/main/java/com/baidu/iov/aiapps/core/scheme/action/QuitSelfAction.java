/*
 * Handles the "/swanAPI/iov/quitSelf" scheme call. It asks the current slave container to exit,
 * and kills the app's own process when the container does not handle the exit itself. handle hands
 * every request to quitSelf and then returns true. quitSelf finds the fragment manager through the
 * LifecycleManager singleton, then gets its slave container. A missing manager or container only
 * sets code 1001 on entity.result. A thrown exception reports 1001 through the callback handler. A
 * normal pass ends with a code 0 callback.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.frame.ui.interfaces.fragment.SlaveContainer;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.core.fragment.SwanAppFragmentManager;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;
import com.baidu.swan.apps.scheme.SchemeDispatcher;

/**
 * <p>
 *     退出当前小程序
 * </p>
 *
 */
public class QuitSelfAction extends SwanAppAction {
    private static final String TAG = "quitSelf";
    /**
     * Passed to the SwanAppAction constructor as this action's name.
     */
    private static final String MODULE_NAME = "/swanAPI/iov/quitSelf";


    public QuitSelfAction(SchemeDispatcher scheme) {
        super(scheme, MODULE_NAME);
    }

    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler, SwanApp runtime) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }

        quitSelf(context, entity, callbackHandler, runtime);

        // Returns true even when quitting failed; the outcome goes out through entity.result or
        // the callback.
        return true;
    }

    private void quitSelf(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler, SwanApp runtime) {
        try {
            // Looked up again on every call, so the manager reflects the lifecycle state at the
            // moment of the request.
            SwanAppFragmentManager swanAppFragmentManager = com.baidu.swan.apps.lifecycle.LifecycleManager.getInstance().getSwanAppFragmentManager();
            // These early returns only store code 1001 on entity.result. Both callback calls at the
            // end of the method are skipped.
            if (swanAppFragmentManager == null) {
                com.baidu.swan.apps.console.SwanConsole.e(TAG, "manager is null");
                entity.result = com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.wrapCallbackParams(null, 1001);
                return;
            }
            SlaveContainer container = swanAppFragmentManager.getSlaveContainer();
            if (container == null) {
                com.baidu.swan.apps.console.SwanConsole.e(TAG, "slave container exception");
                entity.result = com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.wrapCallbackParams(null, 1001);
                return;
            }
            // 容器未自行处理退出时直接结束进程
            if (!container.handExit()) {
                // Killing its own pid ends the process, so in practice the code 0 callback at the
                // end runs only when handExit returned true.
                Process.killProcess(Process.myPid());
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Execution returns from this catch, so the final callback call below is skipped
            // after the 1001 report.
            com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.callCallbackWithCode(callbackHandler, entity, 1001);
            DuerLog.debug(TAG, "bundle != null");
            return;
        }
        com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.callCallback(callbackHandler, entity, com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.wrapCallbackParams(null, 0));
    }
}
