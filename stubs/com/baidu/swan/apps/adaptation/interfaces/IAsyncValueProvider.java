package com.baidu.swan.apps.adaptation.interfaces;

import android.content.Context;

import com.baidu.swan.apps.util.callback.TypedCallback;

/**
 * Stand-in for the mini-app runtime's asynchronous value hook (the runtime is not here).
 */
public interface IAsyncValueProvider {
    void requestWithContext(Context context, TypedCallback<String> callback);

    void requestWithFlag(boolean allowAlphaColor, TypedCallback<String> callback);

    void checkWithContext(Context context, TypedCallback<Boolean> callback);

    void requestWithKey(String key, TypedCallback<String> callback);

    void requestCount(TypedCallback<Integer> callback);
}
