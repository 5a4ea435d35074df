package com.baidu.iov.aiapps.common.network.callback;

import java.util.List;

/**
 * The interface Response callback.
 * @param <T> the type
 */
public interface ResponseCallback2<T> {
    /**
     * This method is called when HTTP response is successful
     *
     * @param url        the url
     * @param statusCode the status code
     * @param response   the response
     */
    void onSuccess(String url, int statusCode, T response);

    /**
     * This method is called with the Set-Cookie headers of the HTTP response
     *
     * @param url     the url
     * @param cookies the cookies
     */
    void onCookies(String url, List<String> cookies);

    /**
     * This method is called when the request fails or the HTTP response is not successful
     *
     * @param url the url
     * @param err the err
     */
    void onError(String url, String err);

    /**
     * This method is called when HTTP response is cancel
     *
     * @param url the url
     */
    void onCancel(String url);
}
