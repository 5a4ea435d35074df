/*
 * A dialog that lets the user pick which local music folders to keep, with two entry flows chosen
 * by selectMode: go straight to the folder list, or first choose between scanning everything and
 * choosing folders. Button clicks that need a scan start it on a ThreadManager executor thread.
 * That thread then posts messages to DialogHandler, which chains them into a spinner phase and a
 * delayed switch to the folder list, where mStatus becomes 0. Check changes go through
 * MusicDirAdapter, which keeps the song count on the select button and the select-all label in
 * step. onScroll moves a custom scroll bar and enables or disables the page buttons, and
 * onInitFocus rebuilds the focus areas for each screen.
 */
package com.baidu.carlife.view.dialog;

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

import com.baidu.carlife.R;
import com.baidu.galdera.adpter.LoadMoreAdapter;
import com.baidu.galdera.adpter.MusicDirAdapter;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.custom.CustomDrivingState;
import com.baidu.galdera.custom.DrivingStateManager;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.ListFocusArea;
import com.baidu.galdera.logic.LocalMusicScanner;
import com.baidu.carlife.logic.music.BaseMusicController;
import com.baidu.galdera.logic.music.LocalMusicManager;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.galdera.util.SkinResourceHelper;
import com.baidu.galdera.view.shape.StateDrawableFactory;
import com.brinorix.FocusScrollBar;
import com.brinorix.ListScrollBar;


/**
 * Acts as its own click, touch, scroll and item-click listener, so every control registered in
 * initView routes into the methods below.
 */
public class MusicFilterDialog extends BaseDialog implements View.OnClickListener, View.OnTouchListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	/**
	 * Handler message codes. A scan run goes BEGIN_LOADING, FETCH_DATA, then REFRESH_LIST or
	 * straight to SHOW_LOADING, and finally HIDE_LOADING after the delay. SHOW_SELECT skips the
	 * scan.
	 */
	private final static int MSG_SHOW_LOADING = 3;
	private final static int MSG_HIDE_LOADING = 4;
	private final static int MSG_REFRESH_LIST = 5;
	private final static int MSG_SHOW_SELECT = 6;
	private final static int MSG_FETCH_DATA = 7;
	private final static int MSG_BEGIN_LOADING = 8;

	/**
	 * How long the spinner stays up after data is in place before HIDE_LOADING shows the list.
	 */
	private final static int LOADING_DELAY_MS = 1500;
	/**
	 * Put in arg1 of MSG_FETCH_DATA to request a filterDirs pass and a full deselect instead of
	 * reloading directories from the scanner.
	 */
	private final static int ARG_RESET = 100;

	// Status values: 0 while choosing directories, 1 while choosing how to scan
	private final int STATUS_SELECT = 0;
	/**
	 * Status 1 is also reused for the folder list opened through the choose-folders path, where
	 * the select button reads as begin instead of showing a count.
	 */
	private final int STATUS_SEARCH = 1;

	/**
	 * Picks the starting screen in initData: true opens the folder list in status 0, false opens
	 * the scan-choice layout in status 1.
	 */
	boolean selectMode = false;

	private View leftView;
	private ViewGroup scroller;
	private View scrollBarView;
	private ImageButton prevButton;
	private ImageButton nextButton;

	private ImageView closeButton;
	private ListView selectList;
	BaseAdapter adapter;
	CompleteCallback completeCallback;
	private DialogHandler dialogHandler;
	private RelativeLayout contentLayout;
	private RelativeLayout searchLayout;

	private TextView searchDefineText;
	private TextView searchAllText;

	private TextView titleView;
	private ProgressBar loadingProgress;
	private Button selectButton;
	private TextView selectAllText;
	/**
	 * Read and written through getStatus and setStatus so that every change also refreshes the
	 * select button text.
	 */
	private int mStatus = 0;
	/**
	 * Local mirror of the adapter's all-selected state; the select-all click flips it, and
	 * syncSelectAllState re-reads it from the adapter.
	 */
	private boolean allSelected = false;
	/**
	 * Records which scan-choice button was pressed: 5 for search-all, 6 for choose-folders. Only 5
	 * is acted on, in MSG_HIDE_LOADING.
	 */
	private int pendingAction = 0;
	/**
	 * Cached scroll metrics, recomputed in onScroll when any of them is zero or the row count
	 * changes; onClick reads listHeight and itemHeight to size a page.
	 */
	private int scrollerHeight = 0;
	private int scrollBarHeight = 0;
	private int listHeight = 0;
	private int mListViewTotalHeight = 0;
	private int itemHeight = 0;
	private int itemCount = 0;
	private int firstVisiblePosition = 0;
	/**
	 * Track the current enabled state of the page buttons so onScroll only touches their image and
	 * enabled flag on a change.
	 */
	private boolean prevEnabled = true;
	private boolean nextEnabled = true;

	private LocalMusicManager musicManager;

	private ListFocusArea mFocusListView;
	private ListScrollBar mListScrollBar;
	private FocusScrollBar mFocusScrollBar;

	/**
	 * The music controller is cast to LocalMusicManager, so any other controller type fails here
	 * with a ClassCastException. The no-argument Handler binds to the looper of the constructing
	 * thread, and the scan threads post back to that thread.
	 */
	public MusicFilterDialog(Context context, BaseAdapter adapter,
							 CompleteCallback callback, boolean selectMode, BaseMusicController musicController) {
		super(context);
		this.adapter = adapter;
		this.completeCallback = callback;
		this.selectMode = selectMode;
		dialogHandler = new DialogHandler();
		this.musicManager = (LocalMusicManager) musicController;
		initData();
	}

	/**
	 * Uses views that only initView assigns, so initView must have run first. The adapter is cast
	 * to MusicDirAdapter throughout, so any other adapter type fails with a ClassCastException.
	 */
	public void initData(){
		if (selectMode) {
			((MusicDirAdapter) adapter).setSelectAll(true);
			searchLayout.setVisibility(View.GONE);
			selectButton.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			setStatus(0);
		} else {
			((MusicDirAdapter) adapter).setSelectAll(false);
			searchLayout.setVisibility(View.VISIBLE);
			selectButton.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
			setStatus(1);
		}
		((MusicDirAdapter) adapter).setOnDirCheckListener(new MusicDirAdapter.OnDirCheckListener() {

			// Keeps the add button's song count current while in status 0. The select-all label is
			// only re-synced when a connection is available.
			@Override
			public void onCheckChanged(int count) {
				if (getStatus() == 0) {
					selectButton.setText(String.format(mContext.getResources()
									.getString(R.string.musicfilter_dialog_btn_add),
							((MusicDirAdapter) adapter).getSelectedSongCount()));
					selectButton.setTextColor(getColorBySkin(R.color.white));
				}

				if (LexusManager.getInstance().isConnectionAvailable()) {
					syncSelectAllState();
				}
			}
		});

		// The scroll bar is bound after the adapter is set so that it measures the populated list.
		selectList.setAdapter(adapter);
		if(mListScrollBar != null){
			mListScrollBar.setListView(selectList);
		}
	}

	/**
	 * Status 0 shows the add label with the selected song count and the select-all control. Status
	 * 1 shows the begin label and hides select-all, and other values change nothing.
	 */
	void refreshButtonState() {
		if (getStatus() == 0) {
			selectButton.setTextColor(getColorBySkin(R.color.white));

			selectButton.setText(String.format(mContext.getResources()
							.getString(R.string.musicfilter_dialog_btn_add),
					((MusicDirAdapter) adapter).getSelectedSongCount()));
			selectAllText.setVisibility(View.VISIBLE);
		} else if (getStatus() == 1) {
			selectButton.setText(mContext.getResources().getString(R.string.musicfilter_dialog_btn_begin));
			selectAllText.setVisibility(View.GONE);
		}
	}

	@Override
	protected View createDialogContentView() {
		return LayoutInflater.from(mContext).inflate(R.layout.dialog_musicfilter_layout, null);
	}

	public int getStatus() {
		return mStatus;
	}

	/**
	 * Every status change goes through here, so the button label cannot lag behind the status.
	 */
	public void setStatus(int status) {
		this.mStatus = status;
		refreshButtonState();
	}

	@Override
	protected void initView() {
		leftView = (View) findViewById(R.id.btnlistview_left);
		scroller = (ViewGroup) findViewById(R.id.btnlistview_scroller);
		scrollBarView = (View) findViewById(R.id.btnlistview_scroll_bar);
		prevButton = (ImageButton) findViewById(R.id.btnlistview_btn_prev);
		nextButton = (ImageButton) findViewById(R.id.btnlistview_btn_next);

		closeButton = (ImageView) findViewById(R.id.iv_close);

		titleView = (TextView) findViewById(R.id.tv_title);
		selectAllText = (TextView) findViewById(R.id.tv_select_all);
		DensityUtil.getInstance().setBackgroundImage(selectAllText, StateDrawableFactory.createItemDrawable(mContext));

		loadingProgress = (ProgressBar) findViewById(R.id.pb_loading_search);
		selectList = (ListView) findViewById(R.id.lv_select);
		selectButton = (Button) findViewById(R.id.btn_select);
		searchLayout = (RelativeLayout) findViewById(R.id.rl_search_selection);
		searchAllText = (TextView) findViewById(R.id.btn_search_all);
		searchDefineText = (TextView) findViewById(R.id.btn_search_define);
		contentLayout = (RelativeLayout) findViewById(R.id.rlcontent);

		closeButton.setOnClickListener(this);
		selectAllText.setOnClickListener(this);
		selectButton.setOnClickListener(this);
		selectList.setOnItemClickListener(this);
		searchAllText.setOnClickListener(this);
		searchDefineText.setOnClickListener(this);
		loadingProgress.setVisibility(View.GONE);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		selectList.setOverScrollMode(View.OVER_SCROLL_NEVER);
		selectList.setOnScrollListener(this);
		selectList.setOnTouchListener(this);

		// The list scroll bar may be missing from the layout, so every later use checks it for
		// null.
		mListScrollBar = (ListScrollBar)findViewById(R.id.listScrollBar);
	}

	@Override
	public void show(Screen scr) {
		super.show(scr);
        // Skin drawables and colors are applied on every show, so a skin change between showings
        // takes effect the next time the dialog opens.
        mContentView.setBackground(getDrawableBySkin(R.drawable.com_bg_main));

        selectAllText.setTextColor(getColorBySkin(R.color.select_dialog_all));
		selectAllText.setBackground(
                getDrawableBySkin(R.drawable.com_bg_btn_selector));
		ImageView searchProgress = (ImageView) mContentView.findViewById(R.id.search_icon);
	    searchProgress.setImageDrawable(getDrawableBySkin(R.drawable.img_scanner));

        // The search-all button is only restyled while visible; the other buttons are restyled
        // every time.
        if (searchAllText.getVisibility() == View.VISIBLE) {
            searchAllText.setTextColor(getColorBySkin(R.color.white));
            searchAllText.setBackground(
                    getDrawableBySkin(R.drawable.com_bg_btn_submit_selector));
        }
        searchDefineText.setTextColor(getColorBySkin(R.color.white));
        searchDefineText.setBackground(
                getDrawableBySkin(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));

        selectButton.setTextColor(getColorBySkin(R.color.white));
        selectButton.setBackground(
                getDrawableBySkin(R.drawable.com_bg_btn_submit_selector));

		// Paired with the removal in dismiss, so the listener is registered only while the dialog
		// is showing.
		addLexusConnectListener();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		removeLexusConnectListener();
	}

	/**
	 * On connect, the three buttons get fixed solid or hollow backgrounds. On disconnect, the skin
	 * drawables that show applies are restored.
	 */
	private LexusManager.LexusConnectListener mLexusConnectListener = new LexusManager.LexusConnectListener() {
		@Override
		public void onLexusConnected() {
			searchAllText.setBackgroundResource(R.drawable.lexus_com_bg_btn_rounded_solid_selector);
			selectButton.setBackgroundResource(R.drawable.lexus_com_bg_btn_rounded_solid_selector);
			searchDefineText.setBackgroundResource(R.drawable.lexus_com_bg_btn_rounded_hollow_selector);
		}

		@Override
		public void onLexusDisConnect() {
			searchAllText.setBackground(SkinResourceHelper.getDrawable(R.drawable.com_bg_btn_submit_selector));
			selectButton.setBackground(SkinResourceHelper.getDrawable(R.drawable.com_bg_btn_submit_selector));
			searchDefineText.setBackground(SkinResourceHelper.getDrawable(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));
		}
	};

	private void addLexusConnectListener() {
		LexusManager.getInstance().addConnectListener(mLexusConnectListener);
	}

	private void removeLexusConnectListener(){
		LexusManager.getInstance().removeConnectListener(mLexusConnectListener);
	}


	@Override
	public void onClick(View v) {
		// Rows per page for the prev and next buttons, for example a 400 px list with 50 px rows
		// gives 8. It is 0 until onScroll has measured a row, so paging does nothing before that.
		int lines = 
				 itemHeight != 0 ? listHeight / itemHeight : 0;
		switch (v.getId()) {
		case R.id.btn_search_all:
			// Scans on an executor thread, then reloads folders from the scanner via
			// MSG_FETCH_DATA without ARG_RESET. The HIDE_LOADING step then toggles select-all
			// because pendingAction is 5.
			pendingAction = 5;
			ThreadManager.getInstance().getExecutor().execute(new Runnable() {
				@Override
				public void run() {
					dialogHandler.sendEmptyMessage(MSG_BEGIN_LOADING);
					musicManager.scanMusic(false);
					dialogHandler.sendEmptyMessage(MSG_FETCH_DATA);
				}
			});
			break;
		case R.id.btn_search_define:
			// Skips scanning and shows the folder list directly in status 1.
			pendingAction = 6;
			dialogHandler.sendEmptyMessage(MSG_SHOW_SELECT);
			break;
		case R.id.btn_select:
			// With no selected songs, a toast is shown and the return also skips refreshFilter
			// below.
			if (((MusicDirAdapter) adapter).getSelectedSongCount() <= 0) {
				Toast.makeText(
						mContext,
						mContext.getResources().getString(
								R.string.musicfilter_dialog_select_moreone),
						Toast.LENGTH_LONG).show();
				return;
			}
			// Status 0 saves the chosen folders, notifies the caller and marks the scanner filter
			// as updated. Status 1 rescans and then resets the list with ARG_RESET.
			if (getStatus() == 0) {
				((MusicDirAdapter) adapter).saveSelectedDirs();
				completeCallback.onComplete();
				LocalMusicScanner.getInstance().setFilterUpdated(true);
			}
			else if (getStatus() == 1) {

				ThreadManager.getInstance().getExecutor().execute(new Runnable() {
					@Override
					public void run() {
						dialogHandler.sendEmptyMessage(MSG_BEGIN_LOADING);
						musicManager.scanMusic(false);
						Message msg = Message.obtain();
						msg.what = MSG_FETCH_DATA;
						msg.arg1 = ARG_RESET;
						dialogHandler.sendMessage(msg);
					}
				});
			}
			// Runs for both statuses, right after the save in status 0, but before the status 1
			// background scan has finished.
			musicManager.refreshFilter();
			break;
		case R.id.iv_close:
			dismiss();
			((MusicDirAdapter)adapter).reloadDirs();
			break;
		case R.id.btnlistview_btn_prev:
			// The top offset of minus the divider height minus one pixel places the target row
			// just above the list's top edge. A position below zero can result on the first page.
			selectList.smoothScrollToPositionFromTop(firstVisiblePosition - lines, -selectList.getDividerHeight() - 1);
			break;
		case R.id.btnlistview_btn_next:
			selectList.smoothScrollToPositionFromTop(firstVisiblePosition + lines, -selectList.getDividerHeight() - 1);
			break;
		case R.id.tv_select_all:
			int count;
			// Flips between select-all and select-none. The count the adapter returns feeds the
			// add label while in status 0.
			if (!allSelected) {
				count = ((MusicDirAdapter) adapter).selectAllItems(true);
				allSelected = true;
				selectAllText.setText(mContext.getResources().getString(R.string.musicfilter_dialog_select_none));
			} else {
				count = ((MusicDirAdapter) adapter).selectAllItems(false);
				allSelected = false;
				selectAllText.setText(mContext.getResources().getString(R.string.musicfilter_dialog_select_all));
			}
            if (selectButton.getVisibility() == View.VISIBLE) {
                selectButton.setTextColor(getColorBySkin(R.color.white));
            }
			if (getStatus() == 0) {
				selectButton.setText(String.format(mContext.getResources()
						.getString(R.string.musicfilter_dialog_btn_add), count));
				selectButton.setTextColor(getColorBySkin(R.color.white));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Runs on the constructing thread's looper and is the only place the scan threads' results
	 * reach the views.
	 */
	public class DialogHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_BEGIN_LOADING:
				loadingProgress.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
				searchLayout.setVisibility(View.GONE);
				selectButton.setVisibility(View.GONE);
				break;
			case MSG_FETCH_DATA:
				// The reset path filters directories, clears every selection and resets the
				// select-all label before the spinner phase. The other path loads the scanner's
				// directory list and then goes through REFRESH_LIST.
				if(msg.arg1 == ARG_RESET){
					((MusicDirAdapter)adapter).filterDirs();
					Message msg2 = new Message();
					msg2.what = MSG_SHOW_LOADING;
					((MusicDirAdapter)adapter).selectAllItems(false);
					allSelected = false;
					selectAllText.setText(mContext.getResources().getString(R.string.musicfilter_dialog_select_all));
					dialogHandler.sendMessage(msg2);
				}else {
				((MusicDirAdapter) adapter).setDirs(LocalMusicScanner.getInstance().getMusicDirs());
				dialogHandler.sendEmptyMessage(MSG_REFRESH_LIST);
				}
				break;
			case MSG_REFRESH_LIST:
				Message msg1 = new Message();
				msg1.what = MSG_SHOW_LOADING;
				dialogHandler.sendMessage(msg1);
				break;
			// Shows the spinner and hides every other panel, then queues HIDE_LOADING after
			// LOADING_DELAY_MS. The list is revealed that long after the data step has finished.
			case MSG_SHOW_LOADING:
				Message delayedMsg = new Message();
				loadingProgress.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
				searchLayout.setVisibility(View.GONE);
				selectButton.setVisibility(View.GONE);
				delayedMsg.what = MSG_HIDE_LOADING;
				sendMessageDelayed(delayedMsg, LOADING_DELAY_MS);
				break;
			// Every scan run ends here in status 0. When search-all started the run, it toggles
			// select-all through the same click path the user would use, so allSelected and the
			// label stay consistent.
			case MSG_HIDE_LOADING:
				loadingProgress.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
				searchLayout.setVisibility(View.GONE);
				selectButton.setVisibility(View.VISIBLE);
				setStatus(0);
				((MusicDirAdapter) adapter).setSelectAll(true);
				if (pendingAction == 5) {
					onClick(selectAllText);
				}
				// The delayed message can arrive after the dialog is closed, so focus areas are
				// only rebuilt while it is still open.
				if(!dismissed){
					onInitFocus();
				}
				if(mListScrollBar != null){
					mListScrollBar.updateScrollBar();
				}
				break;
			case MSG_SHOW_SELECT:
				loadingProgress.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
				searchLayout.setVisibility(View.GONE);
				selectButton.setTextColor(getColorBySkin(R.color.white));
				selectButton.setVisibility(View.VISIBLE);
				// setStatus(1) hides select-all through refreshButtonState, so it is made visible
				// again right after.
				setStatus(1);
				selectAllText.setVisibility(View.VISIBLE);
				if(!dismissed){
					onInitFocus();
				}
				if(mListScrollBar != null){
					mListScrollBar.updateScrollBar();
				}
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Maps list scroll onto a custom scroll bar inside scroller by scrolling it, and enables or
	 * disables the page buttons at the ends.
	 */
	@Override
	public void onScroll(AbsListView view, final int firstItem,
			int visibleItem, int totalItem) {

		// Without a laid-out first row there is no height to measure, so nothing is computed.
		if (selectList.getChildAt(0) == null) {
			return;
		}

		if (scrollerHeight == 0 || listHeight == 0 || itemCount != totalItem) {
			itemCount = totalItem;
			// A load-more adapter with more rows pending and state 0 has a footer row, which is
			// left out of the count.
			if (adapter != null && adapter instanceof LoadMoreAdapter) {
				LoadMoreAdapter moreAdapter = (LoadMoreAdapter) adapter;
				if (moreAdapter.isHasMore() && moreAdapter.getState() == 0) {
					itemCount = totalItem - 1 ;
				}
			}

			listHeight = selectList.getHeight();
			itemHeight = selectList.getChildAt(0).getHeight()
					+ selectList.getDividerHeight();
			// For example, 50 px rows times 20 rows gives 990 after the 10 px reduction; this is
			// the scroll range the bar position is scaled against.
			mListViewTotalHeight = itemHeight * itemCount - 10;

			scrollerHeight = scroller.getHeight();
			// If the scroller is not laid out yet, scrollerHeight stays 0 so the next call
			// recomputes everything.
			if (scrollerHeight == 0) {
				return;
			}
			ViewGroup.LayoutParams sbParam = scrollBarView.getLayoutParams();
			// Bar length is the visible fraction of the track. For example, a 300 px track, 400 px
			// list, 20 rows and 50 px rows give 300*400/20/50 = 120 px.
			scrollBarHeight = scrollerHeight * listHeight / itemCount
					/ itemHeight;
			int shortest = DisplayUtil.getInstance().dip2px(12);
			// Below the minimum, the bar is lengthened to the minimum and the track is shortened
			// by the same amount, so the bar still reaches the track end.
			if (scrollBarHeight < shortest) {
				scrollerHeight -= shortest - scrollBarHeight;
				scrollBarHeight = shortest;
			}
			sbParam.height = scrollBarHeight;
			scrollBarView.setLayoutParams(sbParam);
		}

		// Scrolled pixels scaled to the track and negated, because scrollTo with a negative y
		// moves the bar down. For example, row 4 with top -10 gives -(200+10)*300/990 = -63.
		int scrollerDistance = -(firstItem * itemHeight - selectList
				.getChildAt(0).getTop())
				* scrollerHeight / mListViewTotalHeight;
		// At the top, prev is disabled. Next is disabled only when the bar leaves 2 px or less of
		// free track, meaning the whole list fits.
		if (scrollerDistance == 0) {
			if (prevEnabled) {
				prevEnabled = false;
				prevButton.setImageResource(R.drawable.com_ic_prev_disable);
				prevButton.setEnabled(false);
			}
			if (nextEnabled) {
				if (-(scrollerHeight - scrollBarHeight
						- 2) >= 0) {
					nextEnabled = false;
					nextButton.setImageResource(R.drawable.com_ic_next_disable);
					nextButton.setEnabled(false);
				}
			} else {
				if (-(scrollerHeight - scrollBarHeight
						- 2) < 0) {
					nextEnabled = true;
					nextButton.setImageResource(R.drawable.com_ic_next);
					nextButton.setEnabled(true);
				}
			}
		} else if (scrollerDistance <= -(scrollerHeight - scrollBarHeight - 2)) {
			if (nextEnabled) {
				nextEnabled = false;
				nextButton.setImageResource(R.drawable.com_ic_next_disable);
				nextButton.setEnabled(false);
			}
			if (scrollerDistance != 0 && prevEnabled == false) {
				prevEnabled = true;
				prevButton.setImageResource(R.drawable.com_ic_prev);
				prevButton.setEnabled(true);
			}
		} else {
			if (prevEnabled == false) {
				prevEnabled = true;
				prevButton.setImageResource(R.drawable.com_ic_prev);
				prevButton.setEnabled(true);
			}
			if (nextEnabled == false) {
				nextEnabled = true;
				nextButton.setImageResource(R.drawable.com_ic_next);
				nextButton.setEnabled(true);
			}
		}
		// Stored for the next page click.
		firstVisiblePosition = firstItem;
		scroller.scrollTo(0, scrollerDistance);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}

	@Override
	public void onInitFocus() {
		if(mFocusListView == null){
			// The list area is created once and reused across status changes. The title and button
			// areas are rebuilt on each call.
			mFocusListView = new ListFocusArea(selectList, 9);
			mFocusListView.setIsDialogArea(true);
		}
		if (LexusManager.getInstance().isEnabled()) {
			if (mFocusScrollBar == null) {
				mFocusScrollBar = new FocusScrollBar(mListScrollBar, 10);
			}
		}
		// The folder list screen focuses the list first. The title area holds close and
		// select-all, and the button area holds the select button.
		if(getStatus() == 0){
			FocusArea title = new FocusArea(findViewById(R.id.title), 7);
			closeButton.setFocusable(true);
			selectAllText.setFocusable(true);
			selectAllText.setTag("focus_handle_self");
			title.addSubView(closeButton).addSubView(selectAllText);
			title.setIsDialogArea(true);
			title.setDefaultFocusView(closeButton);
			title.setDefaultViewFirst(true);

			selectButton.setFocusable(true);
			FocusArea button = new FocusArea(findViewById(R.id.btn_select), 11);
			selectButton.setTag("focus_handle_self");
			button.addSubView(selectButton);
			button.setIsDialogArea(true);
			button.setDefaultFocusView(selectButton);
			button.setDefaultViewFirst(true);

			if (LexusManager.getInstance().isEnabled()) {
				FocusManager.getInstance().setDialogFocusAreas(
						mFocusListView, mFocusScrollBar, title, button);
			} else {
				FocusManager.getInstance().setDialogFocusAreas(
						mFocusListView, title, button);
			}
			FocusManager.getInstance().requestFocus(mFocusListView);
		}else if(getStatus() == 1){
			FocusArea title = new FocusArea(findViewById(R.id.title), 7);
			title.setIsDialogArea(true);
			title.setDefaultViewFirst(true);

			FocusArea button = new FocusArea(findViewById(R.id.btn_select), 11);
			selectButton.setFocusable(true);
			selectButton.setTag("focus_handle_self");
			button.addSubView(selectButton);
			button.setIsDialogArea(true);
			button.setDefaultFocusView(selectButton);
			button.setDefaultViewFirst(true);

			closeButton.setFocusable(true);
			// Status 1 with the folder list visible uses the same areas as status 0. The
			// scan-choice layout exposes only the title area, holding close and both scan buttons.
			if(contentLayout.getVisibility() == View.VISIBLE){
				selectAllText.setFocusable(true);
				selectAllText.setTag("focus_handle_self");
				title.addSubView(closeButton).addSubView(selectAllText);

				if (LexusManager.getInstance().isEnabled()) {
					FocusManager.getInstance().setDialogFocusAreas(
							mFocusListView, mFocusScrollBar, title, button);
				} else {
					FocusManager.getInstance().setDialogFocusAreas(
							mFocusListView, title, button);
				}
				FocusManager.getInstance().requestFocus(mFocusListView);
			}else{
				searchAllText.setFocusable(true);
				searchDefineText.setFocusable(true);
				searchAllText.setTag("focus_handle_self");
				searchDefineText.setTag("focus_handle_self");
				title.addSubView(closeButton).addSubView(searchAllText).addSubView(searchDefineText);
				FocusManager.getInstance().setDialogFocusAreas(title);
				FocusManager.getInstance().requestFocus(title);
			}

		}
	}

	public interface CompleteCallback {
		public void onComplete();
	}

	/**
	 * Toggling a row updates the add count only in status 0. The select-all label is re-synced
	 * only when the Lexus mode is enabled.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int selection, long id) {
		if (getStatus() == 0) {
			((MusicDirAdapter) adapter).toggleSelection(itemView,selection);
			selectButton.setText(String.format(mContext.getResources().getString(R.string.musicfilter_dialog_btn_add),
                    ((MusicDirAdapter) adapter).getSelectedSongCount()));
            selectButton.setTextColor(getColorBySkin(R.color.white));
		} else if (getStatus() == 1) {
			((MusicDirAdapter) adapter).toggleSelection(itemView,selection);
		}
		if (LexusManager.getInstance().isEnabled()) {
			syncSelectAllState();
		}
	}



	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Swallow drag gestures while driving on restricted head units
		if ((DrivingStateManager.getInstance().isCustomEnabled() || CustomDrivingState
				.getInstance().isEnabled())
				&& ev.getAction() == MotionEvent.ACTION_MOVE
				&& PresentationManager.getInstance().getNaviFragmentManager()
						.isDriving()) {
			return true;
		}
		// Other events, and moves while not driving, go through the base handling.
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Reads the adapter's real all-selected state, so the select-all toggle's next click does the
	 * right thing after single-row changes.
	 */
	private void syncSelectAllState() {
		allSelected = ((MusicDirAdapter) adapter).isAllSelected();
		selectAllText.setText(allSelected ?
				mContext.getResources().getString(R.string.musicfilter_dialog_select_none):
				mContext.getResources().getString(R.string.musicfilter_dialog_select_all));
	}

}
