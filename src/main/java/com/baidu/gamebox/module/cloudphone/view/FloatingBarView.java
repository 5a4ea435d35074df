/*
 * A draggable SurfaceView that draws a detached LinearLayout, holding an icon and a latency text,
 * onto its own surface from a background HandlerThread. The constructor with attributes inflates
 * that layout, and measure and layout are forwarded to it so the surface takes its size. When the
 * surface is created, a drawing thread starts and draws once. updateStatus changes the text and
 * colour while holding a lock on the layout and asks the thread to redraw; the thread takes the
 * same lock while drawing. Destroying the surface quits and joins the thread, and touch handling
 * drags the view and snaps it to the nearest parent edge.
 */
package com.baidu.gamebox.module.cloudphone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.baidu.gamebox.R;

public class FloatingBarView extends SurfaceView implements SurfaceHolder.Callback {

    private int level = -1;
    /**
     * Milliseconds shown by updateStatus; callers set it before that call.
     */
    public int latency;
    /**
     * Inflated without a parent, so it is never in the view tree. It is drawn by hand onto the
     * surface and also serves as the lock shared with the drawing thread.
     */
    private LinearLayout contentLayout;

    /**
     * Assigned by FloatMenuView, which requires two thresholds and supplies three colours.
     */
    public int[] rangeThresholds;
    public int[] levelColors;
    private float touchSlop;
    private ImageView iconView;
    private TextView textView;

    public FloatingBarView(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor builds contentLayout, which onMeasure, onLayout and updateStatus
     * depend on.
     */
    public FloatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentLayout = (LinearLayout) inflate(getContext(),
                R.layout.gb_floating_view_layout, null);
        iconView = contentLayout.findViewById(R.id.floating_icon);
        textView = contentLayout.findViewById(R.id.floating_text);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        iconView.setVisibility(VISIBLE);
        getHolder().addCallback(this);
        // Places the surface above a media surface in the same window; the translucent format lets
        // cleared pixels stay see-through.
        setZOrderMediaOverlay(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    public final void setLevel(int level) {
        if (level != this.level) {
            this.level = level;
        }
    }

    /**
     * The views change while the layout's monitor is held, so the drawing thread never draws
     * half-updated content. A redraw is requested only once a drawing thread exists.
     */
    public final void updateStatus(int colorRes) {
        synchronized (contentLayout) {
            textView.setText(latency + "ms");
            textView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
            iconView.setImageResource(R.mipmap.gb_float_menu_icon);
        }
        if (drawingThread != null) {
            drawingThread.postDraw();
        }
    }

    boolean dragging = false;
    private float[] touchDownPosition = {0, 0};

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int diffX, diffY;
        int left, top;
        int viewWidth, viewHeight;
        int parentWidth, parentHeight;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPosition[0] = event.getX();
                touchDownPosition[1] = event.getY();
                dragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Dragging begins once the finger leaves the view's bounds grown by touchSlop on
                // each side.
                if (!dragging) {
                    float x = event.getX(), y = event.getY();
                    if (!(x >= -touchSlop && y >= -touchSlop
                            && x < getRight() - getLeft() + touchSlop
                            && y < getBottom() - getTop() + touchSlop)) {
                        dragging = true;
                    }
                }

                if (dragging) {
                    // Deltas are measured from the down point in view-local coordinates, which
                    // return near that point after each applied move.
                    diffX = (int) (event.getX() - touchDownPosition[0]);
                    diffY = (int) (event.getY() - touchDownPosition[1]);
                    setTranslationX(getTranslationX() + diffX);
                    setTranslationY(getTranslationY() + diffY);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    int touchX = (int) event.getX();
                    int touchY = (int) event.getY();
                    left = (int) (getLeft() + getTranslationX() + touchX);
                    top = (int) (getTop() + getTranslationY() + touchY);
                    viewWidth = getWidth();
                    viewHeight = getHeight();
                    parentWidth = ((View) getParent()).getWidth();
                    parentHeight = ((View) getParent()).getHeight();

                    // diffX and diffY start as the view's current top-left corner in the parent.
                    diffX = left - touchX;
                    diffY = top - touchY;

                    int minHorizontalMargin = Math.min(Math.abs(left + 0),
                            Math.abs(parentWidth - left));
                    int minVerticalMargin = Math.min(Math.abs(top + 0),
                            Math.abs(parentHeight - top));
                    // Snaps to the edge nearest the finger. In a 1080 by 1920 parent with the
                    // finger at 60, 910, the side distance 60 beats the vertical 910, so x becomes
                    // 0 and y keeps the view's top, clamped inside the parent.
                    if (minHorizontalMargin < minVerticalMargin) {
                        if (left < parentWidth / 2) {
                            diffX = 0;
                        } else {
                            diffX = parentWidth - viewWidth;
                        }
                        if (diffY > parentHeight - viewHeight) {
                            diffY = parentHeight - viewHeight;
                        } else if (diffY < 0) {
                            diffY = 0;
                        }

                    } else {
                        // When the top or bottom is nearer, y goes to that edge and x is clamped
                        // so the view stays inside the parent.
                        if (top < parentHeight / 2) {
                            diffY = 0;
                        } else {
                            diffY = parentHeight - viewHeight;
                        }
                        if (diffX > parentWidth - viewWidth) {
                            diffX = parentWidth - viewWidth;
                        } else if (diffX < 0) {
                            diffX = 0;
                        }
                    }
                    setX(diffX);
                    setY(diffY);
                } else {
                    // A release without a drag is delivered as a click, with no clickable check.
                    performClick();
                }
                break;
            default:
        }
        return true;
    }

    private DrawingThread drawingThread;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs go straight to the detached layout, and its measured size
        // becomes this view's size.
        contentLayout.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(contentLayout.getMeasuredWidth(), contentLayout.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Lays the content out at the origin, so drawing onto the canvas starts at the surface's
        // corner.
        contentLayout.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new thread is made for each surface; it draws once as soon as its looper is ready.
        drawingThread = new DrawingThread(holder);
        drawingThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (drawingThread != null) {
            // Joining waits for any draw in progress, so the surface is not used after this
            // callback returns; an interrupt is re-flagged on the current thread.
            drawingThread.quit();
            try {
                drawingThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            drawingThread = null;
        }
    }

    final class DrawingThread extends HandlerThread implements Handler.Callback {

        private SurfaceHolder surfaceHolder;
        /**
         * Written on the drawing thread in onLooperPrepared and read by postDraw from other
         * threads, hence volatile; until it exists, draw requests are dropped.
         */
        private volatile Handler handler;

        public DrawingThread(SurfaceHolder holder) {
            super("DrawingThread");
            surfaceHolder = holder;
        }

        @Override
        protected final void onLooperPrepared() {
            handler = new Handler(getLooper(), this);
            postDraw();
        }

        @Override
        public final boolean quit() {
            // Drops pending draw requests before stopping the looper.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            return super.quit();
        }

        @Override
        public final boolean handleMessage(Message msg) {
            switch (msg.what) {
                // 100 is the draw request sent by postDraw. The canvas is cleared with CLEAR so
                // the earlier frame does not show through the translucent surface, then the layout
                // is drawn under its lock.
                case 100:
                    Canvas c = null;
                    try {
                        c = surfaceHolder.lockCanvas();
                        if (c != null) {
                            Paint paint = new Paint();
                            paint.setXfermode(new PorterDuffXfermode(
                                    PorterDuff.Mode.CLEAR));
                            c.drawPaint(paint);
                            paint.setXfermode(new PorterDuffXfermode(
                                    PorterDuff.Mode.SRC));
                            synchronized (contentLayout) {
                                contentLayout.draw(c);
                            }
                        }
                    } catch (Exception e) {
                        // ignore
                    } finally {
                        // The canvas is posted only when it was locked, even if drawing threw.
                        if (c != null) {
                            surfaceHolder.unlockCanvasAndPost(c);
                        }
                    }
                    break;
            }
            return true;
        }

        public final void postDraw() {
            if (handler != null) {
                handler.sendEmptyMessage(100);
            }
        }
    }
}
