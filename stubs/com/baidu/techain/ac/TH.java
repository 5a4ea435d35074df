// Stand-in for the techain SDK's plugin entry (the maker's push service, plugin 100019). No push service or
// plugin exists here: every call is answered through its callback's onError with the reason, calls without a
// callback do nothing, and nothing is sent anywhere.
package com.baidu.techain.ac;

public final class TH {

    private TH() {
    }

    public static Object tinvoke(int pluginId, String method, Callback callback) {
        return tinvoke(pluginId, method, callback, new Class[0]);
    }

    public static Object tinvoke(int pluginId, String method, Callback callback, Class<?>[] types, Object... args) {
        return callback == null ? null : callback.onError("no plugin " + pluginId + " for " + method);
    }

    public static Object tinvoke(int pluginId, String method, Class<?>[] types, Object... args) {
        return null;
    }
}
