package com.baidu.navisdk.util.http.center;

import com.baidu.mapframework.commonlib.network.handler.BaseHttpResponseHandler;

import java.util.Map;

/** The HTTP requests a host hands to navigation init (BNInitParams); BNHttpCenter is the SDK's own. */
public interface IBNHttpCenter {
    void get(String url, Map<String, String> params, BaseHttpResponseHandler handler, BNHttpParams httpParams);

    void post(String url, Map<String, String> params, BaseHttpResponseHandler handler, BNHttpParams httpParams);
}
