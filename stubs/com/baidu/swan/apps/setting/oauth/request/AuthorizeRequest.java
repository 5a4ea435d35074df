// Stand-in for the mini-app runtime's authorization request (the authorization server is not here: made, never sent
// here); its Result is the granted scope's data (type only).
package com.baidu.swan.apps.setting.oauth.request;

import android.app.Activity;

public class AuthorizeRequest {

    public AuthorizeRequest(Activity activity, boolean eventFromSetting, String appKey, String actionType) {
    }

    public static class Result {
    }
}
