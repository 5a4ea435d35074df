/*
 * Counts how many views show this bitmap and how many caches hold it, and recycles the bitmap once
 * both counts are zero or below, but only if it has been shown at least once.
 */
package com.baidu.galdera.view.frameanim;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 当display,recycle时候进行标记，不用时候判断是否需要回收，防止 recycler 时  此刻 还在page 展示的bitmap(一样资源，同时展示在页面上)
 */
public class CountingBitmapDrawable extends BitmapDrawable {
    static final String TAG = "CountingBitmapDrawable";
    private int cacheCount = 0;
    private int displayCount = 0;
    /**
     * Keeps a bitmap that was cached and released without ever being shown from being recycled.
     */
    private boolean wasDisplayed;

    public CountingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setDisplayed(boolean isDisplayed) {
        synchronized (this) {
            if (isDisplayed) {
                displayCount ++;
                wasDisplayed = true;
            } else {
                displayCount --;
            }
        }

        recycleIfUnused();
    }

    public void setCached(boolean isCached) {
        synchronized (this) {
            if (isCached) {
                cacheCount ++;
            } else {
                cacheCount --;
            }
        }

        recycleIfUnused();
    }

    /**
     * For example, a bitmap shown once and cached once keeps cacheCount at 1 after leaving the
     * view, so only the later cache release recycles it.
     */
    private synchronized void recycleIfUnused() {
        if (cacheCount <= 0 && displayCount <= 0 && wasDisplayed && hasValidBitmap()) {
            getBitmap().recycle();
        }
    }

    private synchronized boolean hasValidBitmap() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }
}
