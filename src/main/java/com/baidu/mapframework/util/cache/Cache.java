package com.baidu.mapframework.util.cache;

/**
 * A keyed memory cache (CacheFactory's bitmap caches): the image views and bitmap tasks look a URL up, put what they
 * loaded and ask whether a URL is held.
 */
public interface Cache<K, V> {
    V get(K key);

    void put(K key, V value);

    boolean contain(K key);
}
