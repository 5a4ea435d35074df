package com.baidu.shortvideocore.sdk;

/**
 * Receives what a short-video loader fetched: the page's bean (null when the server sent none), or the failure
 * message.
 */
public interface DataCallback {

    void onSuccess(Object data);

    void onFailure(String msg);
}
