/*
 * Footer provider that shows the item_complete_footer layout with no binding; it matches every
 * item.
 */
package com.baidu.galdera.music.basic.mlist

import android.content.Context
import com.baidu.galdera.R
import com.baidu.galdera.music.basic.allroot.HideableListItem

class CompleteFooterProvider(context: Context) : BaseFooterProvider(context){
    
    private val layoutId: Int = R.layout.item_complete_footer

    override fun getLayoutId(): Int = layoutId

    /**
     * The layout is static, so there is nothing to bind per position.
     */
    override fun onBind(viewHolder: BaseItemViewHolder, data: HideableListItem?, position: Int, type: Int) {
        
    }

    override fun isMatch(data: HideableListItem, position: Int, type: Int): Boolean = true
}
