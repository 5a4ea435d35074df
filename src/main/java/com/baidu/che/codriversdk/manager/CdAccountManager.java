/*
 * Reads and triggers account state by sending named requests through the shared CdCommonManager
 * instance and reading the string it returns. isLogged reads the reply as boolean text, and login
 * sends its request and ignores the reply. getBduss and getAccountInfo both send the same
 * account-info request and parse its JSON reply using the key constants below. One instance is
 * created lazily and returned by getInstance.
 */
package com.baidu.che.codriversdk.manager;

import android.text.TextUtils;

import com.baidu.che.codriversdk.INoProguard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车机运行环境 账号管理类
 */
public class CdAccountManager implements INoProguard {
    public static final String FUNC_GET_ACCOUNT_INFO = "get_account_info";
    public static final String FUNC_IS_LOGIN = "is_login";
    public static final String FUNC_LOGIN = "login";

    public static final String RECEIVE_ACCOUNT_LOGIN = "on_account_login";
    public static final String RECEIVE_ACCOUNT_LOGOUT = "on_account_logout";

    /**
     * JSON keys read from the account-info reply; each one fills the AccountInfo field of the same
     * meaning.
     */
    public static final String USER_ID = "user_id";
    public static final String DISPLAY_NAME = "display_name";
    public static final String BDUSS = "bduss";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String USER_NAME = "user_name";
    public static final String COMPANY_ADDRESS = "company_address";
    public static final String HOME_ADDRESS = "home_address";
    public static final String EXT_DATA = "ext_data";

    public static class AccountInfo {
        public String userId;
        public String displayName;
        public String bduss;
        public String phoneNumber;
        public String userName;
        public String companyAddress;
        public String homeAddress;
        public String extData;
    }

    /**
     * Holder idiom: the instance is built the first time getInstance runs, and JVM class
     * initialization ensures this happens once.
     */
    private static class AccountManagerHolder {
        private static CdAccountManager instance = new CdAccountManager();
    }

    public static CdAccountManager getInstance() {
        return AccountManagerHolder.instance;
    }

    public boolean isLogged() {
        // Boolean.parseBoolean is true only for "true" in any letter case; a null, empty or other
        // reply counts as not logged in.
        String logged = CdCommonManager.getInstance().sendRequest(FUNC_IS_LOGIN, "");
        return Boolean.parseBoolean(logged);
    }

    public void login() {
        CdCommonManager.getInstance().sendRequest(FUNC_LOGIN, "");
    }

    /**
     * Returns null when the reply is empty or not valid JSON, but returns "" from optString when
     * valid JSON lacks the bduss key.
     */
    public String getBduss() {
        String msg = CdCommonManager.getInstance().sendRequest(FUNC_GET_ACCOUNT_INFO, "");
        if(!TextUtils.isEmpty(msg)) {
            try {
                JSONObject obj = new JSONObject(msg);
                return obj.optString(BDUSS);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public AccountInfo getAccountInfo() {
        String msg = CdCommonManager.getInstance().sendRequest(FUNC_GET_ACCOUNT_INFO, "");
        // The result is never null: on an empty or malformed reply every field stays null, while
        // keys missing from valid JSON become "".
        AccountInfo accountInfo = new AccountInfo();
        if(!TextUtils.isEmpty(msg)) {
            try {
                JSONObject obj = new JSONObject(msg);
                accountInfo.userId = obj.optString(USER_ID);
                accountInfo.displayName = obj.optString(DISPLAY_NAME);
                accountInfo.bduss = obj.optString(BDUSS);
                accountInfo.phoneNumber = obj.optString(PHONE_NUMBER);
                accountInfo.userName = obj.optString(USER_NAME);
                accountInfo.companyAddress = obj.optString(COMPANY_ADDRESS);
                accountInfo.homeAddress = obj.optString(HOME_ADDRESS);
                accountInfo.extData = obj.optString(EXT_DATA);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return accountInfo;
    }
}
