package com.baidu.galdera.music.basic.extend

import android.content.res.Resources
import android.view.View

/**
 * Sizes and colours for the music views: dp to pixels at the screen's density, and a colour
 * resource in the context of a view.
 */
object DimensUtil {

    fun dpToPx(dp: Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    fun getColor(view: View, colorRes: Int): Int {
        return view.context.getColor(colorRes)
    }
}
