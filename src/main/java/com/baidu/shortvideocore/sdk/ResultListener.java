package com.baidu.shortvideocore.sdk;

import androidx.annotation.Nullable;

/**
 * The short-video repository's answer to one request: the data block of a successful answer, or the failure
 * message.
 */
public interface ResultListener<T> {

    void onSuccess(@Nullable T data);

    void onFailure(String msg);
}
