/*
 * Keeps at most cacheSize entries in an access-ordered LinkedHashMap and evicts the least recently
 * used entry once the limit is passed. Every method is synchronized on the instance, so calls from
 * several threads see one consistent map.
 */
package com.baidu.imc.impl.im.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache2<K, V> {

    private int cacheSize;
    private static final float LOAD_FACTOR = 0.75f;
    private LinkedHashMap<K, V> map;

    protected LruCache2(int cacheSize) {
        this.cacheSize = cacheSize;
        // The capacity is chosen so that cacheSize entries fit under the 0.75 load factor without
        // rehashing. For example, 500 gives ceil(666.67) + 1 = 668.
        int capacity = (int)Math.ceil(cacheSize / LOAD_FACTOR) + 1;
        // access-ordered map that drops the least recently used entry once full
        map = new LinkedHashMap<K, V>(capacity, LOAD_FACTOR, true) {
            private static final long serialVersionUID = 1;

            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // This runs after each insert. Once size exceeds cacheSize, the eldest entry is
                // removed; in access order that is the least recently got or put entry.
                return size() > LruCache2.this.cacheSize;
            }
        };
    }

    protected synchronized V get(K key) {
        return map.get(key);
    }

    protected synchronized void put(K key, V value) {
        map.put(key, value);
    }

    protected synchronized boolean containsKey(K key) {
        return map.containsKey(key);
    }

    protected synchronized void clear() {
        map.clear();
    }

    protected synchronized int size() {
        return map.size();
    }

    protected synchronized V remove(K key) {
        return map.remove(key);
    }
}
