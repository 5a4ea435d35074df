package com.baidu.atomlibrary.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;

/**
 * 控制主题颜色的一些工具方法
 */
public final class ThemeColorUtils {

    /**
     * Throwing here keeps the class from being instantiated, even through reflection.
     */
    private ThemeColorUtils() {
        throw new AssertionError("Never invoke this for an Utility class!");
    }

    /**
     * android.R.attr.textColorHint's ColorStateList data
     *
     * @return a ColorStateList, you should not modify this
     */
    public static ColorStateList getTextColorHint(Context context) {
        return resolveColorStateList(context, android.R.attr.textColorHint);
    }

    /**
     * android.R.attr.textColor's ColorStateList data
     *
     * @return a ColorStateList, you should not modify this
     */
    public static ColorStateList getTextColor(Context context) {
        return resolveColorStateList(context, android.R.attr.textColor);
    }

    /**
     * android.R.attr.textColorLink's ColorStateList data
     *
     * @return a ColorStateList, you should not modify this
     */
    public static ColorStateList getTextColorLink(Context context) {
        return resolveColorStateList(context, android.R.attr.textColorLink);
    }

    /**
     * android.R.attr.background's ColorStateList data
     *
     * @return a ColorStateList, you should not modify this
     */
    public static ColorStateList getBackgroundColor(Context context) {
        return resolveColorStateList(context, android.R.attr.background);
    }

    /**
     * android.R.attr.textColorHighlight's defaultColor
     *
     * @return a color int
     */
    public static int getTextColorHighlightDefault(Context context) {
        // This assumes the theme defines textColorHighlight. The default color is the one used
        // when no state matches.
        return resolveColorStateList(context, android.R.attr.textColorHighlight).getDefaultColor();
    }

    /**
     * Resolves one attribute against the context's theme. The result is null when the theme leaves
     * the attribute undefined.
     */
    private static ColorStateList resolveColorStateList(Context context, int attr) {
        Resources.Theme theme = context.getTheme();
        TypedArray array = null;
        try {
            // The attribute array has a single element, so its value is read from index 0.
            array = theme.obtainStyledAttributes(new int[]{
                    attr
            });

            return array.getColorStateList(0);

        } finally {
            // The TypedArray is recycled on every path. The null check covers
            // obtainStyledAttributes itself throwing before array is assigned.
            if (array != null) {
                array.recycle();
            }
        }
    }

}
