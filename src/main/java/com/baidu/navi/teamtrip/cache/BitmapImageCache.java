/*
 * Keeps decoded bitmap drawables in one process-wide, size-bounded in-memory LRU cache keyed by
 * string. The single instance is created lazily by the first getInstance call, and its constructor
 * builds the LruCache with a budget of one twentieth of the VM's maximum heap, in kilobytes. The
 * ImageCache methods delegate to private helpers that hold the instance lock, so reads, writes and
 * removals from several threads do not interleave. Static helpers measure a bitmap's size in
 * bytes, which the cache's sizeOf uses to weigh each entry, and turn a heap percentage into a
 * cache size.
 */
package com.baidu.navi.teamtrip.cache;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import androidx.collection.LruCache;

import java.io.File;

public class BitmapImageCache implements ImageCache {

    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private volatile static BitmapImageCache mInstance;
    private LruCache<String, BitmapDrawable> mMemoryCache;

    /**
     * Heap limit in kilobytes, and cacheSize takes 5% of it: a 256 MB heap gives 262144 KB and a
     * budget of 13107 KB.
     */
    private int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
    private int cacheSize = maxMemory / 20;

    /**
     * Field initializers run before this body, so cacheSize is already set when init builds the
     * LruCache.
     */
    private BitmapImageCache() {
        init();
    }

    public static BitmapImageCache getInstance() {
        if (mInstance == null) {
            synchronized (BitmapImageCache.class) {
                if (mInstance == null) {
                    mInstance = new BitmapImageCache();
                }
            }
        }
        return mInstance;
    }

    private void init() {
        // Set up memory cache
        mMemoryCache = new LruCache<String, BitmapDrawable>(cacheSize) {
            /**
             * Measure item size in kilobytes rather than units which is more
             * practical for a bitmap cache
             */
            @Override
            protected int sizeOf(String key, BitmapDrawable bitmapDrawable) {
                // Sizes are in kilobytes to match cacheSize. A bitmap under 1024 bytes rounds down
                // to 0, so it is counted as 1 and still uses part of the budget.
                final int bitmapSize = getBitmapSize(bitmapDrawable) / 1024;
                return bitmapSize == 0 ? 1 : bitmapSize;
            }
        };
    }

    private void addBitmapToCache(String data, BitmapDrawable bitmapDrawable) {
        // Null keys or values are dropped quietly, since LruCache.put throws on nulls.
        if (data == null || bitmapDrawable == null) {
            return;
        }

        // Add to memory cache
        synchronized (this) {
            mMemoryCache.put(data, bitmapDrawable);
        }
    }

    private BitmapDrawable getBitmapFromMemCache(String data) {
        if (data != null) {
            synchronized (this) {
                BitmapDrawable memBitmap = mMemoryCache.get(data);
                if (memBitmap != null) {
                    return memBitmap;
                }
            }
        }

        return null;
    }

    private void clearCache() {
        if (mMemoryCache != null) {
            mMemoryCache.evictAll();
        }
    }

    /**
     * Get the size in bytes of a bitmap.
     *
     * @return size in bytes
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static int getBitmapSize(Bitmap value) {
        // From KitKat on, the allocation count covers the whole backing buffer, which a reused
        // bitmap may hold larger than its current pixels. Older releases offer only getByteCount.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return value.getAllocationByteCount();
        } else {
            return value.getByteCount();
        }
    }

    public static int getBitmapSize(BitmapDrawable value) {
        return getBitmapSize(value.getBitmap());
    }

    /**
     * Check how much usable space is available at a given path.
     *
     * @param path The path to check
     * @return The space available in bytes
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static long getUsableSpace(File path) {
        return path.getUsableSpace();
    }

    /**
     * Rejects percentages outside 0.05 to 0.8 and returns kilobytes: 0.1 of a 256 MB heap is
     * Math.round(0.1 * 268435456 / 1024), which is 26214.
     */
    public static int calculateMemCacheSize(float percent) {
        if (percent < 0.05f || percent > 0.8f) {
            throw new IllegalArgumentException("setMemCacheSizePercent - percent must be "
                    + "between 0.05 and 0.8 (inclusive)");
        }
        return Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
    }

    @Override
    public BitmapDrawable getBitmap(String key) {
        return getBitmapFromMemCache(key);
    }

    @Override
    public void putBitmap(String key, BitmapDrawable bitmapDrawable) {
        addBitmapToCache(key, bitmapDrawable);
    }

    @Override
    public void invalidateBitmap(String key) {
        // A null key returns at once, since LruCache.remove throws on null.
        if (key == null) {
            return;
        }
        synchronized (this) {
            mMemoryCache.remove(key);
        }
    }

    @Override
    public void clear() {
        clearCache();
    }
}
