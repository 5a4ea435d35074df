/*
 * A vertical scroll bar for an AbsListView, either a ListView or a GridView, that hides the list's
 * own bars, draws a thumb inside a track, and adds up and down buttons, finger dragging and
 * touch-pad scrolling. setListView hooks scroll listeners and an adapter observer. Every layout
 * pass, data change or statistics message then runs initScrollBar. initScrollBar applies the
 * wanted visibility, measures the full content height into mListViewTotalHeight and the per-row
 * cache mItemHeightArrays, and sizes the thumb. Scroll callbacks call onScrollListView, which
 * turns the cached heights above the first visible row into a thumb offset. A DisplayHandler
 * registered with TouchMessageDispatcher reacts to connection and gear messages and stays
 * registered until release is called.
 */
package com.brinorix;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.util.SkinResourceHelper;
import com.baidu.galdera.view.shape.CircleDrawable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Sizing (initScrollBar) and positioning (onScrollListView) share the height fields below, and
 * both run from runnables posted to the UI thread.
 */
public class ListScrollBar extends RelativeLayout {
    public static final String TAG = "ScollBar";
    public static final int MAX_LIST_ITEM_NUM = 100;

    private ImageButton btnUp;
    private ImageButton btnDown;
    public TextView btn_logout;
    private View mScollerView;
    private View mScollerBgView;
    /**
     * Full content height of the attached list in pixels. 0 means empty or not yet measured, and
     * the thumb sizing and positioning code skips its work while it is 0.
     */
    private int mListViewTotalHeight = 0;
    /**
     * Uniform row height, set only on the hasTooManyItems path of caculateListViewHeight and used
     * by caculateListTotalMove on that same path.
     */
    private int mItemHeight;
    /**
     * Raw screen Y of the previous touch event, so each ACTION_MOVE scrolls by the distance since
     * the last event, not since ACTION_DOWN.
     */
    private float mLastY = 0;
    private RelativeLayout mLayoutScoller;

    private static final int DEFAULT_HEIGHT = 30;
    /**
     * Thumb height before clamping. onScrollListView compares it with DEFAULT_HEIGHT to shrink the
     * travel range when the thumb was padded up to the minimum.
     */
    private int mScrollerHeight = DEFAULT_HEIGHT;
    /**
     * Scroll mode flag. It is written only inside the runnable posted by setScrollerEnable, so a
     * read right after calling setScrollerEnable still sees the old value.
     */
    private boolean mIsScrollEnable;
    private RelativeLayout layoutScollBar;
    /**
     * When true, every onScroll callback also restyles the focused last row through
     * refrshSystemSettingUI.
     */
    private boolean isSystemSetting = false;
    private float mScollerWidth;
    // 保存位置和item的高度
    private SparseArray<Integer> mItemHeightArrays = new SparseArray<>();
    private AbsListView mListView;
    private View mHeaderView;
    private View mFooterView;
    /**
     * Gates the drag listener on mLayoutScoller. It is false by default, so dragging stays off
     * until setCanScrollByTouch(true) is called.
     */
    private boolean mCanScroll;
    private DisplayHandler mDisplayHandler;
    /**
     * When true, setVisibility passes the requested value through without the manager check.
     */
    boolean isIgnoreChannel = false;

    public void setSystemSetting(boolean systemSetting) {
        isSystemSetting = systemSetting;
    }

    /**
     * Selected and pressed share one circle drawable in the pressed colour. StateListDrawable uses
     * the first entry whose states all match, so a button that is both focused and pressed shows
     * the circle, not the focus frame. maxRadius is passed as both CircleDrawable arguments.
     */
    private void setButtonBackground(Context context, View view, float maxRadius) {
        CircleDrawable circleDrawablePressed =
                new CircleDrawable(maxRadius, maxRadius, SkinResourceHelper.getColor(R.color.cl_press_g));
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[] {android.R.attr.state_selected}, circleDrawablePressed);
        stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, circleDrawablePressed);
        stateListDrawable.addState(
                new int[] {android.R.attr.state_focused}, ContextCompat.getDrawable(context, R.drawable.com_bg_foucs));
        stateListDrawable.addState(new int[] {android.R.attr.drawable}, new ColorDrawable(Color.TRANSPARENT));
        view.setBackground(stateListDrawable);
    }

    /**
     * All three constructors funnel into initView, so the inflated children exist before any other
     * method touches them.
     */
    public ListScrollBar(Context context) {
        super(context);
        initView(context, null);
    }

    public ListScrollBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ListScrollBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Must run after initView has looked up the child views. With null attrs nothing is styled,
     * and the buttons, thumb and track keep the sizes from the inflated layout. Styleable entries
     * are read by position.
     */
    private void setUpAttr(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray =
                    context.obtainStyledAttributes(attrs, R.styleable.listScollBar);

            int scollerColor = typedArray.getColor(
                    3,
                    getResources().getColor(R.color.scoller_color));
            mScollerView.setBackgroundColor(scollerColor);

            int bgScollerColor = typedArray.getColor(
                    2,
                    getResources().getColor(R.color.scoller_background_color));
            mScollerBgView.setBackgroundColor(bgScollerColor);

            Drawable upDrawble = typedArray.getDrawable(5);
            Drawable downDrawble = typedArray.getDrawable(1);
            if (upDrawble != null) {
                btnUp.setImageDrawable(upDrawble);
            }
            if (downDrawble != null) {
                btnDown.setImageDrawable(downDrawble);
            }

            // The same width goes to the thumb and to its track so that the two stay aligned.
            mScollerWidth = typedArray.getDimension(
                    4,
                    getResources().getDimension(R.dimen.list_scroller_width));

            RelativeLayout.LayoutParams lp = (LayoutParams) mScollerView.getLayoutParams();
            lp.width = (int) mScollerWidth;
            mScollerView.setLayoutParams(lp);
            RelativeLayout.LayoutParams lp1 = (LayoutParams) mScollerBgView.getLayoutParams();
            lp1.width = (int) mScollerWidth;
            mScollerBgView.setLayoutParams(lp1);
            // The value sets both sides of the square buttons and the radius of their pressed
            // circle. getLayoutDimension returns the default 50 when the entry is absent.
            float buttonWidth = typedArray.getLayoutDimension(
                    0,
                    50);
            setButtonBackground(context, btnUp, buttonWidth);
            setButtonBackground(context, btnDown, buttonWidth);

            LayoutParams upLp = (LayoutParams) btnUp.getLayoutParams();
            upLp.height = (int) buttonWidth;
            upLp.width = (int) buttonWidth;
            btnUp.setLayoutParams(upLp);

            LayoutParams dowsnLp = (LayoutParams) btnDown.getLayoutParams();
            dowsnLp.height = (int) buttonWidth;
            dowsnLp.width = (int) buttonWidth;
            btnDown.setLayoutParams(dowsnLp);

            //把滚动条所在的布局宽度设置为和按钮一样的宽度
            LayoutParams scollLp = (LayoutParams) layoutScollBar.getLayoutParams();
            scollLp.width = (int) buttonWidth;
            layoutScollBar.setLayoutParams(scollLp);

            // Recycled only after the last read, since the TypedArray must not be used once
            // recycled.
            typedArray.recycle();
        }
    }

    /**
     * Gives the track container a focus frame, so it can be selected on its own by key or knob
     * navigation.
     */
    private void setScrollLayoutBackground(Context context) {
        StateListDrawable scrollLayoutStateListDrawable = new StateListDrawable();
        scrollLayoutStateListDrawable.addState(
                new int[] {android.R.attr.state_focused}, ContextCompat.getDrawable(context, R.drawable.com_bg_foucs));
        scrollLayoutStateListDrawable.addState(new int[] {android.R.attr.drawable}, new ColorDrawable(Color.TRANSPARENT));
        layoutScollBar.setBackground(scrollLayoutStateListDrawable);
    }

    /**
     * Losing focus turns scroll mode off, so touch-pad input is no longer claimed once focus moves
     * elsewhere.
     */
    private void setScrollLayoutFocusChangeListener() {
        layoutScollBar.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (layoutScollBar == v && !hasFocus) {
                    setScrollerEnable(false);
                }
            }
        });
    }

    /**
     * The order matters: the layout is inflated before findViewById, and setUpAttr runs only after
     * every child reference is set. The global layout listener builds the bar once the bar is
     * visible and then removes itself. While the bar is hidden the listener stays attached and
     * runs on every layout pass.
     */
    private void initView(Context context, AttributeSet attrs) {
        mDisplayHandler = new DisplayHandler(this);
        // This registration is undone only in release.
        TouchMessageDispatcher.addListener(mDisplayHandler);
        View view = inflate(context, R.layout.lexus_view_scroll_bar, this);
        btnUp = view.findViewById(R.id.btn_up);
        btnDown = view.findViewById(R.id.btn_down);
        layoutScollBar = view.findViewById(R.id.layout_scoll_bar);
        mLayoutScoller = view.findViewById(R.id.layout_scoller);
        mScollerView = view.findViewById(R.id.view_scoller);
        mScollerBgView = view.findViewById(R.id.view_scoller_bg);

        btnDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollDown();
            }
        });

        btnUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollUp();
            }
        });
        setScrollLayoutBackground(context);
        setScrollLayoutFocusChangeListener();
        setUpAttr(context, attrs);

        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (ListScrollBar.this.getVisibility() == View.VISIBLE) {
                    initScrollBar();
                    ListScrollBar.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        };
        ListScrollBar.this.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    /**
     * Unless isIgnoreChannel is set, the bar can be shown only while the manager singleton reports
     * enabled, and every request other than VISIBLE becomes GONE. For example, INVISIBLE with the
     * manager enabled still ends as GONE. Any hide also turns scroll mode off. initScrollBar goes
     * through this override too, so the same rule applies there.
     */
    @Override
    public void setVisibility(int visibility) {
        LogUtil2.debug(TAG, "setVisibility: " + visibility);
        if (isIgnoreChannel) {
            super.setVisibility(visibility);
            setScrollerEnable(visibility == View.VISIBLE);
        } else {
            if (LexusManager.getInstance().isEnabled() && (visibility == View.VISIBLE)) {
                super.setVisibility(View.VISIBLE);
            } else {
                setScrollerEnable(false);
                super.setVisibility(GONE);
            }
        }
    }

    /**
     * 忽略车型设置
     */
    public void setIgnoreVehicleChannel() {
        isIgnoreChannel = true;
    }

    public boolean isScrollEnable() {
        return mIsScrollEnable;
    }

    /**
     * 设置滚动条是否可以滑动
     *
     * @param isCanScroll
     */
    public void setScrollerEnable(final boolean isCanScroll) {
        // Posted to the thumb's queue, so the flag and the colour change on a later loop pass,
        // after the current event handling has finished. The thumb uses the highlight colour while
        // scroll mode is on.
        mScollerView.post(new Runnable() {
            @Override
            public void run() {
                mIsScrollEnable = isCanScroll;
                final LayoutParams lp = (LayoutParams) mScollerView.getLayoutParams();
                if (mIsScrollEnable) {
                    mScollerView.setBackgroundColor(getResources().getColor(R.color.scoller_highlight_color));
                } else {
                    mScollerView.setBackgroundColor(getResources().getColor(R.color.scoller_color));
                }

            }
        });
    }

    /**
     * A grid moves back one full row. A list moves back one item, or two when the manager is
     * enabled, the two-header flag is set and the first visible position is exactly 2, which lands
     * on position 0. If the target is negative, for example -1 when position 0 is first, it resets
     * to the current position, so nothing moves. The final setSelection makes the selection follow
     * the same target.
     */
    private void scrollUp() {
        Log.d(TAG, "scrollUp");
        int previousItemPostion = 0;
        if (mListView instanceof GridView) {
            int columNum = ((GridView) mListView).getNumColumns();
            previousItemPostion = mListView.getFirstVisiblePosition() - columNum;
            mListView.smoothScrollToPositionFromTop(previousItemPostion, 0);
        } else {
            if (LexusManager.getInstance().isEnabled() && mIsSetTwoHeader && mListView.getFirstVisiblePosition() == 2) {
                previousItemPostion = mListView.getFirstVisiblePosition() - 2;
            } else {
                previousItemPostion = mListView.getFirstVisiblePosition() - 1;
            }
            if (previousItemPostion < 0) {
                previousItemPostion = mListView.getFirstVisiblePosition();
            }
            mListView.smoothScrollToPosition(previousItemPostion, 0);
        }
        mListView.setSelection(previousItemPostion);// 处理翻页滚动指定位置
    }

    /**
     * A grid moves forward one row. For a list with itemFit set, the number of rows a screen can
     * hold is ceil(list height / first child height). For example, a 500px list with 120px rows
     * holds ceil(4.17) = 5. With 6 children attached, the target is first + 1 + (6 - 5) = first +
     * 2, which skips the partly shown row. With fewer children than that, or with itemFit off, the
     * target is first + 1. Any target past the last adapter index falls back to the current first
     * position.
     */
    private void scrollDown() {
        Log.d(TAG, "scrollDown");
        int nextItemPosition = 0;
        if (mListView instanceof GridView) {
            nextItemPosition = mListView.getFirstVisiblePosition() + ((GridView) mListView).getNumColumns();
            mListView.smoothScrollToPositionFromTop(nextItemPosition, -1);
        } else {
            if (itemFit && mListView != null) {
                int visibleCount = mListView.getChildCount();
                int screenCanFitCount =
                        (int) Math.ceil(mListView.getHeight() * 1.0 / mListView.getChildAt(0).getHeight()); // 一屏可以承载的item个数

                if (visibleCount >= screenCanFitCount) {
                    nextItemPosition =
                            mListView.getFirstVisiblePosition() + 1 + (visibleCount - screenCanFitCount);// 为一屏展示不下的时使用，类似于pagerView的展示效果
                    if (nextItemPosition > mListView.getAdapter().getCount() - 1) {// 处理滚动到最后一个时不滑动
                        nextItemPosition = mListView.getFirstVisiblePosition();
                    }
                    mListView.smoothScrollToPosition(nextItemPosition);
                } else {
                    nextItemPosition = mListView.getFirstVisiblePosition() + 1;
                    if (nextItemPosition > mListView.getAdapter().getCount() - 1) {// 处理滚动到最后一个时不滑动
                        nextItemPosition = mListView.getFirstVisiblePosition();
                    }
                    mListView.smoothScrollToPosition(nextItemPosition);
                }
            } else if (mListView != null) {
                nextItemPosition = mListView.getFirstVisiblePosition() + 1;
                if (nextItemPosition > mListView.getAdapter().getCount() - 1) {// 处理滚动到最后一个时不滑动
                    nextItemPosition = mListView.getFirstVisiblePosition();
                }
                mListView.smoothScrollToPosition(nextItemPosition);
            }
        }
        if (mListView != null){
            mListView.setSelection(nextItemPosition);// 处理翻页滚动指定位置
        }
    }

    //自定义滚动是否完整显示一个item,否则只是处理一屏显示不全的高度
    public boolean itemFit = true;

    public void setItemFit(boolean itemFit) {
        this.itemFit = itemFit;
    }

    /**
     * hasTooManyItems returns false, so the check always reaches the list. If the last adapter
     * item is visible, all content fits when the computed total height is no taller than the list.
     * For example, 720px of content in an 800px list is one page, and the bar hides. If the last
     * visible position is before the end, more content lies below, so the result is false.
     */
    private boolean isShowInOnePage() {
        boolean isOne = false;
        if (hasTooManyItems()) { // 如果item数量超过100家
            isOne = false;
        } else {
            if (mListView == null) {
                isOne = false;
            } else {
                // 判断是否是单页显示
                int lastVisibleItemPosision = mListView.getLastVisiblePosition(); // 可见的最后一个Item的位置Position
                int visibleChildCount = mListView.getChildCount();
                int totalCount = mListView.getAdapter().getCount();

                if (lastVisibleItemPosision == totalCount - 1) {
                    //滑动到了最后一条数据
                    int lastItemHeight = 0;
                    if (mItemHeightArrays.get(lastVisibleItemPosision) != null) {
                        lastItemHeight = mItemHeightArrays.get(lastVisibleItemPosision);
                    }
                    isOne = mListViewTotalHeight <= mListView.getHeight();
                } else if (totalCount <= lastVisibleItemPosision) {
                    isOne = true;
                } else {
                    isOne = false;
                }
            }
        }
        return isOne;
    }

    /**
     * Posted to the list so the rebuild runs after the list's pending layout. Without an attached
     * list it does nothing.
     */
    public void updateScrollBar() {
        if (mListView != null) {
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    initScrollBar();
                }
            });
        }
    }

    /**
     * Visibility is applied first because both helpers return early unless the bar is visible. The
     * height must be measured before the thumb is sized, since the thumb height is derived from
     * it.
     */
    public void initScrollBar() {
        setVisibility(mIsVisibility ? VISIBLE : GONE);
        setUpListViewHeight();
        setUpScollerView();
    }

    /**
     * An empty or hidden list hides the bar and zeroes the height. Any exception from inflating or
     * measuring adapter rows also leaves the height at 0, which makes setUpScollerView skip the
     * thumb.
     */
    private void setUpListViewHeight() {
        Log.d(TAG, "setUpListViewHeight");
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        if (isListViewEmpty()) {
            setVisibility(GONE);
            mListViewTotalHeight = 0;
            return;
        }
        try {
            if (mListView instanceof GridView) {
                mListViewTotalHeight = calculateGridViewHeight();
            } else {
                mListViewTotalHeight = caculateListViewHeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mListViewTotalHeight = 0;
        }
    }

    /**
     * Hides the bar when all content fits on one page. Otherwise the thumb height is list height ×
     * track height / content height. For example, 600 × 300 / 1800 = 100px. The result is clamped
     * to [DEFAULT_HEIGHT, track height], so a 12000px list that yields 15 gets a 30px thumb.
     */
    private void setUpScollerView() {
        Log.d(TAG, "setUpScollerView");
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        if (mListViewTotalHeight == 0) { // 高度为0则返回
            return;
        }
        mIsOnePage = isShowInOnePage();
        if (mIsOnePage) {
            setVisibility(GONE);

        } else {
            setVisibility(VISIBLE);
        }
        // measure(0, 0) passes UNSPECIFIED specs, so a list never laid out still gets a measured
        // height for the ratio below.
        if (mListView.getMeasuredHeight() == 0) {
            mListView.measure(0, 0);
        }
        // 设置滑块的初始化位置
        mScollerView.post(new Runnable() {
            @Override
            public void run() {
                final LayoutParams lp = (LayoutParams) mScollerView.getLayoutParams();
                int scollerBgHeight = getScollerBgViewHeight();
                int mListViewTotalHeightMutipleOperator = mListViewTotalHeight;
                if (mListViewTotalHeightMutipleOperator == 0) {
                    LogUtil2.error(TAG, "mListViewTotalHeight == 0");
                    // 避免除以0
                    mListViewTotalHeightMutipleOperator = 1;
                }
                mScrollerHeight = (mListView.getMeasuredHeight() * scollerBgHeight) / mListViewTotalHeightMutipleOperator;
                lp.height = mScrollerHeight > scollerBgHeight ? scollerBgHeight
                        : (mScrollerHeight < DEFAULT_HEIGHT ? DEFAULT_HEIGHT : mScrollerHeight);
                mScollerView.setLayoutParams(lp);
                onScrollListView(mListView); // 调整scoller view 的位置
            }
        });

    }

    /**
     * Usable track length is the measured height minus the vertical margins and padding. For
     * example, 400 - 10 - 10 - 5 - 5 = 370. An unmeasured track is first measured with UNSPECIFIED
     * specs.
     */
    private int getScollerBgViewHeight() {
        Log.d(TAG, "getScollerBgViewHeight");
        LayoutParams bgViewLayoutParams = (LayoutParams) mScollerBgView.getLayoutParams();
        int scollerViewHeight;
        if (mScollerBgView.getMeasuredHeight() == 0) {
            mScollerBgView.measure(0, 0);
        }
        scollerViewHeight = mScollerBgView.getMeasuredHeight()
                - bgViewLayoutParams.topMargin
                - bgViewLayoutParams.bottomMargin
                - mScollerBgView.getPaddingTop()
                - mScollerBgView.getPaddingBottom();
        return scollerViewHeight;
    }

    /**
     * Both listeners are kept in fields so that release can remove them.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    private ViewTreeObserver.OnGlobalLayoutListener mListViewLayoutListener;

    /**
     * Only onChanged rebuilds the bar, posted to the list so the rebuild follows the list's own
     * relayout. onInvalidated only logs.
     */
    private DataSetObserver mDataSetObsetver = new DataSetObserver() {
        @Override
        public void onInvalidated() {
            super.onInvalidated();
            Log.d(TAG, "DataSetObserver---onInvalidated");
        }

        @Override
        public void onChanged() {
            super.onChanged();
            Log.d(TAG, "DataSetObserver---onChanged");
            if (mListView != null) {
                mListView.post(new Runnable() {
                    @Override
                    public void run() {
                        initScrollBar();
                    }
                });
            }
        }
    };

    /**
     * The shorter overloads pass null header and footer and turn auto-select off.
     */
    public void setListView(AbsListView listView) {
        setListView(listView, null, null);
    }

    public void setListView(AbsListView listView, boolean useAutoToggleState) {
        setListView(listView, null, null, useAutoToggleState);
    }


    public void setListView(AbsListView listView, View headerView, View footerView) {
        setListView(listView, headerView, footerView, false);
    }

    /**
     * Stores the views before the null check, so passing null also clears the header and footer
     * references. The list's private scroll listener is read by reflection. If the list has none,
     * or the API level is below 23, an OnScrollListener is installed. Otherwise an
     * OnScrollChangeListener is added so that the existing OnScrollListener stays in place. The
     * adapter must already be set for the data observer to register.
     */
    public void setListView(AbsListView listView, View headerView, View footerView, final boolean useAutoToggleState) {
        Log.d(TAG, "setListView");
        mListView = listView;
        mFooterView = footerView;
        mHeaderView = headerView;
        if (mListView == null) {
            return;
        }
        // 去掉默认的scrollbar
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setHorizontalScrollBarEnabled(false);
        // Null here, whether because no listener is set or because reflection failed, takes the
        // setOnScrollListener branch.
        AbsListView.OnScrollListener oldOnScrollListener = getOnScrollListener(mListView);
        if (oldOnScrollListener == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 获取滚动状态
            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    Log.d(TAG, "onScrollStateChanged---scrollState: " + scrollState);
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    Log.d(TAG,
                            "onScroll---firstVisibleItem: " + firstVisibleItem + ",view.getFirstVisiblePosition: "
                                    + view.getFirstVisiblePosition());
                    if (mListView != null && view == mListView) {
                        // In scroll mode with auto-select, the selection tracks the first visible
                        // row. With the manager enabled, a footer present and the last row
                        // visible, it selects first + 1 instead.
                        if (mIsScrollEnable && useAutoToggleState) {
                            int selectPosition = LexusManager.getInstance().isEnabled() && mFooterView != null
                                    && mListView.getLastVisiblePosition() == mListView.getCount() - 1 ? firstVisibleItem + 1
                                    : firstVisibleItem;
                            mListView.setSelection(selectPosition);// 处理滑动时选中item，高亮选中
                        }
                        if (isSystemSetting) {
                            refrshSystemSettingUI();
                        }
                        onScrollListView(view);
                    }
                }
            });

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mListView.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.d(TAG, "onScrollChange---firstVisiblePosition: " + mListView.getFirstVisiblePosition()
                            + ", scrollX: " + scrollX
                            + ", scrollY: " + scrollY
                            + ", oldScrollX: " + oldScrollX
                            + ", oldScrollY: " + oldScrollY);
                    if (mListView != null && v == mListView) {
                        if (mIsScrollEnable && useAutoToggleState) {
                            int selectPosition = mListView.getFirstVisiblePosition();
                            mListView.setSelection(selectPosition);// 处理滑动时选中item，高亮选中
                        }
                        onScrollListView(mListView);
                    }
                }
            });
        }

        // Each move converts finger pixels into list pixels by content height / track height. For
        // example, with a 300px track and 1800px of content, a 10px drag calls scrollListBy(60).
        // The multiplication happens before the division so integer truncation loses less. Events
        // are consumed only while mCanScroll is set.
        mLayoutScoller.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mCanScroll) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        mLastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int y = (int) (event.getRawY() - mLastY);
                        int lendHeight = y * mListViewTotalHeight / getScollerBgViewHeight();
                        mListView.scrollListBy(lendHeight);
                        mLastY = event.getRawY();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // 判断listview是否显示，如果没有显示，添加全局显示回调函数
        if (!mListView.isShown()) {
            mListView.getViewTreeObserver().addOnGlobalLayoutListener(mListViewLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (ListScrollBar.this.getVisibility() == View.VISIBLE) {
                        initScrollBar();
                        ListScrollBar.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }

        registerDataSetObserver(mListView);
        // Posted so the first build runs after the list's next layout, when child views and
        // heights exist.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                initScrollBar();
            }
        });
    }

    /**
     * 设置listview选中的样式
     */
    private void refrshSystemSettingUI() {
        if (mListView == null) {
            return;
        }
        if (mListView.isFocused()) { // listview 获取到焦点的时候
            if (mListView.getSelectedItemPosition() == mListView.getAdapter().getCount() - 1) {
                mListView.setSelector(SkinManager2.getInstance().getDrawable(R.drawable.transparent));
                btn_logout = mListView.getSelectedView().findViewById(R.id.btn_logout);
                btn_logout.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.com_bg_foucs_clean));
            } else { // 未选中退出按钮时
                if (btn_logout != null) {
                    btn_logout.setBackground(
                            SkinManager2.getInstance()
                                    .getDrawable(R.drawable.bg_button_public_selector));
                }
                resetViewBackground();
            }
        } else {
            if (btn_logout != null) {
                btn_logout.setBackground(
                        SkinManager2.getInstance()
                                .getDrawable(R.drawable.bg_button_public_selector));
            }
            resetViewBackground();
        }
    }

    /**
     * As ListFocusArea's: a null skin drawable (the skin manager has no context until the launch screen, with the
     * base permissions, or a car display gives it one) leaves the current selector unchanged.
     */
    private void resetViewBackground() {
        Drawable drawable = SkinManager2.getInstance().getDrawable(com.baidu.wechat.R.drawable.com_bg_item_selector);
        if (drawable != null) {
            mListView.setSelector(drawable);
        }
    }

    /**
     * Only the drag listener reads this. Buttons and touch-pad input ignore it.
     */
    public void setCanScrollByTouch(final boolean canScroll) {
        mCanScroll = canScroll;
    }

    /**
     * Registration is skipped when no adapter is set, and exceptions are only logged, so a later
     * setAdapter on the list is not observed.
     */
    private void registerDataSetObserver(AbsListView listView) {
        try {
            if (listView != null && listView.getAdapter() != null) {
                listView.getAdapter().registerDataSetObserver(mDataSetObsetver);
            }
        } catch (Exception e) {
            Log.d(TAG, "registerDataSetObserver---e: " + e.toString());
        }
    }

    private void unregisterDataSetObserver(AbsListView listView) {
        try {
            if (listView != null && listView.getAdapter() != null) {
                listView.getAdapter().unregisterDataSetObserver(mDataSetObsetver);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "unregisterDataSetObserver---e: " + e.toString());
        }
    }

    /**
     * Reads AbsListView's private mOnScrollListener by reflection. It returns null when the field
     * is missing or inaccessible, as well as when no listener is set.
     */
    private AbsListView.OnScrollListener getOnScrollListener(AbsListView listView) {
        AbsListView.OnScrollListener mOnScrollListener = null;
        try {
            Field listenerFiled = AbsListView.class.getDeclaredField("mOnScrollListener");
            listenerFiled.setAccessible(true);
            mOnScrollListener = (AbsListView.OnScrollListener) listenerFiled.get(listView);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return mOnScrollListener;
    }

    /**
     * listview 滚动的回调函数，根据mItemHeightArrays的值，判断scoller view的位置
     */
    public void onScrollListView(AbsListView absListView) {
        Log.d(TAG, "onScrollListView");
        if (absListView == null) {
            return;
        }
        View firstView = absListView.getChildAt(0);
        if (firstView == null) {
            return;
        }

        if (mItemHeightArrays.size() == 0) {
            return;
        }
        int totalMove = 0;
        // Any AbsListView that is not a ListView is cast to GridView here.
        if (absListView instanceof ListView) {
            ListView listView = (ListView) absListView;
            totalMove = caculateListTotalMove(listView);
        } else {
            GridView gridView = (GridView) absListView;
            totalMove = caculateGridTotalMove(gridView);
        }

        totalMove -= firstView.getTop();
        Log.d(TAG, "onScrollListView---listTotalMove: " + totalMove +
                ", firstView.getTop(): " + firstView.getTop());
        int scollerViewBackGroundHeight = mScollerBgView.getHeight();

        // A thumb padded up to DEFAULT_HEIGHT is taller than the ratio assumed. The travel range
        // shrinks by the difference so the thumb's bottom meets the track's end. A computed 15
        // gives 15px less travel.
        if (mScrollerHeight < DEFAULT_HEIGHT) {
            scollerViewBackGroundHeight -= DEFAULT_HEIGHT - mScrollerHeight;// 此处调整滑动的可滑动区域大小，防止滑块滑到底部的时候
        }

        // 避免除以0
        if (mListViewTotalHeight != 0) {
            int layoutScollerMoveHeight = totalMove * scollerViewBackGroundHeight / mListViewTotalHeight;
            mLayoutScoller.setScrollY(-layoutScollerMoveHeight);
        }
    }

    /**
     * Sums the cached heights of positions 0 to first - 1. Positions whose getView returned null
     * are absent from the cache and add 0.
     */
    private int caculateListTotalMove(ListView listView) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        Log.d(TAG, "caculateListTotalMove---firstVisiblePosition: " + firstVisiblePosition);
        int listTotalMove = 0;
        for (int i = 0; i < firstVisiblePosition; i++) {
            if (hasTooManyItems()) {
                listTotalMove += mItemHeight;
            } else {
                if (mItemHeightArrays.get(i) != null) {
                    listTotalMove += mItemHeightArrays.get(i);
                }
            }
        }
        return listTotalMove;
    }

    /**
     * Steps by the column count, adding the height of each row keyed at its first position. For
     * example, with 3 columns and position 7 first, i = 0, 3, 6 covers three rows.
     */
    private int caculateGridTotalMove(GridView gridView) {
        Log.d(TAG, "caculateGridTotalMove");
        int gridTotalMove = 0;

        for (int i = 0; i < gridView.getFirstVisiblePosition(); i = i + getGridColumns()) {
            gridTotalMove += mItemHeightArrays.get(i);
        }
        return gridTotalMove;
    }

    /**
     * 设置listview 的高度，用于计算scoller view 的高度
     */
    private int caculateListViewHeight() {
        Log.d(TAG, "caculateListViewHeight");
        int listViewHeight = 0;
        int tempItemHeight = 0;
        mItemHeightArrays.clear();
        // 为了提高效率，如果是数量大的情况下，可以从第一层的高度，乘以总个数计算
        if (hasTooManyItems()) { // 超过100家的情况
            View view = mListView.getAdapter().getView(0, null, mListView);
            view.measure(0, 0);

            // An explicit positive layout height wins over the measured one; both already include
            // padding. measure(0, 0) uses an UNSPECIFIED spec, so wrap-content rows take
            // their natural height.
            if (view.getLayoutParams() != null && view.getLayoutParams().height > 0) {
                // 有明确高度的情况
                mItemHeight = view.getLayoutParams().height;
            } else {
                mItemHeight = view.getMeasuredHeight();
            }
            listViewHeight += mItemHeight * mListView.getAdapter().getCount();
        } else {
            for (int i = 0; i < mListView.getAdapter().getCount(); i++) {
                View view = mListView.getAdapter().getView(i, null, mListView);
                if (view != null) {
                    view.measure(0, 0);
                    if (view.getLayoutParams() != null && view.getLayoutParams().height > 0) {
                        // 有明确高度的情况
                        tempItemHeight = view.getLayoutParams().height;
                        listViewHeight += tempItemHeight;
                    } else {
                        tempItemHeight = view.getMeasuredHeight();
                        listViewHeight += tempItemHeight;
                    }
                    mItemHeightArrays.put(i, tempItemHeight);
                }
            }
        }

        // The cast to ListView holds because GridView lists are routed to calculateGridViewHeight.
        int dividerHeight = ((ListView) mListView).getDividerHeight();
        int recuse = mListView.getAdapter().getCount() - 1;
        listViewHeight += dividerHeight * recuse;// 加上每个item之间的，分割线
        // Header and footer count only when they have layout params, and then by the positive
        // height set there, or else by their measured height.
        if (mHeaderView != null) {
            mHeaderView.measure(0, 0);
            if (mHeaderView.getLayoutParams() != null) {
                listViewHeight += mHeaderView.getLayoutParams().height > 0
                        ? mHeaderView.getLayoutParams().height : mHeaderView.getMeasuredHeight();
            }
        }

        if (mFooterView != null) {
            mFooterView.measure(0, 0);
            if (mFooterView.getLayoutParams() != null) {
                listViewHeight += mFooterView.getLayoutParams().height > 0
                        ? mFooterView.getLayoutParams().height : mFooterView.getMeasuredHeight();
            }
        }
        return listViewHeight;
    }

    /**
     * 计算gridview网格view的高度
     *
     * @return
     */
    private int calculateGridViewHeight() {
        Log.d(TAG, "calculateGridViewHeight");
        int gridviewHeight = 0;
        mItemHeightArrays.clear();
        int itemHeight = 0;
        GridView gridView = (GridView) mListView;
        if (gridView.getAdapter() == null) {
            return gridviewHeight;
        }
        int count = gridView.getAdapter().getCount();
        int rowcount = 0;
        if (count % getGridColumns() == 0) {
            rowcount = count / getGridColumns();
        } else {
            rowcount = (count / getGridColumns()) + 1;
        }
        for (int i = 0; i < rowcount * getGridColumns(); i = i + getGridColumns()) {
            View temp = gridView.getAdapter().getView(i, null, gridView);
            temp.measure(0, 0);
            itemHeight = temp.getMeasuredHeight() + temp.getPaddingTop() + gridView.getVerticalSpacing();
            gridviewHeight += itemHeight;
            mItemHeightArrays.put(i, itemHeight);
        }
        return gridviewHeight;
    }

    /**
     * Reads GridView's private mRequestedNumColumns by reflection. AUTO_FIT is resolved to the
     * laid-out column count, and the result is 0 if reflection fails.
     */
    private int getGridColumns() {
        Field numColumnField;
        int numColumns = 0;
        try {
            numColumnField = GridView.class.getDeclaredField("mRequestedNumColumns");
            numColumnField.setAccessible(true);
            numColumns = Integer.valueOf(numColumnField.get(mListView).toString());
            if (numColumns == GridView.AUTO_FIT) {
                numColumns = ((GridView) mListView).getNumColumns();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return numColumns;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil2.debug(TAG, "onDetachedFromWindow");
    }

    /**
     * Reverses setListView: unregisters the adapter observer, clears both scroll listeners and
     * drops the view references and cached heights.
     */
    private void destory() {
        LogUtil2.debug(TAG, "destory");
        unregisterDataSetObserver(mListView);
        if (mListView != null) {
            mListView.setOnScrollListener(null);
            mListView.setOnScrollChangeListener(null);
            mListView = null;
        }
        mItemHeightArrays.clear();
        mFooterView = null;
        mHeaderView = null;
    }

    /**
     * A list that is not VISIBLE also counts as empty, so the bar hides together with its list.
     */
    private boolean isListViewEmpty() {
        Log.d(TAG, "isListViewEmpty");
        return mListView == null || mListView.getAdapter() == null
                || mListView.getAdapter().isEmpty() || mListView.getVisibility() != View.VISIBLE
                || mListView.getAdapter().getCount() == 0;
    }

    /**
     * 修改滚动条的位置，用于到达顶层，或者底部时候的处理
     *
     * @param topDistance
     * @param isDistance
     */
    private void updateScollerPosition(int topDistance, boolean isDistance) {
        Log.d(TAG, "updateScollerPosition: " + topDistance + ", mLayoutScoller.getTop: "
                + mLayoutScoller.getTop() + ", mScollerView.getTop: " + mScollerView.getTop());
        LayoutParams scollerViewLayoutParams = (LayoutParams) mScollerView.getLayoutParams();
        int topMargin = scollerViewLayoutParams.topMargin;
        if (isDistance) {
            if (topMargin + topDistance < 0
                    || mScollerView.getHeight() + topMargin + topDistance > getScollerBgViewHeight()) {
                return;
            }
            topMargin += topDistance;
        } else {
            topMargin = topDistance;
        }
        scollerViewLayoutParams.topMargin = topMargin;
        mScollerView.setLayoutParams(scollerViewLayoutParams);
    }


    /**
     * Returns true only while scroll mode is on, which signals that the bar takes the touch-pad
     * input.
     */
    public boolean dispatchTouchPadEvent(TouchPadEvent e) {
        Log.d(TAG, "dispatchTouchPadEvent");
        return mIsScrollEnable;
    }

    /**
     * Type 256 acts on the focused part: on the track it toggles scroll mode, and on a button it
     * clicks that button. Any other type scrolls the list by deltaY × content height / track
     * height. For example, 5 × 1800 / 300 gives 30px.
     */
    public void onTouchPadEvent(TouchPadEvent e) {
        if (e.getType() == 256) {
            if (layoutScollBar.isFocused()) {
                setScrollerEnable(!isScrollEnable());
            } else if (btnDown.isFocused()) {
                btnDown.performClick();
            } else if (btnUp.isFocused()) {
                btnUp.performClick();
            }
        } else {
            int deltaY = Math.round(e.getDeltaY());
            int lendHeight = Math.round(mListViewTotalHeight * deltaY) / getScollerBgViewHeight();
            mListView.scrollListBy(lendHeight);
            Log.d(TAG, "onTouchPadEvent: " + e.toString() + ", deltaY: " + deltaY + ", offset: " + lendHeight);
        }
    }


    /**
     * Removes the dispatcher listener and both global layout listeners, using the older method
     * name below API 16. Any exception, such as one from a missing list, is swallowed.
     */
    public void release() {
        try {
            TouchMessageDispatcher.removeListener(mDisplayHandler);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                this.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
                mListView.getViewTreeObserver().removeGlobalOnLayoutListener(mListViewLayoutListener);
            } else {
                this.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
                if (mListView.getViewTreeObserver() != null) {
                    mListView.getViewTreeObserver().removeOnGlobalLayoutListener(mListViewLayoutListener);
                }

            }
        } catch (Exception e) {
        }

    }

    /**
     * Read only by scrollUp, to jump over two header rows at once.
     */
    private boolean mIsSetTwoHeader = false;

    /**
     * 是否设置两个header
     */
    public void setTwoHeader(boolean twoHeader) {
        mIsSetTwoHeader = twoHeader;
    }

    /**
     * Recomputed on every setUpScollerView, so it reflects the most recent rebuild.
     */
    private boolean mIsOnePage = false;

    /**
     * 判断是否只有一页
     *
     * @return
     */
    public boolean isOnePage() {
        return mIsOnePage;
    }

    /**
     * Returns false, so the measure-one-row estimate in caculateListViewHeight and
     * caculateListTotalMove stays off.
     */
    private boolean hasTooManyItems() {
        return false;
    }

    /**
     * Wanted visibility, applied by the next initScrollBar. It is reset to true on disconnect.
     */
    private boolean mIsVisibility = true;

    /**
     * With isInvalidate false, only the flag changes, and the bar keeps its state until the next
     * rebuild.
     */
    public void setListScrollBarVisibility(boolean visibility, boolean isInvalidate) {
        mIsVisibility = visibility;
        if (isInvalidate) {
            updateScrollBar();
        }
    }

    /**
     * Holds the bar through a WeakReference so the dispatcher's registration does not keep the
     * view alive. A cleared reference throws in handleMessage, and the catch below logs it.
     */
    private static class DisplayHandler extends MessageHandler {
        private WeakReference<ListScrollBar> mListScrollBar;

        public DisplayHandler(ListScrollBar listScrollBar) {
            super();
            mListScrollBar = new WeakReference<>(listScrollBar);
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
                        mListScrollBar.get().initScrollBar();
                        break;
                    case CommonParams.MSG_CONNECT_STATUS_DISCONNECTED:
                        LogUtil2.debug(TAG, "MSG_CONNECT_STATUS_DISCONNECTED");
                        // Resets the wanted visibility so that the next rebuild shows the bar
                        // again, then hides it now.
                        mListScrollBar.get().mIsVisibility = true; // 在断开连接的情况下，我们重置成true
                        mListScrollBar.get().setVisibility(GONE);
                        break;
                    // Only acts while the manager is enabled. When driving, scroll mode and
                    // dragging both turn off. Otherwise dragging turns back on, but scroll mode
                    // stays off until it is toggled again.
                    case CommonParams.MSG_CMD_CAR_DATA_GEAR: {
                        if (LexusManager.getInstance().isEnabled()) {
                            if (LexusManager.getInstance().isDriving()) {
                                mListScrollBar.get().setScrollerEnable(false);
                                mListScrollBar.get().setCanScrollByTouch(false);
                            } else {
                                mListScrollBar.get().setCanScrollByTouch(true);
                            }
                        }
                    }
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(ListScrollBar.TAG, String.valueOf(e.getMessage()));
            }
        }
    }
}
