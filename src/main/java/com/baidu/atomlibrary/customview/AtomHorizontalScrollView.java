/*
 * A HorizontalScrollView that reports scroll changes, clamped over-scrolls and a scroll-stopped
 * event to an AtomScrollView.OnScrollChangedListener, and hands every touch event to an
 * AtomScrollView.OnTouchListener. After a finger lift that followed scrolling, a runnable samples
 * scrollX every 100 ms and fires onScrollStopped once two samples match. Fling runs on the
 * platform's private mScroller, read by reflection, and falls back to the platform fling when that
 * field is unavailable.
 */
package com.baidu.atomlibrary.customview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;

import com.baidu.atomlibrary.util.LogUtils;

import java.lang.reflect.Field;

/**
 *  支持滚动停止回调的 HorizontalScrollView
 */
public class AtomHorizontalScrollView extends HorizontalScrollView {
    static String TAG = "AtomHorizontalScrollView";
    private AtomScrollView.OnScrollChangedListener scrollListener;
    private AtomScrollView.OnTouchListener touchListener;
    /**
     * Resolved only by the first instance, since reflectionDone is static; each instance then
     * reads its own scroller through it. It stays null if the lookup failed.
     */
    private static Field reflectedScrollerField;
    private static boolean reflectionDone = false;
    private OverScroller mScroller;
    private static final int scrollCheckDelay = 100;
    private int lastScrollPosition;
    private boolean hasScrolled;
    private boolean scrollEnabled = true;
    /**
     * E.g. scrollX is 300 at lift and 420 after 100 ms, so it re-arms with 420 as the new
     * baseline; 420 again next time gives a delta of 0 and onScrollStopped fires.
     */
    private Runnable scrollChecker = new Runnable() {
        @Override
        public void run() {
            int newScrollPosition = AtomHorizontalScrollView.this.getScrollX();
            int scrollDelta = AtomHorizontalScrollView.this.lastScrollPosition - newScrollPosition;

            if (scrollDelta == 0) {
                // has stopped
                if (AtomHorizontalScrollView.this.scrollListener != null) {
                    AtomHorizontalScrollView.this.scrollListener.onScrollStopped();
                }
            } else {
                AtomHorizontalScrollView.this.startScrollerTask();
            }
        }
    };

    public AtomHorizontalScrollView(Context context) {
        super(context);
        if(!reflectionDone) {
            reflectionDone = true;

            try {
                reflectedScrollerField = HorizontalScrollView.class.getDeclaredField("mScroller");
                reflectedScrollerField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                LogUtils.error(TAG, "Failed to get mScroller field for ScrollView! This app will exhibit the bounce-back scrolling bug :(");
                LogUtils.error(TAG, e);
            }
        }

        if (null != reflectedScrollerField) {
            try {
                // Read from this instance, so each view gets its own OverScroller; any other type
                // leaves mScroller null and fling takes the platform path.
                Object scroller = reflectedScrollerField.get(this);
                if(scroller instanceof OverScroller) {
                    mScroller = (OverScroller) scroller;
                } else {
                    LogUtils.error(TAG, "Failed to cast mScroller field in ScrollView (probably due to OEM changes to AOSP)! This app will exhibit the bounce-back scrolling bug :(");
                    mScroller = null;
                }
            } catch (IllegalAccessException e) {
                LogUtils.error(TAG, "Failed to get mScroller from ScrollView!");
                LogUtils.error(TAG, e);
            }
        } else {
            mScroller = null;
        }
    }

    public void setOnScrollChangedListener(AtomScrollView.OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    /**
     * An overload, not an override of View.setOnTouchListener: this listener is called from
     * onTouchEvent and cannot consume events.
     */
    public void setOnTouchListener(AtomScrollView.OnTouchListener listener) {
        touchListener = listener;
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
        if(scrollListener != null) {
            if(clampedX || clampedY)
                scrollListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        // With scrolling disabled, the event still reaches the touch listener above and is then
        // consumed here without reaching the platform scroll handling.
        if(!scrollEnabled)
            return  true;

        if (event.getAction() == MotionEvent.ACTION_UP && hasScrolled) {
            hasScrolled = false;
            startScrollerTask();
        }
        return super.onTouchEvent(event);
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnabled = scrollEnable;
    }

    public void startScrollerTask() {
        lastScrollPosition = getScrollX();
        postDelayed(scrollChecker, scrollCheckDelay);
    }

    @Override
    public void fling(int velocityX) {
        if(mScroller != null) {
            int height = getWidth() - getPaddingRight() - getPaddingLeft();
            // Flings horizontally from the current position with the X range from 0 to
            // Integer.MAX_VALUE, the Y range fixed at 0, and an overscroll allowance of half the
            // inner width (width minus horizontal padding). postInvalidateOnAnimation lets the
            // platform's computeScroll step the scroller.
            mScroller.fling(getScrollX(), getScrollY(), velocityX, 0, 0, Integer.MAX_VALUE, 0, 0, 0, height / 2);
            postInvalidateOnAnimation();
        } else {
            super.fling(velocityX);
        }
    }

}
