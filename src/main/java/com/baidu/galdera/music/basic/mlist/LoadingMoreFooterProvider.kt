/*
 * Footer provider that shows the item_loading_more_footer layout, binds nothing and matches every
 * item.
 */
package com.baidu.galdera.music.basic.mlist

import android.content.Context
import com.baidu.galdera.R
import com.baidu.galdera.music.basic.allroot.HideableListItem

/**
 * 实现加载更多的布局
 */
class LoadingMoreFooterProvider (context: Context) : BaseFooterProvider(context) {

    private val layoutId: Int = R.layout.item_loading_more_footer

    override fun getLayoutId(): Int = layoutId

    override fun onBind(viewHolder: BaseItemViewHolder, data: HideableListItem?, position: Int, type: Int) {
    }

    override fun isMatch(data: HideableListItem, position: Int, type: Int): Boolean = true
}
