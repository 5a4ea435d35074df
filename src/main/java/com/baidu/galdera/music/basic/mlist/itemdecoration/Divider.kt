package com.baidu.galdera.music.basic.mlist.itemdecoration

import android.graphics.Paint
import android.graphics.Rect
import androidx.annotation.ColorInt

/**
 * Field: Item 分割线
 * 1. hDivider 横向分割线宽度
 * 2. vDivider 纵向分割线宽度
 * 3. color 分割线颜色
 * 4. recyclerViewPadding RecyclerViewPadding
 * 5. dividerMarginRect 分割线Margin
 */
data class Divider(
        val hDivider: Int = 0,
        val vDivider: Int = 0,
        @ColorInt
        val color: Int = 0,
        val recyclerViewPadding: Int = 0,
        val dividerMarginRect: Rect? = null) {

    /**
     * Field: 分割线画笔
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Inside apply, a bare color means Paint.color, so the qualifier is needed to read this
        // Divider's color property.
        color = this@Divider.color
        style = Paint.Style.FILL
    }

    /** The gap between rows: the thickness of a horizontal divider. */
    fun getHorizontalSpacing(): Int = hDivider

    /** The gap between columns: the thickness of a vertical divider. */
    fun getVerticalSpacing(): Int = vDivider
}

/** The getter forms SimpleItemDecoration calls (a member of that name would clash with the property's). */
fun Divider.getPaint(): Paint = paint

fun Divider.getDividerMarginRect(): Rect? = dividerMarginRect

fun Divider.getRecyclerViewPadding(): Int = recyclerViewPadding
