package com.baidu.navisdk.util.http.center;

import com.baidu.mapframework.commonlib.network.HttpRequestManager;
import com.baidu.mapframework.commonlib.network.handler.BaseHttpResponseHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The navigation's HTTP requests, sent through the program's HTTP client (HttpRequestManager): GET with the
 * parameters in the query, POST as a form (multipart with the file when BNHttpParams names one). Without
 * BNHttpParams a request is queued and answers on the main thread; isAsync false sends it at once and answers
 * before get/post return.
 */
public class BNHttpCenter implements IBNHttpCenter {
    private static final int TIMEOUT_MS = 10 * 1000;
    private static final BNHttpCenter INSTANCE = new BNHttpCenter();

    private final HttpRequestManager mRequests = new HttpRequestManager(TIMEOUT_MS, null);

    public static BNHttpCenter getInstance() {
        return INSTANCE;
    }

    public void get(String url, Map<String, String> params, BaseHttpResponseHandler handler, BNHttpParams httpParams) {
        mRequests.getRequest(isSync(httpParams), url, null, copy(params), handler);
    }

    public void post(String url, Map<String, String> params, BaseHttpResponseHandler handler, BNHttpParams httpParams) {
        HashMap<String, File> files = null;
        if (httpParams != null && httpParams.file != null && httpParams.fileKey != null) {
            files = new HashMap<>();
            files.put(httpParams.fileKey, httpParams.file);
        }
        mRequests.postRequest(isSync(httpParams), url, null, copy(params), files, handler);
    }

    private static boolean isSync(BNHttpParams httpParams) {
        return httpParams != null && !httpParams.isAsync;
    }

    private static HashMap<String, String> copy(Map<String, String> params) {
        return params == null ? new HashMap<String, String>() : new HashMap<>(params);
    }
}
