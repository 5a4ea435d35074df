package com.baidu.iov.v2x.flashtrans.server.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The V2X service's one Gson for the cloud's JSON.
 */
public class GsonHelper {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
