// Stand-in for the mini-app runtime's scheme dispatcher (outside code: the maker's SDK), which owns the scheme actions:
// a call on an action's own path goes to its handle, a call below it ("<path>/<sub>") to its handleSubAction.
package com.baidu.swan.apps.scheme;

import android.content.Context;

import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;

import org.json.JSONException;

import java.util.LinkedHashMap;
import java.util.Map;

public class SchemeDispatcher {

    private final Map<String, SwanAppAction> actions = new LinkedHashMap<>();

    /** A later action on the same path replaces the earlier one. */
    public void registerAction(SwanAppAction action) {
        actions.put(action.getName(), action);
    }

    /** False when no action owns the path or its action does not handle it. */
    public boolean dispatch(Context context, String path, UnitedSchemeEntity entity, CallbackHandler callback)
            throws JSONException {
        SwanAppAction action = actions.get(path);
        if (action != null) {
            return action.handle(context, entity, callback, SwanApp.current());
        }
        for (int slash = path.lastIndexOf('/'); slash > 0; slash = path.lastIndexOf('/', slash - 1)) {
            action = actions.get(path.substring(0, slash));
            if (action != null) {
                return action.handleSubAction(context, entity, callback, path, SwanApp.current());
            }
        }
        return false;
    }
}
