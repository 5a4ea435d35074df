/*
 * Keeps an in-memory, process-wide table that links an integer message key to a message and its
 * callback. The table is a static synchronized map, so all callers share it, and a second put on
 * the same key replaces the earlier entry.
 */
package com.baidu.im.channel;

import android.annotation.SuppressLint;

import com.baidu.im.sdk.IMessageCallback;
import com.baidu.im.sdk.ImMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 按消息key保存{@link ImMessage}及其{@link IMessageCallback}回调。
 */
public class CallbackStore {

    /**
     * Silences the lint hint that suggests SparseArray for Integer keys.
     */
    @SuppressLint("UseSparseArrays")
    private static Map<Integer, CallbackEntry> callbackMap;

    static {
        callbackMap = Collections.synchronizedMap(new HashMap<Integer, CallbackEntry>());
    }

    static CallbackEntry getEntry(int msgkey) {
        return callbackMap.get(msgkey);
    }

    /**
     * Reads the static map, so every instance reports the same count.
     */
    public int getCount() {
        return callbackMap.size();
    }

    static void putEntry(int msgkey, CallbackEntry cb) {
        callbackMap.put(msgkey, cb);
    }

    /**
     * Wraps the message and callback in a new entry and overwrites any entry already stored under
     * msgkey.
     */
    static void putCallback(int msgkey, ImMessage msg, IMessageCallback callback) {
        CallbackEntry cb = new CallbackEntry();
        cb.message = msg;
        cb.callback = callback;
        callbackMap.put(msgkey, cb);
    }

    static CallbackEntry removeEntry(int msgkey) {
        // Returns the removed entry, or null if the key had none, so the caller takes the callback
        // out exactly once.
        return callbackMap.remove(Integer.valueOf(msgkey));
    }

    static void clear() {
        callbackMap.clear();
    }

    public static class CallbackEntry {

        public ImMessage message;
        public IMessageCallback callback;
    }
}
