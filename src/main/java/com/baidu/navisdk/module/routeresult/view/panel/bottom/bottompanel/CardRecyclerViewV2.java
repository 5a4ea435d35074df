/*
 * Provides a RecyclerView that takes a fixed measured height of usable screen height minus the
 * bottom height and the status bar. It also shares drag gestures with the page through a scroll
 * callback. handleTouchEvent tracks the raw-screen Y change per move. From that change
 * onTouchEvent decides who gets the gesture: when the list is at its top and the finger moves
 * down, the parent may intercept; otherwise the list keeps the events. isShouldScroll carries that
 * decision to the next onInterceptTouchEvent, which reports it through onNestedScrollAccepted.
 */
package com.baidu.navisdk.module.routeresult.view.panel.bottom.bottompanel;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.navisdk.module.routeresult.BNRouteResultPageController;
import com.baidu.navisdk.module.routeresult.interfaces.IRouteBaseScrollCallback;
import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;

public class CardRecyclerViewV2 extends RecyclerView {

    private final static String TAG = "CardRecyclerViewV2";

    /**
     * When null, onTouchEvent behaves as a plain RecyclerView; on API 21+ onInterceptTouchEvent
     * calls it inside a try, so exceptions there are logged, not thrown.
     */
    private IRouteBaseScrollCallback mScrollCallback;

    private double mLastX;

    private double mLastY;

    private double mDownX;

    private double mDownY;

    private double mDiffX;

    /**
     * mLastX/mLastY hold the previous event's raw position; mDiffX/mDiffY hold the change since
     * then.
     */
    private double mDiffY;

    private GestureDetector mGestureDetector;
    
    /**
     * Written by onTouchEvent and read by the next onInterceptTouchEvent to pick 0 (parent
     * scrolls) or 2 (list scrolls) for onNestedScrollAccepted.
     */
    private boolean isShouldScroll = false;

    public CardRecyclerViewV2(Context context) {
        this(context, null);
    }

    public CardRecyclerViewV2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardRecyclerViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // super runs first so getMeasuredWidth keeps the width it computed; only the height is
        // replaced, and heightSpec is ignored.
        super.onMeasure(widthSpec, heightSpec);

        // 导航栏显示时使用getHeightPixels，否则使用屏幕绝对高度
        int mapRectUseFulWidth = ScreenUtil.getInstance().isNavibarShown() ? ScreenUtil.getInstance().getHeightPixels() : ScreenUtil.getInstance().getAbsoluteHeight();
        // E.g. a 2000 px screen, with bottomHeight 160 dp at density 3 (480 px) and a 72 px status
        // bar, gives 1448 px.
        final int height = mapRectUseFulWidth
                - ScreenUtil.getInstance().dip2px(BNRouteResultPageModelManager.bottomHeight)
                - ScreenUtil.getInstance().getStatusBarHeight(BNRouteResultPageController.getInstance().getActivity());

        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        //未设置滚动回调时不需要拦截事件，直接返回
        if (mScrollCallback == null) {
            return super.onTouchEvent(e);
        }

        // Runs before the checks below so mDiffY reflects this event.
        handleTouchEvent(e);

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onTouchEvent --> MotionEvent = " + e.getAction());
            LogUtil.e(TAG, "onTouchEvent --> getStatus = " + mScrollCallback.getStatus());
        }

        // While the page is neither at TOP nor NULL and status handling is enabled, returns false
        // so the page, not the list, moves.
        if (mScrollCallback.getStatus() != PageScrollStatus.TOP
                && mScrollCallback.getStatus() != PageScrollStatus.NULL
                && mScrollCallback.isEnablePageScrollStatus()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onTouchEvent --> recycler不处理事件！！！");
            }
            return false;
        }

        int top;
        // An empty list is treated as having its top edge at 0.
        if (getChildAt(0) == null) {
            top = 0;
        } else {
            top = getChildAt(0).getTop();
        }
        int topPosition = getFirstVisiblePosition();

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onTouchEvent --> top = " + top + ", topPosition = " + topPosition + ", diffY = " + mDiffY);
        }

        // Hand-off case: first item at position 0 with its top at 0 and the finger moving down,
        // e.g. rawY 500 to 520 gives diffY 20; the parent may then intercept and the list consumes
        // nothing.
        if (top == 0 && topPosition == 0 && mDiffY > 0) {
            isShouldScroll = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mScrollCallback.onNestedScrollAccepted(0);
            }
            mScrollCallback.requestDisallowInterceptTouchEvent(false);

            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onTouchEvent --> requestDisallowInterceptTouchEvent(false), recycler不处理事件！！！");
            }
            return false;
        } else {
            // Any other case keeps the gesture in the list by forbidding parent interception.
            isShouldScroll = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mScrollCallback.onNestedScrollAccepted(2);
            }
            mScrollCallback.requestDisallowInterceptTouchEvent(true);

            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onTouchEvent --> requestDisallowInterceptTouchEvent(true), recycler处理事件！！！");
            }
            /*
            中滑走motionEvent流程：Activity-->onTouchEvent-->getWindow
            -->PhoneWindow.DecorView-->内容父控件的onInterceptTouchEvent、onTouchEvent
            -->内容子控件即Recycler的onInterceptTouchEvent、onTouchEvent
            即因为父控件没有拦截时，判断子控件的接收时间的标志即requestDisallowInterceptTouchEvent
            为false则表示:继续询问childView的onInterceptTouchEvent和onTouchEvent,
            true则直接交给childView进行onTouchEvent
            即上个if中requestDisallowInterceptTouchEvent(false)相当于操作递归方法查询子控件的条件
            **/
            if (e.getAction() == MotionEvent.ACTION_UP) {
                // Allows parent interception again once the finger lifts, so the next gesture
                // starts unblocked.
                mScrollCallback.requestDisallowInterceptTouchEvent(false);
            }
            super.onTouchEvent(e);
            // Returns true whatever super returns, so the list keeps receiving the rest of the
            // stream.
            return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        /**
         * 设置NestedScrollAccepted，通知父控件由谁处理滚动
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try{
                if (isShouldScroll) {
                    mScrollCallback.onNestedScrollAccepted(0);
                } else {
                    mScrollCallback.onNestedScrollAccepted(2);
                }
            } catch (Exception ex) {
                LogUtil.e(TAG, "onInterceptTouchEvent --> onNestedScrollAccepted exception = " + ex);
            }
        }

        // Positions are recorded here too, so the anchor from DOWN, which passes through
        // interception, is set before onTouchEvent sees moves.
        handleTouchEvent(e);


        return super.onInterceptTouchEvent(e);
    }

    private void init() {
        mGestureDetector = new GestureDetector(getContext(), new YScrollDetector());
    }

    public void setScrollCallback(IRouteBaseScrollCallback scrollCallback) {
        this.mScrollCallback = scrollCallback;
    }

    /**
     * Returns 0 without a LinearLayoutManager; findFirstVisibleItemPosition gives -1 when nothing
     * is shown, which fails the hand-off test.
     */
    private int getFirstVisiblePosition() {
        int position = 0;

        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager gridLayoutManager = (LinearLayoutManager) layoutManager;
            position = gridLayoutManager.findFirstVisibleItemPosition();
        }

        return position;
    }

    /**
     * diffY is the raw-screen movement since the previous MOVE, positive when the finger goes
     * down. DOWN sets the anchor; UP and CANCEL clear all values; other actions re-anchor at the
     * current position.
     */
    private void handleTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getRawX();
                mLastY = ev.getRawY();

                mDiffX = 0;
                mDiffY = 0;

                break;
            case MotionEvent.ACTION_MOVE:
                // E.g. last rawY 500 and current 512 give diffY 12, and the anchor moves to 512.
                mDiffX = (ev.getRawX() - mLastX);
                mDiffY = (ev.getRawY() - mLastY);
                mLastX = (ev.getRawX());
                mLastY = (ev.getRawY());

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDiffX = (0);
                mDiffY = (0);

                mLastX = (0);
                mLastY = (0);
                break;
            default:
                mDiffX = (0);
                mDiffY = (0);

                mLastX = (ev.getRawX());
                mLastY = (ev.getRawY());
                break;
        }
    }


    //监听View窗体大小的变化
    public void onSizeChanged() {
        //requestLayout()这个方法最终会导致View类中的measure()方法和
        // onMeasure()方法会被系统调用，从而实现对View重新进行" 测量・布局・绘制 "等操作。
        requestLayout();
    }

    /**
     * onScroll returns true only when distanceY is negative, and it logs every call without the
     * LOGGABLE check.
     */
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            //distanceY<0 表示手指向下移动
            boolean scrollResult = distanceY < 0 ;

            LogUtil.e(TAG, "YScrollDetector --> distanceY = " + distanceY);

            return scrollResult;
        }
    }
}
