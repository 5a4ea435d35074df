/*
 * Contract for a keyed store of bitmap drawables: look one up, add one, drop one entry, or empty
 * the store.
 */
package com.baidu.navi.teamtrip.cache;

import android.graphics.drawable.BitmapDrawable;

public interface ImageCache {

    BitmapDrawable getBitmap(String key);

    void putBitmap(String key, BitmapDrawable bitmapDrawable);

    void invalidateBitmap(String key);

    void clear();
}
