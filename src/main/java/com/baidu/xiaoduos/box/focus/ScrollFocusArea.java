/*
 * Makes a ScrollView a focus area that answers two custom key codes with ScrollView.arrowScroll,
 * the same handling the view gives an arrow key.
 */
package com.baidu.xiaoduos.box.focus;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;

public class ScrollFocusArea extends FocusArea {

    /**
     * Sets this area as the view's key listener, replacing any earlier one; unlike the list areas
     * there is no extra listener hook.
     */
    public ScrollFocusArea(ScrollView scrollView, int position) {
        super(scrollView, position);
        scrollView.setOnKeyListener(this);
    }
    
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of the two custom codes is consumed; their ACTION_UP and every other
        // key reach the base class.
        if(event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case 300:// 自定义按键：向下滚动
                    ((ScrollView)mView).arrowScroll(View.FOCUS_DOWN);
                    return true;
                case 301:// 自定义按键：向上滚动
                    ((ScrollView)mView).arrowScroll(View.FOCUS_UP);
                    return true;
            }
        }
        
        return super.onKey(v, keyCode, event);
    }
}
