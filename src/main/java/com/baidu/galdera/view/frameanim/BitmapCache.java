package com.baidu.galdera.view.frameanim;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The decoded frames of a frame animation: a memory cache by resource name (an eighth of the heap), and, when bitmaps
 * are reused, the frames already shown, whose memory a later decode of the same size can take over (inBitmap).
 */
public class BitmapCache {

    /** Bitmaps given back for reuse (frames no longer shown). */
    public final Set<SoftReference<Bitmap>> mReusableBitmaps = Collections.synchronizedSet(new HashSet<>());

    private final boolean reuseBitmap;
    private LruCache<String, BitmapDrawable> memoryCache;

    public BitmapCache(boolean reuseBitmap) {
        this.reuseBitmap = reuseBitmap;
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, BitmapDrawable>(maxKb) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                Bitmap bitmap = value.getBitmap();
                return bitmap == null ? 1 : Math.max(1, bitmap.getAllocationByteCount() / 1024);
            }
        };
    }

    public BitmapDrawable getBitmapFromCache(String key) {
        LruCache<String, BitmapDrawable> cache = memoryCache;
        return cache == null || key == null ? null : cache.get(key);
    }

    public void addBitmapToCache(String key, BitmapDrawable drawable) {
        LruCache<String, BitmapDrawable> cache = memoryCache;
        if (cache != null && key != null && drawable != null && cache.get(key) == null) {
            cache.put(key, drawable);
        }
    }

    /**
     * A bitmap from the reusable set that can hold the image the options describe (mutable, and at least as many
     * bytes as the sampled image needs); it leaves the set. Null when reuse is off or none fits.
     */
    public Bitmap getReusableBitmap(BitmapFactory.Options options) {
        if (!reuseBitmap) {
            return null;
        }
        synchronized (mReusableBitmaps) {
            Iterator<SoftReference<Bitmap>> it = mReusableBitmaps.iterator();
            while (it.hasNext()) {
                Bitmap item = it.next().get();
                if (item == null || !item.isMutable() || item.isRecycled()) {
                    it.remove();
                } else if (canUseForInBitmap(item, options)) {
                    it.remove();
                    return item;
                }
            }
        }
        return null;
    }

    private static boolean canUseForInBitmap(Bitmap candidate, BitmapFactory.Options options) {
        int sample = Math.max(1, options.inSampleSize);
        int width = options.outWidth / sample;
        int height = options.outHeight / sample;
        Bitmap.Config config = candidate.getConfig();
        int bytesPerPixel = config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 ? 2
                : config == Bitmap.Config.ALPHA_8 ? 1 : 4;
        return (long) width * height * bytesPerPixel <= candidate.getAllocationByteCount();
    }

    /** Drops every cached and reusable frame. */
    public void destory() {
        LruCache<String, BitmapDrawable> cache = memoryCache;
        if (cache != null) {
            cache.evictAll();
        }
        mReusableBitmaps.clear();
    }
}
