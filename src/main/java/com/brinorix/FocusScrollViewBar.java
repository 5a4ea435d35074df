/*
 * Works like the list scroll bar focus area, but for a ScrollViewBar, and the draggable bar is
 * always part of focus switching. Up button, bar and down button form one focus area. A center
 * press on the focused bar toggles scrolling unless LexusManager reports driving. Back disables
 * scrolling, and touch-pad events go straight to the ScrollViewBar.
 */
package com.brinorix;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;

public class FocusScrollViewBar extends FocusArea {
    private ScrollViewBar mScrollViewBar;
    private View btnUp;
    private View btnDown;
    private View mScrollBarView;

    public FocusScrollViewBar(View view, int areaId) {
        super(view, areaId);
        mScrollBarView = view.findViewById(R.id.layout_scoll_bar);
        btnUp = view.findViewById(R.id.btn_up);
        btnDown = view.findViewById(R.id.btn_down);
        addSubView(btnUp);
        addSubView(mScrollBarView);
        addSubView(btnDown);
        // The root view must be a ScrollViewBar, or the cast throws.
        mScrollViewBar = (ScrollViewBar) view;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // A center key-down on the focused bar is consumed even while driving, when the toggle is
        // skipped.
        if (KeyEvent.KEYCODE_DPAD_CENTER == keyCode  && keyEvent.getAction() == KeyEvent.ACTION_DOWN && mScrollBarView.isFocused()) {
            if(!LexusManager.getInstance().isDriving()) {
                mScrollViewBar.setScrollerEnable(!mScrollViewBar.isScrollEnable());
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) { // 收到back通知后禁用滚动条
            // Disables scrolling and then lets the base area handle Back, so the key still
            // propagates normally.
            mScrollViewBar.setScrollerEnable(false);
            return super.onKey(view, keyCode, keyEvent);
        }
        return super.onKey(view, keyCode, keyEvent);
    }

    @Override
    public boolean dispatchTouchPadEvent(TouchPadEvent touchPadEvent) {
        // All touch-pad handling is delegated, and the scroll bar's return value decides whether
        // the event is consumed.
        return mScrollViewBar.dispatchTouchPadEvent(touchPadEvent);
    }

    @Override
    public void onTouchPadEvent(TouchPadEvent touchPadEvent) {
        mScrollViewBar.onTouchPadEvent(touchPadEvent);
    }
}
