/*
 * Keeps one JsonCodec per thread, so JsonUtils reuses a codec without sharing it between threads.
 */
package com.baidu.xiaoduos.statistics.util.json;

/**
 * 通过ThreadLocal存储不同线程JSON编解码对象
 *
 */

public class JsonCodecThreadLocal {

    private static ThreadLocal<JsonCodec> threadLocal = new ThreadLocal<>();

    private JsonCodecThreadLocal() {
        throw new AssertionError("GsonThreadLocal can not be initialized,just use it directly!");
    }

    /**
     * Package-private, so only this package (JsonUtils) installs codecs; remove() clears only the
     * calling thread's codec.
     */
    static void setJsonCodec(JsonCodec jsonCodec) {
        threadLocal.set(jsonCodec);
    }

    /**
     * 获取JSON编解码对象
     */
    public static JsonCodec getJsonCodec() {
        return threadLocal.get();
    }

    public static void remove() {
        threadLocal.remove();
    }

}
