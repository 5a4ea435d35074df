/*
 * Describes how one kind of list item is matched, created and bound. isMatch decides whether this
 * provider handles an item. onCreateViewHolder builds the view from createItemView, or by
 * inflating getLayoutId if that returns null, wraps it in a BaseItemViewHolder tied to mAdapter,
 * then lets subclasses add click view ids. onBind and onBindWithPayloads fill the holder, and the
 * child click hooks return false unless overridden.
 */
package com.baidu.galdera.music.basic.mlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.galdera.music.basic.allroot.HideableListItem

abstract class ItemProvider<T : HideableListItem>(val context: Context) {

    /**
     * Reads "columns" from bundle, falling back to 1 when bundle is null or has no such key.
     */
    val columns get() = bundle?.getInt("columns", 1) ?: 1

    abstract fun getLayoutId(): Int
    var bundle : Bundle? = null
    abstract fun onBind(viewHolder: BaseItemViewHolder, data: T?, position: Int, type: Int)

    open fun onBindWithPayloads(viewHolder: BaseItemViewHolder, data: T?, position: Int, type: Int, payloads: MutableList<Any>) {
    }

    /**
     * item数据根据viewType判断是否匹配
     */
    abstract fun isMatch(data: T, position: Int, type: Int): Boolean

    open fun createItemView(context: Context): View? {
        return null
    }

    /**
     * Must be assigned before onCreateViewHolder runs, otherwise accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: BaseMultiAdapter<T>

    /**
     * 事件监听需要，默认添加无效id，在createViewHolder之后执行initClickViewIds后就无效了
     */
    val clickViewIds: MutableList<Int> = mutableListOf(-1)

    /**
     * Holds only the most recently created holder; each onCreateViewHolder call replaces it.
     */
    var viewHolder: BaseItemViewHolder? = null

    open fun onCreateViewHolder(parent: ViewGroup): BaseItemViewHolder {
        // A non-null view from createItemView takes precedence; getLayoutId is only used when it
        // returns null.
        val view = createItemView(context) ?: LayoutInflater.from(parent.context)
                .inflate(getLayoutId(), parent, false)
        viewHolder = BaseItemViewHolder(view, mAdapter)
        // Runs after the holder exists, so subclasses can append their ids to the shared
        // clickViewIds list.
        initClickViewIds(clickViewIds)
        return viewHolder!!
    }

    /**
     * 清除所有点击事件View的IDS
     */
    fun clearClickViewIds() {
        clickViewIds.clear()
    }

    open fun onItemChildClick(viewHolder: BaseItemViewHolder, itemView: View, data: T?, position: Int, type: Int, index :Int): Boolean {
        return false
    }

    open fun onItemChildLongClick(viewHolder: BaseItemViewHolder, itemView: View, data: T?, position: Int, type: Int, index: Int): Boolean {
        return false
    }

    /**
     * 自定义点击事件的View，在这里添加
     */
    protected open fun initClickViewIds(customerClickViewIds: MutableList<Int>) {

    }

}
