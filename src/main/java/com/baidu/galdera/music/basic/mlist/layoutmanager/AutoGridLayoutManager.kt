/*
 * Grid layout manager that reports auto-measure as enabled, so RecyclerView sizes itself from the
 * children this manager lays out.
 */
package com.baidu.galdera.music.basic.mlist.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * 开启自动测量的 GridLayoutManager
 */
class AutoGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }
}
