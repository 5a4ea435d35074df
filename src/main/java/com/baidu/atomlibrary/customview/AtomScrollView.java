/*
 * A ScrollView that reports scroll changes, clamped over-scrolls and a scroll-stopped event
 * through the OnScrollChangedListener it declares, and hands every touch event to its
 * OnTouchListener; AtomHorizontalScrollView uses both interfaces as well. After a finger lift that
 * followed scrolling, a runnable samples scrollY every 100 ms until two samples match, then fires
 * onScrollStopped. Fling runs on the platform's private mScroller, read by reflection, and falls
 * back to the platform fling if that read fails.
 */
package com.baidu.atomlibrary.customview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.OverScroller;
import android.widget.ScrollView;

import com.baidu.atomlibrary.util.LogUtils;

import java.lang.reflect.Field;

/**
 * 支持滚动停止回调的 ScrollView，并定义滑动事件接口
 */

public class AtomScrollView extends ScrollView {
    static String TAG = "AtomScrollView";
    private OnScrollChangedListener scrollListener;
    private OnTouchListener touchListener;
    /**
     * Resolved only by the first instance, since reflectionDone is static; null afterwards means
     * the lookup failed, and no later instance retries it.
     */
    private static Field reflectedScrollerField;
    private static boolean reflectionDone = false;
    private OverScroller mScroller;
    private static final int scrollCheckDelay = 100;
    private int lastScrollPosition;
    private boolean hasScrolled;
    private boolean scrollEnabled = true;
    /**
     * E.g. scrollY is 800 at lift and 650 after 100 ms, a delta of 150, so it re-arms with 650 as
     * the baseline; a second 650 gives a delta of 0 and onScrollStopped.
     */
    private Runnable scrollChecker = new Runnable() {
        @Override
        public void run() {
            int newScrollPosition = AtomScrollView.this.getScrollY();
            int scrollDelta = AtomScrollView.this.lastScrollPosition - newScrollPosition;

            if (scrollDelta == 0) {
                // has stopped
                if (AtomScrollView.this.scrollListener != null) {
                    AtomScrollView.this.scrollListener.onScrollStopped();
                }
            } else {
                AtomScrollView.this.startScrollerTask();
            }
        }
    };

    public AtomScrollView(Context context) {
        super(context);

        if (!reflectionDone) {
            reflectionDone = true;

            // Grab the mScroller field with reflection.
            try {
                reflectedScrollerField = ScrollView.class.getDeclaredField("mScroller"); // NoSuchFieldException
                reflectedScrollerField.setAccessible(true); // SecurityException
            } catch (NoSuchFieldException e) {
                LogUtils.error(TAG, "Failed to get mScroller field for ScrollView! This app will exhibit the bounce-back scrolling bug :(");
                LogUtils.error(TAG, e);
            }
        }

        if (null != reflectedScrollerField) {
            try {
                // Each view reads its own instance's scroller through the shared Field.
                Object scroller = reflectedScrollerField.get(this); // IllegalAccessException
                if (scroller instanceof OverScroller) {
                    mScroller = (OverScroller) scroller;
                } else {
                    LogUtils.error(TAG, "Failed to cast mScroller field in ScrollView (probably due to OEM changes to AOSP)! This app will exhibit the bounce-back scrolling bug :(");
                    mScroller = null;
                }
            } catch (IllegalAccessException e) {
                mScroller = null;
                LogUtils.error(TAG, "Failed to get mScroller from ScrollView!");
                LogUtils.error(TAG, e);
            }
        } else {
            mScroller = null;
        }
    }

    public void setOnScrollChangedLisenter(OnScrollChangedListener scrollChangedListener) {
        this.scrollListener = scrollChangedListener;
    }

    public void setOnTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Receives scroll events from both Atom scroll views: onScrollChanged2 on every position
     * change, onOverScrolled only when an axis was clamped, and onScrollStopped once the polling
     * after lift finds no movement.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged2(int l, int t, int oldl, int oldt);

        void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);

        void onScrollStopped();
    }

    /**
     * Sees every touch event before the scrolling logic runs, even while scrolling is disabled; it
     * has no return value, so it cannot consume events.
     */
    public interface OnTouchListener {
        void onTouch(MotionEvent ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        hasScrolled = true;
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(l, t, oldl, oldt);
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (scrollListener != null) {
            if (clampedX || clampedY) {
                scrollListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            touchListener.onTouch(ev);
        }
        // When scrolling is disabled, events are consumed here, so the platform ScrollView never
        // scrolls.
        if (!scrollEnabled) {
            return true;
        }

        // Only a lift after real movement, as marked by onScrollChanged, starts the stop polling.
        if (ev.getAction() == MotionEvent.ACTION_UP && hasScrolled) {
            hasScrolled = false;
            startScrollerTask();
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnabled = scrollEnable;
    }

    public void startScrollerTask() {
        lastScrollPosition = getScrollY();
        postDelayed(scrollChecker, scrollCheckDelay);
    }

    @Override
    public void fling(int velocityY) {
        if (mScroller != null) {
            // Run this code only if the mScroller field reflection succeeded.
            int height = getHeight() - getPaddingBottom() - getPaddingTop();
            // Vertical-only fling from the current position: the X range is fixed at 0, the Y
            // range runs from 0 to Integer.MAX_VALUE, and the overscroll allowance is half the
            // inner height (height minus vertical padding). postInvalidateOnAnimation lets the
            // platform's computeScroll step the scroller.
            mScroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0, Integer.MAX_VALUE, 0, height / 2);
            postInvalidateOnAnimation();
        } else {
            // Run the default code if the mScroller field reflection failed.
            super.fling(velocityY);
        }
    }


}
