/*
 * Vertical RecyclerView for the route result cards that shares drag gestures with an enclosing
 * scrollable page. When a scroll callback is set, onTouchEvent tracks the per-event finger
 * movement and either scrolls the list itself, blocking the parent from intercepting, or gives up
 * the gesture. It gives it up when the page is not in its TOP or NULL state (with page scroll
 * status enabled), or when the list is at its top and the finger moves down. onInterceptTouchEvent
 * reports the chosen axis to the callback and intercepts mostly vertical drags. onMeasure fixes
 * the height from the screen size.
 */
package com.baidu.navisdk.module.routeresult.view.support.widgit.cardlayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.navisdk.module.routeresult.BNRouteResultPageController;
import com.baidu.navisdk.module.routeresult.interfaces.IRouteBaseScrollCallback;
import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;

public class CardRecyclerVew extends RecyclerView {
    private static final String TAG = "CardRecyclerVew";

    public CardRecyclerVew(Context context) {
        this(context, null);
    }

    public CardRecyclerVew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Raw screen coordinates of the previous event and the change since it, kept by
     * handleTouchEvent; mDiffY > 0 means the finger moved down.
     */
    private double mDiffX, mDiffY, mLastX, mLastY;
    private IRouteBaseScrollCallback mScrollCallback;

    /**
     * While this is null, onTouchEvent behaves exactly like a plain RecyclerView.
     */
    public void setScrollCallBack(IRouteBaseScrollCallback scrollCallback) {
        mScrollCallback = scrollCallback;
    }

    /**
     * Set by onTouchEvent when the gesture is handed to the parent; onInterceptTouchEvent reads it
     * to tell the callback whether to accept no axis or the vertical axis.
     */
    private boolean isShouldScroll = false;

    public CardRecyclerVew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    /**
     * Nested scrolling starts enabled; onTouchEvent turns it off and on as it passes the gesture
     * to and from the parent.
     */
    private void init() {
        mGestureDetector = new GestureDetector(getContext(),
                                               new YScrollDetector());
        mSubGestureDetector = new GestureDetector(getContext(),
                                                  new ScrollDetector());
        setNestedScrollingEnabled(true);
        setTag(Tag);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mScrollCallback == null) {
            return super.onTouchEvent(ev);
        }
        // Deltas are updated before any decision, so mDiffY below reflects this very event.
        handleTouchEvent(ev);

        // Any exception from accepting a nested scroll here is only logged.
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                onNestedScrollAccepted(null, null, ViewCompat.SCROLL_AXIS_VERTICAL);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "onTouchEvent --> onNestedScrollAccepted exception = " + e);
        }

        LogUtil.e(TAG, "onTouchEvent --> MotionEvent = " + ev.getAction());

        LogUtil.e(TAG, "onTouchEvent --> getStatus = " + mScrollCallback.getStatus());
        LogUtil.e(TAG, "onTouchEvent --> mLastX = " + mLastX + ", mLastY = " + mLastY +", mDiffX = " + mDiffX + ", mDiffY = " + mDiffY);
        // While the page is in any state other than TOP or NULL and its scroll status is enabled,
        // the list does not scroll and leaves the event unconsumed for the page.
        if((mScrollCallback.getStatus() != PageScrollStatus.TOP && mScrollCallback.getStatus() != PageScrollStatus.NULL)&&mScrollCallback.isEnablePageScrollStatus()) {
            LogUtil.e(TAG, "onTouchEvent --> recycler不处理事件！！！");
            return false;
        }

        // An empty list counts as scrolled to the top.
        int top = 0;
        if (getChildAt(0) == null) {
            top = 0;
        } else {
            top = getChildAt(0).getTop();
        }
        int topPosition = getFirstVisiblePosition();
        LogUtil.e(TAG, "onTouchEvent --> top = " + top +", topPosition = " + topPosition);
        // Example: first item at top 0, position 0, finger moving from y=400 to y=430 gives
        // mDiffY=30, so nested scrolling is disabled, the callback gets axis NONE, the parent may
        // intercept again, and the event is not consumed.
        if (top == 0 && topPosition == 0 && mDiffY > 0) {
            isShouldScroll = true;
            setNestedScrollingEnabled(false);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                mScrollCallback.onNestedScrollAccepted((ViewCompat.SCROLL_AXIS_NONE));
            }
            mScrollCallback.requestDisallowInterceptTouchEvent(false);
            LogUtil.e(TAG, "onTouchEvent --> requestDisallowInterceptTouchEvent(false), recycler不处理事件！！！");
            return false;
        } else {
            // Otherwise the list keeps the gesture and blocks parent interception; on ACTION_UP
            // both are released so the next gesture starts free.
            isShouldScroll = false;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

                mScrollCallback.onNestedScrollAccepted(ViewCompat.SCROLL_AXIS_VERTICAL);
            }
            setNestedScrollingEnabled(true);

            mScrollCallback.requestDisallowInterceptTouchEvent(true);
            LogUtil.e(TAG, "onTouchEvent --> requestDisallowInterceptTouchEvent(true), recycler处理事件！！！");
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                setNestedScrollingEnabled(false);
                mScrollCallback.requestDisallowInterceptTouchEvent(false);
            }
        }
        // super still scrolls the list, and returning true consumes the event.
        super.onTouchEvent(ev);
        return true;
    }

    /**
     * ACTION_DOWN starts a fresh track, MOVE stores the step since the last event, UP zeroes
     * everything, and any other action (cancel or pointer changes) zeroes the deltas and restarts
     * from the current point. Example: DOWN at y=400 then MOVE to y=430 leaves mDiffY=30 and
     * mLastY=430.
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
                mDiffX = ev.getRawX() - mLastX;
                mDiffY = ev.getRawY() - mLastY;
                mLastX = ev.getRawX();
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                mDiffX = 0;
                mDiffY = 0;
                mLastX = 0;
                mLastY = 0;
                break;
            default:
                mDiffX = 0;
                mDiffY = 0;
                mLastX = ev.getRawX();
                mLastY = ev.getRawY();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The down position and route detail flag are only used on the pre-Lollipop path of
     * onInterceptTouchEvent.
     */
    private GestureDetector mGestureDetector;
    private GestureDetector mSubGestureDetector;
    private double mDownX = 0;
    private double mDownY = 0;
    private boolean isTouchDownOnRouteDetail = false;
    /**
     * init sets this shared object as the view tag, so a CardRecyclerVew can be recognised by
     * comparing its tag with it.
     */
    public static final Object Tag = new Object();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The axis reported to the callback follows the last onTouchEvent decision; exceptions
        // here are logged and ignored.
        try {
            if (isShouldScroll) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    mScrollCallback.onNestedScrollAccepted((ViewCompat.SCROLL_AXIS_NONE));
                }
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    mScrollCallback.onNestedScrollAccepted(ViewCompat.SCROLL_AXIS_VERTICAL);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "onInterceptTouchEvent --> onNestedScrollAccepted exception = " + e);
        }


        handleTouchEvent(event);

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG,
                      "onInterceptTouchEvent --> mLastX = " + mLastX +
                              ", mLastY = " + mLastY +
                              ", mDiffX = " + mDiffX +
                              ", mDiffY = " + mDiffY);
        }

        boolean flag = false;

        // From Lollipop on, interception depends only on ScrollDetector judging the drag to be
        // mostly vertical.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            flag = mSubGestureDetector.onTouchEvent(event);
        } else {
            // Before Lollipop, DOWN records whether the touch landed on the route detail card and
            // where, and UP clears that record.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isTouchDownOnRouteDetail = isTouchDownOnRouteDetailView(event);
                mDownX = event.getRawX();
                mDownY = event.getRawY();

                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "onInterceptTouchEvent --> isTouchDownOnRouteDetail = " + isTouchDownOnRouteDetail);
                }
                flag = mSubGestureDetector.onTouchEvent(event);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                isTouchDownOnRouteDetail = false;
                mDownX = 0;
                mDownY = 0;
                flag = mSubGestureDetector.onTouchEvent(event);
            } else {
                // Example: down at (100, 500) and a move to (100.5, 502) gives a vertical change
                // of 2 > 1, so shouldMove is true and a drag that began on the route detail card
                // is intercepted.
                boolean shouldMove = (Math.abs(mDownY - event
                        .getRawY()) > 1) || Math.abs(mDownX - event
                        .getRawX()) > 1;

                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "onInterceptTouchEvent --> shouldMove = " + shouldMove);
                }

                if ((shouldMove && isTouchDownOnRouteDetail) || mSubGestureDetector.onTouchEvent(event)) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
        }

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onInterceptTouchEvent --> flag = " + flag);
        }


        // super.onInterceptTouchEvent runs in both branches so RecyclerView keeps its own touch
        // tracking, but its answer cannot change flag: true stays true and false stays false.
        if (flag) {
            boolean flgSuper = false;
            if (super.onInterceptTouchEvent(event) || flag) {
                flgSuper = true;
            }
            flag = flgSuper;
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onInterceptTouchEvent --> 拦截垂直滑动事件, flag = " + flag);
            }
        } else {
            boolean flgSuper = false;
            if ((super.onInterceptTouchEvent(event) && flag)) {
                flgSuper = true;
            }
            flag = flgSuper;
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onInterceptTouchEvent --> 不拦截水平滑动事件, flag = " + flag);
            }
        }
        return flag;
    }

    /**
     * Returns true when the step is mostly vertical, e.g. distanceX=3, distanceY=-8 gives 8 > 3,
     * so true.
     */
    class ScrollDetector extends GestureDetector.SimpleOnGestureListener {

        /**请注意响应顺序，先ACTION_DOWN后ACTION_MOVE(多次触发调用),最后执行ACTION_UP */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG,
                          "ScrollDetector --> distanceX = " + distanceX +
                                  ", distanceY = " + distanceY +
                                  ", diff = " + (Math.abs(distanceY) - Math.abs(distanceX)));
            }
            boolean flag = Math.abs(distanceY) > Math.abs(distanceX);
            return flag;
        }
    }

    /**
     * distanceY is the previous y minus the current y, so a negative value means the finger moved
     * down.
     */
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            LogUtil.e(TAG, "YScrollDetector --> distanceY = " + distanceY);
            return distanceY < 0;
        }
    }

    /**
     * Hit test for ACTION_DOWN against the route detail card at position 0 or 1; if both qualify,
     * position 1 wins. Bounds are inclusive: a card at screen y=300 with height 400 contains y=700
     * but not y=701.
     */
    private boolean isTouchDownOnRouteDetailView(MotionEvent event) {
        if (event.getAction()
                == MotionEvent.ACTION_DOWN) {
            float downX = event.getRawX();
            float downY = event.getRawY();
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG,
                          "isTouchDownOnRouteDetailView --> downX = " + downX +
                                  ", downY = " + downY);
            }

            View view = null;
            // getItemViewType returns the card type because the adapter uses card types as view
            // types.
            View topItemView = getLayoutManager().findViewByPosition(0);
            View secondItemView = getLayoutManager().findViewByPosition(1);

            if (topItemView != null &&
                    getLayoutManager().getItemViewType(topItemView)
                    == ICard.CARD_TYPE_ROUTE_DETAIL) {
                //说明路线详情View在第一个位置
                view = topItemView;
            }

            if (secondItemView != null &&
                    getLayoutManager().getItemViewType(secondItemView)
                    == ICard.CARD_TYPE_ROUTE_DETAIL) {
                //路线详情View不在第一个位置
                view = secondItemView;
            }

            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "isTouchDownOnRouteDetailView --> routeDetailView = " + view);
            }

            if (view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int viewHeight = view.getHeight();
                int viewWidth = view.getWidth();

                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG,
                              "isTouchDownOnRouteDetailView --> x = " + location[0] +
                                      ", y = " + location[1] +
                                      ", viewWidth = " + viewWidth +
                                      ", viewHeight" + viewHeight);
                }

                if (downX >= location[0] && downX <= (location[0] + viewWidth)
                        && downY >= location[1] &&
                        downY <= (location[1] + viewHeight)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private int mRecyclerViewHeight;

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The height spec is ignored. Example: screen height 1920, bottomHeight converting to 300
        // px and a 60 px status bar give a measured height of 1560.
        super.onMeasure(widthSpec, heightSpec);

        int height = 0;
        if (ScreenUtil.getInstance().isNavibarShown()) {
            height = ScreenUtil.getInstance().getHeightPixels();
        } else {
            height = ScreenUtil.getInstance().getAbsoluteHeight();
        }

        height = height - ScreenUtil.getInstance().dip2px(BNRouteResultPageModelManager.bottomHeight) - ScreenUtil.getInstance().getStatusBarHeight(BNRouteResultPageController.getInstance().getActivity());
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    /**
     * Records the height passed down from BaseCardLayout.setRecyclerViewHeight.
     */
    public void setRecyclerViewHeight(int height) {
        mRecyclerViewHeight = height;
    }
    /**
     * 获取第一个可见Item索引
     * */
    private int getFirstVisiblePosition(){
        // Returns 0 for a layout manager that is not a LinearLayoutManager; for an empty
        // LinearLayoutManager list, findFirstVisibleItemPosition returns -1.
        int position=0;
        LayoutManager layoutManager=getLayoutManager();
        if(layoutManager instanceof LinearLayoutManager)
            position=((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
        return position;
    }

}
