// Stand-in for the mini-app runtime's listener helper (outside code: the maker's SDK): hands each item, in order, to
// the callback.
package com.baidu.swan.apps.util.callback;

public final class ListenerUtils {

    private ListenerUtils() {
    }

    @SafeVarargs
    public static <T> void forEach(TypedCallback<T> callback, T... items) {
        if (callback == null || items == null) {
            return;
        }
        for (T item : items) {
            callback.onCallback(item);
        }
    }
}
