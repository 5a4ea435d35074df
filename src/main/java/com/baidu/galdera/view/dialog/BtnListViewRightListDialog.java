/*
 * Shows an adapter-backed list in a right-side dialog with an optional title, a back button, an
 * optional scan icon and prev/next page buttons beside a custom scroll indicator. The constructors
 * use views right after super returns, so initView must already have bound them during the base
 * constructor. Each scroll event runs onScroll, which re-measures geometry when the item count
 * changes, sizes the indicator thumb, moves it by scrolling its container and enables or disables
 * prev/next. onClick pages by the number of whole items that fit in the list height measured
 * there. onInitFocus builds three focus areas once and hands them to FocusManager.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.adpter.LoadMoreAdapter;
import com.baidu.carlife.adpter.MusicListAdapter;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.galdera.custom.CustomDrivingState;
import com.baidu.galdera.custom.DrivingStateManager;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.ListFocusArea;
import com.baidu.galdera.view.InterceptTouchRelativeLayout;
import com.brinorix.FocusScrollBar;
import com.brinorix.ListScrollBar;

public class BtnListViewRightListDialog extends BaseDialog implements
        View.OnClickListener,
        View.OnTouchListener,
        AbsListView.OnScrollListener {

    private TextView mTitleTV;
    private InterceptTouchRelativeLayout interceptLayout;
    private ListView listView;
    private View leftButtonArea;
    private FocusArea focusGroup;
    private ListScrollBar mListScrollBar;
    private FocusScrollBar focusScrollBar;
    private ImageView scanIcon;
    private ListFocusArea mFocusListView;
    private View leftBackButton;

    private ViewGroup scrollerLayout;
    private View scrollBarView;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private String title;

    /**
     * Track height of the indicator; 0 means not yet measured and forces a re-measure in onScroll.
     */
    private int scrollerHeight = 0;
    private int scrollBarHeight = 0;
    private int listViewHeight = 0;

    /**
     * Estimated pixel height of all rows, the denominator when mapping list scroll to thumb
     * offset.
     */
    private int mListViewTotalHeight = 0;

    private int itemHeight = 0;
    /**
     * Row count used for sizing, which can be one below the adapter's total when a load-more row
     * is present.
     */
    private int itemCount = 0;

    /**
     * First visible position from the last onScroll, the base for prev/next paging.
     */
    private int firstVisibleItem = 0;

    private boolean prevEnabled = true;
    private boolean nextEnabled = true;

    private BaseAdapter adapter;
    private boolean dividerCleared = false;
    private boolean showSetting = false;
    private boolean titleVisible = true;
    /**
     * Title-less variant: titleVisible is set before hideTitle so the title view is hidden.
     */
    public BtnListViewRightListDialog(Context context, BaseAdapter adapter,
                                      AdapterView.OnItemClickListener listener) {
        super(context);
        titleVisible = false;
        hideTitle();
        this.adapter = adapter;

        listView.setOnItemClickListener(listener);
        listView.setAdapter(this.adapter);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Title comes from a string resource; showMenu then adds left padding equal to the bottom bar
     * height.
     */
    public BtnListViewRightListDialog(Context context, int titleId, BaseAdapter adapter,
                                      AdapterView.OnItemClickListener listener) {
        super(context);
        titleVisible = true;
        this.adapter = adapter;
        title = context.getResources().getString(titleId);
        setTitle(title);

        listView.setOnItemClickListener(listener);
        listView.setAdapter(this.adapter);
        setCanceledOnTouchOutside(true);
        showMenu();
    }

    @Override
    public void onClick(View v) {
        if (listView == null) {
            // nothing to do!
            return;
        }
        // The back button is handled before any measuring, so it works even with an empty list.
        if (v.getId() == R.id.ib_left) {
            dismiss();
            return;
        }

            // Row height is the first child's height plus the divider; with no child the previous
            // value is kept, and 0 means never measured, so paging is skipped.
            if (null != listView.getChildAt(0)) {
                itemHeight = listView.getChildAt(0).getHeight()
                        + listView.getDividerHeight();
            }
            if (itemHeight == 0) {
                return;
            }

        // Whole rows per page, e.g. a 400 px list with 90 px rows gives 4; listViewHeight is set
        // only in onScroll, so before that page is 0.
        int page = listViewHeight / itemHeight;

        switch (v.getId()) {
            case R.id.btnlistview_btn_prev:
                // The negative offset places the target row's top a divider plus one pixel above
                // the list's top edge.
                listView.smoothScrollToPositionFromTop(firstVisibleItem
                        - page, -listView.getDividerHeight() - 1);
                break;
            case R.id.btnlistview_btn_next:
                listView.smoothScrollToPositionFromTop(firstVisibleItem
                        + page, -listView.getDividerHeight() - 1);
                break;
            case R.id.ib_left:
                dismiss();
                break;
        }
    }

    // listView onscroll 回调
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    // listView滚动
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        int offset = 0;
        if (listView.getChildAt(0) == null) {
            return;
        }
        // Geometry is rebuilt on first use and whenever the adapter's row count changes.
        if (scrollerHeight == 0 || listViewHeight == 0 || itemCount != totalItemCount) { // 初始化或listview的itemcount变化时重新计算

                itemCount = totalItemCount;
                // A LoadMoreAdapter that reports more data and state 0 contributes one extra row,
                // which is left out of the count.
                if (adapter != null && adapter instanceof LoadMoreAdapter) {
                    LoadMoreAdapter adp = (LoadMoreAdapter) adapter;
                    if (adp.isHasMore() && adp.getState() == 0) {
                        itemCount --;
                    }
                }
                listViewHeight = listView.getHeight();

            itemHeight = listView.getChildAt(0).getHeight()
                    + listView.getDividerHeight();

            // E.g. 20 rows of 90 px give 1800 - 10 = 1790.
            mListViewTotalHeight = itemHeight * itemCount - 10; // listview高度总和
            scrollerHeight = scrollerLayout.getHeight();

                if (scrollerHeight == 0 || itemCount == 0) {
                    return;
                }
            ViewGroup.LayoutParams scrollBarLP = scrollBarView.getLayoutParams();
            // Thumb height is the track height times the visible fraction, e.g. 400 * 300 / 20 /
            // 90 = 66 px with integer division.
            scrollBarHeight = listViewHeight * scrollerHeight / itemCount / itemHeight;
            int minPixel = DisplayUtil.getInstance().dip2px(12); // 设定最小值
            // A thumb below 12 dp is raised to that size and the track is shortened by the same
            // amount, so the thumb's travel still ends at the track's end; e.g. with a 24 px
            // minimum, a 10 px thumb becomes 24 px and the track loses 14 px.
            if (scrollBarHeight < minPixel) {
                scrollerHeight -= (minPixel - scrollBarHeight);
                scrollBarHeight = minPixel;
            }
            scrollBarLP.height = scrollBarHeight; // 根据文件数据总长度和listview高度算出滚动条高度
            scrollBarView.setLayoutParams(scrollBarLP);
        }

        // Scrolled pixels mapped onto the track, negated for scrollTo; e.g. first item 5 with its
        // top at -30 gives 450 + 30 = 480 px, 480 * 300 / 1790 = 80, so offset -80.
        offset = -(itemHeight * firstVisibleItem - listView.getChildAt(0).getTop()) * scrollerHeight / mListViewTotalHeight; // 计算移动偏移量

        // At the top prev is disabled; next is disabled only if the thumb fills the track to
        // within 2 px, meaning all rows fit on screen.
        if (0 == offset) { // offset为0则置prev不可用
            // The flags keep each button's image and state from being reset on every scroll event.
            if (prevEnabled) {
                prevEnabled = false;
                prevButton.setImageResource(R.drawable.com_ic_prev_disable);
                prevButton.setEnabled(false);
            }
            if (nextEnabled) {
                if (-(scrollerHeight - scrollBarHeight - 2) >= 0) {
                    nextEnabled = false;
                    nextButton.setImageResource(R.drawable.com_ic_next_disable);
                    nextButton.setEnabled(false);
                }
            } else {
                if (-(scrollerHeight - scrollBarHeight - 2) < 0) {
                    nextEnabled = true;
                    nextButton.setImageResource(R.drawable.com_ic_next);
                    nextButton.setEnabled(true);
                }
            }
        } else if (offset <= -(scrollerHeight - scrollBarHeight - 2)) { // 滚动到底部后将next置为不可用
            if (nextEnabled) {
                nextEnabled = false;
                nextButton.setImageResource(R.drawable.com_ic_next_disable);
                nextButton.setEnabled(false);
            }
            // Prev is re-enabled here because a nonzero offset means the list is no longer at the
            // top.
            if (0 != offset && ! prevEnabled) { // scrollview底部和滚动为0时不要置为可用
                    prevEnabled = true;
                    prevButton.setImageResource(R.drawable.com_ic_prev);
                    prevButton.setEnabled(true);
            }
        } else { // 否则设置next、prev都可用
            if (!prevEnabled) {
                prevEnabled = true;
                prevButton.setImageResource(R.drawable.com_ic_prev);
                prevButton.setEnabled(true);
            }
            if (!nextEnabled) {
                nextEnabled = true;
                nextButton.setImageResource(R.drawable.com_ic_next);
                nextButton.setEnabled(true);
            }
        }

        // Stored after the button update so the next prev/next click pages from this position.
        this.firstVisibleItem = firstVisibleItem;
        // A negative offset scrolls the container's content down, which moves the thumb down the
        // track.
        scrollerLayout.scrollTo(0, offset);
    }

    @Override
    protected View createDialogContentView() {
        View dialogView = LayoutInflater.from(mContext).inflate(
                R.layout.btnlistview_dialog_right_list, null);
        dialogView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // not dismiss if click in this layout
            }
        });
        return dialogView;
    }

    @Override
    public void show(Screen screen) {
        super.show(screen);
        // Skin drawables are reapplied on each show so a skin change since the last show takes
        // effect.
        if(LexusManager.getInstance().isEnabled()){
            mListScrollBar.setListView(listView);
        }
        mContentView.setBackground(getDrawableBySkin(R.color.home_base_bg));
        scanIcon.setImageDrawable(getDrawableBySkin(R.drawable.ic_scanner));
    }

    public void cancelInterceptTouch(boolean isCancel) {
        if (interceptLayout != null)
            interceptLayout.cancelIntercept(isCancel);
    }

    @Override
    protected void initView() {

        mTitleTV = (TextView) findViewById(R.id.tv_title);
        // title is usually still null here; the constructors set it later through setTitle.
        mTitleTV.setText(title);

        listView = (ListView) findViewById(R.id.list);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mListScrollBar = (ListScrollBar) findViewById(R.id.listScrollBar);
        mListScrollBar.setListView(listView);

        interceptLayout = (InterceptTouchRelativeLayout) findViewById(R.id.layout_list);

        leftButtonArea = findViewById(R.id.btnlistview_left);
        scrollerLayout = (ViewGroup) findViewById(R.id.btnlistview_scroller);
        scrollBarView = findViewById(R.id.btnlistview_scroll_bar);
        prevButton = (ImageButton) findViewById(R.id.btnlistview_btn_prev);
        nextButton = (ImageButton) findViewById(R.id.btnlistview_btn_next);

        scanIcon = (ImageView) findViewById(R.id.iv_scan);
        scanIcon.setImageDrawable(getDrawableBySkin(R.drawable.ic_scanner));
        // Scan icon visibility follows showSetting; setShowScanIcon changes it after construction.
        if (isShowSetting()) {
            scanIcon.setVisibility(View.VISIBLE);
        } else {
            scanIcon.setVisibility(View.GONE);
        }

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        listView.setOnScrollListener(this);
        listView.setOnTouchListener(this);

        // dividerCleared is read only here, when the list is set up.
        if (dividerCleared) {
            listView.setDivider(null);
        }

        leftBackButton = findViewById(R.id.ib_left);
        leftBackButton.setOnClickListener(this);
    }

    /**
     * Reapplies the row selector from the current skin.
     */
    public void updateItemSelector() {
        if (listView != null) {
            listView.setSelector(getDrawableBySkin(R.drawable.com_bg_item_selector));
        }
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        this.title = title;
        if (mTitleTV != null) {
            mTitleTV.setText(this.title);
        }
    }

    /**
     * Reads mTitleTV, so it needs initView to have run.
     */
    private void hideTitle() {
        if(!titleVisible) mTitleTV.setVisibility(View.GONE);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemListener) {
        if (listView != null) {
            listView.setOnItemClickListener(itemListener);
        }
    }

    /**
     * Posted so it runs on the list's message queue; selects the row before the target, so 5
     * selects 4, while 0 stays 0.
     */
    public void scrollToSelectedPos(final int position) {
        if (listView != null) {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(position > 0 ? position - 1 : position);
                }
            });
        }
    }

    /**
     * Negative positions are clamped to 0; the animation flag reaches the adapter only when it is
     * a MusicListAdapter.
     */
    public void scrollToSelectedPos(final int position, final boolean willAnimate) {
        if (listView != null) {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.smoothScrollToPosition(position >= 0 ? position : 0);
                    if (adapter != null && adapter instanceof MusicListAdapter) {
                        MusicListAdapter adp = (MusicListAdapter)adapter;
                        adp.setAnimating(willAnimate);
                    }
                }
            });
        }
    }

    /**
     * Only sets the flag that initView reads.
     */
    public void clearListDivider() {
        dividerCleared = true;
    }

    /**
     * Focus areas are built on first call and reused; the scan icon joins the header area only if
     * it is visible at that moment.
     */
    @Override
    public void onInitFocus() {
        if (focusGroup == null) {
            focusGroup = new FocusArea(findViewById(R.id.common_dialog_right_list), 7);
            focusGroup.addSubView(leftBackButton);
            if (scanIcon.getVisibility() == View.VISIBLE) {
                focusGroup.addSubView(scanIcon);
            }
            focusGroup.setIsDialogArea(true);
            focusGroup.setDefaultFocusView(leftBackButton);
        }

        if (mFocusListView == null) {
            mFocusListView = new ListFocusArea(listView, 9);
            // DPAD_LEFT on key down inside the list closes the dialog and consumes the key.
            mFocusListView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            dismiss();
                            return true;
                        }
                    }

                    return false;
                }
            });
            mFocusListView.setIsDialogArea(true);
        }

        if (focusScrollBar == null) {
            focusScrollBar = new FocusScrollBar(mListScrollBar, 5);
        }

        // Registers header, list and scroll bar as dialog focus areas, then gives focus to the
        // list.
        FocusManager.getInstance().setDialogFocusAreas(focusGroup, mFocusListView, focusScrollBar);
        FocusManager.getInstance().requestFocus(mFocusListView);
    }

    /**
     * Does not call super; it only clears the dialog focus areas.
     */
    @Override
    public void onUnInitFocus() {
        FocusManager.getInstance().clearDialogFocusAreas();
    }

    /**
     * Only VISIBLE or GONE with a bound left area leads to invalidating that area's parent; any
     * other value, or a null area, does nothing.
     */
    public void setBtnVisibility(int visibility) {
        if ((visibility == View.VISIBLE || visibility == View.GONE)
                && leftButtonArea != null) {
            ((View) leftButtonArea.getParent()).invalidate();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch handling to the list itself.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While driving, with either driving restriction enabled, move events are intercepted so
        // the list cannot be dragged; other events fall through to super.
        if (((DrivingStateManager.getInstance().isCustomEnabled() || CustomDrivingState.getInstance().isEnabled()) && ev.getAction() == MotionEvent.ACTION_MOVE)
                && PresentationManager.getInstance().getNaviFragmentManager().isDriving()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean isShowSetting() {
        return showSetting;
    }

    /**
     * Needs scanIcon bound by initView; it toggles between VISIBLE and GONE.
     */
    public void setShowScanIcon(boolean show) {
        showSetting = show;
        if (showSetting) {
            scanIcon.setVisibility(View.VISIBLE);
        } else {
            scanIcon.setVisibility(View.GONE);
        }
    }

    public void setOnScanClickListener(View.OnClickListener listener) {
        scanIcon.setOnClickListener(listener);
    }

    public void updateDialogListScrollBar() {
        if (mListScrollBar != null && listView != null) {
            mListScrollBar.setListView(listView);
        }
    }

    /**
     * The left padding equals the bottom bar height dimension.
     */
    public void showMenu() {
        setPadding(getResources().getDimensionPixelSize(R.dimen.frag_main_bottom_bar_height), 0, 0, 0);
    }
}
