/*
 * Request whose URL is null and whose success, error and cookie callbacks are all no-ops, so any
 * response is discarded.
 */
package com.baidu.carlife.radio.request;

import com.baidu.carlife.scenemvp.network.BaseRequest;

import java.util.Map;

/**
 * 暂时没什么特殊逻辑的请求均可用EmptyRequest
 */
public class EmptyRequest extends BaseRequest {
    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {

    }

    @Override
    public void onError(String errorString, String error) {

    }

    @Override
    public void onCookies(Map<String, String> cookies) {

    }
}
