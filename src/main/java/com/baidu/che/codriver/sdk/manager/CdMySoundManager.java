/*
 * Sends the signed-in account's bduss and the configured ak as a JSON string to the package in
 * PACKAGENAME through CustomManager; the single shared instance comes from getInstance.
 */
package com.baidu.che.codriver.sdk.manager;

import com.baidu.che.codriver.common.CommonConfig;
import com.baidu.che.codriver.middleware.account.AccountManager;

import org.json.JSONObject;

/**
 * Title: CdMySoundManager
 * <p>
 * Description: 我的音频升级
 */
public class CdMySoundManager {
    public static final String ATK_PARAMS = "getatk";
    public static final String PACKAGENAME = "com.baidu.dueros.mysound";

    private CdMySoundManager() {
    }

    public static CdMySoundManager getInstance() {
        return CdMySoundManager.InstanceHolder.instance;
    }

    public void sendDataToClient() {
        String bduss = null;
        // When no user is logged in, bduss stays null, and JSONObject.put with a null value stores
        // no key, so the payload then holds only ak.
        if (AccountManager.getInstance().isLogin()) {
            bduss = AccountManager.getInstance().getBduss();
        }
        // 发送请求给客户端
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bduss", bduss);
            jsonObject.put("ak", CommonConfig.getAk());
        } catch (Exception e) {
            e.printStackTrace();
        }
        CustomManager.getInstance().handleSendCmd(PACKAGENAME, "mysound.tool", ATK_PARAMS, jsonObject.toString());
    }

    private static class InstanceHolder {
        private static CdMySoundManager instance = new CdMySoundManager();
    }
}
