package com.baidu.navisdk.util.http.center;

import com.baidu.mapframework.commonlib.network.handler.TextHttpResponseHandler;

import okhttp3.Headers;

/** Hears a request's answer as text: onSuccess for a 2xx status, onFailure otherwise (status 0 = no answer). */
public abstract class BNHttpTextResponseHandler extends TextHttpResponseHandler {
    public BNHttpTextResponseHandler() {
        super(null, null);
    }

    public abstract void onSuccess(int statusCode, String responseString);

    public abstract void onFailure(int statusCode, String responseString, Throwable error);

    @Override
    public void onSuccess(int statusCode, Headers headers, String responseString) {
        onSuccess(statusCode, responseString);
    }

    @Override
    public void onFailure(int statusCode, Headers headers, String responseString, Throwable error) {
        onFailure(statusCode, responseString, error);
    }
}
