// Stand-in for the sign-in SDK (passport; not available here): nobody is ever signed in, so every request fails.
package com.baidu.sapi2;

import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.result.GetUserInfoResult;
import com.baidu.sapi2.result.OAuthResult;

public class SapiAccountService {

    /** Token exchange: refused, not signed in. */
    public void oauth(SapiCallback<OAuthResult> callback, String bduss, String clientId) {
        callback.onStart();
        callback.onFailure(new OAuthResult());
        callback.onFinish();
    }

    /** The session's user info: refused, not signed in. */
    public void getUserInfo(SapiCallback<GetUserInfoResult> callback, String bduss) {
        callback.onStart();
        callback.onFailure(new GetUserInfoResult());
        callback.onFinish();
    }
}
