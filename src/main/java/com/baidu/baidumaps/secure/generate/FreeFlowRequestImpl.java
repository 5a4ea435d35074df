/*
 * Sends device-info requests through one shared BMRetrofit held by a lazily created singleton.
 * Each method adds query parameters to the caller's URL, putting in "?" when the URL has none, "&"
 * when it already has a non-empty query, and nothing otherwise. Both sendRefreshData variants
 * merge in the native phone-info bundle from SysOSAPIv2 and sign with URLEncodeUtils.signString:
 * the first sends a POST with the signature among its headers, and the second sends a GET whose
 * only extra parameter is the signature. requestCMPassport appends the caller's parameters
 * unsigned, and requestCMPassportSign posts a JSON body as given.
 */
package com.baidu.baidumaps.secure.generate;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.baidu.baidumaps.secure.FreeFlowRequest;
import com.baidu.mapframework.commonlib.network.BMRetrofit;
import com.baidu.mapframework.commonlib.network.handler.BaseHttpResponseHandler;
import com.baidu.mapframework.nirvana.annotation.SignToken;
import com.baidu.mapframework.nirvana.annotation.UrlEncode;
import com.baidu.mapframework.nirvana.runtime.http.URLEncodeUtils;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import java.util.HashMap;

import okhttp3.RequestBody;

@Keep
public final class FreeFlowRequestImpl implements FreeFlowRequest {
    /**
     * One BMRetrofit serves every request, and build() is called again for each request.
     */
    private BMRetrofit mRetrofit = new BMRetrofit();
    // 单例实现
    private FreeFlowRequestImpl(){

    }

    /**
     * The JVM initializes this holder class on the first getInstance call, so the instance is
     * created lazily and only once, even across threads.
     */
    private static final class InstanceHolder{
        static final FreeFlowRequest instance = new FreeFlowRequestImpl();
    }

    public static FreeFlowRequest getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * 向后台发送刷新流量请求
     * @param url 请求地址
     * @param track track 参数
     * @param network 网络信息
     * @param localIp 本地ip
     * @param urlHandler 回调函数
     */
    @Override
    public void sendRefreshData(String url, String track, String network, String localIp, BaseHttpResponseHandler urlHandler){
        // These header values are part of the signed parameters below, so whatever is put here
        // must match what the server checks.
        HashMap<String,String> header = new HashMap();
        header.put("track",track);
        header.put("network",network);
        header.put("localip",localIp);

        Bundle nativePhoneInfoBundle = SysOSAPIv2.getInstance().getNativePhoneInfoBundle(false);
        HashMap<String, String> phoneInfo = new HashMap();
        for (String key : nativePhoneInfoBundle.keySet()){
            // Bundle values may be of any type and are turned into strings, so a null value
            // becomes the text "null".
            phoneInfo.put(key,String.valueOf(nativePhoneInfoBundle.get(key)));
        }

        StringBuilder versionBuilder = new StringBuilder(url);
        if (!url.contains("?")) {
            versionBuilder.append("?");
        } else {
            // already has "?"
            // Query part 不为空，补充Query 分隔符
            if (!TextUtils.isEmpty(Uri.parse(url).getQuery())) {
                versionBuilder.append("&");
            }
        }

        versionBuilder.append(
                URLEncodeUtils.getUrlQueryString(phoneInfo, UrlEncode.UrlEncodeType.ENGINE));
        url = versionBuilder.toString();
        // sign
        if (!TextUtils.isEmpty(url)) {
            HashMap<String, String> signParams = new HashMap<>();
            signParams.putAll(phoneInfo);
            signParams.putAll(header);

            // The signature covers the phone info and the header entries, and because the header
            // is added last, its values win when a key appears in both.
            String signature = URLEncodeUtils.signString(signParams,
                    SignToken.SignTokenType.MAP_PHPUI);
            header.put("sign", signature); // 设置sign
        }

        // The request is a POST with no body, so all data goes in the URL query and the headers,
        // which now include "sign".
        mRetrofit.build().postRequest(false, url,null,header,null,urlHandler);
    }

    @Override
    public void sendRefreshData(String url, HashMap<String,String> phoneInfo, BaseHttpResponseHandler urlHandler){
        HashMap<String, String> params = new HashMap<String,String>();
        if(phoneInfo != null){
            // Caller-supplied entries go in first, so native phone-info values overwrite any keys
            // they share.
            params.putAll(phoneInfo);
        }

        Bundle nativePhoneInfoBundle = SysOSAPIv2.getInstance().getNativePhoneInfoBundle(false);
        for (String key : nativePhoneInfoBundle.keySet()){
            params.put(key,String.valueOf(nativePhoneInfoBundle.get(key)));
        }
        // 引擎
        StringBuilder versionBuilder = new StringBuilder(url);
        if (!url.contains("?")) {
            versionBuilder.append("?");
        } else {
            // already has "?"
            // Query part 不为空，补充Query 分隔符
            if (!TextUtils.isEmpty(Uri.parse(url).getQuery())) {
                versionBuilder.append("&");
            }
        }

        // Every merged parameter is ENGINE-encoded into the URL, so the URL carries the full data
        // set.
        versionBuilder.append(
                URLEncodeUtils.getUrlQueryString(params, UrlEncode.UrlEncodeType.ENGINE));
        url = versionBuilder.toString();
        if (!TextUtils.isEmpty(url)) {
            HashMap<String, String> signParams = new HashMap<>();
            signParams.putAll(params);

            String signature = URLEncodeUtils.signString(signParams,
                    SignToken.SignTokenType.MAP_PHPUI);
            // The params map is emptied so that only the signature is sent as a request parameter,
            // because the other values are already in the URL.
            params.clear();
            params.put("sign",signature);
        }
        mRetrofit.build().getRequest(false, url,null,params,urlHandler);
    }

    @Override
    public void requestCMPassport(String url, HashMap<String, String> phoneInfo, BaseHttpResponseHandler urlHandler) {
        HashMap<String, String> params = new HashMap<String,String>();
        if(phoneInfo != null){
            params.putAll(phoneInfo);
        }

        StringBuilder versionBuilder = new StringBuilder(url);
        if (!url.contains("?")) {
            versionBuilder.append("?");
        } else {
            // already has "?"
            // Query part 不为空，补充Query 分隔符
            if (!TextUtils.isEmpty(Uri.parse(url).getQuery())) {
                versionBuilder.append("&");
            }
        }

        // Here JAVA encoding is used instead of ENGINE, and no phone info is added and nothing is
        // signed.
        versionBuilder.append(
                URLEncodeUtils.getUrlQueryString(params, UrlEncode.UrlEncodeType.JAVA));
        url = versionBuilder.toString();
        mRetrofit.build().getRequest(false, url,null,null,urlHandler);
    }

    @Override
    public void requestCMPassportSign(String postUrl, RequestBody jsonBody, BaseHttpResponseHandler baseHttpResponseHandler) {
        // The JSON body goes out unchanged, with no parameters added and no signing.
        mRetrofit.build().postRequest(false, postUrl,null,jsonBody,baseHttpResponseHandler);

    }
}
