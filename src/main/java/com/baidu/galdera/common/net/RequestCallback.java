package com.baidu.galdera.common.net;

import java.util.Map;

/**
 * Receives a request's outcome: success content, error description, and response cookies.
 */
public interface RequestCallback {

    /**
     * @param code 返回码
     * @param content 返回内容
     */
    public void onSuccess(int code, String content);

    /**
     * @param message 对网络请求每一个错误码的描述
     */
    public void onError(String errorCode, String message);

    /**
     * @param cookies 返回的cookies
     */
    public void onCookies(Map<String, String> cookies);

}
