/*
 * Base RecyclerView adapter that inflates one item layout per data entry and can put a single
 * header row in front of them. All header views go into one lazily built LinearLayout, which takes
 * adapter position 0 once it holds a child. Item count, view type, binding and clicks all shift by
 * getHeaderCount, so subclasses see only data indices in convert and in the click callback.
 */
package com.baidu.mix.base

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IntRange
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.baidu.galdera.core.GaldeRaContext

abstract class BaseMixRecycleAdapter<T, VH : BaseMixViewHolder>
constructor(
    @LayoutRes private val layoutResId: Int,
    dataList: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    /**
     * TYPE_HEADER is returned only for position 0, and only while the header layout has children.
     * Every other row is TYPE_NORMAL.
     */
    companion object {
        const val TYPE_NORMAL = 0x00000000
        const val TYPE_HEADER = 0x00000001
    }

    val res: Resources = GaldeRaContext.getInstance().resources

    /**
     * The first addHeaderView call sets this, so orientation and layout params come only from that
     * first call. Later calls just append views.
     */
    private var isInitialized: Boolean = false

    var dataList: MutableList<T> = (dataList ?: ArrayList())
        internal set

    private var onItemClickListener:
            ((adapter: BaseMixRecycleAdapter<*, *>, v: View, position: Int) -> Unit)? = null


    /**
     * A single container shared by every header view. It is built on first use, which includes the
     * first hasHeaderLayout check.
     */
    private val headerLayout: LinearLayout by lazy {
        LinearLayout(GaldeRaContext.getInstance())
    }

    fun addHeaderView(
            layoutResId: Int,
            orientation: Int = LinearLayout.VERTICAL,
            layoutParams: RecyclerView.LayoutParams?
    ) {
        // The view is inflated with no parent, so it carries no layout params until it is added to
        // headerLayout.
        val contentView = LayoutInflater.from(GaldeRaContext.getInstance()).inflate(layoutResId, null, false)
        addHeaderView(contentView, orientation, layoutParams)
    }

    fun addHeaderView(
        view: View,
        orientation: Int = LinearLayout.VERTICAL,
        layoutParams: RecyclerView.LayoutParams?
    ) {
        if (!isInitialized) {
            isInitialized = true
            headerLayout.orientation = orientation
            // Caller params win. Otherwise a vertical header fills the width and wraps its height,
            // and a horizontal one wraps its width and fills the height.
            headerLayout.layoutParams = layoutParams ?: if (orientation == LinearLayout.VERTICAL) {
                RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else {
                RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
        headerLayout.addView(view)
    }

    /**
     * With a header and 3 items there are positions 0 to 3: position 0 is the header and positions
     * 1 to 3 are normal rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasHeaderLayout() && position == 0) TYPE_HEADER else TYPE_NORMAL
    }

    fun hasHeaderLayout(): Boolean {
        return headerLayout.childCount > 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder: VH
        if (viewType == TYPE_HEADER) {
            (headerLayout.parent as? ViewGroup)?.removeView(headerLayout)
            holder = BaseMixViewHolder(headerLayout) as VH
        } else {
            val contentView = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
            holder = BaseMixViewHolder(contentView) as VH
            // Only normal rows get the click listener and the creation hook. The header row gets
            // neither.
            bindViewClickListener(holder, viewType)
            onItemViewHolderCreated(holder, viewType)
        }
        return holder
    }

    fun getDefItemCount(): Int {
        return dataList.size
    }

    override fun getItemCount(): Int {
        return getHeaderCount() + getDefItemCount()
    }

    fun getHeaderCount(): Int {
        return if (hasHeaderLayout()) 1 else 0
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType != TYPE_HEADER) {
            // Converts the adapter position to a data index. With a header, position 2 becomes
            // index 1.
            val realPosition = position - getHeaderCount()
            convert(holder, realPosition, getItem(realPosition))
        }
    }

    protected abstract fun convert(holder: VH, position: Int, item: T)

    protected open fun onItemViewHolderCreated(viewHolder: VH, viewType: Int) {}

    open fun getItem(@IntRange(from = 0) position: Int): T {
        return dataList[position]
    }

    /**
     * A null list is ignored. Otherwise the contents are copied into the existing dataList object
     * and the whole list is redrawn.
     */
    open fun setList(list: MutableList<T>?) {
        if (list != null) {
            dataList.clear()
            dataList.addAll(list)
            notifyDataSetChanged()
        }
    }

    open fun getItemOrNull(@IntRange(from = 0) position: Int): T? {
        return dataList.getOrNull(position)
    }

    protected open fun bindViewClickListener(viewHolder: VH, viewType: Int) {
        viewHolder.itemView.setOnClickListener {
            // With a header, adapterPosition 3 gives data position 2. If the holder has no
            // position, for example after its row was removed, the click is dropped.
            val position = viewHolder.adapterPosition - getHeaderCount()
            if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            onItemClick(it, position)
        }
    }

    /**
     * The listener receives the data index, not the adapter position.
     */
    protected open fun onItemClick(v: View, position: Int) {
        onItemClickListener?.invoke(this, v, position)
    }


    fun setOnItemClickListener(
            listener: (adapter: BaseMixRecycleAdapter<*, *>, v: View, position: Int) -> Unit
    ) {
        onItemClickListener = listener
    }

}
