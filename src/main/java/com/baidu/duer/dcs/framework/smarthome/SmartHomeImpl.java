/*
 * Sends smart-home device and scene requests as HTTP POSTs and hands the results back to a
 * listener on the Android main thread. Each public operation fills its own parameter maps and
 * calls postRequest. postRequest adds the device ID to the URL and body, adds an access-token
 * cookie, form-encodes the body with buildQuery and posts through the shared HttpAgent.
 * createCallback wraps the listener so that both errors and responses reach it through a post to
 * the main looper's handler.
 */
package com.baidu.duer.dcs.framework.smarthome;

import android.os.Handler;
import android.os.Looper;

import com.baidu.duer.dcs.http.HttpAgent;
import com.baidu.duer.dcs.http.HttpCall;
import com.baidu.duer.dcs.http.HttpRequestParams;
import com.baidu.duer.dcs.http.HttpResponse;
import com.baidu.duer.dcs.http.callback.HttpCallback;
import com.baidu.duer.dcs.http.callback.SimpleHttpCallback;
import com.baidu.duer.dcs.util.http.HttpConfig;
import com.baidu.duer.dcs.util.util.CommonUtil;
import com.baidu.duer.dcs.util.util.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SmartHomeImpl implements ISmartHomeManager {

    /**
     * Bound to the main looper so listener callbacks run on the UI thread, whatever thread the
     * HTTP layer answers on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpCallback createCallback(final ISmartHomeManager.OnManagerListener listener) {
        HttpCallback httpCallback = new SimpleHttpCallback() {
            @Override
            public void onError(HttpCall httpCall, final Exception e, int requestCode) {
                LogUtil.dc("SmartHomeImpl", "failed");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.failed(e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(HttpCall httpCall, HttpResponse response) {
                final int statusCode = response.code();
                final String body = response.body();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.dc("SmartHomeImpl", "Success");
                        if (listener != null) {
                            listener.onSuccess(statusCode, body);
                        }
                    }
                });

            }
        };
        return httpCallback;
    }

    /**
     * Joins entries as key=value pairs separated by '&', skipping null values and applying no URL
     * encoding. The order follows the map's iteration order, so {type=light, CUID=abc} yields
     * type=light&CUID=abc or CUID=abc&type=light.
     */
    private String buildQuery(Map<String, String> urlParams) {
        if (urlParams == null || urlParams.isEmpty()) {
            return "";
        }
        String query = "";
        Set<String> keys = urlParams.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = urlParams.get(key);
            if (value != null) {
                // An empty query means no pair has been written yet, so the first pair gets no
                // leading '&'.
                if (query.equals("")) {
                    query += key + "=" + value;
                } else {
                    query += "&" + key + "=" + value;
                }
            }
        }
        return query;
    }

    /**
     * Null maps are replaced with new ones, while non-null maps passed in are modified in place by
     * the put calls below.
     */
    private void postRequest(String url, Map<String, String> urlParams,
                             Map<String, String> headerParams, Map<String, String> bodyParams,
                             ISmartHomeManager.OnManagerListener listener) {
        String uniqueID = CommonUtil.getDeviceUniqueID();
        if (urlParams == null) {
            urlParams = new HashMap<>();
        }
        // The same CUID value is sent twice, once as a URL parameter and once as a body field.
        urlParams.put("CUID", uniqueID);
        if (headerParams == null) {
            headerParams = new HashMap<>();
        }
        headerParams.put("Cookie", "AUTHORIZATION=Bearer " + HttpConfig.getAccessToken());
        if (bodyParams == null) {
            bodyParams = new HashMap<>();
        }
        bodyParams.put("CUID", uniqueID);

        // The body is the same key=value text as a query string, turned into bytes with the
        // platform default charset.
        String bodyParam = buildQuery(bodyParams);
        byte[] body = bodyParam.getBytes();
        HttpRequestParams params = new HttpRequestParams
                .Builder()
                .url(url)
                .headers(headerParams)
                .urlParams(urlParams)
                .bodyByte(body)
                .build();
        HttpAgent.getInstance().post(params, createCallback(listener));
    }

    @Override
    public void deviceDelete(String deviceId, ISmartHomeManager.OnManagerListener listener) {
        // device_id goes into both the URL and the body, the same way type does in getDeviceList.
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("device_id", deviceId);
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("device_id", deviceId);
        postRequest(HttpConfig.HTTP_SMART_HOME_DEVICE_DELETE, urlParams, null, bodyParams, listener);
    }

    @Override
    public void getDeviceList(String type, ISmartHomeManager.OnManagerListener listener) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("type", type);
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("type", type);
        postRequest(HttpConfig.HTTP_SMART_HOME_DEVICE_LIST, urlParams, null, bodyParams, listener);

    }

    @Override
    public void getSceneList(ISmartHomeManager.OnManagerListener listener) {
        // Takes no parameters of its own; postRequest still adds CUID and the cookie.
        postRequest(HttpConfig.HTTP_SMART_HOME_SCENE_LIST, null, null, null, listener);
    }

}
