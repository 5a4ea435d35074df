/*
 * Null-safe JSON helpers over one shared Gson instance: null input returns null without calling
 * Gson.
 */
package com.baidu.iov.faceos.client;

import com.google.gson.Gson;

public class GsonUtil {
    private static Gson sGson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return json == null ? null : sGson.fromJson(json, classOfT);
    }

    public static String toJson(Object object) {
        return object == null ? null : sGson.toJson(object);
    }
}
