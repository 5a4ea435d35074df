/*
 * Linear layout manager, not reversed by default, that reports auto-measure as enabled so
 * RecyclerView measures from its laid-out children.
 */
package com.baidu.galdera.music.basic.mlist.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class AutoLinearLayoutManager (context: Context?, orientation: Int, reverseLayout: Boolean = false) : LinearLayoutManager(context, orientation, reverseLayout) {
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }
}
