/*
 * Gets access tokens for the DCS voice SDK in one of two ways: by exchanging a bduss through the
 * passport SDK's oauth call, or by a silent login keyed only on the client id. Both paths save the
 * new token in shared preferences under PassportManager's keys, along with the bduss that produced
 * it (empty for silent). Both also push the token to the DCS internal API when the SDK is ready,
 * then report to the caller's IOauthCallback. getToken reuses a cached token when possible and
 * otherwise falls back to a silent refresh. setBduss must come before getAccessTokenByBduss.
 */
package com.baidu.che.codriver.dcs.oauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.util.SharePreferenceUtil;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.api.IOauth;
import com.baidu.duer.dcs.oauth.api.OauthSPUtil;
import com.baidu.duer.dcs.oauth.api.SimpleAccessTokenManager;
import com.baidu.duer.dcs.oauth.api.silent.SilentAccessTokenManager;
import com.baidu.duer.dcs.oauth.api.silent.SilentLoginImpl;
import com.baidu.duer.dcs.util.proguard.KeepClassAll;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.result.OAuthResult;
import com.baidu.sapi2.result.SapiResult;

import java.util.HashMap;

/**
 * 使用百度passport SDK进行授权登录
 */
@KeepClassAll
public class PassportNormalLogin implements IOauth {
    private static final String TAG = "PassportNormalLogin";

    private Context mContext;
    /**
     * Bound to the main looper, so the bduss path delivers its callbacks on the main thread
     * whatever thread the passport SDK answers on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String mClientID;
    private String mBduss;
    /**
     * In-memory token store filled only by the bduss path; it is cleared before each bduss request
     * and by clearAccessToken.
     */
    private SimpleAccessTokenManager mAccessTokenManager;

    public PassportNormalLogin(Context context, String clientId) {
        mContext = context;
        mClientID = clientId;
        mAccessTokenManager = new SimpleAccessTokenManager();
    }


    @Override
    public void getToken(final IOauthCallback callback) {
        LogUtil2.debug(TAG, "getToken " + callback);
        // The cached token is returned only when it is valid, a callback is present and it equals
        // the token last saved to preferences. Any other case falls through to a silent refresh,
        // even when the callback is null.
        if (mAccessTokenManager.isValid()) {
            if (null != callback) {
                String bduss = SharePreferenceUtil.getString(CoDriverApplication.getContext(), PassportManager.KEY_BUDSS, "");
                String acToken = SharePreferenceUtil.getString(CoDriverApplication.getContext(), PassportManager.KEY_TOKEN, "");
                LogUtil2.debug(TAG, "token is valid");
                if (mAccessTokenManager.getAccessToken().equals(acToken)) {
                    callback.onSucceed(mAccessTokenManager.getAccessToken());
                    return;
                }
            }
        }
        LogUtil2.debug(TAG, "ac::<pm>accessToken  Expired");
        updateTokenBySilent(callback);
    }


    public void updateTokenBySilent(final IOauthCallback callback) {
        LogUtil2.debug(TAG, "updateTokenBySilent");
        new SilentAccessTokenManager().clearToken();
        SilentLoginImpl silentLogin = new SilentLoginImpl(mClientID);
        // Unlike the bduss path, these callbacks are not posted to mHandler; they run on whichever
        // thread SilentLoginImpl reports on.
        silentLogin.getToken(new IOauthCallback() {
            @Override
            public void onCancel() {
                if (null != callback) {
                    callback.onCancel();
                }
            }

            @Override
            public void onError(String s) {
                if (null != callback) {
                    callback.onError(s);
                }
                // The retry here fires only when the callback is itself a PassportNormalLogin.
                // PassportManager is not one and schedules its own retry in onError, so passing it
                // does not double the retry.
                if (callback instanceof PassportNormalLogin) {
                    LogUtil2.debug(TAG, "updateTokenBySilent fail " + s);
                    PassportManager.getInstance().tryAgain();
                }
            }

            @Override
            public void onSucceed(String s) {
                LogUtil2.debug(TAG, "updateTokenBySilent onSucceed");
                // Saving an empty bduss marks this token as silent, so PassportManager.updateToken
                // treats any later non-empty account bduss as a change.
                SharePreferenceUtil.setString(CoDriverApplication.getContext(), PassportManager.KEY_BUDSS, "");
                SharePreferenceUtil.setString(CoDriverApplication.getContext(), PassportManager.KEY_TOKEN, s);
                if (null != VrManager2.getInstance().getDcsSdk() && null != VrManager2.getInstance().getDcsSdk().getInternalApi()) {
                    VrManager2.getInstance().getDcsSdk().getInternalApi().refreshTokenSuccess(new SilentAccessTokenManager().getAccessTokenInfo(), mClientID);
                }
                if (callback != null) {
                    callback.onSucceed(s);
                }
            }
        });
    }

    @Override
    public void clearAccessToken() {
        LogUtil2.error(TAG, "clearAccessToken");
        OauthSPUtil.clearAll(mContext);//清除本地的token和bduss(本地序列化缓存)
        mAccessTokenManager.clearToken();//清空内存里的token
    }

    public void getAccessTokenByBduss(final IOauthCallback callback) {
        try {
            LogUtil2.debug(TAG, "请求授权： clientId:" + mClientID);
            // No stale token stays in memory while the request is outstanding, and a failed
            // request leaves the store empty.
            mAccessTokenManager.clearToken();
            SapiAccountManager.getInstance().getAccountService().oauth(new SapiCallback<OAuthResult>() {
                @Override
                public void onFailure(OAuthResult oAuthResult) {
                    onOauthFailure(oAuthResult);
                }

                @Override
                public void onSuccess(OAuthResult oAuthResult) {
                    onOauthSuccess(oAuthResult);
                }

                private void onOauthSuccess(final OAuthResult oAuthResult) {
                    final HashMap<String, String> result = new HashMap<>();
                    result.put("access_token", oAuthResult.accessToken);
                    // expires_in is stored as an absolute time in seconds. For example, expiresIn
                    // 3600 returned when currentTimeMillis is 1,000,000 gives 3600 + 1000 = 4600.
                    result.put("expires_in", String.valueOf(oAuthResult.expiresIn + System.currentTimeMillis() / 1000));
                    mAccessTokenManager.storeTokenInfo(result);
                    LogUtil2.debug(TAG, "ac::<pm>getAccessTokenByBduss succes");
                    if (null != callback) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSucceed(mAccessTokenManager.getAccessToken());
                            }
                        });
                    }
                    // Saving the bduss behind this token lets PassportManager.updateToken skip a
                    // repeat request for the same account. getToken later compares against the
                    // saved token.
                    SharePreferenceUtil.setString(CoDriverApplication.getContext(), PassportManager.KEY_BUDSS, mBduss);
                    SharePreferenceUtil.setString(CoDriverApplication.getContext(), PassportManager.KEY_TOKEN, oAuthResult.accessToken);
                    if (null != VrManager2.getInstance().getDcsSdk() && null != VrManager2.getInstance().getDcsSdk().getInternalApi()) {
                        VrManager2.getInstance().getDcsSdk().getInternalApi().refreshTokenSuccess(result, mClientID);
                    }
                }

                private void onOauthFailure(final OAuthResult oAuthResult) {
                    LogUtil2.warn(TAG, "ac::<pm>getAccessTokenByBduss failure, " + oAuthResult.toString());
                    // A null callback means the failure is only logged, and no retry is scheduled
                    // from here.
                    if (null != callback) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(oAuthResult.getResultMsg());
                            }
                        });
                    }
                }

                @Override
                public void onStart() {
                    LogUtil2.debug(TAG, "ac::<pm>授权中...");
                }

                @Override
                public void onFinish() {
                    LogUtil2.warn(TAG, "ac::<pm>授权完成...");
                }

            }, mBduss, mClientID);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only stored here; it takes effect on the next getAccessTokenByBduss, which also saves it as
     * KEY_BUDSS on success.
     */
    public void setBduss(String bduss) {
        mBduss = bduss;
    }

    public String getBduss() {
        return mBduss;
    }

}
