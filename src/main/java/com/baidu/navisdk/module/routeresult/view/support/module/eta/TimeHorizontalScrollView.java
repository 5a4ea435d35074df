/*
 * A HorizontalScrollView that passes every scroll change to an optional ScrollViewListener, halves
 * fling speed, and can switch drawing to a clip mode. Callers set the clip area with updateRect
 * and turn the mode on with setRect.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.eta;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 子类化HorizontalScrollView,用来监听滑动的状态
 */
public class TimeHorizontalScrollView extends HorizontalScrollView {
    private boolean isRect = false;
    // 获取scrollview监听器，处理onScrollChanged事件
    private ScrollViewListener mScrollViewListener;

    private Rect mClipRect = new Rect();

    public TimeHorizontalScrollView(Context context) {
        super(context);
    }

    public TimeHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeHorizontalScrollView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    /**
     * The Rect object is stored, not copied, so later changes the caller makes to it change the
     * clip area.
     */
    public void updateRect(Rect rect) {
        this.mClipRect = rect;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public void setRect(boolean isRect) {
        this.isRect = isRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In clip mode the canvas is clipped to mClipRect and the base onDraw is skipped.
        // Otherwise the base class draws as usual.
        if (isRect) {
            canvas.clipRect(mClipRect);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void fling(int velocityY) {
        // Integer division halves the speed before it is passed on: 3000 becomes 1500, and -3
        // becomes -1.
        super.fling(velocityY / 2);
    }

    /**
     * 监听外层的hsv滑动变化
     */
    public interface ScrollViewListener {

        void onScrollChanged(TimeHorizontalScrollView scrollView, int x, int y,
                             int oldx, int oldy);
    }
}
