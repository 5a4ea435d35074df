/*
 * Connects the app to the FaceOS client service for accounts, bot authorization and payments.
 * init() registers an account receiver, a payment receiver and a state listener, then binds to the
 * service. On connection it requests account data and authorization data for a fixed list of bots.
 * Replies arrive in the receivers, which cache the latest ExAccountData and ExAuthData, publish an
 * IAccount wrapper, refresh the passport token and forward JSON snapshots through CustomManager
 * under "commom.tool" commands. Synchronous getters read only these caches. One asynchronous
 * authorization query can be pending at a time, held in requestBotId and authResultCallback.
 */
package com.baidu.che.codriver.middleware.account.imp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.common.account.AccountManagerWrapper;
import com.baidu.che.codriver.common.account.IAccount;
import com.baidu.che.codriver.common.account.IGetUserCallback;
import com.baidu.che.codriver.common.account.ILoginCallback;
import com.baidu.che.codriver.dcs.oauth.PassportManager;
import com.baidu.che.codriver.middleware.account.AccountManager;
import com.baidu.che.codriver.sdk.manager.CustomManager;
import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.che.codriver.util.SharePreferenceUtil;
import com.baidu.iov.faceos.client.FaceOSClient;
import com.baidu.iov.faceos.client.FaceOSClientStateListener;
import com.baidu.iov.faceos.client.GsonUtil;
import com.baidu.iov.faceos.client.account.AbsAccountReceiver;
import com.baidu.iov.faceos.client.account.ExAccountCheckData;
import com.baidu.iov.faceos.client.account.ExAccountData;
import com.baidu.iov.faceos.client.account.ExAuthData;
import com.baidu.iov.faceos.client.account.ExCarNumberInfoData;
import com.baidu.iov.faceos.client.payment.AbsPaymentReceiver;
import com.baidu.iov.faceos.client.payment.ExPaymentBean;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class BdAccountManagerImp {
    private static final String TAG = "BdAccountManagerImp";

    /**
     * Latest account reply. It is null before the first reply and is set back to null by a logout
     * reply. All account getters and isLogin() read it.
     */
    private ExAccountData mExAccountData = null;
    /**
     * Latest authorization reply. Each reply replaces the previous one, whichever bot it was
     * requested for.
     */
    private ExAuthData mExAuthData = null;

    /**
     * The single pending asynchronous authorization query. An empty requestBotId or a null
     * callback means nothing is pending, and handleAuthCallBack checks both before answering.
     */
    private String requestBotId = "";
    private AccountManager.AuthResultCallback authResultCallback;

    /**
     * Registers the receivers and the state listener before bindAccountService(), so the handlers
     * are already in place when the connection callback and the replies come in.
     */
    public void init() {
        FaceOSClient.instance().setAppContext(CoDriverUtil.getContext());
        FaceOSClient.instance().registerAccountReceiver(accountReceiver);
        FaceOSClient.instance().setStateListener(mClientListener);
        FaceOSClient.instance().registerPaymentReceiver(paymentReceiver);
        FaceOSClient.instance().bindAccountService();
    }

    /**
     * Only unbinds the service. The receivers stay registered and the cached account and
     * authorization data are kept.
     */
    public void destroy() {
        FaceOSClient.instance().unbindAccountService();
    }

    private AbsAccountReceiver accountReceiver = new AbsAccountReceiver() {
        @Override
        public void receiveGetAccountData(ExAccountData exAccountData) {
            LogUtil2.d(TAG, "获取账号信息 : receiveGetAccountData : " + exAccountData);
            mExAccountData = exAccountData;
            // Publishes the same snapshot through AccountManagerWrapper, so code that reads
            // IAccount sees the same data as the getters of this class.
            AccountManagerWrapper.getInstance().setIAccount(new AccountWrapper(exAccountData));

            PassportManager.getInstance().updateToken(mExAccountData); // 刷新取token
            // getAllAccountInfo() reads the mExAccountData that was just assigned, so the
            // forwarded JSON reflects this reply.
            CustomManager.getInstance().handleSendCmd("commom.tool", "on_account_data", getAllAccountInfo());
        }

        @Override
        public void receiveGetAuthData(ExAuthData exAuthData) {
            mExAuthData = exAuthData;
            LogUtil2.d(TAG, "获取授权信息 : receiveGetAuthData : " + exAuthData);

            CustomManager.getInstance().handleSendCmd("commom.tool", "on_auth_data", getAllAuthInfo());
            // Any getAuthData reply resolves the pending query, including the batch replies from
            // updateAuthData(). The answer is exAuthData.isAuthed(requestBotId), taken from the
            // first reply that arrives after the request.
            handleAuthCallBack(exAuthData);
        }

        @Override
        public void receiveResponseAccountLogin(ExAccountData exAccountData) {
            LogUtil2.d(TAG, "响应账号登录 : receiveResponseAccountLogin : " + exAccountData);
            mExAccountData = exAccountData;
            AccountManagerWrapper.getInstance().setIAccount(new AccountWrapper(exAccountData));

            CustomManager.getInstance().handleSendCmd("commom.tool", "on_account_login", getAllAccountInfo());
            PassportManager.getInstance().updateToken(mExAccountData); // 刷新取token
        }

        @Override
        public void receiveResponseAccountLogout(ExAccountData exAccountData) {
            LogUtil2.d(TAG, "响应授权注销 : data : " + exAccountData);
            // Clears the cache. The wrapper built with null reports not logged in and an empty
            // bduss.
            mExAccountData = null;
            AccountManagerWrapper.getInstance().setIAccount(new AccountWrapper(null));

            CustomManager.getInstance().handleSendCmd("commom.tool", "on_account_logout", "");
            // Clears the passport token by passing an empty bduss, but only when a non-empty
            // "dcs_bduss" value is stored in preferences.
            if (!TextUtils.isEmpty(SharePreferenceUtil.getString(CoDriverApplication.getContext(), "dcs_bduss", ""))) {
                PassportManager.getInstance().updateAccessTokenByBduss("");
            }
        }

        // Visitor, account-check and car-info replies are received but not acted on.
        @Override
        protected void receiveResponseAccountVisitor(ExAccountData exAccountData) {

        }

        @Override
        public void receiveResponseAccountCheck(ExAccountCheckData exAccountCheckData) {

        }

        @Override
        public void receiveResponseAuthService(ExAuthData exAuthData) {
            // Updates the cache and broadcasts it, but unlike receiveGetAuthData it does not
            // resolve a pending asynchronous query.
            mExAuthData = exAuthData;

            CustomManager.getInstance().handleSendCmd("commom.tool", "on_auth_data", getAllAuthInfo());

            LogUtil2.d(TAG, "响应授权服务 : receiveResponseAuthService : " + exAuthData);
        }

        @Override
        public void receiveResponseCarInfo(ExCarNumberInfoData exCarNumberInfoData) {

        }
    };

    /**
     * Each of the three payment replies is turned into JSON by getPayInfo and sent under its own
     * command name: payment, order detail or order list.
     */
    private AbsPaymentReceiver paymentReceiver = new AbsPaymentReceiver() {
        @Override
        protected void dealPaymentData(final ExPaymentBean data) {
            LogUtil2.d(TAG, "dealPaymentData()");
            CustomManager.getInstance().handleSendCmd("commom.tool", "on_payment_data", getPayInfo(data));
        }
        @Override
        protected void dealOrderDetailData(final ExPaymentBean data) {
            LogUtil2.d(TAG, "dealOrderDetailData()");
            CustomManager.getInstance().handleSendCmd("commom.tool", "on_order_detail_data", getPayInfo(data));
        }
        @Override
        protected void dealOrderListData(final ExPaymentBean data) {
            LogUtil2.d(TAG, "dealOrderListData()");
            CustomManager.getInstance().handleSendCmd("commom.tool", "on_order_list_data", getPayInfo(data));

        }
    };

    /**
     * Only onServiceConnected acts. It refreshes the account and authorization caches on every
     * connection, and every other callback only logs.
     */
    private FaceOSClientStateListener mClientListener = new FaceOSClientStateListener() {
        @Override
        public void onServiceConnected() {
            LogUtil2.d(TAG, "服务已绑定");
            updateAccountData();
            updateAuthData();
        }

        @Override
        public void onServiceDisconnected() {
            LogUtil2.d(TAG, "服务已断开");
        }

        @Override
        public void onBindServiceSuccess() {
            LogUtil2.d(TAG, "服务绑定成功");
        }

        @Override
        public void onBindServiceFailure() {
            LogUtil2.d(TAG, "服务绑定失败");
        }

        @Override
        public void onUnbindService() {
            LogUtil2.d(TAG, "解除服务绑定");
        }

        @Override
        public void onSendSuccess(int i, int i1, String s) {
            LogUtil2.d(TAG, "请求发送成功");
        }

        @Override
        public void onSendFailure(int i, int i1, String s) {
            LogUtil2.d(TAG, "请求发送失败");
        }

        @Override
        public void onRegisterClientServiceFailure() {
            LogUtil2.d(TAG, "注册客户端服务失败");
        }
    };

    /**
     * Reads "persist.sys.needlogin" through reflection, because android.os.SystemProperties is not
     * public SDK API. An empty value or "logincheckopen" gives true, and any other value, such as
     * "off", gives false. A reflection failure is printed and also gives false.
     */
    public boolean checkSysNeedLogin() {
        Class<?> systemProperties;
        try {
            systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            String value = (String) (get.invoke(null, "persist.sys.needlogin"));
            if (TextUtils.isEmpty(value)) {
                return true;
            } else if ("logincheckopen".equals(value)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void openLoginDialog() {
        LogUtil2.d(TAG, "show Login View");
        Intent intent = new Intent("iov.intent.action.MAIN_ACCOUNT_LOGIN");
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-Activity
        // context. Failures such as no matching activity are caught and logged.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            CoDriverUtil.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.e(TAG, "start accout login failed");
        }
    }

    public void login() {
        // Only sends the request. The outcome arrives asynchronously in
        // receiveResponseAccountLogin, which updates the cache.
        FaceOSClient.instance().getAccountSender().sendRequestAccountLogin(false);
    }

    public void logout() {
        FaceOSClient.instance().getAccountSender().sendRequestAccountLogout();
    }

    public boolean isLogin() {
        // Both conditions are needed: a logout reply leaves the cache null, and a non-null reply
        // can still report itself as not logged in.
        return mExAccountData != null && mExAccountData.isLogin();
    }

    public String getBduss () {
        if (mExAccountData != null) {
            return mExAccountData.getBduss();
        }
        return  null;
    }

    public String getPhoneNum() {
        if (mExAccountData != null) {
            return mExAccountData.getPhone();
        }
        return null;
    }

    public String getUserId() {
        if (mExAccountData != null) {
            return mExAccountData.getUid();
        }
        return null;
    }

    public String getOpenId() {
        if (mExAccountData != null) {
            return mExAccountData.getOpenId();
        }
        return null;
    }

    /**
     * Returns the display name, exactly as getDisplayName() does.
     */
    public String getUserName() {
        if (mExAccountData != null) {
            return mExAccountData.getUserDisplayname();
        }
        return null;
    }

    public String getDisplayName() {
        if (mExAccountData != null) {
            return mExAccountData.getUserDisplayname();
        }
        return null;
    }

    /**
     * Always null, and the same is true of getHomeAddress(). For that reason these keys never
     * appear in getAllAccountInfo(), because org.json removes a key that is put with a null value.
     */
    public String getCompanyAddress() {
        return null;
    }

    public String getHomeAddress() {
        return null;
    }

    /**
     * Answers from whatever authorization reply was cached last, and false before any reply has
     * arrived.
     */
    public boolean isAuthorized(String authName) {
        if (mExAuthData != null) {
            return mExAuthData.isAuthed(authName);
        }

        return false;
    }

    /**
     * When bound, sends the request and records it as the pending query. A second call before a
     * reply overwrites the first callback, which is then never answered. When not bound, answers
     * false at once and clears any pending query.
     */
    public void isAuthorized(String botName, AccountManager.AuthResultCallback callback) {
        if (FaceOSClient.instance().isServiceBinded()) {
            LogUtil2.d(TAG, "isServiceBinded");
            FaceOSClient.instance().getAccountSender().sendGetAuthData(botName);
            requestBotId = botName;
            authResultCallback = callback;
        } else {
            LogUtil2.e(TAG, "service not binded");
            callback.onAuthCallback(botName, false);
            authResultCallback = null;
            requestBotId = "";
        }
    }

    /**
     * Answers at most once per request. Both fields are cleared after answering, so later replies
     * do not call the same callback again.
     */
    private void handleAuthCallBack(ExAuthData exAuthData) {
        if (authResultCallback != null && !TextUtils.isEmpty(requestBotId)) {
            if (exAuthData == null) {
                LogUtil2.w(TAG, "exAuthData = null , return false");
                authResultCallback.onAuthCallback(requestBotId, false);
            } else {
                LogUtil2.d(TAG, "exAuthData = " + exAuthData.toString());
                authResultCallback.onAuthCallback(requestBotId, exAuthData.isAuthed(requestBotId));
            }

            authResultCallback = null;
            requestBotId = "";
        }
    }

    /**
     * Always returns 0. The real result arrives later in receiveGetAuthData and only updates the
     * cache.
     */
    public int getAuthCode(String authName) {
        FaceOSClient.instance().getAccountSender().sendGetAuthData(authName);
        return 0;
    }

    public void openAuthDialog(String authName) {
        // The reply comes back through receiveResponseAuthService.
        FaceOSClient.instance().getAccountSender().sendRequestAuthAloneService(authName);
    }

    public void openAloneAuthDialog() {

    }

    /**
     * The title is set only when it is non-null. The reply is delivered to dealPaymentData in the
     * payment receiver.
     */
    public void openPayActivity(String orderId, int orderType, String title) {
        ExPaymentBean exPaymentBean = new ExPaymentBean();
        exPaymentBean.setOrderId(orderId);
        exPaymentBean.setOrderType(orderType);
        if (null != title) {
            exPaymentBean.setTitle(title);
        }
        FaceOSClient.instance().getPaymentSender().sendToGetPaymentInfo(GsonUtil.toJson(exPaymentBean));
    }

    public void openOrderDetailActivity(String orderId, int orderType) {
        ExPaymentBean exPaymentBean = new ExPaymentBean();
        exPaymentBean.setOrderId(orderId);
        exPaymentBean.setOrderType(orderType);
        FaceOSClient.instance().getPaymentSender().sendToGetOrderDetailData(GsonUtil.toJson(exPaymentBean));
    }

    public void openOrderListActivity(JSONObject jsonObject) {
        ExPaymentBean exPaymentBean = new ExPaymentBean();
        // jsonObject must be non-null. With optInt and optString, a missing "order_type" becomes 0
        // and a missing string field becomes "".
        exPaymentBean.setOrderType(jsonObject.optInt("order_type"));
        exPaymentBean.setTitle(jsonObject.optString("title"));
        exPaymentBean.setOrderId(jsonObject.optString("order_id"));
        FaceOSClient.instance().getPaymentSender().sendToGetOrderListData(GsonUtil.toJson(exPaymentBean));
    }

    public void updateAccountData() {
        LogUtil2.i(TAG, "updateAccountData");
        ExAccountData exAccountData = new ExAccountData();
        // Requests account data with setWithUserInfo(false). The reply arrives in
        // receiveGetAccountData.
        exAccountData.setWithUserInfo(false);
        FaceOSClient.instance().getAccountSender().sendGetAccountData(exAccountData);
    }

    /**
     * Sends seven separate requests: the six bot constants plus "cloud_album". Each reply passes
     * through receiveGetAuthData and overwrites mExAuthData, so the cache holds only the last
     * reply to arrive.
     */
    public void updateAuthData() {
        LogUtil2.i(TAG, "updateAuthData");
        FaceOSClient.instance().getAccountSender().sendGetAuthData(AccountManager.BOT_NAME_MOVIE);
        FaceOSClient.instance().getAccountSender().sendGetAuthData(AccountManager.BOT_NAME_HOTEL);
        FaceOSClient.instance().getAccountSender().sendGetAuthData(AccountManager.BOT_NAME_PARK);
        FaceOSClient.instance().getAccountSender().sendGetAuthData(AccountManager.BOT_NAME_OUT_ORDER);
        FaceOSClient.instance().getAccountSender().sendGetAuthData(AccountManager.BOT_NAME_MAINTAIN);
        FaceOSClient.instance().getAccountSender().sendGetAuthData(AccountManager.BOT_NAME_VIOLATION);
        FaceOSClient.instance().getAccountSender().sendGetAuthData("cloud_album");
    }

    /**
     * Always returns a JSON string, even when logged out; in that case "islogin" is false and the
     * null-valued keys are dropped. If a put throws, the keys added up to that point are still
     * returned.
     */
    public String getAllAccountInfo() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("islogin", isLogin());
            jsonObject.put("bduss", getBduss());
            jsonObject.put("phone_number", getPhoneNum());
            jsonObject.put("user_id", getUserId());
            jsonObject.put("open_id", getOpenId());
            jsonObject.put("user_name", getUserName());
            jsonObject.put("display_name", getDisplayName());
            jsonObject.put("company_address", getCompanyAddress());
            jsonObject.put("home_address", getHomeAddress());
         } catch (Exception e) {
            LogUtil2.e(TAG, "Exception : " + e.toString());
        }
        return jsonObject.toString();
    }

    /**
     * Returns null before the first authorization reply. The six keys are literal strings equal to
     * the bot constants, and "cloud_album" is not included.
     */
    public String getAllAuthInfo() {
        if (mExAuthData == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("film_ticket_buyer", mExAuthData.isAuthed(AccountManager.BOT_NAME_MOVIE));
            jsonObject.put("hotel", mExAuthData.isAuthed(AccountManager.BOT_NAME_HOTEL));
            jsonObject.put("parking", mExAuthData.isAuthed(AccountManager.BOT_NAME_PARK));
            jsonObject.put("food_delivery", mExAuthData.isAuthed(AccountManager.BOT_NAME_OUT_ORDER));
            jsonObject.put("maintain", mExAuthData.isAuthed(AccountManager.BOT_NAME_MAINTAIN));
            jsonObject.put("violation", mExAuthData.isAuthed(AccountManager.BOT_NAME_VIOLATION));
        } catch (Exception e) {
            LogUtil2.e(TAG, "Exception : " + e.toString());
        }
        return jsonObject.toString();
    }

    /**
     * Builds JSON with the keys order_id, order_type, title and is_payed. A missing title is
     * dropped, because org.json removes keys put with a null value.
     */
    private String getPayInfo(ExPaymentBean data) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", data.getOrderId());
            jsonObject.put("order_type", data.getOrderType());
            jsonObject.put("title", data.getTitle());
            jsonObject.put("is_payed", data.isPaid());

        } catch (Exception e) {
            LogUtil2.e(TAG, "Exception : " + e.toString());
        }
        LogUtil2.d(TAG, "getPayInfo() : " + jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * Adapts one account snapshot to IAccount. init, login and getUserInfo do nothing. With null
     * data, isLogged() is false and getBduss() returns "", whereas the outer getBduss() returns
     * null.
     */
    private class AccountWrapper implements IAccount {
        private ExAccountData accountData;

        public AccountWrapper(ExAccountData accountData) {
            this.accountData = accountData;
        }

        @Override
        public void init(Context context, boolean b) {

        }

        @Override
        public void login(ILoginCallback iLoginCallback) {

        }

        @Override
        public boolean isLogged() {
            if (accountData != null) {
                return accountData.isLogin();
            }
            return false;
        }

        @Override
        public String getBduss() {
            if (accountData != null) {
                return accountData.getBduss();
            }

            return "";
        }

        @Override
        public void getUserInfo(IGetUserCallback iGetUserCallback) {

        }
    }
}
