/*
 * Answers every request at once, on the calling thread, with a null value. Each of the five
 * methods returns early when the callback is null and otherwise calls onCallback(null), ignoring
 * the context, flag or key.
 */
package com.baidu.swan.apps.adaptation.implementation;

import android.content.Context;

import com.baidu.swan.apps.adaptation.interfaces.IAsyncValueProvider;
import com.baidu.swan.apps.util.callback.TypedCallback;

public class NullCallbackProvider implements IAsyncValueProvider {
    @Override
    public void requestWithContext(Context context, TypedCallback<String> callback) {
        if (callback == null) {
            return;
        }
        callback.onCallback(null);
    }

    @Override
    public void requestWithFlag(boolean allowAlphaColor, TypedCallback<String> callback) {
        if (callback == null) {
            return;
        }
        callback.onCallback(null);
    }

    @Override
    public void checkWithContext(Context context, TypedCallback<Boolean> callback) {
        if (callback == null) {
            return;
        }
        // The Boolean result is null rather than false, so unboxing it into a primitive boolean
        // throws NullPointerException.
        callback.onCallback(null);
    }

    @Override
    public void requestWithKey(String key, TypedCallback<String> callback) {
        if (callback == null) {
            return;
        }
        callback.onCallback(null);
    }

    @Override
    public void requestCount(TypedCallback<Integer> callback) {
        if (callback == null) {
            return;
        }
        // Likewise, the Integer count is null rather than 0.
        callback.onCallback(null);
    }
}
