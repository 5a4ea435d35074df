/*
 * Static JSON helpers that never throw: failures are logged through LogUtils and become an empty
 * string or null. Each call fetches the calling thread's codec, creating and storing a
 * GsonJsonCodec on first use.
 */
package com.baidu.xiaoduos.statistics.util.json;

import android.text.TextUtils;

import com.baidu.xiaoduos.statistics.data.Constants2;
import com.baidu.xiaoduos.statistics.util.LogUtils;
import com.google.gson.reflect.TypeToken;

/**
 * JSON编解码工具类
 *
 */

public class JsonUtils {

    private JsonUtils() {
        throw new ExceptionInInitializerError("JsonUtils can not be initialized,just use it directly!");
    }

    /**
     * 将对象转换成JSON字符串
     */
    public static <T> String toJson(T t) {
        // A null input, or any exception during encoding, yields EMPTY_VALUE rather than null.
        String result = Constants2.EMPTY_VALUE;

        if (t == null) {
            return result;
        }

        JsonCodec<T> jsonCodec = getOrCreateCodec();
        try {
            result = jsonCodec.toJson(t);
        } catch (Exception e) {
            result = Constants2.EMPTY_VALUE;
            LogUtils.logException(e);
        }

        return result;
    }

    /**
     * 将JSON字符串转换成对应对象
     */
    public static <T> T fromJson(String json, Class<? extends T> classOfT) {
        T result = null;

        // TextUtils.isEmpty treats null and "" alike, so both return null without a codec; a parse
        // failure also returns null, so callers cannot tell the two apart.
        if (!TextUtils.isEmpty(json)) {
            JsonCodec<T> jsonCodec = getOrCreateCodec();
            try {
                result = jsonCodec.fromJson(json, classOfT);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        return result;
    }

    /**
     * 将JSON字符串转换成对应对象
     */
    public static <T> T fromJsonWithType(String json, TypeToken<T> type) {
        T result = null;

        if (!TextUtils.isEmpty(json)) {
            JsonCodec<T> jsonCodec = getOrCreateCodec();
            try {
                result = jsonCodec.fromJsonWithType(json, type);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        return result;
    }

    /**
     * 判断指定JSON字符串是否有效
     */
    public static boolean isValidJson(String json) {
        // The literal JSON null decodes to null and so counts as invalid, just like empty input or
        // a parse failure.
        return fromJson(json, Object.class) != null;
    }

    /**
     * 获取当前线程的JSON编解码对象，没有则创建并保存
     */
    private static <T> JsonCodec<T> getOrCreateCodec() {
        // The unchecked cast lets one stored codec serve every T, and the per-thread store avoids
        // locking around Gson.
        JsonCodec<T> codec = JsonCodecThreadLocal.getJsonCodec();
        if (codec == null) {
            codec = new GsonJsonCodec<>();
            JsonCodecThreadLocal.setJsonCodec(codec);
        }
        return codec;
    }

}
