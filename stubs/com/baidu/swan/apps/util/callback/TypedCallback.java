// Stand-in for the mini-app runtime's one-value callback (the runtime is not here; its other names are ValueCallback
// and util.f.b_2).
package com.baidu.swan.apps.util.callback;

public interface TypedCallback<T> {
    void onCallback(T value);
}
