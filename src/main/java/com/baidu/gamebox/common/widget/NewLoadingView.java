/*
 * Draws three equal circles in a row and loops a four-frame pattern in which zero, one, two, then
 * all three circles from the left take the active color. Each onDraw paints the current frame,
 * advances frame and queues message 100 with a 300 ms delay; onMessage answers it with
 * postInvalidate, which brings the next onDraw. stopAnimation empties the queue, and the next draw
 * restarts the loop.
 */
package com.baidu.gamebox.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.gamebox.R;

import gamebox.WeakHandler2;

public class NewLoadingView extends View implements WeakHandler2.IHandler {

    private Paint activePaint;
    private Paint inactivePaint;
    /**
     * Pattern to paint next, cycling 0 to 3; only onDraw advances it, so every redraw moves one
     * step.
     */
    private volatile int frame = 0;
    /**
     * Both sizes are pixels read from the gb_ attributes and default to 0 when absent.
     */
    private int circleRadius;
    private int circleMargin;
    private Handler handler;

    public NewLoadingView(Context context) {
        this(context, null);
    }

    public NewLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.gb_NewLoadingView);
        circleRadius = t.getDimensionPixelSize(R.styleable.gb_NewLoadingView_gb_circleRadius, 0);
        circleMargin = t.getDimensionPixelSize(R.styleable.gb_NewLoadingView_gb_circleMargin, 0);
        t.recycle();
        activePaint = new Paint();
        activePaint.setColor(Color.parseColor("#AFAFAF"));
        inactivePaint = new Paint();
        inactivePaint.setColor(Color.parseColor("#D0D0D0"));
        handler = new WeakHandler2(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is three diameters plus two gaps and height one diameter, so radius 10 and margin
        // 5 give 70 by 20. With radius 0 the size from super stays.
        if (circleRadius > 0) {
            setMeasuredDimension(circleMargin * 2 + circleRadius * 6, circleRadius * 2);
        }
    }

    public final void stopAnimation() {
        if (handler != null) {
            // A null token drops every pending message, ending the loop until some other redraw
            // queues message 100 again.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onMessage(Message message) {
        if (message.what == 100) {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (frame == 0) {
            // Centers sit at r, 3r+m and 5r+2m; with r 10 and m 5 that is 10, 35 and 60, so the
            // last circle ends at the measured width of 70.
            canvas.drawCircle(circleRadius, circleRadius, circleRadius, inactivePaint);

            canvas.drawCircle(circleRadius * 3 + circleMargin, circleRadius, circleRadius, inactivePaint);

            canvas.drawCircle(circleRadius * 5 + circleMargin * 2, circleRadius, circleRadius, inactivePaint);
            frame ++;
        } else if (frame == 1) {
            canvas.drawCircle(circleRadius, circleRadius, circleRadius, activePaint);
            canvas.drawCircle(circleRadius * 3 + circleMargin, circleRadius, circleRadius, inactivePaint);
            canvas.drawCircle(circleRadius * 5 + circleMargin * 2, circleRadius, circleRadius, inactivePaint);
            frame ++;
        } else if (frame == 2) {
            canvas.drawCircle(circleRadius, circleRadius, circleRadius, activePaint);
            canvas.drawCircle(circleRadius * 3 + circleMargin, circleRadius, circleRadius, activePaint);
            canvas.drawCircle(circleRadius * 5 + circleMargin * 2, circleRadius, circleRadius, inactivePaint);
            frame ++;
        } else if (frame == 3) {
            canvas.drawCircle(circleRadius, circleRadius, circleRadius, activePaint);
            canvas.drawCircle(circleRadius * 3 + circleMargin, circleRadius, circleRadius, activePaint);
            canvas.drawCircle(circleRadius * 5 + circleMargin * 2, circleRadius, circleRadius, activePaint);
            // After all three are active the cycle restarts with none active.
            frame = 0;
        }

        // Message 100 triggers the next redraw. Any redraw, not just this loop, advances the frame
        // and replaces any pending message with a single new one.
        handler.removeMessages(100);
        handler.sendEmptyMessageDelayed(100, 300);
    }
}
