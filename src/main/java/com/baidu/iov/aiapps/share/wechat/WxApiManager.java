/*
 * Holds the WeChat IWXAPI and a table of share callbacks keyed by transaction id. register must
 * run before getApi is used, since api stays null until then. Share code stores a callback under
 * its transaction id and later takes it back with removeCallback.
 */
package com.baidu.iov.aiapps.share.wechat;

import android.content.Context;

import com.baidu.iov.aiapp.adapter.download.api.DownloadProvider;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description :微信API管理类
 */
public class WxApiManager {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;
    private static volatile WxApiManager instance;
    /**
     * Static and shared by all callers; a second put under the same id replaces the earlier
     * callback.
     */
    private static Map<String, DownloadProvider.DownloadCallback> pendingCallbacks = new HashMap<>();

    private WxApiManager() {
    }

    public static WxApiManager getInstance() {
        if (instance == null) {
            synchronized (WxApiManager.class) {
                if (instance == null) {
                    instance = new WxApiManager();
                }
            }
        }
        return instance;
    }

    public void registerCallback(String transactionId, DownloadProvider.DownloadCallback callback) {
        pendingCallbacks.put(transactionId, callback);
    }


    /**
     * Returns and drops the callback for the id, or returns null when none is stored, so each
     * callback can be taken out only once.
     */
    public DownloadProvider.DownloadCallback removeCallback(String transactionId) {
        DownloadProvider.DownloadCallback callback = pendingCallbacks.get(transactionId);
        if (callback != null) {
            pendingCallbacks.remove(transactionId);
            return callback;
        }
        return null;
    }

    public void register(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        //将应用的appId注册到微信
        api.registerApp(APP_ID);
    }

    public IWXAPI getApi() {
        return api;
    }
}
