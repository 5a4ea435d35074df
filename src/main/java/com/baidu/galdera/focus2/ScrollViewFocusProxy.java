/*
 * Focus item for a ScrollView. On key-down, the previous-item and next-item keys scroll it up or
 * down and are always consumed. Touch-pad input scrolls it too. dispatchTouchPadEvent decides
 * whether this view keeps a touch-pad gesture or lets it go once the content edge is reached.
 */
package com.baidu.galdera.focus2;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;

import com.brinorix.TouchPadEvent;

public class ScrollViewFocusProxy extends FocusItem {

    public ScrollViewFocusProxy(ScrollView view, int direction) {
        super(view, direction);
        view.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                // previous-item key scrolls up
                case 301: {
                    ((ScrollView) mView).arrowScroll(View.FOCUS_UP);
                    return true;
                }
                // next-item key scrolls down
                case 300: {
                    ((ScrollView) mView).arrowScroll(View.FOCUS_DOWN);
                    return true;
                }
                default:
            }
        }
        return super.onKey(v, keyCode, event);
    }
    
    @Override
    public boolean dispatchTouchPadEvent(TouchPadEvent event) {
        ScrollView sv = (ScrollView) mView;
        // At the top, an upward gesture (negative delta) is not kept.
        if (sv.getScrollY() == 0 && event.getDeltaY() < 0) {
            return false;
        }
        // Content still below the viewport: a 1000 px child with scrollY 500 and height 400 gives
        // 1000 > 900, so the gesture is kept.
        if (sv.getChildAt(0).getMeasuredHeight() > sv.getScrollY() + sv.getHeight()) {
            return true;
        }
        // At the bottom (for example scrollY 600, so 1000 > 1000 fails), a downward delta is
        // released and a zero or upward delta is kept.
        if (!(event.getDeltaY() > 0)) {
            return true;
        }
        return false;
    }

    @Override
    public void onTouchPadEvent(TouchPadEvent event) {
        ScrollView scrollView = (ScrollView) mView;
        // A positive delta scrolls down; a zero or negative delta scrolls up.
        scrollView.arrowScroll(event.getDeltaY() > 0 ? View.FOCUS_DOWN : View.FOCUS_UP);
    }
}
