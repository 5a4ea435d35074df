/*
 * Declares the HTTP calls for the passport, signature and refresh requests. Callers get an
 * implementation from HttpProxy.getDefault().create, and each call reports its outcome through the
 * given response handler.
 */
package com.baidu.baidumaps.secure;

import android.support.annotation.Keep;

import com.baidu.mapframework.commonlib.network.handler.BaseHttpResponseHandler;

import java.util.HashMap;

import okhttp3.RequestBody;

@Keep
public interface FreeFlowRequest {

    /**
     * 带签名请求 passport 信息
     */
    void requestCMPassport(String url, HashMap<String, String> hashMap, BaseHttpResponseHandler handler);

    /**
     * 获取token signature
     */
    void requestCMPassportSign(String url, RequestBody requestBody, BaseHttpResponseHandler handler);

    /**
     * 发送刷新请求
     */
    void sendRefreshData(String url, String track, String network, String localIp, BaseHttpResponseHandler handler);

    /**
     * 携带鉴权参数发送刷新请求
     */
    void sendRefreshData(String url, HashMap<String, String> hashMap, BaseHttpResponseHandler handler);

}
