/*
 * Converts between pixels and density-independent or scale-independent units using the
 * application's current display metrics. Each result is rounded by adding 0.5 and then truncating
 * to an integer.
 */
package com.baidu.galdera.music.utils

import com.baidu.galdera.BaiduNaviApplication

/**
 * 显示相关的工具类
 */
object DisplayUtils2 {
    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     *
     * @param pxValue
     * （DisplayMetrics类中属性density）
     */
    fun px2dip(pxValue: Float): Int {
        val scale: Float = BaiduNaviApplication.getInstance().resources.displayMetrics.density
        // Example: 45 px at density 3.0 gives 15.0 + 0.5, truncated to 15. 50 px gives 16.67 +
        // 0.5, truncated to 17.
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param dipValue
     * （DisplayMetrics类中属性density）
     */
    fun dip2px(dipValue: Float): Int {
        val scale: Float = BaiduNaviApplication.getInstance().resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * 将px值转换为sp值，保证文字大小不变
     *
     * @param pxValue
     * （DisplayMetrics类中属性scaledDensity）
     */
    fun px2sp(pxValue: Float): Int {
        // scaledDensity includes the user's font size setting, so sp conversions follow that
        // setting and dip conversions do not.
        val fontScale: Float = BaiduNaviApplication.getInstance().resources.displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     *
     * @param spValue
     * （DisplayMetrics类中属性scaledDensity）
     */
    fun sp2px(spValue: Float): Int {
        val fontScale: Float = BaiduNaviApplication.getInstance().resources.displayMetrics.scaledDensity
        // Adding 0.5 before truncating rounds only non-negative values to the nearest integer. A
        // negative product rounds toward zero, so -1.2 becomes 0.
        return (spValue * fontScale + 0.5f).toInt()
    }
}
