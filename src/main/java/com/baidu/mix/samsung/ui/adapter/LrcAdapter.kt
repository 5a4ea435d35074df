/*
 * Backs a lyric list. setLrcItems replaces the lines, getIndex maps a playback time to a line, and
 * setItemShowing flags lines. getView then draws flagged lines full-size in the highlight color
 * and all others shrunk and dimmed.
 */
package com.baidu.mix.samsung.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.baidu.galdera.R
import com.baidu.galdera.music.bean.LrcItemBean

class LrcAdapter(
        private val mContext: Context) : BaseAdapter() {

    private val lrcItems = mutableListOf<LrcItemBean>()

    fun setLrcItems(lrcItemBean: List<LrcItemBean>) {
        lrcItems.clear()
        lrcItems.addAll(lrcItemBean)
    }

    fun getIndex(time: Long): Int {
        try {
            // The scan runs backwards and returns the last line whose timeLong is at or below
            // time. For lines at 0, 5000 and 9000, time 7000 gives index 1.
            for (i in lrcItems.size - 1 downTo 0) {
                if (time >= lrcItems[i].timeLong) {
                    return i
                }
            }
        } catch (e: Exception) {
        }

        // Reached for an empty list, for a time before every line, or when the scan throws.
        return 0
    }

    override fun getCount(): Int {
        return lrcItems.size
    }

    override fun getItem(position: Int): Any {
        return getLrcItem(position)
    }

    fun setItemShowing(index: Int, isShowing: Boolean) {
        try {
            // An index out of range is swallowed and no line changes.
            lrcItems[index].isShowing = isShowing
        } catch (e: Throwable) {
        }
    }

    fun getLrcItem(position: Int): LrcItemBean {
        return lrcItems[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
        var rootView = view
        // A recycled view is reused, and a new row is inflated only when none is given.
        if (rootView == null) {
            rootView = createItemView()
        }
        val mExpandableTextView =
                rootView!!.findView<TextView>(R.id.lrc_item_text)
        mExpandableTextView.setText(lrcItems[position].content)
        if (lrcItems[position].isShowing) {
            // A showing line is drawn at full scale in the showing color. Every other line is
            // drawn at 0.6 scale in the not-showing color.
            mExpandableTextView.setTextColor(rootView.resources.getColor(R.color.samsung_launcher_lrc_showing))
            mExpandableTextView.scaleX = 1.0f
            mExpandableTextView.scaleY = 1.0f
        } else {
            mExpandableTextView.setTextColor(rootView.resources.getColor(R.color.samsung_launcher_lrc_not_showing))
            mExpandableTextView.scaleX = 0.6f
            mExpandableTextView.scaleY = 0.6f
        }
        rootView.isFocusable = false
        return rootView
    }

    private fun <T : View> View.findView(res: Int): T {
        // Unchecked cast: a wrong T fails only where the result is used.
        return findViewById<View>(res) as T
    }

    private fun createItemView(): View {
        val inflater = LayoutInflater.from(mContext)
        // Inflating with a null parent means the parent's layout params are not applied to the
        // row's root.
        return inflater.inflate(R.layout.samsung_main_music_lrc_item_layout, null)
    }

}
