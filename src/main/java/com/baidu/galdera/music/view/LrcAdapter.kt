/*
 * Lists lyric lines for a ListView and maps a playback time to the line that should be
 * highlighted. setLrcItems replaces the whole list, and getView gives each row the line's text and
 * a fixed height.
 */
package com.baidu.galdera.music.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.TextView
import com.baidu.galdera.R
import com.baidu.galdera.music.basic.extend.DimensUtil
import com.baidu.galdera.music.bean.LrcItemBean
import kotlin.math.max

/**
 * 歌词列表适配器
 */
class LrcAdapter constructor(private val mContext: Context) : BaseAdapter() {
    private val lrcItems: MutableList<LrcItemBean> = mutableListOf()
    private val mItemHeight: Int = DimensUtil.dpToPx(36)

    /**
     * Does not notify the list; the caller must call notifyDataSetChanged afterwards.
     */
    fun setLrcItems(lrcItemBean: List<LrcItemBean>) {
        lrcItems.clear()
        lrcItems.addAll(lrcItemBean)
    }

    /**
     * Expects items sorted by timeLong. For lines at 0, 1000 and 2000 ms: 1500 finds index 2 and
     * returns 1; 5000 finds none, uses size 3 and returns 2; a time before the first line returns
     * 0, as does an empty list.
     */
    fun getIndex(time: Long): Int {
        return lrcItems.indexOfFirst { it.timeLong > time }
            .let {
                if (it == -1) lrcItems.size else it
            }
            .let {
                max(it - 1, 0)
            }
    }

    override fun getCount(): Int {
        return lrcItems.size
    }

    override fun getItem(position: Int): Any {
        return lrcItems[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = convertView ?: LayoutInflater.from(mContext)
            .inflate(R.layout.lrc_item, null)
        v.findViewById<TextView>(R.id.lrc_item_text)?.text = lrcItems[position].content
        // Reset on every bind, so recycled rows always get the 36dp row height.
        v.layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.WRAP_CONTENT,
            mItemHeight
        )

        return v
    }
}
