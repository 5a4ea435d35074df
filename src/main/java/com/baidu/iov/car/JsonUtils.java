/*
 * Converts between JSON text and objects through one shared Gson instance, and passes a null input
 * straight through as null in both directions.
 */
package com.baidu.iov.car;

import com.google.gson.Gson;

/**
 * Gson-based JSON conversion helpers
 */
public class JsonUtils {

    private static Gson sGson = new Gson();

    public static <T extends Object> T fromJson(String jsonStr, Class<T> c) {
        return jsonStr == null ? null : sGson.fromJson(jsonStr, c);
    }

    public static String toJson(Object object) {
        return object == null ? null : sGson.toJson(object);
    }


}
