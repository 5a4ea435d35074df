package com.baidu.xiaoduos.statistics.util.json;

import com.google.gson.reflect.TypeToken;

/**
 * Json编解码接口类
 *
 */

public interface JsonCodec<T> {

    /**
     * 将指定的对象转化成JSON字符串
     */
    String toJson(T t);

    /**
     * 将指定的JSON字符串转换成对应的对象。
     */
    T fromJson(String json, Class<? extends T> classOfT);

    /**
     * 将指定的JSON字符串转换成对应的对象。
     */
    T fromJsonWithType(String json, TypeToken<T> type);
}
