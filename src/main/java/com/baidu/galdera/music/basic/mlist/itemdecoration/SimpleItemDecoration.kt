/*
 * Adds spacing around and between the items of a RecyclerView whose adapter is a BaseMultiAdapter,
 * and paints that spacing with the Divider's paint. getItemOffsets and onDraw apply the same
 * adapter and layout-manager guards and branch the same way. A GridLayoutManager gets per-row and
 * per-column gaps; any other LinearLayoutManager gets one gap before each item past the header
 * delegates. The draw methods repeat the offset rules so that bands land only in reserved space,
 * and drawGridDividers calls getItemOffsets again to size its corner extensions. All sizes and the
 * paint are read from divider on every call; nothing is cached.
 */
package com.baidu.galdera.music.basic.mlist.itemdecoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.galdera.music.basic.mlist.BaseMultiAdapter

/**
 * Keeps no state besides divider, so every offset and band is recomputed on each pass from the
 * current adapter, layout manager and child views.
 */
class SimpleItemDecoration(val divider: Divider) : RecyclerView.ItemDecoration() {

    /**
     * Runs once per child during layout. What it writes to outRect becomes this decoration's share
     * of the space around the child, and drawGridDividers later calls it again to read that share
     * back.
     */
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // The default implementation zeroes outRect, so an empty adapter, or any early return
        // below, leaves the child with no spacing from this decoration.
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (itemCount <= 0) return
        // Only a BaseMultiAdapter is handled, because the linear path needs its header count and
        // isItem check; this test is also what lets the cast further down succeed.
        if (parent.adapter !is BaseMultiAdapter<*>) return
        val layoutManager = parent.layoutManager
        // GridLayoutManager is tested first because it is a subclass of LinearLayoutManager; in
        // the other order, grids would fall into the linear branch. Any other layout manager gets
        // no offset.
        if (layoutManager is GridLayoutManager) {
            applyGridOffset(layoutManager.spanCount, outRect, view, parent, state)
        } else if (layoutManager is LinearLayoutManager) {
            val isVertical = layoutManager.orientation == LinearLayoutManager.VERTICAL
            applyLinearOffset(
                outRect, view, parent, state, isVertical, parent.adapter as BaseMultiAdapter<*>
            )
        }
    }

    /**
     * Reserves one gap on the leading side of an item: above it in a vertical list, left of it in
     * a horizontal one. No gap is added after the last item.
     */
    private fun applyLinearOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        isVertical: Boolean,
        adapter: BaseMultiAdapter<*>
    ) {
        val position = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns RecyclerView.NO_POSITION, which is negative, when the
        // view has no adapter position, for example while it is being removed; such views keep
        // zero offsets.
        if (position < 0) return
        if (adapter.isItem(position).not()) return
        // Only positions strictly greater than the header delegate count get a gap. With 2 header
        // delegates, positions 0, 1 and 2 get none, and position 3 is the first to get one.
        // drawLinearDividers uses the same test.
        if (position > adapter.headerViewDelegates.size) {
            if (isVertical) {
                // The gap holds the margin on both sides of the band plus the band itself. With
                // margin top 4, bottom 6 and horizontal spacing 2, the item is pushed down 12.
                // With no margin rect, only the spacing is reserved.
                outRect.top =
                    divider.getDividerMarginRect()?.let {
                        it.top + it.bottom + divider.getHorizontalSpacing()
                    } ?: run {
                        divider.getHorizontalSpacing()
                    }
            } else {
                // Horizontal lists put the same kind of sum on the left, built from the margin's
                // left and right and, here too, from getHorizontalSpacing.
                outRect.left =
                    divider.getDividerMarginRect()?.let {
                        it.left + it.right + divider.getHorizontalSpacing()
                    } ?: run {
                        divider.getHorizontalSpacing()
                    }
            }
        }
    }

    /**
     * Gives each cell a margin chosen by its row (first, last or middle) and its column (first,
     * last or middle), both derived from the adapter position and spanCount. Each inner gap is
     * split in half between the two cells beside it. Outer columns get getRecyclerViewPadding on
     * their outer side, the first row gets no top margin and the last row no bottom margin.
     */
    private fun applyGridOffset(
        spanCount: Int,
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val divider = divider
        val position = parent.getChildAdapterPosition(view)
        // The halves use integer division, so an odd spacing loses a pixel: getVerticalSpacing 9
        // gives 4 on each side of a column gap, 8 in total. spacingHorizontal comes from
        // getVerticalSpacing and spacingVertical from getHorizontalSpacing.
        val spacingHorizontal = divider.getVerticalSpacing() / 2
        val spacingVertical = divider.getHorizontalSpacing() / 2

        val count = parent.adapter?.itemCount ?: 0
        // Views with no position, or with a position at or beyond the current item count, keep the
        // zero offsets set by super.
        if (position < 0 || count <= position) return
        // The first-row test runs before the last-row test, so when every item fits in one row
        // (count 2 with span 3) the items take this branch: no top margin, but a bottom one.
        if (position < spanCount) {
            // The column is position % spanCount; with span 3, position 4 is column 1. When
            // spanCount is 1 the 0 case always matches first, so the single column gets padding on
            // the left and half spacing on the right.
            when (position % spanCount) {
                0 -> outRect.set(
                    divider.getRecyclerViewPadding(), 0, spacingHorizontal, spacingVertical
                )
                spanCount - 1 -> outRect.set(
                    spacingHorizontal, 0, divider.getRecyclerViewPadding(), spacingVertical
                )
                else -> outRect.set(
                    spacingHorizontal, 0, spacingHorizontal, spacingVertical
                )
            }
        } else if (position / spanCount == (count - 1) / spanCount) {
            // Reached when position lies in the same row as the last position, count - 1. Those
            // positions form the bottom row.
            // For example, count 10 and span 3 give position 9 only.
            when (position % spanCount) {
                0 -> outRect.set(
                    divider.getRecyclerViewPadding(), spacingVertical, spacingHorizontal, 0
                )
                spanCount - 1 -> outRect.set(
                    spacingHorizontal, spacingVertical, divider.getRecyclerViewPadding(), 0
                )
                else -> outRect.set(
                    spacingHorizontal, spacingVertical, spacingHorizontal, 0
                )
            }
        } else {
            // Middle rows get half spacing at top and bottom, so two stacked rows meet with a full
            // gap: getHorizontalSpacing 10 gives 5 + 5.
            when (position % spanCount) {
                0 -> outRect.set(
                    divider.getRecyclerViewPadding(),
                    spacingVertical,
                    spacingHorizontal,
                    spacingVertical
                )
                spanCount - 1 -> outRect.set(
                    spacingHorizontal,
                    spacingVertical,
                    divider.getRecyclerViewPadding(),
                    spacingVertical
                )
                else -> outRect.set(
                    spacingHorizontal, spacingVertical, spacingHorizontal, spacingVertical
                )
            }
        }
    }

    /**
     * Draws beneath the item views after layout, using the same guards and dispatch order as
     * getItemOffsets, so bands appear only where that method reserved space.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (itemCount <= 0) return
        if (parent.adapter !is BaseMultiAdapter<*>) return
        // GridLayoutManager must stay ahead of LinearLayoutManager in this when, for the same
        // subclass reason as in getItemOffsets; other layout managers draw nothing.
        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> drawGridDividers(layoutManager.spanCount, c, parent, state)
            is LinearLayoutManager -> {
                drawLinearDividers(
                    c,
                    parent,
                    state,
                    layoutManager.orientation == LinearLayoutManager.VERTICAL,
                    parent.adapter as BaseMultiAdapter<*>
                )
            }
            else -> {

            }
        }
    }

    /**
     * Walks only the children currently attached, not the whole adapter, and draws one band per
     * eligible child in the gap that applyLinearOffset put before it.
     */
    private fun drawLinearDividers(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
        isVertical: Boolean,
        adapter: BaseMultiAdapter<*>
    ) {
        val itemCount = parent.childCount
        for (index in 0 until itemCount) {
            val view = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(view)
            if (position < 0) continue
            if (adapter.isItem(position).not()) continue
            // Same eligibility test as applyLinearOffset; without it, bands would be painted where
            // no space was reserved, over neighbouring items.
            if (position > adapter.headerViewDelegates.size) {
                if (isVertical) {
                    // The band is inset horizontally by the margin's left and right and sits
                    // margin.bottom above the view's top, with the spacing as its thickness. With
                    // margin top 4, bottom 6, spacing 2 and view.top 100, the reserved gap runs
                    // from 88 to 100 and the band covers 92 to 94, leaving 4 above it and 6 below.
                    canvas.drawRect(
                        view.left.toFloat() + (divider.getDividerMarginRect()?.left ?: 0),
                        view.top.toFloat() - (divider.getDividerMarginRect()?.bottom
                            ?: 0) - divider.getHorizontalSpacing(),
                        view.right.toFloat() - (divider.getDividerMarginRect()?.right ?: 0),
                        view.top.toFloat() - (divider.getDividerMarginRect()?.bottom ?: 0),
                        divider.getPaint()
                    )
                } else {
                    // The vertical case turned on its side: the band ends margin.right to the left
                    // of the view, is as wide as the spacing, and is inset vertically by the
                    // margin's top and bottom.
                    canvas.drawRect(
                        view.left.toFloat() - (divider.getDividerMarginRect()?.right
                            ?: 0) - divider.getHorizontalSpacing(),
                        view.top.toFloat() + (divider.getDividerMarginRect()?.top ?: 0),
                        view.left.toFloat() - (divider.getDividerMarginRect()?.right ?: 0),
                        view.bottom.toFloat() - (divider.getDividerMarginRect()?.bottom ?: 0),
                        divider.getPaint()
                    )
                }
            }
        }
    }

    /**
     * Paints the gaps that applyGridOffset reserved around each attached cell, choosing side bands
     * and top and bottom bands by the same row and column cases. Both cells beside a gap paint
     * into it, so their bands meet or overlap instead of leaving holes, and outer padding is never
     * painted.
     */
    private fun drawGridDividers(
        spanCount: Int,
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val divider = divider
        // Side bands are half of getVerticalSpacing as a float, so 9 gives 4.5 here where the
        // offsets used 4.
        val spacingHorizontal = divider.getVerticalSpacing() / 2f
        // Top and bottom bands use the full getHorizontalSpacing, because the cell above and the
        // cell below each paint a band of that height across the same gap. With spacing 10, the
        // offsets make a 10-pixel gap and both bands cover all of it.
        val spacingVertical = divider.getHorizontalSpacing().toFloat()

        val itemCount = parent.childCount
        for (childIndex in 0 until itemCount) {
            val view = parent.getChildAt(childIndex)
            val index = parent.getChildAdapterPosition(view)
            if (index < 0) continue
            // Holds the sum of the offsets of decorations registered before this one. RecyclerView
            // adds every decoration's offsets together, and the bands below are placed past this
            // sum, treating the earlier decorations' space as lying next to the view.
            var selfDecoratorRect = Rect()
            var decorationIndex = 0
            val decorationCount = parent.itemDecorationCount
            // Finds this decoration's index in the parent's list; the labelled break stops at the
            // first match.
            lv@ while (decorationIndex < decorationCount) {
                if (parent.getItemDecorationAt(decorationIndex) == this) {
                    break@lv
                }
                decorationIndex++
            }
            // not attached to the parent: no decorations are counted before this one
            if (decorationIndex >= decorationCount) {
                decorationIndex = 0
            }

            // Each earlier decoration gets a fresh Rect, so one decoration's values cannot mix
            // into the next before they are added up.
            for (i in 0 until decorationIndex) {
                val rect = Rect()
                parent.getItemDecorationAt(i).getItemOffsets(rect, view, parent, state)
                selfDecoratorRect.left += rect.left
                selfDecoratorRect.right += rect.right
                selfDecoratorRect.top += rect.top
                selfDecoratorRect.bottom += rect.bottom
            }

            val self = Rect()
            // This decoration's own offsets for the view. They are recomputed so bands can be
            // stretched across the cell's own margin, filling the corners where a side band meets
            // a top or bottom band.
            getItemOffsets(self, view, parent, state)

            // Row and column here come from the adapter position, as in getItemOffsets.
            if (index < spanCount) {
                // First row: no top band, which matches the zero top margin from applyGridOffset.
                when ((index + 0) % spanCount) {
                    // Column 0 draws no left band, because its left side holds recycler padding,
                    // not a gap. Its right band runs down past self.bottom to fill the lower
                    // corner.
                    0 -> {
                        // 右边
                        canvas.drawRect(
                            (view.right + selfDecoratorRect.right).toFloat(),
                            view.top.toFloat(),
                            (view.right + spacingHorizontal + selfDecoratorRect.right),
                            (view.bottom + self.bottom + selfDecoratorRect.bottom).toFloat(),
                            divider.getPaint()
                        )
                        // 下边
                        canvas.drawRect(
                            view.left.toFloat(),
                            (view.bottom + selfDecoratorRect.bottom).toFloat(),
                            view.right + self.right + selfDecoratorRect.right.toFloat(),
                            (view.bottom + selfDecoratorRect.bottom + spacingVertical),
                            divider.getPaint()
                        )
                    }
                    // The last column draws no right band, for the same padding reason. Its bottom
                    // band starts at the outer edge of its left margin, so it joins the
                    // neighbouring cell's band.
                    spanCount - 1 -> {
                        // 左边
                        canvas.drawRect(
                            view.left - selfDecoratorRect.left - spacingHorizontal,
                            view.top.toFloat(),
                            view.left.toFloat() - selfDecoratorRect.left,
                            (view.bottom + self.bottom + selfDecoratorRect.bottom).toFloat(),
                            divider.getPaint()
                        )
                        // 下边
                        canvas.drawRect(
                            (view.left.toFloat() - selfDecoratorRect.left - self.left),
                            (view.bottom + selfDecoratorRect.bottom.toFloat()),
                            view.right.toFloat(),
                            (view.bottom + selfDecoratorRect.bottom + spacingVertical),
                            divider.getPaint()
                        )
                    }
                    else -> {
                        // 左边
                        canvas.drawRect(
                            view.left - spacingHorizontal - selfDecoratorRect.left,
                            view.top.toFloat(),
                            view.left.toFloat() - selfDecoratorRect.left,
                            (view.bottom + self.bottom + selfDecoratorRect.bottom).toFloat(),
                            divider.getPaint()
                        )
                        // 右边
                        canvas.drawRect(
                            view.right.toFloat() + selfDecoratorRect.right,
                            view.top.toFloat(),
                            view.right + spacingHorizontal + selfDecoratorRect.right,
                            (view.bottom + self.bottom + selfDecoratorRect.bottom).toFloat(),
                            divider.getPaint()
                        )
                        // 下边
                        canvas.drawRect(
                            view.left.toFloat() - selfDecoratorRect.left - self.left,
                            (view.bottom + selfDecoratorRect.bottom.toFloat()),
                            view.right.toFloat() + selfDecoratorRect.right + self.right,
                            (view.bottom + selfDecoratorRect.bottom + spacingVertical),
                            divider.getPaint()
                        )

                    }
                }
            } else {
                // The adapter is non-null here because onDraw returned early when it was null.
                // This mirrors the bottom-row test of applyGridOffset: the row holding the last
                // adapter position gets no bottom band.
                if (index / spanCount == (parent.adapter!!.itemCount - 1) / spanCount) {
                    // Last row: the side bands start self.top plus the earlier offsets above the
                    // view, covering the top corners, and stop at view.bottom because no bottom
                    // gap was reserved.
                    when ((index + 0) % spanCount) {
                        0 -> {
                            // 右边
                            canvas.drawRect(
                                (view.right + selfDecoratorRect.right).toFloat(),
                                (view.top - selfDecoratorRect.top - self.top).toFloat(),
                                (view.right + spacingHorizontal + selfDecoratorRect.right),
                                (view.bottom.toFloat()),
                                divider.getPaint()
                            )
                            // 上边
                            canvas.drawRect(
                                view.left.toFloat(),
                                (view.top - selfDecoratorRect.top - spacingVertical),
                                view.right + self.right + selfDecoratorRect.right.toFloat(),
                                (view.top - selfDecoratorRect.top.toFloat()),
                                divider.getPaint()
                            )
                        }
                        spanCount - 1 -> {
                            // 左边
                            canvas.drawRect(
                                view.left - selfDecoratorRect.left - spacingHorizontal,
                                (view.top - selfDecoratorRect.top - self.top).toFloat(),
                                view.left.toFloat() - selfDecoratorRect.left,
                                (view.bottom.toFloat()),
                                divider.getPaint()
                            )
                            // 上边
                            canvas.drawRect(
                                (view.left.toFloat() - selfDecoratorRect.left - self.left),
                                (view.top.toFloat() - selfDecoratorRect.top - spacingVertical),
                                view.right.toFloat(),
                                (view.top.toFloat() - selfDecoratorRect.top),
                                divider.getPaint()
                            )
                        }
                        else -> {
                            // 左边
                            canvas.drawRect(
                                view.left - spacingHorizontal - selfDecoratorRect.left,
                                (view.top - selfDecoratorRect.top - self.top).toFloat(),
                                view.left.toFloat() - selfDecoratorRect.left,
                                (view.bottom.toFloat()),
                                divider.getPaint()
                            )
                            // 右边
                            canvas.drawRect(
                                view.right.toFloat() + selfDecoratorRect.right,
                                (view.top - selfDecoratorRect.top - self.top).toFloat(),
                                view.right + spacingHorizontal + selfDecoratorRect.right,
                                (view.bottom.toFloat()),
                                divider.getPaint()
                            )
                            // 上边
                            canvas.drawRect(
                                view.left.toFloat() - selfDecoratorRect.left - self.left,
                                (view.top.toFloat() - selfDecoratorRect.top - spacingVertical),
                                view.right.toFloat() + selfDecoratorRect.right + self.right,
                                (view.top.toFloat() - selfDecoratorRect.top),
                                divider.getPaint()
                            )
                        }
                    }
                } else {
                    // Middle rows draw both top and bottom bands, so each gap between rows is
                    // painted twice: by the bottom band of the row above and by the top band of
                    // the row below.
                    when ((index + 0) % spanCount) {
                        0 -> {
                            // 右边
                            canvas.drawRect(
                                (view.right + selfDecoratorRect.right).toFloat(),
                                (view.top - selfDecoratorRect.top - self.top).toFloat(),
                                (view.right + selfDecoratorRect.right + spacingHorizontal),
                                (view.bottom + self.bottom + selfDecoratorRect.bottom).toFloat(),
                                divider.getPaint()
                            )
                            // 上边
                            canvas.drawRect(
                                view.left.toFloat(),
                                (view.top - selfDecoratorRect.top - spacingVertical),
                                view.right + self.right + selfDecoratorRect.right.toFloat(),
                                (view.top - selfDecoratorRect.top.toFloat()),
                                divider.getPaint()
                            )
                            // 下边
                            canvas.drawRect(
                                view.left.toFloat(),
                                (view.bottom + selfDecoratorRect.bottom).toFloat(),
                                view.right + self.right + selfDecoratorRect.right.toFloat(),
                                (view.bottom + selfDecoratorRect.bottom + spacingVertical),
                                divider.getPaint()
                            )
                        }
                        // In the last column of a middle row, the top and bottom bands stop at
                        // view.right, leaving the right-hand padding unpainted.
                        spanCount - 1 -> {
                            // 左边
                            canvas.drawRect(
                                (view.left.toFloat() - selfDecoratorRect.left - spacingHorizontal),
                                (view.top.toFloat() - selfDecoratorRect.top - self.top),
                                view.left.toFloat() - selfDecoratorRect.left,
                                (view.bottom + self.bottom + selfDecoratorRect.bottom).toFloat(),
                                divider.getPaint()
                            )
                            // 上边
                            canvas.drawRect(
                                (view.left.toFloat() - selfDecoratorRect.left - self.left),
                                (view.top - selfDecoratorRect.top - spacingVertical),
                                view.right.toFloat(),
                                (view.top.toFloat() - selfDecoratorRect.top),
                                divider.getPaint()
                            )
                            // 下边
                            canvas.drawRect(
                                view.left.toFloat() - selfDecoratorRect.left - self.left,
                                (view.bottom + selfDecoratorRect.bottom.toFloat()),
                                view.right.toFloat(),
                                (view.bottom.toFloat() + selfDecoratorRect.bottom + spacingVertical),
                                divider.getPaint()
                            )
                        }
                        else -> {
                            // 左边
                            canvas.drawRect(
                                view.left.toFloat() - selfDecoratorRect.left - spacingHorizontal,
                                (view.top.toFloat() - selfDecoratorRect.top - self.top),
                                view.left.toFloat() - selfDecoratorRect.left,
                                (view.bottom + self.bottom + selfDecoratorRect.bottom).toFloat(),
                                divider.getPaint()
                            )
                            // 右边
                            canvas.drawRect(
                                (view.right.toFloat() + selfDecoratorRect.right),
                                (view.top.toFloat() - selfDecoratorRect.top - self.top),
                                view.right + selfDecoratorRect.right + spacingHorizontal,
                                (view.bottom + self.bottom + selfDecoratorRect.bottom).toFloat(),
                                divider.getPaint()
                            )
                            // 上边
                            canvas.drawRect(
                                view.left.toFloat() - selfDecoratorRect.left - self.left,
                                (view.top - selfDecoratorRect.top - spacingVertical),
                                view.right.toFloat() + selfDecoratorRect.right + self.right,
                                (view.top.toFloat() - selfDecoratorRect.top),
                                divider.getPaint()
                            )
                            // 下边
                            canvas.drawRect(
                                view.left.toFloat() - selfDecoratorRect.left - self.left,
                                (view.bottom + selfDecoratorRect.bottom.toFloat()),
                                view.right.toFloat() + selfDecoratorRect.right + self.right,
                                (view.bottom.toFloat() + selfDecoratorRect.bottom + spacingVertical),
                                divider.getPaint()
                            )
                        }
                    }
                }
            }
        }
    }
}
