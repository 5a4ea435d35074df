/*
 * Shows the connection help screen: a list of rows that each open another fragment by numeric
 * type, with some rows changing look and behaviour based on whether USB debugging is on.
 * onCreateContentView wires every row to the one onClick dispatcher and registers a message
 * handler with TouchMessageDispatcher. onDestroyView removes that handler, so the two calls must
 * stay paired. onResume refreshes state each time the screen shows, and reads the saved
 * "connect_history" preference to decide whether the history row appears. Both the handler and
 * driving() leave the screen by calling back() twice, gated on LexusManager checks.
 */
package com.baidu.galdera.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.ScrollViewFocusProxy;
import com.baidu.galdera.wrong.UsbWrongManager;
import com.baidu.che.codriver.util.GalderaSharePreferenceUtil;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.StatisticManager;

import java.lang.ref.WeakReference;

public class ConnectHelpFragment extends  ContentFragment implements  View.OnClickListener{
	private ImageButton backButton;
	private TextView mTitle;
	private TextView authorizationRequestView;
	private View supportLayout;
	private View gotoSettingLayout;
	private View authorizationRequestLayout;
	private TextView gotoSettingInfo;
	private View checkAndReconnect;
	private View historyButton;

	/**
	 * Created once and kept across view recreations; registered in onCreateContentView and
	 * unregistered in onDestroyView.
	 */
	private ConnectHelpHandler messageHandler;

	private ScrollView mScrollView;
	private ScrollViewFocusProxy mFocusScrollView;
	private FocusArea mFocusTitlebar;

	private TextView helpButton;

	@Override
	protected View onCreateContentView(LayoutInflater inflater) {
		mContentView = inflater.inflate(R.layout.frag_connect_help, null);

		mScrollView = (ScrollView) mContentView.findViewById(R.id.scroll_view);
		mScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		backButton = (ImageButton) mContentView.findViewById(R.id.ib_left);
		mTitle = (TextView) mContentView.findViewById(R.id.tv_title);
		authorizationRequestView = (TextView) mContentView.findViewById(R.id.authorization_request);
		supportLayout = mContentView.findViewById(R.id.support_rlayout);
		supportLayout.setBackground(getDrawableBySkin(R.drawable.com_bg_item_selector));

		gotoSettingLayout = mContentView.findViewById(R.id.goto_setting_layout);
		gotoSettingLayout.setBackground(getDrawableBySkin(R.drawable.com_bg_item_selector));
		authorizationRequestLayout = mContentView.findViewById(R.id.authorization_request_layout);
		authorizationRequestLayout.setBackground(getDrawableBySkin(R.drawable.com_bg_item_selector));

		checkAndReconnect = mContentView.findViewById(R.id.check_and_reconnect);
		checkAndReconnect.setOnClickListener(this);
		checkAndReconnect.setBackground(getDrawableBySkin(R.drawable.com_bg_item_selector));
		historyButton = mContentView.findViewById(R.id.history_btn);
		historyButton.setOnClickListener(this);
		gotoSettingInfo = (TextView) mContentView.findViewById(R.id.goto_setting_info);
		gotoSettingInfo.setOnClickListener(this);
		backButton.setOnClickListener(this);
		mTitle.setText(R.string.connectguide_setting_title);
		supportLayout.setOnClickListener(this);
		gotoSettingLayout.setOnClickListener(this);
		authorizationRequestLayout.setOnClickListener(this);

		helpButton = (TextView) mContentView.findViewById(R.id.help_button);
		helpButton.setOnClickListener(this);

		// Reuses an existing handler when the view is recreated, so the instance registered here
		// is the same one onDestroyView removes.
		if (messageHandler == null) {
			messageHandler = new ConnectHelpHandler(this);
		}
		TouchMessageDispatcher.addListener(messageHandler);
		LogUtil2.debug("brand", "brand:" + Build.BRAND + " mode:" + Build.MODEL + " sdk:" + Build.VERSION.SDK_INT);
		return mContentView;
	}

	/**
	 * Static nested handler that holds the fragment only through a weak reference, so the
	 * dispatcher's listener list does not keep a destroyed fragment in memory.
	 */
	private static class ConnectHelpHandler extends MessageHandler {
		private WeakReference<ConnectHelpFragment> fragmentRef;
		public ConnectHelpHandler(ConnectHelpFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void careAbout() {
			// Registers interest in MSG_CMD_STATISTIC_INFO with the base handler.
			addMsg( CommonParams.MSG_CMD_STATISTIC_INFO );
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// When LexusManager reports a connection available, it steps back twice through the
			// fragment stack.
			if (LexusManager.getInstance().isConnectionAvailable()) {
				fragmentRef.get().back();
				fragmentRef.get().back();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// USB debugging state decides the setting row. When it is off, the row shows highlighted
		// text with an arrow. When it is on, the row shows plain text with no arrow, and onClick
		// then does nothing for it.
		boolean opened = AppInfo.isUsbDebugOpened();
		if (!opened) {
			gotoSettingInfo.setText(R.string.connectguide_usb_open);
			gotoSettingInfo.setTextColor(getColorBySkin(R.color.cl_other_c_highlight));
			gotoSettingInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.help_connect_right, 0);
		} else {
			gotoSettingInfo.setText(R.string.connectguide_usb_opened);
			gotoSettingInfo.setTextColor(getColorBySkin(R.color.cl_text_a3_content));
			gotoSettingInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			// Tells UsbWrongManager that developer mode is on.
			UsbWrongManager.getInstance().setDevelopView(true);
		}
		helpButton.setBackground(getDrawableBySkin(R.drawable.setting_logout_btn_enable_selector));
		// ConnectSolutionFragment.onSuccess writes connect_history. A missing or empty value hides
		// the history row, so the row appears only after a solution has been fetched once.
		String history = GalderaSharePreferenceUtil.getString(getContext(), "connect_history", null);
		if (history != null && !history.equals("")) {
			historyButton.setVisibility(View.VISIBLE);
		} else {
			historyButton.setVisibility(View.GONE);
		}

		//清除当前品牌信息
		UsbWrongManager.getInstance().clearCurrentBrand();
	}

	@Override
	protected void onUpdateStyle(boolean isLandscape) {

	}

	@Override
	protected void onUpdateSkin() {
		super.onUpdateSkin();
		updateCommonSkin();
	}

	@Override
	protected void onInitView() {

	}

	@Override
	protected void onUpdateOrientation(int orientation) {

	}

	@Override
	public void onClick(View v){
		switch(v.getId()){
		case R.id.ib_left:
			back(null);
			break;
		case R.id.support_rlayout:
			StatisticManager.onEvent("DISCOVER_LJ_0002", "DISCOVER_LJ_0002");
			 showFragment(614,null);
			break;
		case R.id.goto_setting_info:
		// The text and its row share this branch. Navigation happens only while USB debugging is
		// off, which matches the arrow shown in onResume.
		case R.id.goto_setting_layout:

			boolean opened = AppInfo.isUsbDebugOpened();
			if (!opened) {
				showFragment(610, null);
				StatisticManager.onEvent("HOME_GALDERA_004");
			}
			break;
		case R.id.authorization_request_layout:
			showFragment(611, null);
			break;
		// Opens the same fragment type as the authorization row, but sets show_connect_mode so the
		// target receives a flag the authorization row does not send.
		case R.id.check_and_reconnect:
			Bundle bundle = new Bundle();
			bundle.putBoolean("show_connect_mode", true);
			showFragment(611, bundle);
			break;
		case R.id.history_btn:
			Bundle historyBundle = new Bundle();
			// The history flag matches the key ConnectSolutionFragment.onStart reads to show the
			// saved solution instead of requesting one.
			historyBundle.putBoolean("history", true);
			showFragment(615, historyBundle);
			StatisticManager.onEvent("HOME_GALDERA_0013");
			break;
		case R.id.help_button:
			openHelpByBrand();
			break;
		default:
			break;
		}
	}

	/**
	 * 在刷新焦点时，将各个焦点区域返回到外层
	 */
	@Override
	public void onInitFocusAreas() {
		// Skips setup unless this fragment is the current one, so a fragment that is not on top
		// does not replace the focus areas.
		if (fragmentType != getCurrentFragmentType()) {
			return;
		}

		// Focus areas are built lazily once and reused on later refreshes; the title bar area
		// holds only the back button.
		if ( null == mFocusTitlebar ) {
			mFocusTitlebar = new FocusArea(mContentView.findViewById(R.id.common_title_bar), 2);
			mFocusTitlebar.addSubView(mContentView.findViewById(R.id.ib_left));
		}
		if ( null == mFocusScrollView ) {
			mFocusScrollView = new ScrollViewFocusProxy(mScrollView, 4);
		}
		FocusManager focusManager = FocusManager.getInstance();
		focusManager.setFocusAreas( mFocusTitlebar, mFocusScrollView );

		// Initial focus goes to the title bar before the base class runs its own setup.
		focusManager.requestFocus(mFocusTitlebar);

		super.onInitFocusAreas();
	}

	private void openHelpByBrand() {
		String model = GalderaSharePreferenceUtil.getString(getContext(), "brand_model", null);
		String brand = GalderaSharePreferenceUtil.getString(getContext(), "brand", null);
		// A stored literal "null" counts as missing, just like null or empty. For example, model
		// "A1" with brand "null" opens type 612.
		if (TextUtils.isEmpty(model) || model.equals("null") || TextUtils.isEmpty(brand) || brand.equals("null")) {
			showFragment(612, null);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("brand", brand);
			// The brand and brand_mode keys match those ConnectSolutionFragment.onStart reads.
			bundle.putString("brand_mode", model);
			bundle.putString("form", "violation");
			showFragment(613, bundle);
		}
		// Logged in both branches.
		StatisticManager.onEvent("HOME_GALDERA_008");
	}

	@Override
	public void driving() {
		LogUtil2.debug("brinorix", "CarModeOfflineDataFragment driving");
		// Uses the same double back() as the message handler, but here it is gated on isEnabled
		// rather than isConnectionAvailable.
		if (LexusManager.getInstance().isEnabled()) {
			back();
			back();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Balances the addListener in onCreateContentView; without it the dispatcher would keep
		// delivering messages to this handler after the view is gone.
		TouchMessageDispatcher.removeListener(messageHandler);
	}

}
