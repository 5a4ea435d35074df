package com.baidu.navi.util;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.carlife.core.common.event.EventConstants;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.dto.WebLoginDTO;
import com.baidu.sapi2.result.GetUserInfoResult;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;

/**
 * The app's bridge to the sign-in SDK (com.baidu.sapi2): the SDK's session says whether a user is signed in and
 * gives the user's id, session token (bduss) and name; the sign-in page and the user-info request are the SDK's.
 * The last user info gives the portrait and phone; its portrait is also kept under "account_portrait_url", where
 * the screens look when a later request fails.
 */
public class NaviAccountUtils {
    private static final String TAG = "NaviAccountUtils";
    private static final NaviAccountUtils INSTANCE = new NaviAccountUtils();

    private Context context;
    private volatile GetUserInfoResult userInfo;

    public interface AccountCallBack {
        void onSuccess(GetUserInfoResult result);

        void onFail();
    }

    public static NaviAccountUtils getInstance() {
        return INSTANCE;
    }

    public void initAccount(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    private static SapiAccount session() {
        SapiAccount session = SapiAccountManager.getInstance().getSession();
        return session != null ? session : new SapiAccount();
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(session().bduss);
    }

    public String getUid() {
        return session().uid;
    }

    public String syncGetBduss() {
        return session().bduss;
    }

    public String asyncGetBduss() {
        return syncGetBduss();
    }

    public String getUserName() {
        return session().displayname;
    }

    public String getPortraitUrl() {
        GetUserInfoResult info = userInfo;
        return isLogin() && info != null ? info.portraitHttps : null;
    }

    public String getSecurePhoneNum() {
        GetUserInfoResult info = userInfo;
        return isLogin() && info != null ? info.secureMobile : null;
    }

    /** The SDK's sign-in page; once signed in, the user's info is fetched. */
    public void openAccountPage() {
        PassportSDK.getInstance().startLogin(context != null ? context : JNIInitializer.getCachedContext(),
                new WebAuthListener() {
                    @Override
                    public void onSuccess(WebAuthResult result) {
                        asyncGetUserInfo();
                    }

                    @Override
                    public void onFailure(WebAuthResult result) {
                        LogUtil.e(TAG, "sign-in failed: " + result.getResultMsg());
                    }
                }, new WebLoginDTO());
    }

    public void asyncGetUserInfo() {
        asyncGetUserInfo(null);
    }

    /** Asks the SDK for the session's user info; the callback (may be null) gets it or the failure. */
    public void asyncGetUserInfo(final AccountCallBack callBack) {
        SapiAccountManager.getInstance().getAccountService().getUserInfo(new SapiCallback<GetUserInfoResult>() {
            @Override
            public void onSuccess(GetUserInfoResult result) {
                userInfo = result;
                if (!TextUtils.isEmpty(result.portraitHttps)) {
                    PreferenceUtil2.getInstance().putString(EventConstants.ACCOUNT_PORTRAIT_URL_KEY,
                            result.portraitHttps);
                }
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onFailure(GetUserInfoResult result) {
                LogUtil.e(TAG, "user info failed: " + result.getResultMsg());
                if (callBack != null) {
                    callBack.onFail();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        }, syncGetBduss());
    }

    /**
     * Home and company to the signed-in user's cloud favourites; true once sent. No favourites-sync service is in
     * this build, so nothing is sent.
     */
    public boolean sendFamilyAndCompanyRequest() {
        return false;
    }

    /** The signed-in user's car plate from the account's car service, which is not in this build. */
    public void requestCarPlate() {
    }

    /** The signed-in user's addresses from the account's cloud favourites, which are not in this build. */
    public void autoSyncAdressData() {
    }
}
