/*
 * A TextView that dims to 40% opacity while pressed and can paint a small red dot at fixed dp
 * coordinates. pageType picks the behavior: HOME_PAGE enables dimming and the dot at one position,
 * HOME_MORE_PAGE only the dot at another, and any other value, including the default 0, leaves a
 * plain TextView. Neither setter invalidates, so changes show on the next redraw.
 */
package com.baidu.galdera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.baidu.navisdk.util.common.ScreenUtil;

public class PressTextView extends TextView {
    public static final int HOME_PAGE = 1;
    public static final int HOME_MORE_PAGE = 2;
    private boolean needRedPoint = false;
    private int pageType = 0;

    public PressTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PressTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pageType != HOME_PAGE) {
            return super.onTouchEvent(event);
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Both UP and CANCEL restore full opacity, so a gesture taken over by a parent
                // does not leave the view dimmed.
                setAlpha(0.4f);
                break;
            case MotionEvent.ACTION_UP:
                setAlpha(1f);
                break;
            case MotionEvent.ACTION_CANCEL:
                setAlpha(1f);
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!needRedPoint) {
            return;
        }

        if (pageType != HOME_PAGE && pageType != HOME_MORE_PAGE) {
            return;
        }

        // The dot center is a fixed dp offset from the top-left, independent of text or view size.
        // For example, HOME_PAGE puts it at (94, 118) dp, then converted to pixels, with a 5 dp
        // radius.
        int circlePosX = pageType == HOME_PAGE ? 94 : 90;
        circlePosX = ScreenUtil.getInstance().dip2px(circlePosX);

        int circlePosY = pageType == HOME_PAGE ? 118 : 66;
        circlePosY = ScreenUtil.getInstance().dip2px(circlePosY);

        int circleRadius = ScreenUtil.getInstance().dip2px(5);

        // A new Paint is built on each draw in which the dot shows.
        Paint paint = new Paint();
        paint.setColor(0xFFFF1744);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(circlePosX, circlePosY, circleRadius, paint);

    }

    public void setNeedRedPoint(boolean needRedPoint) {
        this.needRedPoint = needRedPoint;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
