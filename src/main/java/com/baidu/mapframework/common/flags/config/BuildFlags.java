/*
 * Reads build-related switches and strings straight from the app's resources through the given
 * context. There are no defaults or null checks, so each call needs a non-null context and the
 * resource must exist.
 */
package com.baidu.mapframework.common.flags.config;

import android.content.Context;

import com.baidu.maps.foundation.config.R;

/**
 * 对编译相关配置资源的封装
 *
 */
public class BuildFlags {
    public static boolean isBuildNumberVisible(Context context) {
        return context.getResources().getBoolean(R.bool.buildNumberVisable);
    }

    public static String getBuildNumber(Context context) {
        return context.getResources().getString(R.string.buildNumberStr);
    }

    public static boolean isOemNumberVisible(Context context) {
        return context.getResources().getBoolean(R.bool.oemNumberVisable);
    }

    public static String getOemNumber(Context context) {
        return context.getResources().getString(R.string.oemNumberStr);
    }

    public static boolean isPublicTesting(Context context) {
        return context.getResources().getBoolean(R.bool.publicTesting);
    }

    public static boolean isMonkeyTest(Context context) {
        return context.getResources().getBoolean(R.bool.monkeyTest);
    }
}
