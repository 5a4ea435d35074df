package com.baidu.iov.compenent;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.baidu.iov.compenent.utils.LocalMapDownloadManager;

/**
 * Resolve theme resource
 */
public interface ThemeResolver {

    // apply theme
    void applyConfig(LocalMapDownloadManager.Holder holder);

    // Get theme color
    @ColorInt
    int resolveColor(@NonNull Resources resources, @ColorRes int resId);

    // Get drawable
    Drawable getDrawable(@DrawableRes int drawableResId);

    // Get color
    @ColorInt
    int getColor(@ColorRes int colorResId);

    // Get dimension
    @Dimension
    int getDimension(@DimenRes int dimenId);
}
