package com.baidu.mapframework.util.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheFactoryTest {
    private static Bitmap fourMegabytes() {
        return Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void theBitmapCacheHoldsEightMegabytesAndIsReleased() {
        Cache<String, Bitmap> cache = CacheFactory.getBitmapCache();
        cache.put("u1", fourMegabytes());
        cache.put("u2", fourMegabytes());
        cache.get("u1");
        cache.put("u3", fourMegabytes());
        // Over 8 MB: the least recently used (u2) goes.
        assertTrue(cache.contain("u1"));
        assertFalse(cache.contain("u2"));
        assertTrue(cache.contain("u3"));
        assertFalse(CacheFactory.getComBitmapCache().contain("u1"));

        CacheFactory.releaseBitmapCache();
        assertFalse(cache.contain("u1"));
    }
}
