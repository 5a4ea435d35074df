// Stand-in for the mini-app runtime's scheme action base (outside code: the maker's SDK). An action answers one module
// path (e.g. "/swanAPI/iov/modal/hideModal"); handleSubAction is the SDK's fallback for sub-paths an action does not know.
package com.baidu.swan.apps.scheme.actions;

import android.content.Context;

import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.SchemeDispatcher;

import org.json.JSONException;

public abstract class SwanAppAction {
    protected static final boolean DEBUG = false;

    protected final String mName;

    public SwanAppAction(SchemeDispatcher dispatcher, String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public abstract boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callback, SwanApp swanApp);

    public boolean handleSubAction(Context context, UnitedSchemeEntity entity, CallbackHandler callback, String action,
                                   SwanApp swanApp) throws JSONException {
        return false;
    }
}
