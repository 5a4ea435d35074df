/*
 * Hosts the home screen as a ViewPager of child content pages: an optional first-screen page
 * followed by one more-service page for each page counted by MoreServiceCardData.
 * onCreateContentView builds the page list and adapter, initLogic registers a touch-message
 * handler and the bottom-bar click listener, and onActivityCreated wires top-bar icon updates and
 * opens any page requested in the arguments. Connection changes, channel and config messages, and
 * service-list changes rebuild the page list on the main looper, return to page 0 and, two seconds
 * later, pass the connection state to each page. Style, driving and focus calls are forwarded to
 * the child pages, and showDownloadGaldeRaDialog chooses among four lazily built dialogs from
 * network, install and download state.
 */
package com.baidu.carlife.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.baidu.carlife.R;
import com.baidu.galdera.apps.MoreServiceCardData;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.core.mix.MixScreenManager;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.vivo.VivoLauncherManager;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.carlife.logic.home.HomePagerAdapter;
import com.baidu.carlife.multi.audio.InputDispatcher;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.ProcessUtil2;
import com.baidu.carlife.util.RecommendStateManager;
import com.baidu.carlife.view.MainTopBarView;
import com.baidu.galdera.view.PagerIndicator;
import com.baidu.galdera.view.SensitiveViewPage;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.mix.base.factory.MixViewModelFactory;
import com.baidu.mix.samsung.ui.data.ServiceSlot;
import com.baidu.mix.samsung.ui.viewmodel.ContainerViewModel;
import com.baidu.navi.cruise.control.EnterQuitLogicManager;
import com.baidu.galdera.fragment.HomeContentFragment;
import com.baidu.galdera.fragment.HomeFirstScreenFragment;
import com.baidu.navi.fragment.BaseFragment;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.vivo.car.networking.MessageCallback;

import java.util.ArrayList;
import java.util.List;

public class HomeNewFragment3 extends HomeContentFragment {
    private static final String TAG = "GalderaHomeFragment#";
    public static final String ARGS_PAGE_ID = "pageid";
    public static final String ARGS_PARAMS = "params";

    private MainTopBarView topBarView;
    private SensitiveViewPage viewPager;
    private PagerIndicator pageIndicator;
    private MessageHandler mHandler;
    private boolean mIsMapLocated;
    private HomePagerAdapter pagerAdapter;
    private HomeFirstScreenFragment firstScreenFragment;
    private ContainerViewModel containerViewModel;
    private CommonDialog networkDialog;
    private CommonDialog reconnectDialog;
    private CommonDialog downloadDialog;
    private CommonDialog uninstallDialog;
    private int mAngleX = Integer.MIN_VALUE;

    /**
     * Notified with the target index after each changePage call that is not rejected; goToPage on
     * its own moves the pager without notifying them.
     */
    private List<PageChangeListener> pageChangeListeners = new ArrayList<>();
    /**
     * Handed to HomePagerAdapter at creation; applyFragmentList clears and refills this same
     * instance instead of assigning a new list.
     */
    private List<ContentFragment> fragments = new ArrayList<>();
    /**
     * Set by goToPage: true only when the target index is lower than the current one, so moving
     * from page 2 to page 0 gives true, while staying on page 2 or moving up gives false.
     */
    private boolean forward = false;

    private static final double MAX_WALK_SPEED = 2.0;

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    /**
     * 注册一个页面切换监听器。
     */
    public void addPageChangeListener(PageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    /**
     * 直接向 ViewPager 添加 page change listener。
     */
    public void addRawPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    /**
     * 页面切换监听器
     */
    interface PageChangeListener {
        void onPageChange(int index);
    }

    @Override
    public boolean changePage(int index) {
        // Only -1 is rejected; any other index reaches goToPage and the listeners, even when
        // viewPager is still null and goToPage does nothing.
        if (index == -1) {
            return false;
        }
        goToPage(index);
        for (PageChangeListener listener : pageChangeListeners) {
            listener.onPageChange(index);
        }
        return true;
    }

    private void goToPage(int index) {
        if (viewPager != null) {
            // Direction is decided before setCurrentItem changes the current item; an equal index
            // counts as not forward.
            if (index < viewPager.getCurrentItem()) {
                forward = true;
            } else {
                forward = false;
            }
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public int getPageIndex() {
        // Before the content view is built there is no pager, so the first page index is reported.
        if (viewPager == null) {
            return 0;
        }
        return viewPager.getCurrentItem();
    }

    public boolean isForward() {
        return forward;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // Outside mix mode the map view, the cruise manager and the ContainerViewModel are set up;
        // in mix mode containerViewModel stays null, which onResume and onHiddenChanged check
        // before using it.
        if (!MixModeChecker.getInstance().isMixSupported()) {
            if (mActivity != null && mActivity.getmViewWrapper() != null) {
                LogUtil2.debug("ViewCheck", "init map");
                mActivity.getmViewWrapper().initMapView();
                BNMapController.getInstance().setNightMode(!StyleManager.getDayStyle());
                EnterQuitLogicManager.getmInstance().setNaviFragmentManager(getNaviFragmentManager());
                EnterQuitLogicManager.getmInstance().setOnDialogListener(this);
            }
            containerViewModel = new ViewModelProvider(this, new MixViewModelFactory(requireActivity())).get(ContainerViewModel.class);
            // Service data from the view model feeds MoreServiceCardData's observer for as long as
            // this fragment's lifecycle allows.
            containerViewModel.getServiceData().observe(this, MoreServiceCardData.getInstance().getAppDataObserver());
        }
        RecommendStateManager.getInstance().setPending(true);
        mContentView = inflater.inflate(R.layout.frag_home_new3, null);
        viewPager = (SensitiveViewPage) mContentView.findViewById(R.id.home_viewpage);
        pageIndicator = (PagerIndicator) mContentView.findViewById(R.id.viewpage_index);
        topBarView = (MainTopBarView) mContentView.findViewById(R.id.main_comm_top_bar);

        LogUtil2.debug(TAG, "onCreateContentView isLauncherCreate:" + MixScreenManager.getInstance().isCastReady());
        // This local list shadows the field; its pages are copied into the field list that the
        // adapter receives.
        List<ContentFragment> fragments = getFragments();
        this.fragments.addAll(fragments);

        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), this.fragments);
        viewPager.setAdapter(pagerAdapter);

        // All pages are kept attached off screen: with three pages the limit is 2. It is set only
        // here, so a later rebuild with more pages keeps the old limit.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        mContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //吞噬触摸事件，防止穿透到下层视图
                return true;
            }
        });
        // initLogic calls getNaviActivity() without a null check, so it relies on the host
        // activity being present at this point.
        initLogic();
        return mContentView;
    }

    @Override
    protected void doOnCreateView() {
        // In mix mode the base class setup is skipped entirely.
        if (MixModeChecker.getInstance().isMixSupported()) {
            return;
        }
        super.doOnCreateView();
    }

    /**
     * 从 Arguments 中得到需要打开的页面信息
     */
    private void openPageFromArguments() {
        Bundle args = getArguments();
        LogUtil2.debug(TAG, "openPageFromeIntent args:" + args);
        if (args == null) {
            return;
        }

        // The page request sits in a nested bundle under "show_bundle"; if either bundle is
        // missing nothing is opened.
        Bundle showBundle = args.getBundle("show_bundle");
        if (showBundle == null) {
            return;
        }

        // A missing key reads as 0, which matches neither page id that openGalderaPage handles.
        int pageId = showBundle.getInt(ARGS_PAGE_ID);
        String params = showBundle.getString(ARGS_PARAMS);

        // The page is opened before the keys are removed; afterwards a later call on the same
        // arguments reads page id 0 and opens nothing.
        openGalderaPage(pageId, params);

        // Clear page info when used.
        showBundle.remove(ARGS_PAGE_ID);
        showBundle.remove(ARGS_PARAMS);
    }

    /**
     * 构造ViewPager上的所有页面。混屏连接时不添加首屏页面。
     */
    private List<ContentFragment> getFragments() {
        List<ContentFragment> fragments = new ArrayList<>();
        // When mix is connected the first-screen page is dropped and its field nulled, so
        // onHiddenChanged skips it and a fresh instance is made once mix is no longer connected;
        // otherwise the existing instance is reused.
        if (MixModeChecker.getInstance().isMixConnected()) {
            firstScreenFragment = null;
        } else {
            if (firstScreenFragment == null) {
                firstScreenFragment = new HomeFirstScreenFragment();
            }
            LogUtil2.debug(TAG, "=======add(fragment1);");
            fragments.add(firstScreenFragment);
        }

        int countMoreServices = MoreServiceCardData.getInstance().getPageCount();
        for (int i = 0; i < countMoreServices; i++) {
            MoreServiceFragment moreServiceCardFragment = new MoreServiceFragment();
            Bundle bundle = new Bundle();
            // Each more-service page gets its zero-based position under this key; with the first
            // screen present, service page i sits at pager index i + 1, so two service pages give
            // [first, more0, more1].
            bundle.putInt("countPageMoreService", i);
            moreServiceCardFragment.setArguments(bundle);
            fragments.add(moreServiceCardFragment);
        }
        LogUtil2.debug(TAG, " MoreServiceFragment page= ", countMoreServices,
                " fragments=", fragments.size());

        return fragments;
    }


    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewPager.setNoAnim(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {

                // Every page selection re-evaluates the bottom-bar icon.
                updateTopBarIcon();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // activity创建时，打开页面
        LogUtil2.debug(TAG, "onActivityCreated");
        openPageFromArguments();
    }

    private void updateTopBarIcon() {
        // While hidden, the bar shows the home selector and the pager is sent back to page 0.
        if (isHidden()) {
            getNaviActivity().getmViewWrapper().setBottomBarHoverStatus(R.drawable.com_ic_home_selector);
            goToPage(0);
            return;
        }

        // Page 0 shows the more selector and any other page the home selector, matching the home
        // button, which toggles between pages 0 and 1.
        if (viewPager.getCurrentItem() == 0) {
            getNaviActivity().getmViewWrapper().setBottomBarHoverStatus(R.drawable.com_ic_more_selector);
        } else {
            getNaviActivity().getmViewWrapper().setBottomBarHoverStatus(R.drawable.com_ic_home_selector);
        }
    }

    @Override
    public void onStart() {
        LogUtil2.debug(TAG, "HomeNewFragment3 >>> onStart");
        super.onStart();
        if (getNaviActivity() != null && getNaviActivity().mViewWrapper != null) {
            getNaviActivity().mViewWrapper.isHomeStarted = true;
        }
    }

    @Override
    protected void onUpdateData(Bundle arguments) {
        super.onUpdateData(arguments);

    }

    @Override
    public void onResume() {
        super.onResume();
        // viewPager is read without a null check, so this relies on the content view having been
        // created.
        LogUtil2.debug(TAG, "HomeNewFragment onResume currItem:" + viewPager.getCurrentItem());
        updateConnectState();
        refreshAccountInfo();
        //刷新首页更多列表数据
        if (containerViewModel != null) {
            containerViewModel.requestServiceData();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the handler added in initLogic.
        TouchMessageDispatcher.removeListener(mHandler);
    }

    private void refreshFragmentList() {
        // The rebuild is posted to the main looper, so it runs on the UI thread even when
        // triggered from a message and only after the caller returns; in updataConnection,
        // resetToFirstPage therefore acts on the old page list first.
        new Handler(Looper.getMainLooper()).post(() -> applyFragmentList());
    }

    private void applyFragmentList() {
        List<ContentFragment> fragments = getFragments();
        // The adapter clears the pager while the old pages are still in the list; the list is then
        // refilled and the adapter notified of the new count.
        pagerAdapter.clear(viewPager);
        this.fragments.clear();
        this.fragments.addAll(fragments);
        pagerAdapter.notifyDataSetChanged();

        // The indicator is rebound because the page count may have changed.
        pageIndicator.bridgePageView(viewPager, R.drawable.page_point_selector, 8);
        LogUtil2.debug(TAG, "updateFragmentList fragments =", this.fragments.size());
    }

    private void resetToFirstPage() {
        goToPage(0);
        pageIndicator.bridgePageView(viewPager, R.drawable.page_point_selector, 8);
        pageIndicator.selectPage(0);
    }

    @Override
    public void updateStyle(boolean dayStyle) {
        super.updateStyle(dayStyle);
        // Children get the new style only when every child page already has a view; otherwise none
        // of them do.
        if (!areAllViewsCreated()) {
            return;
        }

        for (BaseFragment iter : fragments) {
            iter.updateStyle(dayStyle);
        }
    }

    private void initLogic() {
        // The handler is created and registered once, so recreating the content view does not
        // register a second listener.
        if (mHandler == null) {
            mHandler = new HomeMessageHandler();
            TouchMessageDispatcher.addListener(mHandler);
        }

        getNaviActivity().getmViewWrapper().setHomeClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_home:
                        StatisticManager.onEvent("HOME_VIEW_0005");
                        // When hidden, the home button always goes to page 0; when visible it
                        // toggles, so from page 0 it moves to 1 and from page 2 back to 0.
                        if (isHidden()) {
                            changePage(0);
                            getNaviActivity().getmViewWrapper().setBottomBarHoverStatus(R.drawable.com_ic_more_selector);
                            return;
                        }

                        if (viewPager != null) {
                            int currItem = viewPager.getCurrentItem();
                            setSourceFrom(1);
                            changePage(currItem == 0 ? 1 : 0);
                        }
                        break;
                    // The other bottom-bar buttons leave home, so the bar shows the home selector.
                    case R.id.iv_navi:
                    case R.id.iv_music:
                    case R.id.iv_discover:
                        getNaviActivity().getmViewWrapper().setBottomBarHoverStatus(R.drawable.com_ic_home_selector);
                        break;
                }
            }
        });
    }

    @Override
    public void onUpdateFragmentData(Bundle arguments) {
        super.onUpdateFragmentData(arguments);

        LogUtil2.debug(TAG, "onUpdateFragmentData");

        // Vivo builds skip the page rebuild on data updates.
        if (!GaldeRaSdk.getInstance().isVivoBuild()) {
            refreshFragmentList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (containerViewModel != null) {
                // Change detection uses the slots held before the refresh request is issued; the
                // page list is rebuilt only when MoreServiceCardData reports the third-party app
                // list as changed.
                List<ServiceSlot> slots = containerViewModel.getCurrentData();
                boolean updateFragmentList = MoreServiceCardData.getInstance().isThirdAppListChanged(slots);
                containerViewModel.requestServiceData();
                LogUtil2.debug(TAG, "onHiddenChanged updateFragmentList = ", updateFragmentList);
                if (updateFragmentList) {
                    refreshFragmentList();
                }
            }

            // The first screen is told it is visible again only when it is the current page.
            if (firstScreenFragment != null && viewPager.getCurrentItem() == 0) {
                firstScreenFragment.setHomeFragmentHide(hidden);
                firstScreenFragment.setUserVisibleHint(true);
            }
        }
    }

    @Override
    protected void onUpdateStyle(boolean isDay) {
        // Same fan-out as updateStyle, without calling the base class.
        if (!areAllViewsCreated()) {
            return;
        }
        for (BaseFragment iter : fragments) {
            iter.updateStyle(isDay);
        }
    }

    private void updateConnectState() {
        if (GaldeRaSdk.getInstance().isConnected()) {
            topBarView.updateConnectState(true);
        } else {
            topBarView.updateConnectState(false);
        }
    }

    private void refreshAccountInfo() {
        LogUtil2.debug(TAG, "updateProtrait");
        // Plate and address sync are requested only for a logged-in account.
        if (NaviAccountUtils.getInstance().isLogin()) {
            NaviAccountUtils.getInstance().requestCarPlate();
            NaviAccountUtils.getInstance().autoSyncAdressData();
        }

    }

    @Override
    public void updataConnection(final boolean isConnected) {
        super.updataConnection(isConnected);

        // Rebuild and reset run before the view check, so they happen even when the delayed
        // forwarding below is skipped.
        refreshFragmentList();
        resetToFirstPage();

        if (!areAllViewsCreated()) {
            return;
        }
        LogUtil2.debug(TAG, "updataConnection isConnected:" + isConnected);
        // After two seconds each page, from the last to the first, receives the connection state;
        // a driving toast is shown first if Lexus reports driving.
        mContentView.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (LexusManager.getInstance().isDriving()) {
                    LexusManager.getInstance().showDrivingToast();
                }
                for (int i = fragments.size() - 1; i >= 0; i--) {
                    fragments.get(i).updataConnection(isConnected);
                }
            }
        }, 2 * 1000);
    }

    /**
     * An empty page list counts as all created.
     */
    private boolean areAllViewsCreated() {
        for (BaseFragment iter : fragments) {
            if (iter == null || !iter.isViewCreated()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onInitFocusAreas() {
        if (!areAllViewsCreated()) {
            return;
        }
        if (viewPager == null) {
            return;
        }
        // The pager index picks the page directly, which assumes the list and the pager hold the
        // same pages in the same order.
        int index = viewPager.getCurrentItem();
        fragments.get(index).onInitFocusAreas();
    }

    @Override
    public boolean isMapPage() {
        return true;
    }

    @Override
    public void driving() {
        super.driving();

        // Only more-service pages receive driving and stopDriving.
        for (ContentFragment contentFragment : fragments) {
            if (contentFragment instanceof MoreServiceFragment) {
                ((MoreServiceFragment) contentFragment).driving();
            }
        }

        //说明lexus是打开的
        if (LexusManager.getInstance().isEnabled()) {
            // Swan processes are killed and the toast shown only when Lexus is enabled and the
            // input dispatcher is ready.
            if (InputDispatcher.getInstance().isReady()) {
                ProcessUtil2.killSwanProcesses();
                LexusManager.getInstance().showDrivingToast();
            }
        }
    }

    @Override
    public void stopDriving() {
        super.stopDriving();

        for (ContentFragment contentFragment : fragments) {
            if (contentFragment instanceof MoreServiceFragment) {
                ((MoreServiceFragment) contentFragment).stopDriving();
            }
        }
    }

    @Override
    public void openGalderaPage(int pageId, String params) {
        LogUtil2.debug(TAG, "openGalderaPage pageId:" + pageId + " param:" + params);
        // Page id 1 opens the first page; id 2 also opens the first page and then hands params to
        // the first more-service page only; any other id, including 0, does nothing.
        if (pageId == 1) {
            changePage(0);
        } else if (pageId == 2) {
            changePage(0);
            // Empty or null params stop after the page change.
            if (TextUtils.isEmpty(params)) {
                return;
            }
            for (ContentFragment contentFragment : fragments) {
                if (contentFragment instanceof MoreServiceFragment) {
                    ((MoreServiceFragment) contentFragment).openService(params);
                    break;
                }
            }
        }
    }

    /**
     * Subscribes to four message ids through careAbout; the handler is registered with
     * TouchMessageDispatcher in initLogic.
     */
    private class HomeMessageHandler extends MessageHandler {

        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_HOME_CHANGE_CONNECT_BUTTON);
            addMsg(CommonParams.MSG_HOMW_UPDATA_PROTRAIT);
            addMsg(CommonParams.MSG_CHANNEL_SPECIAL_SETTINGS);
            addMsg(CommonParams.MSG_REMOTE_CONFIG_SYNC_DONE);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CommonParams.MSG_HOME_CHANGE_CONNECT_BUTTON:
                    updateConnectState();
                    break;
                case CommonParams.MSG_HOMW_UPDATA_PROTRAIT:
                    refreshAccountInfo();
                    break;
                // Channel settings and config sync both rerun updataConnection with the SDK's
                // current connection state, which rebuilds the pages and resets to page 0.
                case CommonParams.MSG_CHANNEL_SPECIAL_SETTINGS:
                    LogUtil2.info(TAG, "receive channel ", CommonParams.vehicleChannel.getVehicleChannel());
                    updataConnection(GaldeRaSdk.getInstance().isConnected());
                    break;
                case CommonParams.MSG_REMOTE_CONFIG_SYNC_DONE:
                    LogUtil2.info(TAG, "receive update amis config");
                    updataConnection(GaldeRaSdk.getInstance().isConnected());
                    break;
                default:
                    break;
            }
        }
    }

    public void showDownloadGaldeRaDialog() {
        // All four dialogs are built on the first call and reused afterwards; only titles and
        // messages change between calls.
        if (networkDialog == null) {
            networkDialog = new CommonDialog(getActivity()).setTitleText(R.string.network_disconnect).setContentGravity(Gravity.CENTER)
                    .setFirstBtnText(R.string.alert_confirm).setFirstBtnTextColorHighLight().setShowSecondBtn(false);
        }
        if (reconnectDialog == null) {
            reconnectDialog = new CommonDialog(getActivity()).setTitleText(R.string.alert_reconnect_galdera).setContentGravity(Gravity.CENTER)
                    .setFirstBtnText(R.string.alert_confirm).setFirstBtnTextColorHighLight().setShowSecondBtn(false);
        }
        if (downloadDialog == null) {
            LogUtil2.debug(TAG, "openExitAppDialog mExitAppDialog == null");
            downloadDialog = new CommonDialog(getActivity())
                    .setTitleText(R.string.alert_download_galdera).setContentMessage(R.string.download_galdera_title).setContentGravity(Gravity.CENTER)
                    .setFirstBtnText(R.string.comfirm_download_galdera).setFirstBtnTextColorHighLight().setSecondBtnText(R.string.alert_cancel);

            downloadDialog.setOnFirstBtnClickListener(new ClickCallback() {
                @Override
                public void onClick() {
                    StatisticManager.onEvent("VIVO_DOWNLOAD_0002");
                    //点击下载
                    VivoLauncherManager.getInstance2().downloadGalderaApp();
                    MixScreenManager.getInstance().displaySwitch(false);
                }
            });
        }
        if (uninstallDialog == null) {
            LogUtil2.debug(TAG, "openExitAppDialog mExitAppDialog == null");
            uninstallDialog = new CommonDialog(getActivity())
                    .setTitleText(R.string.issdk_uninstall_undownload_disconnect_title).setContentMessage(null).setContentGravity(Gravity.CENTER)
                    .setFirstBtnText(R.string.alert_close).setFirstBtnTextColorHighLight().setShowSecondBtn(false);

            uninstallDialog.setOnFirstBtnClickListener(new ClickCallback() {
                @Override
                public void onClick() {
                }
            });
        }

        // Without network only the network dialog is shown and nothing further is checked.
        if (!AppInfo.getInstance().isNetworkAvailable()) {
            if (!mActivity.getmViewWrapper().isDialogShown()) {
                LogUtil2.debug(TAG, "openExitAppDialog mViewWrapper.showDialog(mExitAppDialog)");
                mActivity.getmViewWrapper().showDialog(networkDialog);
            }
            return;
        }
        // An installed app always ends here with the reconnect dialog; a version status of -2 or
        // -3 selects the update title instead of the reconnect one.
        if (VivoLauncherManager.getInstance2().isGalderaInstalled(getActivity())) {
            int status = VivoCarLinkManager.getInstance().getVersionStatus();
            if (status == -2 || status == -3) {
                //使用最新版本
                reconnectDialog.setTitleText(R.string.alert_update_to_latest_galdera);
            } else {
                reconnectDialog.setTitleText(R.string.alert_reconnect_galdera);
            }
            if (!mActivity.getmViewWrapper().isDialogShown()) {
                LogUtil2.debug(TAG, "openExitAppDialog mViewWrapper.showDialog(mExitAppDialog)");
                mActivity.getmViewWrapper().showDialog(reconnectDialog);
            }
            return;
        } else if (GaldeRaSdk.getInstance().isVivoBuild() && !GaldeRaSdk.getInstance().isConnected()) {
            if (!mActivity.getmViewWrapper().isDialogShown()) {
                mActivity.getmViewWrapper().showDialog(uninstallDialog);
            }
        }
        // The query answers through a binder callback, so the dialog work is moved to the UI
        // thread.
        VivoLauncherManager.getInstance2().queryDownloadAppState(new MessageCallback.Stub() {
            @Override
            public void onComplete(final Bundle data) throws RemoteException {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing state reads as 0 and gets the download text; 0, -10, 5 and 6
                        // give the download text, 3 the update text, and any other value the
                        // reconnect dialog with the downloading title. Each dialog is shown only
                        // if no other dialog is showing, so an uninstall dialog shown above is not
                        // replaced.
                        switch (data.getInt("key_download_state", 0)) {
                            case 0:
                            case -10:
                            case 5:
                            case 6:
                                downloadDialog.setTitleText(R.string.alert_download_galdera);
                                downloadDialog.setContentMessage(R.string.download_galdera_title);
                                if (!mActivity.getmViewWrapper().isDialogShown()) {
                                    LogUtil2.debug(TAG, "openExitAppDialog mViewWrapper.showDialog(mExitAppDialog)");
                                    mActivity.getmViewWrapper().showDialog(downloadDialog);
                                }
                                break;
                            case 3:
                                downloadDialog.setTitleText(R.string.alert_update_galdera);
                                downloadDialog.setContentMessage(R.string.update_galdera_title);
                                if (!mActivity.getmViewWrapper().isDialogShown()) {
                                    LogUtil2.debug(TAG, "openExitAppDialog mViewWrapper.showDialog(mExitAppDialog)");
                                    mActivity.getmViewWrapper().showDialog(downloadDialog);
                                }
                                break;
                            default:
                                reconnectDialog.setTitleText(R.string.alert_downloading_galdera);
                                if (!mActivity.getmViewWrapper().isDialogShown()) {
                                    LogUtil2.debug(TAG, "openExitAppDialog mViewWrapper.showDialog(mExitAppDialog)");
                                    mActivity.getmViewWrapper().showDialog(reconnectDialog);
                                }
                                break;
                        }
                    }
                });
            }
        });
    }
}
