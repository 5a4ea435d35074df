// Stand-in for the mini-app runtime's one-value callback (the runtime is not here; also named ValueCallback and
// util.f.b_2 in the first commit, joined to this one where met).
package com.baidu.swan.apps.util.callback;

public interface TypedCallback<T> {
    void onCallback(T value);
}
