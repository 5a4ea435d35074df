/*
 * Makes a ListView a focus area whose page-up and page-down keys move the list as a DPAD up or
 * down press would, after an optional key listener has had first claim on every key.
 */
package com.baidu.xiaoduos.box.focus;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

public class ListFocusArea extends FocusArea {
    private View.OnKeyListener mOnKeyListener;

    /**
     * Installs this area as the list's View key listener, replacing any set before; extra handling
     * goes through setOnKeyListener on this class.
     */
    public ListFocusArea(ListView view, int position) {
        super(view, position);
        view.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // A listener returning true ends handling, so it can override even the page keys.
        if(mOnKeyListener != null) {
            if(mOnKeyListener.onKey(v, keyCode, event)) {
                return true;
            }
        }
        
        // Page keys are consumed on ACTION_DOWN even when nothing moves; their ACTION_UP and all
        // other keys go to the base class.
        if(event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_PAGE_UP:
                    // For a non-dialog area the move happens only when FocusManager has no
                    // recorded area; otherwise ensureFocus re-grants that area and the key is
                    // swallowed.
                    if(isDialogArea() || FocusManager.getInstance().ensureFocus()) {
                        mView.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, event);
                    }
                    return true;
                    
                case KeyEvent.KEYCODE_PAGE_DOWN:
                    if(isDialogArea() || FocusManager.getInstance().ensureFocus()) {
                        mView.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, event);
                    }
                    return true;
            }
        }
        return super.onKey(v, keyCode, event);
    }

    public void setOnKeyListener(View.OnKeyListener onKeyListener) {
        mOnKeyListener = onKeyListener;
    }
    
    public void scrollToTop() {
        ((ListView) mView).setSelection(0);
    }
    
    public void scrollToPosition(int position) {
        ((ListView) mView).setSelection(position);
    }
}
