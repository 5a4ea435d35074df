package com.baidu.carlife.radio.api;

import com.baidu.carlife.scenemvp.network.BaseRequest;

import java.util.Map;

/**
 * A radio server request of the subscribe requests: the server path (getPath), the parameters,
 * sendRequest to send them signed, and the answer in onResponse (status code, body) or onError.
 * The sending is BaseRequest's; these are its steps under the names the subscribe requests use.
 */
public abstract class ApiRequest extends BaseRequest {

    public abstract String getPath();

    public abstract void onResponse(int code, String body);

    public abstract void onHeaders(Map<String, String> headers);

    @Override
    public String getUrl() {
        return getPath();
    }

    @Override
    public void onSuccess(int code, String body) {
        onResponse(code, body);
    }

    @Override
    public void onCookies(Map<String, String> cookies) {
        onHeaders(cookies);
    }

    public void sendRequest() {
        execute();
    }
}
