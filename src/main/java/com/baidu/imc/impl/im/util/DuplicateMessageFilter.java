package com.baidu.imc.impl.im.util;

import android.text.TextUtils;

public class DuplicateMessageFilter {
    private LruCache2<String, Object> cache;
    /**
     * Only the latest 500 keys are kept; an older duplicate is accepted again after eviction.
     */
    private static final int MAX_SIZE = 500;

    public DuplicateMessageFilter() {
        cache = new LruCache2<String, Object>(MAX_SIZE);
    }

    /**
     * @param tag 每个使用者可以自己指定一个前缀
     * @param obj 目前此参数没用；仅做扩展
     * @return true if the message was already recorded or the input is invalid
     */
    public boolean checkAndRecord(String tag, String from, String to,
            long msgId, Object obj) {
        // Invalid input counts as a duplicate, so callers drop it.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(from)
                || TextUtils.isEmpty(to) || msgId <= -1) {

            return true;
        }

        String key = null;
        // Ordering the accounts gives both directions the same key. msgId follows the second
        // account after a separator.
        if (to.compareTo(from) < 0) {
            // A > B 则 key = B:A
            key = tag + ":" + to + ":" + from + ":" + msgId;
        } else {
            // A < B 则 key = A:B
            key = tag + ":" + from + ":" + to + ":" + msgId;
        }

        if (!cache.containsKey(key)) {
            cache.put(key, obj);
            return false;
        } else {
            return true;
        }
    }

    public void clear() {
        cache.clear();
    }
}
