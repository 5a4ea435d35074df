package com.baidu.galdera.music.basic.mlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder of one row of a BaseMultiAdapter list; it keeps the adapter it belongs to.
 */
class BaseItemViewHolder(view: View, val adapter: BaseMultiAdapter<*>) : RecyclerView.ViewHolder(view)
