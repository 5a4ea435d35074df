/*
 * Placeholder provider that shows item_simple_empty for any HideableListItem subtype and binds
 * nothing.
 */
package com.baidu.galdera.music.basic.mlist

import android.content.Context
import com.baidu.galdera.R
import com.baidu.galdera.music.basic.allroot.HideableListItem

/**
 * 占位item
 */
class EmptyItemProvider<T : HideableListItem>(context: Context) : ItemProvider<T>(context){

    private val layoutId: Int = R.layout.item_simple_empty

    override fun getLayoutId(): Int = layoutId

    override fun onBind(viewHolder: BaseItemViewHolder, data: T?, position: Int, type: Int) {

    }

    /**
     * Always true, so this provider accepts any item it is offered.
     */
    override fun isMatch(data: T, position: Int, type: Int): Boolean = true
}
