// Stand-in for the sign-in SDK (passport; not available here): nobody is ever signed in, so every request fails.
package com.baidu.sapi2;

import android.app.Activity;
import android.content.Context;

import com.baidu.sapi2.callback.AccountRealNameCallback;
import com.baidu.sapi2.callback.VerifyUserFaceIDCallback;
import com.baidu.sapi2.dto.FaceIDVerifyDTO;
import com.baidu.sapi2.dto.RealNameDTO;
import com.baidu.sapi2.dto.WebLoginDTO;
import com.baidu.sapi2.result.AccountRealNameResult;
import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;

public class PassportSDK {

    private static final PassportSDK INSTANCE = new PassportSDK();

    public static PassportSDK getInstance() {
        return INSTANCE;
    }

    /** Real-name check: refused, not signed in. */
    public void loadAccountRealName(Activity activity, AccountRealNameCallback callback, RealNameDTO dto) {
        callback.onFinish(new AccountRealNameResult());
    }

    /** Web sign-in page: fails, nobody can sign in here. */
    public void startLogin(Context context, WebAuthListener listener, WebLoginDTO dto) {
        listener.onFailure(new WebAuthResult());
    }

    /** Face check: refused, not signed in. */
    public void verifyUserFaceId(Activity activity, VerifyUserFaceIDCallback callback, FaceIDVerifyDTO dto) {
        callback.onFailure(new SapiResult());
    }
}
