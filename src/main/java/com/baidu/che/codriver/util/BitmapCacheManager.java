package com.baidu.che.codriver.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * The one image loader of the voice cards (posters, stock charts): loads through the co-driver's
 * request queue and keeps the decoded bitmaps in a memory cache of 1/8 of the heap.
 */
public class BitmapCacheManager {

    private static ImageLoader sImageLoader;

    public static synchronized ImageLoader getImageLoader() {
        if (sImageLoader == null) {
            final LruCache<String, Bitmap> cache =
                    new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                        @Override
                        protected int sizeOf(String key, Bitmap bitmap) {
                            return bitmap.getByteCount() / 1024;
                        }
                    };
            sImageLoader = new ImageLoader(VolleyManager.getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return sImageLoader;
    }
}
