// Stand-in for the sign-in SDK (passport; not available here): nobody is ever signed in, so every request fails.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.SapiResult;

public interface VerifyUserFaceIDCallback {
    void onSuccess(SapiResult result);

    void onFailure(SapiResult result);
}
