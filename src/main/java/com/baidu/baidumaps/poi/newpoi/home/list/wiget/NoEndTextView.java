/*
 * A TextView that checks its own layout once, just before it is first drawn, and hides itself
 * completely if its text wraps past one line, so a wrapped or cut-off label is never shown. Every
 * constructor calls init, which registers a pre-draw listener. The checked flag and the listener
 * field are shared by that listener and the view.
 */
package com.baidu.baidumaps.poi.newpoi.home.list.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 *
 * 当标签不全时，省略并隐藏最后一个.(不会渲染出...)
 *
 */

public class NoEndTextView extends TextView {
    /**
     * Set once the line count has been tested. After that the listener lets every draw through
     * unchanged.
     */
    private boolean checked;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    public NoEndTextView(Context context) {
        super(context);
        init();
    }

    public NoEndTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoEndTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init(){
        try {
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (!checked){
                        try {
                            //判断是否只有一行, 非一行 隐藏控件
                            if (getLineCount() > 1){
                                NoEndTextView.this.setVisibility(View.GONE);
                            }
                            //标记已判断过 , 并移除监听器
                            checked = true;
                            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                            // Returning false cancels this draw pass, so the frame laid out before
                            // the view was hidden is not shown.
                            return false;
                        }catch (Exception e){
                            e.printStackTrace();
                            // On failure checked stays false and the listener stays attached, so
                            // the test is tried again on the next pre-draw.
                            return true;
                        }
                    }

                    return true;
                }
            };
            getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }catch (Exception ignored){}
    }
}
