/*
 * Shows one page of service cards in a two-row, five-column grid under an account header. Each
 * card tap becomes a page, web view, mini-app launch, mirroring session or login flow, after
 * checks on driving, connection, network, login and location. Card data flows from
 * MoreServiceCardData through refreshTask into serviceCards and the adapter. Hot icons from the
 * presenters, message-handler news and preference flags then restyle or badge the ACTIVITY and
 * MALL cards. drivingState and the connection state decide, in drivingRule, which card types the
 * adapter disables. EventBus and the connect listener live with the view, and the message handler
 * lives from initView to onDestroy.
 */
package com.baidu.carlife.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.carlife.R;
import com.baidu.galdera.apps.MirrorManager;
import com.baidu.galdera.apps.MoreServiceCardAdapter;
import com.baidu.galdera.apps.MoreServiceCardData;
import com.baidu.galdera.carsensor.ConnectHandler;
import com.baidu.carlife.config.ConfigManager2;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.galdera.core.common.CommonMsgTransmit;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.core.screen.video.VideoResolutionManager;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.carlife.event.LogoutEvent;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.location.GpsStatusManager;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.logic.GameInfo;
import com.baidu.galdera.logic.permission.PermissionManager;
import com.baidu.carlife.model.KeyServiceCard;
import com.baidu.galdera.model.UserBaseInfoModel;
import com.baidu.carlife.model.VehicleLogoModel;
import com.baidu.carlife.network.VehicleLogoRequest;
import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.galdera.scenemvp.utils.DriveStatsUtil;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.techain.TechainManager;
import com.baidu.carlife.thirdpart.hoticon.listener.HotIconListeners;
import com.baidu.carlife.thirdpart.hoticon.model.HotIcon;
import com.baidu.galdera.thirdpart.hoticon.HotIconPresenter;
import com.baidu.galdera.thirdpart.hoticon.MoreServiceHotIconPresenter;
import com.baidu.galdera.thirdpart.v2x.V2xManager;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.carlife.view.AdapterGridLayout;
import com.baidu.carlife.view.CircularImageView;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.carlife.view.MoreServiceCardView;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.conversation.EndorsementEvent;
import com.baidu.che.codriver.util.GalderaCoreUtil;
import com.baidu.che.codriver.violation.CarViolationManager;
import com.baidu.navi.controller.AccountController;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.util.listener.NetworkListener;
import com.baidu.navisdk.util.logic.BNLocationManager;
import com.baidu.navisdk.util.logic.BNSysLocationManager;
import com.baidu.sapi2.result.GetUserInfoResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.weltedex.aiapps.entry.AiAppLauncher;
import galdera.multi.iov.aipps.common.utils.AppKeyRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Takes connection changes from HotIconPresenter through updateConnect, hot-icon data from
 * MoreServiceHotIconPresenter through updateHotIcon, grid taps through onItemClick and account-row
 * taps through onClick. Most of these end in refreshCardView, showHotIcons or a card action.
 */
public class MoreServiceFragment extends ContentFragment implements View.OnClickListener, HotIconListeners.ConnectListener,
        HotIconListeners.HotIconDataListener, AdapterGridLayout.OnItemClickListener2 {

    private static final boolean FLAG_C = false;
    private static final boolean FLAG_B = false;
    private static final boolean FLAG_A = false;

    private static final String TAG = "MoreServiceFragment#";

    /**
     * Tags handed to loginThen so its callback knows which action to resume after a successful
     * login. They are used only as switch labels inside that callback.
     */
    private static final String SOURCE_85_REFUEL = "FROM_TAB_85_REFUEL";
    private static final String SOURCE_GUIDE = "FROM_TAB_GUIDE";
    private static final String SOURCE_SHOP = "FROM_TAB_SHOP";
    private static final String SOURCE_CAR_QUERY = "FROM_TAB_CAR_QUERY";

    private LinearLayout accountLayout;
    private AdapterGridLayout cardGridLayout;

    private HomeNewFragment3 homeFragment;

    private CircularImageView portraitView;
    private TextView usernameView;
    /**
     * Set by showLoading and cleared by stopLoading, so the shared loading dialog is dismissed
     * here only when this fragment opened it. onResume, onStop and onHiddenChanged all call
     * stopLoading.
     */
    private boolean loadingShown = false;
    private View leftButton;
    private View rightButton;

    /**
     * Registered with TouchMessageDispatcher and NetworkListener in initView and removed in
     * onDestroy. It is also the handler on which showHotIcons posts its delayed icon updates.
     */
    private ServiceMessageHandler handler = new ServiceMessageHandler();

    /**
     * Last login state this fragment recorded. The login callbacks set it to true, and
     * onHiddenChanged re-reads NaviAccountUtils and refreshes the header only when the two differ.
     */
    private boolean mIsLogin;

    /**
     * Vehicle channel ids filled by initChannelWhitelist. A match with AppInfo.getVehicleChannel()
     * puts launchAiApp, openCarPage and enterJiaYou through the same restricted checks as an
     * enabled LexusManager.
     */
    private ArrayList<String> supportedChannels = new ArrayList<>();

    /**
     * Which face the MALL card shows: true after showMallFavIcon, false after showMallPhoneIcon.
     * MALL taps, onMallEvent and applyShopRedPoint all branch on it.
     */
    private boolean mallFavorite = false;

    private boolean connectionPending = false;
    /**
     * Read only by openService: with an empty argument it clicks the SWAN_APP card view, but only
     * while this is true.
     */
    private boolean swanAppPending = false;

    /**
     * Set by updateCardIcon once a hot icon has been applied to a card. initViewData then skips
     * its default MALL and ACTIVITY icons so it does not overwrite the hot icon.
     */
    private boolean activityHandled = false;

    /**
     * First hot icon passed to showHotIcon, kept together with its loaded bitmap. While it is
     * non-null, connect and visibility changes re-apply it directly. The network-change message
     * refetches hot icons only while it is null.
     */
    private HotIcon hotIconModel;

    /**
     * Read once at construction, with 0 as the default. It is appended to the guide login
     * statistic names: a count of 2 gives ACCOUNTGUIDESUCCESS_2 or ACCOUNTGUIDEIGNORE_2.
     */
    private int accountGuideCount = PreferenceUtil2.getInstance().getInt("ACCOUNT_GUIDE_COUNT", 0);

    private CommonDialog connectDialog;

    private MoreServiceCardAdapter serviceCardAdapter;

    /**
     * Backing list given to serviceCardAdapter. refreshTask clears and refills this same instance
     * before notifyDataSetChanged, and hasCard searches it.
     */
    private List<KeyServiceCard> serviceCards = new ArrayList<>();

    /**
     * Upper focus area holding the account row. It is built once in updateFocusAreas.
     */
    private FocusArea mFocusUpArea;
    /**
     * Lower focus area holding the grid children, and the paging buttons when LexusManager is
     * enabled. refreshTask nulls it so updateFocusAreas rebuilds it over the new child views.
     */
    private FocusArea focusDownArea;

    /**
     * Singleton taken at field initialisation; the constructor attaches this fragment to it as the
     * hot-icon data listener.
     */
    private MoreServiceHotIconPresenter hotIconManager = MoreServiceHotIconPresenter.Companion.getInstance();

    /**
     * Page of MoreServiceCardData shown here. It comes from the countPageMoreService argument and
     * stays 0 when there are no arguments.
     */
    private int countPage = 0;

    /**
     * Changed only by driving() and stopDriving(). Each calls drivingRule only when the value
     * actually flips.
     */
    private boolean drivingState = false;

    /**
     * Cache for the CAR_BACK_VEHICLE image. mVehicleChannel is the channel last requested,
     * vehicleImageRequest is that request, and vehicleImageUrl stays null until its response
     * arrives.
     */
    private String mVehicleChannel;
    private VehicleLogoRequest vehicleImageRequest;
    private String vehicleImageUrl;

    /**
     * Filled lazily by openOilPage from ConfigManager2 and registered with AppKeyRegistry on that
     * first fill.
     */
    private String oilAiAppKey;

    /**
     * Runs before any view exists, so hot-icon data can reach updateHotIcon early. That method
     * only stores the list and checks the activity before using it.
     */
    public MoreServiceFragment() {
        initChannelWhitelist();
        hotIconManager.attachView(this);
    }

    /**
     * Applies a response only if the fragment is still added, a model came back, and the request's
     * channel still equals the current vehicle channel. A response for an older channel is
     * dropped, so a later vehicle does not get an earlier vehicle's image.
     */
    private BaseJsonRequest.NetWorkResponseListener vehicleResponseListener = new BaseJsonRequest.NetWorkResponseListener() {
        @Override
        public void onNetWorkResponse(int errorCode) {
            if (!isAdded()) {
                return;
            }
            LogUtil2.debug(TAG, "updateVehicleImage onNetWorkResponse");
            if (vehicleImageRequest == null || vehicleImageRequest.getVehicleLogoModel() == null) {
                return;
            }
            VehicleLogoModel model = vehicleImageRequest.getVehicleLogoModel();
            String channel = vehicleImageRequest.getVehicleChannel();
            if (!CommonParams.vehicleChannel.getVehicleChannel().equals(channel)) {
                return;
            }
            vehicleImageUrl = model.url;
            serviceCardAdapter.updateCardIcon("CAR_BACK_VEHICLE",
                    vehicleImageUrl, getStringUtil(R.string.home_card_exit_vehicle));
        }
    };

    private void initChannelWhitelist() {
        supportedChannels.add("20082103");
        supportedChannels.add("20042100");
        supportedChannels.add("20042101");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.more_service_page, null);
        // Casts the parent straight to HomeNewFragment3: any other parent type throws here. A null
        // parent leaves homeFragment null, which updateFocusAreas checks before paging.
        homeFragment = ((HomeNewFragment3) getParentFragment());
        if (getArguments() != null) {
            countPage = getArguments().getInt("countPageMoreService");
        }
        // Paired with removeConnectListener in onDestroyView.
        HotIconPresenter.Companion.getInstance().addConnectListener(this);
        // Order matters: initViewData returns at once while serviceCardAdapter is null, and
        // initView is what creates the adapter.
        initView();
        initViewData();
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil2.debug(TAG, "MoreServiceFragment onResume");
        // Drops a loading dialog left over from a launch started before the fragment was paused.
        stopLoading();

        refreshCardView();
        refreshAccountInfo();
        // Focus areas are set up only when the content view is actually on screen.
        if (mContentView != null && mContentView.isShown()) {
            onInitFocusAreas();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus registration follows the view, from here until onDestroyView. onCarQuery and
        // logout are delivered only in that window.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HotIconPresenter.Companion.getInstance().removeConnectListener(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. It passes fromSystem false, so if the car is disconnected and no
     * one is logged in, login starts without resuming the query afterwards.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onCarQuery(EndorsementEvent endorsementEvent) {
        LogUtil2.debug(TAG, "onCarQuery");
        openViolationQuery(false);
    }

    /**
     * Refreshes the header, which now reads as logged out, with the default portrait.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void logout(LogoutEvent event) {
        LogUtil2.debug(TAG, "logout");
        refreshAccountInfo();
    }

    private void stopLoading() {
        if (loadingShown) {
            loadingShown = false;
            LoadingDialogManager.getInstance().dismiss();
        }
    }
    
    @Override
    protected void onInitView() {
    }

    @Override
    protected void onUpdateOrientation(int orientation) {
    }

    @Override
    protected void onUpdateStyle(boolean isFullScreen) {
    }

    private void initView() {
        // The paging buttons may be absent from the layout; the disconnect message checks them for
        // null, but updateFocusAreas uses them directly when LexusManager is enabled.
        leftButton = mContentView.findViewById(R.id.btn_left);
        rightButton = mContentView.findViewById(R.id.btn_right);
        accountLayout = (LinearLayout) mContentView.findViewById(R.id.ll_account_layout);
        portraitView = (CircularImageView) mContentView.findViewById(R.id.civ_portrait);
        usernameView = (TextView) mContentView.findViewById(R.id.tv_username);
        accountLayout.setOnClickListener(this);
        if (handler != null) {
            TouchMessageDispatcher.addListener(handler);
            NetworkListener.registerMessageHandler(handler);
        }
        cardGridLayout = mContentView.findViewById(R.id.card_root_layout);
        // The grid is fixed at 2 rows by 5 columns, and the adapter is built with the same 2 and
        // 5.
        cardGridLayout.setColumnCount(5);
        cardGridLayout.setRowCount(2);
        serviceCardAdapter = new MoreServiceCardAdapter(cardGridLayout,
                serviceCards, 2, 5);
        cardGridLayout.setOnItemClickListener(this);
        cardGridLayout.setAdapter(serviceCardAdapter);
    }

    /**
     * Reuses the cached URL when the channel has not changed since the last request; otherwise it
     * records the new channel and sends a request, whose reply arrives in vehicleResponseListener.
     * Example: after channel A has been answered, a second call with A sets the icon directly,
     * while a call with B starts a new request. A cached empty URL sets nothing, and a call for A
     * before its reply arrives, while the URL is still null, requests again.
     */
    private void updateVehicleImage() {
        if (!GaldeRaSdk.getInstance().isConnected() || !hasCard("CAR_BACK_VEHICLE")) {
            return;
        }
        String channel = CommonParams.vehicleChannel.getVehicleChannel();
        if (channel.equals(mVehicleChannel) && vehicleImageUrl != null) {
            LogUtil2.debug(TAG, "updateVehicleImage last channel", channel);
            if (getActivity() == null || getActivity().isDestroyed()
                    || "".equals(vehicleImageUrl)) {
                return;
            }
            serviceCardAdapter.updateCardIcon("CAR_BACK_VEHICLE", vehicleImageUrl, getStringUtil(R.string.home_card_exit_vehicle));
        } else {
            LogUtil2.debug(TAG, "updateVehicleImage request channel", channel);
            mVehicleChannel = channel;
            vehicleImageRequest = new VehicleLogoRequest();
            vehicleImageRequest.registerResponseListener(vehicleResponseListener);
            vehicleImageRequest.setVehicleChannel(mVehicleChannel);
            vehicleImageRequest.toGetRequest();
        }
    }

    /**
     * Rebuilds the grid from the countPage data, then re-applies the stored hot icons and the
     * driving rules to the newly bound cards. It finally rebuilds the lower focus area if one
     * existed, so focus refers to the current children.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {

            LogUtil2.debug(TAG, "updataRunnable " + mViewCreated);

            // A run that was delayed while the view did not exist does nothing if the view is
            // still missing when it fires.
            if (!mViewCreated) {
                return;
            }

            serviceCards.clear();
            List<KeyServiceCard> list = MoreServiceCardData.getInstance().getPageData(countPage);
            serviceCards.addAll(list);
            serviceCardAdapter.notifyDataSetChanged();

            showHotIcons();

            drivingRule();

            if (null != focusDownArea) {
                focusDownArea = null;
                updateFocusAreas();
            }
        }
    };

    /**
     * With a view, runs refreshTask on the UI executor at once. Without one, it cancels any
     * pending run and posts a new one 300 ms later, so calls made before the view exists collapse
     * into one delayed run.
     */
    public void refreshCardView() {
        if (mViewCreated) {
            ThreadManager.getInstance().getUiExecutor().execute(refreshTask);
        } else {
            ThreadManager.getInstance().getUiExecutor().cancel(refreshTask);
            ThreadManager.getInstance().getUiExecutor().executeDelayed(refreshTask, 300L);
        }
    }

    /**
     * Exact match on card type. It returns false on an empty list, for example before refreshTask
     * has filled serviceCards.
     */
    private boolean hasCard(String typeAiApp) {
        for (KeyServiceCard card : serviceCards) {
            if (card.getType().equals(typeAiApp)) {
                return true;
            }
        }
        return false;
    }

    private void showMallFavIcon() {
        if (!hasCard("MALL")) {
            return;
        }
        mallFavorite = true;
        // The favourites face: resource and label replace whatever icon the MALL card had. Both
        // face methods do nothing when this page has no MALL card, and then mallFavorite keeps its
        // old value.
        serviceCardAdapter.updateCardRes("MALL", R.drawable.more_service_icon_fav_3x, R.string.more_service_fav);
    }

    private void showMallPhoneIcon() {
        if (!hasCard("MALL")) {
            return;
        }
        mallFavorite = false;
        serviceCardAdapter.updateCardRes("MALL", R.drawable.more_service_icon_phone, R.string.more_service_phone);
    }

    /**
     * Sets the default MALL and ACTIVITY icons unless a hot icon already did. Called right after
     * initView, when serviceCards may still be empty, in which case hasCard turns both updates
     * into no-ops.
     */
    private void initViewData() {
        LogUtil2.debug(TAG, "initViewData");

        if (serviceCardAdapter == null) {
            return;
        }

        if (!activityHandled) {
            showMallFavIcon();
            if (hasCard("ACTIVITY")) {
                serviceCardAdapter.updateCardRes("ACTIVITY", R.drawable.more_service_icon_activity_3x, R.string.more_service_yunying);

            }
        }

        checkSwanAppCard();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts a hot-icon fetch; its result comes back through updateHotIcon or
        // updateHotIconFailure.
        hotIconManager.refresh();
    }

    private void checkSwanAppCard() {
        hasCard("SWAN_APP");
    }

    /**
     * The preference defaults to true, so the SWAN_APP badge shows until the key is stored as
     * false. Any shown badge also lights the home red point.
     */
    private void updateAiAppRedPoint() {
        boolean aiAppRedpointVisible = PreferenceUtil2.getInstance().getBoolean("red_point_for_aiapp_key", true);
        serviceCardAdapter.setCardBadge("SWAN_APP", aiAppRedpointVisible);
        if (aiAppRedpointVisible) {
            updateRedPointDisplay();
        }
    }

    /**
     * The preference is read on the calling thread, and the badge is applied through
     * runOnUiThread, so this may be called from any thread.
     */
    private void updateVideoSettingRedPoint() {
        boolean visible = PreferenceUtil2.getInstance().getBoolean("red_point_for_video_setting_key", true);
        getNaviActivity().runOnUiThread(() -> {
            applyVideoSettingRedPoint(visible);
        });
    }

    private void applyVideoSettingRedPoint(boolean visible) {
        serviceCardAdapter.setCardBadge("DISPLAY_SETTING", visible);
        if (visible) {
            updateRedPointDisplay();
        }
    }

    private void updateShopRedPoint() {
        boolean visible = PreferenceUtil2.getInstance().getBoolean("red_point_for_shop_key", true);
        getNaviActivity().runOnUiThread(() -> applyShopRedPoint(visible));
    }

    /**
     * With the favourites face, the flag sets or clears the MALL badge, and true also lights the
     * home red point. With the phone face, true lights the discover red point instead, and false
     * changes nothing.
     */
    private void applyShopRedPoint(boolean shopRedpointVisible) {
        if (mallFavorite) {
            serviceCardAdapter.setCardBadge("MALL", shopRedpointVisible);
            if (shopRedpointVisible) {
                updateRedPointDisplay();
            }
        } else {
            if (shopRedpointVisible) {
                getNaviActivity().getmViewWrapper().showDiscoverRedPoint();
            }
        }
    }

    private void updateRedPointDisplay() {
        getNaviActivity().getmViewWrapper().showHomeRedPoint();
    }

    /**
     * careAbout lists the three message ids this handler subscribes to. handleMessage also has a
     * case, 5555, that it logs as a network change: when the network is available and no hot icon
     * is held yet, it asks the presenter to refetch.
     */
    public class ServiceMessageHandler extends MessageHandler {
        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_HOME_ACT_AREA_NEWEST);
            addMsg(CommonParams.MSG_HOME_OVER_VALUE_NEWEST);
            addMsg(CommonParams.MSG_CONNECT_STATUS_DISCONNECTED);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CommonParams.MSG_HOME_ACT_AREA_NEWEST:
                    onActivityEvent();
                    break;
                case CommonParams.MSG_HOME_OVER_VALUE_NEWEST:
                    onMallEvent();
                    break;
                case 5555:
                    if ((AppInfo.getInstance().isNetworkAvailable())) {
                        LogUtil2.debug(TAG, "MSG_TYPE_NET_WORK_CHANGE: isNetworkAvailable");
                        if (hotIconModel == null) {
                            hotIconManager.refresh();
                        }
                    }
                    break;
                // On disconnect the paging buttons are hidden; updateFocusAreas shows them again
                // only while LexusManager is enabled.
                case CommonParams.MSG_CONNECT_STATUS_DISCONNECTED:
                    if (leftButton != null)
                        leftButton.setVisibility(View.GONE);
                    if (rightButton != null)
                        rightButton.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Only sets the badge. The ACTIVITY tap clears it and calls GameInfo.clearNews.
     */
    private void onActivityEvent() {
        if (GameInfo.getInstance().getHasNews()) {
            serviceCardAdapter.setCardBadge("ACTIVITY", true);
            updateRedPointDisplay();
        }
    }

    /**
     * Over-value news always badges MALL. Shop mini-app news badges MALL and lights the home red
     * point with the favourites face, or lights the discover red point with the phone face.
     */
    private void onMallEvent() {
        if (GameInfo.getInstance().getOverValueHasNews()) {
            serviceCardAdapter.setCardBadge("MALL", true);
        }

        if (GameInfo.getInstance().getShopAiAppHasNews()) {
            if (mallFavorite) {
                serviceCardAdapter.setCardBadge("MALL", true);
                updateRedPointDisplay();
            } else {
                getNaviActivity().getmViewWrapper().showDiscoverRedPoint();
            }
        }
    }

    /**
     * Checks run in a fixed order: network, then the restricted-channel checks (driving, launcher
     * override), then login, location permission and GPS. Only after all of them does it show
     * loading and open the app. A missing login goes to loginThenLaunch, which calls this method
     * again after success, so the later checks still run. A permission request or the GPS dialog
     * ends the attempt, and neither of them resumes the launch.
     */
    private void launchAiApp(KeyServiceCard card) {
        if (!AppInfo.getInstance().isNetworkAvailable()) {
            ToastUtil2.showToast(R.string.network_unconnected);
            return;
        }

        if (LexusManager.getInstance().isEnabled()
                || GaldeRaSettings.getInstance().isLauncherOverride()
                || supportedChannels.contains(AppInfo.getVehicleChannel())) {
            if (LexusManager.getInstance().isDriving()) {
                ToastUtil2.showToast(R.string.lexus_toast_driving);
                return;
            }

            if (GaldeRaSettings.getInstance().isLauncherOverride()) {
                ToastUtil2.showToast("该功能仅支持单机状态下使用，如需使用请先断开连接");
                return;
            }
        }

        if (!NaviAccountUtils.getInstance().isLogin()) {
            if (GaldeRaSdk.getInstance().isConnected()) {
                ToastUtil2.showToast(R.string.need_login_first);
            }

            loginThenLaunch(card);
            return;
        }

        if (!PermissionHelper.getInstance().checkPermissionsVarargs(getContext(), com.yanzhenjie.permission.runtime.Permission.Group.LOCATION)) {
            requestLocationPermission(com.yanzhenjie.permission.runtime.Permission.Group.LOCATION);
        } else {
            boolean gpsEnable = false;
            GpsStatusManager gpsStatusManager = GpsStatusManager.getInstance();
            BNLocationManager locationManager = BNSysLocationManager.getInstance();
            // GPS counts as on if GpsStatusManager reports it both enabled and available, or if
            // the system location manager reports it enabled. The dialog appears only when both
            // report it off.
            if (gpsStatusManager.isGpsEnabled() && gpsStatusManager.isGpsAvailable()) {
                gpsEnable = true;
            }

            boolean isGpsOpen = locationManager != null && locationManager.isGpsEnabled();
            if (!gpsEnable && !isGpsOpen) {
                CommonDialog dialog = new CommonDialog(getContext())
                        .setTitleText(R.string.dialog_tip)
                        .setContentMessage(R.string.alert_gps_not_open_and_set)
                        .setFirstBtnText(R.string.alert_gps_setting)
                        .setFirstBtnTextColorHighLight()
                        .setSecondBtnText(R.string.alert_know);
                dialog.setOnFirstBtnClickListener(new ClickCallback() {
                    @Override
                    public void onClick() {
                        // If starting the location settings screen throws, a toast is shown
                        // instead.
                        try {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            String popText = GaldeRaContext.getInstance().getString(R.string.navi_status_no_gps);
                            ToastUtil2.showToast(popText);
                        }
                    }
                });
                DialogManager.getInstance().showDialog(dialog);
                return;
            }

            showLoading();

            // The card supplies its own statistic name, so each mini-app card reports its own
            // start event before the launch.
            StatisticManager.onEvent(card.getAiAppStartEvent());

            AiAppLauncher.openAiApp(card.getLocation(), "source_from_more_service_icon");
        }


    }

    @Override
    public void onItemClick(AdapterGridLayout parent, View v, int position) {
        // Closes any open voice conversation first. On embedded builds a disabled card only shows
        // the download dialog; on other builds a disabled card still reaches the switch. Most
        // types check LexusManager.isDriving, while the APP_* types use this class's narrower
        // isDriving.
        KeyServiceCard card = serviceCardAdapter.getCard(position);
        PresenterManager.getInstance().getConversationPresenter().closeConversation(2);
        if (card.getDisabled() && GaldeRaSdk.getInstance().isEmbeddedBuild()) {
            homeFragment.showDownloadGaldeRaDialog();
            return;
        }
        switch (card.getType()) {
            case "CAR_BACK_VEHICLE":
                StatisticManager.onEvent("BACK_HU_0001", "BACK_HU_0001");
                onBackVehicle();
                break;
            case "DISPLAY_SETTING":
                openVideoSettings(false);
                break;
            case "RESCUE":
                openRescuePage();
                break;
            case "TRAFFIC_VIOLATIONS":
                openViolationQuery(true);
                break;

            case "PARKING":
                showFragment(546, null);
                TechainManager.getInstance().addTag("更多服务_找车位");
                break;

            case "AI_APP":
                launchAiApp(card);
                break;
            case "H5":
                if (LexusManager.getInstance().isDriving()) {
                    LexusManager.getInstance().showDrivingToast();
                    return;
                }
                StatisticManager.onEvent(card.getAiAppStartEvent());
                openWebView(3, 564, card.getTitle(), card.getLocation());
                break;

            case "ACTIVITY":
                // The badge and news flag are cleared before the driving check, so a tap while
                // driving still removes the red point.
                serviceCardAdapter.setCardBadge("ACTIVITY", false);
                GameInfo.getInstance().clearNews();
                if (LexusManager.getInstance().isDriving()) {
                    LexusManager.getInstance().showDrivingToast();
                    return;
                }

                // The activity page opens only when disconnected; while connected the tap ends
                // with a toast.
                if (GaldeRaSdk.getInstance().isConnected()) {
                    ToastUtil2.showToast(R.string.violation_drive);
                } else {
                    openActivityWebView();

                    TechainManager.getInstance().addTag("更多服务_运营专区");
                }
                break;
            case "MALL":
                // The action follows the card's current face: favourites opens the sale page, and
                // the phone face opens the menu page.
                if (mallFavorite) {
                    openMallPage();
                } else {
                    openMenuPage();
                }
                break;
            case "SETTINGS":
                if (LexusManager.getInstance().isDriving()) {
                    LexusManager.getInstance().showDrivingToast();
                    return;
                }

                openV2xPage();
                break;
            case "TUTORIAL":
                StatisticManager.onEvent("VEDIO_0001", "VEDIO_0001");
                if (LexusManager.getInstance().isDriving()) {
                    LexusManager.getInstance().showDrivingToast();
                    return;
                }

                // Blocked while connected unless VivoCarLinkManager reports its service ready, and
                // blocked whenever the launcher override is on.
                if (GaldeRaSdk.getInstance().isConnected()
                        && !VivoCarLinkManager.getInstance().isServiceReady()) {
                    ToastUtil2.showToast(R.string.violation_drive);
                } else if (GaldeRaSettings.getInstance().isLauncherOverride()) {
                    ToastUtil2.showToast(R.string.violation_drive);
                } else {
                    showFragment(624, null);
                }
                break;
            case "VOICE_HELP":
                if (LexusManager.getInstance().isDriving()) {
                    LexusManager.getInstance().showDrivingToast();
                    return;
                }
                showFragment(641, null);
                break;
            case "APP_MANAGER":
                if (isDriving()) {
                    LexusManager.getInstance().showDrivingToast();
                    return;
                } else {
                    // While connected with third-party apps enabled, the manager page is refused
                    // as long as ConnectManager2 is not ready, and the fixed toast explains why.
                    if (GaldeRaSdk.getInstance().isConnected() && !ConnectManager2.getInstance().getReady()
                            && MoreServiceCardData.getInstance().thirdAppEnabled) {
                        ToastUtil2.showToast("该功能需要配合无线转换盒使用");
                        return;
                    }
                    showFragment(676, null);
                }
                break;
            case "APP_BAIDU_MAP": {
                if (isDriving()) {
                    LexusManager.getInstance().showDrivingToast();
                    return;
                }

                MirrorManager.getInstance().startMirror(this, card);
                break;
            }
            case "APP_THIRD": {
                if (isDriving()) {
                    LexusManager.getInstance().showDrivingToast();
                    return;
                }

                if (!GaldeRaSdk.getInstance().isConnected()) {
                    ToastUtil2.showToast("请联机后使用");
                    return;
                }

                // The same not-ready rule applies, except that a card whose title equals the fixed
                // map title string may still start mirroring.
                if (!ConnectManager2.getInstance().getReady() && MoreServiceCardData.getInstance().thirdAppEnabled) {
                    if (!"百度地图".equals(card.getTitle())) {
                        ToastUtil2.showToast("该功能需要配合无线转换盒使用");
                        return;
                    }
                }

                MirrorManager.getInstance().startMirror(this, card);
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_account_layout:
                onAccountClick();
                break;
        }

        // Runs after every click on this listener, including ids not in the switch, and reports
        // status 4001 to the view wrapper.
        getNaviActivity().getmViewWrapper().updateMainDisplayStatus(4001);
    }

    /**
     * Serialises the user base info with Gson for the debug log. Any exception, including one
     * thrown while serialising, is logged rather than rethrown.
     */
    private void logUserInfo() {
        try {
            UserBaseInfoModel model = DriveStatsUtil.getUserBaseInfo();
            LogUtil2.debug(TAG, "userBaseInfo = " + new Gson().toJson(model));
        } catch (Exception e) {
            LogUtil2.error(TAG, "statiscQJYEvent >>> e = " + e);
        }
    }

    /**
     * Besides showing page 519, it cancels the main tips through a message and dismisses every
     * loading dialog, plus any pending ones, whoever opened them.
     */
    private void openMenuPage() {
        StatisticManager.onEvent("HOME_MENU_0001");
        showFragment(519, null);
        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_TIPS_AUTO_CANCLE);
        LoadingDialogManager.getInstance().dismissAll();
        LoadingDialogManager.getInstance().clearPending();
    }

    private void onBackVehicle() {
        CommonMsgTransmit.getInstance().startCarLauncher();

    }

    /**
     * Badge and both news flags are cleared before the driving check. Opening is refused while
     * connected; when disconnected it goes through openSuperSalePage, which also needs the
     * network.
     */
    private void openMallPage() {
        serviceCardAdapter.setCardBadge("MALL", false);
        GameInfo.getInstance().clearOverValueNews();
        GameInfo.getInstance().clearShopAiAppNews();
        if (LexusManager.getInstance().isDriving()) {
            LexusManager.getInstance().showDrivingToast();
            return;
        }

        if (GaldeRaSdk.getInstance().isConnected()) {
            ToastUtil2.showToast(R.string.violation_drive);
        } else {
            StatisticManager.onEvent("DISCOVER_CZYX_0001");
            openSuperSalePage();

            TechainManager.getInstance().addTag("更多服务_超值优惠");
        }
    }

    /**
     * Driving blocks the tap only for a logged-in user, so a logged-out user can still start login
     * while driving. The login uses loginThen(null), so success only refreshes the header.
     */
    private void onAccountClick() {
        StatisticManager.onEvent("DISCOVER_TX_0001");
        if (LexusManager.getInstance().isDriving() && NaviAccountUtils.getInstance().isLogin()) {
            LexusManager.getInstance().showDrivingToast();
            return;
        }
        if (!AppInfo.getInstance().isNetworkAvailable()) {
            ToastUtil2.showToast(R.string.network_unconnected);
            return;
        }
        if (!NaviAccountUtils.getInstance().isLogin()) {
            StatisticManager.onEvent("DISCOVER_TX_0002");
            loginThen(null);
            if (GaldeRaSdk.getInstance().isConnected()) {
                ToastUtil2.showToast(R.string.need_login_first);
            }
        } else {
            StatisticManager.onEvent("DISCOVER_TX_0003");
            NaviAccountUtils.getInstance().openAccountPage();
        }
    }

    /**
     * Refused when the screen is off during a connection while the app is not in the foreground,
     * when offline, or on any restricted channel. On a restricted channel the toast is the driving
     * one if LexusManager reports driving, and the generic one otherwise.
     */
    private void openCarPage() {
        if (ConnectHandler.screenOff && GaldeRaSdk.getInstance().isConnected() && !GaldeRaSettings.getInstance().isForeground()) {
            LogUtil2.debug(TAG, "isScreenOff = " + ConnectHandler.screenOff);
            ToastUtil2.showToast(R.string.aiapp_screen_off);
            return;
        }
        if (!AppInfo.getInstance().isNetworkAvailable()) {
            ToastUtil2.showToast(R.string.network_unconnected);
            return;
        }
        if (LexusManager.getInstance().isEnabled()
                || GaldeRaSettings.getInstance().isLauncherOverride()
                || supportedChannels.contains(AppInfo.getVehicleChannel())) {
            ToastUtil2.showToast(LexusManager.getInstance().isDriving() ?
                    R.string.lexus_toast_driving : R.string.violation_drive);
            return;
        }

        showFragment(530, null);
    }

    /**
     * From a card tap with no resolution known yet, it shows the connect dialog. A launcher start
     * (startFromLauncher true) skips that check and opens page 583 directly.
     */
    private void openVideoSettings(boolean startFromLauncher) {
        LogUtil2.debug("launcher2carlife", "enterVideoSettingLogic");
        if (LexusManager.getInstance().isDriving()) {
            LexusManager.getInstance().showDrivingToast();
        } else {
            StatisticManager.onEvent("DISCOVER_XTSZ_0002");
            if (VideoResolutionManager.getInstance().getResolution() == null && !startFromLauncher) {
                showConnectDialog();
            } else {
                LogUtil2.debug("launcher2carlife", "showFragment TYPE_VIDEO_SETTING");
                showFragment(583, null);
            }
        }
    }

    private void openRescuePage() {
        if (LexusManager.getInstance().isDriving()) {
            LexusManager.getInstance().showDrivingToast();
            return;
        }
        StatisticManager.onEvent("DISCOVER_HJY_0001");
        showFragment(550, null);
        TechainManager.getInstance().addTag("更多服务_呼救援");
    }

    private void openActivityWebView() {
        // The query carries the app version code and a fixed android origin; version code 100
        // gives ?versioncode=100&origin=android.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("https://portal.example/app/act")
                .append("?versioncode=")
                .append(AppInfo.getInstance().getVersionCode())
                .append("&origin=android");
        LogUtil2.debug("WebView", "url: " + stringBuffer.toString());
        openWebView(3, 564, getString(R.string.more_service_yunying), stringBuffer.toString());
    }

    /**
     * The dialog is built once and reused on later calls; its only button dismisses it.
     */
    private void showConnectDialog() {
        if (connectDialog == null) {
            connectDialog = new CommonDialog(getContext());
            connectDialog.setContentMessage("首次设置前，请先将您的手机与车机连接")
                    .setFirstBtnText("确认")
                    .setFirstBtnTextColorHighLight()
                    .setOnFirstBtnClickListener(new ClickCallback() {
                        @Override
                        public void onClick() {
                            dismissDialog(connectDialog);
                        }
                    });
        }
        showDialog(connectDialog);
    }

    /**
     * When connected, it requires login and at least one bound car before the network check, and a
     * missing login always resumes the query through SOURCE_CAR_QUERY. When disconnected, only
     * network and login are checked; fromSystem matters only there, choosing whether the login
     * resumes the query.
     */
    private void openViolationQuery(boolean fromSystem) {
        if (LexusManager.getInstance().isDriving()) {
            LexusManager.getInstance().showDrivingToast();
            return;
        }

        if (GaldeRaSdk.getInstance().isConnected()) {
            if (!NaviAccountUtils.getInstance().isLogin()) {
                loginThen(SOURCE_CAR_QUERY);
                ToastUtil2.showToast(R.string.need_login_first);
                return;
            } else if (!CarViolationManager.getInstance().hasBindCars()) {
                ToastUtil2.showToast(R.string.need_add_car_first);
                return;
            }
        }

        if (!AppInfo.getInstance().isNetworkAvailable()) {
            ToastUtil2.showToast(R.string.network_unconnected);
            return;
        }

        if (!NaviAccountUtils.getInstance().isLogin()) {
            if (fromSystem) {
                loginThen(SOURCE_CAR_QUERY);
            } else {
                loginThen(null);
            }
        } else {
            showFragment(600, null);
            StatisticManager.onEvent("DISCOVER_WZ_0001");
            TechainManager.getInstance().addTag("更多服务_违章查询");
        }
    }

    private void openV2xPage() {
        // The page opens from the init callback, not from this method.
        V2xManager.getInstance().setInitListener(flag -> onV2xCallback(flag));
        V2xManager.getInstance().initV2x(mActivity);
    }

    private void onV2xCallback(boolean flag) {
        showFragment(593, null);
        // The listener clears itself after its first callback, so a later init from elsewhere does
        // not reopen the page through it.
        V2xManager.getInstance().setInitListener(null);
    }

    /**
     * The argument is used only for the rationale check in onDenied; the request always names
     * com.yanzhenjie.permission.runtime.Permission.Group.LOCATION.
     */
    private void requestLocationPermission(String... permissions) {
        PermissionHelper.getInstance().requestPermissions(getNaviActivity(),
                com.yanzhenjie.permission.runtime.Permission.Group.LOCATION,
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied() {
                        // A permanent denial shows the rationale dialog, unless the fragment is
                        // hidden, in which case nothing is shown. Any other denial shows a toast
                        // asking for location permission.
                        if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(getContext(), permissions)) {
                            if (isHidden()) {
                                return;
                            }
                            PermissionManager.getInstance().showRationaleDialog(getNaviActivity(), 4);
                        } else {
                            ToastUtil2.showToast("小度提醒您：请先开启定位权限");
                        }
                    }
                });
    }

    /**
     * Shows loading before the launch. The key is fetched from ConfigManager2 and registered only
     * while it is empty, so an empty config value causes a new lookup on the next call.
     */
    private void openOilPage() {
        showLoading();
        if (TextUtils.isEmpty(oilAiAppKey)) {
            oilAiAppKey = ConfigManager2.getInstance().getOilMiniAppId();
            AppKeyRegistry.registerKey(oilAiAppKey);
        }
        LogUtil2.debug(TAG, "oil_aiapp_key: " + oilAiAppKey);
        AiAppLauncher.enterAiAppsWithPath(oilAiAppKey,
                getStringUtil(R.string.more_service_qujiayou),
                "oil_source_from_normal_icon");
    }

    private void showLoading() {
        loadingShown = true;
        LoadingDialogManager.getInstance().show("加载中...", 3000);
    }

    /**
     * Does not open the page itself: it sends MSG_HOME_OVER_VALUE for whichever handler listens
     * for it.
     */
    private void openSuperSalePage() {
        if (!AppInfo.getInstance().isNetworkAvailable()) {
            ToastUtil2.showToast(R.string.network_unconnected);
        } else {
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_HOME_OVER_VALUE);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mActivity != null) {
            mActivity.openExitAppDialog();
        }
        return true;
    }


    /**
     * Re-entry point for SOURCE_CAR_QUERY after login. Unlike openViolationQuery, the bound-car
     * check applies whether or not the car is connected, and it runs before the network check.
     */
    public void enterWeiZhangAgain() {
        if (LexusManager.getInstance().isDriving()) {
            LexusManager.getInstance().showDrivingToast();
            return;
        }

        if (GaldeRaSdk.getInstance().isConnected() && !NaviAccountUtils.getInstance().isLogin()) {
            loginThen(SOURCE_CAR_QUERY);
            ToastUtil2.showToast(R.string.need_login_first);
            return;
        }

        if (!CarViolationManager.getInstance().hasBindCars()) {
            ToastUtil2.showToast(R.string.need_add_car_first);
            return;
        }

        if (!AppInfo.getInstance().isNetworkAvailable()) {
            ToastUtil2.showToast(R.string.network_unconnected);
            return;
        }

        if (!NaviAccountUtils.getInstance().isLogin()) {
            loginThen(SOURCE_CAR_QUERY);
        } else {
            showFragment(600, null);
        }
    }


    /**
     * Re-entry point for SOURCE_85_REFUEL. It uses the same network, channel and login checks as
     * launchAiApp, has no GPS check, and ends in openOilPage. Both login branches pass
     * SOURCE_85_REFUEL; being connected only adds the toast.
     */
    public void enterJiaYou() {
        if (!AppInfo.getInstance().isNetworkAvailable()) {
            ToastUtil2.showToast(R.string.network_unconnected);
            return;
        }

        if (LexusManager.getInstance().isEnabled()
                || GaldeRaSettings.getInstance().isLauncherOverride()
                || supportedChannels.contains(AppInfo.getVehicleChannel())) {
            if (LexusManager.getInstance().isDriving()) {
                ToastUtil2.showToast(R.string.lexus_toast_driving);
                return;
            }

            if (GaldeRaSettings.getInstance().isLauncherOverride()) {
                ToastUtil2.showToast("该功能仅支持单机状态下使用，如需使用请先断开连接");
                return;
            }
        }

        if (!NaviAccountUtils.getInstance().isLogin()) {
            if (GaldeRaSdk.getInstance().isConnected()) {
                loginThen(SOURCE_85_REFUEL);
                ToastUtil2.showToast(R.string.need_login_first);
            } else {
                loginThen(SOURCE_85_REFUEL);
            }
            return;
        }

        if (!PermissionHelper.getInstance().checkPermissionsVarargs(getContext(), com.yanzhenjie.permission.runtime.Permission.Group.LOCATION)) {
            requestLocationPermission(com.yanzhenjie.permission.runtime.Permission.Group.LOCATION);
        } else {
            openOilPage();
        }
    }


    /**
     * On success it sets mIsLogin, refreshes the header and resumes the action named by source. On
     * failure only the guide source records a statistic. A null or empty source just logs in.
     */
    private void loginThen(String source) {
        AccountController.getInstance().loginIn(new AccountController.IAccountListener() {

            @Override
            public void onLogResult(boolean success) {
                if (success) {
                    mIsLogin = true;
                    refreshAccountInfo();
                    if (!TextUtils.isEmpty(source)) {
                        switch (source) {
                            case SOURCE_CAR_QUERY:
                                enterWeiZhangAgain();
                                break;
                            case SOURCE_85_REFUEL:
                                enterJiaYou();
                                break;
                            case SOURCE_GUIDE:
                                StatisticManager.onEvent("ACCOUNTGUIDESUCCESS_" + accountGuideCount);
                                break;
                            case SOURCE_SHOP:
                                openSuperSalePage();
                                break;
                        }
                    }

                } else {
                    if (!TextUtils.isEmpty(source)) {
                        switch (source) {
                            case SOURCE_GUIDE:
                                StatisticManager.onEvent("ACCOUNTGUIDEIGNORE_" + accountGuideCount);
                                break;
                        }
                    }
                }
            }

        });
    }

    /**
     * Reports the card's login, success and failure events. After a successful login it retries
     * launchAiApp unless a mix-mode connection is active, in which case only the header updates.
     */
    private void loginThenLaunch(KeyServiceCard card) {
        StatisticManager.onEvent(card.getAiAppLoginEvent());
        AccountController.getInstance().loginIn(new AccountController.IAccountListener() {
            @Override
            public void onLogResult(boolean success) {
                if (success) {
                    mIsLogin = true;
                    refreshAccountInfo();
                    StatisticManager.onEvent(card.getAiAppLoginSuccessEvent());
                    if (!MixModeChecker.getInstance().isMixConnected()) {
                        launchAiApp(card);
                    }
                } else {
                    StatisticManager.onEvent(card.getAiAppLoginFailEvent());
                }
            }
        });
    }

    private void refreshAccountInfo() {
        String username = "未登录";
        boolean isLogin = false;
        // An exception from isLogin counts as logged out, which gives the default label and the
        // default portrait.
        try {
            isLogin = NaviAccountUtils.getInstance().isLogin();
        } catch (Exception e) {
        }
        if (isLogin) {
            username = "您好，" + NaviAccountUtils.getInstance().getUserName();
        }
        updatePortrait(isLogin);
        // Requires initView to have run, since usernameView is set there.
        usernameView.setText(username);
    }

    /**
     * Prefers the account's current portrait URL. If there is none, it fetches user info
     * asynchronously; on failure it falls back to the URL stored in preferences under
     * account_portrait_url and loads nothing if that is empty.
     */
    private void updatePortrait(boolean isLogin) {
        LogUtil2.debug(TAG, "updateProtrait isLogin = " + isLogin);
        if (isLogin) {
            String url = NaviAccountUtils.getInstance().getPortraitUrl();
            if (NaviAccountUtils.getInstance().getPortraitUrl() != null) {
                loadPortrait(url);
            } else {
                NaviAccountUtils.getInstance().asyncGetUserInfo(new NaviAccountUtils.AccountCallBack() {
                    @Override
                    public void onSuccess(GetUserInfoResult result) {
                        LogUtil2.debug(TAG, "asyncGetUserInfo onSuccess");
                        if (result != null) {
                            loadPortrait(result.portraitHttps);
                        }
                    }

                    @Override
                    public void onFail() {
                        String url = PreferenceUtil2.getInstance().getString("account_portrait_url", "");
                        LogUtil2.debug(TAG, "asyncGetUserInfo onFail:" + url);
                        if (!TextUtils.isEmpty(url)) {
                            loadPortrait(url);
                        }
                    }
                });
            }
        } else {
            if (portraitView != null) {
                loadPortrait(null);
            }
        }
    }

    /**
     * A null URL loads the default avatar; any other URL shows that avatar as a placeholder while
     * loading. The isAdded check covers the async callbacks, which can return after the fragment
     * is removed.
     */
    private void loadPortrait(String url) {
        if (!isAdded()) {
            return;
        }
        if (url == null) {
            Glide.with(getContext()).asBitmap().load(R.drawable.samsung_app_display_user_icon).into(portraitView);
        } else {
            RequestOptions options = new RequestOptions().dontAnimate().placeholder(R.drawable.samsung_app_display_user_icon);
            Glide.with(getContext()).asBitmap().load(url).apply(options).into(portraitView);
        }
    }

    @Override
    public void onInitFocusAreas() {
        updateFocusAreas();
    }

    /**
     * Runs only while the fragment is visible, created and marked visible to the user. pageIndex
     * is captured when the listeners are attached, so edge paging is relative to that index.
     */
    private void updateFocusAreas() {
        if (homeFragment == null) {
            return;
        }
        final int pageIndex = homeFragment.getPageIndex();
        if (!isHidden() && mViewCreated && getUserVisibleHint()) {

            if (mFocusUpArea == null) {
                mFocusUpArea = new FocusArea(mContentView, 2);
                mFocusUpArea.addSubView(accountLayout);
                mFocusUpArea.setDefaultFocusView(accountLayout);
                mFocusUpArea.setDefaultViewFirst(true);
            }

            if (focusDownArea == null) {
                focusDownArea = new FocusArea(mContentView, 4);
                for (int i = 0; i < cardGridLayout.getChildCount(); i++) {
                    final View subView = cardGridLayout.getChildAt(i);
                    focusDownArea.addSubView(subView);
                }
                focusDownArea.setDefaultFocusView(cardGridLayout.getChildAt(0));
                focusDownArea.setDefaultViewFirst(true);
                focusDownArea.addNoFocusAreaListener(isLeft -> focusNoFocusUp(pageIndex, isLeft));
            }

            // When LexusManager is enabled, the lower area is rebuilt on every call, with both
            // paging buttons ahead of the grid children, and it replaces the area built just
            // above.
            if (LexusManager.getInstance().isEnabled()) {
                focusDownArea = new FocusArea(mContentView, 4);
                leftButton.setVisibility(View.VISIBLE);
                focusDownArea.addSubView(leftButton);
                leftButton.setOnClickListener(view -> onLeftButtonClick(pageIndex, view));
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setOnClickListener(view -> onRightButtonClick(pageIndex, view));
                focusDownArea.addSubView(rightButton);
                for (int i = 0; i < cardGridLayout.getChildCount(); i++) {
                    final View subView = cardGridLayout.getChildAt(i);
                    focusDownArea.addSubView(subView);
                }
                focusDownArea.setDefaultFocusView(cardGridLayout.getChildAt(0));
                focusDownArea.setDefaultViewFirst(true);
                focusDownArea.addNoFocusAreaListener(isLeft -> focusNoFocusDown(pageIndex, isLeft));
            } else {
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
            }

            accountLayout.setFocusable(true);

            // Focus is then requested in the lower area, so the grid rather than the account row
            // is focused first.
            FocusManager.getInstance().setFocusAreas(mFocusUpArea, focusDownArea);
            FocusManager.getInstance().requestFocus(focusDownArea);
            super.onInitFocusAreas();
        }
    }

    /**
     * Called when focus leaves the grid. false goes to the previous page unless this is page 0,
     * and true goes to the next page. Example: pageIndex 0 with false returns false and changes no
     * page.
     */
    private boolean focusNoFocusUp(int pageIndex, boolean isLeftOrTop) {
        if (!isLeftOrTop) {
            if (pageIndex != 0) {
                return homeFragment.changePage(pageIndex - 1);
            }
            return false;
        } else {
            return homeFragment.changePage(pageIndex + 1);
        }
    }

    private void onLeftButtonClick(int pageIndex, View view) {
        homeFragment.changePage(pageIndex - 1);
    }

    private void onRightButtonClick(int pageIndex, View view) {
        homeFragment.changePage(pageIndex + 1);
    }

    /**
     * Same mapping as focusNoFocusUp, but with no page-0 check, so the result is whatever
     * changePage returns.
     */
    private boolean focusNoFocusDown(int pageIndex, boolean isLeftOrTop) {
        if (!isLeftOrTop) {
            return homeFragment.changePage(pageIndex - 1);
        } else {
            return homeFragment.changePage(pageIndex + 1);
        }
    }

    @Override
    public boolean isMapPage() {
        return true;
    }

    @Override
    protected void onUpdateSkin() {
        super.onUpdateSkin();
    }

    /**
     * True if the ENGINE_TYPE config equals the electric constant, or if isElectricVehicle matches
     * the stored vehicle channel.
     */
    public boolean isElectricityPowertype() {
        return GaldeRaSettings.getInstance().getConfig("ENGINE_TYPE") == GaldeRaSettings.ENGINE_TYPE_ELECTRIC
                || isElectricVehicle();
    }

    private void openFoodPage() {
        showFragment(553, null);
        TechainManager.getInstance().addTag("更多服务_找美食");
    }

    private boolean isElectricVehicle() {
        return "20272111".equals(PreferenceUtil2.getInstance().getString("carlifevehicle_channel", ""));
    }

    private void onPlaceholderB() {

    }

    private void onPlaceholderA() {

    }

    /**
     * On becoming visible it rebuilds the grid if it has no children, drops a leftover loading
     * dialog and re-applies the driving rules. It then resyncs the login state and re-applies a
     * held hot icon: the favourites face when connected, showHotIcon otherwise. Last, it refreshes
     * the vehicle image.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil2.debug(TAG, "onHiddenChanged hidden=", hidden, " mViewCreated=", mViewCreated);
        if (!hidden) {

            if (cardGridLayout.getChildCount() == 0) {
                refreshCardView();
            }

            stopLoading();

            drivingRule();

            if (NaviAccountUtils.getInstance().isLogin() != mIsLogin) {
                mIsLogin = NaviAccountUtils.getInstance().isLogin();
                refreshAccountInfo();
            }

            if (hotIconModel != null) {
                if (GaldeRaSdk.getInstance().isConnected()) {
                    showMallFavIcon();
                    getNaviActivity().getmViewWrapper().updateDiscoverIcon();
                } else {
                    showHotIcon(hotIconModel);
                }
            }

            updateVehicleImage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Once the view exists, visibility-hint changes go through onHiddenChanged, so they get
        // the same refresh as show and hide.
        super.setUserVisibleHint(isVisibleToUser);
        if (mViewCreated) {
            onHiddenChanged(!isVisibleToUser);
        }
    }

    @Override
    public void driving() {
        super.driving();
        if (!drivingState) {
            drivingState = true;
            drivingRule();
        }
    }

    /**
     * Removes the handler from both dispatchers and clears its queued messages, including any
     * hot-icon updates still waiting on their 200 ms delay.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            TouchMessageDispatcher.removeListener(handler);
            NetworkListener.unRegisterMessageHandler(handler);
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void stopDriving() {
        super.stopDriving();
        if (drivingState) {
            drivingState = false;
            drivingRule();
        }
    }

    /**
     * Disconnected enables every card. Connected and driving applies the driving set. Connected,
     * not driving and ConnectManager2 not ready applies the vehicle set. Connected, not driving
     * and ready enables every card.
     */
    public void drivingRule() {
        if (GaldeRaSdk.getInstance().isConnected()) {
            if (drivingState) {
                applyDrivingCards();
            } else {
                if (!ConnectManager2.getInstance().getReady()) {
                    applyVehicleCards();
                } else {
                    showAllCards();
                }
            }
        } else {
            showAllCards();
        }
    }

    /**
     * Narrower than LexusManager.isDriving(): true only for a special vehicle channel and only
     * after this fragment has received driving(). Only the APP_* card cases use it.
     */
    private boolean isDriving() {
        return MoreServiceCardData.getInstance().isSpecialVehicleChannel() && drivingState;
    }

    /**
     * SWAN_APP stays usable only when car link is supported and connected. The APP_* types and the
     * adapter's driving flag are added only on special vehicle channels.
     */
    private void applyDrivingCards() {
        if (!mViewCreated) {
            return;
        }

        HashSet<String> disabledTypes = new HashSet<>();
        if (!GalderaCoreUtil.isSupportCarLinkAndConnected()) {
            disabledTypes.add("SWAN_APP");
        }
        disabledTypes.add("DISPLAY_SETTING");
        disabledTypes.add("MALL");
        disabledTypes.add("TRAFFIC_VIOLATIONS");
        disabledTypes.add("ACTIVITY");
        disabledTypes.add("SETTINGS");
        disabledTypes.add("TUTORIAL");
        disabledTypes.add("VOICE_HELP");
        disabledTypes.add("RESCUE");
        disabledTypes.add("AI_APP");
        disabledTypes.add("H5");

        if (MoreServiceCardData.getInstance().isSpecialVehicleChannel()) {
            disabledTypes.add("APP_THIRD");
            disabledTypes.add("APP_MANAGER");
            disabledTypes.add("APP_BAIDU_MAP");
            serviceCardAdapter.setDriving(true);
        }

        serviceCardAdapter.setDisabledTypes(disabledTypes);
    }

    /**
     * Acts only when third-party apps are enabled; otherwise it leaves the adapter untouched.
     */
    private void applyVehicleCards() {
        if (!mViewCreated) {
            return;
        }

        if (MoreServiceCardData.getInstance().thirdAppEnabled) {
            HashSet<String> disabledTypes = new HashSet<>();
            disabledTypes.add("APP_THIRD");
            disabledTypes.add("APP_MANAGER");
            serviceCardAdapter.setDriving(false);
            serviceCardAdapter.setDisabledTypes(disabledTypes);
        }
    }

    private void showAllCards() {
        if (!mViewCreated) {
            return;
        }

        serviceCardAdapter.setDriving(false);
        serviceCardAdapter.enableAll();
    }

    /**
     * Last list received by updateHotIcon, kept so refreshTask can re-apply it after rebuilding
     * the grid.
     */
    private List<HotIcon> hotIcons = null;

    @Override
    public void updateHotIcon(@NotNull List<HotIcon> hotIcons) {
        LogUtil2.debug(TAG, "execupdateHotIcon:" + countPage);
        // The list is ignored if it arrives while the fragment is detached or has no activity.
        if (isDetached() || getActivity() == null) return;

        this.hotIcons = hotIcons;

        showHotIcons();
    }

    /**
     * Matches each icon's iconPos against the activity and mall positions. Mall icons whose jump
     * URL contains special_edition take the special-edition path, and each update is posted on
     * handler 200 ms later instead of being applied at once.
     */
    private void showHotIcons() {
        if (hotIcons != null && hotIcons.size() != 0) {
            for (HotIcon hotIcon : hotIcons) {
                LogUtil2.debug(TAG, hotIcon.toString());
                if (MoreServiceHotIconPresenter.Companion.getActivityIconPos().equals(hotIcon.iconPos)) {
                    handler.postDelayed(() -> showActivityHotIcon(hotIcon), 200);
                } else if (HotIconPresenter.Companion.getMallIconPos().equals(hotIcon.iconPos)) {
                    String jumpUrl = getNonNullString(hotIcon.jumpUrl);
                    if (jumpUrl.contains("special_edition")) {
                        handler.postDelayed(() -> showSpecialHotIcon(hotIcon), 200);
                    } else {
                        handler.postDelayed(() -> showMallHotIcon(hotIcon), 200);
                    }
                }
            }
        }
    }

    @Override
    public void updateHotIconFailure(@NotNull String msg) {
        // No icon is applied on failure; the only fallback is asking GameInfo to refresh.
        LogUtil2.debug(TAG, "update hoticon failure: " + msg);

        GameInfo.getInstance().refresh();
    }

    private void showActivityHotIcon(HotIcon hotIcon) {
        updateCardIcon("ACTIVITY", hotIcon,
                serviceCardAdapter.getCardView("ACTIVITY"), 628);
    }

    private void showSpecialHotIcon(HotIcon hotIcon) {
        showHotIcon(hotIcon);
    }

    private void showMallHotIcon(HotIcon hotIcon) {
        updateCardIcon("MALL", hotIcon,
                serviceCardAdapter.getCardView("MALL"), 630);
    }

    /**
     * hasUpdated compares the icon's updateTime with the time stored in preferences under its
     * iconPos; it is not saved here. While no bitmap is held, this icon becomes hotIconModel and
     * Glide loads its bitmap; when ready, the MALL card takes the favourites face if connected, or
     * else the phone face plus the special-edition icon. Once a bitmap is held, later calls skip
     * loading and show the phone face with the held model, not the argument.
     */
    private void showHotIcon(HotIcon hotIcon) {
        if (hotIcon == null || isDetached() || !isAdded()) {
            return;
        }

        hotIconManager.setConnected(true);
        String iconPosStr = getNonNullString(hotIcon.iconPos);
        String iconUpdateTime = getNonNullString(hotIcon.updateTime);
        String spTime = PreferenceUtil2.getInstance().getString(iconPosStr, "");
        final boolean hasUpdated = !iconUpdateTime.equals(spTime);

        if (hotIconModel == null || hotIconModel.getIconBitmap() == null) {
            hotIconModel = hotIcon;

            RequestOptions options = new RequestOptions().dontAnimate();
            Glide.with(getContext()).applyDefaultRequestOptions(options).asBitmap().load(getNonNullString(hotIcon.iconUrl)).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    hotIconModel.setIconBitmap(resource);
                    getNaviActivity().runOnUiThread(() -> {
                        if (GaldeRaSdk.getInstance().isConnected()) {
                            showMallFavIcon();
                            getNaviActivity().getmViewWrapper().updateDiscoverIcon();
                        } else {
                            showMallPhoneIcon();
                            getNaviActivity().getmViewWrapper().updateSpEditionIcon(hotIcon, hasUpdated);
                        }
                    });
                }
            });
        } else {
            showMallPhoneIcon();
            getNaviActivity().getmViewWrapper().updateSpEditionIcon(hotIconModel, hasUpdated);
        }
    }

    /**
     * activityHandled is set even if the icon is then skipped. The red point shows when updateTime
     * differs from the stored time; for example, a stored empty string against a non-empty
     * updateTime shows it. The card icon changes only when both URL and title are non-empty, and
     * the presenter binding runs only on non-embedded builds.
     */
    private void updateCardIcon(String type, HotIcon hotIcon, MoreServiceCardView cardView, int pos) {
        if (hotIcon == null || cardView == null) {
            return;
        }

        activityHandled = true;

        String iconPosStr = getNonNullString(hotIcon.iconPos);
        String iconUrlStr = getNonNullString(hotIcon.iconUrl);
        String titleStr = getNonNullString(hotIcon.title);
        String iconUpdateTime = getNonNullString(hotIcon.updateTime);
        String spTime = PreferenceUtil2.getInstance().getString(iconPosStr, "");
        final boolean hasUpdated = !iconUpdateTime.equals(spTime);
        if (hasUpdated) {
            cardView.setRedPointVisibility(View.VISIBLE);
            updateRedPointDisplay();
        } else {
            cardView.setRedPointVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(iconUrlStr) || TextUtils.isEmpty(titleStr)) {
            return;
        }

        serviceCardAdapter.updateCardIcon(type, iconUrlStr, titleStr);

        if (!GaldeRaSdk.getInstance().isEmbeddedBuild()) {
            hotIconManager.bindHotIcon(getContext(), hotIcon, cardView, null,
                    3, pos);
        }
    }

    /**
     * Rebuilds the grid first. A held hot icon then takes the favourites face when connected and
     * goes back through showHotIcon when disconnected.
     */
    @Override
    public void updateConnect(boolean isConnected) {
        LogUtil2.debug(TAG, "moreIconupdata updataConnection >>> isConnected: " + isConnected);

        refreshCardView();

        if (hotIconModel != null) {
            if (isConnected) {
                showMallFavIcon();
                getNaviActivity().getmViewWrapper().updateDiscoverIcon();
            } else {
                showHotIcon(hotIconModel);
            }
        }
    }

    /**
     * Parses serviceType as an integer: 1 opens the menu, and 8 opens video settings as a launcher
     * start, skipping the resolution check. Other numbers do nothing, and non-numeric text is
     * caught and logged. An empty or null type instead clicks the SWAN_APP card while
     * swanAppPending is set.
     */
    public void openService(String serviceType) {
        LogUtil2.debug("launcher2carlife", "Moew Service openService param : " + serviceType);
        if (!TextUtils.isEmpty(serviceType)) {
            try {
                int type = Integer.parseInt(serviceType);
                switch (type) {
                    case 1:
                        // 呼出菜单
                        openMenuPage();
                        break;
                    case 8:
                        openVideoSettings(true);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil2.debug(TAG, "openService err : " + e.toString());
            }
        } else {
            if (swanAppPending) {
                View view = serviceCardAdapter.getCardView("SWAN_APP");
                view.callOnClick();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to MirrorManager, since onItemClick starts mirroring with this
        // fragment as the host.
        MirrorManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

}
