// Stand-in for the sign-in SDK (passport; not available here): nobody is ever signed in, so every request fails.
package com.baidu.sapi2.callback;

public interface SapiCallback<T> {
    void onSuccess(T result);

    void onFailure(T result);

    void onStart();

    void onFinish();
}
