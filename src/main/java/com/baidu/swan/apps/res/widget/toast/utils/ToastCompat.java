/*
 * Exposes dp-to-pixel conversion and display width for toast code by delegating to ScreenUtils2.
 * Both methods pass a possibly null context through unchanged.
 */
package com.baidu.swan.apps.res.widget.toast.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.baidu.swan.apps.util.ScreenUtils2;

public class ToastCompat {
    public static class Dimens {
        public static int dp2px(@Nullable Context context, float dpValue) {
            return ScreenUtils2.dip2px(context, dpValue);
        }

        public static int getDisplayWidth(@Nullable Context context) {
            return ScreenUtils2.getDisplayWidth(context);
        }
    }
}
