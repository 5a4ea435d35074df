/*
 * Keeps one shared coordinator that refreshes the voice SDK's access token from the current
 * account's bduss and retries after failures. init must run first, because it builds the
 * PassportNormalLogin that every refresh goes through. updateToken compares an incoming account
 * with the bduss saved in preferences and calls updateAccessTokenByBduss only when they differ.
 * That method chooses the bduss path or the silent path and passes this object as the callback. An
 * onError schedules a main-thread message five seconds later, which runs the refresh again.
 */
package com.baidu.che.codriver.dcs.oauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.util.SharePreferenceUtil;
import com.baidu.duer.dcs.api.IOauth;
import com.baidu.iov.faceos.client.account.ExAccountData;

public class PassportManager implements IOauth.IOauthCallback {
    private static final String TAG = "PassportManager";
    public final static String KEY_BUDSS = "dcs_bduss";
    public final static String KEY_TOKEN = "dcs_token";
    private PassportNormalLogin mOauth;
    private boolean mIsLogging = false;
    private Context mContext;
    private String mClientId;
    private String mBduss;

    private volatile static PassportManager sInstance = null;

    private PassportManager() {

    }

    /**
     * Double-checked locking: the volatile field lets another thread see the fully built instance
     * before its null check skips the lock.
     */
    public static PassportManager getInstance() {
        if (sInstance == null) {
            synchronized (PassportManager.class) {
                if (sInstance == null) {
                    sInstance = new PassportManager();
                }
            }
        }
        return sInstance;
    }


    public void init(Context context, String clientId) {
        this.mContext = context;
        this.mClientId = clientId;
        this.mOauth = new PassportNormalLogin(context, clientId);
    }

    public PassportNormalLogin getOauth() {
        return mOauth;
    }


    /**
     * A null or empty bduss takes the silent path. A non-empty one is first given to
     * PassportNormalLogin, because its oauth request reads the bduss set there. mOauth is used
     * without a null check, so init must have run.
     */
    public void updateAccessTokenByBduss(String bduss) {
        LogUtil2.debug(TAG, "updateAccessTokenByBduss " + mIsLogging);
        if (bduss == null) {
            bduss = "";
        }
        mIsLogging = true;
        mBduss = bduss;
        mOauth.setBduss(mBduss);
        try {
            if (TextUtils.isEmpty(bduss)) {
                mOauth.updateTokenBySilent(this);
            } else {
                mOauth.getAccessTokenByBduss(this);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "updateAccessTokenByBduss exception");
        }
    }

    /**
     * Any message runs the refresh again with mBduss as it is when the message fires, so a bduss
     * set in the meantime is the one retried.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateAccessTokenByBduss(mBduss);
        }
    };

    public void tryAgain() {
        LogUtil2.error(TAG, "request token fail,try again in 5 seconds");
        mHandler.sendEmptyMessageDelayed(1, 5000);
    }

    @Override
    public void onCancel() {
        mIsLogging = false;
    }

    @Override
    public void onError(String reason) {
        mIsLogging = false;
        LogUtil2.error(TAG, "request token fail,try again in 5 seconds," + reason);
        mHandler.sendEmptyMessageDelayed(1, 5000);
    }

    @Override
    public void onSucceed(String access_token) {
        mIsLogging = false;
    }

    public void updateToken(ExAccountData accountData) {
        String bduss = SharePreferenceUtil.getString(CoDriverApplication.getContext(), PassportManager.KEY_BUDSS, "");
        // With saved "abc" and account "", the token is refreshed silently. With saved "abc" and
        // account "xyz", it is refreshed with "xyz". Equal values, including both empty, make no
        // request.
        if (TextUtils.isEmpty(accountData.bduss)) {
            //已经登出
            if (!TextUtils.isEmpty(bduss)) {
                //之前登录状态，登出后更新token
                PassportManager.getInstance().updateAccessTokenByBduss("");
            }
        } else {
            if (!TextUtils.equals(accountData.bduss, bduss)) {
                PassportManager.getInstance().updateAccessTokenByBduss(accountData.bduss);
            }
        }
    }
}
