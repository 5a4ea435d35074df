/*
 * Lays out adapter items as a pile of cards and lets the front card be swiped through an
 * ItemTouchHelper. Each layout pass scraps the attached views and re-adds at most four, from the
 * deepest position down to position 0, so the front card is added last and drawn on top. Every
 * card is centered horizontally at the same spot, and cards behind the front are shrunk and pushed
 * down by their depth. Position 3 copies position 2's transform so it sits directly beneath it.
 * Only the front card gets the touch listener, which passes a touch-down to the ItemTouchHelper to
 * begin the swipe.
 */
package com.baidu.galdera.music.basic.mlist.layoutmanager

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 卡片堆叠布局：最前面的卡片在按下时开始侧滑，后面的卡片依次缩小并下移
 *
 * @param mRecyclerView     : The RecyclerView currently used
 * @param mItemTouchHelper  : ItemTouchHelper used to start the swipe
 */
class SlideLayoutManager
(
    val mRecyclerView: RecyclerView,
    val mItemTouchHelper: ItemTouchHelper
) : RecyclerView.LayoutManager() {


    // On touch-down, hands this card's view holder to the ItemTouchHelper to start a swipe;
    // returning false leaves the event unconsumed so the view's own handling still runs.
    private val mOnTouchListener: View.OnTouchListener = object : View.OnTouchListener{
        override fun onTouch(view: View, event: MotionEvent):Boolean {
            val childViewHolder = mRecyclerView.getChildViewHolder(view)
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                mItemTouchHelper.startSwipe(childViewHolder)
            }
            return false
        }

    }


    // Returns obj as a non-null T, throwing NullPointerException when it is null.
    private fun <T : Any?> requireNonNull(obj: T?): T {
        if (obj == null) throw NullPointerException()
        return obj
    }

    // Wrap-content params let measureChildWithMargins size each card to its content, which the
    // centering math below depends on.
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Lays out the child views of the adapter as a card stack.
     * @param recycler RecyclerView.Recycler
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        /*回收所有已附加的 item views*/
        detachAndScrapAttachedViews(recycler)
        /*获取数据源长度*/
        val itemCount:Int = getItemCount()
        //取前4个
        if (itemCount > 3) {
            for (index in 3 downTo 0) {
                // Iterate the four views
                val view:View = recycler.getViewForPosition(index)
                // Add to RecyclerView
                addView(view)
                //Force View measuring
                measureChildWithMargins(view, 0, 0)
                /*计算 item 的 X 偏移量*/
                val widthSpace:Int = width - getDecoratedMeasuredWidth(view)
                /*计算 item 的 Y 偏移量*/
                val heightSpace:Int = height - getDecoratedMeasuredHeight(view)
                val left = widthSpace / 2
                // Example: a height of 1600 and a card height of 1000 give a heightSpace of 600,
                // so top is 120; left centers the card in the leftover width.
                val top = heightSpace / 5
                /*调用layoutDecorated()函数系列，完成布局*/
                layoutDecoratedWithMargins(view, left, top,
                    left + getDecoratedMeasuredWidth(view),
                    top + getDecoratedMeasuredHeight(view))

                // Position 3 uses k = 2: scale 1 - 2 * 0.1 = 0.8 and translationY 2h/14, about
                // 143px for a 1000px card.
                if (index == 3) {
                    /*处理第四个，与第三个使用相同的缩放和偏移*/
                    val k = index - 1
                    val scaleValue = 1 - k * CardStackConfig.DEFAULT_SCALE
                    view.scaleX = scaleValue
                    view.scaleY = scaleValue
                    view.translationY = (k * view.measuredHeight.toFloat()) / CardStackConfig.TRANSLATION_DIVISOR
                } else if (index > 0) {
                    // Position 1 gets scale 0.9 and moves down h/14. Position 0 is not scaled
                    // here; it only receives the touch listener.
                    val scaleValue = 1 - index * CardStackConfig.DEFAULT_SCALE
                    view.scaleX = scaleValue
                    view.scaleY = scaleValue
                    view.translationY = (index * view.measuredHeight.toFloat()) / CardStackConfig.TRANSLATION_DIVISOR
                } else {
                    //第一个view
                    view.setOnTouchListener(mOnTouchListener)
                }
            }
        } else {
            //取全部
            for (index in itemCount - 1 downTo 0) {
                // Iterate all views
                val view:View = recycler.getViewForPosition(index)
                // Add to RecyclerView
                addView(view)
                //Force View measuring
                measureChildWithMargins(view, 0, 0)
                /*计算 item 的 X 偏移量*/
                val widthSpace:Int = width - getDecoratedMeasuredWidth(view)
                /*计算 item 的 Y 偏移量*/
                val heightSpace:Int = height - getDecoratedMeasuredHeight(view)
                val left = widthSpace / 2
                val top = heightSpace / 5
                /*调用layoutDecorated()函数系列，完成布局*/
                layoutDecoratedWithMargins(
                    view,
                    left,
                    top,
                    left + getDecoratedMeasuredWidth(view),
                    top + getDecoratedMeasuredHeight(view)
                )
                // With three or fewer items every position is stacked this way, so position k
                // scales to 1 - 0.1k; with zero items the loop adds nothing.
                if (index > 0) {
                    val scaleValue = 1 - index * CardStackConfig.DEFAULT_SCALE
                    view.scaleX = scaleValue
                    view.scaleY = scaleValue
                    view.translationY = (index * view.measuredHeight.toFloat()) / CardStackConfig.TRANSLATION_DIVISOR
                } else {
                    //第一个view
                    view.setOnTouchListener(mOnTouchListener)
                }
            }
        }
    }

}
