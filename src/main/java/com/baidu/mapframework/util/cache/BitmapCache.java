package com.baidu.mapframework.util.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * CacheFactory's bitmap cache: holds at most maxSize bytes of bitmaps, dropping the least recently used first;
 * release empties it.
 */
public class BitmapCache<K> implements Cache<K, Bitmap> {
    private final LruCache<K, Bitmap> cache;

    public BitmapCache(int maxSize) {
        cache = new LruCache<K, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(K key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    @Override
    public Bitmap get(K key) {
        return key == null ? null : cache.get(key);
    }

    @Override
    public void put(K key, Bitmap value) {
        if (key != null && value != null) {
            cache.put(key, value);
        }
    }

    @Override
    public boolean contain(K key) {
        return get(key) != null;
    }

    public void release() {
        cache.evictAll();
    }
}
