/*
 * Declares screen measures: density, display and adapted sizes, bar heights, and app and real
 * screen sizes as integer pairs.
 */
package com.baidu.iov.aiapp.adapter.screen;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.Nullable;

public interface ScreenProvider {
    int getDensityDpi(Context context);

    float getDensity(Context context);

    /**
     * 获取适配的高度
     */
    int getDisplayHeight(Context context);

    /**
     * 获取适配的宽度
     */
    int getPortraitWidth(Context context);

    /**
     * Context may be null here and in the two methods below, unlike the other methods that take a
     * Context.
     */
    int getAdapterDisplayHeight(@Nullable Context context);

    int getAdapterDisplayWidth(@Nullable Context context);

    int getDisplayWidth(@Nullable Context context);

    int getNavHeight();

    int getStatusBarHeight();

    int getNavigationBarHeight();

    int getActionBarHeight();

    Pair<Integer, Integer> getAppScreenSize();

    Pair<Integer, Integer> getRealScreenSize();

    boolean useCustomScreen();
}
