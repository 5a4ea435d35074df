/*
 * Shows an adapter-backed list in a dialog with a drawn scroll indicator, page up and down buttons
 * and an optional setting button. initViews looks up the views and registers this object as click,
 * scroll and touch listener; the constructors then attach the adapter and item listener, so they
 * need listView set by the time super(context) returns. onScroll measures row and list heights,
 * sizes and moves the thumb and enables or disables prev and next. onClick pages by a screenful
 * from the first visible row recorded in onScroll. initFocusAreas hands list, scroll bar and
 * optional setting areas to the focus manager.
 */
package com.baidu.carlife.view.dialog;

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

import com.baidu.carlife.R;
import com.baidu.carlife.adapter.LoadMoreAdapter;
import com.baidu.carlife.core.CoreSession;
import com.baidu.carlife.core.screen.ScreenInfo;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.custom.CarConnectionManager;
import com.baidu.carlife.custom.CustomModeManager;
import com.baidu.carlife.custom.VehicleCustomManager;
import com.baidu.galdera.focus2.ListFocusArea;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.util.StyleUtil;
import com.baidu.galdera.view.InterceptTouchRelativeLayout;
import com.baidu.carlife.view.drawable.StateDrawables;
import com.brinorix.FocusScrollBar;
import com.brinorix.ListScrollBar;

/**
 * 按钮列表
 */
public class ListMenuDialog extends BaseDialog implements View.OnClickListener,
        View.OnTouchListener, AbsListView.OnScrollListener {
    private BaseAdapter adapter;
    private String title;
    private TextView titleView;
    private ListView listView;

    private InterceptTouchRelativeLayout listLayout;
    private View leftContainer;
    private ViewGroup scroller;
    private View scrollBarThumb;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private ImageView settingButton;

    private ListScrollBar listScrollBar;
    private FocusScrollBar focusScrollBar;

    /**
     * Track height; onScroll may shrink it so a thumb raised to the minimum height still fits.
     */
    private int contentHeight = 0; // div#btnlistview_scroller height
    private int thumbHeight = 0; // scroll bar thumb height
    private int viewHeight = 0; // v#lv_menu height
    /**
     * Total pixel height of the counted rows minus 10, used as the divisor that maps list scroll
     * to thumb offset.
     */
    private int scrollRange = 0; // 可滑动范围
    private int itemHeight = 0; // 每行高度
    private int itemCount = 0;
    private int firstVisibleItem = 0;

    /**
     * Cached button states, so onScroll only swaps images and enabled flags when the state
     * actually changes.
     */
    private boolean prevEnabled = true;
    private boolean nextEnabled = true;

    private boolean hideDivider = false;
    private boolean showSetting = false;

    private boolean showTitle = true;

    private ListFocusArea listFocusHandler;

    /**
     * Loads the title from the resource id and shows it; touching outside the dialog cancels it.
     */
    public ListMenuDialog(Context context, int titlerId, BaseAdapter adapter,
                          AdapterView.OnItemClickListener listener) {
        super(context);
        showTitle = true;
        this.adapter = adapter;
        title = context.getString(titlerId);
        setTitle(title);
        listView.setOnItemClickListener(listener);
        listView.setAdapter(this.adapter);
        setCanceledOnTouchOutside(true);
    }

    public ListMenuDialog(Context context, BaseAdapter adapter,
                          AdapterView.OnItemClickListener listener) {
        super(context);
        showTitle = false;
        // Reads titleView, so initViews must already have run during super(context).
        hideTitleIfNeeded();
        this.adapter = adapter;
        listView.setOnItemClickListener(listener);
        listView.setAdapter(this.adapter);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        if (listView == null) {
            return;
        }
        if (listView.getChildAt(0) != null) {
            // Row height includes one divider, matching the pitch between rows.
            itemHeight = listView.getChildAt(0).getHeight() + listView.getDividerHeight();
        }
        if (itemHeight == 0) {
            return;
        }
        // Rows per page, e.g. viewHeight 600 and itemHeight 100 give 6. viewHeight is only
        // measured in onScroll, so before that it is 0 and paging scrolls to the current first
        // row.
        int pageLineCount = viewHeight / itemHeight;
        switch (v.getId()) {
            case R.id.btnlistview_btn_prev:
                // The top offset of minus one divider minus one pixel puts the target row's top
                // edge just above the list's top.
                listView.smoothScrollToPositionFromTop(firstVisibleItem - pageLineCount, -listView.getDividerHeight() - 1);
                break;
            case R.id.btnlistview_btn_next:
                listView.smoothScrollToPositionFromTop(firstVisibleItem
                        + pageLineCount, -listView.getDividerHeight() - 1);
                break;
            case R.id.iv_setting:
                // The listener is optional; a click with none set is ignored.
                if (settingClickListener != null) {
                    settingClickListener.onSettingClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firs, int visi, int tota) {
        if (listView.getChildAt(0) == null) {
            return;
        }
        // Geometry is recomputed only before the first full measurement or when the row count
        // changes, and not on every scroll.
        if (contentHeight == 0 || viewHeight == 0 || itemCount != tota) {
            itemCount = tota;
            if (adapter != null && adapter instanceof LoadMoreAdapter) {
                LoadMoreAdapter baseAdapter = (LoadMoreAdapter) adapter;
                Boolean hasMore = baseAdapter.isHasMore();
                // With more data pending and state 0, the last row is left out of the count used
                // for the thumb and range.
                if (hasMore && baseAdapter.getState() == 0) {
                    itemCount = tota - 1;
                }
            }
            if (itemCount == 0) return;
            // listView height
            viewHeight = listView.getHeight();
            // listView item height
            itemHeight = listView.getChildAt(0).getHeight() + listView.getDividerHeight();
            // E.g. itemHeight 100 and itemCount 20 give 1990.
            scrollRange = itemHeight * itemCount - 10;
            // scroll bar height
            contentHeight = scroller.getHeight();
            if (contentHeight == 0) return;

            ViewGroup.LayoutParams linearParams = scrollBarThumb.getLayoutParams();
            // Track height scaled by the visible fraction, e.g. 400 * 600 / 20 / 100 = 120.
            thumbHeight = contentHeight * viewHeight / itemCount / itemHeight;
            int minThumbHeight = CoreSession.getInstance().dpToPx(12); // minimal height
            // If the thumb is under 12 dp, e.g. 8 px against a 24 px minimum, the track shrinks by
            // the 16 px shortfall to 384 so the taller thumb still ends at the bottom.
            if (thumbHeight < minThumbHeight) {
                contentHeight -= (minThumbHeight - thumbHeight);
                thumbHeight = minThumbHeight;
            }
            linearParams.height = thumbHeight;
            scrollBarThumb.setLayoutParams(linearParams);
        }

        // Pixels scrolled are rows above times row height minus the first child's top, scaled into
        // the track and negated for scrollTo. E.g. firs 5, top -30, track 400, range 1990: 530 *
        // 400 / 1990 truncates to 106, giving offset -106.
        int offset = -(itemHeight * firs - listView.getChildAt(0).getTop()) * contentHeight / scrollRange;

        // Offset 0 means the list is at its top; next is disabled only when the thumb fills the
        // track, i.e. contentHeight - thumbHeight - 2 is 0 or less.
        if (offset == 0) {
            if (prevEnabled) {
                prevEnabled = false;
                prevButton.setImageResource(R.drawable.com_ic_prev_disable);
                prevButton.setEnabled(false);
            }
            if (nextEnabled) {
                if (-(contentHeight - thumbHeight - 2) >= 0) {
                    nextEnabled = false;
                    nextButton.setImageResource(R.drawable.com_ic_next_disable);
                    nextButton.setEnabled(false);
                }
            } else {
                if (-(contentHeight - thumbHeight - 2) < 0) {
                    nextEnabled = true;
                    nextButton.setImageResource(R.drawable.com_ic_next);
                    nextButton.setEnabled(true);
                }
            }
        } else if (offset <= -(contentHeight - thumbHeight - 2)) {
            // last line position
            if (nextEnabled) {
                nextEnabled = false;
                nextButton.setImageResource(R.drawable.com_ic_next_disable);
                nextButton.setEnabled(false);
            }
            if (offset != 0) {
                if (!prevEnabled) {
                    prevEnabled = true;
                    prevButton.setImageResource(R.drawable.com_ic_prev);
                    prevButton.setEnabled(true);
                }
            }
        } else {
            // Somewhere in the middle: both directions are possible.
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
        // Saved for onClick, which pages relative to this row.
        firstVisibleItem = firs;

        // A negative scroll y shifts the scroller's content down, moving the thumb along the
        // track.
        scroller.scrollTo(0, offset);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    protected View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.btnlistview_dialog_right_list, null);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing , intercept the dialog bg click event.
            }
        });
        return contentView;
    }

    @Override
    public void show(ScreenInfo info) {
        super.show(info);

        // Rebinds the scroll bar to the list on each show while the vehicle custom manager reports
        // available.
        if (VehicleCustomManager.getInstance().isAvailable()) {
            listScrollBar.setListView(listView);
        }
        // Skin drawables are fetched on every show, so skin changes made between shows take
        // effect.
        dialogView.setBackground(getSkinDrawable(R.drawable.com_shape_dialog_bg));// skin
        settingButton.setImageDrawable(getSkinDrawable(R.drawable.ic_scanner));
    }

    @Override
    protected int getCustomWidth() {
        return (int) (context.getResources().getDimensionPixelSize(R.dimen.btnlistview_menu_right_width));
    }

    public void setInterceptEnabled(boolean enabled) {
        if (listLayout != null) {
			listLayout.setInterceptEnabled(enabled);
		}
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);
        listView = (ListView) findViewById(R.id.lv_menu);
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        listScrollBar = (ListScrollBar) findViewById(R.id.listScrollBar);
        listScrollBar.setListView(listView);

        listLayout = (InterceptTouchRelativeLayout) findViewById(R.id.layout_list);
        leftContainer = findViewById(R.id.btnlistview_left);
        // The left button column is made visible only when connected or in custom mode; otherwise
        // the layout's own visibility stands.
        if (CarConnectionManager.getInstance().isConnected() || CustomModeManager.getInstance().isCustomMode()) {
            leftContainer.setVisibility(View.VISIBLE);
        }

        scroller = (ViewGroup) findViewById(R.id.btnlistview_scroller);
        scrollBarThumb = (View) findViewById(R.id.btnlistview_scroll_bar);
        prevButton = (ImageButton) findViewById(R.id.btnlistview_btn_prev);
        nextButton = (ImageButton) findViewById(R.id.btnlistview_btn_next);

        settingButton = (ImageView)findViewById(R.id.iv_setting);
        settingButton.setImageDrawable(getSkinDrawable(R.drawable.ic_scanner));
        StyleUtil.getInstance().setBackground(settingButton, StateDrawables.createItemBackground(context));
        if (isShowSetting()) {
            settingButton.setVisibility(View.VISIBLE);
        } else {
            settingButton.setVisibility(View.GONE);
        }

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        listView.setOnScrollListener(this);
        listView.setOnTouchListener(this);

        settingButton.setOnClickListener(this);

        // Covers hideDivider() being called before the list exists; afterwards that method removes
        // the divider directly.
        if (hideDivider) {
            listView.setDivider(null);
        }
    }

    public void updateSelector() {
        if (listView != null) {
            listView.setSelector(getSkinDrawable(R.drawable.com_bg_item_selector));
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setTitle(String tit) {
        if (TextUtils.isEmpty(tit)) {
            return;
        }
        title = tit;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    private void hideTitleIfNeeded() {
        if (!showTitle) {
            titleView.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (listView != null) {
            listView.setOnItemClickListener(listener);
        }
    }

    public void selectItem(final int position) {
        if (listView != null) {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so it runs after pending layout; any positive position selects the
                    // row before it, e.g. 5 becomes 4, while 0 and negatives pass unchanged.
                    listView.setSelection(position > 0 ? position - 1 : position);
                }
            });
        }
    }

    public void hideDivider() {
        hideDivider = true;
        if (listView != null) {
            listView.setDivider(null);
        }
    }

    @Override
    public void initFocusAreas() {
        // The list area is built once; pressing DPAD left on it dismisses the dialog and consumes
        // the key.
        if (listFocusHandler == null) {
            listFocusHandler = new ListFocusArea(listView, 9);
            listFocusHandler.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event != null) {
                        int action = event.getAction();
                        if (action == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                                dismiss();
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });
            listFocusHandler.setIsDialogArea(true);
        }

        if (focusScrollBar == null) {
            focusScrollBar = new FocusScrollBar(listScrollBar, 5);
        }

        // The setting area is rebuilt on each call and placed between the list and the scroll bar;
        // the list always gets initial focus.
        if (isShowSetting()) {
            FocusArea button = new FocusArea(findViewById(R.id.iv_setting), 7);
            button.addSubView(settingButton);
            button.setIsDialogArea(true);
            button.setDefaultFocusView(settingButton);
            button.setDefaultViewFirst(true);
            FocusManager.getInstance().setDialogFocusAreas(listFocusHandler, button, focusScrollBar);
        } else {
            FocusManager.getInstance().setDialogFocusAreas(listFocusHandler, focusScrollBar);
        }
        FocusManager.getInstance().requestFocus(listFocusHandler);
    }

    /**
     * Replaces the inherited version rather than extending it: only the focus manager's dialog
     * areas are cleared.
     */
    @Override
    public void clearFocusAreas() {
        FocusManager.getInstance().clearDialogFocusAreas();
    }

    public void setBtnVisibility(int visibility) {
        // Only VISIBLE and GONE are applied; INVISIBLE or any other value is ignored, and the
        // parent is redrawn after a change.
        if ((visibility == View.VISIBLE || visibility == View.GONE)
                && leftContainer != null) {
            leftContainer.setVisibility(visibility);
            ((View)leftContainer.getParent()).invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While driving with a connection or custom mode active, move events are taken at the
        // dialog, so drags do not reach the list.
        if ((CarConnectionManager.getInstance().isConnected() || CustomModeManager.getInstance().isCustomMode())
                && event.getAction() == MotionEvent.ACTION_MOVE) {
            if (PresentationManager.getInstance().getNaviFragmentManager().isDriving()) {
                return true;
            }
        }

        return super.onInterceptTouchEvent(event);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves all list touch handling to the list itself.
        return false;
    }

    public boolean isShowSetting() {
        return showSetting;
    }

    /**
     * Needs settingButton from initViews; the focus areas only reflect the change at the next
     * initFocusAreas.
     */
    public void setShowSetting(boolean isShow) {
        showSetting = isShow;
        if (isShow) {
            settingButton.setVisibility(View.VISIBLE);
        } else {
            settingButton.setVisibility(View.GONE);
        }
    }

    private SettingClickListener settingClickListener;
    public void setOnBtnClickListener(SettingClickListener settingClickListener) {
        this.settingClickListener = settingClickListener;
    }

    public interface SettingClickListener {
        void onSettingClick();
    }

    /**
     * Does nothing until initViews has set both views.
     */
    public void refreshScrollBar() {
        if (listScrollBar != null && listView != null) {
            listScrollBar.setListView(listView);
        }
    }
}
