package com.baidu.carlife.util;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.baidu.galdera.core.AppContext;

/**
 * Colours and drawables of the current skin by resource id. With the default skin these are the app's own
 * resources.
 */
public final class BitmapDownloader {

    private BitmapDownloader() {
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppContext.getInstance(), resId);
    }

    public static int getColorValue(int resId) {
        return getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContext.getInstance(), resId);
    }
}
