/*
 * Shows a page of up to four cards whose icon, text and click action depend on whether the SDK
 * reports a connection, on the vehicle channel and on config flags. onCreateContentView finds the
 * cards and their containers, applies skin backgrounds, and registers for skin, touch-message and
 * connect events. setupView then fills the cards, records how many are in use in count, sets
 * visibility from that count and rebuilds the focus area from the same count. Each card and its
 * container carry the same integer action code, so onClick can read it from either view and run
 * one action. setupView runs on resume, on the connect callback and on two handler messages, and
 * onDestroy removes the three listeners added in onCreateContentView and clears the red-point
 * listener.
 */
package com.baidu.carlife.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.carlife.R;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.config.ConfigManager2;
import com.baidu.galdera.core.common.CommonMsgTransmit;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.carlife.custom.ota.OtaManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.logic.GameInfo;
import com.baidu.carlife.logic.permission.PermissionRequester;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.carlife.logic.updatepackage.BetaAppUpdateManager;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.DiscoverCardView;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.StatisticManager;
import com.yanzhenjie.permission.runtime.Permission;

@SuppressLint("ValidFragment")
public class HomeMoreFragment extends ContentFragment implements View.OnClickListener,
		SkinManager2.SkinChangeListener {
	private static final String TAG = "HomeMoreFragment";
	
	/**
	 * Action codes stored on each card through setTagInt and on its container through setTag;
	 * onClick switches on them, and a null clicked view leaves the code at -1, which matches no
	 * case.
	 */
	private static final int TAG_WECHAT = 1;
	private static final int TAG_ACTIVITY = 2;
	private static final int TAG_QUIT = 3;
	private static final int TAG_RECORDER = 4;
	private static final int TAG_UPGRADE = 5;
	private static final int TAG_CONNECT_GUIDE = 6;
	private static final int TAG_ALL_BRANDS = 7;

	/**
	 * Clickable wrappers around the cards that carry the same action code as their card; these
	 * containers, not the cards, are the views added to the focus area.
	 */
	private View cardContainer1;
	private View cardContainer2;
	private View cardContainer3;
	private View cardContainer4;
	private MainHandler2 mainHandler;
	private FocusArea focusArea;
	private RedPointListener redPointListener;
	/**
	 * Static, so every instance shares it; setupView only reads it, to choose between the
	 * no-activity and has-activity description, and a nonzero value also runs updateCardRedPoint
	 * on the activity card. Nothing in this class writes it.
	 */
	public static long mActivitiesNum = 0;
	/**
	 * Set from the static vehicle channel in onCreateContentView and changed later by
	 * MSG_CHANNEL_SPECIAL_SETTINGS; while connected it picks which branch setupView takes.
	 */
	private boolean isYuanfengElh = false;

	public interface RedPointListener {
		public void updateRedPoint();
	}


	private DiscoverCardView discoverCard1;
	private DiscoverCardView discoverCard2;
	private DiscoverCardView discoverCard3;
	private DiscoverCardView discoverCard4;

	/**
	 * Number of cards setupView put in use, from 1 to 4, always cards 1 to count in order;
	 * onInitFocusAreas reads it to add the matching containers. Every setupView branch assigns it,
	 * and the initial 4 only matters before the first setupView.
	 */
	private int count = 4;
	private FocusArea mFocusTitlebar;

	@Override
	protected void onInitView() {
	}

	@Override
	protected void onUpdateStyle(boolean isLand) {
	}

	@Override
	protected void onUpdateOrientation(int screen_mode) {
	}

	@Override
	protected View onCreateContentView(LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.frag_home_more, null);
		final String title = "GaldeRa";
		setCommonTitleBar(rootView, title);
		discoverCard1 = (DiscoverCardView) rootView
				.findViewById(R.id.card_1);
		discoverCard2 = (DiscoverCardView) rootView
				.findViewById(R.id.card_2);
		discoverCard3 = (DiscoverCardView) rootView
				.findViewById(R.id.card_3);
		discoverCard4 = (DiscoverCardView) rootView
				.findViewById(R.id.card_4);
		cardContainer1 = rootView.findViewById(R.id.rl_card_1);
		cardContainer2 = rootView.findViewById(R.id.rl_card_2);
		cardContainer3 = rootView.findViewById(R.id.rl_card_3);
		cardContainer4 = rootView.findViewById(R.id.rl_card_4);
		// Each container gets the result of its own getDrawableBySkin call, while the four cards
		// below share the single drawable fetched once.
		final Drawable backgroundDrawable1 = getDrawableBySkin(R.drawable.galdera_home_more_card_bg);
		cardContainer1.setBackground(backgroundDrawable1);
		final Drawable backgroundDrawable2 = getDrawableBySkin(R.drawable.galdera_home_more_card_bg);
		cardContainer2.setBackground(backgroundDrawable2);
		final Drawable backgroundDrawable3 = getDrawableBySkin(R.drawable.galdera_home_more_card_bg);
		cardContainer3.setBackground(backgroundDrawable3);
		final Drawable backgroundDrawable4 = getDrawableBySkin(R.drawable.galdera_home_more_card_bg);
		cardContainer4.setBackground(backgroundDrawable4);
		// The cards' View tag holds this string, while their action code lives in setTagInt, so
		// onClick must read cards through getTagInt and containers through getTag.
		discoverCard1.setTag("focus_handle_self");
		discoverCard2.setTag("focus_handle_self");
		discoverCard3.setTag("focus_handle_self");
		discoverCard4.setTag("focus_handle_self");
		final Drawable backgroundDrawable = SkinManager2.getInstance()
				.getDrawable(R.drawable.discover_card_background);
		discoverCard1.setBackground(backgroundDrawable);
		discoverCard2.setBackground(backgroundDrawable);
		discoverCard3.setBackground(backgroundDrawable);
		discoverCard4.setBackground(backgroundDrawable);
		discoverCard1.setOnClickListener(this);
		discoverCard2.setOnClickListener(this);
		discoverCard3.setOnClickListener(this);
		discoverCard4.setOnClickListener(this);
		cardContainer1.setOnClickListener(this);
		cardContainer2.setOnClickListener(this);
		cardContainer3.setOnClickListener(this);
		cardContainer4.setOnClickListener(this);

		// This is the starting value only; a MSG_CHANNEL_SPECIAL_SETTINGS message can later set or
		// clear the flag and rebuild the cards.
		if (CommonParams.vehicleChannel == CommonParams.VehicleChannel.VEHICLE_CHANNEL_YUANFENG_ELH_ONLINE ||
				CommonParams.vehicleChannel == CommonParams.VehicleChannel.VEHICLE_CHANNEL_YUANFENG_ELH_PCBA) {
			isYuanfengElh = true;
		}

		SkinManager2.getInstance().addSkinChangeListener(this);
		// Created once and kept; it runs on the main looper, so the setupView calls it makes
		// happen on the UI thread.
		if (mainHandler == null) {
			mainHandler = new MainHandler2(Looper.getMainLooper());
		}

		// Registers the handler for dispatched messages, with careAbout in MainHandler2 naming
		// which ones; onDestroy removes it.
		TouchMessageDispatcher.addListener(mainHandler);
		LexusManager.getInstance().addConnectListener(mLexusConnectListener);
		return rootView;
	}

	/**
	 * Rebuilds the cards when a connection is reported; a disconnect does nothing here, so the
	 * layout changes only on the next onResume or handler message.
	 */
	LexusManager.LexusConnectListener mLexusConnectListener = new LexusManager.LexusConnectListener() {
		@Override
		public void onLexusConnected() {
			setupView();
		}

		@Override
		public void onLexusDisConnect() {
		}
	};

	/**
	 * Chooses a layout from the SDK connection state, the ELH flag,
	 * ConfigManager2.isCurrentChannelEnabled() and isConnectionAvailable(), then fills only the
	 * cards that layout uses. Cards past count keep whatever they last showed and are hidden by
	 * the visibility step. For example, connected with the ELH flag off, the channel disabled and
	 * no connection available gives card 1 for all brands and card 2 for quit, so count is 2.
	 * Focus is rebuilt at the end.
	 */
	private void setupView() {
		LogUtil2.debug(TAG, "setupView");
		if(GaldeRaSdk.getInstance().isConnected()) {
			if (isYuanfengElh) {
				// The only layout that fills all four cards; card 4 becomes the update card with a
				// red point.
				if (ConfigManager2.isCurrentChannelEnabled()) {
					discoverCard1.setCardIcon(getDrawableBySkin(R.drawable.home_ic_quit));
					discoverCard2.setCardIcon(getDrawableBySkin(R.drawable.home_ic_recorder));
					discoverCard3.setCardIcon(getDrawableBySkin(R.drawable.home_ic_wx));
					discoverCard3.setRedPointVisibility(View.GONE);
					discoverCard4.setCardIcon(getDrawableBySkin(R.drawable.home_ic_upgrade));
					discoverCard1.setCardName(getStringUtil(R.string.home_more_quit));
					discoverCard2.setCardName(getStringUtil(R.string.home_more_recorder));
					discoverCard3.setCardName(getStringUtil(R.string.home_more_wx));
					discoverCard4.setCardName(getStringUtil(R.string.home_more_component_update));
					discoverCard1.setCardDescription(getStringUtil(R.string.home_more_quit_description));
					discoverCard2.setCardDescription(getStringUtil(R.string.home_more_recorder_description));
					discoverCard3.setCardDescription(getStringUtil(R.string.home_more_wx_description));
					discoverCard4.setCardDescription(getStringUtil(R.string.home_more_elh_update_description));
					discoverCard1.setTagInt(TAG_QUIT);
					discoverCard2.setTagInt(TAG_RECORDER);
					discoverCard3.setTagInt(TAG_WECHAT);
					discoverCard4.setTagInt(TAG_UPGRADE);
					cardContainer1.setTag(TAG_QUIT);
					cardContainer2.setTag(TAG_RECORDER);
					cardContainer3.setTag(TAG_WECHAT);
					cardContainer4.setTag(TAG_UPGRADE);
					// A new listener object is created and handed to BetaAppUpdateManager each
					// time this branch runs, so new-version changes call refreshRedPoint;
					// onDestroy passes null.
					redPointListener = new RedPointListener() {
						@Override
						public void updateRedPoint() {
							refreshRedPoint();
						}
					};
					BetaAppUpdateManager.getInstance().setRedPointListener(redPointListener);
					// Sets the red point now instead of waiting for the first callback.
					refreshRedPoint();
					count = 4;
				} else {
					discoverCard1.setCardIcon(getDrawableBySkin(R.drawable.home_ic_quit));
					discoverCard2.setCardIcon(getDrawableBySkin(R.drawable.home_ic_recorder));
					discoverCard1.setCardName(getStringUtil(R.string.home_more_quit));
					discoverCard2.setCardName(getStringUtil(R.string.home_more_recorder));
					discoverCard1.setCardDescription(getStringUtil(R.string.home_more_quit_description));
					discoverCard2.setCardDescription(getStringUtil(R.string.home_more_recorder_description));
					discoverCard1.setTagInt(TAG_QUIT);
					discoverCard2.setTagInt(TAG_RECORDER);
					cardContainer1.setTag(TAG_QUIT);
					cardContainer2.setTag(TAG_RECORDER);
					count = 2;
				}
			} else {
				if (ConfigManager2.isCurrentChannelEnabled()) {
					discoverCard1.setCardIcon(getDrawableBySkin(R.drawable.home_ic_quit));
					discoverCard2.setCardIcon(getDrawableBySkin(R.drawable.home_ic_wx));
					discoverCard1.setCardName(getStringUtil(R.string.home_more_quit));
					discoverCard2.setCardName(getStringUtil(R.string.home_more_wx));
					discoverCard1.setCardDescription(getStringUtil(R.string.home_more_quit_description));
					discoverCard2.setCardDescription(getStringUtil(R.string.home_more_wx_description));
					discoverCard1.setTagInt(TAG_QUIT);
					discoverCard2.setTagInt(TAG_WECHAT);
					cardContainer1.setTag(TAG_QUIT);
					cardContainer2.setTag(TAG_WECHAT);
					count = 2;
				} else if(LexusManager.getInstance().isConnectionAvailable()){
					discoverCard1.setCardIcon(getDrawableBySkin(R.drawable.home_ic_quit));
					discoverCard1.setCardName(getStringUtil(R.string.home_more_quit));
					discoverCard1.setCardDescription(getStringUtil(R.string.home_more_quit_description));
					discoverCard1.setTagInt(TAG_QUIT);
					cardContainer1.setTag(TAG_QUIT);
					count = 1;
				}else {
					discoverCard1.setCardIcon(getDrawableBySkin(R.drawable.home_ic_model));
					discoverCard1.setCardName(getStringUtil(R.string.connect_all_brand));
					discoverCard1.setCardDescription(getStringUtil(R.string.connect_more_brands));
					discoverCard1.setTagInt(TAG_ALL_BRANDS);
					cardContainer1.setTag(TAG_ALL_BRANDS);

					discoverCard2.setCardIcon(getDrawableBySkin(R.drawable.home_ic_quit));
					discoverCard2.setCardName(getStringUtil(R.string.home_more_quit));
					discoverCard2.setCardDescription(getStringUtil(R.string.home_more_quit_description));
					discoverCard2.setTagInt(TAG_QUIT);
					cardContainer2.setTag(TAG_QUIT);
					count = 2;
				}
			}

			// Overrides card 2's name for three specific vehicle channels after the branch above
			// has filled card 2; the activity block below can overwrite it again.
			if (CommonParams.vehicleChannel == CommonParams.VehicleChannel.VEHICLE_CHANNEL_AUDI
					|| CommonParams.vehicleChannel == CommonParams.VehicleChannel.VEHICLE_CHANNEL_AUDI_DUAL_AUDIO) {
				discoverCard2.setCardName(getStringUtil(R.string.home_more_quit_audi));
			} else if (CommonParams.vehicleChannel == CommonParams.VehicleChannel.VEHICLE_CHANNEL_DAIMLER) {
				discoverCard2.setCardName(getStringUtil(R.string.home_more_quit_benz));
			}

			// Card 2 becomes the activity card whatever the branch put there, but count is
			// unchanged, so it is shown only when count is at least 2; it is left disabled.
			if (DisplayUtil.isActivityEntryEnabled()) {
				discoverCard2.setCardIcon(getDrawableBySkin(R.drawable.home_ic_activity));
				discoverCard2.setCardName(getStringUtil(R.string.home_more_activity));
				if (mActivitiesNum == 0) {
					discoverCard2.setCardDescription(getStringUtil(R.string.home_more_no_activity_description));
				} else {
					discoverCard2.setCardDescription(getStringUtil(R.string.home_more_has_activity_description));
					updateCardRedPoint(discoverCard2);
				}
				discoverCard2.setTagInt(TAG_ACTIVITY);
				cardContainer2.setTag(TAG_ACTIVITY);
				//activity标签停用，只显示内容
				discoverCard2.setEnabled(false);
			}
		} else {
			// The disconnected layout is fixed at three cards; enabling all three clears the
			// disabled state that the connected activity block can leave on card 2.
			discoverCard1.setCardIcon(getDrawableBySkin(R.drawable.home_ic_model));
			discoverCard1.setCardName(getStringUtil(R.string.connect_all_brand));
			discoverCard1.setCardDescription(getStringUtil(R.string.connect_more_brands));
			discoverCard1.setTagInt(TAG_ALL_BRANDS);
			cardContainer1.setTag(TAG_ALL_BRANDS);

			discoverCard2.setCardIcon(getDrawableBySkin(R.drawable.home_ic_connection));
			discoverCard2.setRedPointVisibility(View.GONE);
			discoverCard2.setCardName(getStringUtil(R.string.connectguide_setting_title));
			discoverCard2.setCardDescription(getStringUtil(R.string.connect_guide_help));
			discoverCard2.setTagInt(TAG_CONNECT_GUIDE);
			cardContainer2.setTag(TAG_CONNECT_GUIDE);

			discoverCard3.setCardIcon(getDrawableBySkin(R.drawable.home_ic_activity));
			discoverCard3.setCardName(getStringUtil(R.string.home_more_activity));
			if (mActivitiesNum == 0) {
				discoverCard3.setCardDescription(getStringUtil(R.string.home_more_no_activity_description));
			} else {
				discoverCard3.setCardDescription(getStringUtil(R.string.home_more_has_activity_description));
				updateCardRedPoint(discoverCard3);
			}

			discoverCard3.setTagInt(TAG_ACTIVITY);
			cardContainer3.setTag(TAG_ACTIVITY);
			count = 3;

			discoverCard1.setEnabled(true);
			discoverCard2.setEnabled(true);
			discoverCard3.setEnabled(true);
		}

		// Shows cards 1 to count with their containers and sets the rest INVISIBLE, which keeps
		// their slots in the layout; a count outside 1 to 4 changes no visibility.
		if(count == 4) {
			discoverCard1.setVisibility(View.VISIBLE);
			discoverCard2.setVisibility(View.VISIBLE);
			discoverCard3.setVisibility(View.VISIBLE);
			discoverCard4.setVisibility(View.VISIBLE);
			cardContainer1.setVisibility(View.VISIBLE);
			cardContainer2.setVisibility(View.VISIBLE);
			cardContainer3.setVisibility(View.VISIBLE);
			cardContainer4.setVisibility(View.VISIBLE);
		} else if(count == 3) {
			discoverCard1.setVisibility(View.VISIBLE);
			discoverCard2.setVisibility(View.VISIBLE);
			discoverCard3.setVisibility(View.VISIBLE);
			discoverCard4.setVisibility(View.INVISIBLE);
			cardContainer1.setVisibility(View.VISIBLE);
			cardContainer2.setVisibility(View.VISIBLE);
			cardContainer3.setVisibility(View.VISIBLE);
			cardContainer4.setVisibility(View.INVISIBLE);
		}else if(count == 2) {
			discoverCard1.setVisibility(View.VISIBLE);
			discoverCard2.setVisibility(View.VISIBLE);
			discoverCard3.setVisibility(View.INVISIBLE);
			discoverCard4.setVisibility(View.INVISIBLE);
			cardContainer1.setVisibility(View.VISIBLE);
			cardContainer2.setVisibility(View.VISIBLE);
			cardContainer3.setVisibility(View.INVISIBLE);
			cardContainer4.setVisibility(View.INVISIBLE);
		}else if(count == 1) {
			discoverCard1.setVisibility(View.VISIBLE);
			discoverCard2.setVisibility(View.INVISIBLE);
			discoverCard3.setVisibility(View.INVISIBLE);
			discoverCard4.setVisibility(View.INVISIBLE);
			cardContainer1.setVisibility(View.VISIBLE);
			cardContainer2.setVisibility(View.INVISIBLE);
			cardContainer3.setVisibility(View.INVISIBLE);
			cardContainer4.setVisibility(View.INVISIBLE);
		}
		// Runs last because the focus area is built from the count just set.
		onInitFocusAreas();
	}

	/**
	 * Changes only card 4, which is the update card in the four-card layout.
	 */
	private void refreshRedPoint () {
		if (BetaAppUpdateManager.getInstance().hasNewVersion()) {
			discoverCard4.setRedPointVisibility(View.VISIBLE);
		} else {
			discoverCard4.setRedPointVisibility(View.GONE);
		}
	}

	/**
	 * Shows the red point when an update exists, or when the SDK is disconnected and GameInfo
	 * reports news, and hides it otherwise; a null card is ignored.
	 */
	private void updateCardRedPoint(DiscoverCardView card) {
		if (card == null) {
			return;
		}
		if (BetaAppUpdateManager.getInstance().hasNewVersion()) {
			card.setRedPointVisibility(View.VISIBLE);
		} else if (!GaldeRaSdk.getInstance().isConnected() && GameInfo.getInstance().getHasNews()) {
			card.setRedPointVisibility(View.VISIBLE);
		} else {
			card.setRedPointVisibility(View.GONE);
		}
	}

	/**
	 * Handles dispatched messages on the main looper; careAbout subscribes to three message codes.
	 */
	private class MainHandler2 extends MessageHandler {
		public MainHandler2(Looper mainLooper) {
			super(mainLooper);
		}

		@Override
		public void careAbout() {
			addMsg(CommonParams.MSG_HOME_CHANGE_CONNECT_BUTTON);
			addMsg(CommonParams.MSG_CHANNEL_SPECIAL_SETTINGS);
			addMsg(CommonParams.MSG_PERMISSION_VERSION_UPDATE);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// Starts the update check only when storage permission is already held; unlike the
				// upgrade card click, it never asks for permission.
				case CommonParams.MSG_PERMISSION_VERSION_UPDATE:
					if (PermissionHelper.getInstance().checkPermissionsVarargs(getActivity(), Permission.Group.STORAGE)) {
						startUpgradeCheck();
					}
					break;
				case CommonParams.MSG_HOME_CHANGE_CONNECT_BUTTON:
					// Skips the rebuild while the fragment is not attached to an activity.
					if (HomeMoreFragment.this.isAdded()) {
						setupView();

					}
					break;
				case CommonParams.MSG_CHANNEL_SPECIAL_SETTINGS:
					// A null channel, or one that matches neither ELH channel, clears the ELH
					// flag.
					String vehicleChannel = (String)msg.obj;
					if (vehicleChannel == null || !isYfElh(vehicleChannel)) {
						isYuanfengElh = false;
					} else if (isYfElh(vehicleChannel)){
						LogUtil2.debug(TAG, "is yuanfeng ELH");
						isYuanfengElh = true;
					}
					if (HomeMoreFragment.this.isAdded()) {
						setupView();
					}
					break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume rebuilds the cards, so changes made while the page was hidden show up here.
		setBottomBarStatus(true);
		setupView();
	}

	/**
	 * The quit card's action: asks CommonMsgTransmit to start the car launcher.
	 */
	private void clearCommonCache() {
		CommonMsgTransmit.getInstance().startCarLauncher();
	}

	@Override
	protected void onUpdateSkin() {
		super.onUpdateSkin();
		updateCommonSkin();
	}

	/**
	 * The clicked view's type decides where the action code is read from: getTagInt for cards, the
	 * Integer View tag for containers.
	 */
	@Override
	public void onClick(View view) {
		int tag = -1;
		if (view != null && view instanceof DiscoverCardView) {
			tag = ((DiscoverCardView) view).getTagInt();
		} else if (view != null) {
			tag = (int) view.getTag();
		}

		switch (tag) {
			case TAG_WECHAT:
				StatisticManager.onEvent("HOME_GALDERA_003");
				showFragment(584, null);
				break;
			// Does nothing while isConnectionAvailable() is true, shows a toast while the SDK is
			// connected, and otherwise opens the activity page in a web view with the app version
			// code in the query.
			case TAG_ACTIVITY:
				if (LexusManager.getInstance().isConnectionAvailable()) {
					break;
				}
				if (GaldeRaSdk.getInstance().isConnected()) {
					ToastUtil2.showToast(R.string.navi_setting_plate_not_toast);
					return;
				} else {
					// For example, version code 123 gives
					// ".../galdera/act?versioncode=123&origin=android".
					StringBuffer strBuild = new StringBuffer().append(
							"https://galdera.example/galdera/act").append("?versioncode=").append(AppInfo.getInstance().getVersionCode());
					strBuild.append("&origin=android");
					final Bundle extra = new Bundle();
					openWebView(3, 564, "活动专区", strBuild.toString());
				}
				break;
			// Calls back() first only when isConnectionAvailable() holds, then always runs
			// clearCommonCache.
			case TAG_QUIT:
				if (LexusManager.getInstance().isConnectionAvailable()) {
					back();
				}
				clearCommonCache();
				break;
			case TAG_RECORDER:
				showFragment(579, null);
				break;

			// With storage permission the check starts at once; without it, write and read storage
			// are requested with request code 7 and no check runs now.
			case TAG_UPGRADE:
				if (PermissionHelper.getInstance().checkPermissionsVarargs(getActivity(), Permission.Group.STORAGE)) {
					startUpgradeCheck();
				} else {
					PermissionRequester.getInstance().requestPermissions(
							getActivity(),
							7,
							android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
							android.Manifest.permission.READ_EXTERNAL_STORAGE);
				}
				break;
			case TAG_CONNECT_GUIDE:
				showFragment(609, null);
				break;
			// Falls through into default, which only breaks, so the event is logged once after
			// showing the fragment.
			case TAG_ALL_BRANDS:
				showFragment(614, null);
				StatisticManager.onEvent("HOME_GALDERA_003");
			default:
				break;
		}
	}

	/**
	 * Uses OtaManager when the current channel is enabled and BetaAppUpdateManager otherwise.
	 */
	private void startUpgradeCheck() {
		if (ConfigManager2.isCurrentChannelEnabled()) {
			OtaManager.getInstance().checkForUpdate();
		}else {
			BetaAppUpdateManager.getInstance().checkUpdate();
		}
	}

	/**
	 * Matches either ELH channel string; a null argument throws NullPointerException, so the
	 * handler tests for null before calling it.
	 */
	public boolean isYfElh(String vehicleChannel) {
		return vehicleChannel.equals(CommonParams.VehicleChannel.VEHICLE_CHANNEL_YUANFENG_ELH_ONLINE.getVehicleChannel())
				|| vehicleChannel.equals(CommonParams.VehicleChannel.VEHICLE_CHANNEL_YUANFENG_ELH_PCBA.getVehicleChannel());
	}

	/**
	 * Returns unless the current fragment type is 545. The first call creates the area and makes
	 * the ib_left view its default focus; later calls clear and refill it and reset its key
	 * listeners. In both cases ib_left plus the first count containers are added, matching the
	 * visible cards, and the area is installed as the only focus area and given focus.
	 */
	@Override
	public void onInitFocusAreas() {
		if (getCurrentFragmentType() != 545) {
			return;
		}
		if (focusArea == null) {
			focusArea = new FocusArea(mContentView, 4);
			View upView = mContentView.findViewById(R.id.ib_left);
			focusArea.addSubView(upView);
			if (count == 4) {
				focusArea.addSubView(cardContainer1)
						.addSubView(cardContainer2)
						.addSubView(cardContainer3).addSubView(cardContainer4);
			} else if (count == 3) {
				focusArea.addSubView(cardContainer1)
						.addSubView(cardContainer2)
						.addSubView(cardContainer3);
			} else if (count == 2) {
				focusArea.addSubView(cardContainer1).addSubView(cardContainer2);
			} else if (count == 1) {
				focusArea.addSubView(cardContainer1);
			}
			focusArea.setDefaultFocusView(upView);
		} else {
			focusArea.clearView();
			focusArea.addSubView(mContentView.findViewById(R.id.ib_left));
			if (count == 4) {
				focusArea.addSubView(cardContainer1)
						.addSubView(cardContainer2)
						.addSubView(cardContainer3).addSubView(cardContainer4);
			} else if (count == 3) {
				focusArea.addSubView(cardContainer1)
						.addSubView(cardContainer2)
						.addSubView(cardContainer3);
			} else if (count == 2) {
				focusArea.addSubView(cardContainer1).addSubView(cardContainer2);
			} else if (count == 1) {
				focusArea.addSubView(cardContainer1);
			}
			focusArea.reSetOnKeyListener();
		}
		final FocusItem[] focusAreas = new FocusItem[1];
		focusAreas[0] = focusArea;
		// Replaces the manager's focus areas with a one-element array holding this area.
		FocusManager.getInstance().setFocusAreas(focusAreas);
		FocusManager.getInstance().requestFocus(focusArea);
		super.onInitFocusAreas();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Passing null stops the update manager from calling refreshRedPoint on this instance's
		// views after it is destroyed.
		BetaAppUpdateManager.getInstance().setRedPointListener(null);
		SkinManager2.getInstance().removeSkinChangeListener(this);
		TouchMessageDispatcher.removeListener(mainHandler);
		LexusManager.getInstance().removeConnectListener(mLexusConnectListener);
	}

	/**
	 * Re-reads backgrounds only for a full skin change; here the four cards share one drawable and
	 * the four containers share another.
	 */
	@Override
	public void onSkinChange(boolean fullSkin) {
		if(fullSkin) {
			final Drawable backgroundDrawable = SkinManager2.getInstance()
					.getDrawable(R.drawable.discover_card_background);
			discoverCard1.setBackground(backgroundDrawable);
			discoverCard2.setBackground(backgroundDrawable);
			discoverCard3.setBackground(backgroundDrawable);
			discoverCard4.setBackground(backgroundDrawable);
			final Drawable containerBackgroundDrawable = getDrawableBySkin(R.drawable.galdera_home_more_card_bg);
			cardContainer1.setBackground(containerBackgroundDrawable);
			cardContainer2.setBackground(containerBackgroundDrawable);
			cardContainer3.setBackground(containerBackgroundDrawable);
			cardContainer4.setBackground(containerBackgroundDrawable);
		}
	}
}
