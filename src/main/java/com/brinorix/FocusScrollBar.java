/*
 * Groups the scroll bar's up button, draggable bar and down button into one focus area and passes
 * key and touch-pad input to the ListScrollBar that is the area's root view. The bar itself joins
 * focus switching only when LexusManager is enabled at construction time. The center key on the
 * focused bar turns scrolling on or off. Back turns scrolling off before the base area handles the
 * key.
 */
package com.brinorix;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;

public class FocusScrollBar extends FocusArea {
    private ListScrollBar mListScrollBar;
    private View btnUp;
    private View btnDown;
    private View mScrollBarView;

    public FocusScrollBar(View view, int areaId) {
        super(view, areaId);
        mScrollBarView = view.findViewById(R.id.layout_scoll_bar);
        btnUp = view.findViewById(R.id.btn_up);
        btnDown = view.findViewById(R.id.btn_down);
        addSubView(btnUp);
        // 仅在定制版本启用时滚动条参与焦点切换
        if (LexusManager.getInstance().isEnabled()) {
            addSubView(mScrollBarView);
        }
        addSubView(btnDown);
        // The view passed in must itself be a ListScrollBar, or this cast throws
        // ClassCastException. The children are looked up inside it first.
        mListScrollBar = (ListScrollBar) view;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-down of the center key is consumed, and only while the bar holds focus.
        // While driving it is still consumed, but scrolling stays as it was.
        if (KeyEvent.KEYCODE_DPAD_CENTER == keyCode  && keyEvent.getAction() == KeyEvent.ACTION_DOWN && mScrollBarView.isFocused()) {
            if(!LexusManager.getInstance().isDriving()) {
                mListScrollBar.setScrollerEnable(!mListScrollBar.isScrollEnable());
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) { // 收到back通知后禁用滚动条
            // Back is not consumed here. Scrolling is reset first, then the base area decides the
            // result.
            mListScrollBar.setScrollerEnable(false);
            return super.onKey(view, keyCode, keyEvent);
        }
        return super.onKey(view, keyCode, keyEvent);
    }

    @Override
    public boolean dispatchTouchPadEvent(TouchPadEvent touchPadEvent) {
        return mListScrollBar.dispatchTouchPadEvent(touchPadEvent);
    }

    @Override
    public void onTouchPadEvent(TouchPadEvent touchPadEvent) {
        mListScrollBar.onTouchPadEvent(touchPadEvent);
    }
}
