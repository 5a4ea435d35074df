/*
 * In-process callback: success carries a typed result, failure only a message string.
 */
package com.baidu.xiaoduos.scenesdk.callback;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFail(String errStr);
}
