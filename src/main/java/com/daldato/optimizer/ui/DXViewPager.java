/*
 * Extends the pager with a touch lock. While locked, it neither intercepts touches nor answers
 * arrow-key scrolls, and a fake drag stays open.
 */
package com.daldato.optimizer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A custom ViewPager whose touch handling can be locked.
 *
 */
public class DXViewPager extends ViewPager {

    private boolean touchLocked = false;

    public DXViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setViewTouchMode(boolean mode) {
        // The isFakeDragging checks keep beginFakeDrag and endFakeDrag paired, so a repeated call
        // with the same mode only stores the mode.
        if (mode && !isFakeDragging()) {
            beginFakeDrag();
        } else if (!mode && isFakeDragging()) {
            endFakeDrag();
        }
        touchLocked = mode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touch events are not intercepted while touch is locked.
        return touchLocked ? false : super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Exceptions from the default touch handling are swallowed.
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }

    }

    @Override
    public boolean arrowScroll(int direction) {
        if (touchLocked) {
            return false;
        }
        // Only the left and right focus directions reach the pager; up, down and any other
        // direction return false.
        if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
            return false;
        }

        return super.arrowScroll(direction);
    }
}
