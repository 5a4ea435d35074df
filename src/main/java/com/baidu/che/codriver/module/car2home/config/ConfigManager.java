package com.baidu.che.codriver.module.car2home.config;

import android.text.TextUtils;

import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.util.SharePreferenceUtil;

import java.util.UUID;

/**
 * The voice service's settings: the device's id (made once, kept in the co-driver settings), the client id the
 * service knows this app by (a setting, none is made here), the access token the sign-in last stored, and the
 * service's addresses. The addresses point at this machine (as the SDK's own endpoint does); the app key is not in
 * the code, so it is empty.
 */
public class ConfigManager {
    public static final String MASTER_APP_KEY = "";
    public static final int PID = 0;
    public static final String ASR_URL = "http://localhost/v2";
    public static final String DCS_CURL = "http://localhost/dcs/v1";
    public static final String OFFLINE_EVENT_URL = "http://localhost/offline/event";
    public static final String VERSION = "1.0";

    private static final String KEY_UUID = "codriver_uuid";
    private static final String KEY_CLIENT_ID = "dcs_client_id";
    /** Where the sign-in keeps the voice service's token (PassportManager.KEY_TOKEN). */
    private static final String KEY_TOKEN = "dcs_token";

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getUuid() {
        String uuid = SharePreferenceUtil.getString(CoDriverApplication.getContext(), KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharePreferenceUtil.setString(CoDriverApplication.getContext(), KEY_UUID, uuid);
        }
        return uuid;
    }

    public String getClientId() {
        return SharePreferenceUtil.getString(CoDriverApplication.getContext(), KEY_CLIENT_ID, "");
    }

    public String getAccessToken() {
        return SharePreferenceUtil.getString(CoDriverApplication.getContext(), KEY_TOKEN, "");
    }
}
