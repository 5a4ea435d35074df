/*
 * Drives the launch screen: each resume checks that permission and storage are ready, then either
 * opens a splash ad and enters the main page 300 ms later or enters it at once; otherwise the
 * permission screen is brought forward after one second. Entering the main page sets static timing
 * flags, runs engine, update and offline-data checks when base permissions hold, and opens the
 * user guide (516) or the home page (531). Touch-dispatcher messages about permissions, connection
 * and updates re-run the flow or start a background download, using the updateReady flag set
 * during engine init. A handler that holds the fragment weakly shows the engine-failure dialog,
 * the home page or a wait toast; the handler and receiver are cleared in onDetach.
 */
package com.baidu.carlife.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.baidunavis.control.NaviRouteController;
import com.baidu.galdera.GalderaActivity;
import com.baidu.apps.KeyboardService;
import com.baidu.carlife.PermissionActivity;
import com.baidu.carlife.R;
import com.baidu.carlife.config.ConfigManager2;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.common.CommonMsgReceiver;
import com.baidu.carlife.core.mix.MixScreenManager;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.core.screen.brightness.BrightnessManager;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.logic.updatepackage.BetaAppUpdateManager;
import com.baidu.carlife.logic.voice.VrManager;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.thirdpart.admanager.SplashAdActivity;
import com.baidu.galdera.thirdpart.admanager.SplashAdManager;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.navi.ActivityStack;
import com.baidu.mapframework.common.util.StorageSettings.StorageInformation;
import com.baidu.mapframework.common.util.StorageSettings;
import com.baidu.navi.controller.HomeController;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navisdk.util.common.PackageUtil;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 启动页
 */
public class LaunchNewFragment2 extends ContentFragment implements SkinManager2.SkinChangeListener {

    /**
     * Used as the log tag, in the "show" timer name started in onCreate, and by LaunchHandler's
     * logging.
     */
    public static final String TAG = "LaunchNewFragment2";

    /**
     * LaunchHandler answers this by showing a dialog whose confirm button exits the app.
     */
    protected static final int MSG_LAUNCH_ENGINE_INIT_FAIL = 9002;
    /**
     * LaunchHandler answers this by calling showHomePage, which still applies its own isAdded and
     * connection checks.
     */
    private static final int MSG_SHOW_HOME = 9007;

    /**
     * LaunchHandler answers this with a short toast asking the user to wait for navigation to
     * initialise.
     */
    private static final int MSG_WAIT_NAV_INIT = 9005;
    private static final int MSG_RESERVED_9001 = 9001;
    private static final int MSG_RESERVED_9003 = 9003;
    private static final int MSG_RESERVED_9004 = 9004;


    /**
     * 权限界面结束时间
     */
    public static long sIsFromPermissionFragmentTime = 0;
    /**
     * This class only ever sets this to true, in enterMainPage, at the same moment
     * sIsFromPermissionFragmentTime is stamped.
     */
    public static boolean sIsFromVivoPermission = false;
    /**
     * 是否需要启动更新任务
     */
    private boolean updateReady;
    /**
     * Registered with TouchMessageDispatcher in onCreate, unregistered in onDestroyView, and its
     * queue is cleared and the field nulled in onDetach.
     */
    private LaunchMessageReceiver messageReceiver;
    /**
     * Created in onCreate and nulled in onDetach; the null checks before postDelayed stop posts
     * after detach.
     */
    private LaunchHandler handler = null;
    private ViewGroup mViewGroup = null;
    /**
     * Set either by isStorageReady or from the MSG_PERMISSION_GRANTED_ALL payload; here it is only
     * read for logging in initEngineWithSdcard.
     */
    private String sdcardPath = null;
    /**
     * Set by enterMainPage and never cleared here, so the connected message can enter the main
     * page at most once after that.
     */
    private boolean mainPageEntered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil2.startTimer(TAG + " show");

        // The handler is created before the receiver is registered, so a message reaching
        // startLaunchFlow finds a handler to post to.
        handler = new LaunchHandler(this);

        messageReceiver = new LaunchMessageReceiver();

        // 注册监听
        TouchMessageDispatcher.addListener(messageReceiver);
    }

    @Override
    public void onSkinChange(boolean skinChange) {
        LogUtil2.debug(TAG, "皮肤切换" + " " + skinChange);
        handler.setSkinChanged(true);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // A null parent means the root's XML layout params are not applied against any container.
        mViewGroup = (ViewGroup) inflater.inflate(R.layout.frag_launch_new2, null);
        return mViewGroup;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    public void onInitFocusAreas() {

    }

    @Override
    protected void onUpdateStyle(boolean isLand) {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LogUtil2.debug(TAG, "cc::onActivityCreated");

        // Voice wake-up needs permission, and is enabled when the SDK is disconnected or when it
        // is connected without a vivo link.
        if (GaldeRaSettings.getInstance().isPermissionGranted()) {
            if (GaldeRaSdk.getInstance().isSdkConnected()) {
                if (!VivoCarLinkManager.getInstance().isVivoConnected()) {
                    VrManager.getInstance().enableWakeUp();
                }
            } else {
                VrManager.getInstance().enableWakeUp();
            }
        }

        LogUtil2.startTimer("initEngine");
        // Runs once per activity creation, timed under "initEngine", before onResume starts the
        // launch flow.
        initModule();
        LogUtil2.stopTimer("initEngine");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Running the flow on every resume re-checks permission and storage after the user returns
        // from the permission screen.
        startLaunchFlow();
    }

    @Override
    public void onStop() {
        // The cast requires the host to be a GalderaActivity.
        if (!((GalderaActivity) getActivity()).onCheckActivityPaused()) {
            // Wake-up restarts on stop unless the host reports it is only paused.
            VrManager.getInstance().startWakeUp();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears down the splash ad and the skin listener set in initModule, so neither calls back
        // into a fragment without a view.
        SplashAdManager.getInstance().destory();
        SkinManager2.getInstance().removeSkinChangeListener(this);
        // Fragments of type 514 are removed only while the activity is alive, so no transaction
        // runs on a destroyed activity.
        if (mActivity != null && !mActivity.isDestroyed()) {
            removeAllFragmentByType(514);
        }
        SkinManager2.getInstance().clearLaunchListener();

        // Unregistering here stops connection and permission messages from starting the launch
        // flow after the view is gone.
        TouchMessageDispatcher.removeListener(messageReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        LogUtil2.debug(TAG, "cc::onDetach");
        super.onDetach();

        // Leaving the launch screen forces the host activity back to landscape.
        getNaviActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        if (handler != null) {
            // Dropping all callbacks also cancels pending delayed posts such as the permission
            // screen and the delayed enterMainPage.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (messageReceiver != null) {
            messageReceiver.removeCallbacksAndMessages(null);
            messageReceiver = null;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes Back, so the launch screen cannot be dismissed with it.
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    private void initModule() {
        LogUtil2.debug(TAG, "cc::initModule");

        // The skin manager is initialised only with base permissions, but the launch listener is
        // always set, so later skin changes still reach onSkinChange.
        if (PermissionHelper.getInstance().checkAllGranted(PermissionHelper.BASE_PERMISSIONS)) {
            LogUtil2.startTimer(SkinManager2.TAG);
            SkinManager2.getInstance().init(mActivity);
        }
        SkinManager2.getInstance().setLaunchListener(this);

        ThreadManager.getInstance().getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                // Lowers this worker's priority so AppInfo and channel setup do not compete with
                // UI startup.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                AppInfo.init();

                // The same release channel is written to both the OS API singleton and the
                // PackageUtil static field.
                SysOSAPIv2.getInstance().setChannel(CommonParams.RELEASE_CHANNEL);
                PackageUtil.strChannel = CommonParams.RELEASE_CHANNEL;

            }
        });

        BrightnessManager.getInstance().init();

        /**
         * 初始化软键盘模块
         */
        ThreadManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Keyboard setup runs on the executor and needs the activity's view wrapper.
                KeyboardService.getInstance().init(mActivity, mActivity.getmViewWrapper());
            }
        });

        LogUtil2.debug(TAG, "cc::initModule::end");
    }

    private void showUserGuide() {
        // Guarding on isAdded matters because this can run from delayed posts and messages after
        // the fragment is detached.
        if (!isAdded()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("firstEnter", true);
        showFragment(516, bundle);
    }

    private void showHomePage() {
        if (!isAdded()) {
            return;
        }
        // When a vivo phone session is active and the SDK is connected, the home page is not shown
        // from here.
        if (VivoCarLinkManager.getInstance().isPhoneActive() && GaldeRaSdk.getInstance().isSdkConnected()) {
            return;
        }
        LogUtil2.startTimer("HomeNewFragment3");

        showFragment(531, null);
    }

    private void showEngineInitFailedDialog() {

        // The single confirm button exits the whole app, since the engine failed and there is no
        // fallback path.
        showDialog(new CommonDialog(getContext()).setTitleText(R.string.alert_notification).setContentMessage(R
                .string.alert_engine_init_failed).setFirstBtnText(R.string.alert_confirm).setFirstBtnTextColorHighLight
                ().setOnFirstBtnClickListener(new ClickCallback() {
            @Override
            public void onClick() {
                ActivityStack.exitApp(false);
            }
        }));

    }

    /**
     * 启动页流程：权限和存储就绪后进入开屏广告或首页，否则回到权限界面
     */
    private void startLaunchFlow() {
        // Both conditions must hold: with permission granted but two storages and no saved choice,
        // isStorageReady fails and the permission screen is shown instead.
        if (GaldeRaSettings.getInstance().isPermissionGranted() && isStorageReady()) {
            SplashAdManager.getInstance().preloadAd();
            if (GalderaActivity.isShowLaunchAd) {
                showLaunchAd();
            } else {
                enterMainPage();
            }
        } else if (handler != null) {
            // The one-second delay runs only if the handler still exists; each later resume or
            // disconnect tries again.
            handler.postDelayed(PermissionActivity::showFront, 1000L);
        }
    }

    private void showLaunchAd() {
        LogUtil2.error(TAG, "enterShowAdLogic");
        SplashAdActivity.launch(getActivity());
        if (handler != null) {
            // The main page is entered 300 ms after the ad activity starts, so it builds behind
            // the ad instead of waiting for it to close.
            handler.postDelayed(this::enterMainPage, 300);
        }
    }

    /**
     * 进入主页面，初始化工作
     */
    private void enterMainPage() {
        mainPageEntered = true;
        // Flags are stamped before engine init and page choice, so other readers see the entry
        // time even if the page is then skipped.
        sIsFromPermissionFragmentTime = SystemClock.elapsedRealtime();
        sIsFromVivoPermission = true;

        // Engine init comes first; without base permissions it returns early and updateReady keeps
        // its old value.
        initEngineWithSdcard();

        // Choice: vivo connected goes to home; otherwise a first or upgrade launch with the guide
        // enabled goes to the guide; everything else goes to home.
        if (!VivoCarLinkManager.getInstance().isVivoConnected()) {
            if (GaldeRaSettings.getInstance().isFirstLaunch() || GaldeRaSettings.getInstance().isUpgradeLaunch()) {
                LogUtil2.debug(TAG, "进入 用户引导页");
                if (ConfigManager2.getInstance().isShowGuidePage()) {
                    showUserGuide();
                } else {
                    LogUtil2.debug(TAG, "进入 首页 1");
                    showHomePage();
                }
            } else {
                LogUtil2.debug(TAG, "进入 首页 2");
                showHomePage();
            }
        } else {
            LogUtil2.debug(TAG, "进入 首页 2");
            showHomePage();
        }
    }

    private boolean isStorageReady() {
        // 确认当前SD卡信息
        StorageInformation currentStorage = StorageSettings.getInstance()
                .getCurrentStorage();

        // 获取所有SD卡信息
        List<StorageInformation> list = StorageSettings.getInstance()
                .getAllStorages();
        // No storages or no current storage means not ready, which sends the flow to the
        // permission screen.
        if (list.size() == 0 || currentStorage == null) {
            return false;
        }

        // With a single storage no choice is needed, so its root path is used directly.
        if (list.size() < 2) {
            // 只有一个存储卡
            sdcardPath = currentStorage.getRootPath();
            return true;
        }

        // "null" is the stored-string default meaning no choice; a choice counts only inside the
        // current root, e.g. root /a with saved /a/data is ready, saved /b/data is not.
        String curPath = PreferenceHelper.getInstance(getContext())
                .getString("SP_COMMON_CHOOSED_SDCARD_PATH", "null");
        if (!"null".equals(curPath) && curPath.startsWith(currentStorage.getRootPath())) {
            // 用户选择过
            sdcardPath = curPath;
            return true;
        }

        // Several storages and no valid saved choice means the user must pick one first.
        return false;
    }

    /**
     * 更新车机端屏控
     */
    private void updateGaldeRaScreen() {
        LogUtil2.debug(VivoCarLinkManager.TAG, "showGaldeRaScreen");

        //屏蔽launcher
        if (VivoCarLinkManager.getInstance().isForbidLauncher()) {
            LogUtil2.debug(VivoCarLinkManager.TAG, "isForbidLauncher");
            getNaviActivity().mViewWrapper.showNormalScreen();
            MixScreenManager.getInstance().displaySwitch(true);
            return;
        }

        // When casting is ready, the Galdera view is hidden and the normal screen is shown; the
        // next check then also reaches its else branch.
        if (MixScreenManager.getInstance().isCastReady()) {
            LogUtil2.debug(VivoCarLinkManager.TAG, "permission to Launcher");
            CommonMsgReceiver.getInstance().setGalderaVisible(false);
            getNaviActivity().mViewWrapper.showNormalScreen();
        }

        // The launcher screen is shown only when the SDK is connected, casting is not ready and
        // the screen is enabled; all other cases show the normal screen.
        if (GaldeRaSdk.getInstance().isSdkConnected() && !MixScreenManager.getInstance().isCastReady()) {
            if (VivoCarLinkManager.getInstance().isGaldeRaScreenEnabled()) {
                getNaviActivity().mViewWrapper.showLauncherScreen();
            } else {
                getNaviActivity().mViewWrapper.showNormalScreen();
            }
        } else {
            getNaviActivity().mViewWrapper.showNormalScreen();
        }

    }

    private void initEngineWithSdcard() {
        LogUtil2.debug(TAG, "cc::onInitEngine::sdcardPath:" + sdcardPath);
        // Without base permissions, offline data, route controller and update checks are all
        // skipped.
        if (!PermissionHelper.getInstance().checkPermissions(getContext(), PermissionHelper.BASE_PERMISSIONS)) {
            return;
        }

        mActivity.addOfflineDataObaserver();
        NaviRouteController.getInstance().setActivity(mActivity);

        // Set to true, then reset to false unless hasNewVersion reports true right after the
        // manual check; the receiver reads it to decide whether to download.
        updateReady = true;
        BetaAppUpdateManager.getInstance().checkUpdateManually(true);
        if (!BetaAppUpdateManager.getInstance().hasNewVersion()) {
            updateReady = false;
        }

        // 检查更新，更新全量离线数据
        checkNewVersionAndUpgrade();
    }

    private void checkNewVersionAndUpgrade() {
        // A new HomeController is built on every call, bound to the current activity and view
        // wrapper.
        HomeController homeController = new HomeController(mActivity,
                mActivity.getmViewWrapper());
        homeController.checkNewVerDataAndUpgrade();
    }

    private static class LaunchHandler extends Handler {
        /**
         * The weak reference lets queued messages exist without keeping a finished fragment alive.
         */
        private final WeakReference<LaunchNewFragment2> fragmentRef;
        private volatile boolean reservedFlagA = false;
        private volatile boolean reservedFlagB = false;
        private volatile boolean initialized = false;

        public LaunchHandler(LaunchNewFragment2 fragment) {
            super();

            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Reports the initialized flag, which this class initialises to false.
         */
        public boolean isInitialized() {
            return initialized;
        }

        public void setSkinChanged(boolean skinChanged) {
        }

        @Override
        public void handleMessage(Message msg) {
            LaunchNewFragment2 fragment = fragmentRef.get();
            // Messages are dropped once the fragment is collected or no longer attached to a
            // context.
            if (fragment == null || fragment.getContext() == null) {
                return;
            }
            switch (msg.what) {
                case MSG_LAUNCH_ENGINE_INIT_FAIL:
                    LogUtil2.debug(TAG, "reveive MSG_LAUNCH_ENGINE_INIT_FAIL");
                    fragment.showEngineInitFailedDialog();
                    break;


                case MSG_SHOW_HOME:
                    fragment.showHomePage();
                    break;


                case MSG_WAIT_NAV_INIT:
                    ToastUtil2.showToast("请等待导航初始化成功", Toast.LENGTH_SHORT);
                    break;


                default:
                    break;
            }
        }

    }

    /**
     * As an inner class it reads and writes the fragment's updateReady, mainPageEntered and
     * sdcardPath, and calls its launch methods.
     */
    private class LaunchMessageReceiver extends MessageHandler {

        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_PERMISSION_VERSION_UPDATE);
            addMsg(CommonParams.MSG_CONNECT_STATUS_CONNECTED);
            addMsg(CommonParams.MSG_CONNECT_STATUS_DISCONNECTED);
            addMsg(CommonParams.MSG_PERMISSION_GRANTED_ALL);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case CommonParams.MSG_PERMISSION_VERSION_UPDATE:
                    // With permissions and a pending update, the download path is prepared, the
                    // init flag is saved as true and download starts; without permissions the flag
                    // is saved as false.
                    if (PermissionHelper.getInstance().checkPermissions(getActivity(),
                            PermissionHelper.BASE_PERMISSIONS)) {
                        if (updateReady) {
                            // 已经获取权限且有更新包,开始更新
                            BetaAppUpdateManager.getInstance().prepareDownloadPath();
                            PreferenceUtil2.getInstance().putBoolean(CommonParams.BETA_APP_UPDATE_INIT, true);
                            BetaAppUpdateManager.getInstance().startBackgroundDownload();
                        }
                    } else {
                        PreferenceUtil2.getInstance().putBoolean(CommonParams.BETA_APP_UPDATE_INIT, false);
                    }
                    break;
                case CommonParams.MSG_CONNECT_STATUS_DISCONNECTED:
                    // After a disconnect the full flow reruns, re-checking permission and storage.
                    startLaunchFlow();
                    break;

                case CommonParams.MSG_CONNECT_STATUS_CONNECTED:
                    // Enters the main page only when the launch ad is enabled and has finished and
                    // the main page was not already entered; otherwise, if permission is still
                    // missing, the permission screen is shown again.
                    if (GalderaActivity.isShowLaunchAd && GaldeRaSettings.getInstance().isLaunchAdFinished()
                            && !mainPageEntered) {
                        enterMainPage();
                    } else if (!GaldeRaSettings.getInstance().isPermissionGranted()) {
                        PermissionActivity.showFront();
                    }
                    break;
                case CommonParams.MSG_PERMISSION_GRANTED_ALL:
                    // The payload is cast to String, so a non-String object throws; isStorageReady
                    // in the following flow may overwrite this value.
                    sdcardPath = (String) msg.obj;
                    // The car screen mode is updated before the launch flow reruns and chooses a
                    // page.
                    updateGaldeRaScreen();
                    startLaunchFlow();
                    break;
            }
        }
    }
}
