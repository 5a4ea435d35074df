// Stand-in for the mini-app runtime's running-app holder, here only its user-authorization settings. A mini app's
// scope (e.g. "mapp_location") is granted by the runtime's account and authorization server, which is not here, so
// every check answers "not authorized".
package com.baidu.swan.apps.runtime;

import android.content.Context;

import com.baidu.swan.apps.setting.oauth.AuthResult;
import com.baidu.swan.apps.setting.oauth.request.AuthorizeRequest;
import com.baidu.swan.apps.util.callback.TypedCallback;

public final class AppRuntime {

    private static final AppRuntime INSTANCE = new AppRuntime();
    private final Setting setting = new Setting();

    private AppRuntime() {
    }

    public static AppRuntime getInstance() {
        return INSTANCE;
    }

    /** The running mini app's id: none runs here. */
    public String getAppId() {
        return "";
    }

    public Setting getSetting() {
        return setting;
    }

    public static final class Setting {
        @SuppressWarnings({"rawtypes", "unchecked"})
        public void checkOrAuthorize(Context context, String scope, TypedCallback callback) {
            if (callback != null) {
                callback.onCallback(AuthResult.refused(AuthResult.ERROR_NOT_AUTHORIZED));
            }
        }

        /** Asks the user to grant the scope: refused like any check. */
        public void authorize(Context context, String scope, TypedCallback<AuthResult<AuthorizeRequest.Result>> callback) {
            checkOrAuthorize(context, scope, callback);
        }

        /** The same check; the flag (ask the user again or not) changes nothing, as nothing can grant it. */
        public void checkOrAuthorize(Context context, String scope, boolean flag, TypedCallback<AuthResult> callback) {
            checkOrAuthorize(context, scope, callback);
        }
    }
}
