/*
 * Adapts providers written for a concrete BaseListItem type to lists of ListItemBase. It unwraps
 * the itemData of an ItemWrapper and passes it to the typed isMatch and onBind overloads that
 * subclasses implement.
 */
package com.baidu.galdera.music.basic.mlist

import android.content.Context
import com.baidu.galdera.music.basic.basem.BaseListItem
import com.baidu.galdera.music.basic.mlist.wrapper.GroupWrapBean
import com.baidu.galdera.music.basic.mlist.wrapper.ItemWrapper
import com.baidu.galdera.music.basic.mlist.wrapper.ListItemBase

/**
 *  ItemWrapper情况等 OT类型
 */
abstract class WrapItemProvider<out OT : BaseListItem>(context: Context) : ItemProvider<ListItemBase>(context) {
    abstract override fun getLayoutId(): Int

    /**
     * GroupWrapBean and anything that is not an ItemWrapper are rejected, and only BaseListItem
     * payloads reach the typed check. The cast to OT is unchecked, so a type mismatch surfaces in
     * the subclass, and any exception there becomes false.
     */
    override fun isMatch(data: ListItemBase, position: Int, type: Int): Boolean = if (data is GroupWrapBean<*, *>) false else if (data !is ItemWrapper<*>) false else
        try {
            val it = data.itemData
            if (it is BaseListItem) {
                this.isMatch(it as OT, position, type)
            } else false
        } catch (e: Exception) {
            false
        }

    abstract fun isMatch(data: @UnsafeVariance OT, position: Int, type: Int): Boolean

    override fun onBind(viewHolder: BaseItemViewHolder, data: ListItemBase?, position: Int, type: Int) {
        // Assumes data is a non-null ItemWrapper; any other value throws here.
        val it = (data as ItemWrapper<*>).itemData
        this.onBind(viewHolder, it as OT, position, type)
    }

    abstract fun onBind(viewHolder: BaseItemViewHolder, data: @UnsafeVariance OT?, position: Int, type: Int)
}
