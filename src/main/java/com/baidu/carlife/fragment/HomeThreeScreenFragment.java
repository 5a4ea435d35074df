/*
 * Shows one page of a HomeNewFragment3 parent: an account entry with the user's name and portrait,
 * and a card that returns to the car launcher, shown only while connected. Login state is read
 * from NaviAccountUtils on resume, on a LogoutEvent, on visibility changes and after a successful
 * login, and the portrait is loaded through Glide with fallbacks. Each connect sends a vehicle
 * logo request for the current channel unless that channel already has a logo URL. Focus areas for
 * the account entry and the card row are rebuilt on resume, on visibility and on connection
 * changes, and their edge callbacks ask the parent to change page.
 */
package com.baidu.carlife.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.common.CommonMsgTransmit;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.core.mix.MixScreenManager;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.carlife.event.LogoutEvent;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.model.VehicleLogoModel;
import com.baidu.carlife.network.VehicleLogoRequest;
import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.carlife.view.CircularImageView;
import com.baidu.carlife.view.MoreServiceCardView;
import com.baidu.che.codriver.util.GalderaCoreUtil;
import com.baidu.navi.controller.AccountController;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navi.util.StatisticManager;
import com.baidu.sapi2.result.GetUserInfoResult;
import com.baidu.galdera.techain.TechainManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeThreeScreenFragment extends ContentFragment implements View.OnClickListener {
    private static final String TAG = "HomeThreeScreenFragment";
    private LinearLayout accountLayout;
    private CircularImageView portraitView;
    private TextView usernameView;
    private MoreServiceCardView backVehicleCard;
    private View leftButton;
    private ViewGroup cardRootLayout;

    /**
     * Replaced by a new request whenever the channel differs from mVehicleChannel; the listener
     * reads its model and channel.
     */
    private VehicleLogoRequest vehicleLogoRequest;

    /**
     * Channel of the last request sent, compared with CommonParams so that an unchanged channel
     * with a stored URL is not requested again.
     */
    private String mVehicleChannel;
    FocusArea mFocusUpArea;
    FocusArea focusDownArea;
    private String vehicleLogoUrl;
    /**
     * Set true by a successful login callback and resynced in onHiddenChanged; it decides whether
     * the account area takes part in focus navigation.
     */
    private boolean mIsLogin;
    /**
     * Captured by a cast in onCreateContentView; every page-switching callback below calls
     * changePage on it.
     */
    HomeNewFragment3 parentFragment;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.frag_home_three_screen, null);
        parentFragment = (HomeNewFragment3) getParentFragment();
        initView();
        // The first logo request is sent at creation; updataConnection(true) sends another on each
        // connect.
        requestVehicleLogo();
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state can change while the page is away, so the name and portrait are refreshed
        // before focus areas are rebuilt.
        updateUserInfo();
        onInitFocusAreas();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here pairs with unregister in onDestroyView, so LogoutEvent handling only
        // runs while the views it updates exist.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode is needed because updateUserInfo sets view text and starts Glide loads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LogoutEvent event) {
        LogUtil2.debug(TAG, "logout");
        updateUserInfo();
    }

    private BaseJsonRequest.NetWorkResponseListener vehicleLogoListener = new BaseJsonRequest.NetWorkResponseListener() {

        @Override
        public void onNetWorkResponse(int responseCode) {
            // The response can arrive after the fragment has been detached; in that case it is
            // dropped.
            if (!isAdded()) {
                return;
            }
            if (vehicleLogoRequest != null && vehicleLogoRequest.getVehicleLogoModel() != null) {
                VehicleLogoModel vehicleLogo = vehicleLogoRequest.getVehicleLogoModel();
                String vehicleChannel = vehicleLogoRequest.getVehicleChannel();
                // A response is kept only if its channel still matches the global channel.
                // Example: a request is sent for channel A and the channel becomes B before the
                // reply, so equals is false and the URL is not stored.
                if (CommonParams.vehicleChannel.getVehicleChannel().equals(vehicleChannel)) {
                    vehicleLogoUrl = vehicleLogo.url;
                }
            }
        }
    };

    private void initView() {
        leftButton = mContentView.findViewById(R.id.btn_left);

        cardRootLayout = (ViewGroup) mContentView.findViewById(R.id.card_root_layout);

        backVehicleCard = (MoreServiceCardView) mContentView.findViewById(R.id.car_back_vehicle);
        // Stays hidden until updataConnection(true) makes it visible.
        backVehicleCard.setVisibility(View.GONE);
        backVehicleCard.setRes(R.drawable.more_service_icon_back_vehicle_3x,
                getStringUtil(R.string.home_card_exit_vehicle));
        backVehicleCard.setOnClickListener(this);

        accountLayout = (LinearLayout) mContentView.findViewById(R.id.ll_account_layout);
        portraitView = (CircularImageView) mContentView.findViewById(R.id.civ_portrait);
        usernameView = (TextView) mContentView.findViewById(R.id.tv_username);

        accountLayout.setOnClickListener(this);
    }

    private void requestVehicleLogo() {
        // The normal channel sends no logo request.
        switch (CommonParams.vehicleChannel) {
            case VEHICLE_CHANNEL_NORMAL:
                break;
            default:
                // A new request is sent unless the channel is unchanged, a URL is already stored
                // and the card view exists.
                if (CommonParams.vehicleChannel.getVehicleChannel().equals(mVehicleChannel) && vehicleLogoUrl != null && backVehicleCard != null) {
                    if (getActivity() != null && getActivity().isDestroyed()) {
                    }
                } else {
                    // The channel is recorded before sending so that a later call can tell whether
                    // it has changed.
                    mVehicleChannel = CommonParams.vehicleChannel.getVehicleChannel();
                    vehicleLogoRequest = new VehicleLogoRequest();
                    // The listener is registered before toGetRequest so that the response is
                    // delivered to it.
                    vehicleLogoRequest.registerResponseListener(vehicleLogoListener);
                    vehicleLogoRequest.setVehicleChannel(mVehicleChannel);
                    vehicleLogoRequest.toGetRequest();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_back_vehicle:
                StatisticManager.onEvent("BACK_HU_0001", "BACK_HU_0001");
                exitVehicle();
                break;
            case R.id.ll_account_layout:
                StatisticManager.onEvent("DISCOVER_TX_0001");
                // While driving, a logged-in user cannot open the account page; the return skips
                // the display status update at the end of this method.
                if (CustomManager.getInstance().isDriving() && NaviAccountUtils.getInstance().isLogin()) {
                    CustomManager.getInstance().showDrivingToast();
                    return;
                } else {
                    // Offline clicks show a toast and return early, also skipping the display
                    // status update.
                    if (!AppInfo.getInstance().isNetworkAvailable()) {
                        ToastUtil2.showToast(R.string.network_unconnected);
                        return;
                    }
                    if (!NaviAccountUtils.getInstance().isLogin()) {
                        StatisticManager.onEvent("DISCOVER_TX_0002");
                        startLogin(null);
                        // The login page is started in every case, but the need-login toast
                        // appears only while the SDK is connected.
                        if (GaldeRaSdk.getInstance().isConnected()) {
                            ToastUtil2.showToast(R.string.need_login_first);
                        }
                    } else {
                        StatisticManager.onEvent("DISCOVER_TX_0003");
                        NaviAccountUtils.getInstance().openAccountPage();
                    }
                }
                break;
            default:
                break;
        }
        // Reached after the back-vehicle branch, the login or account-page branch and unknown ids;
        // the early returns above never get here.
        getNaviActivity().getmViewWrapper().updateMainDisplayStatus(4001);
    }

    private void openServiceFragment() {
        showFragment(553, null);
        TechainManager.getInstance().addTag("更多服务_找美食");
    }

    private void exitVehicle() {
        CommonMsgTransmit.getInstance().startCarLauncher();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true even when mActivity is null, so the back press is always consumed.
        if (mActivity != null) {
            mActivity.openExitAppDialog();
        }
        return true;
    }

    /**
     * 跳转到登录页面
     */
    private void startLogin(String hint) {
        // Only a successful result updates state; a failed login leaves mIsLogin and the views
        // unchanged.
        AccountController.getInstance().loginIn(new AccountController.IAccountListener() {
            @Override
            public void onLogResult(boolean isLogin) {
                if (isLogin) {
                    mIsLogin = true;
                    updateUserInfo();
                }
            }
        });
    }

    private void updateUserInfo() {
        // The not-logged-in label is the default and is replaced only when isLogin ends up true.
        String username = getContext().getString(R.string.not_logged_in);
        boolean isLogin = false;
        // An exception from isLogin is swallowed and the user is treated as logged out.
        try {
            isLogin = NaviAccountUtils.getInstance().isLogin();
        } catch (Exception e) {
        }
        if (isLogin) {
            // A greeting is prefixed to the account user name.
            username = "您好，" + NaviAccountUtils.getInstance().getUserName();
        }
        updatePortrait(isLogin);

        usernameView.setText(username);
    }

    private void updatePortrait(boolean isLogin) {
        LogUtil2.debug(TAG, "updateProtrait isLogin = " + isLogin);
        if (isLogin) {
            String userPortraitUrl = NaviAccountUtils.getInstance().getPortraitUrl();
            // A known portrait URL is loaded directly; otherwise user info is fetched
            // asynchronously and its HTTPS portrait is used.
            if (NaviAccountUtils.getInstance().getPortraitUrl() != null) {
                loadPortrait(userPortraitUrl);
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
                        // On failure the URL saved in preferences is used; an empty value loads
                        // nothing and leaves the current image in place.
                        String url = PreferenceUtil2.getInstance().getString(
                                "account_portrait_url", "");
                        LogUtil2.debug(TAG, "asyncGetUserInfo onFail:" + url);
                        if (!TextUtils.isEmpty(url)) {
                            loadPortrait(url);
                        }
                    }
                });
            }
        } else {
            // Logged-out users get the placeholder drawable through loadPortrait(null).
            if (portraitView != null) {
                loadPortrait(null);
            }
        }
    }

    private void loadPortrait(String url) {
        // Async account callbacks can arrive after detach, so the load is skipped when the
        // fragment is not added.
        if (!isAdded()) {
            return;
        }
        // The placeholder is the same drawable used for the logged-out image, and dontAnimate
        // stops a fade when it is swapped.
        RequestOptions options = new RequestOptions().dontAnimate().placeholder(R.drawable.more_service_portrait);
        if (url == null) {
            // A null URL loads the placeholder resource itself as the image.
            Glide.with(portraitView.getContext()).asBitmap().apply(options).load(Integer.valueOf(R.drawable.more_service_portrait)).into(portraitView);
        } else {
            Glide.with(portraitView.getContext()).asBitmap().load(url).apply(options).into(portraitView);
        }
    }

    @Override
    public void onInitFocusAreas() {
        updateFocusAreas();
    }

    private void updateFocusAreas() {
        // Areas are built only once the view exists and the page is both unhidden and marked
        // visible to the user.
        if (!mViewCreated || isHidden() || !getUserVisibleHint()) {
            return;
        }

        // Built once and reused; it holds only the account layout.
        if (mFocusUpArea == null) {
            mFocusUpArea = new FocusArea(mContentView, 2);
            mFocusUpArea.addSubView(accountLayout);
            mFocusUpArea.setDefaultFocusView(accountLayout);
            mFocusUpArea.setDefaultViewFirst(true);
        }
        // Built once with every child of the card row in order; the first child becomes the
        // default focus.
        if (focusDownArea == null) {
            focusDownArea = new FocusArea(mContentView, 4);
            for (int i = 0; i < cardRootLayout.getChildCount(); i++) {
                View cardView = cardRootLayout.getChildAt(i);
                focusDownArea.addSubView(cardView);
            }
            // This check keeps an empty card row from making get(0) fail.
            if (focusDownArea.getSubViews() != null && focusDownArea.getSubViews().size() > 0) {
                focusDownArea.setDefaultFocusView(focusDownArea.getSubViews().get(0));
            }
            focusDownArea.setDefaultViewFirst(true);
            // The callback gets a flag from the focus area; handleNoFocusLeft acts only when the
            // flag is false.
            focusDownArea.addNoFocusAreaListener(this::handleNoFocusLeft);
        }

        // When custom mode is on, the down area is rebuilt on every call with the left button
        // placed before the cards. The button becomes the default focus and handleNoFocusRight
        // replaces the earlier callback.
        if (CustomManager.getInstance().isEnabled()) {
            focusDownArea = new FocusArea(mContentView, 4);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(this::onLeftButtonClicked);
            focusDownArea.addSubView(leftButton);
            for (int i = 0; i < cardRootLayout.getChildCount(); i++) {
                View cardView = cardRootLayout.getChildAt(i);
                focusDownArea.addSubView(cardView);
            }
            if (focusDownArea.getSubViews() != null && focusDownArea.getSubViews().size() > 0) {
                focusDownArea.setDefaultFocusView(focusDownArea.getSubViews().get(0));
            }
            focusDownArea.setDefaultViewFirst(true);
            focusDownArea.addNoFocusAreaListener(this::handleNoFocusRight);
        } else {
            leftButton.setVisibility(View.GONE);
        }

        // The account area joins navigation only when mIsLogin is true; in both cases focus starts
        // in the down area.
        if (mIsLogin) {
            accountLayout.setFocusable(true);
            FocusManager.getInstance().setFocusAreas(mFocusUpArea, focusDownArea);
        } else {
            accountLayout.setFocusable(false);
            FocusManager.getInstance().setFocusAreas(focusDownArea);
        }
        FocusManager.getInstance().requestFocus(focusDownArea);
        super.onInitFocusAreas();
    }

    private boolean handleNoFocusLeft(boolean isLeft) {
        if (!isLeft) {
            // Example: if the service is ready the parent moves to page 0, otherwise to page 1.
            // With a true flag this returns false and no page change happens.
            int target = VivoCarLinkManager.getInstance().isServiceReady() ? 0 : 1;
            return parentFragment.changePage(target);
        }
        return false;
    }

    private void onLeftButtonClicked(View view) {
        int target;
        // Page 0 is chosen only when a manufacturer mix connection exists and casting is ready;
        // any other state goes to page 1.
        if (MixModeChecker.getInstance().isManufacturerMixConnected() && MixScreenManager.getInstance().isCastReady()) {
            target = 0;
        } else {
            target = 1;
        }
        parentFragment.changePage(target);
    }

    /**
     * A false flag always moves the parent to page 1; a true flag returns false.
     */
    private boolean handleNoFocusRight(boolean isRight) {
        if (!isRight) {
            return parentFragment.changePage(1);
        }
        return false;
    }

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onUpdateOrientation(int orientation) {
    }

    @Override
    protected void onUpdateSkin() {
        super.onUpdateSkin();
    }

    @Override
    protected void onUpdateStyle(boolean isDayStyle) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The name and portrait are refreshed only when the live login state differs from the
        // cached flag, and that flag is synced first.
        if (NaviAccountUtils.getInstance().isLogin() != mIsLogin) {
            mIsLogin = NaviAccountUtils.getInstance().isLogin();
            updateUserInfo();
        }
        // Reapplies the connection state each time, which can send a logo request and rebuilds
        // focus areas.
        updataConnection(GalderaCoreUtil.isConnected());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint is mapped onto the hidden state, but only after views exist, because
        // onHiddenChanged updates views.
        if (mViewCreated) {
            onHiddenChanged(!isVisibleToUser);
        }
        if (isVisibleToUser){
            onInitFocusAreas();
        }
    }

    @Override
    public void updataConnection(boolean isConnected) {
        super.updataConnection(isConnected);
        LogUtil2.debug(TAG, "updataConnection >>> isConnected: " + isConnected);
        // On connect the logo request is sent and the back-vehicle card is shown; on disconnect it
        // is hidden. Focus areas are rebuilt after either change.
        if (isConnected) {
            requestVehicleLogo();
            backVehicleCard.setVisibility(View.VISIBLE);
        } else {
            backVehicleCard.setVisibility(View.GONE);
        }
        onInitFocusAreas();
    }

    @Override
    public void driving() {
        super.driving();
    }

    @Override
    public void stopDriving() {
        super.stopDriving();
    }

    @Override
    public boolean isMapPage() {
        return true;
    }
}
