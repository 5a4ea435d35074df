/*
 * Makes a RecyclerView a focus area whose page-up and page-down keys move focus to the
 * neighbouring item, or scroll by one item height when no item holds focus, after an optional key
 * listener has had first claim on every key.
 */
package com.baidu.xiaoduos.box.focus;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerFocusArea extends FocusArea {
    private View.OnKeyListener mOnKeyListener;

    /**
     * Replaces any key listener already on the view; extra handling goes through setOnKeyListener
     * on this class.
     */
    public RecyclerFocusArea(RecyclerView recyclerView,int i) {
        super(recyclerView, i);
        recyclerView.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(mOnKeyListener != null) {
            if(mOnKeyListener.onKey(v, keyCode, event)) {
                return true;
            }
        }
        
        // Same gate as the list area: for a non-dialog area the move happens only when
        // FocusManager has no recorded area, and page keys are consumed on ACTION_DOWN either way.
        if(event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_PAGE_UP:
                    if(isDialogArea() || FocusManager.getInstance().ensureFocus()) {
                        moveFocus(View.FOCUS_UP);
                    }
                    return true;
                case KeyEvent.KEYCODE_PAGE_DOWN:
                    if(isDialogArea() || FocusManager.getInstance().ensureFocus()) {
                        moveFocus(View.FOCUS_DOWN);
                    }
                    return true;
            }
        }
        
        return super.onKey(v, keyCode, event);
    }

    private void moveFocus(int direction) {
        // findFocus gives the focused view inside the list, the list itself, or null when focus
        // lies elsewhere; only a focused item uses focusSearch, and when that finds nothing the
        // key has no effect.
        View focused = mView.findFocus();
        if (focused != null && focused != mView) {
            View next = ((RecyclerView) mView).focusSearch(focused, direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        } else if (((RecyclerView) mView).getChildCount() > 0) {
            // The list itself holds focus (its items take none), so it scrolls by one item.
            int step = ((RecyclerView) mView).getChildAt(0).getHeight();
            // The step is the first attached child's height: with 120 px rows page down scrolls
            // 120 px and page up -120 px, and rows of other heights make the step uneven.
            mView.scrollBy(0, direction == View.FOCUS_UP ? -step : step);
        }
    }

    public void setOnKeyListener(View.OnKeyListener onKeyListener) {
        mOnKeyListener = onKeyListener;
    }
    
    /**
     * RecyclerView.scrollToPosition hands the request to the layout manager and only brings the
     * item into view; focus is not moved.
     */
    public void scrollToTop() {
        ((RecyclerView) mView).scrollToPosition(0);
    }
    
    public void scrollToPosition(int position) {
        ((RecyclerView) mView).scrollToPosition(position);
    }
}
