/*
 * Hosts a dialog for choosing which local music directories go into the library, moving through a
 * search phase and a select phase. The user picks "search all" or "search define"; a worker thread
 * scans local songs and posts codes to UiMessageHandler, which swaps between the search choice, a
 * loading bar and the directory list. Most list and selection state lives in a MusicDirAdapter,
 * which every handler reads and changes through casts. onScroll sizes a custom scroll thumb and
 * toggles the prev/next page buttons, and onClick reads the same geometry fields to page the list.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.galdera.R;
import com.baidu.carlife.adapter.LoadMoreAdapter;
import com.baidu.galdera.adpter.MusicDirAdapter;
import com.baidu.carlife.core.CoreSession;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.galdera.custom.DrivingStateManager;
import com.baidu.galdera.custom.CustomDrivingState;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.focus2.ListFocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.logic.LocalMusicScanner;
import com.baidu.carlife.logic.music.BaseMusicController;
import com.baidu.galdera.logic.music.LocalMusicManager;
import com.baidu.carlife.util.BitmapDownloader;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.carlife.view.drawable.StateDrawables;
import com.baidu.navi.util.StatisticManager;
import com.brinorix.FocusScrollBar;
import com.brinorix.ListScrollBar;

/**
 * Also serves as the click, touch, scroll and item-click listener for its own views, so each
 * callback branches on the view id or on the current status.
 */
public class MusicFilterDialog extends BaseDialog implements View.OnClickListener, View.OnTouchListener,
                                                            AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    private ProgressBar loadingBar;
    private ListView selectListView;
    private Button selectButton;
    private RelativeLayout searchSelectionLayout;
    private TextView searchAllButton, searchDefineButton;
    private ListFocusArea listFocusArea;
    private FocusScrollBar focusScrollBar;
    private ListScrollBar listScrollBar;
    private View leftArea;
    private ImageButton prevButton, nextButton;
    private ViewGroup scroller;
    private RelativeLayout contentLayout;
    private View scrollBar;
    private ImageView closeIcon;
    private TextView titleView;
    private TextView selectAllView;
    /**
     * When true the dialog opens straight in select mode with all directories selected; otherwise
     * it opens on the search choice.
     */
    boolean hasResults = false;

    /**
     * Scroll geometry cached by onScroll and reused by the page buttons in onClick; each stays 0
     * until the list has laid out at least one row.
     */
    private int scrollerHeight = 0, scrollBarHeight = 0, listViewHeight = 0, scrollRange = 0, itemHeight = 0;
    /**
     * firstVisibleItem actually stores the total item count seen in the last layout pass, and
     * scrollOffset the first visible position.
     */
    private int firstVisibleItem = 0, scrollOffset = 0;
    /**
     * Cached button states, so onScroll only swaps images and enabled flags when a page boundary
     * is crossed.
     */
    private boolean prevEnabled = true, nextEnabled = true;

    /**
     * Message codes handled by UiMessageHandler; worker threads use them to hand UI changes back
     * to the handler's thread.
     */
    private static final int MSG_SHOW_LOADING = 3;
    private static final int MSG_LOAD_DONE = 4;
    private static final int MSG_RESTART_LOAD = 5;
    private static final int MSG_SEARCH_DEFINE_READY = 6;
    private static final int MSG_QUERY_DONE = 7;
    private static final int MSG_QUERY_START = 8;
    /**
     * Marks an MSG_QUERY_DONE sent after a "search define" scan, so the handler filters the
     * directories instead of replacing them.
     */
    private static final int RESET_ARG = 100;
    /**
     * Minimum time the loading bar stays visible before MSG_LOAD_DONE shows the list.
     */
    private static final int LOAD_DELAY_MS = 1500;
    /**
     * STATUS_SEARCH means the user is still choosing directories to scan; STATUS_SELECT means scan
     * results are listed for confirmation.
     */
    private final int STATUS_SELECT = 0;
    private final int STATUS_SEARCH = 1;
    private int status = STATUS_SELECT;
    private UiMessageHandler uiHandler;
    private LocalMusicManager musicLogic;
    private boolean allSelected = false;
    // 0: none yet, 5: search all, 6: search define
    private int searchType = 0;
    /**
     * Restyles the three action buttons when the connection reported by LexusManager comes up or
     * drops; it is registered in show and removed in dismiss.
     */
    private LexusManager.LexusConnectListener lexusListener = new LexusManager.LexusConnectListener() {

        @Override
        public void onLexusConnected() {
            searchAllButton.setBackgroundResource(R.drawable.lexus_com_bg_btn_rounded_solid_selector);
            selectButton.setBackgroundResource(R.drawable.lexus_com_bg_btn_rounded_solid_selector);
            searchDefineButton.setBackgroundResource(R.drawable.lexus_com_bg_btn_rounded_hollow_selector);
        }

        @Override
        public void onLexusDisConnect() {
            searchAllButton.setBackground(BitmapDownloader.getDrawable(R.drawable.com_bg_btn_submit_selector));
            selectButton.setBackground(BitmapDownloader.getDrawable(R.drawable.com_bg_btn_submit_selector));
            searchDefineButton.setBackground(BitmapDownloader.getDrawable(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));
        }
    };
    BaseAdapter adapter;
    OnConfirmListener confirmListener;

    /**
     * musicItem and adapter are kept without checks; a confirmListener is needed before the select
     * button confirms in select mode.
     */
    public MusicFilterDialog(Context context, BaseAdapter adapter, OnConfirmListener confirmListener, boolean hasResults,
                                BaseMusicController musicItem) {
        super(context);
        this.adapter = adapter;
        this.confirmListener = confirmListener;
        this.hasResults = hasResults;
        // Handler() binds to the looper of the thread that builds the dialog, so the scan threads
        // post their UI updates through it.
        uiHandler = new UiMessageHandler();
        // musicItem must be a LocalMusicManager, and adapter must be a MusicDirAdapter, since both are
        // cast throughout.
        this.musicLogic = (LocalMusicManager) musicItem;
        // Runs after super(context) because it uses views that initView must already have
        // assigned.
        initContent();
    }

    /**
     * Sets the starting layout from hasResults and wires the adapter into the list.
     */
    public void initContent() {
        // With results, every directory starts selected and only the list and the add button show;
        // without, only the search choice shows.
        if (hasResults) {
            ((MusicDirAdapter) adapter).setSelectAll(true);
            searchSelectionLayout.setVisibility(View.GONE);
            selectButton.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            setStatus(STATUS_SELECT);

        } else {
            // 还没有请求到数据
            ((MusicDirAdapter) adapter).setSelectAll(false);
            searchSelectionLayout.setVisibility(View.VISIBLE);
            selectButton.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            setStatus(STATUS_SEARCH);
        }

        // set item press result
        ((MusicDirAdapter) adapter).setOnDirCheckListener(new MusicDirAdapter.OnDirCheckListener() {

            @Override
            public void onCheckChanged(int position) {
                if (getStatus() == STATUS_SELECT) {
                    selectButton.setText(String.format(mContext.getResources().getString(R.string.musicfilter_dialog_btn_add),
                            ((MusicDirAdapter) adapter).getSelectedSongCount()));
                    selectButton.setTextColor(getColorBySkin(R.color.white));
                }
                // The select-all label is kept in step with the adapter only while a Lexus
                // connection is available.
                if (LexusManager.getInstance().isConnectionAvailable()) {
                    refreshSelectAllState();
                }
            }
        });
        // listScrollBar is null when the layout has no view with that id, hence the check below.
        selectListView.setAdapter(adapter);
        if (listScrollBar != null) {
            listScrollBar.setListView(selectListView);
        }
    }

    /**
     * Select mode labels the button with the selected song count, for example 12 songs formatted
     * into the add string; search mode shows the begin text and hides select-all.
     */
    void updateButtons() {
        if (getStatus() == STATUS_SELECT) {
            selectButton.setTextColor(getColorBySkin(R.color.white));
            selectButton.setText(String.format(
                    mContext.getResources().getString(R.string.musicfilter_dialog_btn_add),
                    ((MusicDirAdapter) adapter).getSelectedSongCount()));
            selectAllView.setVisibility(View.VISIBLE);

        } else if (getStatus() == STATUS_SEARCH) {
            selectButton.setText(mContext.getResources().getString(R.string.musicfilter_dialog_btn_begin));
            selectAllView.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createDialogContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_musicfilter_layout, null);
        return view;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Every status change goes through here so the button text and select-all visibility always
     * follow the status.
     */
    public void setStatus(int status) {
        this.status = status;
        updateButtons();
    }

    /**
     * Looks up every view once and routes all click, item-click, scroll and touch events to this
     * dialog.
     */
    @Override
    protected void initView() {
        leftArea = findViewById(R.id.btnlistview_left);
        // The side area holding the page buttons is only made visible when either custom driving
        // mode is enabled.
        if (DrivingStateManager.getInstance().isCustomEnabled() || CustomDrivingState.getInstance().isEnabled()) {
            leftArea.setVisibility(View.VISIBLE);
        }
        scroller = (ViewGroup) findViewById(R.id.btnlistview_scroller);
        scrollBar = findViewById(R.id.btnlistview_scroll_bar);
        prevButton = (ImageButton) findViewById(R.id.btnlistview_btn_prev);
        nextButton = (ImageButton) findViewById(R.id.btnlistview_btn_next);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        titleView = (TextView) findViewById(R.id.tv_title);
        selectAllView = (TextView) findViewById(R.id.tv_select_all);
        DensityUtil.getInstance().setBackgroundImage(selectAllView, StateDrawables.createItemBackground(mContext));
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading_search);
        selectListView = (ListView) findViewById(R.id.lv_select);
        selectButton = (Button) findViewById(R.id.btn_select);
        searchSelectionLayout = (RelativeLayout) findViewById(R.id.rl_search_selection);
        searchAllButton = (TextView) findViewById(R.id.btn_search_all);
        searchDefineButton = (TextView) findViewById(R.id.btn_search_define);
        contentLayout = (RelativeLayout) findViewById(R.id.rlcontent);

        closeIcon.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        selectListView.setOnItemClickListener(this);
        searchAllButton.setOnClickListener(this);
        searchDefineButton.setOnClickListener(this);
        // The loading bar starts hidden; only MSG_QUERY_START and MSG_SHOW_LOADING reveal it.
        loadingBar.setVisibility(View.GONE);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Disables the overscroll glow, so the list stops at its edges.
        selectListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        selectListView.setOnScrollListener(this);
        selectListView.setOnTouchListener(this);
        listScrollBar = (ListScrollBar) findViewById(R.id.listScrollBar);

    }

    /**
     * Applies skin-dependent colors and drawables each time the dialog is shown, then starts
     * listening for Lexus connection changes.
     */
    @Override
    public void show(Screen theme) {
        super.show(theme);
        mContentView.setBackground(getDrawableBySkin(R.drawable.com_bg_main));
        selectAllView.setTextColor(getColorBySkin(R.color.select_dialog_all));
        selectAllView.setBackground(getDrawableBySkin(R.drawable.com_bg_btn_selector));
        ImageView iv = (ImageView) mContentView.findViewById(R.id.search_icon);
        iv.setImageDrawable(getDrawableBySkin(R.drawable.img_scanner));
        // searchAllButton is restyled only while it is visible.
        if (searchAllButton.getVisibility() == View.VISIBLE) {
            searchAllButton.setTextColor(getColorBySkin(R.color.white));
            searchAllButton.setBackground(getDrawableBySkin(R.drawable.com_bg_btn_submit_selector));
        }
        searchDefineButton.setTextColor(getColorBySkin(R.color.white));
        searchDefineButton.setBackground(getDrawableBySkin(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));
        selectButton.setTextColor(getColorBySkin(R.color.white));
        selectButton.setBackground(getDrawableBySkin(R.drawable.com_bg_btn_submit_selector));

        registerLexusListener();

    }

    /**
     * Removes the Lexus listener registered in show, so it stops touching this dialog's buttons.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        unregisterLexusListener();
    }

    private void registerLexusListener() {
        LexusManager.getInstance().addConnectListener(lexusListener);
    }

    private void unregisterLexusListener() {
        LexusManager.getInstance().removeListener(lexusListener);
    }

    /**
     * line is the number of whole rows fitting in the list, for example 600 / 100 = 6; it stays 0
     * until onScroll has measured a row, so paging then does not move.
     */
    @Override
    public void onClick(View v) {
        int line = 0;
        if (itemHeight != 0) {
            line = listViewHeight / itemHeight;
        }
        switch (v.getId()) {
            // Dismisses first, then tells the adapter to reload its directories.
            case R.id.iv_close:
                dismiss();
                ((MusicDirAdapter) adapter).reloadDirs();
                break;
            // Toggles between selecting all and no items; selectAllItems returns the resulting
            // song count shown on the add button.
            case R.id.tv_select_all:

                int count;
                if (!allSelected) {
                    count = ((MusicDirAdapter) adapter).selectAllItems(true);
                    allSelected = true;
                    selectAllView.setText(mContext.getResources().getString(R.string.musicfilter_dialog_select_none));
                } else {
                    count = ((MusicDirAdapter) adapter).selectAllItems(false);
                    allSelected = false;
                    selectAllView.setText(mContext.getResources().getString(R.string.musicfilter_dialog_select_all));
                }
                if (selectButton.getVisibility() == View.VISIBLE) {
                    selectButton.setTextColor(getColorBySkin(R.color.white));
                }
                if (getStatus() == STATUS_SELECT) {
                    selectButton
                            .setText(String.format(mContext.getResources().getString(R.string.musicfilter_dialog_btn_add), count));
                    selectButton.setTextColor(getColorBySkin(R.color.white));
                }
                break;
            // Scans on a separate thread because scanLocalSongs runs synchronously;
            // MSG_QUERY_START and MSG_QUERY_DONE bracket the scan.
            case R.id.btn_search_all:
                searchType = 5;
                Thread thread = new Thread(this.getClass().getName() + "-queryLocalMusicThread1") {
                    @Override
                    public void run() {
                        super.run();
                        uiHandler.sendEmptyMessage(MSG_QUERY_START);
                        musicLogic.scanLocalSongs(false);
                        uiHandler.sendEmptyMessage(MSG_QUERY_DONE);
                    }
                };
                thread.start();
                StatisticManager.onEvent("MY_MUSIC_0009");
                break;
            // No scan yet: the handler shows the list in search mode so the user can pick which
            // directories to scan.
            case R.id.btn_search_define:
                searchType = 6;
                StatisticManager.onEvent("MY_MUSIC_0011");
                uiHandler.sendEmptyMessage(MSG_SEARCH_DEFINE_READY);
                break;
            // In both modes at least one song must be selected, otherwise a toast is shown and
            // nothing else happens.
            case R.id.btn_select:
                if (((MusicDirAdapter) adapter).getSelectedSongCount() <= 0) {
                    Toast.makeText(
                            mContext,
                            mContext.getResources().getString(R.string.musicfilter_dialog_select_moreone),
                            Toast.LENGTH_LONG).show();
                    return;
                }
                // Select mode confirms: saves the chosen directories, notifies the listener, logs
                // an event for the search path used and flags the scanner's filter as updated.
                if (getStatus() == STATUS_SELECT) {
                    ((MusicDirAdapter) adapter).saveSelectedDirs();
                    confirmListener.onConfirm();
                    if (searchType == 5) {
                        StatisticManager.onEvent("MY_MUSIC_0010");
                    } else if (searchType == 6) {
                        StatisticManager.onEvent("MY_MUSIC_0012");
                    }
                    LocalMusicScanner.getInstance().setFilterUpdated(true);

                } else if (getStatus() == STATUS_SEARCH) {
                    // Search mode scans again, and RESET_ARG makes the handler filter the
                    // directory list to the user's choice rather than replace it.
                    Thread thread2 = new Thread(this.getClass().getName() + "-queryLocalMusicThread2") {
                        @Override
                        public void run() {
                            super.run();
                            uiHandler.sendEmptyMessage(MSG_QUERY_START);
                            musicLogic.scanLocalSongs(false);
                            Message msg = Message.obtain();
                            msg.what = MSG_QUERY_DONE;
                            msg.arg1 = RESET_ARG;
                            uiHandler.sendMessage(msg);
                        }
                    };
                    thread2.start();
                }
                // Runs after either branch, once a non-empty selection has been accepted.
                musicLogic.handleSelectClick();
                break;
            // Jumps one page of rows past the first visible position; the negative offset places
            // the item's top a divider height plus one pixel above the list top.
            case R.id.btnlistview_btn_next:
                selectListView.smoothScrollToPositionFromTop(scrollOffset + line, -selectListView.getDividerHeight() - 1);
                break;
            // Same as next, but one page back; the list clamps positions that fall below zero.
            case R.id.btnlistview_btn_prev:
                selectListView.smoothScrollToPositionFromTop(scrollOffset - line, -selectListView.getDividerHeight() - 1);
                break;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {


    }

    /**
     * Sizes the custom scroll thumb in proportion to the visible share of the list, moves it to
     * match the scroll position and enables or disables the page buttons.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        // Nothing is measured until the list has at least one child.
        if (selectListView.getChildAt(0) == null) {
            return;
        }

        // Geometry is recomputed on the first pass, while heights are still 0, and whenever the
        // total item count changes.
        if ((scrollerHeight == 0) || (listViewHeight == 0) || (this.firstVisibleItem != totalCount)) {
            this.firstVisibleItem = totalCount;
            // A LoadMoreAdapter reporting more data with state 0 adds one trailing row, which is
            // left out of the count.
            if (null != adapter && adapter instanceof LoadMoreAdapter) {
                LoadMoreAdapter loadMoreAdapter = (LoadMoreAdapter) adapter;
                Boolean hasMore = loadMoreAdapter.isHasMore();
                if (hasMore && loadMoreAdapter.getState() == 0) {
                    firstVisibleItem = firstVisibleItem - 1;
                }

            }
            // Row height includes the divider; scrollRange is the full content height minus 10,
            // for example 100 * 20 - 10 = 1990.
            listViewHeight = selectListView.getHeight();
            itemHeight = selectListView.getChildAt(0).getHeight() + selectListView.getDividerHeight();
            scrollRange = itemHeight * firstVisibleItem - 10;

            // Without a measured track height the thumb cannot be sized, so the next scroll event
            // retries.
            scrollerHeight = scroller.getHeight();
            if (scrollerHeight == 0) {
                return;
            }

            ViewGroup.LayoutParams params = scrollBar.getLayoutParams();
            // Thumb height is track height times visible height over content height, for example
            // 600 * 500 / 20 / 100 = 150.
            scrollBarHeight = listViewHeight * scrollerHeight / firstVisibleItem / itemHeight;

            // A thumb shorter than 12dp is raised to 12dp and the track shortened by the same
            // amount, so the thumb's travel still ends at the track bottom.
            int minScrollerHeight = CoreSession.getInstance().dipToPx(12);
            if (scrollBarHeight < minScrollerHeight) {
                scrollerHeight = scrollerHeight - (minScrollerHeight - scrollBarHeight);
                scrollBarHeight = minScrollerHeight;
            }
            params.height = scrollBarHeight;
            scrollBar.setLayoutParams(params);

        }

        // Maps scrolled pixels onto the track: with row 3 first and its top at -20, 320 * 500 /
        // 1990 = 80 in integer math, so y is -80.
        int y = -(itemHeight * firstVisible - selectListView.getChildAt(0).getTop()) * scrollerHeight / scrollRange;
        // y of 0 means the top page; next is disabled there only when the thumb nearly fills the
        // track, that is thumb height >= track height - 2.
        if (y == 0) {
            // 第一页
            if (prevEnabled) {
                prevEnabled = false;
                prevButton.setImageResource(R.drawable.com_ic_prev_disable);
                prevButton.setEnabled(false);
            }
            // Each branch updates a button only when its cached state differs, avoiding redundant
            // image changes.
            if (nextEnabled) {
                // 最后一页
                int scroll = -(scrollerHeight - scrollBarHeight - 2);
                if (scroll >= 0) {
                    nextEnabled = false;
                    nextButton.setImageResource(R.drawable.com_ic_next_disable);
                    nextButton.setEnabled(false);
                }

            } else {
                // 不在最后一页，但是还是disable状态？不太可能进到这里,即使发生了，纠正按钮状态为enable
                int scroll = -(scrollerHeight - scrollBarHeight - 2);
                if (scroll < 0) {
                    nextEnabled = true;
                    nextButton.setImageResource(R.drawable.com_ic_next);
                    nextButton.setEnabled(true);
                }

            }
        } else if (y <= -(scrollerHeight - scrollBarHeight - 2)) {
            // 最后一页
            if (nextEnabled) {
                // y at or below minus the thumb's remaining travel, for example -(500 - 150 - 2) =
                // -348, is the last page.
                nextEnabled = false;
                nextButton.setImageResource(R.drawable.com_ic_next_disable);
                nextButton.setEnabled(false);
            }
            if (y != 0 && !prevEnabled) {
                prevEnabled = true;
                prevButton.setImageResource(R.drawable.com_ic_prev);
                prevButton.setEnabled(true);
            }

        } else {
            // 不是第一页了
            if (!prevEnabled) {
                // Any position between the two ends enables both buttons.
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
        // Stored for the page buttons, which step from this position.
        this.scrollOffset = firstVisible;
        // A negative y scrolls the track content down, which is how the thumb is shown lower.
        scroller.scrollTo(0, y);
    }

    /**
     * Returns false so touches on the list still reach its normal handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }

    /**
     * Called when the user confirms a non-empty selection in select mode.
     */
    public interface OnConfirmListener {
        public void onConfirm();
    }

    /**
     * Rebuilds the dialog's focus areas for the current status and layout; the list area and its
     * scroll bar are created once and reused.
     */
    @Override
    public void onInitFocus() {
        if (listFocusArea == null) {
            listFocusArea = new ListFocusArea(selectListView, 9);
            listFocusArea.setIsDialogArea(true);
        }

        // The focus scroll bar exists only while a Lexus connection is available, matching where
        // it is passed to setDialogFocusAreas.
        if (LexusManager.getInstance().isConnectionAvailable()) {
            if (focusScrollBar == null) {
                focusScrollBar = new FocusScrollBar(listScrollBar, 10);
            }
        }

        // Select mode: title area with close and select-all, bottom area with the add button, and
        // focus starts on the list.
        if (getStatus() == STATUS_SELECT) {
            FocusArea titleArea = new FocusArea(findViewById(R.id.title), 7);
            closeIcon.setFocusable(true);
            selectAllView.setFocusable(true);
            selectAllView.setTag("focus_handle_self");
            titleArea.addSubView(closeIcon).addSubView(selectAllView);
            titleArea.setIsDialogArea(true);
            titleArea.setDefaultFocusView(closeIcon);
            titleArea.setDefaultViewFirst(true);

            selectButton.setFocusable(true);
            FocusArea bottomArea = new FocusArea(findViewById(R.id.btn_select), 11);
            selectButton.setTag("focus_handle_self");
            bottomArea.addSubView(selectButton);
            bottomArea.setIsDialogArea(true);
            bottomArea.setDefaultFocusView(selectButton);
            bottomArea.setDefaultViewFirst(true);
            // The scroll bar area is registered only when connected, since focusScrollBar may
            // still be null otherwise.
            if (LexusManager.getInstance().isConnectionAvailable()) {
                FocusManager.getInstance().setDialogFocusAreas(listFocusArea, focusScrollBar, titleArea, bottomArea);
            } else {
                FocusManager.getInstance().setDialogFocusAreas(listFocusArea, titleArea, bottomArea);
            }
            FocusManager.getInstance().requestFocus(listFocusArea);



        } else if (getStatus() == STATUS_SEARCH) {
            //titleControl
            FocusArea titleArea = new FocusArea(findViewById(R.id.title), 7);
            titleArea.setIsDialogArea(true);
            titleArea.setDefaultViewFirst(true);

            //button(bottom)
            FocusArea bottomArea = new FocusArea(findViewById(R.id.btn_select), 11);
            selectButton.setFocusable(true);
            selectButton.setTag("focus_handle_self");
            bottomArea.addSubView(selectButton);
            bottomArea.setIsDialogArea(true);
            bottomArea.setDefaultFocusView(selectButton);
            bottomArea.setDefaultViewFirst(true);

            closeIcon.setFocusable(true);
            // Search mode with the list showing mirrors select mode; with only the search choice
            // showing, the title area alone holds close and both search buttons and takes focus.
            if (contentLayout.getVisibility() == View.VISIBLE) {
                selectAllView.setFocusable(true);
                selectAllView.setTag("focus_handle_self");
                titleArea.addSubView(closeIcon).addSubView(selectAllView);
                if (LexusManager.getInstance().isConnectionAvailable()) {
                    FocusManager.getInstance().setDialogFocusAreas(listFocusArea, focusScrollBar, titleArea, bottomArea);
                } else {
                    FocusManager.getInstance().setDialogFocusAreas(listFocusArea, titleArea, bottomArea);
                }
                FocusManager.getInstance().requestFocus(listFocusArea);

            } else  {
                searchAllButton.setFocusable(true);
                searchDefineButton.setFocusable(true);
                searchAllButton.setTag("focus_handle_self");
                searchDefineButton.setTag("focus_handle_self");
                titleArea.addSubView(closeIcon).addSubView(searchAllButton).addSubView(searchDefineButton);
                FocusManager.getInstance().setDialogFocusAreas(titleArea);
                FocusManager.getInstance().requestFocus(titleArea);
            }
        }
    }

    /**
     * Toggles the tapped directory in both modes, but only select mode updates the add button's
     * count text.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int listposition, long id) {
        if (getStatus() == STATUS_SELECT) {
            ((MusicDirAdapter) adapter).toggleSelection(view, listposition);
            selectButton.setText(String.format(mContext.getResources().getString(R.string.musicfilter_dialog_btn_add),
                    ((MusicDirAdapter) adapter).getSelectedSongCount()));
            selectButton.setTextColor(getColorBySkin(R.color.white));
        } else if (getStatus() == STATUS_SEARCH) {
            ((MusicDirAdapter) adapter).toggleSelection(view, listposition);
        }
        if (LexusManager.getInstance().isConnectionAvailable()) {
            refreshSelectAllState();
        }
    }

    /**
     * With custom driving mode on and the navigation fragment reporting driving, move events are
     * intercepted so the content does not get drag gestures.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (DrivingStateManager.getInstance().isCustomEnabled() || CustomDrivingState.getInstance().isEnabled()) {
            if (ev.getAction() == MotionEvent.ACTION_MOVE
                            && PresentationManager.getInstance().getNaviFragmentManager().isDriving()) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Reads the adapter's all-selected state so the flag and label match rows toggled one by one;
     * when all are selected the label offers "select none".
     */
    private void refreshSelectAllState() {
        boolean state = ((MusicDirAdapter) adapter).isAllSelected();
        allSelected = state;
        selectAllView.setText((state ? mContext.getResources().getString(R.string.musicfilter_dialog_select_none)
                        : mContext.getResources().getString(R.string.musicfilter_dialog_select_all)));
    }

    /**
     * Steps through the scan states: query start, query done, optional restart, show loading for
     * LOAD_DELAY_MS, then load done.
     */
    public class UiMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
            // Shows only the loading bar and schedules MSG_LOAD_DONE, so the bar stays up at least
            // 1500 ms even after a fast scan.
            case MSG_SHOW_LOADING:
                Message msgsubDone = new Message();
                loadingBar.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                searchSelectionLayout.setVisibility(View.GONE);
                selectButton.setVisibility(View.GONE);
                msgsubDone.what = MSG_LOAD_DONE;
                sendMessageDelayed(msgsubDone, LOAD_DELAY_MS);
                break;
            // Shows the scanned list in select mode with every directory selected.
            case MSG_LOAD_DONE:
                loadingBar.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                searchSelectionLayout.setVisibility(View.GONE);
                selectButton.setVisibility(View.VISIBLE);
                setStatus(STATUS_SELECT);
                ((MusicDirAdapter) adapter).setSelectAll(true);
                // After "search all", this runs the select-all toggle, whose result depends on the
                // current allSelected flag.
                if (searchType == 5) {
                    onClick(selectAllView);
                }
                // onInitFocus runs after the visibility and status changes because it reads both.
                if (!isDismiss) {
                    onInitFocus();
                }
                if (listScrollBar != null) {
                    listScrollBar.updateScrollBar();
                }

                break;
            // Just forwards to MSG_SHOW_LOADING as a separate message.
            case MSG_RESTART_LOAD:
                Message msgsub = new Message();
                msgsub.what = MSG_SHOW_LOADING;
                uiHandler.sendMessage(msgsub);
                break;
            // Shows the directory list in search mode so the user picks directories before
            // pressing begin.
            case MSG_SEARCH_DEFINE_READY:
                loadingBar.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                searchSelectionLayout.setVisibility(View.GONE);
                selectButton.setTextColor(getColorBySkin(R.color.white));
                selectButton.setVisibility(View.VISIBLE);
                setStatus(STATUS_SEARCH);
                selectAllView.setVisibility(View.VISIBLE);
                if (!isDismiss) {
                    onInitFocus();
                }
                if (listScrollBar != null) {
                    listScrollBar.updateScrollBar();
                }
                break;
            // RESET_ARG comes from a scan started in search mode; the list is filtered, cleared of
            // selections and the select-all label reset before loading.
            case MSG_QUERY_DONE:
                if (msg.arg1 == RESET_ARG) {
                    ((MusicDirAdapter) adapter).filterDirs();
                    Message msg1 = new Message();
                    msg1.what = MSG_SHOW_LOADING;
                    ((MusicDirAdapter) adapter).selectAllItems(false);
                    allSelected = false;
                    selectAllView.setText(mContext.getResources().getString(R.string.musicfilter_dialog_select_all));
                    uiHandler.sendMessage(msg1);
                } else {
                    ((MusicDirAdapter) adapter).setDirs(LocalMusicScanner.getInstance().getMusicDirs());
                    // A plain scan replaces the adapter's directories with the scanner's results,
                    // then goes through the restart-load path.
                    uiHandler.sendEmptyMessage(MSG_RESTART_LOAD);
                }

                break;
            // Hides everything but the loading bar while the worker thread scans.
            case MSG_QUERY_START:
                loadingBar.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                searchSelectionLayout.setVisibility(View.GONE);
                selectButton.setVisibility(View.GONE);
                break;

            }
        }
    }

}
