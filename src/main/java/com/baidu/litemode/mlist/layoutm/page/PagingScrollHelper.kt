/*
 * Snaps a RecyclerView to whole pages, one page being the view's full height or width on whichever
 * axis its layout manager scrolls. The scroll listener sums every scroll delta into a running
 * offset, and the touch listener records that offset when a gesture begins. When scrolling goes
 * idle, the distance moved since then decides whether to stay on the start page or move one page.
 * The fling listener turns that choice, or a real fling's direction, into a target offset and
 * drives one shared ValueAnimator that scrolls the remaining distance each frame.
 * attachToRecyclerView must run first, because the listeners and the page math read mRecyclerView.
 */
package com.baidu.litemode.mlist.layoutm.page

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 *
 * @describe 分页帮助类，适用于所有的LayoutManager
 *      使用方法:
 *          通过attachToRecyclerView方法绑定RecyclerView
 *          内部使用内部类处理滚动、惯性滑动和触摸事件
 */

class PagingScrollHelper {
    /**
     * NULL means the layout manager scrolls on neither axis, so fling handling and idle snapping
     * are skipped.
     */
    enum class ORIENTATION { HORIZONTAL, VERTICAL, NULL }

    interface OnPageChangeListener {
        fun onPageSelected(page: Int)
    }

    var pageListener: OnPageChangeListener? = null
    private val scrollListener = MyOnScrollListener()
    private val flingListener = MyOnFlingListener()
    private var orientation = ORIENTATION.HORIZONTAL
    private val touchListener = PagingTouchListener()
    /**
     * Stays true between gestures, so only the first touch event of a gesture copies the offsets
     * into startX and startY.
     */
    private var syncPending = true
    var startX = 0
    var startY = 0
    /**
     * Running sums of dx and dy from onScrolled, counted from the last reset.
     */
    private var offsetY = 0
    private var offsetX = 0
    /**
     * Created on the first onFling and reused after that, so its listeners are added only once.
     */
    var animator: ValueAnimator? = null
    lateinit var mRecyclerView: RecyclerView


    /**
     * Integer division rounds the offset down to a page, e.g. offsetY 2500 with height 1000 gives
     * page 2; a zero size returns 0 instead of dividing by zero.
     */
    private fun getPageIndex(): Int {
        if (mRecyclerView.height == 0 || mRecyclerView.width == 0) return 0
        return if (orientation == ORIENTATION.VERTICAL) {
            offsetY / mRecyclerView.height
        } else {
            offsetX / mRecyclerView.width
        }
    }

    //手势开始时所在的页
    private fun computeStartPageIndex(): Int {
        // Same division on the gesture's start offset, e.g. startX 1999 with width 1000 gives page
        // 1.
        if (mRecyclerView.height == 0 || mRecyclerView.width == 0) return 0
        return if (orientation == ORIENTATION.VERTICAL) startY / mRecyclerView.height else startX / mRecyclerView.width
    }

    fun reset() {
        mRecyclerView?.layoutManager?.run {
            // Vertical is checked first, so a manager that scrolls both ways is treated as
            // vertical.
            if (canScrollVertically()) {
                orientation = ORIENTATION.VERTICAL
            } else if (this.canScrollHorizontally()) {
                orientation = ORIENTATION.HORIZONTAL
            } else {
                orientation = ORIENTATION.NULL
            }
            if (null != animator) {
                animator?.cancel()
            }
            // Zeroing the offsets makes the current position count as page 0 in later page math.
            startY = 0
            startX = 0
            offsetY = 0
            offsetX = 0
        }
    }

    /**
     * With no animator yet, onFling(0, 0) creates one and starts a snap to the start page. The
     * target is position times the page size, e.g. position 3 at width 1080 gives 3240, and the
     * animation restarts only if that differs from the current offset.
     */
    fun scrollToPosition(position: Int) {
        if (null == animator) {
            flingListener.onFling(0, 0)
        }
        animator?.run {
            val offset: Int = if (orientation == ORIENTATION.VERTICAL) offsetY else offsetX
            val to = if (orientation == ORIENTATION.VERTICAL) position * mRecyclerView.height else position * mRecyclerView.width
            if (offset != to) {
                this.setIntValues(offset, to)
                start()
            }
        }
    }

    fun setOnPageChangeListener(listener: OnPageChangeListener?) {
        pageListener = listener
    }

    fun attachToRecyclerView(recycleView: RecyclerView) {
        mRecyclerView = recycleView
        recycleView.setOnFlingListener(flingListener)
        recycleView.addOnScrollListener(scrollListener)
        mRecyclerView.setOnTouchListener(touchListener)
        // Takes the orientation from the layout manager that is attached now.
        reset()
    }

    inner class PagingTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (syncPending) {
                syncPending = false
                startY = offsetY
                startX = offsetX
            }
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                syncPending = true
            }
            // Returning false leaves event handling to RecyclerView; this listener only records
            // offsets.
            return false
        }
    }

    inner class MyOnScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            var velocityY = 0
            var velocityX = 0
            if (newState == RecyclerView.SCROLL_STATE_IDLE && orientation != ORIENTATION.NULL) {
                if (orientation == ORIENTATION.VERTICAL) {
                    if (Math.abs(offsetY - startY) > recyclerView.height / 2) {
                        velocityY = if (offsetY - startY < 0) -1000 else 1000
                    }
                } else {
                    if (Math.abs(offsetX - startX) > recyclerView.width / 2) {
                        velocityX = if (offsetX - startX < 0) -1000 else 1000
                    }
                }
                flingListener.onFling(velocityX, velocityY)
            }
        }

        /**
         * This also runs for the animator's own scrollBy calls, which keeps the offsets current.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            offsetY += dy
            offsetX += dx
        }
    }

    inner class MyOnFlingListener : RecyclerView.OnFlingListener() {
        override fun onFling(velocityX: Int, velocityY: Int): Boolean {
            if (orientation == ORIENTATION.NULL) return false
            // Counting from the gesture's start page rather than the current offset limits each
            // fling to one page from where the touch began.
            var state = computeStartPageIndex()

            var startValue = 0
            var endValue = 0

            if (orientation == ORIENTATION.VERTICAL) {
                startValue = offsetY

                if (velocityY < 0) {
                    state--
                } else if (velocityY > 0) {
                    state++
                }
                endValue = state * mRecyclerView.height

            } else {
                startValue = offsetX
                if (velocityX < 0) {
                    state--
                } else if (velocityX > 0) {
                    state++
                }
                endValue = state * mRecyclerView.width
            }
            // Only negative targets are clamped, e.g. a backward fling from page 0 gives -height,
            // which is raised to 0.
            if (endValue < 0) {
                endValue = 0
            }


            if (null == animator) {
                animator = ValueAnimator.ofInt(startValue, endValue)
                animator?.run {
                    duration = 300

                    addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            val value = animation.animatedValue as Int

                            if (orientation == ORIENTATION.VERTICAL) {
                                // scrollBy is relative, so it moves by the animated value minus
                                // the summed offset; onScrolled then adds that same delta back.
                                mRecyclerView.scrollBy(0, value - offsetY)
                            } else {
                                mRecyclerView.scrollBy(value - offsetX, 0)
                            }
                        }
                    })


                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Reports the page, stops any leftover scroll and stores the resting
                            // offset as the next gesture's start.
                            pageListener?.let { it.onPageSelected(getPageIndex()) }
                            //重置位置
                            mRecyclerView.stopScroll()
                            startY = offsetY
                            startX = offsetX
                        }
                    })
                }
            } else {
                // Cancels a running animation and points it at the new target, starting from the
                // current offset.
                animator?.cancel()
                animator?.setIntValues(startValue, endValue)
            }

            animator?.start()
            // Returning true consumes the fling, so RecyclerView does not run its own fling.
            return true
        }
    }
}
