// Stand-in for the mini-app runtime's one-value callback.
package com.baidu.swan.apps.util.function;

public interface ResultCallback<T> {
    void onCallback(T value);
}
