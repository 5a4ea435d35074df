// Stand-in for the mini-app runtime's user-info request (the sign-in / authorization server is not here): made, never sent
// here.
package com.baidu.swan.apps.setting.oauth.request;

import android.content.Context;

public class UserInfoRequest {
    public UserInfoRequest(Context context) {
    }
}
