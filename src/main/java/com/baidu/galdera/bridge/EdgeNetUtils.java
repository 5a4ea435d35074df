/*
 * Turns JSON request descriptions coming from the web page into OkHttp calls and reports each
 * outcome back through EdgeLogic.sendCallback, keyed by the page's request id.
 * createRequestHandler builds the handler. For each request it reads url, method, headers, body
 * and the optional custom timeouts, builds a fresh OkHttpClient, and enqueues the call.
 * jsonToHeaders and headersToJson convert between flat JSON objects and OkHttp Headers in both
 * directions. isJsonType and jsonToBundle are standalone helpers for checking and flattening JSON
 * values.
 */
package com.baidu.galdera.bridge;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public class EdgeNetUtils {

    public static final String TAG = "EdgeNetUtils";

    public static EdgeBridge.RequestHandler createRequestHandler() {
        return new EdgeBridge.RequestHandler() {
            @Override
            public void handle(String requestId, JSONObject obj) throws Throwable {
                try {
                    String url = obj.optString("url");
                    if (TextUtils.isEmpty(url)) {
                        Log.e(TAG, "httpRequest no url");
                        EdgeLogic.getInstance().sendCallback(requestId, null);
                        return;
                    }

                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    // Method defaults to GET when the key is absent.
                    String method = obj.optString("method", "GET");
                    String contentType = null;

                    Headers headers = jsonToHeaders(obj.optJSONObject("headers"));
                    if (headers != null) {
                        builder.headers(headers);
                        // OkHttp header lookup ignores case, so "Content-Type" sent by the page is
                        // found here too.
                        contentType = headers.get("content-type");
                    }

                    RequestBody body = null;
                    // A body is attached only for methods that allow one, such as POST or PUT. For
                    // GET, body stays null, which builder.method requires. A POST without "body"
                    // sends an empty string with the resolved content type.
                    if (HttpMethod.permitsRequestBody(method)) {
                        String bodyStr = obj.optString("body", "");
                        String type = contentType == null ? "application/json; charset=UTF-8" : contentType;
                        body = RequestBody.create(MediaType.parse(type), bodyStr);
                    }

                    builder.method(method, body);
                    Request request = builder.build();

                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

                    JSONObject custom = obj.optJSONObject("custom");
                    if (custom != null) {
                        // Timeouts are in milliseconds, and -1 or a missing key keeps the OkHttp
                        // default, e.g. {"readTimeout":5000} sets only a five-second read timeout.
                        int connectTimeout = custom.optInt("connectTimeout", -1);
                        if (connectTimeout != -1) {
                            clientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
                        }
                        int readTimeout = custom.optInt("readTimeout", -1);
                        if (readTimeout != -1) {
                            clientBuilder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
                        }
                        int writeTimeout = custom.optInt("writeTimeout", -1);
                        if (writeTimeout != -1) {
                            clientBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
                        }
                        int callTimeout = custom.optInt("callTimeout", -1);
                        if (callTimeout != -1) {
                            clientBuilder.callTimeout(callTimeout, TimeUnit.MILLISECONDS);
                        }

                        // followRedirects is set only when "custom" is present, and defaults to
                        // true when that object omits it.
                        clientBuilder.followRedirects(custom.optBoolean("followRedirects", true));
                    }

                    OkHttpClient client = clientBuilder.build();
                    Call call = client.newCall(request);
                    // The callbacks run on an OkHttp thread. sendCallback re-posts them to the
                    // main thread.
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(@NotNull Call call, @NotNull IOException e) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("success", false);
                                jsonObject.put("error", e.toString());
                                EdgeLogic.getInstance().sendCallback(requestId, jsonObject);
                            } catch (Throwable e2) {
                                Log.e(TAG, "httpRequest onFailure error", e2);
                                EdgeLogic.getInstance().sendCallback(requestId, null);
                            }
                        }

                        @Override
                        public void onResponse(@NotNull Call call, @NotNull Response response) {
                            try {
                                JSONObject resultObj = new JSONObject();
                                resultObj.put("success", true);
                                resultObj.put("code", response.code());

                                JSONObject headersJson = headersToJson(response.headers());
                                if (headersJson != null) {
                                    resultObj.put("headers", headersJson);
                                }

                                ResponseBody responseBody = response.body();
                                // string() reads the whole body into memory.
                                resultObj.put("body", responseBody != null ? responseBody.string() : "");

                                EdgeLogic.getInstance().sendCallback(requestId, resultObj);
                            } catch (Throwable e) {
                                // An exception while building the result is reported as success
                                // false. If even that fails, the page gets a null payload.
                                try {
                                    Log.e(TAG, "httpRequest onResponse callback error", e);
                                    JSONObject resultObj = new JSONObject();
                                    resultObj.put("success", false);
                                    resultObj.put("error", e);
                                    EdgeLogic.getInstance().sendCallback(requestId, resultObj);
                                } catch (Throwable e2) {
                                    Log.e(TAG, "httpRequest onResponse error", e2);
                                    EdgeLogic.getInstance().sendCallback(requestId, null);
                                }
                            }
                        }
                    });
                } catch (Throwable e) {
                    Log.e(TAG, "httpRequest error", e);
                    EdgeLogic.getInstance().sendCallback(requestId, null);
                }
            }
        };
    }

    /**
     * Returns null for null input or when any header is rejected. The request is then sent with no
     * custom headers and the default JSON content type.
     */
    public static Headers jsonToHeaders(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        try {
            Iterator<String> it = jsonObject.keys();
            Headers.Builder builder = new Headers.Builder();
            while (it.hasNext()) {
                String key = it.next();
                // optString turns non-string values into text, e.g. 5 becomes "5".
                String value = jsonObject.optString(key);
                // add checks the name and value, and an illegal character throws into the catch
                // below.
                builder.add(key, value);
            }
            return builder.build();
        } catch (Throwable e) {
            Log.e(TAG, "jsonToMap error", e);
            return null;
        }
    }

    public static JSONObject headersToJson(Headers headers) {
        if (headers == null) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            Set<String> names = headers.names();
            for (String name : names) {
                // Repeated headers are merged into one value, e.g. two Set-Cookie headers become
                // "a=1, b=2".
                String value = TextUtils.join(", ", headers.values(name));
                jsonObject.put(name, value);
            }
            return jsonObject;
        } catch (Throwable e) {
            Log.e(TAG, "headerToJson error", e);
            return null;
        }
    }

    /**
     * The classes are compared exactly, so subclasses of JSONObject or JSONArray return false.
     */
    public static boolean isJsonType(Object o) {
        if (o == null) {
            return false;
        }
        return o.getClass() == JSONObject.class || o.getClass() == JSONArray.class;
    }

    /**
     * Copies only Integer, Double, String, Boolean and Long values; nested objects, arrays and
     * JSONObject.NULL are skipped. For example, {"n":1,"s":"a","o":{}} yields n=1 and s="a". Any
     * exception, including a null obj, yields null.
     */
    public static Bundle jsonToBundle(JSONObject obj) {
        try {
            Bundle bundle = new Bundle();
            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object objValue = obj.get(key);
                if (Integer.class == objValue.getClass()) {
                    bundle.putInt(key, (Integer) objValue);
                } else if (Double.class == objValue.getClass()) {
                    bundle.putDouble(key, (Double) objValue);
                } else if (String.class == objValue.getClass()) {
                    bundle.putString(key, (String) objValue);
                } else if (Boolean.class == objValue.getClass()) {
                    bundle.putBoolean(key, (Boolean) objValue);
                } else if (Long.class == objValue.getClass()) {
                    bundle.putLong(key, (Long) objValue);
                }
            }
            return bundle;
        } catch (Throwable e) {
            return null;
        }
    }
}
