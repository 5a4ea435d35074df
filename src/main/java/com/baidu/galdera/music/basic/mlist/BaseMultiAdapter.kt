package com.baidu.galdera.music.basic.mlist

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.galdera.music.basic.allroot.HideableListItem

/**
 * A list adapter whose rows are drawn by ItemProviders: header rows, then the items that are not
 * hidden (each by the first item provider whose isMatch accepts it), then the footer rows while the
 * footer is enabled.
 */
open class BaseMultiAdapter<T : HideableListItem>(val context: Context) : RecyclerView.Adapter<BaseItemViewHolder>() {

    /** Every item given to the adapter, hidden ones included. */
    val originData: MutableList<T> = mutableListOf()

    /** The item list the rows are drawn from (the same list as originData; hidden items get no row). */
    val data: MutableList<T> get() = originData

    val headerViewDelegates: MutableList<ItemProvider<HideableListItem>> = mutableListOf()
    private val itemViewDelegates: MutableList<ItemProvider<T>> = mutableListOf()
    private val footerViewDelegates: MutableList<ItemProvider<HideableListItem>> = mutableListOf()

    private var footerEnable = true

    /** Items per loaded page, as the list's owner sets it. */
    var pageSize: Int = Int.MAX_VALUE

    /** The adapter position of the row that last took the focus. */
    var focusPosition: Int = 0

    private val clickListeners = LinkedHashMap<Int, (BaseItemViewHolder, View, T?, Int, Int, Int) -> Unit>()
    private var longClickListener: ((BaseItemViewHolder, View, T?, Int, Int, Int) -> Unit)? = null

    /** The list's own click handler (the song list's HandleUIClickAction): provider, view, item, view id, position, view type. */
    private var itemClickListener: ((ItemProvider<T>, View, T?, Int, Int, Int) -> Unit)? = null

    fun setFooterEnable(enable: Boolean) {
        footerEnable = enable
    }

    fun isFooterEnable(): Boolean = footerEnable

    fun addItemViewDelegate(provider: ItemProvider<T>, bundle: Bundle?) {
        provider.bundle = bundle
        provider.mAdapter = this
        itemViewDelegates.add(provider)
    }

    @Suppress("UNCHECKED_CAST")
    fun addFooterViewDelegate(provider: ItemProvider<HideableListItem>) {
        provider.mAdapter = this as BaseMultiAdapter<HideableListItem>
        if (!footerViewDelegates.contains(provider)) {
            footerViewDelegates.add(provider)
        }
    }

    /** Removes a footer row added by addFooterViewDelegate (MusicSongListFragment, when no more songs come). */
    fun removeFooterViewDelegate(provider: ItemProvider<HideableListItem>) {
        footerViewDelegates.remove(provider)
    }

    /** Listens to clicks on the view of that id in each item row (viewId -1: the whole row). */
    fun addClickListener(viewId: Int = -1, listener: (BaseItemViewHolder, View, T?, Int, Int, Int) -> Unit) {
        clickListeners[viewId] = listener
    }

    /** Row clicks no provider or view-id listener takes, and footer clicks, go to this listener. */
    fun setOnItemClickListener(listener: (ItemProvider<T>, View, T?, Int, Int, Int) -> Unit) {
        itemClickListener = listener
    }

    fun setLongClickListener(listener: (BaseItemViewHolder, View, T?, Int, Int, Int) -> Unit) {
        longClickListener = listener
    }

    /** Replaces all items (null clears the list). */
    fun replaceItems(items: List<T>?) {
        originData.clear()
        if (items != null) {
            originData.addAll(items)
        }
        notifyDataSetChanged()
    }

    fun addItem(item: T, index: Int) {
        originData.add(index.coerceIn(0, originData.size), item)
        notifyDataSetChanged()
    }

    private fun visibleItems(): List<T> = originData.filter { !it.isHideBaseListItem }

    private fun footerCount(): Int = if (footerEnable) footerViewDelegates.size else 0

    /** True when the position is an item row (neither header nor footer). */
    fun isItem(position: Int): Boolean {
        val index = position - headerViewDelegates.size
        return index >= 0 && index < visibleItems().size
    }

    override fun getItemCount(): Int = headerViewDelegates.size + visibleItems().size + footerCount()

    /**
     * Headers and footers are numbered after the item providers: item provider i is type i, header
     * j is type HEADER_BASE + j, footer k is FOOTER_BASE + k. An item no provider accepts is type -1
     * and gets an empty row.
     */
    override fun getItemViewType(position: Int): Int {
        val headers = headerViewDelegates.size
        val items = visibleItems()
        if (position < headers) {
            return HEADER_BASE + position
        }
        val index = position - headers
        if (index < items.size) {
            val item = items[index]
            itemViewDelegates.forEachIndexed { i, provider ->
                if (provider.isMatch(item, index, items.size)) {
                    return i
                }
            }
            return -1
        }
        return FOOTER_BASE + (index - items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        return when {
            viewType >= FOOTER_BASE -> footerViewDelegates[viewType - FOOTER_BASE].let { footer ->
                footer.onCreateViewHolder(parent).also { holder ->
                    @Suppress("UNCHECKED_CAST")
                    holder.itemView.setOnClickListener { v ->
                        itemClickListener?.invoke(footer as ItemProvider<T>, v, null, -1, holder.adapterPosition, viewType)
                    }
                }
            }
            viewType >= HEADER_BASE -> headerViewDelegates[viewType - HEADER_BASE].onCreateViewHolder(parent)
            viewType >= 0 -> itemViewDelegates[viewType].onCreateViewHolder(parent).also { bindListeners(it, viewType) }
            else -> BaseItemViewHolder(View(parent.context), this)
        }
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        val viewType = holder.itemViewType
        val items = visibleItems()
        when {
            viewType >= FOOTER_BASE -> footerViewDelegates[viewType - FOOTER_BASE].onBind(holder, null, position, items.size)
            viewType >= HEADER_BASE -> headerViewDelegates[viewType - HEADER_BASE].onBind(holder, null, position, items.size)
            viewType >= 0 -> {
                val index = position - headerViewDelegates.size
                itemViewDelegates[viewType].onBind(holder, items.getOrNull(index), index, items.size)
                holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        focusPosition = holder.adapterPosition
                    }
                }
            }
        }
    }

    /**
     * Clicks on a row go first to its provider's onItemChildClick, then (when the provider did not
     * take them) to the listener registered for that view id, else to the item-click listener; the last argument
     * of the view-id listener is the view id.
     */
    private fun bindListeners(holder: BaseItemViewHolder, viewType: Int) {
        val provider = itemViewDelegates[viewType]
        val ids = LinkedHashSet<Int>(provider.clickViewIds)
        ids.addAll(clickListeners.keys)
        for (id in ids) {
            val view = if (id == -1) holder.itemView else holder.itemView.findViewById<View>(id) ?: continue
            view.setOnClickListener { v ->
                val index = holder.adapterPosition - headerViewDelegates.size
                val item = visibleItems().getOrNull(index)
                if (!provider.onItemChildClick(holder, v, item, index, viewType, id)) {
                    clickListeners[id]?.invoke(holder, v, item, index, viewType, id)
                        ?: itemClickListener?.invoke(provider, v, item, id, index, viewType)
                }
            }
        }
        holder.itemView.setOnLongClickListener { v ->
            val index = holder.adapterPosition - headerViewDelegates.size
            val item = visibleItems().getOrNull(index)
            if (provider.onItemChildLongClick(holder, v, item, index, viewType, -1)) {
                true
            } else {
                val listener = longClickListener
                listener?.invoke(holder, v, item, index, viewType, -1)
                listener != null
            }
        }
    }

    companion object {
        const val HEADER_BASE = 100000
        const val FOOTER_BASE = 200000
    }
}
