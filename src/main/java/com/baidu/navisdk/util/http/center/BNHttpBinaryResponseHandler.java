package com.baidu.navisdk.util.http.center;

import com.baidu.mapframework.commonlib.network.handler.BaseHttpResponseHandler;

import okhttp3.Headers;

/** Hears a request's answer as bytes: onSuccess for a 2xx status, onFailure otherwise (status 0 = no answer). */
public abstract class BNHttpBinaryResponseHandler extends BaseHttpResponseHandler {
    public BNHttpBinaryResponseHandler() {
        super(null, null);
    }

    public abstract void onSuccess(int statusCode, byte[] responseBody);

    public abstract void onFailure(int statusCode, byte[] responseBody, Throwable error);

    @Override
    public void onSuccess(int statusCode, Headers headers, byte[] responseBody) {
        onSuccess(statusCode, responseBody);
    }

    @Override
    public void onFailure(int statusCode, Headers headers, byte[] responseBody, Throwable error) {
        onFailure(statusCode, responseBody, error);
    }
}
