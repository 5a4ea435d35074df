/*
 * Singleton facade for account, login, bot authorization and order payment calls. Each method logs
 * and forwards to the one BdAccountManagerImp that is created with the instance. If that delegate
 * is null, a method returns a fixed default instead: false, null or -1, and the asynchronous
 * authorization query answers false. Most values come from data the delegate caches from service
 * replies, so init() must run first; until those replies arrive, the getters return null or false.
 */
package com.baidu.che.codriver.middleware.account;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.middleware.account.imp.BdAccountManagerImp;

import org.json.JSONObject;

public class AccountManager {
    private static final String TAG = AccountManager.class.getSimpleName();

    /**
     * Bot names used as authorization keys. The delegate requests authorization for each of these
     * at connection time and reports them by these same strings in getAllAuthInfo().
     */
    public static final String BOT_NAME_MOVIE = "film_ticket_buyer";
    public static final String BOT_NAME_HOTEL = "hotel";
    public static final String BOT_NAME_PARK = "parking";
    public static final String BOT_NAME_OUT_ORDER = "food_delivery";
    public static final String BOT_NAME_MAINTAIN = "maintain";
    public static final String BOT_NAME_VIOLATION = "violation";

    /**
     * Order type codes for the order methods below. They are passed unchanged into the payment
     * request and are not checked here.
     */
    public static final int ORDER_TYPE_HOTEL = 1;
    public static final int ORDER_TYPE_FOOD_DELIVERY = 2;
    public static final int ORDER_TYPE_FILM = 3;
    public static final int ORDER_TYPE_ETCP_SERVICE = 4;
    public static final int ORDER_TYPE_FLOW = 5;
    public static final int ORDER_TYPE_PARK = 6;
    public static final int ORDER_TYPE_MAINTAIN = 7;

    /**
     * Created together with the singleton, so there is one delegate for the whole process, and it
     * holds all the cached account and authorization state.
     */
    private BdAccountManagerImp iLoginManager = new BdAccountManagerImp();

    public interface AuthResultCallback {
        void onAuthCallback(String botName, boolean isAuthed);
    }

    /**
     * 只实例化一次
     */
    private static class InstanceHolder{
        /**
         * The JVM initializes this holder class only on the first getInstance() call, which makes
         * creation lazy and thread-safe without explicit locking.
         */
        private static AccountManager instance = new AccountManager();
    }

    /**构造函数
     */
    private AccountManager() {}

    /** 获取单一实例
     * @return 单一实例
     */
    public static AccountManager getInstance() {
        return AccountManager.InstanceHolder.instance;
    }

    /**
     * Starts the binding to the account service. Account and authorization data are requested only
     * after the connection callback fires, not here.
     */
    public void init() {
        LogUtil2.d(TAG, "init()");
        if (iLoginManager != null) {
            iLoginManager.init();
        }
    }

    public void destroy() {
        LogUtil2.d(TAG, "destroy()");
        if (iLoginManager != null) {
            iLoginManager.destroy();
        }
    }

    public void login() {
        LogUtil2.d(TAG, "login()");
        if (iLoginManager != null) {
            iLoginManager.login();
        }
    }

    public void logout() {
        LogUtil2.d(TAG, "logout()");
        if (iLoginManager != null) {
            iLoginManager.logout();
        }
    }

    /**
     * Reads cached account data, so it stays false until the first account reply arrives and again
     * after a logout reply.
     */
    public boolean isLogin() {
        if (iLoginManager != null) {
            return iLoginManager.isLogin();
        }
        return false;
    }

    public String getBduss() {
        if (iLoginManager != null) {
            return iLoginManager.getBduss();
        }
        return null;
    }

    /**
     * Decided by a system property rather than by account state. See the delegate for the exact
     * values.
     */
    public boolean checkSysNeedLogin() {
        if (iLoginManager != null) {
            return iLoginManager.checkSysNeedLogin();
        }
        return false;
    }

    public void openLoginDialog() {
        LogUtil2.d(TAG, "openLoginDialog()");
        if (iLoginManager != null) {
            iLoginManager.openLoginDialog();
        }
    }

    /**get phone number*/
    public String getPhoneNum(){
        LogUtil2.d(TAG, "getPhoneNum()");

        if (iLoginManager != null) {
            return iLoginManager.getPhoneNum();
        }
        return null;
    }

    /**getUserID*/
    public String getUserId(){
        LogUtil2.d(TAG, "getUserId()");
        if (iLoginManager != null) {
            return iLoginManager.getUserId();
        }

        return null;
    }

    /**getUserName*/
    public String getUserName(){
        LogUtil2.d(TAG, "getUserName()");
        if (iLoginManager != null) {
            return iLoginManager.getUserName();
        }

        return null;
    }

    /**getDisplayName*/
    public String getDisplayName(){
        LogUtil2.d(TAG, "getDisplayName()");

        if (iLoginManager != null) {
            return iLoginManager.getDisplayName();
        }
        return null;
    }

    /**get CompanyAddress*/
    public String getCompanyAddress() {
        LogUtil2.d(TAG, "getCompanyAddress()");
        if (iLoginManager != null) {
            return iLoginManager.getCompanyAddress();
        }
        return null;
    }

    /**get HomeAddress*/
    public String getHomeAddress() {
        LogUtil2.d(TAG, "getHomeAddress()");
        if (iLoginManager != null) {
            return iLoginManager.getHomeAddress();
        }
        return null;
    }

    public boolean isAuthorized(String botName) {
        LogUtil2.d(TAG, "isAuthorized() botName = " + botName);
        if (iLoginManager != null) {
            return iLoginManager.isAuthorized(botName);
        }
        return false;
    }

    /**询问bot是否授权*/
    public void isAuthorized(String botName, AuthResultCallback authResultCallback) {
        LogUtil2.d(TAG, "isAuthorized() botName = " + botName);
        if (iLoginManager != null) {
            iLoginManager.isAuthorized(botName, authResultCallback);
        } else {
            authResultCallback.onAuthCallback(botName, false);
        }
    }

    /**
     * The delegate only sends an authorization request and returns 0, so -1 appears only when
     * there is no delegate. The result reaches the cached data asynchronously.
     */
    public int getAuthCode(String botName) {
        LogUtil2.d(TAG, "isAuthorized() botName = " + botName);
        if (iLoginManager != null) {
            return iLoginManager.getAuthCode(botName);
        }
        return -1;
    }

    public void openAuthDialog(String botName) {
        LogUtil2.d(TAG, "openAuthDialog()");
        if (iLoginManager != null) {
            iLoginManager.openAuthDialog(botName);
        }
    }

    public void openAloneAuthDialog() {
        LogUtil2.d(TAG, "openAloneAuthDialog()");
        if (iLoginManager != null) {
            iLoginManager.openAloneAuthDialog();
        }
    }

    public void openPayActivity(String orderId, int orderType, String title) {
        LogUtil2.d(TAG, "openPayActivity() orderId = " + orderId + ", orderType = " + orderType + ", title = " + title);
        if (iLoginManager != null) {
            iLoginManager.openPayActivity(orderId, orderType, title);
        }
    }

    public void openOrderDetailActivity(String orderId, int orderType) {
        LogUtil2.d(TAG, "openOrderDetailActivity() orderId = " + orderId + ", orderType = " + orderType);
        if (iLoginManager != null) {
            iLoginManager.openOrderDetailActivity(orderId, orderType);
        }
    }

    /**
     * params must be non-null, because toString() is called on it for the log line before any
     * delegation.
     */
    public void openOrderListActivity(JSONObject params) {
        LogUtil2.d(TAG, "openOrderListActivity() orderType = " + params.toString());
        if (iLoginManager != null) {
            iLoginManager.openOrderListActivity(params);
        }
    }

    public void updateAccountData() {
        LogUtil2.d(TAG, "updateAccountData()");
        if (iLoginManager != null) {
            iLoginManager.updateAccountData();
        }
    }

    public void updateAuthData() {
        LogUtil2.d(TAG, "updateAuthData()");
        if (iLoginManager != null) {
            iLoginManager.updateAuthData();
        }
    }

    /**
     * Returns a JSON string built from the cached account fields, or null only when there is no
     * delegate.
     */
    public String getAllAccountInfo() {
        String value = null;
        if (iLoginManager != null) {
           value =  iLoginManager.getAllAccountInfo();
        }
        LogUtil2.d(TAG, "updateAccountData() value = " + value);
        return value;
    }

    /**
     * Null when there is no delegate, and also when no authorization reply has been received yet.
     */
    public String getAllAuthInfo() {
        String value = null;
        if (iLoginManager != null) {
            value =  iLoginManager.getAllAuthInfo();
        }
        LogUtil2.d(TAG, "getAllAuthInfo() value = " + value);
        return value;
    }
}
