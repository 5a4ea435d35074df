/*
 * Abstract base for the home-page fragments that runs the home screen's startup and lifecycle
 * work. The lifecycle callbacks and back handling first ask isHomeDisabled and return early when
 * it is true, so the work below runs only for the subclasses that pass that gate. On view creation
 * it registers a message handler and starts connection and scan logic, then queues one-shot
 * deferred work for when the main looper is idle. On activity creation it requests car info and
 * may prompt for push notices. A saved last-navigation record younger than four hours is offered
 * in a dialog that either discards it or replans the route to it.
 */
package com.baidu.galdera.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.baidu.baidunavis.control.NaviRouteController;
import com.baidu.baidunavis.control.LightNaviStateHelper;
import com.baidu.baidunavis.dcs.DcsNaviControlApi;
import com.baidu.galdera.GalderaActivity;
import com.baidu.apps.KeyboardService;
import com.baidu.galdera.R;
import com.baidu.carlife.config.ConfigManager2;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.MainLooperHandler2;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.common.model2.MessageData;
import com.baidu.galdera.core.connect.WifiController;
import com.baidu.galdera.core.connect.wireless.bluetooth.BluetoothDiscoverManager;
import com.baidu.galdera.core.mix.MixConnectManager;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.dcs.VrModuleManager;
import com.baidu.galdera.logic.AutoConnectLogic;
import com.baidu.galdera.logic.VoiceHintView;
import com.baidu.galdera.radio.request.UserCarInfoRequest;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.techain.PushNoticeHelper;
import com.baidu.galdera.techain.TechainConstants;
import com.baidu.galdera.techain.TechainManager;
import com.baidu.carlife.thirdpart.welfare.WelfarePresenter;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.carlife.fragment.HomeNewFragment3;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.galdera.wrong.UsbWrongManager;
import com.baidu.che.codriver.VoiceLogicBus;
import com.baidu.che.codriver.ui.control.VoiceMainController;
import com.baidu.che.codriver.util.CLCoDriverUtil;
import com.baidu.che.codriver.util.SharePreferenceUtil;
import com.baidu.mix.samsung.ui.data.SamsungSpHelper;
import com.baidu.mix.samsung.ui.fragment.SamsungContainerFragment;
import com.baidu.navi.controller.AccountController;
import com.baidu.navi.cruise.control.EnterQuitLogicManager;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

public abstract class HomeContentFragment extends ContentFragment {

    private static final String TAG = "HomeContentFragment";
    public static final int HOME_PAGE_CLICK = 1;
    public static final int VOICE_UP_TO_HOME_PAGE = 2;
    /**
     * Stays false until a "launch_ad" event arrives. It is compared with the activity's own
     * launch-ad flag before the login page is opened.
     */
    private boolean isShowLaunchAd = false;
    /**
     * Read once when the fragment is constructed, default 0. showAccountGuideIfNeeded increments
     * it and writes it back under the same key, so the count survives restarts.
     */
    private int accountGuideCount = PreferenceUtil2.getInstance().getInt("ACCOUNT_GUIDE_COUNT", 0);
    private int sourceFrom;
    protected CommonDialog recoveryNaviDialog;
    /**
     * Created once in initLogic and registered with TouchMessageDispatcher. onDetach unregisters
     * it and clears its queue.
     */
    private MessageHandler messageHandler;

    public int getBackTOHomePageSource() {
        return sourceFrom;
    }

    public void setSourceFrom(int sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    /**
     * True (disabled) when this is a HomeNewFragment3 while the mix-mode checker reports
     * isMix4Samsung, or when it is neither a HomeNewFragment3 nor a SamsungContainerFragment. For
     * example, a SamsungContainerFragment gives false for both terms, so its home logic runs.
     */
    private boolean isHomeDisabled() {
        boolean isHome4Samsung = (this instanceof HomeNewFragment3) && MixModeChecker.getInstance().isMix4Samsung();
        boolean isHome4Baidu = !(this instanceof HomeNewFragment3) && !(this instanceof SamsungContainerFragment);
        return isHome4Samsung || isHome4Baidu;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isHomeDisabled()) {
            return;
        }
        StatisticManager.statisCuid(mActivity, CLCoDriverUtil.getCuid());
        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_UPDATE_VIEW_WIDTH);
        GaldeRaSettings.getInstance().setVersionCode(AppInfo.getVersionCode());
        // 请求车辆配置信息
        requestCarInfo();
        // Lets the activity act on an intent it received from a push before the rest of the page
        // setup.
        mActivity.handlerPushIntent();

        showTechainPushDialogIfNeeded();
        GaldeRaSettings.getInstance().setShowPermissionTips(false);

        // The observer is bound to this fragment's lifecycle. Each event sets the flag and retries
        // the account guide, so the guide can still open after the launch ad has shown.
        LiveEventBus.get("launch_ad").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                isShowLaunchAd = true;
                showAccountGuideIfNeeded();
            }
        });

        // 三方福利路由
        WelfarePresenter.INSTANCE.start(getNaviActivity());
    }

    @Override
    protected void doOnCreateView() {
        if (isHomeDisabled()) {
            return;
        }
        initLogic();
        // The idle handler runs on the current thread's message queue once it has no pending work.
        // This keeps runDeferredInit off the path that draws the first frame.
        Looper.myQueue().addIdleHandler(this::runDeferredInit);
    }

    /**
     * 主线程空闲时执行启动时的非关键初始化（权限检查、对话框、输入法初始化等）。
     */
    private boolean runDeferredInit() {
        checkPermissions();
        showRecoverNaviDialog();
        // mActivity can be null here, so the keyboard is set up only when an activity is attached.
        if (mActivity != null) {
            KeyboardService.getInstance().init(mActivity, mActivity.getmViewWrapper());
        }
        checkUserInfoOnLaunch();
        showNoCarlinkTipsDialog();
        GaldeRaSettings.getInstance().setColdStart(false);
        return false; // false = 只执行一次，执行完自动移除
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isHomeDisabled()) {
            return;
        }

        // When Wi-Fi is off, other listeners are told that a Wi-Fi direct connection cannot be
        // made.
        if (!WifiController.getInstance().isWifiOn()) {
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_WIFI_DIRECT_CONNECT_NO_WIFI);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isHomeDisabled()) {
            return;
        }

        // Voice recording starts only when every audio permission is granted. If any is missing,
        // the call is skipped.
        if (PermissionHelper.getInstance().checkAllGranted(PermissionHelper.AUDIO_PERMISSIONS)) {
            VrModuleManager.INSTANCE.startVoiceRecord();
        }

        VoiceLogicBus.getInstance().onPageResume();

        // 更新HOME页提示语
        VoiceHintView.getInstance().startHomeVRHintTiming();

        // The guide-voice message is delayed 2000 ms when the light-navi state reports connected
        // and 500 ms otherwise. VrMessageHandler receives it.
        if (LightNaviStateHelper.isConnected) {
            TouchMessageDispatcher.dispatchWithDelay(CommonParams.MSG_HOMW_ENTER_GUIDE_VOICE, 2000);
        } else {
            LogUtil2.debug(TAG, "DisConnected");
            TouchMessageDispatcher.dispatchWithDelay(CommonParams.MSG_HOMW_ENTER_GUIDE_VOICE, 500);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isHomeDisabled()) {
            return;
        }

        // Stops the hint timing that onResume and initLogic start, so hints do not run while the
        // page is paused.
        VoiceHintView.getInstance().stopVRHint();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isHomeDisabled()) {
            return;
        }

        VoiceLogicBus.getInstance().onPageStop();
    }

    @Override
    protected void onUpdateStyle(boolean isDay) {
    }

    @Override
    protected void onUpdateOrientation(int orientation) {
    }

    /**
     * Returns false when disabled, leaving the back press unhandled. Otherwise it returns true,
     * even when no activity is attached and no exit dialog opens.
     */
    @Override
    public boolean onBackPressed() {
        if (isHomeDisabled()) {
            return false;
        }
        if (mActivity != null) {
            mActivity.openExitAppDialog();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isHomeDisabled()) {
            return;
        }
        // The recovery dialog is kept as a field, so it is dismissed here. The dialog listener on
        // the cruise manager is cleared as well.
        if (recoveryNaviDialog != null) {
            recoveryNaviDialog.dismiss();
        }
        EnterQuitLogicManager.getmInstance().setOnDialogListener(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (isHomeDisabled()) {
            return;
        }
        // The listener is removed first so no new messages arrive. Clearing with null then drops
        // every pending message, including a delayed guide-voice one.
        TouchMessageDispatcher.removeListener(messageHandler);
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A logged-in user's info is fetched asynchronously. A logged-out user gets the account guide
     * only before the guide flag is set and on builds where isVivoBuild is false.
     */
    private void checkUserInfoOnLaunch() {
        if (NaviAccountUtils.getInstance().isLogin()) {
            NaviAccountUtils.getInstance().asyncGetUserInfo();
        } else {
            // 首次启动不弹登录框
            LogUtil2.debug(TAG, "是否是首次启动标记 ", GaldeRaSettings.getInstance().getHadGuide());
            if (!GaldeRaSettings.getInstance().getHadGuide() && !GaldeRaSdk.getInstance().isVivoBuild()) {
                showAccountGuideIfNeeded();
            }
        }
    }

    /**
     * Shown only on builds where isSamsungBuild is true and the link app is not installed. The
     * statistic event is recorded before the "don't remind" preference check, so it counts every
     * such launch even when the dialog stays hidden.
     */
    private void showNoCarlinkTipsDialog() {
        if (!GaldeRaSdk.getInstance().isSamsungBuild() || MixModeChecker.getInstance().isSamsungCarlinkInstalled()) {
            return;
        }
        StatisticManager.onEvent("samsung_no_carlink");
        boolean isShow = SamsungSpHelper.INSTANCE.getSp().getBoolean("key_show_no_carlink_tips", false);
        if (isShow) {
            return;
        }
        showDialog(new CommonDialog(getContext())
                .setTitleText(R.string.alert_warm_notification)
                .setContentMessage(R.string.samsung_title_carlink_warm_tips)
                .setFirstBtnText(R.string.alert_i_know)
                .setCheckBoxTitle(R.string.aiapps_no_more_reminder)
                .setTipsText(R.string.samsung_title_carlink_phone_list)
                .setTipsColor("#008CFF")
                .setOnTipsClickListener(this::showCarlinkPhoneList)
                .setOnCheckedChangeListener(HomeContentFragment::saveNoCarlinkTipsChecked)
                .setFirstBtnTextColorHighLight());
    }

    /**
     * While connected, only a toast is shown and the dialog stays open. Otherwise the phone-list
     * web page opens and the dialog, if given, is dismissed.
     */
    private void showCarlinkPhoneList(CommonDialog dialog) {
        boolean connected = GaldeRaSdk.getInstance().isConnected();
        if (connected) {
            ToastUtil2.showToast(R.string.navi_setting_plate_not_toast);
        } else {
            openWebView(3, 643,
                    getString(R.string.samsung_title_carlink_phone_list),
                    "https://support.example/Support-List.html");
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Stores the checkbox state directly, so unticking writes false and the tips dialog shows
     * again on a later launch.
     */
    private static void saveNoCarlinkTipsChecked(CompoundButton button, boolean isChecked) {
        SamsungSpHelper.INSTANCE.getSp()
                .edit()
                .putBoolean("key_show_no_carlink_tips", isChecked)
                .apply();
    }

    /**
     * Opens the login page only when all of these hold: not charging, not logged in, network
     * available, the new permission page not shown, and the local count below the server count.
     * The allow flag must also be unset. For example, local 2 and server 3 passes and stores 3,
     * and the next call fails because 3 < 3 is false.
     */
    private void showAccountGuideIfNeeded() {
        LogUtil2.debug(TAG, "openBaiduAccountPageToGuide");

        int serverCount = ConfigManager2.getInstance().getAccountPageGuideCount();
        boolean isFitCondition = !UsbWrongManager.isCharging()
                && !NaviAccountUtils.getInstance().isLogin()
                && AppInfo.getInstance().isNetworkAvailable()
                && !GaldeRaSettings.getInstance().isShowNewPermissionPage()
                && accountGuideCount < serverCount;

        LogUtil2.debug(TAG, "openBaiduAccoutPageToGuide >>> localCount = "
                + accountGuideCount + ", serverCount = " + serverCount
                + ", isShowNewPermissionPage = " + GaldeRaSettings.getInstance().isShowNewPermissionPage()
                + ", isShowAccountGuide = " + GaldeRaSettings.isAllowFlag()
                + ", isFitCondition = " + isFitCondition);

        if (isFitCondition && !GaldeRaSettings.isAllowFlag()) {
            // The counter is incremented and saved before the launch-ad comparison, so an attempt
            // is counted even when the login page does not open.
            PreferenceUtil2.getInstance().putInt("ACCOUNT_GUIDE_COUNT", ++accountGuideCount);
            StatisticManager.onEvent("ACCOUNTGUIDEOPEN_" + accountGuideCount);
            // If the activity's flag is true but no "launch_ad" event has reached this fragment
            // yet, the flags differ and nothing opens. When the event arrives it sets this flag to
            // true and calls again, and the login page then opens. The allow flag is set only
            // here, which blocks further guides.
            if (GalderaActivity.isShowLaunchAd == isShowLaunchAd) {
                toLoginWebView();
                GaldeRaSettings.setAllowFlag(true);
            }
        }
    }

    /**
     * The login result is recorded as a success or ignore event, with the current guide count
     * appended to the event name.
     */
    private void toLoginWebView() {
        AccountController.getInstance().loginIn(new AccountController.IAccountListener() {
            @Override
            public void onLogResult(boolean isSuccess) {
                if (isSuccess) {
                    StatisticManager.onEvent("ACCOUNTGUIDESUCCESS_" + accountGuideCount);
                } else {
                    StatisticManager.onEvent("ACCOUNTGUIDEIGNORE_" + accountGuideCount);
                }
            }
        });
    }



    /**
     * The handler is reused if the view is recreated. Auto-connect starts only with call-log
     * permission, and the Bluetooth scan refreshes only with coarse-location permission. The
     * connection-state check is dispatched with getConnectState() as its delay argument.
     */
    private void initLogic() {
        if (messageHandler == null) {
            messageHandler = new VrMessageHandler();
        }
        TouchMessageDispatcher.addListener(messageHandler);

        DisplayUtil.updateDisplayFlags(false, true, false, true);
        LoadingDialogManager.getInstance().prepare();
        if (PermissionHelper.getInstance().hasPermissions(getContext(), PermissionHelper.CALL_LOG_PERMISSIONS)) {
            AutoConnectLogic.getInstance().startAutoConnect();
        }
        if (PermissionHelper.getInstance().hasPermissions(getContext(), PermissionHelper.COARSE_LOCATION_PERMISSIONS)) {
            BluetoothDiscoverManager.getInstance().refreshScan();
        }

        //开始进行VR提示语计时
        VoiceHintView.getInstance().startHomeVRHintTiming();

        TouchMessageDispatcher.dispatchWithDelay(CommonParams.MSG_CHECK_CONNECTION_STATE, UsbWrongManager.getInstance().getConnectState());
    }

    /**
     * Returns without showing anything when there is no valid record, when VivoCarLinkManager
     * reports its service ready, or when navigation has already begun. The dialog is built once,
     * so later calls reuse the first destination text and the record captured by the second
     * button.
     */
    private void showRecoverNaviDialog() {
        MessageData recNaviModel = loadRecNaviModel();
        if (recNaviModel == null) {
            return;
        }

        if (VivoCarLinkManager.getInstance().isVivoServiceReady()) {
            LogUtil2.debug(TAG, "vivo phone");
            return;
        }

        if (BNavigator.isNaviBegin()) {
            LogUtil2.debug(TAG, "navi begin");
            return;
        }

        if (recoveryNaviDialog == null) {
            recoveryNaviDialog = new CommonDialog(getContext());
            recoveryNaviDialog.setTitleText("是否恢复上次导航？")
                    .setContentMessage("目的地：" + recNaviModel.text)
                    .setFirstBtnText(R.string.cancel)
                    .setSecondBtnText("恢复导航")
                    .setSecondBtnTextColorHighLight()
                    .setOnFirstBtnClickListener(this::onRecoverNaviCancelled)
                    .setOnSecondBtnClickListener(() -> restoreLastNavi(recNaviModel));
        }
        // Any currently shown dialog is cancelled first. Errors from that are ignored so the
        // recovery dialog is still shown.
        try {
            cancelDialog();
        } catch (Throwable e) { }
        showDialog(recoveryNaviDialog);
    }

    private void onRecoverNaviCancelled() {
        clearRecNaviCache();
        StatisticManager.onEvent("HOME_CONTINUE_0001");
        LogUtil2.debug(TAG, "--1--->dismiss begin");
        recoveryNaviDialog.dismiss();
        // This also removes the key from the PreferenceUtil2 store, which is the one
        // loadRecNaviModel reads. clearRecNaviCache also clears it, along with "GaldeRa_Temp".
        PreferenceUtil2.getInstance().remove("navi_addr_key");
    }

    /**
     * The GeoPoint is built from the record's type field as its first argument and its level field
     * as its second. Route planning to that node is posted 500 ms after openNavi, using the navi
     * control's search callback.
     */
    private void restoreLastNavi(MessageData messageData) {
        clearRecNaviCache();
        StatisticManager.onEvent("HOME_CONTINUE_0002");
        final RoutePlanNode recNode = new RoutePlanNode();
        recNode.setGeoPoint(new GeoPoint(messageData.type, messageData.level));
        recNode.setName(messageData.text);
        openNavi();
        MainLooperHandler2.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                NaviRouteController.getInstance().routePlanToNode(recNode, DcsNaviControlApi.getInstance().mSearchCallback);
            }
        }, 500);
        recoveryNaviDialog.dismiss();
        LogUtil2.debug(TAG, "-2---->dismiss begin");
    }

    /**
     * The key is removed from both the "GaldeRa_Temp" shared preferences and the PreferenceUtil2
     * store.
     */
    private void clearRecNaviCache() {
        LogUtil2.debug(TAG, "deleteRecNaviModel");

        GaldeRaContext.getInstance().getSharedPreferences("GaldeRa_Temp", Context.MODE_PRIVATE)
                .edit().remove("navi_addr_key").apply();
        PreferenceUtil2.getInstance().remove("navi_addr_key");
    }

    /**
     * Returns null for an empty stored string, a JSON parse error, a parse that yields null, or a
     * record older than 4 × 60 × 60 × 1000 = 14,400,000 ms. For example, a record from 5 hours ago
     * gives 18,000,000 ms and is rejected, but it stays stored. A time in the future gives a
     * negative age and is accepted.
     */
    @Nullable
    private MessageData loadRecNaviModel() {
        String recNaviModelStr = PreferenceUtil2.getInstance()
                .getString("navi_addr_key", "");
        LogUtil2.debug(TAG, "recNaviModel = ", recNaviModelStr);
        if (TextUtils.isEmpty(recNaviModelStr)) {
            LogUtil2.debug(TAG, "showLastNaviDialog null");
            return null;
        }

        final Gson gson = new Gson();
        MessageData messageData = null;
        try {
            messageData = gson.fromJson(recNaviModelStr, MessageData.class);
        } catch (Exception e) {
            LogUtil2.debug(TAG, "recNaviModel error:" + Log.getStackTraceString(e));
        }
        if (messageData == null) {
            LogUtil2.debug(TAG, "recNaviModel null");
            return null;
        }
        if (System.currentTimeMillis() - messageData.time > 4 * 60 * 60 * 1000) {
            LogUtil2.debug(TAG, "recNaviModel timeout");
            return null;
        }

        return messageData;
    }

    /**
     * Base value of 0. Subclasses with several pages can override it.
     */
    public int getPageIndex() {
        return 0;
    }

    /**
     * Base version handles no page change and returns false.
     */
    public boolean changePage(int direction) {
        return false;
    }

    public void openGalderaPage(int pageIndex, String action) {}

    // 消息回调
    private class VrMessageHandler extends MessageHandler {
        /**
         * Subscribes the handler to the guide-voice message only, so handleMessage sees no other
         * message types from the dispatcher.
         */
        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_HOMW_ENTER_GUIDE_VOICE);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CommonParams.MSG_HOMW_ENTER_GUIDE_VOICE:
                    // The voice UI is shown only when isNotSupported returns true. Otherwise the
                    // message is consumed with no effect.
                    if (GaldeRaSettings.getInstance().isNotSupported()) {
                        VoiceMainController.getInstance().showVr();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Tags are updated on both the success and the error callback, so a failed car-info request
     * still triggers the tag update.
     */
    private void requestCarInfo() {
        new UserCarInfoRequest().request(new UserCarInfoRequest.CarInfoCallback() {
            @Override
            public void onSuccessCarInfo(String deviceId, String flag) {
                LogUtil2.debug("Techain", "requestCarData SuccessCarInfo");
                TechainManager.getInstance().updateTags();
            }

            @Override
            public void onErrorCarInfo(String msg) {
                LogUtil2.debug("Techain", "requestCarData onErrorCarInfo");
                TechainManager.getInstance().updateTags();
            }
        });
    }

    /**
     * Skipped on builds where isVivoBuild is true, and in the isMix4Samsung mix mode unless the
     * config allows push there. The prompt shows when notifications are disabled and the flag
     * stored under the notice key plus the version name is false, so a new version name uses a
     * fresh key.
     */
    private void showTechainPushDialogIfNeeded() {
        boolean forbidPushVivo = GaldeRaSdk.getInstance().isVivoBuild();
        boolean forbidPushSamsung = MixModeChecker.getInstance().isMix4Samsung() && !ConfigManager2.getInstance().isPushAllowedSamsung();
        LogUtil2.debug(TAG, "forbidPushVivo = ", forbidPushVivo, "forbidPushSamsung = ", forbidPushSamsung);
        if (forbidPushVivo || forbidPushSamsung) {
            return;
        }
        LogUtil2.debug("Techain", "pushDialog   -------1" + TechainManager.getInstance().isNotificationEnabled(mActivity));
        if (!TechainManager.getInstance().isNotificationEnabled(mActivity)
                && !SharePreferenceUtil.getBoolean(mActivity, TechainConstants.NOTICE_TAG_KEY + AppInfo.getVersionName(), false)) {
            new PushNoticeHelper(mActivity, getNaviActivity().getmViewWrapper()).showPushNoticeDialog();
            LogUtil2.debug("Techain", "pushDialog   -------2");
        }
    }

    /**
     * Does nothing once a previous request was denied, since onDenied sets that flag. If any
     * storage or location permission is missing it requests them. Otherwise it directly signals
     * the wireless connect guide status.
     */
    protected void checkPermissions() {
        if (AppInfo.getInstance().isPermissionDenied()) {
            return;
        }
        // 未申请STORAGE权限
        if (!PermissionHelper.getInstance().checkAllGranted(PermissionHelper.STORAGE_AND_LOCATION_PERMISSIONS)) {
            requestStoragePermission();
        } else {
            MixConnectManager.getInstance().notifyConnectWirelessGuideStatus(true);
        }
    }

    /**
     * Both callbacks signal the guide status as true. Granting also clears the denied flag,
     * refreshes the keyboard file and rescans Bluetooth. Denial sets the flag that makes later
     * checkPermissions calls return early.
     */
    private void requestStoragePermission() {
        ToastUtil2.cancelToast();
        PermissionHelper.getInstance().requestPermissions(getNaviActivity(), PermissionHelper.STORAGE_AND_LOCATION_PERMISSIONS, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                AppInfo.getInstance().setPermissionDenied(false);
                KeyboardService.getInstance().deleteFileAndCopyKeyboardFile(true);
                BluetoothDiscoverManager.getInstance().refreshScan();
                MixConnectManager.getInstance().notifyConnectWirelessGuideStatus(true);
            }

            @Override
            public void onDenied() {
                AppInfo.getInstance().setPermissionDenied(true);
                MixConnectManager.getInstance().notifyConnectWirelessGuideStatus(true);
            }
        });
    }


}
