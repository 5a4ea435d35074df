/*
 * Builds the parameters for the long connection: device ids, the bearer authorization value and a
 * JSON header bundle, plus the host, port, pid and SSL flag. Each server getter starts from a
 * public static default, then applies the KeyboardFinishListeners override and then the HttpConfig
 * PUFFER override, and returns the result without writing it back. Device ids come from
 * CommonUtil, and the token and user agent come from HttpConfig. Several getters log the value
 * they return through LogUtil.dc.
 */
package com.baidu.speech.dcs.connection;

import android.text.TextUtils;

import com.baidu.duer.dcs.link.puffer.config.KeyboardFinishListeners;
import com.baidu.duer.dcs.util.http.HttpConfig;
import com.baidu.duer.dcs.util.util.CommonUtil;
import com.baidu.duer.dcs.util.util.DcsGlobalConfig;
import com.baidu.duer.dcs.util.util.LogUtil;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static connection parameters and request header fields for the long connection. Getters that
 * apply overrides only return the result; the public static fields keep the defaults.
 */
public class DumiParams {
    private static final String TAG = "DumiParams";

    /**
     * Returns a new random UUID string on each call, so a caller that needs one id for a whole
     * request must keep the returned value.
     */
    public static String getLogId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Returns the same value as getDumiClientid, so it also has the empty-string fallback.
     */
    public static String getCuid() {
        return getDumiClientid();
    }

    /**
     * 获取用户自己的cuid
     */
    public static String getDumiClientid() {
        String dumi_clientid = CommonUtil.getDeviceUniqueID();
        // A null device id becomes the empty string, so callers always get a non-null value.
        if (null == dumi_clientid) {
            dumi_clientid = "";
        }
        LogUtil.dc(TAG, "getDumiClientid() " + dumi_clientid);
        return dumi_clientid;
    }

    /**
     * 获取用户自己的access token
     */
    public static String getDumiToken() {
        // The prefix is added whatever the token is; a null token gives "Bearer null" through
        // string concatenation.
        return "Bearer " + HttpConfig.getAccessToken();
    }

    public static boolean isOnlineEnvironment() {
        return isOnlineEnvironment;
    }
    public static String getDumiBackupCuid(){
        String uuid = CommonUtil.getStandbyId();
        if(null == uuid){
            uuid = "";
        }
        LogUtil.dc(TAG, "getDumiBackupCuid() " + uuid);
        return uuid ;
    }
    /**
     * Sets dueros-device-id from the sky header flag. When the flag is set, the key carries the
     * standby id and the device unique id goes under its own key. Otherwise the key carries the
     * device unique id. A JSONException stops further puts, and the fields added so far are still
     * returned as a string.
     */
    public static String getDcsLCPam(){
        final JSONObject jsonObject = new JSONObject();
        try {
            if (DcsGlobalConfig.enableSkyHttpHeader) {
                jsonObject.put(DumiParams.DUEROS_DEVICE_ID, CommonUtil.getStandbyId());
                jsonObject.put("chuangwei-origin-device-id", CommonUtil.getDeviceUniqueID());
            } else {
                jsonObject.put(DumiParams.DUEROS_DEVICE_ID, CommonUtil.getDeviceUniqueID());
            }
            jsonObject.put(DumiParams.STANDBY_DEVICE_ID, DumiParams.getDumiBackupCuid());
            jsonObject.put(DumiParams.AUTHORIZATION, DumiParams.getDumiToken());
            jsonObject.put("user-agent", HttpConfig.getUserAgent());
            // LinkVersion 3 and SupportFastTLV 2 are put as JSON numbers, not strings.
            jsonObject.put("LinkVersion", LINK_VERSION_NUM);
            jsonObject.put("SupportFastTLV", SupportFastTLV_NUM);
            // only the keys are logged so the access token stays out of the log
            LogUtil.dc(TAG,"getDcsLCPam() " + jsonObject.names());
            // These fields are added after the key names are logged, so cookie and recognition-id
            // never appear in that log line. Each is sent only when its HttpConfig value is
            // non-empty.
            if (!TextUtils.isEmpty(HttpConfig.BDUSS)) {
                jsonObject.put("cookie", "BDUSS=" + HttpConfig.BDUSS);
                LogUtil.dc(TAG,"getDcsLCPam has bduss");
            }
            if (!TextUtils.isEmpty(HttpConfig.RECOGNITION_ID)) {
                jsonObject.put("recognition-id", HttpConfig.RECOGNITION_ID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
    /**
     * These are the defaults the getters start from. Overrides are applied only to the returned
     * value, never stored here. isOnlineEnvironment is returned as is.
     */
    public static String dcsLCUrl = "audiolc.baidu.com";
    public static int dcsLCPort = 443;
    public static int dcsLCPid = 0;
    public static int isSslSocket = 1;
    public static boolean isOnlineEnvironment = true;

    public static String getDcsLCUid() {
        String uid = CommonUtil.getDeviceUniqueID();
        LogUtil.dc(TAG,"getDcsLCUid()" + uid);
        return uid;
    }

    /**
     * Stores the raw pid; getDcsLCPid may scale it when it is read.
     */
    public static void setLCPid(int param) {
        DumiParams.dcsLCPid = param;
    }

    /**
     * A non-zero PUFFER_dcsLCPidType multiplies the stored pid, and zero leaves it as is. Example:
     * a type of 2 with a pid of 5 returns 10, and a type of 0 with a pid of 5 returns 5.
     */
    public static int getDcsLCPid() {
        if( HttpConfig.PUFFER_dcsLCPidType != 0 ){
            LogUtil.dc(TAG,"DcsLCPid : " + HttpConfig.PUFFER_dcsLCPidType * dcsLCPid);
            return HttpConfig.PUFFER_dcsLCPidType * dcsLCPid;
        }else {
            LogUtil.dc(TAG,"DcsLCPid: "+ dcsLCPid);
            return dcsLCPid;
        }
    }

    /**
     * PUFFER overrides the keyboard server, which overrides the default. The winner is only
     * returned, so dcsLCUrl applies again once both overrides are cleared.
     */
    public static String getDcsLCUrl() {
        String url = dcsLCUrl;
        if (!KeyboardFinishListeners.useDefaultServer) {
            url = KeyboardFinishListeners.serverUrl;
        }
        if( !TextUtils.isEmpty(HttpConfig.PUFFER_dcsLCUrl) ){
            url = HttpConfig.PUFFER_dcsLCUrl;
        }
        LogUtil.dc(TAG,"DcsLCUrl : " + url);
        return url;
    }

    /**
     * The override order is the same as in getDcsLCUrl, and -1 in PUFFER_dcsLCPort means no PUFFER
     * override. With useDefaultServer true and -1, the default 443 is returned.
     */
    public static int getDcsLCPort() {
        int port = dcsLCPort;
        if (!KeyboardFinishListeners.useDefaultServer) {
            port = KeyboardFinishListeners.serverPort;
        }
        if( HttpConfig.PUFFER_dcsLCPort != -1 ){
            port = HttpConfig.PUFFER_dcsLCPort;
        }
        LogUtil.dc(TAG,"DcsLCPort: "+ port);
        return port;
    }

    /**
     * Returns 1 for SSL by default, with the same override order as getDcsLCUrl; the winner is
     * only returned.
     */
    public static int isDcsLCSSlSocket() {
        int ssl = isSslSocket;
        if (!KeyboardFinishListeners.useDefaultServer) {
            // For a non-default server, the flag comes from
            // KeyboardFinishListeners.OnClickFinishListener. A PUFFER_isSslSocket of -1 means no
            // PUFFER override.
            ssl = KeyboardFinishListeners.OnClickFinishListener;
        }
        if( HttpConfig.PUFFER_isSslSocket != -1 ){
            ssl = HttpConfig.PUFFER_isSslSocket;
        }
        return ssl;
    }


    /**
     * Values sent under the LinkVersion and SupportFastTLV keys by getDcsLCPam.
     */
    public static final int LINK_VERSION_NUM = 3;
    public static final int SupportFastTLV_NUM = 2;

    public static final String LINK_VERSION = "LinkVersion";
    public static final String SupportFastTLV = "SupportFastTLV";
    public static final String USER_AGENT = "user-agent";
    public static final String DUEROS_DEVICE_ID = "dueros-device-id";
    public static final String STANDBY_DEVICE_ID = "StandbyDeviceId";
    public static final String AUTHORIZATION = "authorization";
    public static final String VALUE = "value";
}
