package com.baidu.carlife.music.basic.mlist.layoutmanager.page

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out in pages of [columns] x [rows] cells that follow each other horizontally, each
 * page as wide as the list; within a page the cells fill row by row. Pages turn with
 * PagingScrollHelper, which scrolls by the list's width.
 */
class HorizontalPageLayoutManager @JvmOverloads constructor(
    private val columns: Int,
    private val rows: Int = 1
) : RecyclerView.LayoutManager() {

    private var offsetX = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally(): Boolean = true

    private fun pageWidth() = width - paddingLeft - paddingRight

    private fun cellOf(position: Int): Rect {
        val perPage = columns * rows
        val cellWidth = pageWidth() / columns
        val cellHeight = (height - paddingTop - paddingBottom) / rows
        val inPage = position % perPage
        val left = paddingLeft + position / perPage * pageWidth() + inPage % columns * cellWidth
        val top = paddingTop + inPage / columns * cellHeight
        return Rect(left, top, left + cellWidth, top + cellHeight)
    }

    private fun maxOffset(): Int {
        val pages = (itemCount + columns * rows - 1) / (columns * rows)
        return maxOf(0, (pages - 1) * pageWidth())
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            offsetX = 0
            return
        }
        offsetX = offsetX.coerceIn(0, maxOffset())
        fill(recycler, state)
    }

    /** Only the cells that show in the list's window [offsetX, offsetX + page width) get a view. */
    private fun fill(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val visible = Rect(paddingLeft + offsetX, 0, paddingLeft + offsetX + pageWidth(), height)
        for (i in 0 until state.itemCount) {
            val cell = cellOf(i)
            if (!Rect.intersects(cell, visible)) continue
            val view: View = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, pageWidth() - cell.width(), height - paddingTop - paddingBottom - cell.height())
            layoutDecoratedWithMargins(view, cell.left - offsetX, cell.top, cell.right - offsetX, cell.bottom)
        }
        for (scrap in recycler.scrapList.toList()) {
            recycler.recycleView(scrap.itemView)
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val target = (offsetX + dx).coerceIn(0, maxOffset())
        val moved = target - offsetX
        offsetX = target
        fill(recycler, state)
        return moved
    }

    override fun computeHorizontalScrollOffset(state: RecyclerView.State): Int = offsetX

    override fun computeHorizontalScrollRange(state: RecyclerView.State): Int = maxOffset() + pageWidth()

    override fun computeHorizontalScrollExtent(state: RecyclerView.State): Int = pageWidth()
}
