/*
 * Exposes HTTP requests, cookie lookup and file download to the script side through methods
 * registered under their annotation names. request turns a JSON description into a
 * NetworkClient.requestAsync call. It posts both success and failure results to the main thread
 * through mHandler before invoking the callback. getCookie answers synchronously from CookieUtils.
 * download forwards the DownloadCallback results straight to the callback without posting them.
 */
package com.baidu.atomlibrary.wrapper.ability;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.atomlibrary.boost.AtomMethod;
import com.baidu.atomlibrary.boost.json.JsonFactory;
import com.baidu.atomlibrary.boost.json.JsonObjectView;
import com.baidu.atomlibrary.boost.util.callback.Callback2;
import com.baidu.atomlibrary.network.DownloadCallback;
import com.baidu.atomlibrary.network.NetworkResponse2;
import com.baidu.atomlibrary.network.NetworkClient;
import com.baidu.atomlibrary.network.ResponseCallback2;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.CookieUtils;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.util.StreamUtils;
import com.baidu.atomlibrary.wrapper.ObjectWrapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NetworkAbility extends ObjectWrapper {

    static String TAG = "NetWorkWrapper";
    /**
     * Bound to the main looper, so each request result reaches the script callback on the UI
     * thread whatever thread NetworkClient reports on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @MethodInject("request")
    @AtomMethod("request")
    public void request(final JsonObjectView data, final Callback2 callback) {
        String url = data.getString("url");
        // Without a url the call ends here and the callback is never invoked.
        if (url == null) {
            return;
        }
        Object obj = data.get("headers");
        final Map<String, String> headers = new HashMap<>();
        // Headers are copied only when the value is a JSON object. Each key and value is
        // stringified, so a numeric header value 5 becomes "5".
        if (obj instanceof JsonObjectView) {
            JsonObjectView headersObject = (JsonObjectView) obj;
            Set<Map.Entry<String, Object>> set = headersObject.entrySet();
            for (Map.Entry<String, Object> entry : set) {
                headers.put(entry.getKey().toString(), entry.getValue().toString());
            }
        }
        // The method defaults to GET. When data is absent, both media type and body are null. When
        // data is present, the body is the string form of data as a stream and the media type
        // defaults to FORM_CONTENT_TYPE.
        NetworkClient.requestAsync(data.getString("method") == null ? "GET" : data.getString("method"), url, headers, data.get("data") == null ? null : data.getString("mediaType") == null ? FORM_CONTENT_TYPE : data.getString("mediaType"), data.get("data") == null ? null : StreamUtils.stringToInputStream(data.getString("data")), null, new ResponseCallback2() {
            @Override
            public void onFailure(final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failure without an exception message is reported with the exception's description.
                        String message = (e != null && e.getMessage() != null) ? e.getMessage() : String.valueOf(e);
                        LogUtils.error(TAG, message);
                        callback.call(message, e);
                    }
                });
            }

            @Override
            public void onResponse(final NetworkResponse2 response) throws IOException {
                // Headers are copied and the body is fully read here, on the callback's thread,
                // before posting, so the Runnable only carries finished values.
                final JsonObjectView headers = JsonFactory.newObject();

                for (Map.Entry<String, String> entry : response.headers.entrySet()) {
                    headers.put(entry.getKey(), entry.getValue());
                }
                final String body = StreamUtils.inputStream2String(response.inputStream);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Results go back as alternating key and value arguments.
                        callback.call("code", response.code, "message", response.message, "body", body, "headers", headers);
                    }
                });
            }
        });
    }

    @MethodInject("getCookie")
    @AtomMethod("getCookie")
    public void getCookie(final String url, final Callback2 callback) {
        String cookie = CookieUtils.getCookie(url);
        // A null or empty cookie is reported as an empty string, so the callback always receives a
        // String under Cookie.
        if (TextUtils.isEmpty(cookie)) {
            callback.call("Cookie","");
        } else {
            callback.call("Cookie", cookie);
        }
    }

    @MethodInject("download")
    @AtomMethod("download")
    public void download(String url, final Callback2 callback) {
        NetworkClient.downloadFile(url, new DownloadCallback() {
            @Override
            public void onFailure(IOException e) {
                // Unlike request, both outcomes are delivered without posting through mHandler.
                // Failure passes the exception and success passes no arguments.
                callback.call(e);
            }

            @Override
            public void onSuccess() {
                callback.call();
            }
        });
    }

    /**
     * Default content type for request bodies sent without an explicit mediaType.
     */
    public static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded; charset=utf-8";



}
