/*
 * Supplies two shared, string-keyed bitmap caches of equal capacity, and releases both together.
 */
package com.baidu.mapframework.util.cache;

import android.graphics.Bitmap;

public class CacheFactory {
    private static final int MAX_SIZE = 8 * 1024 * 1024;

    /**
     * Both caches are built only when this holder class is first touched, and class initialization
     * makes that creation lazy and thread-safe.
     */
    private static class BitmapCacheHolder {
        public static final Cache<String, Bitmap> INSTANCE = new BitmapCache<>(MAX_SIZE);
        public static final Cache<String, Bitmap> COM_INSTANCE = new BitmapCache<>(MAX_SIZE);
    }

    public static Cache<String, Bitmap> getBitmapCache() {
        return BitmapCacheHolder.INSTANCE;
    }

    public static Cache<String, Bitmap> getComBitmapCache() {
        return BitmapCacheHolder.COM_INSTANCE;
    }

    /**
     * Touching the holder here creates the caches if no getter has run yet.
     */
    public static void releaseBitmapCache(){
        ((BitmapCache)BitmapCacheHolder.INSTANCE).release();
        ((BitmapCache)BitmapCacheHolder.COM_INSTANCE).release();
    }
}
