package com.baidu.swan.apps.inlinewidget.rtcroom.helper;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.baidu.swan.apps.context.AppContextProvider;
import com.baidu.swan.apps.util.ScreenUtils2;

/**
 * Touch event handling: click to select a region,
 * two-finger pinch for zoom.
 *
 */
public class RtcTouchHandler {
    private static final int MIN_DISTANCE = 30;
    private static final int MODE_NONE = 0;
    private static final int MODE_ZOOM = 1;
    private int mPointerMode = MODE_NONE;

    private float mDownX;
    private float mDownY;
    private int mTouchSlop;
    private TouchListener mListener;
    private boolean mZoomed = false;
    private float mDistance;
    private Handler mHandler;
    private Runnable mClickRunnable;
    // Only need a 1:1 ratio
    private static final int WINDOW_WIDTH = 308;
    private static final int WINDOW_HEIGHT = 308;
    private int mScreenWidth;
    private int mScreenHeight;
    private boolean mPressed;
    private static final int EDGE_MARGIN_DP = 32;
    private static final float PINCH_STEP = 10;
    /**
     * Touch listener
     */
    public interface TouchListener {
        /**
         * Called when a region is selected
         * @param windowWidth  width
         * @param windowHeight height
         * @param x            X coordinate of the region center
         * @param y            Y coordinate of the region center
         */
        void onRegionSelected(int windowWidth, int windowHeight, int x, int y);

        /**
         * Called while zooming
         * @param step Zoom step, positive to enlarge, negative to shrink
         */
        void onZoom(int step);

        /**
         * Called when a zoom gesture ends
         */
        void onGestureEnd();
    }

    public RtcTouchHandler() {
        Application application = AppContextProvider.getAppContext();
        // Slop and screen size are read once, at construction.
        mTouchSlop = ViewConfiguration.get(application).getScaledPagingTouchSlop();
        mScreenWidth = ScreenUtils2.getDisplayWidth(application);
        mScreenHeight = ScreenUtils2.getDisplayHeight(application);
        // Bound to the main looper, so the delayed click and its listener callback run on the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Handle touch event
     * @param event event
     * @return always true
     */
    public boolean onTouchEvent(MotionEvent event) {
        handleTouchEvent(event);
        return true;
    }

    /**
     * Set touch listener
     * @param listener listener
     */
    public void setListener(TouchListener listener) {
        mListener = listener;
    }

    private void handleTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to zoom, and the current finger spread becomes the
                // baseline.
                mPointerMode = MODE_ZOOM;
                mDistance = getPinchDistance(event);
                break;
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mPointerMode = MODE_NONE;
                mPressed = true;
                mZoomed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Check whether event exceeds slop
                if (mPointerMode == MODE_ZOOM) { // Zoom
                    // Lifting one finger leaves zoom mode on, so single-pointer moves are ignored
                    // until the gesture ends.
                    if (event.getPointerCount() < 2) {
                        break;
                    }
                    float newDistance = getPinchDistance(event);
                    // Every 10 px of spread change is one step, truncated toward zero: 100 to 125
                    // px gives 2, 100 to 75 px gives -2, and a change under 10 px gives 0.
                    int zoomStep = (int) ((newDistance - mDistance) / PINCH_STEP);
                    if (mListener != null && Math.abs(zoomStep) >= 1) {
                        mZoomed = true;
                        mListener.onZoom(zoomStep);
                        // The baseline moves only when a step is reported, so slow pinches still
                        // add up. The remainder past the step (5 px in the example above) is
                        // dropped.
                        mDistance = newDistance;
                    }
                } else if (Math.abs(mDownX - event.getX()) > mTouchSlop || Math.abs(mDownY - event.getY()) > mTouchSlop) {
                    // Moved beyond slop, drop the pending click
                    cancelPendingClick();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Prioritize click
                if (!mZoomed && mPressed) {
                    handleClick(event);
                }
                if (mListener != null && mZoomed) {
                    mListener.onGestureEnd();
                }

                mPressed = false;
                mZoomed = false;
                mPointerMode = MODE_NONE;
                break;
            default:
                break;
        }
    }

    private void handleClick(final MotionEvent event) {
        // Cancel also reaches here but never yields a click.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return;
        }
        // Moving 30 px or more on either axis between down and up is not a click.
        if (Math.abs(mDownX - event.getX()) >= MIN_DISTANCE || Math.abs(mDownY - event.getY()) >= MIN_DISTANCE) {
            return;
        }
        // Deliver the click after a short delay; a newer click replaces it
        cancelPendingClick();
        final MotionEvent clickEvent = MotionEvent.obtain(event);
        mClickRunnable = new Runnable() {
            @Override
            public void run() {
                notifyClickPosition(clickEvent);
                clickEvent.recycle();
            }
        };
        mHandler.postDelayed(mClickRunnable, 300);
    }

    private void notifyClickPosition(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Out of screen range, no callback
        if (y > mScreenHeight) {
            return;
        }
        // Taps within 32 dp of the left edge are ignored.
        if (x < ScreenUtils2.dp2px(EDGE_MARGIN_DP)) {
            return;
        }
        // Keeps the 308 px window on screen. With a width of 1080, x = 50 gives 154 and x = 1000
        // gives 926.
        int centerX = clamp(x, WINDOW_WIDTH / 2, mScreenWidth - WINDOW_WIDTH / 2);
        int centerY = clamp(y, WINDOW_HEIGHT / 2, mScreenHeight - WINDOW_HEIGHT / 2);
        if (mListener != null) {
            // Set the position of the selected area
            mListener.onRegionSelected(WINDOW_WIDTH, WINDOW_HEIGHT, centerX, centerY);
        }
    }

    private void cancelPendingClick() {
        mHandler.removeCallbacks(mClickRunnable);
    }

    private float getPinchDistance(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            return 0;
        }
        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private int clamp(int number, int min, int max) {
        // Max is checked first, so when min exceeds max the result is max.
        return number > max ? max : (number < min ? min : number);
    }
}
