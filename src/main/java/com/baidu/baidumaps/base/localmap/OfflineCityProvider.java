/*
 * Wraps the local map manager's offline map download actions (start, resume, pause, update,
 * delete) with disk-space checks, statistics logging and network confirmation. The *WithConfirm
 * methods go through showDownloadConfirm. On Wi-Fi it first queries hotspot state in a concurrent
 * task, then either confirms directly or shows a dialog. On other connections it shows a dialog
 * right away, and the user's choice is stored in the static userAllowed flags. refreshLocalMaps
 * reads those flags, together with the current network and hotspot state, to pause or resume all
 * downloads, start automatic road-network and update downloads, and notify an observable.
 * refreshStatusFromChildren derives a parent resource's status from its children.
 */
package com.baidu.baidumaps.base.localmap;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.baidumaps.R;
import com.baidu.baidumaps.common.network.HotSpotManager;
import com.baidu.baidumaps.common.redpoint.RedPointManager;
import com.baidu.baidumaps.common.redpoint.TimeValue;
import com.baidu.baidumaps.foundation.localmap.LocalMapStatusUtils;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.mapframework.app.fpstack.TaskManagerFactory;
import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.mapframework.statistics.ControlLogStatistics;
import com.baidu.navi.style.StyleManager;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.map.LocalMapListener;
import com.baidu.platform.comapi.map.LocalMapManager;
import com.baidu.platform.comapi.map.LocalMapResource;
import com.baidu.platform.comapi.util.BMEventBus;
import com.baidu.platform.comapi.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class OfflineCityProvider {
    /**
     * Compared with the which argument that the confirm listeners receive; only an exact match
     * suppresses the "added to download tasks" toast. showDownloadConfirm itself passes 0 or 1.
     */
    public static final int SILENT_WHICH = 0b1111110010;
    /**
     * Set true when the user confirms the dialog for a non-Wi-Fi connection. While it is false,
     * refreshLocalMaps and checkWifiBeforeDownload pause all downloads when Wi-Fi is not
     * connected. Confirming either dialog clears the other flag.
     */
    public static boolean userAllowedNonWifi;
    /**
     * Set true when the user confirms the possible-hotspot dialog. While it is false,
     * refreshLocalMaps pauses all downloads on Wi-Fi whenever the hotspot state is nonzero.
     */
    public static boolean userAllowedMobileData;
    /**
     * Starts true and is cleared by every update or updateAll call, including the automatic one,
     * even when the disk check then fails.
     */
    public static boolean autoUpdateEnabled = true;
    /**
     * Static, so the automatic road-network download happens at most once per process, and only
     * after a city code greater than 1 has been seen.
     */
    public static boolean roadNetworkAutoDownloaded;

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, without explicit
     * locking.
     */
    private static class InstanceHolder {
        private static final OfflineCityProvider INSTANCE = new OfflineCityProvider();
    }

    public static OfflineCityProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public LocalMapResource getCityById(int id) {
        return LocalMapManager.getInstance().getCityById(id);
    }

    /**
     * Returns false without reaching the manager when disk space is short; otherwise returns the
     * manager's result.
     */
    public boolean start(final int id) {
        if (!DiskSpaceChecker.hasEnoughDiskSpace()) {
            return false;
        }

        return LocalMapManager.getInstance().start(id);
    }

    /**
     * Nothing starts until the confirm listener runs, either at once on Wi-Fi with hotspot state 0
     * or after the user taps OK; the callback then gets the start result. With no network, neither
     * listener runs and the callback is not called.
     */
    public void startDownloadWithConfirm(final int id, final String sourceName, final LocalMapCallback callback) {
        showDownloadConfirm(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean result;

                if (start(id)) {
                    result = true;
                    // toast提示
                    if (SILENT_WHICH != which) {
                        ToastUtil2.showToast("已添加到下载任务");
                    }
                    // The download is logged only on success, but the OK statistic below is logged
                    // in both cases.
                    LocalMapStatistics.logUserDownload("" + id, sourceName);
                } else {
                    result = false;
                }

                LocalMapStatistics.logCellularTipOk(sourceName);
                callback.onSuspendChanged(result);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LocalMapStatistics.logCellularTipCancel(sourceName);
                // Cancel passes the which value through; the dialog's cancel button gives 0.
                callback.cancel(which);
            }
        });
    }

    public boolean resume(final int id) {
        if (!DiskSpaceChecker.hasEnoughDiskSpace()) {
            return false;
        }

        return LocalMapManager.getInstance().resume(id);
    }

    /**
     * Same flow as startDownloadWithConfirm, but it resumes an existing task; the toast and the
     * success log follow the same SILENT_WHICH and result rules.
     */
    public void resumeWithConfirm(final int id, final String sourceName, final LocalMapCallback callback) {
        showDownloadConfirm(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean result;

                if (resume(id)) {
                    result = true;
                    // toast提示
                    if (SILENT_WHICH != which) {
                        ToastUtil2.showToast("已添加到下载任务");
                    }
                    LocalMapStatistics.logUserDownload("" + id, sourceName);
                } else {
                    result = false;
                }

                LocalMapStatistics.logCellularTipOk(sourceName);
                callback.onSuspendChanged(result);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LocalMapStatistics.logCellularTipCancel(sourceName);
                callback.cancel(which);
            }
        });
    }

    /**
     * Private, reached through startAllWithConfirm, checkWifiBeforeDownload and refreshLocalMaps;
     * the network code goes to the manager unchanged.
     */
    private boolean resumeAll(int network) {
        if (!DiskSpaceChecker.hasEnoughDiskSpace()) {
            return false;
        }

        return LocalMapManager.getInstance().resumeAll(network);
    }

    public void startAllWithConfirm(final String sourceName, final LocalMapCallback callback) {
        showDownloadConfirm(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resumes everything with network code 0; unlike the single-item paths, there is
                // no toast and no per-item download log.
                boolean ret = resumeAll(0);
                callback.onSuspendChanged(ret);
                LocalMapStatistics.logCellularTipOk(sourceName);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LocalMapStatistics.logCellularTipCancel(sourceName);
                callback.cancel(which);
            }
        });
    }

    /**
     * The suspend statistic is logged before the call, so it is recorded even when pausing fails.
     */
    public boolean pause(int id) {
        final ControlLogStatistics statistics = ControlLogStatistics.getInstance();
        statistics.addLog("offlinemap_downloadingcell_suppend");
        return LocalMapManager.getInstance().pause(id);
    }

    public boolean pauseAllWithLog() {
        final ControlLogStatistics statistics = ControlLogStatistics.getInstance();
        statistics.addLog("offlinemap_downloadingcell_suppend");
        // Uses network code 0, the same code startAllWithConfirm resumes with.
        return pauseAll(0);
    }

    private boolean pauseAll(int network) {
        return LocalMapManager.getInstance().pauseAll(network);
    }

    /**
     * Logged before deleting, whatever the outcome.
     */
    public boolean delete(int id) {
        LocalMapStatistics.logDeleteCell(id);
        return LocalMapManager.getInstance().delete(id);
    }

    public static boolean deleteAll() {
        // Logs id 0 for the delete-all case.
        LocalMapStatistics.logDeleteCell(0);
        return LocalMapManager.getInstance().deleteAll();
    }

    public boolean update(int id) {
        // Cleared before the disk check, so a failed update still turns automatic updating off.
        autoUpdateEnabled = false;

        if (!DiskSpaceChecker.hasEnoughDiskSpace()) {
            return false;
        }

        return LocalMapManager.getInstance().update(id);
    }

    public boolean updateAll() {
        autoUpdateEnabled = false;

        if (!DiskSpaceChecker.hasEnoughDiskSpace()) {
            return false;
        }

        return LocalMapManager.getInstance().updateAll();
    }

    public void updateAllWithConfirm(final String sourceName, final LocalMapCallback callback) {
        showDownloadConfirm(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LocalMapStatistics.logCellularTipOk(sourceName);
                // updateAll runs after the OK statistic is logged, while updateWithConfirm logs
                // after updating.
                callback.onSuspendChanged(updateAll());
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LocalMapStatistics.logCellularTipCancel(sourceName);
                callback.cancel(which);
            }
        });
        // Logged as soon as the flow starts, whether the user later confirms, cancels or has no
        // network.
        final ControlLogStatistics statistics = ControlLogStatistics.getInstance();
        statistics.addLog("OffLMapPG.allUpdate");
    }

    public void updateWithConfirm(final int id, final String sourceName, final LocalMapCallback callback) {
        showDownloadConfirm(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean ret = update(id);
                callback.onSuspendChanged(ret);
                LocalMapStatistics.logCellularTipOk(sourceName);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LocalMapStatistics.logCellularTipCancel(sourceName);
                callback.cancel(which);
            }
        });
    }

    public void registerListener(LocalMapListener listener) {
        LocalMapManager.getInstance().registerListener(listener);
    }

    public List<LocalMapResource> getUserResources() {
        return LocalMapManager.getInstance().getUserResources();
    }

    /**
     * Confirm listeners receive which 1 from the dialog OK button and 0 from the direct path when
     * the hotspot state is 0; the cancel listener gets 0.
     */
    public static void showDownloadConfirm(final DialogInterface.OnClickListener confirmClickListener,
            final DialogInterface.OnClickListener cancelClickListener) {
        final NetworkInfo info = NetworkUtil.getActiveNetworkInfo(JNIInitializer.getCachedContext());
        // isConnectedOrConnecting also accepts a connection still being set up. With no active
        // network, a toast is shown and neither listener is called.
        if (info != null && info.isConnectedOrConnecting()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                // wifi 可能是热点，先查询热点状态
                ConcurrentManager.executeTask(Module.USER_CENTER_MODULE,
                        new ConcurrentTask() {
                            @Override
                            public void run() {
                                // The query runs in a concurrent task, and its result is read
                                // again through getHotSpotState rather than through the state
                                // argument.
                                HotSpotManager.getInstance().queryHotSpotState(
                                        new HotSpotManager.HotSpotCallback() {
                                            @Override
                                            public void onResult(int state) {
                                                int hotspotstate = HotSpotManager.getInstance()
                                                        .getHotSpotState();
                                                // State 0 skips the dialog: downloading is confirmed
                                                // at once and both permission flags are cleared, so
                                                // later refreshes don't rely on an earlier approval.
                                                if (hotspotstate == 0) {
                                                    confirmClickListener.onClick(null, 0);
                                                    userAllowedMobileData = false;
                                                    userAllowedNonWifi = false;
                                                    return;
                                                }
                                                // The dialog is built inside a looper task instead
                                                // of directly in the hotspot callback.
                                                LooperManager.executeTask(Module.MAP_FRAME_MODULE,
                                                        new LooperTask() {
                                                            @Override
                                                            public void run() {
                                                                // Passes mobileData true, so confirming sets
                                                                // userAllowedMobileData, the flag refreshLocalMaps
                                                                // checks on Wi-Fi with a nonzero hotspot state.
                                                                showNetworkDialog(TaskManagerFactory
                                                                                .getTaskManager()
                                                                                .getContainerActivity()
                                                                        , confirmClickListener,
                                                                        cancelClickListener,
                                                                        "当前可能连接热点，下载离线地图可能产生流量费用（资费请咨询运营商）"
                                                                                + "，确认继续下载吗？", true);
                                                            }

                                                        }, ScheduleConfig.forData());
                                            }
                                        });
                            }
                        }, ScheduleConfig.uiPage(OfflineCityProvider.class.getName()));
            } else { // 移动网络
                // Any connected non-Wi-Fi type lands here with mobileData false, so confirming
                // sets userAllowedNonWifi.
                showNetworkDialog(TaskManagerFactory.getTaskManager().getContainerActivity()
                        , confirmClickListener,
                        cancelClickListener, "当前连接移动网络，下载离线地图可能产生流量费用（资费请咨询运营商）"
                                + "，确认继续下载吗？", false);
            }
        } else {
            ToastUtil2.showToast(R.string.no_network_txt);
        }
    }

    /**
     * The flags are set before the listener runs, so anything the listener triggers already sees
     * the user's choice. Only the hotspot variant (mobileData true) reports the choice to the
     * location manager.
     */
    private static void showNetworkDialog(Context context,
            final DialogInterface.OnClickListener confirmListener,
            final DialogInterface.OnClickListener cancelListener, String msg,
            final boolean mobileData) {
        CommonDialog dlg = new CommonDialog(context).setTitleText("提示")
                .setContentMessage(msg).setFirstBtnText("确定").setFirstBtnTextColorHighLight()
                .setOnFirstBtnClickListener(new ClickCallback() {
                    @Override
                    public void onClick() {
                        if (mobileData) {
                            userAllowedMobileData = true;
                            userAllowedNonWifi = false;
                        } else {
                            userAllowedNonWifi = true;
                            userAllowedMobileData = false;
                        }
                        if (confirmListener != null) {
                            // The OK path passes which 1.
                            confirmListener.onClick(null, 1);
                        }
                        if (mobileData) {
                            LocationManager.getInstance().setHotSpotUserCallbackInfo(true);
                        }
                    }
                }).setSecondBtnText("取消").setOnSecondBtnClickListener(new ClickCallback() {
                    @Override
                    public void onClick() {
                        // Cancel clears both flags, revoking any earlier approval of either kind.
                        userAllowedNonWifi = false;
                        userAllowedMobileData = false;
                        if (cancelListener != null) {
                            cancelListener.onClick(null, 0);
                        }
                        if (mobileData) {
                            LocationManager.getInstance().setHotSpotUserCallbackInfo(false);
                        }
                    }
                });
        DialogManager.getInstance().showDialog(dlg);
    }

    /**
     * Hides the soft keyboard using the view's window token; the 0 flag passes no hide options.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }

    /**
     * Does nothing on Wi-Fi or after the user has already allowed non-Wi-Fi downloads. Otherwise
     * all downloads are paused first and stay paused unless the user confirms.
     */
    public void checkWifiBeforeDownload(final String source, final LocalMapCallback callback) {
        final boolean isWifiConnected = isWifiConnected();
        if (isWifiConnected || userAllowedNonWifi) {
            return;
        }

        pauseAll(1);

        try {
            // Built on the cached context rather than an activity. Any exception while building or
            // showing the dialog is caught and reported as a cancel, leaving the downloads paused.
            CommonDialog dlg = new CommonDialog(JNIInitializer.getCachedContext()).setTitleText("提示")
                    .setContentMessage(
                            StyleManager.getString(com.baidu.galdera.R.string.not_wifi_network)
                    ).setFirstBtnText("确定").setFirstBtnTextColorHighLight()
                    .setOnFirstBtnClickListener(new ClickCallback() {
                        @Override
                        public void onClick() {
                            userAllowedNonWifi = true;
                            userAllowedMobileData = false;
                            // Resumes with network codes 2 and 3 in turn, matching the Wi-Fi
                            // branch of refreshLocalMaps.
                            resumeAll(2);
                            resumeAll(3);
                            LocalMapStatistics.logUserDownloadWithDialog(source);
                            callback.onSuspendChanged(true);
                        }
                    }).setSecondBtnText("取消").setOnSecondBtnClickListener(new ClickCallback() {
                        @Override
                        public void onClick() {
                            userAllowedNonWifi = false;
                            userAllowedMobileData = false;
                            callback.cancel(0);
                        }
                    });
            DialogManager.getInstance().showDialog(dlg);
        } catch (Exception e) {
            // 弹窗失败时不继续下载
            callback.cancel(0);
        }
    }

    public boolean isWifiConnected() {
        return NetworkUtil.isWifiConnected(JNIInitializer.getCachedContext());
    }

    /**
     * The refresh runs only after the hotspot query answers, so the getHotSpotState reads in
     * refreshLocalMaps come after this query; the state argument is unused.
     */
    public void queryHotSpotAndRefresh(final ResourceObservable observable) {
        ConcurrentManager.executeTask(Module.USER_CENTER_MODULE, new ConcurrentTask() {
                    @Override
                    public void run() {
                        HotSpotManager.getInstance().queryHotSpotState(new HotSpotManager.HotSpotCallback() {
                            @Override
                            public void onResult(int state) {
                                refreshLocalMaps(observable);
                            }
                        });
                    }
                },
                ScheduleConfig.uiPage(OfflineCityProvider.class.getName()));
    }

    /**
     * The steps run in order: low-space pause, network-based pause or resume, optional
     * auto-update, then observer notification. Observers are notified whenever the observable is
     * non-null, whichever branch ran.
     */
    private void refreshLocalMaps(final ResourceObservable observable) {
        ConcurrentManager.executeTask(Module.LOCAL_MAP_MODULE, new ConcurrentTask() {
                    @Override
                    public void run() {
                        long availableBytes = DiskSpaceChecker.getAvailableStorageBytes();
                        // 3145728 bytes is 3 × 1024 × 1024, so free space of 3 MiB or less pauses
                        // with code 2. A reading of -1 does not trigger the pause.
                        if (availableBytes <= 3145728L && availableBytes != -1) { // 存储空间低于3M的强制停止下载
                            pauseAll(2);
                        }
                        if (isWifiConnected()) {
                            // 在wifi连接中出来热点中,判断用户是否允许热点继续下载
                            int hotspotstate = HotSpotManager.getInstance()
                                    .getHotSpotState();
                            // A nonzero hotspot state without the user's hotspot approval pauses
                            // everything with code 1. The auto-update check below also requires
                            // state 0.
                            if (hotspotstate != 0 && !userAllowedMobileData) {
                                pauseAll(1);
                            } else {
                                if (!roadNetworkAutoDownloaded) {
                                    int locCityCode = GlobalConfig.getInstance().getLastLocationCityCode();
                                    // City codes of 1 or less skip the road-network download and
                                    // leave the flag false, so a later refresh can try again.
                                    if (locCityCode > 1) {
                                        LocalMapManager.getInstance().autoDownloadRoadNetworkViaWifi(locCityCode);
                                        roadNetworkAutoDownloaded = true;
                                    }
                                }

                                // resumeAll applies its own disk-space check, so resumes may still
                                // be refused after the low-space pause above.
                                resumeAll(2);
                                resumeAll(3);
                                // Wifi下下载
                                String ids = "";
                                // Joins the ids of downloaded, downloading and stalled resources
                                // with commas; for example, ids 131 and 289 give "131,289". With
                                // none, an empty string is logged.
                                List<LocalMapResource> resources = getActiveResources();
                                if (resources != null && !resources.isEmpty()) {
                                    for (int i = 0; i < resources.size(); i++) {
                                        LocalMapResource res = resources.get(i);
                                        if (i != 0) {
                                            ids += ",";
                                        }
                                        ids += res.id;
                                    }
                                }
                                LocalMapStatistics.logAutoDownload(ids);
                            }
                        } else {
                            // Off Wi-Fi, downloads keep going only if the user has approved
                            // non-Wi-Fi use.
                            if (!userAllowedNonWifi) {
                                pauseAll(1);
                            }
                        }

                        // Wi-Fi and hotspot state are read again here, after the branch above, and
                        // auto-update also needs the global auto-download setting.
                        if (isWifiConnected() && HotSpotManager.getInstance().getHotSpotState() == 0
                                && GlobalConfig.getInstance().isAutoDownload()) {
                            autoUpdateAll();
                        }

                        if (observable != null) {
                            observable.setChanged();
                            observable.notifyObservers();
                        }
                    }
                },
                ScheduleConfig.forData());
    }

    public void postTimeValue(int time) {
        BMEventBus.getInstance().postSticky(new TimeValue(time));
    }

    /**
     * Never returns null, since a null user list gives an empty list. Keeps resources that are
     * downloaded, downloading or stalled, in their original order.
     */
    public List<LocalMapResource> getActiveResources() {
        List<LocalMapResource> resources = getUserResources();
        List<LocalMapResource> activeResources = new ArrayList<LocalMapResource>();
        if (resources != null) {
            for (LocalMapResource res : resources) {
                if (LocalMapStatusUtils.isDownloaded(res)) {
                    activeResources.add(res);
                } else if (LocalMapStatusUtils.isDownloading(res)) {
                    activeResources.add(res);
                } else if (LocalMapStatusUtils.isDownloadStalled(res)) {
                    activeResources.add(res);
                }
            }
        }
        return activeResources;
    }

    /**
     * updateAll also clears autoUpdateEnabled and may stop at the disk check, but the red point is
     * hidden and 0 is posted either way.
     */
    private void autoUpdateAll() {
        updateAll();
        RedPointManager.getInstance().setLocalMapRedPointShown(false);
        postTimeValue(0);
    }

    /**
     * Writes a status code into the parent. It is 0 if any child is unsteady or missing, else 1 if
     * any child is complete or downloading, else 3 for stalled, else 4 for retry-needed, else 0.
     * For example, complete plus stalled children give 1, stalled plus retry-needed give 3, and no
     * children give 0.
     */
    public static void refreshStatusFromChildren(LocalMapResource appResource) {
        if (appResource == null) {
            return;
        }
        LocalMapResource basicRes = null;
        long remainSize = 0;
        int unsteadyCount = 0;
        int completeCount = 0;
        int progressingCount = 0;
        int suspendCount = 0;
        int waitingCount = 0;
        for (LocalMapResource child : appResource.children) {
            // A type 1 child is kept as the basic resource and left out of the counts and the
            // remaining size; if there are several, the last one wins.
            if (child.type == 1) {
                basicRes = child;
            } else {
                // Status is read from the city manager's copy, not from the child object itself.
                LocalMapResource res = LocalMapCityManager.getInstance().getCityById(child.id);
                if (res == null) {
                    unsteadyCount++;
                    // A missing city ends the loop, so later children are neither counted nor
                    // added to remainSize, and the status becomes 0.
                    break;
                }
                if (LocalMapStatusUtils.isDownloaded(res)) {
                    completeCount++;
                } else if (LocalMapStatusUtils.isDownloading(res)) {
                    progressingCount++;
                } else if (LocalMapStatusUtils.isDownloadStalled(res)) {
                    suspendCount++;
                } else if (LocalMapStatusUtils.needsDownloadRetry(res)) {
                    waitingCount++;
                } else {
                    unsteadyCount++;
                }
                // Remaining bytes scale with unfinished progress: progress 40 with mapsize 100 and
                // searchsize 50 adds (1 - 0.4) × 150 = 90. The compound assignment narrows the
                // float sum back to long, truncating it.
                remainSize += (1 - res.downloadProgress / 100f) * (res.mapsize + res.searchsize);
            }
        }
        if (unsteadyCount > 0) {
            appResource.downloadStatus = 0;
        } else if (completeCount > 0 || progressingCount > 0) {
            appResource.downloadStatus = 1;
        } else {
            if (suspendCount > 0) {
                appResource.downloadStatus = 3;
            } else if (waitingCount > 0) {
                appResource.downloadStatus = 4;
            } else {
                appResource.downloadStatus = 0;
            }
        }
        // The computed status and remaining size are copied only to the basic child; without one,
        // remainSize is discarded.
        if (basicRes != null) {
            basicRes.downloadStatus = appResource.downloadStatus;
            basicRes.remainSize = remainSize;
        }
    }

}
