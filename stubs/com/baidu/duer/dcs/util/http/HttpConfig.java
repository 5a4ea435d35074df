package com.baidu.duer.dcs.util.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the DuerOS SDK's cloud addresses and credentials. The endpoints are settings: they
 * start at this machine (localhost) and change only through the setters (SetEndpoint); the sign-in
 * token starts empty.
 */
public class HttpConfig {
    private static String dcsEndpoint = "http://localhost";
    private static String aclEndpoint = "http://localhost";
    private static String accessToken = "";
    private static String debugBot = "";

    public static String PUFFER_Endpoint = "http://localhost";
    public static String BDUSS = "";
    public static String RECOGNITION_ID = "";
    public static String PUFFER_ASR_URL = "";
    public static String PUFFER_dcsLCUrl = "";
    public static int PUFFER_dcsLCPidType;
    public static int PUFFER_dcsLCPort = -1;
    public static int PUFFER_isSslSocket;
    public static final String HOST_XIAODU = "localhost";
    public static final String URL_STATISTICS = "http://localhost/statistics";
    public static final String URL_IP_STATISTICS = "http://localhost/statistics/ip";
    public static final String HTTP_UPLOADCONTACTS = "http://localhost/contacts/upload";
    public static final String HTTPS_UPLOAD_WECHAT_CONTACTS = "http://localhost/contacts/wechat";
    public static final String HTTP_SMART_HOME_DEVICE_LIST = "http://localhost/smarthome/devices";
    public static final String HTTP_SMART_HOME_DEVICE_DELETE = "http://localhost/smarthome/devices/delete";
    public static final String HTTP_SMART_HOME_SCENE_LIST = "http://localhost/smarthome/scenes";

    public static void setDCSEndpoint(String endpoint) {
        dcsEndpoint = endpoint;
    }

    public static void setACLEndpoint(String endpoint) {
        aclEndpoint = endpoint;
    }

    public static void setPufferEndpoint(String endpoint) {
        PUFFER_Endpoint = endpoint;
    }

    public static String getPufferAsrUrl() {
        return PUFFER_Endpoint + "/dcs/puffer2/asr";
    }

    public static String getPufferEventUrl() {
        return PUFFER_Endpoint + "/dcs/puffer2/event";
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String token) {
        accessToken = token == null ? "" : token;
    }

    public static void setBDUSS(String bduss) {
        BDUSS = bduss == null ? "" : bduss;
    }

    public static void setDebugBot(String bot) {
        debugBot = bot == null ? "" : bot;
    }

    public static String getUserAgent() {
        return "DcsSdk/stand-in";
    }

    /** Headers sent with every event: the sign-in token, if any. */
    public static Map<String, String> getCommonHead() {
        Map<String, String> map = new HashMap<>();
        if (!accessToken.isEmpty()) {
            map.put("Authorization", "Bearer " + accessToken);
        }
        if (!debugBot.isEmpty()) {
            map.put("debug-bot", debugBot);
        }
        return map;
    }
}
