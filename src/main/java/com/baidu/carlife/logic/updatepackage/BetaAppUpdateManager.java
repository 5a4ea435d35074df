/*
 * Checks whether a newer build of this app exists from two sources and offers the user a dialog
 * for whichever is newer: a beta channel queried through ClientUpdater, and in mix mode a store
 * version code that arrives through onStoreVersionReceived. init must run first with an Activity
 * and a Screen; it reads the installed version code, configures ClientUpdater on a worker thread
 * and registers a PackageUpdateBroadReceiver built with mHandler for the updater's download
 * broadcasts. Both version replies end in onVersionChecked, which acts only once every required
 * code is known. Accepting a beta starts a download with a progress dialog that can hand off to a
 * notification service, while rejecting records the version so automatic checks stay silent about
 * it.
 */
package com.baidu.carlife.logic.updatepackage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.carlife.R;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.mix.MixActionDispatcher;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.galdera.core.screen.CancelCallback;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.carlife.core.screen.presentation.mvp.ProgressDialogDelegate;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.logic.AppUpdateType;
import com.baidu.carlife.logic.permission.PermissionRequester;
import com.baidu.carlife.logic.settings.FeatureSwitches;
import com.baidu.carlife.mvp.TaskRunner;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.service.NotificationDownloadService;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.dialog.GaldeRaUpdateProgressDialog;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.clientupdate.ClientUpdater;
import com.baidu.clientupdate.IClientUpdaterCallback;
import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;
import com.baidu.util.LogUtil;

import java.io.File;

import org.json.JSONObject;

public class BetaAppUpdateManager extends AppUpdateType {
    private static final String         TAG                     = "BetaAppUpdateManager";
    /**
     * Store dialog text longer than this many characters is cut to this length and "\n..." is
     * appended.
     */
    private static final int            MAX_CHANGELOG_LENGTH    = 96;
    private static final int            MSG_SHOW_PROGRESS       = 0x1111;           //展示下载中Dialog
    private static final String         SD_DIR_NAME             = "Update";

    /**
     * mStatus is set to STATUS_DOWNLOADING by startBackgroundDownload and back to STATUS_IDLE by
     * cancel or reject; while it is downloading, checkUpdateManually refuses automatic checks and
     * shows a toast instead.
     */
    private final int                   STATUS_IDLE             = 0x1001;
    private final int                   STATUS_DOWNLOADING      = 0x1002;

    /**
     * Static and set only by prepareDownloadPath, which runs only once storage permission is
     * granted; while it is empty, startDownload passes null and leaves the location to
     * ClientUpdater.
     */
    private static String               downloadPath;

    /**
     * Volatile, so a write made by a dialog callback on one thread is visible to a later read in
     * checkUpdateManually on another.
     */
    private volatile int                mStatus                 = STATUS_IDLE;
    private ClientUpdater               clientUpdater;
    private ClientUpdateInfo            clientUpdateInfo;
    private RuleInfo                    ruleInfo;
    private PackageUpdateBroadReceiver  updateReceiver          = null;

    /**
     * -1 means "not known yet": onVersionChecked returns early while a required code is -1.
     * checkBetaUpdate resets newVersionCode to -1, and onCompleted sets it, using 0 when the reply
     * carries no parseable code.
     */
    private int                         newVersionCode          = -1;
    private int                         currentVersionCode      = -1;

    private Activity                    mActivity               = null;
    private Screen                      mOnDialogListener;

    private GaldeRaUpdateProgressDialog progressDialog          = null;
    private CommonDialog                betaDialog              = null;

    private CommonDialog                storeDialog             = null;
    /**
     * -1 means a store reply is still pending and is set only when mix mode is supported
     * (constructor) or by requestStoreVersion; 0 means no store version, so in normal mode only
     * the beta code can make an update available.
     */
    private int                         storeVersionCode;
    private NotificationDownloadService downloadService         = null;
    private boolean                     serviceBound;
    /**
     * Whole megabytes from clientUpdateInfo.mSize, truncated: 52,428,800 bytes gives 50. It keeps
     * its previous value when mSize does not parse.
     */
    int                                 totalSizeMb             = 0;
    public String                       packageName             = null;
    /**
     * True for checks the user did not start; then a previously rejected version is not shown
     * again and a rejection sets the new-beta feature flag.
     */
    private boolean                     autoCheck = true;
    private com.baidu.carlife.fragment.HomeMoreFragment.RedPointListener redPointListener;

    /**
     * In mix mode the store code starts as pending (-1), so no update decision is made until the
     * store answers; otherwise it starts at 0 and only the beta result matters.
     */
    private BetaAppUpdateManager() {
        storeVersionCode = MixModeChecker.getInstance().isMixSupported() ? -1 : 0;
    }

    public static BetaAppUpdateManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final BetaAppUpdateManager INSTANCE = new BetaAppUpdateManager();
    }

    /**
     * Bound to the main looper, so dialog and progress work runs on the UI thread whichever thread
     * posts. For 7001, arg1 is passed to updateProgress as the progress and arg2 as the downloaded
     * size in bytes; MSG_SHOW_PROGRESS is posted by startBackgroundDownload; 7002 dismisses the
     * progress dialog.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 7001:
                updateProgress(msg.arg1, msg.arg2);
                break;
            case MSG_SHOW_PROGRESS:
                showProgressDialog();
                break;
            case 7002:
                mOnDialogListener.dismissDialog(progressDialog);
                break;
            default:
                break;
            }
        }
    };

    /**
     * Both fields are set by init and cleared by unInit, so init can run again fully after unInit.
     */
    public boolean hasInit() {
        return mActivity != null && mOnDialogListener != null;
    }

    /**
     * A second call while initialised is ignored, so the first Activity stays in use until unInit.
     * If the package lookup fails, currentVersionCode stays -1 and onVersionChecked never gets
     * past its readiness check.
     */
    public void init(Activity activity, Screen screen) {
        if (hasInit()) {
            return;
        }
        LogUtil2.debug(TAG, "####### init package Update !");
        LogUtil.getInstance(activity.getApplicationContext()).setSysoLog(false);
        mActivity = activity;
        mOnDialogListener = screen;
        packageName = mActivity.getPackageName();

        try {
            Context appContext = mActivity.getApplicationContext();
            PackageInfo pinfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            currentVersionCode = pinfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initUpdater only queues its work, so clientUpdater may still be null when init returns;
        // checkBetaUpdate creates it itself in that case.
        initUpdater();

        // The receiver is registered on the Activity, so unInit must unregister it before the
        // Activity goes away.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.clientupdate.download.PROGRESS_CHANGE");
        filter.addAction("com.baidu.clientupdate.download.STATUS_CHANGE");
        filter.addAction("com.baidu.clientupdate.download.STATUS_MERGE");
        filter.addAction("com.baidu.clientupdate.RSA.STATUS_FAIL");
        updateReceiver = new PackageUpdateBroadReceiver(mHandler);
        mActivity.registerReceiver(updateReceiver, filter);
    }

    /**
     * Recurses into directories and deletes only files, so the directory tree is left in place; a
     * path that does not exist matches neither branch and nothing happens.
     */
    public static void deleteDir(File dir) {
        if (dir.isFile()) {
            LogUtil2.debug(TAG, "####### delelte  file: " + dir.getName());
            dir.delete();
        } else if (dir.isDirectory()) {
            LogUtil2.debug(TAG, "####### delete Path: " + dir.getName());
            File[] files = dir.listFiles();
            if (files == null || files.length == 0) {
                LogUtil2.debug(TAG, "####### Path is empty: " + dir.getPath());
            } else {
                for (File file : files) {
                    deleteDir(file);
                }
            }
        }
    }

    /**
     * Builds SD_DIR/Update, creates it with a single-level mkdir (its parent must already exist)
     * and empties it of files so a new download starts clean. Errors are only logged, and
     * downloadPath stays assigned even if creating the folder failed.
     */
    public void prepareDownloadPath() {
        try {
            //sd卡根目录下创建Update文件夹，并清空其中的文件
            downloadPath = CommonParams.SD_DIR + File.separator + SD_DIR_NAME;
            File path = new File(downloadPath);
            if (!path.exists()) {
                path.mkdir();
            }
            LogUtil2.debug(TAG, "####### DownLoad Path: " + downloadPath);
            deleteDir(path);
        } catch (Exception e) {
            LogUtil2.debug(TAG, "####### get download path error !!!");
            e.printStackTrace();
        }
    }

    /**
     * 如果ClientUpdater.getInstance(mActivity.getApplicationContext());失败，那么是无法升级的。
     */
    protected void initUpdater() {
        // Runs on TaskRunner under the class lock that startDownload, cancelDownload and
        // onBetaUpdateRejected also take, so a download call cannot interleave with this
        // configuration. BETA_APP_UPDATE_INIT records whether storage permission was present.
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (BetaAppUpdateManager.class) {
                    try {
                        if (!PermissionHelper.getInstance().checkPermissionsVarargs(mActivity, com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)) {
                            PreferenceUtil2.getInstance().putBoolean(CommonParams.BETA_APP_UPDATE_INIT, false);
                        } else {
                            prepareDownloadPath();
                            PreferenceUtil2.getInstance().putBoolean(CommonParams.BETA_APP_UPDATE_INIT, true);
                        }
                        // The updater is obtained whether or not permission was granted; only the
                        // download folder depends on the permission.
                        clientUpdater = ClientUpdater.getInstance(mActivity.getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Configured only when creation succeeded; if getInstance threw, clientUpdater
                    // stays null and startDownload and cancel calls skip it.
                    if (clientUpdater != null) {
                        clientUpdater.setUseCFG(false);
                        clientUpdater.setUseRSA(true);
                        clientUpdater.setDownloadPublicKey(true);
                        clientUpdater.setUseCFG(false);
                        clientUpdater.setFileProvider("com.baidu.carlife.fileprovider");
                    } else {
                        LogUtil2.error(TAG, "ClientUpdater create error");
                    }
                }
            }
        });
    }

    /**
     * Clearing mActivity and mOnDialogListener makes hasInit false, so the dialog-showing methods
     * that test mActivity return without showing anything until init runs again.
     */
    public void unInit() {
        if (mActivity != null && updateReceiver != null) {
            mActivity.unregisterReceiver(updateReceiver);
        }
        mActivity = null;
        mOnDialogListener = null;
    }

    /**
     * Example: installed 120, beta 121, store 0 gives true; installed 120, beta 0, store 120 gives
     * false, since an equal code is not newer.
     */
    public boolean isUpdateAvailable() {
        return currentVersionCode < newVersionCode || currentVersionCode < storeVersionCode;
    }

    /** The home "More" page's upgrade card: red point while an update is available. */
    public boolean hasNewVersion() {
        return isUpdateAvailable();
    }

    /** Told each time the version codes are known (after a check), so the red point follows them. */
    public void setRedPointListener(com.baidu.carlife.fragment.HomeMoreFragment.RedPointListener listener) {
        redPointListener = listener;
    }

    /** The upgrade card's check: a manual one (a version the user rejected is offered again). */
    public void checkUpdate() {
        checkUpdateManually(false);
    }

    /**
     * True only once the beta reply has arrived and no store reply is pending.
     */
    public boolean isVersionInfoReady() {
        return newVersionCode != -1 && storeVersionCode != -1;
    }

    /**
     * Join point for both sources: it runs after the beta reply and again after the store reply,
     * and proceeds only when every code it needs is known; the store code is needed only in mix
     * mode. Once ready it dismisses the checking dialog and refreshes the red point even when
     * there is nothing new.
     */
    public void onVersionChecked(boolean autoCheck) {
        this.autoCheck = autoCheck;
        LogUtil2.debug(TAG, "mCurVersionCode = ", currentVersionCode, " mNewVersion = ", newVersionCode,
                " mStoreVersionCode = ", storeVersionCode);
        if (MixModeChecker.getInstance().isMixSupported()) {
            if (currentVersionCode == -1 || newVersionCode == -1 || storeVersionCode == -1) {
                return;
            }
        } else if (currentVersionCode == -1 || newVersionCode == -1) {
            return;
        }
        ProgressDialogDelegate.getInstance().dismissProgressDialog();
        if (redPointListener != null) {
            redPointListener.updateRedPoint();
        }
        if (!isUpdateAvailable()) {
            return;
        }

        // Ties go to the store: store 125 and beta 125 show the store dialog, while store 0 and
        // beta 126 show the beta dialog.
        if (storeVersionCode >= newVersionCode) { //store has newer or same version
            int storeVersionRejected = AppInfo.getInstance().getRejectedStoreVersion();
            // A rejection only silences automatic checks; a manual check shows the same rejected
            // version again.
            if (autoCheck && storeVersionRejected == storeVersionCode) {
                LogUtil2.debug(TAG, "####### receive new store version , reject");
            } else {
                LogUtil2.debug(TAG, "####### showStoreUpdateTipsDialog");
                // Posted to the UI executor because this method may run on an updater callback or
                // a background executor thread; mActivity is checked again inside since unInit can
                // clear it before the task runs.
                ThreadManager.getInstance().getUiExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (mActivity != null) {
                            showStoreUpdateDialog(mActivity.getString(R.string.galdera_update_store_tips));
                        }
                    }
                });
            }
        } else { //beta has newer version
            int rejectVer = AppInfo.getInstance().getRejectedBetaVersion();
            if (autoCheck && rejectVer == newVersionCode) {
                LogUtil2.debug(TAG, "####### receive new beta version , reject");
            } else if (acquireUpdateType(101)) {
                LogUtil2.debug(TAG, "####### showBetaUpdateTipsDialog");
                Runnable showBetaUpdateDialogRunnable = new Runnable() {
                    @Override
                    public void run() {
                        showBetaUpdateDialog(clientUpdateInfo.mChangelog, false);
                    }
                };
                ThreadManager.getInstance().getUiExecutor().execute(showBetaUpdateDialogRunnable);
            } else {
                LogUtil2.debug(TAG, "####### requestSetUpdateType result is false");
            }
        }
    }

    /**
     * Replies with an empty name or another package's name are ignored. A -1 reply becomes 0, so
     * the store counts as answered with no version rather than still pending, and the decision is
     * rerun on the background executor with the last autoCheck value.
     */
    public void onStoreVersionReceived(int versionCode, String pkgName) {
        LogUtil2.debug(TAG, "####### receive pkgName = ", pkgName, " store version code = ", versionCode);
        if (!TextUtils.isEmpty(pkgName)) {
            if (pkgName.equals(packageName)) {
                if (versionCode == -1) {
                    versionCode = 0;
                }
                storeVersionCode = versionCode;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        reevaluateUpdate();
                    }
                };
                ThreadManager.getInstance().getBackgroundExecutor().execute(runnable);
            }
        }

    }

    private void reevaluateUpdate() {
        onVersionChecked(autoCheck);
    }

    /**
     * Only in the isMix4Samsung case: the store code is marked pending with -1 before the request
     * is queued, so onVersionChecked waits for the reply instead of using an old value.
     */
    public void requestStoreVersion() {
        if (!MixModeChecker.getInstance().isMix4Samsung()) {
            return;
        }
        storeVersionCode = -1;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                sendStoreVersionRequest();
            }
        };
        ThreadManager.getInstance().getRequestExecutor().execute(runnable);
    }

    private void sendStoreVersionRequest() {
        MixActionDispatcher.getInstance().dispatchActionWithKeyValue("samsung_other_req_version_code", "pkgName", packageName);
    }

    /**
     * A manual call clears autoCheck and shows the checking dialog. mActivity must be set by init,
     * since the updater may be created here. newVersionCode is reset before the network check so
     * an old beta code is not paired with a new store reply. The type id is "1" in mix mode or for
     * that build, "0" otherwise. Any exception just dismisses the checking dialog.
     */
    public void checkBetaUpdate(boolean isManual) {
        LogUtil2.debug(TAG, "####### checkUpdate beta");
        this.autoCheck = !isManual;
        if (isManual) {
            showCheckingDialog();
        }
        try {

            if (clientUpdater == null) {
                clientUpdater = ClientUpdater.getInstance(mActivity.getApplicationContext());
            }

            clientUpdater.setOsName("BaiduGaldeRa"); //CarLife固定为"BaiduGaldeRa"
            String typeid = MixModeChecker.getInstance().isMixSupported()
                    || GaldeRaSdk.getInstance().isSamsungBuild() ? "1" : "0"; //mix:1 normal:0
            clientUpdater.setTypeId(typeid);
            if (MixModeChecker.getInstance().isMix4Samsung()) {
                clientUpdater.setOsBranch("samsung"); //三星品牌号
            }
            clientUpdater.setFrom(CommonParams.RELEASE_CHANNEL);
            newVersionCode = -1;
            //联网获取最新版本等信息
            clientUpdater.checkUpdate(updaterCallback);

            requestStoreVersion();
        } catch (Exception e) {
            ProgressDialogDelegate.getInstance().dismissProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * onCompleted stores the reply and rule for startDownload and showProgressDialog; a null reply
     * leaves newVersionCode at -1, so no decision follows. A missing or unparseable mVercode gives
     * 0, which never beats an installed code. onError and onException only dismiss the checking
     * dialog.
     */
    private IClientUpdaterCallback updaterCallback = new IClientUpdaterCallback() {

        @Override
        public void onFetched(JSONObject result) {
            if (result != null) {
                LogUtil2.debug(TAG, "onFetched: " + result.toString());
            }
        }

        @Override
        public void onCompleted(ClientUpdateInfo clientInfo, RuleInfo rule) {
            LogUtil2.debug(TAG, "####### onCompleted");
            clientUpdateInfo = clientInfo;
            ruleInfo = rule;
            if (clientUpdateInfo == null) {
                LogUtil2.debug(TAG, "onCompleted clientInfo=null");
            } else {
                LogUtil2.debug(TAG, "onCompleted clientInfo: " + clientUpdateInfo.toString());
                if (ruleInfo != null) {
                    LogUtil2.debug(TAG, "onCompleted ruleInfo: " + ruleInfo.toString());
                }

                newVersionCode = 0;
                if(clientUpdateInfo.mVercode!=null){
                    try {
                        newVersionCode = Integer.parseInt(clientUpdateInfo.mVercode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LogUtil2.debug(TAG, "####### receive new beta version : " + newVersionCode);

                onVersionChecked(autoCheck);
            }
        }

        @Override
        public void onError(JSONObject errorCode) {
            LogUtil2.error(TAG, "####### onError: " + errorCode.toString());
            ProgressDialogDelegate.getInstance().dismissProgressDialog();
        }

        @Override
        public void onException(JSONObject exceptionInfo) {
            LogUtil2.error(TAG, "####### onException: " + exceptionInfo.toString());
            ProgressDialogDelegate.getInstance().dismissProgressDialog();
        }
    };

    /**
     * Returns false only when no check result is held; otherwise it renames mSname to "GaldeRa"
     * and queues the download, so true means queued, not finished. The download runs under the
     * class lock, with a null path when prepareDownloadPath never ran.
     */
    public boolean startDownload() {
        if (clientUpdateInfo == null) {
            return false;
        }
        LogUtil2.debug(TAG, "####### mSname" + clientUpdateInfo.mSname);
        clientUpdateInfo.mSname = "GaldeRa";
        LogUtil2.debug(TAG, "####### mSname Update" + clientUpdateInfo.mSname);
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil2.debug(TAG, "####### startDownload: " + clientUpdateInfo);
                synchronized (BetaAppUpdateManager.class) {
                    if(clientUpdater!=null){
                        if(!TextUtils.isEmpty(downloadPath)){
                            clientUpdater.startDownload(clientUpdateInfo, downloadPath);
                        }else{
                            clientUpdater.startDownload(clientUpdateInfo, null);
                        }
                    }
                }
            }
        });
        return true;
    }

    /**
     * Does not query the network; it only re-evaluates the codes already held. For one fixed
     * release channel value it does nothing. A manual call, meaning autoCheck is false, always
     * proceeds and shows the checking dialog; an automatic call proceeds only while idle,
     * otherwise it shows a wait toast.
     */
    public void checkUpdateManually(boolean autoCheck) {
        if("1012961a".equals(CommonParams.RELEASE_CHANNEL)){
            return;
        }
        if (!autoCheck || mStatus == STATUS_IDLE) {
            this.autoCheck = autoCheck;
            if (!autoCheck) {
                showCheckingDialog();
            }
            //检测新版本
            onVersionChecked(autoCheck);
        } else {
            //重复提示
            ToastUtil2.showToast(R.string.galdera_update_wait_for_complete, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 刚检测时展示检测提示窗口
     */
    private void showCheckingDialog() {
        // The click callback is empty, so tapping does nothing; the dialog is closed by
        // onVersionChecked, the failure callbacks or the download and reject paths.
        ProgressDialogDelegate.getInstance().showProgressDialog(GaldeRaContext.getInstance().getString(R.string.checking_update), new ClickCallback() {
            @Override
            public void onClick() {

            }
        });
    }

    /**
     * 展示下载进度窗口
     */
    private void showProgressDialog() {
        // The dialog is created once and reused; its texts, listeners and progress are reset to
        // zero on every show so a second download starts clean.
        if (mActivity == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new GaldeRaUpdateProgressDialog(mActivity);
            progressDialog.setOnDialogCancelListener(new CancelCallback() {
                @Override
                public void onCancel() {
                    cancelDownload();
                }
            });
        }
        progressDialog.setUpdateTitle(R.string.download_beta_galdera);
        progressDialog.setFirstBtnText(R.string.galdera_update_backstage);//后台更新高亮
        progressDialog.setFirstBtnTextColorHighLight();
        progressDialog.setSecondBtnText(R.string.galdera_update_cancel);
        progressDialog.setOnFirstBtnClickListener(new ClickCallback() {
            @Override
            public void onClick() {
                // After binding, updateProgress sends progress to the notification instead of this
                // dialog once the service connects.
                bindDownloadService();
                mOnDialogListener.dismissDialog(progressDialog);
            }
        });
        //弹窗中的取消按钮
        progressDialog.setOnSecondBtnClickListener(new ClickCallback() {
            @Override
            public void onClick() {
                cancelDownload();
            }
        });
        progressDialog.setPercent(0);
        progressDialog.setProgress(0);
        try {
            // A null or non-numeric mSize throws NumberFormatException, which is ignored, so
            // totalSizeMb keeps its earlier value.
            long lSize = Long.parseLong(clientUpdateInfo.mSize);
            totalSizeMb = (int) (lSize / 1024 / 1024);
        } catch (NumberFormatException e) {
        }
        LogUtil2.debug(TAG, "####### showUpdateProgressDialog size: " + totalSizeMb);
        progressDialog.setHasFinished(0, totalSizeMb);
        mOnDialogListener.showDialog(progressDialog);
    }

    /**
     * Returns to idle, cancels the download the receiver is tracking under the class lock, and
     * clears the checking dialog and any download notification.
     */
    private void cancelDownload() {
        mStatus = STATUS_IDLE;
        mOnDialogListener.dismissDialog(progressDialog);
        LogUtil2.debug(TAG, "####### cancelDownload: " + updateReceiver.getDownloadId());
        if (clientUpdater != null) {
            synchronized (BetaAppUpdateManager.class) {
                clientUpdater.cancelDownload(updateReceiver.getDownloadId());
            }
        }
        ProgressDialogDelegate.getInstance().dismissProgressDialog();
        if (downloadService != null) {
            downloadService.cancelDownloadNotification();
        }
    }

    /**
     * The dialog and its listeners are built once. Text over 96 characters is trimmed: a
     * 150-character message shows its first 96 characters plus "\n...". Empty content leaves the
     * previous message in place.
     */
    private void showStoreUpdateDialog(String content) {
        if (mActivity == null) {
            return;
        }
        if (storeDialog == null) {
            storeDialog = new CommonDialog(mActivity).setSecondBtnTextColorHighLight();//打开商店高亮
            storeDialog.setOnFirstBtnClickListener(() -> onStoreUpdateConfirmed());
            storeDialog.setOnSecondBtnClickListener(() -> onStoreUpdateOpened());
        }

        storeDialog.setFirstBtnText(R.string.galdera_update_cancel);
        storeDialog.setSecondBtnText(R.string.galdera_update_store_start);
        if (!TextUtils.isEmpty(content)) {
            try {
                if (content.length() > MAX_CHANGELOG_LENGTH) {
                    content = content.substring(0, MAX_CHANGELOG_LENGTH) + "\n...";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            storeDialog.setContentMessage(content);
        }
        mOnDialogListener.showDialog(storeDialog);
    }

    /**
     * The first button, labelled cancel, only records the store version as rejected.
     */
    private void onStoreUpdateConfirmed() {
        onStoreDialogDismissed();
    }

    /**
     * The second button records the rejection as well and then opens the store page for this
     * package.
     */
    private void onStoreUpdateOpened() {
        onStoreDialogDismissed();
        openSamsungStore(mActivity, packageName);
    }

    /**
     * The view intent is limited to the store app's package and gets FLAG_ACTIVITY_NEW_TASK
     * because the context may not be an Activity; it returns false when no activity can handle it.
     */
    public boolean openSamsungStore(Context context, String packageName) {
        Uri storeUrl = Uri.parse("http://apps.samsung.com/appquery/appDetail.as?appId=" + packageName);
        Intent it = new Intent(Intent.ACTION_VIEW, storeUrl);
        it.setPackage("com.sec.android.app.samsungapps");
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(it);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The dialog and its handlers are built once. dlFailed switches to retry texts, but the first
     * button always takes the same path: with storage permission it starts the download, otherwise
     * it records the missing permission and requests both storage permissions with request code 7
     * without starting anything.
     */
    private void showBetaUpdateDialog(String content, boolean dlFailed) {
        if (mActivity == null) {
            return;
        }
        if (betaDialog == null) {
            betaDialog = new CommonDialog(mActivity).setFirstBtnTextColorHighLight();//后台更新高亮
            betaDialog.setOnFirstBtnClickListener(new ClickCallback() {//更新按钮
                @Override
                public void onClick() {
                    LogUtil2.debug(TAG, "####### background update");
                    mOnDialogListener.dismissDialog(betaDialog);
                    if (PermissionHelper.getInstance().checkPermissionsVarargs(mActivity, com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)) {
                        PreferenceUtil2.getInstance().putBoolean(CommonParams.BETA_APP_UPDATE_INIT, true);
                        startBackgroundDownload();
                    } else {
                        PreferenceUtil2.getInstance().putBoolean(CommonParams.BETA_APP_UPDATE_INIT, false);
                        PermissionRequester.getInstance()
                                .requestPermissions(mActivity, 7,
                                        "android.permission.WRITE_EXTERNAL_STORAGE",
                                        "android.permission.READ_EXTERNAL_STORAGE");
                    }
                }
            });

            betaDialog.setOnSecondBtnClickListener(() -> onBetaUpdateDeclined());
            betaDialog.setOnDialogCancelListener(() -> onBetaDialogDismissed());
        }

        // Both branches set every text because the single dialog instance is reused between the
        // normal and failure cases.
        if (dlFailed) {
            betaDialog.setTitleText(R.string.galdera_update_download_failed_dialog_title);
            betaDialog.setFirstBtnText(R.string.galdera_update_download_failed_dialog_retry);
            betaDialog.setSecondBtnText(R.string.galdera_update_cancel);
            betaDialog.setContentMessage(R.string.galdera_update_download_failed_dialog_content);
        } else {
            betaDialog.setTitleText(R.string.galdera_beta_app_tips_dialog_title);
            betaDialog.setFirstBtnText(R.string.galdera_update_tips_dialog_confirm);
            betaDialog.setSecondBtnText(R.string.galdera_update_tips_dialog_cancel);
            betaDialog.setContentMessage(content);
        }

        mOnDialogListener.showDialog(betaDialog);

    }

    /**
     * Declining and cancelling the dialog share onBetaUpdateRejected, so both record the version
     * as rejected.
     */
    private void onBetaUpdateDeclined() {
        onBetaUpdateRejected();
    }

    private void onBetaDialogDismissed() {
        onBetaUpdateRejected();
    }

    /**
     * 开始下载并展示下载进度窗口，若已绑定下载服务则在通知栏提示
     */
    public void startBackgroundDownload() {
        // The status is set first so automatic checks are refused from here on. The notification
        // is shown at once only if the service is already connected, and the progress dialog is
        // opened through mHandler so it is built on the main thread.
        mStatus = STATUS_DOWNLOADING;
        if (serviceBound && downloadService != null) {
            downloadService.showDownloadNotification(0);
        }
        startDownload();
        mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
        ProgressDialogDelegate.getInstance().dismissProgressDialog();
    }

    /**
     * downloadSize arrives in bytes and is reduced to whole megabytes: 15,728,640 gives 15. The
     * same progress value drives both the bar and the percent text.
     */
    public void updateProgress(int progress, int downloadSize) {
        try {
            // Once the service is bound and connected, progress goes only to the notification and
            // the dialog is no longer updated.
            if (serviceBound && downloadService != null) {
                downloadService.showDownloadNotification(progress);
            } else if (progressDialog != null) {
                LogUtil2.debug(TAG, "####### setProgress: " + progress);
                progressDialog.setProgress(progress);
                progressDialog.setPercent(progress);
                downloadSize = downloadSize / 1024 / 1024;
                progressDialog.setHasFinished(downloadSize, totalSizeMb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the store version as rejected; on an automatic check it also sets the new-beta
     * feature flag.
     */
    private void onStoreDialogDismissed() {
        mStatus = STATUS_IDLE;
        mOnDialogListener.dismissDialog(storeDialog);
        AppInfo.getInstance().setRejectedStoreVersion(storeVersionCode);
        if (autoCheck) {
            LogUtil2.debug(TAG, "setHasNewBetaFlag: true");
            FeatureSwitches.setNewBetaAppEnabled(true);
        }
        ProgressDialogDelegate.getInstance().dismissProgressDialog();
    }

    /**
     * Also cancels any download the receiver is tracking and records newVersionCode as rejected,
     * so automatic checks skip that version until a different one appears.
     */
    private void onBetaUpdateRejected() {
        mStatus = STATUS_IDLE;
        mOnDialogListener.dismissDialog(betaDialog);
        LogUtil2.debug(TAG, "####### cancelDownload: " + updateReceiver.getDownloadId() + " , reject_ver= " + newVersionCode);
        if (clientUpdater != null) {
            synchronized (BetaAppUpdateManager.class) {
                clientUpdater.cancelDownload(updateReceiver.getDownloadId());
            }
        }
        AppInfo.getInstance().setRejectedBetaVersion(newVersionCode);
        if (autoCheck) {
            LogUtil2.debug(TAG, "setHasNewBetaFlag: true");
            FeatureSwitches.setNewBetaAppEnabled(true);
        }
        if (downloadService != null) {
            downloadService.cancelDownloadNotification();
        }
        ProgressDialogDelegate.getInstance().dismissProgressDialog();
    }

    /**
     * On connection the service is taken from the binder, given the Activity and shown at 0
     * progress. serviceBound is set from bindService's return before this runs, so updateProgress
     * also checks downloadService.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            NotificationDownloadService.DownloadBinder downloadBinder = (NotificationDownloadService.DownloadBinder) service;
            downloadService = downloadBinder.getService();
            downloadService.setActivity(mActivity);

            downloadService.showDownloadNotification(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil2.debug("AppUpdateManager", "app update onServiceDisconnected");
            if (downloadService != null) {
                downloadService.cancelDownloadNotification();
            }
        }
    };

    /**
     * BIND_AUTO_CREATE starts the notification service if it is not already running.
     */
    private void bindDownloadService() {
        Intent intent = new Intent(mActivity, NotificationDownloadService.class);
        serviceBound = mActivity.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Acts only when a service has connected; it stops the service and then unbinds from it.
     */
    public void unbindDownloadService() {
        if (downloadService != null) {
            LogUtil2.debug("AppUpdateManager", "unbindService");
            downloadService.stopSelf();
            mActivity.unbindService(mConnection);
        }
    }

}
