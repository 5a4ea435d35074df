/*
 * Builds a vertical scroll bar with up and down buttons, a track and a draggable thumb, kept in
 * step with a ScrollView given through setScrollView. initScrollBar reads the content height from
 * the scroll view's first child and sizes the thumb as the visible fraction of the track. It then
 * places the thumb with onScrollListView, which shifts the thumb's container by a negative
 * scrollY. Drags on the track, button clicks and touch-pad deltas all go the other way and call
 * scrollTo on the scroll view. A message listener registered with TouchMessageDispatcher re-inits,
 * hides or locks the bar on connection and driving-state messages.
 */
package com.brinorix;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.util.SkinResourceHelper;
import com.baidu.galdera.view.shape.CircleDrawable;

import java.lang.ref.WeakReference;

/**
 * 组合控件，自定义滚动条
 */
public class ScrollViewBar extends RelativeLayout {
    public static final String TAG = "ScrollViewBar";
    /**
     * Minimum thumb height in pixels. onScrollListView also uses it to shorten the thumb's travel
     * when the thumb has been stretched up to this size.
     */
    private static final int DEFAULT_HEIGHT = 30;
    private ImageButton btnUp;// 向上按钮
    private ImageButton btnDown;// 向下按钮
    private RelativeLayout layoutScollBar;// 滚动条
    private View mScollerView;// 滑块
    private View mScollerBgView;// 滑槽
    private RelativeLayout mLayoutScoller;

    private ScrollView mScrollView;
    private DisplayHandler mDisplayHandler;
    /**
     * Content height of the scroll view's only child. Zero means not measured yet or hidden, and
     * then thumb sizing and position sync are skipped.
     */
    private int mListViewTotalHeight = 0;
    /**
     * Gates dragging on the track. It starts false, so touches pass through until
     * setCanScrollByTouch(true) or a non-driving gear message enables them.
     */
    private boolean mCanScroll;
    /**
     * Raw screen Y of the previous touch event, so each ACTION_MOVE converts only the delta since
     * the last event.
     */
    private float mLastY = 0;
    /**
     * Unclamped thumb height from the last sizing pass. It can fall below DEFAULT_HEIGHT, which
     * onScrollListView compensates for.
     */
    private int mScrollerHeight = DEFAULT_HEIGHT;
    private float mScollerWidth;
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    private ViewTreeObserver.OnGlobalLayoutListener mScrollViewLayoutListener;

    /**
     * 标志是否是主动滑动
     */
    private boolean mIsScrollEnable;
    /**
     * When set, setVisibility skips the connection check and simply mirrors visibility into the
     * thumb highlight.
     */
    boolean isIgnoreChannel = false;

    public ScrollViewBar(Context context) {
        super(context);
        initView(context, null);
    }

    public ScrollViewBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ScrollViewBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    // 设置圆角
    private void setButtonBackground(Context context, View view, float corner) {
        // Selected and pressed share one rounded highlight whose corner radius equals the button
        // size. The focused state gets the focus frame.
        CircleDrawable circleDrawable = new CircleDrawable(corner, corner, SkinResourceHelper.getColor(R.color.cl_press_g));
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, circleDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, circleDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, ContextCompat.getDrawable(context, R.drawable.com_bg_foucs));
        stateListDrawable.addState(new int[]{android.R.attr.drawable}, new ColorDrawable(Color.TRANSPARENT));
        view.setBackground(stateListDrawable);
    }

    /**
     * Only runs when attrs is non-null. With the context-only constructor, colors, icons and sizes
     * stay as the inflated layout defines them.
     */
    private void setUpAttr(Context context, AttributeSet attrs) {
        if (attrs != null) {
            //获取自定义属性并获取相应内容
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.listScollBar);
            // Attributes are read by styleable index, falling back to the color and dimension
            // resources when an attribute is absent.
            int scoller = typedArray.getColor(3, getResources().getColor(R.color.scoller_color));
            mScollerView.setBackgroundColor(scoller);
            int scollerBg = typedArray.getColor(2, getResources().getColor(R.color.scoller_background_color));
            mScollerBgView.setBackgroundColor(scollerBg);
            Drawable upBg = typedArray.getDrawable(5);
            Drawable downBg = typedArray.getDrawable(1);
            if (upBg != null) {
                btnUp.setImageDrawable(upBg);
            }
            if (downBg != null) {
                btnDown.setImageDrawable(downBg);
            }
            mScollerWidth = typedArray.getDimension(4, getResources().getDimension(R.dimen.list_scroller_width));
            //设置布局大小
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScollerView.getLayoutParams();
            layoutParams.width = (int) mScollerWidth;
            mScollerView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParamsBg = (RelativeLayout.LayoutParams) mScollerBgView.getLayoutParams();
            layoutParamsBg.width = (int) mScollerWidth;
            mScollerBgView.setLayoutParams(layoutParamsBg);

            // One square size for both buttons, their corner radius and the bar's column width. It
            // defaults to 50 px when the attribute is missing.
            float buttonXY = typedArray.getLayoutDimension(0, 50);
            setButtonBackground(context, btnUp, buttonXY);
            setButtonBackground(context, btnDown, buttonXY);

            RelativeLayout.LayoutParams layoutParamsButtonUp = (RelativeLayout.LayoutParams) btnUp.getLayoutParams();
            layoutParamsButtonUp.height = (int) buttonXY;
            layoutParamsButtonUp.width = (int) buttonXY;
            btnUp.setLayoutParams(layoutParamsButtonUp);

            RelativeLayout.LayoutParams layoutParamsButtonDown = (RelativeLayout.LayoutParams) btnDown.getLayoutParams();
            layoutParamsButtonDown.height = (int) buttonXY;
            layoutParamsButtonDown.width = (int) buttonXY;
            btnDown.setLayoutParams(layoutParamsButtonDown);

            RelativeLayout.LayoutParams layoutParamsBody = (RelativeLayout.LayoutParams) layoutScollBar.getLayoutParams();
            layoutParamsBody.width = (int) buttonXY;
            layoutScollBar.setLayoutParams(layoutParamsBody);

            // Recycled only after every attribute has been read; reading after this point is not
            // allowed.
            typedArray.recycle();
        }
    }

    // 设置滑动区域背景
    private void setScrollLayoutBackground(Context context) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, ContextCompat.getDrawable(context, R.drawable.com_bg_foucs));
        stateListDrawable.addState(new int[]{android.R.attr.drawable}, new ColorDrawable(Color.TRANSPARENT));
        layoutScollBar.setBackground(stateListDrawable);
    }

    // 设置滑动区域 聚焦监听事件
    private void setScrollLayoutFocusChangeListener() {
        // Losing focus on the track turns off the thumb highlight, so touch-pad deltas are not
        // treated as thumb moves once focus moves away.
        layoutScollBar.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (layoutScollBar == view && !b) {
                    setScrollerEnable(false);
                }
            }
        });
    }

    /**
     * The steps must follow this order. Views are looked up right after inflation, and setUpAttr
     * needs them to exist before it resizes them.
     */
    private void initView(final Context context, AttributeSet attrs) {
        mDisplayHandler = new DisplayHandler(this);
        // The handler holds only a weak reference to this view. release() must be called to
        // unregister it from the dispatcher.
        TouchMessageDispatcher.addListener(mDisplayHandler);
        View inflate = View.inflate(context, R.layout.lexus_view_scroll_bar, this);
        btnUp = (ImageButton) inflate.findViewById(R.id.btn_up);
        btnDown = (ImageButton) inflate.findViewById(R.id.btn_down);
        layoutScollBar = (RelativeLayout) inflate.findViewById(R.id.layout_scoll_bar);
        mLayoutScoller = (RelativeLayout) inflate.findViewById(R.id.layout_scoller);
        mScollerView = inflate.findViewById(R.id.view_scoller);
        mScollerBgView = inflate.findViewById(R.id.view_scoller_bg);
        btnDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollDown();
            }
        });
        btnUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollUp();
            }
        });
        setScrollLayoutBackground(context);
        setScrollLayoutFocusChangeListener();
        setUpAttr(context, attrs);
        // Waits until the bar is VISIBLE, then runs initScrollBar once and removes itself. While
        // the bar is hidden it stays registered and checks again on every layout pass.
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getVisibility() == View.VISIBLE) {
                    initScrollBar();
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

    }

    @Override
    public void setVisibility(int visibility) {
        LogUtil2.debug(ScrollViewBar.TAG, "setVisibility: " + visibility);
        if (isIgnoreChannel) {
            super.setVisibility(visibility);
            setScrollerEnable(visibility == View.VISIBLE);
            return;
        }
        if (LexusManager.getInstance().isConnectionAvailable() && visibility == VISIBLE) {
            super.setVisibility(visibility);
        } else {
            setScrollerEnable(false);
            super.setVisibility(GONE);
        }
    }

    /**
     * 忽略车机通道，只响应自己的visibility事件
     */
    public void setIgnoreVehicleChannel(){
        isIgnoreChannel = true;
    }

    public boolean isScrollEnable() {
        return mIsScrollEnable;
    }

    /**
     * 设置滑块可用性
     *
     * @param isEnable 是否可用
     */
    public void setScrollerEnable(final boolean isEnable) {
        // Posted to the UI queue, so mIsScrollEnable and isScrollEnable() change only once the
        // runnable has run, not when this method returns.
        mScollerView.post(new Runnable() {
            @Override
            public void run() {
                mIsScrollEnable = isEnable;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScollerView.getLayoutParams();
                if (mIsScrollEnable) {
                    mScollerView.setBackgroundColor(getResources().getColor(R.color.scoller_highlight_color));
                } else {
                    mScollerView.setBackgroundColor(getResources().getColor(R.color.scoller_color));
                }
            }
        });
    }

    // 向上滚动
    private void scrollUp() {
        Log.d(TAG, "scrollUp");
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                int measuredHeight = mScrollView.getMeasuredHeight();
                mScrollView.scrollTo(0, mScrollView.getScrollY() - measuredHeight);
            }
        });
    }

    // 向下滚动
    private void scrollDown() {
        Log.d(TAG, "scrollDown");
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                int measuredHeight = mScrollView.getMeasuredHeight();
                mScrollView.scrollTo(0, mScrollView.getScrollY() + measuredHeight);
            }
        });
    }

    /**
     * True when the child's measured height fits within the viewport, for example 600 px of
     * content in an 800 px view, so no thumb is needed.
     */
    private boolean isShowInOnePage() {
        int scrollViewHeight = calculateScrollViewHeight();
        return scrollViewHeight <= mScrollView.getMeasuredHeight();
    }

    /**
     * 更新滚动条状态。当数据发生变化时需要调用该方法。
     */
    public void updateScrollBar() {
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                initScrollBar();
            }
        });
    }

    /**
     * 在UI线程中调用
     */
    public void initScrollBar() {
        setVisibility(VISIBLE);
        setUpListViewHeight();
        setUpScollerView();

    }

    /**
     * Resets the cached height to zero whenever the bar is hidden, which makes setUpScollerView
     * skip sizing.
     */
    private void setUpListViewHeight() {
        Log.d(TAG, "setUpListViewHeight");
        if (getVisibility() != VISIBLE) {
            mListViewTotalHeight = 0;
            return;
        }
        // Any failure while reading the child, such as the scroll view having no child, leaves the
        // height at zero instead of throwing.
        try {
            mListViewTotalHeight = calculateScrollViewHeight();
        } catch (Exception e) {
            e.printStackTrace();
            mListViewTotalHeight = 0;
        }
    }

    private void setUpScollerView() {
        Log.d(TAG, "setUpScollerView");
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (mListViewTotalHeight == 0) {
            return;
        }
        // Content that fits on one page hides the bar. Sizing still continues in the posted
        // runnable below.
        if (isShowInOnePage()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        // An unspecified measure gives a nonzero height to use in the ratio when layout has not
        // run yet.
        if (mScrollView.getMeasuredHeight() == 0) {
            mScrollView.measure(0, 0);
        }
        mScollerView.post(new Runnable() {
            @Override
            public void run() {
                LayoutParams layoutParams = (LayoutParams) mScollerView.getLayoutParams();
                int scollerBgViewHeight = getScollerBgViewHeight();
                if (mListViewTotalHeight <= 0) {
                    return;
                }
                // The thumb takes the same share of the track as the viewport takes of the
                // content. Example: viewport 800, track 400, content 3200 gives 800*400/3200 = 100
                // px.
                mScrollerHeight = mScrollView.getMeasuredHeight() * scollerBgViewHeight / mListViewTotalHeight;
                // Clamped to the range from DEFAULT_HEIGHT to the track height. With content 40000
                // in the example above the result is 8, raised to 30.
                if (mScrollerHeight <= scollerBgViewHeight) {
                    layoutParams.height = mScrollerHeight < DEFAULT_HEIGHT ? DEFAULT_HEIGHT : mScrollerHeight;
                } else {
                    layoutParams.height = scollerBgViewHeight;
                }
                mScollerView.setLayoutParams(layoutParams);
                // Re-places the thumb for the current scroll offset now that its height is known.
                onScrollListView(mScrollView.getScrollY());
            }
        });

    }

    /**
     * Usable track length: the measured height minus vertical margins and padding. If the view was
     * never laid out, it is measured unspecified first.
     */
    private int getScollerBgViewHeight() {
        Log.d(TAG, "getScollerBgViewHeight");
        LayoutParams layoutParamsBg = (LayoutParams) mScollerBgView.getLayoutParams();
        if (mScollerBgView.getMeasuredHeight() == 0) {
            mScollerBgView.measure(0, 0);
        }
        return mScollerBgView.getMeasuredHeight() - layoutParamsBg.topMargin
                - layoutParamsBg.bottomMargin
                - mScollerBgView.getPaddingTop()
                - mScollerBgView.getPaddingBottom();
    }

    /**
     * 设置ScrollView视图，滚动条与ScrollView同步。
     *
     * @param listView
     */
    public void setScrollView(ScrollView listView) {
        Log.d(TAG, "setListView");
        mScrollView = listView;
        if (mScrollView == null){
            return;
        }
        mScrollView.setVerticalScrollBarEnabled(false);
        mScrollView.setHorizontalScrollBarEnabled(false);
        // Scroll callbacks are wired automatically only on API 23 and later. On older versions the
        // caller must invoke onScrollListView itself.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int scrollY, int i2, int i3) {
                    onScrollListView(scrollY);
                }
            });
        }
        // Dragging on the track moves the content, not the thumb directly. The thumb follows
        // through the scroll callback.
        mLayoutScoller.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 禁用滚动
                if (!mCanScroll) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLastY = event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // 滑块滑动距离
                        int m = (int) (event.getRawY() - mLastY);
                        // 计算mScrollView,滑动距离
                        final int offset = m * mListViewTotalHeight / getScollerBgViewHeight();
                        // Posted to the scroll view's queue, so each move's offset is applied
                        // after the touch event has been handled.
                        mScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                mScrollView.scrollTo(0, mScrollView.getScrollY() + offset);
                            }
                        });
                        mLastY = event.getRawY();
                        break;

                    case MotionEvent.ACTION_UP:
                        mLastY = event.getRawY();
                        break;

                }
                // Consumes the whole gesture once dragging is enabled, so ACTION_MOVE and
                // ACTION_UP keep arriving.
                return true;
            }
        });

        // If the scroll view is not yet on screen, the bar is re-initialised on the first global
        // layout where the bar is VISIBLE.
        if (!mScrollView.isShown()) {
            mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(mScrollViewLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getVisibility() == View.VISIBLE) {
                        initScrollBar();
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }
        // Also initialises after the pending layout pass, for the case where the scroll view is
        // already shown.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                initScrollBar();
            }
        });
    }

    public void setCanScrollByTouch(boolean canScroll) {
        mCanScroll = canScroll;
    }

    /**
     * 监听到listView滚动，同步更新自定义滚动条。当底层列表视图滚动时，需要调用该方法。
     *
     * @param scrollY Y轴滚动距离
     */
    public void onScrollListView(int scrollY) {
        Log.d(TAG, "onScrollListView");
        // 滑动条移动距离
        int scrollBarHeght = mScollerBgView.getHeight();
        if (mScrollerHeight < DEFAULT_HEIGHT) {
            // A thumb stretched to the minimum size has less room to travel. Example: computed 8
            // px on a 400 px track leaves 400 - 22 = 378 px.
            scrollBarHeght -= (DEFAULT_HEIGHT - mScrollerHeight);
        }
        if (mListViewTotalHeight != 0) {
            // Example: scrollY 1600, content 3200, travel 378 gives 189, so the container's
            // scrollY becomes -189.
            int move = scrollY * scrollBarHeght / mListViewTotalHeight;
            // 当前滑动距离的负值
            mLayoutScoller.setScrollY(-move);
        }
    }

    // 计算ScrollView内容的总高度
    private int calculateScrollViewHeight() {
        // Uses the measured height of the first child, the only child a ScrollView holds, as the
        // content height.
        return mScrollView.getChildAt(0).getMeasuredHeight();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil2.debug(TAG, "onDetachedFromWindow");
    }

    private void destory() {
        LogUtil2.debug(TAG, "destory");
        if (mScrollView != null) {
            mScrollView.setOnScrollChangeListener(null);
            mScrollView = null;
        }
    }

    /**
     * Reports whether the thumb is highlighted. Only that flag is returned; the event itself is
     * not examined.
     */
    public boolean dispatchTouchPadEvent(TouchPadEvent event) {
        Log.d(TAG, "dispatchTouchPadEvent");
        return mIsScrollEnable;
    }

    /**
     * Type 256 acts on whichever control has focus: it toggles the track highlight or clicks a
     * button. Every other type scrolls by the event's Y delta.
     */
    public void onTouchPadEvent(TouchPadEvent event) {
        if (event.getType() == 256) {
            if (layoutScollBar.isFocused()) {
                setScrollerEnable(!isScrollEnable());
            } else if (btnDown.isFocused()) {
                btnDown.performClick();
            } else if (btnUp.isFocused()) {
                btnUp.performClick();
            }
        } else {
            int deltaY = Math.round(event.getDeltaY());
            // The same content/track scaling as dragging, with deltaY rounded first. Example:
            // deltaY 2.6 becomes 3, and with content 3200 and track 400 that gives 3*3200/400 = 24
            // px.
            int offset = Math.round(mListViewTotalHeight * deltaY) / getScollerBgViewHeight();
            mScrollView.scrollTo(0, mScrollView.getScrollY() + offset);
            Log.d(TAG, "onTouchPadEvent: " + event.toString() + ", deltaY: " + deltaY + ", offset: " + offset);
        }
    }

    /**
     * Unregisters the message handler and both layout listeners. Any exception, for example with
     * no scroll view set, is swallowed after the steps that already succeeded.
     */
    public void release() {
        try {
            TouchMessageDispatcher.removeListener(mDisplayHandler);
            // Before API 16 only the older removeGlobalOnLayoutListener name exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
                mScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(mScrollViewLayoutListener);
            } else {
                getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
                if (mScrollView.getViewTreeObserver() != null){
                    mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(mScrollViewLayoutListener);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Holds the bar through a weak reference, so the dispatcher's registration does not keep it
     * alive. If it has been collected, get() yields null and the call below throws into the catch
     * block.
     */
    private static class DisplayHandler extends MessageHandler {
        private WeakReference<ScrollViewBar> mScrollViewBar;

        public DisplayHandler(ScrollViewBar scrollViewBar) {
            mScrollViewBar = new WeakReference<ScrollViewBar>(scrollViewBar);
        }

        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_CMD_STATISTIC_INFO);
            addMsg(CommonParams.MSG_CONNECT_STATUS_DISCONNECTED);
            addMsg(CommonParams.MSG_CMD_CAR_DATA_GEAR);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case CommonParams.MSG_CMD_STATISTIC_INFO:
                        // Re-runs the full visibility and thumb-sizing pass on the bar.
                        mScrollViewBar.get().initScrollBar();
                        break;
                    case CommonParams.MSG_CONNECT_STATUS_DISCONNECTED:
                        LogUtil2.debug(TAG, "MSG_CONNECT_STATUS_DISCONNECTED");
                        mScrollViewBar.get().setVisibility(GONE);
                        break;
                    // Only when the feature is enabled: driving turns off both the highlight and
                    // drag scrolling, while not driving turns drag scrolling back on but leaves
                    // the highlight alone.
                    case CommonParams.MSG_CMD_CAR_DATA_GEAR:
                        if (LexusManager.getInstance().isEnabled()){
                            if (LexusManager.getInstance().isDriving()){
                                mScrollViewBar.get().setScrollerEnable(false);
                                mScrollViewBar.get().setCanScrollByTouch(false);
                            } else {
                                mScrollViewBar.get().setCanScrollByTouch(true);
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }
    }
}
