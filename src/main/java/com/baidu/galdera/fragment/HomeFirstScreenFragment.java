/*
 * Renders the first home-screen page: a recommendation card with weather, a map window cut out of
 * the layout, turn and lane guidance in driving mode, traffic-light (V2X) hints, and a mini music
 * player. A presenter pushes scene data and mode changes through the contract methods, and this
 * fragment sends clicks back to it; music state arrives through handleUIStatus and is moved onto
 * the UI thread. The fragment measures its map holes and anchor views into shared static arrays,
 * then turns them into offsets for the map controller. It rebuilds its focus areas whenever mode,
 * visibility, connection or V2X state changes. findViews must run before any update method,
 * because those methods use the view fields directly.
 */
package com.baidu.galdera.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.baidu.baidumaps.util.click.ClickGuard;
import com.baidu.galdera.R;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.MainLooperHandler2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.custom.CustomDrivingState;
import com.baidu.carlife.dcs.DcsCallbacks;
import com.baidu.carlife.dcs.VoiceControlPresenter;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.logic.VoiceHintView;
import com.baidu.carlife.logic.home.DrivingBean;
import com.baidu.carlife.logic.home.HomeFirstScreenContract;
import com.baidu.carlife.logic.home.HomeFirstScreenPresenter;
import com.baidu.carlife.logic.home.LaneLineInfo;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.model.LastMusicMode;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.music.MusicController;
import com.baidu.galdera.music.MusicDataManager;
import com.baidu.galdera.music.bean.SongBean;
import com.baidu.galdera.music.bean.SongListWrapper;
import com.baidu.carlife.music.basic.extend.LocalPostHelper;
import com.baidu.galdera.music.callback.UIStatusHandler;
import com.baidu.galdera.music.fragment.MusicMainFragment;
import com.baidu.galdera.music.utils.AppInstallHelper;
import com.baidu.galdera.music.utils.StoragePermissionHelper;
import com.baidu.galdera.scenemvp.data.CardData;
import com.baidu.galdera.scenemvp.utils.DriveStatsUtil;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.thirdpart.push.TraceManager;
import com.baidu.carlife.thirdpart.push.feedback.FeedbackEventRequest;
import com.baidu.galdera.thirdpart.v2x.V2xDisplayListener;
import com.baidu.galdera.thirdpart.v2x.V2xDisplayModel;
import com.baidu.galdera.thirdpart.v2x.V2xLightModel;
import com.baidu.galdera.thirdpart.v2x.V2xModelHandler;
import com.baidu.galdera.thirdpart.v2x.V2xNavUtil;
import com.baidu.galdera.thirdpart.v2x.V2xSettings;
import com.baidu.galdera.util.RecommandStatistics;
import com.baidu.carlife.util.RecommendStateManager;
import com.baidu.galdera.utils.glide.GlideImgManager;
import com.baidu.galdera.view.HoleLayout;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.carlife.view.MarqueeTextView;
import com.baidu.galdera.view.RoundCornerImageView;
import com.baidu.carlife.view.SupportProgressBar;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navi.controller.PoiController;
import com.baidu.navi.cruise.BHomeCruiser;
import com.baidu.navi.cruise.control.EnterQuitLogicManager;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.carlife.fragment.HomeNewFragment3;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * One instance serves as the presenter's view, the voice-dialog listener, the music UI status
 * handler and the V2X display listener. The V2X, music, package-receiver and voice-dialog
 * registrations are undone in onDestroy or onDetach.
 */
public class HomeFirstScreenFragment extends ContentFragment implements View.OnClickListener, DcsCallbacks.VoiceDialogListener, HomeFirstScreenContract.HomeFirstScreenView, UIStatusHandler, V2xDisplayListener {

    // region local vars
    private static final String TAG = "HomeFirstScreenFragment";
    private final static int REFRESH_DELAY_MS = 1000;
    /**
     * Layout mode as last set by changeViewMode; null until the first call. refreshViewVisibility
     * and updateEmptyScene send a null mode down their driving branch, while updateFocusArea
     * builds the normal area for it.
     */
    private HomeFirstScreenContract.ViewMode viewMode;
    /**
     * Set only in bindPresenter and cleared in onDetach; the click handlers and onHiddenChanged
     * call it directly.
     */
    private HomeFirstScreenContract.HomeFirstScreenPresenter presenter;

    // default mode
    private ViewGroup cardOperationNormal;
    private TextView titleText;
    private TextView contentText;
    private ImageView refreshImage;
    private RoundCornerImageView opBgImage;
    private TextView weatherTemperatureText;
    private TextView weatherLocationText;
    private TextView weatherTypeText;
    private ViewGroup currRoadLayout;
    private LinearLayout laneLayout;
    private TextView drivingTitleText;
    private TextView drivingContentText;
    private RelativeLayout rightCardLayout;
    private HoleLayout drivingMapHole;
    private ImageView mImgNextDirection;
    private TextView mTxRemainingDistance, mTxUnit, mTxNextDirection;
    private MarqueeTextView mTxNextRoadName;
    private View drivingHoleBlock;
    private ViewGroup drivingMsgLayout;
    private SupportProgressBar musicProgressBar;
    private ProgressBar musicTipsProgress;
    private int pendingCount = 0;
    private boolean musicErrorConnection = false; //是否为QQ音乐异常

    /**
     * 普通模式下的焦点区域
     */
    private FocusArea normalFocusArea;

    /**
     * 车机连接后的焦点区域
     */
    private FocusArea drivingFocusArea;

    /**
     * whether in cruiser model
     */
    private boolean cruiserMode;

    /**
     * V2x hide flag
     */
    private boolean v2xHidden = true;

    /**
     * 是否由用户点击刷新
     */
    private boolean refreshRequested = false;
    /**
     * 用于获取车机连接锚点
     */
    private View normalAnchorView;
    /**
     * 用于获取车机连接锚点
     */
    private View drivingAnchorView;
    /**
     * 右侧按钮
     */
    private ImageButton rightButton;

    // share mode

    /**
     * 首页是否被隐藏
     */
    private boolean homeFragmentHide;

    private HomeNewFragment3 homeNewFragment;
    /**
     * Created on first use in setTitleText and reused for every later title, so the highlight
     * color is looked up once.
     */
    private ForegroundColorSpan highlightSpan;
    /**
     * Set by disableMusicControls; enableMusicControls checks it so repeated enable calls do
     * nothing.
     */
    private boolean musicControlsDisabled = false;

    /**
     * Center of the normal map hole in window coordinates, written by updateNormalMapLocation and
     * read by the runnable and onResume to compute map offsets. These arrays are public and
     * static, so every instance writes the same values and other classes can read them.
     */
    public static final int[] NORMAL_MAP_WINDOW_CENTER_LOC = new int[]{0, 0};

    /**
     * Window position of the normal anchor view, used instead of the hole center while the SDK
     * reports a connection; it stays {0, 0} when the anchor view is missing.
     */
    public static final int[] NORMAL_MAP_WINDOW_CENTER_LOC_CONNECTED = new int[]{0, 0};

    /**
     * Driving-mode map point: horizontally centered but two thirds of the way down the hole, see
     * updateDrivingMapLocation.
     */
    public static final int[] DRIVING_MAP_WINDOW_CENTER_LOC = new int[]{0, 0};

    public static final int[] DRIVING_MAP_WINDOW_CENTER_LOC_CONNECTED = new int[]{0, 0};

    /**
     * Horizontal extent of the driving hole in window coordinates: index 0 holds the left edge and
     * index 1 the left edge plus the width, not a center point.
     */
    public static final int[] DRIVING_MAP_WINDOW_CENTER_LOC_RECT = new int[]{0, 0};

    public static final int[] NORMAL_MAP_WINDOW_CENTER_LOC_RECT = new int[]{0, 0};
    /**
     * Registered in onCreateContentView and unregistered in onDestroy.
     */
    private final UnInstallReceiver unInstallReceiver = new UnInstallReceiver();
    // endregion


    // region normal  mode vars

    @Override
    public void bindPresenter(HomeFirstScreenContract.HomeFirstScreenPresenter presenter) {
        // onCreateContentView keeps no reference of its own to the presenter it creates, so this
        // is the only place the field is assigned.
        this.presenter = presenter;
    }

    /**
     * Handles package-removal broadcasts. Their data string has the form package:<name>, so the
     * contains check matches the package named below and then re-checks what the song area should
     * show.
     */
    class UnInstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a data URI are ignored, which also keeps the two later
            // getDataString calls from seeing null.
            if (intent == null || intent.getDataString() == null) {
                LogUtil2.debug(TAG, "directly return intent:", intent);
                return;
            }
            LogUtil2.debug(TAG, "pkgName:", intent.getDataString());
            if (intent.getDataString().contains("com.tencent.qqmusic")) {
                checkQqMusicUninstalled();
            }
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // Order matters here: the layout is inflated and findViews binds every view field before
        // the presenter is created and started, so view callbacks find their views. The cast
        // assumes the parent fragment is a HomeNewFragment3.
        mContentView = inflater.inflate(R.layout.frag_home_first_screen, null);
        homeNewFragment = (HomeNewFragment3) getParentFragment();
        findViews();
        HomeFirstScreenPresenter mPresenter = new HomeFirstScreenPresenter(this);
        mPresenter.setDialogListener(this);
        mPresenter.start();
        getNaviActivity().getmViewWrapper().getTabPresenter().onHomeCreated();
        V2xModelHandler.getInstance().addDisplayListener(this);
        MusicController.INSTANCE.registerStatusHandler(TAG, this);
        // Package-removed intents carry a package: URI, so the filter needs the package data
        // scheme or the receiver is never matched.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        if (mActivity != null) {
            mActivity.registerReceiver(unInstallReceiver, filter);
        }
        // The song area is reset to its idle look, with controls disabled, before initMusic runs,
        // so nothing stale shows until a song arrives through handleUIStatus.
        initialSongView();
        MusicController.INSTANCE.initMusic();
        observeQqMusicError();
        //注册卡点
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                TraceManager.getInstance().registerEntity();
                // Returning false removes this idle handler after its first call, so the
                // registration runs once, at the main queue's first idle moment.
                return false;
            }
        });
        return mContentView;
    }

    /**
     * observe QQ music error connection and reset the song view
     */
    private void observeQqMusicError() {
        // observeSticky also delivers an event posted before this subscription, and passing the
        // fragment as lifecycle owner ends the observation with it. Only the arrival of an event
        // matters; the payload is ignored. The flag set here makes onHiddenChanged skip redrawing
        // the song until an updateSong status clears it.
        LiveEventBus.get("qq_music_error_connection")
                .observeSticky(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        musicErrorConnection = true;
                        initialSongView();
                    }
                });
    }

    /**
     * Binds the view fields and click listeners for both modes. Several of these fields, including
     * the V2X and mini-player views, are declared further down the class, but they all must be set
     * here before any update method or focus rebuild runs.
     */
    private void findViews() {

        // default mode views
        cardOperationNormal = mContentView.findViewById(R.id.card_operation_normal);
        titleText = mContentView.findViewById(R.id.text_title);
        mContentView.findViewById(R.id.text_content_layout).setOnClickListener(this);
        contentText = mContentView.findViewById(R.id.text_content);
        contentText.setOnClickListener(this);
        opBgImage = mContentView.findViewById(R.id.img_op_bg);
        // 默认背景
        int defaultBg = DriveStatsUtil.isNotConnected() ? R.drawable.home_new_1 : R.drawable.home_new_width_1;
        // Shows a local background at once; updateHomeViews later replaces it, using the same two
        // resources as its fallback.
        opBgImage.setImageResource(defaultBg);
        refreshImage = mContentView.findViewById(R.id.img_refresh);
        refreshImage.setOnClickListener(this);
        weatherTemperatureText = mContentView.findViewById(R.id.tx_weather_temperature);
        weatherLocationText = mContentView.findViewById(R.id.tx_weather_location);
        weatherTypeText = mContentView.findViewById(R.id.tx_weather_type);
        musicPlayButton = mContentView.findViewById(R.id.music_play);
        musicPlayButton.setOnClickListener(this);
        musicNextButton = mContentView.findViewById(R.id.music_next);
        musicNextButton.setOnClickListener(this);
        musicImage = mContentView.findViewById(R.id.music_image);
        musicImage.setOnClickListener(this);
        musicTitle = mContentView.findViewById(R.id.music_title);
        musicTitle.setMarqueeSelected(true);
        musicProgressBar = mContentView.findViewById(R.id.music_progress);
        musicTipsProgress = mContentView.findViewById(R.id.music_tips);

        rightCardLayout = mContentView.findViewById(R.id.relative_right_card);

        // 带洞的地图
        normalMapHole = mContentView.findViewById(R.id.card_map_normal);
        normalHoleBlock = mContentView.findViewById(R.id.hole_block);
        normalHoleBlock.setOnClickListener(this);
        // The hole is keyed to hole_block, the same view that takes map clicks.
        normalMapHole.holeView(R.id.hole_block);
        normalMapHole.cornerRadius(1, 1);

        // map inner bar
        mapInnerBar = mContentView.findViewById(R.id.card_map_inner_bar);
        homeIcon = mContentView.findViewById(R.id.img_home);
        favoritesIcon = mContentView.findViewById(R.id.img_favorites);
        companyIcon = mContentView.findViewById(R.id.img_company);
        homeIcon.setOnClickListener(this);
        companyIcon.setOnClickListener(this);
        favoritesIcon.setOnClickListener(this);
        // v2x
        witCruiseLayout = mContentView.findViewById(R.id.home_wit_cruise_layout);
        oneLayout = witCruiseLayout.findViewById(R.id.one_layout);
        twoLayout = witCruiseLayout.findViewById(R.id.two_layout);
        threeLayout = witCruiseLayout.findViewById(R.id.three_layout);
        fourLayout = witCruiseLayout.findViewById(R.id.four_layout);
        witNaviLayout = mContentView.findViewById(R.id.home_wit_navi_layout);
        witIcon = witNaviLayout.findViewById(R.id.icon);
        witValueText = witNaviLayout.findViewById(R.id.value_text);
        witGreenSpeed = witNaviLayout.findViewById(R.id.wit_green_speed);
        witGreenUnit = witNaviLayout.findViewById(R.id.wit_green_unit);
        witGreenTip = witNaviLayout.findViewById(R.id.wit_green_tip);
        witTip = witNaviLayout.findViewById(R.id.wit_tip);

        // driving mode views

        drivingMsgLayout = mContentView.findViewById(R.id.card_map_driving_msg);

        //驾驶态 导航信息 第一个pad
        drivingMsgPad1 = mContentView.findViewById(R.id.card_map_driving_msg_1_pad_1);
        drivingMsgPad1.setBackgroundResource(R.drawable.bg_focus_sp_card);
        drivingMsgPad1.setOnClickListener(this);

        //驾驶态 地图标题信息 第二个pad
        drivingMsgPad2 = mContentView.findViewById(R.id.card_map_driving_msg_2_pad_2);
        drivingMsgPad2.setBackgroundResource(R.drawable.bg_focus_sp_card);
        drivingMsgPad2.setOnClickListener(this);

        mImgNextDirection = mContentView.findViewById(R.id.img_next_direction);
        mTxRemainingDistance = mContentView.findViewById(R.id.tx_remianing_distance);

        mTxNextRoadName = mContentView.findViewById(R.id.tx_next_location_name);
        mTxNextRoadName.setMarqueeSelected(true);

        mTxNextDirection = mContentView.findViewById(R.id.tx_next_direction);
        currRoadLayout = mContentView.findViewById(R.id.const_layout_curr_road);
        mTxUnit = mContentView.findViewById(R.id.tx_mi);

        laneLayout = mContentView.findViewById(R.id.layout_lane);
        drivingTitleText = mContentView.findViewById(R.id.tx_driving_title);
        drivingContentText = mContentView.findViewById(R.id.tx_driving_content);
        drivingContentText.setOnClickListener(this);
        mContentView.setOnClickListener(this);
        // 车机连接，带洞的地图
        drivingMapHole = mContentView.findViewById(R.id.card_map_driving_window);
        drivingMapHole.holeView(R.id.hole_block_driving);
        drivingMapHole.cornerRadius(1, 1);
        drivingHoleBlock = mContentView.findViewById(R.id.hole_block_driving);
        drivingHoleBlock.setOnClickListener(this);

        // 右下角图标按钮
        rightButton = (ImageButton) mContentView.findViewById(R.id.btn_right);
        // A method reference is used here, so this button does not go through the 200 ms debounce
        // in onClick.
        rightButton.setOnClickListener(this::onRightButtonClick);

        // 车机锚点
        normalAnchorView = mContentView.findViewById(R.id.view_normal_anchor);
        drivingAnchorView = mContentView.findViewById(R.id.view_driving_anchor);

        normalHoleBlock.setTag("focus_handle_self");//处理地图焦点的快速点击效果
        drivingHoleBlock.setTag("focus_handle_self");//处理地图焦点的快速点击效果
        refreshImage.setTag("focus_handle_self");//处理刷新按钮焦点的快速点击效果
        contentText.setTag("focus_handle_self");//处理随心问焦点的快速点击效果
        drivingMsgPad1.setTag("focus_handle_self");//处理地图信息焦点的快速点击效果
        drivingMsgPad2.setTag("focus_handle_self");//处理标题信息焦点的快速点击效果
        musicImage.setTag("focus_handle_self");

        // Sets the play icon from the controller's current state right away, before any status
        // callback arrives.
        initPlayImageState();
    }


    /**
     * Moves the parent pager to index 1, the same move the two no-focus callbacks make.
     */
    private void onRightButtonClick(View v) {
        homeNewFragment.changePage(1);
    }


    /**
     * Maps controller state to the play button, in the same way as initialSongView and the
     * fallback of updatePlayStatus. While playing it shows music_ic_play_3x. When getState()
     * returns 1 it only shows the tips spinner and leaves the icon as it was. Otherwise it shows
     * music_ic_pause_3x.
     */
    private void initPlayImageState() {
        LogUtil2.debug(TAG, "initPlayImageState");
        if (musicPlayButton == null){
            return;
        }
        if (MusicController.INSTANCE.isPlaying()) {
            musicPlayButton.setImageResource(R.drawable.music_ic_play_3x);
        } else if (MusicController.INSTANCE.getState() == 1) {
            musicTipsProgress.setVisibility(View.VISIBLE);
        } else {
            musicPlayButton.setImageResource(R.drawable.music_ic_pause_3x);
        }
    }

    /**
     * make sure there is only one valid click to avoid unwanted change
     */
    private long mLastClickTime = 0;

    @Override
    public void onClick(View v) {
        // Drops any click that comes within 200 ms of the last handled one, for all views.
        // Example: a click at 1000 ms followed by one at 1150 ms gives a delta of 150, so the
        // second is ignored. A zero or negative delta, as from a clock set back, is let through.
        long now = System.currentTimeMillis();
        long delta = now - mLastClickTime;
        if(delta > 0 && delta < 200){
            LogUtil2.debug(TAG, "fast double click");
            return;
        }
        // Ids not listed do nothing but still reset the debounce time at the end.
        switch (v.getId()) {
            case R.id.card_map_driving_msg_1_pad_1:
            case R.id.hole_block:
            case R.id.hole_block_driving:
                StatisticManager.onEvent("HOME_ICON_0005");
                // Navigation opens only while the parent pager shows page 0.
                openNaviIfFirstPage();
                break;
            case R.id.card_map_driving_msg_2_pad_2:
            case R.id.text_content:
            case R.id.text_content_layout:
            case R.id.tx_driving_content:
                // The scene comes from the presenter's static state, which updateHomeViews or
                // updateDrivingView set. With no scene the feedback is skipped, but onMoreClicked
                // still runs.
                CardData data = HomeFirstScreenPresenter.getCurrentScene();
                if (data != null) {
                    new FeedbackEventRequest(data, 1).asClickYes().toPostRequest();
                    if (data.isExperienceTitle()) {
                        StatisticManager.onEvent("Samsung_HOME_YL_0001");
                    }
                }
                presenter.onMoreClicked();
                break;
            case R.id.img_company:
                StatisticManager.onEvent("HOME_ICON_0007");
                presenter.navigateTo(HomeFirstScreenContract.DrivingTarget.Company);
                break;
            case R.id.img_favorites:
                StatisticManager.onEvent("HOME_BOOKMARK_0001");
                openNavi();
                showFragment(306, null);
                break;
            case R.id.img_home:
                StatisticManager.onEvent("HOME_ICON_0006");
                presenter.navigateTo(HomeFirstScreenContract.DrivingTarget.Home);
                break;
            case R.id.img_refresh:
                StatisticManager.onEvent("HOME_ICON_0011");
                // A manual refresh turns push off, posts negative feedback for the shown scene and
                // sets refreshRequested, so the next updateEmptyScene is applied even while
                // driving.
                HomeFirstScreenPresenter.setPushEnabled(false);
                CardData cardData = HomeFirstScreenPresenter.getCurrentScene();
                if (cardData != null) {
                    new FeedbackEventRequest(cardData, 1).asClickNo().toPostRequest();
                }
                presenter.setMusicPlaying(true);
                refreshRequested = true;
                break;
            case R.id.music_play:
                StatisticManager.onEvent("HOME_ICON_0009");

                // The statistics event after this block fires whether or not the permission check
                // passes. A fast double click returns straight out of onClick, so mLastClickTime
                // is not updated for it.
                if (MusicPlayController.getInstance().checkSearchPermission()) {
                    if (ClickGuard.isFastDoubleClick()) {
                        return;
                    }
                    onPlayMusic();
                }
                StatisticManager.onEvent("HOME_MUSIC_NEW_MENU_0002");

                break;
            case R.id.music_next:
                StatisticManager.onEvent("HOME_ICON_0010");

                if (MusicPlayController.getInstance().checkSearchPermission()) {
                    if (ClickGuard.isFastDoubleClick()) {
                        return;
                    }
                    playNextMusic();
                }
                StatisticManager.onEvent("HOME_MUSIC_NEW_MENU_0003");
                break;
            case R.id.music_image:
                onMusicImageClick();
                StatisticManager.onEvent("HOME_MUSIC_NEW_MENU_0004");
                break;
        }
        // Stored after handling, so the 200 ms window is measured from the end of the previous
        // click's work.
        mLastClickTime = System.currentTimeMillis();
    }

    /**
     * True when there is no title view or the title differs from the fixed daily string;
     * onMusicImageClick uses it to decide whether to open the player screen.
     */
    private boolean isMusicTitleNotDaily() {
        return musicTitle == null || !musicTitle.getText().toString().equals("每日随心");
    }


    private void openNaviIfFirstPage() {
        if (homeNewFragment.getPageIndex() == 0) {
            getNaviActivity().getmViewWrapper().setBottomBarHoverStatus(R.drawable.com_ic_home_selector);
            openNavi();
        }
    }

    @Override
    public void changeViewMode(HomeFirstScreenContract.ViewMode mode) {
        // Acts only on a real change, or on the first call while viewMode is still null. It
        // rebuilds focus with refreshFocus true and then switches visibility.
        if (viewMode == null || viewMode != mode) {
            viewMode = mode;
            updateFocusArea(true);
            refreshViewVisibility();
        }
    }


    /**
     * Switches between the two layouts. In normal mode the map inner bar is hidden while cruising.
     * Any other mode, including null, shows the driving views. Both branches then notify the
     * presenter, so every call has effects beyond visibility.
     */
    private void refreshViewVisibility() {
        if (HomeFirstScreenContract.ViewMode.Normal == viewMode) {
            cardOperationNormal.setVisibility(View.VISIBLE);
            drivingHoleBlock.setVisibility(View.GONE);
            currRoadLayout.setVisibility(View.GONE);
            rightCardLayout.setBackgroundResource(R.color.transparent);
            drivingMsgLayout.setVisibility(View.GONE);
            normalMapHole.setVisibility(View.VISIBLE);
            mapInnerBar.setVisibility(cruiserMode ? View.GONE : View.VISIBLE);
        } else {
            cardOperationNormal.setVisibility(View.GONE);
            drivingHoleBlock.setVisibility(View.VISIBLE);
            rightCardLayout.setBackgroundResource(R.color.home_base_bg);
            drivingMsgLayout.setVisibility(View.VISIBLE);
            normalMapHole.setVisibility(View.GONE);
            mapInnerBar.setVisibility(View.GONE);
        }
        presenter.onHomeClicked();
        presenter.setMusicPlaying(false);
    }

    /**
     * 驾驶模式下的导航信息
     *
     * @param bean
     */
    @Override
    public void updateDrivingMsg(DrivingBean bean) {
        // A zero icon resource leaves the previous turn icon in place rather than clearing it.
        int iconRes;
        //获取动作Icon
        if ((iconRes = bean.getImgResOfNextTurn()) != 0) {
            mImgNextDirection.setImageDrawable(JarUtils.getResources().getDrawable(iconRes));
        }
        //获取剩余距离
        mTxRemainingDistance.setText(bean.getRemainingDist());
        mTxUnit.setText(bean.getRemainingDistLabel());

        // When connected, the turn name and the road name share the marquee line, joined by a
        // space, and the direction view is cleared; otherwise they go to separate views.
        if (GaldeRaSdk.getInstance().isConnected()) {
            String roadName = bean.getNextTurnName() + " " + bean.getNextRoadName();
            mTxNextRoadName.setText(roadName);
            mTxNextDirection.setText("");
        } else {
            mTxNextRoadName.setText(bean.getNextRoadName());
            mTxNextDirection.setText(bean.getNextTurnName());
        }
    }

    /**
     * Lane icon views indexed by lane position. They are created on demand and kept across
     * updates, so each refresh only swaps drawables and layout params.
     */
    private ImageView[] laneImageViews = new ImageView[20];
    /**
     * 车道信息
     *
     * @param laneLineInfo
     */
    @Override
    public void updateLaneLineMsg(LaneLineInfo laneLineInfo) {

        // Null, missing or empty lane data hides the whole current-road block.
        if (laneLineInfo == null || laneLineInfo.getLaneIcons() == null || laneLineInfo.getLaneIcons().size() == 0) {
            currRoadLayout.setVisibility(View.GONE);
            return;
        }

        laneLayout.removeAllViews();

        List<Drawable> laneIcons = laneLineInfo.getLaneIcons();
        
        int i = 0, numberOfViews = laneIcons.size(), iconSize, blank, margin;
        int preferredSize = ScreenUtil.getInstance().dip2px(28);
        
        // Lane sizing uses the measured width of the driving hole block; at width 0 both
        // restrictSize and the icon size come out as 0.
        int width = drivingHoleBlock.getWidth();
        
        // Icon size is the preferred 28 dp, capped at the width divided by at least 8 slots.
        // Example at density 2, where 28 dp is 56 px: width 400 with 4 lanes gives 400/8 = 50, so
        // icons are 50 px. Width 800 with 5 lanes gives 100, so icons stay at 56 px.
        int restrictSize = width / Math.max(8, numberOfViews);
        iconSize = preferredSize <= restrictSize ? preferredSize : restrictSize;

        ImageView imageView;
        for (; i < laneIcons.size(); i++) {
            imageView = laneImageViews[i];

            // Creates the view for this slot only if none exists yet; the fresh LayoutParams set
            // below drop any margin left from a previous update.
            if (imageView == null) laneImageViews[i] = imageView = new ImageView(getContext());

            imageView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));

            imageView.setImageDrawable(laneIcons.get(i));
        }
        
        // Spacing applies only when the preferred size fit: the free width is split into lane
        // count plus 3 gaps and then capped at 14.6 dp. Example: width 800 with 5 lanes of 56 px
        // gives (800 - 280) / 8 = 65, capped at about 29 px at density 2. When the icons were
        // shrunk, the margin is 0.
        blank = preferredSize < restrictSize ? (width - iconSize * numberOfViews) / (numberOfViews + 3) : 0; 

        margin = Math.min(blank, ScreenUtil.getInstance().dip2px(14.6f)); 
        
        for (i = 0; i < laneIcons.size(); i++) {
            imageView =  laneImageViews[i];

            // The first icon gets no start margin, so the row begins flush.
            if (i != 0) {
                ViewGroup.MarginLayoutParams mLayoutParms = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                mLayoutParms.setMarginStart(margin);
                imageView.setLayoutParams(mLayoutParms);
            }

            // removeAllViews above detached the reused views, so adding them again does not fail
            // because a child still has a parent.
            laneLayout.addView(imageView);
        }

        currRoadLayout.setVisibility(View.VISIBLE);

        currRoadLayout.requestLayout();

    }

    @Override
    public void cruiserModel(boolean isCruiser) {
        LogUtil2.debug(TAG, "cruiserModel:" + isCruiser);
        // Only a change is applied. When the fragment is not resumed, the flag is just stored and
        // takes effect at the next refreshViewVisibility or focus rebuild.
        if (this.cruiserMode != isCruiser) {
            this.cruiserMode = isCruiser;
            if (isResumed()) {
                refreshViewVisibility();
            }
        }
    }

    /**
     * Lets the very first scene through even while driving with navigation active.
     */
    boolean isFirstLoad = true;

    /**
     * 显示语音询问
     *
     * @param sceneEmptyModel
     */
    @Override
    public void updateEmptyScene(CardData sceneEmptyModel) {
        // Ignores null scenes and calls made after the fragment has lost or destroyed its
        // activity.
        if (sceneEmptyModel == null || isDetached() || getActivity() == null || getActivity().isDestroyed()) {
            LogUtil2.error(TAG, "sceneEmptyModel is null");
            return;
        }
        // While driving with navigation status 1, later scenes are not drawn unless a manual
        // refresh is pending. The presenter is still notified in the same way
        // refreshViewVisibility notifies it.
        if (CustomDrivingState.getInstance().isDriving() && !refreshRequested && DriveStatsUtil.getNaviStatus() == 1 && !isFirstLoad){
            LogUtil2.info(TAG, "showVoiceQuery()方法: 走行状态下，不执行刷新UI,10秒后轮训通知");
            presenter.onHomeClicked();
            presenter.setMusicPlaying(false);
            return;
       }
        // Cleared only after the driving check has passed, so a manual refresh forces exactly one
        // applied scene.
        isFirstLoad = false;
        refreshRequested = false;

        // Push is turned back on only while the page is visible; onHiddenChanged turns it off
        // again on hide.
        if(!isHidden()) {
            RecommandStatistics.onIdle();
            HomeFirstScreenPresenter.setPushEnabled(true);
        }

        // Any mode other than Normal, including null, uses the driving layout.
        if (HomeFirstScreenContract.ViewMode.Normal == viewMode) {
            updateHomeViews(sceneEmptyModel);
        } else {
            updateDrivingView(sceneEmptyModel);
        }

        RecommendStateManager.getInstance().setScene(sceneEmptyModel);
    }

    // refresh animation
    private ValueAnimator refreshAnimator;

    @Override
    @SuppressLint("WrongConstant")
    public void startRefreshAnim() {
        // The animator is built once and reused. It turns the refresh icon from 0 to 359 degrees
        // every 500 ms, linearly and without end, until stopRefreshAnim or onDetach stops it.
        if (refreshAnimator == null) {
            refreshAnimator = ValueAnimator.ofFloat(0, 359);
            refreshAnimator.setDuration(500).setRepeatCount(ValueAnimator.INFINITE);
            refreshAnimator.setInterpolator(new LinearInterpolator());
            refreshAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    LogUtil2.debug(TAG, "onAnimationStart");
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    LogUtil2.debug(TAG, "onAnimationEnd");
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            refreshAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    refreshImage.setRotation((Float) animation.getAnimatedValue());
                }
            });
        }

        refreshAnimator.start();
    }

    @Override
    public void stopRefreshAnim() {
        if (refreshAnimator != null) {
            // end() moves the animator to its final value as it stops, so the icon is left at the
            // end angle rather than wherever it was.
            refreshAnimator.end();
        }
    }

    @Override
    public void updataConnection(boolean isConnection) {
        super.updataConnection(isConnection);
        // Runs the measurement runnable right away instead of posting it, so the new offsets are
        // in place before the focus rebuild below.
        runnable.run();
        //地图窗口的位置发生变化，重新设焦点区域
        updateFocusArea(false);
    }

    // endregion

    private void setTitleText(String title, String album) {
        // Returns early when detached, because the highlight color needs the context's resources.
        if (!isAdded()) {
            LogUtil2.debug(TAG, "setTitleText 没有isAdded");
            return;
        }

        if (!TextUtils.isEmpty(album)) {
            String songInfo = title + " - " + album;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(songInfo);
            if (highlightSpan == null) {
                highlightSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.cl_text_a1_bgtext));
            }
            // The span starts two characters after the title, so it covers the space and the text
            // that follow the dash. Example: title "Song" and album "Artist" give "Song - Artist"
            // (13 chars), and indices 6 to 13, " Artist", are colored.
            builder.setSpan(highlightSpan, title.length() + 2, songInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            musicTitle.setText(builder);
        } else {
            musicTitle.setText(title);
        }
    }


    /**
     * Resets the song area only when the package is not installed and the current list was built
     * for the music view id view_qq; a missing song list wrapper counts as some other view.
     */
    private void checkQqMusicUninstalled() {
        boolean downloaded = AppInstallHelper.INSTANCE.isAppInstalled("com.tencent.qqmusic");
        SongListWrapper wrapper = MusicDataManager.INSTANCE.getSongListWrapper();
        String viewId = wrapper != null ? wrapper.getCurrentMusicView() : null;
        LogUtil2.debug(TAG, "isDownload:", downloaded, ", currentMusicView:", viewId);
        if (!downloaded && "view_qq".equals(viewId)) {
            initialSongView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateNaviCruiseState(isVisibleToUser);
        LogUtil2.debug(TAG, "setUserVisibleHint>>>>" + isVisibleToUser);
        // Before the view exists the hidden-state handling is skipped, since onHiddenChanged uses
        // views and the presenter. Losing visibility also leaves cruise mode.
        if (mViewCreated) {
            onHiddenChanged(!isVisibleToUser);
            if (!isVisibleToUser) {
                BHomeCruiser.getInstance().onBackPressed();
                EnterQuitLogicManager.getmInstance().quitCruiseFollowMode();
            }
        }
        LogUtil2.debug(TAG, "isHomeFragmentHide>>>" + homeFragmentHide);
        // Measurement is posted to run 150 ms later rather than now; when the content view does
        // not exist yet, the activity's root view carries the post. Nothing is posted while
        // homeFragmentHide is set.
        if (!homeFragmentHide && mViewCreated && isVisibleToUser) {
            mContentView.postDelayed(runnable, 150);
        } else if (!homeFragmentHide && isVisibleToUser) {
            getNaviActivity().getmViewWrapper().getRootView().postDelayed(runnable, 150);
        }
    }

    /**
     * Measures all four map and anchor positions, then turns the chosen point into an offset from
     * the screen center for the map controller, with the Y value negated. Example when connected
     * on a 1920x720 display with the anchor at (900, 300): winX = 900 - 960 = -60 and winY = 300 -
     * 360 = -60, so updateMapStatus gets (-60, 60).
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateMapWindowLocations();
            //启动巡航模式，检测应用启动时，检测地图状态，如果地面状态为巡航模式。则启动
            int winX, winY;
            LogUtil2.debug(TAG, "normal window :" + NORMAL_MAP_WINDOW_CENTER_LOC[0] + "," + NORMAL_MAP_WINDOW_CENTER_LOC[1]);
            if (GaldeRaSdk.getInstance().isConnected()) {
                winX = NORMAL_MAP_WINDOW_CENTER_LOC_CONNECTED[0] - DisplayUtil.getInstance().getWidthPixels() / 2;
                winY = NORMAL_MAP_WINDOW_CENTER_LOC_CONNECTED[1] - DisplayUtil.getInstance().getHeightPixels() / 2;
            } else {
                // When not connected, X subtracts half of getAbsoluteHeight and Y half of
                // getAbsoluteWidth, the same arithmetic onResume uses.
                winX = NORMAL_MAP_WINDOW_CENTER_LOC[0] - ScreenUtil.getInstance().getAbsoluteHeight() / 2;
                winY = NORMAL_MAP_WINDOW_CENTER_LOC[1] - ScreenUtil.getInstance().getAbsoluteWidth() / 2;
            }
            LogUtil2.debug(TAG, "normal window :" + NORMAL_MAP_WINDOW_CENTER_LOC[0] + "," + NORMAL_MAP_WINDOW_CENTER_LOC[1]);
            LogUtil2.debug(TAG, "ScreenUtil.getInstance().getAbsoluteHeight() :" + ScreenUtil.getInstance().getAbsoluteHeight() + "," + ScreenUtil.getInstance().getAbsoluteWidth());
            PoiController.getInstance().updateMapStatus(winX, -winY);
            // Cruise follow mode detection starts only after the map status has been set.
            EnterQuitLogicManager.getmInstance().enterCruiseFollowModeDetect();
        }
    };


    /**
     * The four calls can run in any order, because each writes its own static array.
     */
    private void updateMapWindowLocations() {
        //普通地图位置
        updateNormalMapLocation();
        //驾驶态地址位置
        updateDrivingMapLocation();
        //普通锚点位置
        updateNormalAnchorLocation();
        //驾驶态锚点位置
        updateDrivingAnchorLocation();
    }

    /**
     * Returns {0, 0} and leaves the static arrays untouched when the hole view is missing.
     * Example: a hole at (100, 80) in the window, 600x400 px, stores center (400, 280) and extent
     * [100, 700].
     */
    private int[] updateNormalMapLocation() {
        int winX, winY;
        int[] normalLocation = new int[2];
        if (normalMapHole == null) {
            return new int[]{0, 0};
        }
        normalMapHole.getLocationInWindow(normalLocation);
        winX = normalLocation[0] + normalMapHole.getWidth() / 2;
        winY = normalLocation[1] + normalMapHole.getHeight() / 2;

        NORMAL_MAP_WINDOW_CENTER_LOC[0] = winX;
        NORMAL_MAP_WINDOW_CENTER_LOC[1] = winY;

        int[] screenLocation = new int[2];
        normalMapHole.getLocationOnScreen(screenLocation);
        NORMAL_MAP_WINDOW_CENTER_LOC_RECT[0] = normalLocation[0];
        NORMAL_MAP_WINDOW_CENTER_LOC_RECT[1] = NORMAL_MAP_WINDOW_CENTER_LOC_RECT[0] + normalMapHole.getWidth();
        return new int[]{winX, winY};
    }

    /**
     * A missing anchor view stores {0, 0}, because the zero-filled array is written either way.
     */
    private void updateNormalAnchorLocation() {
        int[] anchorLoc = new int[2];
        if (normalAnchorView != null) {
            normalAnchorView.getLocationInWindow(anchorLoc);
        }
        NORMAL_MAP_WINDOW_CENTER_LOC_CONNECTED[0] = anchorLoc[0];
        NORMAL_MAP_WINDOW_CENTER_LOC_CONNECTED[1] = anchorLoc[1];
    }

    private void updateDrivingAnchorLocation() {
        int[] anchorLoc = new int[2];
        if (drivingAnchorView != null) {
            drivingAnchorView.getLocationInWindow(anchorLoc);
        }
        DRIVING_MAP_WINDOW_CENTER_LOC_CONNECTED[0] = anchorLoc[0];
        DRIVING_MAP_WINDOW_CENTER_LOC_CONNECTED[1] = anchorLoc[1];
    }


    /**
     * Works like the normal case, but the vertical point is two thirds of the way down. Example: a
     * hole at (0, 0) of 900x600 px stores (450, 400) and extent [0, 900].
     */
    private int[] updateDrivingMapLocation() {
        int winX, winY;
        int[] drivingLocation = new int[2];
        if (drivingHoleBlock == null) {
            return new int[]{0, 0};
        }
        drivingMapHole.getLocationInWindow(drivingLocation);
        winX = drivingLocation[0] + drivingMapHole.getWidth() / 2;
        winY = drivingLocation[1] + 2 * drivingMapHole.getHeight() / 3;

        DRIVING_MAP_WINDOW_CENTER_LOC[0] = winX;
        DRIVING_MAP_WINDOW_CENTER_LOC[1] = winY;
        int[] screenLocation = new int[2];
        drivingMapHole.getLocationOnScreen(screenLocation);
        DRIVING_MAP_WINDOW_CENTER_LOC_RECT[0] = drivingLocation[0];
        DRIVING_MAP_WINDOW_CENTER_LOC_RECT[1] = DRIVING_MAP_WINDOW_CENTER_LOC_RECT[0] + drivingMapHole.getWidth();
        return new int[]{winX, winY};
    }

    /**
     * Both branches enable the loading dialog; only the home-hidden flag follows visibility. The
     * navi-hidden flag is cleared only when navigation has begun and the page is visible, and in
     * that case the auto-cancel message is sent again.
     */
    private void updateNaviCruiseState(boolean isVisibleToUser) {
        boolean isNaviStart = BaiduNaviSDKManager.getInstance().isNaviBegin();
        if (isVisibleToUser) {
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_TIPS_AUTO_CANCLE);
            LoadingDialogManager.getInstance().setShowEnabled(true);
            LoadingDialogManager.getInstance().setHomeHidden(false);
        } else {
            LoadingDialogManager.getInstance().setShowEnabled(true);
            LoadingDialogManager.getInstance().setHomeHidden(true);
        }

        if (isNaviStart && isVisibleToUser) {
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_TIPS_AUTO_CANCLE);
            LoadingDialogManager.getInstance().setNaviHidden(false);
            //是导航状态
        } else {
            //不是导航状态
            LoadingDialogManager.getInstance().setNaviHidden(true);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        LogUtil2.debug(TAG, "onHiddenChanged>>>" + hidden + "isHomeFragmentHide>>" + homeFragmentHide);

        // Every hide or show reaches the presenter first. Either hidden or the parent-set
        // homeFragmentHide flag takes the hide path, which stops push, voice hints and the loading
        // dialog and clears the image memory cache.
        presenter.onHiddenChanged(hidden);

        if (hidden || homeFragmentHide) {
            HomeFirstScreenPresenter.setPushEnabled(false);
            presenter.onHomeClicked();
            RecommandStatistics.onIdle();
            LoadingDialogManager.getInstance().hide();
            VoiceHintView.getInstance().stopVRHint();
            musicTipsProgress.setVisibility(View.INVISIBLE);
            if (presenter != null) {
                presenter.onPause();
            }
            GlideImgManager.clearMemoryCache(GaldeRaContext.getInstance());
        } else {
            // Show path: push back on, shortcut icons restyled for the current day style, map
            // fragment shown, presenter told music is not playing, voice hint timing restarted.
            HomeFirstScreenPresenter.setPushEnabled(true);
            onUpdateStyle(StyleManager.getRealDayStyle());
            getNaviActivity().getmViewWrapper().showMapFragment();
            presenter.setMusicPlaying(false);
            VoiceHintView.getInstance().startHomeVRHintTiming();
        }

        // When shown, the current song is drawn again; if the error flag is set the method returns
        // here, which also skips initPlayImageState below.
        if (!hidden) {
            SongBean bean = MusicDataManager.INSTANCE.getCurrentSong();
            if (bean != null) {
                if (musicErrorConnection) {
                    return;
                }
                updateSongView(bean);
            }
        }
        initPlayImageState();

    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {
    }

    private ImageView homeIcon;
    private ImageView companyIcon;
    private ImageView favoritesIcon;
    private ViewGroup witCruiseLayout;
    private LinearLayout oneLayout;
    private LinearLayout twoLayout;
    private LinearLayout threeLayout;
    private LinearLayout fourLayout;
    private ViewGroup witNaviLayout;
    private ImageView witIcon;
    private TextView witValueText;
    private TextView witTip;

    /**
     * Set by the parent. While true, onHiddenChanged takes the hide path even when not hidden, and
     * setUserVisibleHint posts no measurement.
     */
    public void setHomeFragmentHide(boolean homeFragmentHide) {
        this.homeFragmentHide = homeFragmentHide;
    }

    private ViewGroup mapInnerBar;
    private TextView witGreenSpeed;
    private TextView witGreenUnit;
    private TextView witGreenTip;

    /**
     * Swaps the three shortcut icons between the light and dark sets. It does nothing until the
     * view exists, and onHiddenChanged calls it with the real day style on show.
     */
    @Override
    protected void onUpdateStyle(boolean dayStyle) {
        if (mViewCreated) {
            if (dayStyle) {
                homeIcon.setImageResource(R.drawable.icon_home_light);
                companyIcon.setImageResource(R.drawable.icon_company_light);
                favoritesIcon.setImageResource(R.drawable.icon_favorites_light);
            } else {
                homeIcon.setImageResource(R.drawable.icon_home_black);
                companyIcon.setImageResource(R.drawable.icon_company_black);
                favoritesIcon.setImageResource(R.drawable.icon_favorites_night);
            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with removeVoiceDialogListener in onDetach.
        VoiceControlPresenter.getInstance().addVoiceDialogListener(this);
    }

    @SuppressLint("SetTextI18n")
    /**
     * 更新普通模式下的视图
     *
     * @param sceneEmptyModel
     */
    private void updateHomeViews(final CardData sceneEmptyModel) {
        // Connection state picks the background URL field, backPic when not connected and
        // backPicWs otherwise, with the matching local drawable as fallback.
        String backgroundPicUrl;
        if (DriveStatsUtil.isNotConnected()) {
            backgroundPicUrl = sceneEmptyModel.backPic;
        } else {
            backgroundPicUrl = sceneEmptyModel.backPicWs;
        }

        final int bgRes = DriveStatsUtil.isNotConnected() ? R.drawable.home_new_1 : R.drawable.home_new_width_1;

        String tipText = sceneEmptyModel.tipText;
        boolean isTiped = false;
        // A tip counts only when tipText is non-empty and not "0"; a tip removes the wake-up
        // wording from the title and content below.
        if (!TextUtils.isEmpty(tipText) && !"0".equals(tipText)) {
            isTiped = true;
        }
        LogUtil2.debug(TAG, "weather bg_img: " + backgroundPicUrl + ", log_extra: " + sceneEmptyModel.logExtra);
        // The literal "offline" skips the network load and shows the local background.
        if (backgroundPicUrl != null && backgroundPicUrl.equals("offline")) {
            opBgImage.setImageResource(bgRes);
        } else {
            RequestOptions options = new RequestOptions();
            options = options.dontAnimate().error(bgRes);
            if (opBgImage.getContext() != null) {
                LogUtil2.debug(TAG, "will refresh home screen img");
                final String imgUrl = backgroundPicUrl;
                // Loads at 70 percent of the view's current size, in RGB_565, at low priority and
                // without the memory cache, falling back to the local drawable on error. Example:
                // a 1000x600 view requests 700x420.
                Glide.with(opBgImage.getContext())
                        .load(backgroundPicUrl)
                        .apply(options)
                        .priority(Priority.LOW)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .skipMemoryCache(true)
                        .override((int) (opBgImage.getWidth() * 0.7), (int) (opBgImage.getHeight() * 0.7))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // Exceptions while setting the drawable are logged and swallowed,
                                // so a failed swap keeps the previous image.
                                try {
                                    LogUtil2.debug(TAG, "home screen big img width=", resource.getIntrinsicWidth(), " height=", resource.getIntrinsicHeight(), " url=", imgUrl);
                                    if (opBgImage != null) {
                                        opBgImage.setImageDrawable(resource);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }

        // refresh scene data for usage
        HomeFirstScreenPresenter.setCurrentScene(sceneEmptyModel);
        // The scene is published to the presenter's static state before the texts change, so click
        // handlers read the scene now on screen.
        final String title = sceneEmptyModel.mTitle;
        final List<CardData.Query2> queries = sceneEmptyModel.queries;

        String iconUrl;
        // The title appends iconUrl when wake-up is supported and no tip is shown, and jumpUrl
        // otherwise; these fields are shown as text here. Empty parts become "", so a title "A"
        // with an empty field shows just "A".
        if (VoiceControlPresenter.getInstance().isSupportWakeUp() && !isTiped) {
            iconUrl = sceneEmptyModel.iconUrl;
        } else {
            iconUrl = sceneEmptyModel.jumpUrl;
        }
        String titleOrTips = (TextUtils.isEmpty(title) ? "" : title) + (TextUtils.isEmpty(iconUrl) ? "" : iconUrl);
        titleText.setText(titleOrTips);
        // With an empty query list, the previous content text and the stored query stay as they
        // were.
        if (!queries.isEmpty()) {

            contentText.setVisibility(View.VISIBLE);
            // 只显示标题，去掉内容
            if (sceneEmptyModel.isNewFusionTitle()){
                // Fusion-title scenes hide the content line, but the first query is still recorded
                // below.
                contentText.setVisibility(View.GONE);
            }
            CardData.Query2 question = queries.get(0);
            LogUtil2.debug(TAG, String.format(Locale.getDefault(), "query.size: %d , first query text: %s", queries.size(), question.queryText));
            if (VoiceControlPresenter.getInstance().isSupportWakeUp() && !isTiped) {
                // The wake-phrase prefix is added only under the same condition that picked
                // iconUrl above.
                contentText.setText("小度小度，" + question.queryText);
            } else {
                contentText.setText(question.queryText);
            }
            HomeFirstScreenPresenter.setCurrentQuery(question.queryText);
        }

        // 天气信息
        final CardData.Weather weather = sceneEmptyModel.weather;
        // Without weather, all three weather texts are hidden. Each missing weather field becomes
        // an empty string, and a temperature gets a degree sign, so "25" shows as "25°".
        if (weather == null) {
            weatherTemperatureText.setVisibility(View.GONE);
            weatherLocationText.setVisibility(View.GONE);
            weatherTypeText.setVisibility(View.GONE);
        } else {
            weatherLocationText.setVisibility(View.VISIBLE);
            weatherTemperatureText.setVisibility(View.VISIBLE);
            weatherTypeText.setVisibility(View.VISIBLE);
            RecommandStatistics.setWeatherInfo(weather);
            final String city = TextUtils.isEmpty(weather.mCity) ? "" : weather.mCity;
            final String temperature = TextUtils.isEmpty(weather.mTemperature) ? "" : weather.mTemperature + "°";
            final String type = TextUtils.isEmpty(weather.mType) ? "" : weather.mType;
            weatherLocationText.setText(city);
            weatherTemperatureText.setText(temperature);
            weatherTypeText.setText(type);
        }
    }


    /**
     * 更新驾驶模式下的视图
     *
     * @param sceneEmptyModel
     */
    private void updateDrivingView(CardData sceneEmptyModel) {

        // Publishes the scene first, as updateHomeViews does; the title and content change only
        // when there is at least one query.
        HomeFirstScreenPresenter.setCurrentScene(sceneEmptyModel);

        final List<CardData.Query2> queries = sceneEmptyModel.queries;
        if (!queries.isEmpty()) {
            CardData.Query2 question = queries.get(0);
            LogUtil2.debug(TAG, String.format(Locale.getDefault(), "query.size: %d , first query text: %s", queries.size(), question.queryText));

            // With wake-up support the title is iconUrl, a full-width comma and the wake phrase;
            // without it, jumpUrl alone. The tip check used in normal mode is not applied here.
            String title = VoiceControlPresenter.getInstance().isSupportWakeUp() ? sceneEmptyModel.iconUrl + "，" + "小度小度" : sceneEmptyModel.jumpUrl;
            drivingTitleText.setText(title);
            drivingContentText.setText(question.queryText);

            HomeFirstScreenPresenter.setCurrentQuery(question.queryText);
        }
    }


    @Override
    public void onDetach() {
        // Cancels and drops the animator so a later startRefreshAnim builds a new one; the
        // presenter is then released and set to null.
        if (refreshAnimator != null) {
            refreshAnimator.cancel();
            refreshAnimator = null;
        }

        if (presenter != null) {
            presenter.onDetach();
            presenter = null;
        }

        VoiceControlPresenter.getInstance().removeVoiceDialogListener(this);
        TraceManager.getInstance().stopTrace();
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil2.debug(TAG, "onResume");
        updateNaviCruiseState(true);

        int winX, winY;
        // Reuses the last measured normal hole center without measuring again; the map offset is
        // pushed only when both offsets are nonzero.
        winX = NORMAL_MAP_WINDOW_CENTER_LOC[0] - ScreenUtil.getInstance().getAbsoluteHeight() / 2;
        winY = NORMAL_MAP_WINDOW_CENTER_LOC[1] - ScreenUtil.getInstance().getAbsoluteWidth() / 2;
        if (winX != 0 && winY != 0) {
            PoiController.getInstance().updateMapStatus(winX, -winY);
        }

        BHomeCruiser.getInstance().onResume();
        setBottomBarStatus(true);
        // The bottom bar is made visible only after the guide has been seen; otherwise its
        // visibility is left as it is.
        if (GaldeRaSettings.getInstance().getHadGuide()) {
            getNaviActivity().getmViewWrapper().setBottomBarVisible(true);
        }
        initPlayImageState();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil2.debug(TAG, "onPause");
        // Leaving the page pauses the cruiser and exits cruise follow mode before the presenter is
        // paused.
        BHomeCruiser.getInstance().onPause();
        EnterQuitLogicManager.getmInstance().quitCruiseFollowMode();

        if (presenter != null) {
            presenter.onPause();
        }
    }

    private ViewGroup drivingMsgPad1;
    private ViewGroup drivingMsgPad2;
    private HoleLayout normalMapHole;
    private View normalHoleBlock;


    @Override
    public void onInitFocusAreas() {
        // Rebuilds with refreshFocus true, so focus moves into this page's default view.
        updateFocusArea(true);
    }

    /**
     * Rebuild that returns focus to the voice area; run from the posted dialog-close callback.
     */
    private void updateFocusAreaDeferred() {
        updateFocusArea(false);
    }


    /**
     * 语音对话框关闭时更新焦点区域
     *
     * @param dialogShowing
     * @param isNaviFragment
     */
    @Override
    public void onVoiceDialogStateChanged(boolean dialogShowing, boolean isNaviFragment) {
        // Nothing happens while the dialog opens; on close, the rebuild is posted to the main
        // looper so it runs after pending UI updates.
        if (dialogShowing) {
            return;
        }
        //在界面更新后更新焦点区域
        MainLooperHandler2.getInstance().post(this::updateFocusAreaDeferred);
    }

    /**
     * 处理焦点区域变更
     */
    public void updateFocusArea(boolean refreshFocus) {

        //界面是否创建，是否可见，用户是否可见
        if (!isViewCreated()
                || isHidden()
                || !getUserVisibleHint()
                || PresenterManager.getInstance().getConversationPresenter().isShowing()) {
            // Skips the rebuild when the view is missing, the page is hidden or not user-visible,
            // or a conversation is on screen; a later mode, visibility or dialog-close event runs
            // it again.
            return;
        }

        // Driving mode: the right button joins the area, after the map hole and the two message
        // pads, only when custom driving state is enabled, and is hidden otherwise.
        if(viewMode != null && viewMode != HomeFirstScreenContract.ViewMode.Normal){
            //驾驶模式
            if (CustomDrivingState.getInstance().isEnabled()){
                rightButton.setVisibility(View.VISIBLE);
                drivingFocusArea = new FocusArea(mContentView, 4);
                drivingFocusArea.addSubView(drivingHoleBlock)
                        .addSubView(drivingMsgPad1)
                        .addSubView(drivingMsgPad2)
                        .addSubView(rightButton)
                        .addSubView(musicPlayButton)
                        .addSubView(musicNextButton)
                        .addSubView(musicImage);
            } else {
                drivingFocusArea = new FocusArea(mContentView, 4);
                drivingFocusArea.addSubView(drivingHoleBlock)
                        .addSubView(drivingMsgPad1)
                        .addSubView(drivingMsgPad2)
                        .addSubView(musicPlayButton)
                        .addSubView(musicNextButton)
                        .addSubView(musicImage);
                rightButton.setVisibility(View.GONE);
            }
            // The driving hole is the default focus and is tried first.
            drivingFocusArea.setDefaultViewFirst(true);
            drivingFocusArea.setDefaultFocusView(drivingHoleBlock);
            //添加焦点区域消失监听器
            drivingFocusArea.addNoFocusAreaListener(this::onDrivingNoFocus);
        } else {
            //普通模式
            if (CustomDrivingState.getInstance().isEnabled()){
                // Normal mode with the right button: it is added before the content text and
                // refresh icon.
                rightButton.setVisibility(View.VISIBLE);
                normalFocusArea = new FocusArea(mContentView, 4);
                normalFocusArea.addSubView(rightButton);
                normalFocusArea.addSubView(contentText).addSubView(refreshImage);
                // 巡航且显示V2X时不添加收藏等按钮到焦点区
                if (!cruiserMode || v2xHidden) {
                    normalFocusArea.addSubView(homeIcon).addSubView(companyIcon).addSubView(favoritesIcon);
                }
                normalFocusArea.addSubView(normalHoleBlock);
                normalFocusArea.addSubView(musicPlayButton)
                        .addSubView(musicNextButton)
                        .addSubView(musicImage);
            } else {
                // Without the button, the map hole comes before the shortcut icons; in the branch
                // above the icons come before the hole.
                normalFocusArea = new FocusArea(mContentView, 4);
                normalFocusArea.addSubView(contentText).addSubView(refreshImage);
                normalFocusArea.addSubView(normalHoleBlock);
                // 巡航且显示V2X时不添加收藏等按钮到焦点区
                if (!cruiserMode || v2xHidden) {
                    normalFocusArea.addSubView(homeIcon).addSubView(companyIcon).addSubView(favoritesIcon);
                }
                normalFocusArea.addSubView(musicPlayButton)
                        .addSubView(musicNextButton)
                        .addSubView(musicImage);
                rightButton.setVisibility(View.GONE);
            }
            normalFocusArea.setDefaultViewFirst(true);
            normalFocusArea.setDefaultFocusView(contentText);
            //添加焦点消失监听器
            normalFocusArea.addNoFocusAreaListener(this::onNormalNoFocus);
        }

        // A new FocusArea is built on every call, while the voice focus chain is fetched once and
        // kept in voiceFocusArea.
        View rootView = mActivity.getmViewWrapper().getRootView();
        if (voiceFocusArea == null) {
            voiceFocusArea = getNaviActivity().mViewWrapper.getFocusChain();
        }

        if (viewMode != null && viewMode != HomeFirstScreenContract.ViewMode.Normal) {
            // The page's area is registered after the shared voice area.
            FocusManager.getInstance().setFocusAreas(voiceFocusArea, drivingFocusArea);
        } else {
            FocusManager.getInstance().setFocusAreas(voiceFocusArea, normalFocusArea);
        }
        // With refreshFocus true, focus goes into the page's default view in the direction the
        // parent reports; with false it goes to the voice focus background view.
        if (refreshFocus) {
            if (viewMode != null && viewMode != HomeFirstScreenContract.ViewMode.Normal) {
                drivingFocusArea.setDefaultViewFirst(true);
                drivingFocusArea.setDefaultFocusView(drivingHoleBlock);
                FocusManager.getInstance().requestFocusInDirection(drivingFocusArea, homeNewFragment.isForward());
            } else {
                normalFocusArea.setDefaultViewFirst(true);
                normalFocusArea.setDefaultFocusView(contentText);
                FocusManager.getInstance().requestFocusInDirection(normalFocusArea, homeNewFragment.isForward());
            }
        } else {
            //重新赋予语音焦点
            voiceFocusArea.setDefaultFocusView(rootView.findViewById(R.id.iv_voice_focus_bg));
            voiceFocusArea.setDefaultViewFirst(true);
            FocusManager.getInstance().requestFocusInDirection(voiceFocusArea, homeNewFragment.isForward());
        }
        // The base-class hook runs last, after the areas are registered.
        super.onInitFocusAreas();
    }

    /**
     * 当焦点区域中没有焦点后滑动事件回调
     *
     * @param key
     * @return
     */
    private boolean onDrivingNoFocus(boolean key) {
        // A true key asks the parent to move to page 1 and returns whether that worked; false is
        // reported as not handled.
        if (key) {
            //向下滑动滑到第二页
            return homeNewFragment.changePage(1);
        }
        return false;
    }

    /**
     * 当焦点区域中没有焦点后滑动事件回调
     *
     * @param key
     * @return
     */
    private boolean onNormalNoFocus(boolean key) {
        // Same as onDrivingNoFocus, registered on the normal-mode area.
        if (key) {
            //向下滑动滑到第二页
            return homeNewFragment.changePage(1);
        }
        return false;
    }

    @Override
    public void onV2xDispalyModel(V2xDisplayModel model) {
        // The two red-light types only speak, and only when both the voice switch and the
        // red-light switch are on; they return before any layout change.
        if (model == null) {
            return;
        }

        boolean isVoiceAvailable = V2xSettings.INSTANCE.getVoiceSwitchEnabled();
        boolean isRushRedAvailable = V2xSettings.INSTANCE.getRushRedEnabled();
        V2xDisplayModel.TYPE type = model.getType();
        if (V2xDisplayModel.TYPE.RUN_RED_LIGHT_ALREADY == type) { //已经闯红灯
            if (isVoiceAvailable && isRushRedAvailable) {
                CarLifeAudioTool.getInstance().getTtsTool().speak("您已经闯红灯");
            }
            return;
        }

        if (V2xDisplayModel.TYPE.RUN_RED_LIGHT_READY == type) { //即将闯红灯
            if (isVoiceAvailable && isRushRedAvailable) {
                CarLifeAudioTool.getInstance().getTtsTool().speak("即将红灯，请减速慢行");
            }
            return;
        }

        // A change in hidden state rebuilds focus, because the shortcut icons are left out of the
        // normal area while cruising with V2X shown.
        if (v2xHidden != model.isHide()) {
            v2xHidden = model.isHide();
            updateFocusArea(true);
        }

        // Hiding clears both V2X layouts whatever the navigation state.
        if (model.isHide()) {
            witCruiseLayout.setVisibility(View.GONE);
            witNaviLayout.setVisibility(View.GONE);
            return;
        }

        // During navigation only the first light model is shown. A green wave shows speed, unit
        // and green tip; any other type shows the plain tip, with a null tip shown as empty.
        if (V2xNavUtil.isNaviStart()) {
            witNaviLayout.setVisibility(View.VISIBLE);

            // Expects at least one light model whenever the model is not hidden.
            V2xLightModel lightModel = model.getLightModels().get(0);
            witIcon.setImageResource(lightModel.getDrawableRes());
            witValueText.setText(lightModel.getValue());
            witValueText.setTextColor(mActivity.getResources().getColor(lightModel.getTextColor()));

            if (model.getType() == V2xDisplayModel.TYPE.GREEN_WAVE) {
                witGreenSpeed.setVisibility(View.VISIBLE);
                witGreenUnit.setVisibility(View.VISIBLE);
                witGreenTip.setVisibility(View.VISIBLE);
                witTip.setVisibility(View.GONE);

                witGreenSpeed.setText(lightModel.getLabel());
                witGreenTip.setText(lightModel.getTip());
            } else {
                witGreenSpeed.setVisibility(View.GONE);
                witGreenUnit.setVisibility(View.GONE);
                witGreenTip.setVisibility(View.GONE);
                witTip.setVisibility(View.VISIBLE);

                witTip.setText(TextUtils.isEmpty(lightModel.getTip()) ? "" : lightModel.getTip());
            }

        } else {
            witCruiseLayout.setVisibility(View.VISIBLE);

            // The cruise layout maps orientation codes to the four slots in the order 4, 1, 2, 3.
            updateWitItem(4, oneLayout, model.getLightModelByOrientation(4));
            updateWitItem(1, twoLayout, model.getLightModelByOrientation(1));
            updateWitItem(2, threeLayout, model.getLightModelByOrientation(2));
            updateWitItem(3, fourLayout, model.getLightModelByOrientation(3));
        }
    }

    /**
     * A missing light for a slot is replaced by a placeholder with the slot's orientation, color
     * code 11 and value "--", so a slot never keeps stale text.
     */
    private void updateWitItem(int orientationType, LinearLayout item,
            V2xLightModel value) {
        ImageView icon = item.findViewById(R.id.wit_icon);
        TextView valueText = item.findViewById(R.id.wit_value);
        if (value == null) {
            value = new V2xLightModel();
            value.setOrientation(orientationType);
            value.setColor(11);
            value.setValue("--");
        }
        icon.setImageResource(value.getDrawableRes());
        valueText.setText(value.getValue());
        valueText.setTextColor(mActivity.getResources().getColor(value.getTextColor()));
    }

    // region media player progress controller

    private MarqueeTextView musicTitle;
    private ImageView musicImage;
    private ImageView musicPlayButton;
    private ImageView musicNextButton;
    private FocusArea voiceFocusArea;

    /**
     * Resets the mini player to its idle look: channel name as title, default cover, zero progress
     * and a state-based play icon. The play and next buttons stay disabled until updateSongView
     * enables them.
     */
    private void initialSongView() {
        LogUtil2.debug(TAG, "initialSongView");
        if (musicTitle != null) {
            setTitleText(getResources().getString(R.string.music_channel_name), "");
        }
        if (musicImage != null) {
            musicImage.setImageDrawable(getResources().getDrawable(R.drawable.home_music_default_ic));
        }
        if (musicProgressBar != null) {
            musicProgressBar.setSupportedProgress(0, true);
        }
        if (musicPlayButton != null) {
            if (MusicController.INSTANCE.isPlaying()) {
                musicPlayButton.setImageResource(R.drawable.music_ic_play_3x);
            } else if (MusicController.INSTANCE.getState() == 1) {
                musicTipsProgress.setVisibility(View.VISIBLE);
            } else {
                musicPlayButton.setImageResource(R.drawable.music_ic_pause_3x);
            }
        }
        disableMusicControls();
    }

    private void disableMusicControls() {
        // Expects findViews to have run; the flag it sets lets enableMusicControls skip redundant
        // work.
        musicPlayButton.setEnabled(false);
        musicNextButton.setEnabled(false);
        musicPlayButton.setAlpha(0.5f);
        musicNextButton.setAlpha(0.5f);
        musicControlsDisabled = true;
    }

    private void enableMusicControls() {
        if (!musicControlsDisabled) {
            return;
        }
        musicPlayButton.setEnabled(true);
        musicNextButton.setEnabled(true);
        musicPlayButton.setAlpha(1f);
        musicNextButton.setAlpha(1f);
        musicControlsDisabled = false;
    }

    private void playNextMusic() {
        MusicController.INSTANCE.nextSong(false, null);
    }

    private void onPlayMusic() {
        // getState() == 1 counts as playing, so a tap in that state pauses; any other state starts
        // playback with an empty argument.
        if (MusicController.INSTANCE.isPlaying() || MusicController.INSTANCE.getState() == 1) {
            LogUtil2.debug(TAG, "onPlayMusic pause");
            MusicController.INSTANCE.pause(false);
            return;
        }
        LogUtil2.debug(TAG, "onPlayMusic play");
        MusicController.INSTANCE.play(false, "", null);

    }

    private void onMusicImageClick() {
        // The open-music message is sent in both branches; the player screen is also shown only
        // for a current song whose title is not the fixed daily string.
        if (isMusicTitleNotDaily() && MusicDataManager.INSTANCE.getCurrentSong() != null) {
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MUSIC_OPEN_MUSIC);
            MusicMainFragment.Companion.showPlayer();
        } else {
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MUSIC_OPEN_MUSIC);
        }
        //存储权限检查
        StoragePermissionHelper.INSTANCE.requestStoragePermission(mActivity, null);
    }

    private void updateSongView(SongBean song) {
        if (song == null) {
            return;
        }
        // Null songs are ignored. The cover comes from the cover URL through Glide at 234x234;
        // without one, from the media URL through LocalPostHelper; without either, a default icon,
        // or a leisure icon when the album id is leisure_local_music.
        LogUtil2.debug(TAG, "updateSongView name=" + song.getName() + " , artistName=" + song.getAlbumArtistName());
        if (musicTitle != null) {
            setTitleText(song.getName(), song.getAlbumArtistName());
        }
        LogUtil2.debug(TAG, "onPlayMusic play");
        if (musicImage != null) {

            if (!TextUtils.isEmpty(song.getCoverUrl())) {
                RequestOptions options = new RequestOptions().format(DecodeFormat.PREFER_RGB_565).dontAnimate().error(R.drawable.home_music_default_ic).placeholder(R.drawable.home_music_default_ic);
                // Image loads run only while the context is a live activity and the fragment is
                // added.
                if (getContext() != null && (getContext() instanceof Activity && !((Activity) getContext()).isDestroyed()) && isAdded()) {
                    Glide.with(getContext()).load(song.getCoverUrl()).apply(options).into(new SimpleTarget<Drawable>(234, 234) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (musicImage != null) {
                                musicImage.setImageDrawable(resource);
                            }
                        }
                    });
                }
            } else {//设置为默认图
                if (getContext() != null && (getContext() instanceof Activity && !((Activity) getContext()).isDestroyed()) && isAdded()) {
                    LogUtil2.debug(TAG, "screen fragment media url:", song.getMediaUrl());
                    if (!TextUtils.isEmpty(song.getMediaUrl())) {
                        LocalPostHelper.INSTANCE.load(musicImage, song.getMediaUrl());
                    } else {
                        int iconId = R.drawable.home_music_default_ic;
                        SongListWrapper wrapper = MusicDataManager.INSTANCE.getSongListWrapper();
                        if (wrapper != null && "leisure_local_music".equals(wrapper.getAlbumId())) {
                            iconId = R.drawable.icon_leisure_local;
                        }
                        musicImage.setImageDrawable(getResources().getDrawable(iconId));
                    }
                }
            }
        }
        // Controls are enabled even when the image load was skipped.
        enableMusicControls();
    }
    // endregion

    @Override
    public void onDestroy() {
        LogUtil2.debug(TAG, "onDestroy");
        // Undoes the music, V2X and receiver registrations made in onCreateContentView.
        MusicController.INSTANCE.removeFromList(TAG);
        V2xModelHandler.getInstance().removeDisplayListener(this);
        if (mActivity != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and the catch absorbs it.
            try {
                mActivity.unregisterReceiver(unInstallReceiver);
            } catch (Exception e) {
                //ignore it
            }
        }
        super.onDestroy();
    }


    @Override
    public void handleUIStatus(@NotNull String action, @Nullable Bundle bundle) {
        // Events are dropped when the fragment is detached or the bundle is null; otherwise the
        // work goes to the activity's UI thread.
        if (!isAdded() || getContext() == null || bundle == null) {
            LogUtil2.debug(TAG, "handleUIStatus <!isAdded() || getContext() == null> return");
            return;
        }

        if (getActivity() != null && !getActivity().isDestroyed()) {
            // runOnUiThread runs the work inline when already on the UI thread and posts it
            // otherwise.
            getActivity().runOnUiThread(() -> handleUiStatusInternal(action, bundle));
        }
    }

    private void handleUiStatusInternal(@NotNull String action, @Nullable Bundle bundle) {
        switch (action) {
            // onMusicInited shows the song when the bundle carries one, and otherwise resets to
            // the idle view.
            case "onMusicInited":
                SongBean songData = (SongBean) bundle.getSerializable("songdata");
                if (songData != null) {
                    updateSongView(songData);
                } else {
                    initialSongView();
                }
                break;
            case "onMusicInitedReset":
                initialSongView();
                break;
            case "updateProgress":
                // Missing values default to 0; the max is set before the progress so the bar
                // scales to the new total.
                int progress = bundle.getInt("musicprogress", 0);
                int total = bundle.getInt("musictotal", 0);

                if (musicProgressBar != null) {
                    musicProgressBar.setMax(total);
                    musicProgressBar.setSupportedProgress(progress, true);
                }
                break;

            // Only this action clears the error flag set by the error observer.
            case "updateSong":
                LogUtil2.debug(TAG, "handleUIStatus UI_STATUS_UPDATESONG");
                SongBean nowSong = (SongBean) bundle.getSerializable("songdata");
                if (nowSong != null) {
                    updateSongView(nowSong);
                    enableMusicControls();
                    musicErrorConnection = false;
                }
                break;
            case "updateSongBitmap":
                LogUtil2.debug(TAG, "handleUIStatus UI_STATUS_UPDATESONGBITMAP");
                Bitmap bitmap = (Bitmap) bundle.getParcelable("bitmap");
                // Recycled bitmaps are skipped, since drawing a recycled bitmap throws.
                if (musicImage != null && bitmap != null && !bitmap.isRecycled()) {
                    musicImage.setImageBitmap(bitmap);
                }
                break;
            // Statuses 0, 1 and 2 pick the pause icon, the play icon or the tips spinner. Any
            // other value falls back to controller state, as initPlayImageState does. The spinner
            // is hidden first, so only status 2 or that fallback shows it.
            case "updatePlayStatus":
                int status = bundle.getInt("mucisstatus");
                LogUtil2.debug(TAG, "handleUIStatus UI_STATUS_UPDATEPLAYSTATUS status=" + status);
                if (musicPlayButton != null) {
                    musicTipsProgress.setVisibility(View.INVISIBLE);
                    if (status == 0) {
                        musicPlayButton.setImageResource(R.drawable.music_ic_pause_3x);
                    } else if (status == 1) {
                        musicPlayButton.setImageResource(R.drawable.music_ic_play_3x);
                    } else if (status == 2) {
                        musicTipsProgress.setVisibility(View.VISIBLE);
                    } else {
                        if (MusicController.INSTANCE.isPlaying()) {
                            musicPlayButton.setImageResource(R.drawable.music_ic_play_3x);
                        } else if (MusicController.INSTANCE.getState() == 1) {
                            musicTipsProgress.setVisibility(View.VISIBLE);
                        } else {
                            musicPlayButton.setImageResource(R.drawable.music_ic_pause_3x);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing; connection changes reach this page through updataConnection.
     */
    @Override
    public void connectionChanged() {
    }

    @Override
    public boolean isMapPage() {
        // Always true for this page.
        return true;
    }

    /**
     * Does nothing; song data reaches this page through handleUIStatus instead.
     */
    @Override
    public void refreshMusicInfo(MusicSongModel model) {
    }

    @Override
    public void showMusicInfo(LastMusicMode mode) {
    }

    @Override
    public void updateMusicImage(Bitmap bitmap) {
    }

    @Override
    public void updateMusicStatus(boolean isPlaying) {
    }

    @Override
    public void updateProgress(int progress) {
    }

}
