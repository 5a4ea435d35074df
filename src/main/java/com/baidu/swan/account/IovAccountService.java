/*
 * Implements the host account service on top of the AccountManager2 singleton, private
 * preferences, a cross-process delegate call and the PassportSDK flows. The token, uid and profile
 * getters read AccountManager2 synchronously, pass the value to an optional callback and also
 * return it. requestPhone is asynchronous: it obtains a uid from the main process, queries
 * GetPhoneRequest, AES-decrypts the returned field and caches it in the phone field that getPhone
 * reads. login and loginWithDialog start real-name and face-verification flows and report through
 * LoginCallback. init must run first, because getPtoken2 needs the Context it stores.
 */
package com.baidu.swan.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.account.model.AuthResult;
import com.baidu.iov.aiapp.adapter.account.model.LoginResult;
import com.baidu.iov.aiapp.adapter.account.model.UserProfile;
import com.baidu.iov.aiapp.adapter.account.api.AccountService;
import com.baidu.iov.aiapps.common.security.AESUtils;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.AccountRealNameCallback;
import com.baidu.sapi2.callback.VerifyUserFaceIDCallback;
import com.baidu.sapi2.dto.FaceIDVerifyDTO;
import com.baidu.sapi2.dto.RealNameDTO;
import com.baidu.sapi2.result.AccountRealNameResult;
import com.baidu.sapi2.result.RealNameFaceIDResult;
import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.result.UnRealNameFaceIDResult;
import com.baidu.swan.account.request.GetPhoneRequest;
import com.baidu.swan.adapter.account.process.TokenCall;
import com.example.lib_iov_aes.AesKeyProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Service
@Singleton
public class IovAccountService implements AccountService {

    private static final String TAG = "IovAccountImpl";
    private static final boolean DEBUG = false;
    /**
     * Null until requestPhone succeeds; a network error sets it back to null, while a parse
     * failure leaves it as it was.
     */
    private String phone;
    /**
     * Set by init; while it is null, getPtoken2 returns "" without calling its callback.
     */
    private Context context;
    /**
     * Encoded key material; AesKeyProvider.decodeKey turns it into the key that decryptAES
     * actually uses.
     */
    private static final String decryptKey = "jzohhfhJDbSFkRpXdrIFOA==";


    @Override
    public void init(Context context) {
        DuerLog.debug(TAG, "init");
        this.context = context;
        AccountManager2.getInstance().onContextReady(context);
    }

    @Override
    public String getUserToken(ResultCallback callback) {
        DuerLog.debug(TAG, "getBduss");
        String bduss = AccountManager2.getInstance().getBduss();
        if (callback != null) {
            if (TextUtils.isEmpty(bduss)) {
                callback.onFailed(-1);
            } else {
                callback.onSuccess(bduss);
            }
        }
        return bduss;
    }

    @Override
    public AuthResult fetchAuthResult(ResultCallback callback, String authToFetch) {
        AuthResult res = new AuthResult();
        Map<String, String> map = new HashMap<String, String>();
        map.put("dev", getBduss2(null));
        res.extraParams = map;
        if (callback != null) {
            callback.onSuccess(res);
        }
        return res;
    }

    @Override
    public String getUsername(ResultCallback callback) {
        String mUsername = "";
        if (callback != null) {
            callback.onSuccess(mUsername);
        }
        return mUsername;
    }

    @Override
    public boolean isLoggedIn(Context context) {
        if (com.baidu.searchbox.process.ipc.util.ProcessUtils.isMainProcess()) {
            return AccountManager2.getInstance().isLogin();
        } else {
            return true;
        }
    }

    @Override
    public String getBduss2(ResultCallback callback) {
        String dev = AccountManager2.getInstance().getPtoken();
        if (callback != null) {
            callback.onSuccess(dev);
        }
        return dev;
    }

    /**
     * 获取设备标识，未缓存时生成并保存
     */
    @Override
    public String getPtoken2(ResultCallback callback) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences("aps_identity", Context.MODE_PRIVATE);
        String dev = sp.getString("uid_v3", "");
        if (TextUtils.isEmpty(dev)) {
            dev = getDeviceIdentifier(context);
            SharedPreferences.Editor e = sp.edit();
            e.putString("uid_v3", dev);
            e.apply();
        }
        if (callback != null) {
            callback.onSuccess(dev);
        }
        return dev;
    }

    /**
     * 获取到设备ID
     */
    private static String getDeviceIdentifier(Context context) {
        return ServiceProvider.provideMiniAppConfig().getDeviceId(context);
    }

    @Override
    public String getUid3(ResultCallback callback) {
        String mUid = AccountManager2.getInstance().getUid();
        if (callback != null) {
            callback.onSuccess(mUid);
        }
        return mUid;
    }

    @Override
    public UserProfile getUserProfile(ResultCallback callback) {
        UserProfile profile = AccountManager2.getInstance().getUserInfo();
        if (callback != null) {
            callback.onSuccess(profile);
        }
        return profile;
    }

    @Override
    public void logout() {
        AccountManager2.getInstance().logout();
    }

    @Override
    public void addLogoutListener(LogoutListener logoutListener) {
    }

    @Override
    public void removeLogoutListener(LogoutListener logoutListener) {
    }

    @Override
    public void addAiAppLauncher(SimpleCallback element) {
        AccountManager2.getInstance().registerListener(element);
    }

    @Override
    public void removeAiAppLauncher(SimpleCallback element) {
        AccountManager2.getInstance().addListener(element);
    }

    @Override
    public void setAiAppLauncher(SimpleCallback element) {
        AccountManager2.getInstance().removeListener(element);
    }

    @Override
    public void setTicket(String accountInfo) {
        DuerLog.debug(TAG, "syncAccountInfo >>> accountInfo = " + accountInfo);
        AccountInfoManager.getInstance().syncAccountInfo(accountInfo);
    }

    @Override
    public String getPhone() {
        DuerLog.debug(TAG, "getPhone1");
        return phone;
    }

    /**
     * 获取手机号
     */
    @Override
    public void requestPhone(final ResultCallback<String> callback) {
        DuerLog.debug(TAG, "getPhone2");
        try {
            com.baidu.swan.apps.process.messaging.delegate.DelegateCaller.callOnMainProcess(null, TokenCall.class,
                    new com.baidu.swan.apps.process.delegate.observe.listener.DelegateListener() {
                        @Override
                        public void onEvent(@NonNull com.baidu.swan.apps.process.delegate.observe.event.DelegateEvent event) {
                            Bundle result = event.getResult();
                            if (result != null && !TextUtils.isEmpty(result.getString("uid"))) {
                                String uid = result.getString("uid");
                                if (TextUtils.isEmpty(uid)) {
                                    return;
                                }

                                // 根据 uid 获取手机号
                                new GetPhoneRequest(uid, new GetPhoneRequest.PhoneCallback() {
                                    @Override
                                    public void onSuccess(String url, int code, String response) {
                                        try {
                                            // Expects data.<uid>.encrypt_securemobil in the
                                            // response; if any level is missing, JSONException
                                            // ends in onFailed(-1) with phone unchanged.
                                            JSONObject jsonObject = new JSONObject(response);
                                            JSONObject data = jsonObject.getJSONObject("data");
                                            JSONObject uidObj = data.getJSONObject(uid);
                                            String string = uidObj.getString("encrypt_securemobil");
                                            String decipher = AesKeyProvider.getInstance().decodeKey(decryptKey);
                                            String plainText = AESUtils.decryptAES(string, decipher);
                                            phone = plainText;
                                            if (callback != null) {
                                                callback.onSuccess(phone);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            if (callback != null) {
                                                callback.onFailed(-1);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(String url, String message) {
                                        // A network error clears the cached phone before reporting
                                        // failure.
                                        phone = null;
                                        if (callback != null) {
                                            callback.onFailed(-1);
                                        }
                                    }
                                }).execute();
                            }
                        }

                        @Override
                        public boolean isOneShot() {
                            return true;
                        }

                        @Override
                        public long getTimeoutMillis() {
                            return 10000L;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 实名认证
     */
    @Override
    public void login(Activity activity, String scene, String mTpl, final LoginCallback callback) {
        RealNameDTO dto = new RealNameDTO();
        dto.bduss = SapiAccountManager.getInstance().getSession().bduss;
        dto.scene = scene;
        dto.needCbKey = true;
        PassportSDK.getInstance().loadAccountRealName(activity, new AccountRealNameCallback() {

            @Override
            public void onFinish(AccountRealNameResult result) {
                super.onFinish(result);
                if (result.getResultCode() == 0) {
                    LoginResult loginResult = new LoginResult();
                    if (result.seniorRealNameSuc) {
                        loginResult.callbackkey = result.callbackkey;
                        loginResult.seniorRealNameSuc = true;
                        callback.onLoginSuccess(loginResult);
                        return;
                    }
                }
                callback.onFailure(result.getResultMsg());
            }
        }, dto);
    }

    /**
     * 人脸核验
     */
    @Override
    public void loginWithDialog(Activity activity, String businessSence, String bduss, final LoginCallback callback) {
        FaceIDVerifyDTO dto = new FaceIDVerifyDTO();
        dto.businessSence = businessSence;
        dto.bduss = bduss;

        PassportSDK.getInstance().verifyUserFaceId(activity, new VerifyUserFaceIDCallback() {

            @Override
            public void onSuccess(SapiResult result) {
                LoginResult loginResult = new LoginResult();
                if (result instanceof RealNameFaceIDResult) {
                    loginResult.callbackkey = ((RealNameFaceIDResult) result).callBackKey;
                    callback.onLoginSuccess(loginResult);
                } else if (result instanceof UnRealNameFaceIDResult) {
                    loginResult.callbackkey = ((UnRealNameFaceIDResult) result).registerResult;
                    callback.onLoginSuccess(loginResult);
                }
            }

            @Override
            public void onFailure(SapiResult faceIDResult) {
                callback.onFailure(faceIDResult.getResultMsg());
            }
        }, dto);
    }

}
