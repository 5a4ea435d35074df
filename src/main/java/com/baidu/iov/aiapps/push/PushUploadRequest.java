/*
 * Reports push messages to a server endpoint once both an open id and a swan id are known.
 * Identity listeners store each id in shared static fields as it changes and call uploadReport,
 * passing the callback's second argument as the app key. uploadReport builds signed form
 * parameters and posts them asynchronously. Both ids are cleared after the response is parsed or
 * the request fails, so each report needs fresh values of both ids.
 */
package com.baidu.iov.aiapps.push;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapps.common.network.request.RequestParamSigner;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.http.request.HttpRequest;
import com.baidu.searchbox.http.request.HttpRequestBuilder;
import com.baidu.swan.adapter.AdapterInjector;
import com.baidu.swan.apps.SwanAppConfig;
import com.baidu.swan.apps.identity.SwanIdentityManager;
import com.baidu.swan.apps.context.AppContextProvider;
import com.baidu.swan.network.config.SwanNetworkConfig;
import com.baidu.swan.network.manager.SwanHttpManager;
import com.baidu.swan.network.manager.SwanNetworkFactory;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * @describe: push推送消息上报功能，此类专门处理相关逻辑
 */
public class PushUploadRequest {
    private static final boolean DEBUG = SwanAppConfig.DEBUG;
    private static final String TAG = "PushUploadRequest";
    /**
     * Shared by every listener and cleared by reset; both ids must be non-empty before a report is
     * sent.
     */
    private static String openId;
    private static String swanId;

    public static void initialize(Application application) {
        // Display settings are initialized with the application before the identity listener is
        // added.
        ServiceProvider.getDisplaySettings().init(application);
        SwanIdentityManager.INSTANCE.addListener(new SwanIdentityManager.ChannelState() {
            @Override
            public void onSwanIdChanged(@NotNull String channel, @Nullable String swanId, @Nullable String cuid) {
                // The field takes the first callback argument, while the second argument, named
                // swanId here, goes to uploadReport as the app key.
                PushUploadRequest.swanId = channel;
                uploadReport(swanId);
            }

            @Override
            public void onOpenIdChanged(@NotNull String channel, @Nullable String swanId, @Nullable String cuid) {
                PushUploadRequest.openId = channel;
                uploadReport(swanId);
            }
        }, false);
    }

    /**
     * Adds another identity listener that acts like the one in initialize: the first argument
     * updates the matching field and the second is passed on as the app key.
     */
    public static void registerCallback() {
        SwanIdentityManager.INSTANCE.addListener(new SwanIdentityManager.ChannelState() {
            @Override
            public void onOpenIdChanged(@NotNull String openId, @Nullable String key, @Nullable String swanId) {
                PushUploadRequest.openId = openId;
                uploadReport(key);
            }

            @Override
            public void onSwanIdChanged(@NotNull String swanId, @Nullable String key, @Nullable String cuid) {
                PushUploadRequest.swanId = swanId;
                uploadReport(key);
            }
        }, false);
    }

    /**
     * 发送消息上报请求，openId和swanId均已获取时才会发送
     *
     * @param appKey 上报使用的appkey
     */
    private static void uploadReport(String appKey) {
        // Example: if only the open id has arrived, the call returns here, and the report waits
        // until the swan id callback fires while the open id is still stored.
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(swanId)) {
            return;
        }
        HashMap<String, String> params = buildParams(appKey);

        FormBody.Builder builder = new FormBody.Builder();
        try {
            for (String key : params.keySet()) {
                // OkHttp rejects null names and values. If a value such as appkey or uid is null,
                // the catch abandons the report and no form is sent. HashMap
                // order is unspecified, so field order varies.
                builder.add(key, params.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        HttpRequest request = createRequest("https://applets.example/minicloud/communal/msg", builder.build());
        // Because the request is asynchronous, reset clears whatever ids are stored when the
        // response or failure arrives, including ones set after this send.
        request.executeAsync(new ResponseCallback() {

            @Override
            public Object parseResponse(final Response response, final int id)
                    throws IOException {
                if (DEBUG) {
                    // The body is read only in debug builds, to log it; the response object is
                    // returned either way.
                    Log.i(TAG, response.body().string());
                }
                // Clearing here and in onFail means the next report waits until both ids are set
                // again.
                reset();
                return response;
            }

            @Override
            public void onSuccess(final Object response, final int id) {
            }

            @Override
            public void onFail(final Exception e) {
                reset();
            }
        });
    }

    /**
     * 构造上报请求参数，并附带sign签名参数
     *
     * @param swanAppKey - APPKEY
     * @return 请求参数
     */
    private static HashMap<String, String> buildParams(String swanAppKey) {
        // Every value except sign goes in before signing, because signToSHA1 reads the map
        // together with the configured prefix and suffix; a field added after this call would not
        // be part of the signature.
        HashMap<String, String> params = new HashMap<>();
        params.put("ak", ServiceProvider.provideMiniAppConfig().getAk());
        params.put("appkey", swanAppKey);
        params.put("cn", ServiceProvider.provideMiniAppConfig().getChanel());
        params.put("openid", openId);
        params.put("swanid", swanId);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("uid", AdapterInjector.getAccountAdapter().getUid(AppContextProvider.getAppContext()));
        params.put("uuid", ServiceProvider.provideMiniAppConfig().getUUID());
        params.put("c", "a");
        params.put("mode", "app");
        params.put("oper", "report");
        params.put("version", "1");
        params.put("sign", RequestParamSigner.signToSHA1(params, ServiceProvider.provideMiniAppConfig().getPrefix(),
                ServiceProvider.provideMiniAppConfig().getSuffix()));
        if (DEBUG) {
            Log.i(TAG, "req: " + params.toString());
        }
        return params;
    }

    private static HttpRequest createRequest(String url, RequestBody body) {
        // Builds a POST request for the given url and body, and applies the default Swan HTTP
        // manager's network settings to the builder before building.
        SwanNetworkConfig config = new SwanNetworkConfig();
        config.method = "POST";
        config.url = url;
        config.requestBody = body;
        HttpRequestBuilder requestBuilder = SwanNetworkFactory.getSwanRequestBuilder(config);
        SwanHttpManager.getDefault().setNetworkConfig(requestBuilder, config);
        return requestBuilder.build();
    }

    private static void reset() {
        openId = null;
        swanId = null;
    }
}
