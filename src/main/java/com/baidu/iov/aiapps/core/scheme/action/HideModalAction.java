/*
 * Handles the hide-modal scheme path by calling hide on the component returned by ServiceProvider.
 * It sends nothing to the callback and always reports the call as handled. There is no
 * handleSubAction override, so sub-actions follow the base class.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.util.Log;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.SchemeDispatcher;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;

/**
 * 隐藏modal
 */

public class HideModalAction extends SwanAppAction {

    protected static final String TAG = "k";

    private static final String MODULE_NAME = "/swanAPI/iov/modal/hideModal";

    public HideModalAction(SchemeDispatcher scheme) {
        super(scheme, MODULE_NAME);
    }

    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callback, SwanApp swanApp) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }
        hideModal(context, entity, callback);
        return true;
    }

    /**
     * Looks up the component on each call and hides whatever the provider returns at that moment.
     */
    private void hideModal(Context context, UnitedSchemeEntity entity, CallbackHandler callback) {
        ServiceProvider.provideComponent().hide();
    }
}
