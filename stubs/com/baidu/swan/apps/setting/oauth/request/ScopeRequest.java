// Stand-in for the mini-app runtime's scope request (the sign-in / authorization server is not here): made, never sent
// here.
package com.baidu.swan.apps.setting.oauth.request;

import android.content.Context;

public class ScopeRequest {
    public ScopeRequest(Context context, boolean showLightDialog, boolean saveSettingsImmediately,
            String[] accessibleScopes, String from, boolean showNormalProgress) {
    }
}
