package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;

import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.SchemeDispatcher;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;

/**
 * The iov module's common path ("/swanAPI/iov/common"), registered by SwanAppExtendSchemeImpl. Like the other iov
 * modules it takes the bare module call; it knows no sub-action of its own, so those are left to the runtime.
 */
public class IovCommonAction extends SwanAppAction {

    private static final String MODULE_NAME = "/swanAPI/iov/common";

    public IovCommonAction(SchemeDispatcher dispatcher) {
        super(dispatcher, MODULE_NAME);
    }

    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callback, SwanApp swanApp) {
        return true;
    }
}
