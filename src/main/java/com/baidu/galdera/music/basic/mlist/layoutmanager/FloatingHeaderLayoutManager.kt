/*
 * Lays out a vertical list by hand while keeping chosen adapter positions pinned as stacked
 * headers at the top. Each laid-out position gets a FloatingItem holding its content-space start
 * and end offsets and a screen rectangle, and its height with margins is cached by position.
 * scrollOffset ties the two spaces together, so a screen top equals the content offset minus
 * scrollOffset. onLayoutChildren rebuilds the visible window from the cached heights,
 * scrollVerticallyBy shifts every record and child and then recycles at one edge while filling the
 * other, and both finish by repositioning the pinned headers. Scroll range and offset are exact
 * once every position has been measured and are otherwise estimated from the visible items'
 * average height.
 */
package com.baidu.galdera.music.basic.mlist.layoutmanager

import android.graphics.Rect
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.InvocationTargetException

/**
 * Positions listed here are not recycled by scrolling when they leave the screen and reuse one
 * cached view per layout pass. The list order sets the stacking, since each header is pushed only
 * by the entry after it in the list.
 */
class FloatingHeaderLayoutManager(private val floatingPositionList: List<Int> = ArrayList<Int>()) : RecyclerView.LayoutManager() {

    private var cachedList: ArrayList<*>? = null
    private var mAttachedScrap: ArrayList<RecyclerView.ViewHolder>? = null
    /**
     * One record per adapter position that has been laid out. Records stay after their views are
     * recycled, so their offsets still serve fillChildren, appendItem and the scroll estimates.
     */
    private val mSparseArray = SparseArray<FloatingItem>()
    /**
     * Holds, for each floating position, the record whose view obtainView hands back, so a pinned
     * header keeps the same view instead of binding a new one; emptied on every layout pass.
     */
    private val mViewCache = SparseArray<FloatingItem>()
    /**
     * Range used to clamp scrolling: the exact sum of cached heights once every position has a
     * record, otherwise an estimate.
     */
    private var totalHeight = 0
    /**
     * Visible content height, computed only in fillChildren, so scrolling clamps against the value
     * from the last layout pass.
     */
    private var scrollExtent = 0
    /**
     * First and last positions of the laid-out window; the edge recycling and filling methods move
     * them one step at a time.
     */
    private var mFirstVisiblePosition = 0
    /**
     * Height of each measured position including its top and bottom margins; positions never
     * measured read as 0.
     */
    private val sparseIntArray: SparseIntArray = SparseIntArray()
    /**
     * Pixels scrolled from the top of the content, kept between 0 and totalHeight - scrollExtent
     * by scrollVerticallyBy.
     */
    private var scrollOffset: Int = 0

    private var lastVisiblePosition: Int = -1

    private val mFloatingViews = mutableListOf<View>()

    /**
     * startOffset and endOffset are content-space edges including margins, so one item's endOffset
     * is the next one's startOffset; rect is the view's frame on screen without margins.
     */
    inner class FloatingItem {
        var startOffset = 0
        var endOffset = 0
        var position = 0
        var view: View? = null
        var rect = Rect()
        var visible = true
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // An empty adapter drops all views and cached measurements and returns to the top, so a
        // later refill starts from offset 0.
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            mSparseArray.clear()
            sparseIntArray.clear()
            mViewCache.clear()
            mFloatingViews.clear()
            scrollOffset = 0
            return
        }
        // Every view is scrapped and the pinned-view cache emptied, so the fill below obtains
        // views again and picks fresh ones for the headers.
        detachAndScrapAttachedViews(recycler)
        mViewCache.clear()
        mFloatingViews.clear()
        fillChildren(recycler, state)
    }

    private fun fillChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        var pos = 0
        var height = 0
        // Walks the cached heights to find the item covering scrollOffset; on the first layout the
        // cache is empty, so the walk is skipped and filling starts at position 0. Example:
        // heights of 100 with scrollOffset 250 stop at pos 3 with height 300, then step back to
        // pos 2 with height 200, the content top of the item holding offset 250.
        while (sparseIntArray.size() != 0) {
            if (pos < itemCount - 1) {
                height += sparseIntArray.get(pos)
                ++pos
            } else {
                break
            }
            if (height - scrollOffset >= 0) {
                --pos
                height -= sparseIntArray.get(pos)
                break
            }
        }

        mFirstVisiblePosition = pos
        val childHeightSpace = getHeight() - getPaddingTop() - getPaddingBottom()
        // Fills downward until the accumulated height passes the bottom of the visible space or
        // the adapter runs out; the loop ends one past the last filled position, which the
        // decrement below undoes.
        do {
            height += fillItem(recycler, state, pos)
            pos++
        } while ((height <= scrollOffset + childHeightSpace) && (pos != itemCount))
        //修正顺滑地铺满屏幕的过程中和滚动至最接近屏幕边缘时，子item的位置数值
        pos--
        lastVisiblePosition = pos

        updateFloatingHeaders(recycler)

        // The exact sum is used only when every position has a record; otherwise the range is
        // estimated from the visible items.
        totalHeight = if (this.mSparseArray.size() >= getItemCount()) {
            this.sumItemHeights()
        } else {
            computeVerticalScrollRange(state)
        }
        scrollExtent = this.computeVerticalScrollExtent(state)
    }

    private fun layoutItem(pos: Int, recycler: RecyclerView.Recycler): Int {
        // Expects fillItem, appendItem, prependItem or the header pass to have stored the record
        // and its view for pos first.
        val item = mSparseArray.get(pos)!!
        val view = item.view
        addView(view)
        measureChildWithMargins(view!!, 0, 0)
        layoutDecoratedWithMargins(view, item.rect.left, item.rect.top, item.rect.right, item.rect.bottom)

        // The first time a floating position is laid out after a layout pass, its record is cached
        // so later obtainView calls return this same view.
        if (floatingPositionList.contains(pos) && mViewCache.get(pos) == null) {
            mViewCache.put(pos, item)
            if (!mFloatingViews.contains(view)) mFloatingViews.add(view)
        }

        // 移除和回收不用的view
        if ((item.rect.bottom < paddingTop ||
                        item.rect.top > height - paddingBottom)
                && !floatingPositionList.contains(pos)) {
            // A non-floating item lying wholly above the top padding or below the bottom edge is
            // recycled at once; floating items stay attached off screen so they can be pinned.
            removeAndRecycleView(view, recycler)
        }
        return item.rect.height()
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Clamps the scroll: never above the top, and never past totalHeight - scrollExtent when
        // the content is at least that tall. Example: totalHeight 2000 and extent 800 give a
        // maximum of 1200, so dy 100 at offset 1150 consumes only 50.
        val maxScrollHeight = totalHeight - scrollExtent
        val consume: Int
        if (scrollOffset + dy < 0) {
            consume = -scrollOffset
        } else {
            consume = if (scrollOffset + dy > maxScrollHeight && totalHeight >= scrollExtent) {
                maxScrollHeight - scrollOffset
            } else {
                dy
            }
        }
        // Returning 0 reports that no scroll happened, leaving records and views untouched.
        if (consume == 0) {
            return 0
        }
        scrollOffset += consume

        // Records and attached views move together, so each rect keeps matching its view's frame
        // and its content offset minus scrollOffset.
        this.offsetItems(consume)
        offsetChildrenVertical(-consume)

        // Each pass recycles at most one item at the trailing edge; the loop repeats while the
        // leading edge still accepts a new item.
        if (dy > 0) {
            //手指向上滚动，头部的view消失，底部的view显示添加
            do {
                recycleTopItem(recycler)
            } while (this.appendItem(recycler, state) > 0)
        } else {
            //手指向下滚动，
            do {
                recycleBottomItem(recycler)
            } while (this.prependItem(recycler, state) > 0)
        }
        // Headers are repositioned after every scroll step, since where they pin depends on
        // scrollOffset.
        updateFloatingHeaders(recycler)
        totalHeight = if (this.mSparseArray.size() >= getItemCount()) {
            this.sumItemHeights()
        } else {
            computeVerticalScrollRange(state)
        }
        return consume
    }

    /**
     * sumOffset is the bottom of the headers already pinned above. A header whose bottom would reach
     * the next header's natural top is placed just above it and adds nothing to sumOffset, so the next
     * header pushes it. Otherwise it is held at sumOffset once its natural top would go above the
     * stack.
     */
    private fun updateFloatingHeaders(recycler: RecyclerView.Recycler) {
        var sumOffset = 0
        for (i in floatingPositionList.indices) {
            val pos = floatingPositionList[i]
            // A header that has never been laid out has no record and is not pinned.
            var item = mSparseArray.get(pos) ?: continue

            var view: View? = item.view ?: continue

            val startOffset = item.startOffset
            var mFloatingRect = item.rect
            val top = mFloatingRect.top
            var next: FloatingItem? = null
            if (floatingPositionList.size > i + 1)
                next = mSparseArray.get(floatingPositionList[i + 1])

            var pushed = false
            // Example: a header 50 tall, the next header starting at 1000 and scrollOffset 980
            // leave a gap of 20, so this header's top goes to -30 and it slides up with the next
            // one.
            if (next != null && (sumOffset + mFloatingRect.height() >= next.startOffset - scrollOffset)) {
                // Each offset is the target top minus the current top, which moves rect.top
                // exactly onto the target.
                mFloatingRect.offset(0, next.startOffset - scrollOffset - mFloatingRect.height() - top)
                pushed = true
            } else {
                if (top < sumOffset) {
                    mFloatingRect.offset(0, sumOffset - top)
                } else {
                    if (sumOffset >= startOffset - scrollOffset) {
                        mFloatingRect.offset(0, sumOffset - top)
                    } else {
                        mFloatingRect.offset(0, startOffset - scrollOffset - top)
                    }
                }
            }

            // The header is detached and added back as the last child, so by default it draws
            // above the list items that scroll under it.
            removeView(view)
            view = obtainView(recycler, pos)
            item.view = view
            layoutItem(pos, recycler)

            if (!pushed) sumOffset += mFloatingRect.height()
        }
    }

    private fun obtainView(recycler: RecyclerView.Recycler, pos: Int): View? {
        // Floating positions reuse the view cached in this layout pass; every other position, and
        // a floating one not yet cached, gets a view from the recycler.
        if (floatingPositionList.contains(pos)) {
            val item = mViewCache.get(pos)
            if (item?.view != null) {
                return item.view
            }
        }
        return recycler.getViewForPosition(pos)
    }

    private fun offsetItems(consume: Int) {
        val size = mSparseArray.size()
        // Records whose views are gone are shifted too, so their rects stay aligned with
        // scrollOffset when the item returns.
        for (i in 0 until size) {
            val pos = mSparseArray.keyAt(i)
            val item = mSparseArray.get(pos)
            if (item != null) {
                item.rect.offset(0, -consume)
            }
        }
    }

    /**
     * 手指向下滚动，头部添加View的时候调用
     */
    private fun prependItem(recycler: RecyclerView.Recycler, state: RecyclerView.State?): Int {
        val viewBottom: Int
        val anchorItem = mSparseArray.get(mFirstVisiblePosition)
        // Position 0 has nothing above it, which also ends the prepend loop in scrollVerticallyBy.
        if (mFirstVisiblePosition == 0) {
            return 0
        }
        // Screen position of the first item's top edge; it is named viewBottom because it becomes
        // the bottom of the item placed above.
        viewBottom = (anchorItem!!.startOffset) - scrollOffset
        if (viewBottom <= paddingTop) {
            // no gap above the first item to fill
            return 0
        }
        val position: Int = mFirstVisiblePosition - 1
        val view = obtainView(recycler, position)!!
        measureChildWithMargins(view, 0, 0)
        val width = getDecoratedMeasuredWidth(view)
        val height = getDecoratedMeasuredHeight(view)
        val layoutParams = view.getLayoutParams() as RecyclerView.LayoutParams
        val leftMargin = layoutParams.leftMargin
        val topMargin = layoutParams.topMargin
        val bottomMargin = layoutParams.bottomMargin
        sparseIntArray.put(position, height + topMargin + bottomMargin)

        var item = mSparseArray.get(position)
        if (item == null) {
            item = FloatingItem()
        }
        val left = paddingLeft + leftMargin
        val top = viewBottom - bottomMargin - height
        item.rect.set(left, top, left + width, top + height)
        item.position = position
        item.view = view
        // Offsets are derived backward from the anchor: the new item ends where the anchor starts
        // and begins its full height with margins earlier.
        item.startOffset = anchorItem.startOffset - bottomMargin - height - topMargin
        item.endOffset = anchorItem.startOffset
        mSparseArray.put(position, item)
        layoutItem(position, recycler)
        mFirstVisiblePosition = position
        return item.rect.height()
    }

    /**
     * 手指向上滚动的时候,头部删除从上到下最近的一个View
     */
    private fun recycleTopItem(recycler: RecyclerView.Recycler): Int {
        // With at most position 0 laid out there is nothing to recycle, so the window resets to 0;
        // otherwise first is clamped so it never passes last.
        if (lastVisiblePosition > 0) {
            if (mFirstVisiblePosition > lastVisiblePosition) {
                mFirstVisiblePosition = lastVisiblePosition
                return 0
            }
        } else {
            mFirstVisiblePosition = 0
            return 0
        }

        // Floating positions are skipped, since pinned headers must stay attached.
        while (floatingPositionList.contains(mFirstVisiblePosition)) {
            mFirstVisiblePosition += 1
        }

        val item = mSparseArray.get(mFirstVisiblePosition)
        if (item != null) {
            // Recycled only once its bottom is at or above the top padding, so partly visible
            // items stay; at most one item per call.
            if (item.rect.bottom <= paddingTop) {
                val view = item.view!!
                removeAndRecycleView(view, recycler)
                mFirstVisiblePosition += 1
                return item.rect.height()
            }
        } else {
            return 0
        }
        return 0
    }

    /**
     * 手指向下滚动时加载View时候：当前已显示的最后一个View在底部隐藏回收需要的条件
     */
    private fun recycleBottomItem(recycler: RecyclerView.Recycler): Int {
        // Mirrors recycleTopItem at the bottom edge: skips floating positions downward and
        // recycles the last item once its top is at or below the bottom padding; if last is below
        // first, last is reset to first.
        if (lastVisiblePosition >= mFirstVisiblePosition) {
            while (floatingPositionList.contains(lastVisiblePosition)) {
                lastVisiblePosition -= 1
            }
            val item = mSparseArray.get(lastVisiblePosition)!!
            if (item.rect.top >= height - paddingBottom) {
                val view = item.view!!
                removeAndRecycleView(view, recycler)
                checkScrapState(item.view)
                lastVisiblePosition -= 1
                return item.rect.height()
            }
            return 0
        } else {
            lastVisiblePosition = mFirstVisiblePosition
            return 0
        }
    }

    private fun appendItem(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val item = mSparseArray.get(lastVisiblePosition)
        val viewTop: Int
        val position: Int = lastVisiblePosition + 1
        // Stops after the last adapter position, which ends the append loop in scrollVerticallyBy.
        if (position == state.itemCount) {
            return 0
        }
        // The new item starts where the last one ended in content space; with no record it starts
        // at paddingTop.
        viewTop = if (item != null) {
            item.endOffset
        } else {
            paddingTop
        }
        val viewBottom = viewTop - scrollOffset
        // Stops once the new item's top would reach the height minus both paddings, so the window
        // grows only as far as the screen.
        if ((viewBottom >= height - paddingBottom - paddingTop)) {
            return 0
        }

        val view = obtainView(recycler, position)!!
        measureChildWithMargins(view, 0, 0)

        val width = getDecoratedMeasuredWidth(view)
        val height = getDecoratedMeasuredHeight(view)

        val layoutParams = view.getLayoutParams()
        val cLayoutParams: RecyclerView.LayoutParams = layoutParams as RecyclerView.LayoutParams
        val leftMargin = cLayoutParams.leftMargin
        val topMargin = cLayoutParams.topMargin
        val bottomMargin = cLayoutParams.bottomMargin
        sparseIntArray.put(position, (height + topMargin) + bottomMargin)

        var item2 = mSparseArray.get(position)
        if (item2 == null) {
            item2 = FloatingItem()
        }

        val left = paddingLeft + leftMargin
        val top = viewBottom + topMargin

        item2.rect.set(left, top, left + width, top + height)
        item2.position = position
        item2.view = view
        item2.startOffset = viewTop
        item2.endOffset = viewTop + height + topMargin + bottomMargin
        mSparseArray.put(position, item2)

        layoutItem(position, recycler)
        lastVisiblePosition = position
        return item2.rect.height()
    }


    private fun fillItem(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        position: Int
    ): Int {
        // Each item starts at the previous position's endOffset, or 0 for the first, so records
        // tile content space without gaps. Example: a previous end of 300, scrollOffset 250 and
        // topMargin 8 put the view's top at 58 on screen.
        val item = mSparseArray.get(position - 1)
        val anchorOffset = if (item != null) item.endOffset else 0
        val view = obtainView(recycler, position)!!
        measureChildWithMargins(view, 0, 0)
        val width = getDecoratedMeasuredWidth(view)
        val height = getDecoratedMeasuredHeight(view)
        val layoutParams = view.layoutParams
        val cLayoutParams = layoutParams as RecyclerView.LayoutParams
        val leftMargin = cLayoutParams.leftMargin
        val topMargin = cLayoutParams.topMargin
        val bottomMargin = cLayoutParams.bottomMargin
        sparseIntArray.put(position, height + topMargin + bottomMargin)

        // An existing record is reused, keeping one object per position that mViewCache may also
        // hold.
        var item2 = mSparseArray.get(position)

        if (item2 == null) {
            item2 = FloatingItem()
        }
        val left = paddingLeft + leftMargin
        val top = anchorOffset - scrollOffset + topMargin

        item2.rect.set(left, top, left + width, top + height)
        item2.position = position
        item2.view = view

        item2.startOffset = anchorOffset

        item2.endOffset = anchorOffset + topMargin + bottomMargin + height
        mSparseArray.put(position, item2)

        layoutItem(position, recycler)
        return item2.rect.height()
    }

    private fun checkScrapState(view: View?) {
        val layoutParams = view!!.getLayoutParams() as RecyclerView.LayoutParams
        val aClass: Class<RecyclerView.LayoutParams> = layoutParams.javaClass
        try {
            val mLayoutParams = aClass.getDeclaredField("mViewHolder")
            mLayoutParams.setAccessible(true)
            val holder = mLayoutParams.get(layoutParams) as RecyclerView.ViewHolder
            val holderClass = RecyclerView.ViewHolder::class.java
            val mFlags = holderClass.getDeclaredField("mFlags")
            mFlags.setAccessible(true)
            val flags = mFlags.get(holder) as Int
            val getScrap = holderClass.getDeclaredMethod("isScrap")
            getScrap.setAccessible(true)
            val isScrap = getScrap.invoke(holder) as Boolean
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

    }

    /**
     * Estimates the offset as the visible items' average height times the first visible position,
     * plus how far that item's top sits above the top padding. Example: positions 10 to 14
     * spanning offsets 1000 to 1500 average 100, and a top at -30 gives 1030.
     */
    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) return 0
        // A pinned header at position 0 is held at the top, so its view no longer tracks the
        // scroll and the exact scrollOffset is returned instead.
        if (floatingPositionList.contains(0) && mFirstVisiblePosition == 0) {
            return scrollOffset
        }

        val item = mSparseArray.get(mFirstVisiblePosition)
        val item2 = mSparseArray.get(lastVisiblePosition)
        val lastItemEndOffset = item2!!.endOffset
        val average = Math.abs(lastItemEndOffset - item!!.startOffset).toFloat() / ((lastVisiblePosition - mFirstVisiblePosition) + 1)

        var view: View = item.view!!
        val topMargin = (view.layoutParams as RecyclerView.LayoutParams).topMargin

        view = item.view!!
        val viewTop = getDecoratedTop(view) - topMargin
        return Math.round(mFirstVisiblePosition * average + (paddingTop - viewTop))
    }

    /**
     * Exact content height once every position has been measured; unmeasured positions add 0.
     */
    private fun sumItemHeights(): Int {
        var height = 0
        val size = itemCount
        for (i in 0 until size) {
            height += sparseIntArray.get(i)
        }
        return height
    }

    override fun computeVerticalScrollRange(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }
        //当前显示的Item中的第一个和最后一个
        val firstItem = mSparseArray.get(mFirstVisiblePosition)
        val lastItem = mSparseArray.get(lastVisiblePosition)
        //当前显示item占用屏幕高度
        val startOffset = firstItem!!.startOffset
        val availableScrollHeight = lastItem!!.endOffset - startOffset
        // Average visible height times the item count; the integer division comes first, so any
        // remainder per item is dropped. Example: positions 0 to 9 spanning 0 to 950 with 100
        // items give 95 × 100 = 9500.
        return availableScrollHeight / (lastVisiblePosition - mFirstVisiblePosition + 1) * itemCount
    }

    override fun computeVerticalScrollExtent(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }
        val mFirstItem = mSparseArray.get(mFirstVisiblePosition)
        val mLastItem = mSparseArray.get(lastVisiblePosition)
        val startOffset = mLastItem!!.endOffset
        // Height of the laid-out window in content space, capped at the space between the
        // paddings.
        return (startOffset - mFirstItem!!.startOffset).coerceAtMost(height - paddingTop - paddingBottom)
    }

    override fun canScrollVertically(): Boolean {
        return true
    }

    /**
     * Lets RecyclerView run this layout during its own measure pass to size itself for
     * wrap_content.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }
}
