/*
 * Stacks cards vertically in an echelon: the bottom card is full size, and each card above it sits
 * a geometrically smaller step higher and is scaled down by mScale once more. One scrollOffset,
 * clamped between one and itemCount item heights, drives it all. Its quotient by itemHeight picks
 * the bottom position, and its remainder sets how far the cards slide and shrink. onLayoutChildren
 * and scrollVerticallyBy both rebuild the stack through layoutItems, which computes tops and
 * scales, recycles out-of-range views and re-adds the rest from top to bottom.
 */
package com.baidu.galdera.music.basic.mlist.layoutmanager

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import androidx.recyclerview.widget.RecyclerView.Recycler
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * 梯形布局
 */
class EchelonLayoutManager : RecyclerView.LayoutManager() {

    companion object {
        private const val TAG = "EchelonLayoutManager"
    }

    private var mItemCount = 0
    /**
     * Starts at Int.MAX_VALUE, so the first clamp in onLayoutChildren moves it to the maximum and
     * shows the last item at the bottom.
     */
    private var scrollOffset = Int.MAX_VALUE
    private val mScale = 0.9f
    /**
     * 87% of the inner width, with height 1.46 times that; both are recomputed in onLayoutChildren
     * once the view has a size.
     */
    private var itemWidth = (horizontalSpace * 0.87f).toInt()
    private var itemHeight = (itemWidth * 1.46f).toInt()

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onLayoutChildren(recycler: Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0 || state.isPreLayout) {
            return
        }
        removeAndRecycleAllViews(recycler)
        itemWidth = (horizontalSpace * 0.87f).toInt()
        itemHeight = (itemWidth * 1.46f).toInt()
        mItemCount = itemCount
        scrollOffset = min(max(itemHeight, scrollOffset), mItemCount * itemHeight)
        layoutItems(recycler)
    }

    override fun canScrollVertically(): Boolean {
        return true
    }

    override fun scrollVerticallyBy(dy: Int, recycler: Recycler, state: RecyclerView.State): Int {
        val consume = scrollOffset + dy//真实消耗掉dy
        scrollOffset = min(max(itemHeight, scrollOffset + dy), mItemCount * itemHeight)
        layoutItems(recycler)
        // consume - dy is the old offset, so this returns the distance actually moved; e.g. old
        // 1000, dy 300 and cap 1200 give 200.
        return scrollOffset - consume + dy//补齐实际偏移
    }

    private fun layoutItems(recycler: Recycler) {
        if (itemCount == 0 || itemHeight <= 0) {
            return
        }
        // E.g. scrollOffset 2500 with itemHeight 1000 gives bottom position 2, surplus 500 and
        // positionOffset 0.5.
        var baseTopPos = floor(scrollOffset.toDouble() / itemHeight).toInt()
        var baseTopOffset = verticalSpace - itemHeight//底部偏移
        val surplus = scrollOffset % itemHeight
        val positionOffset = surplus * 1.0f / itemHeight//0~1
        val cardStateList = ArrayList<CardState>()
        var index = baseTopPos - 1 // 向上逐张计算的位置
        run {
            var i = 1
            //从底部完整卡片开始向上依次计算各卡片位置
            while (index >= 0) {
                val bottomT =
                    (verticalSpace - itemHeight) / 2 * 0.8.pow(i.toDouble())//和滑动高度=verticalSpace-itemHeight挂钩
                val height = (baseTopOffset - positionOffset * bottomT).toInt()
                val scale = 1 * mScale.toDouble().pow(
                    i - 1.toDouble()
                )
                val layoutPercent = (height * 1.0f / verticalSpace)
                val cardState =
                    CardState(height, (scale * (1 - (1 - mScale) * positionOffset)).toFloat(),positionOffset,layoutPercent)
                // Inserted at the front, so the list runs from the top card down.
                cardStateList.add(0, cardState)
                baseTopOffset = (baseTopOffset - bottomT).toInt()
                if (baseTopOffset > 0) {
                    i++
                    index--
                    continue
                } else {
                    // Once the running offset reaches the top edge, this card stays put with no
                    // slide and a fixed scale, and the stack ends.
                    cardState.top = (baseTopOffset + bottomT).toInt()
                    cardState.setPositionOffset(0f)
                    cardState.setLayoutPercent((cardState.top*1.0f/verticalSpace).toFloat())
                    cardState.setScale(
                        1 * mScale.toDouble().pow(i - 1.toDouble()).toFloat())
                    break
                }
            }
        }
        //补充底部填充卡片
        if (baseTopPos < mItemCount) {
            // The card at position baseTopPos rises from below the visible area as surplus grows,
            // and it keeps full scale.
            val top = verticalSpace - surplus
            cardStateList.add(CardState(top,1f, positionOffset,top * 1.0f / verticalSpace ).freeze())
        } else {
            //仅允许滑动到完整界面

            baseTopPos--;
        }
        val childCount = cardStateList.size
        // 指示绘制的终点
        val lastPos = baseTopPos
        val firstPos = lastPos - (childCount - 1)
        //回收放置
        for (childIndex in this.childCount - 1 downTo 0) {
            val child = getChildAt(childIndex)
            val pos: Int = getPosition(child!!)
            if (pos > lastPos || pos < firstPos) {
                removeAndRecycleView(child, recycler)
            }
        }
        // The remaining views are scrapped and fetched again in list order, so lower cards are
        // added later and draw on top.
        detachAndScrapAttachedViews(recycler)
        //重新布局
        for (i in 0 until childCount) {
            val viewPos = firstPos + i
            val view = recycler.getViewForPosition(viewPos)
            val offsetRateState = cardStateList[i]
            addView(view)
            measureChild(view)
            //左右间距
            var leftItemSpace = 100;
            // Centered horizontally and then inset 100 px on each side, while the child is still
            // measured at the full itemWidth.
            val decoratedLeft = (horizontalSpace - itemWidth) / 2 + leftItemSpace
            layoutDecoratedWithMargins(
                view,
                decoratedLeft,
                offsetRateState.top,
                decoratedLeft + itemWidth - 2 * leftItemSpace,
                offsetRateState.top + itemHeight
            )
            view.pivotX = view.width * 1.0f / 2
            // The pivot sits at the top center, so scaling shrinks a card toward its top edge and
            // keeps the computed top.
            view.pivotY = 0f
            view.scaleX = offsetRateState.getScale()
            view.scaleY = offsetRateState.getScale()
        }
    }

    private fun measureChild(child: View) {
        val widthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY)
        child.measure(widthSpec, heightSpec)
    }

    val verticalSpace: Int
        get() = height - paddingTop - paddingBottom

    val horizontalSpace: Int
        get() = width - paddingLeft - paddingRight
}
