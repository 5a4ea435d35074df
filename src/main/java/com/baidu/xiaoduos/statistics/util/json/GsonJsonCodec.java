/*
 * Implements JsonCodec by handing each call to one Gson instance, created with default settings in
 * the constructor.
 */
package com.baidu.xiaoduos.statistics.util.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 使用Gson实现JSON编、解码
 *
 */

public class GsonJsonCodec<T> implements JsonCodec<T> {

    private Gson mGson;

    public GsonJsonCodec() {
        mGson = new Gson();
    }

    @Override
    public String toJson(T t) {
        return mGson.toJson(t);
    }

    @Override
    public T fromJson(String json, Class<? extends T> classOfT) {
        return mGson.fromJson(json, classOfT);
    }

    @Override
    public T fromJsonWithType(String json, TypeToken<T> type) {
        // getType() keeps the full generic type, such as List<String>, which a plain Class
        // argument to fromJson cannot carry.
        return mGson.fromJson(json, type.getType());
    }

}
