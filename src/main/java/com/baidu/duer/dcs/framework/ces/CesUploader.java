/*
 * Posts statistics JSON either to the given domain URL or, after a domain attempt failed to
 * resolve its host, to the IP URL taken from the CES context. Domain requests carry a user agent,
 * an optional BDUSS cookie and a bearer token. IP requests carry an explicit HOST header and an
 * RSA-encrypted body. The fallback flag and counter are static, so all uploader instances share
 * one route state. Responses are reduced to 0 for success or -1 for failure on the listener, and
 * failures are also recorded back into CES as events.
 */
package com.baidu.duer.dcs.framework.ces;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.duer.dcs.ces.CES;
import com.baidu.duer.dcs.ces.event.ICESUploader;
import com.baidu.duer.dcs.ces.event.IUploadCallback;
import com.baidu.duer.dcs.ces.utils.RSAUtils;
import com.baidu.duer.dcs.http.HttpAgent;
import com.baidu.duer.dcs.http.HttpCall;
import com.baidu.duer.dcs.http.HttpRequestParams;
import com.baidu.duer.dcs.http.HttpResponse;
import com.baidu.duer.dcs.http.callback.SimpleHttpCallback;
import com.baidu.duer.dcs.util.http.HttpConfig;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CesUploader implements ICESUploader {
    /**
     * 通过IP上传两次后，或上传出现异常时，重置以下2个字段
     */
    private volatile static boolean useIpFallback;
    private volatile static int ipUploadCount;

    @Override
    public void uploadData(String url, JSONObject data, IUploadCallback listener) {
        // An empty URL or null data returns without calling the listener at all.
        if (TextUtils.isEmpty(url) || data == null) {
            return;
        }
        // The route is chosen per call from the shared flag, so consecutive uploads may take
        // different routes.
        if (!useIpFallback) {
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("User-Agent", HttpConfig.getUserAgent());

            if (!TextUtils.isEmpty(HttpConfig.BDUSS)) {
                headerMap.put("cookie", "BDUSS=" + HttpConfig.BDUSS);
            }
            // Only the domain route sends the bearer token; the IP route below does not.
            headerMap.put("Authorization", "Bearer " + HttpConfig.getAccessToken());


            HttpRequestParams params = new HttpRequestParams.Builder()
                    .url(url)
                    .headers(headerMap)
                    .bodyByte(data.toString().getBytes())
                    .build();

            HttpAgent.getInstance().post(params, new DomainUploadCallback(listener));
        } else {
            // 使用 IP 上传
            String uploadIpUrl = CES.getCESContext().getCESUploadIpUrl();
            Map<String, String> headerMap = new HashMap<>();
            // The HOST header carries the host name, because the request URL addresses the server
            // by IP.
            headerMap.put("HOST", HttpConfig.HOST_XIAODU);
            headerMap.put("User-Agent", HttpConfig.getUserAgent());
            if (!TextUtils.isEmpty(HttpConfig.BDUSS)) {
                headerMap.put("cookie", "BDUSS=" + HttpConfig.BDUSS);
            }

            try {
                // The whole payload is encrypted and sent wrapped as {"data": encrypted text,
                // "hash": 1}.
                byte[] encByte = RSAUtils.encryptByPublicKey(data.toString().getBytes());
                JSONObject json = new JSONObject();
                json.put("data", new String(encByte));
                json.put("hash", 1);
                HttpRequestParams params = new HttpRequestParams.Builder()
                        .url(uploadIpUrl)
                        .headers(headerMap)
                        .bodyByte(json.toString().getBytes())
                        .build();
                HttpAgent.getInstance().post(params, new IpUploadCallback(listener));

                // Post-increment means the first IP upload sees 0 and stays in fallback, while the
                // second sees 1 and resets both fields. At most two uploads therefore go by IP
                // before the domain is tried again. The reset runs once the post is issued,
                // regardless of how that post later completes.
                if (ipUploadCount++ >= 1) {
                    useIpFallback = false;
                    ipUploadCount = 0;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.uploaded(-1);
                }
                useIpFallback = false;
                ipUploadCount = 0;
            }
        }
    }

    private class DomainUploadCallback extends SimpleHttpCallback {
        int statusCode = -1;
        private IUploadCallback callback;

        @Override
        public void onCancel() {
            if (callback != null) {
                callback.uploaded(-1);
            }
        }

        @Override
        public void onError(HttpCall call, Exception exception, int id) {
            if (callback != null) {
                callback.uploaded(-1);
            }
            Log.e("CESUploader", "SDKResponseCallback: " + exception.getMessage());
            // Only DNS failures switch to the IP route: either an UnknownHostException or a
            // message containing ERR_NAME_NOT_RESOLVED. These are reported with the fallback event
            // id.
            if (exception instanceof UnknownHostException
                    || (exception.getMessage() != null
                    && exception.getMessage().contains("ERR_NAME_NOT_RESOLVED"))) {
                useIpFallback = true;
                // The callback id, not an HTTP status, is recorded as the event_type.
                reportEvent(true, id + "", exception.getMessage(), "");
            } else {
                reportEvent(false, id + "", exception.getMessage(), "");
            }
        }

        public DomainUploadCallback(IUploadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(HttpCall call, HttpResponse response) {
            statusCode = response.code();
            String result = response.body();
            // The fallback flag is cleared once the server answers successfully, even if
            // handleUploadResult then finds a failing status in the body.
            if (response.isSuccessful()) {
                handleUploadResult(statusCode, result, callback);
                useIpFallback = false;
            } else {
                if (callback != null) {
                    callback.uploaded(-1);
                }
                reportEvent(false, statusCode + "", result, "");
            }
        }
    }


    /**
     * Errors on the IP route never change the fallback flag; only the counter in uploadData ends
     * IP mode.
     */
    private class IpUploadCallback extends SimpleHttpCallback {
        int statusCode = -1;
        private IUploadCallback callback;

        public IpUploadCallback(IUploadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onCancel() {
            if (callback != null) {
                callback.uploaded(-1);
            }
        }

        @Override
        public void onError(HttpCall call, Exception exception, int id) {
            if (callback != null) {
                callback.uploaded(-1);
            }
            Log.e("CESUploader", "SDKSimpleCallback: " + exception.getMessage());
            // IP-route failures are reported with isIpFallback false, so they share the domain
            // route's event id.
            reportEvent(false, id + "", exception.getMessage(), "");
        }

        @Override
        public void onResponse(HttpCall call, HttpResponse response) {
            statusCode = response.code();
            String result = response.body();
            if (response.isSuccessful()) {
                handleUploadResult(statusCode, result, callback);
            } else {
                if (callback != null) {
                    callback.uploaded(-1);
                }
                reportEvent(false, statusCode + "", result, "");
            }

        }
    }

    /**
     * The listener gets 0 only when the body is JSON containing "status" equal to 0. An empty
     * body, a missing status, any other status or an unparseable body gives -1 plus a failure
     * event. For example, {"status":0} yields 0, while {"status":3} yields -1 and is logged.
     */
    private void handleUploadResult(int statusCode, String result,
                                    IUploadCallback callback) {
        if (TextUtils.isEmpty(result)) {
            if (callback != null) {
                callback.uploaded(-1);
            }
            reportEvent(false, statusCode + "", result, "");
            return;
        }
        try {
            JSONObject resultJson = new JSONObject(result);
            if (resultJson.has("status")) {
                if (resultJson.optInt("status") == 0) {
                    if (callback != null) {
                        callback.uploaded(0);
                    }
                } else {
                    if (callback != null) {
                        callback.uploaded(-1);
                    }
                    Log.e("CESUploader", "processStatus: " + resultJson.toString());
                    reportEvent(false, statusCode + "", result, "");
                }
            } else {
                if (callback != null) {
                    callback.uploaded(-1);
                }
                reportEvent(false, statusCode + "", result, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.uploaded(-1);
            }
            reportEvent(false, statusCode + "", result, "");
        }
    }

    /**
     * 上报CES上传情况到CES
     */
    private void reportEvent(boolean isIpFallback, String eventType, String description, String duerTimeStamps) {
        JSONObject value = new JSONObject();
        // If a put fails, the exception is caught and the event is still sent with whatever keys
        // were already added.
        try {
            value.put("event_type", eventType);
            value.put("event_flag", duerTimeStamps);
            value.put("description", description);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event id is chosen solely by the isIpFallback argument.
        CES.onEvent(isIpFallback ? "37" : "36", value);
    }
}
