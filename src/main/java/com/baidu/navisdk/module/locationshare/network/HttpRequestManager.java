package com.baidu.navisdk.module.locationshare.network;

import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.http.HttpURLManager;
import com.baidu.navisdk.util.http.center.BNHttpCenter;
import com.baidu.navisdk.util.http.center.BNHttpTextResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 位置共享服务端请求：a request's path (e.g. "group/create/") under the navigation server setting
 * (HttpURLManager), posted with the signed-in user's bduss so the server knows who asks.
 */
public class HttpRequestManager {
    private static final String TAG = "HttpRequestManager";
    private static final HttpRequestManager INSTANCE = new HttpRequestManager();

    public static HttpRequestManager getInstance() {
        return INSTANCE;
    }

    public void performHttpRequest(String subUrl, Map<String, String> params, BNHttpTextResponseHandler handler) {
        HashMap<String, String> all = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        String bduss = BNMapProxy.getBduss();
        all.put("bduss", bduss == null ? "" : bduss);
        BNHttpCenter.getInstance().post(HttpURLManager.getInstance().getUsedUrl(subUrl), all, handler, null);
    }

    /** Tells the server the user came into the map with a group (no handler: the answer is only logged). */
    public void performMapEntryRequest(Map<String, String> params, BNHttpTextResponseHandler handler) {
        performHttpRequest("user/mapentry/", params, handler != null ? handler : new BNHttpTextResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                LogUtil.e(TAG, "performMapEntryRequest, " + responseString);
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable error) {
                LogUtil.e(TAG, "performMapEntryRequest failed, " + statusCode);
            }
        });
    }
}
