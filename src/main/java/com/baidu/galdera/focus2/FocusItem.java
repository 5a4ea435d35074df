package com.baidu.galdera.focus2;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.carlife.focus2.FocusManager;
import com.brinorix.TouchPadEvent;

/**
 * One region of the screen that takes part in
 * hard-key focus. FocusManager keeps items by position (2-6 screen, 7-15 dialog, main/top/bottom)
 * and tells which item comes next; the knob keys 300 / 301 hand the focus to the next / previous
 * item. Subclasses handle their own keys first and call {@link #onKey} for the rest.
 */
public class FocusItem implements View.OnKeyListener, Comparable<FocusItem> {
    protected View mView;
    protected int mPosition;
    protected boolean mIsNeedRequestFocus;
    private boolean mIsDialogArea;

    public FocusItem(View view, int position) {
        this(view, position, true);
    }

    public FocusItem(View view, int position, boolean isNeedRequestFocus) {
        mView = view;
        mPosition = position;
        mIsNeedRequestFocus = isNeedRequestFocus;
    }

    public View getView() {
        return mView;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setIsDialogArea(boolean isDialogArea) {
        mIsDialogArea = isDialogArea;
    }

    public boolean isDialogArea() {
        return mIsDialogArea;
    }

    public boolean hasFocus() {
        return mView != null && mView.hasFocus();
    }

    /** Focus as a plain request (FocusManager jump type -1). */
    public boolean grantFocus() {
        if (mView == null || !mView.isShown()) {
            return false;
        }
        return !mIsNeedRequestFocus || mView.requestFocus();
    }

    /** Focus entered in order (true, from the previous item) or in reverse (false, from the next). */
    public boolean grantFocus(boolean inOrder) {
        return grantFocus();
    }

    public boolean requestNextFocusArea(int position) {
        FocusItem next = FocusManager.getInstance().findNextFocusArea(this);
        if (next == null) {
            return false;
        }
        FocusManager.getInstance().requestFocusInDirection(next, true);
        return true;
    }

    public boolean requestPreFocusArea(int position) {
        FocusItem previous = FocusManager.getInstance().findPreviousFocusArea(this);
        if (previous == null) {
            return false;
        }
        FocusManager.getInstance().requestFocusInDirection(previous, false);
        return true;
    }

    public boolean dispatchTouchPadEvent(TouchPadEvent event) {
        return false;
    }

    public void onTouchPadEvent(TouchPadEvent event) {
    }

    /** Items sort by position (the touch pad walks them in that order). */
    @Override
    public int compareTo(FocusItem other) {
        return Integer.compare(mPosition, other.mPosition);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == 300) {
            return requestNextFocusArea(mPosition);
        } else if (keyCode == 301) {
            return requestPreFocusArea(mPosition);
        }
        return false;
    }
}
