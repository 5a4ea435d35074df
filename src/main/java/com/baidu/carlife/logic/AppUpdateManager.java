/*
 * Drives one app-wide self-update flow. It posts an update query and, when the server reports a
 * new version, shows a prompt. It then either downloads the package or opens its URL, checks the
 * download's MD5 against the server checksum and launches the system installer. A network
 * listener, a download listener, a Handler and a bound notification service all report into one
 * shared set of fields (the update model, the apk file, the dialogs and mStatus), so init must run
 * before any check. Checksum work runs on a worker executor and reports back through the Handler.
 * A forced update exits the app after installing or on any cancel, and silent checks are limited
 * per calendar day through SharedPreferences.
 */
package com.baidu.carlife.logic;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.baidu.galdera.GalderaActivity;
import com.baidu.carlife.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.CancelCallback;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.carlife.core.screen.presentation.mvp.ProgressDialogDelegate;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.model.AppUpdateModel;
import com.baidu.carlife.network.AppUpdateRequest;
import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.carlife.network.base.NetWorkDownloadRequest;
import com.baidu.galdera.service.NotificationDownloadService;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.carlife.util.Md5Calculator;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.dialog.GaldeRaUpdateProgressDialog;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.navi.ActivityStack;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * GaldeRa APP更新至新版本
 */
@Deprecated
public class AppUpdateManager extends AppUpdateType {

    /**
     * Fixed id for the install notification, so a later post replaces the earlier one instead of
     * adding a second.
     */
    private final int NOTIFICATION_ID = 8194;

    private Activity mActivity;
    /**
     * Host that shows and dismisses every dialog created here; it is set in init and used without
     * a null check everywhere except verifyPreviousDownload.
     */
    private Screen mOnDialogListener;
    /**
     * Latest server answer, replaced on each successful response. Every later step reads it,
     * including the force-update checks and the checksum's seek positions.
     */
    private AppUpdateModel appUpdateModel;
    /**
     * Set per check. A silent check shows no checking dialog and no "no new version" or "no
     * network" toast, and an optional update it finds is rate-limited by shouldSuppressUpdate.
     */
    private boolean silentCheck;
    private AppUpdateRequest appUpdateRequest;
    /**
     * Kept after the download ends, so resumeDownload can restart it while the notification
     * service is bound.
     */
    private NetWorkDownloadRequest downloadRequest;
    /**
     * Stores the version name of the downloaded file and the daily prompt counter; it stays null
     * until init runs.
     */
    private SharedPreferences prefs = null;
    private GaldeRaUpdateProgressDialog progressDialog = null;
    private CommonDialog tipsDialog = null;
    /**
     * Set on download success and cleared on download error; verifyPreviousDownload reuses it when
     * the saved version name matches the server's.
     */
    private File apkFile;
    /**
     * Handler codes posted after a checksum run: the first two are for reusing an earlier
     * download, the last two for a fresh download.
     */
    private final int MSG_INSTALL_VERIFIED = 1;
    private final int MSG_VERIFY_FAILED = 2;
    private final int MSG_DOWNLOAD_VERIFIED = 3;
    private final int MSG_DOWNLOAD_VERIFY_FAILED = 4;
    /**
     * checkForUpdate refuses to start while mStatus is anything but idle; volatile makes each
     * write visible to other threads.
     */
    private final int STATUS_IDLE = 4097;
    private final int STATUS_DOWNLOADING = 4098;
    private volatile int mStatus = STATUS_IDLE;
    private NotificationDownloadService downloadService = null;
    /**
     * True from a successful bindService until unbindDownloadService runs; while true, progress
     * goes to the notification instead of the dialog.
     */
    private boolean serviceBound;
    /**
     * Descriptions longer than this many characters are cut in showUpdateDialog.
     */
    private static final int MAX_DESCRIPTION_LENGTH = 96;

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, which also
     * fixes which thread mHandler is bound to.
     */
    private static class InstanceHolder {
        private static AppUpdateManager instance = new AppUpdateManager();
    }

    public AppUpdateManager() {

    }

    public static AppUpdateManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Must run before any check. It supplies the Activity used for dialogs, intents and service
     * binding, and opens the private preferences that hold the saved version name and the prompt
     * counter.
     */
    public void init(Activity activity, Screen dialogListener) {
        mActivity = activity;
        mOnDialogListener = dialogListener;

        prefs = activity.getSharedPreferences("GalderaUpdateRecord", Context.MODE_PRIVATE);
    }

    /**
     * Starts one update query, whose answer arrives in UpdateResponseListener. A call made while a
     * download or verification is running is refused with a toast. silentCheck is stored before
     * the request is posted because the listener reads it.
     */
    public void checkForUpdate(boolean silentCheck) {
        // On this fixed release channel the method returns at once and never queries.
        if ("1012961a".equals(CommonParams.RELEASE_CHANNEL)) {
            return;
        }
        if (mStatus != STATUS_IDLE) {
            ToastUtil2.showToast(R.string.galdera_update_wait_for_complete, Toast.LENGTH_SHORT);
            return;
        }
        if (!silentCheck) {
            showCheckingDialog();
        }
        this.silentCheck = silentCheck;
        // A new request is made for each check; the checking dialog's cancel button cancels
        // whichever request this field holds at that moment.
        appUpdateRequest = new AppUpdateRequest();
        appUpdateRequest.registerResponseListener(new UpdateResponseListener());
        appUpdateRequest.toPostRequest();
    }

    /**
     * Built with no Looper argument, so it binds to the looper of the thread that first calls
     * getInstance, which must have one. Checksum results from the worker executor come back here,
     * so installs, toasts and dialogs run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The earlier download matched its checksum: the state returns to idle, the
                // waiting dialog closes and installation starts at once, and a forced update then
                // exits the app.
                case MSG_INSTALL_VERIFIED:
                    mStatus = STATUS_IDLE;
                    ProgressDialogDelegate.getInstance().dismissProgressDialog();
                    installApk();
                    if (isForceUpdate()) {
                        ActivityStack.exitApp(true);
                    }
                    break;
                // The earlier file did not match or could not be read, so a fresh download or
                // browser hand-off starts.
                case MSG_VERIFY_FAILED:
                    ProgressDialogDelegate.getInstance().dismissProgressDialog();
                    startUpdate();
                    break;
                case MSG_DOWNLOAD_VERIFY_FAILED:
                    retryDownload();
                    break;
                case MSG_DOWNLOAD_VERIFIED:
                    handleVerifiedDownload();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Tears down the dialog and the service, then marks the state as downloading before
     * startUpdate. For a browser-type update, startUpdate sets the state back to idle.
     */
    private void retryDownload() {
        resetDownloadState();
        mStatus = STATUS_DOWNLOADING;
        startUpdate();
        ToastUtil2.showToast(R.string.galdera_update_download_again, Toast.LENGTH_SHORT);
    }

    /**
     * Runs after a fresh download passes the checksum. The version name is saved so a later
     * verifyPreviousDownload can reuse this file, and the notification lets the user reopen the
     * installer.
     */
    private void handleVerifiedDownload() {
        resetDownloadState();
        showInstallNotification(apkFile);
        saveUpdateVersion();
        installApk();
        if (isForceUpdate()) {
            ActivityStack.exitApp(true);
        }
    }

    /**
     * The click reads appUpdateRequest when pressed, not now; checkForUpdate assigns that field
     * right after this dialog opens.
     */
    private void showCheckingDialog() {
            ProgressDialogDelegate.getInstance().
                showProgressDialog(GaldeRaContext.getInstance().getString(R.string.checking_update),
                        new ClickCallback() {
                            @Override
                            public void onClick() {
                                appUpdateRequest.cancel();
                            }
                        });
    }

    /**
     * Decides whether to prompt. A forced update always skips the daily limit. An optional update
     * found by a silent check must first pass shouldSuppressUpdate. The prompt then appears only
     * when the inherited acquireUpdateType(101) returns true. With no new version, only a
     * user-started check gets a toast.
     */
    private void handleUpdateResponse() {
        if (appUpdateModel == null) {
            return;
        }
        if (appUpdateModel.hasNewVersion == 1) {
            if (!isForceUpdate()) {
                if (silentCheck) {
                    if (shouldSuppressUpdate()) {
                        return;
                    }
                }
            }
            if (acquireUpdateType(101)) {
                showUpdateDialog(appUpdateModel.newAppDescription, false);
            }
        } else {
            if (!silentCheck) {
                ToastUtil2.showToast(R.string.galdera_update_no_new_version, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * A forced update is updateType 1; with no model yet, every caller treats the update as
     * optional.
     */
    private boolean isForceUpdate() {
        if (appUpdateModel == null) {
            return false;
        }
        return appUpdateModel.updateType == 1 ? true : false;
    }

    /**
     * Reuses one progress dialog across downloads and resets its readings to zero. An optional
     * update offers a background button, which binds the notification service, and a cancel
     * button. A forced update offers only cancel, which exits the app through cancelDownload.
     */
    private void showProgressDialog() {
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
        if (!isForceUpdate()) {
            progressDialog.setFirstBtnText(R.string.galdera_update_backstage);
            progressDialog.setFirstBtnTextColorHighLight();
            progressDialog.setSecondBtnText(R.string.galdera_update_cancel);
            progressDialog.setOnFirstBtnClickListener(new ClickCallback() {
                @Override
                public void onClick() {
                    bindDownloadService();
                }
            });
            progressDialog.setOnSecondBtnClickListener(new ClickCallback() {
                @Override
                public void onClick() {
                    cancelDownload();
                }
            });
        } else {
            progressDialog.setFirstBtnTextColorHighLight();
            progressDialog.setFirstBtnText(R.string.galdera_update_cancel);
            progressDialog.setOnFirstBtnClickListener(new ClickCallback() {
                @Override
                public void onClick() {
                    cancelDownload();
                }
            });
        }
        progressDialog.setPercent(0);
        progressDialog.setProgress(0);
        // The total size is shown in whole MiB by integer division: 52428800 bytes gives 50, and
        // any size under 1 MiB gives 0.
        progressDialog.setHasFinished(0, (int) (appUpdateModel.newAppSize / 1024 / 1024));
        mOnDialogListener.showDialog(progressDialog);
    }

    /**
     * Closes the progress dialog and stops the request and the notification, then exits the app
     * for a forced update; mStatus is not changed here.
     */
    private void cancelDownload() {
        mOnDialogListener.dismissDialog(progressDialog);
        if (downloadRequest != null) {
            downloadRequest.cancel();
        }
        if (downloadService != null) {
            downloadService.cancelDownloadNotification();
        }
        if (isForceUpdate()) {
            ActivityStack.exitApp(true);
        }
    }

    /**
     * Hashes apkFile and compares the result with the server checksum. It returns 1 for a match, 0
     * for a mismatch or an empty file, and -1 if reading fails. Callers act only on 1, so 0 and -1
     * both lead to a new download. It reads from disk, which is why callers run it on a worker
     * executor.
     */
    private int verifyChecksum() {
        int ret = -1;
        Md5Calculator calculator = new Md5Calculator();
        calculator.md5Init();
        InputStream in = null;
        RandomAccessFile rf = null;
        long fileSize = apkFile.length();
        // An empty file counts as a mismatch without being opened.
        if (fileSize == 0) {
            return 0;
        }
        // Files up to 10 MiB (10485760 bytes) are hashed whole in 1 KiB reads.
        if (fileSize <= 10485760L) {
            try {
                in = new BufferedInputStream(new FileInputStream(apkFile));
                int count;
                byte buf[] = new byte[1024];
                while ((count = in.read(buf)) != -1) {
                    calculator.md5Update(buf, count);
                }
            } catch (IOException e) {
                ret = -1;
                return ret;
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {

                }
            }
        } else {
            // Large files: hash only 2 MB each from the head, the middle and the tail
            try {
                int count;
                byte buf[] = new byte[1024];
                // size counts the bytes read in the current window. When a read carries it past 2
                // MiB, only the part up to the limit is hashed: a 1024-byte read that brings size
                // to 2097152+300 hashes 724 bytes, and the loop then stops.
                int size = 0;
                rf = new RandomAccessFile(apkFile,"r");
                rf.seek(0);
                while ((count = rf.read(buf)) != -1) {
                    size += count;
                    if (size <= 2097152) {
                        calculator.md5Update(buf, count);
                    } else {
                        calculator.md5Update(buf, count - (size - 2097152));
                    }
                    if (size >= 2097152) {
                        break;
                    }
                }
                // The middle and tail offsets come from appUpdateModel.newAppSize, not from the
                // measured fileSize. A size of 30000000 seeks first to 15000000 and then to
                // 27902848.
                long midSeekPos = appUpdateModel.newAppSize / 2;
                rf.seek(midSeekPos);
                // Each window restarts its own byte count.
                size = 0;
                while ((count = rf.read(buf)) != -1) {
                    size += count;
                    if (size <= 2097152) {
                        calculator.md5Update(buf, count);
                    } else {
                        calculator.md5Update(buf, count - (size - 2097152));
                    }
                    if (size >= 2097152) {
                        break;
                    }
                }
                long tailSeekPos = appUpdateModel.newAppSize - 2097152;
                rf.seek(tailSeekPos);
                size = 0;
                while ((count = rf.read(buf)) != -1) {
                    size += count;
                    if (size <= 2097152) {
                        calculator.md5Update(buf, count);
                    } else {
                        calculator.md5Update(buf, count - (size - 2097152));
                    }
                    if (size >= 2097152) {
                        break;
                    }
                }
            } catch (Exception e) {
                // Any exception in the large-file path, not only an I/O failure, gives -1.
                return -1;
            } finally {
                try {
                    if (rf != null) {
                        rf.close();
                    }
                } catch (IOException e) {

                }
            }
        }
        // The 16-byte digest becomes 32 hex characters and is compared ignoring case, so an
        // upper-case or lower-case server checksum both match.
        calculator.md5Final();
        byte[] tmp = calculator.getDigest();
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < 16; j++) {
            sb.append(Md5Calculator.byteHEX(tmp[j]));
        }
        if (sb.toString().equalsIgnoreCase(appUpdateModel.checkSum)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Hands the package to the system installer in a new task; a null file does nothing. On API 24
     * and later, file URIs passed to other apps are rejected, so a FileProvider content URI with
     * granted read and write access is used. Its authority string must match the provider declared
     * for the app.
     */
    private void installApk() {
        if (apkFile == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(mActivity, "com.baidu.carlife.fileprovider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        mActivity.startActivity(intent);
    }

    /**
     * Records which version the file on disk belongs to, so verifyPreviousDownload can compare it
     * with the next server answer.
     */
    private void saveUpdateVersion() {
        if (prefs != null && appUpdateModel != null) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putString("newAppVersionName", appUpdateModel.newAppVersionName);
            ed.apply();
        }
    }

    /**
     * Downloads to a file named GaldeRa.apk, passing the expected size up front; progress and the
     * final state come back through downloadListener.
     */
    private void startDownload() {
        if (appUpdateModel == null) {
            return;
        }
        downloadRequest = new NetWorkDownloadRequest(appUpdateModel.url, "GaldeRa.apk", downloadListener);
        downloadRequest.setFileSize(appUpdateModel.newAppSize);
        downloadRequest.start();
    }

    /**
     * Entry point for the prompt's confirm button. While the service is bound, the existing
     * request is restarted (so downloadRequest must already be set) and the notification is reset
     * to 0. Otherwise verifyPreviousDownload chooses between reusing the file on disk and starting
     * a new download.
     */
    public void resumeDownload() {
        mStatus = STATUS_DOWNLOADING;
        if (serviceBound) {
            if (downloadService != null) {
                downloadService.showDownloadNotification(0);
            }
            downloadRequest.start();
        } else {
            verifyPreviousDownload();
        }
    }

    /**
     * Receives the download's state changes and progress. Success verifies the file on a worker
     * thread, error shows the retry prompt, and cancel only resets.
     */
    private NetWorkDownloadRequest.DownloadListener downloadListener = new NetWorkDownloadRequest.DownloadListener() {
        @Override
        public void onDownloadStateChange(NetWorkDownloadRequest.DownloadState state,
                NetWorkDownloadRequest.DownloadErrorCode code) {
            switch (state) {
                case SUCESS:
                    handleDownloadSuccess();
                    break;
                case ERROR:
                    handleDownloadError();
                    break;
                case CANCEL:
                    handleDownloadCancel();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onDownloadingProcess(long totalSize, int downloadedSize) {
            try {
                if (serviceBound && downloadService != null) {
                    downloadService.showDownloadNotification(downloadedSize);
                } else {
                    if (progressDialog != null) {
                        progressDialog.setProgress(downloadedSize);
                        progressDialog.setPercent(downloadedSize);
                        progressDialog.setHasFinished((int) (totalSize * downloadedSize / 100 / 1024 / 1024), (int) (totalSize / 1024 / 1024));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Takes the file from the request, hashes it off the calling thread and posts the outcome
        // to mHandler.
        private void handleDownloadSuccess() {
            apkFile = downloadRequest.getDownloadFile();
            ThreadManager.getInstance().getWorkExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (verifyChecksum() == 1) {
                        mHandler.sendEmptyMessage(MSG_DOWNLOAD_VERIFIED);
                    } else {
                        mHandler.sendEmptyMessage(MSG_DOWNLOAD_VERIFY_FAILED);
                    }
                }
            });
        }

        // Drops the file so it is neither installed nor reused, tears down the progress UI and
        // shows the prompt in its download-failed form; that prompt's confirm button retries
        // through resumeDownload.
        private void handleDownloadError() {
            apkFile = null;
            resetDownloadState();
            showUpdateDialog(null, true);
        }

        private void handleDownloadCancel() {
            resetDownloadState();
        }
    };

    /**
     * One dialog is built on first use and then relabelled on each call, so its click handlers are
     * attached only once. Confirm checks storage permission: with it, resumeDownload runs; without
     * it, only a permission request is made. Declining, or cancelling the dialog, goes through
     * cancelUpdate.
     */
    private void showUpdateDialog(String content, boolean isDownloadFailed) {
        if (mActivity == null) {
            return;
        }
        if (tipsDialog == null) {
            tipsDialog = new CommonDialog(mActivity).setFirstBtnTextColorHighLight();
            tipsDialog.setOnFirstBtnClickListener(new ClickCallback() {
                @Override
                public void onClick() {
                    mOnDialogListener.dismissDialog(tipsDialog);
                    if (PermissionHelper.getInstance().checkPermissionsVarargs(mActivity, com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)) {
                        resumeDownload();
                    } else {
                        com.baidu.carlife.logic.permission.PermissionRequester.getInstance().requestPermissions(mActivity, 7, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                    }
                }
            });
            tipsDialog.setOnSecondBtnClickListener(new ClickCallback() {
                @Override
                public void onClick() {
                    cancelUpdate();
                }
            });
            tipsDialog.setOnDialogCancelListener(new CancelCallback() {
                @Override
                public void onCancel() {
                    cancelUpdate();
                }
            });
        }
        if (isDownloadFailed) {
            tipsDialog.setTitleText(R.string.galdera_update_download_failed_dialog_title);
            tipsDialog.setFirstBtnText(R.string.galdera_update_download_failed_dialog_retry);
            tipsDialog.setFirstBtnTextColorHighLight();
            tipsDialog.setSecondBtnText(R.string.galdera_update_cancel);
            tipsDialog.setContentMessage(R.string.galdera_update_download_failed_dialog_content);
        } else {
            tipsDialog.setTitleText(R.string.galdera_update_tips_dialog_title);
            tipsDialog.setFirstBtnText(R.string.galdera_update_tips_dialog_confirm);
            tipsDialog.setFirstBtnTextColorHighLight();
            // For a forced update, the second button is labelled as exit, matching cancelUpdate,
            // which exits the app in that case.
            if (isForceUpdate()) {
                tipsDialog.setSecondBtnText(R.string.galdera_update_tips_dialog_exit);
            } else {
                tipsDialog.setSecondBtnText(R.string.galdera_update_tips_dialog_cancel);
            }
            if (!TextUtils.isEmpty(content)) {
                try {
                    // Longer text is cut to 96 characters followed by a new line and "...", so a
                    // 150-character description becomes 100 characters.
                    if (content.length() > MAX_DESCRIPTION_LENGTH) {
                        content = content.substring(0, MAX_DESCRIPTION_LENGTH) + "\n...";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tipsDialog.setContentMessage(content);
            }
        }
        mOnDialogListener.showDialog(tipsDialog);
    }

    /**
     * The download is skipped only when the saved version name equals the server's and the file
     * from this process still exists. In that case the file is hashed on a worker thread while the
     * progress dialog shows a waiting message, and mHandler installs it or starts a new download.
     * Every other case starts a new update. apkFile lives only in memory, so after a restart this
     * path always downloads again. Nothing happens unless init has run and the prompt dialog
     * exists.
     */
    private void verifyPreviousDownload() {
        if (mOnDialogListener == null || tipsDialog == null || prefs == null) {
            return;
        }
        mOnDialogListener.dismissDialog(tipsDialog);
        if (!prefs.contains("newAppVersionName")) {
            startUpdate();
        } else {
            String currentNewAppVersionName = prefs.getString("newAppVersionName", "");
            if (appUpdateModel != null && currentNewAppVersionName.equals(appUpdateModel.newAppVersionName)) {
                if (apkFile == null || !apkFile.exists()) {
                    startUpdate();
                    return;
                }
                showWaitingInstall();
                ThreadManager.getInstance().getWorkExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (verifyChecksum() == 1) {
                            mHandler.sendEmptyMessage(MSG_INSTALL_VERIFIED);
                        } else {
                            mHandler.sendEmptyMessage(MSG_VERIFY_FAILED);
                        }
                    }
                });
            } else {
                startUpdate();
            }
        }
    }

    /**
     * Changes the text of the dialog held by ProgressDialogDelegate; MSG_INSTALL_VERIFIED and
     * MSG_VERIFY_FAILED dismiss it later.
     */
    private void showWaitingInstall() {
        ProgressDialogDelegate.getInstance()
                .updateProgressMessage(GaldeRaContext.getInstance().getString(R.string.update_waiting_install));
    }

    /**
     * downloadType 0 downloads inside the app with a progress dialog. Any other type, or no model,
     * sets the state to idle and opens the URL with ACTION_VIEW; a failure such as no matching
     * activity is only logged.
     */
    private void startUpdate() {
        if (appUpdateModel != null && appUpdateModel.downloadType == 0) {
            showProgressDialog();
            startDownload();
        } else {
            mStatus = STATUS_IDLE;
            try {
                if (appUpdateModel != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(appUpdateModel.url));
                    mActivity.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs when the prompt is declined or cancelled. It resets the state, closes the prompt, stops
     * any notification and request, and exits the app for a forced update.
     */
    private void cancelUpdate() {
        mStatus = STATUS_IDLE;
        mOnDialogListener.dismissDialog(tipsDialog);
        if (downloadService != null) {
            downloadService.cancelDownloadNotification();
        }
        if (downloadRequest != null) {
            downloadRequest.cancel();
        }
        if (isForceUpdate()) {
            ActivityStack.exitApp(true);
        }
    }

    /**
     * Daily limit for silent prompts, stored as the date last prompted (yyyy-MM-dd) and a count
     * for that date. On the first check ever, today is stored with count 1 and the prompt is
     * allowed. On a new day the count resets to 1 and the prompt is allowed. On the same day, the
     * prompt is allowed and the count raised while it is below 2; otherwise the prompt is
     * suppressed. By this trace, the third and later silent prompts of a day are suppressed.
     * Writes are committed on the IO executor.
     */
    private boolean shouldSuppressUpdate() {
        // The queued writes share this one editor. prefs must be non-null, so init must have run.
        final SharedPreferences.Editor ed = prefs.edit();
        final int todayCount = prefs.getInt("todayUpdateCount", 0);
        if (!prefs.contains("lastUpdateTime")) {
            ThreadManager.getInstance().getIoExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String curDate = sdf.format(new Date());
                    ed.putString("lastUpdateTime", curDate);
                    ed.putInt("todayUpdateCount", 1);
                    ed.commit();
                }
            });
            return false;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            final String curDate = sdf.format(new Date());
            String lastDate = prefs.getString("lastUpdateTime", null);
            try {
                Date d1 = sdf.parse(curDate);
                Date d2 = sdf.parse(lastDate);
                // Dates are compared at day resolution after formatting and parsing. A clock set
                // back to an earlier day falls through to the count check.
                if (d1.after(d2)) {
                    ThreadManager.getInstance().getIoExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            ed.putString("lastUpdateTime", curDate);
                            ed.putInt("todayUpdateCount", 1);
                            ed.commit();
                        }
                    });
                    return false;
                } else if (todayCount >= 2) {
                    return true;
                } else {
                    ThreadManager.getInstance().getIoExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            ed.putInt("todayUpdateCount", todayCount + 1);
                            ed.commit();
                        }
                    });
                    return false;
                }
            } catch (ParseException e) {
                // A stored date that cannot be parsed never suppresses the prompt.
                return false;
            }
        }
    }

    /**
     * Result 0 stores the new model and evaluates it. Result -2 shows a toast only for a
     * user-started check. Any other result is ignored except for closing the checking dialog.
     */
    private class UpdateResponseListener implements BaseJsonRequest.NetWorkResponseListener {
        @Override
        public void onNetWorkResponse(int result) {
            // This runs for every result, including silent checks where no checking dialog was
            // shown.
            ProgressDialogDelegate.getInstance().dismissProgressDialog();
            switch (result) {
                case 0:
                    appUpdateModel = appUpdateRequest.getAppUpdateModel();
                    if (appUpdateModel != null) {
                        LogUtil2.d("AppUpdateManager", "####### RESPONSE_SUCCESS: " + appUpdateModel.hasNewVersion);
                    } else {
                        LogUtil2.d("AppUpdateManager", "####### RESPONSE_SUCCESS: mAppUpdateModel=null");
                    }
                    handleUpdateResponse();
                    break;
                case -2:
                    LogUtil2.d("AppUpdateManager", "####### RESPONSE_ERROR_NONETWORK: ");
                    if (!silentCheck) {
                        ToastUtil2.showToast(R.string.galdera_update_no_network, Toast.LENGTH_SHORT);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Posts an auto-cancelling notification whose tap opens the installer for the downloaded file,
     * with the parent stack of GalderaActivity behind it. The fixed id and FLAG_UPDATE_CURRENT
     * make a repeat post replace the earlier notification and its intent.
     */
    public void showInstallNotification(File apkFile) {
        if (mActivity == null) {
            return;
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mActivity).setSmallIcon(CommonParams.getIcon())
                                                                    .setContentTitle(mActivity.getString(R.string.galdera_update_download_finish))
                                                                    .setContentText(mActivity.getString(R.string.galdera_update_click_to_install));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(mActivity, "com.baidu.carlife.fileprovider", this.apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(this.apkFile), "application/vnd.android.package-archive");
        }
        TaskStackBuilder stackBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            stackBuilder = TaskStackBuilder.create(mActivity);
            stackBuilder.addParentStack(GalderaActivity.class);
            stackBuilder.addNextIntent(intent);
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(resultPendingIntent);
            NotificationManager mNotificationManager = (NotificationManager) mActivity
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = mBuilder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(NOTIFICATION_ID, notification);
        } else {
            stackBuilder = TaskStackBuilder.create(mActivity);
            stackBuilder.addParentStack(GalderaActivity.class);
            stackBuilder.addNextIntent(intent);
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(resultPendingIntent);
            NotificationManager mNotificationManager = (NotificationManager) mActivity
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = mBuilder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * Shared teardown after success, error, cancel or retry: it returns the state to idle, closes
     * the current dialog, removes the notification and releases the service.
     */
    private void resetDownloadState() {
        mStatus = STATUS_IDLE;
        mOnDialogListener.dismissDialog();
        if (downloadService != null) {
            downloadService.cancelDownloadNotification();
        }
        unbindDownloadService();
    }

    /**
     * On connect, the service receives the Activity and starts its notification at 0. Later
     * progress reaches it through onDownloadingProcess, because serviceBound is already true by
     * then.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            NotificationDownloadService.DownloadBinder binder = (NotificationDownloadService.DownloadBinder) service;
            downloadService = binder.getService();
            downloadService.setActivity(mActivity);
            downloadService.showDownloadNotification(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil2.d("AppUpdateManager","app update onServiceDisconnected");
            if (downloadService != null) {
                downloadService.cancelDownloadNotification();
            }
        }
    };

    /**
     * BIND_AUTO_CREATE creates the service if needed. serviceBound keeps the result of
     * bindService, which is false when no binding was made.
     */
    private void bindDownloadService() {
        Intent intent = new Intent(mActivity, NotificationDownloadService.class);
        serviceBound = mActivity.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Stops the service and drops the reference, then clears the flag before unbinding, so later
     * progress falls back to the dialog. When nothing is bound, the call does nothing.
     */
    public void unbindDownloadService() {
        if (downloadService != null) {
            LogUtil2.d("AppUpdateManager","unbindService");
            downloadService.stopSelf();
            downloadService = null;
        }
        if (serviceBound) {
            serviceBound = false;
            mActivity.unbindService(mConnection);
        }
    }

}
