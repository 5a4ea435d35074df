/*
 * Reports either a typed success value or an integer failure code.
 */
package com.baidu.swan.adapter;

public interface ResultCallback<T> {
    void onSuccess(T t);
    void onFailed(int errCode);
}
