/*
 * A HorizontalListView subclass whose drawing can be switched to a clip-only mode and which
 * accepts no touch input. When isRect is true, onDraw only narrows the canvas clip to the
 * rectangle given to updateRect and skips the list's own drawing.
 */
package com.baidu.navisdk.module.future.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FutureTripTimeListView extends HorizontalListView {

    // 为true时绘制只设置剪切区域，不绘制内容
    private boolean isRect = false;
    private Rect mClipRect = new Rect();

    public boolean isRect() {
        return isRect;
    }

    public void setRect(boolean isRect) {
        this.isRect = isRect;
    }

    public void updateRect(Rect rect) {
        // Keeps the caller's Rect object itself, so later changes to it affect the next draw.
        mClipRect = rect;
    }

    public FutureTripTimeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(isRect) {
            canvas.clipRect(mClipRect);
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * Returning false reports the event as unhandled, so children never receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 不分发也不处理任何触摸事件
        return false;
    }
}
